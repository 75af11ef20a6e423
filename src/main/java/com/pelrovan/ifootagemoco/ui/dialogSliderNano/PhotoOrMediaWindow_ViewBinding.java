/*
 * Wires both option views, tvMedia and tvPhone, to the window's onClick through ButterKnife's
 * debouncing listener. It also keeps references to the two views so that unbind can detach the
 * listeners again.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PhotoOrMediaWindow_ViewBinding implements Unbinder {
  private PhotoOrMediaWindow target;

  private View tvMediaView;

  private View tvPhoneView;

  public PhotoOrMediaWindow_ViewBinding(final PhotoOrMediaWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both options must exist in
    // window_photo_or_media.
    view = Utils.findRequiredView(source, R.id.tvMedia, "method 'onClick'");
    tvMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "method 'onClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from calling onClick on the fragment after its view
    // is destroyed.
    tvMediaView.setOnClickListener(null);
    tvMediaView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
