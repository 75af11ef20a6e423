/*
 * Draws an editable response curve, a cubic Bézier from the view's bottom-left corner to its
 * top-right corner, bent by leftPoint's outgoing handle and rightPoint's incoming handle.
 * Horizontal drags move the two handles in mirror image, constrained to a circle whose radius is
 * three quarters of the width. A quick second tap snaps them to the 45-degree position, and each
 * such change reschedules resetRunnable 50 ms ahead. Both points are restored from preferences
 * keyed by type, in onSizeChanged (which also lays down defaults) and in loadSavedPoints.
 * getYFromX samples the drawn curve so callers can turn a joystick value into a signed output, and
 * type also chooses the curve colour.
 */
package com.pelrovan.ifootagemoco.widget;

import bezier.BezierPoint;

import app.media.internal.DimensionUtils;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import com.pelrovan.ifootagemoco.utils.MiniBleController;
import app.ui.task.ViewStopTask;

public class ManualView extends View {
    public Paint linePaint;
    public Paint fillPaint;
    public Paint curvePaint;
    public Path curvePath;

    /**
     * Start of the curve; onSizeChanged puts its anchor at (0, viewHeight). Only handle2 feeds the
     * drawn path and getYFromX.
     */
    public BezierPoint leftPoint;
    /**
     * End of the curve, anchored at (viewWidth, 0) by onSizeChanged. Only handle1 feeds the drawn
     * path and getYFromX, and its anchorX is the centre that the drag code's circle uses.
     */
    public BezierPoint rightPoint;
    public float lastX;
    public float downX;
    public float downY;
    /**
     * Time of the last tap that started a new tap origin (touchStartX/Y). A later down within 50
     * px of that origin and within 1000 ms counts as a double tap, and a drag past 50 px zeroes
     * this value to cancel that.
     */
    public long touchStartTime;
    public Context context;
    public float viewWidth;
    public float viewHeight;

    public int type;
    /**
     * Pixels the handles move per step. Steps are throttled to one per 20 ms, so the speed of a
     * drag sets how many steps occur, not how far each one goes.
     */
    public final float moveStep = 2;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 50 ms after the latest handle change. The remove-then-post pairs below restart that
     * delay, so it runs once after changes stop.
     */
    public final ViewStopTask resetRunnable = new ViewStopTask(this, 0);
    /**
     * Time of the last drag step; zero until the first ACTION_MOVE sets it.
     */
    public long lastMoveTime;
    public float touchStartX, touchStartY;


    public ManualView(Context context) {
        super(context);
        init(context);
    }

    public ManualView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet10);
        // Attribute index 0 of the styleable set, defaulting to 1 (the yellow curve). The
        // one-argument constructor leaves type at 0.
        this.type = typedArray.getInteger(0, 1);
        init(context);
    }

    public ManualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet10);
        this.type = typedArray.getInteger(0, 1);
        init(context);
    }

    public final int getColor2(int i) {
        return context.getResources().getColor(i);
    }

    public final void init(Context context) {
        this.context = context;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(204);
        // Hairline that thins on denser screens: density 2 gives 0.5 + 0.5 = 1.0 px, and density 3
        // gives about 0.83 px. onDraw overrides this width before each line it draws.
        linePaint.setStrokeWidth(0.5f + 1 / context.getResources().getDisplayMetrics().density);
        linePaint.setColor(0xffbbbbbb);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(69);
        fillPaint.setColor(getColor2(R.color.gray_3));
        fillPaint.setStyle(Paint.Style.FILL);

        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(getColor2(R.color.yellow));
        int width = (int) DimensionUtils.dpToPx(context, 2.0f);
        curvePaint.setStrokeWidth(width);
        // Must run after curvePaint exists. With type 0 (one-argument constructor) no case
        // matches, so the yellow set just above stays.
        updateCurveColor();

        curvePath = new Path();
        rightPoint = new BezierPoint();
        leftPoint = new BezierPoint();
    }

    public final void updateCurveColor() {
        // Any type outside 1 to 8 keeps whatever colour the paint already has.
        switch (type) {
            case 1:
            case 4:
            case 6:
                curvePaint.setColor(getColor2(R.color.yellow));
                break;
            case 2:
            case 5:
            case 7:
                curvePaint.setColor(getColor2(R.color.green));
                break;
            case 3:
            case 8:
                curvePaint.setColor(getColor2(R.color.pink));
                break;
            default:
                break;
        }
    }

    public final void loadSavedPoints() {
        String str1 = PreferenceWrapper.getInstance().getStringSetting(type + "_leftPoint", "");
        String str2 = PreferenceWrapper.getInstance().getStringSetting(type + "_rightPoint", "");
        // Both points must be present. A half-saved pair is ignored rather than mixed with the
        // current points.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return;
        }
        try {
            BezierPoint left = (BezierPoint) JsonUtils.fromJson(BezierPoint.class, str1);
            BezierPoint right = (BezierPoint) JsonUtils.fromJson(BezierPoint.class, str2);
            // A failed parse, whether it returns null or throws into the empty catch, leaves the
            // current points and the drawing untouched.
            if (left != null && right != null) {
                leftPoint = left;
                rightPoint = right;
                invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the x coordinate of the point at height ctrlY on a circle of
     * radius three quarters of the width, centred on the right edge. With width 400 and ctrlY 0
     * the radius is 300, giving 400 - 300 = 100. If ctrlY exceeds the radius, sqrt of a negative
     * is NaN.
     */
    public final float computeControlX(BezierPoint bezierPoint) {
        return viewWidth - (float) Math.sqrt(Math.pow((viewWidth / 4) * 3, 2.0) - Math.pow(bezierPoint.handle1Y, 2.0));
    }

    /**
     * For the older manual screens: reads the drawn curve at a joystick value. x runs from 0 to
     * twice the axis centre (Config.SLIDER_SPEED_CENTER for axis 1, PAN_SPEED_CENTER for 2,
     * TILT_SPEED_CENTER for 3), which spans the view from left to right; the result is the
     * curve's height there, from -1 at the top edge to 1 at the bottom (0 on the centre line), so
     * callers negate it for a speed above the centre. Before layout the curve is taken as a
     * straight line.
     */
    public float getYFromX(int x, int axis) {
        float center = axis == 1 ? Config.SLIDER_SPEED_CENTER
                : axis == 2 ? Config.PAN_SPEED_CENTER : Config.TILT_SPEED_CENTER;
        // Clamped to 0..1, so values beyond either end of the joystick range read the curve's end
        // points. x equal to the centre gives share 0.5, the middle of the view.
        float share = Math.max(0f, Math.min(1f, x / (2f * center)));
        if (viewWidth <= 0 || viewHeight <= 0) {
            // Straight line from 1 at share 0 to -1 at share 1, matching the curve's corner end
            // points.
            return 1f - 2f * share;
        }
        // The curve runs from (0, viewHeight) to (viewWidth, 0) through leftPoint's outgoing and
        // rightPoint's incoming handle, as onDraw draws it; its X grows with t, so t is found by
        // halving.
        float targetX = share * viewWidth;
        float lo = 0f;
        float hi = 1f;
        // Thirty halvings narrow t to within 2^-30, far finer than a pixel.
        for (int i = 0; i < 30; i++) {
            float mid = (lo + hi) / 2f;
            // X coordinates of the four control points: start x 0, the two handles, end x
            // viewWidth.
            if (cubic(mid, 0f, leftPoint.handle2X, rightPoint.handle1X, viewWidth) < targetX) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        float y = cubic((lo + hi) / 2f, viewHeight, leftPoint.handle2Y, rightPoint.handle1Y, 0f);
        // Maps pixel y to -1..1. With viewHeight 200 and y 50 this gives (50 - 100) / 100 = -0.5.
        return (y - viewHeight / 2f) / (viewHeight / 2f);
    }

    private static float cubic(float t, float p0, float p1, float p2, float p3) {
        float u = 1f - t;
        // Bernstein form of a cubic Bézier in one coordinate; t = 0 returns p0 and t = 1 returns
        // p3.
        return u * u * u * p0 + 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t * p3;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                downY = event.getY();
                downX = event.getX();
                // A down more than 50 px from the remembered origin in either axis starts a new
                // origin and timestamp instead of counting as a second tap.
                if (Math.abs(touchStartX - x) > 50 || Math.abs(touchStartY - y) > 50) {
                    touchStartX = x;
                    touchStartY = y;
                    touchStartTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - touchStartTime < 1000) {
                    // a quick second tap near the first one moves the control points to the 45 degree position
                    rightPoint.handle1Y = (float) (rightPoint.anchorY + ((viewWidth / 4) * 3) * Math.sin(Math.PI / 4));
                    rightPoint.handle1X = computeControlX(rightPoint);
                    // sin(5π/4) is negative, so handleY goes up from originY by the same distance
                    // that ctrlY goes down from rightPoint.anchorY.
                    leftPoint.handle2Y = (float) (leftPoint.anchorY + ((viewWidth / 4) * 3) * Math.sin(Math.PI * 5 / 4));
                    // Mirrors the right handle's x across the vertical centre: 400 - 187.9 =
                    // 212.1.
                    leftPoint.handle2X = viewWidth - rightPoint.handle1X;
                    invalidate();
                    handler.removeCallbacks(resetRunnable);
                    handler.postDelayed(resetRunnable, 50L);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 50 px from the down point zeroes touchStartTime, so the next
                // down cannot pass the 1000 ms double-tap test.
                if (Math.abs(downX - x) > 50 || Math.abs(downY - y) > 50) {
                    touchStartTime = 0;
                }
                if (lastMoveTime == 0) {
                    lastMoveTime = System.currentTimeMillis();
                }
                float deltaX = x - lastX;
                // A rightward drag first lowers the right handle down the circle (larger y) until
                // it passes half the height. From then on it slides the handle toward the right
                // edge and takes y from the circle.
                if (deltaX > 0) {
                    if (System.currentTimeMillis() - lastMoveTime > 20) {
                        // Within this branch the left handle mirrors the right one: its y moves
                        // the opposite way, with a floor at a quarter of the height, and its x is
                        // viewWidth minus the right handle's x.
                        if (rightPoint.handle1Y <= viewHeight / 2) {
                            rightPoint.handle1Y += moveStep;
                            if (rightPoint.handle1Y < 0) {
                                rightPoint.handle1Y = 0;
                            }
                            rightPoint.handle1X = computeControlX(rightPoint);
                            leftPoint.handle2Y -= moveStep;
                            if (leftPoint.handle2Y < viewHeight / 4) {
                                leftPoint.handle2Y = viewHeight / 4;
                            }
                            leftPoint.handle2X = viewWidth - rightPoint.handle1X;
                        } else {
                            rightPoint.handle1X += moveStep;
                            if (rightPoint.handle1X > viewWidth) {
                                rightPoint.handle1X = viewWidth;
                            }
                            // Circle centred at the anchor's x. With width 400, anchorX 400 and
                            // handle1X 300: sqrt(90000 - 10000) = 282.8.
                            rightPoint.handle1Y = (float) Math.sqrt(Math.pow((viewWidth / 4) * 3, 2.0) - Math.pow(rightPoint.handle1X - rightPoint.anchorX, 2.0));
                            leftPoint.handle2X -= moveStep;
                            if (leftPoint.handle2X < 0) {
                                leftPoint.handle2X = 0.0f;
                            }
                            // Keeps the left handle's y a vertical mirror of the right handle's.
                            leftPoint.handle2Y = viewHeight - rightPoint.handle1Y;
                        }
                        handler.removeCallbacks(resetRunnable);
                        handler.postDelayed(resetRunnable, 50L);
                        lastMoveTime = System.currentTimeMillis();
                    }
                } else if (deltaX < 0) {
                    // A leftward drag reverses the first rightward phase: the right handle rises,
                    // with a floor at 0, and the left handle falls, with a ceiling at viewHeight.
                    // x is recomputed on the circle and mirrored.
                    if (System.currentTimeMillis() - lastMoveTime > 20) {
                        rightPoint.handle1Y -= moveStep;
                        if (rightPoint.handle1Y < 0) {
                            rightPoint.handle1Y = 0;
                        }
                        rightPoint.handle1X = computeControlX(rightPoint);
                        leftPoint.handle2Y += moveStep;
                        if (leftPoint.handle2Y > viewHeight) {
                            leftPoint.handle2Y = viewHeight;
                        }
                        leftPoint.handle2X = viewWidth - rightPoint.handle1X;
                        handler.removeCallbacks(resetRunnable);
                        handler.postDelayed(resetRunnable, 50L);
                        lastMoveTime = System.currentTimeMillis();
                    }
                }
                invalidate();
                // Updated on every move event, even when the 20 ms throttle skipped the step, so
                // deltaX reflects only the latest event's direction.
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            default:
        }
        // Returning true claims the gesture, so later MOVE and UP events reach this view.
        return true;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The right point is reset to defaults on each size change. Its handle starts straight
        // below the top-right corner at three quarters of the height, and saved points below can
        // replace it.
        rightPoint.anchorX = viewWidth;
        rightPoint.anchorY = 0.0F;
        rightPoint.handle1X = viewWidth;
        rightPoint.handle1Y = (viewHeight / 4) * 3;
        rightPoint.handle2X = viewWidth;
        rightPoint.handle2Y = viewHeight;

        String str1 = PreferenceWrapper.getInstance().getStringSetting(type + "_leftPoint", "");
        String str2 = PreferenceWrapper.getInstance().getStringSetting(type + "_rightPoint", "");
        // Without a saved pair, both keys are cleared and the left point gets its default: anchor
        // at the bottom-left corner, outgoing handle at (0, viewHeight/4). The curve then bends
        // from the bottom-left to the top-right corner.
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            PreferenceWrapper.getInstance().putString(type + "_leftPoint", "");
            PreferenceWrapper.getInstance().putString(type + "_rightPoint", "");
            leftPoint.anchorX = 0;
            leftPoint.anchorY = viewHeight;
            leftPoint.handle2X = 0;
            leftPoint.handle2Y = viewHeight / 4;
            leftPoint.handle1X = 0;
            leftPoint.handle1Y = viewHeight;
            return;
        }
        try {
            BezierPoint left = (BezierPoint) JsonUtils.fromJson(BezierPoint.class, str1);
            BezierPoint right = (BezierPoint) JsonUtils.fromJson(BezierPoint.class, str2);
            // A null parse and an exception (below) fall back the same way as a missing pair,
            // including clearing both stored strings.
            if (left == null || right == null) {
                PreferenceWrapper.getInstance().putString(type + "_leftPoint", "");
                PreferenceWrapper.getInstance().putString(type + "_rightPoint", "");
                leftPoint.anchorX = 0;
                leftPoint.anchorY = viewHeight;
                leftPoint.handle2X = 0;
                leftPoint.handle2Y = viewHeight / 4;
                leftPoint.handle1X = 0;
                leftPoint.handle1Y = viewHeight;
                return;
            }
            leftPoint = left;
            rightPoint = right;
        } catch (Exception e) {
            PreferenceWrapper.getInstance().putString(type + "_leftPoint", "");
            PreferenceWrapper.getInstance().putString(type + "_rightPoint", "");
            leftPoint.anchorX = 0;
            leftPoint.anchorY = viewHeight;
            leftPoint.handle2X = 0;
            leftPoint.handle2Y = viewHeight / 4;
            leftPoint.handle1X = 0;
            leftPoint.handle1Y = viewHeight;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Order matters: background first, then a 1 px border, then the thicker centre cross, then
        // the curve on top.
        canvas.drawColor(getColor2(R.color.gray_3));
        linePaint.setStrokeWidth(1.0f);
        canvas.drawLine(0, 0, viewWidth, 0, linePaint);
        canvas.drawLine(0, 0, 0, viewHeight, this.linePaint);
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, linePaint);
        canvas.drawLine(0, viewHeight, viewWidth, viewHeight, linePaint);
        // Density-scaled width for the centre cross: density 2 gives 0.5 + 1 = 1.5 px.
        linePaint.setStrokeWidth(0.5f + 2 / context.getResources().getDisplayMetrics().density);
        canvas.drawLine(0, viewHeight / 2, viewWidth, viewHeight / 2, linePaint);
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, viewHeight, linePaint);
        curvePath.reset();
        curvePath.moveTo(0, viewHeight);
        // Same control points that getYFromX samples, so its readings match what is drawn.
        curvePath.cubicTo(leftPoint.handle2X, leftPoint.handle2Y, rightPoint.handle1X, rightPoint.handle1Y, viewWidth, 0);
        canvas.drawPath(curvePath, curvePaint);
    }

    /** The older screens pass the axis number itself (1 slider, 2 pan, 3 tilt). */
    public void setType(int type) {
        // Recolours at once. The stored points, whose preference keys include type, are not
        // reloaded here.
        this.type = type;
        updateCurveColor();
        invalidate();
    }

    public void setType(MiniBleController nano) {
        // The controller's mode becomes the type, which selects both the colour and the preference
        // keys.
        type = nano.mode;
        updateCurveColor();
        invalidate();
    }
}
