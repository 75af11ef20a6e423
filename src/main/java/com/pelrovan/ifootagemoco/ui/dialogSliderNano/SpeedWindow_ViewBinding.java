/*
 * Connects SpeedWindow's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each id under the source view and assigns the result, cast to the field's
 * type, to the matching field. findRequiredViewAsType throws when a view is missing or has another
 * type. unbind nulls every field and drops the target.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

public class SpeedWindow_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private SpeedWindow target;

  public SpeedWindow_ViewBinding(SpeedWindow target, View source) {
    this.target = target;

    target.bSpeedMin = Utils.findRequiredViewAsType(source, R.id.bSpeedMin, "field 'bSpeedMin'", ImageButton.class);
    target.bSpeedAdd = Utils.findRequiredViewAsType(source, R.id.bSpeedAdd, "field 'bSpeedAdd'", ImageButton.class);
    target.tvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvSpeedValue, "field 'tvSpeedValue'", TextView.class);
    target.sbSpeed = Utils.findRequiredViewAsType(source, R.id.sbSpeed, "field 'sbSpeed'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.SpeedCL = Utils.findRequiredViewAsType(source, R.id.SpeedCL, "field 'SpeedCL'", ConstraintLayout.class);
    target.hourView = Utils.findRequiredViewAsType(source, R.id.hourView, "field 'hourView'", WheelView.class);
    target.minuteView = Utils.findRequiredViewAsType(source, R.id.minuteView, "field 'minuteView'", WheelView.class);
    target.secondView = Utils.findRequiredViewAsType(source, R.id.secondView, "field 'secondView'", WheelView.class);
    target.TimeRL = Utils.findRequiredViewAsType(source, R.id.TimeRL, "field 'TimeRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SpeedWindow target = this.target;
    // A second unbind fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding holds nothing after the call.
    this.target = null;

    target.bSpeedMin = null;
    target.bSpeedAdd = null;
    target.tvSpeedValue = null;
    target.sbSpeed = null;
    target.tvTime = null;
    target.tvSpeed = null;
    target.SpeedCL = null;
    target.hourView = null;
    target.minuteView = null;
    target.secondView = null;
    target.TimeRL = null;
  }
}
