/*
 * Binds the holder's tvText field to the R.id.tvText view of an item layout and clears it again on
 * unbind. Butter Knife's required-view lookup throws if that view is missing or is not a TextView.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class FirmwareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FirmwareListAdapter.ViewHolder target;

  public FirmwareListAdapter$ViewHolder_ViewBinding(FirmwareListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmwareListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
