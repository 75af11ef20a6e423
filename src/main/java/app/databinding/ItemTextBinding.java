/*
 * Holds a text item's RelativeLayout root and its single TextView; the caller's variant number is
 * stored unchanged, and getRoot returns rootView whatever that number is.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding{
	public final int variant;
	public final RelativeLayout rootView;
 
	public final TextView textView;

	public ItemTextBinding(RelativeLayout rootView,
			TextView textView,
			int variant) {
		this.variant = variant;
		this.rootView = rootView;
		this.textView = textView;
	}

	@Override
	public View getRoot() {
		switch (variant){
			case 0: return rootView;
			default:return rootView;
		}
	}

}
