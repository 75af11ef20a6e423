/*
 * Keeps the latest box list from setRects and a tracking flag from setTracking, and each redraw
 * uses both: idle boxes get a circle and cross at their center, while tracking boxes trigger
 * onFaceOffset with the box center and the view center. Gimbal commands therefore follow the
 * redraw rate, which setRects drives with each analyzed frame. Taps are detected only while the
 * flag is off.
 */
package com.pelrovan.ifootagemoco.objecttracking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

import java.util.List;

/**
 * Draws the detected face boxes over the camera preview, reports short taps while idle
 * and, while tracking, reports the offset of each box from the view center.
 */
public class ObjectDetectorView extends View {


    private Paint boxPaint, crossPaint;

    private int color;

    private float crossSize, strokeWidth;

    /**
     * Switches drawing between cross markers and offset callbacks, and turns tap detection off
     * when true.
     */
    private boolean tracking = false;

    private TrackingListener trackingListener;

    private List<Rect> detectedRects;

    private long touchDownTime;

    private int touchDownX, touchDownY;

    public interface TrackingListener {
        /**
         * 目标偏移
         * @param point 目标焦点
         * @param src 画面焦点
         */
        void onFaceOffset(Point point, Point src);
        void onTap(Point point);
    }


    public ObjectDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque green in ARGB; setColor can change it later.
        this.color = 0xFF00FF00;
        initPaints();
    }

    private void drawRects(Canvas canvas) {
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        if (detectedRects != null) {
            for (Rect rect : detectedRects) {
                canvas.drawRect(rect, boxPaint);
                if (!tracking) {//非追踪状态
                    float cx = rect.left + rect.width() / 2f;
                    float cy = rect.top + rect.height() / 2f;
                    // The circle radius is crossSize, while each cross line spans crossSize in
                    // total, half on each side of the center.
                    canvas.drawCircle(cx, cy, crossSize, crossPaint);
                    canvas.drawLine(cx - crossSize / 2f, cy, cx + crossSize / 2f, cy, crossPaint);
                    canvas.drawLine(cx, cy - crossSize / 2f, cx, cy + crossSize / 2f, crossPaint);
                }else{//追踪
                    if(trackingListener!=null) {//通知外部当前画面焦点,准备移动平台
                        // Called once per drawn box on every redraw while tracking; in that state
                        // the activity passes only the tracked box.
                        Point p = new Point((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2);
                        Point center = new Point(this.getWidth() / 2, this.getHeight() / 2);
                        trackingListener.onFaceOffset(p, center);
                    }
                }
            }
        }
    }

    private void initPaints() {
        crossSize = getContext().getResources().getDimension(R.dimen.dp_17);
        strokeWidth = getContext().getResources().getDimension(R.dimen.dp_2);
        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(color);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(strokeWidth);

        crossPaint = new Paint();
        crossPaint.setColor(color);
        crossPaint.setStrokeWidth(strokeWidth);
        crossPaint.setAntiAlias(true);
        crossPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRects(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!tracking){
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                touchDownTime = System.currentTimeMillis();
                // Consuming DOWN is what makes Android deliver the matching UP to this view.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                long duration = System.currentTimeMillis() - touchDownTime;

                // A tap is an UP within 150 ms of DOWN that moved less than 50 px on each axis;
                // for example, down at (200, 300) and up 100 ms later at (230, 340) counts.
                if (duration < 150 && Math.abs(upX - touchDownX) < 50 && Math.abs(upY - touchDownY) < 50) {
                    if(trackingListener!=null){
                        trackingListener.onTap(new Point(upX, upY));
                    }
                }
            }
        }
        // UP, and every event while tracking, is left unconsumed.
        return false;
    }

    public void setColor(int color) {
        this.color = color;
        boxPaint.setColor(color);
        crossPaint.setColor(color);
        invalidate();
    }

    public void setOnTrackingListener(TrackingListener listener){
        trackingListener = listener;
    }

    public void setRects(List<Rect> rect){
        // The list is kept by reference and drawn on the next redraw.
        detectedRects =rect;
        this.invalidate();
    }

    public void setTracking(boolean state){
        // No redraw is requested here; the new mode shows on the next setRects.
        tracking = state;
    }
}
