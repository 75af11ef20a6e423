/*
 * Draws a 50-degree track arc along the lower part of an oval, with a red progress arc over it
 * that spans sweepAngle degrees. onSizeChanged derives the oval's radius from the width between
 * the margins, and onDraw uses it. The sweep comes either from setValues, which measures a
 * position against the end points given to setPoint, or from setProgress, which takes a
 * percentage. side picks the end of the track that the progress grows from.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

public class CircleTarget extends View {

    public float strokeWidth;
    public Paint trackPaint;
    public Paint progressPaint;

    public float marginLeft;
    public float marginRight;

    public int arcWidth;
    public int viewHeight;
    /**
     * Set in onSizeChanged so that the chord of the 50-degree arc equals arcWidth.
     */
    public double radius;
    /**
     * Total track span in degrees, centred on 90°, which is straight down in Canvas angles.
     */
    public final double arcAngle = 50f;



    public int progress;

    // 0 为左边，1为右边
    public int side;

    /**
     * Progress arc length in degrees, from 0 to arcAngle when the input is in range.
     */
    public float sweepAngle = 0.0f;
    public float minValue = 0;
    public float maxValue = 0;

    public CircleTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleTarget(Context context) {
        super(context);
        initPaints();
    }

    public final void initPaints() {
        strokeWidth = getResources().getDimension(R.dimen.focus_arc_width);
        marginLeft = getResources().getDimension(R.dimen.focus_arc_margin_width);
        marginRight = getResources().getDimension(R.dimen.focus_arc_margin_width);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getContext().getColor(R.color.track_color));
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.RED);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setDither(true);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画圆弧背景
        RectF arc = new RectF((float) ((arcWidth / 2 - radius) + marginLeft), (float) (viewHeight / 2 - radius * 2),
                (float) ((arcWidth / 2 + radius) + marginLeft), (int) (viewHeight));
        // Lifts the oval by a quarter of the height, using int division, which raises the arc
        // inside the view.
        arc.offset(0, (-viewHeight / 4));
        // The track runs clockwise from 65° to 115°, the bottom segment of the oval.
        canvas.drawArc(arc, (float) (90 - arcAngle / 2f), (float) (arcAngle), false, trackPaint);
        // 画圆弧
        if(side != 1){
            canvas.drawArc(arc, (float) (90 + arcAngle / 2f), -sweepAngle, false, progressPaint);
        }else{
            canvas.drawArc(arc, (float) (90 - arcAngle / 2f), sweepAngle, false, progressPaint);
        }
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        arcWidth = (int) (w - marginLeft - marginRight);
        viewHeight = h;
        // Half the chord divided by the sine of half the span: with w 300 and margins of 20,
        // arcWidth is 260, and 130 / sin 25° ≈ 307.6.
        radius = Math.abs(arcWidth / 2 / Math.sin(Math.PI * arcAngle / 2f / 180));
    }

    /**
     * The flag is ignored; the method only requests a redraw.
     */
    public void setLeft(boolean left){
        invalidate();;
    }
    public void setRight(boolean right){
        invalidate();;
    }


    public void setLaneLenght(float laneLenght){
    }

    public void setValues(int value) {
        // The offset is measured from the lower of the two end points, whichever order setPoint
        // received them in.
        int target = (int) (value - minValue);
        if (minValue > maxValue) {
            target = (int) (value - maxValue);
        }
        if (progress != target) {
            progress = (int) target;
            // Example with points 100 and 300 and value 200: target is 100, so the sweep is 100 /
            // 200 × 50 = 25°. A redraw happens only when the int offset changes.
            sweepAngle = target / Math.abs((minValue - maxValue)) * (float) arcAngle;
            invalidate();
        }
    }

    /**
     * For the older target screen: the run's two ends, A and B, in the slider's location units;
     * setValues measures from them.
     */
    public void setPoint(int pointA, int pointB) {
        minValue = pointA;
        maxValue = pointB;
        invalidate();
    }

    /**
     * For the older target screen: a running scene's progress (0 to 100, as the slider reports
     * it) and its direction, which picks the side the arc grows from (side 0 or 1, as onDraw
     * reads it).
     */
    public void setProgress(int progress, int orientation) {
        // 60 gives a 30° sweep; 150 is clamped to 100 and fills the whole 50°.
        int value = Math.max(0, Math.min(100, progress));
        this.progress = value;
        this.side = orientation;
        sweepAngle = value / 100f * (float) arcAngle;
        invalidate();
    }
}
