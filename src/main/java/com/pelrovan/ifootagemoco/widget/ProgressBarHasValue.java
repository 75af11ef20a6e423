/*
 * Draws a horizontal progress bar: a rounded background track with a fill whose length is
 * proportional to a 0–100 progress value, plus an optional percentage label. Both constructors
 * call readAttributes, which loads every setting from the Nano2ProgressBar XML attributes and
 * clamps and rounds the starting progress. onMeasure stores the measured size, and onDraw reads it
 * to lay out the track, the fill and the label. The public setters only change fields and call
 * invalidate, because onDraw sets up all three paints from those fields at the start of every
 * pass.
 */
package com.pelrovan.ifootagemoco.widget;

import com.pelrovan.ifootagemoco.R;
import app.media.internal.DecimalFormatter;


import ui.ProgressOrientation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;

import attrs.DimensionReader;

public final class ProgressBarHasValue extends View {
    public boolean centerVertically;
    public float textSize;
    public int progressColor;

    public int backgroundColor;
    public int precision;
    /**
     * Used only when centerVertically is true: 0 puts the bar at the bottom of the view with the
     * label above it, and any other value puts the bar at the top with the label below it.
     */
    public int style;
    public float progress;
    public float barThickness;
    public boolean roundedCorners;
    public float cornerRadius;
    public float padding;

    /**
     * Measured size, written by onMeasure and read by onDraw; both are 0 until the first measure
     * pass.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * 0 fills from the left edge, and any other value fills leftward from the right edge;
     * setProgressOrientation writes it from ProgressOrientation.value.
     */
    public int orientation = 0;

    /**
     * These paints are reused across draws and set up again from the color and size fields at the
     * top of each onDraw, so a setter only has to invalidate.
     */
    public final Paint backgroundPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final Paint textPaint = new Paint();

    public ProgressBarHasValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes overwrites all six of these defaults right away with its own fallbacks.
        this.centerVertically = true;
        this.textSize = 14.0f;
        this.progressColor = Color.RED;
        this.backgroundColor = Color.WHITE;
        this.barThickness = 10.0f;
        this.roundedCorners = true;
        readAttributes(context, attrs);
    }

    public ProgressBarHasValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.centerVertically = true;
        this.textSize = 14.0f;
        this.progressColor = Color.RED;
        this.backgroundColor = Color.WHITE;
        this.barThickness = 10.0f;
        this.roundedCorners = true;
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The integer passed to each getter below is an index into the Nano2ProgressBar styleable
        // array, not a resource id.
        TypedArray obtainStyledAttributes = context
                .obtainStyledAttributes(attrs, R.styleable.Nano2ProgressBar);
        this.textSize = obtainStyledAttributes.getDimension(11,
                context.getResources().getDimension(2131168986));
        this.centerVertically = obtainStyledAttributes.getBoolean(9, true);
        this.style = obtainStyledAttributes.getInt(10, 0);

        this.progressColor = obtainStyledAttributes.getColor(1,
                context.getColor(2131100486));
        this.backgroundColor = obtainStyledAttributes
                .getColor(0,
                        context.getColor(2131100546));
        this.barThickness = DimensionReader.readDimension(2131165358, 3, context, obtainStyledAttributes);

        this.orientation = obtainStyledAttributes.getInt(5, 0);
        // precision is read before the rounding at the end of this method, which depends on it.
        this.precision = obtainStyledAttributes.getInt(2, 0);
        this.progress = obtainStyledAttributes.getFloat(8, 0.0f);
        this.roundedCorners = obtainStyledAttributes.getBoolean(4, true);
        this.cornerRadius = obtainStyledAttributes.getDimension(7, 0.0f);
        this.padding = obtainStyledAttributes.getDimension(6, 0.0f);
        // The XML progress is clamped to 0..100 and then rounded, so a value of 150 becomes 100.
        if (this.progress > 100.0f) {
            this.progress = 100.0f;
        }
        if (this.progress < 0.0f) {
            this.progress = 0.0f;
        }
        this.progress = DecimalFormatter.roundFloatToFloat(this.progress, this.precision);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint bgPaint = this.backgroundPaint;
        bgPaint.setColor(this.backgroundColor);
        bgPaint.setAntiAlias(true);
        Paint.Style fill = Paint.Style.FILL;
        bgPaint.setStyle(fill);
        Paint fgPaint = this.progressPaint;
        fgPaint.setColor(this.progressColor);
        fgPaint.setAntiAlias(true);
        fgPaint.setStyle(fill);
        Paint labelPaint = this.textPaint;
        labelPaint.setColor(this.progressColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(this.textSize);

        // Background track
        float trackTop;
        float trackRight;
        float trackBottom;
        // The track follows the same three placements as the fill below: bottom when style is 0,
        // top for any other style, and vertically centered when centerVertically is false.
        if (this.centerVertically) {
            if (this.style != 0) {
                trackRight = this.viewWidth + 0.0f;
                trackBottom = this.barThickness + 0.0f;
                trackTop = 0.0f;
            } else {
                trackTop = this.viewHeight - this.barThickness;
                trackRight = this.viewWidth + 0.0f;
                trackBottom = this.barThickness + trackTop;
            }
        } else {
            // viewHeight / 2 is integer division, so a height of 41 gives 20 before half the
            // thickness is subtracted.
            trackTop = this.viewHeight / 2 - this.barThickness / 2;
            trackRight = this.viewWidth + 0.0f;
            trackBottom = this.barThickness + trackTop;
        }
        RectF rectF = new RectF(0.0f, trackTop, trackRight, trackBottom);
        // With roundedCorners, the cornerRadius field itself is replaced by half the thickness, so
        // a cornerRadius attribute only takes effect when roundedCorners is false.
        if (this.roundedCorners) {
            this.cornerRadius = this.barThickness / 2;
        }
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, bgPaint);

        // Progress bar, shrunk by the inner padding
        float radius = this.cornerRadius;
        int barWidth = this.viewWidth;
        float thickness = this.barThickness;
        // Padding insets the fill inside the track. For example, width 200, thickness 10 and
        // padding 2 give a fill span of 196, a thickness of 6, and an explicit radius that is 2
        // smaller.
        if (this.padding > 0.0f) {
            if (radius > 0.0f) {
                radius -= this.padding;
            }
            barWidth -= Math.round(this.padding * 2);
            thickness -= this.padding * 2;
        }
        float left;
        float top;
        float right;
        float bottom;
        if (this.centerVertically) {
            float textX;
            float textY;
            if (this.style == 0) {
                if (this.orientation == 0) {
                    left = this.padding + 0.0f;
                    top = this.viewHeight - thickness - this.padding;
                    // The fill runs from padding to padding plus progress% of the shrunk width,
                    // and the label is centered over its right end. For example, progress 50,
                    // barWidth 196 and padding 2 give right = 100.
                    textX = this.progress / 100 * barWidth + left;
                    textY = top - this.textSize / 2;
                    bottom = top + thickness;
                    right = textX;
                } else {
                    float width = this.viewWidth;
                    // The right edge of the fill stays at viewWidth - padding while the left edge
                    // moves inward by progress% of barWidth; the label follows the left edge.
                    left = width - this.progress / 100 * barWidth - this.padding;
                    top = this.viewHeight - thickness - this.padding;
                    right = width * 1.0f - this.padding;
                    bottom = top + thickness;
                    textY = top - this.textSize / 2;
                    textX = left;
                }
            } else {
                if (this.orientation == 0) {
                    // Top placement: top also serves as the left inset because both equal padding,
                    // and the label baseline sits 1.2 text sizes below the bar.
                    top = this.padding + 0.0f;
                    textX = this.progress / 100 * barWidth + top;
                    bottom = top + thickness;
                    textY = this.textSize * 1.2f + bottom;
                    right = textX;
                    left = top;
                } else {
                    float width = this.viewWidth;
                    left = width - this.progress / 100 * barWidth - this.padding;
                    top = this.padding + 0.0f;
                    right = width * 1.0f - this.padding;
                    bottom = top + thickness;
                    textY = this.textSize * 1.2f + bottom;
                    textX = left;
                }
            }
            String text = F0_2.concat(DecimalFormatter.formatDoubleMinDigits((double) this.progress, this.precision), "%");
            Rect rect = new Rect();
            // rect receives the label's pixel bounds. The next block uses half of its width to
            // keep the label between 0 and barWidth. For example, a 40 px label at textX 10 would
            // start at -10, so it moves to 20 and its left edge touches 0.
            labelPaint.getTextBounds(text, 0, text.length(), rect);

            // Keep the label inside the bar bounds
            if (textX - (rect.width() / 2.0f) < 0.0f) {
                textX += rect.width() / 2.0f - textX;
            } else if (rect.width() / 2.0f + textX > barWidth) {
                textX -= (rect.width() / 2.0f + textX) - barWidth;
            }
            canvas.drawText(text, textX, textY, labelPaint);
        } else {
            // Without centerVertically the fill is centered vertically like the track, and no
            // label is drawn.
            top = this.viewHeight / 2 - thickness / 2;
            bottom = top + thickness;
            if (this.orientation == 0) {
                left = this.padding + 0.0f;
                right = this.progress / 100 * barWidth + left;
            } else {
                float width = this.viewWidth;
                float fraction = this.progress / 100;
                float scaledWidth = barWidth;
                left = width - fraction * scaledWidth - this.padding;
                right = scaledWidth * 1.0f + left;
            }
        }
        RectF rectF2 = new RectF(left, top, right, bottom);
        if (this.roundedCorners) {
            radius = thickness / 2;
        }
        // A fill shorter than its corner diameter is widened to 2 * radius so the rounded ends
        // stay round. For orientation 0, right is set to that absolute x; otherwise left moves to
        // right - minWidth. For example, progress 0 with thickness 10 and rounded corners gives a
        // 10 px stub.
        float minWidth = 2 * radius;
        if (Math.abs(right - left) < minWidth) {
            if (this.orientation == 0) {
                rectF2.right = minWidth;
            } else {
                rectF2.left = right - minWidth;
            }
        }
        canvas.drawRoundRect(rectF2, radius, radius, fgPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the measured size is kept here; onDraw works out the whole layout from these two
        // values.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    public final void setProgress(float f) {
        // The value is rounded to the current precision and capped at 100. If the rounded value
        // equals the stored one, the method returns without invalidating, so updates that differ
        // only below the precision cause no redraw.
        float rounded = DecimalFormatter.roundFloatToFloat(f, this.precision);
        if (rounded > 100.0f) {
            rounded = 100.0f;
        }
        if (rounded == this.progress) {
            return;
        }
        this.progress = rounded;
        invalidate();
    }

    /**
     * The color setters only store the value; onDraw applies it to the paints on the next pass.
     */
    public final void setProgressBackgroundColor(int value) {
        this.backgroundColor = value;
        invalidate();
    }

    public final void setProgressColor(int value) {
        this.progressColor = value;
        invalidate();
    }

    public final void setProgressOrientation(ProgressOrientation progressOrientation) {
        this.orientation = progressOrientation.value;
        invalidate();
    }
}
