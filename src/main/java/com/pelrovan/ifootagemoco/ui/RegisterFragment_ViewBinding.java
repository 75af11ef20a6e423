/*
 * Binds RegisterFragment's four text fields and two buttons from a given root view, and routes
 * clicks on getCode and finish to the fragment methods of the same names. There is no
 * single-argument constructor, so the caller must supply the fragment's inflated view. The two
 * buttons are kept for unbind, which clears all six fields and both listeners and throws if it is
 * called twice.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View view2131231025;

  private View view2131230999;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.codeInput, "field 'codeInput'", EditText.class);
    // Fetched untyped and then cast, so the field gets the Button type while the raw view is
    // stored for removing the listener.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", Button.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordAgain = Utils.findRequiredViewAsType(source, R.id.passwordAgain, "field 'passwordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'finish'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", Button.class);
    view2131230999 = view;
    // The debouncing listener drops repeat taps on finish that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing means a second call hits the check above.
    this.target = null;

    target.email = null;
    target.codeInput = null;
    target.getCode = null;
    target.password = null;
    target.passwordAgain = null;
    target.finish = null;

    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
  }
}
