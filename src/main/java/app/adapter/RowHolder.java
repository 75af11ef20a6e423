/*
 * Wraps a row's view binding; TextListAdapter creates one for each label row.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class RowHolder extends BindingViewHolder {

	public RowHolder(ViewBinding binding) {
		super(binding);
	}

}
