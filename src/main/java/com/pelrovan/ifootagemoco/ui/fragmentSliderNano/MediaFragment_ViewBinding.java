/*
 * Binds MediaFragment's two radio buttons and its ViewPager, and routes clicks on either button to
 * MediaFragment.onClick through a DebouncingOnClickListener, which drops clicks that come too soon
 * after one already handled. The two button views are kept so unbind can remove their listeners
 * after the target's fields are cleared.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class MediaFragment_ViewBinding implements Unbinder {
  private MediaFragment target;

  /**
   * Kept apart from the target's fields, which unbind nulls first, so the click listeners can
   * still be removed afterwards.
   */
  private View rbPhotoView;
  private View rbVideoView;

  public MediaFragment_ViewBinding(final MediaFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it serves both as the click source and, after the cast,
    // as the field.
    view = Utils.findRequiredView(source, R.id.rbPhoto, "field 'rbPhoto' and method 'onClick'");
    target.rbPhoto = Utils.castView(view, R.id.rbPhoto, "field 'rbPhoto'", RadioButton.class);
    rbPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbVideo, "field 'rbVideo' and method 'onClick'");
    target.rbVideo = Utils.castView(view, R.id.rbVideo, "field 'rbVideo'", RadioButton.class);
    rbVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPhoto = null;
    target.rbVideo = null;
    target.vp = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    rbPhotoView.setOnClickListener(null);
    rbPhotoView = null;
    rbVideoView.setOnClickListener(null);
    rbVideoView = null;
  }
}
