package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

public final class IconHolder extends BindingViewHolder {
    public IconHolder(LayoutBinding binding) {
        super(binding);
    }
}
