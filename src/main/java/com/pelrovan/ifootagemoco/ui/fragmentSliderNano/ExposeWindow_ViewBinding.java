/*
 * Binds ExposeWindow's switch, seconds wheel and wheel container to the views with the matching
 * ids, and sets them back to null on unbind. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class ExposeWindow_ViewBinding implements Unbinder {
  private ExposeWindow target;

  public ExposeWindow_ViewBinding(ExposeWindow target, View source) {
    this.target = target;

    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    target.secondView = Utils.findRequiredViewAsType(source, R.id.secondView, "field 'secondView'", WheelView.class);
    target.rlWheel = Utils.findRequiredViewAsType(source, R.id.rlWheel, "field 'rlWheel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExposeWindow target = this.target;
    // target is cleared before the fields, so a second unbind on this binder throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb = null;
    target.secondView = null;
    target.rlWheel = null;
  }
}
