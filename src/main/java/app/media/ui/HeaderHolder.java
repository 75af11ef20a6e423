package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

public final class HeaderHolder extends BindingViewHolder {
    public HeaderHolder(LayoutBinding binding) {
        super(binding);
    }
}
