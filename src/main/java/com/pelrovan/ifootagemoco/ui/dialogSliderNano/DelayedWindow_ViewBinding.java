/*
 * Binds the single wheel view of a DelayedWindow by id, failing at bind time if the layout lacks
 * it, and clears that field on unbind.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class DelayedWindow_ViewBinding implements Unbinder {
  private DelayedWindow target;

  public DelayedWindow_ViewBinding(DelayedWindow target, View source) {
    this.target = target;

    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    DelayedWindow target = this.target;
    // Only one unbind is allowed per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
  }
}
