/*
 * Draws a draggable round status button: a connected or disconnected bitmap with two concentric
 * progress arcs on top. The user can drag it around the screen, and short taps are still reported
 * as clicks. The fields x and y hold the position passed to setX/setY; they are seeded once after
 * the first layout, overwritten while dragging, and rescaled to the new screen size by the
 * listener that setOrientation installs. Screen size is read from the default display in init and
 * refreshed only by that listener, and each stored position is clamped so the whole view stays on
 * screen.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.pelrovan.ifootagemoco.R;

public class FloatButton extends View {

    private Paint mPaint;
    /**
     * Sweep angles in degrees, not percentages; see setProgress1 and setProgress2.
     */
    private float progress1;
    private float progress2;

    private int color1;

    private int color2;

    private float paintWidth;

    private float x, y;

    private Context context;

    private boolean isConnect = false;

    private int viewWidth;

    private int viewHeight;

    private float screenWidth;

    private float screenHeight;

    private Paint bitmapPaint;

    private Bitmap connect;

    private Bitmap disconnect;

    /**
     * isClick is set true on each down and cleared once a drag begins; isMove keeps a drag going
     * after the 20 px threshold has been crossed once.
     */
    private boolean isClick = false;

    private boolean isMove = false;

    private long downTime;

    private OnClickListener onClickListener;

    private float touchX;

    private float touchY;

    public FloatButton(Context context) {
        super(context);
        init(context);
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw needs these sizes for the arc bounds, and drag clamping needs them to keep the
        // view inside the screen.
        this.viewWidth = w;
        this.viewHeight = h;
    }

    private void init(Context context) {
        this.context = context;
        paintWidth = 10f;
        color1 = getResources().getColor(R.color.blueProgress);
        color2 = getResources().getColor(R.color.greenProgress);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        connect = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_signal_connect);
        disconnect = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_signal_disconnect);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // getX and getY are only meaningful after layout, so the starting position is captured on
        // the first global layout and the listener then removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                x = getX();
                y = getY();

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });



    }

    /**
     * Does nothing when hasNav is true, and orientation is never read. Otherwise the next layout
     * change turns the stored position into fractions of the old screen size and applies them to
     * the new one, e.g. x 540 on a 1080-wide screen becomes 960 on a 1920-wide one. It then clamps
     * and removes the listener.
     */
    public void setOrientation(int orientation,boolean hasNav) {
        if(!hasNav){
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    float x1 = x / screenWidth;
                    float y1 = y / screenHeight;
                    WindowManager wm = (WindowManager) context
                            .getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metrics);
                    screenWidth = metrics.widthPixels;
                    screenHeight = metrics.heightPixels;
                    x = screenWidth * x1;
                    y = screenHeight * y1;
                    if (x < 0 ){
                        x= 0;
                    }
                    if (x + viewWidth > screenWidth) {
                        x = screenWidth - viewWidth;
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    if (y + viewHeight > screenHeight) {
                        y = screenHeight - viewHeight;
                    }
                    setX(x);
                    setY(y);
                    removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isConnect) {
            canvas.drawBitmap(connect, 0, 0, bitmapPaint);
        } else {
            canvas.drawBitmap(disconnect, 0, 0, bitmapPaint);
        }
        mPaint.setColor(color1);
        // The outer ring is inset by the 10 px stroke width and the inner ring by 30 px, so with
        // centred strokes the rings sit 10 px apart; both start at the top (-90), and the negative
        // sweep makes them grow counterclockwise.
        canvas.drawArc(new RectF(paintWidth, paintWidth, viewWidth - paintWidth, viewHeight - paintWidth), -90, -progress1, false, mPaint);
        mPaint.setColor(color2);
        canvas.drawArc(new RectF(paintWidth * 3, paintWidth * 3, viewWidth - paintWidth * 3, viewHeight - paintWidth * 3), -90, -progress2, false, mPaint);
    }


    public void setConnect(boolean connect) {
        isConnect = connect;
        invalidate();
    }

    public void setProgress1(int progress1) {
        // Scales a 0-100 percentage to degrees: 25 becomes 90, a quarter circle.
        this.progress1 = progress1 * 3.6f;
        invalidate();
    }

    public void setProgress2(int progress2) {
        this.progress2 = progress2 * 3.6f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled the event is left unconsumed; otherwise true is returned so later move
        // and up events keep arriving here.
        if(!isEnabled()){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = true;
                downTime = System.currentTimeMillis();
                touchX = event.getRawX();
                touchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getRawX();
                y = event.getRawY();
                if (Math.abs(x - touchX) > 20 || Math.abs(y - touchY) > 20 || isMove) {
                    isMove = true;
                    isClick = false;
                    // Centres the view under the finger, then clamps: with a 1080 px screen and a
                    // 200 px view, a finger at 1050 gives 950, which is pulled back to 880.
                    x = x - viewWidth / 2;
                    y = y - viewHeight / 2;
                    if (x < 0) {
                        x = 0;
                    }
                    if (x + viewWidth > screenWidth) {
                        x = screenWidth - viewWidth;
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    if (y + viewHeight > screenHeight) {
                        y = screenHeight - viewHeight;
                    }
                setX(x);
                    setY(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                // A tap fires the click only if released within 500 ms and no drag started; the
                // listener is called here directly, since setOnClickListener does not pass it on
                // to View.
                if (System.currentTimeMillis() - downTime < 500 && isClick) {
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

}
