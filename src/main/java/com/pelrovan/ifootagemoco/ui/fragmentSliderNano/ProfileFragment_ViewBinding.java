/*
 * Connects a ProfileFragment to its views and sends taps on the support and guide rows to its
 * single onClick, which receives the tapped view. unbind may run only once; it nulls the three
 * fields and removes both listeners.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

/**
 * ButterKnife binding of ProfileFragment (written from its @BindView and @OnClick members): the version text, the
 * support row and the privacy link; taps on the guide and support rows go to onClick.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View view_layoutGuide;

  private View view_layoutSupport;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // layoutSupport is both a field and a click target. The field is a plain View, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.layoutSupport, "field 'layoutSupport' and method 'onClick'");
    target.layoutSupport = view;
    view_layoutSupport = view;
    // Both rows share one debounce, so a tap on one in the same frame as a tap on the other is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    // layoutGuide has no field in the fragment, so only its listener is set, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.layoutGuide, "method 'onClick'");
    view_layoutGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.layoutSupport = null;
    target.tvPrivacy = null;

    // Detached through the views this binding kept, after the fragment's fields are cleared.
    view_layoutSupport.setOnClickListener(null);
    view_layoutSupport = null;
    view_layoutGuide.setOnClickListener(null);
    view_layoutGuide = null;
  }
}
