package app.adapter;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holder that keeps the view binding it was built from; the item view is the binding's root.
 */
public abstract class BindingViewHolder extends ViewHolder
{
    public final ViewBinding binding;

    public BindingViewHolder(ViewBinding viewBinding)
    {
        // Checks the binding is non-null before the superclass needs its root view.
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        super(viewBinding.c());
        binding = viewBinding;
    }
}
