/*
 * Adds no members to BindingViewHolder; only its own distinct type sets it apart.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class TrackViewHolder extends BindingViewHolder
{
    public TrackViewHolder(ViewBinding viewbinding)
    {
        super(viewbinding);
    }
}
