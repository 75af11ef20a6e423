/*
 * Text view that shows left, top and right drawables at fixed sizes. The drawables and sizes come
 * from styled attributes or from the setters. onMeasure sets each drawable's bounds from its
 * stored width and height. onDraw passes the drawables to setCompoundDrawables once after each
 * change, tracked by drawablesApplied. No bottom drawable is ever set.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.NumberUtils;

import app.hostconfig.ResourceIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrovan.ifootagemoco.R;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableTextView extends AppCompatTextView {
    public final Context context;
    /**
     * False means the stored drawables have not yet been given to setCompoundDrawables. Every
     * drawable setter clears it, as do setEnabled and setSelected.
     */
    public boolean drawablesApplied;
    public Drawable drawableLeft;
    public Drawable drawableRight;
    public Drawable drawableTop;
    public int leftHeight;
    public int leftWidth;
    public int rightHeight;
    public int rightWidth;
    public int topHeight;
    public int topWidth;

    public DrawableTextView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // In this attribute set, 0, 3 and 6 are the left, right and top drawables. Width and
        // height are at 2 and 1 for left, 5 and 4 for right, and 8 and 7 for top.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.attrIdsSet6);
        Intrinsics.checkNotNull(obtainStyledAttributes, "obtainStyledAttributes(...)");
        this.drawableLeft = obtainStyledAttributes.getDrawable(0);
        this.drawableRight = obtainStyledAttributes.getDrawable(3);
        this.drawableTop = obtainStyledAttributes.getDrawable(6);
        // Sizes are read only for drawables present in the attributes, defaulting to the
        // sub_control_btn_icon dimension. The other sizes stay 0.
        if (this.drawableLeft != null) {
            this.leftWidth = obtainStyledAttributes.getDimensionPixelOffset(2, NumberUtils.toInt(context.getResources().getDimension(R.dimen.sub_control_btn_icon)));
            this.leftHeight = obtainStyledAttributes.getDimensionPixelOffset(1, NumberUtils.toInt(context.getResources().getDimension(R.dimen.sub_control_btn_icon)));
        }
        if (this.drawableRight != null) {
            this.rightWidth = obtainStyledAttributes.getDimensionPixelOffset(5, NumberUtils.toInt(context.getResources().getDimension(R.dimen.sub_control_btn_icon)));
            this.rightHeight = obtainStyledAttributes.getDimensionPixelOffset(4, NumberUtils.toInt(context.getResources().getDimension(R.dimen.sub_control_btn_icon)));
        }
        if (this.drawableTop != null) {
            this.topWidth = obtainStyledAttributes.getDimensionPixelOffset(8, NumberUtils.toInt(context.getResources().getDimension(R.dimen.sub_control_btn_icon)));
            this.topHeight = obtainStyledAttributes.getDimensionPixelOffset(7, NumberUtils.toInt(context.getResources().getDimension(R.dimen.sub_control_btn_icon)));
        }
    }

    public final void setDrawableLeft(Drawable drawable) {
        // Only this setter rejects null. The others accept null, which clears that side at the
        // next draw.
        Intrinsics.checkNotNullParameter(drawable, "drawableLeft");
        this.drawablesApplied = false;
        this.drawableLeft = drawable;
        // invalidate schedules the draw in which onDraw applies the new drawable.
        invalidate();
    }

    public final void setDrawableRight(Drawable drawable) {
        this.drawablesApplied = false;
        this.drawableRight = drawable;
        invalidate();
    }

    public final void setDrawableTop(Drawable drawable) {
        this.drawablesApplied = false;
        this.drawableTop = drawable;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.drawablesApplied = false;
        // Clearing the flag makes the next onDraw apply the drawables again after the state
        // change.
        super.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        this.drawablesApplied = false;
        super.setSelected(selected);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.context = context;
        readAttributes(context, attrs);
    }

    public final void setDrawableLeft(int resId) {
        this.drawablesApplied = false;
        // Loaded with no theme, through the context stored by the constructor.
        this.drawableLeft = this.context.getResources().getDrawable(resId, null);
        invalidate();
    }

    public final void setDrawableRight(int resId) {
        this.drawablesApplied = false;
        this.drawableRight = this.context.getResources().getDrawable(resId, null);
        invalidate();
    }

    public final void setDrawableTop(int resId) {
        this.drawablesApplied = false;
        this.drawableTop = this.context.getResources().getDrawable(resId, null);
        invalidate();
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.context = context;
        readAttributes(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The flag limits this to one call per change; without it, the drawables would be set
        // again on every draw.
        if (!this.drawablesApplied) {
            this.drawablesApplied = true;
            setCompoundDrawables(this.drawableLeft, this.drawableTop, this.drawableRight, null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds are set here because setCompoundDrawables uses each drawable's existing bounds as
        // its size. For example, a left width and height of 24 give a 24 by 24 icon.
        Drawable drawable = this.drawableLeft;
        if (drawable != null) {
            drawable.setBounds(0, 0, this.leftWidth, this.leftHeight);
        }
        Drawable drawable2 = this.drawableRight;
        if (drawable2 != null) {
            drawable2.setBounds(0, 0, this.rightWidth, this.rightHeight);
        }
        Drawable drawable3 = this.drawableTop;
        if (drawable3 != null) {
            drawable3.setBounds(0, 0, this.topWidth, this.topHeight);
        }
    }
}
