package app.adapter;

/**
 * Holder for the mode 0 choice row of SelectorAdapter.
 */
public final class SelectorTextHolder extends BindingViewHolder {

	public SelectorTextHolder(C0.a_2 binding) {
		super(binding);
	}

}
