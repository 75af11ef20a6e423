/*
 * A horizontal slider whose round knob can be dragged along a rounded bar and returns to the
 * middle when released. applyAttributes reads its look from styled attributes once and stores each
 * value in a delegate object addressed through an entry of the static properties array. onDraw
 * recomputes the center and track length from the current size and draws the bar, knob and label.
 * onTouchEvent uses those values to clamp the touch position, moves knobX and invalidates. While
 * the knob is held, a Timer repeatedly runs a DelayedUiTask tied to this view, and lifting or
 * cancelling the touch stops it.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import app.media.ui.DelayedUiTask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

import java.util.Timer;

import app.mini.callbacks.MultiPointFlingCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import util.DimensionReader;

import app.ui.task.SliderCallback;

public final class JoystickSlider extends View {
    /**
     * Property references in a fixed order, from 0 for barHeight to 8 for circleText; each
     * accessor passes its own index, so this order must match those indices.
     */
    public static final KProperty[] properties;
    /**
     * Wall-clock time of the last release or cancel, set in onTouchEvent.
     */
    public long lastReleaseTime;
    /**
     * Knob center in view pixels; -1 until the first press inside the knob band.
     */
    public float knobX;
    /**
     * centerX, centerY and sliderLength are set in onDraw and read by onTouchEvent; before the
     * first draw they are 0, so a touch then clamps the knob to x 0.
     */
    public float centerX;
    public float centerY;
    public float sliderLength;
    /**
     * Corner radius of the bar, half its height, so the bar ends are semicircles.
     */
    public float barRadius;
    /**
     * Repeating timer started by a press inside the knob band; null when no press is active.
     */
    public Timer releaseTimer;
    /**
     * True only between a press that began inside the knob's vertical band and the following
     * release, so moves from other presses are ignored.
     */
    public boolean dragging;
    /**
     * Backing stores for the styled values; each one is read and written through a single entry of
     * properties.
     */
    public final MultiPointFlingCallback barHeightDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback barColorDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleRadiusDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleColorDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleBorderWidthDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleBorderColorDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleTextColorDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleTextSizeDelegate = new MultiPointFlingCallback();
    public final MultiPointFlingCallback circleTextDelegate = new MultiPointFlingCallback();
    /**
     * Both the first delay and the repeat period, in milliseconds, for the timer started on press.
     */
    public final long releaseDelayMillis = 200;
    public final Paint barPaint = new Paint();
    public final Paint circlePaint = new Paint();
    public final Paint circleBorderPaint = new Paint();
    /**
     * Half-transparent white that is laid over the knob while the slider is disabled.
     */
    public final Paint highlightPaint = new Paint();
    public final Paint textPaint = new Paint();

    public JoystickSlider(Context context, AttributeSet attributeSet) {
        // Both constructors mark the knob as unplaced before reading the styled attributes.
        super(context, attributeSet);
        this.knobX = -1.0f;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        applyAttributes(context, attributeSet);
    }

    public JoystickSlider(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.knobX = -1.0f;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        applyAttributes(context, attributeSet);
    }

    /**
     * Each private accessor below pairs one delegate with a fixed properties index, boxing the
     * value on write and casting it back to Number or String on read.
     */
    private void setCircleBorderColor(int i) {
        this.circleBorderColorDelegate.setValue(properties[5], Integer.valueOf(i));
    }

    private void setCircleColor(int i) {
        this.circleColorDelegate.setValue(properties[3], Integer.valueOf(i));
    }

    private void setCircleTextSize(float f) {
        this.circleTextSizeDelegate.setValue(properties[7], Float.valueOf(f));
    }

    private void setBarHeight(float f) {
        this.barHeightDelegate.setValue(properties[0], Float.valueOf(f));
    }

    private int getCircleBorderColor() {
        return ((Number) this.circleBorderColorDelegate.getValue(properties[5])).intValue();
    }

    private int getCircleColor() {
        return ((Number) this.circleColorDelegate.getValue(properties[3])).intValue();
    }

    private float getCircleTextSize() {
        return ((Number) this.circleTextSizeDelegate.getValue(properties[7])).floatValue();
    }

    private int getCircleTextColor() {
        return ((Number) this.circleTextColorDelegate.getValue(properties[6])).intValue();
    }

    private String getCircleText() {
        return (String) this.circleTextDelegate.getValue(properties[8]);
    }

    private int getBarColor() {
        return ((Number) this.barColorDelegate.getValue(properties[1])).intValue();
    }

    private void setBarColor(int i) {
        this.barColorDelegate.setValue(properties[1], Integer.valueOf(i));
    }

    private void setCircleRadius(float f) {
        this.circleRadiusDelegate.setValue(properties[2], Float.valueOf(f));
    }

    private float getCircleRadius() {
        return ((Number) this.circleRadiusDelegate.getValue(properties[2])).floatValue();
    }

    private float getCircleBorderWidth() {
        return ((Number) this.circleBorderWidthDelegate.getValue(properties[4])).floatValue();
    }

    private void setCircleBorderWidth(float f) {
        this.circleBorderWidthDelegate.setValue(properties[4], Float.valueOf(f));
    }

    private void setCircleTextColor(int i) {
        this.circleTextColorDelegate.setValue(properties[6], Integer.valueOf(i));
    }

    private float getBarHeight() {
        return ((Number) this.barHeightDelegate.getValue(properties[0])).floatValue();
    }

    private void setCircleText(String str) {
        this.circleTextDelegate.setValue(properties[8], str);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet9);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Defaults: bar height 15dp, bar and text color -1 (opaque white), knob fill accentDark,
        // border zxing_transparent, border width 2 px and text size 14 px, since getDimension
        // returns pixels.
        setBarHeight(typedArrayObtainStyledAttributes.getDimension(4, context.getResources().getDimension(R.dimen.dp_15)));
        setBarColor(typedArrayObtainStyledAttributes.getColor(3, -1));
        setCircleRadius(DimensionReader.readDimension(R.dimen.dp_15, 9, context, typedArrayObtainStyledAttributes));
        setCircleColor(typedArrayObtainStyledAttributes.getColor(8, context.getResources().getColor(R.color.accentDark, null)));
        setCircleBorderColor(typedArrayObtainStyledAttributes.getColor(5, context.getResources().getColor(R.color.zxing_transparent, null)));
        setCircleBorderWidth(typedArrayObtainStyledAttributes.getDimension(6, 2.0f));
        setCircleTextSize(typedArrayObtainStyledAttributes.getDimension(11, 14.0f));
        setCircleTextColor(typedArrayObtainStyledAttributes.getColor(10, -1));
        setCircleText(String.valueOf(typedArrayObtainStyledAttributes.getString(7)));
        // Computed once from the bar height, so a 15 px bar gets a 7.5 px corner radius.
        this.barRadius = getBarHeight() / 2;
        // Index 12 sets the initial enabled state, default true; the overridden setEnabled also
        // invalidates.
        setEnabled(typedArrayObtainStyledAttributes.getBoolean(12, true));
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int height = getHeight();
        this.centerY = height / 2.0f;
        int width = getWidth();
        this.centerX = width / 2.0f;
        // The track spans the width minus one knob diameter, so the knob never runs past the
        // edges; a width of 200 and a radius of 15 give a length of 170.
        this.sliderLength = getWidth() - (getCircleRadius() * 2);
        // All paints are reconfigured on every draw from the current delegate values.
        Paint paint = this.barPaint;
        paint.setColor(getBarColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = this.circlePaint;
        paint2.setAntiAlias(true);
        paint2.setColor(getCircleColor());
        paint2.setStyle(Paint.Style.FILL);
        Paint paint3 = this.circleBorderPaint;
        paint3.setAntiAlias(true);
        paint3.setColor(getCircleBorderColor());
        paint3.setStyle(Paint.Style.FILL);
        Paint paint4 = this.highlightPaint;
        paint4.setAntiAlias(true);
        paint4.setColor(Color.parseColor("#80FFFFFF"));
        paint4.setStyle(Paint.Style.FILL);
        Paint paint5 = this.textPaint;
        paint5.setAntiAlias(true);
        paint5.setTextAlign(Paint.Align.CENTER);
        paint5.setColor(getCircleTextColor());
        paint5.setTextSize(getCircleTextSize());
        // Because sliderLength is width minus 2r, barLeft equals the radius, so the 200 px example
        // gets a bar from 15 to 185; barTop centers the bar vertically.
        float barLeft = (getWidth() - this.sliderLength) / 2.0f;
        float barTop = (getHeight() - getBarHeight()) / 2.0f;
        float barRight = this.sliderLength + barLeft;
        canvas.drawRoundRect(new RectF(barLeft, barTop, barRight, getBarHeight() + barTop), this.barRadius, this.barRadius, paint);
        // -1 means the knob has not been placed yet and rests at the center
        float knobDrawX = this.knobX;
        if (knobDrawX == -1.0f) {
            knobDrawX = this.centerX;
        }
        float knobY = this.centerY;
        // The border color is drawn as a full disc of radius r, then the fill disc of radius r
        // minus borderWidth goes over it, leaving a ring borderWidth wide; 15 and 2 give a 13 px
        // fill inside a 2 px ring.
        canvas.drawCircle(knobDrawX, knobY, getCircleRadius(), paint3);
        canvas.drawCircle(knobDrawX, knobY, getCircleRadius() - getCircleBorderWidth(), paint2);
        Paint.FontMetrics fontMetrics = paint5.getFontMetrics();
        // Baseline that centers the text vertically on the knob
        float textBaseline = (this.centerY + ((fontMetrics.bottom - fontMetrics.top) / 2)) - fontMetrics.bottom;
        // With a font top of -20, a bottom of 5 and centerY at 50, the baseline is 50 + 12.5 - 5 =
        // 57.5; the text also follows the knob horizontally.
        canvas.drawText(getCircleText(), knobDrawX, textBaseline, paint5);
        // A disabled slider still shows the knob, but with the translucent highlight drawn over
        // it.
        if (isEnabled()) {
            return;
        }
        canvas.drawCircle(knobDrawX, knobY, getCircleRadius(), paint4);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // A disabled view returns false, so the touch is not consumed and knobX stays as it is.
        if (!isEnabled()) {
            return false;
        }
        // The bounds come from the last onDraw; centerX 100 and length 170 give minX 15 and maxX
        // 185, so a touch at x 190 becomes 185.
        float center = this.centerX;
        float halfLength = this.sliderLength / 2;
        float minX = center - halfLength;
        float maxX = center + halfLength;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Keep the knob within the track
        if (x > maxX) {
            x = maxX;
        }
        if (x < minX) {
            x = minX;
        }
        // Action 0 is ACTION_DOWN. A press counts only if its y lies within one knob radius of
        // centerY; otherwise nothing changes, but the event is still consumed.
        if (motionEvent.getAction() == 0) {
            float centerY = this.centerY;
            float circleRadius = getCircleRadius();
            if (y >= centerY - circleRadius && y <= this.centerY + getCircleRadius()) {
                this.dragging = true;
                this.knobX = x;
                // Any earlier timer is cancelled first, so at most one is running.
                Timer timer = this.releaseTimer;
                if (timer != null) {
                    timer.cancel();
                }
                this.releaseTimer = null;
                // Run the task repeatedly while the knob is held
                Timer timer2 = new Timer();
                this.releaseTimer = timer2;
                // The task first runs after 200 ms and then every 200 ms until release, called on
                // the Timer's own background thread.
                timer2.schedule(new DelayedUiTask(11, this), this.releaseDelayMillis, this.releaseDelayMillis);
            }
        } else if (motionEvent.getAction() == 2) {
            // Action 2 is ACTION_MOVE; a move updates the knob only while a valid press is
            // dragging.
            if (this.dragging) {
                this.knobX = x;
            }
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Action 1 is ACTION_UP. On up or cancel the timer stops and the knob snaps back to
            // the center, wherever the press began.
            Timer timer3 = this.releaseTimer;
            if (timer3 != null) {
                timer3.cancel();
            }
            this.releaseTimer = null;
            this.knobX = this.centerX;
            this.dragging = false;
            this.lastReleaseTime = System.currentTimeMillis();
        }
        // Every enabled event requests a redraw and returns true, so the rest of the gesture keeps
        // coming to this view.
        invalidate();
        return true;
    }

    public final void setCallback(SliderCallback sliderCallback) {
        Intrinsics.checkNotNullParameter(sliderCallback, "callback");
    }

    @Override // android.view.View
    public void setEnabled(boolean z) {
        // Redraws at once so the disabled highlight appears or disappears.
        super.setEnabled(z);
        invalidate();
    }

    static {
        // Only the first reference is passed through Reflection.mutableProperty1; all nine are
        // listed in the order that matches the accessor indices.
        MutablePropertyReference1Impl mutablePropertyRef = new MutablePropertyReference1Impl(JoystickSlider.class, "barHeight", "getBarHeight()F", 0);
        Reflection.mutableProperty1(mutablePropertyRef);
        properties = new KProperty[]{mutablePropertyRef, new MutablePropertyReference1Impl(JoystickSlider.class, "barColor", "getBarColor()I", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleRadius", "getCircleRadius()F", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleColor", "getCircleColor()I", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleBorderWidth", "getCircleBorderWidth()F", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleBorderColor", "getCircleBorderColor()I", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleTextColor", "getCircleTextColor()I", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleTextSize", "getCircleTextSize()F", 0), new MutablePropertyReference1Impl(JoystickSlider.class, "circleText", "getCircleText()Ljava/lang/String;", 0)};
    }
}
