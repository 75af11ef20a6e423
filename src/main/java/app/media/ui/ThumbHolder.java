package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

public final class ThumbHolder extends BindingViewHolder {
    public ThumbHolder(LayoutBinding binding) {
        super(binding);
    }
}
