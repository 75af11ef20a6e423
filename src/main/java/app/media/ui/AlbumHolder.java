/*
 * View holder that only hands its view binding to BindingViewHolder, adding nothing.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class AlbumHolder extends BindingViewHolder {
    public AlbumHolder(ViewBinding binding) {
        super(binding);
    }
}
