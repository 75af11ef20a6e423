/*
 * Wires each view field of a ControllerSensitivityTriaxialWindow to the view with the matching id
 * under a given root, and clears those fields again on unbind. The constructor fills every field
 * at once, and unbind is meant to be called once afterwards.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

public class ControllerSensitivityTriaxialWindow_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call is detected.
   */
  private ControllerSensitivityTriaxialWindow target;

  public ControllerSensitivityTriaxialWindow_ViewBinding(ControllerSensitivityTriaxialWindow target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is missing under source or
    // the view is not of the stated class, and the quoted field name goes into the message. A
    // layout that drops or retypes any of these ids breaks binding right here in the constructor.
    target.bClose = Utils.findRequiredViewAsType(source, R.id.bClose, "field 'bClose'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.slideNumber = Utils.findRequiredViewAsType(source, R.id.slideNumber, "field 'slideNumber'", TextView.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'sliderView'", ManualView.class);
    target.sliderRl = Utils.findRequiredViewAsType(source, R.id.sliderRl, "field 'sliderRl'", LinearLayout.class);
    target.panNumber = Utils.findRequiredViewAsType(source, R.id.panNumber, "field 'panNumber'", TextView.class);
    target.panView = Utils.findRequiredViewAsType(source, R.id.panView, "field 'panView'", ManualView.class);
    target.panRl = Utils.findRequiredViewAsType(source, R.id.panRl, "field 'panRl'", LinearLayout.class);
    target.tiltNumber = Utils.findRequiredViewAsType(source, R.id.tiltNumber, "field 'tiltNumber'", TextView.class);
    target.tiltView = Utils.findRequiredViewAsType(source, R.id.tiltView, "field 'tiltView'", ManualView.class);
    target.tiltRl = Utils.findRequiredViewAsType(source, R.id.tiltRl, "field 'tiltRl'", LinearLayout.class);
    target.sbSlider = Utils.findRequiredViewAsType(source, R.id.sbSlider, "field 'sbSlider'", SeekBar.class);
    target.tvSlideSpeed = Utils.findRequiredViewAsType(source, R.id.tvSlideSpeed, "field 'tvSlideSpeed'", TextView.class);
    target.sbPan = Utils.findRequiredViewAsType(source, R.id.sbPan, "field 'sbPan'", SeekBar.class);
    target.tvPanSpeed = Utils.findRequiredViewAsType(source, R.id.tvPanSpeed, "field 'tvPanSpeed'", TextView.class);
    target.sbTilt = Utils.findRequiredViewAsType(source, R.id.sbTilt, "field 'sbTilt'", SeekBar.class);
    target.tvTiltSpeed = Utils.findRequiredViewAsType(source, R.id.tvTiltSpeed, "field 'tvTiltSpeed'", TextView.class);
    target.handleSlide = Utils.findRequiredViewAsType(source, R.id.handleSlide, "field 'handleSlide'", HandleView.class);
    target.handlePan = Utils.findRequiredViewAsType(source, R.id.handlePan, "field 'handlePan'", HandleView.class);
    target.llHandleView = Utils.findRequiredViewAsType(source, R.id.llHandleView, "field 'llHandleView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the views can still be nulled
    // after this.target is gone; a second call finds null and throws.
    ControllerSensitivityTriaxialWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the window stops holding its
    // views; any field added to the constructor needs a matching line in this list.
    target.bClose = null;
    target.title = null;
    target.space = null;
    target.slideNumber = null;
    target.sliderView = null;
    target.sliderRl = null;
    target.panNumber = null;
    target.panView = null;
    target.panRl = null;
    target.tiltNumber = null;
    target.tiltView = null;
    target.tiltRl = null;
    target.sbSlider = null;
    target.tvSlideSpeed = null;
    target.sbPan = null;
    target.tvPanSpeed = null;
    target.sbTilt = null;
    target.tvTiltSpeed = null;
    target.handleSlide = null;
    target.handlePan = null;
    target.llHandleView = null;
  }
}
