package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;

import controller.BaseController;
import device.BleDevice;
import device.MiniBleDevice;

/**
 * Resends commandType once a second for 10 s; the first tick fires right away. Each tick stamps
 * the frame with the current wall-clock time.
 */
public final class CommandRepeatTimer extends CountDownTimer {
    public final MiniBleController controller;
    public final int commandType;

    public CommandRepeatTimer(MiniBleController controller, int commandType) {
        super(10000L, 1000L);
        this.controller = controller;
        this.commandType = commandType;
    }

    @Override
    public final void onFinish() {
        MiniBleController miniBleController = this.controller;
        // Cancelling a timer that has already finished is harmless. Clearing the field lets the
        // controller see that no repeat is running, so this expects repeatTimer to be this timer.
        miniBleController.repeatTimer.cancel();
        miniBleController.repeatTimer = null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long currentTimeMillis = System.currentTimeMillis();
        MiniBleController miniBleController = this.controller;
        if (BaseController.isModeA()) {
            BleDevice slideDevice = miniBleController.getSlideDevice();
            // Type 0 with zero motion values; the mode A and mode B paths mirror
            // SendCommand0x0dRunnable, targeting 1 for the slide and 2 for the head.
            byte[] command = SharkMiniUtils.send0x0d(0, this.commandType, 0, 0, 0, currentTimeMillis, 1);
            slideDevice.write(command);
            return;
        }
        if (BaseController.isModeB()) {
            BleDevice headDevice = miniBleController.getHeadDevice();
            byte[] command = SharkMiniUtils.send0x0d(0, this.commandType, 0, 0, 0, currentTimeMillis, 2);
            headDevice.write(command);
            return;
        }
        MiniBleDevice slideDevice = miniBleController.getSlideDevice();
        int speed = miniBleController.speed;
        int acceleration = miniBleController.acceleration;
        // In dual mode both devices get the same command and timestamp, with position 0 and the
        // controller's current speed and acceleration.
        slideDevice.sendMotion(0, this.commandType, 0, speed, acceleration, currentTimeMillis);
        MiniBleDevice headDevice = miniBleController.getHeadDevice();
        int headSpeed = miniBleController.speed;
        int headAccelerationBase = miniBleController.acceleration;
        int headAcceleration = miniBleController.headAcceleration;
        headDevice.sendHeadMotion(0, this.commandType, 0, headSpeed, headAccelerationBase, headAcceleration, currentTimeMillis);
    }
}
