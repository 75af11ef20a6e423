/*
 * Stores each orientation reading from the sensor, taken at the normal sensor delay, on the
 * activity. Kind 0 writes it to an AbstractCameraActivity and any other kind to a
 * TrackingBaseActivity. The activity passed in must match the kind, or the cast throws.
 */
package app.nano2.ui;

import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import app.base.BaseActivity;

public final class OrientationListener extends OrientationEventListener {
    public final int kind;
    public final BaseActivity activity;

    public OrientationListener(BaseActivity baseActivity, int i) {
        super(baseActivity, SensorManager.SENSOR_DELAY_NORMAL);
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
        switch (this.kind) {
            case 0:
                ((AbstractCameraActivity) this.activity).orientation = i;
                return;
            default:
                ((TrackingBaseActivity) this.activity).orientation = i;
                return;
        }
    }
}
