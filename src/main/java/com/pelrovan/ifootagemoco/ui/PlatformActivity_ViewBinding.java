/*
 * Connects a PlatformActivity to its layout by finding seven views and storing them in the
 * activity's fields. Clicks on bBack, ivCamera, ivControl and ibBluetooth are routed to the single
 * onClick(View), which tells them apart by id. Each clickable view is also kept in its own field
 * so that unbind can remove its listener. unbind clears the activity's fields and those listeners,
 * and it may be called only once.
 */
package com.pelrovan.ifootagemoco.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;

public class PlatformActivity_ViewBinding implements Unbinder {
  private PlatformActivity target;

  private View view2131230812;

  private View view2131231111;

  private View view2131231113;

  private View view2131231057;

  public PlatformActivity_ViewBinding(PlatformActivity target) {
    // Uses the window's decor view as the lookup root, so it works only after setContentView;
    // PlatformActivity calls bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with the quoted description naming the field and method, so a layout
    // lacking one of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.bBack, "field 'bBack' and method 'onClick'");
    target.bBack = Utils.castView(view, R.id.bBack, "field 'bBack'", ImageButton.class);
    view2131230812 = view;
    // Passes the clicked view through so that onClick can switch on its id. The debouncing base
    // class drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlTop and the views below it are bound without listeners and are not kept separately.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivControl, "field 'ivControl' and method 'onClick'");
    target.ivControl = Utils.castView(view, R.id.ivControl, "field 'ivControl'", ImageView.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibBluetooth, "field 'ibBluetooth' and method 'onClick'");
    target.ibBluetooth = Utils.castView(view, R.id.ibBluetooth, "field 'ibBluetooth'", ImageButton.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PlatformActivity target = this.target;
    // target is nulled before anything is cleared, so a repeated unbind throws here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bBack = null;
    target.rlTop = null;
    target.ivCamera = null;
    target.ivControl = null;
    target.ibBluetooth = null;
    target.tvTop = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
