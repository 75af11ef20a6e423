/*
 * Row holder that passes its view binding straight to BindingViewHolder, nothing more.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class AppMenuHolder extends BindingViewHolder {
    public AppMenuHolder(ViewBinding binding) {
        super(binding);
    }
}
