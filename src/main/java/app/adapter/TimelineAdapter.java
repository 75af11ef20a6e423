/*
 * Binds TimelineData entries to saved path rows and tracks the one row that may be slid open. The
 * constructor registers a ScrollHandler on the list so that scrolling can close that row through
 * closeSwipe. Each bind attaches two TimelineClickListener objects that carry this adapter and the
 * holder, kind 0 on the row surface and kind 1 on the delete button.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;

import java.util.List;

/**
 * Saved timeline paths: each row shows the path name, opens it on a tap and slides open to a
 * delete button. Only one row stays slid open; scrolling the list closes it.
 */
public final class TimelineAdapter extends RecyclerView.Adapter<SimpleHolder> {
    /**
     * Entries must be TimelineData; null shows an empty list.
     */
    public List timelines;
    public final Object listener;
    public SwipeLayout swipeLayout;
    public final RecyclerView recyclerView;

    public TimelineAdapter(RecyclerView recyclerView, Object listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new ScrollHandler(0, this));
    }

    public void closeSwipe() {
        if (swipeLayout != null) {
            swipeLayout.close();
            // Cleared so that repeated closes do nothing.
            swipeLayout = null;
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return timelines == null ? 0 : timelines.size();
    }

    @Override
    public SimpleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_path, parent, false);
        return new SimpleHolder(() -> view);
    }

    @Override
    public void onBindViewHolder(SimpleHolder holder, int position) {
        TimelineData data = (TimelineData) timelines.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_path_name)).setText(data.getName());
        // New listeners on each bind replace those left from the entry this recycled row showed
        // before.
        row.findViewById(R.id.path_surface).setOnClickListener(new TimelineClickListener(this, holder, 0));
        row.findViewById(R.id.btn_path_delete).setOnClickListener(new TimelineClickListener(this, holder, 1));
        // The row last touched is the one that may be slid open; touching another closes it.
        row.setOnTouchListener((v, event) -> {
            if (swipeLayout != row) {
                closeSwipe();
                // The root of item_saved_path must be a SwipeLayout for this cast to hold.
                swipeLayout = (SwipeLayout) row;
            }
            // Returning false lets the touch reach the row, so swiping and the click listeners
            // still run.
            return false;
        });
    }
}
