/*
 * Shows a Camera2 preview and records video from it, with manual control of exposure, focus, zoom
 * and frame rate. connectCamera starts a background handler thread, picks a camera by lens facing
 * or by index, and has calcPreviewSize read that camera's capabilities and choose a preview size.
 * It then opens the device, with stateCallback receiving the result on the background handler. The
 * update methods write the current settings into previewRequestBuilder, which createPreviewSession
 * must have built first, and updatePreview pushes the builder as the repeating request.
 * startRecording and stopRecording rebuild the capture session with or without the MediaRecorder
 * input surface, and disconnectCamera closes the session, then the device, then the thread, and
 * resets the capability fields.
 */
package com.pelrovan.ifootagemoco.utils.cv;

import app.camera.CameraDeviceCallback;
import app.camera.CaptureSessionCallback;


import app.tracking.FrameProcessor;
import app.tracking.TrackerControl;

import app.util.SizeComparator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Camera2 based preview view with manual exposure, focus and zoom control and video recording.
 */
public class IfootageCamera2View extends IfootageCameraBridgeViewBase {

    private static final String TAG = "IfootageCamera2View";

    /**
     * Handed to openCamera in connectCamera, so device events arrive on backgroundHandler;
     * captureCallback below is passed with every repeating request that updatePreview sets.
     */
    public final CameraDeviceCallback stateCallback = new CameraDeviceCallback(3, IfootageCamera2View.this);
    public final app.camera2.CaptureSessionCallback captureCallback = new app.camera2.CaptureSessionCallback(IfootageCamera2View.this, 2);

    public static final int FLAG_OFF = 0;

    public IfootageCamera2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * w and h are the view size in pixels and serve as the target preview size unless
     * setPreviewSize has fixed one. Camera selection errors are only logged, so the second stage
     * then runs with whatever cameraId was already set.
     */
    @Override
    public final void connectCamera(int w, int h) {
        Log.i(TAG, "startBackgroundThread");
        // Quitting and joining any thread left from an earlier connection before creating the new
        // one keeps exactly one background looper alive for camera callbacks.
        stopBackgroundThread();
        backgroundThread = new HandlerThread("OpenCVCameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        Log.i(TAG, "selectCamera");
        cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);

        try {
            String[] camera_ids = cameraManager.getCameraIdList();
            if (camera_ids.length == 0) {
                Log.e(TAG, "Error: camera isn't detected.");
            } else {
                String camera_id = null;
                // An index of -1 takes the first listed id, 99 asks for a back-facing lens and 98
                // for a front-facing one.
                if (mCameraIndex != -1) {
                    //选择前后摄
                    for (String cid : camera_ids) {
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cid);
                        if (mCameraIndex == 99 && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_BACK
                                || mCameraIndex == 98 && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT) {
                            camera_id = cid;
                            break;
                        }
                    }
                } else {
                    camera_id = camera_ids[0];
                }
                // Reached when no lens faced the wanted way; the index is then used as a plain
                // position in the id list, so 99 or 98 on a device with fewer cameras throws
                // CameraAccessException, which is caught and logged below.
                if (camera_id == null) {
                    // We don't find a camera which faces the direction we want
                    Log.i(TAG, "Selecting camera by index (" + mCameraIndex + ")");
                    if (mCameraIndex >= camera_ids.length)
                        throw new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED);
                    camera_id = camera_ids[mCameraIndex];
                }

                // Per-camera settings go back to defaults only when a different camera is chosen;
                // reconnecting the same id keeps the user's zoom, focus, white balance and
                // exposure mode.
                if (this.cameraId == null || !this.cameraId.equals(camera_id)) {
                    this.zoom = 1.0f;
                    this.focusDistance = -1.0f;
                    this.awbMode = CaptureRequest.CONTROL_AWB_MODE_AUTO;
                    this.opticalStabilizationEnabled = false;
                    this.autoExposure = true;
                }
                this.cameraId = camera_id;
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "selectCamera - Camera Access Exception", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "selectCamera - Illegal Argument Exception", e);
        } catch (SecurityException e) {
            Log.e(TAG, "selectCamera - Security Exception", e);
        }

        try {
            CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            // Front lenses are flagged as mirrored so calcRotation can account for the flipped
            // image.
            boolean mirror = (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT);
            frameRotation = calcRotation(characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION), mirror);
            boolean changed = calcPreviewSize(w, h);
            // At 90 or 270 degrees the frame is taller than the sensor output, so width and height
            // swap; a 1920x1080 preview rotated 90 becomes a 1080x1920 frame.
            if (frameRotation % 180 == 0) {
                mFrameWidth = previewSize.getWidth();
                mFrameHeight = previewSize.getHeight();
            } else {
                mFrameWidth = previewSize.getHeight();
                mFrameHeight = previewSize.getWidth();
            }
            // -1 is the MATCH_PARENT layout value. Scale fits the whole frame inside the view: a
            // 1080x2000 view and a 1080x1920 frame give min(2000/1920, 1080/1080) = 1.0. A view
            // that is 100 pixels or less in either dimension, including wrap-content sizes, gets
            // scale 0.
            if (getLayoutParams().width == -1 && getLayoutParams().height == -1) {
                scale = Math.min((float) h / mFrameHeight, (float) w / mFrameWidth);
            } else {
                if (getLayoutParams().width > 100 && getLayoutParams().height > 100) {
                    scale = Math.min((float) h / mFrameHeight, (float) w / mFrameWidth);
                } else {
                    scale = 0.0f;
                }
            }
            // The cache bitmap takes the rotated frame size, not the raw sensor preview size.
            cacheBitmap = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.ARGB_8888);
            // A changed preview size makes the old session unusable, so it is closed here and a
            // new one is created later for the new surface size.
            if (changed && captureSession != null) {
                Log.d(TAG, "closing existing previewSession");
                captureSession.close();
                captureSession = null;
            }
            if (fpsMeter != null)
                fpsMeter.setResolution(mFrameWidth, mFrameHeight);
            // Opening is asynchronous; nothing here waits for the device, which is delivered to
            // stateCallback on backgroundHandler.
            manager.openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "OpenCamera - Camera Access Exception", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "OpenCamera - Illegal Argument Exception", e);
        } catch (SecurityException e) {
            Log.e(TAG, "OpenCamera - Security Exception", e);
        } catch (RuntimeException e) {
            throw new RuntimeException("Interrupted while setCameraPreviewSize.", e);
        }
    }

    /**
     * The device field is cleared before anything is closed, so updatePreview and the setters
     * already see no camera and return early. The finally block stops the thread and closes the
     * reader even if closing the session or device throws.
     */
    @Override
    public final void disconnectCamera() {
        Log.i(TAG, "close camera");
        try {
            CameraDevice c = cameraDevice;
            cameraDevice = null;
            if (null != captureSession) {
                captureSession.close();
                captureSession = null;
            }
            if (null != c) {
                c.close();
            }
        } finally {
            stopBackgroundThread();
            if (null != imageReader) {
                imageReader.close();
                imageReader = null;
            }
        }
        resetCameraState();
        Log.i(TAG, "camera closed!");
    }

    /**
     * Clears only what calcPreviewSize learned from the hardware. Zoom, focus, ISO, exposure time
     * and cameraId are left as they are, and previewSize returns to -1x-1 so the next
     * calcPreviewSize falls back to the view size.
     */
    public final void resetCameraState() {
        previewSize = new Size(-1, -1);
        outputSizes = new Size[0];
        fpsList = new int[0];
        previewAspectRatio = 16.0f / 9.0f;
        zoomRange = new Range<>(1.0f, 1.0f);
        focusRange = new Range<>(0.0f, 0.0f);
        exposureTimeRange = null;
        opticalStabilizationSupported = false;
        hdrSupported = false;
        manualSensorAvailable = false;
        afRegionSupported = false;
        flashSupported = false;
        activeArraySize = null;
        pendingId = null;
    }

    /**
     * Sorted ascending by calcPreviewSize; empty after resetCameraState and null before any camera
     * has been measured.
     */
    public int[] getCameraFpsList() {
        return fpsList;
    }

    public Size[] getCameraSizeList() {
        return outputSizes;
    }


    public int getAwbMode() {
        return awbMode;
    }

    public long getExposureTime() {
        return exposureTime;
    }

    public float getFocus() {
        return focusDistance;
    }

    public float getZoom() {
        return zoom;
    }

    public int getIso() {
        return iso;
    }

    /**
     * Standard ISO steps in ascending order, filled by the instance initializer below; getIsoRange
     * returns the slice the sensor supports.
     */
    public final ArrayList<Integer> isoValues = new ArrayList<>();

    {
        isoValues.add(50);
        isoValues.add(64);
        isoValues.add(80);
        isoValues.add(100);
        isoValues.add(125);
        isoValues.add(160);
        isoValues.add(200);
        isoValues.add(250);
        isoValues.add(320);
        isoValues.add(400);
        isoValues.add(500);
        isoValues.add(640);
        isoValues.add(800);
        isoValues.add(1000);
        isoValues.add(1250);
        isoValues.add(1600);
        isoValues.add(2000);
        isoValues.add(2500);
        isoValues.add(3200);
        isoValues.add(4000);
        isoValues.add(5000);
        isoValues.add(6400);
        isoValues.add(8000);
        isoValues.add(10000);
        isoValues.add(12800);
    }

    /**
     * One loop searches from both ends: lowerIndex is the first step at or above the sensor
     * minimum, and upperIndex is the last step at or below the maximum. A range of 100 to 3200
     * gives indexes 3 and 18, so 16 values. The result is empty while isoRange is null or when no
     * step falls inside the range, for example 65 to 70, where lowerIndex 2 is past upperIndex 1.
     */
    public ArrayList<Integer> getIsoRange() {
        ArrayList<Integer> isoValueList = new ArrayList<>();

        if (isoRange != null) {
            Integer upper = isoRange.getUpper();
            Integer lower = isoRange.getLower();

            int upperIndex = -1;
            int lowerIndex = -1;
            for (int i = 0, size = isoValues.size(); i < size; i++) {
                if (lowerIndex == -1) {
                    if (lower <= isoValues.get(i)) {
                        lowerIndex = i;
                    }
                }
                if (upperIndex == -1) {
                    if (upper >= isoValues.get(size - 1 - i)) {
                        upperIndex = size - 1 - i;
                    }
                }
                if (upperIndex != -1 && lowerIndex != -1) {
                    break;
                }
            }
            if (upperIndex != -1 && lowerIndex != -1) {
                for (int j = lowerIndex; j <= upperIndex; j++) {
                    isoValueList.add(isoValues.get(j));
                }
            }
        }
        return isoValueList;
    }

    /**
     * Denominators N of 1/N second shutter speeds in ascending order, so the exposure times they
     * stand for run from longest to shortest.
     */
    public final ArrayList<Integer> shutterValues = new ArrayList<>();

    {
        shutterValues.add(15);
        shutterValues.add(20);
        shutterValues.add(25);
        shutterValues.add(30);
        shutterValues.add(40);
        shutterValues.add(50);
        shutterValues.add(60);
        shutterValues.add(80);
        shutterValues.add(100);
        shutterValues.add(125);
        shutterValues.add(160);
        shutterValues.add(200);
        shutterValues.add(250);
        shutterValues.add(320);
        shutterValues.add(400);
        shutterValues.add(500);
        shutterValues.add(640);
        shutterValues.add(800);
        shutterValues.add(1000);
        shutterValues.add(1250);
        shutterValues.add(1600);
        shutterValues.add(2000);
        shutterValues.add(2500);
        shutterValues.add(3200);
        shutterValues.add(4000);
        shutterValues.add(5000);
        shutterValues.add(6400);
        shutterValues.add(8000);
        shutterValues.add(12000);
    }

    /**
     * Each entry is turned into nanoseconds to compare with the sensor's exposure range.
     * lowerIndex is the first N whose exposure is strictly below the sensor maximum, and
     * upperIndex is the largest N whose exposure is strictly above the minimum. With a 45,000,000
     * ns maximum, 1/15 (66,666,666 ns) and 1/20 (50,000,000 ns) fail and 1/25 (40,000,000 ns) sets
     * lowerIndex to 2. The result is empty until calcPreviewSize has read the range.
     */
    public ArrayList<Integer> getShutterRange() {
        ArrayList<Integer> shutterValueList = new ArrayList<>();

        if (exposureTimeRange != null) {
            Long upper = exposureTimeRange.getUpper();
            Long lower = exposureTimeRange.getLower();
            int upperIndex = -1;
            int lowerIndex = -1;
            for (int i = 0, size = shutterValues.size(); i < size; i++) {
                // shutter value 1/N s expressed in nanoseconds
                long shutter = (long) (1.0 / shutterValues.get(i) * 1e9);
                if (lowerIndex == -1) {
                    if (upper > shutter) {
                        lowerIndex = i;
                    }
                }

                long shutter2 = (long) (1.0 / shutterValues.get(size - 1 - i) * 1e9);
                if (upperIndex == -1) {
                    if (lower < shutter2) {
                        upperIndex = size - 1 - i;
                    }
                }
                if (upperIndex != -1 && lowerIndex != -1) {
                    break;
                }
            }
            if (upperIndex != -1 && lowerIndex != -1) {
                for (int j = lowerIndex; j <= upperIndex; j++) {
                    shutterValueList.add(shutterValues.get(j));
                }
            }
        }
        return shutterValueList;
    }

    /**
     * Stays -1x-1 until calcPreviewSize has chosen a size.
     */
    public Size getOutputSize() {
        return previewSize;
    }

    /**
     * Together with recording, this chooses the request template in createPreviewSession; only YUV
     * frames get TEMPLATE_RECORD while recording.
     */
    public int previewFormat = ImageFormat.YUV_420_888;
    public CaptureRequest.Builder previewRequestBuilder;
    public ImageReader imageReader;
    public int frameRotation;
    public float previewAspectRatio = 16.0f / 9.0f;
    public Size[] outputSizes;
    public int[] fpsList;
    public String cameraId;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public CameraManager cameraManager;
    /**
     * The ISO, exposure, zoom and focus ranges are read from the camera characteristics in
     * calcPreviewSize; a focusRange upper bound of 0 means manual focus is unavailable.
     */
    public Range<Integer> isoRange;
    public Range<Long> exposureTimeRange;
    public Range<Float> zoomRange;
    public Range<Float> focusRange;
    public Size previewSize = new Size(-1, -1);

    /**
     * 1.0 crops nothing from the active array; larger values shrink the crop region in
     * updateScalerCrop.
     */
    public float zoom = 1.0f;
    /**
     * -1 stands for autofocus, and any other value is a fixed lens focus distance in the units of
     * LENS_FOCUS_DISTANCE.
     */
    public float focusDistance = -1.0f;
    public int awbMode = CaptureRequest.CONTROL_AWB_MODE_AUTO;
    public int iso = 800;
    /**
     * SENSOR_EXPOSURE_TIME is in nanoseconds, so 20,000,000 is 1/50 second; like iso, it is
     * applied only when autoExposure is false.
     */
    public long exposureTime = 20000000;
    public boolean opticalStabilizationSupported;
    public boolean autoExposure = true;
    public boolean afRegionSupported;
    public boolean flashSupported;
    public boolean hdrSupported;
    public boolean manualSensorAvailable;
    public Rect activeArraySize;
    public boolean touchFocusAllowed = false;
    public boolean opticalStabilizationEnabled = false;

    /**
     * Written to the request only in automatic exposure on a camera that reports a flash.
     */
    public int flashMode;

    public TrackerControl recordingListener;
    public MediaRecorder mediaRecorder;

    public Surface inputSurface;

    public long recordStartTime;
    public int recordedFrames;

    /**
     * pendingId is cleared by resetCameraState. outputPath is set by startRecording, passed to the
     * listener when recording stops, and then cleared.
     */
    public String pendingId = null;
    public String outputPath = null;

    /**
     * While true, autofocus uses the continuous-video mode and createPreviewSession adds
     * inputSurface as a second target.
     */
    public boolean recording = false;

    /**
     * Writes to the current builder only, so the change shows after updatePreview. A fixed
     * distance on a camera whose focusRange upper bound is 0 is dropped back to -1 and autofocus
     * is used.
     */
    public final void updateAfMode() {

        int afMode = recording ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;

        // check focus mode - auto if distance is negative, locked otherwise
        if (focusDistance == -1.0f) {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);
        } else {
            if (focusRange.getUpper() == 0.0f) {
                focusDistance = -1.0f;

                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);

            } else {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                previewRequestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
            }
        }
    }

    /**
     * Centers a region 1/zoom the size of the active array on it. For a 4000x3000 array at zoom 2
     * this is 2000x1500 centered on (2000,1500), i.e. (1000,750)-(3000,2250). Without an active
     * array size nothing is written.
     */
    public final void updateScalerCrop() {
        if (activeArraySize != null) {
            int centerX = activeArraySize.centerX();
            int centerY = activeArraySize.centerY();
            int swidth = (int) ((activeArraySize.width() / zoom));
            int sheight = (int) ((activeArraySize.height() / zoom));
            float halfWidth = swidth / 2.0f;
            float halfHeight = sheight / 2.0f;
            int left = (int) (centerX - halfWidth);
            int top = (int) (centerY - halfHeight);
            int right = (int) (halfWidth + centerX);
            int bottom = (int) (halfHeight + centerY);

            Rect cropArea = new Rect(left, top, right, bottom);
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropArea);
        }
    }

    /**
     * Target frame rate used as both ends of the AE fps range and as the recorder frame rate.
     */
    public int fps = 30;

    /**
     * A rate the camera does not list falls back to 30; an empty or null list leaves fps
     * unchanged. Equal lower and upper bounds ask for a constant rate.
     */
    public final void updateFpsRange() {
        if (fpsList != null && fpsList.length > 0) {
            boolean hasFps = false;
            for (int _fps : fpsList) {
                if (fps == _fps) {
                    hasFps = true;
                    break;
                }
            }
            if (!hasFps)
                fps = 30;
        }
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(fps, fps));
    }

    /**
     * In manual mode, exposure time and sensitivity are written together with AE off, because
     * these sensor values are only honored when auto-exposure does not control them.
     */
    public final void updateAeMode() {
        if (autoExposure) {

            if (flashSupported) {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            } else {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }

        } else {
            previewRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
            previewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        }
    }


    /**
     * Each call replaces previewRequestBuilder with a new builder from the template, so values set
     * on the old builder are not carried over here. The reader surface is always a target, and the
     * recorder surface is added only while recording. A null handler for the session callback
     * means it runs on the calling thread's looper.
     */
    public final void createPreviewSession() {
        try {
            List<Surface> surfaces = new ArrayList<>();
            Surface previewSurface = imageReader.getSurface();

            surfaces.add(previewSurface);
            int template = recording && previewFormat == ImageFormat.YUV_420_888 ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW;
            previewRequestBuilder = cameraDevice.createCaptureRequest(template);

            previewRequestBuilder.addTarget(previewSurface);

            if (recording) {
                previewRequestBuilder.addTarget(inputSurface);
                surfaces.add(inputSurface);
            }

            cameraDevice.createCaptureSession(surfaces, new CaptureSessionCallback(3, this), null);
        } catch (final CameraAccessException e) {
            Log.e(TAG, "createCameraPreviewSession", e);
        }
    }

    /**
     * Does nothing while a recorder exists. A request larger than the preview in either dimension
     * is replaced by the full preview size, e.g. 3840x2160 against a 1920x1080 preview becomes
     * 1920x1080. fps is clamped into the sorted fpsList, or set to 30 when that list is empty.
     */
    public final void startRecording(int width, int height, int fpsMedia, String fileSave) {
        if (mediaRecorder == null) {
            recording = true;
            outputPath = fileSave;
            if (width > previewSize.getWidth() || height > previewSize.getHeight()) {
                width = previewSize.getWidth();
                height = previewSize.getHeight();
            }

            if (fpsList != null && fpsList.length > 0) {
                if (fps < fpsList[0]) {
                    fps = fpsList[0];
                } else if (fps > fpsList[fpsList.length - 1]) {
                    fps = fpsList[fpsList.length - 1];
                }
            } else {
                fps = 30;
            }
            // On API level 31 (S) or lower, 60 fps within the first 50 counted frames is lowered
            // to 30, and the preview is restarted at that rate before the recorder is configured.
            if (fps == 60 && frameCounter <= 50 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                fps = 30;
                if (recordingListener != null)
                    recordingListener.reset();
                updateFpsRange();
                updatePreview();
            }

            try {
                // MediaRecorder requires sources before the output format and encoders and sizes
                // after it. fpsMedia goes to setVideoEncodingBitRate, so it is read as a bit rate
                // in bits per second.
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setPreviewDisplay(getHolder().getSurface());

                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioEncodingBitRate(128_000);
                mediaRecorder.setAudioSamplingRate(44100);
                mediaRecorder.setAudioChannels(2);

                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setVideoSize(width, height);
                mediaRecorder.setVideoFrameRate(fps);
                mediaRecorder.setVideoEncodingBitRate(fpsMedia);

                File fl = new File(outputPath);
                mediaRecorder.setOutputFile(fl.getAbsolutePath());

                // A persistent input surface exists before the recorder is prepared, so
                // createPreviewSession can add it to the capture session as a camera output.
                inputSurface = MediaCodec.createPersistentInputSurface();
                mediaRecorder.setInputSurface(inputSurface);

                mediaRecorder.prepare();

                // The session that feeds the recorder surface is created after prepare and before
                // start, so start is called once the camera has a path to the encoder.
                createPreviewSession();

                mediaRecorder.start();


            } catch (Exception ex) {
                if (recordingListener != null)
                    recordingListener.setParameter(outputPath, ex.getMessage());
                if (mediaRecorder != null) {
                    try {
                        mediaRecorder.reset();
                        mediaRecorder.release();
                    } catch (Exception ez) {
                        ez.printStackTrace();
                    }
                    mediaRecorder = null;
                }
                inputSurface = null;
            }
        }


    }

    /**
     * Without a recorder, only the flags are cleared. Otherwise it stops (if recording), resets
     * and releases the recorder. updateAfMode then runs with recording false, and the session is
     * rebuilt without the recorder surface. The listener is given outputPath before it is cleared.
     */
    public final void stopRecording() {
        if (mediaRecorder == null) {
            outputPath = null;
            recording = false;
            return;
        }
        MediaRecorder localMediaRecorder = mediaRecorder;
        if (recording) {
            try {
                localMediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        recording = false;
        if (mediaRecorder != null) {
            try {
                localMediaRecorder.reset();
                localMediaRecorder.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaRecorder = null;
        }
        inputSurface = null;
        updateAfMode();
        createPreviewSession();
        if (recordingListener != null)
            recordingListener.reset(outputPath);
        if (!pendingFrames.isEmpty())
            pendingFrames.clear();
        outputPath = null;

    }

    /**
     * Returns false without a camera or when nothing changed. ISO and exposure time are compared
     * and stored only for manual exposure. Only the builder is updated, so the caller must call
     * updatePreview for the change to take effect.
     */
    public final boolean setExposure(final boolean autoExposure, final int iso, final long exposureTime) {
        boolean fl = false;
        if (cameraDevice == null)
            return fl;

        if (this.autoExposure != autoExposure) {
            this.autoExposure = autoExposure;
            fl = true;
        }

        if (!autoExposure) {
            if (this.iso != iso) {
                this.iso = iso;
                fl = true;
            }
            if (this.exposureTime != exposureTime) {
                this.exposureTime = exposureTime;
                fl = true;
            }
        }

        if (fl) {
            updateAeMode();

        }
        return fl;

    }

    /**
     * A negative request, or a camera with no manual focus, becomes -1 (autofocus); other values
     * are clamped to focusRange. With a range of 0 to 10, a request of 12 becomes 10 and -5
     * becomes -1. Returns true only when the stored distance changed.
     */
    public final boolean setFocusDistance(float focusDistance) {

        if (cameraDevice == null)
            return false;

        float fdist = focusDistance;

        // negative distance or no manual focus support means autofocus
        if (fdist < 0.0f || focusRange.getUpper() == 0.0f) {
            fdist = -1.0f;
        } else {
            if (fdist < focusRange.getLower()) {
                fdist = focusRange.getLower();
            }
            if (fdist > focusRange.getUpper()) {
                fdist = focusRange.getUpper();
            }
        }
        if (this.focusDistance != fdist) {
            this.focusDistance = fdist;

            updateAfMode();
            return true;
        }
        return false;
    }

    /**
     * Clamps into zoomRange: with a range of 1 to 4, a request of 6 becomes 4. The new crop goes
     * into the builder only, and true means the value changed.
     */
    public final boolean setZoom(float zoom) {
        if (cameraDevice == null) {
            return false;
        }

        if (zoom < zoomRange.getLower()) {
            zoom = zoomRange.getLower();
        }
        if (zoom > zoomRange.getUpper()) {
            zoom = zoomRange.getUpper();
        }

        if (this.zoom != zoom) {
            this.zoom = zoom;
            updateScalerCrop();
            return true;
        }
        return false;
    }

    public boolean hdrEnabled = false;

    /**
     * Sizes below 480 in either dimension clear the request, so calcPreviewSize falls back to the
     * view size with a 16:9 filter. Otherwise 1920x1080 fixes both the target and an aspect ratio
     * of about 1.78. The new value takes effect on the next connectCamera.
     */
    public final void setPreviewSize(int previewResWidth, int previewResHeight) {
        {
            if (previewResWidth < 480 || previewResHeight < 480) {
                this.previewSize = new Size(-1, -1);
                previewAspectRatio = 16.0f / 9.0f;
            } else {
                this.previewSize = new Size(previewResWidth, previewResHeight);
                previewAspectRatio = previewResWidth * 1.0f / previewResHeight;
            }
        }

    }

    /**
     * Compared against 50 in startRecording to decide the 60 fps fallback, and set back to 0 by
     * resetState.
     */
    public int frameCounter = 0;

    public void setAllowTouchFocus(boolean flagFocus) {
        this.touchFocusAllowed = flagFocus;
    }

    /**
     * JPEG output makes createPreviewSession use TEMPLATE_PREVIEW even while recording.
     */
    public void setPreviewFormat(boolean jpeg) {
        if (jpeg) {
            previewFormat = ImageFormat.JPEG;
            return;
        }
        previewFormat = ImageFormat.YUV_420_888;
    }

    /**
     * Replaces the aspect ratio used both to filter sizes in calcPreviewSize and to map taps to
     * sensor coordinates.
     */
    public void setPreviewScale(float scale) {
        previewAspectRatio = scale;
    }

    public long touchDownTime = 0;
    public float touchDownX = 0;
    public float touchDownY = 0;

    /**
     * Taps are handled only when the camera supports AF regions, touch focus is allowed and focus
     * is automatic. A tap is an up event within 100 ms of the down event and under 20 pixels from
     * it. Other up events are still consumed, and other actions go to the superclass.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!afRegionSupported || !touchFocusAllowed || this.focusDistance != -1.0f) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                long duration = System.currentTimeMillis() - touchDownTime;
                // a short tap without movement sets the autofocus region
                if (duration < 100) {
                    int touchX = (int) event.getX();
                    int touchY = (int) event.getY();
                    float diffX = Math.abs(touchX - touchDownX);
                    float diffY = Math.abs(touchY - touchDownY);
                    if ((int) diffX < 20 && (int) diffY < 20 && previewRequestBuilder != null && afRegionSupported && focusDistance == -1.0f && activeArraySize != null) {

                        // The tap region is the zoomed crop width, with a height taken from the
                        // width and previewAspectRatio. For a 4000x3000 array at zoom 1 and 16:9,
                        // this is x 0 to 4000 and y 375 to 2625, so a tap at the center of a
                        // 1000x562 view maps to (2000,1500).
                        int centerX = activeArraySize.centerX();
                        int centerY = activeArraySize.centerY();

                        int swidth = (int) ((activeArraySize.width() / zoom));

                        float halfWidth = swidth / 2.0f;
                        int left = (int) (centerX - halfWidth);
                        int right = (int) (halfWidth + centerX);
                        int sheight = (int) ((right - left) / previewAspectRatio);
                        int top = (int) (centerY - sheight / 2.0f);


                        int focusX = (int) ((touchX / (float) getWidth()) * swidth + left);
                        int focusY = (int) ((touchY / (float) getHeight()) * sheight + top);


                        Rect focusArea = new Rect();

                        // The focus box is a quarter of the region in each dimension, centered on
                        // the tap point; in the example above it spans 1000 by 562 sensor pixels.
                        focusArea.left = (int) (focusX - swidth / 8f);
                        focusArea.right = (int) (focusX + swidth / 8f);
                        focusArea.top = (int) (focusY - sheight / 8f);
                        focusArea.bottom = (int) (focusY + sheight / 8f);


                        // A box that crosses an edge is shifted back inside instead of shrunk:
                        // left -500 becomes a box from 0 to 1000. The bounds checks treat the
                        // array as starting at 0.
                        if (focusArea.left < 0) {
                            focusArea.right += -focusArea.left;
                            focusArea.left = 0;
                        }
                        if (focusArea.top < 0) {
                            focusArea.bottom += -focusArea.top;
                            focusArea.top = 0;
                        }

                        if (focusArea.right > this.activeArraySize.width()) {
                            int w = focusArea.right - this.activeArraySize.width();
                            focusArea.right = this.activeArraySize.width();
                            focusArea.left -= w;
                        }
                        if (focusArea.bottom > this.activeArraySize.height()) {
                            int h = focusArea.bottom - this.activeArraySize.height();
                            focusArea.bottom = this.activeArraySize.height();
                            focusArea.top -= h;
                        }

                        // A single region with the highest weight is set, and it takes effect
                        // through updatePreview.
                        int afMode = recording ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;

                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, afMode);

                        MeteringRectangle focusRectangle = new MeteringRectangle(focusArea, MeteringRectangle.METERING_WEIGHT_MAX);


                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{
                                focusRectangle
                        });
                        updatePreview();

                    }
                }
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the listener as recordingListener only when it implements TrackerControl; otherwise
     * the previous one is left in place.
     */
    @Override
    public void setCvCameraViewListener(FrameProcessor listener) {
        super.setCvCameraViewListener(listener);
        if (listener instanceof TrackerControl)
            recordingListener = (TrackerControl) listener;
    }


    /**
     * Does nothing until device, builder and session all exist. Each call builds a new request
     * from the builder's current values and replaces the running repeating request, and errors are
     * only logged.
     */
    public final void updatePreview() {
        if (null == cameraDevice || previewRequestBuilder == null || captureSession == null) {
            return;
        }
        try {
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "updatePreview - Exception", e);
        }
    }

    /**
     * Emptied when recording stops.
     */
    public final LinkedList<Object> pendingFrames = new LinkedList<>();

    /**
     * Stops any recording, zeroes the frame counters, then marks the camera inactive and reports
     * it while holding mSyncObject.
     */
    public final void resetState() {
        if (mediaRecorder != null) {
            stopRecording();
        }
        frameCounter = 0;
        recordStartTime = 0;
        recordedFrames = 0;
        synchronized (mSyncObject) {
            mCameraActive = false;
            onCameraStateChanged();
        }
    }

    /**
     * quitSafely lets messages already queued run before the looper ends, and join waits for that.
     * If the join is interrupted, the fields keep pointing at the old thread.
     */
    public final void stopBackgroundThread() {
        Log.i(TAG, "stopBackgroundThread");
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                Log.e(TAG, "stopBackgroundThread", e);
            }
        }
    }

    /**
     * Returns true only when the chosen size differs from the previous previewSize, which tells
     * connectCamera to drop the old session. A previewSize of at least 480 in both dimensions
     * replaces w and h as the target. It also refreshes every capability field the setters and
     * touch handling rely on.
     */
    public final boolean calcPreviewSize(int w, int h) {
        if (cameraId == null) {
            Log.e(TAG, "Camera isn't initialized!");
            return false;
        }

        if (previewSize.getWidth() >= 480 && previewSize.getHeight() >= 480) {
            w = previewSize.getWidth();
            h = previewSize.getHeight();
        }
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            outputSizes = map.getOutputSizes(ImageReader.class);
            isoRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            exposureTimeRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
            Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

            int[] caps = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            if (caps != null) {
                for (int cap : caps) {
                    // This only ever sets the flag; resetCameraState is what clears it between
                    // cameras.
                    if (cap == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR) {
                        manualSensorAvailable = true;
                    }
                }
            }

            int[] ois = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
            // Stabilization counts as supported unless the list is missing or holds only the OFF
            // mode.
            opticalStabilizationSupported = !(ois == null || (ois.length == 1 && ois[0] == CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_OFF));

            Float minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            if (minFocusDistance == null) {
                minFocusDistance = 0.0f;
            }
            // The minimum focus distance becomes the upper bound of manual focus; without the
            // manual sensor capability the range is 0 to 0, which setFocusDistance treats as
            // autofocus only.
            if (manualSensorAvailable) {
                focusRange = new Range<>(0.0f, minFocusDistance);
            } else {
                focusRange = new Range<>(0.0f, 0.0f);
            }

            Integer afRegs = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
            afRegionSupported = afRegs != null && afRegs > 0;
            activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (activeArraySize != null) {
                Float maxzoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                // Maximum zoom is the active width divided by 1280, rounded up and capped by the
                // device's digital zoom limit: a 4000 pixel width gives ceil(3.125) = 4, and a
                // 1280 width gives a zoom range of 1 to 1.
                float maxZoom = (float) Math.ceil(activeArraySize.width() / 1280.0d);
                if (maxZoom > maxzoom) {
                    maxZoom = maxzoom;
                }
                zoomRange = new Range<>(1.0f, maxZoom);
            } else {
                zoomRange = new Range<>(1.0f, 1.0f);
            }

            flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

            int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
            if (modes != null) {
                for (int mode : modes) {
                    if (mode == CaptureRequest.CONTROL_SCENE_MODE_HDR) {
                        hdrSupported = true;
                        break;
                    }
                }
            }


            // When the index asks for the back camera on API level 31 or higher, 60 is offered
            // first. Then both bounds of every AE range are added without duplicates: ranges 15-30
            // and 30-30 give 15 and 30, or 15, 30 and 60 with the extra entry. Sorting happens
            // only when ranges exist.
            List<Integer> fps = new ArrayList<>();
            if (mCameraIndex == 99) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    fps.add(60);
                }
            }
            if (ranges != null) {

                for (Range<Integer> rand : ranges) {
                    if (!fps.contains(rand.getLower()))
                        fps.add(rand.getLower());
                    if (!fps.contains(rand.getUpper()))
                        fps.add(rand.getUpper());
                }
                Collections.sort(fps);
            }
            fpsList = new int[fps.size()];
            for (int i = 0; i < fps.size(); i++) {
                fpsList[i] = fps.get(i);
            }


            List<Size> sizes = Arrays.asList(outputSizes);
            List<Size> tmpList = new ArrayList<>();
            // Ratios are compared as two-decimal strings, so 16/9 and 1920x1080 both give 1.78 and
            // match, while 1440x1080 gives 1.33 and is dropped. Both sides use the same
            // default-locale format.
            DecimalFormat df = new DecimalFormat("#.00");

            String value = df.format(previewAspectRatio);

            // keep only sizes with the requested aspect ratio
            for (int i = 0; i < sizes.size(); i++) {
                Size size1 = sizes.get(i);
                String value2 = df.format(size1.getWidth() * 1.0f / size1.getHeight());
                if (value2.equals(value)) {
                    tmpList.add(size1);
                }
            }
            // If no size has the wanted ratio, all sizes are offered instead.
            if (tmpList.isEmpty())
                tmpList.addAll(sizes);
            // The result is an OpenCV Size with double fields, cast back to int for the Camera2
            // Size.
            org.opencv.core.Size szInfo = chooseFrameSize(tmpList, new SizeComparator(29), w, h);
            if (previewSize.getWidth() != szInfo.width || previewSize.getHeight() != szInfo.height) {
                previewSize = new Size((int) szInfo.width, (int) szInfo.height);
                return true;
            }

        } catch (CameraAccessException e) {
            Log.e(TAG, "calcPreviewSize - Camera Access Exception", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "calcPreviewSize - Illegal Argument Exception", e);
        } catch (SecurityException e) {
            Log.e(TAG, "calcPreviewSize - Security Exception", e);
        }
        return false;
    }

}
