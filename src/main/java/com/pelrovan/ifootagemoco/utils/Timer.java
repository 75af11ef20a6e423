/*
 * A CountDownTimer that passes every tick and the finish to one listener, together with an
 * optional attached object, and keeps an isStart flag for whether it is counting.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;

public class Timer extends CountDownTimer {

    private OnTimerListener mOnTimerListener;
    private boolean isStart = false;
    public Object mObject;

    public Timer(long millisInFuture, long countDownInterval,OnTimerListener mOnTimerListener) {
        super(millisInFuture, countDownInterval);
        this.mOnTimerListener = mOnTimerListener;
    }
    public Timer(long millisInFuture, long countDownInterval,Object object, OnTimerListener mOnTimerListener) {
        super(millisInFuture, countDownInterval);
        this.mOnTimerListener = mOnTimerListener;
        this.mObject = object;
    }
    /**
     * Sets the flag before starting; a plain start() leaves it false until the first tick.
     */
    public void startTime() {
        this.isStart = true;
        start();
    }
    public void stopTime(){
        this.isStart = false;
        cancel();
    }
    public boolean isStart(){
        return this.isStart;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        this.isStart = true;
        mOnTimerListener.onCountDown(millisUntilFinished, false,mObject);
    }

    @Override
    public void onFinish() {
        this.isStart = false;
        // On finish, the time argument is the current wall-clock time rather than the remaining
        // milliseconds, and isFinish is true.
        mOnTimerListener.onCountDown(System.currentTimeMillis(), true,mObject);
    }

    public interface OnTimerListener {
        void onCountDown(long time, boolean isFinish,Object object);
    }
}
