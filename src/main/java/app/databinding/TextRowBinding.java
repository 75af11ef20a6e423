/*
 * Holds a row's RelativeLayout root and its single label TextView as passed in; getRoot returns
 * that root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final TextView labelText;

	public TextRowBinding(RelativeLayout rootView,
			TextView labelText) {
		this.rootView = rootView;
		this.labelText = labelText;
	}

	@Override
	public View getRoot() {
		return rootView;
	}

}
