/*
 * Holds a row's RelativeLayout root, divider, ImageView and label exactly as the caller passes
 * them; getRoot returns that root, so the caller attaches the whole row through it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final View divider;
 
	public final ImageView iconView;
 
	public final TextView labelText;

	public IconRowBinding(RelativeLayout rootView,
			View divider,
			ImageView iconView,
			TextView labelText) {
		this.rootView = rootView;
		this.divider = divider;
		this.iconView = iconView;
		this.labelText = labelText;
	}

	@Override
	public View getRoot() {
		return rootView;
	}

}
