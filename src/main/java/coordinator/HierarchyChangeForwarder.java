/*
 * Relays child add and remove events from a CoordinatorLayout to the listener held in that
 * layout's mOnHierarchyChangeListener field, and skips the call when no listener is set.
 */
package coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public HierarchyChangeForwarder(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // The layout is told of the change with 2 before any listener runs, and this happens even
        // when no listener is set.
        this.layout.onChildViewsChanged(2);
        ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
