/*
 * Keeps the run panel's rows and texts as public final fields, filled once in parameter order;
 * getRoot returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The run panel of the timeline screen: elapsed and remaining time, frame and shot counts, and
 * the run mode title.
 */
public final class TimelineProgressBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Each row LinearLayout is stored next to its text, so callers can hide a whole row through
     * the row field while setting its value through the text field.
     */
    public final TextView elapsedTimeText;
    public final LinearLayout elapsedRow;
    public final TextView totalFramesText;
    public final LinearLayout frameCountRow;
    public final LinearLayout statusRow;
    public final TextView modeTitleText;
    public final LinearLayout remainingRow;
    public final TextView remainingTimeText;
    public final TextView shotFramesText;
    public final LinearLayout shotCountRow;

    /**
     * LinearLayouts and TextViews alternate here, and same-typed neighbours such as
     * remainingTimeText and shotFramesText can be swapped without a compile error, so keep this
     * exact order.
     */
    public TimelineProgressBinding(LinearLayout rootView, TextView elapsedTimeText, LinearLayout elapsedRow,
            TextView totalFramesText, LinearLayout frameCountRow, LinearLayout statusRow, TextView modeTitleText,
            LinearLayout remainingRow, TextView remainingTimeText, TextView shotFramesText,
            LinearLayout shotCountRow) {
        this.rootView = rootView;
        this.elapsedTimeText = elapsedTimeText;
        this.elapsedRow = elapsedRow;
        this.totalFramesText = totalFramesText;
        this.frameCountRow = frameCountRow;
        this.statusRow = statusRow;
        this.modeTitleText = modeTitleText;
        this.remainingRow = remainingRow;
        this.remainingTimeText = remainingTimeText;
        this.shotFramesText = shotFramesText;
        this.shotCountRow = shotCountRow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
