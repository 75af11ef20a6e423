/*
 * A final view holder wrapping one view binding through BindingViewHolder's constructor.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class HeaderHolder extends BindingViewHolder {
    public HeaderHolder(ViewBinding binding) {
        super(binding);
    }
}
