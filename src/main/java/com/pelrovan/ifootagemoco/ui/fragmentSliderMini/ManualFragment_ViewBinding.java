/*
 * Binds ManualFragment's view fields and its click and check handlers to views in the inflated
 * layout, and undoes this on unbind. The constructor looks up each id in source, casts the view to
 * the field's type and stores it on the fragment. For each interactive view it also installs a
 * listener that forwards to the matching fragment method. Each listened view is kept here so
 * unbind can remove its listener after nulling the fragment's fields.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

public class ManualFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ManualFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the next five fields do the same for
   * their views.
   */
  private View sliderGetBackListenedView;

  private View x2GetBackListenedView;

  private View lockTiltListenedView;

  private View lockPanListenedView;

  private View infoLeftListenedView;

  private View infoRightListenedView;

  public ManualFragment_ViewBinding(final ManualFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or of another type,
    // so a layout mismatch shows up at bind time.
    target.sliderHandle = Utils.findRequiredViewAsType(source, R.id.leftHandle, "field 'sliderHandle'", HandleView.class);
    target.x2Handle = Utils.findRequiredViewAsType(source, R.id.rightHandle, "field 'x2Handle'", HandleView.class);
    target.panNumber = Utils.findRequiredViewAsType(source, R.id.panNumber, "field 'panNumber'", TextView.class);
    target.slideNumber = Utils.findRequiredViewAsType(source, R.id.slideNumber, "field 'slideNumber'", TextView.class);
    target.tiltNumber = Utils.findRequiredViewAsType(source, R.id.tiltNumber, "field 'tiltNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sliderGetBack, "field 'sliderGetBack' and method 'sliderGetBack'");
    target.sliderGetBack = Utils.castView(view, R.id.sliderGetBack, "field 'sliderGetBack'", Button.class);
    sliderGetBackListenedView = view;
    // DebouncingOnClickListener drops quick repeat clicks before forwarding to the fragment's
    // sliderGetBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sliderGetBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.x2GetBack, "field 'x2GetBack' and method 'x2GetBack'");
    target.x2GetBack = Utils.castView(view, R.id.x2GetBack, "field 'x2GetBack'", Button.class);
    x2GetBackListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.x2GetBack();
      }
    });
    // The description names lockTile, the fragment method that sets tiltLock from this box.
    view = Utils.findRequiredView(source, R.id.lockTilt, "field 'lockTilt' and method 'lockTile'");
    target.lockTilt = Utils.castView(view, R.id.lockTilt, "field 'lockTilt'", CheckBox.class);
    lockTiltListenedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The new checked state p1 is forwarded as is, and the fragment turns it into 0 or 1; p0 is
      // unused.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.lockTile(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.lockPan, "field 'lockPan' and method 'lockPan'");
    target.lockPan = Utils.castView(view, R.id.lockPan, "field 'lockPan'", CheckBox.class);
    lockPanListenedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.lockPan(p1);
      }
    });
    target.slideValue = Utils.findRequiredViewAsType(source, R.id.slideValue, "field 'slideValue'", TextView.class);
    target.panValue = Utils.findRequiredViewAsType(source, R.id.panValue, "field 'panValue'", TextView.class);
    target.tiltValue = Utils.findRequiredViewAsType(source, R.id.tiltValue, "field 'tiltValue'", TextView.class);
    target.panView = Utils.findRequiredViewAsType(source, R.id.panView, "field 'panView'", ManualView.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.sliderView, "field 'sliderView'", ManualView.class);
    target.tiltView = Utils.findRequiredViewAsType(source, R.id.tiltView, "field 'tiltView'", ManualView.class);
    // Both info buttons forward to fragment methods that open their dialogs.
    view = Utils.findRequiredView(source, R.id.infoLeft, "field 'infoLeft' and method 'infoLeft'");
    target.infoLeft = Utils.castView(view, R.id.infoLeft, "field 'infoLeft'", ImageButton.class);
    infoLeftListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoRight, "field 'infoRight' and method 'infoRight'");
    target.infoRight = Utils.castView(view, R.id.infoRight, "field 'infoRight'", ImageButton.class);
    infoRightListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoRight();
      }
    });
  }

  @Override
  public void unbind() {
    ManualFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no reference to the old view tree.
    target.sliderHandle = null;
    target.x2Handle = null;
    target.panNumber = null;
    target.slideNumber = null;
    target.tiltNumber = null;
    target.sliderGetBack = null;
    target.x2GetBack = null;
    target.lockTilt = null;
    target.lockPan = null;
    target.slideValue = null;
    target.panValue = null;
    target.tiltValue = null;
    target.panView = null;
    target.sliderView = null;
    target.tiltView = null;
    target.infoLeft = null;
    target.infoRight = null;

    // Listeners are removed so the old views can no longer call into the fragment, and each
    // ListenedView field is then cleared.
    sliderGetBackListenedView.setOnClickListener(null);
    sliderGetBackListenedView = null;
    x2GetBackListenedView.setOnClickListener(null);
    x2GetBackListenedView = null;
    ((CompoundButton) lockTiltListenedView).setOnCheckedChangeListener(null);
    lockTiltListenedView = null;
    ((CompoundButton) lockPanListenedView).setOnCheckedChangeListener(null);
    lockPanListenedView = null;
    infoLeftListenedView.setOnClickListener(null);
    infoLeftListenedView = null;
    infoRightListenedView.setOnClickListener(null);
    infoRightListenedView = null;
  }
}
