package com.pelrovan.ifootagemoco.utils;

import device.MiniBleDevice;

/**
 * Mode 0 moves the slide to position and any other mode moves the head, both with type 2 and the
 * controller's current speed and acceleration.
 */
public final class SendPositionRunnable implements Runnable {
    public final int mode;
    public final MiniBleController controller;
    public final int position;
    public final long timestamp;

    public SendPositionRunnable(MiniBleController controller, int position, long timestamp, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.position = position;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MiniBleController miniBleController = this.controller;
                MiniBleDevice slideDevice = miniBleController.getSlideDevice();
                int speed = miniBleController.speed;
                int acceleration = miniBleController.acceleration;
                slideDevice.sendMotion(2, 3, this.position, speed, acceleration, this.timestamp);
                break;
            }
            default: {
                MiniBleController miniBleController = this.controller;
                MiniBleDevice headDevice = miniBleController.getHeadDevice();
                int speed = miniBleController.speed;
                int acceleration = miniBleController.acceleration;
                int headAcceleration = miniBleController.headAcceleration;
                headDevice.sendHeadMotion(2, 3, this.position, speed, acceleration, headAcceleration, this.timestamp);
                break;
            }
        }
    }
}
