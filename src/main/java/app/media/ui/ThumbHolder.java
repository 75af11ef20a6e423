/*
 * Thumbnail row holder; passes its view binding to BindingViewHolder and nothing else.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class ThumbHolder extends BindingViewHolder {
    public ThumbHolder(ViewBinding binding) {
        super(binding);
    }
}
