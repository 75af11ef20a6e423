/*
 * Binds the checkbox, yes button and close button of ManualWarningWindows by id. Each lookup
 * throws with the field's name if its view is missing or has a different type.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class ManualWarningWindows_ViewBinding implements Unbinder {
  private ManualWarningWindows target;

  public ManualWarningWindows_ViewBinding(ManualWarningWindows target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.bYes = Utils.findRequiredViewAsType(source, R.id.bYes, "field 'bYes'", Button.class);
    target.bClose = Utils.findRequiredViewAsType(source, R.id.bClose, "field 'bClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Works only once: the target is dropped first, so a second call throws IllegalStateException.
    // Then the three fields are set to null.
    ManualWarningWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.bYes = null;
    target.bClose = null;
  }
}
