/*
 * Its fields are set from outside, and refresh rebinds every row; each bind loads the row's path
 * with Glide and shows or hides the check mark by edit mode.
 */
package thumbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThumbItemBinding;
import app.media.ui.ThumbHolder;

import com.bumptech.glide.Glide;
import com.pelrovan.ifootagemoco.R;

import java.util.ArrayList;

/**
 * The thumbnail strip under the photo preview: one small picture per path of items; in edit mode
 * each shows whether its position is in selectedItems.
 */
public final class ThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean editMode;
    /**
     * items holds path strings; selectedItems holds row positions as boxed integers.
     */
    public ArrayList items;
    public ArrayList selectedItems;

    @Override
    public final int getItemCount() {
        // A null items list counts as empty, so nothing shows before it is set.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_thumb, parent, false);
        return new ThumbHolder(new ThumbItemBinding((RelativeLayout) itemView, itemView.findViewById(R.id.media_thumb_check), (ImageView) itemView.findViewById(R.id.media_thumb_image)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbItemBinding binding = (ThumbItemBinding) ((ThumbHolder) holder).binding;
        Glide.with(this.context).load((String) this.items.get(position)).into(binding.imageView);
        // The check mark shows only in edit mode with a selection list; a null selectedItems hides
        // it even in edit mode.
        if (this.editMode && this.selectedItems != null) {
            binding.checkView.setVisibility(View.VISIBLE);
            // contains boxes position, so only Integer entries can match.
            binding.checkView.setSelected(this.selectedItems.contains(position));
        } else {
            binding.checkView.setVisibility(View.GONE);
        }
    }

    public final void refresh() {
        // Rebinds every row, so a change to editMode or to the selection shows after this call.
        notifyDataSetChanged();
    }
}
