/*
 * Turns accelerometer and magnetometer events into orientation angles for a level indicator. Each
 * event refreshes one of two cached readings held by the host activity. Both readings are then
 * combined into a rotation matrix, and from it azimuth, pitch and roll, which go to the activity's
 * LevelView. Variant 0 treats the host as a NanoCameraActivity and every other variant as an
 * AbstractCameraActivity, so the host must match the variant or the cast throws. All arrays live
 * on the activity.
 */
package app.camera2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.base.BaseActivity;
import app.nano2.ui.AbstractCameraActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.widget.LevelView;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationSensorListener implements SensorEventListener {
    /**
     * Decides how host is cast in onSensorChanged.
     */
    public final int variant;
    public final BaseActivity host;

    public OrientationSensorListener(BaseActivity baseActivity, int i) {
        this.variant = i;
        this.host = baseActivity;
    }

    private final void handleAccuracy(Sensor sensor, int i) {
    }

    private final void handleRate(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Accuracy changes do nothing for any variant.
        switch (this.variant) {
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        switch (this.variant) {
            case 0:
                NanoCameraActivity nanoCameraActivity = (NanoCameraActivity) this.host;
                // Events are ignored while the activity has no sensorManager.
                if (nanoCameraActivity.sensorManager != null) {
                    Intrinsics.checkNotNull(sensorEvent);
                    // Only the array for the reporting sensor is refreshed; the other keeps its
                    // last reading, because getRotationMatrix needs both.
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        float[] fArr = sensorEvent.values;
                        float[] fArr2 = nanoCameraActivity.accelerometerValues;
                        // The copy length is the cached array's length, so the event must carry at
                        // least that many values.
                        System.arraycopy(fArr, 0, fArr2, 0, fArr2.length);
                    } else {
                        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                            float[] fArr3 = sensorEvent.values;
                            float[] fArr4 = nanoCameraActivity.magnetometerValues;
                            System.arraycopy(fArr3, 0, fArr4, 0, fArr4.length);
                        }
                    }
                    // Fills rotationMatrix from the gravity and geomagnetic readings, with no
                    // inclination matrix requested; until both sensors have reported, one input is
                    // whatever that array already held.
                    SensorManager.getRotationMatrix(nanoCameraActivity.rotationMatrix, null, nanoCameraActivity.accelerometerValues, nanoCameraActivity.magnetometerValues);
                    // getOrientation writes azimuth, pitch and roll in radians into
                    // orientationValues, which the level view then receives.
                    SensorManager.getOrientation(nanoCameraActivity.rotationMatrix, nanoCameraActivity.orientationValues);
                    nanoCameraActivity.getLevelView().setAngle(nanoCameraActivity.orientationValues);
                    return;
                }
                return;
            default:
                AbstractCameraActivity abstractCameraActivity = (AbstractCameraActivity) this.host;
                // Same steps as variant 0, against the AbstractCameraActivity fields.
                if (abstractCameraActivity.sensorManager != null) {
                    Intrinsics.checkNotNull(sensorEvent);
                    if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        float[] fArr5 = sensorEvent.values;
                        float[] fArr6 = abstractCameraActivity.accelerometerValues;
                        System.arraycopy(fArr5, 0, fArr6, 0, fArr6.length);
                    } else {
                        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                            float[] fArr7 = sensorEvent.values;
                            float[] fArr8 = abstractCameraActivity.magnetometerValues;
                            System.arraycopy(fArr7, 0, fArr8, 0, fArr8.length);
                        }
                    }
                    SensorManager.getRotationMatrix(abstractCameraActivity.rotationMatrix, null, abstractCameraActivity.accelerometerValues, abstractCameraActivity.magnetometerValues);
                    SensorManager.getOrientation(abstractCameraActivity.rotationMatrix, abstractCameraActivity.orientationValues);
                    LevelView levelView = abstractCameraActivity.levelView;
                    // levelView is a late-initialized property, so a sensor event that arrives
                    // before it is set throws instead of drawing.
                    if (levelView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("levelView");
                        throw null;
                    }
                    levelView.setAngle(abstractCameraActivity.orientationValues);
                    return;
                }
                return;
        }
    }
}
