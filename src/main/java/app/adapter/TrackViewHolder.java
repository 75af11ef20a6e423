package app.adapter;

import C0.a_2;

/**
 * Holder for a track row; adds nothing to BindingViewHolder.
 */
public final class TrackViewHolder extends BindingViewHolder
{
    public TrackViewHolder(a_2 viewbinding)
    {
        super(viewbinding);
    }
}
