package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

/**
 * View holder for an app menu row; adds nothing beyond the wrapped layout binding.
 */
public final class AppMenuHolder extends BindingViewHolder {
    public AppMenuHolder(LayoutBinding binding) {
        super(binding);
    }
}
