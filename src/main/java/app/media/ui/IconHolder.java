/*
 * Holds one view binding for a row, passed on to BindingViewHolder.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class IconHolder extends BindingViewHolder {
    public IconHolder(ViewBinding binding) {
        super(binding);
    }
}
