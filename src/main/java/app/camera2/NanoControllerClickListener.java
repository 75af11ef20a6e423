/*
 * Routes taps on the Nano controller screen to a different action for each caseIndex, which is
 * fixed when the listener is built. Actions read and write state kept on NanoControllerActivity
 * (runState, runMode, point flags, presenter, lastClickTime and the saved control params) and send
 * device commands through the activity's BLE manager. Settings rows open wheel or list popups
 * whose results go to other listener classes. Starting a run takes two steps: case 11 checks the
 * mode's parameters and sends them, then posts NanoControllerTask case 2 about 30 ms later to
 * switch the state to Running.
 */
package app.camera2;

import app.media.internal.NumberUtils;
import androidx.activity.result.ActivityResultLauncher;
import app.nano.ble.NanoDeviceManager;
import f4.AppConstants;
import app.databinding.NanoControllerBinding;
import app.base.BaseActivity;
import app.nano.popup.IntervalPopup;
import app.nano.popup.OutputTimePopup;
import app.nano.popup.RunModePopup;
import app.nano.popup.WheelPopupWindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.enmus.LcdMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.LoopStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.OriginStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.PreviewIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.bean.nano.enmus.SetPointIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ShootRepType;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StopMotionRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdLoop;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;
import com.pelrovan.ifootagemoco.widget.DrawableTextView;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.NanoProgress;

import java.util.ArrayList;
import java.util.List;

public final class NanoControllerClickListener implements View.OnClickListener {
    // Selects which control this listener handles
    public final int caseIndex;
    public final NanoControllerActivity activity;

    public NanoControllerClickListener(NanoControllerActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starts at 0 and is only reassigned inside case 10, so in case 11 and in the default
        // branch it is always 0 and serves as a zero fallback.
        int selectedIndex = 0;
        NanoControllerActivity activity = this.activity;
        switch (this.caseIndex) {
            case 0:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Preview only starts when both points exist and the button is not yet
                    // selected. The direction sent is the saved video direction.
                    if (activity.areBothPointsSet() && !((DrawableTextView) activity.getBinding().previewButton).isSelected()) {
                        ((DrawableTextView) activity.getBinding().previewButton).setSelected(true);
                        // The button is marked selected before the send, so repeat taps fail the
                        // guard above. Only one StartPreview goes out until the selection is
                        // cleared elsewhere.
                        activity.getBleManager().sendPreview(RunDirection.Companion.getDirectionByValue(activity.getControlSaveParams().getVideoDirection()),
                                PreviewIntent.StartPreview);
                    }
                    return;
                }
            case 1:
                {
                    // Toggles only between Pause and Running. With any other run state, such as
                    // Idle, the tap does nothing.
                    RunState runState = activity.runState;
                    RunState state = RunState.Pause;
                    if (runState == state) {
                        activity.changeRunState(RunState.Running);
                    } else if (runState == RunState.Running) {
                        activity.changeRunState(state);
                    }
                    return;
                }
            case 2:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Asks the device to step one stop-motion frame back in the saved video
                    // direction. Case 4 makes the same call with Next.
                    activity.getBleManager().sendStopMotionStart(RunDirection.Companion.getDirectionByValue(activity.getControlSaveParams().getVideoDirection()),
                            StopMotionRunIntent.Previous, ShootRepType.Send);
                    return;
                }
            case 3:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    activity.showReconnectDialog();
                    return;
                }
            case 4:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    activity.getBleManager().sendStopMotionStart(RunDirection.Companion.getDirectionByValue(activity.getControlSaveParams().getVideoDirection()),
                            StopMotionRunIntent.Next, ShootRepType.Send);
                    return;
                }
            case 5:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // While disconnected the tap does nothing, so the cached LCD flag and the
                    // screen button stay untouched.
                    if (activity.getBleManager().isConnected()) {
                        NanoDevice device = activity.getBleManager().device;
                        // The on/off decision uses the locally cached flag, not a fresh reading
                        // from the device.
                        boolean lcdScreenOn = device.isLcdScreenOn();
                        if (lcdScreenOn) {
                            activity.getBleManager().sendLcdControl(LcdMode.TurnOff);
                        } else {
                            activity.getBleManager().sendLcdControl(LcdMode.TurnOn);
                        }
                        // The cached flag and the button are flipped right after sending, without
                        // waiting for a reply. For example, a cached true sends TurnOff and then
                        // stores false and deselects the button.
                        NanoDevice device1 = activity.getBleManager().device;
                        boolean screenOn = !lcdScreenOn;
                        device1.setLcdScreenOn(screenOn);
                        activity.getBinding().screenButton.setSelected(screenOn);
                    }
                    return;
                }
            case 6:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    NanoControllerActivity activity1 = this.activity;
                    String string = activity1.getString(R.string.cancel_operation);
                    String string1 = activity1.getString(R.string.cancel_operation_prompt);
                    activity1.showMessageDialog(string, string1, true, 10000L);
                    return;
                }
            case 7:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Point A changes only when isAnyPointSet() returns false. A negative saved
                    // slider A position means no point A exists yet, so the tap sends SetPoint;
                    // otherwise it sends CancelPoint. pendingA is raised in both branches, and
                    // pointAValid records which request was sent.
                    if (!activity.isAnyPointSet()) {
                        if (activity.getControlSaveParams().getVideoSliderA() < 0) {
                            activity.pendingA = true;
                            activity.pointAValid = true;
                            activity.getBleManager().sendSetPoint(SetPointIntent.SetPoint, SetPointIntent.Unchanged);
                        } else {
                            activity.pendingA = true;
                            activity.pointAValid = false;
                            activity.getBleManager().sendSetPoint(SetPointIntent.CancelPoint, SetPointIntent.Unchanged);
                        }
                    }
                    return;
                }
            case 8:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Mirrors the point A logic for point B; here only the second slot of
                    // sendSetPoint carries a request and the first stays Unchanged.
                    if (!activity.isAnyPointSet()) {
                        if (activity.getControlSaveParams().getVideoSliderB() < 0) {
                            activity.pendingB = true;
                            activity.pointBValid = true;
                            activity.getBleManager().sendSetPoint(SetPointIntent.Unchanged, SetPointIntent.SetPoint);
                        } else {
                            activity.pendingB = true;
                            activity.pointBValid = false;
                            activity.getBleManager().sendSetPoint(SetPointIntent.Unchanged, SetPointIntent.CancelPoint);
                        }
                    }
                    return;
                }
            case 9:
                {
                    ActivityResultLauncher activityResultLauncher = activity.launcher;
                    // Opens the sensitivity screen through the launcher stored on the activity,
                    // passing no extra data.
                    activity.launchActivity(activityResultLauncher, NanoSensitivityActivity.class, null);
                    return;
                }
            case 10:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    if (!activity.isAnyPointSet()) {
                        // A run-mode popup that is still showing is dismissed before a new one is
                        // built, so activity.presenter holds at most one open popup.
                        PopupWindow presenter = activity.presenter;
                        if (presenter != null && presenter.isShowing()) {
                            RunModePopup popup = activity.presenter;
                            popup.dismiss();
                        }
                        // Entries are added in the fixed order Timelapse, Video, StopMotion, so
                        // their positions 0, 1 and 2 are the indices the popup works with.
                        ArrayList list = new ArrayList();
                        RunMode mode = RunMode.Timelapse;
                        String string = activity.getString(mode.getStringId());
                        list.add(new SelectorItemEntity(string, mode));
                        RunMode mode1 = RunMode.Video;
                        String string1 = activity.getString(mode1.getStringId());
                        list.add(new SelectorItemEntity(string1, mode1));
                        RunMode mode2 = RunMode.StopMotion;
                        String string2 = activity.getString(mode2.getStringId());
                        list.add(new SelectorItemEntity(string2, mode2));
                        int index = 0;
                        // Finds the entry whose mode equals the current run mode; for example,
                        // runMode Video gives selectedIndex 1. If nothing matches, selectedIndex
                        // stays 0.
                        for (Object item : list) {
                            int nextIndex = index + 1;
                            if (((SelectorItemEntity) item).getItemObj() == activity.runMode) {
                                selectedIndex = index;
                            }
                            index = nextIndex;
                        }
                        // Callbacks with case 1 receive the chosen mode. The popup is stored on
                        // the activity so the next tap can dismiss it.
                        NanoControllerSettingCallbacks listener = new NanoControllerSettingCallbacks(activity, 1);
                        RunModePopup popup = new RunModePopup(activity, list, selectedIndex, listener);
                        activity.presenter = popup;
                        popup.showBelowCentered((LinearLayout) activity.getBinding().runModeRow);
                    }
                    return;
                }
            case 11:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Start and return-to-origin control. Nothing happens unless isAnyPointSet()
                    // returns false, and without both points set an origin-point error message is
                    // shown instead.
                    if (!activity.isAnyPointSet()) {
                        // The torque switch is turned off first, because the Idle run branch below
                        // requires it to be unchecked.
                        if (((IFootageSwitch) activity.getBinding().torqueSwitch).isChecked()) {
                            ((IFootageSwitch) activity.getBinding().torqueSwitch).setChecked(false);
                        }
                        if (activity.areBothPointsSet()) {
                            OriginStatus originStatus = activity.originStatus;
                            // When the device reports it is out of origin, the tap asks it to move
                            // back to the origin in the saved direction.
                            if (originStatus == OriginStatus.OutOfOrigin) {
                                long currentTimeMillis = System.currentTimeMillis();
                                // Taps within 1500 ms of the last accepted one are ignored; for
                                // example, a tap 1000 ms later is dropped and one 1600 ms later is
                                // sent. lastClickTime and originCount are reset only when the
                                // command actually goes out.
                                if (currentTimeMillis - activity.lastClickTime > 1500) {
                                    activity.showProgressWithRes(R.string.retracing_back_to_origin, 1500L);
                                    activity.lastClickTime = currentTimeMillis;
                                    activity.originCount = 0;
                                    activity.getBleManager().sendBackOrigin(RunDirection.Companion.getDirectionByValue(activity.getControlSaveParams().getVideoDirection()));
                                }
                            } else if (originStatus == OriginStatus.AtTheOrigin && !activity.delaying && !((IFootageSwitch) activity.getBinding().torqueSwitch).isChecked()) {
                                // At the origin, with no delay running and torque off, an Idle
                                // state validates the parameters and starts a run. Any other state
                                // opens the confirm dialog instead.
                                RunState runState = activity.runState;
                                if (runState == RunState.Idle) {
                                    RunMode currentMode = activity.runMode;
                                    RunMode mode = RunMode.Timelapse;
                                    // Checks run in order and stop at the first failure, each with
                                    // its own message. Timelapse needs an interval above 0 and
                                    // then an output time above 0; Video needs a video time above
                                    // 0 ms and then a speed above 0. StopMotion passes all four
                                    // checks.
                                    if (currentMode != mode || !(activity.getControlSaveParams().getTimelapseIntervalInS() <= 0.0f)) {
                                        if (activity.runMode != mode || activity.getControlSaveParams().getOutputTimeInS() > 0) {
                                            RunMode currentMode1 = activity.runMode;
                                            RunMode mode1 = RunMode.Video;
                                            if (currentMode1 != mode1 || activity.getControlSaveParams().getVideoTimeInMS() > 0) {
                                                if (activity.runMode != mode1 || !(activity.getControlSaveParams().getVideoSpeed() <= 0.0f)) {
                                                    // The wait indicator is shown before the
                                                    // mode-specific parameter command is sent.
                                                    activity.showProgressWithRes(R.string.in_operation_please_wait, 3000L);
                                                    RunMode currentMode2 = activity.runMode;
                                                    if (currentMode2 == RunMode.StopMotion) {
                                                        // Stop motion sends the delay, the frame count as
                                                        // fps times output seconds, the fps and the output
                                                        // seconds. For example, 25 fps and 10 s give 250
                                                        // frames.
                                                        NanoDeviceManager manager = activity.getBleManager();
                                                        int delay = activity.getControlSaveParams().getDelay();
                                                        int outputTimeInS = activity.getControlSaveParams().getOutputTimeInS();
                                                        manager.sendStopMotionParam(delay, activity.getControlSaveParams().getControlFps() * outputTimeInS,
                                                                activity.getControlSaveParams().getControlFps(), activity.getControlSaveParams().getOutputTimeInS());
                                                    } else if (currentMode2 == mode) {
                                                        // With bulb on, exposure is multiplied by 1,000,000
                                                        // and truncated, so 0.5 gives 500000; with bulb off,
                                                        // 0 is sent. Buffer is multiplied by the same
                                                        // factor, and loop status follows the saved loop
                                                        // flag.
                                                        int bulbExposure = activity.getControlSaveParams().isBulbEnable() ? (int) (activity.getControlSaveParams().getExposure() * 1000000) : selectedIndex;
                                                        activity.getBleManager().sendTimeLapseParam(bulbExposure, activity.getControlSaveParams().getBuffer() * 1000000, activity.getControlSaveParams().getOutputTimeInS(),
                                                                activity.getControlSaveParams().getDelay(), activity.getControlSaveParams().isVideoLoop() ? LoopStatus.LoopOn : LoopStatus.LoopOff,
                                                                activity.getControlSaveParams().getControlFps());
                                                    } else if (currentMode2 == mode1) {
                                                        // Video speed is multiplied by 1000 and truncated,
                                                        // so 1.5 gives 1500. Video time in ms and the loop
                                                        // flag are passed as saved.
                                                        activity.getBleManager().sendVideoParam(-1.0f, (int) (activity.getControlSaveParams().getVideoSpeed() * 1000),
                                                                activity.getControlSaveParams().getDelay(), activity.getControlSaveParams().isVideoLoop() ? LoopStatus.LoopOn : LoopStatus.LoopOff,
                                                                activity.getControlSaveParams().getVideoTimeInMS());
                                                    }
                                                    // The switch to Running is not made here. It is
                                                    // posted 30 ms later as NanoControllerTask case 2,
                                                    // after the parameter command has been issued.
                                                    activity.mainHandler.postDelayed(new NanoControllerTask(activity, 2), 30L);
                                                } else {
                                                    BaseActivity.showMessage(activity, R.string.nano_run_error_video_speed_zero);
                                                }
                                            } else {
                                                BaseActivity.showMessage(activity, R.string.nano_run_error_video_time_zero);
                                            }
                                        } else {
                                            BaseActivity.showMessage(activity, R.string.nano_run_error_time_output_zero);
                                        }
                                    } else {
                                        BaseActivity.showMessage(activity, R.string.nano_run_error_interval_zero);
                                    }
                                } else if (runState == RunState.Pause) {
                                    activity.showConfirmDialog();
                                } else {
                                    activity.showConfirmDialog();
                                }
                            }
                        } else {
                            BaseActivity.showMessage(activity, R.string.nano_run_error_origin_point);
                        }
                    }
                    return;
                }
            case 12:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    activity.finish();
                    return;
                }
            case 13:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    boolean bulbEnable = activity.getControlSaveParams().isBulbEnable();
                    int buffer = activity.getControlSaveParams().getBuffer();
                    float exposure = activity.getControlSaveParams().getExposure();
                    // The popup starts from the saved bulb flag, buffer and exposure. Its dismiss
                    // listener gets both the activity and the popup.
                    IntervalPopup popup = new IntervalPopup(activity, bulbEnable, buffer, exposure);
                    popup.setOnDismissListener(new SettingsDismissListener(activity, popup));
                    // The row is marked selected when the popup opens. The popup is offset
                    // vertically by minus the dp_25 dimension, converted to an int.
                    activity.getBinding().intervalRow.setSelected(true);
                    popup.showAboveWithOffset(activity.getBinding().intervalRow, 0, -NumberUtils.toInt(activity.getResources().getDimension(R.dimen.dp_25)));
                    return;
                }
            case 14:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    List[] lists = new List[3];
                    Integer[] integers = new Integer[3];
                    int outputTimeInS = activity.getControlSaveParams().getOutputTimeInS();
                    Integer zero = 0;
                    // Split the output time into three digit wheels, defaulting to 001
                    if (outputTimeInS <= 0 || activity.getControlSaveParams().getOutputTimeInS() > 999) {
                        integers[0] = zero;
                        integers[1] = zero;
                        integers[2] = 1;
                    } else {
                        // Valid values are split by decimal length into hundreds, tens and units.
                        // For example, 45 has length 2 and gives 0, 4, 5; 7 gives 0, 0, 7; and 305
                        // gives 3, 0, 5.
                        String text = String.valueOf(activity.getControlSaveParams().getOutputTimeInS());
                        int length = text.length();
                        if (length != 1) {
                            if (length != 2) {
                                if (length == 3) {
                                    String digit1 = text.substring(text.length() - 3, text.length() - 2);
                                    integers[0] = Integer.parseInt(digit1);
                                    String digit2 = text.substring(text.length() - 2, text.length() - 1);
                                    integers[1] = Integer.parseInt(digit2);
                                    String digit3 = text.substring(text.length() - 1, text.length());
                                    integers[2] = Integer.parseInt(digit3);
                                }
                            } else {
                                integers[0] = zero;
                                String digit1 = text.substring(text.length() - 2, text.length() - 1);
                                integers[1] = Integer.parseInt(digit1);
                                String digit2 = text.substring(text.length() - 1, text.length());
                                integers[2] = Integer.parseInt(digit2);
                            }
                        } else {
                            integers[0] = zero;
                            integers[1] = zero;
                            integers[2] = activity.getControlSaveParams().getOutputTimeInS();
                        }
                    }
                    // Each of the three wheels lists the digits 0 to 9, so a wheel's index equals
                    // the digit value placed in integers.
                    for (int column = 0; column < 3; column++) {
                        ArrayList list = new ArrayList();
                        for (int value = 0; value < 10; value++) {
                            String text = String.valueOf(value);
                            Integer item = value;
                            list.add(new SelectorItemEntity(text, item));
                        }
                        lists[column] = list;
                    }
                    // OutputTimeListener receives the picked digits. The popup is shown first and
                    // the row is then marked selected.
                    OutputTimeListener listener = new OutputTimeListener(activity);
                    WheelPopupWindow popup = new WheelPopupWindow(activity, lists, integers, listener);
                    popup.showAboveWithOffset((LinearLayout) activity.getBinding().outputTimeRow, 0, -NumberUtils.toInt(activity.getResources().getDimension(R.dimen.dp_25)));
                    ((LinearLayout) activity.getBinding().outputTimeRow).setSelected(true);
                    return;
                }
            case 15:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    Integer[] integers = new Integer[1];
                    List[] lists = {new ArrayList()};
                    // One wheel lists every value of FPS_OPTIONS in array order, and the
                    // preselected index is the position of the saved fps. If the saved fps is not
                    // in the array, integers[0] stays null.
                    int[] fpsOptions = AppConstants.FPS_OPTIONS;
                    int index = 0;
                    for (int value : fpsOptions) {
                        int nextIndex = index + 1;
                        List list = lists[0];
                        if (list != null) {
                            String text = String.valueOf(value);
                            Integer item = value;
                            list.add(new SelectorItemEntity(text, item));
                        }
                        if (activity.getControlSaveParams().getControlFps() == value) {
                            integers[0] = index;
                        }
                        index = nextIndex;
                    }
                    // Callbacks with case 0 receive the fps choice.
                    NanoControllerSettingCallbacks listener = new NanoControllerSettingCallbacks(activity, 0);
                    WheelPopupWindow popup = new WheelPopupWindow(activity, lists, integers, listener);
                    popup.showAboveWithOffset((LinearLayout) activity.getBinding().fpsRow, 0, -NumberUtils.toInt(activity.getResources().getDimension(R.dimen.dp_25)));
                    ((LinearLayout) activity.getBinding().fpsRow).setSelected(true);
                    return;
                }
            case 16:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Opens the output-time option popup, whose result goes to
                    // NanoControllerListener, and marks the option layout selected.
                    NanoControllerListener listener = new NanoControllerListener(activity);
                    OutputTimePopup popup = new OutputTimePopup(activity, listener);
                    popup.showAboveWithOffset((LinearLayout) activity.getBinding().optionLayout, 0, -NumberUtils.toInt(activity.getResources().getDimension(R.dimen.dp_25)));
                    ((LinearLayout) activity.getBinding().optionLayout).setSelected(true);
                    return;
                }
            case 17:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    Integer[] integers = new Integer[1];
                    List[] lists = {new ArrayList()};
                    // The delay wheel lists every DelayParam with its label as text and its
                    // numeric value as the item. The preselection is the position whose value
                    // equals the saved delay, or null if none does.
                    DelayParam[] params = DelayParam.values();
                    int index = 0;
                    for (DelayParam param : params) {
                        int nextIndex = index + 1;
                        List list = lists[0];
                        if (list != null) {
                            String text = String.valueOf(activity.getString(param.getStrId()));
                            Integer item = param.getValue();
                            list.add(new SelectorItemEntity(text, item));
                        }
                        if (activity.getControlSaveParams().getDelay() == param.getValue()) {
                            integers[0] = index;
                        }
                        index = nextIndex;
                    }
                    // NanoControllerCallbacks receives the chosen delay.
                    NanoControllerCallbacks listener = new NanoControllerCallbacks(activity);
                    WheelPopupWindow popup = new WheelPopupWindow(activity, lists, integers, listener);
                    popup.showAboveWithOffset(activity.getBinding().delayRow, 0, -NumberUtils.toInt(activity.getResources().getDimension(R.dimen.dp_25)));
                    activity.getBinding().delayRow.setSelected(true);
                    return;
                }
            case 18:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Loop toggling needs both points set. The new state is the inverse of the
                    // button's selection and is saved, shown and sent as a CmdLoop; for example,
                    // an unselected button becomes selected and sends LoopOn.
                    if (activity.areBothPointsSet()) {
                        boolean selected = ((DrawableTextView) activity.getBinding().loopButton).isSelected();
                        boolean enabled = !selected;
                        activity.getControlSaveParams().setVideoLoop(enabled);
                        ((DrawableTextView) activity.getBinding().loopButton).setSelected(enabled);
                        NanoDeviceManager manager = activity.getBleManager();
                        LoopStatus status;
                        if (!selected) {
                            status = LoopStatus.LoopOn;
                        } else {
                            status = LoopStatus.LoopOff;
                        }
                        CmdLoop loop = new CmdLoop();
                        loop.setLoopCmd(status.getValue());
                        manager.sendCommand(loop);
                    }
                    return;
                }
            default:
                {
                    int zeroIndex = NanoControllerActivity.ZERO_INDEX;
                    // Direction toggling also needs both points set. A selected button maps to
                    // A_To_B and then becomes unselected; an unselected one maps to B_To_A and
                    // becomes selected.
                    if (activity.areBothPointsSet()) {
                        boolean selected = ((DrawableTextView) activity.getBinding().directionButton).isSelected();
                        RunDirection direction = selected ? RunDirection.A_To_B : RunDirection.B_To_A;
                        ((DrawableTextView) activity.getBinding().directionButton).setSelected(!selected);
                        NanoControllerBinding binding = activity.getBinding();
                        // forward is 1 for A_To_B and 0 otherwise, so the progress view gets true
                        // only for A_To_B.
                        int forward = direction == RunDirection.A_To_B ? 1 : selectedIndex;
                        ((NanoProgress) binding.progressView).setDirection(forward != 0);
                        // The new direction is saved before the command is sent, and the command
                        // also carries both slider points and both pan points.
                        activity.getControlSaveParams().setVideoDirection(direction.getValue());
                        activity.getBleManager().sendExchangeDirection(activity.getControlSaveParams().getVideoSliderA(), activity.getControlSaveParams().getVideoSliderB(), activity.getControlSaveParams().getVideoPanA(),
                                activity.getControlSaveParams().getVideoPanB(), direction);
                    }
                    return;
                }
        }
    }
}
