/*
 * Loads each frame path into a fixed-width page with Glide and overlays a checkbox whose state
 * comes from a selection list shared with the screen. The screen owns that list: it hands it over
 * with setSelectList, changes it when onClick reports a tap, and must notify the adapter so the
 * checkboxes redraw, because the adapter never changes the list itself. setEditMode redraws every
 * page, so all checkboxes appear or vanish together.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrovan.ifootagemoco.R;

import java.util.ArrayList;

/**
 * The original frames of one saved video, one image per page of a horizontal list (ui/OriginImgsPreviewActivity);
 * pages are 4/5 of the list's width, so a margin of 1/10 each side centres one. In edit mode each
 * page shows whether its index is in the shared selection, and a tap reports the index.
 */
public class OriginImgsPreviewAdapter extends RecyclerView.Adapter<OriginImgsPreviewAdapter.ViewHolder> {

    /** A tap on the page at index, in edit mode. */
    public interface OriginImgsPreviewAdapterCallback {
        void onClick(int index);
    }

    private final Context context;
    private final ArrayList<String> paths;
    /**
     * Starts empty so binding works before setSelectList is called; after that call it is the
     * screen's own list, not a copy.
     */
    private ArrayList<Integer> selectList = new ArrayList<>();
    private OriginImgsPreviewAdapterCallback callback;
    private boolean editMode = false;

    public OriginImgsPreviewAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /** The selection (indexes into paths) shared with the screen. */
    public void setSelectList(ArrayList<Integer> selectList) {
        this.selectList = selectList;
    }

    public void setOriginImgsPreviewAdapterCallback(OriginImgsPreviewAdapterCallback callback) {
        this.callback = callback;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** The offset from the list's left edge at which a page sits centred. */
    public int getMargin() {
        // Example: on a screen 1080 px wide a page is 864 px and the margin is 108, so 108 + 864 +
        // 108 fills the width exactly.
        return context.getResources().getDisplayMetrics().widthPixels / 10;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_origin_img, parent, false);
        // The width is written into the inflated layout params before the holder is built, so
        // every page gets this fixed width whatever the XML says.
        view.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(holder.img);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setImageResource(selectList.contains(position)
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured during binding, so inserts
            // or moves after binding still report the right index. NO_POSITION means the item is
            // being removed, and such a tap is ignored.
            int index = holder.getAdapterPosition();
            if (editMode && callback != null && index != RecyclerView.NO_POSITION) {
                callback.onClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            check = itemView.findViewById(R.id.check);
        }
    }
}
