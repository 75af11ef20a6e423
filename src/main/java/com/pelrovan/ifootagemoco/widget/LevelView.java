/*
 * Draws one horizontal line, a third of the screen width long, in the accent colour, and rotates
 * the whole view by an angle taken from element 1 of a float array. The view ignores layout
 * constraints and sizes itself to the line's length by its stroke width.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DisplayUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

public class LevelView extends View {

    /**
     * Read once at construction, so a later change in display width is not picked up.
     */
    public float screenWidth;
    public float lineWidth = 2f;
    public int lineColor = Color.BLACK;
    public final Paint linePaint = new Paint();

    public LevelView(Context context) {
        super(context);
        initDimensions();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    /**
     * 初始化尺寸
     */
    public final void initDimensions() {
        //获取手机屏幕宽度
        screenWidth = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        // These replace the 2f and BLACK field defaults, so the drawn line always uses the
        // resource values.
        lineWidth = getResources().getDimension(R.dimen.seek_thumb_stroke_width);
        lineColor = getContext().getResources().getColor(R.color.accent_color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = linePaint;
        paint.setAntiAlias(true); // 去锯齿
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        // The line runs along y = 0 from the left edge, with the same length as the measured
        // width.
        canvas.drawLine(0, 0, screenWidth / 3, 0, linePaint);
    }

    public  void setAngle(float[] values) {
        // values[1] is taken as radians. The int cast truncates toward zero, so -0.5 rad (-28.6
        // degrees) becomes -28. The rotation pivots on the view centre unless a pivot has been
        // set.
        final int rotate = (int) Math.toDegrees(values[1]);
        setRotation(rotate);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * On a 1080-pixel-wide screen the view measures 360 wide, whatever the parent allows.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //忽略测量规格，宽度固定为屏幕宽度的三分之一
        setMeasuredDimension((int) screenWidth / 3, (int) getResources().getDimension(R.dimen.seek_thumb_stroke_width));
    }
}
