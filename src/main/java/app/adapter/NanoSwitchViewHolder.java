/*
 * Adds no members to BindingViewHolder; DeviceListAdapter uses it for switch rows, and
 * CallbackHandler kind 0 casts back to it.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class NanoSwitchViewHolder extends BindingViewHolder
{
    public NanoSwitchViewHolder(ViewBinding viewbinding)
    {
        super(viewbinding);
    }
}
