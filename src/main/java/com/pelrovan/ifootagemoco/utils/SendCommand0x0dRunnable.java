/*
 * Sends one of five deferred motion commands, chosen by the mode given at construction. Modes 0
 * and 1 and the default send with first argument 4, and modes 2 and 3 send with 2. Each mode
 * checks BaseController's single-device flags. In a single-device mode it sends a throttled 0x0d
 * packet to that one device. Otherwise it sends 0A commands carrying the controller's reverse,
 * time and smoothness, plus zoom for X2.
 */
package com.pelrovan.ifootagemoco.utils;

import controller.BaseController;
import app.nano.ble.BleManager;

public final class SendCommand0x0dRunnable implements Runnable {
    public final int mode;
    public final MiniBleController controller;
    /**
     * Fixed at construction, so however late run executes, every packet it sends carries this same
     * value.
     */
    public final long timestamp;

    public SendCommand0x0dRunnable(MiniBleController controller, long timestamp, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 covers both devices: the slider-only check wins over X2-only, and with
            // neither flag set the slider and the X2 both get 0A commands with the same time.
            case 0: {
                MiniBleController miniBleController = this.controller;
                long time = this.timestamp;
                if (BaseController.isSliderOnly()) {
                    BleManager slideDevice = miniBleController.getSliderDevice();
                    // The first-argument-4 single-device packet sends zeros for the three middle
                    // values; its last argument is 1 for the slider and 2 in the X2 packets.
                    byte[] command = SharkMiniUtils.send0x0d(4, 3, 0, 0, 0, time, 1);
                    slideDevice.sendThrottledCommand(command);
                    return;
                }
                if (BaseController.isX2Only()) {
                    BleManager headDevice = miniBleController.getX2Device();
                    byte[] command = SharkMiniUtils.send0x0d(4, 3, 0, 0, 0, time, 2);
                    headDevice.sendThrottledCommand(command);
                    return;
                }
                miniBleController.getSliderDevice().sendCommand0AMode1(4, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, time);
                miniBleController.getX2Device().sendCommand0AX2(4, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, miniBleController.zoom, time);
                return;
            }
            // Mode 1 targets only the X2 head and has no slider-only check, so outside X2-only
            // mode it sends the 0A X2 command.
            case 1: {
                MiniBleController miniBleController = this.controller;
                long time = this.timestamp;
                if (BaseController.isX2Only()) {
                    BleManager headDevice = miniBleController.getX2Device();
                    byte[] command = SharkMiniUtils.send0x0d(4, 3, 0, 0, 0, time, 2);
                    headDevice.sendThrottledCommand(command);
                    return;
                }
                miniBleController.getX2Device().sendCommand0AX2(4, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, miniBleController.zoom, time);
                return;
            }
            // Mode 2 is the slider counterpart of mode 3. Unlike the first-argument-4 packets, its
            // 0x0d packet carries the controller's reverse, time and smoothness instead of zeros.
            case 2: {
                MiniBleController miniBleController = this.controller;
                long time = this.timestamp;
                if (BaseController.isSliderOnly()) {
                    BleManager slideDevice = miniBleController.getSliderDevice();
                    byte[] command = SharkMiniUtils.send0x0d(2, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, time, 1);
                    slideDevice.sendThrottledCommand(command);
                    return;
                }
                miniBleController.getSliderDevice().sendCommand0AMode1(2, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, time);
                return;
            }
            // Mode 3 is mode 2 for the X2 head, with zoom added on the 0A path.
            case 3: {
                MiniBleController miniBleController = this.controller;
                long time = this.timestamp;
                if (BaseController.isX2Only()) {
                    BleManager headDevice = miniBleController.getX2Device();
                    byte[] command = SharkMiniUtils.send0x0d(2, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, time, 2);
                    headDevice.sendThrottledCommand(command);
                    return;
                }
                miniBleController.getX2Device().sendCommand0AX2(2, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, miniBleController.zoom, time);
                return;
            }
            // Any mode other than 0 to 3 lands here. It follows mode 0's slider path without the
            // X2-only check, so outside slider-only mode only the slider gets a 0A command.
            default: {
                MiniBleController miniBleController = this.controller;
                long time = this.timestamp;
                if (BaseController.isSliderOnly()) {
                    BleManager slideDevice = miniBleController.getSliderDevice();
                    byte[] command = SharkMiniUtils.send0x0d(4, 3, 0, 0, 0, time, 1);
                    slideDevice.sendThrottledCommand(command);
                    return;
                }
                miniBleController.getSliderDevice().sendCommand0AMode1(4, 3, miniBleController.reverse, miniBleController.time, miniBleController.smoothness, time);
                return;
            }
        }
    }
}
