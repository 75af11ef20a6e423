/*
 * Finds a settings tile's icon, label and container layout by id in the row view and assigns them
 * to the holder; unbind clears them again.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class CameraSettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CameraSettingsAdapter.ViewHolder target;

  @UiThread
  public CameraSettingsAdapter$ViewHolder_ViewBinding(CameraSettingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // rlContent must be a RelativeLayout in the row layout, or this lookup throws.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingsAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so only the first unbind succeeds and any later one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.rlContent = null;
  }
}
