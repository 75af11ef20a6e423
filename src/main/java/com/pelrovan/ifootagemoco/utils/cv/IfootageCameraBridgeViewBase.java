/*
 * Opens and closes the camera from one state machine. The surface callbacks, the permission call
 * and the enable and disable calls each change one flag under mSyncObject, then call
 * onCameraStateChanged. That method compares the wanted state with mState and runs the subclass's
 * connectCamera or disconnectCamera only on a change. calcRotation and chooseFrameSize help the
 * subclass set up its frames.
 */
package com.pelrovan.ifootagemoco.utils.cv;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import app.camera.FpsCounter;
import app.tracking.FrameProcessor;

import java.util.List;

import org.opencv.core.Size;

/**
 * The app's copy of OpenCV's camera bridge view: a SurfaceView that opens the camera once its surface exists, the
 * view is enabled and the camera permission is granted, and closes it when any of the three goes away. Frames are
 * drawn by the subclass; the frame processor is told when the camera starts and stops.
 */
public abstract class IfootageCameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraBridge";
    private static final int STOPPED = 0;
    private static final int STARTED = 1;

    /** Reads the width and height of one entry of a camera size list. */
    public interface ListItemAccessor {
        int getWidth(Object obj);

        int getHeight(Object obj);
    }

    /**
     * Only onCameraStateChanged changes this, so repeated calls with unchanged flags do nothing.
     */
    private int mState = STOPPED;
    /**
     * Guards the flags and the state change; every method here that changes a flag holds it while
     * calling onCameraStateChanged.
     */
    public final Object mSyncObject = new Object();
    public boolean mCameraActive;
    private boolean mSurfaceExist;
    private boolean mCameraPermissionGranted;

    public int mCameraIndex = -1;
    public int mFrameWidth;
    public int mFrameHeight;
    public float scale = 0;
    public Bitmap cacheBitmap;
    public FpsCounter fpsMeter;
    public FrameProcessor frameProcessor;
    public String photoPath;
    public long fpsStartTime;
    public int fpsFrameCount;

    public IfootageCameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public abstract void connectCamera(int width, int height);

    public abstract void disconnectCamera();

    public void setCvCameraViewListener(FrameProcessor listener) {
        frameProcessor = listener;
    }

    public void setCameraIndex(int cameraIndex) {
        mCameraIndex = cameraIndex;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "call surfaceChanged event");
        synchronized (mSyncObject) {
            // The first call after creation opens the camera; surfaceCreated does nothing because
            // a surfaceChanged call with the size always follows it.
            if (!mSurfaceExist) {
                mSurfaceExist = true;
                onCameraStateChanged();
            } else {
                // The surface changed size: the camera is reopened for it.
                mSurfaceExist = false;
                // Clearing the flag first forces a full stop, so the next start calls
                // connectCamera with the view's new getWidth and getHeight.
                onCameraStateChanged();
                mSurfaceExist = true;
                onCameraStateChanged();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (mSyncObject) {
            // The flag is cleared inside the callback, so a started camera is closed before the
            // surface goes away.
            mSurfaceExist = false;
            onCameraStateChanged();
        }
    }

    public void setCameraPermissionGranted() {
        synchronized (mSyncObject) {
            mCameraPermissionGranted = true;
            onCameraStateChanged();
        }
    }

    /** Called once the camera permission is granted. */
    public void startCamera() {
        setCameraPermissionGranted();
    }

    /** Enables the view: the camera opens as soon as the surface and the permission are there. */
    public void startBackgroundThread() {
        synchronized (mSyncObject) {
            mCameraActive = true;
            onCameraStateChanged();
        }
    }

    /** Disables the view and closes the camera. */
    public void stateReset() {
        synchronized (mSyncObject) {
            mCameraActive = false;
            onCameraStateChanged();
        }
    }

    /** Moves to the started state when surface, permission and enable flag all hold, else to stopped. */
    public void onCameraStateChanged() {
        // Visibility is part of the test, so a hidden view stays stopped even with all three flags
        // set.
        int target = mCameraActive && mCameraPermissionGranted && mSurfaceExist && getVisibility() == VISIBLE ? STARTED : STOPPED;
        if (target == mState) {
            return;
        }
        // Teardown closes the camera first, then frees its bitmap, then tells the processor;
        // mState changes only afterwards, so a stop always comes before a start.
        if (mState == STARTED) {
            disconnectCamera();
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
            }
            if (frameProcessor != null) {
                frameProcessor.onCameraStopped();
            }
        }
        mState = target;
        if (mState == STARTED) {
            // The camera is sized to the view, not to a chosen frame size.
            connectCamera(getWidth(), getHeight());
            if (frameProcessor != null) {
                frameProcessor.onCameraStarted();
            }
        }
    }

    /** Rotation of the frames against the screen, from the sensor orientation and the display rotation. */
    public int calcRotation(Integer sensorOrientation, boolean mirror) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenRotation;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                screenRotation = 90;
                break;
            case Surface.ROTATION_180:
                screenRotation = 180;
                break;
            case Surface.ROTATION_270:
                screenRotation = 270;
                break;
            default:
                screenRotation = 0;
                break;
        }
        int sensor = sensorOrientation == null ? 0 : sensorOrientation;
        if (mirror) {
            // E.g. sensor 90 with the display at ROTATION_90 gives 180 when mirrored, and (90 - 90
            // + 360) % 360 = 0 otherwise; adding 360 keeps the remainder positive.
            return (sensor + screenRotation) % 360;
        }
        return (sensor - screenRotation + 360) % 360;
    }

    /** The largest supported size that fits in width x height, or the first one when none fits. */
    public Size chooseFrameSize(List<?> supportedSizes, ListItemAccessor accessor, int width, int height) {
        int calcWidth = 0;
        int calcHeight = 0;
        for (Object size : supportedSizes) {
            int w = accessor.getWidth(size);
            int h = accessor.getHeight(size);
            // A size is taken only if it fits and neither side shrinks, e.g. from 1920x1080,
            // 1280x720 and 640x480 in a 1280x960 view the result is 1280x720.
            if (w <= width && h <= height && w >= calcWidth && h >= calcHeight) {
                calcWidth = w;
                calcHeight = h;
            }
        }
        // An empty list skips the fallback and returns 0 x 0.
        if ((calcWidth == 0 || calcHeight == 0) && !supportedSizes.isEmpty()) {
            Log.i(TAG, "fallback to the first frame size");
            Object first = supportedSizes.get(0);
            calcWidth = accessor.getWidth(first);
            calcHeight = accessor.getHeight(first);
        }
        return new Size(calcWidth, calcHeight);
    }
}
