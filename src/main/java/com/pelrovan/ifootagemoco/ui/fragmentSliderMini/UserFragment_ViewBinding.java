/*
 * Connects UserFragment's view fields and click handlers to the views of its layout, and detaches
 * them again. The constructor looks up each id in the source view. back, editName and logout get a
 * field and a click listener, camera and userName get a field only, and course gets a listener
 * only. Views that receive listeners are kept so unbind can remove those listeners. unbind nulls
 * the target's fields and may run only once.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserFragment target;

  private View backView;

  private View editNameView;

  private View logoutView;

  private View courseView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field and method for the exception ButterKnife raises if the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editName, "field 'editName' and method 'editName'");
    target.editName = Utils.castView(view, R.id.editName, "field 'editName'", ImageView.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'logout'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // course has no field on the fragment, so only the click handler is attached.
    view = Utils.findRequiredView(source, R.id.course, "method 'toCourse'");
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCourse();
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.camera = null;
    target.userName = null;
    target.editName = null;
    target.logout = null;

    // Removing the listeners drops their references to the fragment, and the view references are
    // cleared after.
    backView.setOnClickListener(null);
    backView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    courseView.setOnClickListener(null);
    courseView = null;
  }
}
