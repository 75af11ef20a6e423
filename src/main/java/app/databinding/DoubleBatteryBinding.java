/*
 * Keeps the views of four unrelated layouts in one class. The constructor a caller uses decides
 * which field group is set, and every other group stays null. The overloads are told apart by
 * parameter types, mainly the root's class: RelativeLayout for the battery view, ScrollView for
 * the shooting-mode panel and LinearLayout for the two popups. getRoot hands back whichever root
 * was passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

/**
 * View references of four layouts: the slider/X2 battery view, the three-column wheel popup, the
 * video control popup and the timeline's shooting-mode panel. Each constructor fills only the
 * fields of its layout.
 */
public final class DoubleBatteryBinding implements ViewBinding {
    /**
     * Declared View so that any of the three root classes fits.
     */
    public final View rootView;

    // battery view
    public ImageView sliderDeviceIcon;
    public ImageView x2DeviceIcon;
    public ImageView sliderLevelIcon;
    public ImageView x2LevelIcon;
    public TextView sliderText;
    public TextView x2Text;

    // three-column wheel popup
    public RelativeLayout firstColumn;
    public RelativeLayout secondColumn;
    public RelativeLayout thirdColumn;
    public TextView firstColumnText;
    public TextView secondColumnText;
    public TextView thirdColumnText;
    public WheelView firstWheel;
    public WheelView secondWheel;
    public WheelView thirdWheel;

    // video control popup
    public ImageButton directionButton;
    public ImageView helpIcon;
    public IFootageSwitch torqueSwitch;
    public ImageButton sliderAButton;
    public ImageButton sliderBButton;
    public TextView helpText;

    // timeline shooting-mode panel
    public RadioButton radioFirstRef;
    public TextView labelRef;
    public RadioButton radioSecondRef;
    public TextView labelRef2;
    public RadioButton radioThirdRef;
    public RadioButton radioFourthRef;

    /**
     * kind is ignored here and in the other overloads that take it.
     */
    public DoubleBatteryBinding(RelativeLayout rootView, ImageView sliderDeviceIcon, ImageView x2DeviceIcon,
            ImageView sliderLevelIcon, ImageView x2LevelIcon, TextView sliderText, TextView x2Text, int kind) {
        this.rootView = rootView;
        this.sliderDeviceIcon = sliderDeviceIcon;
        this.x2DeviceIcon = x2DeviceIcon;
        this.sliderLevelIcon = sliderLevelIcon;
        this.x2LevelIcon = x2LevelIcon;
        this.sliderText = sliderText;
        this.x2Text = x2Text;
    }

    /**
     * The only overload without a kind argument; its RelativeLayout and WheelView parameters
     * select it for the wheel popup.
     */
    public DoubleBatteryBinding(LinearLayout rootView, RelativeLayout firstColumn, RelativeLayout secondColumn,
            RelativeLayout thirdColumn, TextView firstColumnText, TextView secondColumnText,
            TextView thirdColumnText, WheelView firstWheel, WheelView secondWheel, WheelView thirdWheel) {
        this.rootView = rootView;
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.firstColumnText = firstColumnText;
        this.secondColumnText = secondColumnText;
        this.thirdColumnText = thirdColumnText;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
    }

    /**
     * Shares a LinearLayout root with the wheel popup overload but differs from the second
     * parameter on, so calls never clash.
     */
    public DoubleBatteryBinding(LinearLayout rootView, ImageButton directionButton, ImageView helpIcon,
            IFootageSwitch torqueSwitch, ImageButton sliderAButton, ImageButton sliderBButton, TextView helpText,
            int kind) {
        this.rootView = rootView;
        this.directionButton = directionButton;
        this.helpIcon = helpIcon;
        this.torqueSwitch = torqueSwitch;
        this.sliderAButton = sliderAButton;
        this.sliderBButton = sliderBButton;
        this.helpText = helpText;
    }

    /**
     * Stores the four radios and two labels as passed; this class links none of them to each
     * other.
     */
    public DoubleBatteryBinding(ScrollView rootView, RadioButton radioFirstRef, TextView labelRef,
            RadioButton radioSecondRef, TextView labelRef2, RadioButton radioThirdRef, RadioButton radioFourthRef,
            int kind) {
        this.rootView = rootView;
        this.radioFirstRef = radioFirstRef;
        this.labelRef = labelRef;
        this.radioSecondRef = radioSecondRef;
        this.labelRef2 = labelRef2;
        this.radioThirdRef = radioThirdRef;
        this.radioFourthRef = radioFourthRef;
    }

    /**
     * Returns View, since the root's class depends on the constructor used.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
