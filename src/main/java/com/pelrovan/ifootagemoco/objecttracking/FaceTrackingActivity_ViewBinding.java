/*
 * Fills the activity's three view fields from the inflated layout by id, and unbind sets them back
 * to null. A second unbind throws IllegalStateException because the target is already cleared.
 */
package com.pelrovan.ifootagemoco.objecttracking;

import android.view.View;

import androidx.camera.view.PreviewView;

import bind.BindingUtils;

import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;

public class FaceTrackingActivity_ViewBinding implements Unbinder {
  private FaceTrackingActivity target;

  public FaceTrackingActivity_ViewBinding(FaceTrackingActivity target, View source) {
    this.target = target;

    target.viewFinder = BindingUtils.findRequiredViewAsType(source, R.id.view_finder, "field 'viewFinder'", PreviewView.class);
    target.detectorView = BindingUtils.findRequiredViewAsType(source, R.id.detector_view, "field 'detectorView'", ObjectDetectorView.class);
    target.previewLayout = BindingUtils.findRequiredView(source, R.id.preview_layout, "field 'previewLayout'");
  }

  @Override
  public void unbind() {
    FaceTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.viewFinder = null;
    target.detectorView = null;
    target.previewLayout = null;
  }
}
