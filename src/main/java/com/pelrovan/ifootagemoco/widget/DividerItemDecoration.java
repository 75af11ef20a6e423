/*
 * getItemOffsets reserves size pixels to the right and/or below each child, and onDraw fills
 * exactly that reserved space with the paint's colour. Both methods read the same orientation, so
 * they must change together.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain line between the rows of a RecyclerView. Orientation 0 is a horizontal list (a vertical
 * line after each item), 1 a vertical list (a line under each item), 2 a grid (both). The
 * two-argument form draws a 1 px light grey line.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, 0x7ca4a4a4);
    }

    public DividerItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        // A size under 1 is raised to 1, so a divider always takes at least one pixel.
        this.size = Math.max(1, size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The right gap is set for orientations 0 and 2, and the bottom gap for 1 and 2.
        outRect.set(0, 0, orientation == 1 ? 0 : size, orientation == 0 ? 0 : size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, and their layout bounds are used, which ignore any
        // translation.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation != 0) {
                // In grid mode the bottom line runs size pixels past the right edge, so the corner
                // between the child's right and bottom gaps is filled too.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (orientation == 2 ? size : 0),
                        child.getBottom() + size, paint);
            }
            if (orientation != 1) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
