/*
 * Adds a child view centred in its parent, sizing it from GSYVideoPlayer's current show type.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public final class ViewCentering {
    public View overlay;

    // Adds the child centred in the parent: wrap_content for a non-default show type, else match_parent.
    public static void addCentered(ViewGroup parent, View child) {
        int size = GSYVideoType.getShowType() != 0 ? -2 : -1;
        // Only RelativeLayout and FrameLayout parents are handled; for any other ViewGroup the
        // child is silently not added.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(13);
            parent.addView(child, lp);
        } else if (parent instanceof FrameLayout) {
            // FrameLayout has no centring rule, so a gravity value on the layout params centres
            // the child instead.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = 17;
            parent.addView(child, lp);
        }
    }
}
