/*
 * Shows the mini settings screen: a light switch restored from the stored boolean and a label
 * holding the stored lane number. createBinding verifies and stores the views, initView fills them
 * from PreferenceWrapper, and initData routes the back button, the settings row and the switch to
 * SettingsClickListener with arguments 0, 1 and 2.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;


import app.databinding.ActivityWebViewBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.SettingsClickListener;

public final class MiniSettingsActivity extends BaseBleActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set only in createBinding once every required view has been found.
     */
    public ActivityWebViewBinding binding;

    /**
     * The `id` variable always holds the id of the current lookup, so a break leaves it naming the
     * missing view for the exception below.
     */
    @Override public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(2131492901, null, false);
        int id;
        missingId: {
            id = 2131296374;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missingId;
            id = 2131296384;
            // The battery view is checked for presence only and is not stored in the binding.
            if ((DoubleBatteryView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131296902;
            IFootageSwitch lightSwitch = (IFootageSwitch) ViewBindings.findChildViewById(root, id);
            if (lightSwitch == null) break missingId;
            id = 2131297036;
            LinearLayout settingsRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (settingsRow == null) break missingId;
            id = 2131297505;
            TextView laneValue = (TextView) ViewBindings.findChildViewById(root, id);
            if (laneValue == null) break missingId;
            binding = new ActivityWebViewBinding((RelativeLayout) root, backButton, lightSwitch, settingsRow,
                    laneValue, 4);
            return getBinding();
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public final void initView() {
        super.initView();
        // A setting that was never stored reads as false, so the switch starts unchecked.
        boolean isLightOn = PreferenceWrapper.getInstance()
                .getBooleanSetting("SETTING_LIGHT", false);
        ((IFootageSwitch) getBinding().lightSwitch).setChecked(isLightOn);
        ((TextView) getBinding().laneValue).setText(
                String.valueOf(PreferenceWrapper.getInstance().getMiniLane()));
    }

    /**
     * One listener class handles both click events and the switch's checked-change event; the
     * integer argument is the only difference between the three instances.
     */
    @Override public final void initData() {
        ((ImageButton) getBinding().backButton).setOnClickListener(new SettingsClickListener(this, 0));
        ((LinearLayout) getBinding().settingsRow).setOnClickListener(
                new SettingsClickListener(this, 1));
        ((IFootageSwitch) getBinding().lightSwitch).setOnCheckedChangeListener(
                new SettingsClickListener(this, 2));
    }

    public final ActivityWebViewBinding getBinding() {
        return binding;
    }
}
