/*
 * Draws a circular range picker and turns drags on it into panoramic start and sweep angles.
 * onSizeChanged sizes the ring, places a handle bitmap just outside it at startAngle, and places
 * an icon bitmap on it at startAngle plus sweepAngle. onDraw paints the ring, the selected arc, a
 * progress arc, ticks and both bitmaps. onTouchEvent finds which bitmap was pressed, moves it,
 * recomputes the matching angle with the law of cosines and reports it either to an
 * OnAngleChangeListener or directly into a StitchingPanoramicActivity. While setPlay(true) is in
 * force, touches are refused and setNowFrame advances the progress arc.
 */
package com.pelrovan.ifootagemoco.widget;

import coordinator.ActivityHolder;

import app.media.internal.NumberUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Panoramic;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingPanoramicActivity;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

import app.nano.ble.BleManager;

import enums.PickerTextUtils;

import strings.DimensionReader;

import app.ui.task.AngleChangeListener;

import app.databinding.PanoramicActivityBinding;

public class PanoramicView extends View {

    /**
     * Pixel size of the view, copied in onSizeChanged; both stay 0 until the first layout, which
     * setStartAngle checks before placing the bitmaps.
     */
    public int width;
    public int height;

    /**
     * Ring radius in pixels, derived from width alone in onSizeChanged; the handle orbits at
     * radius + strokeWidth + 20 and the icon sits on radius itself.
     */
    public int radius;
    public Bitmap handleBitmap;
    /**
     * Which bitmap the current gesture drags: 0 none, 1 handle, 2 icon; set on ACTION_DOWN and
     * reset to 0 on ACTION_UP.
     */
    public int touchTarget = 0;
    public Paint circlePaint;
    public Paint tickPaint;
    public Paint progressPaint;
    public Paint markPaint;
    public Paint arcPaint;
    public Paint bitmapPaint;

    /**
     * Start of the range in Canvas degrees: 0 points right and angles grow clockwise because y
     * grows downward, so -90 is straight up. setStartAngle and the listeners use degrees from the
     * top, which is this value plus 90.
     */
    public float startAngle;
    /**
     * Clockwise span in degrees from the handle to the icon; a drag sets it from acos plus a
     * reflection, so it lies between 0 and 360.
     */
    public float sweepAngle;

    public boolean playing = false;
    /**
     * Count of completed steps shown by the progress arc; each step is 360 / divisions degrees,
     * computed with integer division.
     */
    public int nowFrame = 0;
    /**
     * Number of ticks and of progress steps; because 360 / divisions is integer division, 11 gives
     * 32-degree steps, and the last tick lands 320 degrees past the start, so the ticks are not
     * spread evenly around the ring.
     */
    public int divisions = 11;
    public AngleChangeListener listener;
    public float strokeWidth;
    public float arcStrokeWidth;
    public int handleWidth;
    public int handleHeight;
    public float handleX;
    public float handleY;
    /**
     * Inset from the view edge that leaves room for the handle outside the ring; set in init as
     * handleHeight + 10 and used by onSizeChanged and onDraw.
     */
    public int margin;
    public Bitmap iconBitmap;
    public int iconWidth;
    public int iconHeight;
    public float iconX;
    public float iconY;

    public PanoramicView(Context context) {
        super(context);
        init(context);
    }
    public PanoramicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PanoramicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the point at angleDeg (Canvas degrees) on a circle of radius r around the view
     * center; for a 400 by 400 view, angleDeg -90 and r 150 give (200, 50).
     */
    public final float[] pointOnCircle(float angleDeg,float r) {
        float cx = width / 2;
        float cy = height / 2;

        // 将角度转换为弧度
        double angleRad = angleDeg * Math.PI / 180;

        // 计算点的坐标
        float x = (float) (cx + r * Math.cos(angleRad));
        float y = (float) (cy + r * Math.sin(angleRad));

        return new float[]{x, y};
    }



    /**
     * Builds every paint and decodes both bitmaps; margin depends on the handle bitmap's height,
     * so this must run before onSizeChanged derives radius from margin.
     */
    public final void init(Context context) {
        strokeWidth = context.getResources().getDimension(R.dimen.arc_width);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(context.getResources().getColor(R.color.color_393e46));
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        
        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setColor(context.getResources().getColor(R.color.battery_high));
        markPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dot_size));
        markPaint.setStyle(Paint.Style.STROKE);
        

        arcStrokeWidth = context.getResources().getDimension(R.dimen.arc_width);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(context.getResources().getColor(R.color.color_00d9fd));
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(context.getResources().getColor(R.color.port_color));
        progressPaint.setStrokeWidth(arcStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(context.getResources().getColor(R.color.battery_high));
        // Fixed 2-pixel tick width rather than a dimension resource, so it does not scale with
        // screen density.
        tickPaint.setStrokeWidth(2);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pananomic_white_point);
        handleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.panoramicicon);

        iconWidth = iconBitmap.getWidth();
        iconHeight = iconBitmap.getHeight();

        handleWidth = handleBitmap.getWidth();
        handleHeight = handleBitmap.getHeight();
        margin = handleHeight + 10;
        
        // Initial range: handle at the top and an empty sweep, so the icon starts at the handle's
        // angle.
        startAngle = -90;
        sweepAngle = 0;

    }

    /**
     * Projects the touch point onto the ring by scaling the vector from the center to length
     * radius, then offsets by half the icon size so the icon is centered there. In a 400 by 400
     * view with radius 150, a touch at (300, 200) lands on (350, 200). A touch exactly at the
     * center makes dist 0; the double division then gives NaN, which the int cast turns into 0.
     */
    public final void placeIconAt(float touchX, float touchY) {
        int handleDist = (int) radius;
        int cx = width / 2;
        int cy = height / 2;

        double dx = touchX - cx;
        double dy = touchY - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);

        float newiconX = (float) (int) (cx + dx * handleDist / dist) - iconWidth / 2;
        float newiconY = (float) (int) (cy + dy * handleDist / dist) - iconHeight / 2;

        iconX = newiconX;
        iconY = newiconY;
    }

    /*1 = handle 2 = icon*/
    public final void updateTarget(float angle, int whichTarget) {
        // Turns a Canvas-degree angle into a point on the ring and hands it to the chosen placer,
        // which uses only its direction from the center; a whichTarget other than 1 or 2 moves
        // nothing.
        float cx = width / 2;
        float cy = height / 2;

        float destX = (float) (cx + radius * Math.cos(angle * Math.PI / 180));
        float destY = (float) (cy + radius * Math.sin(angle * Math.PI / 180));

        if (whichTarget == 1) {
            placeHandleAt(destX, destY);
        } else if (whichTarget == 2){
            placeIconAt(destX, destY);
        }
    }

    /**
     * Same projection as placeIconAt but onto radius + strokeWidth + 20, so the handle sits
     * outside the ring in the margin reserved for it.
     */
    public final void placeHandleAt(float touchX, float touchY) {
        int handleDist = (int) (radius + strokeWidth + 20); 
        int cx = width / 2;
        int cy = height / 2;

        double dx = touchX - cx;
        double dy = touchY - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);

        float newHandleX = (float) (int) (cx + dx * handleDist / dist) - handleWidth / 2;
        float newHandleY = (float) (int) (cy + dy * handleDist / dist) - handleHeight / 2;

        handleX = newHandleX;
        handleY = newHandleY;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    /**
     * Paints back to front: ring, selected arc, progress arc from the same start, ticks, then the
     * icon, and the handle last so it stays on top where they overlap.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Draw main circle
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);

        // The arc box is inset by margin plus half the stroke, so on the horizontal axis the arc's
        // centerline matches radius; its vertical extent comes from height, so a non-square view
        // draws an oval arc over a round ring.
        float left = margin + strokeWidth / 2f;
        float top = margin + strokeWidth / 2f;
        float right = width - margin - strokeWidth / 2f;
        float bottom = height - margin - strokeWidth / 2f;


        RectF arcRect = new RectF(left, top, right, bottom);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        // Integer division: with 11 divisions each frame adds 32 degrees, so nowFrame 3 draws 96
        // degrees.
        float progressSweep = (360/divisions) * nowFrame;
        canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint);

        // Draw ticks
        for (int i = 0; i < divisions; i++) {
            float tickAngle = startAngle + (i * (360/divisions));
            // Each tick is a short radial line across the ring's stroke, from radius minus half of
            // arcStrokeWidth to radius plus half.
            float[] startPoint = pointOnCircle(tickAngle, radius - arcStrokeWidth / 2);
            float[] endPoint = pointOnCircle(tickAngle, radius + arcStrokeWidth / 2);
            canvas.drawLine(startPoint[0], startPoint[1], endPoint[0], endPoint[1], tickPaint);

        }

        canvas.drawBitmap(iconBitmap, iconX, iconY, bitmapPaint);

        canvas.drawBitmap(handleBitmap, handleX, handleY, bitmapPaint);

    }

    /**
     * Records the new size, derives radius, then places the handle at startAngle and the icon at
     * startAngle + sweepAngle, so angles set before layout take effect here. With width 400,
     * margin 50 and strokeWidth 10, radius is 200 - 50 - 5 = 145.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        radius = (int) (width / 2 - margin - strokeWidth / 2); 
        handleX = width / 2;
        handleY = 0;
        updateTarget(startAngle, 1);

        iconX = width / 2;
        iconY = 0;
        updateTarget(startAngle + sweepAngle, 2);
    }

    /**
     * Returns false for every action while playing, so no drag starts or continues; otherwise a
     * down event picks a target, a move drags it and an up event clears it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN: 

                if (playing) {
                    return false;
                }

                // The handle is tested first, so where the two bitmaps overlap the handle wins;
                // the bounds are strict, so a touch exactly on an edge misses.
                if (eventX > handleX && eventX < handleX + handleWidth && eventY > handleY && eventY < handleY + handleHeight) {
                    touchTarget = 1;
                    return true;
                } else if (eventX > iconX && eventX < iconX + iconWidth && eventY > iconY && eventY < iconY + iconHeight) {
                    // An icon hit breaks out and returns true at the end; a miss also returns true
                    // but leaves touchTarget unchanged.
                    touchTarget = 2;
                } else {

                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE: 

                if (playing) {
                    return false;
                }

                if (touchTarget == 1) {
                    placeHandleAt(eventX, eventY);
                    float centerX = width / 2;
                    float centerY = height / 2;

                    float handleCenterX = handleX + handleWidth / 2;
                    float handleCenterY = handleY + handleHeight / 2;

                    // Triangle of the view center, the top-center point (centerX, 0) and the
                    // handle center: a equals centerY, b is center to handle, and c is top to
                    // handle. The law of cosines gives the angle at the center between straight up
                    // and the handle, from 0 to 180.
                    double a = Math.sqrt((double) (Math.pow(centerX - centerX, 2) + Math.pow(centerY - 0, 2)));
                    double b = Math.sqrt((double) (Math.pow(centerX - handleCenterX, 2) + Math.pow(centerY - handleCenterY, 2)));
                    double c = Math.sqrt((double) (Math.pow(centerX - handleCenterX, 2) + Math.pow(0 - handleCenterY, 2)));
                    double angleA = Math.acos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b));
                    double goal = Math.toDegrees(angleA);

                    // acos cannot tell left from right, so on the left half the angle is reflected
                    // to 360 - goal; a handle straight left gives 90, which becomes 270 clockwise
                    // from the top.
                    if (handleCenterX < width / 2) {
                        goal = 180 - goal + 180;
                    }

                    // Subtracting 90 from degrees-from-the-top gives Canvas degrees, so a handle
                    // at the top yields -90.
                    startAngle = (float) (goal + (-90));

                    // The icon keeps the same sweep, so dragging the handle rotates the whole
                    // range.
                    updateTarget(startAngle + sweepAngle, 2);

                    if (listener instanceof OnAngleChangeListener) {
                        ((OnAngleChangeListener) listener).onAngleChange(startAngle + 90);
                    } else if (listener != null) {
                        // Any listener that is not an OnAngleChangeListener must be an
                        // ActivityHolder whose target is a StitchingPanoramicActivity, or these
                        // casts throw ClassCastException.
                        float realStartAngle = startAngle + 90;
                        StitchingPanoramicActivity activity = (StitchingPanoramicActivity) ((ActivityHolder) listener).target;
                        if (activity.panoramicData != null) {
                            // angles are sent in tenths of a degree
                            int startTenths = NumberUtils.round(10 * realStartAngle);
                            PanoramicActivityBinding binding = activity.getBinding();
                            String angleText = PickerTextUtils.concat(NumberUtils.round(realStartAngle), "\u00b0");
                            ((TextView) binding.startAngleText).setText(angleText);
                            MiniX2Panoramic panoramic = activity.panoramicData;
                            panoramic.setStartAngle(startTenths);
                            // activity.sweepAngle holds the sweep in tenths, as stored by the icon
                            // branch, so the end keeps the same span past the new start.
                            activity.panoramicData.setEndAngle(activity.sweepAngle + startTenths);
                            // The updated range is sent to the device only when the activity is
                            // not playing, and the state is then set to ready.
                            if (activity.playState != activity.statePlaying) {
                                BleManager sender = activity.getX2BleManager();
                                // fov is scaled by 100 into an integer, so a fov of 12.5 is sent
                                // as 1250.
                                int stepValue = (int) (activity.fov * 100);
                                int panoramicStart = activity.panoramicData.getStartAngle();
                                byte[] command = SharkMiniUtils.send0x07X2(1, stepValue, panoramicStart, activity.panoramicData.getEndAngle(), startTenths, activity.interval);
                                sender.sendThrottledCommand(command);
                                activity.playState = activity.stateReady;
                            }
                        }
                    }
                }

                else if (touchTarget == 2){
                    placeIconAt(eventX, eventY);
                    float handleCenterX = handleX + handleWidth / 2;
                    float handleCenterY = handleY + handleHeight / 2;

                    float iconCenterX = iconX + iconWidth / 2;
                    float iconCenterY = iconY + iconHeight / 2;

                    float centerX = width / 2;
                    float centerY = height / 2;

                    // a is center to handle, b is center to icon and c is handle to icon; the law
                    // of cosines gives the angle between them at the center, from 0 to 180.
                    double a = Math.sqrt((double) (Math.pow(centerX - handleCenterX, 2) + Math.pow(centerY - handleCenterY, 2)));
                    double b = Math.sqrt((double) (Math.pow(centerX - iconCenterX, 2) + Math.pow(centerY - iconCenterY, 2)));
                    double c = Math.sqrt((double) (Math.pow(handleCenterX - iconCenterX, 2) + Math.pow(handleCenterY - iconCenterY, 2)));
                    double angleA = Math.acos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b));
                    double goal = Math.toDegrees(angleA);

                    // The sign of the cross product of icon-to-handle and icon-to-center tells
                    // which side of the handle the icon is on, and a positive sign reflects the
                    // angle to 360 - goal. With the handle at the top and the icon at the left the
                    // product is positive, so 90 becomes 270; with the icon at the right it is
                    // negative and the angle stays 90.
                    if ((handleCenterX - iconCenterX) *(centerY - iconCenterY) - (handleCenterY - iconCenterY) * (centerX - iconCenterX) > 0) {
                        goal = 180 - goal + 180;
                    }

                    double newHandleSweepAngle = goal;
                    sweepAngle = (float) newHandleSweepAngle;//位置确定

                    if (listener instanceof OnAngleChangeListener) {
                        ((OnAngleChangeListener) listener).onCameraAngle(startAngle + 90 + sweepAngle);
                    } else if (listener != null) {
                        StitchingPanoramicActivity activity = (StitchingPanoramicActivity) ((ActivityHolder) listener).target;
                        if (activity.panoramicData != null) {
                            // The sweep is stored in tenths both here and in the activity, where
                            // the handle branch reads it; 90.04 degrees becomes 900.
                            int sweepTenths = activity.sweepAngle = NumberUtils.round(sweepAngle * 10);
                            MiniX2Panoramic panoramic = activity.panoramicData;
                            panoramic.setEndAngle(activity.panoramicData.getStartAngle() + sweepTenths);
                            int endAngle = activity.panoramicData.getEndAngle();
                            // Total time is the sweep in degrees divided by fov, times interval,
                            // truncated; a 900-tenth sweep with fov 30 and interval 2 gives 90 /
                            // 30 * 2 = 6 seconds.
                            activity.totalSeconds = (int) ((endAngle - activity.panoramicData.getStartAngle()) / 10.0F / activity.fov * activity.interval);
                            PanoramicActivityBinding binding = activity.getBinding();
                            String timeText = DimensionReader.concat("00:00/", StitchingPanoramicActivity.formatTime(activity.totalSeconds));
                            ((TextView) binding.timeText).setText(timeText);
                        }
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:

                if (playing) {
                    return false;
                }

                // Ends the drag, so later moves do nothing until a new down event hits a bitmap.
                touchTarget = 0;
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * Clears progress both when playback starts and when it stops; while p is true the touch
     * handler refuses gestures.
     */
    public void setPlay(boolean p) {
        nowFrame = 0;
        playing = p;
        invalidate();
    }

    public void setNowFrame(int n) {
        nowFrame = n;
        invalidate();
    }

    /**
     * Changes the tick and step count without a redraw; the change shows on the next invalidate.
     */
    public void setNumber(int n) {
        divisions = n;
    }

    public void setOnAngleChangeListener(AngleChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The older panoramic screen's listener: while the handle is dragged, the start angle; while
     * the camera icon is dragged, the end angle (start plus sweep); both in degrees clockwise
     * from the top.
     */
    public interface OnAngleChangeListener extends AngleChangeListener {
        void onAngleChange(float startAngle);

        void onCameraAngle(float endAngle);
    }

    /**
     * Puts the handle at startAngle and the camera icon sweepAngle further on, both in degrees
     * clockwise from the top (the older panoramic screen restores its range with it).
     */
    public void setStartAngle(float startAngle, float sweepAngle) {
        // Converts degrees from the top into Canvas degrees, so 0 becomes -90.
        this.startAngle = startAngle - 90;
        this.sweepAngle = sweepAngle;
        // Before the first layout, width and radius are 0, so placement is left to onSizeChanged,
        // which reads the stored angles.
        if (width != 0) {
            updateTarget(this.startAngle, 1);
            updateTarget(this.startAngle + this.sweepAngle, 2);
        }
        invalidate();
    }
}
