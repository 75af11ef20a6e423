package app.media.ui;

import app.adapter.BindingViewHolder;
import binding.ItemBinding;

/**
 * A binding-backed holder for target point rows.
 */
public final class TargetViewHolder extends BindingViewHolder {
    public TargetViewHolder(ItemBinding itemBinding) {
        super(itemBinding);
    }
}
