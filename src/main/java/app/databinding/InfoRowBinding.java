/*
 * Holds a row's RelativeLayout root, its label, value and extra TextViews, and an icon
 * LinearLayout. Two constructors accept the same views in two argument orders, and each records
 * which one ran in variant.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding{
	/**
	 * Set to 0 by the first constructor and 1 by the second; getRoot returns rootView for either
	 * value.
	 */
	public final int variant;
	public final RelativeLayout rootView;
 
	public final TextView labelText;
 
	public final LinearLayout iconLayout;

	public final TextView valueText;
 
	public final TextView extraText;

	public InfoRowBinding(RelativeLayout rootView,
			TextView labelText,
			LinearLayout iconLayout,
			TextView valueText,
			TextView extraText) {
		variant =0;
		this.rootView = rootView;
		this.labelText = labelText;
		this.iconLayout = iconLayout;
		this.valueText = valueText;
		this.extraText = extraText;
	}

	/**
	 * The LinearLayout and the value TextView swap places here, which gives this overload a
	 * signature distinct from the first constructor's.
	 */
	public InfoRowBinding(RelativeLayout rootView,
			TextView labelText,
			TextView valueText,
			LinearLayout iconLayout,
			TextView extraText) {
		variant =1;
		this.rootView = rootView;
		this.labelText = labelText;
		this.valueText = valueText;
		this.iconLayout = iconLayout;
		this.extraText = extraText;
	}

	@Override
	public View getRoot() {
		switch (variant){
			case 0: return rootView;
			default:return rootView;
		}
	}

}
