/*
 * Sets gravity 80 on its children in both constructors; after normal measurement, it replaces its
 * own measured height with one fixed dimension resource, whatever height its parent allows.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ToolbarRootLayout extends LinearLayout {
    public ToolbarRootLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setGravity(80);
    }

    public ToolbarRootLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setGravity(80);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The superclass still measures the children first; only this view's own reported size is
        // replaced.
        setMeasuredDimension(i, getResources().getDimensionPixelSize(2131165292));
    }
}
