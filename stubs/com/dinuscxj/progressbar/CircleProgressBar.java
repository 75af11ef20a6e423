// Stand-in for dinuscxj's CircleProgressBar (not served on Maven Central): a ProgressBar, as the library's is, drawn
// as a ring filled clockwise from the top by progress out of 100.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {

    private static final int MAX = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
        // Stroke width and colors are fixed here; the library takes them from layout attributes.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    @Override
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        super.setProgress(this.progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = backgroundPaint.getStrokeWidth() / 2;
        ring.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(ring, 0, 360, false, backgroundPaint);
        // The sweep is always out of 100, whatever setMax sets, unlike the library's bar.
        canvas.drawArc(ring, -90, 360f * progress / MAX, false, progressPaint);
    }
}
