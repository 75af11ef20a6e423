/*
 * Attaches five views found under a source view to fields of an ObjectTrackingActivity, then
 * detaches them on request. The constructor fills every field at once, so the activity can use
 * them right after binding. unbind works only once per instance: it drops the stored activity and
 * nulls the same five fields.
 */
package com.pelrovan.ifootagemoco.objecttracking;

import butterknife.internal.Utils;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;

public class ObjectTrackingActivity_ViewBinding implements Unbinder {
  private ObjectTrackingActivity target;

  public ObjectTrackingActivity_ViewBinding(ObjectTrackingActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type; the quoted text names
    // the field so a failure points to it.
    target.mSVContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSVContent'", SurfaceView.class);
    target.mResizeRectView = Utils.findRequiredViewAsType(source, R.id.resize_rect, "field 'mResizeRectView'", ResizeRectangleView.class);
    target.mResetView = Utils.findRequiredViewAsType(source, R.id.reset_track, "field 'mResetView'", Button.class);
    target.mChooseTrackerView = Utils.findRequiredViewAsType(source, R.id.choose_tracker, "field 'mChooseTrackerView'", Button.class);
    target.bBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'bBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing so the field resets below still reach the activity.
    ObjectTrackingActivity target = this.target;
    // A second unbind finds target null and throws, making a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSVContent = null;
    target.mResizeRectView = null;
    target.mResetView = null;
    target.mChooseTrackerView = null;
    target.bBack = null;
  }
}
