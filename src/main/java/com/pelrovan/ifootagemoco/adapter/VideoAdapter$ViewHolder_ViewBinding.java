/*
 * Binds the views of one video list row to the fields of a VideoAdapter.ViewHolder, and clears
 * them again. The constructor looks up each required child of the row view by id and stores it in
 * the holder. unbind drops the holder reference, so it can run only once: a second call throws.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.FrameLineView;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so the row layout must contain all six ids.
    target.ivFps = Utils.findRequiredViewAsType(source, R.id.ivFps, "field 'ivFps'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvInProcess = Utils.findRequiredViewAsType(source, R.id.tvInProcess, "field 'tvInProcess'", TextView.class);
    target.frameLineView = Utils.findRequiredViewAsType(source, R.id.frameLineView, "field 'frameLineView'", FrameLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail at the
    // null check above.
    this.target = null;

    target.ivFps = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvInProcess = null;
    target.frameLineView = null;
  }
}
