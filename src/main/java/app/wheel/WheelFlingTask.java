/*
 * Moves a WheelView step by step after a fling, run repeatedly by the scheduler that
 * GestureListener sets up. It tells the wheel's handler to redraw (message 1000) after each step,
 * and to smooth-scroll into place (message 2000) once the speed has died down.
 */
package app.wheel;

import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    /**
     * Current speed; it starts at a sentinel until the first run replaces it with the fling
     * velocity.
     */
    public float velocity;
    public final float initialVelocity;
    public final WheelView wheel;

    public WheelFlingTask(WheelView wheel, float initialVelocity) {
        this.wheel = wheel;
        this.initialVelocity = initialVelocity;
        this.velocity = 2.1474836E9f;
    }

    @Override
    public final void run() {
        // first tick: take the fling velocity, limited to +/-2000
        if (this.velocity == 2.1474836E9f) {
            float initial = this.initialVelocity;
            if (Math.abs(initial) > 2000.0f) {
                if (initial > 0.0f) {
                    this.velocity = 2000.0f;
                } else {
                    this.velocity = -2000.0f;
                }
            } else {
                this.velocity = initial;
            }
        }
        if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
            this.wheel.cancelFuture();
            this.wheel.handler.sendEmptyMessage(2000);
            return;
        }
        // The step in pixels is velocity / 100, truncated; a velocity of 1500 moves 15 px, and
        // scrolling up subtracts from totalScrollY.
        int offset = (int) (((this.velocity * 10.0f) / 1000.0f) * 1.0f);
        WheelView wheelView = this.wheel;
        wheelView.totalScrollY -= offset;
        // without looping, bounce back at the first and last item
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            WheelView wheel = this.wheel;
            // The bounds keep the wheel between the first and last item relative to initPosition;
            // with initPosition 2, itemHeight 50 and 10 items, the range is -100 to 350.
            int minOffset = (int) ((-wheel.initPosition) * itemHeight);
            if (wheel.totalScrollY <= minOffset) {
                // On hitting a bound, speed becomes 40; the decay below drops it to 20, so the
                // next run stops the fling and message 2000 settles the wheel.
                this.velocity = 40.0f;
                wheel.totalScrollY = minOffset;
            } else {
                int maxOffset = (int) ((wheel.items.size() - 1 - this.wheel.initPosition) * itemHeight);
                WheelView wheel2 = this.wheel;
                if (wheel2.totalScrollY >= maxOffset) {
                    wheel2.totalScrollY = maxOffset;
                    this.velocity = -40.0f;
                }
            }
        }
        // Speed moves 20 toward zero on each run, so a fling clamped at 2000 lasts about 99 runs,
        // roughly 1.5 s at a 15 ms period.
        if (this.velocity < 0.0f) {
            this.velocity = (this.velocity + 20.0f);
        } else {
            this.velocity = (this.velocity - 20.0f);
        }
        this.wheel.handler.sendEmptyMessage(1000);
    }
}
