package app.adapter;

/**
 * Holder for TimelineAdapter rows.
 */
public final class SimpleHolder extends BindingViewHolder {

	public SimpleHolder(C0.a_2 binding) {
		super(binding);
	}

}
