/*
 * Shows the stitching settings screen, with four stored integers displayed on labelled rows:
 * camera sensor, aspect ratio, focal length and interval. initView loads the integers into fields
 * and calls refreshLabels to render them. initData attaches StitchingClickListener to seven views
 * with arguments 0 through 6. The field initializers use the same defaults as the preference
 * reads: 0, 0, 8 and 1.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;

import app.databinding.GridActivityBinding;

import androidx.viewbinding.ViewBindings;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.StitchingClickListener;

public final class StitchingActivity extends BaseBleActivity {
    public static final int INITIAL_VALUE = 0;
    public GridActivityBinding binding;
    /**
     * Only the values 0, 1 and 2 change the sensor label in refreshLabels.
     */
    public int cameraSensor;
    /**
     * Only the values 0 and 1 change the aspect label in refreshLabels.
     */
    public int aspectRatio;
    /**
     * Rendered in millimetres, for example 8 becomes "8mm".
     */
    public int focalLength = 8;
    /**
     * Rendered in seconds, for example 1 becomes "1s".
     */
    public int interval = 1;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final ViewBinding createBinding() {
        // The `id` variable holds each lookup's resource id, so the exception below names
        // whichever required view was absent first.
        View root = getLayoutInflater().inflate(2131492915, null, false);
        int id;
        missingId: {
            id = 2131296358;
            LinearLayout aspectRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (aspectRow == null) break missingId;
            id = 2131296374;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missingId;
            id = 2131296384;
            // The battery view is verified but not kept in the binding.
            if ((DoubleBatteryView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = 2131296493;
            LinearLayout sensorRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (sensorRow == null) break missingId;
            id = 2131296674;
            LinearLayout focalRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (focalRow == null) break missingId;
            id = 2131296703;
            LinearLayout extraRow1 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (extraRow1 == null) break missingId;
            id = 2131296750;
            LinearLayout intervalRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (intervalRow == null) break missingId;
            id = 2131297085;
            LinearLayout extraRow2 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (extraRow2 == null) break missingId;
            id = 2131297461;
            TextView aspectText = (TextView) ViewBindings.findChildViewById(root, id);
            if (aspectText == null) break missingId;
            id = 2131297466;
            TextView sensorText = (TextView) ViewBindings.findChildViewById(root, id);
            if (sensorText == null) break missingId;
            id = 2131297482;
            TextView focalText = (TextView) ViewBindings.findChildViewById(root, id);
            if (focalText == null) break missingId;
            id = 2131297490;
            TextView intervalText = (TextView) ViewBindings.findChildViewById(root, id);
            if (intervalText == null) break missingId;
            binding = new GridActivityBinding((RelativeLayout) root, aspectRow, backButton, sensorRow,
                    focalRow, extraRow1, intervalRow, extraRow2, aspectText, sensorText, focalText,
                    intervalText, 1);
            return getBinding();
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        super.initView();
        // These keys must match, character for character, the ones used wherever these settings
        // are written, or the defaults are read instead.
        cameraSensor = PreferenceWrapper.getInstance().getIntSetting("KEY_CAMERA_SENSOR", 0);
        aspectRatio = PreferenceWrapper.getInstance().getIntSetting("KEY_ASPECT_RATION", 0);
        focalLength = PreferenceWrapper.getInstance().getIntSetting("KEY_FOCAL_LENGTH", 8);
        interval = PreferenceWrapper.getInstance().getIntSetting("KEY_INTERVAL", 1);
        // Runs after all four fields are loaded so the labels show stored values rather than the
        // initializer defaults.
        refreshLabels();
    }

    @Override
    public final void initData() {
        ((ImageButton) getBinding().backButton).setOnClickListener(new StitchingClickListener(this, 0));
        ((LinearLayout) getBinding().sensorRow).setOnClickListener(new StitchingClickListener(this, 1));
        ((LinearLayout) getBinding().aspectRow).setOnClickListener(new StitchingClickListener(this, 2));
        ((LinearLayout) getBinding().focalRow).setOnClickListener(new StitchingClickListener(this, 3));
        ((LinearLayout) getBinding().intervalRow).setOnClickListener(new StitchingClickListener(this, 4));
        ((LinearLayout) getBinding().extraRow1).setOnClickListener(new StitchingClickListener(this, 5));
        ((LinearLayout) getBinding().extraRow2).setOnClickListener(new StitchingClickListener(this, 6));
    }

    public final GridActivityBinding getBinding() {
        return binding;
    }

    /**
     * Rewrites every label from the current field values and can be called again after the fields
     * change. A sensor value outside 0–2 or an aspect value outside 0–1 leaves that label's
     * existing text untouched. Focal length and interval are always rewritten, for example 35
     * gives "35mm" and 2 gives "2s".
     */
    public final void refreshLabels() {
        if (cameraSensor == 0) {
            ((TextView) getBinding().sensorText).setText(getString(2131886789));
        } else if (cameraSensor == 1) {
            ((TextView) getBinding().sensorText).setText(getString(2131886788));
        } else if (cameraSensor == 2) {
            ((TextView) getBinding().sensorText).setText(getString(2131886790));
        }
        if (aspectRatio == 0) {
            ((TextView) getBinding().aspectText).setText(getString(2131886787));
        } else if (aspectRatio == 1) {
            ((TextView) getBinding().aspectText).setText(getString(2131886786));
        }
        ((TextView) getBinding().focalText).setText(focalLength + "mm");
        ((TextView) getBinding().intervalText).setText(interval + "s");
    }

    @Override
    public final void onDestroy() {
        // Removes every pending callback and message before the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
