/*
 * Binds a PrivacyPolicyActivity's web view, center layout, title, back image and top bar to its
 * fields, and sends taps on back to onClick1. Only the back view gets a listener, so it is the
 * only view kept for unbind. unbind clears the five fields and that listener, and it throws if
 * called a second time.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View view2131230832;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Unlike the PDF screen's binding, center gets no click listener here.
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back is both a field and a click target. It is looked up untyped, cast to ImageView for the
    // field, and kept raw for removing the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick1'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.webView = null;
    target.center = null;
    target.title = null;
    target.back = null;
    target.topbar = null;

    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
