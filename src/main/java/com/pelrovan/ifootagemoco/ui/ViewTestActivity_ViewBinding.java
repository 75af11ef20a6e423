/*
 * Attaches one view found under a source view to a ViewTestActivity field as a c_2, and detaches
 * it with a single-use unbind.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;

import org.opencv.android.c_2;

public class ViewTestActivity_ViewBinding implements Unbinder {
  private ViewTestActivity target;

  public ViewTestActivity_ViewBinding(ViewTestActivity target, View source) {
    this.target = target;

    // Fails here if the id is missing or the view is not a c_2.
    target.mOpenCvCameraView = Utils.findRequiredViewAsType(source, R.id.fd_activity_surface_view, "field 'mOpenCvCameraView'", c_2.class);
  }

  @Override
  public void unbind() {
    ViewTestActivity target = this.target;
    // Repeating unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenCvCameraView = null;
  }
}
