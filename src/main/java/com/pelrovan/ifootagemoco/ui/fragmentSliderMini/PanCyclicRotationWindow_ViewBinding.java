/*
 * Connects the seven view fields of PanCyclicRotationWindow to the views in the inflated layout
 * and clears them again. The constructor looks up each id in the source view and casts the result
 * to the field's type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PanCyclicRotationWindow_ViewBinding implements Unbinder {
  private PanCyclicRotationWindow target;

  public PanCyclicRotationWindow_ViewBinding(PanCyclicRotationWindow target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when an id is missing or its view has
    // another type.
    target.bClose = Utils.findRequiredViewAsType(source, R.id.bClose, "field 'bClose'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sbSpeed, "field 'sbSpeed'", SeekBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.ibClockwise = Utils.findRequiredViewAsType(source, R.id.ibClockwise, "field 'ibClockwise'", ImageButton.class);
    target.ibCclockwise = Utils.findRequiredViewAsType(source, R.id.ibCclockwise, "field 'ibCclockwise'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PanCyclicRotationWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bClose = null;
    target.title = null;
    target.sbSpeed = null;
    target.tv1 = null;
    target.tvSpeed = null;
    target.ibClockwise = null;
    target.ibCclockwise = null;
  }
}
