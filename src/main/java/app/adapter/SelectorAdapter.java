/*
 * Renders SelectorItemEntity rows in one of four layouts, picked by mode: 0 is a text row with a
 * divider, 1 is a text row with an icon shown only when selected, 2 is a plain text row, and any
 * other value is a label row. onCreateViewHolder inflates and checks the layout for the mode, and
 * bindViewHolder fills the matching holder type and marks the row whose position equals
 * selectedIndex. Clicks go through ClickDispatcher or ItemClickListener objects that hold this
 * adapter.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChoiceRowBinding;
import app.databinding.IconRowBinding;
import app.databinding.LabelRowBinding;
import app.databinding.TextRowBinding;
import app.listener.ModeSelectedListener;
import app.media.ui.EmptyViewHolder;
import app.media.ui.FilterHolder;
import app.media.ui.HeaderHolder;
import app.media.ui.ItemClickListener;
import app.mini.callbacks.MultiPointFlingCallback;
import app.ui.adapter.ClickDispatcher;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorAdapter extends ScrollSafeBinder {

	/**
	 * Fixed per instance. The list-and-callback constructor sets 1, the list-selected-listener
	 * constructor sets 0, and the bare constructor takes any value.
	 */
	public final int mode;

	// A ModeSelectedListener in modes 0 and 1, the popup's MultiCallbackListener in the label modes.
	public Object listener;

	/**
	 * The bare constructor leaves this null, so it must be assigned before the list asks for its
	 * count or binds a row.
	 */
	public ArrayList items;

	/**
	 * The position drawn as selected, compared with the bound position in every mode. A change
	 * shows only after the affected rows are rebound.
	 */
	public int selectedIndex;

	public SelectorAdapter(RecyclerView recyclerView, int mode) {
		super(recyclerView);
		this.mode = mode;
	}

	public SelectorAdapter(RecyclerView recyclerView, ArrayList list, MultiPointFlingCallback callback) {
		super(recyclerView);
		mode = 1;
		Intrinsics.checkNotNullParameter(list, "list");
		new ArrayList();
		listener = callback;
		items = list;
	}

	public SelectorAdapter(final RecyclerView recyclerView, final ArrayList list, final int selected, final ModeSelectedListener modeListener) {
		super(recyclerView);
		mode = 0;
		Intrinsics.checkNotNullParameter(list, "list");
		items = list;
		selectedIndex = selected;
		listener = modeListener;
	}

	@Override
	public final int getItemCount() {
		// Every mode gives the same count: the size of items.
		int mode = this.mode;
		if (mode != 0) {
			if (mode == 1) {
				return this.items.size();
			} else if (mode == 2) {
				return this.items.size();
			} else {
				return this.items.size();
			}
		} else {
			return this.items.size();
		}
	}

	@Override
	public final ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		switch (this.mode) {
			case 0: {
				View view = F0_2.inflate(parent, 2131493021, parent, false);
				// missingId moves to each child as it is looked up, so the thrown message names
				// the first absent view. For example, if the divider exists but the label does
				// not, missingId already holds the label id.
				int missingId = 2131296592;
				View divider = ViewBindings.findChildViewById(view, 2131296592);
				if (divider != null) {
					missingId = 2131297394;
					TextView label = (TextView)ViewBindings.findChildViewById(view, 2131297394);
					if (label != null) {
						// The inflated root is cast to RelativeLayout, so the row layout's root
						// must be one.
						ChoiceRowBinding binding = new ChoiceRowBinding((RelativeLayout)view, divider, label);
						return new SelectorTextHolder(binding);
					}
				}

				String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
				throw new NullPointerException(message);
			}
			case 1: {
				View view = F0_2.inflate(parent, 2131493005, parent, false);
				int missingId = 2131296592;
				View divider = ViewBindings.findChildViewById(view, 2131296592);
				if (divider != null) {
					missingId = 2131296789;
					ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131296789);
					if (icon != null) {
						missingId = 2131297394;
						TextView label = (TextView)ViewBindings.findChildViewById(view, 2131297394);
						if (label != null) {
							IconRowBinding binding = new IconRowBinding((RelativeLayout)view, divider, icon, label);
							return new FilterHolder(binding);
						}
					}
				}

				String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
				throw new NullPointerException(message);
			}
			case 2: {
				View view = F0_2.inflate(parent, 2131493006, parent, false);
				TextView label = (TextView)ViewBindings.findChildViewById(view, 2131297394);
				if (label == null) {
					String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131297394));
					throw new NullPointerException(message);
				}

				TextRowBinding binding = new TextRowBinding((RelativeLayout)view, label);
				return new HeaderHolder(binding);
			}
			// Any mode other than 0, 1 or 2 lands here and uses the label-row layout.
			default: {
				View view = F0_2.inflate(parent, 2131493020, parent, false);
				TextView label = (TextView)ViewBindings.findChildViewById(view, 2131297394);
				if (label == null) {
					String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131297394));
					throw new NullPointerException(message);
				}

				LabelRowBinding binding = new LabelRowBinding((RelativeLayout)view, label);
				return new EmptyViewHolder(binding);
			}
		}
	}

	@Override
	public final void bindViewHolder(final ViewHolder viewHolder, final int position) {
		switch (this.mode) {
			case 0: {
				SelectorTextHolder holder = (SelectorTextHolder)viewHolder;
				ArrayList items = this.items;
				SelectorItemEntity entity = (SelectorItemEntity)items.get(position);
				ChoiceRowBinding binding = (ChoiceRowBinding)holder.binding;
				binding.label.setText((CharSequence)entity.getText());
				TextView label = binding.label;
				label.setOnClickListener(new ClickDispatcher(holder, 5, this));
				// A disabled entity is never drawn as selected, even at selectedIndex, and its
				// label is disabled as well.
				if (entity.isEnabled()) {
					label.setSelected(this.selectedIndex == position);
					label.setEnabled(true);
				} else {
					label.setSelected(false);
					label.setEnabled(false);
				}

				View divider = binding.divider;
				// Only the last row hides its divider; with 4 items, position 3 is GONE. Both
				// branches set the visibility because a recycled row keeps whatever an earlier
				// bind left.
				if (position == items.size() - 1) {
					divider.setVisibility(View.GONE);
				} else {
					divider.setVisibility(View.VISIBLE);
				}
				return;
			}
			case 1: {
				FilterHolder holder = (FilterHolder)viewHolder;
				SelectorItemEntity entity = (SelectorItemEntity)this.items.get(position);
				IconRowBinding binding = (IconRowBinding)holder.binding;
				binding.labelText.setText((CharSequence)entity.getText());
				// The icon is visible only on the selected row, next to a selected label; every
				// other row hides it.
				if (this.selectedIndex == position) {
					binding.labelText.setSelected(true);
					binding.iconView.setVisibility(View.VISIBLE);
				} else {
					binding.labelText.setSelected(false);
					binding.iconView.setVisibility(View.GONE);
				}

				binding.labelText.setOnClickListener(new ClickDispatcher(holder, 8, this));
				return;
			}
			case 2: {
				HeaderHolder holder = (HeaderHolder)viewHolder;
				SelectorItemEntity entity = (SelectorItemEntity)this.items.get(position);
				TextRowBinding binding = (TextRowBinding)holder.binding;
				binding.labelText.setText((CharSequence)entity.getText());
				binding.labelText.setSelected(this.selectedIndex == position);
				// Unlike the other modes, the whole row is clickable here, and the listener
				// captures the position as it was at bind time.
				binding.rootView.setOnClickListener(new ItemClickListener(this, position, 0));
				return;
			}
			default: {
				EmptyViewHolder holder = (EmptyViewHolder)viewHolder;
				SelectorItemEntity entity = (SelectorItemEntity)this.items.get(position);
				LabelRowBinding binding = (LabelRowBinding)holder.binding;
				binding.label.setText((CharSequence)entity.getText());
				binding.label.setOnClickListener(new ClickDispatcher(holder, 10, this));
				binding.label.setSelected(this.selectedIndex == position);
			}
		}
	}

}
