/*
 * Draws a vertical two-thumb range picker for one of three axis ranges: pan, slider or tilt,
 * chosen by mode. The upper value maps to the top thumb, and the axis max sits at the top of the
 * track. The range setters store values and turn them into thumb positions, and onSizeChanged
 * recomputes trackLength and the positions for the current mode. onTouchEvent lets the user drag
 * either thumb and turns its position back into a value. On release it writes the rounded pair
 * into the callback's TimelineActivity data and copies all six axis limits into the timeline view.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DimensionUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

import app.databinding.TimelineBinding;

import app.mini.callbacks.PointListener;

import app.ui.task.StateListener;

public class RangeSelector extends View {
    public boolean playing;
    public Paint textPaint;
    public Paint trackPaint;
    public Paint thumbPaint;
    public float thumbRadius;
    public float firstThumbY;
    public float secondThumbY;
    /**
     * -1 when no thumb is being dragged, 1 for the first (upper) thumb, 2 for the second (lower)
     * thumb.
     */
    public int activeThumb;
    public StateListener callback;
    public int viewWidth;
    public int viewHeight;
    public float edgePadding;
    public float bottomPadding;
    public float firstValue;
    public float secondValue;
    /**
     * Axis bounds used to map values to positions; each max/min pair must differ, or the division
     * by |max - min| gives NaN or infinity.
     */
    public float sliderMax;
    public float sliderMin;
    public float panMax;
    public float panMin;
    public float tiltMax;
    public float tiltMin;
    /**
     * 1 is pan, 2 is slider and 3 is tilt, matching the three range setters; the constructors
     * start in 2.
     */
    public int mode;
    /**
     * Pixel span available to a thumb center, computed only in onSizeChanged, so it is 0 before
     * the first layout.
     */
    public float trackLength;

    public RangeSelector(Context context) {
        super(context);
        this.playing = false;
        this.activeThumb = -1;
        this.mode = 2;
        initPaints(context);
    }

    public RangeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.playing = false;
        this.activeThumb = -1;
        this.mode = 2;

        initPaints(context);
    }

    public final int resolveColor(int color) {
        return getContext().getResources().getColor(color);
    }

    public final void initPaints(Context context) {
        // All sizes are converted from dp once here; the layout math in onDraw, onSizeChanged and
        // onTouchEvent works in these pixel values.
        this.edgePadding = DimensionUtils.dpToPx(context, 20.0f);
        this.bottomPadding = DimensionUtils.dpToPx(context, 15.0f);
        this.thumbRadius = DimensionUtils.dpToPx(context, 10.0f);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(DimensionUtils.dpToPx(context, 12.0f));
        this.textPaint.setColor(resolveColor(2131100516));
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 5.0f));

        this.thumbPaint = new Paint();
        this.thumbPaint.setAntiAlias(true);
        this.thumbPaint.setStrokeWidth(this.thumbRadius);
    }

    public final void setPanRange(int upper, int lower) {
        this.mode = 1;
        this.firstValue = upper;
        this.secondValue = lower;

        // A value's distance from max, as a fraction of the range, scales trackLength. For
        // example, max 100, min 0, value 25, trackLength 290, edgePadding 40 and thumbRadius 20
        // give 0.75 * 290 + 60 = 277.5.
        this.firstThumbY = ((Math.abs(upper - this.panMax) / Math.abs(this.panMax - this.panMin)) * this.trackLength) +
                this.edgePadding + this.thumbRadius;

        this.secondThumbY = ((Math.abs(lower - this.panMax) / Math.abs(this.panMax - this.panMin)) * this.trackLength) +
                this.edgePadding + this.thumbRadius;

        // Each mode colors the track and thumbs with its own color resource.
        this.trackPaint.setColor(resolveColor(2131100465));
        this.thumbPaint.setColor(resolveColor(2131100465));
        invalidate();
    }

    public final void setSliderRange(int upper, int lower) {
        this.mode = 2;
        this.firstValue = upper;
        this.secondValue = lower;

        this.firstThumbY = ((Math.abs(upper - this.sliderMax) / Math.abs(this.sliderMax - this.sliderMin)) * this.trackLength) +
                this.edgePadding + this.thumbRadius;

        this.secondThumbY = ((Math.abs(lower - this.sliderMax) / Math.abs(this.sliderMax - this.sliderMin)) * this.trackLength) +
                this.edgePadding + this.thumbRadius;

        this.trackPaint.setColor(resolveColor(2131100498));
        this.thumbPaint.setColor(resolveColor(2131100498));
        invalidate();
    }

    public final void setTiltRange(int upper, int lower) {
        this.mode = 3;
        this.firstValue = upper;
        this.secondValue = lower;

        this.firstThumbY = ((Math.abs(upper - this.tiltMax) / Math.abs(this.tiltMax - this.tiltMin)) * this.trackLength) +
                this.edgePadding + this.thumbRadius;

        this.secondThumbY = ((Math.abs(lower - this.tiltMax) / Math.abs(this.tiltMax - this.tiltMin)) * this.trackLength) +
                this.edgePadding + this.thumbRadius;

        this.trackPaint.setColor(resolveColor(2131100520));
        this.thumbPaint.setColor(resolveColor(2131100520));
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track ends match the thumb-center limits edgePadding + thumbRadius and edgePadding +
        // trackLength + thumbRadius.
        float centerX = this.viewWidth / 2.0f;
        canvas.drawLine(centerX, this.edgePadding + this.thumbRadius, centerX,
                (this.viewHeight - this.bottomPadding) - this.thumbRadius, this.trackPaint);
        canvas.drawCircle(this.viewWidth / 2.0f, this.firstThumbY, this.thumbRadius, this.thumbPaint);
        canvas.drawCircle(this.viewWidth / 2.0f, this.secondThumbY, this.thumbRadius, this.thumbPaint);
        // The upper value is drawn above the track with its baseline at half of edgePadding.
        canvas.drawText(String.valueOf(Math.round(this.firstValue)), this.viewWidth / 2.0f, this.edgePadding / 2.0f,
                this.textPaint);
        // edgePadding + trackLength + 2 * thumbRadius equals viewHeight - bottomPadding, and
        // bottomPadding is 15 dp, so this baseline lands at viewHeight.
        canvas.drawText(String.valueOf(Math.round(this.secondValue)), this.viewWidth / 2.0f,
                this.edgePadding + this.trackLength + (2.0f * this.thumbRadius) + DimensionUtils.dpToPx(getContext(), 15.0f),
                this.textPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
        // For example, height 400, edgePadding 40, bottomPadding 30 and thumbRadius 20 give 400 -
        // 40 - 30 - 40 = 290.
        this.trackLength = ((this.viewHeight - this.edgePadding) - this.bottomPadding) - (2.0f * this.thumbRadius);
        // A range setter called before layout sees trackLength 0 and stacks both thumbs at the
        // top, so the positions are rebuilt here from the stored values for the current mode.
        if (this.mode == 2) {
            this.firstThumbY = ((Math.abs(this.firstValue - this.sliderMax) / Math.abs(this.sliderMax - this.sliderMin)) * this.trackLength) +
                    this.edgePadding + this.thumbRadius;
            this.secondThumbY = ((Math.abs(this.secondValue - this.sliderMax) / Math.abs(this.sliderMax - this.sliderMin)) * this.trackLength) +
                    this.edgePadding + this.thumbRadius;
        } else if (this.mode == 3) {
            this.firstThumbY = ((Math.abs(this.firstValue - this.tiltMax) / Math.abs(this.tiltMax - this.tiltMin)) * this.trackLength) +
                    this.edgePadding + this.thumbRadius;
            this.secondThumbY = ((Math.abs(this.secondValue - this.tiltMax) / Math.abs(this.tiltMax - this.tiltMin)) * this.trackLength) +
                    this.edgePadding + this.thumbRadius;
        } else if (this.mode == 1) {
            this.firstThumbY = ((Math.abs(this.firstValue - this.panMax) / Math.abs(this.panMax - this.panMin)) * this.trackLength) +
                    this.edgePadding + this.thumbRadius;
            this.secondThumbY = ((Math.abs(this.secondValue - this.panMax) / Math.abs(this.panMax - this.panMin)) * this.trackLength) +
                    this.edgePadding + this.thumbRadius;
        }
        invalidate();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // While playing, touches are refused so the range cannot change.
        if (this.playing) {
            return false;
        }
        switch (event.getAction()) {
            case 0:
                event.getX();
                float downY = event.getY();
                // A touch within two radii above or below a thumb center grabs that thumb. The
                // first thumb is checked first, so it wins when both are in reach.
                if (downY > this.firstThumbY - (this.thumbRadius * 2.0f) && downY < this.firstThumbY + (this.thumbRadius * 2.0f)) {
                    this.activeThumb = 1;
                    return true;
                } else if (downY > this.secondThumbY - (this.thumbRadius * 2.0f) && downY < (this.thumbRadius * 2.0f) + this.secondThumbY) {
                    this.activeThumb = 2;
                    return true;
                } else {
                    // A miss still reaches the invalidate and return true at the end, so the
                    // gesture stays consumed with no thumb active.
                    this.activeThumb = -1;
                    break;
                }
            // On release the selected range is stored as the current axis limits in the
            // listener's activity, and the limits are copied into the timeline view.
            case 1:
                // The callback must be a PointListener, because it is cast to reach its activity.
                if (this.callback != null) {
                    int upper = Math.round(this.firstValue);
                    int lower = Math.round(this.secondValue);
                    int selectedMode = this.mode;
                    PointListener listener = (PointListener) this.callback;
                    TimelineActivity activity = listener.activity;
                    if (selectedMode == 1) {
                        activity.getTimelineData().setMaxPan(upper);
                        activity.getTimelineData().setMinPan(lower);
                    } else if (selectedMode == 2) {
                        activity.getTimelineData().setMaxSlider(upper);
                        activity.getTimelineData().setMinSlider(lower);
                    } else if (selectedMode == 3) {
                        activity.getTimelineData().setMaxTilt(upper);
                        activity.getTimelineData().setMinTilt(lower);
                    }
                    // Push the current axis limits to the timeline view
                    TimelineBinding binding = activity.getBinding();
                    // All six limits are copied, not only the axis just changed, so the timeline
                    // view matches the data in full.
                    float maxSlider = activity.getTimelineData().getMaxSlider();
                    float minSlider = activity.getTimelineData().getMinSlider();
                    float maxPan = activity.getTimelineData().getMaxPan();
                    float minPan = activity.getTimelineData().getMinPan();
                    float maxTilt = activity.getTimelineData().getMaxTilt();
                    float minTilt = activity.getTimelineData().getMinTilt();
                    TimelineView timelineView = binding.timeline;
                    timelineView.range1Bottom = minSlider;
                    timelineView.range1Top = maxSlider;
                    timelineView.range2Top = maxPan;
                    timelineView.range2Bottom = minPan;
                    timelineView.range3Top = maxTilt;
                    timelineView.range3Bottom = minTilt;
                }
                this.activeThumb = -1;
                break;
            case 2:
                event.getX();
                float moveY = event.getY();
                // The finger position is clamped to the track's thumb-center limits before it is
                // applied to either thumb.
                float minY = this.edgePadding + this.thumbRadius;
                if (moveY < minY) {
                    moveY = minY;
                }
                if (moveY > this.edgePadding + this.trackLength + this.thumbRadius) {
                    moveY = this.edgePadding + this.trackLength + this.thumbRadius;
                }
                if (this.activeThumb == 1) {
                    // The first thumb cannot pass below the second, which keeps upper >= lower.
                    if (moveY >= this.secondThumbY) {
                        moveY = this.secondThumbY;
                    }
                    this.firstThumbY = moveY;
                    if (this.mode == 3) {
                        // This reverses the setter mapping. For example, a thumb 25% down a 0..100
                        // track gives 100 * 0.75 + 0 = 75.
                        this.firstValue = Math.abs(this.tiltMax - this.tiltMin) * (1.0f - (moveY - this.edgePadding - this.thumbRadius) / this.trackLength) + this.tiltMin;
                    } else if (this.mode == 2) {
                        this.firstValue = Math.abs(this.sliderMax - this.sliderMin) * (1.0f - (moveY - this.edgePadding - this.thumbRadius) / this.trackLength) + this.sliderMin;
                    } else if (this.mode == 1) {
                        this.firstValue = Math.abs(this.panMax - this.panMin) * (1.0f - (moveY - this.edgePadding - this.thumbRadius) / this.trackLength) + this.panMin;
                    }
                }
                if (this.activeThumb == 2) {
                    // The second thumb cannot pass above the first.
                    if (moveY <= this.firstThumbY) {
                        moveY = this.firstThumbY;
                    }
                    this.secondThumbY = moveY;
                    if (this.mode == 3) {
                        // When max > min this is the same mapping as for the first thumb written
                        // as max minus the offset, so 25% down a 0..100 track gives 75 here too.
                        this.secondValue = this.tiltMax - Math.abs(this.tiltMax - this.tiltMin) * ((moveY - this.edgePadding - this.thumbRadius) / this.trackLength);
                    } else if (this.mode == 2) {
                        this.secondValue = this.sliderMax - Math.abs(this.sliderMax - this.sliderMin) * ((moveY - this.edgePadding - this.thumbRadius) / this.trackLength);
                    } else if (this.mode == 1) {
                        this.secondValue = this.panMax - Math.abs(this.panMax - this.panMin) * ((moveY - this.edgePadding - this.thumbRadius) / this.trackLength);
                    }
                }
                break;
        }
        // Every action, including ones not handled above, redraws and is consumed.
        invalidate();
        return true;
    }

    public void setRangeSelectorCallback(StateListener stateListener) {
        this.callback = stateListener;
    }

    public void setPlay(boolean play) {
        // While true, onTouchEvent returns false for every event.
        this.playing = play;
    }
}
