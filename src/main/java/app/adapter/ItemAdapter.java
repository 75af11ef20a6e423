package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.daimajia.swipe.SwipeLayout;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode;
import com.pelrovan.ifootagemoco.database.VideoRepository;

import java.util.List;

/**
 * Saved target modes: each row shows the mode name and slides open to a delete button, like the
 * saved path rows of TimelineAdapter. The dialog sets listener, swipeHelper and items, then refreshes.
 */
public final class ItemAdapter extends ScrollSafeBinder {
    public List items;
    public Object listener;
    public SwipeHelper swipeHelper;
    public SwipeLayout swipeLayout;

    public ItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /** Closes the row left slid open; the list's ScrollHandler (kind 1) calls it when scrolled. */
    public void closeSwipe() {
        if (swipeLayout != null) {
            swipeLayout.close();
            swipeLayout = null;
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_path, parent, false);
        return new SimpleHolder(() -> view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        TargetMode mode = (TargetMode) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_path_name)).setText(mode.getName());
        // Delete closes the slid-open row, then removes the mode from storage and from the list.
        row.findViewById(R.id.btn_path_delete).setOnClickListener(v -> {
            closeSwipe();
            VideoRepository.delete(mode);
            items.remove(mode);
            refresh();
        });
        // The row last touched is the one that may be slid open; touching another closes it.
        row.setOnTouchListener((v, event) -> {
            if (swipeLayout != row) {
                closeSwipe();
                swipeLayout = (SwipeLayout) row;
            }
            return false;
        });
    }
}
