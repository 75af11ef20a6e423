/*
 * Draws two bitmaps on the view's centre, down first and up over it, plus a small red filled
 * circle near the bottom-right corner. Sizes come from the bitmap widths, read once in init, and
 * positions come only from the size that onSizeChanged records, so nothing in this class moves the
 * circle after layout.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

public class ZoomHandleView extends View {

    private Bitmap up,down;
    private int viewWidth,viewHeight;
    private int downRadius,upRadius,handleRadius;
    private Paint mPaint,mCirclePaint;


    public ZoomHandleView(Context context) {
        super(context);
        init();
    }

    public ZoomHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    private void init() {
        down = BitmapFactory.decodeResource(getResources(), R.mipmap.down);
        up = BitmapFactory.decodeResource(getResources(), R.mipmap.up);
        downRadius = down.getWidth() / 2;
        upRadius = up.getWidth() / 2;
        // Half the gap between the two bitmap radii; e.g. radii 100 and 60 give 20. Integer
        // division truncates, and a wider up bitmap gives a negative value.
        handleRadius = (downRadius - upRadius) / 2;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(getResources().getColor(R.color.color_a91433));


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each top-left is offset by the bitmap's half-width in both directions, so a square
        // bitmap is centred and a non-square one is centred horizontally only.
        canvas.drawBitmap(down, viewWidth / 2 - downRadius, viewHeight / 2 - downRadius, mPaint);
        canvas.drawBitmap(up, viewWidth / 2 - upRadius, viewHeight / 2 - upRadius, mPaint);
        // The circle's centre sits one up-bitmap radius in from the right and bottom edges.
        canvas.drawCircle(viewWidth - upRadius, viewHeight - upRadius, handleRadius, mCirclePaint);
    }


}
