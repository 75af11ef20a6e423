/*
 * Row holder for key points, wrapping its view binding via BindingViewHolder.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class KeyPointHolder extends BindingViewHolder {
    public KeyPointHolder(ViewBinding binding) {
        super(binding);
    }
}
