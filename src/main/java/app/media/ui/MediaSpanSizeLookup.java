/*
 * Gives grid span sizes for a MediaAdapter: date headers and the slot after the last item fill a
 * whole row, while other media items take one column.
 */
package app.media.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrovan.ifootagemoco.bean.MediaItem;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MediaAdapter adapter;
    public final GridLayoutManager layoutManager;

    public MediaSpanSizeLookup(MediaAdapter mediaAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = mediaAdapter;
        this.layoutManager = gridLayoutManager;
    }

    // The position after the last item and date headers take the full row
    @Override
    public final int getSpanSize(int position) {
        MediaAdapter mediaAdapter = this.adapter;
        // Tested before get(position), which would throw for this index. E.g. with spanCount 4 and
        // 10 items, position 10 returns 4, a date header returns 4 and a media item returns 1.
        if (position == mediaAdapter.items.size()) {
            return this.layoutManager.getSpanCount();
        }
        if (((MediaItem) mediaAdapter.items.get(position)).getType() != MediaItem.Type.DATE_TEXT) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
