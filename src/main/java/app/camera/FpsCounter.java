/*
 * Call measure once per drawn frame; text is updated every 20 frames.
 */
package app.camera;

import android.graphics.Color;
import android.graphics.Paint;

import java.text.DecimalFormat;

/** Measures the preview frame rate over every 20 frames and keeps a text to draw on the preview. */
public final class FpsCounter {
    private static final int STEP = 20;
    private static final DecimalFormat FPS_FORMAT = new DecimalFormat("0.00");

    public String text = "";
    public final Paint paint = new Paint();
    private int frames;
    private long lastTime;
    private int width;
    private int height;

    public FpsCounter() {
        paint.setColor(Color.BLUE);
        paint.setTextSize(20);
    }

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void measure() {
        long now = System.nanoTime();
        // The first call only starts the clock, so no rate exists until 20 more frames have
        // passed.
        if (lastTime == 0) {
            lastTime = now;
            return;
        }
        frames++;
        if (frames % STEP == 0) {
            // 20 frames over 500,000,000 ns gives 40.00 FPS; lastTime is then reset to start the
            // next window.
            double fps = STEP * 1e9 / (now - lastTime);
            lastTime = now;
            // With a resolution set, text reads like 40.00 FPS@1920x1080; otherwise it shows just
            // the rate.
            text = width != 0 && height != 0 ? FPS_FORMAT.format(fps) + " FPS@" + width + "x" + height : FPS_FORMAT.format(fps) + " FPS";
        }
    }
}
