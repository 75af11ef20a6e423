/*
 * Holder for the empty-state row that stores its view binding through the shared binding-based
 * holder.
 */
package app.media.ui;

import androidx.viewbinding.ViewBinding;

import app.adapter.BindingViewHolder;

public final class EmptyViewHolder extends BindingViewHolder {
    public EmptyViewHolder(ViewBinding binding) {
        super(binding);
    }
}
