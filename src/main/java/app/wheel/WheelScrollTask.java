/*
 * Scrolls a WheelView a fixed pixel distance in shrinking steps. It asks for a redraw (message
 * 1000) after each step, and sends message 3000 when the distance is used up.
 */
package app.wheel;

import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public final int distance;
    public int remaining;
    public int step;
    public final WheelView wheel;

    public WheelScrollTask(WheelView wheel, int distance) {
        this.wheel = wheel;
        this.distance = distance;
        // Sentinel that makes the first run copy distance into remaining.
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.distance;
        }
        // each tick moves a tenth of the remaining distance, at least one pixel
        int scaled = (int) (this.remaining * 0.1f);
        this.step = scaled;
        // Truncation gives 0 once fewer than 10 px remain, so the step becomes ±1 to keep moving;
        // a distance of 25 goes 2, 2, 2, … then 1 per run.
        if (scaled == 0) {
            int current = this.remaining;
            if (current < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        // Because each step never exceeds what remains, remaining reaches exactly 0 without
        // overshooting.
        if (Math.abs(this.remaining) <= 0) {
            this.wheel.cancelFuture();
            this.wheel.handler.sendEmptyMessage(3000);
            return;
        }
        WheelView wheel = this.wheel;
        wheel.totalScrollY += this.step;
        wheel.handler.sendEmptyMessage(1000);
        this.remaining -= this.step;
    }
}
