/*
 * Feeds a RecyclerView in one of two layouts fixed by the constructor: image thumbnails from path
 * strings, or text rows from SelectorItemEntity objects. Several fields change meaning with the
 * layout. items holds either paths or entities, listener holds either a list of selected positions
 * or a ModeSelectedListener, and host holds either a callback or a cached Vibrator. Row views are
 * built in onCreateViewHolder and filled in bindViewHolder. Clicks go to ItemClickListener, which
 * changes selectedIndex and calls back into this adapter.
 */
package app.media.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScrollSafeBinder;
import app.activity.AppContextHolder;
import androidx.core.content.ContextCompat;
import app.databinding.SelectorItemBinding;
import app.databinding.ThumbItemBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.media.internal.DisplayUtil;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.widget.CamModeSelector;

import java.util.ArrayList;

public final class MediaSelectorAdapter extends ScrollSafeBinder {

    /**
     * Null counts as empty: getItemCount reports zero instead of throwing.
     */
    public ArrayList items;

    public Context context;
    public Object listener;

    public int selectedIndex;

    public Object host;
    /**
     * Only the selector constructor turns this on; thumbnails show no selection marks and take no
     * clicks unless a caller sets it.
     */
    public boolean multiSelect;

    // 0: preview thumbnails, 1: camera mode selector
    public final int mode;


    /**
     * Thumbnail layout; context is not set here and must be assigned before binding, because
     * bindViewHolder reads it as the preview activity.
     */
    public MediaSelectorAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mode = 0;
    }

    /**
     * Selector layout over the given selector view; this context later supplies the text colours
     * and the vibrator service.
     */
    public MediaSelectorAdapter(Context context, CamModeSelector camModeSelector) {
        super(camModeSelector);
        mode = 1;
        multiSelect = true;
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int index2) {
        switch (mode) {
            case 0: {
                View itemView = F0_2.inflate(parent, 2131493019, parent, false);
                // missingId tracks which child lookup failed, so the exception names the first
                // missing view: the check view, then the image view.
                int missingId = 2131296511;
                View checkView = ViewBindings.findChildViewById(itemView, 2131296511);
                if (checkView != null) {
                    missingId = 2131296780;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, 2131296780);
                    if (imageView != null) {
                        return new ThumbHolder(new ThumbItemBinding((RelativeLayout) itemView, checkView, imageView));
                    }
                }
                throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId));
            }
            default: {
                View mView = F0_2.inflate(parent, 2131493028, parent, false);
                TextView textView = (TextView) ViewBindings.findChildViewById(mView, 2131297394);
                if (textView == null) {
                    throw new NullPointerException("Missing required view with ID: " + mView.getResources().getResourceName(2131297394));
                }
                return new SelectorHolder(new SelectorItemBinding((RelativeLayout) mView, textView));
            }
        }
    }

    @Override
    public final void bindViewHolder(ViewHolder recyclerHolder, int position) {
        switch (mode) {
            case 0: {
                ThumbHolder holder = (ThumbHolder) recyclerHolder;
                Intrinsics.checkNotNull(items);
                String path = (String) items.get(position);
                AppContextHolder activity = (MediaPicturePreviewActivity) context;
                // Each thumbnail is half the screen wide plus padding on both sides. E.g. width
                // 1080 and padding 20 give itemWidth 580 and a margin of (1080 − 580) / 2 = 250.
                int widthPixels = DisplayUtil.getDisplayMetrics(activity).widthPixels;
                int padding = (int) activity.getResources().getDimension(2131167096);
                int itemWidth = padding * 2 + widthPixels / 2;
                // In thumbnail mode this field holds the edge margin that centres the first and last item
                selectedIndex = (widthPixels - itemWidth) / 2;
                // Height -1 is MATCH_PARENT, so each thumbnail fills the list's height.
                ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(itemWidth, -1);
                // New LayoutParams on each bind keep a reused middle row from holding an end row's
                // margin; with one item, only the left margin is set because the checks are
                // exclusive.
                if (position == 0) {
                    params.leftMargin = selectedIndex;
                } else if (position == getItemCount() - 1) {
                    params.rightMargin = selectedIndex;
                }
                View itemView = holder.itemView;
                itemView.setLayoutParams(params);
                itemView.setPadding(padding, 0, padding, 0);
                ThumbItemBinding binding = (ThumbItemBinding) holder.binding;
                Glide.with(activity).load(path).into(binding.imageView);
                View imageView = binding.imageView;
                View checkView = binding.checkView;
                // Marks show only with multiSelect on and a selection list in listener; the
                // position is boxed to Integer for contains.
                if (multiSelect && (ArrayList) listener != null) {
                    checkView.setVisibility(0);
                    ArrayList selected = (ArrayList) listener;
                    Intrinsics.checkNotNull(selected);
                    checkView.setSelected(selected.contains(position));
                    imageView.setOnClickListener(new ItemClickListener(this, position, 1));
                } else {
                    checkView.setVisibility(8);
                    // Removing the click listener stops a reused view from toggling a row it no
                    // longer shows.
                    imageView.setOnClickListener(null);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNull(items);
                SelectorItemEntity entity = (SelectorItemEntity) items.get(position);
                SelectorItemBinding selectorItemBinding = (SelectorItemBinding) ((SelectorHolder) recyclerHolder).binding;
                selectorItemBinding.label.setText(entity.getText());


                TextView textView = selectorItemBinding.label;
                // The highlight follows selectedIndex, which ItemClickListener changes before
                // calling updateIfIdle.
                textView.setSelected(selectedIndex == position);


                // Mode 2 sends clicks to ItemClickListener's default branch for this adapter.
                ItemClickListener itemClickListener = new ItemClickListener(this, position, 2);
                selectorItemBinding.root.setOnClickListener(itemClickListener);
                // The text colour comes from one of two colour resources, chosen by multiSelect.
                if (multiSelect) {
                    textView.setTextColor(context.getColor(2131231326));
                } else {
                    textView.setTextColor(context.getColor(2131231327));
                }
                return;
            }
        }
    }

}
