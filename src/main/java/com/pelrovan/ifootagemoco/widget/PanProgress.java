/*
 * Draws a circular track on which the user sets a start angle A, an end angle B and a camera-pick
 * angle, and turns drags on their icons or dots into new angles. Setters and drags write the angle
 * fields and rebuild the hit rectangles, and updateHandles re-places the A and B icons, spreading
 * them apart when they sit close together. onDraw paints the track, the arc from A to B with its
 * signed size in the middle, the markers, and an optional live camera position. Radii, centre and
 * paints only exist once onSizeChanged has run, so setters called before layout place things
 * around the origin until updateHandles runs again.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;

import java.util.Date;

import util.DimensionReader;

import task.BaseTrackActivity;

/**
 * Angles are kept in canvas degrees (0 at three o'clock, growing clockwise because screen y grows
 * downward), while the public setters and getters shift by 90 so that their 0 is the top of the
 * circle.
 */
public class PanProgress extends View {

    /**
     * Passed to setAngleCamera on every size change, so the camera-pick dot goes back to the top
     * of the circle.
     */
    public static final int DEFAULT_STATE = 0;
    /** The "not set" marker of an angle (see angleA); the old SpeedWindow compares the saved pan offset with it. */
    public static final int UNINIT_ANGLE = -9999;
    public int circleColor = 0xffc8c8c8;
    public int arcColor = Color.RED;
    public int cameraColor = Color.WHITE;
    public final int dotColor = Color.RED;
    public int textColor = 0xff262626;
    /**
     * Checked only on ACTION_DOWN, so turning a flag off does not stop a drag that has already
     * started.
     */
    public boolean enableA = true;
    public boolean enableB = true;
    public boolean enableCamera = true;

    /**
     * At most one of these is set per gesture, because ACTION_DOWN returns on the first hit; all
     * three are cleared on ACTION_UP.
     */
    public boolean draggingA;
    public boolean draggingB;
    public boolean draggingCamera;

    /**
     * Each bitmap's width and height give the size of its hit rectangle, so a larger icon is
     * easier to grab.
     */
    public Bitmap bitmapA;
    public Bitmap bitmapB;
    public Bitmap bitmapCamera;

    public Paint circlePaint;
    public Paint bitmapPaint;
    public Paint cameraPaint;
    public Paint dotPaint;
    public Paint arcPaint;
    public Paint ringPaint;
    public Paint textPaint;
    public int viewWidth;
    public int viewHeight;
    /**
     * rectA, rectB and rectCamera are icon-sized boxes centred on the icon; the *Dot boxes are
     * squares two dot radii wide around the marker on the track. ACTION_DOWN accepts a touch in
     * either box.
     */
    public RectF rectA;
    public RectF rectADot;
    public RectF rectB;
    public RectF rectCamera;
    public RectF rectCameraDot;
    /**
     * Square that circumscribes the track; drawArc needs it to draw the A–B arc on the track
     * itself.
     */
    public RectF arcBounds;



    public RectF rectBDot;
    public float centerX;
    public float centerY;

    /**
     * The track is drawn at radiusTrack, the A and B icons sit at radiusBitmapAB, and the camera
     * icon sits at radiusBitmapCamera, which is a fixed dimension inside the track.
     */
    public float radiusTrack;
    public float radiusBitmapAB;
    public float radiusBitmapCamera;
    public float dotRadius;
    public float cameraDotRadius;

    /**
     * -1 means "not placed yet"; onDraw draws the arc and the centre text only when all four are
     * non-negative. After snapping in updateHandles these can differ from the point at angleA or
     * angleB.
     */
    public float posAX = -1, posAY = -1;
    public float posBX = -1, posBY = -1;
    /**
     * Canvas degrees, or -9999 when unset. angleA is normalised when dragged, but angleB is left
     * free when A exists, so B−A can range from -360 to 360.
     */
    public float angleA = -9999f, angleB = -9999f;
     /**
      * Stays 0 (three o'clock) until onSizeChanged calls setAngleCamera.
      */
     public float angleCamera ;
    public float cameraRealAngle = -9999f;  //拍摄时的实际角度


    // Co-ordinates of last touch
    public float touchX = -1;
    public float touchY = -1;
    public Context context;
    /**
     * The previous touch point of the current drag; each ACTION_MOVE measures the angle step from
     * here and then overwrites it.
     */
    public float prevTouchX;
    public float prevTouchY;

    /**
     * Used for the wrap in pointOnCircle, the ±360 limit on B−A, and the short-way separation in
     * updateHandles.
     */
    public final float maxAngle = 360;
    /**
     * When A and B are this many degrees apart or less, their icons are drawn exactly this far
     * apart so they do not cover each other.
     */
    public final float snapAngle = 30;
    /**
     * Java's % keeps the dividend's sign, so a negative remainder is moved up by 360: -30 gives
     * 330, and 725 gives 5.
     */
    public static float normalizeAngle(float a) {
        a %= 360f;
        return a < 0 ? a + 360f : a;
    }
    /**
     * Recomputes the A and B icon positions and boxes from the current angles, then, if both are
     * set and close, overrides those positions with a spread-out pair. Only the icons move; the
     * angles and the dot boxes stay as they are.
     */
    public final void updateHandles() {

        if (angleA != -9999) {
            float[] posXY1 = pointOnCircle(angleA, radiusBitmapAB);
            posAX = posXY1[0];
            posAY = posXY1[1];
            rectA = new RectF(posXY1[0] - bitmapA.getWidth() / 2,
                    posXY1[1] - bitmapA.getHeight() / 2,
                    posXY1[0] + bitmapA.getWidth() / 2,
                    posXY1[1] + bitmapA.getHeight() / 2);
        }

        if (angleB != -9999) {
            float[] posXY2 = pointOnCircle(angleB, radiusBitmapAB);
            posBX = posXY2[0];
            posBY = posXY2[1];
            rectB = new RectF(posXY2[0] - bitmapB.getWidth() / 2,
                    posXY2[1] - bitmapB.getHeight() / 2,
                    posXY2[0] + bitmapB.getWidth() / 2,
                    posXY2[1] + bitmapB.getHeight() / 2);
        }
        // invalidate only schedules a redraw, so onDraw still sees the snapped positions computed
        // below.
        invalidate();


        if (angleA != -9999 && angleB != -9999) {
            // Separation the short way round: A=0 and B=355 give nonOverlap 355 and overlap 5, so
            // finalAngle is 5.
            float nonOverlap = Math.abs(angleB - angleA);
            float overlap = maxAngle - nonOverlap;
            overlap = overlap % 360;
            float finalAngle = Math.min(nonOverlap, overlap);
            if (finalAngle <= snapAngle) {
                double angleGap;
                double angleA1 = angleOf(posAX, posAY);
                double angleB1 = angleOf(posBX, posBY);
                // Tells whether B lies clockwise or counter-clockwise of A, using the same
                // asin-plus-half-circle test as dragging.
                if (quadrantOf(posBX, posBY) == 1 || quadrantOf(posBX, posBY) == 4) {
                    angleGap = angleB1 - angleA1;
                } else {
                    angleGap = angleA1 - angleB1;
                }
                float angleTempA = 0;
                float angleTempB = 0;
                float angleCenter = 0;
                // Example: A=0, B=10 gives angleGap +10, centre 5, A icon at -10 and B icon at 20.
                // A=0, B=355 gives angleGap -5, centre 357.5, A icon at 372.5 (12.5 after the
                // wrap) and B icon at 342.5.
                if(angleGap<0){
                    angleCenter =finalAngle/2+angleB;
                    angleTempA =angleCenter+snapAngle/2;
                    angleTempB = angleCenter-snapAngle/2;
                }else{
                    angleCenter = finalAngle/2+angleA;
                    angleTempA = angleCenter-snapAngle/2;
                    angleTempB = angleCenter+snapAngle/2;
                }
                Log.i("TempAngle","angleTempA = "+angleTempA+" angleTempB = "+angleTempB+" angeA = "+angleA+" angleB = "+angleB+" angleCenter = "+angleCenter+" angleGap = "+ angleGap);

                float[] posXY1 = pointOnCircle(angleTempA, radiusBitmapAB);
                posAX = posXY1[0];
                posAY = posXY1[1];
                rectA = new RectF(posXY1[0] - bitmapA.getWidth() / 2,
                        posXY1[1] - bitmapA.getHeight() / 2,
                        posXY1[0] + bitmapA.getWidth() / 2,
                        posXY1[1] + bitmapA.getHeight() / 2);

                float[] posXY2 = pointOnCircle(angleTempB, radiusBitmapAB);
                posBX = posXY2[0];
                posBY = posXY2[1];
                rectB = new RectF(posXY2[0] - bitmapB.getWidth() / 2,
                        posXY2[1] - bitmapB.getHeight() / 2,
                        posXY2[0] + bitmapB.getWidth() / 2,
                        posXY2[1] + bitmapB.getHeight() / 2);
            }
        }

    }

    /**
     * asin only recovers the vertical part of the direction, so the result is always between -90
     * and 90. For example, (cx+10, cy+10) and (cx-10, cy+10) both give 45; callers use quadrantOf
     * to tell the two halves apart.
     */
    public final double angleOf(double p1x, double p1y) {
        double p2x = centerX;
        double p2y = centerY;
        double result;
        double xDiff = p1x - p2x;
        double yDiff = p1y - p2y;

        result = Math.hypot(xDiff, yDiff);
        result = Math.asin(yDiff / result);
        result = result * 180 / Math.PI;
        return result;
    }
    /**
     * Screen quadrants with y pointing down: 1 is upper right, 2 upper left, 3 lower left and 4
     * lower right. Offsets are truncated to int first, so points within one pixel of an axis count
     * as being on its right or lower side.
     */
    public final int quadrantOf(float x2, float y2) {
        int quadX = (int) (x2 - centerX);
        int quadY = (int) (y2 - centerY);
        int result = 1;

        if (quadX >= 0) {
            if (quadY >= 0) {
                result = 4;
            }else {
                result = 1;
            }
        } else {// <0
            if (quadY >= 0) {
                result = 3;
            }else {
                result = 2;
            }
        }
        return result;
    }
    /**
     * Used when the view is inflated from XML; attribute values override the default bitmaps,
     * colours and the A/B enable flags, while enableCamera always keeps its default.
     */
    public PanProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by index into ResourceIds.PanProgress: 0, 2 and 6 are the A, B and
        // camera bitmaps; 4, 5, 8 and 7 are the colours; 1 and 3 are the enable flags.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.PanProgress);
        bitmapA = BitmapFactory.decodeResource(getResources(), a.getResourceId(0,
                2131689478));
        bitmapB = BitmapFactory.decodeResource(getResources(), a.getResourceId(2,
                2131689497));
        bitmapCamera = BitmapFactory.decodeResource(getResources(), a.getResourceId(6,
                2131689548));
        circleColor = a.getColor(4, circleColor);
        arcColor = a.getColor(5, arcColor);
        textColor = a.getColor(8, textColor);
        cameraColor = a.getColor(7, cameraColor);
        enableA = a.getBoolean(1, enableA);
        enableB = a.getBoolean(3, enableB);
        // The TypedArray must be recycled once read and cannot be used after this.
        a.recycle();
        // Kept for the dimension lookups in onSizeChanged and onDraw.
        this.context = context;
    }

    /**
     * This constructor uses the default bitmaps and colours, with no styled attributes.
     */
    public PanProgress(Context context) {
        super(context);
        bitmapA = BitmapFactory.decodeResource(getResources(), 2131689478);
        bitmapB = BitmapFactory.decodeResource(getResources(), 2131689497);
        bitmapCamera = BitmapFactory.decodeResource(getResources(), 2131689548);
        this.context = context;
    }

    /**
     * Derives all geometry and creates the paints from the new size, then re-places the markers.
     * Android lays the view out before drawing it, so onDraw can rely on everything set here.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // min(w, h)/2 is integer division, so a 301×400 view gives 150 before the margin is
        // subtracted.
        radiusTrack = Math.min(viewWidth, viewHeight) / 2 - context.getResources().getDimension(2131166853);
        radiusBitmapAB = F0_2.dimensionPlus(context, 2131166485, radiusTrack);
        radiusBitmapCamera = radiusTrack - context.getResources().getDimension(2131166485);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        arcBounds = new RectF(centerX - radiusTrack, centerY - radiusTrack, centerX + radiusTrack, centerY + radiusTrack);
        dotRadius = context.getResources().getDimension(2131165358);
        cameraDotRadius = context.getResources().getDimension(2131165358);
        // Runs on every resize, so the user's camera pick is reset to the top whenever the view
        // size changes.
        setAngleCamera(DEFAULT_STATE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(context.getResources().getDimension(2131165358));
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(context.getResources().getDimension(2131165358));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        cameraPaint = new Paint();
        cameraPaint.setAntiAlias(true);
        cameraPaint.setColor(cameraColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
        //绘制起始点与结束点重叠时画的消除重叠光环的画笔
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(dotColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(context.getResources().getDimension(2131166362));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        // 16 scaled pixels, so the label follows the user's font-size setting.
        float scale = getResources().getDisplayMetrics().scaledDensity;
        float textSize = 16 * scale;
        textPaint.setTextSize(textSize);
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Needed because the angles may have been set before layout, when the centre and radii
        // were still 0.
        updateHandles();
        invalidate();
    }

    /**
     * Draws in layers: track, A–B arc and label, an overlap ring, the A and B icons with their
     * dots, the live camera icon, and the camera-pick dot last so it lies on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radiusTrack, circlePaint);

        if (posAX >= 0 && posAY >= 0 && posBX >= 0 && posBY >= 0) {
            // Sweeps clockwise from the smaller angle. For example, A=-90 and B=0 start at the top
            // and cover a quarter-turn to three o'clock.
            canvas.drawArc(arcBounds, Math.min(angleA, angleB), Math.abs(angleA - angleB), false, arcPaint);

            // 在中间绘制当前选中的角度
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float textCenterVerticalBaselineY = DimensionReader.centerBaseline(fontMetrics.descent, fontMetrics.ascent, 2.0F,
                    centerY, fontMetrics.descent);
            // Signed: if B is dragged counter-clockwise past A, the label shows a negative number
            // such as -90°.
            canvas.drawText(String.valueOf(Math.round(angleB  - angleA)) + "°", centerX, textCenterVerticalBaselineY, textPaint);

        }

        if (posAX >= 0 && posAY >= 0 && posBX >= 0 && posBY >= 0) {
            //重叠时绘制起始点与结束点重叠的消除重叠光环
            if (Math.round(angleA - angleB) % 360 == 0) {
                float[] rightP = pointOnCircle(angleA, radiusTrack);
                float ringWidth = context.getResources().getDimension(2131166608);
                RectF ring = new RectF(rightP[0] - dotRadius - ringWidth,
                        rightP[1] - dotRadius - ringWidth,
                        rightP[0] + dotRadius + ringWidth,
                        rightP[1] + dotRadius + ringWidth);
                canvas.drawArc(ring, 0, 360, false, ringPaint);
            }
        }

        //绘制A点位图
        if (angleA != -9999f) {
            canvas.drawBitmap(bitmapA, posAX - bitmapA.getWidth() / 2, posAY - bitmapA.getHeight() / 2, bitmapPaint);
            //绘制A点标志点
            float[] circleARightP = pointOnCircle(angleA, radiusTrack);
            canvas.drawCircle(circleARightP[0], circleARightP[1], dotRadius, dotPaint);
        }
        if (angleB != -9999) {
            //绘制B点位图
            canvas.drawBitmap(bitmapB, posBX - bitmapB.getWidth() / 2, posBY - bitmapB.getHeight() / 2, bitmapPaint);
            //绘制B点标志点
            float[] circleBRightP = pointOnCircle(angleB, radiusTrack);
            canvas.drawCircle(circleBRightP[0], circleBRightP[1], dotRadius, dotPaint);
        }
        // Set only through setCameraReal, which clears it whenever A is unset.
        if (cameraRealAngle != -9999) {
            //绘制摄像机实际位置图
            float[] posXY3 = pointOnCircle(cameraRealAngle, radiusBitmapCamera);
            canvas.drawBitmap(bitmapCamera, posXY3[0] - bitmapCamera.getWidth() / 2, posXY3[1] - bitmapCamera.getHeight() / 2, bitmapPaint);
        }

        //绘制摄像机选取角度点
        float[] cameraPoint = pointOnCircle(angleCamera, radiusTrack);
        canvas.drawCircle(cameraPoint[0], cameraPoint[1], cameraDotRadius, cameraPaint);

    }

    /**
     * Only values above 360 are wrapped, because cos and sin handle negative angles directly. With
     * the centre at (150,150), angle -90 and radius 100 give (150,50), the top.
     */
    public final float[] pointOnCircle(float angle, float radius) {

        if(angle>maxAngle) angle = angle%maxAngle;
        float cx = centerX;
        float cy = centerY;
        double a = angle * Math.PI / 180;
        float x = (float) (cx + radius * Math.cos(a));
        float y = (float) (cy + radius * Math.sin(a));

        float[] xy = {x, y};
        return xy;
    }

    /**
     * Handles A, B or camera dragging: DOWN picks a target, MOVE turns each finger step into an
     * angle change, and UP ends the drag. Every event is consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
         touchX = event.getX();
        touchY = event.getY();
        new Date().getTime();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A is tested first, then B, then the camera, so where the boxes overlap A wins.
                if (enableA && rectA != null && (rectA.contains(touchX, touchY) || rectADot.contains(touchX, touchY))) {
                    prevTouchX = touchX;
                    prevTouchY = touchY;
                    draggingA = true;
                    return true;
                }
                if (enableB && rectB != null && (rectB.contains(touchX, touchY) || rectBDot.contains(touchX, touchY))) {
                    prevTouchX = touchX;
                    prevTouchY = touchY;
                    draggingB = true;
                    return true;
                }
                if (enableCamera && rectCamera != null && (rectCamera.contains(touchX, touchY) || rectCameraDot.contains(touchX, touchY))) {
                    draggingCamera = true;
                    prevTouchX = touchX;
                    prevTouchY = touchY;
                    return true;
                }
                // A miss still returns true, so the rest of the gesture comes here, and MOVE then
                // ignores it because no drag flag is set.
                draggingA = draggingB = draggingCamera = false;
                touchX = touchY = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingA || draggingB || draggingCamera) {
                    //计算上一次与当前触点的角度
                    double a1 = angleOf(prevTouchX, prevTouchY);
                    double b1 = angleOf(touchX, touchY);
                    //滑动手势方向
                    double angleGap;

                    if (quadrantOf(touchX, touchY) == 1 || quadrantOf(touchX, touchY) == 4) {
                        angleGap = b1 - a1;
                    } else {
                        angleGap = a1 - b1;
                    }

                    if (draggingA) {
                        // When B exists, moving A carries B with it. For example, A=350, B=400
                        // with gap +20 give A=10 and B=60, keeping the offset of 50.
                        if (-9999f != angleB) {
                            float oldAngleA = angleA;
                            angleA = normalizeAngle((float) (angleA + angleGap));
                            angleB = angleA + (angleB - oldAngleA);

                        } else {
                            angleA = normalizeAngle((float) (angleA + angleGap));
                        }
                        //计算拖动后A的位置
                        float[] posXY1 = pointOnCircle(angleA, radiusBitmapAB);
                        posAX = posXY1[0];
                        posAY = posXY1[1];
                        rectA = new RectF(posXY1[0] - bitmapA.getWidth() / 2,
                                posXY1[1] - bitmapA.getHeight() / 2,
                                posXY1[0] + bitmapA.getWidth() / 2,
                                posXY1[1] + bitmapA.getHeight() / 2);
                        float[] circleARightP = pointOnCircle(angleA, radiusTrack);
                        rectADot = new RectF(circleARightP[0] - dotRadius, circleARightP[1] - dotRadius,
                                circleARightP[0] + dotRadius, circleARightP[1] + dotRadius);
                        //计算拖动后B的位置
                        if (angleB != -9999) {
                            float[] posXY2 = pointOnCircle(angleB, radiusBitmapAB);
                            posBX = posXY2[0];
                            posBY = posXY2[1];
                            rectB = new RectF(posXY2[0] - bitmapB.getWidth() / 2,
                                    posXY2[1] - bitmapB.getHeight() / 2,
                                    posXY2[0] + bitmapB.getWidth() / 2,
                                    posXY2[1] + bitmapB.getHeight() / 2);
                            float[] circleBRightP = pointOnCircle(angleB, radiusTrack);
                            rectBDot = new RectF(circleBRightP[0] - dotRadius, circleBRightP[1] - dotRadius,
                                    circleBRightP[0] + dotRadius, circleBRightP[1] + dotRadius);

                        }

                        Log.i("angleA"," angleA = "+getA());
                    }

                    //移动B时限制与A点的角度差在±360以内
                    if (draggingB) {
                        if (-9999f != angleA) {
                            float angleLimt = angleB - angleA;
                            double angleMove = angleLimt + angleGap;
                            // Example: A=0, B=350 and gap +20 would give 370, so the gap is cut to
                            // 10 and B stops at 360.
                            if (angleMove > maxAngle) {
                                angleGap = maxAngle - angleLimt;
                            }
                            else if (angleMove < -maxAngle) {
                                angleGap = -maxAngle - angleLimt;
                            }
                            angleB = (float) (angleB + angleGap);
                         } else {
                            // With no A there is no offset to keep, so B is simply kept between 0
                            // and 360.
                            angleB = normalizeAngle((float) (angleB + angleGap));
                        }

                        Log.i("angleB"," angleB = "+getB());
                        //计算拖动后A的位置
                        if (-9999f != angleA) {
                            float[] posXY1 = pointOnCircle(angleA, radiusBitmapAB);
                            posAX = posXY1[0];
                            posAY = posXY1[1];
                            rectA = new RectF(posXY1[0] - bitmapA.getWidth() / 2,
                                    posXY1[1] - bitmapA.getHeight() / 2,
                                    posXY1[0] + bitmapA.getWidth() / 2,
                                    posXY1[1] + bitmapA.getHeight() / 2);
                            float[] circleARightP = pointOnCircle(angleA, radiusTrack);
                            rectADot = new RectF(circleARightP[0] - dotRadius, circleARightP[1] - dotRadius,
                                    circleARightP[0] + dotRadius, circleARightP[1] + dotRadius);
                        }
                        //计算拖动后B的位置

                        float[] posXY2 = pointOnCircle(angleB, radiusBitmapAB);
                        posBX = posXY2[0];
                        posBY = posXY2[1];
                        rectB = new RectF(posXY2[0] - bitmapB.getWidth() / 2,
                                posXY2[1] - bitmapB.getHeight() / 2,
                                posXY2[0] + bitmapB.getWidth() / 2,
                                posXY2[1] + bitmapB.getHeight() / 2);
                        float[] circleBRightP = pointOnCircle(angleB, radiusTrack);
                        rectBDot = new RectF(circleBRightP[0] - dotRadius, circleBRightP[1] - dotRadius,
                                circleBRightP[0] + dotRadius, circleBRightP[1] + dotRadius);
                    }
                    //计算摄像机选取角度点位置
                    if (draggingCamera) {
                        // The camera icon box uses the inner radius and its dot box uses the track
                        // radius, matching setAngleCamera.
                        angleCamera = normalizeAngle((float) (angleCamera + angleGap));
                        float[] cameraPoint = pointOnCircle(angleCamera, radiusBitmapCamera);
                        rectCamera = new RectF(cameraPoint[0] - bitmapCamera.getWidth() / 2,
                                cameraPoint[1] - bitmapCamera.getHeight() / 2,
                                cameraPoint[0] + bitmapCamera.getWidth() / 2,
                                cameraPoint[1] + bitmapCamera.getHeight() / 2);

                        float[] circleCRightP = pointOnCircle(angleCamera, radiusTrack);
                        rectCameraDot = new RectF(circleCRightP[0] - cameraDotRadius, circleCRightP[1] - cameraDotRadius,
                                circleCRightP[0] + cameraDotRadius, circleCRightP[1] + cameraDotRadius);
                    }
                    // updateHandles may then spread the A and B icons apart; it does not touch the
                    // dot boxes computed above.
                    updateHandles();
                    // Each step is measured from the last MOVE rather than from the DOWN point, so
                    // the changes add up along the finger's path.
                    prevTouchX = touchX;
                    prevTouchY = touchY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // the listener is never set, so releasing A or B only clears the drag state
                if (draggingB) {
                    getOffset();
                }
                draggingA = draggingB = draggingCamera = false;
                touchX = touchY = -1;
                return true;
        }
        return true;
    }

    /**
     * 设置A角度
     */
    public void setA(float a) {

        // Converts from top-based degrees: setA(90) gives angleA=0, which is three o'clock.
        angleA = a - 90;
        float[] posXY1 = pointOnCircle(angleA, radiusBitmapAB);

        posAX = posXY1[0];
        posAY = posXY1[1];
        rectA = new RectF(posXY1[0] - bitmapA.getWidth() / 2,
                posXY1[1] - bitmapA.getHeight() / 2,
                posXY1[0] + bitmapA.getWidth() / 2,
                posXY1[1] + bitmapA.getHeight() / 2);
        float[] circleARightP = pointOnCircle(angleA, radiusTrack);
        rectADot = new RectF(circleARightP[0] - dotRadius, circleARightP[1] - dotRadius,
                circleARightP[0] + dotRadius, circleARightP[1] + dotRadius);
        updateHandles();
        invalidate();
    }


    /**
     * Same top-based conversion as setA, without normalising and without updateHandles, since the
     * camera pick is not part of the snapping.
     */
    public void setAngleCamera(float angle) {
        angleCamera = angle - 90;
        float[] posXY1 = pointOnCircle(angleCamera, radiusBitmapCamera);
        rectCamera = new RectF(posXY1[0] - bitmapCamera.getWidth() / 2,
                posXY1[1] - bitmapCamera.getHeight() / 2,
                posXY1[0] + bitmapCamera.getWidth() / 2,
                posXY1[1] + bitmapCamera.getHeight() / 2);

        float[] circleARightP = pointOnCircle(angleCamera, radiusTrack);
        rectCameraDot = new RectF(circleARightP[0] - cameraDotRadius, circleARightP[1] - cameraDotRadius,
                circleARightP[0] + cameraDotRadius, circleARightP[1] + cameraDotRadius);
        invalidate();
    }
    /**
     * 设置B角度
     */
    public void setB(float b) {
        // setB(180) gives angleB=90, the bottom of the circle; updateHandles then checks whether A
        // and B need spreading.
        angleB = b - 90;
        float[] posXY2 = pointOnCircle(angleB, radiusBitmapAB);
        posBX = posXY2[0];
        posBY = posXY2[1];
        rectB = new RectF(posXY2[0] - bitmapB.getWidth() / 2,
                posXY2[1] - bitmapB.getHeight() / 2,
                posXY2[0] + bitmapB.getWidth() / 2,
                posXY2[1] + bitmapB.getHeight() / 2);
        float[] circleBRightP = pointOnCircle(angleB, radiusTrack);
        rectBDot = new RectF(circleBRightP[0] - dotRadius, circleBRightP[1] - dotRadius,
                circleBRightP[0] + dotRadius, circleBRightP[1] + dotRadius);
        updateHandles();
        invalidate();
    }

    /**
     * B与A的角度差，A或B未设置时为0
     */
    public int getOffset() {
        // Both getters add 90 and round, so angleA=-90 and angleB=0 give 90−0=90.
        if (angleA == -9999 || angleB == -9999) {
            return 0;
        }
        return getB() - getA();
    }

    /**
     * angleA=-90 gives 0. After a drag angleA lies between 0 and 360, so this can return values
     * from 90 up to 450.
     */
    public int getA() {
        return Math.round(angleA + 90);
    }

    public int getB() {
        return Math.round(angleB + 90);
    }
    public void setPanProgressInterface(BaseTrackActivity activity){
    }

    /**
     * The argument is an offset from A, not an absolute angle: with angleA=-90 (top) and 45 the
     * marker goes to 315, which is 45° clockwise from the top.
     */
    public void setCameraReal(float cameraRealAngle) {
        if (angleA == -9999) {
            this.cameraRealAngle = -9999;
            return;
        }
        this.cameraRealAngle = normalizeAngle(angleA + cameraRealAngle);
        invalidate();
    }


    /**
     * Places B relative to A's rounded value: getA()=0 and offset 120 call setB(120), giving
     * angleB=30.
     */
    public void setOffset(int offset) {
        if (angleA == -9999) {
            return;
        }

        setB(getA() + offset);

        invalidate();
    }

    /**
     * Reverses the -90 applied in setAngleCamera, so a fresh layout returns 0.
     */
    public int getAngleCamera(){
        return Math.round(angleCamera + 90);
    }



    public void setbToA(boolean offset) {

    }

    /**
     * The single argument sets all three flags, so A, B and the camera are always enabled or
     * disabled together.
     */
    public void setEnable(boolean enableA) {
        this.enableB = enableA;
        this.enableA = enableA;
        this.enableCamera = enableA;
    }
}
