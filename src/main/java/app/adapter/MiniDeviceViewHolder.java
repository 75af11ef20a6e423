package app.adapter;

import C0.a_2;

/**
 * Holder for a Mini device row; adds nothing to BindingViewHolder.
 */
public final class MiniDeviceViewHolder extends BindingViewHolder
{
    public MiniDeviceViewHolder(a_2 viewbinding)
    {
        super(viewbinding);
    }
}
