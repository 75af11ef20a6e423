/*
 * Passes one detection result, made of eight values, to the DetectionSmoother of the target
 * activity. Mode 0 treats the target as a Nano2CameraActivity, and any other mode as a
 * Nano2TrackActivity. Both branches call onDetection with the same arguments in the same order. A
 * target of the wrong class for its mode throws ClassCastException when run.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;

import app.base.BaseActivity;
import app.tracking.DetectionSmoother;

public final class ViewfinderDispatchRunnable implements Runnable {
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;
    public final float arg5;
    public final int arg6;
    public final float arg7;
    public final int arg8;
    public final int mode;
    public final BaseActivity target;

    /**
     * The last parameter is the mode, not a detection value. The others map in order to arg1
     * through arg8: i, i2, i3, i4, f, i5, f2, i6.
     */
    public ViewfinderDispatchRunnable(BaseActivity activity, int i, int i2, int i3, int i4, float f, int i5, float f2, int i6, int i7) {
        this.mode = i7;
        this.target = activity;
        this.arg1 = i;
        this.arg2 = i2;
        this.arg3 = i3;
        this.arg4 = i4;
        this.arg5 = f;
        this.arg6 = i5;
        this.arg7 = f2;
        this.arg8 = i6;
    }

    @Override
    public final void run() {
        // The branches differ only in the cast. The smoother is fetched when the runnable runs,
        // not when it is built.
        switch (this.mode) {
            case 0:
                Nano2CameraActivity nano2CameraActivity = (Nano2CameraActivity) this.target;
                DetectionSmoother trackingUtils = nano2CameraActivity.getTrackingUtils();
                float f = this.arg7;
                int i = this.arg8;
                trackingUtils.onDetection(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, f, i);
                return;
            default:
                Nano2TrackActivity nano2TrackActivity = (Nano2TrackActivity) this.target;
                DetectionSmoother trackingUtils2 = nano2TrackActivity.getTrackingUtils();
                float f2 = this.arg7;
                int i2 = this.arg8;
                trackingUtils2.onDetection(this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, f2, i2);
                return;
        }
    }
}
