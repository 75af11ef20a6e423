/*
 * Draws a horizontal progress track with optional A and B end handles and a knob that travels
 * along the track. The knob carries an arrow whose angle moves from one handle angle to the other
 * as progress goes from 0 to 100. onSizeChanged fixes the track's vertical position and length,
 * and onDraw reads progress, mode, forward and the two angles, which callers set directly. forward
 * and mode together choose which end the fill grows from: left when both are forward/0 or both
 * reversed, otherwise right. Nothing moving is drawn while progress is 0 or below, and progress
 * starts at -1.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

public class NanoProgress extends View {
    public float innerKnobRadius;
    public int centerY;
    public int mode;
    public int progress;
    public Bitmap arrowBitmap;
    public float strokeWidth;
    public int startAngle;
    public int endAngle;
    public float knobRadius;
    public boolean forward;
    public boolean showStartHandle;
    public boolean showEndHandle;
    public int viewWidth;
    public int trackLength;
    public Context context;
    public Paint knobPaint;
    public Paint progressPaint;
    public float padding;
    public Paint textPaint;
    public Paint strokePaint;
    public Paint trackPaint;
    public Paint indicatorPaint;

    public NanoProgress(Context context) {
        super(context);
        forward = true;
        showStartHandle = false;
        showEndHandle = false;
        mode = 0;
        progress = -1;
        init(context);

    }

    public NanoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        forward = true;
        showStartHandle = false;
        showEndHandle = false;
        mode = 0;
        progress = -1;
        init(context);
    }

    /**
     * Translates the bitmap so its centre sits at the origin, rotates it by angle degrees about
     * that centre, then moves the centre to (cx, cy).
     */
    public static void drawRotatedBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float angle, float cx, float cy) {
        Matrix match = new Matrix();
        match.postTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
        match.postRotate(angle);
        match.postTranslate(cx, cy);
        canvas.drawBitmap(bitmap, match, paint);
    }

    /**
     * Angle in degrees with 0 pointing up, after callers subtract 90, and growing clockwise
     * because screen y points down. Only angles above 360 are reduced; negative ones are passed to
     * cos/sin as they are.
     */
    public static float[] polarToPoint(float angle, float radius, float centerX, float centerY) {
        if (angle > 360) {
            angle %= 360;
        }
        double r = (angle * Math.PI) / 180.0;
        return new float[]{(float) (centerX + radius * Math.cos(r)), (float) (centerY + radius * Math.sin(r))};
    }

    public final void init(Context context) {
        this.context = context;
        strokeWidth = this.context.getResources().getDimension(R.dimen.progress_stroke_width);
        padding = this.context.getResources().getDimension(R.dimen.progress_padding_01);
        knobRadius = this.context.getResources().getDimension(R.dimen.progress_knob_radius);
        innerKnobRadius = this.context.getResources().getDimension(R.dimen.progress_knob_radius_01);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ok);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The track is drawn dashed, 10 px on and 10 px off.
        trackPaint = new Paint(1);
        trackPaint.setColor(getResources().getColor(R.color.gray_c0));
        trackPaint.setStrokeWidth(3.0f);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 1.0f));
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.gray_c0));
        strokePaint.setStrokeWidth(6.0f);
        knobPaint = new Paint();
        knobPaint.setAntiAlias(true);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(getResources().getColor(R.color.gray_2f));
        knobPaint.setStrokeWidth(16.0f);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the A and B labels follow the user's font
        // scale.
        textPaint.setTextSize(TypedValue.applyDimension(2, 18.0f, getResources().getDisplayMetrics()));
        // Labels, handle indicators and the fill all use this one colour.
        textPaint.setColor(-1703936);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(-1703936);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(-1703936);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Two dashed rails strokeWidth apart, joined at each end by a half circle of diameter
        // strokeWidth (the arcs below) to form a rounded outline.
        canvas.drawLine(padding, centerY - (strokeWidth / 2), viewWidth - padding, centerY - (strokeWidth / 2), trackPaint);
        canvas.drawLine(padding, centerY + (strokeWidth / 2), viewWidth - padding, centerY + (strokeWidth / 2), trackPaint);
        canvas.drawArc(new RectF(padding - (strokeWidth / 2), centerY - (strokeWidth / 2), padding + (strokeWidth / 2), centerY + (strokeWidth / 2)), -90.0f, -180.0f, false, trackPaint);
        canvas.drawArc(new RectF((viewWidth - padding) - (strokeWidth / 2), centerY - (strokeWidth / 2), (viewWidth - padding) + (strokeWidth / 2), centerY + (strokeWidth / 2)), -90.0f, 180.0f, false, trackPaint);
        if (progress > 0) {
            if (forward) {
                if (mode == 0) {
                    // Fill width is progress% of the track: trackLength 600 with progress 25 fills
                    // 150 px.
                    canvas.drawRect(padding, centerY - (strokeWidth / 2), ((int) (((progress * trackLength) * 1.0f) * 0.01f)) + ((int) padding), centerY + (strokeWidth / 2), progressPaint);
                } else {
                    canvas.drawRect((viewWidth - ((int) padding)) - ((int) (((progress * trackLength) * 1.0f) * 0.01f)), centerY - (strokeWidth / 2), viewWidth - padding, centerY + (strokeWidth / 2), progressPaint);
                }
            } else if (mode == 0) {
                canvas.drawRect((viewWidth - ((int) padding)) - ((int) (((progress * trackLength) * 1.0f) * 0.01f)), centerY - (strokeWidth / 2), viewWidth - padding, centerY + (strokeWidth / 2), progressPaint);
            } else {
                canvas.drawRect(padding, centerY - (strokeWidth / 2), ((int) (((progress * trackLength) * 1.0f) * 0.01f)) + ((int) padding), centerY + (strokeWidth / 2), progressPaint);
            }
        }
        if (showStartHandle) {
            canvas.drawCircle(padding, centerY, knobRadius, knobPaint);
            canvas.drawCircle(padding, centerY, knobRadius, strokePaint);
            // Small dot on the handle's rim pointing at the start angle; the B handle marks the
            // end angle the same way.
            float[] p = polarToPoint(startAngle - 90, knobRadius, padding, centerY);
            canvas.drawCircle(p[0], p[1], innerKnobRadius, indicatorPaint);
            int textWidth = (int) textPaint.measureText("A");
            // Label drawn above the track, 1.8 stroke widths over its centre line.
            canvas.drawText("A", padding - (textWidth / 2), centerY - (1.8f * strokeWidth), textPaint);
        }
        if (showEndHandle) {
            canvas.drawCircle(viewWidth - padding, centerY, knobRadius, knobPaint);
            canvas.drawCircle(viewWidth - padding, centerY, knobRadius, strokePaint);
            int textWidth = (int) textPaint.measureText("B");
            canvas.drawText("B", (viewWidth - padding) - (textWidth / 2), centerY - (1.8f * strokeWidth), textPaint);
            float[] p = polarToPoint(endAngle - 90, knobRadius, viewWidth - padding, centerY);
            canvas.drawCircle(p[0], p[1], innerKnobRadius, indicatorPaint);
        }
        // The knob and arrow are drawn last so they sit over the handles. They are skipped
        // whenever no fill was drawn.
        if (progress <= 0) {
            return;
        }
        if (forward) {
            float sAngle;
            float eAngle;
            float knobX;
            // The knob sits at the leading edge of the fill. When the fill runs from the right,
            // the two angles are swapped so the arrow still moves from the fill's starting side.
            if (mode == 0) {
                knobX = ((int) padding) + ((int) (((trackLength * progress) * 1.0f) * 0.01f));
                sAngle = startAngle;
                eAngle = endAngle;
            } else {
                knobX = (viewWidth - ((int) padding)) - ((int) (((trackLength * progress) * 1.0f) * 0.01f));
                sAngle = endAngle;
                eAngle = startAngle;
            }
            canvas.drawCircle(knobX, centerY, knobRadius, knobPaint);
            canvas.drawCircle(knobX, centerY, knobRadius, strokePaint);
            if (sAngle > eAngle) {
                // Interpolates from sAngle toward the smaller eAngle. The arrow is rotated 90
                // degrees the other way from the increasing case so it faces the direction of
                // travel.
                float progressAngle = (sAngle - (Math.abs(sAngle - eAngle) / 100.0f) * progress) - 90.0f;
                float[] p = polarToPoint(progressAngle, knobRadius, knobX, centerY);
                drawRotatedBitmap(canvas, indicatorPaint, arrowBitmap, (progressAngle % 360.0f) - 90.0f, p[0], p[1]);
                return;
            }
            // Example: sAngle 0, eAngle 180 and progress 50 give 1.8 * 50 + 0 - 90 = 0. That puts
            // the arrow at the knob's right rim, rotated 90 degrees.
            float progressAngle = ((Math.abs(sAngle - eAngle) / 100.0f) * progress) + sAngle - 90.0f;
            float[] p = polarToPoint(progressAngle, knobRadius, knobX, centerY);
            drawRotatedBitmap(canvas, indicatorPaint, arrowBitmap, (progressAngle % 360.0f) + 90.0f, p[0], p[1]);
            return;
        }
        float sAngle;
        float eAngle;
        float knobX;
        // Mirror of the forward case: the fill runs from the right when mode is 0 and from the
        // left otherwise.
        if (mode == 0) {
            knobX = (viewWidth - ((int) padding)) - ((int) (((trackLength * progress) * 1.0f) * 0.01f));
            sAngle = endAngle;
            eAngle = startAngle;
        } else {
            knobX = ((int) padding) + ((int) (((trackLength * progress) * 1.0f) * 0.01f));
            sAngle = startAngle;
            eAngle = endAngle;
        }
        canvas.drawCircle(knobX, centerY, knobRadius, knobPaint);
        canvas.drawCircle(knobX, centerY, knobRadius, strokePaint);
        if (sAngle > eAngle) {
            float progressAngle = (sAngle - (Math.abs(sAngle - eAngle) / 100.0f) * progress) - 90.0f;
            float[] p = polarToPoint(progressAngle, knobRadius, knobX, centerY);
            drawRotatedBitmap(canvas, indicatorPaint, arrowBitmap, (progressAngle % 360.0f) - 90.0f, p[0], p[1]);
            return;
        }
        float progressAngle = ((Math.abs(sAngle - eAngle) / 100.0f) * progress) + sAngle - 90.0f;
        float[] p = polarToPoint(progressAngle, knobRadius, knobX, centerY);
        drawRotatedBitmap(canvas, indicatorPaint, arrowBitmap, (progressAngle % 360.0f) + 90.0f, p[0], p[1]);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // The track sits below the vertical centre by the space_40 dimension, leaving room above
        // for the labels.
        centerY = (h / 2) + ((int) getContext().getResources().getDimension(R.dimen.space_40));
        // Usable length between the two handle centres. The fill and knob offsets are progress
        // percent of it.
        trackLength = (int) (viewWidth - padding * 2.0f);
        invalidate();

    }


    public void setDirection(boolean i) {
        forward = i;
        invalidate();
    }
}
