/*
 * Handles clicks in the camera settings dialog. The integer action fixed at construction decides
 * what a click does. Most actions open or close one setting panel by writing dialog.currentSetting
 * and calling refreshUi. Actions 8 to 10 flip one boolean in the dialog's saveParams, and action 6
 * restores every saved parameter to a default; both then call refreshUi and pass currentSetting to
 * the host's applyCameraSetting. Actions 0 and 7 close the dialog.
 */
package app.camera.settings;

import android.view.View;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.DelayModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;

public final class ModeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 11 each have their own case, and any other value,
     * negative ones included, toggles the Delay panel.
     */
    public final int action;

    /**
     * Dialog whose currentSetting, saveParams, host and binding the branches read or write; one
     * dialog is shared by every listener built for it.
     */
    public final CameraSettingsDialog dialog;

    public ModeClickListener(CameraSettingsDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Closes the dialog without touching currentSetting or saveParams.
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                CameraSettingsDialog dialog = this.dialog;
                CameraSetting type = dialog.currentSetting;
                CameraSetting resolution = CameraSetting.Resolution;
                // Clicking the panel that is already open closes it. With Resolution open,
                // currentSetting becomes null; with any other panel or none open, it becomes
                // Resolution, replacing that panel.
                if (type == resolution) {
                    resolution = null;
                }
                dialog.currentSetting  = resolution;
                dialog.refreshUi();
                return;
            // Cases 2 to 5 and 11 repeat the open-or-close pattern of case 1 for Screen,
            // SaveOriginal, AWB, Reset and Lamp.
            case 2:
                CameraSettingsDialog dialog2 = this.dialog;
                CameraSetting s2= dialog2.currentSetting;
                CameraSetting curSetting1 = CameraSetting.Screen;
                if (s2 == curSetting1) {
                    curSetting1 = null;
                }
                dialog2.currentSetting = curSetting1;
                dialog2.refreshUi();
                return;
            case 3:
                CameraSettingsDialog dialog3 = this.dialog;
                CameraSetting s3= dialog3.currentSetting;

                CameraSetting curSetting2 = CameraSetting.SaveOriginal;
                if (s3== curSetting2) {
                    curSetting2 = null;
                }
                dialog3.currentSetting = curSetting2;
                dialog3.refreshUi();
                return;
            case 4:
                CameraSettingsDialog dialog4 = this.dialog;
                CameraSetting s4 = dialog4.currentSetting;

                CameraSetting curSetting3 = CameraSetting.AWB;
                if (s4 == curSetting3) {
                    curSetting3 = null;
                }

                dialog4.currentSetting = curSetting3;
                dialog4.refreshUi();
                return;
            case 5:
                CameraSettingsDialog dialog5 = this.dialog;
                CameraSetting s5 = dialog5.currentSetting;
                CameraSetting curSetting4 = CameraSetting.Reset;
                if (s5 == curSetting4) {
                    curSetting4 = null;
                }

                dialog5.currentSetting = curSetting4;
                dialog5.refreshUi();
                return;
            case 6:
                CameraSettingsDialog dialog6 = this.dialog;
                // Resets to defaults: every boolean option off, lamp and delay OFF, resolution
                // R1080_30 and AWB mode AWB. currentSetting is left as it was.
                dialog6.saveParams.setAntiShake(false);
                ControlSaveParams controlSaveParams = dialog6.saveParams;
                controlSaveParams.setLevel(false);
                controlSaveParams.setNineGuide(false);
                controlSaveParams.setDarkScreen(false);
                controlSaveParams.setSaveOriginalImages(false);
                controlSaveParams.setFlashModel(new LampModel(LampMode.OFF));
                controlSaveParams.setCameraDelay(new DelayModel(DelayParam.OFF));
                controlSaveParams.setResolutionModel(new ResolutionModel(
                        ResolutionMode.R1080_30));
                controlSaveParams.setAwbModel(new AWBModel(AWBMode.AWB));
                dialog6.refreshUi();

                // The host gets the currently open panel, which may be null, not a list of the
                // parameters reset above.
                CameraSetting settingType = dialog6.currentSetting;
                dialog6.host.applyCameraSetting(settingType);
                return;
            case 7:
                CameraSettingsDialog dialog7 = this.dialog;
                // Dismisses only while the option panel is visible; a click at any other time does
                // nothing.
                if (dialog7.getBinding().optionPanel.getVisibility() == View.VISIBLE) {
                    dialog7.dismiss();
                    return;
                }
                return;
            case 8:
                CameraSetting antiShake = CameraSetting.AntiShake;
                CameraSettingsDialog dialog8 = this.dialog;
                // Unlike the panel toggles, these cases set currentSetting outright. As a result,
                // the host call after refreshUi names the setting that was just flipped.
                dialog8.currentSetting = antiShake;
                ControlSaveParams params8 = dialog8.saveParams;
                // Inverts the stored flag, so two clicks return it to its first value.
                params8.setAntiShake(!params8.isAntiShake());
                dialog8.refreshUi();
                CameraSetting currentSetting = dialog8.currentSetting;
                dialog8.host.applyCameraSetting(currentSetting);
                return;
            case 9:
                CameraSetting level = CameraSetting.Level;
                CameraSettingsDialog dialog9 = this.dialog;
                dialog9.currentSetting = level;
                ControlSaveParams params9 = dialog9.saveParams;
                params9.setLevel(!params9.isLevel());
                dialog9.refreshUi();
                CameraSetting currentSetting2 = dialog9.currentSetting;
                dialog9.host.applyCameraSetting(currentSetting2);
                return;
            case 10:
                CameraSetting guide = CameraSetting.Guide;
                CameraSettingsDialog dialog10 = this.dialog;
                dialog10.currentSetting = guide;
                ControlSaveParams params10 = dialog10.saveParams;
                params10.setNineGuide(!params10.isNineGuide());
                dialog10.refreshUi();
                CameraSetting currentSetting3 = dialog10.currentSetting;
                dialog10.host.applyCameraSetting(currentSetting3);
                return;
            case 11:
                CameraSettingsDialog dialog11 = this.dialog;
                CameraSetting s11 = dialog11.currentSetting;
                CameraSetting curSetting5 = CameraSetting.Lamp;
                if (s11 == curSetting5) {
                    curSetting5 = null;
                }
                dialog11.currentSetting = curSetting5;
                dialog11.refreshUi();
                return;
            // Any action above 11 or below 0 reaches this branch and opens or closes the Delay
            // panel.
            default:

                CameraSettingsDialog dialog12 = this.dialog;
                CameraSetting s12 = dialog12.currentSetting;
                CameraSetting curSetting6 = CameraSetting.Delay;
                if (s12 == curSetting6) {
                    curSetting6 = null;
                }
                dialog12.currentSetting = curSetting6;
                dialog12.refreshUi();
                return;
        }
    }
}
