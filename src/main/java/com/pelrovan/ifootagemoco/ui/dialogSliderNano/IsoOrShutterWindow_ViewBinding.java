/*
 * Binds the wheel view of IsoOrShutterWindow to its field by resource id and clears it on unbind,
 * so the fragment drops its reference to the wheel view once its view is gone.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class IsoOrShutterWindow_ViewBinding implements Unbinder {
  private IsoOrShutterWindow target;

  public IsoOrShutterWindow_ViewBinding(IsoOrShutterWindow target, View source) {
    this.target = target;

    // Binding fails right away if the layout lacks a WheelView with this id.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    IsoOrShutterWindow target = this.target;
    // Unbinding is one-shot: after the first call the target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
  }
}
