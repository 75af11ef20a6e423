/*
 * One click handler serves a row of camera settings, and the row is picked by index. For indexes 0
 * to 7 it builds a list of label and value entries. It preselects the entry that matches the
 * current value in the window's control parameters, then shows an OptionPopupWindow over that
 * row's view, with a listener that receives the choice. Any other index resets every saved
 * parameter to its default and pushes stabilization, flash and HDR to the live camera view through
 * the host's activity. It then closes the window and shows a toast. The window's cameraActivity
 * and row views must be set before a click, or a null check or uninitialized-property exception is
 * thrown.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import android.widget.PopupWindow;

import app.nano.popup.OptionPopupWindow;
import app.nano2.ui.AbstractCameraActivity;
import app.nano2.ui.CameraEventForwarder;
import app.databinding.Nano2CameraBinding;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow;

import kotlin.jvm.internal.Intrinsics;
import enums.PickerTextUtils;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class CamSettingsClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 7 open the popup for one setting row, and any other value
     * runs the reset.
     */
    public final int index;

    /**
     * Supplies the option labels from string resources and the context for the reset toast.
     */
    public final Context context;

    /**
     * Source of the saved control parameters, the row anchor views, the camera activity and the
     * host that the reset reaches.
     */
    public final UI2CamSettingsWindow settingsWindow;

    /**
     * Both constructors store the same three fields; only the parameter order differs.
     */
    public CamSettingsClickListener(UI2CamSettingsWindow pop, Context picker, int index) {
        this.index = index;
        this.settingsWindow = pop;
        this.context = picker;
    }

    public CamSettingsClickListener(Context picker, UI2CamSettingsWindow pop, int index) {
        this.index = index;
        this.context = picker;
        this.settingsWindow = pop;
    }

    @Override
    public void onClick(View it) {
        Context picker = this.context;
        UI2CamSettingsWindow pop = this.settingsWindow;
        // Scene mode written during the reset when HDR is off; 0 is CONTROL_SCENE_MODE_DISABLED in
        // Camera2.
        int sceneModeDisabled = 0;
        switch (this.index) {
            case 0:
                int classInit = UI2CamSettingsWindow.DEFAULT_DELAY;
                // Off is added first with FALSE and On second with TRUE, so position 0 or 1
                // matches the boolean index computed below.
                ArrayList arrayList = new ArrayList();
                String string = picker.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                arrayList.add(new SelectorItemEntity(string, Boolean.FALSE));
                String string2 = picker.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                arrayList.add(new SelectorItemEntity(string2, Boolean.TRUE));
                Nano2CameraActivity nano2CameraActivity = pop.cameraActivity;
                // Throws a NullPointerException if the window has no camera activity yet, before
                // any popup is built.
                Intrinsics.checkNotNull(nano2CameraActivity);
                // The preselected position is 1 when anti-shake is saved as on, else 0.
                // AntiShakeFlashListener with 0 serves this row, and the same class with 1 serves
                // the flash row.
                PopupWindow popup = new OptionPopupWindow(nano2CameraActivity, arrayList, pop.getControlSaveParams().isAntiShake() ? 1 : 0, new AntiShakeFlashListener(pop, 0));
                View view = pop.optionAntiShake;
                if (view != null) {
                    // A y offset of minus the anchor's height lifts the popup from the anchor's
                    // bottom edge to its top, so it covers the row instead of dropping below it.
                    popup.showAsDropDown(view, 0, -view.getHeight());
                    return;
                } else {
                    // An unset anchor raises Kotlin's uninitialized-property exception naming the
                    // field; the throw that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("optionAntiShake");
                    throw null;
                }
            case 1:
                int classInit2 = UI2CamSettingsWindow.DEFAULT_DELAY;
                ArrayList arrayList2 = new ArrayList();
                String string3 = picker.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                arrayList2.add(new SelectorItemEntity(string3, Boolean.FALSE));
                String string4 = picker.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                arrayList2.add(new SelectorItemEntity(string4, Boolean.TRUE));
                Nano2CameraActivity nano2CameraActivity2 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity2);
                // LevelHdrListener with 0 handles this level row; the HDR row reuses the class
                // with 1.
                PopupWindow popup2 = new OptionPopupWindow(nano2CameraActivity2, arrayList2, pop.getControlSaveParams().isLevel() ? 1 : 0, new LevelHdrListener(pop, 0));
                View view2 = pop.optionLevel;
                if (view2 != null) {
                    popup2.showAsDropDown(view2, 0, -view2.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionLevel");
                    throw null;
                }
            case 2:
                int classInit3 = UI2CamSettingsWindow.DEFAULT_DELAY;
                ArrayList arrayList3 = new ArrayList();
                String string5 = picker.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                arrayList3.add(new SelectorItemEntity(string5, Boolean.FALSE));
                String string6 = picker.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                arrayList3.add(new SelectorItemEntity(string6, Boolean.TRUE));
                Nano2CameraActivity nano2CameraActivity3 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity3);
                // NineGuideSaveListener with 0 serves the guide row; the save-original row reuses
                // it with 1.
                PopupWindow popup3 = new OptionPopupWindow(nano2CameraActivity3, arrayList3, pop.getControlSaveParams().isNineGuide() ? 1 : 0, new NineGuideSaveListener(pop, 0));
                View view3 = pop.optionGuide;
                if (view3 != null) {
                    popup3.showAsDropDown(view3, 0, -view3.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionGuide");
                    throw null;
                }
            case 3:
                int classInit4 = UI2CamSettingsWindow.DEFAULT_DELAY;
                // The saved delay is matched against each DelayParam value to find which entry to
                // preselect.
                int delay = pop.getControlSaveParams().getDelay();
                ArrayList arrayList4 = new ArrayList();
                DelayParam[] delayParams = DelayParam.values();
                int selectedDelay = 0;
                int delayPosition = 0;
                // Walks the constants in declaration order. If several match, the last one wins,
                // and if none match, position 0 stays selected. For example, a saved delay equal
                // to the third constant's value gives selectedDelay 2.
                for (DelayParam param : delayParams) {
                    int nextDelayPosition = delayPosition + 1;
                    if (param.getValue() == delay) {
                        selectedDelay = delayPosition;
                    }
                    // A value of 0 is labeled with the Off string. Any other value is labeled
                    // through PickerTextUtils.concat with the suffix "s".
                    String string7 = param.getValue() == 0 ? String.valueOf(picker.getString(R.string.off)) : PickerTextUtils.concat(param.getValue(), "s");
                    // The entry keeps the raw delay as an Integer, so the listener gets the number
                    // rather than the label.
                    arrayList4.add(new SelectorItemEntity(string7, Integer.valueOf(param.getValue())));
                    delayPosition = nextDelayPosition;
                }
                Nano2CameraActivity nano2CameraActivity4 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity4);
                // DelayDarkScreenListener with 0 handles the delay row; the dark-screen row uses
                // it with 1.
                PopupWindow popup4 = new OptionPopupWindow(nano2CameraActivity4, arrayList4, selectedDelay, new DelayDarkScreenListener(pop, 0));
                View view4 = pop.optionDelayed;
                if (view4 != null) {
                    popup4.showAsDropDown(view4, 0, -view4.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionDelayed");
                    throw null;
                }
            case 4:
                int classInit5 = UI2CamSettingsWindow.DEFAULT_DELAY;
                LampMode flashMode = pop.getControlSaveParams().getFlashMode();
                ArrayList arrayList5 = new ArrayList();
                int selectedFlash = 0;
                int flashPosition = 0;
                // Matches by lamp type, not by object, so any LampModel whose mode type equals the
                // saved flash mode is preselected, with the last match winning.
                for (Object item : LampModel.Companion.getList()) {
                    int nextFlashPosition = flashPosition + 1;
                    // A position can only go negative after int overflow; this mirrors Kotlin's
                    // indexed iteration check.
                    if (flashPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    LampModel model = (LampModel) item;
                    if (flashMode.getType() == model.getMode().getType()) {
                        selectedFlash = flashPosition;
                    }
                    String string8 = picker.getString(model.getStringId());
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    // The entry's value is the lamp mode type, the same integer the saved flash
                    // mode is compared on.
                    arrayList5.add(new SelectorItemEntity(string8, Integer.valueOf(model.getMode().getType())));
                    flashPosition = nextFlashPosition;
                }
                Nano2CameraActivity nano2CameraActivity5 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity5);
                PopupWindow popup5 = new OptionPopupWindow(nano2CameraActivity5, arrayList5, selectedFlash, new AntiShakeFlashListener(pop, 1));
                View view5 = pop.optionFlashlight;
                if (view5 != null) {
                    popup5.showAsDropDown(view5, 0, -view5.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionFlashlight");
                    throw null;
                }
            case 5:
                int classInit6 = UI2CamSettingsWindow.DEFAULT_DELAY;
                ArrayList arrayList6 = new ArrayList();
                String string9 = picker.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                arrayList6.add(new SelectorItemEntity(string9, Boolean.FALSE));
                String string10 = picker.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                arrayList6.add(new SelectorItemEntity(string10, Boolean.TRUE));
                Nano2CameraActivity nano2CameraActivity6 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity6);
                // Preselects On only when HDR is saved as enabled.
                PopupWindow popup6 = new OptionPopupWindow(nano2CameraActivity6, arrayList6, pop.getControlSaveParams().isHDR() ? 1 : 0, new LevelHdrListener(pop, 1));
                View view6 = pop.optionHDR;
                if (view6 != null) {
                    popup6.showAsDropDown(view6, 0, -view6.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionHDR");
                    throw null;
                }
            case 6:
                int classInit7 = UI2CamSettingsWindow.DEFAULT_DELAY;
                ArrayList arrayList7 = new ArrayList();
                String string11 = picker.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                arrayList7.add(new SelectorItemEntity(string11, Boolean.FALSE));
                String string12 = picker.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                arrayList7.add(new SelectorItemEntity(string12, Boolean.TRUE));
                Nano2CameraActivity nano2CameraActivity7 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity7);
                // Unlike the other toggles, this row's default after reset is On, as set further
                // down.
                PopupWindow popup7 = new OptionPopupWindow(nano2CameraActivity7, arrayList7, pop.getControlSaveParams().isSaveOriginalImages() ? 1 : 0, new NineGuideSaveListener(pop, 1));
                View view7 = pop.optionSaveOriginal;
                if (view7 != null) {
                    popup7.showAsDropDown(view7, 0, -view7.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionSaveOriginal");
                    throw null;
                }
            case 7:
                int classInit8 = UI2CamSettingsWindow.DEFAULT_DELAY;
                ArrayList arrayList8 = new ArrayList();
                String string13 = picker.getString(R.string.off);
                Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                arrayList8.add(new SelectorItemEntity(string13, Boolean.FALSE));
                String string14 = picker.getString(R.string.on);
                Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
                arrayList8.add(new SelectorItemEntity(string14, Boolean.TRUE));
                Nano2CameraActivity nano2CameraActivity8 = pop.cameraActivity;
                Intrinsics.checkNotNull(nano2CameraActivity8);
                // Preselects On only when dark screen is saved as enabled.
                PopupWindow popup8 = new OptionPopupWindow(nano2CameraActivity8, arrayList8, pop.getControlSaveParams().isDarkScreen() ? 1 : 0, new DelayDarkScreenListener(pop, 1));
                View view8 = pop.optionScreenSleep;
                if (view8 != null) {
                    popup8.showAsDropDown(view8, 0, -view8.getHeight());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("optionScreenSleep");
                    throw null;
                }
            default:
                int classInit9 = UI2CamSettingsWindow.DEFAULT_DELAY;
                // Defaults written by the reset: every toggle off except saving originals, which
                // is on; no delay; and flash set to the OFF lamp type.
                pop.getControlSaveParams().setAntiShake(false);
                pop.getControlSaveParams().setLevel(false);
                pop.getControlSaveParams().setNineGuide(false);
                pop.getControlSaveParams().setDelay(0);
                pop.getControlSaveParams().setFlashMode(LampMode.OFF.getType());
                pop.getControlSaveParams().setHDR(false);
                pop.getControlSaveParams().setSaveOriginalImages(true);
                pop.getControlSaveParams().setDarkScreen(false);
                // With no host, the saved values still change and the window closes, but the live
                // camera view is not updated.
                CameraSettingsHost listener = pop.getHost();
                if (listener != null) {
                    // The host must be a CameraEventForwarder; any other implementation makes this
                    // cast throw ClassCastException.
                    Nano2CameraActivity nano2CameraActivity9 = ((CameraEventForwarder) listener).activity;
                    // Level sensor and nine-grid guide are refreshed from the parameters just
                    // reset.
                    nano2CameraActivity9.updateLevelSensor();
                    AbstractCameraActivity.updateNineGuide(nano2CameraActivity9);

                    // apply the reset optical stabilization
                    Nano2CameraBinding binding = nano2CameraActivity9.getBinding();
                    // The boolean is turned into 0 or 1, which are the OFF and ON values of
                    // Camera2's LENS_OPTICAL_STABILIZATION_MODE.
                    int antiShake = nano2CameraActivity9.getControlSaveParams().isAntiShake() ? 1 : 0;
                    IfootageCamera2View cameraView = (IfootageCamera2View) binding.cameraView;
                    // With no open camera device, only the view's flag is cleared and no request
                    // is changed.
                    if (cameraView.cameraDevice == null) {
                        cameraView.opticalStabilizationEnabled = false;
                    } else {
                        boolean stabilizationSupported = cameraView.opticalStabilizationSupported;
                        if (!stabilizationSupported) {
                            cameraView.opticalStabilizationEnabled = false;
                        } else {
                            cameraView.opticalStabilizationEnabled = antiShake != 0;
                            if (stabilizationSupported) {
                                cameraView.previewRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, antiShake);
                            } else {
                                cameraView.opticalStabilizationEnabled = false;
                            }
                        }
                    }

                    // apply the reset flash mode
                    Nano2CameraBinding binding2 = nano2CameraActivity9.getBinding();
                    int flashType = nano2CameraActivity9.getControlSaveParams().getFlashMode().getType();
                    IfootageCamera2View cameraView2 = (IfootageCamera2View) binding2.cameraView;
                    // Flash is pushed only when a camera is open, flash is supported and the type
                    // is 0, 1 or 2. Otherwise the view keeps its previous flash mode.
                    if (cameraView2.cameraDevice != null && cameraView2.flashSupported && (flashType == 0 || flashType == 2 || flashType == 1)) {
                        cameraView2.flashMode = flashType;
                        // Rebuilds the auto-exposure setting so the new flash mode reaches the
                        // request.
                        cameraView2.updateAeMode();
                    }

                    // apply the reset HDR scene mode
                    Nano2CameraBinding binding3 = nano2CameraActivity9.getBinding();
                    boolean hdr = nano2CameraActivity9.getControlSaveParams().isHDR();
                    IfootageCamera2View cameraView3 = (IfootageCamera2View) binding3.cameraView;
                    if (cameraView3.cameraDevice != null) {
                        boolean hdrSupported = cameraView3.hdrSupported;
                        // When HDR is unsupported, hdrEnabled and the scene mode are left
                        // untouched.
                        if (hdrSupported) {
                            cameraView3.hdrEnabled = hdr;
                            if (hdrSupported) {
                                // 18 is CONTROL_SCENE_MODE_HDR in Camera2, and sceneModeDisabled
                                // (0) is CONTROL_SCENE_MODE_DISABLED.
                                cameraView3.previewRequestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, hdr ? 18 : sceneModeDisabled);
                            }
                        }
                    }
                    ((IfootageCamera2View) nano2CameraActivity9.getBinding().cameraView).updatePreview();
                }
                // The window is closed and the toast shown on every reset, with or without a host.
                pop.close();
                ToastUtils.showToast(picker, picker.getString(R.string.function_reset_successfully));
                return;
        }
    }
}
