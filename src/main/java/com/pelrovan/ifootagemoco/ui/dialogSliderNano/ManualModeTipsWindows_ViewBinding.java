/*
 * Binds bClose of ManualModeTipsWindows to the view with id bClose, throwing with the field name
 * if it is missing or not an ImageButton.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class ManualModeTipsWindows_ViewBinding implements Unbinder {
  private ManualModeTipsWindows target;

  public ManualModeTipsWindows_ViewBinding(ManualModeTipsWindows target, View source) {
    this.target = target;

    target.bClose = Utils.findRequiredViewAsType(source, R.id.bClose, "field 'bClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Works only once: the target is dropped first, so a second call throws.
    ManualModeTipsWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bClose = null;
  }
}
