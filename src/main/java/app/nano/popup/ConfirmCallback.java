/*
 * Holds the index of a timeline point and the screen. On each repeat it shifts that point by one
 * pixel on one axis, then redraws.
 */
package app.nano.popup;

import bezier.BezierPoint;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

/**
 * The point popup of the timeline (PickerPopup.data, set on a double tap of a point): while a
 * nudge button is held, HoldRepeatTimer calls onRepeat with the button's direction and the point
 * at index moves one pixel that way, with both of its handles.
 */
public final class ConfirmCallback {
    public final int index;
    public final TimelineActivity activity;

    public ConfirmCallback(int index, TimelineActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Direction 1 is up, 2 down, 3 left, and any other value right.
     */
    public void onRepeat(int direction) {
        TimelineView timeline = activity.getBinding().timeline;
        // index must be valid for the list of the curve type being drawn; get throws otherwise.
        BezierPoint point = timeline.getPointsByType(timeline.getDrawType()).get(index);
        // Example: direction 3 gives dx -1, dy 0. Direction 1 gives dx 0, dy -1, which is upward
        // because screen y grows downward.
        float dx = direction == 3 ? -1.0F : direction == 1 || direction == 2 ? 0.0F : 1.0F;
        float dy = direction == 1 ? -1.0F : direction == 2 ? 1.0F : 0.0F;
        point.anchorX += dx;
        point.anchorY += dy;
        // The handles move by the same offset as the anchor, so the curve's shape around the point
        // is kept.
        point.handle1X += dx;
        point.handle1Y += dy;
        point.handle2X += dx;
        point.handle2Y += dy;
        // The point is changed in place, so only a redraw is needed.
        timeline.invalidate();
    }
}
