/*
 * A vertical scale: a column of evenly spaced markers, plus a horizontal value bar that the user
 * drags up and down to pick a number between minValue and maxValue. onMeasure lays out
 * markerPositions and places the bar from currentValue. Touch moves scrollOffset, and
 * clampAndVibrate turns that offset into a rounded value; each change of that value gives a short
 * vibration and a call to the ProgressListener2. Releasing the finger snaps the bar onto that
 * value. Styling comes from XML attributes read once in the constructors, while scrollOffset and
 * currentValue are the shared state that touch, setValue and onDraw keep in step.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DecimalFormatter;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;

import app.mini.callbacks.MultiPointFlingCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import dimens.DimensionReader;

import app.ui.task.ProgressListener2;

public final class ZoomFocusView extends View {
    /**
     * One property reference per styling value, built in the static block; each getter and setter
     * below picks its entry by a fixed index.
     */
    public static final KProperty[] markerProperties;
    /**
     * Each styling value sits in its own MultiPointFlingCallback and is read and written only
     * through getValue and setValue with its markerProperties entry.
     */
    public final MultiPointFlingCallback markerCountProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback markerHeightProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback markerWidthProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback markerColorProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback valueHeightProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback valueWidthProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback valueColorProperty = new MultiPointFlingCallback();
    public final MultiPointFlingCallback valueTextSizeProperty = new MultiPointFlingCallback();
    public String valuePrefix = "";
    public boolean showValue = true;
    /**
     * Y of the centre of the value bar in view pixels, kept between the first and last marker
     * positions.
     */
    public float scrollOffset;
    /**
     * Y of the previous touch event, so that each move becomes a relative drag.
     */
    public float lastTouchY;
    /**
     * Y centre of each marker, one entry per marker, rebuilt on every measure; it stays null until
     * the first measure, which touch and drawing check for.
     */
    public float[] markerPositions;
    public final Paint markerPaint = new Paint();
    public final Paint valuePaint = new Paint();
    public int viewWidth, viewHeight;
    public final Paint textPaint = new Paint();
    public float currentValue, minValue, maxValue;
    /**
     * Number of decimal places used when rounding and formatting the value.
     */
    public int decimalCount = 1;
    public ProgressListener2 callback;
    public Vibrator vibrator;
    public boolean vibratorEnabled = true;
    /**
     * A value of 1 puts the label to the left of the bar; any other value puts it to the right.
     */
    public int labelAlignment;

    private int getMarkerColor() {
        return ((Number) this.markerColorProperty.getValue(markerProperties[3])).intValue();
    }
    private int getMarkerCount() {
        return ((Number) this.markerCountProperty.getValue(markerProperties[0])).intValue();
    }
    private float getMarkerHeight() {
        return ((Number) this.markerHeightProperty.getValue(markerProperties[1])).floatValue();
    }
    private float getMarkerWidth() {
        return ((Number) this.markerWidthProperty.getValue(markerProperties[2])).floatValue();
    }
    private int getValueColor() {
        return ((Number) this.valueColorProperty.getValue(markerProperties[6])).intValue();
    }
    private float getValueHeight() {
        return ((Number) this.valueHeightProperty.getValue(markerProperties[4])).floatValue();
    }
    private float getValueTextSize() {
        return ((Number) this.valueTextSizeProperty.getValue(markerProperties[7])).floatValue();
    }
    private float getValueWidth() {
        return ((Number) this.valueWidthProperty.getValue(markerProperties[5])).floatValue();
    }
    private void setMarkerColor(int i) {
        this.markerColorProperty.setValue(markerProperties[3], i);
    }
    private void setMarkerCount(int i) {
        this.markerCountProperty.setValue(markerProperties[0], i);
    }
    private void setMarkerHeight(float f) {
        this.markerHeightProperty.setValue(markerProperties[1], f);
    }
    private void setMarkerWidth(float f) {
        this.markerWidthProperty.setValue(markerProperties[2], f);
    }
    private void setValueColor(int i) {
        this.valueColorProperty.setValue(markerProperties[6], i);
    }
    private void setValueHeight(float f) {
        this.valueHeightProperty.setValue(markerProperties[4], f);
    }
    private void setValueTextSize(float f) {
        this.valueTextSizeProperty.setValue(markerProperties[7], f);
    }
    private void setValueWidth(float f) {
        this.valueWidthProperty.setValue(markerProperties[5], f);
    }

    public ZoomFocusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        readAttributes(context, attributeSet);
    }

    public ZoomFocusView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // The indexes below are positions in ResourceIds.attrIdsSet18; unset attributes fall back
        // to 20 markers, one decimal, a range of 0 to 0, a shown label and an empty prefix.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet18);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        setMarkerHeight(obtainStyledAttributes.getDimension(2, context.getResources().getDimension(2131166362)));
        setMarkerWidth(DimensionReader.readDimension(2131168072, 3, context, obtainStyledAttributes));
        setMarkerColor(obtainStyledAttributes.getColor(0, context.getResources().getColor(2131100546, null)));
        setMarkerCount(obtainStyledAttributes.getInt(1, 20));
        setValueHeight(DimensionReader.readDimension(2131166852, 9, context, obtainStyledAttributes));
        setValueWidth(DimensionReader.readDimension(2131166413, 13, context, obtainStyledAttributes));
        setValueColor(obtainStyledAttributes.getColor(6, context.getResources().getColor(2131100487, null)));
        setValueTextSize(DimensionReader.readDimension(2131168988, 11, context, obtainStyledAttributes));
        this.labelAlignment = obtainStyledAttributes.getInt(8, 0);
        this.showValue = obtainStyledAttributes.getBoolean(10, true);
        this.decimalCount = obtainStyledAttributes.getInt(7, 1);
        this.minValue = obtainStyledAttributes.getFloat(5, 0.0f);
        this.maxValue = obtainStyledAttributes.getFloat(4, 0.0f);
        // A missing prefix attribute keeps the empty default rather than storing null.
        String string = obtainStyledAttributes.getString(12);
        if (string != null) {
            this.valuePrefix = string;
        }
    }

    /**
     * With vibration enabled, the system vibrator is fetched once and kept only if the device has
     * one; with vibration disabled the reference is dropped, so clampAndVibrate skips vibrating.
     */
    public final void updateVibrator() {
        if (this.vibratorEnabled) {
            if (this.vibrator == null) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService("vibrator");
                if (vibrator != null && vibrator.hasVibrator()) {
                    this.vibrator = vibrator;
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        this.vibrator = null;
    }

    /**
     * Turns the bar offset into the value, with the first marker giving maxValue and the last
     * giving minValue. With markers at 10..390 px, an offset of 200 gives 1 - (200 - 10) / 380 =
     * 0.5, so a 0..10 range yields 5.0 before DecimalFormatter rounds it to decimalCount places.
     * Only a change in the rounded value vibrates and notifies, so small drags within one step
     * stay silent.
     */
    public final void clampAndVibrate() {
        if (this.scrollOffset > this.markerPositions[this.markerPositions.length - 1]) {
            this.scrollOffset = this.markerPositions[this.markerPositions.length - 1];
        }
        float scrollOffset2 = this.scrollOffset;
        float[] fArr = this.markerPositions;
        Intrinsics.checkNotNull(fArr);
        if (scrollOffset2 < fArr[0]) {
            this.scrollOffset = fArr[0];
        }
        float scrollOffset3 = this.scrollOffset;
        float[] fArr2 = this.markerPositions;
        float percentage = 1 - ((scrollOffset3 - fArr2[0]) / (fArr2[fArr2.length - 1] - fArr2[0]));
        float b = DecimalFormatter.roundFloatToFloat((percentage * (this.maxValue - this.minValue)) + this.minValue, this.decimalCount);
        if (this.currentValue != b) {
            this.currentValue = b;
            Vibrator vibrator = this.vibrator;
            if (vibrator != null && vibrator.hasVibrator()) {
                // Any running vibration is cancelled before the next 20 ms one-shot pulse starts.
                vibrator.cancel();
                vibrator.vibrate(VibrationEffect.createOneShot(20L, 2));
            }
            ProgressListener2 progressListener = this.callback;
            if (progressListener != null) {
                progressListener.onProgressChanged(this.currentValue);
            }
        }
    }

    /**
     * Inverse of clampAndVibrate: it clamps currentValue to the range, then computes 1 - (value -
     * min) / (max - min), which is 0 at maxValue and 1 at minValue. It passes that fraction, with
     * the last and first marker positions, to F0_2.scaleOffsetDifference to get the offset. Before
     * the first measure, the offset is left alone; onMeasure calls this again.
     */
    public final void syncValueToPosition() {
        if (this.currentValue > this.maxValue) {
            this.currentValue = this.maxValue;
        }
        if (this.currentValue < this.minValue) {
            this.currentValue = this.minValue;
        }
        float[] fArr = this.markerPositions;
        if (fArr != null) {
            float f = this.minValue;
            float f2 = this.maxValue;
            float f3 = 1 - ((this.currentValue - f) / (f2 - f));
            float f4 = fArr[fArr.length - 1];
            float f5 = fArr[0];
            this.scrollOffset = F0_2.scaleOffsetDifference(f4, f5, f3, f5);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The paints are configured from the current styling values on every draw.
        this.markerPaint.setColor(getMarkerColor());
        this.markerPaint.setAntiAlias(true);
        this.markerPaint.setStyle(Paint.Style.FILL);
        this.valuePaint.setColor(getValueColor());
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(getValueColor());
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setTextSize(getValueTextSize());
        float[] fArr = this.markerPositions;
        if (fArr != null) {
            int markerCount = getMarkerCount();
            // Each marker is a markerWidth by markerHeight rectangle, centred horizontally and
            // centred vertically on its position.
            for (int i = 0; i < markerCount; i++) {
                float f = this.viewWidth / 2.0f;
                float f2 = fArr[i];
                float markerWidth = f - (getMarkerWidth() / 2.0f);
                float markerHeight = f2 - (getMarkerHeight() / 2.0f);
                float markerWidth2 = getMarkerWidth() + markerWidth;
                float markerHeight2 = getMarkerHeight() + markerHeight;
                RectF rectF = new RectF(markerWidth, markerHeight, markerWidth2, markerHeight2);
                canvas.drawRect(rectF, this.markerPaint);
            }
        }
        if (fArr != null) {
            // The offset is clamped again here, so the bar is never drawn outside the marker
            // range.
            if (this.scrollOffset > fArr[fArr.length - 1]) {
                this.scrollOffset = fArr[fArr.length - 1];
            }
            float f3 = this.scrollOffset;
            Intrinsics.checkNotNull(fArr);
            if (f3 < fArr[0]) {
                this.scrollOffset = fArr[0];
            }
            float f4 = this.viewWidth / 2.0f;
            float valueWidth = f4 - (getValueWidth() / 2.0f);
            float valueHeight = this.scrollOffset - (getValueHeight() / 2.0f);
            float valueWidth2 = getValueWidth() + valueWidth;
            float valueHeight2 = getValueHeight() + valueHeight;
            // The value bar is centred horizontally like the markers, and vertically on
            // scrollOffset.
            RectF rectF2 = new RectF(valueWidth, valueHeight, valueWidth2, valueHeight2);
            canvas.drawRect(rectF2, this.valuePaint);
            if (this.showValue) {
                float f5 = this.scrollOffset;
                Paint paint = this.textPaint;
                String t = F0_2.concat(DecimalFormatter.formatFloat(this.currentValue, this.decimalCount), this.valuePrefix);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float f6 = fontMetrics.bottom;
                // Baseline that centres the text on scrollOffset: with a font top of -30 and a
                // bottom of 8, (8 + 30) / 2 = 19, so the baseline sits 19 - 8 = 11 px below the
                // offset before it is raised by half a marker height.
                float f7 = (((f6 - fontMetrics.top) / 2.0f) + f5) - f6;
                float markerHeight3 = f7 - (getMarkerHeight() / 2.0f);
                float valueWidth3 = f4 + getValueWidth();
                // By default the text starts a full valueWidth to the right of centre; alignment 1
                // instead starts it valueWidth plus 1.5 text sizes to the left of centre.
                if (this.labelAlignment == 1) {
                    valueWidth3 = (f4 - getValueWidth()) - (getValueTextSize() * 1.5f);
                }
                canvas.drawText(t, valueWidth3, markerHeight3, paint);
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // The markers split the height into equal slots, one marker at the centre of each: 400 px
        // and 20 markers give 20 px slots and positions 10, 30, …, 390.
        this.markerPositions = new float[getMarkerCount()];
        float markerCount = (this.viewHeight * 1.0f) / ((float) getMarkerCount());
        int markerCount2 = getMarkerCount();
        for (int i3 = 0; i3 < markerCount2; i3++) {
            float[] fArr = this.markerPositions;
            Intrinsics.checkNotNull(fArr);
            fArr[i3] = ((markerCount) / 2.0f) + (markerCount * ((float) i3));
        }
        // Recomputes the bar offset from currentValue, because the marker positions may have moved
        // with the new size.
        syncValueToPosition();
        updateVibrator();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Ignores touches while disabled or before the first measure; returning false lets the
        // event go elsewhere.
        if (!isEnabled() || this.markerPositions == null) {
            return false;
        }
        float y = motionEvent.getY();
        // Action 0 only records the starting Y; the bar does not jump to the touch point but moves
        // by the drag distance.
        if (motionEvent.getAction() == 0) {
            this.lastTouchY = y;
        } else if (motionEvent.getAction() == 2) {
            float f = y - this.lastTouchY;
            this.lastTouchY = y;
            this.scrollOffset += f;
            if (this.scrollOffset > this.markerPositions[this.markerPositions.length - 1]) {
                this.scrollOffset = this.markerPositions[this.markerPositions.length - 1];
            }
            if (this.scrollOffset < this.markerPositions[0]) {
                this.scrollOffset = this.markerPositions[0];
            }
            clampAndVibrate();
            invalidate();
        } else if (motionEvent.getAction() == 1) {
            float f2 = y - this.lastTouchY;
            this.lastTouchY = 0.0f;
            this.scrollOffset += f2;
            if (this.scrollOffset > this.markerPositions[this.markerPositions.length - 1]) {
                this.scrollOffset = this.markerPositions[this.markerPositions.length - 1];
            }
            if (this.scrollOffset < this.markerPositions[0]) {
                this.scrollOffset = this.markerPositions[0];
            }
            clampAndVibrate();
            syncValueToPosition();
            invalidate();
        }
        return true;
    }

    public final void setCallback(ProgressListener2 progressListener2) {
        Intrinsics.checkNotNullParameter(progressListener2, "callback");
        this.callback = progressListener2;
    }

    public final void setDecimalCount(int i) {
        this.decimalCount = i;
    }

    /**
     * Sets the value from code: it is clamped and the bar is moved, but neither the callback nor
     * the vibrator fires, since those run only in clampAndVibrate.
     */
    public final void setValue(float f) {
        this.currentValue = f;
        if (this.currentValue > this.maxValue) {
            this.currentValue = this.maxValue;
        }
        if (this.currentValue < this.minValue) {
            this.currentValue = this.minValue;
        }
        syncValueToPosition();
        invalidate();
    }

    /**
     * Takes effect at once: enabling fetches the vibrator, and disabling drops it.
     */
    public final void setVibratorEnable(boolean z) {
        this.vibratorEnabled = z;
        updateVibrator();
    }

    static {
        // The order here fixes the indexes the accessors use: 0 count, 1 marker height, 2 marker
        // width, 3 marker color, 4 value height, 5 value width, 6 value color, 7 text size;
        // reordering it would swap the values.
        KProperty[] propertyRefArr = {new MutablePropertyReference1Impl(ZoomFocusView.class, "markerCount", "getMarkerCount()I", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "markerHeight", "getMarkerHeight()F", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "markerWidth", "getMarkerWidth()F", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "markerColor", "getMarkerColor()I", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "valueHeight", "getValueHeight()F", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "valueWidth", "getValueWidth()F", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "valueColor", "getValueColor()I", 0), new MutablePropertyReference1Impl(ZoomFocusView.class, "valueTextSize", "getValueTextSize()F", 0)};
        Reflection.mutableProperty1((MutablePropertyReference1Impl) propertyRefArr[0]);
        markerProperties = propertyRefArr;
    }
}
