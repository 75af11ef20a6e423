/*
 * Runs camera capture callbacks for two kinds of target, chosen by the mode given at construction:
 * modes 0 and 1 cast the target to NanoCameraActivity, and any other mode casts it to
 * IfootageCamera2View. Mode 1 runs a still-capture state machine kept in the activity's
 * frameCounter field, fed by both partial and completed results through handleAfState, which locks
 * focus, starts an auto-exposure precapture when needed and then calls takePicture. Mode 0, on
 * each completed capture, stores the current video as JSON, cancels the autofocus trigger, resets
 * frameCounter to 0 and restores the repeating preview request. The remaining mode only copies
 * auto-exposure readings into the view and reports changes to its listener.
 */
package app.camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.KeyEvent;

import app.tracking.TrackerControl;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

public final class CaptureSessionCallback extends CameraCaptureSession.CaptureCallback {
    /**
     * Picks the branch in every callback: 0, 1, or any other value for the view case.
     */
    public final int mode;
    /**
     * Cast when used to NanoCameraActivity (modes 0 and 1) or to IfootageCamera2View (other
     * modes), so a mode that does not match the target makes the cast throw ClassCastException.
     */
    public final KeyEvent.Callback target;

    public CaptureSessionCallback(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Advances the activity's capture state machine one step, using frameCounter as the state.
     * ROTATE_360_DEGREES waits for focus lock and then returns to continuous focus.
     * STATE_WAITING_LOCK waits for lock and then either shoots or starts a precapture.
     * ROTATE_90_DEGREES waits for the precapture to begin, and ROTATE_180_DEGREES waits for it to
     * end. The target is cast without a check, so only NanoCameraActivity targets may reach here.
     */
    public void handleAfState(CaptureResult captureResult) {
        Integer num = (Integer) captureResult.get(CaptureResult.CONTROL_AF_STATE);
        NanoCameraActivity nanoCameraActivity = (NanoCameraActivity) this.target;
        int i = nanoCameraActivity.frameCounter;
        if (i == nanoCameraActivity.ROTATE_360_DEGREES) {
            // 4 and 5: focus locked, whether focused or not
            if (num != null && (4 == num.intValue() || 5 == num.intValue())) {
                CaptureRequest.Builder builder = nanoCameraActivity.captureRequestBuilder;
                // AF trigger 2 is CANCEL, AF mode 3 is CONTINUOUS_VIDEO and AE mode 1 is ON in
                // Camera2, so the repeating request keeps refocusing instead of holding the lock.
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                CaptureRequest.Builder builder2 = nanoCameraActivity.captureRequestBuilder;
                builder2.set(CaptureRequest.CONTROL_AF_MODE, 3);
                CaptureRequest.Builder builder3 = nanoCameraActivity.captureRequestBuilder;
                builder3.set(CaptureRequest.CONTROL_AE_MODE, 1);
                Object obj = captureResult.get(CaptureResult.LENS_FOCUS_DISTANCE);
                // The stored distance is kept if the result has no lens focus distance.
                if (obj != null) {
                    nanoCameraActivity.focusDistance = ((Number) obj).floatValue();
                }
                CaptureRequest.Builder builder4 = nanoCameraActivity.captureRequestBuilder;
                // Kept on the activity so that mode 0 of onCaptureCompleted can restore this
                // request as the repeating preview later.
                nanoCameraActivity.lastCaptureRequest = builder4.build();
                try {
                    CameraCaptureSession cameraCaptureSession = nanoCameraActivity.captureSession;
                    CaptureRequest captureRequest = nanoCameraActivity.lastCaptureRequest;
                    // Passing no capture callback means results of this repeating request do not
                    // come back into this state machine.
                    cameraCaptureSession.setRepeatingRequest(captureRequest, null, nanoCameraActivity.uiHandler);
                    return;
                } catch (CameraAccessException unused) {
                    return;
                }
            }
        } else if (i != 0) {
            int i2 = nanoCameraActivity.ROTATE_270_DEGREES;
            int i3 = nanoCameraActivity.ROTATE_90_DEGREES;
            if (i == nanoCameraActivity.STATE_WAITING_LOCK) {
                // A device that reports no AF state skips straight to taking the picture.
                if (num == null) {
                    NanoCameraActivity.takePicture(nanoCameraActivity);
                    return;
                }
                if (4 == num.intValue() || 5 == num.intValue()) {
                    Integer num4 = (Integer) captureResult.get(CaptureResult.CONTROL_AE_STATE);
                    // AE state 2 is CONVERGED in Camera2. With it, or with no AE state at all,
                    // exposure is ready, so the state moves to ROTATE_270_DEGREES before
                    // takePicture runs.
                    if (num4 == null || num4.intValue() == 2) {
                        nanoCameraActivity.frameCounter = i2;
                        NanoCameraActivity.takePicture(nanoCameraActivity);
                        return;
                    }
                    try {
                        CaptureRequest.Builder builder5 = nanoCameraActivity.captureRequestBuilder;
                        // Trigger value 1 is PRECAPTURE_TRIGGER_START. frameCounter changes to
                        // ROTATE_90_DEGREES before the capture is sent, so any result arriving on
                        // mainHandler is already checked against the new state.
                        builder5.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1);
                        nanoCameraActivity.frameCounter = i3;
                        CameraCaptureSession cameraCaptureSession2 = nanoCameraActivity.captureSession;
                        CaptureRequest.Builder builder6 = nanoCameraActivity.captureRequestBuilder;
                        cameraCaptureSession2.capture(builder6.build(), nanoCameraActivity.captureCallback, nanoCameraActivity.mainHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                int i4 = nanoCameraActivity.ROTATE_180_DEGREES;
                if (i == i3) {
                    Integer num2 = (Integer) captureResult.get(CaptureResult.CONTROL_AE_STATE);
                    // AE state 5 (PRECAPTURE) or 4 (FLASH_REQUIRED) shows the precapture sequence
                    // has started, and a missing AE state counts the same. The machine then moves
                    // on to wait for the sequence to end.
                    if (num2 == null || num2.intValue() == 5 || num2.intValue() == 4) {
                        nanoCameraActivity.frameCounter = i4;
                        return;
                    }
                } else if (i == i4) {
                    Integer num3 = (Integer) captureResult.get(CaptureResult.CONTROL_AE_STATE);
                    // Any AE state other than 5, or none, means the precapture sequence has
                    // finished, so the picture is taken. While the state stays 5, frameCounter is
                    // kept and the next result checks again.
                    if (num3 == null || num3.intValue() != 5) {
                        nanoCameraActivity.frameCounter = i2;
                        NanoCameraActivity.takePicture(nanoCameraActivity);
                    }
                }
            }
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
        // Only mode 1 uses partial results, so the state machine can advance before a frame's full
        // result arrives.
        switch (this.mode) {
            case 1:
                handleAfState(captureResult);
                return;
            default:
                super.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
                return;
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        switch (this.mode) {
            // Mode 0 undoes the capture setup once the capture has finished.
            case 0: {
                NanoCameraActivity nanoCameraActivity = (NanoCameraActivity) this.target;
                Video video = nanoCameraActivity.currentVideo;
                // Only Timelapse and StopMotion videos are written as JSON under LAST_IMAGE_MERGE;
                // other types skip the preference write.
                if (!"Timelapse".equals(video.getType())) {
                    Video video2 = nanoCameraActivity.currentVideo;
                    if ("StopMotion".equals(video2.getType())) {
                        PreferenceWrapper.getInstance().putString("LAST_IMAGE_MERGE", JsonUtils.toJson(nanoCameraActivity.currentVideo));
                    }
                } else {
                    PreferenceWrapper.getInstance().putString("LAST_IMAGE_MERGE", JsonUtils.toJson(nanoCameraActivity.currentVideo));
                }
                try {
                    CaptureRequest.Builder builder = nanoCameraActivity.captureRequestBuilder;
                    // A single capture with AF trigger 2 (cancel) releases the focus lock used for
                    // the shot. frameCounter then returns to 0, so handleAfState ignores results
                    // until the next capture begins.
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                    CameraCaptureSession session = nanoCameraActivity.captureSession;
                    CaptureRequest.Builder builder2 = nanoCameraActivity.captureRequestBuilder;
                    session.capture(builder2.build(), nanoCameraActivity.captureCallback, nanoCameraActivity.mainHandler);
                    nanoCameraActivity.frameCounter = 0;
                    CameraCaptureSession session2 = nanoCameraActivity.captureSession;
                    CaptureRequest request = nanoCameraActivity.lastCaptureRequest;
                    // Restores the repeating preview from the request handleAfState last stored,
                    // this time with captureCallback attached. A CameraAccessException at any step
                    // is printed and skips the later steps, so a failed first capture leaves
                    // frameCounter unchanged.
                    session2.setRepeatingRequest(request, nanoCameraActivity.captureCallback, nanoCameraActivity.mainHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                NanoCameraActivity nanoCameraActivity = (NanoCameraActivity) this.target;
                // With auto exposure on, the exposure time and ISO the sensor chose are copied
                // into the activity, and a value missing from the result keeps its old setting. A
                // DelayedAction with code 4 is then posted to the main handler for every completed
                // result.
                if (nanoCameraActivity.autoExposure) {
                    Long l = (Long) totalCaptureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
                    Integer num = (Integer) totalCaptureResult.get(CaptureResult.SENSOR_SENSITIVITY);
                    if (l != null) {
                        nanoCameraActivity.exposureTimeNs = l;
                    }
                    if (num != null) {
                        nanoCameraActivity.isoValue = num;
                    }
                    nanoCameraActivity.mainHandler.post(new DelayedAction(4, nanoCameraActivity));
                }
                // Focus distance is only tracked from results while the focus drag view's slot is
                // 2.
                if (nanoCameraActivity.getFocusDragView().slot == 2) {
                    try {
                        Float f = (Float) totalCaptureResult.get(CaptureResult.LENS_FOCUS_DISTANCE);
                        if (f != null) {
                            nanoCameraActivity.focusDistance = f;
                        }
                    } catch (NullPointerException unused) {
                    }
                }
                // Completed results feed the same state machine that onCaptureProgressed feeds
                // with partial ones.
                handleAfState(totalCaptureResult);
                return;
            }
            default: {
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                IfootageCamera2View view = (IfootageCamera2View) this.target;
                if (totalCaptureResult != null) {
                    if (view.autoExposure) {
                        Long l = (Long) totalCaptureResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
                        Integer num = (Integer) totalCaptureResult.get(CaptureResult.SENSOR_SENSITIVITY);
                        // z records whether exposure time or ISO changed, so the listener hears
                        // only about changes and not about every frame.
                        boolean z = false;
                        if (l != null && l.longValue() != view.exposureTime) {
                            view.exposureTime = l;
                            z = true;
                        }
                        if (num != null) {
                            // ISO rounded to the nearest ten
                            int iso = Math.round(num.intValue() / 10.0f) * 10;
                            // For example, a sensitivity of 104 gives round(10.4) * 10 = 100 and
                            // 106 gives 110, so readings within one band of ten do not count as a
                            // change.
                            if (view.iso != iso) {
                                view.iso = iso;
                                z = true;
                            }
                        }
                        if (z) {
                            TrackerControl listener = view.recordingListener;
                            if (listener != null) {
                                // Receives both the rounded ISO and the stored exposure time, even
                                // when only one of them changed.
                                listener.onExposureChanged(view.iso, view.exposureTime);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
