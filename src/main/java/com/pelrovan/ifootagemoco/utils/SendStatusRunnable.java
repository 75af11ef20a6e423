/*
 * Sends the controller's stored start and end points when run. Modes 0 and 1 send the pan and tilt
 * ranges to the head device, with first argument 4 and 7 respectively. Mode 2 and every other mode
 * send the slide range to the slide device, with 7 and 4 respectively. All values, speed included,
 * are read from the controller at run time, not when the runnable is built.
 */
package com.pelrovan.ifootagemoco.utils;

public final class SendStatusRunnable implements Runnable {
    public final int mode;
    public final MiniBleController controller;

    public SendStatusRunnable(MiniBleController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MiniBleController miniBleController = this.controller;
                miniBleController.getHeadDevice().sendHeadPoints(4, 0, 0, miniBleController.panStart, miniBleController.panEnd, miniBleController.tiltStart, miniBleController.tiltEnd, miniBleController.speed);
                break;
            }
            case 1: {
                MiniBleController miniBleController = this.controller;
                miniBleController.getHeadDevice().sendHeadPoints(7, 0, 0, miniBleController.panStart, miniBleController.panEnd, miniBleController.tiltStart, miniBleController.tiltEnd, miniBleController.speed);
                break;
            }
            case 2: {
                MiniBleController miniBleController = this.controller;
                miniBleController.getSlideDevice().sendPoints(7, 0, miniBleController.slideStart, miniBleController.slideEnd, miniBleController.speed);
                break;
            }
            // Every mode other than 0, 1 and 2 ends here and sends the slide points with first
            // argument 4.
            default: {
                MiniBleController miniBleController = this.controller;
                miniBleController.getSlideDevice().sendPoints(4, 0, miniBleController.slideStart, miniBleController.slideEnd, miniBleController.speed);
                break;
            }
        }
    }
}
