// Stand-in for OpenCV's JavaCamera2View (not in the served desktop jar): minimal type with the camera fields that the
// decompiler-merged camera callbacks read and write.
package org.opencv.android;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceView;

/**
 * Only fields and a constructor: nothing here opens a camera or delivers frames, unlike OpenCV's
 * JavaCamera2View, which extends CameraBridgeViewBase.
 */
public class JavaCamera2View extends SurfaceView {

    public CameraDevice mCameraDevice;
    public CameraCaptureSession mCaptureSession;
    public CaptureRequest.Builder mPreviewRequestBuilder;
    public ImageReader mImageReader;
    public Size mPreviewSize = new Size(-1, -1);
    public int mPreviewFormat = ImageFormat.YUV_420_888;
    public int mRequestTemplate = CameraDevice.TEMPLATE_PREVIEW;

    public JavaCamera2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
