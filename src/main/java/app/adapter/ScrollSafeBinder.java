package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import t0.U_2;
import t0.v_2;

/**
 * Adapter base that routes binding to bindViewHolder and only refreshes when the list is settled.
 */
public abstract class ScrollSafeBinder extends v_2
{

    public final RecyclerView recyclerView;

    public ScrollSafeBinder(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void f(U_2 recyclerholder, int i)
    {
        bindViewHolder(recyclerholder, i);
    }

    // Refreshes the whole list only while the RecyclerView is idle and not laying out.
    public final void updateIfIdle()
    {
        RecyclerView recyclerview = recyclerView;
        // A full refresh while scrolling or during layout can throw, so the refresh is skipped
        // instead of deferred; the caller must refresh again later.
        if (recyclerview != null && recyclerview.getScrollState() == 0 && !recyclerview.P())
        {
            d();
        }
    }

    public abstract void bindViewHolder(U_2 recyclerholder, int i);
}
