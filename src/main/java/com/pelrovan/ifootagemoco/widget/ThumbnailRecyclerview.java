/*
 * Shows a horizontal strip of image thumbnails, one per path, each one eleventh of the screen
 * wide, with an indicator view of the same width. setup must run first, because it attaches the
 * layout manager and adapter that seek and update use; before setup those two calls do nothing. A
 * tap scrolls the tapped thumbnail to the middle and then reports it to the OnItemSelectListener.
 * In edit mode, thumbnails whose index is not in the shared selection list are drawn at half
 * opacity.
 */
package com.pelrovan.ifootagemoco.widget;

import app.media.internal.DisplayUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrovan.ifootagemoco.R;

import java.util.ArrayList;

import app.ui.task.ActionListener;

public class ThumbnailRecyclerview extends RelativeLayout {

    public Context context;
    public View indicatorView;

    public ThumbnailRecyclerview(Context context) {
        super(context);
        getContext();
        new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        initView(context);

    }

    public ThumbnailRecyclerview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getContext();
        new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        initView(context);
    }

    public ThumbnailRecyclerview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        getContext();
        new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        initView(context);
    }
    public final void initView(Context context) {
        this.context = context;

        View.inflate(getContext(), 2131493148, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        View findViewById = findViewById(R.id.indicator_view);
        indicatorView = findViewById;
        // Gives the indicator the same width that thumbWidth gives each thumbnail; with integer
        // division, a 1080 px wide screen gives 1080 / 11 = 98 px.
        findViewById.getLayoutParams().width = DisplayUtil.getDisplayMetrics(this.context).widthPixels / 11;
        indicatorView.setVisibility(View.GONE);
    }

    /**
     * In edit mode the thumbnails mark whether their index is in the selection.
     */
    public void setEditMode(boolean b) {
        // Only the flag is stored here; bound thumbnails pick up the new opacity when they are
        // rebound, which the full refresh forces once setup has run.
        editMode = b;
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public void setOnItemSelectListener(ActionListener listener) {
    }

    /** A tap on the thumbnail at pos (ui/OriginImgsPreviewActivity); double taps are reported apart. */
    public interface OnItemSelectListener extends ActionListener {
        void onSelect(int pos);

        void onDoubleClick(int pos);
    }

    /** The thumbnails' adapter, made by setup. */
    public RecyclerView.Adapter<ThumbViewHolder> mAdapter;
    private OnItemSelectListener onItemSelectListener;
    private RecyclerView thumbList;
    private LinearLayoutManager thumbManager;
    private boolean editMode = false;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    /** Thumbnails width one eleventh of the screen, like the indicator that marks the current one. */
    private int thumbWidth() {
        return DisplayUtil.getDisplayMetrics(this.context).widthPixels / 11;
    }

    /**
     * Shows a thumbnail for each of paths, in a row; selectList (indexes into paths) is the
     * selection shared with the screen, shown in edit mode.
     */
    public void setup(ArrayList<String> paths, ArrayList<Integer> selectList) {
        thumbList = findViewById(R.id.recycler_view);
        thumbManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        thumbList.setLayoutManager(thumbManager);
        // paths and selectList are captured by reference, so later changes to either list show up
        // on the next bind; call update after changing them so the strip rebinds.
        mAdapter = new RecyclerView.Adapter<ThumbViewHolder>() {
            @Override
            public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(thumbWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                return new ThumbViewHolder(image);
            }

            @Override
            public void onBindViewHolder(ThumbViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                Glide.with(getContext()).load(paths.get(position)).into(image);
                // contains boxes position to an Integer, so this tests whether the index is in the
                // list; in edit mode with a selection of [0, 2], items 1 and 3 are drawn at alpha
                // 0.5.
                image.setAlpha(editMode && !selectList.contains(position) ? 0.5f : 1f);
                image.setOnClickListener(v -> {
                    // The position is read when the click happens rather than taken from the bind,
                    // because the holder may have moved since then; NO_POSITION means it is no
                    // longer bound to an item, so the tap is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    seek(pos);
                    if (onItemSelectListener != null) onItemSelectListener.onSelect(pos);
                });
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        };
        thumbList.setAdapter(mAdapter);
        indicatorView.setVisibility(paths.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Scrolls the thumbnail at pos under the indicator, in the middle. */
    public void seek(int pos) {
        if (thumbManager != null) {
            // Puts the item's left edge at half the free width: in a 1100 px view with 100 px
            // thumbnails it lands at 500 px, which leaves 500 px on each side.
            thumbManager.scrollToPositionWithOffset(pos, (getWidth() - thumbWidth()) / 2);
        }
    }

    /** Redraws the thumbnail at pos (its selection changed). */
    public void update(int pos) {
        if (mAdapter != null) mAdapter.notifyItemChanged(pos);
    }

    /** Redraws every thumbnail. */
    public void update() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public static class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ThumbViewHolder(View itemView) {
            super(itemView);
        }
    }



}
