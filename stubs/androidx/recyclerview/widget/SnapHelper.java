// Stand-in for androidx.recyclerview.widget.SnapHelper: when the list comes to rest, it scrolls the item nearest the centre to the centre.
package androidx.recyclerview.widget;

import android.view.View;

/**
 * The library leaves findSnapView abstract for each subclass to define; in this stub any manager
 * other than LinearLayoutManager gets no snap.
 */
public abstract class SnapHelper extends RecyclerView.OnScrollListener {
    RecyclerView recyclerView;
    private boolean moved;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
            this.recyclerView.snap = null;
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this);
            recyclerView.snap = this;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            moved = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && moved) {
            moved = false;
            View target = findSnapView(recyclerView.getLayoutManager());
            if (target != null) {
                scrollToCentre(target);
            }
        }
    }

    /** The item nearest the centre of the list. */
    View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            int distance = Math.abs(manager.centreDistance(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    void scrollToCentre(View child) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int distance = manager.centreDistance(child);
        if (manager.canScrollHorizontally()) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    /** Takes over a fling; true when it did. */
    boolean onFling(int velocityX, int velocityY) {
        // Always false in this stub, so a fling is never snapped; the library's onFling snaps any
        // fling faster than the minimum fling velocity.
        return false;
    }
}
