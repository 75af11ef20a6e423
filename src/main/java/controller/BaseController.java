/*
 * Gives Mini screens a main-thread Handler and the slider and X2 BLE managers from AppContainer.
 * The static checks read only each manager's connection state.
 */
package controller;

import android.os.Handler;
import android.os.Looper;

import app.media.internal.AppContainer;
import app.nano.ble.BleManager;

/**
 * Sends Mini commands from the UI. A command given to send runs the given number of times, 50 ms
 * apart, so that a stop or a reset still arrives when one BLE write is lost; joystick moves are
 * sent once.
 */
public class BaseController {
    public static final long REPEAT_INTERVAL_MS = 50L;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public void send(int times, Runnable command) {
        // With times 3 the same command is posted at 0, 50 and 100 ms; with times 0 or less
        // nothing is posted. The Handler uses the main looper, so every repeat runs on the UI
        // thread.
        for (int i = 0; i < times; i++) {
            handler.postDelayed(command, i * REPEAT_INTERVAL_MS);
        }
    }

    public BleManager getSliderDevice() {
        return AppContainer.getInstance().getSliderBleManager();
    }

    public BleManager getX2Device() {
        return AppContainer.getInstance().getX2BleManager();
    }

    /** The slider takes no part in a run when it is not connected. */
    public static boolean isSliderIdle() {
        return !AppContainer.getInstance().getSliderBleManager().isConnected();
    }

    public static boolean isX2Idle() {
        return !AppContainer.getInstance().getX2BleManager().isConnected();
    }

    public static boolean isSliderOnly() {
        // True when the slider is connected and the X2 is not; isX2Only is the mirror case. Both
        // are false when both devices are connected or neither is.
        return !isSliderIdle() && isX2Idle();
    }

    public static boolean isX2Only() {
        return isSliderIdle() && !isX2Idle();
    }
}
