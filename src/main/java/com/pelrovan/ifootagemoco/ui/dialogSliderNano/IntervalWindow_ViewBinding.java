/*
 * Binds the wheel view of IntervalWindow to its field by resource id and clears it on unbind, so
 * the fragment does not hold its wheel view once its view is destroyed.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class IntervalWindow_ViewBinding implements Unbinder {
  private IntervalWindow target;

  public IntervalWindow_ViewBinding(IntervalWindow target, View source) {
    this.target = target;

    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    IntervalWindow target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
  }
}
