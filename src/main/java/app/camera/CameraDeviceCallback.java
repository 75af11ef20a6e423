/*
 * Routes Camera2 device open, disconnect and error events to one of four owner types picked by
 * kind. Each branch casts owner to its type, so a kind that does not match the owner's class
 * throws ClassCastException. On open, every kind stores the device in its owner and then tries to
 * start a preview. Kind 1 builds its own ImageReader, request and session here and passes the
 * session result to a CaptureSessionCallback of kind 1, while the other kinds call into their
 * owner. On disconnect and error, each kind closes the device and clears the stored reference, and
 * kinds 0 and 2 also release their owner's open/close lock.
 */
package app.camera;

import app.camera2.ImageAvailableHandler;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.tracking.TrackerControl;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.media.ImageReader;
import android.util.Log;
import android.view.Surface;

import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

import java.util.Arrays;

import org.opencv.android.Camera2Renderer;
import org.opencv.android.JavaCamera2View;

/**
 * Camera device state callback shared by several owners; {@code kind} selects the owner type.
 */
public final class CameraDeviceCallback extends CameraDevice.StateCallback {
    /**
     * Chooses the owner type: 0 is Camera2Renderer, 1 is JavaCamera2View, 2 is NanoCameraActivity,
     * and any other value is IfootageCamera2View.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind selects; it is cast afresh in every event and
     * never checked first.
     */
    public final Object owner;

    public CameraDeviceCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onOpened(CameraDevice device) {
        switch (kind) {
            // Stores the device before releasing the lock and asking the renderer to build its
            // preview session, so the session is created against this device.
            case 0: {
                Camera2Renderer callback = (Camera2Renderer) owner;
                callback.mCameraDevice = device;
                callback.mCameraOpenCloseLock.release();
                Camera2Renderer createSessionInputData = (Camera2Renderer) owner;
                createSessionInputData.createCameraPreviewSession();
                break;
            }
            case 1: {
                JavaCamera2View view = (JavaCamera2View) owner;
                view.mCameraDevice = device;
                JavaCamera2View view2 = (JavaCamera2View) owner;
                int width = view2.mPreviewSize.getWidth();
                JavaCamera2View view3 = (JavaCamera2View) owner;
                int height = view3.mPreviewSize.getHeight();
                Log.i("JavaCamera2View", "createCameraPreviewSession(" + width + "x" + height + ")");
                // Only negative sizes skip session setup; a 0x0 preview size still passes this
                // check.
                if (width >= 0 && height >= 0) {
                    try {
                        // The device was stored just above, so this branch is reached only if the
                        // framework passed a null device.
                        if (((JavaCamera2View) owner).mCameraDevice == null) {
                            Log.e("JavaCamera2View", "createCameraPreviewSession: camera isn't opened");
                        } else {
                            JavaCamera2View view4 = (JavaCamera2View) owner;
                            // An existing capture session means a preview is already running, so
                            // no second reader or session is created.
                            if (view4.mCaptureSession != null) {
                                Log.e("JavaCamera2View", "createCameraPreviewSession: mCaptureSession is already started");
                            } else {
                                JavaCamera2View view5 = (JavaCamera2View) owner;
                                // The reader takes the owner's preview size and format and holds
                                // at most 2 images at once, which is why each frame must be
                                // closed.
                                view5.mImageReader = ImageReader.newInstance(width, height, view5.mPreviewFormat, 2);
                                JavaCamera2View view6 = (JavaCamera2View) owner;
                                // OpenCV's own frame listener is not in the served jar: images are taken and closed so the reader
                                // does not stall.
                                view6.mImageReader.setOnImageAvailableListener(reader -> {
                                    // acquireLatestImage drops older queued frames, so only the
                                    // newest one is taken and then closed.
                                    android.media.Image image = reader.acquireLatestImage();
                                    if (image != null) {
                                        image.close();
                                    }
                                }, null);
                                // The reader's surface is both the request's only target and the
                                // session's only output.
                                Surface[] surfaces = new Surface[1];
                                JavaCamera2View view7 = (JavaCamera2View) owner;
                                surfaces[0] = view7.mImageReader.getSurface();
                                JavaCamera2View view8 = (JavaCamera2View) owner;
                                view8.mPreviewRequestBuilder = view8.mCameraDevice.createCaptureRequest(view8.mRequestTemplate);
                                JavaCamera2View view9 = (JavaCamera2View) owner;
                                view9.mPreviewRequestBuilder.addTarget(surfaces[0]);
                                JavaCamera2View view10 = (JavaCamera2View) owner;
                                // The kind 1 session callback stores the session and starts the
                                // repeating preview request once the session is configured.
                                view10.mCameraDevice.createCaptureSession(Arrays.asList(surfaces), new CaptureSessionCallback(1, owner), null);
                            }
                        }
                    } catch (CameraAccessException e) {
                        // On failure only a log entry is made; the stored device and any reader
                        // created above stay in place.
                        Log.e("JavaCamera2View", "createCameraPreviewSession", e);
                    }
                }
                break;
            }
            case 2: {
                // Unlike kind 0, the lock is released before the device is stored and startPreview
                // is called.
                NanoCameraActivity callback = (NanoCameraActivity) owner;
                callback.cameraOpenCloseLock.release();
                NanoCameraActivity createCaptureSession = (NanoCameraActivity) owner;
                createCaptureSession.cameraDevice = device;
                ((NanoCameraActivity) owner).startPreview();
                break;
            }
            default: {
                IfootageCamera2View callback = (IfootageCamera2View) owner;
                callback.cameraDevice = device;
                IfootageCamera2View createCaptureSession = (IfootageCamera2View) owner;
                int width = createCaptureSession.previewSize.getWidth();
                IfootageCamera2View view = (IfootageCamera2View) owner;
                int height = view.previewSize.getHeight();
                Log.i("IfootageCamera2View", "createCameraPreviewSession(" + width + "x" + height + ")");
                if (width >= 0 && height >= 0) {
                    if (((IfootageCamera2View) owner).cameraDevice == null) {
                        Log.e("IfootageCamera2View", "createCameraPreviewSession: camera isn't opened");
                    } else {
                        IfootageCamera2View view2 = (IfootageCamera2View) owner;
                        // The tracker gets the camera index, id, sizes, fps list and zoom and
                        // focus ranges before the session check, so this happens even when a
                        // session already exists.
                        if (view2.recordingListener != null) {
                            IfootageCamera2View view3 = (IfootageCamera2View) owner;
                            TrackerControl trackerControl = view3.recordingListener;
                            int context = view3.mCameraIndex;
                            IfootageCamera2View view4 = (IfootageCamera2View) owner;
                            trackerControl.configure(context, view4.cameraId, view4.previewSize, view4.outputSizes, view4.fpsList, view4.zoomRange, view4.focusRange);
                        }
                        if (((IfootageCamera2View) owner).captureSession != null) {
                            Log.e("IfootageCamera2View", "createCameraPreviewSession: mCaptureSession is already started");
                        } else {
                            IfootageCamera2View view5 = (IfootageCamera2View) owner;
                            view5.imageReader = ImageReader.newInstance(width, height, view5.previewFormat, 2);
                            IfootageCamera2View view6 = (IfootageCamera2View) owner;
                            // Frames go to an ImageAvailableHandler of kind 1 on the owner's
                            // background handler; the session itself is made by
                            // createPreviewSession.
                            view6.imageReader.setOnImageAvailableListener(new ImageAvailableHandler(view6, 1), ((IfootageCamera2View) owner).backgroundHandler);
                            ((IfootageCamera2View) owner).createPreviewSession();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        // Kind 0 releases its lock so a waiter is not left blocked, while kind 1 releases no lock.
        switch (kind) {
            case 0: {
                // In every kind, the device passed in is closed. Kind 2 also closes the stored
                // field.
                device.close();
                Camera2Renderer callback = (Camera2Renderer) owner;
                callback.mCameraDevice = null;
                callback.mCameraOpenCloseLock.release();
                break;
            }
            case 1: {
                device.close();
                ((JavaCamera2View) owner).mCameraDevice = null;
                break;
            }
            case 2: {
                NanoCameraActivity callback = (NanoCameraActivity) owner;
                callback.cameraOpenCloseLock.release();
                NanoCameraActivity activity = (NanoCameraActivity) owner;
                device.close();
                CameraDevice dev = activity.cameraDevice;
                // With a null stored device, only the passed-in device is closed and the lock released.
                if (dev != null) {
                    dev.close();
                    ((NanoCameraActivity) owner).cameraDevice = null;
                    break;
                }
                break;
            }
            default: {
                device.close();
                IfootageCamera2View callback = (IfootageCamera2View) owner;
                callback.cameraDevice = null;
                ((IfootageCamera2View) owner).resetCameraState();
                break;
            }
        }
    }

    @Override
    public void onError(CameraDevice device, int error) {
        // Errors are handled like a disconnect; no kind uses the error code.
        switch (kind) {
            case 0: {
                device.close();
                Camera2Renderer callback = (Camera2Renderer) owner;
                callback.mCameraDevice = null;
                callback.mCameraOpenCloseLock.release();
                break;
            }
            case 1: {
                device.close();
                ((JavaCamera2View) owner).mCameraDevice = null;
                break;
            }
            case 2: {
                NanoCameraActivity callback = (NanoCameraActivity) owner;
                callback.cameraOpenCloseLock.release();
                NanoCameraActivity activity = (NanoCameraActivity) owner;
                device.close();
                CameraDevice dev = activity.cameraDevice;
                if (dev != null) {
                    dev.close();
                    ((NanoCameraActivity) owner).cameraDevice = null;
                }
                // The toast shows the device's string form, not the error code, and the device was
                // already closed above.
                ToastUtils.showToast(((NanoCameraActivity) owner).getMyApplication(), device.toString());
                break;
            }
            default: {
                device.close();
                IfootageCamera2View callback = (IfootageCamera2View) owner;
                callback.cameraDevice = null;
                ((IfootageCamera2View) owner).resetCameraState();
                break;
            }
        }
    }
}
