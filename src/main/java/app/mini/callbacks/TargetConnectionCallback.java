/*
 * Handles the end of the countdown that starts when the user sets point A or B on the target
 * screen. It waits until the connected devices have reported positions, then copies the latest
 * slider position and the pan and tilt angles into that point and shows them. Which positions are
 * required depends on AppContainer's connection status, and with no device connected the timer is
 * cancelled. While positions are missing, it shows progress and requests them again from both
 * managers, leaving the timer in place. onProgressChange instead stores a value as the activity's
 * smoothness.
 */
package app.mini.callbacks;

import android.os.CountDownTimer;

import com.pelrovan.ifootagemoco.bean.mini.MiniConnectStatus;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.utils.CountdownListener;
import com.pelrovan.ifootagemoco.widget.CircleTarget;

import app.media.internal.AppContainer;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.ui.task.ProgressListener;

/**
 * Timer callbacks that store the current slider and head positions as point B
 * (type 0) or point A (any other type) of the target screen.
 */
public final class TargetConnectionCallback implements CountdownListener, ProgressListener {
    public final int type; public final TargetActivity activity;
    public TargetConnectionCallback(TargetActivity activity, int type) { this.type = type; this.activity = activity; }

    @Override
    public void onCountdown(boolean result) {
        TargetActivity a = activity;
        boolean ready;
        // Type 0 writes point B and any other type writes point A; the two branches differ only in
        // which fields, timer and text views they touch.
        switch (type) {
            case 0: {
                // A true result only shows a toast and closes the dialogs; no position is
                // recorded.
                if(result) {
                    ToastUtils.showToast(a.getMyApplication(), 2131886803);
                    a.dismissDialogs();
                } else {
                    // When all devices are connected, both sliderLocation and x2Location are
                    // needed; when only one device is connected, only its own location is needed.
                    if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ALL_CONNECTED) {
                        ready = a.sliderLocation != null && a.x2Location != null;
                    } else if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_SLIDER) {
                        ready = a.sliderLocation != null;
                    } else if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_X2) {
                        ready = a.x2Location != null;
                    } else {
                        // Any other status cancels the timer and returns, but leaves backBTimer
                        // set, unlike the ready path, which also nulls it.
                        CountDownTimer timer = a.backBTimer;
                        timer.cancel();
                        return;
                    }
                    if(!ready) {
                        // Positions not reported yet: ask the devices again and keep waiting
                        String str = a.getString(2131886590);
                        a.showProgress(10000L, str);
                        // Both requests are sent whatever the connection status, with targetTime
                        // as the last argument.
                        a.getSliderBleManager().sendCommand09S1(1, 5000, 0, 0, a.targetTime);
                        a.getX2BleManager().sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, a.targetTime);
                        return;
                    }
                    CountDownTimer timer = a.backBTimer;
                    timer.cancel();
                    // Clearing backBTimer tells the toggle listener there is no timer left to
                    // cancel when B is set again.
                    a.backBTimer = null;
                    a.dismissDialogs();
                    if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ALL_CONNECTED || AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_SLIDER) {
                        // The stored value is shown divided by 100 with "mm", so 12345 displays as
                        // 123.45mm.
                        a.backBLocation = a.reversedLastSliderLocation;
                        a.getBinding().infoText2.setText(a.backBLocation / 100.0F + "mm");
                        float start = a.backALocation;
                        float end = a.backBLocation;
                        // The circle target's range runs from A's location to B's, whichever of
                        // the two is larger.
                        CircleTarget value2 = a.getBinding().circleTarget;
                        value2.minValue = start;
                        value2.maxValue = end;
                        Math.abs(end - start);
                    }
                    if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ALL_CONNECTED || AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_X2) {
                        a.backBPan = a.lastPanAngle;
                        a.backBTilt = a.lastTiltAngle;
                        // The displayed pan is backBPan / 10 - 360, so 3650 shows 5.00°. The
                        // displayed tilt is backBTilt / 10 - 35, so 400 shows 5.00°.
                        a.getBinding().valueText2.setText(String.format("%.2f", Float.valueOf(a.backBPan / 10.0F - 360)).concat("\u00b0"));
                        a.getBinding().detailText.setText(String.format("%.2f", Float.valueOf(a.backBTilt / 10.0F - 35)).concat("\u00b0"));
                    }
                    a.applyTargetTime(4);
                }
                return;
            }
            default: {
                if(result) {
                    ToastUtils.showToast(a.getMyApplication(), 2131886803);
                    a.dismissDialogs();
                } else {
                    if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ALL_CONNECTED) {
                        ready = a.sliderLocation != null && a.x2Location != null;
                    } else if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_SLIDER) {
                        ready = a.sliderLocation != null;
                    } else if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_X2) {
                        ready = a.x2Location != null;
                    } else {
                        CountDownTimer timer = a.backATimer;
                        timer.cancel();
                        return;
                    }
                    if(!ready) {
                        // Positions not reported yet: ask the devices again and keep waiting
                        String str = a.getString(2131886590);
                        a.showProgress(10000L, str);
                        a.getSliderBleManager().sendCommand09S1(1, 5000, 0, 0, a.targetTime);
                        a.getX2BleManager().sendCommand09X2(1, 3000, 3000, 0, 0, 0, 0, a.targetTime);
                        return;
                    }
                    // Here the dialogs close before the timer is cancelled, the reverse of the
                    // point B branch; backATimer is then nulled in the same way.
                    a.dismissDialogs();
                    CountDownTimer timer = a.backATimer;
                    timer.cancel();
                    a.backATimer = null;
                    if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ALL_CONNECTED || AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_SLIDER) {
                        // Point A's slider value is displayed like point B's; for example, 5000
                        // shows as 50.0mm.
                        a.backALocation = a.reversedLastSliderLocation;
                        a.getBinding().infoText1.setText(a.backALocation / 100.0F + "mm");
                        float start = a.backALocation;
                        float end = a.backBLocation;
                        CircleTarget value3 = a.getBinding().circleTarget;
                        value3.minValue = start;
                        value3.maxValue = end;
                        Math.abs(end - start);
                    }
                    if(AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ALL_CONNECTED || AppContainer.getInstance().getConnectStatus() == MiniConnectStatus.ONLY_X2) {
                        a.backAPan = a.lastPanAngle;
                        a.backATilt = a.lastTiltAngle;
                        // Point A's pan and tilt use the same offsets as point B's and are shown
                        // in valueText1 and targetPanText.
                        a.getBinding().valueText1.setText(String.format("%.2f", Float.valueOf(a.backAPan / 10.0F - 360)).concat("\u00b0"));
                        a.getBinding().targetPanText.setText(String.format("%.2f", Float.valueOf(a.backATilt / 10.0F - 35)).concat("\u00b0"));
                    }
                    a.applyTargetTime(4);
                }
                return;
            }
        }
    }

    // Type 2: the smoothness panel's region (1 to 3) becomes the smoothness of the next run.
    @Override
    public void onProgressChange(int value) {
        // The value is stored as it comes, with no range check. TargetDialogCallback later saves
        // it, and TargetTimerTask hands it to the helper.
        activity.smoothness = value;
    }
}
