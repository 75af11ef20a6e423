/*
 * ButterKnife binding for BluetoothFragment: the constructor finds the fragment's views in source,
 * assigns them to its fields and sends taps on the back view to back(); unbind() clears all of
 * that.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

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

  private View backView;

  public BluetoothFragment_ViewBinding(final BluetoothFragment target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is kept in backView for unbinding;
    // DebouncingOnClickListener filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Required lookups throw with the quoted field description when a view is missing or of the
    // wrong type.
    target.bleList = Utils.findRequiredViewAsType(source, R.id.bleList, "field 'bleList'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", RelativeLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluetoothFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.bleList = null;
    target.tips = null;
    target.mSwipeRefresh = null;

    // The listener is removed through backView because target.back has already been set to null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
