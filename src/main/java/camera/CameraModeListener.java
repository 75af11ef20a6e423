/*
 * Handles a pick in the camera screen's mode selector: the picked value becomes the activity's
 * active run mode and is then sent to the device. Dismissing the selector does nothing.
 */
package camera;

import app.listener.ModeSelectedListener;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

/** The camera screen's mode selector (kind 1): a picked mode becomes the run mode and is written to the device. */
public final class CameraModeListener implements ModeSelectedListener {
    public final Nano2CameraActivity activity;
    public final int kind;

    public CameraModeListener(Nano2CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onValueChanged(int index, Object value) {
        // The value must be a Nano2RunMode. Any other type throws ClassCastException here, before
        // anything is sent.
        activity.setActiveRunMode((Nano2RunMode) value);
        activity.sendRunMode();
    }
}
