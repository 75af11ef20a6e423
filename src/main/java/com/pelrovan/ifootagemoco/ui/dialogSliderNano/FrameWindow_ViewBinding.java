/*
 * Binds the three digit wheels of a FrameWindow from its layout by id and clears them again in
 * unbind. Each lookup throws if its view is missing or is not a WheelView. unbind throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class FrameWindow_ViewBinding implements Unbinder {
  private FrameWindow target;

  public FrameWindow_ViewBinding(FrameWindow target, View source) {
    this.target = target;

    target.hundredsView = Utils.findRequiredViewAsType(source, R.id.hundredsView, "field 'hundredsView'", WheelView.class);
    target.decadeView = Utils.findRequiredViewAsType(source, R.id.decadeView, "field 'decadeView'", WheelView.class);
    target.unitView = Utils.findRequiredViewAsType(source, R.id.unitView, "field 'unitView'", WheelView.class);
  }

  @Override
  public void unbind() {
    FrameWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as released, so any later unbind call
    // fails at the check above.
    this.target = null;

    target.hundredsView = null;
    target.decadeView = null;
    target.unitView = null;
  }
}
