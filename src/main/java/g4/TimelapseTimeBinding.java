/*
 * Stores the nine views of the timelapse time dialog: the root, two wheels, a switch group, the
 * interval switch and four labels. All are kept as passed, with no lookup.
 */
package g4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelControlExposurePicker;

/**
 * View binding of the timelapse time dialog (ControlTimelapseTimeDialog): buffer and exposure pickers, switch group, interval switch, start time, interval, title and total time texts.
 */
public final class TimelapseTimeBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * WheelControlBufferPicker and WheelControlExposurePicker, the Control-named counterparts of
     * TimelapseIntervalBinding's Ctrl wheels.
     */
    public final WheelControlBufferPicker bufferPicker;
    public final WheelControlExposurePicker exposurePicker;
    /**
     * groupSwitch is a LinearLayout, so changing its visibility shows or hides all of its children
     * together.
     */
    public final LinearLayout groupSwitch;
    public final IFootageSwitch intervalSwitcher;
    /**
     * The four labels are start time, interval, title and total time. As TextViews they share a
     * type, so the compiler does not check their order in the constructor.
     */
    public final TextView startTime;
    public final TextView timelapseInterval;
    public final TextView title;
    public final TextView totalTime;

    /**
     * The wheels, group and switch come first with distinct types; only the four trailing labels
     * can be swapped without a compile error.
     */
    public TimelapseTimeBinding(RelativeLayout rootView, WheelControlBufferPicker bufferPicker, WheelControlExposurePicker exposurePicker, LinearLayout groupSwitch, IFootageSwitch intervalSwitcher, TextView startTime, TextView timelapseInterval, TextView title, TextView totalTime) {
        this.rootView = rootView;
        this.bufferPicker = bufferPicker;
        this.exposurePicker = exposurePicker;
        this.groupSwitch = groupSwitch;
        this.intervalSwitcher = intervalSwitcher;
        this.startTime = startTime;
        this.timelapseInterval = timelapseInterval;
        this.title = title;
        this.totalTime = totalTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
