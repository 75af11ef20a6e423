/*
 * Links a DevicesSettingsWindow's layout to that window's view fields and click handlers, and
 * later undoes the link. The constructor looks up each view by id in the source view and stores it
 * in the window's field. For each clickable view it also keeps the View here and installs a
 * debouncing listener. That listener forwards the click to the window's onClick, onAdjustClick or
 * both. unbind can succeed only once after construction: it nulls the window's fields, removes
 * every listener this class installed and drops the views it held.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.PanProgress;
import com.pelrovan.ifootagemoco.widget.nano.TargetProgress;

public class DevicesSettingsWindow_ViewBinding implements Unbinder {
  /**
   * The bound window, set by the constructor and cleared by unbind. unbind uses the null value to
   * detect a second call.
   */
  private DevicesSettingsWindow target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor. It is kept only
   * so unbind can remove the listener installed on it.
   */
  private View ibSubtractView;

  private View ibAddView;

  private View bCancelView;

  private View bOkView;

  private View sliderExchangeView;

  private View panExchangeView;

  private View originView;

  private View setAView;

  private View setBView;

  private View directionView;

  private View previewView;

  private View loopView;

  /**
   * Every lookup is required. A missing id, or a view of another type, throws from Utils with the
   * quoted description naming the field and method, so the layout must contain all of these ids.
   */
  public DevicesSettingsWindow_ViewBinding(final DevicesSettingsWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns an untyped View and castView then checks that it is an ImageButton.
    // The untyped reference is the one kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.ibSubtract, "field 'ibSubtract' and method 'onClick'");
    target.ibSubtract = Utils.castView(view, R.id.ibSubtract, "field 'ibSubtract'", ImageButton.class);
    ibSubtractView = view;
    // Butter Knife's debouncing listener ignores further clicks until a reset posted to the view
    // has run, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are fetched already cast to their type and are not kept in this
    // class, because unbind only has to null the window's field for them.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibAdd, "field 'ibAdd' and method 'onClick'");
    target.ibAdd = Utils.castView(view, R.id.ibAdd, "field 'ibAdd'", ImageButton.class);
    ibAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llValue = Utils.findRequiredViewAsType(source, R.id.llValue, "field 'llValue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bCancel, "field 'bCancel' and method 'onClick'");
    target.bCancel = Utils.castView(view, R.id.bCancel, "field 'bCancel'", Button.class);
    bCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bOk and bCancel, like the two image buttons above, report only to onClick and never to
    // onAdjustClick.
    view = Utils.findRequiredView(source, R.id.bOk, "field 'bOk' and method 'onClick'");
    target.bOk = Utils.castView(view, R.id.bOk, "field 'bOk'", Button.class);
    bOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlValue = Utils.findRequiredViewAsType(source, R.id.rlValue, "field 'rlValue'", RelativeLayout.class);
    target.sliderSpp = Utils.findRequiredViewAsType(source, R.id.sliderSpp, "field 'sliderSpp'", TargetProgress.class);
    // This view is bound to two methods, so every click calls onClick first and then onAdjustClick
    // with the same view. That order is fixed here.
    view = Utils.findRequiredView(source, R.id.sliderExchange, "field 'sliderExchange', method 'onClick', and method 'onAdjustClick'");
    target.sliderExchange = Utils.castView(view, R.id.sliderExchange, "field 'sliderExchange'", TextView.class);
    sliderExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onAdjustClick(p0);
      }
    });
    target.panSpp = Utils.findRequiredViewAsType(source, R.id.panSpp, "field 'panSpp'", PanProgress.class);
    // Same two-method binding as sliderExchange: onClick runs before onAdjustClick for every click
    // on panExchange.
    view = Utils.findRequiredView(source, R.id.panExchange, "field 'panExchange', method 'onClick', and method 'onAdjustClick'");
    target.panExchange = Utils.castView(view, R.id.panExchange, "field 'panExchange'", TextView.class);
    panExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onAdjustClick(p0);
      }
    });
    target.llUniaxial = Utils.findRequiredViewAsType(source, R.id.llUniaxial, "field 'llUniaxial'", LinearLayout.class);
    // From here on, origin, setA, setB, direction, preview and loop reach only onAdjustClick,
    // never onClick.
    view = Utils.findRequiredView(source, R.id.origin, "field 'origin' and method 'onAdjustClick'");
    target.origin = Utils.castView(view, R.id.origin, "field 'origin'", TextView.class);
    originView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setA, "field 'setA' and method 'onAdjustClick'");
    target.setA = Utils.castView(view, R.id.setA, "field 'setA'", TextView.class);
    setAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setB, "field 'setB' and method 'onAdjustClick'");
    target.setB = Utils.castView(view, R.id.setB, "field 'setB'", TextView.class);
    setBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.direction, "field 'direction' and method 'onAdjustClick'");
    target.direction = Utils.castView(view, R.id.direction, "field 'direction'", TextView.class);
    directionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onAdjustClick'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loop, "field 'loop' and method 'onAdjustClick'");
    target.loop = Utils.castView(view, R.id.loop, "field 'loop'", TextView.class);
    loopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustClick(p0);
      }
    });
    // The last two lookups bind layout containers only. No listener is set on them, so no View is
    // kept here for them.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.llControl, "field 'llControl'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", RadioGroup.class);
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a second unbind
   * throws IllegalStateException instead of touching the window again.
   */
  @Override
  public void unbind() {
    DevicesSettingsWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, including those without listeners, so the
    // window no longer refers to this layout.
    target.ibSubtract = null;
    target.tvValue = null;
    target.ibAdd = null;
    target.llValue = null;
    target.bCancel = null;
    target.bOk = null;
    target.rlValue = null;
    target.sliderSpp = null;
    target.sliderExchange = null;
    target.panSpp = null;
    target.panExchange = null;
    target.llUniaxial = null;
    target.origin = null;
    target.setA = null;
    target.setB = null;
    target.direction = null;
    target.preview = null;
    target.loop = null;
    target.llControl = null;
    target.llLeft = null;

    // Removing each listener drops that anonymous listener's reference to the window. Nulling the
    // stored views then leaves this object holding no part of the layout.
    ibSubtractView.setOnClickListener(null);
    ibSubtractView = null;
    ibAddView.setOnClickListener(null);
    ibAddView = null;
    bCancelView.setOnClickListener(null);
    bCancelView = null;
    bOkView.setOnClickListener(null);
    bOkView = null;
    sliderExchangeView.setOnClickListener(null);
    sliderExchangeView = null;
    panExchangeView.setOnClickListener(null);
    panExchangeView = null;
    originView.setOnClickListener(null);
    originView = null;
    setAView.setOnClickListener(null);
    setAView = null;
    setBView.setOnClickListener(null);
    setBView = null;
    directionView.setOnClickListener(null);
    directionView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    loopView.setOnClickListener(null);
    loopView = null;
  }
}
