/*
 * Runs an 800 ms timeout for one outgoing AppToSmallMiniData.Model. The constructor starts a
 * CountDownTimer, and when it finishes, retryTime goes up and the callback receives this event so
 * it can resend or stop. restartTimer cancels the running timer and starts a new one of the same
 * length. destory cancels the timer and drops the reference to it.
 */
package com.pelrovan.ifootagemoco.model;

import android.os.CountDownTimer;
import android.util.Log;

import com.pelrovan.ifootagemoco.ble.AppToSmallMiniData;

public class RetryEvent {
    private CountDownTimer countDownTimer;
    /**
     * Passed to CountDownTimer as both the total length and the tick interval.
     */
    private long overTimeInMs = 800L;
    private int retryTime = 0;

    public int getRetryTime() {
        return retryTime;
    }

    private AppToSmallMiniData.Model object;

    /**
     * Needs countDownTimer to be non-null, which holds from construction until destory is called.
     */
    public void restartTimer() {
        countDownTimer.cancel();

        countDownTimer = new CountDownTimer(overTimeInMs, overTimeInMs) {
            @Override
            public void onTick(long l) {
                Log.i("overTimeInMs", l+"");
            }

            @Override
            public void onFinish() {
                // retryTime counts timer expirations, not calls to restartTimer, so a restart
                // before expiry leaves it unchanged.
                retryTime++;
                if (retryEventCallback != null) {
                    retryEventCallback.retry(RetryEvent.this);
                }

            }
        };
        countDownTimer.start();
    }

    public AppToSmallMiniData.Model getObject() {
        return object;
    }

    private RetryEventCallback retryEventCallback;

    public interface RetryEventCallback {
        public void retry(RetryEvent retryEvent);
    }

    public RetryEvent(AppToSmallMiniData.Model _object, final RetryEventCallback _retryEventCallback) {
        this.object = _object;
        this.retryEventCallback = _retryEventCallback;

        countDownTimer = new CountDownTimer(overTimeInMs, overTimeInMs) {
            @Override
            public void onTick(long l) {
                Log.i("overTimeInMs", l+"");
            }

            @Override
            public void onFinish() {
                retryTime++;
                if (_retryEventCallback != null) {
                    _retryEventCallback.retry(RetryEvent.this);
                }
            }
        };
        countDownTimer.start();
    }

    public void destory() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
