/*
 * Row holder that passes its ViewBinding straight to BindingViewHolder and adds no state.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;

import androidx.viewbinding.ViewBinding;

public final class PointHolderBase extends BindingViewHolder {
    public PointHolderBase(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
