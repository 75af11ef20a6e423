/*
 * Adds no members to BindingViewHolder; CallbackHandler's kind 1 branch casts the row holder to
 * this type.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class MiniDeviceViewHolder extends BindingViewHolder
{
    public MiniDeviceViewHolder(ViewBinding viewbinding)
    {
        super(viewbinding);
    }
}
