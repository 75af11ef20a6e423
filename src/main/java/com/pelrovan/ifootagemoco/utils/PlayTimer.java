/*
 * Wraps CountDownTimer so that one listener hears each tick as false and the end as true.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;

/**
 * 倒计时，每次tick和结束时回调监听
 */
public class PlayTimer extends CountDownTimer {

    public interface OnTimerListener{
        void onTimer(boolean isFinish);
    }

    /**
     * Called on every tick and on finish without a null check, so the constructor must receive a
     * non-null listener.
     */
    private OnTimerListener mOnTimerListener;


    public PlayTimer(long millisInFuture, long countDownInterval, OnTimerListener timerListener) {
        //millisInFuture 倒计时的总数；countDownInterval 倒计时的间隔
        super(millisInFuture, countDownInterval);
        mOnTimerListener=timerListener;
    }

    @Override
    public void onTick(long l) {
        mOnTimerListener.onTimer(false);
    }

    @Override
    public void onFinish() {
        mOnTimerListener.onTimer(true);
    }
}
