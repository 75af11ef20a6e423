/*
 * Draws a full grey ring, then a white arc whose sweep is progress over max, starting at the top.
 * setProgress and setMax only store the value and invalidate, so onDraw recomputes the sweep on
 * each draw. Both paints share a 4 dp stroke that is set once in the constructor.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress bar of the export dialog (ui/dialog/ExportImgsDialog): a grey ring with an arc
 * of progress/max, drawn clockwise from the top.
 */
public class CircleProgressBar extends View {
    /**
     * Stored without clamping; onDraw clamps it to 0..max only when drawing.
     */
    private int progress;
    private int max = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the ring's outer edge lies on the view bounds instead of
        // being clipped.
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        // A 360 degree sweep draws the whole circle, so the start angle here does not matter.
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // A zero or negative max skips the arc, which also keeps the division below from dividing
        // by zero.
        if (max > 0) {
            // Progress is clamped to 0..max first: 25 of 100 gives 90 degrees, and 150 of 100
            // gives a full 360.
            float sweep = 360f * Math.min(Math.max(progress, 0), max) / max;
            // In Canvas angles -90 is the top, and a positive sweep runs clockwise.
            canvas.drawArc(bounds, -90, sweep, false, progressPaint);
        }
    }
}
