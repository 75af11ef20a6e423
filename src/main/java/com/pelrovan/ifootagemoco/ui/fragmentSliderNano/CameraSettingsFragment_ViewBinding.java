/*
 * Connects a CameraSettingsFragment to its list, a plain view and an option panel inside the given
 * root view, and clears those fields again in unbind.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class CameraSettingsFragment_ViewBinding implements Unbinder {
  private CameraSettingsFragment target;

  public CameraSettingsFragment_ViewBinding(CameraSettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, so the layout must contain all three.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlOption'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CameraSettingsFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.v = null;
    target.rlOption = null;
  }
}
