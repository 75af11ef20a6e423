/*
 * Draws a thin, round-capped progress bar along the top of the view, a black track with a red
 * fill, and centres the percentage text below it; setProgress stores an integer percentage and
 * redraws only when it changes.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

public class UpdataProgress extends View {

    private Paint progressPaint, backPaint, textPaint;
    /**
     * Stroke thickness from dp_5, also used as the side inset and to place the bar and text
     * vertically.
     */
    private float width;

    private int viewWidth, viewHeight;
    private int progress;

    public UpdataProgress(Context context) {
        super(context);
        init();
    }

    public UpdataProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdataProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

    }

    private void init() {
        width = getResources().getDimension(R.dimen.dp_5);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.color_a91433));
        progressPaint.setStrokeWidth(width);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(getResources().getColor(R.color.black));
        backPaint.setStrokeWidth(width);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
        textPaint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // At y=width/2 the stroke covers exactly 0..width from the top edge; the inset of width on
        // each side leaves room for the round caps.
        canvas.drawLine(width, width / 2, viewWidth - width, width / 2, backPaint);
        // Fill end: usable length divided by 100, times progress, plus the inset, in float because
        // width is float. Example: viewWidth 210, width 5, progress 40 gives (210−10)/100·40+5 =
        // 85.
        canvas.drawLine(width, width / 2, (viewWidth - width * 2) / 100 * progress + width, width / 2, progressPaint);

        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // Baseline sits 10 px plus twice the stroke width below the top, centred horizontally by
        // the measured text width.
        canvas.drawText(text, viewWidth/2 - textWidth/2, 10 + width*2, textPaint);
    }

    public void setProgress(int progress){
        // Skipping equal values avoids needless redraws on repeated updates.
        if (this.progress != progress){
            this.progress = progress;
            invalidate();
        }
    }





}
