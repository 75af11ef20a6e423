/*
 * Connects a CameraFragment to the controls of its inflated layout, and later undoes that
 * connection. The constructor looks up each control by id under the given root view and stores it
 * in the matching fragment field. For each tappable control it also keeps the view in a field of
 * its own and installs a debouncing listener that passes the tap to the fragment's single onClick
 * method. unbind reverses this: it clears the fragment fields, then detaches each stored listener
 * and drops the held views. Each binding is used once, so unbind may run only once per instance.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.MaskView;
import com.pelrovan.ifootagemoco.widget.NineGridView;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;
import com.pelrovan.ifootagemoco.widget.SliderProgress;

/**
 * Each instance serves one fragment and one view tree; a new instance is needed each time the
 * layout is inflated again.
 */
public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value means this binding
   * has already been torn down.
   */
  private CameraFragment target;

  /**
   * These view fields, one per tappable control, keep the views after the matching fragment fields
   * are nulled. unbind still needs these references to remove the listeners.
   */
  private View tvSettingsView;

  private View shutterView;

  private View isoView;

  private View outputTimeView;

  private View intervalView;

  private View llBCView;

  private View closeView;

  private View bluetoothView;

  private View llModeView;

  private View hdrView;

  private View lcdView;

  private View switchCameraView;

  private View ivPreviewView;

  private View focusPreviewView;

  private View frameView;

  private View speedView;

  private View timeView;

  private View stopmotionLastView;

  private View stopmotionCloseView;

  private View recordLoopView;

  private View camerasView;

  private View exitRunningExitView;

  private View exitRunningCancelView;

  /**
   * The source view must already contain every id below; any missing id stops the constructor with
   * an exception, and the fragment is left partly bound. Example: if R.id.hdr is absent,
   * tvSettings through llMode have already been assigned when the lookup for hdr fails.
   */
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    // Reused for each tappable control: it holds the looked-up view so the same object can be cast
    // into the fragment field, kept here, and given a listener.
    View view;
    // The description string is only used in the error message when the id is not found. It names
    // both the field and the onClick method, so the message points to the binding that failed
    // rather than to a bare id.
    view = Utils.findRequiredView(source, R.id.tvSettings, "field 'tvSettings' and method 'onClick'");
    // castView checks the type separately from the lookup, so a view of the wrong class fails here
    // with its own message. This happens even when the id exists.
    target.tvSettings = Utils.castView(view, R.id.tvSettings, "field 'tvSettings'", TextView.class);
    tvSettingsView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled. A quick double tap on a control calls onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This refers to the constructor parameter, not the field, so the listener keeps its own
        // reference to the fragment. Setting this.target to null in unbind does not release it;
        // only removing the listener does.
        target.onClick(v);
      }
    });
    // This is a lookup and a cast in one call, used for controls that only need a field and no
    // click handler. None of these is stored in a view field here, and none gets a listener.
    target.tvShutter = Utils.findRequiredViewAsType(source, R.id.tvShutter, "field 'tvShutter'", TextView.class);
    target.tvOutputTime = Utils.findRequiredViewAsType(source, R.id.tvOutputTime, "field 'tvOutputTime'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tvInterval, "field 'tvInterval'", TextView.class);
    target.tvDeviceSettings = Utils.findRequiredViewAsType(source, R.id.tvDeviceSettings, "field 'tvDeviceSettings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shutter, "field 'shutter' and method 'onClick'");
    target.shutter = Utils.castView(view, R.id.shutter, "field 'shutter'", LinearLayout.class);
    shutterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iso, "field 'iso' and method 'onClick'");
    target.iso = Utils.castView(view, R.id.iso, "field 'iso'", LinearLayout.class);
    isoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIsoValue = Utils.findRequiredViewAsType(source, R.id.tvIsoValue, "field 'tvIsoValue'", TextView.class);
    target.tvShutterValue = Utils.findRequiredViewAsType(source, R.id.tvShutterValue, "field 'tvShutterValue'", TextView.class);
    target.targetProgress = Utils.findRequiredViewAsType(source, R.id.targetProgress, "field 'targetProgress'", SliderProgress.class);
    target.tvOutputTimeValue = Utils.findRequiredViewAsType(source, R.id.tvOutputTimeValue, "field 'tvOutputTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.outputTime, "field 'outputTime' and method 'onClick'");
    target.outputTime = Utils.castView(view, R.id.outputTime, "field 'outputTime'", LinearLayout.class);
    outputTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntervalValue = Utils.findRequiredViewAsType(source, R.id.tvIntervalValue, "field 'tvIntervalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.interval, "field 'interval' and method 'onClick'");
    target.interval = Utils.castView(view, R.id.interval, "field 'interval'", LinearLayout.class);
    intervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIso = Utils.findRequiredViewAsType(source, R.id.tvIso, "field 'tvIso'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBC, "field 'llBC' and method 'onClick'");
    target.llBC = Utils.castView(view, R.id.llBC, "field 'llBC'", LinearLayout.class);
    llBCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The wheel is bound only as a field; any input it takes is handled inside its own widget
    // class, not through onClick.
    target.paramsWheel = Utils.findRequiredViewAsType(source, R.id.paramsWheel, "field 'paramsWheel'", ParamsWheelView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth, "field 'bluetooth' and method 'onClick'");
    target.bluetooth = Utils.castView(view, R.id.bluetooth, "field 'bluetooth'", ImageButton.class);
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMode, "field 'llMode' and method 'onClick'");
    target.llMode = Utils.castView(view, R.id.llMode, "field 'llMode'", LinearLayout.class);
    llModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdr, "field 'hdr' and method 'onClick'");
    target.hdr = Utils.castView(view, R.id.hdr, "field 'hdr'", ImageButton.class);
    hdrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lcd, "field 'lcd' and method 'onClick'");
    target.lcd = Utils.castView(view, R.id.lcd, "field 'lcd'", ImageButton.class);
    lcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCamera, "field 'switchCamera' and method 'onClick'");
    target.switchCamera = Utils.castView(view, R.id.switchCamera, "field 'switchCamera'", ImageButton.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button is bound without a click listener here. Any tap handling for it has to be set up
    // by the fragment itself.
    target.shot = Utils.findRequiredViewAsType(source, R.id.shot, "field 'shot'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ivPreview, "field 'ivPreview' and method 'onClick'");
    target.ivPreview = Utils.castView(view, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    ivPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.focusPreview, "field 'focusPreview' and method 'onClick'");
    target.focusPreview = Utils.castView(view, R.id.focusPreview, "field 'focusPreview'", TextView.class);
    focusPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Label and value text views are bound before the row that holds them. The order of lookups
    // does not matter to the result, only that every id resolves.
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tvFrame, "field 'tvFrame'", TextView.class);
    target.tvFrameValue = Utils.findRequiredViewAsType(source, R.id.tvFrameValue, "field 'tvFrameValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", LinearLayout.class);
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tvSpeedValue, "field 'tvSpeedValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed, "field 'speed' and method 'onClick'");
    target.speed = Utils.castView(view, R.id.speed, "field 'speed'", LinearLayout.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tvDeviceBattery, "field 'tvDeviceBattery'", TextView.class);
    target.ivDeviceBattery = Utils.findRequiredViewAsType(source, R.id.ivDeviceBattery, "field 'ivDeviceBattery'", ImageView.class);
    target.tvPhoneBattery = Utils.findRequiredViewAsType(source, R.id.tvPhoneBattery, "field 'tvPhoneBattery'", TextView.class);
    target.ivPhoneBattery = Utils.findRequiredViewAsType(source, R.id.ivPhoneBattery, "field 'ivPhoneBattery'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivResolution = Utils.findRequiredViewAsType(source, R.id.ivResolution, "field 'ivResolution'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    // The field is typed as AppCompatImageButton, not ImageButton, so the layout must use that
    // class or one derived from it for the cast to pass.
    view = Utils.findRequiredView(source, R.id.stopmotionLast, "field 'stopmotionLast' and method 'onClick'");
    target.stopmotionLast = Utils.castView(view, R.id.stopmotionLast, "field 'stopmotionLast'", AppCompatImageButton.class);
    stopmotionLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.redPoint, "field 'redPoint'", ImageView.class);
    target.timeCount = Utils.findRequiredViewAsType(source, R.id.timeCount, "field 'timeCount'", TextView.class);
    target.llTimeCount = Utils.findRequiredViewAsType(source, R.id.llTimeCount, "field 'llTimeCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stopmotionClose, "field 'stopmotionClose' and method 'onClick'");
    target.stopmotionClose = Utils.castView(view, R.id.stopmotionClose, "field 'stopmotionClose'", ImageButton.class);
    stopmotionCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordLoop, "field 'recordLoop' and method 'onClick'");
    target.recordLoop = Utils.castView(view, R.id.recordLoop, "field 'recordLoop'", TextView.class);
    recordLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.frameCount = Utils.findRequiredViewAsType(source, R.id.frameCount, "field 'frameCount'", TextView.class);
    target.tvShotStatus = Utils.findRequiredViewAsType(source, R.id.tvShotStatus, "field 'tvShotStatus'", TextView.class);
    // vCol is kept as a plain View, so only the lookup can fail. No cast check is made.
    target.vCol = Utils.findRequiredView(source, R.id.vCol, "field 'vCol'");
    view = Utils.findRequiredView(source, R.id.cameras, "field 'cameras' and method 'onClick'");
    target.cameras = Utils.castView(view, R.id.cameras, "field 'cameras'", Button.class);
    camerasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id uses underscores while the field is camelCase, so error messages name
    // exitRunningExit, not the resource id.
    view = Utils.findRequiredView(source, R.id.exit_running_exit, "field 'exitRunningExit' and method 'onClick'");
    target.exitRunningExit = Utils.castView(view, R.id.exit_running_exit, "field 'exitRunningExit'", TextView.class);
    exitRunningExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_running_cancel, "field 'exitRunningCancel' and method 'onClick'");
    target.exitRunningCancel = Utils.castView(view, R.id.exit_running_cancel, "field 'exitRunningCancel'", TextView.class);
    exitRunningCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.exitRunningInterface = Utils.findRequiredViewAsType(source, R.id.exit_running_interface, "field 'exitRunningInterface'", LinearLayout.class);
    target.tvSpeedTips = Utils.findRequiredViewAsType(source, R.id.tvSpeedTips, "field 'tvSpeedTips'", TextView.class);
    // The preview surface and the overlay views are bound last. If any of these ids is missing,
    // every control above is already assigned when the constructor throws.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    target.vMaskView = Utils.findRequiredViewAsType(source, R.id.vMaskView, "field 'vMaskView'", MaskView.class);
    target.vNineGrid = Utils.findRequiredViewAsType(source, R.id.vNineGrid, "field 'vNineGrid'", NineGridView.class);
  }

  /**
   * This must be called before the fragment drops its view tree; otherwise the listeners keep the
   * fragment reachable through the views.
   */
  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A second call finds target already null and throws, so callers must make sure unbind runs at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment fields so that a repeated call is rejected even if
    // a later step fails.
    this.target = null;

    // The fragment fields are nulled first, so the fragment can no longer touch stale views after
    // unbind returns.
    target.tvSettings = null;
    target.tvShutter = null;
    target.tvOutputTime = null;
    target.tvInterval = null;
    target.tvDeviceSettings = null;
    target.shutter = null;
    target.iso = null;
    target.tvIsoValue = null;
    target.tvShutterValue = null;
    target.targetProgress = null;
    target.tvOutputTimeValue = null;
    target.outputTime = null;
    target.tvIntervalValue = null;
    target.interval = null;
    target.tvIso = null;
    target.llBC = null;
    target.paramsWheel = null;
    target.close = null;
    target.bluetooth = null;
    target.tvMode = null;
    target.llMode = null;
    target.hdr = null;
    target.lcd = null;
    target.switchCamera = null;
    target.shot = null;
    target.ivPreview = null;
    target.focusPreview = null;
    target.tvFrame = null;
    target.tvFrameValue = null;
    target.frame = null;
    target.tvSpeed = null;
    target.tvSpeedValue = null;
    target.speed = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.time = null;
    target.tvDeviceBattery = null;
    target.ivDeviceBattery = null;
    target.tvPhoneBattery = null;
    target.ivPhoneBattery = null;
    target.rlBottom = null;
    target.ivResolution = null;
    target.tv1 = null;
    target.tv2 = null;
    target.llStatus = null;
    target.stopmotionLast = null;
    target.redPoint = null;
    target.timeCount = null;
    target.llTimeCount = null;
    target.stopmotionClose = null;
    target.recordLoop = null;
    target.frameCount = null;
    target.tvShotStatus = null;
    target.vCol = null;
    target.cameras = null;
    target.exitRunningExit = null;
    target.exitRunningCancel = null;
    target.exitRunningInterface = null;
    target.tvSpeedTips = null;
    target.textureView = null;
    target.vMaskView = null;
    target.vNineGrid = null;

    // Removing each listener breaks the link from the view tree back to the fragment; then
    // dropping the held view releases the binding's own reference. Each held view must still be
    // non-null here, which holds only because the constructor set all of them.
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    shutterView.setOnClickListener(null);
    shutterView = null;
    isoView.setOnClickListener(null);
    isoView = null;
    outputTimeView.setOnClickListener(null);
    outputTimeView = null;
    intervalView.setOnClickListener(null);
    intervalView = null;
    llBCView.setOnClickListener(null);
    llBCView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    llModeView.setOnClickListener(null);
    llModeView = null;
    hdrView.setOnClickListener(null);
    hdrView = null;
    lcdView.setOnClickListener(null);
    lcdView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    ivPreviewView.setOnClickListener(null);
    ivPreviewView = null;
    focusPreviewView.setOnClickListener(null);
    focusPreviewView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    speedView.setOnClickListener(null);
    speedView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    stopmotionLastView.setOnClickListener(null);
    stopmotionLastView = null;
    stopmotionCloseView.setOnClickListener(null);
    stopmotionCloseView = null;
    recordLoopView.setOnClickListener(null);
    recordLoopView = null;
    camerasView.setOnClickListener(null);
    camerasView = null;
    exitRunningExitView.setOnClickListener(null);
    exitRunningExitView = null;
    exitRunningCancelView.setOnClickListener(null);
    exitRunningCancelView = null;
  }
}
