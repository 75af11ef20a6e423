/*
 * The one-argument constructor binds against the window's decor view. The two-argument constructor
 * finds the list and the back button in source and fails if either is missing, then routes back
 * clicks to target.onClick through a debouncing listener. unbind clears the list field, removes
 * the button's listener and may run only once.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

/**
 * Binds UpdateContentActivity's list and its back button (onClick), as ButterKnife generates it
 * from the screen's @BindView and @OnClick.
 */
public class UpdateContentActivity_ViewBinding implements Unbinder {
  private UpdateContentActivity target;

  private View viewBack;

  public UpdateContentActivity_ViewBinding(UpdateContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateContentActivity_ViewBinding(final UpdateContentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateContentActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
