/*
 * Gives RecyclerView the binding's root view as the row view and keeps the whole binding, so
 * adapters can reach its child views by casting it back to the concrete binding type.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class BindingViewHolder extends ViewHolder
{
    public final ViewBinding binding;

    public BindingViewHolder(ViewBinding viewBinding)
    {
        super(viewBinding.getRoot());
        binding = viewBinding;
    }
}
