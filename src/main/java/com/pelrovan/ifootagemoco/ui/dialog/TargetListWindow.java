/*
 * Lists saved TargetMode records by name in a popup and lets the user delete one or pick one. The
 * records are loaded once from the DAO in init into the adapter's list, which then serves as the
 * data source for the RecyclerView. A delete removes the record from the database and from that
 * list, and a tap on a name passes the record to the OnItemClickListener. The close button
 * dismisses the popup.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.TargetMode;
import com.pelrovan.ifootagemoco.widget.DividerItemDecoration;
import com.pelrovan.ifootagemoco.widget.SwipeItemLayout;

import java.util.List;

public class TargetListWindow extends BasePopupWindow {
    private Context mContext;
    private ListAdapter mListAdapter;
    private OnItemClickListener mOnItemClickListener;

    public TargetListWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    private void init() {
        View target_view = View.inflate(mContext, R.layout.target_list_layout, null);
        setContentView(target_view);
        target_view.findViewById(R.id.close).setOnClickListener(
                v -> dismiss());
        RecyclerView mListView = target_view.findViewById(R.id.list);
        mListAdapter = new ListAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mListView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        mListView.addItemDecoration(
                new DividerItemDecoration(mContext, 1));

        // Loaded once when the window is built; records added to the database later do not appear
        // until a new window is made.
        mListAdapter.targetModes = IFootageMocoApplication.getDaoSession().getTargetModeDao().loadAll();
        mListView.setAdapter(mListAdapter);
    }

    private class ListAdapter extends RecyclerView.Adapter {
        List<TargetMode> targetModes;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ItemHolder(View.inflate(viewGroup.getContext(), R.layout.target_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            TargetMode targetMode = targetModes.get(position);
            itemHolder.name.setText(targetMode.getName());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return targetModes == null ? 0 : targetModes.size();
        }

        private class ItemHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public Button delete;

            ItemHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                delete = (Button) itemView.findViewById(R.id.delete);
                // Click handlers are attached once per holder and look up getAdapterPosition at
                // click time, so a recycled holder acts on the row it currently shows.
                delete.setOnClickListener(v -> {
                    // The record is deleted from the database first, then removed from the list;
                    // both use the same position because nothing changes the adapter in between,
                    // and notifyDataSetChanged then redraws every row.
                    IFootageMocoApplication.getDaoSession().getTargetModeDao()
                            .delete(targetModes.get(getAdapterPosition()));
                    targetModes.remove(getAdapterPosition());
                    ListAdapter.this.notifyDataSetChanged();
                });
                name.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItem(targetModes.get(getAdapterPosition()));
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(TargetMode targetMode);
    }
}
