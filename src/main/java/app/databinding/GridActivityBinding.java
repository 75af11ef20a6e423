/*
 * Holds the views of four layouts in one class; each constructor sets only the fields of its
 * layout and leaves the others null. Three overloads share a RelativeLayout root and differ from
 * the second or third parameter on; only the output-time popup has a LinearLayout root. The
 * stitching setup and grid stitching constructors both write backButton and intervalText, so those
 * two fields hold different views depending on which layout was bound. getRoot returns the root
 * passed to the constructor that was used.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.GridView;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * View references of four layouts: the stitching setup screen, the grid stitching screen, the
 * exposure settings tabs and the output-time popup. Each constructor fills only the fields of its
 * layout.
 */
public final class GridActivityBinding implements ViewBinding {
    /**
     * Declared View so that it takes either root class.
     */
    public final View rootView;

    // stitching setup
    public LinearLayout aspectRow;
    public ImageButton backButton;
    public LinearLayout sensorRow;
    public LinearLayout focalRow;
    public LinearLayout extraRow1;
    public LinearLayout intervalRow;
    public LinearLayout extraRow2;
    public TextView aspectText;
    public TextView sensorText;
    public TextView focalText;
    public TextView intervalText;

    // grid stitching (backButton and intervalText as above)
    public HandleView handleView;
    public TextView panAngleText;
    public GridView gridView;
    public TextView frameCountText;
    public TextView startButton;
    public TextView timeText;
    public CheckBox panCheckBox;
    public CheckBox tiltCheckBox;
    public TextView tiltAngleText;

    // exposure settings tabs
    public ImageButton btnBack;
    public LinearLayout llTabContainer;
    public BannerViewPager isoPager;
    public BannerViewPager shutterPager;
    public RelativeLayout llShutterIsoSwitch;
    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;
    public RecyclerView rvTab2;
    public RelativeLayout rootLayout;
    public IFootageSwitch switchMode;
    public TextView tvWbValue;

    // output-time popup
    public ImageButton decreaseButton;
    public ImageButton increaseButton;
    public SeekBar speedSeekBar;
    public LinearLayout panelOne;
    public RelativeLayout panelZero;
    public TextView modeZeroText;
    public TextView modeOneText;
    public TextView speedText;
    public WheelView hoursWheel;
    public WheelView minutesWheel;
    public WheelView secondsWheel;

    /**
     * Setup overload. Its second parameter is a LinearLayout, which tells it apart from the grid
     * stitching overload, whose second is an ImageButton. kind is ignored in all four overloads.
     */
    public GridActivityBinding(RelativeLayout rootView, LinearLayout aspectRow, ImageButton backButton,
            LinearLayout sensorRow, LinearLayout focalRow, LinearLayout extraRow1, LinearLayout intervalRow,
            LinearLayout extraRow2, TextView aspectText, TextView sensorText, TextView focalText,
            TextView intervalText, int kind) {
        this.rootView = rootView;
        this.aspectRow = aspectRow;
        this.backButton = backButton;
        this.sensorRow = sensorRow;
        this.focalRow = focalRow;
        this.extraRow1 = extraRow1;
        this.intervalRow = intervalRow;
        this.extraRow2 = extraRow2;
        this.aspectText = aspectText;
        this.sensorText = sensorText;
        this.focalText = focalText;
        this.intervalText = intervalText;
    }

    /**
     * Its third parameter, a HandleView, separates it from the exposure overload, which also
     * starts with a RelativeLayout and an ImageButton.
     */
    public GridActivityBinding(RelativeLayout rootView, ImageButton backButton, HandleView handleView,
            TextView intervalText, TextView panAngleText, GridView gridView, TextView frameCountText,
            TextView startButton, TextView timeText, CheckBox panCheckBox, CheckBox tiltCheckBox,
            TextView tiltAngleText, int kind) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.handleView = handleView;
        this.intervalText = intervalText;
        this.panAngleText = panAngleText;
        this.gridView = gridView;
        this.frameCountText = frameCountText;
        this.startButton = startButton;
        this.timeText = timeText;
        this.panCheckBox = panCheckBox;
        this.tiltCheckBox = tiltCheckBox;
        this.tiltAngleText = tiltAngleText;
    }

    /**
     * llTab1 and llTab2 are stored as primaryLayout and secondaryLayout. rootLayout is a second
     * RelativeLayout, kept apart from rootView.
     */
    public GridActivityBinding(RelativeLayout rootView, ImageButton btnBack, LinearLayout llTabContainer,
            BannerViewPager isoPager, BannerViewPager shutterPager, RelativeLayout llShutterIsoSwitch,
            LinearLayout llTab1, LinearLayout llTab2, RecyclerView rvTab2, RelativeLayout rootLayout,
            IFootageSwitch switchMode, TextView tvWbValue, int kind) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.llTabContainer = llTabContainer;
        this.isoPager = isoPager;
        this.shutterPager = shutterPager;
        this.llShutterIsoSwitch = llShutterIsoSwitch;
        this.primaryLayout = llTab1;
        this.secondaryLayout = llTab2;
        this.rvTab2 = rvTab2;
        this.rootLayout = rootLayout;
        this.switchMode = switchMode;
        this.tvWbValue = tvWbValue;
    }

    /**
     * Output-time popup; the hours, minutes and seconds wheels come last, in that order.
     */
    public GridActivityBinding(LinearLayout rootView, ImageButton decreaseButton, ImageButton increaseButton,
            SeekBar speedSeekBar, LinearLayout panelOne, RelativeLayout panelZero, TextView modeZeroText,
            TextView modeOneText, TextView speedText, WheelView hoursWheel, WheelView minutesWheel,
            WheelView secondsWheel, int kind) {
        this.rootView = rootView;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.speedSeekBar = speedSeekBar;
        this.panelOne = panelOne;
        this.panelZero = panelZero;
        this.modeZeroText = modeZeroText;
        this.modeOneText = modeOneText;
        this.speedText = speedText;
        this.hoursWheel = hoursWheel;
        this.minutesWheel = minutesWheel;
        this.secondsWheel = secondsWheel;
    }

    /**
     * Returns the root as View, since its class depends on the layout bound.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
