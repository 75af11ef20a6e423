package app.adapter;

import C0.a_2;

import m5.h_2;

import t0.U_2;

/**
 * Holder that keeps the view binding it was built from; the item view is the binding's root.
 */
public abstract class BindingViewHolder extends U_2
{
    public final a_2 binding;

    public BindingViewHolder(a_2 viewBinding)
    {
        // Checks the binding is non-null before the superclass needs its root view.
        h_2.f("viewBinding", viewBinding);
        super(viewBinding.c());
        binding = viewBinding;
    }
}
