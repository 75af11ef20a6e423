/*
 * Connects BLEListFragment's eight view fields to the views of its layout by id and attaches a
 * click handler to bBack. unbind nulls those fields and removes the bBack listener. The binding
 * can be released only once. firmwareUpdateView is not set here, and the fragment creates it
 * itself.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class BLEListFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later unbind sees null and throws.
   */
  private BLEListFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View bBackView;

  public BLEListFragment_ViewBinding(final BLEListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // bBack is needed both as a field and as the view whose click calls onClick.
    view = Utils.findRequiredView(source, R.id.bBack, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.bBack, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick, so the activity is
    // not asked to finish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BLEListFragment target = this.target;
    // Prevents a second release after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.rlContent = null;
    target.rv = null;
    target.tvTips = null;
    target.llLoading = null;
    target.bBack = null;
    target.ivLoading = null;
    target.mSwipeRefresh = null;

    // Detaching the listener drops its reference to the fragment after the fields are cleared.
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
