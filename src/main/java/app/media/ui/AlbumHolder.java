package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

/**
 * View holder for an album row; adds nothing beyond the wrapped layout binding.
 */
public final class AlbumHolder extends BindingViewHolder {
    public AlbumHolder(LayoutBinding binding) {
        super(binding);
    }
}
