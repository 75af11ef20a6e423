/*
 * View holder wrapping a binding; SelectorAdapter creates it for its mode 0 rows.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class SelectorTextHolder extends BindingViewHolder {

	public SelectorTextHolder(ViewBinding binding) {
		super(binding);
	}

}
