/*
 * Holds a settings row's RelativeLayout root, its title TextView and an IFootageSwitch, all
 * supplied by the caller; getRoot returns the root so the row can be added to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

public final class SwitchRowBinding implements ViewBinding{
	public final RelativeLayout rootView;
 
	public final TextView titleText;
 
	public final IFootageSwitch switchView;

	public SwitchRowBinding(RelativeLayout rootView,
			TextView titleText,
			IFootageSwitch switchView) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.switchView = switchView;
	}

	@Override
	public View getRoot() {
		return rootView;
	}

}
