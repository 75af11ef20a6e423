/*
 * Holds a target-point row's ViewBinding, which TargetClickListener later casts to
 * PointItemBinding.
 */
package app.media.ui;

import app.adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;

public final class TargetViewHolder extends BindingViewHolder {
    public TargetViewHolder(ViewBinding itemBinding) {
        super(itemBinding);
    }
}
