/*
 * Turns a configured capture session into a running repeating preview request for the same four
 * owner kinds as CameraDeviceCallback, with owner cast in each branch by kind. Kind 0 stores the
 * session unconditionally. Kinds 1, 2 and the default store it only while the owner still holds a
 * camera device. Kind 0 releases its open/close lock after configuration, whether or not the
 * request started, and again on configuration failure; the other kinds release no lock here.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

import org.opencv.android.Camera2Renderer;
import org.opencv.android.JavaCamera2View;

/**
 * Capture session state callback shared by several owners; {@code kind} selects the owner type.
 */
public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final int kind;
    public final Object owner;

    public CaptureSessionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        switch (kind) {
            case 0: {
                Camera2Renderer callback = (Camera2Renderer) owner;
                callback.mCaptureSession = session;
                try {
                    // Autofocus and auto-exposure modes are set as raw integer values of the
                    // Camera2 mode keys before the request is built.
                    callback.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
                    Camera2Renderer createCaptureSession = (Camera2Renderer) owner;
                    createCaptureSession.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, 2);
                    Camera2Renderer view = (Camera2Renderer) owner;
                    // Repeating results go to no listener; the owner's background handler is
                    // passed as the callback handler.
                    view.mCaptureSession.setRepeatingRequest(view.mPreviewRequestBuilder.build(), null, view.mBackgroundHandler);
                    Log.i("Camera2Renderer", "CameraPreviewSession has been started");
                } catch (CameraAccessException e) {
                    Log.e("Camera2Renderer", "createCaptureSession failed");
                }
                // This sits after the try, so the lock is released even when starting the request
                // fails.
                Camera2Renderer view2 = (Camera2Renderer) owner;
                view2.mCameraOpenCloseLock.release();
                break;
            }
            case 1: {
                Log.i("JavaCamera2View", "createCaptureSession::onConfigured");
                JavaCamera2View view = (JavaCamera2View) owner;
                // A null device means the camera closed before the session finished configuring;
                // the session is then neither stored nor used.
                if (view.mCameraDevice != null) {
                    view.mCaptureSession = session;
                    try {
                        view.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
                        JavaCamera2View view2 = (JavaCamera2View) owner;
                        view2.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, 2);
                        JavaCamera2View view3 = (JavaCamera2View) owner;
                        view3.mCaptureSession.setRepeatingRequest(view3.mPreviewRequestBuilder.build(), null, null);
                        Log.i("JavaCamera2View", "CameraPreviewSession has been started");
                    } catch (Exception ex) {
                        Log.e("JavaCamera2View", "createCaptureSession failed", ex);
                    }
                }
                break;
            }
            case 2: {
                NanoCameraActivity view = (NanoCameraActivity) owner;
                if (view.cameraDevice != null) {
                    view.captureSession = session;
                    try {
                        // The built request is kept in lastCaptureRequest and repeated with the
                        // owner's capture callback on its main handler.
                        view.lastCaptureRequest = view.captureRequestBuilder.build();
                        NanoCameraActivity view2 = (NanoCameraActivity) owner;
                        view2.captureSession.setRepeatingRequest(view2.lastCaptureRequest, view2.captureCallback, view2.mainHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                Log.i("IfootageCamera2View", "createCaptureSession::onConfigured");
                IfootageCamera2View view = (IfootageCamera2View) owner;
                if (view.cameraDevice != null) {
                    // Scaler crop, AF, AE, AWB and fps updates run first, then the stabilization
                    // and HDR values go into previewRequestBuilder, all before updatePreview is
                    // called.
                    view.captureSession = session;
                    view.updateScalerCrop();
                    view.updateAfMode();
                    view.updateAeMode();
                    CaptureRequest.Builder builder = view.previewRequestBuilder;
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AWB_MODE;
                    IfootageCamera2View view2 = (IfootageCamera2View) owner;
                    builder.set(key, view2.awbMode);
                    IfootageCamera2View view3 = (IfootageCamera2View) owner;
                    view3.updateFpsRange();
                    if (view3.opticalStabilizationSupported) {
                        CaptureRequest.Builder builder2 = view.previewRequestBuilder;
                        CaptureRequest.Key<Integer> key2 = CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE;
                        IfootageCamera2View view4 = (IfootageCamera2View) owner;
                        // OIS is turned on (1) only when opticalStabilizationEnabled is set.
                        builder2.set(key2, Integer.valueOf(view4.opticalStabilizationEnabled ? 1 : 0));
                    } else {
                        IfootageCamera2View view5 = (IfootageCamera2View) owner;
                        // Without OIS support the enabled flag is forced off, so it cannot stay
                        // set for a camera that lacks the feature.
                        view5.opticalStabilizationEnabled = false;
                    }
                    IfootageCamera2View view6 = (IfootageCamera2View) owner;
                    if (view6.hdrSupported) {
                        CaptureRequest.Builder builder3 = view.previewRequestBuilder;
                        CaptureRequest.Key<Integer> key3 = CaptureRequest.CONTROL_SCENE_MODE;
                        IfootageCamera2View view7 = (IfootageCamera2View) owner;
                        // With HDR support the scene mode is 18 when hdrEnabled and 0 otherwise;
                        // without support the scene mode is left untouched.
                        builder3.set(key3, Integer.valueOf(view7.hdrEnabled ? 18 : 0));
                    }
                    ((IfootageCamera2View) owner).updatePreview();
                }
                break;
            }
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // Only kind 0 releases a lock on failure, kind 2 ignores the failure silently, and no kind
        // retries.
        switch (kind) {
            case 0: {
                Log.e("Camera2Renderer", "createCameraPreviewSession failed");
                ((Camera2Renderer) owner).mCameraOpenCloseLock.release();
                break;
            }
            case 1: {
                Log.e("JavaCamera2View", "createCameraPreviewSession failed");
                break;
            }
            case 2: {
                break;
            }
            default: {
                Log.e("IfootageCamera2View", "createCameraPreviewSession failed");
                break;
            }
        }
    }
}
