// Stand-in for OpenCV's Camera2Renderer (not in the served desktop jar): the camera fields that the decompiler-merged
// camera callbacks read and write, and the preview session, here on an ImageReader surface instead of a GL texture.
package org.opencv.android;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import java.util.Collections;
import java.util.concurrent.Semaphore;

public class Camera2Renderer {
    public CameraDevice mCameraDevice;
    public CameraCaptureSession mCaptureSession;
    public CaptureRequest.Builder mPreviewRequestBuilder;
    public Size mPreviewSize = new Size(-1, -1);
    public Handler mBackgroundHandler;
    public final Semaphore mCameraOpenCloseLock = new Semaphore(1);
    public CameraCaptureSession.StateCallback sessionCallback;
    private ImageReader reader;

    public void createCameraPreviewSession() {
        if (mCameraDevice == null || mPreviewSize.getWidth() < 0 || mPreviewSize.getHeight() < 0) {
            Log.e("Camera2Renderer", "createCameraPreviewSession: camera isn't opened");
            return;
        }
        try {
            mCameraOpenCloseLock.acquire();
            reader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            // Each frame is taken and closed at once, so no preview pixels reach anything, unlike
            // OpenCV's renderer, whose session feeds its SurfaceTexture for drawing with GL.
            reader.setOnImageAvailableListener(r -> {
                Image image = r.acquireLatestImage();
                if (image != null) {
                    image.close();
                }
            }, mBackgroundHandler);
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(reader.getSurface());
            mCameraDevice.createCaptureSession(Collections.singletonList(reader.getSurface()), sessionCallback, mBackgroundHandler);
        } catch (CameraAccessException | InterruptedException e) {
            mCameraOpenCloseLock.release();
            Log.e("Camera2Renderer", "createCameraPreviewSession", e);
        }
    }
}
