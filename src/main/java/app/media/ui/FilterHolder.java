package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

/**
 * View holder for a filter row; adds nothing beyond the wrapped layout binding.
 */
public final class FilterHolder extends BindingViewHolder {
    public FilterHolder(LayoutBinding binding) {
        super(binding);
    }
}
