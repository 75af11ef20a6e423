/*
 * Adds no behaviour; the given view binding goes unchanged to BindingViewHolder.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class FilterHolder extends BindingViewHolder {
    public FilterHolder(ViewBinding binding) {
        super(binding);
    }
}
