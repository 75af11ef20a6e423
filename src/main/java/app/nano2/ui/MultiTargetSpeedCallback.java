/*
 * Applies a speed chosen in the multi-target speed picker and clears that picker's cover highlight
 * when the dialog closes.
 */
package app.nano2.ui;

import app.dialog.ValueResultListener;

import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

public final class MultiTargetSpeedCallback implements ValueResultListener {
    public final Nano2CtrlActivity activity;

    public MultiTargetSpeedCallback(Nano2CtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(int value) {
        // The same value is written to all four targets, so target1, which seeds the picker,
        // always matches the rest. The UI is refreshed before the parameters are sent.
        ProjectData projectData0 = activity.projectData;
        projectData0.getMultiTargetParam().getTarget1().setSpeed(value);
        Nano2CtrlActivity nc = activity;
        ProjectData projectData = nc.projectData;
        projectData.getMultiTargetParam().getTarget2().setSpeed(value);
        ProjectData projectData1 = nc.projectData;
        projectData1.getMultiTargetParam().getTarget3().setSpeed(value);
        ProjectData projectData2 = nc.projectData;
        projectData2.getMultiTargetParam().getTarget4().setSpeed(value);
        nc.refreshUi();
        nc.sendParams();
    }

    @Override
    public final void onDismiss() {
        // Unhighlights the speed cover that ControlClickListener selected when it opened the
        // picker.
        activity.getBinding().speedCover.setSelected(false);
    }
}
