// Stand-in for Material's ExtendedFloatingActionButton (not served on Maven Central): minimal type with the sizes
// that the decompiler-merged size helpers read (N, O: paddings when extended; V: height from the layout params).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {

    private static final int ICON_SIZE_DP = 24;

    public int N;
    public int O;
    public int V;

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        N = getPaddingStart();
        O = getPaddingEnd();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The height asked for in the layout: a size, or -1 / -2 for match / wrap.
        if (V == 0 && getLayoutParams() != null) {
            V = getLayoutParams().height;
        }
    }

    public int getCollapsedSize() {
        return Math.min(getPaddingStart(), getPaddingEnd()) * 2 + iconSize();
    }

    public int getCollapsedPadding() {
        return (getCollapsedSize() - iconSize()) / 2;
    }

    private int iconSize() {
        return (int) (ICON_SIZE_DP * getResources().getDisplayMetrics().density);
    }
}
