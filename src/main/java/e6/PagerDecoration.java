/*
 * Adds 16 dp of horizontal padding on each side of every pager item, so neighboring items sit 32
 * dp apart; at density 2 that is 32 px per side.
 */
package e6;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration of the device pager: a horizontal gap around each device picture.
 */
public final class PagerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast truncates, so density 1.3 gives 20 px (from 20.8), not 21.
        int gap = (int) (16 * view.getResources().getDisplayMetrics().density);
        outRect.set(gap, 0, gap, 0);
    }
}
