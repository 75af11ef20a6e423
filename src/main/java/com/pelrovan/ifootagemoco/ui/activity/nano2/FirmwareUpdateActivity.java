/*
 * Shows the pending control-firmware update for the connected device and reports its progress,
 * finishing at once when there is nothing to show. initData reads the new firmwares from the
 * device manager and fills the name and release-notes views. FirmwareUpdateEvent messages arriving
 * over EventBus then drive the progress bar and the status text. While the device manager reports
 * an update in progress, the back key goes through a confirmation dialog instead of closing the
 * screen. onDestroy unregisters and drops pending handler tasks.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2NewFirmwares;
import com.pelrovan.ifootagemoco.bean.resp.Firmware;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.bean.type.Language;
import com.pelrovan.ifootagemoco.widget.ProgressBarHasValue;

import app.hostconfig.HostConfig;

import databinding.ActivityNano2FirmwareUpdateBinding;

import dialog.ConfirmDialog;

import app.media.internal.DecimalFormatter;

import listener.PagerItemClickHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import screen.BaseCameraActivity;
import screen.FirmwareClickListener;

import tasks.FirmwareDoneTask;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FirmwareUpdateActivity
        extends BaseCameraActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Main-thread handler for the delayed completion task; cleared in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in initData from the device manager; only its control firmware is used here.
     */
    public Nano2NewFirmwares firmwares;
    public ActivityNano2FirmwareUpdateBinding binding;

    @Override
    public final void initData() {
        super.initData();
        // Guarded so that a repeated initData does not register twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Two conditions keep the screen open: non-empty intent data and a control firmware.
        // Failing either falls through to finish.
        if (!TextUtils.isEmpty(this.getIntentData())) {
            this.firmwares = this.getDeviceManager().getNewFirmwares();
            Nano2NewFirmwares firmwares = this.firmwares;
            Firmware control = firmwares != null ? firmwares.getControl() : null;
            if (control != null) {
                TextView tvName = (TextView) this.getBinding().tvName;
                // The device must be non-null here, or checkNotNull throws; its name heads the
                // screen.
                Nano2Device device = this.getDeviceManager().device;
                Intrinsics.checkNotNull(device);
                tvName.setText(device.getName());
                TextView tvContent = (TextView) this.getBinding().tvContent;
                Nano2NewFirmwares firmwares1 = this.firmwares;
                Intrinsics.checkNotNull(firmwares1);
                Firmware firmware = firmwares1.getControl();
                Intrinsics.checkNotNull(firmware);
                String versionName = firmware.getVersionName();
                String string = this.getString(R.string.update_content);
                Language language = Language.INSTANCE;
                HostType hostType = HostConfig.hostType;
                String newText;
                // The release notes follow the language: the Chinese content when
                // HostConfig.language is Chinese, the English content otherwise.
                if (language.isChinese(HostConfig.language)) {
                    Nano2NewFirmwares firmwares2 = this.firmwares;
                    Intrinsics.checkNotNull(firmwares2);
                    Firmware control1 = firmwares2.getControl();
                    Intrinsics.checkNotNull(control1);
                    newText = control1.getZhContent();
                } else {
                    Nano2NewFirmwares firmwares2 = this.firmwares;
                    Intrinsics.checkNotNull(firmwares2);
                    Firmware control1 = firmwares2.getControl();
                    Intrinsics.checkNotNull(control1);
                    newText = control1.getEnContent();
                }
                // Example: version name 2.1 gives "Ver: 2.1", a blank line, the update_content
                // label with a colon, then the notes on the next line.
                tvContent.setText("Ver: " + versionName + "\n\n" + string + ": \n" + newText);
                // Returning here skips the finish below.
                return;
            }
        }
        this.finish();
    }

    /**
     * Only a running update, as reported by the device manager's updating flag, opens the dialog,
     * whose handler is PagerItemClickHandler in mode 2. Otherwise the screen closes at once.
     */
    public final void confirmExit() {
        if (this.getDeviceManager().updating) {
            String title = this.getString(R.string.warning);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = this.getString(R.string.updating_exit_warning);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            PagerItemClickHandler exitHandler = new PagerItemClickHandler(this, 2);
            ConfirmDialog dialog = new ConfirmDialog(this, title, message, exitHandler);
            dialog.show();
        } else {
            this.finish();
        }
    }

    /**
     * Throws under the name mBinding until createBinding has stored a binding.
     */
    public final ActivityNano2FirmwareUpdateBinding getBinding() {
        ActivityNano2FirmwareUpdateBinding activityNano2FirmwareUpdateBinding = this.binding;
        if (activityNano2FirmwareUpdateBinding != null) {
            return activityNano2FirmwareUpdateBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before clearing the handler means no later event can post a task after the
        // clear has run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onFirmwareUpdateEventReceive(FirmwareUpdateEvent firmwareUpdateEvent) {
        Intrinsics.checkNotNullParameter(firmwareUpdateEvent, "firmwareUpdateEvent");
        // Any other type falls to default and changes nothing.
        FirmwareUpdateEvent.EventType type = firmwareUpdateEvent.getEventType();
        switch (type) {
            case ON_DONE:
                ((TextView) this.getBinding().tvUpdate).setText(this.getString(R.string.update_completed) + "(100%)");
                this.handler.postDelayed(new FirmwareDoneTask(23, this), 500L);
                break;
            // An error turns the status text and the progress bar red. A later progress event
            // resets only the text colour, not the bar's colour.
            case ON_ERROR:
                ((TextView) this.getBinding().tvUpdate).setText(this.getString(R.string.updata_error));
                ((TextView) this.getBinding().tvUpdate).setTextColor(this.getColor(R.color.red_e6));
                ((ProgressBarHasValue) this.getBinding().progressBar).setProgressColor(this.getColor(R.color.red_e6));
                break;
            // Each progress event sets the bar and restores the normal text colour. It then shows
            // the value, formatted by DecimalFormatter with a second argument of 1, in parentheses
            // with a percent sign.
            case ON_PROGRESS:
                ((ProgressBarHasValue) this.getBinding().progressBar).setProgress(firmwareUpdateEvent.getProgress());
                ((TextView) this.getBinding().tvUpdate).setTextColor(this.getColor(R.color.textColor));
                ((TextView) this.getBinding().tvUpdate).setText(this.getString(R.string.updating_progress) + "(" + DecimalFormatter.formatFloat(Float.valueOf(firmwareUpdateEvent.getProgress()), 1) + "%)");
                break;
            default:
                break;
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key asks for confirmation while an update is running
        if (keyCode == 4) {
            this.confirmExit();
            // confirmExit decides whether to close. The key is then reported as not handled
            // instead of being passed to the superclass.
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public final ViewBinding createBinding() {
        // Same lookup chain as the other screens: id tracks the view being sought, so the
        // exception names the first missing one.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_nano2_firmware_update, null, false);
        int id = R.id.back;
        ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back);
        if (back != null) {
            id = R.id.progressBar;
            ProgressBarHasValue progressBar = (ProgressBarHasValue) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.tvContent;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
                if (tvContent != null) {
                    id = R.id.tvName;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
                    if (tvName != null) {
                        id = R.id.tvUpdate;
                        TextView tvUpdate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUpdate);
                        if (tvUpdate != null) {
                            // All five children were found; the inflated root becomes the
                            // binding's RelativeLayout root.
                            this.binding = new ActivityNano2FirmwareUpdateBinding((RelativeLayout) rootView, back, progressBar, tvContent, tvName, tvUpdate);
                            return this.getBinding();
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The back button and the status text share FirmwareClickListener, told apart by modes 0 and
     * 1.
     */
    @Override
    public final void initListeners() {
        ((ImageButton) this.getBinding().back).setOnClickListener(new FirmwareClickListener(this, 0));
        ((TextView) this.getBinding().tvUpdate).setOnClickListener(new FirmwareClickListener(this, 1));
    }
}
