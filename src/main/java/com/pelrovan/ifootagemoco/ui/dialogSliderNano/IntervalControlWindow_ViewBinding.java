/*
 * Binds the four views of IntervalControlWindow to its fields by resource id and later clears
 * them, which keeps the fragment from holding views after its view is destroyed.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;

public class IntervalControlWindow_ViewBinding implements Unbinder {
  private IntervalControlWindow target;

  public IntervalControlWindow_ViewBinding(IntervalControlWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if a view with the id is missing or has a
    // different type, so the layout must contain all four.
    target.sbBulb = Utils.findRequiredViewAsType(source, R.id.sbBulb, "field 'sbBulb'", SwitchButton.class);
    target.etExposure = Utils.findRequiredViewAsType(source, R.id.etExposure, "field 'etExposure'", EditText.class);
    target.etBuffer = Utils.findRequiredViewAsType(source, R.id.etBuffer, "field 'etBuffer'", EditText.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tvInterval, "field 'tvInterval'", TextView.class);
  }

  @Override
  public void unbind() {
    IntervalControlWindow target = this.target;
    // The target is cleared first, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbBulb = null;
    target.etExposure = null;
    target.etBuffer = null;
    target.tvInterval = null;
  }
}
