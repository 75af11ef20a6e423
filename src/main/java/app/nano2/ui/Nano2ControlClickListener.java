/*
 * Dispatches clicks from the Nano2 control screen's buttons, with one listener instance per button
 * and caseIndex choosing the branch. Each branch reads or changes shared fields on
 * Nano2CtrlActivity, such as runState, runMode, projectData and the point adapters. It then does
 * one of three things: sends a BLE command through getBleManager, opens a picker or confirmation
 * dialog whose listener receives the choice, or calls an activity method such as
 * handleStartRequest, startPause or startMotion. Many branches that change the motion setup first
 * require runState Stop and no pending confirmation or offsets, and otherwise return silently.
 * Branches that read projectData throw if it is uninitialised.
 */
package app.nano2.ui;

import android.view.View;

import app.camera.settings.ConfirmDialog;
import app.databinding.MainControlBinding;
import app.dialog.ListPickerDialog;
import app.dialog.ModeSelectorDialog;
import app.dialog.StringSelectorDialog;
import app.media.internal.NumberUtils;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.media.ui.KeyPointAdapter2;
import app.media.ui.TargetPointAdapter;
import app.nano.ble.Nano2BleManager;
import app.ui.task.PanoramaMode;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.MacroIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.MotionIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.graphics.Insets;

public final class Nano2ControlClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: indices 0 to 28 have their own cases, and any other value falls
     * to the default confirmation dialog.
     */
    public final int caseIndex;
    public final Nano2CtrlActivity activity;

    public Nano2ControlClickListener(Nano2CtrlActivity nano2CtrlActivity, int i) {
        this.caseIndex = i;
        this.activity = nano2CtrlActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                int i2 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Case 0 opens a 61-entry hold-time picker with values 0 to 60 for the selected
                // key point; with no key point, or no stored params for its index, nothing opens.
                KeyPoint requireKeyPoint = nano2CtrlActivity.requireKeyPoint();
                if (requireKeyPoint == null) {
                    return;
                }
                ProjectData projectData = nano2CtrlActivity.projectData;
                if (projectData == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                VideoParam.Params pointParam = projectData.getVideoParam().getPointParam(requireKeyPoint.getPointIndex());
                if (pointParam == null) {
                    return;
                }
                String string = nano2CtrlActivity.getString(2131886776);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                int holdTime = pointParam.getHoldTime();
                // The listener receives this point's Params object together with the activity.
                HoldTimeDialogListener holdTimeDialogListener = new HoldTimeDialogListener(pointParam, nano2CtrlActivity);
                String string2 = nano2CtrlActivity.getString(2131886849);
                ListPickerDialog listPickerDialog = new ListPickerDialog(nano2CtrlActivity, string, string2, holdTimeDialogListener);
                listPickerDialog.values = new ArrayList<>();
                int i3 = 0;
                int i4 = 0;
                // i3 and i4 advance together, so the preselected index equals the stored hold
                // time: holdTime 15 selects entry 15, while a value above 60 leaves selectedIndex
                // at the dialog's default.
                while (i3 < 61) {
                    if (holdTime == i3) {
                        listPickerDialog.selectedIndex = i4;
                    }
                    // Values below 10 get their label from F0_2.prefixedInt with a "0" argument,
                    // and larger values use String.valueOf; the item object is always the integer
                    // itself.
                    listPickerDialog.getValues().add(new SelectorItemEntity(i3 < 10 ? F0_2.prefixedInt(i3, "0") : String.valueOf(i3), Integer.valueOf(i3)));
                    i3++;
                    i4++;
                }
                listPickerDialog.show();
                // holdTimeCover is marked selected once the picker has been shown.
                nano2CtrlActivity.getBinding().holdTimeCover.setSelected(true);
                return;
            case 1:
                int i5 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Case 1 flips the loop toggle, mirrors it into loopState as 1 or 0 and sends the
                // new flag via setBasicControl; it has no runState check, so it also works during
                // a run.
                MainControlBinding binding = nano2CtrlActivity.getBinding();
                boolean settingsSelected = !nano2CtrlActivity.getBinding().loopText.isSelected();
                binding.loopText.setSelected(settingsSelected);
                nano2CtrlActivity.loopState = nano2CtrlActivity.getBinding().loopText.isSelected() ? 1 : 0;
                nano2CtrlActivity.getBleManager().setBasicControl(nano2CtrlActivity.getBinding().loopText.isSelected(), new BleCallback(10));
                return;
            case 2:
                // Case 2 changes direction only when stopped: the toggle flips, directionState
                // becomes 1 or 0, a 1000 ms loading view appears and a BasicControl_05 write is
                // sent.
                if (nano2CtrlActivity.runState == Nano2RunState.Stop) {
                    MainControlBinding binding2 = nano2CtrlActivity.getBinding();
                    boolean subtitleSelected = !nano2CtrlActivity.getBinding().directionText.isSelected();
                    binding2.directionText.setSelected(subtitleSelected);
                    nano2CtrlActivity.directionState = nano2CtrlActivity.getBinding().directionText.isSelected() ? 1 : 0;
                    nano2CtrlActivity.showLoading(1000L);
                    Nano2BleManager bleManager = nano2CtrlActivity.getBleManager();
                    int selected = nano2CtrlActivity.getBinding().directionText.isSelected() ? 1 : 0;
                    BleCallback bleCallback = new BleCallback(11);
                    // Only the third byte carries the direction flag and the other six are -1, the
                    // same pattern as case 4, where only the seventh byte varies.
                    byte[] directionBytes = {-1, -1, (byte) selected, -1, -1, -1, -1};
                    bleManager.sendCommand(bleManager.buildCommand(Nano2RW.Write, Nano2Cmd.BasicControl_05, directionBytes), bleCallback);
                    // updateAbLabels runs right after the command is sent, without waiting for
                    // bleCallback.
                    nano2CtrlActivity.updateAbLabels();
                    return;
                }
                return;
            case 3:
                int i6 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Case 3 refuses to start while a confirmation is pending or while runState is not
                // Stop.
                if (nano2CtrlActivity.hasPendingConfirm() || nano2CtrlActivity.runState != Nano2RunState.Stop) {
                    return;
                }
                if (nano2CtrlActivity.runMode == Nano2RunMode.MultiTarget) {
                    TargetPointAdapter targetPointAdapter = nano2CtrlActivity.multiTargetAdapter;
                    if (targetPointAdapter == null) {
                        return;
                    }
                    // MultiTarget needs at least one set point and every other mode needs at least
                    // two. A failed count clears waitingForStart and shows a toast, while a null
                    // adapter returns without touching waitingForStart.
                    if (targetPointAdapter.countSetPoints() <= 0) {
                        nano2CtrlActivity.waitingForStart = false;
                        ToastUtils.showToast(nano2CtrlActivity, nano2CtrlActivity.getString(2131886734));
                        return;
                    }
                } else {
                    KeyPointAdapter2 keyPointAdapter2 = nano2CtrlActivity.keyPointAdapter;
                    if (keyPointAdapter2 == null) {
                        return;
                    }
                    if (!(keyPointAdapter2.getSetPoints().size() >= 2)) {
                        nano2CtrlActivity.waitingForStart = false;
                        ToastUtils.showToast(nano2CtrlActivity, 2131886604);
                        return;
                    }
                }
                // onStartClicked is reached only after the point-count check passes.
                nano2CtrlActivity.onStartClicked();
                return;
            case 4:
                if (nano2CtrlActivity.runState == Nano2RunState.Stop) {
                    // Case 4 toggles rotateFlag when stopped, with any value other than 1 becoming
                    // 1. The UI refreshes before the BasicControl_05 write, which is sent with no
                    // callback.
                    nano2CtrlActivity.rotateFlag = nano2CtrlActivity.rotateFlag == 1 ? 0 : 1;
                    nano2CtrlActivity.refreshUi();
                    Nano2BleManager bleManager2 = nano2CtrlActivity.getBleManager();
                    byte[] bArr = {-1, -1, -1, -1, -1, -1, nano2CtrlActivity.rotateFlag == 1 ? (byte) 1 : (byte) 0};
                    bleManager2.sendCommand(bleManager2.buildCommand(Nano2RW.Write, Nano2Cmd.BasicControl_05, bArr), null);
                    return;
                }
                return;
            case 5:
                int i8 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Case 5 is the start/stop button, and a pending confirmation blocks it entirely.
                if (nano2CtrlActivity.hasPendingConfirm()) {
                    return;
                }
                Nano2RunState currentState = nano2CtrlActivity.runState;
                // During Run or Pause the button asks for confirmation through DialogListener
                // index 0 instead of acting at once.
                if (currentState == Nano2RunState.Run || currentState == Nano2RunState.Pause) {
                    String string3 = nano2CtrlActivity.getString(2131886685);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = nano2CtrlActivity.getString(2131886277);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    new ConfirmDialog(nano2CtrlActivity, string3, string4, new DialogListener(nano2CtrlActivity, 0)).show();
                    return;
                }
                if (currentState != Nano2RunState.Stop) {
                    return;
                }
                // From Stop, every mode other than Panorama starts directly.
                if (nano2CtrlActivity.runMode != Nano2RunMode.Panorama) {
                    nano2CtrlActivity.handleStartRequest();
                    return;
                }
                // For Panorama with originStatus 1, type 2 starts directly and other types call
                // startBackOrigin. Otherwise type 0 with icons hidden calls startPause and
                // everything else starts; for example, originStatus 0 with type 1 reaches
                // handleStartRequest.
                if (nano2CtrlActivity.originStatus == 1) {
                    ProjectData projectData3 = nano2CtrlActivity.projectData;
                    if (projectData3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("projectData");
                        throw null;
                    }
                    if (projectData3.getPanoramaParam().getType() == 2) {
                        nano2CtrlActivity.handleStartRequest();
                    } else {
                        nano2CtrlActivity.startBackOrigin();
                    }
                } else {
                    ProjectData projectData2 = nano2CtrlActivity.projectData;
                    if (projectData2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("projectData");
                        throw null;
                    }
                    if (projectData2.getPanoramaParam().getType() == 0 && !nano2CtrlActivity.showIcons) {
                        nano2CtrlActivity.startPause();
                    } else {
                        nano2CtrlActivity.handleStartRequest();
                    }
                }
                return;
            case 6:
                // Case 6 toggles Run and Pause in Timelapse and ignores Stop; in StopMotion it
                // fires a single shoot, and other modes do nothing.
                if (nano2CtrlActivity.runMode == Nano2RunMode.Timelapse) {
                    Nano2RunState nano2RunState = nano2CtrlActivity.runState;
                    if (nano2RunState == Nano2RunState.Run) {
                        nano2CtrlActivity.startPause();
                        return;
                    } else {
                        if (nano2RunState == Nano2RunState.Pause) {
                            nano2CtrlActivity.startKeepOn();
                            return;
                        }
                        return;
                    }
                }
                if (nano2CtrlActivity.runMode == Nano2RunMode.StopMotion) {
                    nano2CtrlActivity.startMotion(Nano2RunMode.StopMotion, MotionIntent.Shoot);
                    return;
                }
                return;
            case 7:
                int i10 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Cases 7 and 8 step stop-motion back or forward via startMotion, with no state
                // check here.
                nano2CtrlActivity.startMotion(Nano2RunMode.StopMotion, MotionIntent.Previous);
                return;
            case 8:
                int i11 = Nano2CtrlActivity.DEFAULT_VALUE;
                nano2CtrlActivity.startMotion(Nano2RunMode.StopMotion, MotionIntent.Next);
                return;
            case 9:
                int i12 = Nano2CtrlActivity.DEFAULT_VALUE;
                String string5 = nano2CtrlActivity.getString(2131886523);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // Case 9 uses a different confirmation message when combinationType is 4. When
                // lockState is not 1 it locks immediately without a dialog; when already locked it
                // asks first, and PanoramaTouchHandler handles the answer.
                if (nano2CtrlActivity.combinationType == 4) {
                    string5 = nano2CtrlActivity.getString(2131886522);
                }
                if (nano2CtrlActivity.lockState != 1) {
                    nano2CtrlActivity.getBinding().lockText.setSelected(false);
                    nano2CtrlActivity.setLockState(1);
                    nano2CtrlActivity.refreshUi();
                    return;
                } else {
                    String string6 = nano2CtrlActivity.getString(2131886661);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    new ConfirmDialog(nano2CtrlActivity, string6, string5, nano2CtrlActivity.getString(2131886164), nano2CtrlActivity.getString(2131886207), new PanoramaTouchHandler(nano2CtrlActivity)).show();
                    return;
                }
            case 10:
                Nano2CtrlActivity nano2CtrlActivity2 = this.activity;
                // Case 10: checkNotNull throws if deviceResultLauncher is still null at click
                // time.
                ActivityResultLauncher deviceResultLauncher = nano2CtrlActivity2.deviceResultLauncher;
                Intrinsics.checkNotNull(deviceResultLauncher);
                nano2CtrlActivity2.launchActivity(deviceResultLauncher, Nano2CtrlSensitivityActivity.class, null);
                return;
            case 11:
                int i13 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Cases 11 and 12 move the macro axis backward or forward by the saved fine-tuning
                // step, and only while hasOffsets is false.
                if (nano2CtrlActivity.hasOffsets()) {
                    return;
                }
                nano2CtrlActivity.getBleManager().sendMacroIntent(MacroIntent.Backward, ControlSaveParams.Companion.getInstance().getMacroFineTuning(), new BleCallback(12));
                return;
            case 12:
                int i14 = Nano2CtrlActivity.DEFAULT_VALUE;
                if (nano2CtrlActivity.hasOffsets()) {
                    return;
                }
                nano2CtrlActivity.getBleManager().sendMacroIntent(MacroIntent.Forward, ControlSaveParams.Companion.getInstance().getMacroFineTuning(), new BleCallback(13));
                return;
            case 13:
                int i15 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Case 13 is a fine-tuning picker with values 1 to 100 at index value minus one,
                // so a saved 25 preselects index 24, and a value outside 1 to 100 sets no
                // selection here.
                int macroFineTuning = ControlSaveParams.Companion.getInstance().getMacroFineTuning();
                MacroFineTuningListener macroFineTuningListener = new MacroFineTuningListener(nano2CtrlActivity);
                Intrinsics.checkNotNullParameter(nano2CtrlActivity, "activity");
                String string7 = nano2CtrlActivity.getString(2131886302);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                String string8 = nano2CtrlActivity.getString(2131886442);
                ListPickerDialog listPickerDialog2 = new ListPickerDialog(nano2CtrlActivity, string7, string8, macroFineTuningListener);
                listPickerDialog2.values = new ArrayList<>();
                for (int i16 = 1; i16 < 101; i16++) {
                    if (macroFineTuning == i16) {
                        listPickerDialog2.selectedIndex = i16 - 1;
                    }
                    listPickerDialog2.getValues().add(new SelectorItemEntity(String.valueOf(i16), Integer.valueOf(i16)));
                }
                listPickerDialog2.show();
                return;
            case 14:
                Nano2CtrlActivity nano2CtrlActivity3 = this.activity;
                // Case 14 opens the mode picker only when stopped, with no offsets and no pending
                // confirmation.
                if (nano2CtrlActivity3.runState != Nano2RunState.Stop || nano2CtrlActivity3.hasOffsets() || nano2CtrlActivity3.hasPendingConfirm()) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                String string9 = nano2CtrlActivity3.getString(2131886870);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                arrayList.add(new SelectorItemEntity(string9, Nano2RunMode.Video, true));
                String string10 = nano2CtrlActivity3.getString(2131886814);
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                // Each entry's third argument depends on combinationType: a value of 5 sets it
                // false for Timelapse, StopMotion, Macro, Panorama and the last entry, and 4 also
                // sets it false for Macro. Video and MultiTarget always get true.
                arrayList.add(new SelectorItemEntity(string10, Nano2RunMode.Timelapse, nano2CtrlActivity3.combinationType != 5));
                String string11 = nano2CtrlActivity3.getString(2131886792);
                Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                arrayList.add(new SelectorItemEntity(string11, Nano2RunMode.StopMotion, nano2CtrlActivity3.combinationType != 5));
                String string12 = nano2CtrlActivity3.getString(2131886408);
                Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                arrayList.add(new SelectorItemEntity(string12, Nano2RunMode.Macro, (nano2CtrlActivity3.combinationType == 4 || nano2CtrlActivity3.combinationType == 5) ? false : true));
                String string13 = nano2CtrlActivity3.getString(2131886567);
                Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                arrayList.add(new SelectorItemEntity(string13, Nano2RunMode.Panorama, nano2CtrlActivity3.combinationType != 5));
                String string14 = nano2CtrlActivity3.getString(2131886514);
                Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
                arrayList.add(new SelectorItemEntity(string14, Nano2RunMode.MultiTarget, true));
                String string15 = nano2CtrlActivity3.getString(2131886804);
                Intrinsics.checkNotNullExpressionValue(string15, "getString(...)");
                String string15b = nano2CtrlActivity3.getString(2131886804);
                Intrinsics.checkNotNullExpressionValue(string15b, "getString(...)");
                // The last entry carries a String instead of a Nano2RunMode, so the preselection
                // loop below can never match it.
                arrayList.add(new SelectorItemEntity(string15, string15b, nano2CtrlActivity3.combinationType != 5));
                int i18 = 0;
                int i19 = 0;
                // Finds the entry whose mode equals runMode, so runMode Macro gives index 3; with
                // no match i19 stays 0 and Video is preselected.
                for (Object obj : arrayList) {
                    int i20 = i18 + 1;
                    if (i18 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    SelectorItemEntity selectorItemEntity = (SelectorItemEntity) obj;
                    if ((selectorItemEntity.getItemObj() instanceof Nano2RunMode) && selectorItemEntity.getItemObj() == nano2CtrlActivity3.runMode) {
                        i19 = i18;
                    }
                    i18 = i20;
                }
                // DialogListener index 1 receives the chosen entry.
                DialogListener dialogListener = new DialogListener(nano2CtrlActivity3, 1);
                ModeSelectorDialog modeSelectorDialog = new ModeSelectorDialog(nano2CtrlActivity3);
                modeSelectorDialog.items = arrayList;
                modeSelectorDialog.selectedListener = dialogListener;
                modeSelectorDialog.selectedIndex = i19;
                modeSelectorDialog.setCancelable(true);
                modeSelectorDialog.show();
                return;
            case 15:
                // Cases 15 to 17 set panorama type 0, 1 or 2 only when stopped and only if the
                // type changes, so tapping the current type sends nothing.
                if (nano2CtrlActivity.runState != Nano2RunState.Stop) {
                    return;
                }
                ProjectData projectData4 = nano2CtrlActivity.projectData;
                if (projectData4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                if (projectData4.getPanoramaParam().getType() == 0) {
                    return;
                }
                ProjectData projectData5 = nano2CtrlActivity.projectData;
                if (projectData5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                projectData5.getPanoramaParam().setType(0);
                ProjectData projectData6 = nano2CtrlActivity.projectData;
                if (projectData6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                // Type 0 takes rotateSpeed as its angle speed, while types 1 and 2 take
                // panoramaSpeed; sendParams is called only after both type and speed are set.
                projectData6.getPanoramaParam().setAngleSpeed(nano2CtrlActivity.rotateSpeed);
                nano2CtrlActivity.getBinding().panoramaView.setMode(PanoramaMode.Default);
                nano2CtrlActivity.sendParams();
                nano2CtrlActivity.refreshUi();
                return;
            case 16:
                if (nano2CtrlActivity.runState != Nano2RunState.Stop) {
                    return;
                }
                ProjectData projectData7 = nano2CtrlActivity.projectData;
                if (projectData7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                if (projectData7.getPanoramaParam().getType() == 1) {
                    return;
                }
                ProjectData projectData8 = nano2CtrlActivity.projectData;
                if (projectData8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                projectData8.getPanoramaParam().setType(1);
                ProjectData projectData9 = nano2CtrlActivity.projectData;
                if (projectData9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                projectData9.getPanoramaParam().setAngleSpeed(nano2CtrlActivity.panoramaSpeed);
                nano2CtrlActivity.getBinding().panoramaView.setMode(PanoramaMode.Default);
                nano2CtrlActivity.sendParams();
                nano2CtrlActivity.refreshUi();
                return;
            case 17:
                if (nano2CtrlActivity.runState != Nano2RunState.Stop) {
                    return;
                }
                ProjectData projectData10 = nano2CtrlActivity.projectData;
                if (projectData10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                if (projectData10.getPanoramaParam().getType() == 2) {
                    return;
                }
                ProjectData projectData11 = nano2CtrlActivity.projectData;
                if (projectData11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                projectData11.getPanoramaParam().setType(2);
                ProjectData projectData12 = nano2CtrlActivity.projectData;
                if (projectData12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                projectData12.getPanoramaParam().setAngleSpeed(nano2CtrlActivity.panoramaSpeed);
                // Type 2 is the only one that puts panoramaView in Rotate mode; types 0 and 1 use
                // Default.
                nano2CtrlActivity.getBinding().panoramaView.setMode(PanoramaMode.Rotate);
                nano2CtrlActivity.sendParams();
                nano2CtrlActivity.refreshUi();
                return;
            case 18:
                ProjectData projectData13 = nano2CtrlActivity.projectData;
                if (projectData13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                // Case 18 only syncs the view to the stored direction, mapping 1 to true and 0 to
                // false; any other value leaves the view unchanged, and the stored direction is
                // never modified.
                if (projectData13.getPanoramaParam().getDirection() == 1) {
                    nano2CtrlActivity.getBinding().panoramaView.setDirection(true);
                    return;
                }
                ProjectData projectData14 = nano2CtrlActivity.projectData;
                if (projectData14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("projectData");
                    throw null;
                }
                if (projectData14.getPanoramaParam().getDirection() == 0) {
                    nano2CtrlActivity.getBinding().panoramaView.setDirection(false);
                    return;
                }
                return;
            case 19:
                Nano2CtrlActivity nano2CtrlActivity4 = this.activity;
                // Case 19 toggles between Run and Pause when icons are shown. With icons hidden it
                // ignores Run and triggers one panorama shoot from Pause, and Stop does nothing.
                if (nano2CtrlActivity4.runState != Nano2RunState.Run) {
                    if (nano2CtrlActivity4.runState == Nano2RunState.Pause) {
                        if (nano2CtrlActivity4.showIcons) {
                            nano2CtrlActivity4.startKeepOn();
                        } else {
                            nano2CtrlActivity4.startMotion(Nano2RunMode.Panorama, MotionIntent.Shoot);
                        }
                        return;
                    }
                    return;
                }
                if (nano2CtrlActivity4.showIcons) {
                    nano2CtrlActivity4.startPause();
                    return;
                }
                return;
            case 20:
                int i22 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Cases 20 and 21 step the panorama back or forward.
                nano2CtrlActivity.startMotion(Nano2RunMode.Panorama, MotionIntent.Previous);
                return;
            case 21:
                int i23 = Nano2CtrlActivity.DEFAULT_VALUE;
                nano2CtrlActivity.startMotion(Nano2RunMode.Panorama, MotionIntent.Next);
                return;
            case 22:
                TargetPointAdapter targetPointAdapter2 = nano2CtrlActivity.multiTargetAdapter;
                // Case 22: with no adapter or no set points, the edit cover is deselected and
                // disabled and the edit layout becomes GONE.
                if (targetPointAdapter2 == null || targetPointAdapter2.countSetPoints() == 0) {
                    nano2CtrlActivity.getBinding().targetEditCover.setSelected(false);
                    nano2CtrlActivity.getBinding().targetEditCover.setEnabled(false);
                    nano2CtrlActivity.getBinding().targetEditLayout.setVisibility(8);
                    return;
                } else {
                    // When editing is already open, the click is forwarded to targetAddIcon
                    // instead of reopening it.
                    if (nano2CtrlActivity.getBinding().targetEditCover.isSelected()) {
                        nano2CtrlActivity.getBinding().targetAddIcon.performClick();
                        return;
                    }
                    if (nano2CtrlActivity.hasPendingConfirm()) {
                        return;
                    }
                    // Otherwise editing opens: the cover is selected, the edit layout becomes
                    // VISIBLE and the UI refreshes.
                    nano2CtrlActivity.getBinding().targetEditCover.setSelected(true);
                    nano2CtrlActivity.getBinding().targetEditLayout.setVisibility(0);
                    nano2CtrlActivity.refreshUi();
                    return;
                }
            case 23:
                int i24 = Nano2CtrlActivity.DEFAULT_VALUE;
                if (nano2CtrlActivity.hasPendingConfirm()) {
                    return;
                }
                // Case 23 closes target editing and shows the list again, unless a confirmation is
                // pending.
                nano2CtrlActivity.getBinding().listLayout.setVisibility(0);
                nano2CtrlActivity.getBinding().targetEditLayout.setVisibility(8);
                nano2CtrlActivity.getBinding().targetEditCover.setSelected(false);
                return;
            case 24:
                if (nano2CtrlActivity.runState == Nano2RunState.Stop) {
                    // Case 24 builds the dialog offset from the dimension resource as an int, plus
                    // the left inset held in progressView when that is non-null.
                    int i25 = NumberUtils.toInt(nano2CtrlActivity.getResources().getDimension(2131168073));
                    Insets systemInsets = nano2CtrlActivity.progressView;
                    int i26 = systemInsets != null ? i25 + systemInsets.left : i25;
                    int keyPointSelection = nano2CtrlActivity.keyPointSelection;
                    DialogListener dialogListener2 = new DialogListener(nano2CtrlActivity, 2);
                    StringSelectorDialog stringSelectorDialog2 = new StringSelectorDialog(nano2CtrlActivity);
                    stringSelectorDialog2.offset = i26;
                    stringSelectorDialog2.listener = dialogListener2;
                    stringSelectorDialog2.items = new ArrayList<>();
                    String[] stringArray = stringSelectorDialog2.context.getResources().getStringArray(2130903043);
                    Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                    // i27 is the position-based value, and an entry's own value overrides it only
                    // for that entry because i28 is computed first; entries "A", "B_5", "C" get
                    // values 0, 5 and 2.
                    int i27 = 0;
                    for (String str2 : stringArray) {
                        int i28 = i27 + 1;
                        Intrinsics.checkNotNull(str2);
                        // entries of the form "label_value" carry their own value
                        if (StringsKt.indexOf(str2, "_", 0, false) >= 0) {
                            List parts = StringsKt.split(str2, new String[]{"_"}, false, 0);
                            str2 = (String) parts.get(0);
                            i27 = Integer.parseInt((String) parts.get(1));
                        }
                        Intrinsics.checkNotNull(str2);
                        stringSelectorDialog2.items.add(new SelectorItemEntity(str2, Integer.valueOf(i27)));
                        i27 = i28;
                    }
                    int i29 = 0;
                    // Preselects the last item whose value equals keyPointSelection; with no
                    // match, selectedIndex keeps the dialog's default.
                    for (Object obj2 : stringSelectorDialog2.items) {
                        int i30 = i29 + 1;
                        if (i29 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (Intrinsics.areEqual(((SelectorItemEntity) obj2).getItemObj(), Integer.valueOf(keyPointSelection))) {
                            stringSelectorDialog2.selectedIndex = i29;
                        }
                        i29 = i30;
                    }
                    stringSelectorDialog2.show();
                    nano2CtrlActivity.getBinding().trackingModeText.setSelected(true);
                    return;
                }
                return;
            case 25:
                int i31 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Cases 25 and 26 send a new MultiTargetList built with argument 8 or 9.
                nano2CtrlActivity.sendTargetList(new MultiTargetList().setTargetParams(8));
                return;
            case 26:
                int i32 = Nano2CtrlActivity.DEFAULT_VALUE;
                nano2CtrlActivity.sendTargetList(new MultiTargetList().setTargetParams(9));
                return;
            case 27:
                int i33 = Nano2CtrlActivity.DEFAULT_VALUE;
                String string16 = nano2CtrlActivity.getString(2131886238);
                Intrinsics.checkNotNullExpressionValue(string16, "getString(...)");
                String string17 = nano2CtrlActivity.getString(2131886164);
                String string18 = nano2CtrlActivity.getString(2131886234);
                // Case 27 shows a confirmation with an empty message, answered by
                // MultiTargetDialogCallbacks.
                new ConfirmDialog(nano2CtrlActivity, string16, "", string17, string18, new MultiTargetDialogCallbacks(nano2CtrlActivity)).show();
                return;
            case 28:
                // Case 28 needs at least two set key points; with a null adapter setPointCount
                // stays null and the message path is taken.
                KeyPointAdapter2 keyPointAdapter22 = nano2CtrlActivity.keyPointAdapter;
                Integer setPointCount = null;
                if (keyPointAdapter22 != null) {
                    setPointCount = keyPointAdapter22.getSetPoints().size();
                }
                if (setPointCount != null && setPointCount.intValue() >= 2) {
                    // trackingMode is set to 1 before openTrackingScreen is called.
                    nano2CtrlActivity.trackingMode = 1;
                    nano2CtrlActivity.openTrackingScreen();
                    return;
                } else {
                    String string19 = nano2CtrlActivity.getString(2131886524);
                    Intrinsics.checkNotNullExpressionValue(string19, "getString(...)");
                    // Otherwise a message dialog is shown with 10000L passed as its duration
                    // argument.
                    nano2CtrlActivity.showMessageDialog(string19, "", true, 10000L);
                    return;
                }
            default:
                int i34 = Nano2CtrlActivity.DEFAULT_VALUE;
                // Default shows a confirmation like case 27, but answered by
                // PanTiltDialogCallbacks with index 2.
                String string20 = nano2CtrlActivity.getString(2131886237);
                Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
                String string21 = nano2CtrlActivity.getString(2131886164);
                String string22 = nano2CtrlActivity.getString(2131886234);
                new ConfirmDialog(nano2CtrlActivity, string20, "", string21, string22, new PanTiltDialogCallbacks(nano2CtrlActivity, 2)).show();
                return;
        }
    }
}
