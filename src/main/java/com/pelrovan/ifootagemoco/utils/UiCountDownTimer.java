/*
 * Sends each CountDownTimer tick and finish to one UI target chosen by type, and casts target to
 * match, so a mismatched target throws ClassCastException on the first call. A callback runs on
 * every tick and at finish, and a listener gets false on each tick and true at the end. The two
 * stitching screens advance an elapsed-seconds counter and show it against their total. The
 * blinking-text mode toggles an icon each tick and leaves it visible at the end.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingPanoramicActivity;
import com.pelrovan.ifootagemoco.widget.DrawableText;

import app.base.BaseActivity;

public final class UiCountDownTimer extends CountDownTimer {
    // Selects what the target is: 0 callback, 1 listener, 2 grid activity, 3 panoramic activity, else blinking text.
    public final int type;
    public final Object target;

    /**
     * countDownInterval sets the tick rate for every type, including the blink speed in the
     * default mode.
     */
    public UiCountDownTimer(long millisInFuture, long countDownInterval, Object target, int type) {
        super(millisInFuture, countDownInterval);
        this.type = type;
        this.target = target;
    }

    private void finishNoOp() {
    }

    private void tickNoOp() {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.type) {
            case 0:
                ((Callback2) this.target).invoke();
                return;
            case 1:
                System.currentTimeMillis();
                ((CountdownListener) this.target).onCountdown(true);
                return;
            case 2:
            // The stitching screens do nothing at finish, so their counter keeps its last value.
            case 3:
                return;
            // Clears the counting flag and forces the icon visible so the blink never ends on a
            // hidden icon.
            default:
                ((DrawableText) this.target).setCountingDown(false);
                ((DrawableText) this.target).getImageView().setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.type) {
            case 0:
                ((Callback2) this.target).invoke();
                return;
            case 1:
                ((CountdownListener) this.target).onCountdown(false);
                return;
            case 2: {
                StitchingGridActivity gridActivity = (StitchingGridActivity) this.target;
                try {
                    // Each tick adds one second, which matches real time only with the 1000 ms
                    // interval that the BaseActivity constructor sets; the count advances even if
                    // the text update below throws.
                    int elapsed = gridActivity.elapsed + 1;
                    gridActivity.elapsed = elapsed;
                    // Example: elapsed 75 gives 01:15 and a total of 600 gives 10:00, so the text
                    // reads 01:15/10:00; minutes above 99 print with more digits, so 6000 gives
                    // 100:00.
                    int elapsedMinutes = elapsed / 60;
                    int elapsedSecondsPart = elapsed % 60;
                    String elapsedText = (elapsedMinutes < 10 ? "0" + elapsedMinutes : String.valueOf(elapsedMinutes)) + ":"
                            + (elapsedSecondsPart < 10 ? "0" + elapsedSecondsPart : String.valueOf(elapsedSecondsPart));
                    int total = gridActivity.totalDuration;
                    int totalMinutes = total / 60;
                    int totalSecondsPart = total % 60;
                    String totalText = (totalMinutes < 10 ? "0" + totalMinutes : String.valueOf(totalMinutes)) + ":"
                            + (totalSecondsPart < 10 ? "0" + totalSecondsPart : String.valueOf(totalSecondsPart));
                    ((TextView) gridActivity.getBinding().timeText).setText(elapsedText + "/" + totalText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                StitchingPanoramicActivity panoramicActivity = (StitchingPanoramicActivity) this.target;
                // Incremented outside the try, so the count advances even when the text update
                // throws.
                panoramicActivity.elapsed++;
                try {
                    ((TextView) panoramicActivity.getBinding().timeText).setText(
                            StitchingPanoramicActivity.formatTime(panoramicActivity.elapsed) + "/"
                                    + StitchingPanoramicActivity.formatTime(panoramicActivity.totalSeconds));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                DrawableText drawableText = (DrawableText) this.target;
                // Once the counting flag is cleared, the next tick stops the blink and leaves the
                // icon as it is; otherwise each tick flips the icon, so a 500 ms interval gives
                // one full blink per second.
                if (!drawableText.isCountingDown()) {
                    drawableText.stopBlink();
                    return;
                } else if (drawableText.getImageView().getVisibility() != View.VISIBLE) {
                    ((DrawableText) this.target).getImageView().setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((DrawableText) this.target).getImageView().setVisibility(View.INVISIBLE);
                    return;
                }
            }
        }
    }

    /**
     * Fixed 1000 ms interval, so each tick is one second for types 2 and 3; the host must be the
     * activity class that the given type expects.
     */
    public UiCountDownTimer(BaseActivity timerHost, long millisInFuture, int type) {
        super(millisInFuture, 1000L);
        this.type = type;
        this.target = timerHost;
    }

    /**
     * Always type 4, which falls to the default blinking branch; the interval sets how often the
     * icon flips.
     */
    public UiCountDownTimer(DrawableText drawableText, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.type = 4;
        this.target = drawableText;
    }
}
