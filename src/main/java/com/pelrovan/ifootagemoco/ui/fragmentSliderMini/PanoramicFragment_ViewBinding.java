/*
 * Connects a PanoramicFragment to its views. The constructor looks up each id in source, then
 * casts and assigns the view to the matching field. It also routes play taps through a debouncing
 * listener to the fragment's play method. unbind may run only once; it nulls the fields and
 * removes that listener.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.TextView;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.PanoramicView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

/**
 * Binds PanoramicFragment's fields and its click/check handlers to the views of its layout (ButterKnife's
 * generated form; PanoramicFragment has @BindView fields but the tree had no binding for it), and clears
 * them again in unbind.
 */
public class PanoramicFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private PanoramicFragment target;

  /**
   * The only view with a listener, kept so unbind can detach it after target.play is cleared.
   */
  private View playListenedView;

  public PanoramicFragment_ViewBinding(final PanoramicFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another type.
    target.angle = Utils.findRequiredViewAsType(source, R.id.angle, "field 'angle'", TextView.class);
    target.panValue = Utils.findRequiredViewAsType(source, R.id.panValue, "field 'panValue'", TextView.class);
    target.tiltValue = Utils.findRequiredViewAsType(source, R.id.tiltValue, "field 'tiltValue'", TextView.class);
    target.runtime = Utils.findRequiredViewAsType(source, R.id.runtime, "field 'runtime'", TextView.class);
    target.pictures = Utils.findRequiredViewAsType(source, R.id.pictures, "field 'pictures'", TextView.class);
    target.interval = Utils.findRequiredViewAsType(source, R.id.interval, "field 'interval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", TextView.class);
    playListenedView = view;
    // The debounce flag is shared by every DebouncingOnClickListener and resets on the next
    // main-thread message, so further taps in the same frame are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
    // Looked up with the widget's own class, so the layout must hold a PanoramicView at this id.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", PanoramicView.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", HandleView.class);
  }

  @Override
  public void unbind() {
    PanoramicFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.angle = null;
    target.panValue = null;
    target.tiltValue = null;
    target.runtime = null;
    target.pictures = null;
    target.interval = null;
    target.play = null;
    target.progressView = null;
    target.handle = null;

    // Detached through the kept view, since target.play is already null at this point.
    playListenedView.setOnClickListener(null);
    playListenedView = null;
  }
}
