/*
 * Binds the progress bar and percentage text of an ExportProcessWindow and later releases them.
 * The constructor throws if either id is missing or of another type. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class ExportProcessWindow_ViewBinding implements Unbinder {
  private ExportProcessWindow target;

  public ExportProcessWindow_ViewBinding(ExportProcessWindow target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportProcessWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvProgress = null;
  }
}
