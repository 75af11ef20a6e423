/*
 * Binds the holder's one label view by id from the row view and clears it again on unbind.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class CaptureModeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CaptureModeAdapter.ViewHolder target;

  @UiThread
  public CaptureModeAdapter$ViewHolder_ViewBinding(CaptureModeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureModeAdapter.ViewHolder target = this.target;
    // A repeat call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
