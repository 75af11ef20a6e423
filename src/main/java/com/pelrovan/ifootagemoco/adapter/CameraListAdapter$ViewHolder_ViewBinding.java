/*
 * Binds the holder's single label view by id from the row view and clears it again on unbind.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class CameraListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CameraListAdapter.ViewHolder target;

  @UiThread
  public CameraListAdapter$ViewHolder_ViewBinding(CameraListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListAdapter.ViewHolder target = this.target;
    // A repeat call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
