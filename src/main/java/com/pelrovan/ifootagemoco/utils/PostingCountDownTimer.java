package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;
import android.os.Handler;

import controller.BaseController;

/**
 * Posts the runnable to the controller's handler every 100 ms until time runs out.
 */
public final class PostingCountDownTimer extends CountDownTimer {

    public final BaseController controller;
    public final Runnable runnable;

    public PostingCountDownTimer(BaseController baseController, long millisInFuture, Runnable runnable) {
        super(millisInFuture, 100L);
        this.controller = baseController;
        this.runnable = runnable;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        BaseController baseController = this.controller;
        if (((PostingCountDownTimer) baseController.primaryTimer) == this) {
            baseController.primaryTimer = null;
        }
        if (((PostingCountDownTimer) baseController.secondaryTimer) == this) {
            baseController.secondaryTimer = null;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        Runnable task;
        Handler handler = (Handler) this.controller.handler;
        // Skips the tick when the handler or runnable is null.
        if (handler == null || (task = this.runnable) == null) {
            return;
        }
        handler.post(task);
    }
}
