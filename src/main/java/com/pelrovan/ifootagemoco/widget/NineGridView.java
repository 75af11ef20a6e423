/*
 * Draws a rule-of-thirds guide: two horizontal and two vertical grey lines splitting the view into
 * nine cells. The constructors seed the size from the display metrics and the line width from a
 * dimension resource, and onSizeChanged then replaces the size with the view's own.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DisplayUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

public class NineGridView extends View {
    public final int lineColor;
    public final Paint linePaint;
    public int screenWidth;
    public int screenHeight;
    public float lineWidth;


    public NineGridView(Context context) {
        super(context);
        lineColor = 0xff828282;
        linePaint = new Paint();
        lineWidth = 2f;
        // Overrides the 2f line width set just above with the space_15 dimension.
        readScreenMetrics(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColor = 0xff828282;
        linePaint = new Paint();
        lineWidth = 2f;
        readScreenMetrics(context);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lineColor = 0xff828282;
        linePaint = new Paint();
        lineWidth = 2f;
        readScreenMetrics(context);
    }

    public final void readScreenMetrics(Context context) {
        DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(context);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        lineWidth = context.getResources().getDimension(R.dimen.space_15);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Integer thirds: a height of 1000 gives lines at 333 and 666.
        int heightOffset = screenHeight / 3;
        int widthOffset = screenWidth / 3;
        linePaint.setColor(lineColor);
        canvas.drawColor(Color.TRANSPARENT);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawLine(0, heightOffset, screenWidth, heightOffset, linePaint);
        canvas.drawLine(0, heightOffset * 2, screenWidth, heightOffset * 2, linePaint);
        canvas.drawLine(widthOffset, 0, widthOffset, screenHeight, linePaint);
        canvas.drawLine(widthOffset * 2, 0, widthOffset * 2, screenHeight, linePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until layout, the grid uses the display size read by the constructor.
        screenWidth = w;
        screenHeight = h;
        invalidate();
    }
}
