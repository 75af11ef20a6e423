/*
 * Runs the firmware update screen for a connected Nano2 device's control firmware. createBinding
 * inflates the panel layout, and initView fills in the device name and the new version's notes in
 * Chinese or English. initView also registers the activity on the EventBus. FirmwareUpdateEvent
 * posts then drive the progress bar and status text until a done or error event. If there is no
 * extra string or no control firmware, initView finishes the activity at once. onDestroy
 * unregisters from the bus and drops any delayed UI task, and the Back key goes through
 * confirmExit.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.mini.callbacks.MultiListener;

import kotlin.jvm.internal.Intrinsics;

import app.media.internal.DecimalFormatter;

import app.hostconfig.HostConfig;

import app.camera.settings.ConfirmDialog;

import app.camera.settings.DialogResultListener;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import app.media2.PanelBinding;

import app.nano2.ui.BaseBleActivity;

import app.nano2.ui.FirmwareClickListener;

import app.sheet.ViewTask;

import androidx.viewbinding.ViewBindings;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2NewFirmwares;
import com.pelrovan.ifootagemoco.bean.resp.Firmware;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.bean.type.Language;
import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

import org.greenrobot.eventbus.ThreadMode;

public final class Nano2FirmwareUpdateActivity extends BaseBleActivity {

    /**
     * Always 0, since the static block sets it and nothing else writes it.
     */
    public static final int DEFAULT_FLAG;

    /**
     * Copied from the BLE manager in initView, so it is null until then and also when the manager
     * has no new firmware.
     */
    public Nano2NewFirmwares newFirmwares;

    /**
     * Set only by createBinding; getBinding throws if this is read before that has run.
     */
    public PanelBinding binding;

    /**
     * Bound to the main looper so its posted tasks touch views on the UI thread; onDestroy clears
     * it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        View layout_root = getLayoutInflater().inflate(2131492925, null, false);
        // id always holds the ID of the lookup in progress, so if a lookup fails the exception
        // below names the first child that is missing.
        int id = 2131296374;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(layout_root, 2131296374);
        if (imageButton != null) {
            id = 2131297137;
            ProgressBarHasValue progressBarHasValue = (ProgressBarHasValue) ViewBindings.findChildViewById(layout_root, 2131297137);
            if (progressBarHasValue != null) {
                id = 2131297468;
                TextView textView = (TextView) ViewBindings.findChildViewById(layout_root, 2131297468);
                if (textView != null) {
                    id = 2131297502;
                    DrawableText drawableText = (DrawableText) ViewBindings.findChildViewById(layout_root, 2131297502);
                    if (drawableText != null) {
                        id = 2131297559;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(layout_root, 2131297559);
                        if (textView2 != null) {
                            // The binding is stored before returning, so getBinding works from
                            // here on and returns this same object.
                            this.binding = new PanelBinding((LinearLayout) layout_root, imageButton, progressBarHasValue, textView, drawableText, textView2, 5);
                            return getBinding();
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups returned null; id still holds that view's ID.
        String resourceName = layout_root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // getBinding throws if createBinding has not run yet.
        PanelBinding binding = getBinding();
        ((ImageButton) binding.backButton).setOnClickListener(new FirmwareClickListener(this, 0));
        PanelBinding binding2 = getBinding();
        ((TextView) binding2.statusText).setOnClickListener(new FirmwareClickListener(this, 1));
    }

    @Override
    public final void initView() {
        // The base initView runs first, before the window flag, the bus registration and the view
        // filling.
        super.initView();
        // keep the screen on while the update runs
        getWindow().addFlags(128);
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The extra string is only checked for emptiness. If it is empty, or the manager has no
        // control firmware, control falls through to finish() below.
        if (!TextUtils.isEmpty(getExtraString())) {
            // The firmware data comes from the BLE manager, not from the intent.
            Nano2NewFirmwares newFirmwares = getBleManager().getNewFirmwares();
            this.newFirmwares = newFirmwares;
            if ((newFirmwares != null ? newFirmwares.getControl() : null) != null) {
                PanelBinding binding = getBinding();
                Nano2Device device = getBleManager().nano2Device;
                // checkNotNull throws a NullPointerException if the manager has no Nano2 device at
                // this point.
                Intrinsics.checkNotNull(device);
                String name = device.getName();
                ((DrawableText) binding.nameText).setText(name);
                PanelBinding binding2 = getBinding();
                Nano2NewFirmwares firmwares = this.newFirmwares;
                Intrinsics.checkNotNull(firmwares);
                Firmware control = firmwares.getControl();
                Intrinsics.checkNotNull(control);
                String versionName = control.getVersionName();
                String contentTitle = getString(2131886855);
                Language language = Language.INSTANCE;
                HostType hostType = HostConfig.hostType;
                String content;
                // A Chinese app language picks the zh notes and any other language picks the en
                // notes.
                if (language.isChinese(HostConfig.language)) {
                    Nano2NewFirmwares firmwares2 = this.newFirmwares;
                    Intrinsics.checkNotNull(firmwares2);
                    Firmware control2 = firmwares2.getControl();
                    Intrinsics.checkNotNull(control2);
                    content = control2.getZhContent();
                } else {
                    Nano2NewFirmwares firmwares3 = this.newFirmwares;
                    Intrinsics.checkNotNull(firmwares3);
                    Firmware control3 = firmwares3.getControl();
                    Intrinsics.checkNotNull(control3);
                    content = control3.getEnContent();
                }
                // For example, version "1.2", title T and notes N give "Ver: 1.2", a blank line,
                // then "T: " and N on the next line.
                String label = "Ver: " + versionName + "\n\n" + contentTitle + ": \n" + content;
                ((TextView) binding2.messageText).setText(label);
                return;
            }
        }
        finish();
    }

    /**
     * If the manager reports a connection, a ConfirmDialog is shown with a MultiListener as its
     * result handler and the activity stays open. Otherwise the activity finishes right away.
     */
    public final void confirmExit() {
        // ask before leaving while a device is still connected
        if (getBleManager().isConnected()) {
            String title = getString(2131886876);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = getString(2131886857);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            MultiListener listener = new MultiListener(13, this);
            new ConfirmDialog((BaseActivity) this, title, message, (DialogResultListener) listener).show();
            return;
        }
        finish();
    }

    /**
     * Every view access in this activity goes through here. It throws an uninitialized-property
     * exception rather than returning null.
     */
    public final PanelBinding getBinding() {
        PanelBinding panelBinding = binding;
        if (panelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        return panelBinding;
    }

    @Override
    public final void onDestroy() {
        // Unregistering is guarded like registration, and it happens before the handler is cleared
        // so no new events schedule work during teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every pending task, including the delayed task posted on a done
        // event, so it cannot run after the activity is destroyed.
        this.uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whichever thread posted it, so views
     * can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFirmwareUpdateEventReceive(FirmwareUpdateEvent firmwareUpdateEvent) {
        Intrinsics.checkNotNullParameter(firmwareUpdateEvent, "firmwareUpdateEvent");
        FirmwareUpdateEvent.EventType eventType = firmwareUpdateEvent.getEventType();
        switch (eventType) {
            case ON_PROGRESS:
                {
                    // The bar is only made visible (0 is View.VISIBLE) when the first progress
                    // event arrives.
                    if (((ProgressBarHasValue) getBinding().progressBar).getVisibility() != 0) {
                        ((ProgressBarHasValue) getBinding().progressBar).setVisibility(0);
                    }
                    ((ProgressBarHasValue) getBinding().progressBar).setProgress(firmwareUpdateEvent.getProgress());
                    PanelBinding binding = getBinding();
                    // Each progress event sets the status text colour again, overriding any
                    // earlier colour.
                    int color = getColor(2131100546);
                    ((TextView) binding.statusText).setTextColor(color);
                    PanelBinding binding2 = getBinding();
                    // The progress shown in brackets is the event's value passed through
                    // DecimalFormatter.roundFloatToFloat with 1 as the second argument.
                    String string = getString(2131886858) + "(" + DecimalFormatter.roundFloatToFloat(firmwareUpdateEvent.getProgress(), 1) + "%)";
                    ((TextView) binding2.statusText).setText(string);
                    return;
                }
            case ON_DONE:
                {
                    PanelBinding binding3 = getBinding();
                    // The done label ends in a fixed "(100%)" string rather than the last reported
                    // progress value.
                    String string = F0_2.concat(getString(2131886854), "(100%)");
                    ((TextView) binding3.statusText).setText(string);
                    // The ViewTask runs 500 ms later on the main looper, unless onDestroy clears
                    // the handler first.
                    this.uiHandler.postDelayed(new ViewTask(25, this), 500L);
                    return;
                }
            case ON_ERROR:
                {
                    // On error the bar keeps its last progress and visibility. Only the status
                    // text and the colours of the text and bar change.
                    PanelBinding binding4 = getBinding();
                    String string = getString(2131886856);
                    ((TextView) binding4.statusText).setText(string);
                    ((TextView) getBinding().statusText).setTextColor(getColor(2131100487));
                    ((ProgressBarHasValue) getBinding().progressBar).setProgressColor(getColor(2131100487));
                    return;
                }
            default:
                // Thrown for any event type other than the three handled above.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back goes through confirmExit, and returning false stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        // Every key other than Back gets the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
