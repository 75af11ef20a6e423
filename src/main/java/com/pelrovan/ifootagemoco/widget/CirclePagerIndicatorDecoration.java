/*
 * Reserves a strip at the bottom of each item through getItemOffsets, then paints a centred row of
 * dots into that strip after the children are drawn, one dot per adapter item. The lit dot follows
 * findFirstVisibleItemPosition, so it moves only when the parent uses a LinearLayoutManager; with
 * any other layout manager every dot stays dim.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per page under a horizontal paging RecyclerView (ui/fragmentSliderNano/DeviceFragment),
 * the dot of the first visible page filled brighter.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sizes come from the system display density, not the RecyclerView's context, and are fixed
     * when the decoration is created.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float radius = 3 * density;
    private final float gap = 8 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // The row is count diameters plus count-1 gaps: 3 dots at density 2 give 3*12 + 2*16 = 68
        // px, and zero items give 0.
        float totalWidth = 2 * radius * count + gap * Math.max(0, count - 1);
        float startX = (parent.getWidth() - totalWidth) / 2f + radius;
        // The dots are centred vertically in the strip that getItemOffsets reserves.
        float y = parent.getHeight() - indicatorHeight / 2f;
        // -1 matches no index, so no dot is lit without a LinearLayoutManager;
        // RecyclerView.NO_POSITION is also -1.
        int active = -1;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(startX + i * (2 * radius + gap), y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the strip under it, so the dots have room and do not cover content.
        outRect.bottom = indicatorHeight;
    }
}
