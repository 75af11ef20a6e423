/*
 * Binds each NeedUpdate to a row inflated from item_update_content, copying its title and its
 * notes into two text views. The list is stored as given. A null list shows no rows instead of
 * failing, but the entries themselves must not be null, because binding reads from each one.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.NeedUpdate;

import java.util.List;

/**
 * Rows of UpdateContentActivity: each part that has newer firmware (title) with its change notes;
 * the notes line is hidden when the part has none.
 */
public class UpdateContentAdapter extends RecyclerView.Adapter<UpdateContentAdapter.ViewHolder> {

    private final Context context;
    private final List<NeedUpdate> list;

    public UpdateContentAdapter(Context context, List<NeedUpdate> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_update_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NeedUpdate item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getUpdateContent());
        // Visibility is set on every bind, in both directions, because rows are recycled: a row
        // that hid empty notes must show them again for an item that has some. TextUtils.isEmpty
        // treats null and empty text the same way.
        holder.content.setVisibility(TextUtils.isEmpty(item.getUpdateContent()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.updateTitle);
            content = itemView.findViewById(R.id.updateContent);
        }
    }
}
