/*
 * View holder that only wraps a view binding; TimelineClickListener reads its adapter position.
 */
package app.adapter;

import androidx.viewbinding.ViewBinding;

public final class SimpleHolder extends BindingViewHolder {

	public SimpleHolder(ViewBinding binding) {
		super(binding);
	}

}
