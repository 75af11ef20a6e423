package app.adapter;

import C0.a_2;

/**
 * Holder for a device row with a switch; adds nothing to BindingViewHolder.
 */
public final class NanoSwitchViewHolder extends BindingViewHolder
{
    public NanoSwitchViewHolder(a_2 viewbinding)
    {
        super(viewbinding);
    }
}
