/*
 * Posts a task to the controller's handler every 100 ms until the countdown ends. At the end it
 * clears whichever of the controller's timer or commandTimer fields still points at this instance.
 * The identity check keeps a newer timer stored in that field from being dropped when an older one
 * finishes. If the handler or the runnable is null, ticks post nothing.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;
import android.os.Handler;


public final class PostingCountDownTimer extends CountDownTimer {

    public final MiniBleController controller;
    public final Runnable runnable;

    public PostingCountDownTimer(MiniBleController baseController, long millisInFuture, Runnable runnable) {
        super(millisInFuture, 100L);
        this.controller = baseController;
        this.runnable = runnable;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        MiniBleController baseController = this.controller;
        if (((PostingCountDownTimer) baseController.timer) == this) {
            baseController.timer = null;
        }
        if (((PostingCountDownTimer) baseController.commandTimer) == this) {
            baseController.commandTimer = null;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Runnable task;
        Handler handler = (Handler) this.controller.handler;
        if (handler == null || (task = this.runnable) == null) {
            return;
        }
        handler.post(task);
    }
}
