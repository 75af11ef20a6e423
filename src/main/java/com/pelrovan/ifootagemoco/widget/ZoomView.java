/*
 * Draws a vertical zoom slider that is either a collapsed pill showing two preset values or an
 * expanded track with evenly spaced markers and a movable indicator. readAttributes computes all
 * geometry once from styled attributes, and onDraw recomputes only the track bounds from the
 * expanded flag on each frame. onTouchEvent drives the state: a tap or long press on the pill
 * picks a preset, dragging expands the track and maps the indicator position to a value, and
 * release posts a delayed ViewActionTask. Touch-driven changes go through applyValue, which
 * vibrates and notifies the callback, while setValue only clamps, repositions and collapses
 * without notifying.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DecimalFormatter;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;

import kotlin.jvm.internal.Intrinsics;

import dimen.DimensionReader;

import app.ui.task.ValueListener2;
import app.ui.task.ViewActionTask;

/**
 * Fixed-size custom View whose state lives in public mutable fields; geometry derived in
 * readAttributes is not recomputed if radius or marker settings are changed later.
 */
public final class ZoomView extends View {
    /**
     * Main-looper handler used only for the task posted on release; every processed drag move
     * clears its pending callbacks.
     */
    public final Handler collapseHandler;
    /**
     * Value picked by the lower half of the collapsed pill; both constructors fix it at 1.0.
     */
    public final float lowPreset;
    public final Paint trackPaint;
    public final Paint accentTextPaint;
    public final Paint normalTextPaint;
    public final Paint markerPaint;
    public ValueListener2 callback;
    public Vibrator vibrator;
    /**
     * Half the track width in pixels; readAttributes replaces the default, and it drives width,
     * heights, hit areas and marker spacing.
     */
    public float radius = 18.0F;
    public float trackBottom;
    /**
     * Selects between the collapsed pill and the expanded marker track in both onDraw and
     * onTouchEvent.
     */
    public boolean expanded;
    /**
     * highPreset is the value picked by the upper half of the pill and is lowered to maxValue when
     * maxValue is smaller; readAttributes and setValue clamp currentValue into minValue..maxValue.
     */
    public int circleColor;public float highPreset = 2.0F;public float currentValue = 1.0F;public boolean vibratorEnabled = true;public static final int STABLE = 0; public int decimals = 1; public float minValue = 1.0F;
    public float trackRight;
    /**
     * Wall-clock time of the accepted ACTION_DOWN, compared against 500 ms for a long press and
     * 150 ms for a tap.
     */
    public long downTime;
    public int trackColor;
    public float markerOffset;
    public float centerX;
    /**
     * True only between an ACTION_DOWN inside the hit area and the next ACTION_UP; move and up
     * events are passed to View otherwise.
     */
    public boolean dragging;
    /**
     * readAttributes sets circleRadius to radius minus padding, so the collapsed circle sits
     * inside the track with a padding gap.
     */
    public float circleRadius = 15.0F;public float downY;
    /**
     * Y of the previous handled move, so expanded drags shift the indicator by incremental deltas
     * rather than from the down point.
     */
    public float lastY;
    public int accentColor;
    public float indicatorHeight = 4.0F;public int markerCount = 20; public String unit = "";
    public float trackTop;
    public float viewWidth;
    public float collapsedHeight;
    public int normalColor = -1;
    public float downX; public float markerWidth = 10.0F;public float expandedTextSize = 15.0F;
    public float trackLeft;
    // Vertical positions of the markers on the expanded track.
    public float[] markerArray;
    public float centerY;
    public float collapsedTextSize = 10.0F;public float indicatorWidth = 15.0F;
    public float padding = 3.0F;public float maxValue = 3.0F;
    public float expandedHeight;
    /**
     * Vertical centre of the expanded indicator, clamped between the first and last marker
     * positions.
     */
    public float indicatorY;public float markerHeight = 2.0F;

    /**
     * Paints and the handler are created before readAttributes so every final field is set; a null
     * context or attrs makes Intrinsics throw.
     */
    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.lowPreset = 1.0F;
        this.trackPaint = new Paint();
        this.accentTextPaint = new Paint();
        this.normalTextPaint = new Paint();
        this.markerPaint = new Paint();
        this.collapseHandler = new Handler(Looper.getMainLooper());
        
        this.readAttributes(context, attrs);
    }

    /**
     * Same setup as the two-argument constructor, with the default style attribute passed on to
     * View.
     */
    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.lowPreset = 1.0F;
        this.trackPaint = new Paint();
        this.accentTextPaint = new Paint();
        this.normalTextPaint = new Paint();
        this.markerPaint = new Paint();
        this.collapseHandler = new Handler(Looper.getMainLooper());
        
        this.readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet20);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        this.markerCount = array.getInt(5, 20);
        this.markerHeight = DimensionReader.readDimension(2131165357, 6, context, array);
        this.markerWidth = DimensionReader.readDimension(2131167828, 8, context, array);
        this.expandedTextSize = DimensionReader.readDimension(2131168995, 7, context, array);
        this.indicatorHeight = DimensionReader.readDimension(2131166362, 14, context, array);
        this.indicatorWidth = DimensionReader.readDimension(2131166183, 17, context, array);
        this.collapsedTextSize = DimensionReader.readDimension(2131168981, 15, context, array);
        this.radius = DimensionReader.readDimension(2131166271, 2, context, array);
        this.padding = DimensionReader.readDimension(2131166608, 1, context, array);
        // With radius 18 and padding 3 the circle radius is 15, leaving a 3-pixel ring of track
        // around it.
        this.circleRadius = this.radius - this.padding;
        this.trackColor = array.getColor(0, Color.parseColor("#3C000000"));
        this.circleColor = array.getColor(11, Color.parseColor("#64000000"));
        this.normalColor = array.getColor(4, -1);
        this.accentColor = array.getColor(12, Color.parseColor("#FFD60A"));
        this.decimals = array.getInt(13, 1);
        String unitText = array.getString(16);
        
        // A missing unit attribute becomes an empty string, so label concatenation never sees
        // null.
        this.unit = unitText == null ? "" : unitText;
        
        this.minValue = array.getFloat(10, 1.0F);
        this.maxValue = array.getFloat(9, 3.0F);
        // Keeps the upper preset inside the allowed range; e.g. maxValue 1.5 makes the upper half
        // pick 1.5 instead of 2.0.
        if (this.maxValue < this.highPreset) {
            this.highPreset = this.maxValue;
        }

        // For radius 18 this gives width 108, collapsed height 72 and expanded height 252, before
        // the cap below.
        this.viewWidth = 2 * this.radius * 3.0F;
        this.collapsedHeight = 2 * this.radius * 2.0F;
        this.expandedHeight = 2 * this.radius * 7.0F;
        // The expanded height is capped by a dimension resource, and the marker spacing below is
        // derived from the capped height.
        if (this.expandedHeight >= context.getResources().getDimension(2131166610)) {
            this.expandedHeight = context.getResources().getDimension(2131166610);
        }

        // For radius 18, centerX is 72, so the track spans 54 to 90 and the area to its left holds
        // the expanded value label.
        this.centerX = this.viewWidth - 2 * this.radius;
        this.centerY = this.expandedHeight / 2.0F;
        this.markerArray = new float[this.markerCount];
        this.markerOffset = this.radius;
        // Markers fill the expanded height minus one radius at each end; for height 252, radius 18
        // and 20 markers the step is 10.8, placing them from 23.4 to 228.6.
        float step = (this.expandedHeight - 2 * this.radius) / this.markerCount;
        int i = 0;

        for (int count = this.markerCount; i < count; ++i) {
            float position = step / 2.0F + i * step;
            float[] markers = this.markerArray;
            if (markers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("markerArray");
                throw null;
            }

            markers[i] = position + this.markerOffset;
        }

        // The clamp runs after the range attributes are read, so the default current value of 1.0
        // is brought into a custom range.
        if (this.currentValue > this.maxValue) {
            this.currentValue = this.maxValue;
        }

        if (this.currentValue < this.minValue) {
            this.currentValue = this.minValue;
        }

        // Must run after markerArray is filled, since the indicator position is read from the
        // first and last markers.
        this.syncIndicator();
    }

    /**
     * Looks up the system vibrator only while none is held and keeps it only if the device reports
     * one; disabling drops the reference so applyValue skips haptics.
     */
    public final void updateVibrator() {
        if (this.vibratorEnabled) {
            Vibrator current = this.vibrator;
            if (current == null) {
                Vibrator service = (Vibrator) this.getContext().getSystemService("vibrator");
                if (service != null) {
                    if (service.hasVibrator()) {
                        this.vibrator = service;
                    }
                }
            }
        } else {
            this.vibrator = null;
        }

    }

    /**
     * Does nothing when the value is unchanged, so repeated drag positions that round to the same
     * value neither vibrate nor notify; it does not redraw or move the indicator, which callers
     * handle.
     */
    public final void applyValue(float value) {
        if (this.currentValue != value) {
            this.currentValue = value;
            Vibrator current = this.vibrator;
            if (current != null) {
                if (current.hasVibrator()) {
                    current.cancel();
                    // Any running vibration is cancelled first, then a 20 ms one-shot with
                    // amplitude 2 is started for each value step.
                    current.vibrate(VibrationEffect.createOneShot(20L, 2));
                }
            }
            ValueListener2 listener = this.callback;
            if (listener != null) {
                listener.onValueChanged(this.currentValue);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Bounds are recomputed on every draw because the expanded flag changes the height around
        // the fixed centerY.
        this.trackLeft = this.centerX - this.radius;
        this.trackRight = this.centerX + this.radius;
        this.trackTop = this.centerY - (this.expanded ? this.expandedHeight : this.collapsedHeight) / 2;
        this.trackBottom = this.centerY + (this.expanded ? this.expandedHeight : this.collapsedHeight) / 2;
        Paint background = this.trackPaint;
        background.setAntiAlias(true);
        background.setColor(this.trackColor);
        Paint.Style fillStyle = Paint.Style.FILL;
        background.setStyle(fillStyle);
        // A corner radius equal to half the width rounds the track ends into semicircles.
        canvas.drawRoundRect(new RectF(this.trackLeft, this.trackTop, this.trackRight, this.trackBottom), this.radius, this.radius, background);
        Paint paint;
        if (this.expanded) {
            paint = this.markerPaint;
            paint.setAntiAlias(true);
            paint.setColor(this.normalColor);
            paint.setStyle(fillStyle);
            float[] markers = this.markerArray;
            if (markers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("markerArray");
                throw null;
            }

            int i = 0;

            // Each marker is a markerWidth by markerHeight bar centred on centerX at its stored
            // vertical position.
            for (int count = this.markerCount; i < count; ++i) {
                float markerY = markers[i];
                float left = this.centerX - this.markerWidth / 2.0F;
                float top = markerY - this.markerHeight / 2.0F;
                canvas.drawRect(new RectF(left, top, left + this.markerWidth, this.markerHeight + top), paint);
            }

            paint.setAntiAlias(true);
            paint.setColor(this.accentColor);
            paint.setStyle(Paint.Style.FILL);
            Paint textPaint = this.accentTextPaint;
            textPaint.setAntiAlias(true);
            textPaint.setColor(this.accentColor);
            textPaint.setTextSize(this.expandedTextSize);
            textPaint.setStyle(fillStyle);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float[] positions = this.markerArray;
            if (positions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("markerArray");
                throw null;
            }

            // Re-clamping here keeps a stale indicatorY inside the marker range before it is
            // drawn.
            if (this.indicatorY > positions[ positions.length - 1]) {
                this.indicatorY = positions[ positions.length - 1];
            }

            if (this.indicatorY < positions[0]) {
                this.indicatorY = positions[0];
            }

            // For indicatorWidth 15 and markerWidth 10 the gap is 2.5, so the indicator spans
            // centerX-10 to centerX+5 and its right edge lines up with the markers' right edge.
            float gap = (this.indicatorWidth - this.markerWidth) / 2.0F;
            float indicatorLeft = this.centerX - this.indicatorWidth / 2.0F - gap;
            float indicatorTop = this.indicatorY - this.indicatorHeight / 2.0F;
            canvas.drawRect(new RectF(indicatorLeft, indicatorTop, this.indicatorWidth + indicatorLeft, this.indicatorHeight + indicatorTop), paint);
            // Label is the current value formatted to the configured decimals followed by the
            // unit.
            String label = F0_2.concat(DecimalFormatter.formatFloat(this.currentValue, this.decimals), this.unit);
            float labelWidth = textPaint.measureText(label);
            // With centre alignment the label's centre sits one label width plus padding left of
            // the track's left edge.
            float textX = this.centerX - this.radius - labelWidth - this.padding;
            float textY = this.indicatorY;
            float descent = textPaint.descent();
            // Subtracting half of ascent plus descent centres the glyphs vertically on the
            // indicator line, since ascent is negative.
            canvas.drawText(label, textX, textY - (textPaint.ascent() + descent) / 2, textPaint);
        } else {
            paint = this.trackPaint;
            paint.setAntiAlias(true);
            paint.setColor(this.circleColor);
            paint.setStyle(Paint.Style.FILL);
            Paint accentPaint = this.accentTextPaint;
            accentPaint.setAntiAlias(true);
            accentPaint.setColor(this.accentColor);
            accentPaint.setTextSize(this.collapsedTextSize);
            accentPaint.setStyle(Paint.Style.FILL);
            accentPaint.setTextAlign(Paint.Align.CENTER);
            Paint normalPaint = this.normalTextPaint;
            normalPaint.setAntiAlias(true);
            normalPaint.setColor(this.normalColor);
            normalPaint.setTextSize(this.collapsedTextSize);
            normalPaint.setStyle(Paint.Style.FILL);
            normalPaint.setTextAlign(Paint.Align.CENTER);
            // For radius 18, padding 3, circle radius 15 and centerY 126, the collapsed track runs
            // 90 to 162, so the bottom slot centre is 144 and the top slot centre is 108.
            float bottomSlotY = this.trackBottom - this.padding - this.circleRadius;
            float topSlotY = this.trackTop + this.padding + this.circleRadius;
            float low = this.lowPreset;
            float current = this.currentValue;
            String lowText = F0_2.concat(DecimalFormatter.formatFloat(low, this.decimals), this.unit);
            String highText = F0_2.concat(DecimalFormatter.formatFloat(this.highPreset, this.decimals), this.unit);
            float circleY;
            // The current value replaces the label of the slot the circle sits on.
            if (current >= low && current < this.highPreset) {
                lowText = F0_2.concat(DecimalFormatter.formatFloat(current, this.decimals), this.unit);
                circleY = bottomSlotY;
            } else {
                // Any value outside [lowPreset, highPreset), including one below lowPreset, is
                // shown in the top slot; e.g. 2.5 shows at the top while the bottom keeps 1.0.
                highText = F0_2.concat(DecimalFormatter.formatFloat(current, this.decimals), this.unit);
                circleY = topSlotY;
            }

            canvas.drawCircle(this.centerX, circleY, this.circleRadius, paint);
            // The slot holding the circle is drawn with the accent paint and the other with the
            // normal paint; both paints share the collapsed text size, so accentPaint metrics
            // centre either label.
            Paint labelPaint = circleY == bottomSlotY ? this.accentTextPaint : this.normalTextPaint;
            canvas.drawText(lowText, this.centerX, bottomSlotY - (accentPaint.descent() + accentPaint.ascent()) / 2, labelPaint);
            labelPaint = circleY == topSlotY ? this.accentTextPaint : this.normalTextPaint;
            canvas.drawText(highText, this.centerX, topSlotY - (accentPaint.descent() + accentPaint.ascent()) / 2, labelPaint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view always reports its fixed width and expanded
        // height, and the vibrator lookup is deferred to this point.
        this.setMeasuredDimension((int) this.viewWidth, (int) this.expandedHeight);
        this.updateVibrator();
    }

    public final void setCallback(ValueListener2 listener) {
        Intrinsics.checkNotNullParameter(listener, "callback");
        this.callback = listener;
    }

    public final void setValue(float value) {
        // Clamps into minValue..maxValue, e.g. 5.0 with maxValue 3.0 becomes 3.0; unlike
        // applyValue it neither vibrates nor calls the callback.
        value = value < this.minValue ? this.minValue : (value > this.maxValue ? this.maxValue : value);
        this.currentValue = value;
        this.syncIndicator();
        this.expanded = false;
        this.invalidate();
    }

    private void syncIndicator() {
        float[] markers = this.markerArray;
        if (markers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("markerArray");
            throw null;
        }
        // The ratio is 1 at minValue and 0 at maxValue and is passed with the first and last
        // marker positions to place the indicator.
        float ratio = 1 - (this.currentValue - this.minValue) / (this.maxValue - this.minValue);
        this.indicatorY = F0_2.scaleOffsetDifference(markers[ markers.length - 1], markers[0], ratio, markers[0]);
    }

    /**
     * Takes effect immediately by acquiring or dropping the vibrator.
     */
    public final void setVibratorEnable(boolean enabled) {
        this.vibratorEnabled = enabled;
        this.updateVibrator();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "event");
        // A disabled view ignores the slider logic and lets View handle the event.
        if (!this.isEnabled()) {
            return super.onTouchEvent(ev);
        } else {
            // ACTION_DOWN records the start point; lastY starts there so the first move delta is
            // measured from the touch.
            if (ev.getAction() == 0) {
                this.downX = ev.getX();
                this.downY = ev.getY();
                this.lastY = this.downY;
                if (this.expanded) {
                    float touchX = this.downX;
                    // When expanded, any touch within two radii of centerX horizontally starts a
                    // drag, at any height.
                    if (touchX >= this.centerX - 2 * this.radius && touchX <= this.radius * 2 + this.centerX) {
                        this.dragging = true;
                    }
                } else {
                    float touch = this.downX;
                    if (touch >= this.centerX - this.radius * 2 && touch <= this.radius * 2 + this.centerX) {
                        touch = this.downY;
                        // When collapsed, the touch must also fall within the collapsed pill's
                        // height around centerY.
                        if (touch >= this.centerY - this.collapsedHeight / 2 && touch <= this.collapsedHeight / 2 + this.centerY) {
                            this.dragging = true;
                        }
                    }
                }

                if (this.dragging) {
                    this.lastY = this.downY;
                    this.downTime = System.currentTimeMillis();
                    // Returning true claims the gesture so the following move and up events arrive
                    // here.
                    return true;
                } else {
                    return super.onTouchEvent(ev);
                }
            } else if (ev.getAction() == 2) {
                // ACTION_MOVE is only processed while a drag started inside the hit area.
                if (!this.dragging) {
                    return super.onTouchEvent(ev);
                } else {
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    float ratio;
                    float position;
                    if (this.expanded) {
                        // Moves are incremental: lastY 100 and a move to 104 shift the indicator
                        // down by 4.
                        float delta = moveY - this.lastY;
                        this.lastY = moveY;
                        position = this.indicatorY + delta;
                        float[] markers = this.markerArray;
                        if (markers == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("markerArray");
                            throw null;
                        }
                        if (position > markers[markers.length - 1]) {
                            position = markers[markers.length - 1];
                        }

                        if (position < markers[0]) {
                            position = markers[0];
                        }

                        this.indicatorY = position;
                        if (position > markers[markers.length - 1]) {
                            this.indicatorY = markers[markers.length - 1];
                        }

                        if (this.indicatorY < markers[0]) {
                            this.indicatorY = markers[0];
                        }

                        // Top marker gives ratio 1 and maxValue, bottom gives 0 and minValue; with
                        // markers 23.4..228.6 and indicatorY 126 the ratio is 0.5, so range 1..3
                        // yields 2.0.
                        ratio = 1 - (this.indicatorY - markers[0]) / (markers[markers.length - 1] - markers[0]);
                        // The value is rounded to the configured decimals before applyValue
                        // compares it, limiting callbacks and vibrations to visible steps.
                        this.applyValue(DecimalFormatter.roundFloatToFloat((this.maxValue - this.minValue) * ratio + this.minValue, this.decimals));
                    } else {
                        float deltaX = moveX - this.downX;
                        float deltaY = moveY - this.downY;
                        // Staying within one radius of the down point in both axes counts as a
                        // hold; the 500 ms check only runs when a move event arrives.
                        if (Math.abs(deltaX) < this.radius && Math.abs(deltaY) < this.radius) {
                            // A long press jumps to the preset of the touched half and expands the slider.
                            if (System.currentTimeMillis() - this.downTime > 500L) {
                                this.applyValue(moveY <= this.centerY ? this.highPreset : this.lowPreset);
                                this.syncIndicator();
                                this.expanded = true;
                                this.lastY = moveY;
                            }
                        } else {
                            // Moving farther than one radius expands without changing the value,
                            // and later moves continue from this Y.
                            this.expanded = true;
                            this.lastY = moveY;
                        }
                    }

                    // Any delayed task from a previous release is dropped while the user is still
                    // interacting.
                    this.collapseHandler.removeCallbacksAndMessages(null);
                    this.invalidate();
                    return true;
                }
            } else if (ev.getAction() == 1) {
                // ACTION_UP is only handled for a drag that this view started.
                if (!this.dragging) {
                    return super.onTouchEvent(ev);
                } else {
                    float upX = ev.getX();
                    float upY = ev.getY();
                    float deltaX = upX - this.downX;
                    float deltaY = upY - this.downY;
                    long elapsed = System.currentTimeMillis() - this.downTime;
                    if (this.expanded) {
                        // A release while expanded posts a ViewActionTask to run after 3000 ms
                        // unless a later move removes it.
                        this.collapseHandler.postDelayed(new ViewActionTask(3, this), 3000L);
                    } else if (Math.abs(deltaX) < this.radius && Math.abs(deltaY) < this.radius && elapsed < 150L) {
                        // A short tap switches to the preset of the touched half.
                        this.applyValue(upY <= this.centerY ? this.highPreset : this.lowPreset);
                        this.syncIndicator();
                    }

                    // Clearing the flag makes later moves and ups fall through until a new
                    // ACTION_DOWN hits the slider.
                    this.dragging = false;
                    this.invalidate();
                    return true;
                }
            } else {
                // Cancel and every other action are left to View, so dragging stays set after a
                // cancel until the next up.
                return super.onTouchEvent(ev);
            }
        }
    }
}
