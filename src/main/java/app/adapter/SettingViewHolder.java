/*
 * Adds no members to BindingViewHolder; MixedListAdapter creates it for settings rows.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class SettingViewHolder extends BindingViewHolder
{
    public SettingViewHolder(ViewBinding viewbinding)
    {
        super(viewbinding);
    }
}
