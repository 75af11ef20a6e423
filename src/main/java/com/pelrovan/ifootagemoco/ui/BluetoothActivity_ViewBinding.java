/*
 * Connects a BluetoothActivity to its layout. The constructor finds each required view under a
 * root view and stores it, cast to the field's type, in the activity's fields. It also routes
 * clicks on the back button to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls those same fields and detaches the
 * listener, and it may run only once. Every id listed here must exist in the layout with a
 * matching view type, or binding fails with a message that names the field.
 */
package com.pelrovan.ifootagemoco.ui;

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
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

public class BluetoothActivity_ViewBinding implements Unbinder {
  private BluetoothActivity target;

  /**
   * Held only so unbind can take the click listener off the back button after the activity's
   * fields are cleared.
   */
  private View bBackView;

  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvLocationTips = Utils.findRequiredViewAsType(source, R.id.tvLocationTips, "field 'tvLocationTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    View view;
    // The back button is looked up once as a plain View so the same object can be cast into the
    // field and also given the listener; the description string names both uses for any error
    // message.
    view = Utils.findRequiredView(source, R.id.bBack, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.bBack, "field 'bBack'", ImageButton.class);
    bBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RelativeLayout.class);
    target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", DoubleBatteryView.class);
  }

  @Override
  public void unbind() {
    BluetoothActivity target = this.target;
    // Because this.target is nulled just below, a second unbind reaches this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.rlContent = null;
    target.rv = null;
    target.tvTips = null;
    target.tvLocationTips = null;
    target.llLoading = null;
    target.bBack = null;
    target.ivLoading = null;
    target.mSwipeRefresh = null;
    target.cover = null;
    target.battery = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity, so
    // the button no longer keeps it reachable.
    bBackView.setOnClickListener(null);
    bBackView = null;
  }
}
