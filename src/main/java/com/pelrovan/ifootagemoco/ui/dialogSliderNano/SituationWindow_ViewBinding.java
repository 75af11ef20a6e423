/*
 * Attaches a SituationWindow to its inflated layout. The constructor looks up each widget by
 * resource id under the given root view, stores it in the matching field of the target, and gives
 * twelve image buttons a click listener that forwards to the target's single onClick(View). The
 * binder keeps its own references to those twelve clicked views so that unbind can detach their
 * listeners later. unbind clears the target's widget fields and the stored views, and it may
 * succeed only once.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.nano.TargetProgress;

public class SituationWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value here means the bindings
   * are already gone.
   */
  private SituationWindow target;

  /**
   * These twelve fields hold the raw views that received listeners, so unbind can still reach them
   * after it has nulled the target's typed fields.
   */
  private View ibSliderExchangeSceneSingleView;
  private View ibPanExchangeSceneSingleView;
  private View ibSlider1ExchangeView;
  private View ibPan1ExchangeView;
  private View ibslider2ExchangeView;
  private View ibPan2ExchangeView;
  private View bOriginView;
  private View bSaveView;
  private View bDirectionView;
  private View bLoopView;
  private View bPreviewView;
  private View settingView;

  /**
   * Every lookup is required: if an id is absent under source, or the view is not the expected
   * class, Utils throws IllegalStateException quoting the description string. A layout missing any
   * of these ids therefore fails here rather than later.
   */
  public SituationWindow_ViewBinding(final SituationWindow target, View source) {
    this.target = target;

    View view;
    // Display-only widgets like this one are looked up and cast in one call because no listener is
    // attached to them.
    target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tvSituation, "field 'tvSituation'", TextView.class);
    // The cast checks against the project's TargetProgress widget, so the layout element must be
    // that class or a subclass.
    target.sliderSppSceneSingle = Utils.findRequiredViewAsType(source, R.id.sliderSppSceneSingle, "field 'sliderSppSceneSingle'", TargetProgress.class);
    // Clickable views take two steps, lookup then cast, because the untyped view is needed both
    // for the typed field and for setOnClickListener; the description names the field and the
    // method so an error points at both.
    view = Utils.findRequiredView(source, R.id.ibSliderExchangeSceneSingle, "field 'ibSliderExchangeSceneSingle' and method 'onClick'");
    target.ibSliderExchangeSceneSingle = Utils.castView(view, R.id.ibSliderExchangeSceneSingle, "field 'ibSliderExchangeSceneSingle'", ImageButton.class);
    ibSliderExchangeSceneSingleView = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. After a
    // click it turns the flag off until a runnable posted to the view turns it back on, so two
    // fast taps, even on two different buttons here, lead to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so this one handler on the target receives
        // clicks from every bound button.
        target.onClick(v);
      }
    });
    target.tvSliderSingleProgress = Utils.findRequiredViewAsType(source, R.id.tvSliderSingleProgress, "field 'tvSliderSingleProgress'", TextView.class);
    target.panSppSceneSingle = Utils.findRequiredViewAsType(source, R.id.panSppSceneSingle, "field 'panSppSceneSingle'", TargetProgress.class);
    view = Utils.findRequiredView(source, R.id.ibPanExchangeSceneSingle, "field 'ibPanExchangeSceneSingle' and method 'onClick'");
    target.ibPanExchangeSceneSingle = Utils.castView(view, R.id.ibPanExchangeSceneSingle, "field 'ibPanExchangeSceneSingle'", ImageButton.class);
    ibPanExchangeSceneSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPanSingleProgress = Utils.findRequiredViewAsType(source, R.id.tvPanSingleProgress, "field 'tvPanSingleProgress'", TextView.class);
    // Containers are bound as LinearLayout with no listener; a different root element type in the
    // layout makes the cast throw.
    target.llSceneSingle = Utils.findRequiredViewAsType(source, R.id.llSceneSingle, "field 'llSceneSingle'", LinearLayout.class);
    target.slider1Spp = Utils.findRequiredViewAsType(source, R.id.slider1Spp, "field 'slider1Spp'", TargetProgress.class);
    view = Utils.findRequiredView(source, R.id.ibSlider1Exchange, "field 'ibSlider1Exchange' and method 'onClick'");
    target.ibSlider1Exchange = Utils.castView(view, R.id.ibSlider1Exchange, "field 'ibSlider1Exchange'", ImageButton.class);
    ibSlider1ExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSlider1Progress = Utils.findRequiredViewAsType(source, R.id.tvSlider1Progress, "field 'tvSlider1Progress'", TextView.class);
    target.pan1Spp = Utils.findRequiredViewAsType(source, R.id.pan1Spp, "field 'pan1Spp'", TargetProgress.class);
    view = Utils.findRequiredView(source, R.id.ibPan1Exchange, "field 'ibPan1Exchange' and method 'onClick'");
    target.ibPan1Exchange = Utils.castView(view, R.id.ibPan1Exchange, "field 'ibPan1Exchange'", ImageButton.class);
    ibPan1ExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPan1Progress = Utils.findRequiredViewAsType(source, R.id.tvPan1Progress, "field 'tvPan1Progress'", TextView.class);
    target.slider2Spp = Utils.findRequiredViewAsType(source, R.id.slider2Spp, "field 'slider2Spp'", TargetProgress.class);
    view = Utils.findRequiredView(source, R.id.ibslider2Exchange, "field 'ibslider2Exchange' and method 'onClick'");
    target.ibslider2Exchange = Utils.castView(view, R.id.ibslider2Exchange, "field 'ibslider2Exchange'", ImageButton.class);
    ibslider2ExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSlider2Progress = Utils.findRequiredViewAsType(source, R.id.tvSlider2Progress, "field 'tvSlider2Progress'", TextView.class);
    target.pan2Spp = Utils.findRequiredViewAsType(source, R.id.pan2Spp, "field 'pan2Spp'", TargetProgress.class);
    view = Utils.findRequiredView(source, R.id.ibPan2Exchange, "field 'ibPan2Exchange' and method 'onClick'");
    target.ibPan2Exchange = Utils.castView(view, R.id.ibPan2Exchange, "field 'ibPan2Exchange'", ImageButton.class);
    ibPan2ExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPan2Progress = Utils.findRequiredViewAsType(source, R.id.tvPan2Progress, "field 'tvPan2Progress'", TextView.class);
    target.llScene = Utils.findRequiredViewAsType(source, R.id.llScene, "field 'llScene'", LinearLayout.class);
    // From here on, the buttons are still cast to ImageButton and route to the same onClick as the
    // exchange buttons above.
    view = Utils.findRequiredView(source, R.id.bOrigin, "field 'bOrigin' and method 'onClick'");
    target.bOrigin = Utils.castView(view, R.id.bOrigin, "field 'bOrigin'", ImageButton.class);
    bOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bSave, "field 'bSave' and method 'onClick'");
    target.bSave = Utils.castView(view, R.id.bSave, "field 'bSave'", ImageButton.class);
    bSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bDirection, "field 'bDirection' and method 'onClick'");
    target.bDirection = Utils.castView(view, R.id.bDirection, "field 'bDirection'", ImageButton.class);
    bDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bLoop, "field 'bLoop' and method 'onClick'");
    target.bLoop = Utils.castView(view, R.id.bLoop, "field 'bLoop'", ImageButton.class);
    bLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bPreview, "field 'bPreview' and method 'onClick'");
    target.bPreview = Utils.castView(view, R.id.bPreview, "field 'bPreview'", ImageButton.class);
    bPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the twelve listener-bearing views; every one of them has a matching
    // cleanup pair at the end of unbind.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageButton.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so that it can be cleared and the field clearing below
    // still has something to work on.
    SituationWindow target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    // For example, unbind(); unbind(); throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binder's reference before anything else means the binder no longer keeps the
    // window reachable, even if a later step throws.
    this.target = null;

    // After this block every bound widget field on the target is null, so any target code that
    // runs after unbind and reads them gets a NullPointerException.
    target.tvSituation = null;
    target.sliderSppSceneSingle = null;
    target.ibSliderExchangeSceneSingle = null;
    target.tvSliderSingleProgress = null;
    target.panSppSceneSingle = null;
    target.ibPanExchangeSceneSingle = null;
    target.tvPanSingleProgress = null;
    target.llSceneSingle = null;
    target.slider1Spp = null;
    target.ibSlider1Exchange = null;
    target.tvSlider1Progress = null;
    target.pan1Spp = null;
    target.ibPan1Exchange = null;
    target.tvPan1Progress = null;
    target.slider2Spp = null;
    target.ibslider2Exchange = null;
    target.tvSlider2Progress = null;
    target.pan2Spp = null;
    target.ibPan2Exchange = null;
    target.tvPan2Progress = null;
    target.llScene = null;
    target.bOrigin = null;
    target.bSave = null;
    target.bDirection = null;
    target.bLoop = null;
    target.bPreview = null;
    target.setting = null;

    // Each anonymous listener captured the final target parameter, so removing it stops the view
    // from keeping the window alive and makes later taps do nothing. Each stored view is nulled
    // right after so the binder drops the view hierarchy too.
    ibSliderExchangeSceneSingleView.setOnClickListener(null);
    ibSliderExchangeSceneSingleView = null;
    ibPanExchangeSceneSingleView.setOnClickListener(null);
    ibPanExchangeSceneSingleView = null;
    ibSlider1ExchangeView.setOnClickListener(null);
    ibSlider1ExchangeView = null;
    ibPan1ExchangeView.setOnClickListener(null);
    ibPan1ExchangeView = null;
    ibslider2ExchangeView.setOnClickListener(null);
    ibslider2ExchangeView = null;
    ibPan2ExchangeView.setOnClickListener(null);
    ibPan2ExchangeView = null;
    bOriginView.setOnClickListener(null);
    bOriginView = null;
    bSaveView.setOnClickListener(null);
    bSaveView = null;
    bDirectionView.setOnClickListener(null);
    bDirectionView = null;
    bLoopView.setOnClickListener(null);
    bLoopView = null;
    bPreviewView.setOnClickListener(null);
    bPreviewView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
