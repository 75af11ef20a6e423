/*
 * Binds the window's secondView field to the WheelView with that id inside the inflated content
 * and sets it back to null on unbind. A second unbind throws IllegalStateException because the
 * target is cleared the first time.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class OutputTimeWindow_ViewBinding implements Unbinder {
  private OutputTimeWindow target;

  public OutputTimeWindow_ViewBinding(OutputTimeWindow target, View source) {
    this.target = target;

    target.secondView = Utils.findRequiredViewAsType(source, R.id.secondView, "field 'secondView'", WheelView.class);
  }

  @Override
  public void unbind() {
    OutputTimeWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondView = null;
  }
}
