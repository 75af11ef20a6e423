/*
 * Lists SelectorItemEntity labels in a single row layout with two colour schemes.
 * onCreateViewHolder inflates the row and checks for its divider and label. bindViewHolder sets
 * the divider and label colour by darkMode, gives the row at selectedIndex a colour resource, then
 * sets the text and a click dispatcher. context and entities must be set before the list is laid
 * out or bound.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera2.SwitchingCallback;
import app.databinding.ListRowBinding;
import app.ui.adapter.ClickDispatcher;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;

public final class TextListAdapter extends ScrollSafeBinder {

	public Context context;

	/**
	 * Switches binding between two schemes: no dividers with white labels, or grey dividers with
	 * black labels.
	 */
	public boolean darkMode;

	public ArrayList entities;

	public SwitchingCallback listener;

	public int selectedIndex;

	public TextListAdapter(RecyclerView recyclerView) {
		super(recyclerView);
	}

	@Override
	public final int getItemCount() {
		return this.entities.size();
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = F0_2.inflate(parent, 2131493022, parent, false);
		// missingId holds the id of the view being checked, so the exception names the first one
		// that is absent.
		int missingId = 2131296592;
		View divider = ViewBindings.findChildViewById(view, 2131296592);
		if (divider != null) {
			missingId = 2131297394;
			TextView label = (TextView)ViewBindings.findChildViewById(view, 2131297394);
			if (label != null) {
				LinearLayout layout = (LinearLayout)view;
				ListRowBinding binding = new ListRowBinding(layout, divider, label);
				return new RowHolder(binding);
			}
		}

		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	@Override
	public final void bindViewHolder(final ViewHolder viewHolder, final int position) {
		RowHolder holder = (RowHolder) viewHolder;
		ArrayList entities = this.entities;
		SelectorItemEntity entity = (SelectorItemEntity)entities.get(position);
		if (this.darkMode) {
			ListRowBinding binding = (ListRowBinding)holder.binding;
			binding.divider.setVisibility(View.GONE);
			if (position == this.selectedIndex) {
				// Resources.getColor is given a null theme, so the colour resolves without theme
				// attributes.
				binding.label.setTextColor(this.context.getResources().getColor(2131100486, (Resources.Theme) null));
			} else {
				// -1 is the ARGB int for opaque white (0xFFFFFFFF).
				binding.label.setTextColor(-1);
			}
		} else {
			ListRowBinding binding = (ListRowBinding)holder.binding;
			binding.divider.setBackgroundColor(Color.parseColor("#D9D9D9"));
			// Light mode hides only the last row's divider. Setting both visibilities resets rows
			// recycled from earlier binds.
			if (position == entities.size() - 1) {
				binding.divider.setVisibility(View.GONE);
			} else {
				binding.divider.setVisibility(View.VISIBLE);
			}

			if (position == this.selectedIndex) {
				binding.label.setTextColor(this.context.getResources().getColor(2131100486, (Resources.Theme) null));
			} else {
				// -16777216 is the ARGB int for opaque black (0xFF000000).
				binding.label.setTextColor(-16777216);
			}
		}

		ListRowBinding binding = (ListRowBinding)holder.binding;
		binding.label.setText((CharSequence)entity.getText());
		binding.label.setOnClickListener(new ClickDispatcher(holder, 6, this));
	}

}
