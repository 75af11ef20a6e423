/*
 * Caches a row's child views by id: findCachedView checks the SparseArray first and calls
 * findViewById only on a miss, storing the result. A lookup that finds nothing stores null, so
 * later calls for that id search again.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {

    public final SparseArray viewCache = new SparseArray();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public final View findCachedView(int viewId) {
        android.util.SparseArray cache = this.viewCache;
        Object respond = cache.get(viewId);
        View view = (View) respond;

        if (view == null) {
            view = this.itemView.findViewById(viewId);
            cache.put(viewId, view);
        }

        return view;
    }
}
