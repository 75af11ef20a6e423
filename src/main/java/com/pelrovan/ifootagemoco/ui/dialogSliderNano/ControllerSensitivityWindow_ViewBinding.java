/*
 * Fills and clears the view fields of a ControllerSensitivityWindow for ButterKnife. The
 * constructor looks up each of the eleven views by id inside the given root view and stores it in
 * the matching field. unbind nulls those same fields, and it may be called only once.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

public class ControllerSensitivityWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private ControllerSensitivityWindow target;

  public ControllerSensitivityWindow_ViewBinding(ControllerSensitivityWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change shows up here at bind time.
    target.bClose = Utils.findRequiredViewAsType(source, R.id.bClose, "field 'bClose'", ImageButton.class);
    target.slideNumber = Utils.findRequiredViewAsType(source, R.id.slideNumber, "field 'slideNumber'", TextView.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'sliderView'", ManualView.class);
    target.panNumber = Utils.findRequiredViewAsType(source, R.id.panNumber, "field 'panNumber'", TextView.class);
    target.panView = Utils.findRequiredViewAsType(source, R.id.panView, "field 'panView'", ManualView.class);
    target.sbSlider = Utils.findRequiredViewAsType(source, R.id.sbSlider, "field 'sbSlider'", SeekBar.class);
    target.tvSlideSpeed = Utils.findRequiredViewAsType(source, R.id.tvSlideSpeed, "field 'tvSlideSpeed'", TextView.class);
    target.sbPan = Utils.findRequiredViewAsType(source, R.id.sbPan, "field 'sbPan'", SeekBar.class);
    target.tvPanSpeed = Utils.findRequiredViewAsType(source, R.id.tvPanSpeed, "field 'tvPanSpeed'", TextView.class);
    target.handleSlide = Utils.findRequiredViewAsType(source, R.id.handleSlide, "field 'handleSlide'", HandleView.class);
    target.handlePan = Utils.findRequiredViewAsType(source, R.id.handlePan, "field 'handlePan'", HandleView.class);
  }

  @Override
  public void unbind() {
    ControllerSensitivityWindow target = this.target;
    // A second unbind throws instead of doing nothing; the target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bClose = null;
    target.slideNumber = null;
    target.sliderView = null;
    target.panNumber = null;
    target.panView = null;
    target.sbSlider = null;
    target.tvSlideSpeed = null;
    target.sbPan = null;
    target.tvPanSpeed = null;
    target.handleSlide = null;
    target.handlePan = null;
  }
}
