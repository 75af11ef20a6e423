/*
 * Builds the speed-sensitivity screen for three axes: slide, pan and tilt. createBinding inflates
 * the layout and checks that every required view exists. initView then reads three stored speed
 * fractions and shows each one as a 0–100 seek-bar position and a percent label. It also sends one
 * start-up command through each of the two BLE managers. initData attaches the handle and seek-bar
 * listeners. All of these reach the views through the binding field, which stays null until
 * createBinding has stored it, so initView and initData depend on it having run first.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import controller.BaseController;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.MiniSensitivityBinding;
import app.mini.callbacks.StitchingRunListener;
import enums.PickerTextUtils;
import coordinator.ActivityHolder;
import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.SpeedSeekListener;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

import library.HandleMoveListener;

public final class MiniSensitivityActivity extends BaseBleActivity {
    /**
     * Assigned only at the end of createBinding, after every lookup has succeeded; it is never
     * partially filled.
     */
    public MiniSensitivityBinding binding;
    /**
     * A fresh BaseController is created on every initView call, replacing any earlier instance.
     */
    public BaseController miniHelper;
    public final int mode = 2;

    /**
     * Each lookup first stores its resource id in `id` and then breaks out of the labelled block
     * on a null result. After the block, `id` therefore names exactly the view that was missing.
     * Several views are only checked for presence and are not kept in the binding.
     */
    @Override public final ViewBinding createBinding() {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view,
        // which is later cast to ConstraintLayout.
        View root = getLayoutInflater().inflate(2131493101, null, false);
        int id;
        missingId: {
            id = 2131296368;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missingId;
            id = 2131296708;
            HandleView tiltHandle = (HandleView) ViewBindings.findChildViewById(root, id);
            if (tiltHandle == null) break missingId;
            id = 2131296709;
            HandleView panHandle = (HandleView) ViewBindings.findChildViewById(root, id);
            if (panHandle == null) break missingId;
            id = 2131296914;
            // These presence-only checks make the screen fail fast if the layout loses these
            // views, even though this class never touches them.
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297075;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297076;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297080;
            if ((ManualView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297213;
            SeekBar panBar = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (panBar == null) break missingId;
            id = 2131297215;
            SeekBar slideBar = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (slideBar == null) break missingId;
            id = 2131297217;
            SeekBar tiltBar = (SeekBar) ViewBindings.findChildViewById(root, id);
            if (tiltBar == null) break missingId;
            id = 2131297274;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297283;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297284;
            if ((ManualView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297299;
            if ((Space) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297409;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297410;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297414;
            if ((ManualView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297425;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297450;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297454;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297455;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297456;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297457;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297458;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131297509;
            TextView panValueText = (TextView) ViewBindings.findChildViewById(root, id);
            if (panValueText == null) break missingId;
            id = 2131297531;
            TextView slideValueText = (TextView) ViewBindings.findChildViewById(root, id);
            if (slideValueText == null) break missingId;
            id = 2131297545;
            TextView tiltValueText = (TextView) ViewBindings.findChildViewById(root, id);
            if (tiltValueText == null) break missingId;
            // The root cast throws ClassCastException if the layout's top-level view is not a
            // ConstraintLayout.
            binding = new MiniSensitivityBinding((ConstraintLayout) root, backButton, tiltHandle, panHandle, panBar,
                    slideBar, tiltBar, panValueText, slideValueText, tiltValueText);
            return getBinding();
        }
        // Reached only through a break, so `id` holds the first id whose lookup returned null, and
        // the exception message names that resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public final void initView() {
        super.initView();
        miniHelper = new BaseController();
        // The stored value is a fraction, and scaling it by 100 then casting truncates toward
        // zero. For example, 0.755 gives 75.5 and then progress 75; a missing setting defaults to
        // 1.0, which gives 100.
        getBinding().slideBar.setProgress((int) (PreferenceWrapper.getInstance().getFloatSetting(
                "MINI_SLIDE_SPEED_PERCENT",
                1.0F) * 100));
        getBinding().panBar.setProgress((int) (PreferenceWrapper.getInstance().getFloatSetting(
                "MINI_PAN_SPEED_PERCENT",
                1.0F) * 100));
        ((SeekBar) getBinding().tiltBar).setProgress((int) (PreferenceWrapper.getInstance().getFloatSetting(
                "MINI_TILT_SPEED_PERCENT",
                1.0F) * 100));
        // The same read and conversion is repeated for each label, so the text shows the same
        // integer as its bar. For example, a stored 0.5 passes 50 and "%" to formatWithSuffix.
        getBinding().slideValueText.setText(PickerTextUtils.formatWithSuffix((int) (
                PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_SLIDE_SPEED_PERCENT",
                        1.0F) * 100), "%"));
        getBinding().panValueText.setText(PickerTextUtils.formatWithSuffix((int) (
                PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_PAN_SPEED_PERCENT",
                        1.0F) * 100), "%"));
        getBinding().tiltValueText.setText(PickerTextUtils.formatWithSuffix((int) (
                PreferenceWrapper.getInstance().getFloatSetting(
                        "MINI_TILT_SPEED_PERCENT",
                        1.0F) * 100), "%"));
        // The two HandleView instances get different type values, pan 1 and tilt 2, before
        // initData attaches their move listeners.
        getBinding().panHandle.setType(1);
        getBinding().tiltHandle.setType(2);
        // Runs on every initView, sending one command through the X2 manager and one throttled
        // packet, built by SharkMiniUtils.send0x01S1, through the slider manager.
        getX2BleManager().sendCommand01X2(300, 300, 0);
        getSliderBleManager().sendThrottledCommand(SharkMiniUtils.send0x01S1(500, 0));
    }

    @Override public final void initData() {
        // The listener classes take this activity plus an integer argument. The seek bars share
        // SpeedSeekListener with 0 for tilt, 1 for slide and 2 for pan, so keep these pairings
        // when rewiring views.
        getBinding().backButton.setOnClickListener(new StitchingRunListener(0, this));
        getBinding().panHandle.setOnHandleMoveListener(new HandleMoveListener(25, this));
        getBinding().tiltHandle.setOnHandleMoveListener(new ActivityHolder(26, this));
        ((SeekBar) getBinding().tiltBar).setOnSeekBarChangeListener(new SpeedSeekListener(this, 0));
        getBinding().slideBar.setOnSeekBarChangeListener(new SpeedSeekListener(this, 1));
        getBinding().panBar.setOnSeekBarChangeListener(new SpeedSeekListener(this, 2));
    }

    /**
     * Returns null until createBinding has completed successfully.
     */
    public final MiniSensitivityBinding getBinding() {
        return binding;
    }

    /**
     * The back key is consumed by returning true, so the superclass never sees it and the activity
     * ends through finishWithResult(null) instead; every other key goes to the default handling.
     */
    @Override public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
