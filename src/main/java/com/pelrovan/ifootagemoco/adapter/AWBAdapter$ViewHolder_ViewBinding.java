/*
 * Connects the two view fields of AWBAdapter.ViewHolder to the views with ids iv and tv inside a
 * row, and clears them again on unbind.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class AWBAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AWBAdapter.ViewHolder target;

  public AWBAdapter$ViewHolder_ViewBinding(AWBAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks the id. The quoted field name goes into that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AWBAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
