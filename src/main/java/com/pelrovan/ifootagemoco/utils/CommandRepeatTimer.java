/*
 * Repeats one command type to the motion devices about once a second for ten seconds, then clears
 * the controller's commandTimer field. Each tick reads BaseController to pick the target (slider
 * only, X2 only, or both) and stamps the command with the current wall-clock time.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;

import controller.BaseController;
import app.nano.ble.BleManager;

public final class CommandRepeatTimer extends CountDownTimer {
    public final MiniBleController controller;
    public final int commandType;

    public CommandRepeatTimer(MiniBleController controller, int commandType) {
        // 10000 ms in total with a 1000 ms interval gives about ten ticks; CountDownTimer's tick
        // timing is approximate.
        super(10000L, 1000L);
        this.controller = controller;
        this.commandType = commandType;
    }

    @Override
    public final void onFinish() {
        MiniBleController miniBleController = this.controller;
        // Cancels and then nulls the controller's commandTimer, so the controller no longer holds
        // the finished timer.
        miniBleController.commandTimer.cancel();
        miniBleController.commandTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long currentTimeMillis = System.currentTimeMillis();
        MiniBleController miniBleController = this.controller;
        // The slider-only check runs first, so if both flags were true only the slider would get
        // the command.
        if (BaseController.isSliderOnly()) {
            BleManager slideDevice = miniBleController.getSliderDevice();
            byte[] command = SharkMiniUtils.send0x0d(0, this.commandType, 0, 0, 0, currentTimeMillis, 1);
            slideDevice.sendThrottledCommand(command);
            return;
        }
        if (BaseController.isX2Only()) {
            BleManager headDevice = miniBleController.getX2Device();
            byte[] command = SharkMiniUtils.send0x0d(0, this.commandType, 0, 0, 0, currentTimeMillis, 2);
            headDevice.sendThrottledCommand(command);
            return;
        }
        // When neither single-device mode is set, both devices get 0A commands with the same
        // timestamp, and only the X2 call also carries zoom.
        BleManager slideDevice = miniBleController.getSliderDevice();
        int speed = miniBleController.time;
        int acceleration = miniBleController.smoothness;
        slideDevice.sendCommand0AMode1(0, this.commandType, 0, speed, acceleration, currentTimeMillis);
        BleManager headDevice = miniBleController.getX2Device();
        int headSpeed = miniBleController.time;
        int headAccelerationBase = miniBleController.smoothness;
        int headAcceleration = miniBleController.zoom;
        headDevice.sendCommand0AX2(0, this.commandType, 0, headSpeed, headAccelerationBase, headAcceleration, currentTimeMillis);
    }
}
