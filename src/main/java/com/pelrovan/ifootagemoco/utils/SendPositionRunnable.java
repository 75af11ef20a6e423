/*
 * Sends a deferred 0A command with first arguments 2 and 3 and a fixed position to one device:
 * mode 0 sends to the slider, and any other mode sends to the X2 head. Position and timestamp are
 * fixed at construction, while time, smoothness and zoom are read from the controller when run
 * executes.
 */
package com.pelrovan.ifootagemoco.utils;

import app.nano.ble.BleManager;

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
                BleManager slideDevice = miniBleController.getSliderDevice();
                int speed = miniBleController.time;
                int acceleration = miniBleController.smoothness;
                slideDevice.sendCommand0AMode1(2, 3, this.position, speed, acceleration, this.timestamp);
                break;
            }
            // There is no single-device check here: any nonzero mode, including unexpected values,
            // goes to getX2Device and adds the controller's zoom.
            default: {
                MiniBleController miniBleController = this.controller;
                BleManager headDevice = miniBleController.getX2Device();
                int speed = miniBleController.time;
                int acceleration = miniBleController.smoothness;
                int headAcceleration = miniBleController.zoom;
                headDevice.sendCommand0AX2(2, 3, this.position, speed, acceleration, headAcceleration, this.timestamp);
                break;
            }
        }
    }
}
