/*
 * Binds a ControlFragment's view fields to the views of an inflated layout, sends their clicks to
 * the fragment's two handlers, and later undoes both. The constructor looks up each view by
 * resource id inside the source view, checks its runtime class, and stores it on the target. Each
 * clickable view also gets a debouncing listener that forwards to onClickParams or onClickControl,
 * and this object keeps its own reference to that view. unbind clears the target's fields, then
 * detaches the listeners through those kept references. It may run only once after construction,
 * and a second call throws.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.NanoProgress;
import com.pelrovan.ifootagemoco.widget.PanProgress;
import com.pelrovan.ifootagemoco.widget.nano.TargetProgress;

/**
 * Keeps the bound fragment and, for every view given a listener, a second reference to that same
 * view. unbind uses those references to remove the listeners after it has already nulled the
 * fragment's own fields.
 */
public class ControlFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A null value means the bindings are
   * cleared, and it makes any later unbind call throw.
   */
  private ControlFragment target;

  /**
   * The same instance as target.close, held here because unbind nulls target.close before it
   * removes listeners. Every *ClickView field below follows this pattern for its own view.
   */
  private View closeClickView;

  private View bluetoothClickView;

  private View llModeClickView;

  private View lcdClickView;

  private View intervalClickView;

  private View outputTimeClickView;

  private View fpsClickView;

  private View speedClickView;

  private View timeClickView;

  private View delayClickView;

  private View ibShotClickView;

  private View sliderExchangeClickView;

  private View panExchangeClickView;

  private View originClickView;

  private View setAClickView;

  private View setBClickView;

  private View directionClickView;

  private View previewClickView;

  private View loopClickView;

  private View bLoopClickView;

  private View pauseClickView;

  private View lastClickView;

  private View nextClickView;

  private View bInfoClickView;

  private View bHelpClickView;

  private View followClickView;

  private View exitRunningExitClickView;

  private View exitRunningCancelClickView;

  /**
   * source must contain every id named below. findRequiredView throws IllegalStateException when
   * an id is absent, and castView or findRequiredViewAsType throws when the view has another
   * class. The quoted description becomes part of that exception message. Views are bound in the
   * order written, so the first missing id stops the constructor at that point.
   */
  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found untyped first so that one
    // instance can be cast for the fragment's field, kept for unbind, and given the listener.
    View view;
    // Views without a click handler use findRequiredViewAsType, which finds and type-checks in one
    // call.
    target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tvDeviceBattery, "field 'tvDeviceBattery'", TextView.class);
    target.ivDeviceBattery = Utils.findRequiredViewAsType(source, R.id.ivDeviceBattery, "field 'ivDeviceBattery'", ImageView.class);
    target.tvPhoneBattery = Utils.findRequiredViewAsType(source, R.id.tvPhoneBattery, "field 'tvPhoneBattery'", TextView.class);
    target.ivPhoneBattery = Utils.findRequiredViewAsType(source, R.id.ivPhoneBattery, "field 'ivPhoneBattery'", ImageView.class);
    target.llBattery = Utils.findRequiredViewAsType(source, R.id.llBattery, "field 'llBattery'", LinearLayout.class);
    // The description names both the field and the handler that depend on this id, so a
    // missing-view error reports both.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClickParams'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageButton.class);
    closeClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread. A fast double tap therefore reaches onClickParams only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field. The listener can still
        // reach the fragment after unbind nulls this.target, which is why unbind must also remove
        // the listener itself.
        target.onClickParams(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth, "field 'bluetooth' and method 'onClickParams'");
    target.bluetooth = Utils.castView(view, R.id.bluetooth, "field 'bluetooth'", ImageButton.class);
    bluetoothClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    // tvMode gets no listener. Only its surrounding llMode row takes clicks, so a tap on the text
    // reaches the handler with the row view as its argument.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMode, "field 'llMode' and method 'onClickParams'");
    target.llMode = Utils.castView(view, R.id.llMode, "field 'llMode'", LinearLayout.class);
    llModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lcd, "field 'lcd' and method 'onClickParams'");
    target.lcd = Utils.castView(view, R.id.lcd, "field 'lcd'", ImageButton.class);
    lcdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    // The interval, outputTime, fps, speed, time and delay rows all follow the same three steps:
    // bind a label text view, bind a value text view, then bind the enclosing LinearLayout as the
    // click target for onClickParams.
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tvInterval, "field 'tvInterval'", TextView.class);
    target.tvIntervalValue = Utils.findRequiredViewAsType(source, R.id.tvIntervalValue, "field 'tvIntervalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.interval, "field 'interval' and method 'onClickParams'");
    target.interval = Utils.castView(view, R.id.interval, "field 'interval'", LinearLayout.class);
    intervalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    target.tvOutputTime = Utils.findRequiredViewAsType(source, R.id.tvOutputTime, "field 'tvOutputTime'", TextView.class);
    target.tvOutputTimeValue = Utils.findRequiredViewAsType(source, R.id.tvOutputTimeValue, "field 'tvOutputTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.outputTime, "field 'outputTime' and method 'onClickParams'");
    target.outputTime = Utils.castView(view, R.id.outputTime, "field 'outputTime'", LinearLayout.class);
    outputTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.tvFpsValue = Utils.findRequiredViewAsType(source, R.id.tvFpsValue, "field 'tvFpsValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fps, "field 'fps' and method 'onClickParams'");
    target.fps = Utils.castView(view, R.id.fps, "field 'fps'", LinearLayout.class);
    fpsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvSpeedValue, "field 'tvSpeedValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed, "field 'speed' and method 'onClickParams'");
    target.speed = Utils.castView(view, R.id.speed, "field 'speed'", LinearLayout.class);
    speedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClickParams'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", LinearLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tvDelay, "field 'tvDelay'", TextView.class);
    target.tvDelayValue = Utils.findRequiredViewAsType(source, R.id.tvDelayValue, "field 'tvDelayValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delay, "field 'delay' and method 'onClickParams'");
    target.delay = Utils.castView(view, R.id.delay, "field 'delay'", LinearLayout.class);
    delayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    // From here on, most listeners call onClickControl instead. The handler receives the clicked
    // view as p0, and that view is the only thing that tells one source apart from another. These
    // views are bound as TextView, whatever their id prefix suggests.
    view = Utils.findRequiredView(source, R.id.ibShot, "field 'ibShot' and method 'onClickControl'");
    target.ibShot = Utils.castView(view, R.id.ibShot, "field 'ibShot'", TextView.class);
    ibShotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    target.llParams = Utils.findRequiredViewAsType(source, R.id.llParams, "field 'llParams'", LinearLayout.class);
    // llLeft must be a RadioGroup, or a subclass, in the layout. Its prefix does not matter; only
    // the class passed here is checked.
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", RadioGroup.class);
    // TargetProgress, PanProgress and the later HandleView and NanoProgress are app widgets. The
    // runtime check requires the layout element to be that class or a subclass.
    target.sliderSpp = Utils.findRequiredViewAsType(source, R.id.sliderSpp, "field 'sliderSpp'", TargetProgress.class);
    view = Utils.findRequiredView(source, R.id.sliderExchange, "field 'sliderExchange' and method 'onClickControl'");
    target.sliderExchange = Utils.castView(view, R.id.sliderExchange, "field 'sliderExchange'", TextView.class);
    sliderExchangeClickView = view;
    // Same listener shape as above, but it routes to onClickControl. Which handler a view uses is
    // fixed here, not in the layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    target.panSpp = Utils.findRequiredViewAsType(source, R.id.panSpp, "field 'panSpp'", PanProgress.class);
    view = Utils.findRequiredView(source, R.id.panExchange, "field 'panExchange' and method 'onClickControl'");
    target.panExchange = Utils.castView(view, R.id.panExchange, "field 'panExchange'", TextView.class);
    panExchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    // sbManualMode is bound without a listener, so any reaction to toggling it has to be
    // registered elsewhere on the fragment's side.
    target.sbManualMode = Utils.findRequiredViewAsType(source, R.id.sbManualMode, "field 'sbManualMode'", SwitchButton.class);
    // rlContent is checked as a ConstraintLayout. Changing the layout element's class means
    // changing this class literal and the fragment's field type together.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", ConstraintLayout.class);
    target.tvFrameDesc = Utils.findRequiredViewAsType(source, R.id.tvFrameDesc, "field 'tvFrameDesc'", TextView.class);
    target.tvFilmingTimeDesc = Utils.findRequiredViewAsType(source, R.id.tvFilmingTimeDesc, "field 'tvFilmingTimeDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.origin, "field 'origin' and method 'onClickControl'");
    target.origin = Utils.castView(view, R.id.origin, "field 'origin'", TextView.class);
    originClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setA, "field 'setA' and method 'onClickControl'");
    // setA and setB are bound as ImageButton, while the other onClickControl views are TextView. A
    // layout change to either one needs a matching change here.
    target.setA = Utils.castView(view, R.id.setA, "field 'setA'", ImageButton.class);
    setAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setB, "field 'setB' and method 'onClickControl'");
    target.setB = Utils.castView(view, R.id.setB, "field 'setB'", ImageButton.class);
    setBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.direction, "field 'direction' and method 'onClickControl'");
    target.direction = Utils.castView(view, R.id.direction, "field 'direction'", TextView.class);
    directionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onClickControl'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", TextView.class);
    previewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loop, "field 'loop' and method 'onClickControl'");
    target.loop = Utils.castView(view, R.id.loop, "field 'loop'", TextView.class);
    loopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    // llSetPoint, like llVLRun and llStopmotionRun below, is bound only as a field and receives no
    // listener in this class.
    target.llSetPoint = Utils.findRequiredViewAsType(source, R.id.llSetPoint, "field 'llSetPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bLoop, "field 'bLoop' and method 'onClickControl'");
    target.bLoop = Utils.castView(view, R.id.bLoop, "field 'bLoop'", TextView.class);
    bLoopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'onClickControl'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", TextView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    target.llVLRun = Utils.findRequiredViewAsType(source, R.id.llVLRun, "field 'llVLRun'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onClickControl'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
    lastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClickControl'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    // The group of plain fields from llStopmotionRun to nanoProgress gets no listeners. unbind
    // therefore only nulls these fields and has no kept references to clear for them.
    target.llStopmotionRun = Utils.findRequiredViewAsType(source, R.id.llStopmotionRun, "field 'llStopmotionRun'", LinearLayout.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rlCountDown, "field 'rlCountDown'", RelativeLayout.class);
    target.handleSlide = Utils.findRequiredViewAsType(source, R.id.handleSlide, "field 'handleSlide'", HandleView.class);
    target.handlePan = Utils.findRequiredViewAsType(source, R.id.handlePan, "field 'handlePan'", HandleView.class);
    target.nanoProgress = Utils.findRequiredViewAsType(source, R.id.nanoProgress, "field 'nanoProgress'", NanoProgress.class);
    // bInfo and bHelp appear among the control views but route to onClickParams, like the top bar
    // and settings rows.
    view = Utils.findRequiredView(source, R.id.bInfo, "field 'bInfo' and method 'onClickParams'");
    target.bInfo = Utils.castView(view, R.id.bInfo, "field 'bInfo'", ImageButton.class);
    bInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bHelp, "field 'bHelp' and method 'onClickParams'");
    target.bHelp = Utils.castView(view, R.id.bHelp, "field 'bHelp'", ImageButton.class);
    bHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickParams(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onClickControl'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    // The resource id exit_running_exit differs from the field name exitRunningExit. The
    // description uses the field name, so binding errors name the Java field.
    view = Utils.findRequiredView(source, R.id.exit_running_exit, "field 'exitRunningExit' and method 'onClickControl'");
    target.exitRunningExit = Utils.castView(view, R.id.exit_running_exit, "field 'exitRunningExit'", TextView.class);
    exitRunningExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    // Paired with the listener above: both exit_running views forward to onClickControl, which
    // tells them apart only by the p0 view.
    view = Utils.findRequiredView(source, R.id.exit_running_cancel, "field 'exitRunningCancel' and method 'onClickControl'");
    target.exitRunningCancel = Utils.castView(view, R.id.exit_running_cancel, "field 'exitRunningCancel'", TextView.class);
    exitRunningCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickControl(p0);
      }
    });
    // This is the last binding, and it has no listener. A failure here still happens after every
    // listener above is already attached.
    target.exitRunningInterface = Utils.findRequiredViewAsType(source, R.id.exit_running_interface, "field 'exitRunningInterface'", LinearLayout.class);
  }

  /**
   * Runs in this order: check for a repeat call, drop this.target, null the fragment's view
   * fields, then detach and forget each kept clickable view.
   */
  @Override
  public void unbind() {
    ControlFragment target = this.target;
    // A second call fails because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call stops at the check above instead of
    // clearing again.
    this.target = null;

    // Nulling each field drops the fragment's references into the view hierarchy. Reading any of
    // these fields after unbind gives null.
    target.tvDeviceBattery = null;
    target.ivDeviceBattery = null;
    target.tvPhoneBattery = null;
    target.ivPhoneBattery = null;
    target.llBattery = null;
    target.close = null;
    target.bluetooth = null;
    target.tvMode = null;
    target.llMode = null;
    target.lcd = null;
    target.tvInterval = null;
    target.tvIntervalValue = null;
    target.interval = null;
    target.tvOutputTime = null;
    target.tvOutputTimeValue = null;
    target.outputTime = null;
    target.tvFps = null;
    target.tvFpsValue = null;
    target.fps = null;
    target.tvSpeed = null;
    target.tvSpeedValue = null;
    target.speed = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.time = null;
    target.tvDelay = null;
    target.tvDelayValue = null;
    target.delay = null;
    target.ibShot = null;
    target.llParams = null;
    target.llLeft = null;
    target.sliderSpp = null;
    target.sliderExchange = null;
    target.panSpp = null;
    target.panExchange = null;
    target.sbManualMode = null;
    target.rlContent = null;
    target.tvFrameDesc = null;
    target.tvFilmingTimeDesc = null;
    target.llDesc = null;
    target.origin = null;
    target.setA = null;
    target.setB = null;
    target.direction = null;
    target.preview = null;
    target.loop = null;
    target.llSetPoint = null;
    target.bLoop = null;
    target.pause = null;
    target.llVLRun = null;
    target.last = null;
    target.next = null;
    target.llStopmotionRun = null;
    target.rlControl = null;
    target.tvCountDown = null;
    target.rlCountDown = null;
    target.handleSlide = null;
    target.handlePan = null;
    target.nanoProgress = null;
    target.bInfo = null;
    target.bHelp = null;
    target.follow = null;
    target.exitRunningExit = null;
    target.exitRunningCancel = null;
    target.exitRunningInterface = null;

    // Listeners are removed through the kept references because target.close and the other fields
    // are already null at this point. Each listener holds the fragment, so removing it stops
    // clicks from reaching onClickParams or onClickControl.
    closeClickView.setOnClickListener(null);
    // Nulling the kept reference means this object no longer holds the view either.
    closeClickView = null;
    bluetoothClickView.setOnClickListener(null);
    bluetoothClickView = null;
    llModeClickView.setOnClickListener(null);
    llModeClickView = null;
    lcdClickView.setOnClickListener(null);
    lcdClickView = null;
    intervalClickView.setOnClickListener(null);
    intervalClickView = null;
    outputTimeClickView.setOnClickListener(null);
    outputTimeClickView = null;
    fpsClickView.setOnClickListener(null);
    fpsClickView = null;
    speedClickView.setOnClickListener(null);
    speedClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    delayClickView.setOnClickListener(null);
    delayClickView = null;
    ibShotClickView.setOnClickListener(null);
    ibShotClickView = null;
    sliderExchangeClickView.setOnClickListener(null);
    sliderExchangeClickView = null;
    panExchangeClickView.setOnClickListener(null);
    panExchangeClickView = null;
    originClickView.setOnClickListener(null);
    originClickView = null;
    // Each pair matches one listener set in the constructor. Every clickable view is cleared here
    // once, in the order it was bound.
    setAClickView.setOnClickListener(null);
    setAClickView = null;
    setBClickView.setOnClickListener(null);
    setBClickView = null;
    directionClickView.setOnClickListener(null);
    directionClickView = null;
    previewClickView.setOnClickListener(null);
    previewClickView = null;
    loopClickView.setOnClickListener(null);
    loopClickView = null;
    bLoopClickView.setOnClickListener(null);
    bLoopClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    bInfoClickView.setOnClickListener(null);
    bInfoClickView = null;
    bHelpClickView.setOnClickListener(null);
    bHelpClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    exitRunningExitClickView.setOnClickListener(null);
    exitRunningExitClickView = null;
    // The last pair. A new clickable view needs three things: a kept field, the listener in the
    // constructor, and a matching pair here. Without the pair, its listener outlives unbind and
    // still reaches the fragment.
    exitRunningCancelClickView.setOnClickListener(null);
    exitRunningCancelClickView = null;
  }
}
