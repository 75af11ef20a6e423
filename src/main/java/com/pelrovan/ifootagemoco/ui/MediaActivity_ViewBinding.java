/*
 * Connects MediaActivity's layout to its fields and click methods. The constructor looks up
 * rbPhoto, rbVideo, vp and ibBack in the given root view, stores the first three on the activity,
 * and routes clicks through DebouncingOnClickListener to onClick(View) or onClick(). unbind undoes
 * all of this and may run only once.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  private View rbPhotoView;

  private View rbVideoView;

  private View ibBackView;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.rbPhoto, "field 'rbPhoto' and method 'onClick'");
    target.rbPhoto = Utils.castView(view, R.id.rbPhoto, "field 'rbPhoto'", RadioButton.class);
    // Kept so unbind can remove the listener later.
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
    // The pager gets no click handler, so only its field is assigned.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaActivity target = this.target;
    // A second call finds target already null and throws, making the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPhoto = null;
    target.rbVideo = null;
    target.vp = null;

    // Listeners are removed so the views no longer hold objects that reference the activity.
    rbPhotoView.setOnClickListener(null);
    rbPhotoView = null;
    rbVideoView.setOnClickListener(null);
    rbVideoView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
