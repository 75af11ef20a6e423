/*
 * Handles each button tap on the Nano2 control screen, and the int mode fixed at construction
 * decides which action a tap runs. Most modes get the selected key point from requireKeyPoint,
 * look up that point's parameter set for the current run mode in projectData, open a picker seeded
 * with the stored value and mark the matching cover view as selected. The dialog's callback later
 * writes the picked value back, calls refreshUi and then sendParams, and clears the cover when the
 * dialog is dismissed. Other modes open the help, connect or delay dialogs, close the activity, or
 * toggle the LCD over Bluetooth.
 */
package app.nano2.ui;

import android.view.View;

import app.dialog.ListPickerDialog;
import app.dialog.MacroStepDialog;
import app.dialog.TimelapseDialog;
import app.dialog.ValuePickerDialog;
import app.dialog.ValueResultListener;
import app.help.HelpDialog;
import app.nano.ble.Nano2BleManager;
import kotlin.collections.CollectionsKt;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import java.util.ArrayList;

/**
 * Nano2CtrlActivity 的按钮点击事件监听器，按 mode 分发。
 */
public final class ControlClickListener implements View.OnClickListener {

    /**
     * Every callback created here gets this same activity, and all reads and writes go through its
     * fields, binding and projectData.
     */
    public final Nano2CtrlActivity activity;
    /**
     * Values 0 to 10 select a case below. Any other value, including a negative one, falls through
     * to the delay picker in default.
     */
    public final int mode;

    public ControlClickListener(Nano2CtrlActivity activity, int mode) {
      super();
      this.activity = activity;
      this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends with its own return, so no case runs on into the next one.
        switch (mode) {
            case 0: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                HelpDialogListener listener = new HelpDialogListener(activity);
                // Opens the help dialog of kind 1. The listener is assigned after construction and
                // before show, so it is already in place when the dialog reports back.
                HelpDialog dialog = new HelpDialog(activity, 1);
                dialog.listener = listener;
                dialog.show();
                // The track setting button stays selected after show, and nothing in this method
                // clears it.
                activity.getBinding().trackSettingButton.setSelected(true);
                return;
            }
            case 1: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                // While a confirmation is still pending the tap does nothing, so the screen closes
                // only when none is outstanding.
                if (!activity.hasPendingConfirm()) {
                    activity.finish();
                }
                return;
            }
            case 2: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                activity.showConnectDialog();
                return;
            }
            case 3: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                // The button's own selected state is the source of truth. It is inverted, written
                // back and copied into lcdState as 1 or 0, and only after that does the command go
                // out.
                boolean newState = !activity.getBinding().lcdButton.isSelected();
                activity.getBinding().lcdButton.setSelected(newState);
                activity.lcdState = newState ? 1 : 0;
                int state = newState ? 1 : 0;
                Nano2BleManager ble = activity.getBleManager();
                // Only the first payload byte carries the new state (1 on, 0 off); the other six
                // bytes are sent as -1 (0xFF). The reply goes to BleCallback 14.
                ble.sendCommand(
                        ble.buildCommand(
                                Nano2RW.Write,
                                Nano2Cmd.BasicControl_05,
                                new byte[]{(byte) state, -1, -1, -1, -1, -1, -1}),
                        new BleCallback(14));
                return;
            }
            case 4: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                // If the key point is null, or its parameter set is null, the tap ends silently
                // before any dialog opens or any cover is highlighted.
                KeyPoint pt = activity.requireKeyPoint();
                if (pt == null) {
                    return;
                }
                VideoParam.Params vp = activity.projectData.getVideoParam()
                        .getPointParam(pt.getPointIndex());
                if (vp == null) {
                    return;
                }
                String title = activity.getString(R.string.robo_time);
                int outputTime = vp.getOutputTime();
                VideoParamHolder cb = new VideoParamHolder(vp, activity);
                // The picker starts at the point's stored output time, and VideoParamHolder
                // receives the chosen value.
                new ValuePickerDialog(activity, title, outputTime, cb).show();
                activity.getBinding().videoTimeCover.setSelected(true);
                return;
            }
            case 5: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                String title = activity.getString(R.string.ad_4);
                // The start value comes from the activity-wide rotateSpeed rather than from a key
                // point, so no key point has to be selected here.
                int speed = activity.rotateSpeed;
                MultiTargetDialogCallbacks cb = new MultiTargetDialogCallbacks(activity);
                new ValuePickerDialog(activity, title, speed, cb).show();
                activity.getBinding().angleStepCover.setSelected(true);
                return;
            }
            case 6: {
                // Only Panorama, Video and MultiTarget respond, and any other run mode makes this
                // tap do nothing. Panorama is the only one of the three that needs no key point
                // and highlights no cover.
                if (activity.runMode == Nano2RunMode.Panorama) {
                    String title = activity.getString(R.string.robo_speed);
                    int speed = activity.panoramaSpeed;
                    ValueResultListener cb = new PanTiltDialogCallbacks(activity, 0);
                    new ValuePickerDialog(activity, title, speed, cb).show();
                    return;
                }
                if (activity.runMode == Nano2RunMode.Video) {
                    KeyPoint pt = activity.requireKeyPoint();
                    if (pt == null) {
                        return;
                    }
                    VideoParam.Params vp = activity.projectData.getVideoParam()
                            .getPointParam(pt.getPointIndex());
                    if (vp == null) {
                        return;
                    }
                    String title = activity.getString(R.string.robo_speed);
                    int speed = vp.getSpeed();
                    ValueResultListener cb = new VideoSpeedCallback(vp, activity);
                    new ValuePickerDialog(activity, title, speed, cb).show();
                    activity.getBinding().speedCover.setSelected(true);
                    return;
                }
                if (activity.runMode == Nano2RunMode.MultiTarget) {
                    String title = activity.getString(R.string.robo_speed);
                    // The picker shows only target1's speed, but MultiTargetSpeedCallback writes
                    // the chosen value to all four targets.
                    int speed = activity.projectData.getMultiTargetParam()
                            .getTarget1().getSpeed();
                    ValueResultListener cb = new MultiTargetSpeedCallback(activity);
                    new ValuePickerDialog(activity, title, speed, cb).show();
                    activity.getBinding().speedCover.setSelected(true);
                    return;
                }
                return;
            }
            case 7: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                Nano2CtrlActivity act = this.activity;
                KeyPoint pt = act.requireKeyPoint();
                if (pt == null) {
                    return;
                }
                // Timelapse and Macro both edit the interval of the selected key point, each with
                // its own dialog. Any other run mode returns right after the key point check.
                if (act.runMode == Nano2RunMode.Timelapse) {
                    TimelapseParam.Params tp = act.projectData.getTimelapseParam()
                            .getPointParam(pt.getPointIndex());
                    if (tp == null) {
                        return;
                    }
                    String title = act.getString(R.string.ad_2);
                    // bulb is true only when the stored flag is exactly 1. Exposure and buffer
                    // time are passed on unchanged.
                    boolean bulb = tp.getBulb() == 1;
                    int exposure = tp.getExposureTime();
                    int delay = tp.getBufferTime();
                    TimelapseParamHolder cb = new TimelapseParamHolder(tp, act);
                    new TimelapseDialog(act, title, bulb, exposure, delay, cb).show();
                    act.getBinding().intervalCover.setSelected(true);
                    return;
                }
                if (act.runMode == Nano2RunMode.Macro) {
                    MacroParam.Params mp = act.projectData.getMacroParam()
                            .getPointParam(pt.getPointIndex());
                    if (mp == null) {
                        return;
                    }
                    String title = act.getString(R.string.ad_2);
                    // Macro uses a plain value picker seeded with the point's interval time.
                    int interval = mp.getIntervalTime();
                    MacroParamHolder cb = new MacroParamHolder(mp, act);
                    new ValuePickerDialog(act, title, interval, cb).show();
                    act.getBinding().intervalCover.setSelected(true);
                    return;
                }
                return;
            }
            case 8: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                KeyPoint pt = activity.requireKeyPoint();
                if (pt == null) {
                    return;
                }
                // Output time applies only to Timelapse and StopMotion. Both use the same title
                // and cover and differ only in the parameter set and the callback.
                if (activity.runMode == Nano2RunMode.Timelapse) {
                    TimelapseParam.Params tp = activity.projectData.getTimelapseParam()
                            .getPointParam(pt.getPointIndex());
                    if (tp == null) {
                        return;
                    }
                    String title = activity.getString(R.string.duration);
                    int outputTime = tp.getOutputTime();
                    TimelapseOutputTimeCallback cb = new TimelapseOutputTimeCallback(tp, activity);
                    new ValuePickerDialog(activity, title, outputTime, cb).show();
                    activity.getBinding().outputTimeCover.setSelected(true);
                    return;
                }
                if (activity.runMode == Nano2RunMode.StopMotion) {
                    StopMotionParam.Params sp = activity.projectData.getStopMotionParam()
                            .getPointParam(pt.getPointIndex());
                    if (sp == null) {
                        return;
                    }
                    String title = activity.getString(R.string.duration);
                    int outputTime = sp.getOutputTime();
                    StopMotionOutputTimeCallback cb = new StopMotionOutputTimeCallback(sp, activity);
                    new ValuePickerDialog(activity, title, outputTime, cb).show();
                    activity.getBinding().outputTimeCover.setSelected(true);
                    return;
                }
                return;
            }
            case 9: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                KeyPoint pt = activity.requireKeyPoint();
                if (pt == null) {
                    return;
                }
                if (activity.runMode == Nano2RunMode.Timelapse) {
                    TimelapseParam.Params tp = activity.projectData.getTimelapseParam()
                            .getPointParam(pt.getPointIndex());
                    if (tp == null) {
                        return;
                    }
                    // The current fps is the list picker's starting choice. The callback gets the
                    // pick as an Object and casts it to Integer.
                    int fps = tp.getFps();
                    app.dialog.ResultCallback cb = new TimelapseFpsCallback(tp, activity);
                    new ListPickerDialog(activity, fps, cb).show();
                    activity.getBinding().fpsCover.setSelected(true);
                    return;
                }
                if (activity.runMode == Nano2RunMode.StopMotion) {
                    StopMotionParam.Params sp = activity.projectData.getStopMotionParam()
                            .getPointParam(pt.getPointIndex());
                    if (sp == null) {
                        return;
                    }
                    int fps = sp.getFps();
                    StopMotionFpsCallback cb = new StopMotionFpsCallback(sp, activity);
                    new ListPickerDialog(activity, fps, cb).show();
                    activity.getBinding().fpsCover.setSelected(true);
                    return;
                }
                return;
            }
            case 10: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                KeyPoint pt = activity.requireKeyPoint();
                if (pt == null) {
                    return;
                }
                MacroParam.Params mp = activity.projectData.getMacroParam()
                        .getPointParam(pt.getPointIndex());
                if (mp == null) {
                    return;
                }
                // secondUnit is true only when the unit is 1. Unit, step value and target are all
                // set on the dialog before show, so it opens with them in place.
                boolean isCm = mp.getUnit() == 1;
                int stepValue = mp.getStepValue();
                MacroParamHolder2 cb = new MacroParamHolder2(mp, activity);
                MacroStepDialog dlg = new MacroStepDialog(activity);
                dlg.secondUnit = isCm;
                dlg.stepValue = stepValue;
                dlg.target = cb;
                dlg.setCancelable(true);
                dlg.show();
                activity.getBinding().stepCover.setSelected(true);
                return;
            }
            default: {
                int pending = Nano2CtrlActivity.DEFAULT_VALUE;
                // delaySeconds decides which row starts out selected.
                int current = activity.delaySeconds;
                DelayDialogListener cb = new DelayDialogListener(activity);
                String title = activity.getString(R.string.delay_time);
                // The dialog is built with an empty second string, and its values list is replaced
                // with a fresh ArrayList before any rows are added.
                ListPickerDialog dlg = new ListPickerDialog(activity, title, "", cb);
                dlg.values = new ArrayList<>();
                // Adds one row per DelayParam entry, in entry order, and the row whose value
                // equals delaySeconds becomes selectedIndex. For example, with entries valued 0, 2
                // and 5 and delaySeconds at 5, selectedIndex ends at 2. If no value matches,
                // selectedIndex is left as it was, and if several match, the last one wins.
                java.util.Iterator it = DelayParam.getEntries().iterator();
                int index = 0;
                while (it.hasNext()) {
                    int i = index + 1;
                    // index can only go negative if the int counter has overflowed, and in that
                    // case the Kotlin helper throws instead of letting a bad index be used.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    DelayParam entry = (DelayParam) it.next();
                    if (entry.getValue() == current) {
                        dlg.selectedIndex = index;
                    }
                    int nameRes = entry.getStrId();
                    // Each row label is looked up through the dialog's context from the entry's
                    // string id, and the entry's value becomes the row value.
                    String name = dlg.getContext().getString(nameRes);
                    ArrayList values = (ArrayList) dlg.getValues();
                    Integer value = entry.getValue();
                    SelectorItemEntity item = new SelectorItemEntity(name, value);
                    values.add(item);
                    index = i;
                }
                // The dialog is shown only after the list is complete, so it opens with every row
                // present.
                dlg.show();
                activity.getBinding().delayCover.setSelected(true);
                return;
            }
        }
    }
}
