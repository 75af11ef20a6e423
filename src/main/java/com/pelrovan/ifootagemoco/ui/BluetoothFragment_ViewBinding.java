/*
 * Binds a BluetoothFragment's back, bleList, tips and mSwipeRefresh fields to views found under
 * the given source root. Clicks on the back view go through a debouncing listener to the
 * fragment's back method. unbind, which the fragment calls from onDestroyView, nulls those fields
 * and detaches the listener, and it throws if called a second time.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class BluetoothFragment_ViewBinding implements Unbinder {
  private BluetoothFragment target;

  /**
   * Held so unbind can clear the click listener, whose anonymous class keeps a reference to the
   * fragment.
   */
  private View backView;

  public BluetoothFragment_ViewBinding(final BluetoothFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.bleList = Utils.findRequiredViewAsType(source, R.id.bleList, "field 'bleList'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", RelativeLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluetoothFragment target = this.target;
    // Nulling this.target below turns any later unbind into this exception instead of a second
    // clearing pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.bleList = null;
    target.tips = null;
    target.mSwipeRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
