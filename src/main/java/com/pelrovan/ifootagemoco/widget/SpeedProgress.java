/*
 * Draws a circular speed dial whose camera point can be dragged around the ring for up to three
 * full turns, each turn filled by its own arc with one third of a sweep gradient from colorBegin
 * to colorEnd, and prints the resulting distance per second in the middle. The field angle, in
 * degrees clockwise from the positive x axis with -90 at the top, drives everything: drags change
 * it, setAngle and setSpeed set it, getDistanPerSecond maps it to the printed value and getSpeed
 * to the value sent to the listener. onSizeChanged has to run before onDraw, since it computes the
 * geometry and creates every paint through init.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.ControlHelper;

import java.util.Locale;

public class SpeedProgress extends View {
    int viewWidth;
    int viewHeight;
    float centerX;
    float centerY;
    float radius;
    float radiusCamera;
    float aX;
    float aY;
    static float angleMin = -90f;
    //三圈
    float angleMax = angleMin + 1080f;
    /**
     * Stays between angleMin and angleMax (-90 to 990); angle - angleMin is the swept amount, 0 to
     * 1080, used both for drawing and for the speed mapping.
     */
    float angle = angleMin;
    int colorBg = 0xFFC8C8C8;
    int colorBgSelect = 0xFFff0000;
    int colorCameraPoint = 0xFFff0000;
    int colorBegin = 0xFFffffff;
    int colorEnd = 0xFFE60000;

    Paint paintCircle;
    Paint paintCircleRun1;
    Paint paintCircleRun2;
    Paint paintCircleRun3;
    Paint paintCameraPoint;
    Paint paintText;
    Context mContext;
    /**
     * Position of the latest touch event, overwritten on every event and reset to -1 on release.
     */
    private float touchDownX = -1;
    private float touchDownY = -1;
    /**
     * True only while a drag that began on the camera point is going on.
     */
    private boolean isTouch = false;
    private SpeedProgressInterface speedProgressInterface;

    public SpeedProgress(Context context) {
        super(context);
        mContext = context;
    }

    public SpeedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setSpeedProgressInterface(SpeedProgressInterface speedProgressInterface) {
        this.speedProgressInterface = speedProgressInterface;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        //进度圆半径
        radius = Math.min(w, h) / 2 - mContext.getResources().getDimension(R.dimen.dp_12);
        //相机半径
        radiusCamera = mContext.getResources().getDimension(R.dimen.dp_10);

        // rectArc and all paints depend on the new centre and radius, so they are rebuilt on every
        // size change.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, radius, paintCircle);
        // Every arc starts at the top: the first sweeps at most 360, the second sweeps what lies
        // beyond one turn, the third what lies beyond two. At swept 630 the first is a full ring,
        // the second sweeps 270 and the third is skipped.
        if (angle - angleMin >= 0) {
            canvas.drawArc(rectArc, angleMin, angle - angleMin > 360f ? 360f : (angle - angleMin), false, paintCircleRun1);
        }
        if (angle - angleMin >= 360f) {
            canvas.drawArc(rectArc, angleMin, angle - angleMin - 360f, false, paintCircleRun2);
        }
        if (angle - angleMin >= 720f) {
            canvas.drawArc(rectArc, angleMin, angle - angleMin - 720f, false, paintCircleRun3);
        }

        canvas.drawCircle(aX, aY, radiusCamera, paintCameraPoint);

        //画文字
        Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
        // Baseline chosen so the ascent-to-descent box is vertically centred on centerY;
        // horizontal centring comes from Align.CENTER set in init.
        float fontY = centerY + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        canvas.drawText(getDistanPerSecond() + "mm/s", centerX, fontY, paintText);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read before the switch so every action, including ACTION_UP, overwrites the stored
        // position.
        touchDownX = event.getX();
        touchDownY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //只有按在相机点上才能拖动
                if (rectCamera != null && rectCamera.contains(touchDownX, touchDownY)) {
                    isTouch = true;
                    preX = touchDownX;
                    preY = touchDownY;
                } else {
                    isTouch = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouch = false;
                touchDownY = -1;
                touchDownX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch) {
                    // asin uses only the vertical offset and returns -90..90, so left and right
                    // halves read alike; the quadrant test flips the sign on the left so a
                    // clockwise drag is positive on both sides. On the right, top (-90) to right
                    // edge (0) gives +90; on the left, bottom (90) to left edge (0) also gives
                    // +90.
                    double preA = getAngle(preX, preY);
                    double curA = getAngle(touchDownX, touchDownY);
                    double newA = 0;
                    if (getQuadrant(touchDownX, touchDownY) == 1 || getQuadrant(touchDownX,
                            touchDownY) == 4) {
                        newA = curA - preA;
                    } else {
                        newA = preA - curA;
                    }

                    // The step is cut so angle stops exactly at angleMin or angleMax instead of
                    // passing it.
                    double tempA = angle + newA;
                    if (tempA > angleMax) {
                        newA = angleMax - angle;
                    } else if (tempA < angleMin) {
                        newA = angleMin - angle;
                    }

                    angle = (float) (angle + newA);
                    float[] xy = getXYFromAngle(angle, radius);
                    aX = xy[0];
                    aY = xy[1];
                    // The hit box follows the point, so the next ACTION_DOWN has to land on its
                    // new position.
                    rectCamera = new RectF(aX - radiusCamera, aY - radiusCamera, aX
                            + radiusCamera, aY + radiusCamera);
                    // Each move is measured from the previous move, not from the first touch.
                    preX = touchDownX;
                    preY = touchDownY;
                    invalidate();
                    if (speedProgressInterface != null) {
                        speedProgressInterface.onChange((float) getSpeed());
                    }
                }
                break;
        }

        return true;
    }

    private float preX, preY;

    RectF rectCamera;
    RectF rectArc;

    /**
     * @param angle 角度，0 为顶部
     */
    public void setAngle(float angle) {

        // Callers use 0 for the top while angle uses -90 there, so an argument of 90 becomes 0,
        // the right edge.
        angle = angle - 90;
        this.angle = angle;
        float[] xy = getXYFromAngle(this.angle, radius);
        aX = xy[0];
        aY = xy[1];
        rectCamera = new RectF(aX - radiusCamera, aY - radiusCamera, aX
                + radiusCamera, aY + radiusCamera);
        invalidate();
    }

    private void init() {
        //弧形
        rectArc = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        //画圆
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setStyle(Paint.Style.STROKE);
        paintCircle.setColor(colorBg);
        paintCircle.setStrokeWidth(mContext.getResources().getDimension(R.dimen.dp_6));
//        仪表圆
        paintCircleRun1 = new Paint();
        paintCircleRun1.setAntiAlias(true);
        paintCircleRun1.setStyle(Paint.Style.STROKE);
        paintCircleRun1.setStrokeWidth(mContext.getResources().getDimension(R.dimen.dp_6));
        paintCircleRun2 = new Paint();
        paintCircleRun2.setAntiAlias(true);
        paintCircleRun2.setStyle(Paint.Style.STROKE);
        paintCircleRun2.setStrokeWidth(mContext.getResources().getDimension(R.dimen.dp_6));
        paintCircleRun3 = new Paint();
        paintCircleRun3.setAntiAlias(true);
        paintCircleRun3.setStyle(Paint.Style.STROKE);
        paintCircleRun3.setStrokeWidth(mContext.getResources().getDimension(R.dimen.dp_6));

        //画文字
        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(Color.WHITE);
        float textSize = 20f;
        textSize = getResources().getDisplayMetrics().scaledDensity * textSize;
        paintText.setTextSize(textSize);
        paintText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paintText.setTextAlign(Paint.Align.CENTER);

        //画相机点
        paintCameraPoint = new Paint();
        paintCameraPoint.setAntiAlias(true);

        paintCameraPoint.setColor(colorCameraPoint);

        // The colour range is split into thirds by subtracting whole packed colour ints; each
        // shader is rotated -90 about the centre so its sweep starts at the top, where each arc
        // begins.
        SweepGradient sweepGradient1 = new SweepGradient(centerX, centerY, new int[]{colorBegin,
                colorBegin - (colorBegin - colorEnd) / 3 * 2}, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, centerX, centerY);
        sweepGradient1.setLocalMatrix(matrix);
        paintCircleRun1.setShader(sweepGradient1);

        SweepGradient sweepGradient2 = new SweepGradient(centerX, centerY, new int[]{colorBegin -
                (colorBegin - colorEnd) / 3 * 2, colorBegin - (colorBegin - colorEnd) / 3}, null);
        Matrix matrix2 = new Matrix();
        matrix2.setRotate(-90, centerX, centerY);
        sweepGradient2.setLocalMatrix(matrix2);
        paintCircleRun2.setShader(sweepGradient2);

        SweepGradient sweepGradient3 = new SweepGradient(centerX, centerY, new int[]{colorBegin -
                (colorBegin - colorEnd) / 3, colorEnd}, null);
        Matrix matrix3 = new Matrix();
        matrix3.setRotate(-90, centerX, centerY);
        sweepGradient3.setLocalMatrix(matrix3);
        paintCircleRun3.setShader(sweepGradient3);
        // Places the camera point at the current angle each time the view is laid out, so a
        // value set earlier is kept.
        setAngle(angle + 90);
    }

    /**
     * 获取圆上的位置
     *
     * @param angle 角度
     * @param radius 半径
     * @return xy
     */
    private float[] getXYFromAngle(float angle, float radius) {
        float[] xy = new float[2];
        // Reducing angles above 360 leaves cos and sin unchanged; negative angles such as -90 pass
        // through as they are.
        if (angle > 360) {
            angle = angle % 360;
        }
        // With y pointing down in view coordinates, growing angles move clockwise: -90 gives
        // (centerX, centerY - radius), the top.
        double cos = Math.cos(angle * Math.PI / 180);
        double sin = Math.sin(angle * Math.PI / 180);
        xy[0] = (float) (centerX + radius * cos);
        xy[1] = (float) (centerY + radius * sin);
        return xy;
    }

    private int getQuadrant(float touchDownX, float touchDownY) {
        // Offsets are truncated toward zero, so points less than a pixel left of or above the
        // centre count as right or lower; quadrant 1 is top right and the numbers run
        // counterclockwise to 4 at bottom right.
        int disX = (int) (touchDownX - centerX);
        int disY = (int) (touchDownY - centerY);

        if (disX < 0) {
            if (disY < 0) {
                return 2;
            } else {
                return 3;
            }
        } else {
            if (disY < 0) {
                return 1;
            } else {
                return 4;
            }
        }
    }

    private double getAngle(double touchDownX, double touchDownY) {
        double disX = touchDownX - centerX;
        double disY = touchDownY - centerY;
        return Math.asin(disY / Math.hypot(disX, disY)) * 180 / Math.PI;
    }

    private float getDistanPerSecond() {
        // Maps swept 0 to 1080 piecewise, one turn for each range.
        float speed = angle - angleMin;

        float distancePerSecond = 0;
        if (speed <= 360) {
            //0.01 - 0.1
            double raw = (speed / 360) * 0.09 + 0.01;
            // Swept 90 gives 0.25 * 0.09 + 0.01 = 0.0325, rounded to 0.03.
            distancePerSecond = Math.round(raw * 100) / 100f;
        } else if (speed <= 720) {
            //0.1 - 1
            double raw = ((speed - 360) / 360) * 0.9 + 0.1;
            distancePerSecond = Math.round(raw * 100) / 100f;
            // Rounded to two decimals, then the US-locale %.1f round trip keeps one decimal, so
            // the second turn steps by 0.1.
            distancePerSecond = Float.valueOf(String.format(Locale.US, "%.1f", distancePerSecond));
        } else {
            //1 - 50
            distancePerSecond = ((speed - 720) / 360) * 49f + 1f;
            distancePerSecond = Math.round(distancePerSecond * 100) / 100f;
            distancePerSecond = Float.valueOf(String.format(Locale.US, "%.1f", distancePerSecond));
        }
        return distancePerSecond;
    }

    private float getSpeed() {
        float distancePerSecond = getDistanPerSecond();
        // The listener receives the ControlHelper result times 100, not the printed distance.
        float speed = ControlHelper.getSpeedFromDistancePerSecond(distancePerSecond);
        return speed * 100;
    }

    public void setSpeed(float speed) {
        // Values outside 0.1 to 100 are ignored. Each tenfold range takes one turn: 0.1 to 1 the
        // first, 1 to 10 the second, 10 to 100 the third; 5.5 gives (4.5 / 9) * 360 - 90 + 360 =
        // 450, halfway round the second turn. No listener call is made.
        if (speed < 0.1 || speed > 100) return;
        if (speed <= 1) {
            angle = (float) (((speed - 0.1) / 0.9) * 360 + angleMin);
        } else if (speed <= 10) {
            angle = (float) (((speed - 1.0) / 9) * 360 + angleMin + 360);
        } else {
            angle = (float) (((speed - 10.0) / 90) * 360 + angleMin + 360 + 360);
        }
        // Before the first layout radius is 0, so the point lands on the centre, but angle is kept
        // and init repositions the point.
        float[] xy = getXYFromAngle(angle, radius);
        aX = xy[0];
        aY = xy[1];
        rectCamera = new RectF(aX - radiusCamera, aY - radiusCamera, aX
                + radiusCamera, aY + radiusCamera);
        invalidate();
    }

    public interface SpeedProgressInterface {
        void onChange(float percent);
    }
}
