/*
 * Draws the content description as white centred text over whatever the image view drew. Because
 * the text is drawn in onDraw, it is gone whenever the view is not drawn. The text is centred on
 * the middle of the bottom padding, or on the middle of the view when there is no bottom padding.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image button that writes its word (its content description) on itself, as DragView does: the word shows only
 * while the button shows, also where the code hides it INVISIBLE. The word sits in the bottom padding where the
 * button has one (under its image), else on the image's middle.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 10 sp text follow the user's font-size setting.
        wordPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String word = String.valueOf(getContentDescription());
        // A bottom padding of 20 px on a 100 px view puts the centre at 90.
        float middle = getPaddingBottom() > 0 ? getHeight() - getPaddingBottom() / 2f : getHeight() / 2f;
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline until the glyphs are centred on middle.
        canvas.drawText(word, getWidth() / 2f, middle - (wordPaint.ascent() + wordPaint.descent()) / 2f, wordPaint);
    }
}
