// Stand-in for androidx.recyclerview.widget.PagerSnapHelper: a fling moves one item on or back, like a pager.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper extends SnapHelper {
    @Override
    boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int first = manager.findFirstVisibleItemPosition();
        int target = Math.max(0, Math.min(velocity > 0 ? first + 1 : first, manager.getItemCount() - 1));
        View child = manager.findViewByPosition(target);
        if (child != null) {
            scrollToCentre(child);
        } else {
            // Jumps to an item that is not laid out without animation, where the library class
            // scrolls to it smoothly.
            recyclerView.scrollToPosition(target);
        }
        return true;
    }
}
