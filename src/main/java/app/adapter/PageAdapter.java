/*
 * Shows each prepared BasePage view as one RecyclerView item. Every holder wraps a freshly
 * inflated RelativeLayout, which is passed as both arguments of PageBinding. Binding empties the
 * container and then places the page at that position into it. A null pages list counts as zero
 * items.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.databinding.PageBinding;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class PageAdapter extends Adapter {

	public ArrayList pages;

	@Override
	public final int getItemCount() {
		ArrayList pages = this.pages;
		return pages == null ? 0 : pages.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		PageBinding binding = (PageBinding)((TrackViewHolder)holder).binding;
		// A recycled holder still holds its previous page, so clearing first keeps two pages from
		// sharing one container.
		binding.container.removeAllViews();
		ArrayList pages = this.pages;
		BasePage page;
		if (pages != null) {
			page = (BasePage)pages.get(position);
		} else {
			page = null;
		}

		binding.container.addView(page);
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = F0_2.inflate(parent, 2131493032, parent, false);
		if (view != null) {
			RelativeLayout layout = (RelativeLayout) view;
			PageBinding binding = new PageBinding(layout, layout);
			return new TrackViewHolder(binding);
		} else {
			throw new NullPointerException("rootView");
		}
	}
}
