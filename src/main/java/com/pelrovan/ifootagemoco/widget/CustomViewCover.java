/*
 * Text view that, while disabled, paints a solid color over its own text. Both constructors read
 * the initial enabled state and the cover color from the same styled attributes, then apply the
 * enabled state through setEnabled. onDraw draws the normal text first and, when the view is
 * disabled, fills the whole view with the cover color on top of it.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomViewCover extends AppCompatTextView {
    public int disableCoverColor;
    public Paint paint;

    /**
     * attrs must be non-null, since the check below throws otherwise, so this view can only be
     * built with attributes, as from a layout file.
     */
    public CustomViewCover(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // In this attribute set, index 1 is the initial enabled flag (default true) and index 0 is
        // the cover color (default 0).
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet4);
        Intrinsics.checkNotNull(obtainStyledAttributes, "obtainStyledAttributes(...)");
        boolean enabled = obtainStyledAttributes.getBoolean(1, true);
        // A color of 0 turns the cover off, because onDraw skips drawing when the color is 0.
        this.disableCoverColor = obtainStyledAttributes.getColor(0, 0);
        setEnabled(enabled);
    }

    public CustomViewCover(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet4);
        Intrinsics.checkNotNull(obtainStyledAttributes, "obtainStyledAttributes(...)");
        boolean enabled = obtainStyledAttributes.getBoolean(1, true);
        this.disableCoverColor = obtainStyledAttributes.getColor(0, 0);
        setEnabled(enabled);
    }

    public final int getDisableCoverColor() {
        return this.disableCoverColor;
    }

    public final Paint getCoverPaint() {
        return this.paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Drawing after super.onDraw puts the rectangle above the text. An opaque color hides the
        // text; a translucent one only dims it.
        if (!isEnabled() && this.disableCoverColor != 0) {
            this.paint.setColor(this.disableCoverColor);
            this.paint.setStyle(Paint.Style.FILL);
            // The same Paint object is reused on every draw, so a Paint passed to setPaint has its
            // color and style overwritten here.
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.paint);
        }
    }

    /**
     * The new color appears at the next draw, because no redraw is requested here.
     */
    public final void setDisableCoverColor(int color) {
        this.disableCoverColor = color;
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paint = paint;
    }
}
