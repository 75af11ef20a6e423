package app.adapter;

/**
 * Holder for the divider-plus-label row of TextListAdapter.
 */
public final class RowHolder extends BindingViewHolder {

	public RowHolder(C0.a_2 binding) {
		super(binding);
	}

}
