/*
 * Binds a page made of a RecyclerView and a RelativeLayout footer under a RelativeLayout root,
 * either from views the caller passes or by inflating a layout and checking that both children
 * exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPageBinding implements ViewBinding{
	public final int variant;
	public final RelativeLayout rootView;
 
	public final RecyclerView recyclerView;
 
	public final RelativeLayout footerLayout;

	public RecyclerPageBinding(RelativeLayout rootView,
			RecyclerView recyclerView,
			RelativeLayout footerLayout,
			int variant) {
		this.variant = variant;
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.footerLayout = footerLayout;
	}
 
	public static RecyclerPageBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(2131492979, null, false);
		int id;
		// id is set before each lookup and the block is left at the first null, so after the block
		// id names the view that was not found.
		missingId: {
		    id = 2131297160;
		    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131297160);
		    if (recyclerView == null) {
		        break missingId;
		    }
		    id = 2131297189;
		    RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131297189);
		    if (footerLayout == null) {
		        break missingId;
		    }
		    return new RecyclerPageBinding((RelativeLayout) root, recyclerView, footerLayout,0);

		}
		// Turns the id into its resource name for the exception message; only reached when a
		// required child is absent.
		String missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public View getRoot() {
		switch (variant){
			case 0: return rootView;
			default:return rootView;
		}
	}

}
