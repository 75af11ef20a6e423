/*
 * Finds a Bluetooth row's label, switch and status dot by id and assigns them to the holder;
 * unbind clears them again.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;

public class BluetoothWindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BluetoothWindowAdapter.ViewHolder target;

  @UiThread
  public BluetoothWindowAdapter$ViewHolder_ViewBinding(BluetoothWindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    // vGreen is fetched as a plain View, so no type check is made for it.
    target.vGreen = Utils.findRequiredView(source, R.id.vGreen, "field 'vGreen'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothWindowAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.sb = null;
    target.vGreen = null;
  }
}
