/*
 * Drives a Nano2 rig from two on-screen joysticks and lets the user set a saved speed percentage
 * for each axis. initView reads the combination type and run mode from the connected device. From
 * them it decides which axis switches are enabled, which rows show and which handle type each
 * joystick uses, then loads the saved percentages into the text inputs and seek bars. initData
 * attaches listeners whose index arguments pick the axis, with a different index order for each
 * listener family. sendSpeeds sends the four speed fields in one joystick command, and onDestroy
 * zeroes them and sends once more.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.media.internal.NumberUtils;

import databinding.SensitivityBinding;

import app.ui.task.HandleType;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.JoystickView;

import app.camera2.SwitchingCallback;

import app.camera.settings.MultiCallbackListener;

import app.nano2.ui.BaseBleActivity;
import app.nano2.ui.BleCallback;
import app.nano2.ui.SensitivityCheckListener;
import app.nano2.ui.ProgressInputListener;
import app.nano2.ui.SensitivitySeekListener;

import settings.AppConstants;

import kotlin.jvm.internal.Intrinsics;

import enums.PickerTextUtils;

import click.ClickAction;

/**
 * Holds the device layout read in initView and the latest axis speeds; each listener attached in
 * initData is given this activity.
 */
public final class Nano2CtrlSensitivityActivity extends BaseBleActivity {
    public static final int DEFAULT_SENSITIVITY;
    /**
     * Set only by createBinding; getBinding throws while it is still null.
     */
    public SensitivityBinding mBinding;
    /**
     * Stays Video unless initView finds a device and reads its run mode; only combination type 5
     * consults it.
     */
    public Nano2RunMode runMode = Nano2RunMode.Video;

    /**
     * Stays 0 when no device is connected, which gives the slide-and-pan layout in initView;
     * values outside 0 to 5 change no switches or handle types there.
     */
    public int combinationType;
    /**
     * Latest joystick axis values, sent all together by sendSpeeds.
     */
    public int panSpeed, tiltSpeed, rotateSpeed, sliderSpeed;

    static {
        DEFAULT_SENSITIVITY = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Each lookup first stores its id in i, so a null result falls through to the exception
        // with that view's resource name.
        View root = getLayoutInflater().inflate(2131493102, null, false);
        int i = 2131296374;
        ImageView backButton = ViewBindings.findChildViewById(root, 2131296374);
        if (backButton != null) {
            i = 2131296638;
            EditText panInput = ViewBindings.findChildViewById(root, 2131296638);
            if (panInput != null) {
                i = 2131296639;
                EditText rollInput = ViewBindings.findChildViewById(root, 2131296639);
                if (rollInput != null) {
                    i = 2131296641;
                    EditText slideInput = ViewBindings.findChildViewById(root, 2131296641);
                    if (slideInput != null) {
                        i = 2131296643;
                        EditText tiltInput = ViewBindings.findChildViewById(root, 2131296643);
                        if (tiltInput != null) {
                            i = 2131296822;
                            JoystickView leftJoystick = ViewBindings.findChildViewById(root, 2131296822);
                            if (leftJoystick != null) {
                                i = 2131296823;
                                JoystickView rightJoystick = ViewBindings.findChildViewById(root, 2131296823);
                                if (rightJoystick != null) {
                                    i = 2131297213;
                                    SeekBar panBar = ViewBindings.findChildViewById(root, 2131297213);
                                    if (panBar != null) {
                                        i = 2131297214;
                                        SeekBar rollBar = ViewBindings.findChildViewById(root, 2131297214);
                                        if (rollBar != null) {
                                            i = 2131297215;
                                            SeekBar slideBar = ViewBindings.findChildViewById(root, 2131297215);
                                            if (slideBar != null) {
                                                i = 2131297217;
                                                SeekBar tiltBar = ViewBindings.findChildViewById(root, 2131297217);
                                                if (tiltBar != null) {
                                                    i = 2131297341;
                                                    View panRow = ViewBindings.findChildViewById(root, 2131297341);
                                                    if (panRow != null) {
                                                        i = 2131297342;
                                                        View rollRow = ViewBindings.findChildViewById(root, 2131297342);
                                                        if (rollRow != null) {
                                                            i = 2131297343;
                                                            View slideRow = ViewBindings.findChildViewById(root, 2131297343);
                                                            if (slideRow != null) {
                                                                i = 2131297344;
                                                                View tiltRow = ViewBindings.findChildViewById(root, 2131297344);
                                                                if (tiltRow != null) {
                                                                    i = 2131297346;
                                                                    // These four LinearLayouts, and the three bare
                                                                    // TextView checks below, must exist but are not kept
                                                                    // in the binding.
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(root, 2131297346)) != null) {
                                                                        i = 2131297347;
                                                                        if (((LinearLayout) ViewBindings.findChildViewById(root, 2131297347)) != null) {
                                                                            i = 2131297348;
                                                                            if (((LinearLayout) ViewBindings.findChildViewById(root, 2131297348)) != null) {
                                                                                i = 2131297349;
                                                                                if (((LinearLayout) ViewBindings.findChildViewById(root, 2131297349)) != null) {
                                                                                    i = 2131297352;
                                                                                    IFootageSwitch panSwitch = ViewBindings.findChildViewById(root, 2131297352);
                                                                                    if (panSwitch != null) {
                                                                                        i = 2131297353;
                                                                                        IFootageSwitch rollSwitch = ViewBindings.findChildViewById(root, 2131297353);
                                                                                        if (rollSwitch != null) {
                                                                                            i = 2131297356;
                                                                                            IFootageSwitch slideSwitch = ViewBindings.findChildViewById(root, 2131297356);
                                                                                            if (slideSwitch != null) {
                                                                                                i = 2131297357;
                                                                                                IFootageSwitch tiltSwitch = ViewBindings.findChildViewById(root, 2131297357);
                                                                                                if (tiltSwitch != null) {
                                                                                                    i = 2131297520;
                                                                                                    TextView rightLabel = ViewBindings.findChildViewById(root, 2131297520);
                                                                                                    if (rightLabel != null) {
                                                                                                        i = 2131297539;
                                                                                                        if (((TextView) ViewBindings.findChildViewById(root, 2131297539)) != null) {
                                                                                                            i = 2131297540;
                                                                                                            TextView leftLabel = ViewBindings.findChildViewById(root, 2131297540);
                                                                                                            if (leftLabel != null) {
                                                                                                                i = 2131297541;
                                                                                                                if (((TextView) ViewBindings.findChildViewById(root, 2131297541)) != null) {
                                                                                                                    i = 2131297542;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(root, 2131297542)) != null) {
                                                                                                                        // The root must be a LinearLayout; the argument
                                                                                                                        // order here decides which binding field each view
                                                                                                                        // becomes.
                                                                                                                        this.mBinding = new SensitivityBinding((LinearLayout) root, backButton, panInput, rollInput, slideInput, tiltInput, leftJoystick, rightJoystick, panBar, rollBar, slideBar, tiltBar, panRow, rollRow, slideRow, tiltRow, panSwitch, rollSwitch, slideSwitch, tiltSwitch, rightLabel, leftLabel);
                                                                                                                        return getBinding();
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with i naming the first view that was missing.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The back button, the left joystick and the right joystick each get their own listener
        // class, each constructed with this activity.
        getBinding().backButton.setOnClickListener(new ClickAction(13, this));
        getBinding().leftJoystick.setOnHandleMoveListener(new MultiCallbackListener(11, this));
        getBinding().rightJoystick.setOnHandleMoveListener(new SwitchingCallback(13, this));
        // Each listener family uses its own index order. For seek bars: 0 pan, 1 tilt, 2 slide, 3
        // roll. Keep the indices in step with the listener classes.
        getBinding().panSpeedBar.setOnSeekBarChangeListener(new SensitivitySeekListener(this, 0));
        getBinding().slideSpeedBar.setOnSeekBarChangeListener(new SensitivitySeekListener(this, 2));
        getBinding().tiltSpeedBar.setOnSeekBarChangeListener(new SensitivitySeekListener(this, 1));
        getBinding().rollSpeedBar.setOnSeekBarChangeListener(new SensitivitySeekListener(this, 3));
        // Switch listeners use yet another order: 0 slide, 1 roll or yaw, 2 pan, 3 tilt.
        getBinding().slideCheck.setOnCheckedChangeListener(new SensitivityCheckListener(this, 0));
        getBinding().rollYawCheck.setOnCheckedChangeListener(new SensitivityCheckListener(this, 1));
        getBinding().panCheck.setOnCheckedChangeListener(new SensitivityCheckListener(this, 2));
        getBinding().tiltCheck.setOnCheckedChangeListener(new SensitivityCheckListener(this, 3));
        // Input listeners use 0 pan, 1 roll, 2 slide, 3 tilt. This differs again from both orders
        // above.
        getBinding().slideSpeedInput.setOnEditorActionListener(new ProgressInputListener(this, 2));
        getBinding().panSpeedInput.setOnEditorActionListener(new ProgressInputListener(this, 0));
        getBinding().tiltSpeedInput.setOnEditorActionListener(new ProgressInputListener(this, 3));
        getBinding().rollSpeedInput.setOnEditorActionListener(new ProgressInputListener(this, 1));
    }

    @Override
    public final void initView() {
        super.initView();
        // With no device the field defaults stay: combinationType 0 and run mode Video.
        Nano2Device nano2Device = getBleManager().nano2Device;
        if (nano2Device != null) {
            this.combinationType = nano2Device.getCombinationType();
            this.runMode = Nano2RunMode.Companion.getRunMode(nano2Device.getRunMode());
        }
        // Default handles are NANO2_SLIDE on the left and NANO2_PAN on the right; each case below
        // overrides only what differs.
        HandleType handleType = HandleType.NANO2_SLIDE;
        HandleType handleType2 = HandleType.NANO2_PAN;
        int i = this.combinationType;
        // Type 0 enables slide and pan with their saved AppConstants flags and forces roll-yaw and
        // tilt off and unchecked; both handles keep their defaults.
        if (i == 0) {
            getBinding().slideCheck.setEnabled(true);
            getBinding().slideCheck.setChecked(AppConstants.enableSlide);
            getBinding().panCheck.setEnabled(true);
            getBinding().panCheck.setChecked(AppConstants.enablePan);
            getBinding().rollYawCheck.setEnabled(false);
            getBinding().rollYawCheck.setChecked(false);
            getBinding().tiltCheck.setEnabled(false);
            getBinding().tiltCheck.setChecked(false);
        } else if (i == 1) {
            handleType2 = HandleType.NANO2_PAN_TILT;
            getBinding().slideCheck.setEnabled(true);
            getBinding().slideCheck.setChecked(AppConstants.enableSlide);
            getBinding().panCheck.setEnabled(true);
            getBinding().panCheck.setChecked(AppConstants.enablePan);
            getBinding().rollYawCheck.setEnabled(false);
            getBinding().rollYawCheck.setChecked(false);
            getBinding().tiltCheck.setEnabled(true);
            getBinding().tiltCheck.setChecked(AppConstants.enableTilt);
        } else if (i == 2) {
            handleType2 = HandleType.NANO2_TILT;
            getBinding().slideCheck.setEnabled(true);
            getBinding().slideCheck.setChecked(AppConstants.enableSlide);
            getBinding().panCheck.setEnabled(false);
            getBinding().panCheck.setChecked(false);
            getBinding().rollYawCheck.setEnabled(false);
            getBinding().rollYawCheck.setChecked(false);
            getBinding().tiltCheck.setEnabled(true);
            getBinding().tiltCheck.setChecked(AppConstants.enableTilt);
        } else if (i == 3) {
            handleType2 = HandleType.NANO2_PAN_TILT;
            getBinding().slideCheck.setEnabled(true);
            getBinding().slideCheck.setChecked(AppConstants.enableSlide);
            getBinding().panCheck.setEnabled(true);
            getBinding().panCheck.setChecked(AppConstants.enablePan);
            getBinding().rollYawCheck.setEnabled(false);
            getBinding().rollYawCheck.setChecked(false);
            getBinding().tiltCheck.setEnabled(true);
            getBinding().tiltCheck.setChecked(AppConstants.enableTilt);
        } else if (i == 4) {
            handleType = HandleType.NANO2_SLIDE_ROLL;
            handleType2 = HandleType.NANO2_PAN_TILT;
            getBinding().leftLabel.setText(2131886683);
            getBinding().rightLabel.setText(2131886683);
            getBinding().slideCheck.setEnabled(true);
            getBinding().slideCheck.setChecked(AppConstants.enableSlide);
            getBinding().panCheck.setEnabled(true);
            getBinding().panCheck.setChecked(AppConstants.enablePan);
            getBinding().rollYawCheck.setEnabled(true);
            getBinding().rollYawCheck.setChecked(AppConstants.enableRoll);
            getBinding().tiltCheck.setEnabled(true);
            getBinding().tiltCheck.setChecked(AppConstants.enableTilt);
        } else if (i == 5) {
            handleType = HandleType.NANO2_SLIDE_YAW;
            getBinding().leftLabel.setText(2131886881);
            getBinding().rightLabel.setText(2131886881);
            getBinding().slideCheck.setEnabled(true);
            getBinding().slideCheck.setChecked(AppConstants.enableSlide);
            getBinding().rollYawCheck.setEnabled(true);
            getBinding().rollYawCheck.setChecked(AppConstants.enableYaw);
            getBinding().tiltCheck.setEnabled(true);
            getBinding().tiltCheck.setChecked(AppConstants.enableTilt);
            // In MultiTarget mode pan is disabled and the right joystick is tilt-only; any other
            // run mode keeps pan on its saved flag with a pan-tilt handle.
            if (this.runMode == Nano2RunMode.MultiTarget) {
                handleType2 = HandleType.NANO2_TILT;
                getBinding().panCheck.setEnabled(false);
                getBinding().panCheck.setChecked(false);
            } else {
                handleType2 = HandleType.NANO2_PAN_TILT;
                getBinding().panCheck.setEnabled(true);
                getBinding().panCheck.setChecked(AppConstants.enablePan);
            }
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so a row is hidden while its switch is enabled
        // and shown while it is disabled. For type 2, for example, the slide and tilt rows are
        // hidden and the pan and roll rows show.
        SensitivityBinding binding = getBinding();
        binding.slideRow.setVisibility(getBinding().slideCheck.isEnabled() ? 8 : 0);
        SensitivityBinding binding2 = getBinding();
        binding2.panRow.setVisibility(getBinding().panCheck.isEnabled() ? 8 : 0);
        SensitivityBinding binding3 = getBinding();
        binding3.rollRow.setVisibility(getBinding().rollYawCheck.isEnabled() ? 8 : 0);
        SensitivityBinding binding4 = getBinding();
        binding4.tiltRow.setVisibility(getBinding().tiltCheck.isEnabled() ? 8 : 0);
        // Each joystick's handle type is set only when it differs from the one it already has.
        if (getBinding().leftJoystick.getHandleType() != handleType) {
            getBinding().leftJoystick.setHandleType(handleType);
        }
        if (getBinding().rightJoystick.getHandleType() != handleType2) {
            getBinding().rightJoystick.setHandleType(handleType2);
        }

        // Each percentage is a saved fraction times 100, then rounded. A missing key gives the
        // default 1.0, so 100, and a saved 0.5 gives 50.
        int panSpeed = NumberUtils.roundToInt(PreferenceWrapper.getInstance().getFloatSetting("nano2_pan_speed_percent", 1.0F) * 100.0f);
        int slideSpeed = NumberUtils.roundToInt(PreferenceWrapper.getInstance().getFloatSetting("nano2_slider_speed_percent", 1.0F) * 100.0f);
        int tiltSpeed = NumberUtils.roundToInt(PreferenceWrapper.getInstance().getFloatSetting("nano2_tilt_speed_percent", 1.0F) * 100.0f);
        int rollSpeed = NumberUtils.roundToInt(PreferenceWrapper.getInstance().getFloatSetting("nano2_roll_speed_percent", 1.0F) * 100.0f);
        // Yaw is read for every combination type but used only when combinationType is 5.
        int yawSpeed = NumberUtils.roundToInt(PreferenceWrapper.getInstance().getFloatSetting("nano2_yaw_speed_percent", 1.0F) * 100.0f);

        // Inputs and bars get the same rounded numbers, so each bar's progress matches the number
        // in its text field.
        getBinding().slideSpeedInput.setText(PickerTextUtils.formatValue(slideSpeed, "%"));
        getBinding().panSpeedInput.setText(PickerTextUtils.formatValue(panSpeed, "%"));
        getBinding().tiltSpeedInput.setText(PickerTextUtils.formatValue(tiltSpeed, "%"));
        // The roll input shows yaw for type 5 and roll otherwise: with yaw saved as 0.3 and roll
        // as 0.8, type 5 shows 30 and any other type shows 80.
        getBinding().rollSpeedInput.setText(PickerTextUtils.formatValue(this.combinationType == 5 ? yawSpeed : rollSpeed, "%"));
        getBinding().panSpeedBar.setProgress(panSpeed);
        getBinding().slideSpeedBar.setProgress(slideSpeed);
        getBinding().tiltSpeedBar.setProgress(tiltSpeed);
        SeekBar seekBar = getBinding().rollSpeedBar;
        // rollSpeed is overwritten with yaw for type 5 so the roll bar matches the roll input set
        // above.
        if (this.combinationType == 5) {
            rollSpeed = yawSpeed;
        }
        seekBar.setProgress(rollSpeed);
    }

    /**
     * Throws while mBinding is null, so binding access before createBinding fails at once.
     */
    public final SensitivityBinding getBinding() {
        SensitivityBinding binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void sendSpeeds() {
        // Sends only while the application's current activity is this one; otherwise the call does
        // nothing. The four fields go out together in the order pan, tilt, rotate, slider.
        if (Intrinsics.areEqual(getMyApplication().getCurrentActivity(), this)) {
            getBleManager().sendJoystick(panSpeed, tiltSpeed, rotateSpeed, sliderSpeed, new BleCallback(19));
        }
    }

    @Override
    public final void onDestroy() {
        // All four speeds are zeroed before sending, so the last joystick command carries zeros,
        // but sendSpeeds still skips it unless this is the current activity at that moment.
        this.panSpeed = 0;
        this.tiltSpeed = 0;
        this.rotateSpeed = 0;
        this.sliderSpeed = 0;
        sendSpeeds();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK: back finishes through finishWithResult(null) and returns
        // true so the event goes no further, while any other key goes to super.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        finishWithResult(null);
        return true;
    }
}
