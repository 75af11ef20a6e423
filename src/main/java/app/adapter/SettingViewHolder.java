package app.adapter;

import C0.a_2;

/**
 * Holder for a settings row; adds nothing to BindingViewHolder.
 */
public final class SettingViewHolder extends BindingViewHolder
{
    public SettingViewHolder(a_2 viewbinding)
    {
        super(viewbinding);
    }
}
