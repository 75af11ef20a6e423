/*
 * Base adapter that keeps its RecyclerView, sends RecyclerView's bind calls to the subclass's
 * bindViewHolder, and offers a full refresh that runs only when it is allowed.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public abstract class ScrollSafeBinder extends Adapter
{

    public final RecyclerView recyclerView;

    public ScrollSafeBinder(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(ViewHolder recyclerholder, int i)
    {
        bindViewHolder(recyclerholder, i);
    }

    // Refreshes the whole list only while the RecyclerView is idle and not laying out.
    public final void updateIfIdle()
    {
        RecyclerView recyclerview = recyclerView;
        // Scroll state 0 is RecyclerView's idle state, and notifying during layout makes
        // RecyclerView throw IllegalStateException. A skipped refresh is not retried here, so the
        // change shows only on a later notify.
        if (recyclerview != null && recyclerview.getScrollState() == 0 && !recyclerview.isComputingLayout())
        {
            notifyDataSetChanged();
        }
    }

    public abstract void bindViewHolder(ViewHolder recyclerholder, int i);
}
