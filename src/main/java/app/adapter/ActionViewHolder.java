package app.adapter;

import C0.a_2;

/**
 * Holder for a Nano device row; adds nothing to BindingViewHolder.
 */
public final class ActionViewHolder extends BindingViewHolder
{
    public ActionViewHolder(a_2 viewbinding)
    {
        super(viewbinding);
    }
}
