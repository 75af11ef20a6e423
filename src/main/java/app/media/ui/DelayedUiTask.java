/*
 * Runs one timer action on a target object, chosen by the integer code given at construction.
 * java.util.Timer calls run on its own thread, so most branches only update counters, timestamps
 * or flags on the target and then post a follow-up task to a main-thread Handler or to
 * runOnUiThread. Several branches also stop themselves once a tick count runs out, by cancelling
 * the timer through the target. The target's runtime class must match the code, or the cast in
 * that branch throws ClassCastException.
 */
package app.media.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.JoystickSlider;
import com.pelrovan.ifootagemoco.widget.JoystickView;
import com.pelrovan.ifootagemoco.widget.ZoomJoystickView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import app.sheet.ViewTask;
import app.nano.ble.DeviceSession;
import app.nano.ble.Nano2BleManager;
import app.camera2.NanoBaseActivity;
import app.mini.callbacks.BaseBleActivity;
import app.mini.callbacks.MultiListener;
import app.nano2.ui.TrackRunnable;
import app.nano.popup.VideoControlPopup;
import app.nano.popup.ControlRefreshTask;
import app.tracking.TrackingStatus;
import app.tracking.TrackingViewTask;
import app.ui.task.ValueListener;
import app.ui.task.ViewActionTask;
import app.ui.task.JoystickTask;
import app.media.internal.DeviceReporterHolder;
import app.hostconfig.CallbackHandler;
import app.report.DeviceReporter;
import app.scan.ConnectionPool;
import device.DeviceType;
import kotlin.jvm.internal.Intrinsics;

/* Timer task whose action on the target object is chosen by taskType. */
public final class DelayedUiTask extends TimerTask {
    /**
     * Codes 0 to 12 each have their own branch. Any other value goes to the default branch, which
     * casts target to ZoomJoystickView.
     */
    public final int taskType;
    /**
     * Cast by the chosen branch to the class that branch expects, then read and written directly
     * through its public fields.
     */
    public final Object target;

    public DelayedUiTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * No outer case falls through to the next. Each ends in a return, and only the default branch
     * runs off the end.
     */
    @Override
    public final void run() {
        boolean blink;
        boolean enabled;
        switch (this.taskType) {
            // Blink cycle driven by blinkCount. Counts 0, 2, 4 and 6 set blinkState to true, and
            // counts 1, 3 and 5 set it to false, giving seven visible ticks. At count 7, stopBlink
            // cancels the timer and zeroes the count, and the increment below then leaves
            // blinkCount at 1.
            case 0:
                KeyPointAdapter keyPointAdapter = (KeyPointAdapter) this.target;
                int count = keyPointAdapter.blinkCount;
                if (count > 6) {
                    keyPointAdapter.stopBlink();
                } else {
                    if (count % 2 == 0) {
                        blink = true;
                    } else {
                        blink = false;
                    }
                    keyPointAdapter.blinkState = Boolean.valueOf(blink);
                }
                keyPointAdapter.blinkCount++;
                // Posted on every tick, including the one that stopped the blink, so the main
                // thread sees the final state as well.
                new Handler(Looper.getMainLooper()).post(new ViewTask(9, keyPointAdapter));
                return;
            // Same seven-tick even/odd pattern as code 0, applied to countdownSeconds and
            // countdownEnabled. At count 7 it calls cancelCountdown, and the refresh is posted as
            // ViewTask code 10.
            case 1:
                KeyPointAdapter2 keyPointAdapter2 = (KeyPointAdapter2) this.target;
                int seconds = keyPointAdapter2.countdownSeconds;
                if (seconds > 6) {
                    keyPointAdapter2.cancelCountdown();
                } else {
                    if (seconds % 2 == 0) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    keyPointAdapter2.countdownEnabled = enabled;
                }
                keyPointAdapter2.countdownSeconds++;
                new Handler(Looper.getMainLooper()).post(new ViewTask(10, keyPointAdapter2));
                return;
            case 2:
                ConnectionPool connectionPool = (ConnectionPool) this.target;
                // Nothing is flushed when the map is null or empty. Otherwise its values are
                // copied into a new list, and that list, not the map, is passed to flushPending.
                // Any exception is swallowed, so it cannot escape run and end the Timer's thread.
                try {
                    Map map = connectionPool.connections;
                    if (map == null || map.isEmpty()) {
                        return;
                    }
                    ArrayList arrayList = new ArrayList();
                    LinkedHashMap linkedHashMap = connectionPool.connections;
                    Intrinsics.checkNotNull(linkedHashMap);
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        arrayList.add(entry.getValue());
                    }
                    if (arrayList.size() > 0) {
                        ConnectionPool.flushPending(connectionPool, arrayList);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 3:
                DeviceSession deviceSession = (DeviceSession) this.target;
                // With no device the session only reports the rejection; reconnectDevice and
                // reconnecting are left as they are.
                if (deviceSession.reconnectDevice != null) {
                    // Only a session that is in the middle of reconnecting goes further; otherwise
                    // the task does nothing. Every refusal below clears reconnectDevice, resets
                    // reconnecting and reports the rejection.
                    if (deviceSession.reconnecting) {
                        // The branch depends on the enum ordinal, so reordering DeviceType
                        // constants changes which activity class each type requires. Ordinals 0
                        // and 1 need the imported BaseBleActivity, ordinal 2 needs
                        // NanoBaseActivity and ordinal 3 needs the nano2 BaseBleActivity. Any
                        // other ordinal is always refused.
                        switch (deviceSession.getDeviceType().ordinal()) {
                            case 0:
                            case 1:
                                Activity activity = deviceSession.context.getCurrentActivity();
                                if (activity != null && (activity instanceof BaseBleActivity)) {
                                    // This break leaves only the inner switch, so a matching
                                    // activity continues to the address check after it.
                                    break;
                                } else {
                                    deviceSession.reconnectDevice = null;
                                    deviceSession.reconnecting = false;
                                    deviceSession.onReconnectRejected();
                                    return;
                                }
                            case 2:
                                Activity nanoActivity = deviceSession.context.getCurrentActivity();
                                if (nanoActivity != null && (nanoActivity instanceof NanoBaseActivity)) {
                                    break;
                                } else {
                                    deviceSession.reconnectDevice = null;
                                    deviceSession.reconnecting = false;
                                    deviceSession.onReconnectRejected();
                                    return;
                                }
                            case 3:
                                Activity nano2Activity = deviceSession.context.getCurrentActivity();
                                // Fully qualified because a different class with the same simple
                                // name is imported for ordinals 0 and 1.
                                if (nano2Activity != null && (nano2Activity instanceof app.nano2.ui.BaseBleActivity)) {
                                    break;
                                } else {
                                    deviceSession.reconnectDevice = null;
                                    deviceSession.reconnecting = false;
                                    deviceSession.onReconnectRejected();
                                    return;
                                }
                            default:
                                deviceSession.reconnectDevice = null;
                                deviceSession.reconnecting = false;
                                deviceSession.onReconnectRejected();
                                return;
                        }
                        BluetoothDevice bluetoothDevice = deviceSession.reconnectDevice;
                        Intrinsics.checkNotNull(bluetoothDevice);
                        String address = bluetoothDevice.getAddress();
                        // For MINI_X2 and MINI_SLIDER, the stored custom id for the device's
                        // hardware address replaces the raw address. That id is used both in the
                        // comparison and in the registration below.
                        if (deviceSession.getDeviceType() == DeviceType.MINI_X2 || deviceSession.getDeviceType() == DeviceType.MINI_SLIDER) {
                            PreferenceWrapper instance = PreferenceWrapper.getInstance();
                            BluetoothDevice miniDevice = deviceSession.reconnectDevice;
                            Intrinsics.checkNotNull(miniDevice);
                            address = instance.getMiniCustomId(miniDevice.getAddress());
                        }
                        // The remembered value is stored under the device type's enum name. Only
                        // an exact match lets the reconnect continue.
                        String lastValue = PreferenceWrapper.getInstance().getLastValue(deviceSession.getDeviceType().name());
                        if (lastValue != null && lastValue.equals(address)) {
                            DeviceReporterHolder.get();
                            // On a match, a CallbackHandler with code 1 for this session is
                            // registered under the address. reconnecting is left true here.
                            DeviceReporter.register(address, new CallbackHandler(1, deviceSession));
                            return;
                        }
                        deviceSession.reconnectDevice = null;
                        deviceSession.reconnecting = false;
                        deviceSession.onReconnectRejected();
                        return;
                    }
                    return;
                }
                deviceSession.onReconnectRejected();
                return;
            case 4:
                Nano2BleManager nano2BleManager = (Nano2BleManager) this.target;
                Nano2RW nano2RW = Nano2RW.Read;
                // Builds a Read command for DeviceInfo_00 with a null third argument, and sends it
                // with a null second argument.
                nano2BleManager.sendCommand(nano2BleManager.buildCommand(nano2RW, Nano2Cmd.DeviceInfo_00, null), null);
                return;
            case 5:
                NanoSensitivityActivity nanoSensitivityActivity = (NanoSensitivityActivity) this.target;
                // Repeats the adjust call only while fewer than three have been sent and both
                // values are still 0, so the values sent are always 0 and 0. With tickCount 0, 1
                // and 2 it sends and counts up. On the next tick, at 3, the timer is cancelled and
                // set to null.
                if (nanoSensitivityActivity.tickCount < 3 && nanoSensitivityActivity.panValue == 0 && nanoSensitivityActivity.slideValue == 0) {
                    nanoSensitivityActivity.getBleManager().sendAdjustPosition(nanoSensitivityActivity.panValue, nanoSensitivityActivity.slideValue);
                    nanoSensitivityActivity.tickCount++;
                    return;
                }
                Timer timer = nanoSensitivityActivity.timer;
                if (timer != null) {
                    timer.cancel();
                    nanoSensitivityActivity.timer = null;
                    return;
                }
                return;
            case 6:
                ((Runnable) this.target).run();
                return;
            case 7:
                VideoControlPopup videoControlPopup = (VideoControlPopup) this.target;
                // The counter is raised on the Timer thread before ControlRefreshTask code 1 is
                // queued on the UI thread.
                videoControlPopup.blinkTick++;
                videoControlPopup.context.runOnUiThread(new ControlRefreshTask(videoControlPopup, 1));
                return;
            case 8:
                Nano2TrackActivity nano2TrackActivity = (Nano2TrackActivity) this.target;
                // Each tick advances fallbackCount by one. Counts 1 to 3 work the same way and
                // differ only in the TrackRunnable code they post (3, 4 or 5). Count 4 always sets
                // the count back to 0, so within this task the ticks cycle through 1, 2, 3, 4.
                nano2TrackActivity.fallbackCount++;
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = currentTimeMillis - nano2TrackActivity.lastCommandTime;
                long delay = nano2TrackActivity.checkIntervalMs;
                int fallbackCount = nano2TrackActivity.fallbackCount;
                long postDelay = 0;
                if (fallbackCount == 1) {
                    // Reschedules only if no command has been sent yet (lastCommandTime is 0) or
                    // the run state is Stop. The wait is whatever is left of checkIntervalMs since
                    // the last command. For example, with an interval of 500 and 200 ms elapsed,
                    // the runnable is posted after 300 ms; with 700 ms elapsed, it runs at once.
                    // When lastCommandTime is 0, elapsed is the full current epoch time, so the
                    // delay becomes 0.
                    if (nano2TrackActivity.lastCommandTime == 0 || nano2TrackActivity.runState == Nano2RunState.Stop) {
                        if (elapsed >= delay) {
                            delay = 0;
                        } else {
                            delay -= elapsed;
                        }
                        // Clears every pending callback and message on mainHandler2, not only
                        // earlier TrackRunnables.
                        nano2TrackActivity.mainHandler2.removeCallbacksAndMessages(null);
                        Handler handler = nano2TrackActivity.mainHandler2;
                        TrackRunnable trackRunnable = new TrackRunnable(nano2TrackActivity, 3);
                        if (delay >= 0) {
                            postDelay = delay;
                        }
                        handler.postDelayed(trackRunnable, postDelay);
                        return;
                    }
                    return;
                } else if (fallbackCount == 2) {
                    if (nano2TrackActivity.lastCommandTime == 0 || nano2TrackActivity.runState == Nano2RunState.Stop) {
                        if (elapsed >= delay) {
                            delay = 0;
                        } else {
                            delay -= elapsed;
                        }
                        nano2TrackActivity.mainHandler2.removeCallbacksAndMessages(null);
                        Handler handler = nano2TrackActivity.mainHandler2;
                        TrackRunnable trackRunnable = new TrackRunnable(nano2TrackActivity, 4);
                        if (delay >= 0) {
                            postDelay = delay;
                        }
                        handler.postDelayed(trackRunnable, postDelay);
                        return;
                    }
                    return;
                } else if (fallbackCount == 3) {
                    if (nano2TrackActivity.lastCommandTime == 0 || nano2TrackActivity.runState == Nano2RunState.Stop) {
                        if (elapsed >= delay) {
                            delay = 0;
                        } else {
                            delay -= elapsed;
                        }
                        nano2TrackActivity.mainHandler2.removeCallbacksAndMessages(null);
                        Handler handler = nano2TrackActivity.mainHandler2;
                        TrackRunnable trackRunnable = new TrackRunnable(nano2TrackActivity, 5);
                        if (delay >= 0) {
                            postDelay = delay;
                        }
                        handler.postDelayed(trackRunnable, postDelay);
                        return;
                    }
                    return;
                } else if (fallbackCount == 4) {
                    // Targets are zeroed and throttleSend(false) is called only when more than
                    // 1000 ms have passed since the last command and the view is either still
                    // Tracking or last tracked under 2000 ms ago. For example, 1500 ms elapsed, no
                    // tracking and last tracking 2500 ms ago only resets the count.
                    if (elapsed <= 1000 || (((TrackingView) nano2TrackActivity.getBinding().trackingView).getTrackingStatus() != TrackingStatus.Tracking && currentTimeMillis - ((TrackingView) nano2TrackActivity.getBinding().trackingView).getLastTrackingTime() >= 2000)) {
                        nano2TrackActivity.fallbackCount = 0;
                        return;
                    }
                    nano2TrackActivity.targetX = 0;
                    nano2TrackActivity.targetY = 0;
                    nano2TrackActivity.throttleSend(false);
                    nano2TrackActivity.fallbackCount = 0;
                    return;
                } else {
                    return;
                }
            case 9:
                TrackingView trackingView = (TrackingView) this.target;
                // Each tick moves frameIndex up by one. Once it passes frameLimit + 25, it
                // restarts at -50 and sizeFlags goes up by one. When sizeFlags reaches 5, the
                // timer is cancelled, but this tick's refresh is still posted.
                int frameIndex = trackingView.frameIndex + 1;
                trackingView.frameIndex = frameIndex;
                if (frameIndex > trackingView.frameLimit + 25) {
                    trackingView.frameIndex = -50;
                    trackingView.sizeFlags++;
                }
                if (trackingView.sizeFlags >= 5) {
                    trackingView.cancelTimer();
                }
                trackingView.mainHandler.post(new TrackingViewTask(trackingView, 1));
                return;
            case 10:
                // Acts once more than 200 ms have passed since lastMoveTime. The task it posts
                // receives this DelayedUiTask, not the view.
                if (System.currentTimeMillis() - ((HandleView) this.target).lastMoveTime > 200) {
                    ((HandleView) this.target).handler.post(new ViewActionTask(0, this));
                    return;
                }
                return;
            case 11:
                // Only refreshes lastReleaseTime, and only when it is more than 200 ms old. No
                // other state changes.
                if (System.currentTimeMillis() - ((JoystickSlider) this.target).lastReleaseTime > 200) {
                    ((JoystickSlider) this.target).lastReleaseTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 12:
                // Posts JoystickTask code 1 once the hold has lasted at least repeatDelay
                // milliseconds.
                if (System.currentTimeMillis() - ((JoystickView) this.target).holdStartTime >= ((JoystickView) this.target).repeatDelay) {
                    ((JoystickView) this.target).handler.post(new JoystickTask((JoystickView) this.target, 1));
                    return;
                }
                return;
            default:
                // Sends lastSentValue when more than intervalMillis have passed since lastSendTime
                // and a listener is set. lastSendTime is not updated here. The listener is cast to
                // MultiListener, so any other ValueListener type throws ClassCastException.
                if (System.currentTimeMillis() - ((ZoomJoystickView) this.target).lastSendTime > ((ZoomJoystickView) this.target).intervalMillis) {
                    ValueListener valueListener = ((ZoomJoystickView) this.target).zoomListener;
                    if (valueListener != null) {
                        ZoomJoystickView zoomJoystickView = (ZoomJoystickView) this.target;
                        ((MultiListener) valueListener).sendJoystickValue(zoomJoystickView.lastSentValue);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
