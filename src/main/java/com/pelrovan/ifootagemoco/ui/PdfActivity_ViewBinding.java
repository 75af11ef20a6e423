/*
 * Wires a PdfActivity to its layout by looking up the web view, the center layout and the title
 * text and storing them in the activity's fields. It also attaches click listeners that forward
 * taps on center to onClick and taps on back to onClick1. The two clicked views are kept so that
 * unbind can later remove their listeners, and unbind may run only once.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  private View view2131230862;

  private View view2131230832;

  public PdfActivity_ViewBinding(PdfActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // center is both a field and a click target. It is fetched untyped, cast separately, and the
    // raw view is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.center, "field 'center' and method 'onClick'");
    target.center = Utils.castView(view, R.id.center, "field 'center'", LinearLayout.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick1'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
  }

  @Override
  public void unbind() {
    PdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.webView = null;
    target.center = null;
    target.title = null;

    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
