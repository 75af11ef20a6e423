/*
 * Holds the sensitivity screen's views. Each axis has four parallel fields, an input, a bar, a row
 * and a switch, and the roll set also serves yaw, as rollYawCheck shows. The constructor takes 22
 * views by position, many of the same type, so the argument order must match the field order
 * exactly; a swapped pair still compiles.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.JoystickView;

/**
 * Views of the joystick sensitivity screen: per axis (pan, roll or yaw, slide, tilt) a percent
 * input, a seek bar, a row that covers a disabled axis and an on/off switch; plus the two joysticks
 * and their labels.
 */
public final class SensitivityBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final EditText panSpeedInput;
    public final EditText rollSpeedInput;
    public final EditText slideSpeedInput;
    public final EditText tiltSpeedInput;
    /**
     * The two joysticks are captioned by rightLabel and leftLabel, which come last in the
     * constructor.
     */
    public final JoystickView leftJoystick;
    public final JoystickView rightJoystick;
    public final SeekBar panSpeedBar;
    public final SeekBar rollSpeedBar;
    public final SeekBar slideSpeedBar;
    public final SeekBar tiltSpeedBar;
    /**
     * A plain View per axis, so any view type can serve as the covering row.
     */
    public final View panRow;
    public final View rollRow;
    public final View slideRow;
    public final View tiltRow;
    public final IFootageSwitch panCheck;
    /**
     * Only the roll switch is named for two axes; pan, slide and tilt each have a switch of their
     * own.
     */
    public final IFootageSwitch rollYawCheck;
    public final IFootageSwitch slideCheck;
    public final IFootageSwitch tiltCheck;
    public final TextView rightLabel;
    public final TextView leftLabel;

    public SensitivityBinding(LinearLayout rootView, ImageView backButton, EditText panSpeedInput, EditText rollSpeedInput,
            EditText slideSpeedInput, EditText tiltSpeedInput, JoystickView leftJoystick, JoystickView rightJoystick,
            SeekBar panSpeedBar, SeekBar rollSpeedBar, SeekBar slideSpeedBar, SeekBar tiltSpeedBar, View panRow,
            View rollRow, View slideRow, View tiltRow, IFootageSwitch panCheck, IFootageSwitch rollYawCheck,
            IFootageSwitch slideCheck, IFootageSwitch tiltCheck, TextView rightLabel, TextView leftLabel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.panSpeedInput = panSpeedInput;
        this.rollSpeedInput = rollSpeedInput;
        this.slideSpeedInput = slideSpeedInput;
        this.tiltSpeedInput = tiltSpeedInput;
        this.leftJoystick = leftJoystick;
        this.rightJoystick = rightJoystick;
        this.panSpeedBar = panSpeedBar;
        this.rollSpeedBar = rollSpeedBar;
        this.slideSpeedBar = slideSpeedBar;
        this.tiltSpeedBar = tiltSpeedBar;
        this.panRow = panRow;
        this.rollRow = rollRow;
        this.slideRow = slideRow;
        this.tiltRow = tiltRow;
        this.panCheck = panCheck;
        this.rollYawCheck = rollYawCheck;
        this.slideCheck = slideCheck;
        this.tiltCheck = tiltCheck;
        this.rightLabel = rightLabel;
        this.leftLabel = leftLabel;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
