/*
 * Connects the five view fields of ManualKeyWindow to the views with matching ids in the given
 * layout, and sets them back to null on unbind.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;

public class ManualKeyWindow_ViewBinding implements Unbinder {
  private ManualKeyWindow target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has a
   * different type, so the layout must contain all five views.
   */
  public ManualKeyWindow_ViewBinding(ManualKeyWindow target, View source) {
    this.target = target;

    target.sbManualMode = Utils.findRequiredViewAsType(source, R.id.sbManualMode, "field 'sbManualMode'", SwitchButton.class);
    target.bSetA = Utils.findRequiredViewAsType(source, R.id.bSetA, "field 'bSetA'", ImageButton.class);
    target.bSetB = Utils.findRequiredViewAsType(source, R.id.bSetB, "field 'bSetB'", ImageButton.class);
    target.bDirection = Utils.findRequiredViewAsType(source, R.id.bDirection, "field 'bDirection'", ImageButton.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Works only once: the target is dropped first, so a second call throws IllegalStateException.
    // After this the window's view fields are null.
    ManualKeyWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbManualMode = null;
    target.bSetA = null;
    target.bSetB = null;
    target.bDirection = null;
    target.help = null;
  }
}
