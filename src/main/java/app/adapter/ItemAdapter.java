package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode;

import java.util.List;

/**
 * Saved target modes: each row shows the mode name and slides open to a delete button, like the
 * saved path rows of TimelineAdapter. The dialog sets listener, swipeHelper and items, then refreshes.
 */
public final class ItemAdapter extends ScrollSafeBinder {
    public List items;
    public Object listener;
    public SwipeHelper swipeHelper;

    public ItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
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
        ((TextView) holder.itemView.findViewById(R.id.tv_path_name)).setText(mode.getName());
    }
}
