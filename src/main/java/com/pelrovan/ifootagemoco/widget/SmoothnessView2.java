/*
 * Draws a vertical three-step level selector and turns taps on its right half into a level from 0
 * to 3, which it reports to a ProgressListener. The view is split into equal thirds, and each
 * third holds one tick to the right of center. The level counts how many ticks, from the bottom
 * up, are painted active. onSizeChanged records the size that drawing and hit-testing both divide
 * up, and initPaints builds the paints from resources. onTouchEvent remembers the third pressed on
 * ACTION_DOWN and changes the level only when ACTION_UP lands in that same third.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DimensionUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.R;

import app.ui.task.ProgressListener;

public class SmoothnessView2 extends View {

    /**
     * Lengths in pixels read from dimension resources in initPaints; the thick width is used by
     * the marker underlay and the thin one by the normal and active strokes.
     */
    public float tickLength;
    public float thickStrokeWidth;
    public float thinStrokeWidth;

    /**
     * Both stay zero until onSizeChanged runs, so every position computed before layout is zero.
     */
    public int viewWidth;
    public int viewHeight;
    public Context context;

    /**
     * Current level, 0 to 3 when set by touches; a value outside that range draws only the red
     * marker ticks.
     */
    public int value = 0;
    /**
     * Holds the third pressed on ACTION_DOWN as one of the REGION codes, or 0 when the press hit
     * no region; every ACTION_UP resets it to 0.
     */
    public int touchRegion = 0;
    public final int REGION_BOTTOM = 1;
    public final int REGION_MIDDLE = 2;
    public final int REGION_TOP = 3;

    public boolean enabled = true;

    public ProgressListener listener;

    public Paint textPaint;
    public Paint markerPaint;
    public Paint normalPaint;
    public Paint activePaint;

    public SmoothnessView2(Context context) {
        super(context);

        this.initPaints(context);
    }

    public SmoothnessView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initPaints(context);
    }

    /**
     * Must run before the first onDraw because it creates every paint; both constructors call it.
     */
    public final void initPaints(Context context) {
        this.context = context;

        this.thinStrokeWidth = context.getResources().getDimension(R.dimen.min_progress_stroke_width);
        this.thickStrokeWidth = context.getResources().getDimension(R.dimen.max_progress_stroke_width);
        this.tickLength = context.getResources().getDimension(R.dimen.smooth_tick_length);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(DimensionUtils.spToPx(context, 12.0F));
        this.textPaint.setColor(getContext().getColor(R.color.text));

        this.activePaint = new Paint();
        this.activePaint.setAntiAlias(true);
        this.activePaint.setColor(Color.RED);
        this.activePaint.setStrokeWidth(this.thinStrokeWidth);
        this.activePaint.setStyle(Paint.Style.STROKE);
        this.activePaint.setStrokeCap(Paint.Cap.ROUND);

        this.normalPaint = new Paint();
        this.normalPaint.setAntiAlias(true);
        this.normalPaint.setColor(getContext().getColor(R.color.secondary_button_ripple));
        this.normalPaint.setStrokeWidth(this.thinStrokeWidth);
        this.normalPaint.setStyle(Paint.Style.STROKE);
        this.normalPaint.setStrokeCap(Paint.Cap.ROUND);

        this.markerPaint = new Paint();
        this.markerPaint.setAntiAlias(true);
        this.markerPaint.setColor(Color.RED);
        this.markerPaint.setStrokeWidth(this.thickStrokeWidth);
        this.markerPaint.setStyle(Paint.Style.STROKE);
        this.markerPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half of this is the distance from each third's lower edge to its center, so with a
        // height of 300 the ticks sit at y 50, 150 and 250.
        int middleTextView = viewHeight/3;

        //Draw header labels
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The top metric is negative, so subtracting top and bottom centers the text vertically in
        // the top third; baseline2 does the same around the bottom third's center, (2h/3 + h)/2.
        int baseline1 = (viewHeight/3 - fontMetrics.bottom - fontMetrics.top) / 2;
        int baseline2 = (viewHeight/3*2 + viewHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(getResources().getString(R.string.smooth_on), context.getResources().getDimension(R.dimen.smooth_label_position_x), baseline1 , textPaint);
        canvas.drawText(getResources().getString(R.string.smooth_off), context.getResources().getDimension(R.dimen.smooth_label_position_x), baseline2, textPaint);

        // The thick red ticks are drawn first as an underlay, and the thinner normal or active
        // stroke painted over each one covers its middle.
        canvas.drawLine(viewWidth / 2, viewHeight / 3 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 - middleTextView/2, this.markerPaint);
        canvas.drawLine(viewWidth / 2, viewHeight / 3 * 2 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 * 2 - middleTextView/2, this.markerPaint);
        canvas.drawLine(viewWidth / 2, viewHeight - middleTextView/2, viewWidth / 2 + tickLength, viewHeight - middleTextView/2, this.markerPaint);

        // Each value paints that many ticks active, counting up from the bottom tick, and paints
        // the rest in the normal colour.
        if (value == 0) {
            canvas.drawLine(viewWidth / 2, viewHeight / 3 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 - middleTextView/2, this.normalPaint);
            canvas.drawLine(viewWidth / 2, viewHeight / 3 * 2 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 * 2 - middleTextView/2, this.normalPaint);
            canvas.drawLine(viewWidth / 2, viewHeight - middleTextView/2, viewWidth / 2 + tickLength, viewHeight - middleTextView/2, this.normalPaint);
        }

        if (value == 1) {
            canvas.drawLine(viewWidth / 2, viewHeight / 3 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 - middleTextView/2, this.normalPaint);
            canvas.drawLine(viewWidth / 2, viewHeight / 3 * 2 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 * 2 - middleTextView/2, this.normalPaint);
            canvas.drawLine(viewWidth / 2, viewHeight - middleTextView/2, viewWidth / 2 + tickLength, viewHeight - middleTextView/2, this.activePaint);
        }

        if (value == 2) {
            canvas.drawLine(viewWidth / 2, viewHeight / 3 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 - middleTextView/2, this.normalPaint);
            canvas.drawLine(viewWidth / 2, viewHeight / 3 * 2 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 * 2 - middleTextView/2, this.activePaint);
            canvas.drawLine(viewWidth / 2, viewHeight - middleTextView/2, viewWidth / 2 + tickLength, viewHeight - middleTextView/2, this.activePaint);
        }

        if (value == 3) {
            canvas.drawLine(viewWidth / 2, viewHeight / 3 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 - middleTextView/2, this.activePaint);
            canvas.drawLine(viewWidth / 2, viewHeight / 3 * 2 - middleTextView/2, viewWidth / 2 + tickLength, viewHeight / 3 * 2 - middleTextView/2, this.activePaint);
            canvas.drawLine(viewWidth / 2, viewHeight - middleTextView/2, viewWidth / 2 + tickLength, viewHeight - middleTextView/2, this.activePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false declines the gesture, so no later events of it arrive here.
        if (!enabled) return false;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                // A region needs x right of center and y strictly inside a third, so a point
                // exactly on a boundary hits no region; integer division sets the boundaries, e.g.
                // a height of 100 gives 33 and 66.
                if (x > viewWidth / 2 && y > viewHeight / 3 * 2 && y < viewHeight) {
                    touchRegion = REGION_BOTTOM;
                    invalidate();
                    return true;
                }

                if (x > viewWidth / 2 && y > viewHeight / 3 && y < viewHeight / 3 * 2) {
                    touchRegion = REGION_MIDDLE;
                    invalidate();
                    return true;
                }

                // The top and no-match cases fall through to the shared invalidate and return
                // true, so any press keeps the gesture and its ACTION_UP still arrives.
                if (x > viewWidth / 2 && y > 0 && y < viewHeight / 3) {
                    touchRegion = REGION_TOP;
                } else {
                    touchRegion = 0;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                // Tapping the tick that is already the highest active one lowers the level by one,
                // e.g. value 1 goes to 0. Tapping any other tick sets the level to that tick, e.g.
                // tapping the top at value 1 gives 3.
                if (touchRegion == REGION_BOTTOM && x > viewWidth / 2 && y > viewHeight / 3 * 2 && y < viewHeight) {
                    if (value == 1){
                        value = 0;
                    } else {
                        value = 1;
                    }
                }

                if (touchRegion == REGION_MIDDLE && x > viewWidth / 2 && y > viewHeight / 3 && y < viewHeight / 3 * 2) {
                    if (value == 2){
                        value = 1;
                    } else {
                        value = 2;
                    }
                }

                if (touchRegion == REGION_TOP && x > viewWidth / 2 && y > 0 && y < viewHeight / 3) {
                    if (value == 3){
                        value = 2;
                    } else {
                        value = 3;
                    }
                }

                // Only report when the gesture started inside one of the regions
                if (touchRegion != 0 && listener != null){
                    // This also fires when the finger was released outside the pressed region and
                    // value stayed the same.
                    listener.onProgressChange(value);
                }
                touchRegion = 0;

                break;
            }
        }

        // ACTION_MOVE and other actions only redraw and keep consuming the gesture.
        invalidate();

        return true;
    }

    /**
     * The flag gates touch handling in onTouchEvent.
     */
    public void setEnable(boolean enabled){
        this.enabled = enabled;
        invalidate();
    }

    /**
     * Sets the level with no range check and, unlike a tap, does not notify the listener.
     */
    public void setValue(int value){
        this.value = value;
        invalidate();
    }

    /**
     * Only one listener is held, so each call replaces the previous one and null stops the
     * reports.
     */
    public void setOnProgressChangeListener(ProgressListener listener){
        this.listener = listener;
    }
}
