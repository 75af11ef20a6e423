/*
 * Holder for selector text rows; its binding goes to BindingViewHolder unchanged.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class SelectorHolder extends BindingViewHolder {

    public SelectorHolder(ViewBinding binding) {
        super(binding);
    }

}
