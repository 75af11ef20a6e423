/*
 * Looks up the WheelView with id wheelView in the inflated content, assigns it to the window's
 * field, and sets that field to null again on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class SingleWheelViewWindow_ViewBinding implements Unbinder {
  private SingleWheelViewWindow target;

  public SingleWheelViewWindow_ViewBinding(SingleWheelViewWindow target, View source) {
    this.target = target;

    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SingleWheelViewWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
  }
}
