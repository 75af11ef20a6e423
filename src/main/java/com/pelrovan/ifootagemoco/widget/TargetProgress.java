/*
 * Draws a horizontal track between two red circular end markers, with a camera bitmap that slides
 * along it and an arrow bitmap under the camera pointing left or right. The camera's x comes from
 * one of two paths. setProgress maps a 0–100 percentage, reversed when orientation is 1. setValues
 * maps a position measured from the lower of the two points given to setPoint, scaled by the lane
 * length. The lane length starts from a Config table chosen by device type and the saved lane
 * index, and setPoint or setLaneLenght replace it. Both paths use the size fields that
 * onSizeChanged fills, so before layout they compute with a zero width.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.SPUtils;

public class TargetProgress extends View{

    private Bitmap camera,right,left;
    private int viewWidth,viewHeight;
    private float radius;
    private float cameraWidth,cameraHeight;
    private float cameraX;
    private float arrowWidth,arrowHeight;
    private float progressWidth;
    /**
     * Set only through setProgress; any value other than 2, including the initial 0, draws the
     * left arrow.
     */
    private int orientation;    //1 时进度反向计算，2 时显示向右箭头
    private Paint bitmapPaint,progressBack,progressForground,red,white;
    private boolean isLeftToRight = true;   //true,从左向右，false,从右向左
    private boolean isLeft = false;         //到达左点
    private boolean isRight = false;        //到达右点
    /**
     * Divisor in setValues; the value from init or setPoint replaces this default before it is
     * used.
     */
    private float laneLenght = 210;          //标尺的长度
    /**
     * Last integer offset applied by setValues; it starts at 0, so a first call whose offset is 0
     * does not redraw.
     */
    private int values;
    /**
     * Ends of the travel range; setValues measures from whichever of the two is smaller.
     */
    private float mAPoint = 0, mBPoint = 0;



    public TargetProgress(Context context) {
        super(context);
        init( context);
    }

    public TargetProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context);

    }

    public TargetProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init( context);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // End circles have a radius of half the height, so the left circle spans x 0 to 2·radius
        // and the camera rests just past it.
        radius =  h/2;
        cameraX = radius *2;
    }

    private void init(Context context) {
        camera = BitmapFactory.decodeResource(getResources(), R.mipmap.camera);
        right = BitmapFactory.decodeResource(getResources(), R.mipmap.camare_toright);
        left = BitmapFactory.decodeResource(getResources(), R.mipmap.camare_toleft);
        cameraWidth = camera.getWidth() ;
        cameraHeight = camera.getHeight();
        arrowWidth = right.getWidth();
        arrowHeight = right.getHeight();
        progressWidth = getResources().getDimension(R.dimen.dp_10);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        red = new Paint();
        red.setAntiAlias(true);
        red.setStyle(Paint.Style.FILL);
        red.setColor(getResources().getColor(R.color.color_a91433));
        white = new Paint();
        white.setAntiAlias(true);
        white.setStyle(Paint.Style.STROKE);
        white.setColor(getResources().getColor(R.color.white));
        progressBack = new Paint();
        progressBack.setAntiAlias(true);
        progressBack.setColor(getResources().getColor(R.color.black45));
        progressBack.setStyle(Paint.Style.FILL);
        progressBack.setStrokeWidth(progressWidth);
        progressForground = new Paint();
        progressForground.setAntiAlias(true);
        progressForground.setColor(getResources().getColor(R.color.white));
        progressForground.setStyle(Paint.Style.STROKE);
        //按设备类型和所选轨道取标尺长度
        if (IFootageMocoApplication.DEVICE_TYPE == 0)
            laneLenght = Config.SKARK_MINI[SPUtils.getInt("SILDER_LANE", 1)];
        else if (IFootageMocoApplication.DEVICE_TYPE == 1)
            laneLenght = Config.S1A1_MIAN[SPUtils.getInt("SILDER_LANE", 1)];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dark band progressWidth thick between the two circle centres, edged by two hairline
        // white lines (stroke width left at the default) along its top and bottom.
        canvas.drawLine(radius, viewHeight / 2, viewWidth - radius, viewHeight / 2, progressBack);
        canvas.drawLine(radius, viewHeight / 2 - progressWidth / 2, viewWidth - radius, viewHeight / 2 - progressWidth / 2, progressForground);
        canvas.drawLine(radius, viewHeight / 2 + progressWidth / 2, viewWidth - radius, viewHeight / 2 + progressWidth / 2, progressForground);
        // Camera is centred vertically, with its left edge at cameraX.
        canvas.drawBitmap(camera, cameraX, viewHeight / 2 - cameraHeight / 2, bitmapPaint);
        // x that centres the arrow under the camera; the arrow is drawn starting at the camera's
        // bottom edge.
        float tr = cameraX + cameraWidth/2 - arrowWidth/2;
        if (orientation == 2)
            canvas.drawBitmap(right, tr, viewHeight / 2 + cameraHeight / 2, bitmapPaint);
        else
            canvas.drawBitmap(left, tr, viewHeight / 2 + cameraHeight / 2, bitmapPaint);
        // End markers are painted after the track so they cap its ends; a white outline is added
        // on top when that end has been reached.
        canvas.drawCircle(radius, viewHeight / 2, radius, red);
        canvas.drawCircle(viewWidth - radius, viewHeight / 2, radius, red);
        if (isLeft)
            canvas.drawCircle(radius, viewHeight / 2, radius, white);
        if (isRight)
            canvas.drawCircle(viewWidth - radius, viewHeight / 2, radius, white);
    }

    /**
     * Each end setter stores the flag and redraws at once.
     */
    public void setLeft(boolean bol) {
        isLeft = bol;
        invalidate();
    }

    public void setRight(boolean bol) {
        isRight = bol;
        invalidate();
    }

    /**
     * 根据ab点设置进度
     */
    public void setValues(int value){
        // Offset from the lower of A and B. Example: A=50, B=250, value=150 gives distance 100;
        // with viewWidth 500, radius 20 and cameraWidth 60 the usable width is 500−80−60=360,
        // laneLenght from setPoint is 200, rate 1.8, so cameraX = 180+40 = 220.
        float distance  = 0;
        if (mAPoint > mBPoint)
            distance = value - mBPoint;
        else
            distance = value - mAPoint;
        // Truncated toward zero, so values with the same integer offset skip the redraw below.
        int v = (int) (distance);

        if (values != v){
            values = v;
            // Usable travel excludes both circles' diameters and the camera width, so at full
            // travel the camera's right edge stops at viewWidth−2·radius.
            float width = viewWidth - 4 * radius - cameraWidth ;
            double rate = (double) width / laneLenght;
            cameraX = (float) (rate *  v) + 2 * radius;
            invalidate();

        }

    }

    public void setProgress(int progress,int orientation){
        this.orientation = orientation;
        float width = viewWidth - 4 * radius - cameraWidth;
        // Percent scale with no change check. Example: width 360 gives rate 3.6; progress 30 with
        // orientation 1 places the camera as if at 70, cameraX = 252 + 2·radius.
        double rate = width / 100.0;
        if (orientation == 1)
            cameraX = (float) (rate * (100 - progress)) + 2 * radius;
        else
            cameraX = (float) (rate * progress) + 2 * radius;
        invalidate();

    }


    /**
     * 设置A,B点
     */
    public void setPoint(float a,float b){
        mAPoint = a;
        mBPoint = b;
        // Lane length becomes the A–B span whatever their order; equal points give 0.
        laneLenght  = Math.abs(mBPoint - mAPoint);
    }

    /**
     * 设置标尺长度
     */
    public void setLaneLenght(float lenght){
        // Replaces both the configured length and the span from setPoint; it is used on the next
        // setValues call that changes the offset.
        laneLenght = lenght;
    }
}
