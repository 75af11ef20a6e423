/*
 * Animates manual focus and zoom in steps over a fixed time using CountDownTimer ticks. Each tick
 * turns the elapsed time into a step index. From it, the tick computes a focus value along a
 * straight line and moves the parameter wheel to match, then computes a zoom value along another
 * line and can reapply metering. Finally it pushes everything through the activity's repeating
 * request. All values are written into the activity's shared captureRequestBuilder, which must be
 * non-null while the timer runs.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.os.CountDownTimer;

import app.camera.CameraParams;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ZoomAnimationTimer extends CountDownTimer {
    public final NanoCameraActivity activity;
    public final float baseOffset;
    public final int durationSeconds;
    public final float[] exposureScale;
    public final boolean exposureEnabled;
    public final float endValue;
    public final boolean invert;
    public final int steps;
    public final float offset;
    public final boolean reverse;
    public final float scale;
    public final float[] wheelScale;
    public final boolean wheelEnabled;
    public final float startValue;

    /**
     * j is the total run time and j2 the tick interval in milliseconds, both passed to
     * CountDownTimer; onTick measures elapsed time against durationSeconds, not against j.
     */
    public ZoomAnimationTimer(int i, boolean z, boolean z2, NanoCameraActivity nanoCameraActivity, boolean z3, float f, float[] fArr, float f2, int i2, float f3, boolean z4, float f4, float[] fArr2, float f5, long j, long j2) {
        super(j, j2);
        this.durationSeconds = i;
        this.wheelEnabled = z;
        this.exposureEnabled = z2;
        this.activity = nanoCameraActivity;
        this.reverse = z3;
        this.offset = f;
        this.wheelScale = fArr;
        this.scale = f2;
        this.steps = i2;
        this.startValue = f3;
        this.invert = z4;
        this.baseOffset = f4;
        this.exposureScale = fArr2;
        this.endValue = f5;
    }

    /**
     * onFinish does nothing, so the final settings are whatever the last onTick applied.
     */
    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // Step index at a 20 ms resolution since the timer started
        int i = (int) (((this.durationSeconds * 1000) - j) / 20);
        // For example, with durationSeconds 2 and 1500 ms left, 500 ms have passed and the step
        // index above is 25.
        boolean z2 = this.exposureEnabled;
        // When both flags are off a tick does nothing, not even a request update.
        if (this.wheelEnabled || z2) {
            NanoCameraActivity nanoCameraActivity = this.activity;
            if (this.wheelEnabled) {
                CameraParams cameraParams = nanoCameraActivity.cameraInfo;
                Intrinsics.checkNotNull(cameraParams);
                // Cameras reported as fixedFocus get no focus change and no wheel movement.
                if (!cameraParams.fixedFocus) {
                    if (this.reverse) {
                        CaptureRequest.Builder builder = nanoCameraActivity.captureRequestBuilder;
                        Intrinsics.checkNotNull(builder);
                        // With reverse, focus rises from offset: wheelScale[0] of 0.01, step 25,
                        // offset 1 and scale 2 give (0.25 + 1) * 2 = 2.5.
                        nanoCameraActivity.applyManualFocus(builder, ((this.wheelScale[0] * i) + this.offset) * this.scale);
                        // The wheel follows the step ratio, such as step 25 of 100 giving 0.25; a
                        // steps value of 0 makes this float division yield infinity or NaN rather
                        // than throw.
                        nanoCameraActivity.getBinding().paramsWheel.getParamsWheel().setOffsetByRatio((float) i / this.steps, nanoCameraActivity.focusForward);
                    } else {
                        CaptureRequest.Builder builder2 = nanoCameraActivity.captureRequestBuilder;
                        Intrinsics.checkNotNull(builder2);
                        // Otherwise focus falls from startValue by the same slope before scaling.
                        nanoCameraActivity.applyManualFocus(builder2, (this.startValue - (this.wheelScale[0] * i)) * this.scale);
                        nanoCameraActivity.getBinding().paramsWheel.getParamsWheel().setOffsetByRatio((float) i / this.steps, nanoCameraActivity.focusForward);
                    }
                }
            }
            if (z2) {
                if (this.invert) {
                    CaptureRequest.Builder builder3 = nanoCameraActivity.captureRequestBuilder;
                    Intrinsics.checkNotNull(builder3);
                    // With invert, zoom climbs from baseOffset: exposureScale[0] of 0.04 at step
                    // 25 adds 1.0, so baseOffset 1 gives 2.0; without invert, the same step takes
                    // endValue 4 down to 3.0.
                    nanoCameraActivity.applyZoom(builder3, (this.exposureScale[0] * i) + this.baseOffset);
                } else {
                    CaptureRequest.Builder builder4 = nanoCameraActivity.captureRequestBuilder;
                    Intrinsics.checkNotNull(builder4);
                    nanoCameraActivity.applyZoom(builder4, this.endValue - (this.exposureScale[0] * i));
                }
                // Metering is set again after the zoom value, each only when its matching auto
                // mode is on.
                if (nanoCameraActivity.autoExposure) {
                    CaptureRequest.Builder builder5 = nanoCameraActivity.captureRequestBuilder;
                    Intrinsics.checkNotNull(builder5);
                    nanoCameraActivity.applyExposureMetering(builder5);
                }
                if (nanoCameraActivity.autoFocus) {
                    CaptureRequest.Builder builder6 = nanoCameraActivity.captureRequestBuilder;
                    Intrinsics.checkNotNull(builder6);
                    nanoCameraActivity.applyFocusMetering(builder6);
                }
            }
            // One request update per tick carries both the focus and the zoom changes.
            nanoCameraActivity.updateRepeatingRequest();
        }
    }
}
