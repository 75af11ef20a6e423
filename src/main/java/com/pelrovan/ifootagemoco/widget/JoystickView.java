/*
 * Draws a circular on-screen joystick whose knob follows the finger inside the outer ring and
 * reports the knob position to a PositionListener as whole numbers scaled for the current
 * HandleType. The handle type decides which axes may move and what label sits on the knob. onDraw
 * sets horizontalEnabled, verticalEnabled and label from the type, and moveKnob reads those flags,
 * so a new type affects movement only after the next draw. AppConstants enable flags, matched
 * against the lowercased type name, shade arrows, dim label lines and hold axes at the centre.
 * Touch events drive moveKnob, start a repeating Timer while pressed and post repeatRunnable after
 * release.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.media.ui.DelayedUiTask;
import app.ui.task.HandleType;
import app.ui.task.JoystickTask;
import app.ui.task.PositionListener;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;

import settings.AppConstants;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import dimens.DimensionReader;

import kotlin.text.StringsKt;

public final class JoystickView extends View {
    public final Paint outlinePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    public final Paint disabledArrowPaint = new Paint();
    public final Paint knobPaint = new Paint();
    public final Paint textPaint = new Paint();
    /**
     * Set to true in both constructors; when false, onTouchEvent returns false for every event.
     */
    public final boolean enabled;
    public float outerRadius;
    public float knobRadius;
    public float strokeWidth;
    public float arrowSize;
    public float centerX;
    public float centerY;
    /**
     * Current knob centre in view pixels; onSizeChanged and a rejected touch-down put it back on
     * (centerX, centerY).
     */
    public float knobX;
    public float knobY;
    public int outlineColor;
    public int fillColor;
    public int arrowColor;
    public int knobColor;
    public int textColor;
    public float labelTextSize;
    /**
     * True only when the last down event landed within outerRadius; move and up events are ignored
     * while it is false.
     */
    public boolean pressed;
    public PositionListener moveListener;
    /**
     * Last values passed to the listener, rounded from the scaled knob position.
     */
    public int outputX;
    public int outputY;
    public final Runnable repeatRunnable;
    public final Handler handler;
    public final long repeatDelay;
    /**
     * Wall-clock milliseconds of the last report; moveKnob compares it against repeatDelay to
     * throttle reports.
     */
    public long lastMoveTime;
    public String label;
    /**
     * Recomputed from handleType on every onDraw; moveKnob pins a disabled axis to the centre.
     */
    public boolean verticalEnabled;
    public boolean horizontalEnabled;
    public HandleType handleType;
    public long holdStartTime;
    public Timer repeatTimer;

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.label = "";
        this.handleType = HandleType.NANO2_PAN_TILT;
        this.verticalEnabled = true;
        this.horizontalEnabled = true;
        this.enabled = true;
        this.repeatRunnable = new JoystickTask(this, 0);
        this.handler = new Handler(Looper.getMainLooper());
        this.repeatDelay = 100L;
        // Runs last, so sizes, colours and the styled handle type replace the NANO2_PAN_TILT
        // default set just above; both constructors set the same fields.
        this.readStyle(context, attrs);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.label = "";
        this.handleType = HandleType.NANO2_PAN_TILT;
        this.verticalEnabled = true;
        this.horizontalEnabled = true;
        this.enabled = true;
        this.repeatRunnable = new JoystickTask(this, 0);
        this.handler = new Handler(Looper.getMainLooper());
        this.repeatDelay = 100L;
        this.readStyle(context, attrs);
    }

    public final HandleType getHandleType() {
        return this.handleType;
    }

    public final void setOnHandleMoveListener(PositionListener listener) {
        this.moveListener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint outlinePaint = this.outlinePaint;
        outlinePaint.setColor(this.outlineColor);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(this.strokeWidth);
        // Branches on the enum ordinal, not on its value field. Each ordinal from 0 to 12 picks
        // the movable axes and the label; any other ordinal throws.
        switch (handleType.ordinal()) {
            case 0:
            case 4:
            case 6:
                horizontalEnabled = true;
                verticalEnabled = false;
                label = getContext().getString(R.string.slide);
                break;
            case 1:
            case 2:
            case 8:
                horizontalEnabled = true;
                verticalEnabled = true;
                // A two-axis label keeps both names separated by a newline; the text code below
                // splits it into two lines.
                label = F0_2.concat(getContext().getString(R.string.pan), "\n", getContext().getString(R.string.tilt));
                break;
            case 3:
            case 9:
                horizontalEnabled = false;
                verticalEnabled = true;
                label = getContext().getString(R.string.tilt);
                break;
            case 5:
            case 7:
                horizontalEnabled = true;
                verticalEnabled = false;
                label = getContext().getString(R.string.pan);
                break;
            case 10:
                horizontalEnabled = false;
                verticalEnabled = true;
                label = getContext().getString(R.string.roll);
                break;
            case 11:
                horizontalEnabled = true;
                verticalEnabled = true;
                label = F0_2.concat(getContext().getString(R.string.slide), "\n", getContext().getString(R.string.roll));
                break;
            case 12:
                horizontalEnabled = true;
                verticalEnabled = true;
                label = F0_2.concat(getContext().getString(R.string.slide), "\n", getContext().getString(R.string.yaw));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Paint fillPaint = this.fillPaint;
        fillPaint.setColor(this.fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, fillPaint);
        // The outline uses the same circle as the fill and is drawn after it, so the stroke stays
        // on top.
        canvas.drawCircle(this.centerX, this.centerY, this.outerRadius, outlinePaint);
        Paint arrowPaint = this.arrowPaint;
        arrowPaint.setColor(this.arrowColor);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        Paint disabledArrowPaint = this.disabledArrowPaint;
        disabledArrowPaint.setColor(Color.parseColor("#96000000"));
        disabledArrowPaint.setAntiAlias(true);
        disabledArrowPaint.setStyle(Paint.Style.FILL);
        if (horizontalEnabled) {
            // Arrows sit outerRadius / 1.5 from the centre, for example 80 px for a radius of 120.
            // drawArrow's triangle points up at 0 degrees, so 90 turns it right and 270 turns it
            // left.
            this.drawArrow(canvas, this.centerX + this.outerRadius / 1.5F, this.centerY, 90.0F, arrowPaint);
            this.drawArrow(canvas, this.centerX - this.outerRadius / 1.5F, this.centerY, 270.0F, arrowPaint);
            // arrows of a disabled axis are shaded over
            String lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            // Matching is by substring of the lowercased enum name, so a name containing both
            // "pan" and "tilt" is checked against both flags. The shaded copy is drawn over the
            // normal arrow instead of replacing it.
            if (StringsKt.contains(lowerCase, "slide", false)) {
                if (!AppConstants.enableSlide) {
                    this.drawArrow(canvas, this.centerX + this.outerRadius / 1.5F, this.centerY, 90.0F, disabledArrowPaint);
                    this.drawArrow(canvas, this.centerX - this.outerRadius / 1.5F, this.centerY, 270.0F, disabledArrowPaint);
                }
            }
            lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            if (StringsKt.contains(lowerCase, "pan", false) && !AppConstants.enablePan) {
                this.drawArrow(canvas, this.centerX + this.outerRadius / 1.5F, this.centerY, 90.0F, disabledArrowPaint);
                this.drawArrow(canvas, this.centerX - this.outerRadius / 1.5F, this.centerY, 270.0F, disabledArrowPaint);
            }
        }
        if (verticalEnabled) {
            // Angle 0 keeps the triangle pointing up and 180 turns it down.
            this.drawArrow(canvas, this.centerX, this.centerY - this.outerRadius / 1.5F, 0.0F, arrowPaint);
            this.drawArrow(canvas, this.centerX, this.centerY + this.outerRadius / 1.5F, 180.0F, arrowPaint);
            String lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            if (StringsKt.contains(lowerCase, "tilt", false) && !AppConstants.enableTilt) {
                this.drawArrow(canvas, this.centerX, this.centerY - this.outerRadius / 1.5F, 0.0F, disabledArrowPaint);
                this.drawArrow(canvas, this.centerX, this.centerY + this.outerRadius / 1.5F, 180.0F, disabledArrowPaint);
            }
            lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            if (StringsKt.contains(lowerCase, "roll", false) && !AppConstants.enableRoll) {
                this.drawArrow(canvas, this.centerX, this.centerY - this.outerRadius / 1.5F, 0.0F, disabledArrowPaint);
                this.drawArrow(canvas, this.centerX, this.centerY + this.outerRadius / 1.5F, 180.0F, disabledArrowPaint);
            }
            lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            if (StringsKt.contains(lowerCase, "yaw", false) && !AppConstants.enableYaw) {
                this.drawArrow(canvas, this.centerX, this.centerY - this.outerRadius / 1.5F, 0.0F, disabledArrowPaint);
                this.drawArrow(canvas, this.centerX, this.centerY + this.outerRadius / 1.5F, 180.0F, disabledArrowPaint);
            }
        }
        Paint knobPaint = this.knobPaint;
        knobPaint.setColor(this.knobColor);
        knobPaint.setAntiAlias(true);
        knobPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.knobX, this.knobY, this.knobRadius, knobPaint);
        canvas.drawCircle(this.knobX, this.knobY, this.knobRadius, outlinePaint);
        Paint textPaint = this.textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(this.textColor);
        textPaint.setTextSize(this.labelTextSize);
        String label = this.label;
        String label2;
        float fontHeight;
        float knobY;
        float baseline;
        if (StringsKt.contains(label, "\n", false)) {
            // Only the first two pieces are used; a label with a single newline yields exactly
            // two.
            List lines = StringsKt.split(this.label, new String[]{"\n"}, false, 0);
            label = (String) lines.get(0);
            label2 = (String) lines.get(1);
        } else {
            label2 = "";
        }
        Rect rect = new Rect();
        // The text height comes from the first character only, and this offset spaces the two
        // lines.
        textPaint.getTextBounds(label, 0, 1, rect);
        int height = rect.height();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        fontHeight = fontMetrics.bottom - fontMetrics.top;
        knobY = this.knobY;
        // Centres the font box on knobY. For example, with top -30 and bottom 8, fontHeight is 38
        // and the baseline is knobY + 19 - 8 = knobY + 11.
        baseline = knobY + fontHeight / 2.0F - fontMetrics.bottom;
        boolean firstEnabled;
        if (label2.length() > 0) {
            boolean secondEnabled = true;
            // Each line is compared with the localised axis names. A line whose axis flag is off
            // is drawn in the dim colour, and each line is checked on its own.
            if (label.equals(getContext().getString(R.string.slide)) && !AppConstants.enableSlide || label.equals(getContext().getString(R.string.pan)) && !AppConstants.enablePan || label.equals(getContext().getString(R.string.tilt)) && !AppConstants.enableTilt || label.equals(getContext().getString(R.string.roll)) && !AppConstants.enableRoll || label.equals(getContext().getString(R.string.yaw)) && !AppConstants.enableYaw) {
                firstEnabled = false;
            } else {
                firstEnabled = true;
            }

            if (label2.equals(getContext().getString(R.string.slide)) && !AppConstants.enableSlide || label2.equals(getContext().getString(R.string.pan)) && !AppConstants.enablePan || label2.equals(getContext().getString(R.string.tilt)) && !AppConstants.enableTilt || label2.equals(getContext().getString(R.string.roll)) && !AppConstants.enableRoll || label2.equals(getContext().getString(R.string.yaw)) && !AppConstants.enableYaw) {
                secondEnabled = false;
            }

            if (firstEnabled) {
                textPaint.setColor(this.textColor);
            } else {
                textPaint.setColor(Color.parseColor("#32FFFFFF"));
            }

            // The two lines sit height / 1.6 above and below the centred baseline, for example 20
            // px each way when height is 32.
            canvas.drawText(label, this.knobX, baseline - (float)height / 1.6F, textPaint);
            if (secondEnabled) {
                textPaint.setColor(this.textColor);
            } else {
                textPaint.setColor(Color.parseColor("#32FFFFFF"));
            }

            canvas.drawText(label2, this.knobX, baseline + (float)height / 1.6F, textPaint);
        } else {
            // A single-line label gets the same check as one line of a pair and is drawn on the
            // centred baseline.
            if (label.equals(getContext().getString(R.string.slide)) && !AppConstants.enableSlide || label.equals(getContext().getString(R.string.pan)) && !AppConstants.enablePan || label.equals(getContext().getString(R.string.tilt)) && !AppConstants.enableTilt || label.equals(getContext().getString(R.string.roll)) && !AppConstants.enableRoll || label.equals(getContext().getString(R.string.yaw)) && !AppConstants.enableYaw) {
                textPaint.setColor(Color.parseColor("#32FFFFFF"));
            } else {
                textPaint.setColor(this.textColor);
            }

            canvas.drawText(label, this.knobX, baseline, textPaint);
        }

    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Uses the shorter side. For example, width 400 and height 300 give size 300 and half 150.
        // With outerRadius 120, knobRadius 40 and stroke 4, 160 > 150, so outerRadius becomes 150
        // - 40 - 2 = 108. The integer division drops the odd pixel, so 301 also gives 150.
        int size = width > height ? height : width;
        // shrink the outer circle so that the knob stays inside the view
        if (this.outerRadius + this.knobRadius > (float)(size / 2)) {
            this.outerRadius = (float)(size / 2) - this.knobRadius - this.strokeWidth / 2.0F;
        }
        // The centre uses float division, so an odd size gives a half-pixel centre. The knob is
        // reset there, which discards any drag in progress.
        this.centerX = (float)width / 2.0F;
        this.centerY = (float)height / 2.0F;
        this.knobX = this.centerX;
        this.knobY = this.centerY;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            return false;
        } else {
            // MotionEvent action codes: 0 is down, 1 is up and 2 is move. Any other code skips the
            // switch and still returns true.
            int action = event.getAction();
            Handler handler = this.handler;
            switch (action) {
                case 0:
                    // With debounce set, a press outside the ring is rejected and recentres the
                    // knob. pressed then stays false, so later move and up events do nothing.
                    this.pressed = this.moveKnob(event.getX(), event.getY(), true);
                    // Drops any repeatRunnable posts still pending from an earlier release.
                    handler.removeCallbacksAndMessages(null);
                    if (this.pressed) {
                        // Cancels the previous timer first so that only one repeating timer runs.
                        Timer timer = this.repeatTimer;
                        if (timer != null) {
                            timer.cancel();
                            this.repeatTimer = null;
                        }

                        this.repeatTimer = new Timer();
                        // The first run comes after repeatDelay (100 ms) and then every 100 ms.
                        this.repeatTimer.schedule(new DelayedUiTask(12, this), this.repeatDelay, this.repeatDelay);
                    }
                    break;
                case 1:
                    if (this.pressed) {
                        // the knob returns to the centre on release
                        this.moveKnob(this.centerX, this.centerY, false);
                        Runnable runnable = this.repeatRunnable;
                        // repeatRunnable runs on the main looper 100 ms and 200 ms after release;
                        // a new press within that window removes both posts.
                        handler.postDelayed(runnable, 100L);
                        handler.postDelayed(runnable, 200L);
                        return true;
                    }
                    break;
                case 2:
                    if (this.pressed) {
                        this.moveKnob(event.getX(), event.getY(), false);
                    }
            }

            return true;
        }
    }

    /**
     * Builds a triangle arrowSize wide with its base centred on (cx, cy) and its apex arrowHalf
     * above, pointing up. It then rotates the triangle about (cx, cy); with y growing downward,
     * positive angles turn it clockwise on screen. A new Path and Matrix are made on each call.
     */
    public final void drawArrow(Canvas canvas, float cx, float cy, float angle, Paint paint) {
        Path path = new Path();
        float arrowHalf = this.arrowSize / (float)2;
        path.moveTo(cx - arrowHalf, cy);
        path.lineTo(cx, cy - arrowHalf);
        path.lineTo(cx + arrowHalf, cy);
        path.close();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle, cx, cy);
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }

    /**
     * The attribute indexes used here (2, 9, 6, 1, 11, 10, 5, 3, 0, 8) are positions within the
     * attribute set, not resource ids; JoystickSlider reads the same set.
     */
    public final void readStyle(Context context, AttributeSet attrs) {
        // Each dimension is read at its attribute index and falls back to the named dimen
        // resource.
        int[] attrIds = ResourceIds.attrIdsSet9;
        TypedArray array = context.obtainStyledAttributes(attrs, attrIds);
        this.outerRadius = array.getDimension(2, context.getResources().getDimension(R.dimen.joystick_size));
        this.knobRadius = DimensionReader.readDimension(R.dimen.joystick_handle_size, 9, context, array);
        this.strokeWidth = DimensionReader.readDimension(R.dimen.joystick_stroke_size, 6, context, array);
        this.arrowSize = DimensionReader.readDimension(R.dimen.joystick_arrow_size, 1, context, array);
        this.labelTextSize = DimensionReader.readDimension(R.dimen.textSizeXLarge, 11, context, array);
        // The default -1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        this.textColor = array.getColor(10, -1);
        this.outlineColor = array.getColor(5, -1);
        this.fillColor = array.getColor(3, context.getColor(R.color.joystick_fill));
        this.arrowColor = array.getColor(0, context.getColor(R.color.joystick_arrow));
        this.knobColor = array.getColor(8, context.getColor(R.color.joystick_handle));
        attrIds = ResourceIds.attrIdsSet7;
        array = context.obtainStyledAttributes(attrs, attrIds);
        // The styled integer, default 9, is matched against HandleType.value, not against the
        // ordinal.
        int typeValue = array.getInt(0, 9);
        HandleType[] types = HandleType.values();
        int count = types.length;

        // the handle type whose value matches; NANO2_PAN when none does
        for (int i = 0; i < count; ++i) {
            HandleType type = types[i];
            if (type.value == typeValue) {
                this.handleType = type;
                return;
            }
        }

        this.handleType = HandleType.NANO2_PAN;
    }

    public final void setHandleType(HandleType handleType) {
        this.handleType = handleType;
        // Invalidating makes onDraw reapply the axis flags and label for the new type.
        this.invalidate();
    }

    /**
     * Moves the knob towards (x, y) and reports the scaled position. Returns false when a
     * debounced press falls outside the ring or a locked axis leaves nothing movable; in those
     * cases nothing is reported. Otherwise it returns true.
     */
    public final boolean moveKnob(float x, float y, boolean debounce) {
        if (!this.horizontalEnabled) {
            x = this.centerX;
        }
        if (!this.verticalEnabled) {
            y = this.centerY;
        }
        this.knobX = x;
        this.knobY = y;
        float dx = x - this.centerX;
        float dy = y - this.centerY;
        float distance = (float)Math.sqrt(dy * dy + dx * dx);
        float radius = this.outerRadius;
        // Outside the ring, the knob is projected onto the circle. For example, with centre (200,
        // 150), radius 100 and touch (300, 250), the distance is about 141.4 and the knob lands
        // near (270.7, 220.7).
        if (distance > radius) {
            // Only the touch-down path passes debounce, so only a press can be refused; drags are
            // clamped instead.
            if (debounce) {
                this.knobX = this.centerX;
                this.knobY = this.centerY;
                this.invalidate();
                return false;
            }

            this.knobX = (x - this.centerX) * radius / distance + this.centerX;
            this.knobY = (y - this.centerY) * radius / distance + this.centerY;
        }

        // a disabled horizontal axis snaps back to the centre
        if (this.knobX != this.centerX) {
            String lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            boolean locked = StringsKt.contains(lowerCase, "slide", false) && !AppConstants.enableSlide;
            if (!locked) {
                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                locked = StringsKt.contains(lowerCase, "pan", false) && !AppConstants.enablePan;
            }
            // When the other axis is also absent or disabled, this returns false before
            // invalidate, so the moved knob is not redrawn here and nothing is reported.
            if (locked) {
                this.knobX = this.centerX;
                if (!this.verticalEnabled) {
                    return false;
                }

                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerCase, "tilt", false) && !AppConstants.enableTilt) {
                    return false;
                }

                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerCase, "roll", false) && !AppConstants.enableRoll) {
                    return false;
                }

                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerCase, "yaw", false) && !AppConstants.enableYaw) {
                    return false;
                }
            }
        }

        // a disabled vertical axis snaps back to the centre
        if (this.knobY != this.centerY) {
            String lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
            boolean locked = StringsKt.contains(lowerCase, "tilt", false) && !AppConstants.enableTilt;
            if (!locked) {
                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                locked = StringsKt.contains(lowerCase, "roll", false) && !AppConstants.enableRoll;
            }
            if (!locked) {
                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                locked = StringsKt.contains(lowerCase, "yaw", false) && !AppConstants.enableYaw;
            }
            // Mirrors the horizontal lock: the knob's y is reset, and false is returned if no
            // horizontal movement remains.
            if (locked) {
                this.knobY = this.centerY;
                if (!this.horizontalEnabled) {
                    return false;
                }

                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerCase, "slide", false) && !AppConstants.enableSlide) {
                    return false;
                }

                lowerCase = this.handleType.name().toLowerCase(Locale.ROOT);
                if (StringsKt.contains(lowerCase, "pan", false) && !AppConstants.enablePan) {
                    return false;
                }
            }
        }

        this.invalidate();
        PositionListener listener = this.moveListener;
        if (listener != null) {
            // A wall-clock time is taken only when a listener exists, because it serves only the
            // throttle below.
            long now = System.currentTimeMillis();
            float outNorm1 = 0.0F;
            float outNorm2;
            // maps the knob position to the values reported for this handle type
            switch (handleType.ordinal()) {
                case 0:
                    // Maps the left edge to 0, the centre to 500 and the right edge to 1000.
                    outNorm1 = (this.knobX - (this.centerX - this.outerRadius)) * (1000.0F / (2.0F * this.outerRadius));
                    outNorm2 = 0.0F;
                    break;
                case 1: {
                    // Both axes map to 0 to 600, with the centre at 300. Y is inverted, so the top
                    // edge gives 600 and the bottom gives 0.
                    float scale = 600.0F / (2.0F * this.outerRadius);
                    outNorm1 = (this.knobX - (this.centerX - this.outerRadius)) * scale;
                    outNorm2 = (this.centerY + this.outerRadius - this.knobY) * scale;
                    break;
                }
                case 2: {
                    // Same layout as the previous case with a 0 to 6000 range, so the centre gives
                    // 3000.
                    float scale = 6000.0F / (2.0F * this.outerRadius);
                    outNorm1 = (this.knobX - (this.centerX - this.outerRadius)) * scale;
                    outNorm2 = (this.centerY + this.outerRadius - this.knobY) * scale;
                    break;
                }
                case 3:
                    // Vertical only, 0 at the bottom to 600 at the top; outNorm1 stays 0.
                    outNorm2 = (this.centerY + this.outerRadius - this.knobY) * (600.0F / (2.0F * this.outerRadius));
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    // Simplifies to (knobX - centerX) / outerRadius * 100, giving -100 to 100. For
                    // example, radius 100 with the knob 50 px right of centre gives 50.
                    outNorm1 = (this.knobX - this.centerX) / (this.outerRadius * 2.0F) * 2 * 100;
                    outNorm2 = 0.0F;
                    break;
                case 8:
                case 11:
                case 12:
                    outNorm1 = (this.knobX - this.centerX) / (this.outerRadius * 2.0F) * 2 * 100;
                    // Y is not inverted here, so a knob above the centre gives a negative value
                    // and the top edge gives -100.
                    outNorm2 = (this.knobY - this.centerY) / (this.outerRadius * 2.0F) * 2 * 100;
                    break;
                case 9:
                case 10:
                    // Vertical only; outNorm1 keeps its initial 0.
                    outNorm2 = (this.knobY - this.centerY) / (this.outerRadius * 2.0F) * 2 * 100;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // handle types with a value above 4 report at most once per repeatDelay
            if (this.handleType.value <= 4 || now - this.lastMoveTime >= this.repeatDelay) {
                // Math.round rounds half up, so 499.6 becomes 500 and -0.5 becomes 0.
                this.outputX = Math.round(outNorm1);
                this.outputY = Math.round(outNorm2);
                this.lastMoveTime = now;
                listener.onPositionChanged(this.outputX, this.outputY);
            }
        }
        return true;
    }

}
