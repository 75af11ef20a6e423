/*
 * Links LoginFragment's fields to views in the fragment's layout and sends clicks on the forget,
 * offline-login and login views to the matching methods. All three click targets are kept so
 * unbind can remove their listeners. Offline-login and login have no field on the fragment, only a
 * listener.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View forgetView;

  private View offlineLoginView;

  private View loginView;

  /**
   * There is no one-argument form, so the caller passes the fragment's own view as source, as
   * onCreateView does.
   */
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.rememberMe, "field 'rememberMe'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'forget'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    // The message names only a method because this view is needed only for its click listener.
    view = Utils.findRequiredView(source, R.id.offlineLogin, "method 'offlineLogin'");
    offlineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offlineLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind on the same binding fails here, after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;
    target.rememberMe = null;
    target.forget = null;

    forgetView.setOnClickListener(null);
    forgetView = null;
    offlineLoginView.setOnClickListener(null);
    offlineLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
