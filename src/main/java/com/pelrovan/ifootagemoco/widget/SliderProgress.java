/*
 * Draws a horizontal slider progress line: a full-width track with round caps, and a progress
 * stroke over it from the left inset to progressX. onSizeChanged sets the size, sets the inset to
 * half the height and resets progress to empty. setProgressPercent maps 0–100 onto the inset span.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SliderProgress extends View {
    public Paint progressPaint;
    public Paint trackPaint;
    public Paint fillPaint;

    public float strokeWidth;
    public int viewHeight;
    public int viewWidth;
    public float padding;
    public float progressX;

    public SliderProgress(Context context) {
        super(context);
        initPaints();
    }

    public SliderProgress(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SliderProgress(Context context,
                          AttributeSet attrs, int style) {
        super(context, attrs, style);
        initPaints();
    }

    public final void initPaints() {
        // The track and the progress stroke share this dimension-resource stroke width.
        this.strokeWidth = getResources().getDimension(2131165358);
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(getResources().getColor(2131100519));
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.progressPaint.setColor(getResources().getColor(2131100482));
        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint.setColor(getResources().getColor(2131100546));
    }

    public final void setProgressPercent(int percent) {
        // Maps the percent onto the span between the insets. For example, width 200 and padding 10
        // give 180 / 100 * 50 + 10 = 100 for 50%.
        this.progressX = (float) ((((double) (this.viewWidth - (this.padding * 2.0f))) / 100.0d) * ((double) percent)) + this.padding;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawLine(this.padding, this.viewHeight / 2, this.viewWidth - this.padding, this.viewHeight / 2, this.trackPaint);
        canvas.drawLine(this.padding, this.viewHeight / 2, this.progressX, this.viewHeight / 2, this.progressPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // An inset of half the height leaves room for the round caps as long as the stroke is no
        // thicker than the view. A resize puts the progress back at the start, so the percent must
        // be set again after layout.
        this.padding = this.viewHeight / 2;
        this.progressX = this.padding;
        invalidate();
    }
}
