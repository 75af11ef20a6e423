/*
 * Adds no members to BindingViewHolder; its own type is what CallbackHandler's kind 2 branch casts
 * the row holder to.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class ActionViewHolder extends BindingViewHolder
{
    public ActionViewHolder(ViewBinding viewbinding)
    {
        super(viewbinding);
    }
}
