/*
 * Serves the tracking screen in two roles. As a value listener it applies a zoom level to the
 * camera view. As a dialog callback it stops the current run when the stop dialog is confirmed;
 * cancel only checks its argument.
 */
package app.nano2.ui;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.ui.task.ValueListener2;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import kotlin.jvm.internal.Intrinsics;

public final class TrackDialogListener implements ValueListener2, DialogCallback {
    public final Nano2TrackActivity activity;

    public TrackDialogListener(Nano2TrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(float value) {
        Nano2TrackActivity activity = this.activity;
        // The preview is redrawn only when setZoom returns true.
        if (((IfootageCamera2View) activity.getBinding().cameraView).setZoom(value)) {
            ((IfootageCamera2View) activity.getBinding().cameraView).updatePreview();
        }
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Nano2TrackActivity activity = this.activity;
        // pendingSteps is cleared before stopRun(true) so no queued steps remain after the stop.
        activity.pendingSteps = 0;
        activity.stopRun(true);
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }
}
