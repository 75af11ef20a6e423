/*
 * Popup that controls a two-point slider move for video: it marks points A and B, chooses the run
 * direction, toggles torque and shows help. Its state lives in the ControlSaveParams instance,
 * where a point value of -1 means unset, and in a Timer started on unlock that fires every 250 ms.
 * ControlClickListener and ControlRefreshTask call back into it by index, and outgoing commands go
 * through the camera activity's BLE manager. setTorqueUnlocked starts the timer; stopBlink, which
 * dismiss also calls, cancels it and restores the real button states.
 */
package app.nano.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueOperate;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueStatus;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import java.util.Timer;

import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import app.camera2.NanoCameraCallbacks;
import app.databinding.DoubleBatteryBinding;
import app.dispatch.EventDispatcher;
import app.media.ui.DelayedUiTask;
import androidx.viewbinding.ViewBindings;

public final class VideoControlPopup extends BasePopup {
    public final NanoCameraCallbacks owner;
    public final BaseActivity context;
    /**
     * Set by the constructor and by setTorqueUnlocked; populate uses it to set the torque switch.
     */
    public TorqueStatus torqueStatus;
    public final ControlSaveParams saveParams;
    /**
     * ControlRefreshTask reads this as a parity, and an even value selects the buttons of unset
     * points.
     */
    public int blinkTick;
    /**
     * Not null only between setTorqueUnlocked(true) and the next stopBlink.
     */
    public Timer blinkTimer;

    public DoubleBatteryBinding binding;

    public VideoControlPopup(BaseActivity context, TorqueStatus torqueStatus, NanoCameraCallbacks owner) {
        super(context);
        this.context = context;
        this.torqueStatus = torqueStatus;
        this.owner = owner;

        // Taken from ControlSaveParams.Companion.getInstance at construction; the listener and the
        // refresh task read the same reference through this field.
        saveParams = ControlSaveParams.Companion.getInstance();

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth((int) context.getResources().getDimension(2131166974));
        setHeight((int) context.getResources().getDimension(2131166052));
        setFocusable(false);
        setOutsideTouchable(true);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = super.context.getLayoutInflater().inflate(2131493108, null, false);
        // Each lookup records its ID so a missing view can be reported.
        int missingId = 2131296583;
        ImageButton directionButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296583);
        if (directionButton != null) {
            missingId = 2131296798;
            ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296798);
            if (helpIcon != null) {
                missingId = 2131296859;
                // This layout view only has to exist and is not stored in the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296859) != null) {
                    missingId = 2131297212;
                    IFootageSwitch torqueSwitch = (IFootageSwitch) ViewBindings.findChildViewById(view, 2131297212);
                    if (torqueSwitch != null) {
                        missingId = 2131297241;
                        ImageButton sliderAButton = (ImageButton) ViewBindings.findChildViewById(view, 2131297241);
                        if (sliderAButton != null) {
                            missingId = 2131297242;
                            ImageButton sliderBButton = (ImageButton) ViewBindings.findChildViewById(view, 2131297242);
                            if (sliderBButton != null) {
                                missingId = 2131297549;
                                TextView helpText = (TextView) ViewBindings.findChildViewById(view, 2131297549);
                                if (helpText != null) {
                                    binding = new DoubleBatteryBinding((LinearLayout) view, directionButton, helpIcon,
                                            torqueSwitch, sliderAButton, sliderBButton, helpText, 3);
                                    return getBinding();
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        ((ImageView) getBinding().helpIcon).setOnClickListener(new ControlClickListener(this, 0));
        ((IFootageSwitch) getBinding().torqueSwitch).setOnCheckedChangeListener(new EventDispatcher(23, this));
        ((ImageButton) getBinding().sliderAButton).setOnClickListener(new ControlClickListener(this, 1));
        ((ImageButton) getBinding().sliderBButton).setOnClickListener(new ControlClickListener(this, 2));
        ((ImageButton) getBinding().directionButton).setOnClickListener(new ControlClickListener(this, 3));
    }

    /**
     * The direction button is selected when the saved direction equals B_To_A, which matches the
     * click listener sending A_To_B when the button is selected.
     */
    @Override
    public final void populate() {
        ((ImageButton) getBinding().sliderAButton).setSelected(saveParams.getVideoSliderA() > -1);
        ((ImageButton) getBinding().sliderBButton).setSelected(saveParams.getVideoSliderB() > -1);
        ((ImageButton) getBinding().directionButton).setSelected(saveParams.getVideoDirection() == RunDirection.B_To_A.getValue());
        ((IFootageSwitch) getBinding().torqueSwitch).setChecked(torqueStatus == TorqueStatus.Unlocked);
    }

    @Override
    public final void dismiss() {
        // Cancels the timer and resets the buttons first, then clears the activity's torque
        // button; it sends Recovery only if the activity still records torque as unlocked.
        stopBlink();
        owner.activity.getBinding().btnTorque.setSelected(false);
        if (owner.activity.controlTorqueStatus == TorqueStatus.Unlocked)
            owner.activity.getBleManager().sendTorqueControl(TorqueOperate.Recovery);

        super.dismiss();
    }

    public final DoubleBatteryBinding getBinding() {
        return this.binding;
    }

    /**
     * Returns true only when both A and B are above -1. As a side effect it selects each button
     * whose point is set, but it does not clear unset ones.
     */
    public final boolean isRunReady() {
        boolean aSet = saveParams.getVideoSliderA() > -1;
        if (aSet) {
            ((ImageButton) getBinding().sliderAButton).setSelected(true);
        }

        boolean bSet = saveParams.getVideoSliderB() > -1;
        if (bSet) {
            ((ImageButton) getBinding().sliderBButton).setSelected(true);
        }


        return aSet && bSet;
    }

    public final void setSliderAActive(boolean z) {
        ((ImageButton) getBinding().sliderAButton).setSelected(z);
        // isRunReady can reselect the button right after a false argument when the point is set.
        // The direction button is only ever enabled here, never disabled.
        if (isRunReady()) {
            ((ImageButton) getBinding().directionButton).setEnabled(true);
        }
    }

    public final void setSliderBActive(boolean z) {
        ((ImageButton) getBinding().sliderBButton).setSelected(z);
        if (isRunReady()) {
            ((ImageButton) getBinding().directionButton).setEnabled(true);
        }
    }

    public final void stopBlink() {
        // Does nothing when no timer is running. Otherwise it cancels the timer and posts
        // ControlRefreshTask 0 through runOnUiThread, so the button selections return to each
        // point's real state on the UI thread.
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer = null;
            context.runOnUiThread(new ControlRefreshTask(this, 0));
        }

    }

    public final void setTorqueUnlocked(boolean unlocked) {
        torqueStatus = unlocked ? TorqueStatus.Unlocked : TorqueStatus.Locked;

        // setChecked is skipped when the switch already matches, so a matching switch is left
        // untouched.
        if (((IFootageSwitch) getBinding().torqueSwitch).isChecked() != unlocked) {
            ((IFootageSwitch) getBinding().torqueSwitch).setChecked(unlocked);
        }

        // Locking keeps the points, enables the direction button, selects it when the saved
        // direction value is 1, and stops any timer.
        if (unlocked) {
            // Unlocking writes -1 to both points, pan A and the pan offset. It then re-enables
            // marking and disables the direction button until both points are marked again.
            saveParams.setVideoSliderA(-1);
            saveParams.setVideoPanA(-1);
            saveParams.setVideoSliderB(-1);
            saveParams.setVideoPanOffset(-1);
            ((ImageButton) getBinding().sliderAButton).setEnabled(true);
            ((ImageButton) getBinding().sliderBButton).setEnabled(true);
            ((ImageButton) getBinding().sliderAButton).setSelected(false);
            ((ImageButton) getBinding().sliderBButton).setSelected(false);
            ((ImageButton) getBinding().directionButton).setEnabled(false);
            // Any earlier timer is cancelled first so only one runs; the new timer first fires
            // after 250 ms.
            stopBlink();
            // Periodic refresh every 250 ms.
            blinkTimer = new Timer();
            blinkTimer.schedule(new DelayedUiTask(7, this), 250L, 250L);
        } else {
            ((ImageButton) getBinding().directionButton).setEnabled(true);
            ((ImageButton) getBinding().directionButton).setSelected(saveParams.getVideoDirection() == 1);
            stopBlink();
        }
    }
}
