/*
 * Fills the ten view fields of a MiniBluetoothAdapter row holder from its inflated item view, then
 * clears them all on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * fails at construction. Views without a specific type are held as plain View, and the rest are
 * cast to ImageView, TextView, ProgressBar or IFootageSwitch. Once unbind has run, the holder
 * keeps no reference to any of its row views.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

public class MiniBluetoothAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MiniBluetoothAdapter.ViewHolder target;

  public MiniBluetoothAdapter$ViewHolder_ViewBinding(MiniBluetoothAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.deviceStatus, "field 'deviceStatus'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.deviceConnect = Utils.findRequiredViewAsType(source, R.id.deviceConnect, "field 'deviceConnect'", IFootageSwitch.class);
    // connectLL, layoutUpgrade and clickUpgrade are only shown, hidden or clicked, so they need no
    // cast.
    target.connectLL = Utils.findRequiredView(source, R.id.connectLL, "field 'connectLL'");
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.layoutUpgrade = Utils.findRequiredView(source, R.id.layoutUpgrade, "field 'layoutUpgrade'");
    target.clickUpgrade = Utils.findRequiredView(source, R.id.clickUpgrade, "field 'clickUpgrade'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MiniBluetoothAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceStatus = null;
    target.name = null;
    target.deviceConnect = null;
    target.connectLL = null;
    target.tvBattery = null;
    target.ivBattery = null;
    target.tvVersionCode = null;
    target.layoutUpgrade = null;
    target.clickUpgrade = null;
    target.progressBar = null;
  }
}
