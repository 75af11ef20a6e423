/*
 * A vertical joystick: a track with round ends, up and down icons, and a round thumb that starts
 * in the middle. A press near the centre grabs the thumb and starts a repeating Timer. Dragging
 * moves the thumb within travelBounds, and dispatchValue turns its distance from centre into a
 * value from -100 to 100 for the listener. Releasing or cancelling puts the thumb back at the
 * centre, calls dispatchValue, which then yields 0, and stops the timer. onSizeChanged must run
 * before touches are handled, since it sets the centre and bounds that touch handling and
 * dispatchValue read.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import app.media.ui.DelayedUiTask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

import app.mini.callbacks.MultiListener;

import kotlin.jvm.internal.Intrinsics;

import dimens.DimensionReader;

import app.ui.task.ValueListener;

public final class ZoomJoystickView extends View {
    /**
     * Shortest time in milliseconds between repeated sends of an unchanged value, and also the
     * period of the repeat timer.
     */
    public final long intervalMillis;
    public final Paint basePaint;
    public int baseColor;
    public final Paint ringPaint;
    public int ringColor;
    public final Paint thumbPaint;
    public float centerX;
    public float centerY;
    public float thumbY;
    public float thumbRadius;
    public float ringWidth;
    public int thumbColor;
    public BitmapDrawable upIcon;
    public float cornerRadius;
    public BitmapDrawable downIcon;
    /**
     * Lowest and highest Y the thumb centre may take, set from the height in onSizeChanged; both
     * stay 0 until then.
     */
    public final float[] travelBounds;
    public Timer repeatTimer;
    /**
     * lastSentValue and lastSendTime together throttle what dispatchValue sends.
     */
    public int lastSentValue;
    public long lastSendTime;
    public ValueListener zoomListener;

    public ZoomJoystickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // readAttributes overwrites these colours and sizes, and onSizeChanged overwrites
        // cornerRadius.
        baseColor = -1;
        thumbRadius = 20.0f;
        ringWidth = 7.0f;
        ringColor = -16777216;
        thumbColor = -16777216;
        cornerRadius = 1.0f;
        travelBounds = new float[]{0.0f, 0.0f};
        basePaint = new Paint();
        basePaint.setStyle(Paint.Style.FILL);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.FILL);
        intervalMillis = 100;
        readAttributes(context, attributeSet);
    }

    public ZoomJoystickView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        baseColor = -1;
        thumbRadius = 20.0f;
        ringWidth = 7.0f;
        ringColor = -16777216;
        thumbColor = -16777216;
        cornerRadius = 1.0f;
        travelBounds = new float[]{0.0f, 0.0f};
        basePaint = new Paint();
        basePaint.setStyle(Paint.Style.FILL);
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.FILL);
        intervalMillis = 100;
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // The indexes refer to ResourceIds.attrIdsSet19; the ring and thumb colours fall back to
        // the same colour resource, and the TypedArray is recycled after reading.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet19);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        this.baseColor = obtainStyledAttributes.getColor(0, context.getResources().getColor(2131100529, null));
        this.thumbRadius = DimensionReader.readDimension(2131166485, 4, context, obtainStyledAttributes);
        this.ringWidth = DimensionReader.readDimension(2131167584, 2, context, obtainStyledAttributes);
        this.ringColor = obtainStyledAttributes.getColor(3, context.getResources().getColor(2131099684, null));
        this.thumbColor = obtainStyledAttributes.getColor(1, context.getResources().getColor(2131099684, null));
        Drawable drawable = context.getDrawable(2131689816);
        // An icon that is not a BitmapDrawable is stored as null and is then not drawn.
        this.upIcon = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        Drawable drawable2 = context.getDrawable(2131689815);
        this.downIcon = drawable2 instanceof BitmapDrawable ? (BitmapDrawable) drawable2 : null;
        obtainStyledAttributes.recycle();
    }

    /**
     * Maps the thumb's distance from centre to a share of half the travel range, positive above
     * centre and negative below. With a height of 200 and a radius of 20, the bounds are 20..180
     * and half the range is 80; thumbY 60 gives round(40 / 80 × 100) = 50, and thumbY 140 gives
     * -50. Distances beyond half the range are capped at 100.
     */
    public final void dispatchValue() {
        int i;
        float f = this.thumbY;
        float f2 = this.centerY;
        float[] fArr = this.travelBounds;
        if (f > f2) {
            float f3 = (f - f2) / ((fArr[1] - fArr[0]) / 2.0f);
            if (f3 > 1.0f) {
                f3 = 1.0f;
            }
            i = -Math.round(f3 * 100);
        } else if (f < f2) {
            float f4 = (f2 - f) / ((fArr[1] - fArr[0]) / 2.0f);
            if (f4 > 1.0f) {
                f4 = 1.0f;
            }
            i = Math.round(f4 * 100);
        } else {
            i = 0;
        }
        // A value is sent when it differs from the last one, or when intervalMillis has passed
        // since the last send, so an unchanged value repeats at most once per interval.
        if (i != this.lastSentValue || System.currentTimeMillis() - this.lastSendTime >= this.intervalMillis) {
            this.lastSendTime = System.currentTimeMillis();
            this.lastSentValue = i;
            ValueListener valueListener = this.zoomListener;
            // The listener must be a MultiListener, because it is cast before use.
            if (valueListener != null) {
                ((MultiListener) valueListener).sendJoystickValue(i);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        this.basePaint.setColor(this.baseColor);
        // The track is inset by thumbRadius at top and bottom, so the thumb at either travel bound
        // stays inside the view; with cornerRadius at half the width, its ends are round.
        RectF rectF = new RectF(0.0f, this.thumbRadius, getWidth(), getHeight() - this.thumbRadius);
        float f = this.cornerRadius;
        canvas.drawRoundRect(rectF, f, f, this.basePaint);
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(2131166363);
        BitmapDrawable bitmapDrawable = this.upIcon;
        if (bitmapDrawable != null) {
            int intrinsicWidth = bitmapDrawable.getIntrinsicWidth();
            int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
            float left = (getWidth() - intrinsicWidth) / 2.0f;
            // The up icon is centred horizontally, a fixed dimension plus thumbRadius below the
            // top; the down icon mirrors this above the bottom.
            bitmapDrawable.setBounds((int) left, (int) (dimensionPixelSize + this.thumbRadius), (int) (left + intrinsicWidth), (int) (intrinsicHeight + dimensionPixelSize + this.thumbRadius));
            bitmapDrawable.draw(canvas);
        }
        BitmapDrawable bitmapDrawable2 = this.downIcon;
        if (bitmapDrawable2 != null) {
            int intrinsicWidth2 = bitmapDrawable2.getIntrinsicWidth();
            int intrinsicHeight2 = bitmapDrawable2.getIntrinsicHeight();
            float left2 = (getWidth() - intrinsicWidth2) / 2.0f;
            bitmapDrawable2.setBounds((int) left2, (int) (getHeight() - dimensionPixelSize - intrinsicHeight2 - this.thumbRadius), (int) (left2 + intrinsicWidth2), (int) (getHeight() - dimensionPixelSize - this.thumbRadius));
            bitmapDrawable2.draw(canvas);
        }
        this.ringPaint.setColor(this.ringColor);
        this.thumbPaint.setColor(this.thumbColor);
        canvas.drawCircle(this.centerX, this.thumbY, this.thumbRadius, this.thumbPaint);
        // The inner circle is drawn over the outer one, so a band ringWidth wide in thumbColor
        // shows around a disc in ringColor.
        canvas.drawCircle(this.centerX, this.thumbY, this.thumbRadius - this.ringWidth, this.ringPaint);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // With width 60 and height 200 this gives centre (30, 100) and corner radius 30, and with
        // thumbRadius 20, travel bounds 20..180; the thumb is put back at the centre on every size
        // change.
        float f = i / 2.0f;
        this.cornerRadius = f;
        float f2 = i2 / 2.0f;
        this.centerY = f2;
        this.centerX = f;
        this.thumbY = f2;
        float f3 = this.thumbRadius;
        float[] fArr = this.travelBounds;
        fArr[0] = f3;
        fArr[1] = i2 - f3;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        if (action == 0) {
            float f = this.centerY;
            // Only a press within thumbRadius above or below centerY grabs the thumb; any other
            // press falls through to return false, so the view gets no further events of that
            // gesture.
            if (motionEvent.getY() <= this.thumbRadius + f && motionEvent.getY() >= f - this.thumbRadius) {
                this.thumbY = motionEvent.getY();
                invalidate();
                Timer timer = this.repeatTimer;
                // Any earlier timer is cancelled before a new one is made, so at most one repeats
                // at a time.
                if (timer != null) {
                    timer.cancel();
                    this.repeatTimer = null;
                }
                Timer timer2 = new Timer();
                this.repeatTimer = timer2;
                // DelayedUiTask first runs after one interval and then every interval after that,
                // on the Timer's own background thread.
                timer2.schedule(new DelayedUiTask(13, this), this.intervalMillis, this.intervalMillis);
                return true;
            }
        } else if (action != 1 && action != 3) {
            if (action != 2) {
                return super.onTouchEvent(motionEvent);
            }
            float[] fArr = this.travelBounds;
            // The thumb follows the finger but is clamped to travelBounds.
            this.thumbY = motionEvent.getY() < fArr[0] ? fArr[0] : motionEvent.getY() > fArr[1] ? fArr[1] : motionEvent.getY();
            invalidate();
            dispatchValue();
            return true;
        } else {
            this.thumbY = this.centerY;
            invalidate();
            dispatchValue();
            Timer timer3 = this.repeatTimer;
            if (timer3 != null) {
                timer3.cancel();
                this.repeatTimer = null;
            }
            return true;
        }
        return false;
    }

    public final void setOnZoomControlListener(ValueListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.zoomListener = listener;
    }
}
