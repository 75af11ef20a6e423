package app.media.ui;

import app.adapter.BindingViewHolder;
import app.viewbinding.LayoutBinding;

/**
 * View holder for a key point row; adds nothing beyond the wrapped layout binding.
 */
public final class KeyPointHolder extends BindingViewHolder {
    public KeyPointHolder(LayoutBinding binding) {
        super(binding);
    }
}
