/*
 * Draws a circular dial for choosing a start angle and a signed rotation of up to a few turns,
 * shown as a dashed ring, one coloured arc per turn and two bitmap handles. Drags on the handles,
 * or setCurrentData from outside, update the shared state angle, totalAngle, sweep and turns. The
 * handle positions are derived from that state through pointAt and placeEndPoint. Each change ends
 * in dispatchChange, which vibrates on whole turns and reports to the listener, throttled to once
 * per debounceDelay. Geometry is set up on the first draw, and setCurrentData defers its layout
 * work until the first measure has set laidOut. While running, touches are ignored and the ring
 * shows progress instead of the chosen range.
 */
package com.pelrovan.ifootagemoco.widget;

import com.pelrovan.ifootagemoco.R;
import app.media.internal.DecimalFormatter;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;

import kotlin.jvm.internal.Intrinsics;

import app.nano2.ui.PanoramaTouchHandler;

import app.ui.task.PanoramaTask;
import app.ui.task.PanoramaMode;
import app.ui.task.OnDataChangedListener;
import app.ui.task.PanoramaOptions;

public final class PanoramaView extends View {

    /**
     * Number of dashes the ring is split into; onDraw divides the circumference by it.
     */
    public int segments = 180;

    public float strokeWidth = 10.0F;

    public int color;

    /**
     * Largest allowed magnitude of totalAngle in degrees; drags clamp to it, and reaching it
     * exactly shows a full 360 sweep.
     */
    public float maxAngle = 1080.0F;

    public int maxTurns = 3;

    /**
     * Degrees of rotation shown while running; kept at 0 otherwise.
     */
    public float progress;

    public float radius;

    public float centerX;

    public float centerY;

    public RectF circleBounds;

    public final Paint circlePaint = new Paint();

    public final Paint arcPaint = new Paint();

    public final Paint bitmapPaint = new Paint();

    public PointF startPoint = new PointF(0, 0);

    public PointF endPoint = new PointF(0, 0);

    /**
     * Offset from the start handle to the end handle. setCurrentData stores it signed, while drags
     * store it as a clockwise 0–360 value; both place the end handle at the same spot because
     * positions repeat every 360 degrees.
     */
    public float sweep;

    /**
     * Start position in degrees, measured clockwise from the top of the circle.
     */
    public float angle;

    /**
     * Signed total rotation: positive is clockwise and negative is counter-clockwise.
     */
    public float totalAngle;

    public float bitmapSize;

    /**
     * Whole turns completed before the current partial turn, kept within 0 to maxTurns while
     * dragging.
     */
    public int turns;

    /**
     * Set by the first onMeasure; until then setCurrentData only stores values and posts a
     * deferred task.
     */
    public boolean laidOut;

    public Bitmap background;

    public Bitmap indicator;

    public PanoramaOptions touchTarget = PanoramaOptions.Idle;

    public PanoramaMode mode = PanoramaMode.Default;

    public boolean running;

    public boolean clockwise = true;

    public boolean vibrateEnabled = true;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Time of the last listener call that was flagged true; used to throttle further calls.
     */
    public long lastUpdateTime;

    public final long debounceDelay;

    public Vibrator vibrator;

    /**
     * One colour per started turn, indexed by turn number in onDraw.
     */
    public final String[] arcColors = {"#FFD60A", "#FF7E40", "#D10000"};

    /**
     * Last values that were dispatched, so dispatchChange can skip repeats.
     */
    public float previousAngle;

    public float previousTotalAngle;

    public boolean previousClockwise = true;

    public OnDataChangedListener dataListener;

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Listener updates are throttled to one flagged call per 200 ms.
        this.debounceDelay = 200L;
        readAttributes(attrs);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.debounceDelay = 200L;
        readAttributes(attrs);
    }

    /**
     * Reads stroke width, segment count, colour and maximum angle from the styleable, with a
     * dimension resource giving the default stroke. maxTurns is the whole number of turns in
     * maxAngle, so 1080 gives 3 and 900 gives 2.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Nano2PanoramaView);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        float defaultStroke = getContext().getResources().getDimension(2131165358);
        strokeWidth = typedArray.getDimension(3, defaultStroke);
        segments = typedArray.getInteger(1, 180);
        color = typedArray.getColor(0, Color.parseColor("#A3A3A3"));
        maxAngle = typedArray.getInteger(2, 1080) * 1.0F;
        maxTurns = (int) (maxAngle / 360);
    }

    /**
     * Looks up the system vibrator once and keeps it only if the device can vibrate. Disabling
     * drops it, so dispatchChange then skips haptics.
     */
    public final void updateVibrator() {
        if (vibrateEnabled) {
            if (vibrator == null) {
                Vibrator v = (Vibrator) getContext().getSystemService("vibrator");
                if (v != null && v.hasVibrator()) {
                    vibrator = v;
                }
            }
        } else {
            vibrator = null;
        }
    }

    /**
     * Returns the x offset as r·sin and the y offset as r·cos for an angle measured from the
     * vertical, each rounded to three decimals; with 30° and r=100 this gives (50, 86.603).
     */
    public static Pair polarOffset(float angle, float radius) {
        double rad = Math.toRadians((angle));
        double x = radius * Math.sin(rad);
        double y = radius * Math.cos(rad);
        
        float roundedX = DecimalFormatter.roundDoubleToFloat(x, 3);
        float roundedY = DecimalFormatter.roundDoubleToFloat(y, 3);
        return new Pair(roundedX, roundedY);
    }

    /**
     * Projects a touch onto the circle by scaling its offset from the centre by radius over the
     * computed distance.
     */
    public final void moveEndPoint(float x, float y) {
        float distance = (float) Math.sqrt(F0_2.scaleOffsetDifference(y, centerY, y - centerY, (x - centerX) * (x - centerX)));
        endPoint.x = (centerX + (x - centerX) * radius / distance);
        endPoint.y = (centerY + (y - centerY) * radius / distance);
    }

    /**
     * Maps a clockwise-from-top angle to a point on the circle one quadrant at a time. For
     * example, 120 with r=100 uses the offset of 30, (50, 86.603), swapped to give (cx+86.603,
     * cy+50). Because it can call setDirection, calling it from onDraw can change the direction
     * state. Angles outside 0–360 after the shift match no branch and return (0, 0).
     */
    public final PointF pointAt(float angle) {
        // A negative angle is shifted up by one turn and forces counter-clockwise mode. A
        // positive angle forces clockwise only while the total is positive. Both changes go
        // through setDirection, which can mirror the state and dispatch a change.
        if (angle < 0.0F) {
            angle += 360.0F;
            if (clockwise) {
                setDirection(false);
            }
        } else if (angle > 0.0F && !clockwise && totalAngle > 0.0F) {
            setDirection(true);
        }

        PointF point = new PointF();
        if (angle > 0.0F && angle < 90.0F) {
            Pair offset = polarOffset(angle, radius);
            Intrinsics.checkNotNullExpressionValue(offset.first, "first");
            point.x = ((float) ((Number) offset.first).floatValue() + centerX);
            Intrinsics.checkNotNullExpressionValue(offset.second, "second");
            point.y = (centerY - (float) ((Number) offset.second).floatValue());
        } else if (angle > 90.0F && angle < 180.0F) {
            Pair offset = polarOffset(angle - 90.0F, radius);
            Intrinsics.checkNotNullExpressionValue(offset.second, "second");
            point.x = ((float) ((Number) offset.second).floatValue() + centerX);
            Intrinsics.checkNotNullExpressionValue(offset.first, "first");
            point.y = ((float) ((Number) offset.first).floatValue() + centerY);
        } else if (angle > 180.0F && angle < 270.0F) {
            Pair offset = polarOffset(angle - 180.0F, radius);
            Intrinsics.checkNotNullExpressionValue(offset.first, "first");
            point.x = (centerX - (float) ((Number) offset.first).floatValue());
            Intrinsics.checkNotNullExpressionValue(offset.second, "second");
            point.y = ((float) ((Number) offset.second).floatValue() + centerY);
        } else if (angle > 270.0F && angle < 360.0F) {
            Pair offset = polarOffset(angle - 270.0F, radius);
            Intrinsics.checkNotNullExpressionValue(offset.second, "second");
            point.x = (centerX - (float) ((Number) offset.second).floatValue());
            Intrinsics.checkNotNullExpressionValue(offset.first, "first");
            point.y = (centerY - (float) ((Number) offset.first).floatValue());
        } else if (angle == 0.0F || angle == 360.0F) {
            point.x = centerX;
            point.y = (centerY - radius);
        } else if (angle == 90.0F) {
            point.x = (centerX + radius);
            point.y = centerY;
        } else if (angle == 180.0F) {
            point.x = centerX;
            point.y = (centerY + radius);
        } else if (angle == 270.0F) {
            point.x = (centerX - radius);
            point.y = centerY;
        }

        return point;
    }

    /**
     * Uses the standard cos/sin form, which starts at 3 o'clock and runs clockwise on screen;
     * callers subtract 90 to convert from top-based angles. For example, angle 0 and sweep 0 give
     * -90, which is (cx, cy−r), the top.
     */
    public final void placeEndPoint(float angle) {
        double radians = angle * Math.PI / 180;
        double mappedX = centerX + radius * Math.cos(radians);
        double mappedY = centerY + radius * Math.sin(radians);
        moveEndPoint((float) mappedX, (float) mappedY);
    }

    /**
     * Fires when any dispatched value changed, and also whenever the view is idle and not running,
     * so a finger lift always reports its final state. Nothing reaches the listener while running.
     * The listener must be a PanoramaTouchHandler, or the cast throws.
     */
    public final void dispatchChange() {
        if (angle != previousAngle || totalAngle != previousTotalAngle || clockwise != previousClockwise || (!running && touchTarget == PanoramaOptions.Idle)) {
            previousAngle = angle;
            previousTotalAngle = totalAngle;
            previousClockwise = clockwise;
            // Also true at a total of 0, so returning to the start vibrates too.
            if (Math.abs(totalAngle) % 360 == 0f) {
                Vibrator vl = vibrator;
                if (vl != null && vl.hasVibrator()) {
                    vl.cancel();
                    vl.vibrate(VibrationEffect.createOneShot(50L, 200));
                }
            }
            // Direction follows the sign of the total; at zero it keeps its last value.
            if (totalAngle < 0f) {
                clockwise = false;
            } else if (totalAngle > 0f) {
                clockwise = true;
            }

            if (!running) {
                Handler handler = this.handler;
                // Drops any delayed idle delivery, so only the newest state is sent.
                handler.removeCallbacksAndMessages(null);
                long now = System.currentTimeMillis();
                long timeDiff = now - lastUpdateTime;
                PanoramaOptions touch = touchTarget;
                if (touch != PanoramaOptions.Idle) {
                    // During a drag, a call is made on every change; the boolean tells the
                    // listener whether this call passed the throttle window.
                    if (timeDiff >= debounceDelay) {
                        OnDataChangedListener onDataChangedListener = this.dataListener;
                        if (onDataChangedListener != null) {
                            ((PanoramaTouchHandler) onDataChangedListener).onTouch(angle, totalAngle, clockwise, true, touch);
                        }
                        lastUpdateTime = now;
                    } else {
                        OnDataChangedListener onDataChangedListener = this.dataListener;
                        if (onDataChangedListener != null) {
                            ((PanoramaTouchHandler) onDataChangedListener).onTouch(angle, totalAngle, clockwise, false, touch);
                        }
                    }
                } else if (timeDiff >= debounceDelay) {
                    OnDataChangedListener onDataChangedListener = this.dataListener;
                    if (onDataChangedListener != null) {
                        ((PanoramaTouchHandler) onDataChangedListener).onTouch(angle, totalAngle, clockwise, true, touch);
                    }
                    lastUpdateTime = now;
                } else {
                    // Idle changes arriving too quickly are delivered once the debounce delay has passed
                    handler.postDelayed(new PanoramaTask(this, 1), debounceDelay - timeDiff);
                }
            }
        }
    }

    public final void setOnDataChangedListener(OnDataChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        dataListener = listener;
    }

    /**
     * Mirrors the current selection onto the other direction when the sign of totalAngle disagrees
     * with the new direction. For example, angle 30 with total 45 switched to counter-clockwise
     * becomes angle 330, total −45 and sweep −45. If the sign already matches, only the flag
     * changes.
     */
    public final void setDirection(boolean newClockwise) {
        if (clockwise != newClockwise) {
            clockwise = newClockwise;
            if (newClockwise) {
                if (totalAngle <= 0f) {
                    totalAngle = -totalAngle;
                    sweep = -sweep;
                    angle = DecimalFormatter.roundFloatToFloat(360 - angle, 1);
                    float startX = startPoint.x;
                    // Both branches compute 2·centerX − startX, reflecting the start handle across
                    // the vertical axis; with centerX 200, 250 becomes 150.
                    if (startX > centerX) {
                        startPoint.x = -(startX - centerX) + centerX;
                    } else {
                        startPoint.x = -startX + centerX + centerX;
                    }
                    // 360 and 0 are the same position; this keeps angle within 0 to below 360.
                    if (angle == 360.0f)
                        angle = 0f;

                    placeEndPoint(angle + sweep - 90f);
                    dispatchChange();
                }
            } else {
                if (totalAngle >= 0f) {
                    totalAngle = -totalAngle;
                    sweep = -sweep;
                    angle = DecimalFormatter.roundFloatToFloat(360 - angle, 1);
                    float startX = startPoint.x;
                    if (startX > centerX) {
                        startPoint.x = -(startX - centerX) + centerX;
                    } else {
                        startPoint.x = -startX + centerX + centerX;
                    }
                    if (angle == 360.0f)
                        angle = 0f;

                    placeEndPoint(angle + sweep - 90f);
                    dispatchChange();
                }
            }
            invalidate();
        }
    }

    /**
     * Values are rounded to one decimal before comparing, so tiny float noise from callers does
     * not cause redraws or listener calls. The turn count is the number of whole turns before the
     * last one, so 405 gives 1, -10 gives 0 and -780 gives 2.
     */
    public final void setCurrentData(float newAngle, float newTotalAngle) {
        float roundedAngle = DecimalFormatter.roundFloatToFloat(newAngle, 1);
        float roundedTotal = DecimalFormatter.roundFloatToFloat(newTotalAngle, 1);
        int turnCount = roundedTotal < 0.0F ? (int) Math.ceil(-roundedTotal / 360.0) - 1 : (int) Math.floor(roundedTotal / 360.0);
        if (turnCount != turns) {
            turns = turnCount;
        }
        // Turns are updated before this check, so a call that repeats the same values can still
        // change turns.
        if (roundedAngle == angle && roundedTotal == totalAngle) {
            return;
        }
        angle = roundedAngle;
        totalAngle = roundedTotal;
        if (!laidOut) {
            Handler handle = new Handler(Looper.getMainLooper());
            // Layout values are not ready yet, so the geometry update is posted for later instead.
            handle.postDelayed(new PanoramaTask(this, 0), 100L);
            return;
        } else {
            float absAngle = Math.abs(roundedTotal);
            // The sweep is the partial turn, with the sign of the total. 405 gives 45, −400 gives
            // −40, and 720 gives 0. A total equal to maxAngle gives a full ±360 so the final turn
            // is not shown as empty.
            sweep = absAngle == maxAngle ? (totalAngle > 0.0F ? 360.0F : -360.0F) : totalAngle > 0.0F ? absAngle % 360 : -(absAngle % 360);
            startPoint = pointAt(angle);
            placeEndPoint(angle + sweep - 90.0F);
            invalidate();
            dispatchChange();
        }
    }

    /**
     * Leaving the running state clears progress, so the next run starts from zero.
     */
    public final void setRunStatus(boolean running) {
        if (this.running != running) {
            this.running = running;
            if (!running) {
                progress = 0.0F;
            }
            invalidate();
        }
    }

    /**
     * Values are ignored while not running, and no redraw happens in that case.
     */
    public final void setProgress(float value) {
        if (running) {
            progress = value;
            invalidate();
        } else {
            progress = 0.0F;
        }
    }

    public final void setMode(PanoramaMode newMode) {
        Intrinsics.checkNotNullParameter(newMode, "mode");
        if (this.mode != newMode) {
            this.mode = newMode;
            invalidate();
        }
    }

    public final void setVibratorEnable(boolean enabled) {
        vibrateEnabled = enabled;
        updateVibrator();
    }

    /**
     * Draws the dashed ring, then either the running indicator in Rotate mode or the arcs plus
     * both handles.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float delta;
        // Geometry is computed only once, on the first draw, from the view size at that time.
        if (background == null) {
            background = BitmapFactory.decodeResource(getContext().getResources(), 2131689716);
            indicator = BitmapFactory.decodeResource(getContext().getResources(), 2131689709);
            Bitmap bg = background;
            Intrinsics.checkNotNull(bg);
            delta = bg.getWidth();
            bitmapSize = delta;
            if (getWidth() > getHeight()) {
                delta = getHeight();
            } else {
                delta = getWidth();
            }
            // The radius keeps the handle bitmaps inside the view. For a 600×800 view with an 80
            // px bitmap: 600/2 − 40 = 260, centred at (300, 400). The int cast makes an odd size
            // round down.
            radius = (int) delta / 2 - bitmapSize / 2.0f;
            centerX = getWidth() / 2.0f;
            centerY = getHeight() / 2.0f;
            circleBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            startPoint = new PointF(centerX, centerY - radius);
            endPoint = new PointF(centerX, centerY - radius);

            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setColor(color);

            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(strokeWidth);

            bitmapPaint.setAntiAlias(true);
        }

        // Each segment is half dash and half gap. With radius 260 and 180 segments the spacing is
        // about 9.08 px, giving dashes of about 4.54 px.
        double circonference = radius * 2.0F * Math.PI;
        double dotSpacing = circonference / segments;
        double dashLength = 1.0F * dotSpacing / 2;
        float[] pattern = {(float) dashLength, (float) (dotSpacing - dashLength)};
        circlePaint.setPathEffect(new DashPathEffect(pattern, 0.0F));

        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // In Rotate mode only the moving indicator is shown, at the progress angle; arcs and
        // handles are skipped.
        if (running && mode == PanoramaMode.Rotate) {
            float angle2 = progress;
            PointF pointerPos = pointAt(angle2);
            if (indicator != null) {
                PointF pp = pointerPos;
                if (!clockwise) {
                    // A counter-clockwise run turns the indicator around to point the other way.
                    angle2 -= 180.0F;
                }
                Bitmap indicatorBmp = rotateBitmap(indicator, angle2);
                int bw = indicatorBmp.getWidth();
                int bh = indicatorBmp.getHeight();
                canvas.drawBitmap(indicatorBmp, pp.x - bw / 2, pp.y - bh / 2, bitmapPaint);
            }
            return;
        }
        if (running) {
            delta = progress;
        } else {
            delta = totalAngle;
        }

        // One arc per started turn, each turn in its own colour
        float sweep2 = Math.abs(delta);
        // For −400: 1 full turn plus a remainder of 40, so two arcs, one full 360 and one of −40.
        // Both start at angle−90 because Canvas arcs start at 3 o'clock. An exact 360 gives a
        // single full arc.
        int totalValue = (int) (sweep2 / 360.0F);
        float remain = sweep2 % 360.0F;
        int count = remain > 0.0F ? totalValue + 1 : totalValue;
        for (int index = 0; index < count; index++) {
            int i = index;
            // arcColors has three entries, so this relies on |delta| staying within 1080.
            arcPaint.setColor(Color.parseColor(arcColors[i]));
            float currentProgress = (sweep2 >= (i + 1) * 360 ? 360.0F : remain);
            canvas.drawArc(circleBounds, angle - 90.0F, delta > 0.0F ? currentProgress : -currentProgress, false, arcPaint);
        }

        if (!running) {
            Bitmap bg = background;
            if (bg != null) {
                Bitmap bgScaled = bg;
                PointF sp = startPoint;
                int width = bgScaled.getWidth();
                int height = bgScaled.getHeight();
                Canvas c = canvas;
                c.drawBitmap(bgScaled, sp.x - width / 2, sp.y - height / 2, bitmapPaint);
            }
            Bitmap indicatorBmp = indicator;
            if (indicatorBmp != null) {
                Bitmap indicatorScaled = indicatorBmp;
                float indicatorRot = angle + sweep;
                // The end indicator is flipped for negative totals, and for a zero total when
                // counter-clockwise.
                if (totalAngle < 0.0F || (!(totalAngle > 0.0F) && !clockwise)) {
                    indicatorRot -= 180.0F;
                }
                Bitmap rotatedIndicator = rotateBitmap(indicatorScaled, indicatorRot);
                int indW = rotatedIndicator.getWidth();
                int indH = rotatedIndicator.getHeight();
                Canvas c = canvas;
                c.drawBitmap(rotatedIndicator, endPoint.x - indW / 2, endPoint.y - indH / 2, bitmapPaint);
                return;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure counts; it marks the view as laid out and sets up the vibrator.
        if (!laidOut) {
            laidOut = true;
            updateVibrator();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning false while running lets the touch pass on untouched.
        if (running) {
            return false;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hit boxes are bitmapSize squares around each handle. The end handle is checked
            // first, so it wins where both overlap, as at the start when both sit at the top.
            if (eventX >= endPoint.x - bitmapSize / 2 && eventX < endPoint.x + bitmapSize / 2 && eventY > endPoint.y - bitmapSize / 2 && eventY < endPoint.y + bitmapSize / 2) {
                touchTarget = PanoramaOptions.EndPoint;
                return true;
            } else if (eventX >= startPoint.x - bitmapSize / 2 && eventX < startPoint.x + bitmapSize / 2 && eventY > startPoint.y - bitmapSize / 2 && eventY < startPoint.y + bitmapSize / 2) {
                touchTarget = PanoramaOptions.StartPoint;
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            PanoramaOptions panoramaOptions = touchTarget;
            if (panoramaOptions == PanoramaOptions.EndPoint) {
                moveEndPoint(eventX, eventY);
                float startX = startPoint.x;
                float startY = startPoint.y;
                float endX = endPoint.x;
                float endY = endPoint.y;
                // Angle at the centre between start and end handle (law of cosines)
                double startL = Math.sqrt(Math.pow(centerX - startX, 2.0) + Math.pow(centerY - startY, 2.0));
                double endL = Math.sqrt(Math.pow(centerX - endX, 2.0) + Math.pow(centerY - endY, 2.0));
                double lineL = Math.sqrt(Math.pow(startX - endX, 2.0) + Math.pow(startY - endY, 2.0));
                // Law of cosines gives the unsigned angle between the centre-to-start and
                // centre-to-end lines, 0–180.
                double angleDeg = Math.toDegrees(Math.acos((Math.pow(endL, 2.0) + Math.pow(startL, 2.0) - Math.pow(lineL, 2.0)) / (2.0 * startL * endL)));
                // The sign of this cross product shows whether the end lies on the far side of the
                // start, so the angle becomes 360 minus it, giving a clockwise 0–360 offset.
                if ((centerY - endY) * (startX - endX) - (centerX - endX) * (startY - endY) > 0.0F) {
                    angleDeg = 180 - angleDeg + 180;
                }
                // Offsets within one degree of the start snap to 0 so the handles line up.
                float roundedAngle = DecimalFormatter.roundDoubleToFloat(angleDeg < 1.0 || angleDeg > 359.0 ? 0.0 : angleDeg, 1);

                float prevSweep;
                if (sweep != roundedAngle) {
                    if (totalAngle < 0.0F) {
                        clockwise = false;
                        // Moving counter-clockwise past the start jumps the offset from under 90
                        // to over 270 and adds a turn; crossing back the other way removes one and
                        // heads clockwise.
                        if (sweep < 90.0F && roundedAngle > 270.0F) {
                            turns += 1;
                            clockwise = false;
                        } else if ((sweep > 270.0F || (sweep == 0.0F && Math.abs(totalAngle) == maxAngle)) && roundedAngle < 90.0F) {
                            turns -= 1;
                            clockwise = true;
                        }
                        sweep = roundedAngle;
                        if (turns < 0) {
                            turns = 0;
                        }
                        if (turns > maxTurns) {
                            turns = maxTurns;
                        }

                        prevSweep = turns;
                        // Unwinding the last counter-clockwise turn near zero switches the total
                        // to a positive value.
                        if (turns == 0 && clockwise && totalAngle > -90.0F) {
                            totalAngle = roundedAngle;
                            if (roundedAngle > maxAngle) {
                                totalAngle = maxAngle;
                                sweep = 0.0F;
                                placeEndPoint(angle + 0.0F - 90f);
                            }
                        } else {
                            // For example, turns 1 and offset 300 give −(60 + 360) = −420.
                            totalAngle = -(360 - roundedAngle + prevSweep * 360);
                            // Past the limit, the total sticks at −maxAngle and the end handle is
                            // placed on the start angle.
                            if (totalAngle < -maxAngle) {
                                totalAngle = -maxAngle;
                                sweep = 0.0F;
                                placeEndPoint(angle + 0.0F - 90f);
                            }
                        }
                    } else if (totalAngle > 0.0F) {
                        clockwise = true;
                        // Mirror of the negative case: crossing the start counter-clockwise
                        // removes a turn and crossing it clockwise adds one.
                        if (sweep < 90.0F && roundedAngle > 270.0F) {
                            turns -= 1;
                            clockwise = false;
                        } else if (sweep > 270.0F && roundedAngle < 90.0F) {
                            turns += 1;
                            clockwise = true;
                        }
                        sweep = roundedAngle;
                        if (turns < 0) {
                            turns = 0;
                        }
                        if (turns > maxTurns) {
                            turns = maxTurns;
                        }

                        prevSweep = turns;
                        if (turns == 0 && !clockwise && totalAngle < 90.0F) {
                            totalAngle = -(360 - roundedAngle);
                            if (totalAngle < -maxAngle) {
                                totalAngle = -maxAngle;
                                sweep = 0.0F;
                                placeEndPoint(angle + 0.0F - 90f);
                            }
                        } else {
                            // For example, turns 2 and offset 30 give 750.
                            totalAngle = prevSweep * 360 + roundedAngle;
                            if (totalAngle > maxAngle) {
                                totalAngle = maxAngle;
                                sweep = 0.0F;
                                placeEndPoint(angle + 0.0F - 90f);
                            }
                        }
                    } else {
                        // From zero, the first move decides the direction: jumping above 270 means
                        // the handle went counter-clockwise, so dragging to 350 gives a total of
                        // −10.
                        clockwise = true;
                        if (sweep == 0.0F && roundedAngle > 270.0F) {
                            clockwise = false;
                        } else if (sweep == 0.0F && roundedAngle < 90.0F) {
                            clockwise = true;
                        }
                        sweep = roundedAngle;
                        turns = 0;
                        if (clockwise) {
                            totalAngle = roundedAngle;
                            if (roundedAngle > maxAngle) {
                                totalAngle = maxAngle;
                                sweep = 0.0F;
                                placeEndPoint(angle + 0.0F - 90f);
                            }
                        } else {
                            totalAngle = -(360 - roundedAngle);
                            if (totalAngle < -maxAngle) {
                                totalAngle = -maxAngle;
                                sweep = 0.0F;
                                placeEndPoint(angle + 0.0F - 90f);
                            }
                        }
                    }
                }
                invalidate();
            } else if (panoramaOptions == PanoramaOptions.StartPoint) {
                float radiusChange = radius;
                double dx = (double) eventX - centerX;
                double dy = (double) eventY - centerY;
                double distance = Math.sqrt(dx * dx + dy * dy);
                // Projects the touch onto the circle and truncates it to whole pixels.
                startPoint.x = (int) (centerX + radiusChange * dx / distance);
                startPoint.y = (int) (centerY + radiusChange * dy / distance);

                // Angle between the top of the circle and the start handle
                float centerXD = centerX;
                float centerYD = centerY - radius;
                float startXD = startPoint.x;
                float startYD = startPoint.y;
                double centerL = Math.sqrt(Math.pow(centerX - centerXD, 2.0) + Math.pow(centerY - centerYD, 2.0));
                double spL = Math.sqrt(Math.pow(centerX - startXD, 2.0) + Math.pow(centerY - startYD, 2.0));
                double cpL = Math.sqrt(Math.pow(centerXD - startXD, 2.0) + Math.pow(centerYD - startYD, 2.0));
                // Angle at the centre between the top of the circle and the start handle. For a
                // handle at (cx+r, cy) the sides are r, r and r√2, so the cosine is 0 and the
                // result is 90.
                double rawAngle = Math.toDegrees(Math.acos((Math.pow(spL, 2.0) + Math.pow(centerL, 2.0) - Math.pow(cpL, 2.0)) / (2.0 * centerL * spL)));
                // On the left half the angle is measured the other way round, so it becomes 360
                // minus it.
                if (startPoint.x < centerX) {
                    rawAngle = 360 - rawAngle;
                }
                angle = DecimalFormatter.roundDoubleToFloat(rawAngle, 1);
                // The end handle keeps its sweep, so moving the start carries the end along.
                placeEndPoint(angle + sweep - 90.0F);
                invalidate();
            }
            // Runs even when no handle was grabbed; in that case it uses the idle, debounced path.
            dispatchChange();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing the target first sends the final dispatch through the idle path, which
            // always reports.
            touchTarget = PanoramaOptions.Idle;
            float currentAngle = angle + sweep;
            placeEndPoint(currentAngle - 90.0F);
            dispatchChange();
        }
        return true;
    }

    /**
     * Builds a new filtered bitmap rotated by the given degrees, sized to the rotated bounds;
     * callers centre it using its own width and height.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Intrinsics.checkNotNullParameter(source, "source");
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, source.getWidth(), source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        return bitmap;
    }

    /**
     * Repeats the laid-out steps of setCurrentData, using the angle and total already stored on
     * the view.
     */
    public static void applyCurrentData(PanoramaView panoramaView) {
        float absAngle = Math.abs(panoramaView.totalAngle);
        panoramaView.sweep = absAngle == panoramaView.maxAngle ? (panoramaView.totalAngle > 0.0F ? 360.0F : -360.0F) : panoramaView.totalAngle > 0.0F ? absAngle % 360 : -(absAngle % 360);
        panoramaView.startPoint = panoramaView.pointAt(panoramaView.angle);
        panoramaView.placeEndPoint(panoramaView.angle + panoramaView.sweep - 90.0F);
        panoramaView.invalidate();
        panoramaView.dispatchChange();
    }
}
