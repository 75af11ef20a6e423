/*
 * Draws an image like a normal AppCompat image view and, while the view is disabled, paints a
 * solid cover color over its whole area. Both constructors read the starting enabled state and the
 * cover color from styled XML attributes. onDraw checks the enabled flag and the stored color on
 * every pass, and reuses one shared Paint that it reconfigures each time.
 */
package com.pelrovan.ifootagemoco.widget;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewCover extends AppCompatImageView {
    public Paint paint;
    /**
     * ARGB color painted over the view while it is disabled; 0 turns the cover off.
     */
    public int disableCoverColor;

    public ImageViewCover(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.paint = new Paint();
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet4);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Attribute index 1 gives the initial enabled state, defaulting to true. Index 0 gives the
        // cover color, defaulting to 0, so no cover is drawn unless the layout sets one.
        boolean enabled = typedArrayObtainStyledAttributes.getBoolean(1, true);
        this.disableCoverColor = typedArrayObtainStyledAttributes.getColor(0, 0);
        setEnabled(enabled);
    }

    public ImageViewCover(Context context, AttributeSet attributeSet, int i) {
        // Reads the same attributes as the two-argument constructor, and passes the default style
        // attribute on to the superclass.
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.paint = new Paint();
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.attrIdsSet4);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        boolean enabled = typedArrayObtainStyledAttributes.getBoolean(1, true);
        this.disableCoverColor = typedArrayObtainStyledAttributes.getColor(0, 0);
        setEnabled(enabled);
    }

    public final int getDisableCoverColor() {
        return this.disableCoverColor;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    @Override // androidx.appcompat.widget.AppCompatImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The image is drawn first so the cover sits on top of it; an enabled view or a zero color
        // leaves the image uncovered.
        if (isEnabled() || this.disableCoverColor == 0) {
            return;
        }
        Paint paint = this.paint;
        paint.setColor(this.disableCoverColor);
        paint.setStyle(Paint.Style.FILL);
        // Fills from (0,0) to the view's current width and height, so a 48x48 view gets a 48x48
        // cover.
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
    }

    public final void setDisableCoverColor(int disableCoverColor) {
        // Only stores the color; no redraw is requested here, so the new color shows on the next
        // draw.
        this.disableCoverColor = disableCoverColor;
    }

    public final void setPaint(Paint paint) {
        Intrinsics.checkNotNullParameter(paint, "<set-?>");
        this.paint = paint;
    }
}
