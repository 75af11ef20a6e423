/*
 * Holds a ScrollSafeBinder adapter and an integer type, both fixed at construction, alongside two
 * private SwipeLayout hooks.
 */
package app.adapter;

import com.daimajia.swipe.SwipeLayout;

public final class SwipeHelper {

	public final ScrollSafeBinder adapter;

	public final int type;

	public SwipeHelper(ScrollSafeBinder adapter, int type) {
		this.type = type;
		this.adapter = adapter;
	}

	private final void onLayoutClosed(SwipeLayout layout) {
	}

	private final void onLayoutOpened(SwipeLayout layout) {
	}

}
