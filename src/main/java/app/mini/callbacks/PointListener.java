/*
 * A single listener object for the timeline views; it reaches the screen only through activity.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;

import app.bezier.OnMoveListener;
import app.bezier.OnPointClickListener;
import app.bezier.OnPointSelectListener;
import app.ui.task.StateListener;

/**
 * The timeline screen's listener on its TimelineView (point moves, clicks, selection) and on the
 * range selector; the views reach the screen through activity.
 */
public final class PointListener implements OnMoveListener, OnPointClickListener, OnPointSelectListener, StateListener {
    public final TimelineActivity activity;

    public PointListener(TimelineActivity activity) {
        this.activity = activity;
    }

    /**
     * index is the selected key point, or -1 when none is: the key point button's tag tells the
     * next press whether it deletes a point.
     */
    public void onPointSelected(int index) {
        TimelineActivity activity = this.activity;
        // Index 0 is a real point, hence the test is >= 0; any negative index, not only -1, sets
        // noValue.
        activity.getBinding().zoomBtn.setTag(index >= 0 ? activity.selectedFlag : activity.noValue);
        activity.scheduleRedraw();
    }
}
