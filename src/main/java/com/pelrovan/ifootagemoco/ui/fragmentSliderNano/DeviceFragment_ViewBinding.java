/*
 * Binds DeviceFragment's three view fields to the views with the matching ids in the inflated
 * layout, and sets them back to null on unbind. The lookups are required, so a layout missing any
 * id fails at bind time instead of leaving a null field.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.bConnect = Utils.findRequiredViewAsType(source, R.id.bConnect, "field 'bConnect'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // target is cleared before the fields, so this binder serves exactly one unbind and any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.recyclerView = null;
    target.bConnect = null;
  }
}
