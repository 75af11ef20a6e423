/*
 * Connects the fourteen view fields of BLEAAdapter.ViewHolder to views found by id inside a
 * bluetooth row, and releases them on unbind. The constructor does every lookup at once. A row
 * layout missing any of these ids therefore fails when the holder is created rather than on a
 * later bind. unbind drops every reference and may only be called once.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;

public class BLEAAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BLEAAdapter.ViewHolder target;

  public BLEAAdapter$ViewHolder_ViewBinding(BLEAAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // SwitchButton comes from the kyleduo switch library. This lookup checks that the found view
    // can be cast to it.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.bGo = Utils.findRequiredViewAsType(source, R.id.bGo, "field 'bGo'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    // The four layout fields are typed as plain View, so these use findRequiredView with no cast
    // check, unlike the typed lookups around them.
    target.layoutBattery = Utils.findRequiredView(source, R.id.layoutBattery, "field 'layoutBattery'");
    target.layoutSlider = Utils.findRequiredView(source, R.id.layoutSlider, "field 'layoutSlider'");
    target.layoutPan = Utils.findRequiredView(source, R.id.layoutPan, "field 'layoutPan'");
    target.layoutMotors = Utils.findRequiredView(source, R.id.layoutMotors, "field 'layoutMotors'");
    target.tvSlider = Utils.findRequiredViewAsType(source, R.id.tvSlider, "field 'tvSlider'", TextView.class);
    target.tvPan = Utils.findRequiredViewAsType(source, R.id.tvPan, "field 'tvPan'", TextView.class);
    target.tvMotors = Utils.findRequiredViewAsType(source, R.id.tvMotors, "field 'tvMotors'", TextView.class);
  }

  @Override
  public void unbind() {
    BLEAAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind stops at this check and does not
    // clear a stale holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.sb = null;
    target.llDetail = null;
    target.bGo = null;
    target.iv = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.layoutBattery = null;
    target.layoutSlider = null;
    target.layoutPan = null;
    target.layoutMotors = null;
    target.tvSlider = null;
    target.tvPan = null;
    target.tvMotors = null;
  }
}
