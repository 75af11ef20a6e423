/*
 * Base RecyclerView adapter for a list that can repeat its items. Subclasses supply the row layout
 * and bindItem; the adapter inflates each row into an ItemViewHolder, maps the adapter position
 * back to a list index through IndexWrap.wrap and binds the item at that index. With looping on
 * and at least two items a fixed length of 1000 rows is reported, so items repeat. Each row gets a
 * kind 0 ClickDispatcher.
 */
package app.ui.adapter;

import util.IndexWrap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class LoopingAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    public boolean looping;

    public abstract void bindItem(ItemViewHolder holder, Object item, int position);

    // In looping mode with more than one item a fixed count of 1000 is reported.
    @Override
    public final int getItemCount() {
        int count;
        // A single item or an empty list reports its real size even with looping on, so 0 or 1
        // rows.
        if (this.looping && this.items.size() > 1) {
            count = 1000;
        } else {
            count = this.items.size();
        }

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        IndexWrap.wrap(position, this.items.size());
        return 0;
    }

    public abstract int getLayoutId();

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Subclasses receive the wrapped index, not the raw position; an empty list never reaches
        // here because the count is then 0.
        int index = IndexWrap.wrap(position, this.items.size());
        Object item = this.items.get(index);
        this.items.size();
        this.bindItem(itemHolder, item, index);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View itemView = LayoutInflater.from(group.getContext()).inflate(this.getLayoutId(), group, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        // The dispatcher gets this adapter as payload and the holder as target, matching the casts
        // of kind 0.
        itemView.setOnClickListener(new ClickDispatcher(this, 0, holder));
        return holder;
    }

}
