/*
 * Looks up the four child views of a BLE detail row by id in the source view and stores them in
 * the holder's fields, then clears those fields again on unbind.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class BleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BleDetailAdapter.ViewHolder target;

  @UiThread
  public BleDetailAdapter$ViewHolder_ViewBinding(BleDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has another type; the
    // quoted field name labels that error.
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDetailAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBattery = null;
    target.ivBattery = null;
    target.tvVersionCode = null;
    target.tvName = null;
  }
}
