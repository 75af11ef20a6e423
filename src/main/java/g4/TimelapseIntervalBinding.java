/*
 * Stores the nine views of CtrlTimelapseIntervalDialog: the root, the buffer and exposure wheels,
 * the exposure row, the interval switch and four labels. Nothing is inflated or checked here.
 */
package g4;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlExposurePicker;

/**
 * View binding of CtrlTimelapseIntervalDialog: buffer and exposure pickers, the switch row, interval switch, buffer, exposure, title and interval texts.
 */
public final class TimelapseIntervalBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * WheelCtrlBufferPicker and WheelCtrlExposurePicker, not the WheelControl classes that
     * TimelapseTimeBinding holds.
     */
    public final WheelCtrlBufferPicker bufferPicker;
    public final WheelCtrlExposurePicker exposurePicker;
    /**
     * A LinearLayout container, so setting its visibility shows or hides everything inside it at
     * once.
     */
    public final LinearLayout exposureRow;
    public final IFootageSwitch intervalSwitch;
    /**
     * The four TextViews follow in the order buffer, exposure, title, interval. The constructor
     * takes them in that order, and because they share a type, a swap among them still compiles.
     */
    public final TextView bufferText;
    public final TextView exposureText;
    public final TextView titleText;
    public final TextView intervalText;

    /**
     * The two wheels and the switch have distinct types, so the compiler checks their positions;
     * only the trailing TextViews can be misordered silently.
     */
    public TimelapseIntervalBinding(RelativeLayout rootView, WheelCtrlBufferPicker bufferPicker, WheelCtrlExposurePicker exposurePicker, LinearLayout exposureRow, IFootageSwitch intervalSwitch, TextView bufferText, TextView exposureText, TextView titleText, TextView intervalText) {
        this.rootView = rootView;
        this.bufferPicker = bufferPicker;
        this.exposurePicker = exposurePicker;
        this.exposureRow = exposureRow;
        this.intervalSwitch = intervalSwitch;
        this.bufferText = bufferText;
        this.exposureText = exposureText;
        this.titleText = titleText;
        this.intervalText = intervalText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
