package app.media.ui;

import C0.a_2;

import app.adapter.BindingViewHolder;

/**
 * Holder for rows that only wrap a binding with no extra behaviour.
 */
public final class EmptyViewHolder extends BindingViewHolder {
    public EmptyViewHolder(a_2 binding) {
        super(binding);
    }
}
