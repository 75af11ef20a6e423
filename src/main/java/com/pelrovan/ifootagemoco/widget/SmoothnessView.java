/*
 * Draws a horizontal slider: a background track, a filled part up to a draggable thumb, and the
 * current integer value printed under the thumb. onSizeChanged derives the value-per-pixel scale
 * that onDraw, onTouchEvent and setValue all share, and applies any value given to setValue before
 * that scale existed. Dragging moves the thumb, clamps it to the track and reports the unrounded
 * value to the registered listener.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.utils.ViewUtils;

public class SmoothnessView extends View {

    private Paint mPaint;
    //进度宽度
    private int progressWidth;
    //左右边距
    private int margins;
    //拖动点宽高
    private int thumb;
    //背景颜色
    private int backColor;
    //进度条颜色
    private int progressColor;
    //拖动点x坐标
    private float thumbX;
    //最大值
    private float maxProgress = 3;
    //进度条y轴坐标
    private float progressY;
    private Context context;
    //画布高宽
    private int viewWidth, viewHeight;
    private float progress;
    //布局前设置的数值
    private Integer pendingValue;
    private Paint textPaint;
    private OnProgressChangeListener mOnProgressChangeListener;

    public SmoothnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothnessView(Context context) {
        super(context);
        init(context);
    }

    public SmoothnessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // progress is value per pixel of track, so a value is thumbX * progress; with maxProgress
        // 3 and a 300px track, 0.01 per pixel. Before the first layout it stays 0, so setValue
        // keeps its value until here and displayed values read 0.
        progress = maxProgress / (w - margins - margins);
        // Cleared before the call so a later size change does not reapply the old value; setValue
        // now finds progress nonzero and positions the thumb directly.
        if (pendingValue != null) {
            int value = pendingValue;
            pendingValue = null;
            setValue(value);
        }
    }

    private void init(Context context) {
        this.context = context;
        progressWidth = (int) ViewUtils.dip2px(context, 10);
        margins = (int) ViewUtils.dip2px(context, 10);
        thumb = (int) ViewUtils.dip2px(context, 5);
        progressY = ViewUtils.dip2px(context, 10);
        backColor = context.getResources().getColor(R.color.color_82a91433);
        progressColor = context.getResources().getColor(R.color.color_a91433);
        //绘制背景画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(backColor);
        mPaint.setStyle(Paint.Style.FILL);
        //文字笔刷
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20);
        textPaint.setColor(context.getResources().getColor(R.color.whitecc));
        //默认拖动点坐标
        thumbX = margins + thumb / 2;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(backColor);
        mPaint.setStrokeWidth(progressWidth);
        //画背景
        canvas.drawLine(margins, progressY, viewWidth - margins, progressY, mPaint);
        mPaint.setColor(progressColor);
        mPaint.setStrokeWidth(progressWidth);
        //画进度
        canvas.drawLine(margins, progressY, thumbX - thumb / 2 + 0.1f, progressY, mPaint);
        //画拖动点
        mPaint.setStrokeWidth(thumb);
        // Vertical stroke of width thumb, centred on thumbX, running from y = thumb down by
        // progressWidth.
        canvas.drawLine(thumbX, thumb, thumbX, thumb + progressWidth, mPaint);
        //显示数值
        String value = String.valueOf((int) (thumbX * progress));
        float stringWidth = textPaint.measureText(value);
        // Centres the text on the thumb by subtracting half its measured width; the baseline sits
        // three thumb sizes plus the track width from the top.
        canvas.drawText(value, thumbX - stringWidth / 2, thumb * 3 + progressWidth, textPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves change the thumb, yet returning true below also consumes ACTION_DOWN, so the
        // following moves keep arriving here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                thumbX = event.getX();
                if (thumbX < margins + thumb / 2)
                    thumbX = margins + thumb / 2;
                if (thumbX > viewWidth - margins)
                    thumbX = viewWidth - margins;
                invalidate();
                if (mOnProgressChangeListener != null)
                    mOnProgressChangeListener.onChange(thumbX * progress);
                break;
        }
        return true;
    }

    public void setValue(int value) {
        // progress stays 0 until the first onSizeChanged, so the value is parked and replayed
        // there; another call before layout replaces it.
        if (progress == 0) {
            pendingValue = value;
            return;
        }
        // Inverse of the displayed value: 2 at 0.01 per pixel puts the thumb at 200px, then the
        // same clamps as dragging apply. No listener call is made here.
        thumbX = value / progress;
        if (thumbX < margins + thumb / 2)
            thumbX = margins + thumb / 2;
        if (thumbX > viewWidth - margins)
            thumbX = viewWidth - margins;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    public interface OnProgressChangeListener {
        void onChange(float progress);
    }
}
