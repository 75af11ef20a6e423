/*
 * Connects LoginActivity's annotated fields to views in its window and sends clicks on the two tab
 * containers to login() and register(). The constructor fills every field and keeps the two
 * clickable views so unbind can detach their listeners. unbind then clears the fields and the
 * listeners, and it can succeed only once.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginRlView;

  private View registerRlView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Given only the activity, views are searched from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // text names the field in that error.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.loginImage = Utils.findRequiredViewAsType(source, R.id.loginImage, "field 'loginImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.loginRl, "field 'loginRl' and method 'login'");
    target.loginRl = Utils.castView(view, R.id.loginRl, "field 'loginRl'", RelativeLayout.class);
    loginRlView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap runs login() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.registerImage = Utils.findRequiredViewAsType(source, R.id.registerImage, "field 'registerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.registerRl, "field 'registerRl' and method 'register'");
    target.registerRl = Utils.castView(view, R.id.registerRl, "field 'registerRl'", RelativeLayout.class);
    registerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.login = null;
    target.loginImage = null;
    target.loginRl = null;
    target.register = null;
    target.registerImage = null;
    target.registerRl = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    loginRlView.setOnClickListener(null);
    loginRlView = null;
    registerRlView.setOnClickListener(null);
    registerRlView = null;
  }
}
