/*
 * Drives the phone camera through camera2 while the Nano runs under phone control. initView wires
 * the buttons, the drag views and the texture listener; initData tells the device the platform and
 * the mode; onResume opens the camera and onPause closes it. Preview and recording share one
 * capture session built by startPreview, and the apply* setters change its builder, which takes
 * effect through updateRepeatingRequest. Device reports reach onNanoDataResp through EventBus:
 * TakePhoto shoots a still into the current record, SetPoint and BackOrigin update the saved
 * points and the origin button, and start reports track progress. setRunState sends start and stop
 * commands and ends records.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.camera.CameraDeviceCallback;
import app.camera.CameraParams;
import app.camera2.CaptureProgressCallback;
import app.camera2.CaptureSessionCallback;
import app.camera2.DelayedUiTask;
import app.camera2.ImageAvailableHandler;
import app.camera2.NanoBaseActivity;
import app.camera2.NanoCameraCallbacks;
import app.camera2.NanoControlClickListener;
import app.camera2.OrientationSensorListener;
import app.camera2.PhotoCaptureRequest;
import app.camera2.PreviewSurfaceListener;
import app.camera2.VideoEventHandler;
import app.databinding.PreviewPanelBinding;
import app.dispatch.EventDispatcher;
import app.media2.CoverDownloads;
import app.nano.popup.RunModePopup;
import app.nano.popup.VideoControlPopup;
import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ControlPlatform;
import com.pelrovan.ifootagemoco.bean.nano.enmus.OriginStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.bean.nano.enmus.SetPointIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ShootRepType;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StartMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StatusCode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StopMotionRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TimeLapseRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.VideoRunAction;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdPlatformType;
import com.pelrovan.ifootagemoco.bean.nano.resp.BackOrigin;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDataResp;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoRespType;
import com.pelrovan.ifootagemoco.bean.nano.resp.TakePhoto;
import com.pelrovan.ifootagemoco.bean.nano.resp.VideoStart;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;
import com.pelrovan.ifootagemoco.widget.DragView;
import com.pelrovan.ifootagemoco.widget.LevelView;

/**
 * Nano (v1) phone-camera screen: the phone films or shoots stills while the Nano moves. The
 * device asks for each still with a TakePhoto report; stills land in the record's
 * original_images folder and the record is kept in ObjectBox, where the media library lists it.
 */
public final class NanoCameraActivity extends NanoBaseActivity {
    public static final int FLAG_NONE = 0;

    // Capture states kept in frameCounter: 0 is plain preview.
    public final int STATE_WAITING_LOCK = 1;
    public final int ROTATE_90_DEGREES = 2;
    public final int ROTATE_180_DEGREES = 3;
    public final int ROTATE_270_DEGREES = 4;
    public final int ROTATE_360_DEGREES = 5;

    public PreviewPanelBinding binding;
    public ControlSaveParams controlSaveParams;
    /**
     * Both handlers post to the main looper, so camera callbacks, image reads and UI updates all
     * run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public CameraParams cameraInfo;
    public String cameraId;
    public int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder captureRequestBuilder;
    public CaptureRequest lastCaptureRequest;
    /**
     * Shared by the repeating preview request and by lockFocus's single capture, so focus-lock
     * results reach the same callback.
     */
    public final CaptureSessionCallback captureCallback = new CaptureSessionCallback(this, 1);
    /**
     * One permit. openCamera takes it before requesting the device and gives it back itself only
     * when that request throws; after a successful request this method does not release it.
     */
    public final Semaphore cameraOpenCloseLock = new Semaphore(1);
    public ImageReader imageReader;
    public MediaRecorder mediaRecorder;
    /**
     * lockFocus sets this to STATE_WAITING_LOCK just before queuing its capture, so the first
     * result already sees the waiting state.
     */
    public int frameCounter;

    /**
     * True means the camera meters or focuses by itself. takePicture copies the manual ISO,
     * exposure time and focus distance into a still only when the matching flag is false.
     */
    public boolean autoExposure = true;
    public boolean autoFocus = true;
    public float focusDistance;
    /**
     * In nanoseconds. showCountdown turns it into a 1/x label; for example, 4,000,000 ns shows as
     * 1/250.
     */
    public long exposureTimeNs;
    public int isoValue;
    public float zoomLevel;
    public boolean focusForward = true;
    public DragView exposureDragView;
    public DragView focusDragView;

    public SensorManager sensorManager;
    public OrientationSensorListener sensorListener;
    /**
     * Scratch arrays for sensor readings and the rotation and orientation computed from them,
     * sized as 3-axis vectors and a 3×3 matrix.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationValues = new float[3];

    /**
     * Defaults until initData loads runMode from the saved params. originStatus stays out of
     * origin until a BackOrigin report arrives.
     */
    public RunMode runMode = RunMode.Timelapse;
    public RunState runState = RunState.Idle;
    public OriginStatus originStatus = OriginStatus.OutOfOrigin;
    public TorqueStatus controlTorqueStatus = TorqueStatus.Locked;
    public boolean originPending;
    public boolean focusPending;
    public boolean running;
    public boolean dialogShowing;
    public long lastTimestamp;
    public int batteryUpdateCount;
    /**
     * batteryTimer repeats every 10 s from initData until onDestroy cancels it; stopTimer is only
     * cancelled in this class.
     */
    public Timer stopTimer;
    public Timer batteryTimer;
    public RunModePopup oldHelper;
    public VideoControlPopup popupWindow;

    public Video currentVideo;
    /**
     * A path is appended for each accepted TakePhoto report, in the order the reports arrive.
     */
    public ArrayList<String> timelapsePhotos = new ArrayList<>();
    public ArrayList<String> stopMotionPhotos = new ArrayList<>();
    public int stopMotionFrame;
    public String screenshotPath;
    /**
     * Describe the still being taken. takePicture hands both to PhotoCaptureRequest, so
     * onTakePhoto sets them before it shoots.
     */
    public TakePhoto pendingPhoto;
    public int pendingTotal;

    public final PreviewPanelBinding getBinding() {
        return this.binding;
    }

    public final ControlSaveParams getControlSaveParams() {
        return this.controlSaveParams;
    }

    public final Handler getMainHandler() {
        return this.mainHandler;
    }

    public final Context getActivityContext() {
        return this;
    }

    public final DragView getFocusDragView() {
        return this.focusDragView;
    }

    public final LevelView getLevelView() {
        return this.binding.levelView;
    }

    @Override
    public ViewBinding createBinding() {
        this.binding = PreviewPanelBinding.inflate(getLayoutInflater());
        return this.binding;
    }

    @Override
    public void initView() {
        super.initView();
        this.controlSaveParams = ControlSaveParams.Companion.getInstance();
        // The array index is the action number each listener receives, so order matters: inserting
        // a button here shifts every later action. Slots 10 and 11 are null because those actions
        // belong to the two drag views.
        View[] buttons = {this.binding.btnInterval, this.binding.btnTimeOption, this.binding.btnLens, this.binding.btnLoop,
                this.binding.btnOrigin, this.binding.btnMedia, this.binding.btnRun, this.binding.btnPrevious, this.binding.btnStop,
                this.binding.btnReset, null, null, this.binding.btnScreen, this.binding.btnMode, this.binding.btnHdr,
                this.binding.btnSettings, this.binding.btnIso, this.binding.btnShutterSpeed, this.binding.btnTorque,
                this.binding.backButton, this.binding.btnOutputTime};
        // Each button's listener carries the button's index as its action.
        for (int i = 0; i < buttons.length; i++) {
            // Null slots are skipped, which keeps their indexes reserved.
            if (buttons[i] != null) {
                buttons[i].setOnClickListener(new NanoControlClickListener(i, this));
            }
        }
        // Drag view 1 switches exposure (action 10), drag view 2 switches focus (action 11).
        this.exposureDragView = DragView.create(1, this);
        this.focusDragView = DragView.create(2, this);
        this.exposureDragView.setOnClickListener(new NanoControlClickListener(10, this));
        this.focusDragView.setOnClickListener(new NanoControlClickListener(11, this));
        // Both drag views report location changes through a dispatcher built the same way.
        this.exposureDragView.setUpdateLocationCallback(new EventDispatcher(7, this));
        this.focusDragView.setUpdateLocationCallback(new EventDispatcher(7, this));
        this.binding.dragLayout.addView(this.exposureDragView, new RelativeLayout.LayoutParams(-2, -2));
        this.binding.dragLayout.addView(this.focusDragView, new RelativeLayout.LayoutParams(-2, -2));
        this.binding.paramsWheel.setParamsWheelViewChangeCallback(new NanoCameraCallbacks(this));
        this.binding.previewTexture.setSurfaceTextureListener(new PreviewSurfaceListener(this));
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.sensorListener = new OrientationSensorListener(this, 0);
        // Registered here and unregistered only in onDestroy, so device reports keep reaching
        // onNanoDataResp while the screen is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // The mode comes from the saved params before applyRunMode, which updates the buttons and
        // sends the mode if the device is connected.
        this.runMode = this.controlSaveParams.getRunMode();
        applyRunMode();
        this.binding.btnLoop.setSelected(this.controlSaveParams.isVideoLoop());
        setLevelVisible(this.controlSaveParams.isLevel());
        setNineGridVisible(this.controlSaveParams.isNineGuide());
        // The device is told the phone camera drives the shots, then which mode runs.
        CmdPlatformType cmdPlatformType = new CmdPlatformType();
        cmdPlatformType.setPlatform(ControlPlatform.Phone.getValue());
        getBleManager().sendCommand(cmdPlatformType);
        getBleManager().sendMode(ControlPlatform.Phone, this.runMode);
        // The phone battery is shown at once and then every 10 s.
        this.batteryTimer = new Timer();
        this.batteryTimer.schedule(new DelayedUiTask(1, this), 0L, 10000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.sensorManager != null) {
            // Either sensor may be missing on a phone; each one is registered only if present, at
            // UI rate.
            Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if (accelerometer != null) {
                this.sensorManager.registerListener(this.sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (magnetometer != null) {
                this.sensorManager.registerListener(this.sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
        // The camera opens here only if the texture is already available; otherwise onResume opens
        // nothing.
        if (this.binding.previewTexture.isAvailable()) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        // Sensors are unregistered and the camera closed before super.onPause, so the camera is
        // released while the screen is hidden; onResume opens it again.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops reports from reaching views during teardown. A recorder still
        // held is stopped and released here as well.
        EventBus.getDefault().unregister(this);
        cancelStopTimer();
        if (this.mediaRecorder != null) {
            releaseRecorder();
        }
        if (this.batteryTimer != null) {
            this.batteryTimer.cancel();
            this.batteryTimer = null;
        }
        super.onDestroy();
    }

    // ---- camera ----

    public final void openCamera() {
        // Without camera permission the method returns without opening anything and without asking
        // for the permission.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Without a chosen id the first camera that faces lensFacing is taken.
            if (this.cameraId == null) {
                // Example: with ids "0" facing back and "1" facing front, and lensFacing set to
                // back, "0" is chosen. The id is kept, so later opens skip this search.
                for (String id : manager.getCameraIdList()) {
                    Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                    if (facing != null && facing == this.lensFacing) {
                        this.cameraId = id;
                        break;
                    }
                }
            }
            // If no camera faces lensFacing, nothing opens.
            if (this.cameraId == null) {
                return;
            }
            this.cameraInfo = new CameraParams(manager.getCameraCharacteristics(this.cameraId));
            ResolutionModel resolution = this.controlSaveParams.getResolutionModel();
            // The reader's size follows the saved resolution, and its last argument caps how many
            // images the app may hold at once (2) before it closes them.
            this.imageReader = ImageReader.newInstance(resolution.getWidth(), resolution.getHeight(), 256, 2);
            this.imageReader.setOnImageAvailableListener(new ImageAvailableHandler(this, 0), this.mainHandler);
            // acquire blocks until the single permit is free, so two opens cannot overlap.
            this.cameraOpenCloseLock.acquire();
            try {
                manager.openCamera(this.cameraId, new CameraDeviceCallback(2, this), this.mainHandler);
            } catch (CameraAccessException | SecurityException e) {
                // If openCamera throws, no device callback will follow, so the permit is given
                // back here. The exception is rethrown to the outer handler, which only logs it.
                this.cameraOpenCloseLock.release();
                throw e;
            }
        } catch (CameraAccessException | InterruptedException | SecurityException e) {
            e.printStackTrace();
        }
    }

    public final void closeCamera() {
        // The session goes first, then the device, then the reader: the session belongs to the
        // device, and its outputs include the reader's surface.
        closeCaptureSession();
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        if (this.imageReader != null) {
            this.imageReader.close();
            this.imageReader = null;
        }
    }

    public final void closeCaptureSession() {
        if (this.captureSession != null) {
            this.captureSession.close();
            this.captureSession = null;
        }
    }

    /** Starts the repeating preview; while a recorder is prepared its surface is fed too. */
    public final void startPreview() {
        // Needs an open device and a ready texture. finishRecord calls this again after a
        // recording to rebuild the session without the recorder.
        if (this.cameraDevice == null || !this.binding.previewTexture.isAvailable()) {
            return;
        }
        try {
            SurfaceTexture texture = this.binding.previewTexture.getSurfaceTexture();
            ResolutionModel resolution = this.controlSaveParams.getResolutionModel();
            // The buffer size matches the saved resolution, which also sizes the reader and the
            // recorder.
            texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
            Surface previewSurface = new Surface(texture);
            ArrayList<Surface> surfaces = new ArrayList<>();
            surfaces.add(previewSurface);
            int template = CameraDevice.TEMPLATE_PREVIEW;
            // With a prepared recorder, its surface joins the targets and the record template is
            // used, so the repeating request feeds the file while the preview runs.
            if (this.mediaRecorder != null) {
                surfaces.add(this.mediaRecorder.getSurface());
                template = CameraDevice.TEMPLATE_RECORD;
            }
            this.captureRequestBuilder = this.cameraDevice.createCaptureRequest(template);
            for (Surface surface : surfaces) {
                this.captureRequestBuilder.addTarget(surface);
            }
            // The reader's surface is added to the session after the targets were set on the
            // builder, so the session can deliver stills to it while the repeating request never
            // writes to it.
            if (this.imageReader != null) {
                surfaces.add(this.imageReader.getSurface());
            }
            // Session creation finishes later on mainHandler. This method does not set
            // captureSession, and updateRepeatingRequest returns early while it is null.
            this.cameraDevice.createCaptureSession(surfaces, new app.camera.CaptureSessionCallback(2, this), this.mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public final void updatePreview() {
        updateRepeatingRequest();
    }

    public final void updateRepeatingRequest() {
        if (this.captureSession == null || this.captureRequestBuilder == null) {
            return;
        }
        try {
            // Each call replaces the running repeat with the builder's current settings, and the
            // built request is kept in lastCaptureRequest; apply* changes to the builder take
            // effect only when this runs.
            this.lastCaptureRequest = this.captureRequestBuilder.build();
            this.captureSession.setRepeatingRequest(this.lastCaptureRequest, this.captureCallback, this.mainHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Scales the preview so the buffer keeps its aspect inside the view. */
    public final void configureTransform(int viewWidth, int viewHeight) {
        ResolutionModel resolution = this.controlSaveParams.getResolutionModel();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF bufferRect = new RectF(0, 0, resolution.getWidth(), resolution.getHeight());
        // The buffer rectangle is centred on the view before the mapping, so the following scale
        // acts about the view's centre.
        bufferRect.offset(viewRect.centerX() - bufferRect.centerX(), viewRect.centerY() - bufferRect.centerY());
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
        // Example: a 1080×1920 view with a 1920×1080 resolution gives max(1920/1080, 1080/1920),
        // about 1.78.
        float scale = Math.max((float) viewHeight / resolution.getHeight(), (float) viewWidth / resolution.getWidth());
        matrix.postScale(scale, scale, viewRect.centerX(), viewRect.centerY());
        this.binding.previewTexture.setTransform(matrix);
    }

    /**
     * Auto-exposure is switched off because camera2 ignores SENSOR_SENSITIVITY while AE runs. The
     * ISO is also saved to the params.
     */
    public final void applyIso(CaptureRequest.Builder builder, int iso) {
        this.isoValue = iso;
        this.controlSaveParams.setIsoValue(iso);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        builder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
    }

    /**
     * Unlike ISO, the exposure time is not saved to the params; it lives only in this screen's
     * field.
     */
    public final void applyManualExposure(CaptureRequest.Builder builder, long exposureNs) {
        this.exposureTimeNs = exposureNs;
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureNs);
    }

    public final void applyExposureMetering(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
    }

    /**
     * LENS_FOCUS_DISTANCE is in diopters, so 0 focuses at infinity and larger values focus nearer.
     * AF must be off for the distance to apply.
     */
    public final void applyManualFocus(CaptureRequest.Builder builder, float distance) {
        this.focusDistance = distance;
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, distance);
    }

    public final void applyFocusMetering(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    /** zoom runs from 0 (whole sensor) to 1 (the camera's maximum digital zoom). */
    public final void applyZoom(CaptureRequest.Builder builder, float zoom) {
        this.zoomLevel = zoom;
        // With no camera info yet, the level is stored but no crop is set.
        if (this.cameraInfo == null) {
            return;
        }
        Rect sensor = this.cameraInfo.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Float maxZoom = this.cameraInfo.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (sensor == null || maxZoom == null) {
            return;
        }
        // Example: maxZoom 4 and zoom 0.5 give ratio 2.5, so a 4000×3000 array crops to 1600×1200
        // starting at (1200, 900). Zoom 0 gives ratio 1 and keeps the whole array.
        float ratio = 1f + (maxZoom - 1f) * zoom;
        int cropW = (int) (sensor.width() / ratio);
        int cropH = (int) (sensor.height() / ratio);
        int left = (sensor.width() - cropW) / 2;
        int top = (sensor.height() - cropH) / 2;
        builder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + cropW, top + cropH));
    }

    public final void applyHdr(CaptureRequest.Builder builder, boolean hdr) {
        this.controlSaveParams.setHDR(hdr);
        this.binding.btnHdr.setSelected(hdr);
        // A scene mode applies only when CONTROL_MODE is USE_SCENE_MODE, so both keys change
        // together; turning HDR off returns to CONTROL_MODE_AUTO.
        builder.set(CaptureRequest.CONTROL_SCENE_MODE, hdr ? CaptureRequest.CONTROL_SCENE_MODE_HDR : CaptureRequest.CONTROL_SCENE_MODE_DISABLED);
        builder.set(CaptureRequest.CONTROL_MODE, hdr ? CaptureRequest.CONTROL_MODE_USE_SCENE_MODE : CaptureRequest.CONTROL_MODE_AUTO);
    }

    public final void applyFlash(CaptureRequest.Builder builder, LampModel lamp) {
        // Any lamp mode other than OFF and AUTO turns on the torch; AUTO leaves the flash off
        // here.
        boolean on = lamp.getMode() != LampMode.OFF && lamp.getMode() != LampMode.AUTO;
        builder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }

    public final void applyWhiteBalance(CaptureRequest.Builder builder, AWBModel awb) {
        AWBMode mode = awb.getMode();
        // Any mode not matched below falls back to automatic white balance.
        int camera2Mode = CaptureRequest.CONTROL_AWB_MODE_AUTO;
        if (mode == AWBMode.DAYLIGHT) {
            camera2Mode = CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT;
        } else if (mode == AWBMode.CLOUDY_DAYLIGHT) {
            camera2Mode = CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT;
        } else if (mode == AWBMode.SHADE) {
            camera2Mode = CaptureRequest.CONTROL_AWB_MODE_SHADE;
        } else if (mode == AWBMode.INCANDESCENT) {
            camera2Mode = CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT;
        } else if (mode == AWBMode.FLUORESCENT) {
            camera2Mode = CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT;
        }
        builder.set(CaptureRequest.CONTROL_AWB_MODE, camera2Mode);
    }

    /** A new resolution needs a new reader and session, so the camera is reopened. */
    public final void applyResolution(ResolutionModel resolution) {
        this.controlSaveParams.setResolutionModel(resolution);
        // With no open device only the saved value changes, and the next openCamera reads it.
        if (this.cameraDevice != null) {
            closeCamera();
            openCamera();
        }
    }

    public static void setOpticalStabilization(NanoCameraActivity activity, CaptureRequest.Builder builder, boolean on) {
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, on ? CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON : CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
    }

    public final void setLevelVisible(boolean visible) {
        this.binding.levelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setNineGridVisible(boolean visible) {
        this.binding.gridView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the ISO and shutter values the camera is using on their buttons. */
    public static void showCountdown(NanoCameraActivity activity) {
        if (activity.exposureTimeNs > 0) {
            // Example: 8,000,000 ns gives 1000000000 / 8000000 = 125, shown as 1/125. A zero time
            // leaves the shutter label unchanged.
            activity.binding.btnShutterSpeed.setText("1/" + Math.round(1000000000.0 / activity.exposureTimeNs));
        }
        activity.binding.btnIso.setText(activity.getString(2131886368, activity.isoValue));
    }

    /** Locks focus before a still; the capture callback takes the picture once it settles. */
    public final void lockFocus() {
        if (this.captureSession == null || this.captureRequestBuilder == null) {
            return;
        }
        try {
            // AF_TRIGGER_START asks the camera to lock focus once; the single capture below
            // carries the trigger while the repeating preview keeps running.
            this.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            this.frameCounter = STATE_WAITING_LOCK;
            this.captureSession.capture(this.captureRequestBuilder.build(), this.captureCallback, this.mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** Shoots one still into screenshotPath through the image reader. */
    public static void takePicture(NanoCameraActivity activity) {
        if (activity.cameraDevice == null || activity.captureSession == null || activity.imageReader == null) {
            return;
        }
        try {
            // A separate still request targets only the reader, so the shot does not feed the
            // preview or the recorder.
            CaptureRequest.Builder builder = activity.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(activity.imageReader.getSurface());
            // The AF and AE modes are copied from the preview builder, so the still uses the same
            // automatic or manual choice.
            builder.set(CaptureRequest.CONTROL_AF_MODE, activity.captureRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
            builder.set(CaptureRequest.CONTROL_AE_MODE, activity.captureRequestBuilder.get(CaptureRequest.CONTROL_AE_MODE));
            // Manual ISO and exposure time are copied only when auto-exposure is off, and the
            // focus distance only when autofocus is off.
            if (!activity.autoExposure) {
                builder.set(CaptureRequest.SENSOR_SENSITIVITY, activity.isoValue);
                builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, activity.exposureTimeNs);
            }
            if (!activity.autoFocus) {
                builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, activity.focusDistance);
            }
            // Carries the pending photo and frame total that onTakePhoto set just before calling
            // this method.
            PhotoCaptureRequest request = new PhotoCaptureRequest(activity, activity.pendingPhoto, activity.pendingTotal, 0);
            // The progress callback receives the preview builder and whether focus is manual.
            activity.captureSession.capture(builder.build(), new CaptureProgressCallback(activity, activity.captureRequestBuilder, !activity.autoFocus, request, 0), activity.mainHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    // ---- records and runs ----

    /**
     * A new record with its own folder; stills go to its original_images folder. Timelapse and
     * stop-motion records are stored in ObjectBox at once (the media library lists their stills);
     * a video record is stored when its file is written.
     */
    public final Video createVideo(RunMode mode) {
        // The creation time in milliseconds names the record's folder and its output file: a
        // timestamp T gives the folder T and the file T.mp4.
        long timestamp = new Date().getTime();
        Video video = new Video();
        video.setCreateTimestamp(timestamp);
        video.setType(mode == RunMode.Timelapse ? "Timelapse" : mode == RunMode.StopMotion ? "StopMotion" : "Video");
        video.setDeviceType(2);
        ResolutionModel resolution = this.controlSaveParams.getResolutionModel();
        video.setResolution(resolution.getMode().getType());
        video.setWidth(resolution.getWidth());
        video.setHeight(resolution.getHeight());
        video.setFps(resolution.getFps());
        video.setFrameBite(resolution.getFrameBite());
        // mkdirs creates the record folder and its video subfolder in one call.
        File videoDir = new File(MediaFileUtils.getVideoDir(this, String.valueOf(timestamp)), "video");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        String outputFileName = timestamp + ".mp4";
        video.setOutputFileName(outputFileName);
        video.setOutputVideoPath(new File(videoDir, outputFileName).getAbsolutePath());
        video.setOriginImagesDirPath(MediaFileUtils.getOriginalImagesDir(this, String.valueOf(timestamp)).getAbsolutePath());
        // Only timelapse and stop-motion records are stored now. put returns the assigned id,
        // which is written back so a later put updates this row instead of adding a new one.
        if (mode != RunMode.Video) {
            video.setDone(false);
            video.setId(MyApplication.boxStore.boxFor(Video.class).put(video));
        }
        return video;
    }

    /**
     * Configures the recorder in the order MediaRecorder requires: source, then format, then
     * output and encoding settings, with prepare last. The recorder is kept only after prepare
     * succeeds, so a failure leaves mediaRecorder as it was and startPreview builds no record
     * session.
     */
    public final void prepareRecorder(Video video) throws IOException {
        this.currentVideo = video;
        ResolutionModel resolution = this.controlSaveParams.getResolutionModel();
        MediaRecorder recorder = new MediaRecorder();
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(video.getOutputVideoPath());
        recorder.setVideoEncodingBitRate(resolution.getFrameBite());
        recorder.setVideoFrameRate(resolution.getFps());
        recorder.setVideoSize(resolution.getWidth(), resolution.getHeight());
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.prepare();
        this.mediaRecorder = recorder;
    }

    public final boolean isBothSlidersSet() {
        // -1 marks an unset point. The slider click handlers write -1 to clear a point, and
        // SetPoint reports write the device's positions.
        return this.controlSaveParams.getVideoSliderA() >= 0 && this.controlSaveParams.getVideoSliderB() >= 0;
    }

    public final RunDirection runDirection() {
        return RunDirection.Companion.getDirectionByValue(this.controlSaveParams.getVideoDirection());
    }

    /** Running sends the start of the current mode; Idle stops the device and closes the record. */
    public final void setRunState(RunState state) {
        // The state is stored before any command goes out. A state other than Running or Idle only
        // refreshes the controls.
        this.runState = state;
        if (state == RunState.Running) {
            if (this.runMode == RunMode.Timelapse) {
                getBleManager().sendTimeLapseStart(runDirection(), TimeLapseRunIntent.Run, 0, ShootRepType.Send);
            } else if (this.runMode == RunMode.StopMotion) {
                getBleManager().sendStopMotionStart(runDirection(), StopMotionRunIntent.Run, ShootRepType.Send);
            } else {
                getBleManager().sendVideoStart(runDirection(), VideoRunAction.Run, ShootRepType.Send);
                // The recorder starts only in video mode, only if one was prepared, and only after
                // the start command was sent.
                if (this.mediaRecorder != null) {
                    this.mediaRecorder.start();
                }
            }
        } else if (state == RunState.Idle) {
            if (this.runMode == RunMode.Timelapse) {
                getBleManager().sendTimeLapseStart(runDirection(), TimeLapseRunIntent.Stop, 0, ShootRepType.Send);
            } else if (this.runMode == RunMode.StopMotion) {
                getBleManager().sendStopMotionStart(runDirection(), StopMotionRunIntent.Stop, ShootRepType.Send);
            } else {
                getBleManager().sendVideoStart(runDirection(), VideoRunAction.Stop, ShootRepType.Send);
            }
            // Every stop ends the record, which releases any recorder and stores a finished video.
            finishRecord();
        }
        refreshControls();
    }

    /** Stops and releases the recorder; a recorder that never started throws on stop, which is logged. */
    private void releaseRecorder() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when stop comes right after start; release still runs afterwards.
            this.mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        this.mediaRecorder.release();
        this.mediaRecorder = null;
    }

    /** Ends the record: the recorder is released and a video gets its cover. */
    public final void finishRecord() {
        // running is cleared and the stop timer cancelled in every mode; the rest applies only
        // when a recorder exists.
        this.running = false;
        cancelStopTimer();
        this.binding.blinkView.setVisibility(View.INVISIBLE);
        if (this.mediaRecorder != null) {
            releaseRecorder();
            // The session is rebuilt because the old one still targets the released recorder's
            // surface.
            closeCaptureSession();
            startPreview();
            Video video = this.currentVideo;
            // A record is stored as done only if its file exists; a video whose file was never
            // written is not kept.
            if (video != null && new File(video.getOutputVideoPath()).exists()) {
                video.setDone(true);
                video.setId(MyApplication.boxStore.boxFor(Video.class).put(video));
                CoverDownloads.enqueueCoverDownload(video.getOutputVideoPath(), new VideoEventHandler(video, this, 0));
            }
        }
    }

    public final void stopStopMotion() {
        // Only a running run is stopped, so repeated calls send no extra stop command.
        if (this.runState == RunState.Running) {
            setRunState(RunState.Idle);
        }
    }

    public final void cancelStopTimer() {
        if (this.stopTimer != null) {
            this.stopTimer.cancel();
            this.stopTimer = null;
        }
    }

    public final void dismissDialog() {
        this.dialogShowing = false;
        dismissDialogs();
    }

    /** Shows the buttons that fit the current mode and state. */
    public final void refreshControls() {
        // Example: a running stop-motion run shows Previous, Stop and time left and disables Mode;
        // timelapse shows elapsed time instead.
        boolean isRunning = this.runState == RunState.Running;
        this.binding.btnRun.setSelected(isRunning);
        this.binding.btnMode.setEnabled(!isRunning);
        this.binding.btnOrigin.setSelected(this.originStatus == OriginStatus.AtTheOrigin);
        boolean stopMotion = this.runMode == RunMode.StopMotion;
        this.binding.btnPrevious.setVisibility(stopMotion && isRunning ? View.VISIBLE : View.GONE);
        this.binding.btnStop.setVisibility(stopMotion && isRunning ? View.VISIBLE : View.GONE);
        this.binding.tvElapsedTime.setVisibility(this.runMode == RunMode.Timelapse ? View.VISIBLE : View.GONE);
        this.binding.tvTimeLeft.setVisibility(stopMotion ? View.VISIBLE : View.GONE);
    }

    /** Puts the screen in the chosen mode and tells the device. */
    public final void applyRunMode() {
        this.binding.btnMode.setText(getString(this.runMode.getStringId()));
        boolean timelapse = this.runMode == RunMode.Timelapse;
        boolean video = this.runMode == RunMode.Video;
        this.binding.btnInterval.setVisibility(timelapse ? View.VISIBLE : View.GONE);
        // Output time shows for timelapse and stop motion, the time option only for video, and the
        // interval only for timelapse.
        this.binding.btnOutputTime.setVisibility(video ? View.GONE : View.VISIBLE);
        this.binding.btnTimeOption.setVisibility(video ? View.VISIBLE : View.GONE);
        this.binding.btnInterval.setText(this.controlSaveParams.getTimelapseInterval() + "s");
        // One button shows whichever mode's output time applies; setStopMotionOutputTime writes
        // back to the same value.
        this.binding.btnOutputTime.setText((timelapse ? this.controlSaveParams.getTimelapseOutputTimeInS() : this.controlSaveParams.getStopMotionOutputTimeInS()) + "s");
        updateVideoSpeedText();
        // The mode is sent only while connected; initData sends it again in any case.
        if (getBleManager().isConnected()) {
            getBleManager().sendMode(ControlPlatform.Phone, this.runMode);
        }
        refreshControls();
    }

    public final void updateVideoSpeedText() {
        // TSMode 0 shows the run time in whole seconds, so 15500 ms shows as 15s because integer
        // division drops the rest; any other value shows the speed as a multiplier.
        this.binding.btnTimeOption.setText(this.controlSaveParams.getTSMode() == 0
                ? (this.controlSaveParams.getVideoTimeInMS() / 1000) + "s"
                : this.controlSaveParams.getVideoSpeed() + "x");
    }

    public final void setTimelapseInterval2(int seconds) {
        this.controlSaveParams.setTimelapseInterval(seconds);
        this.binding.btnInterval.setText(seconds + "s");
    }

    public final void setStopMotionOutputTime(int seconds) {
        // Timelapse mode writes the timelapse output time; every other mode, video included,
        // writes the stop-motion one.
        if (this.runMode == RunMode.Timelapse) {
            this.controlSaveParams.setTimelapseOutputTimeInS(seconds);
        } else {
            this.controlSaveParams.setStopMotionOutputTimeInS(seconds);
        }
        this.binding.btnOutputTime.setText(seconds + "s");
    }

    /** At the origin the lens is put at the start of the focus range before a video run. */
    public final void syncFocusAtOrigin() {
        // Skipped for fixed-focus cameras and until a builder and camera info exist.
        if (this.captureRequestBuilder != null && this.cameraInfo != null && !this.cameraInfo.fixedFocus) {
            // valueFor(1) is taken as a fraction of minFocusLens, and a negative value skips the
            // move. Example: 0.5 with minFocusLens 10 gives a focus distance of 5. The builder
            // changes here, and the repeat picks it up at the next updateRepeatingRequest.
            float start = this.binding.paramsWheel.valueFor(1);
            if (start >= 0 && this.cameraInfo.minFocusLens != null) {
                applyManualFocus(this.captureRequestBuilder, start * this.cameraInfo.minFocusLens);
            }
        }
    }

    /** Keeps the focus where it is while the rig moves. */
    public final void applyFocusLock() {
        // Acts only with manual focus: the current distance is applied again with AF off and the
        // repeat is updated, so nothing refocuses while the rig moves.
        if (this.captureRequestBuilder != null && !this.autoFocus) {
            applyManualFocus(this.captureRequestBuilder, this.focusDistance);
            updateRepeatingRequest();
        }
    }

    /** Back to automatic exposure and focus. */
    public final void resetCamera() {
        this.autoExposure = true;
        this.autoFocus = true;
        // The icon numbers match the numbers the drag views were created with in initView, 1 for
        // exposure and 2 for focus.
        this.exposureDragView.updateIcon(1);
        this.focusDragView.updateIcon(2);
        if (this.captureRequestBuilder != null) {
            applyExposureMetering(this.captureRequestBuilder);
            applyFocusMetering(this.captureRequestBuilder);
            // Zoom 0 restores the full sensor crop.
            applyZoom(this.captureRequestBuilder, 0f);
            updateRepeatingRequest();
        }
    }

    /** Toggles point A on the device: a set point is cleared, an unset one is set here. */
    public static void onSliderAClick(NanoCameraActivity activity) {
        // A point that is set is cleared here first, both slider and pan, and then the device is
        // told to cancel A and leave B.
        if (activity.controlSaveParams.getVideoSliderA() >= 0) {
            activity.controlSaveParams.setVideoSliderA(-1);
            activity.controlSaveParams.setVideoPanA(-1);
            activity.getBleManager().sendSetPoint(SetPointIntent.CancelPoint, SetPointIntent.Unchanged);
        } else {
            // Setting a point only asks the device; the saved positions change when its SetPoint
            // report arrives.
            activity.getBleManager().sendSetPoint(SetPointIntent.SetPoint, SetPointIntent.Unchanged);
        }
    }

    public static void onSliderBClick(NanoCameraActivity activity) {
        // Works like point A with the intents swapped: B is cancelled or set, and A is left
        // unchanged.
        if (activity.controlSaveParams.getVideoSliderB() >= 0) {
            activity.controlSaveParams.setVideoSliderB(-1);
            activity.controlSaveParams.setVideoPanB(-1);
            activity.getBleManager().sendSetPoint(SetPointIntent.Unchanged, SetPointIntent.CancelPoint);
        } else {
            activity.getBleManager().sendSetPoint(SetPointIntent.Unchanged, SetPointIntent.SetPoint);
        }
    }

    // ---- device reports ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNanoDataResp(NanoDataResp nanoDataResp) {
        // Runs on the main thread because of ThreadMode.MAIN, so views can be changed directly.
        // Each report kind is read into its own class through getData.
        NanoRespType type = nanoDataResp.getRespType();
        if (type == NanoRespType.TakePhoto) {
            // A photo request that arrives before any record exists is dropped, because the still
            // needs currentVideo's folder.
            TakePhoto photo = nanoDataResp.getData(TakePhoto.class);
            // A shot request carrying MotorRunning or Fault is not taken.
            if (photo != null && this.currentVideo != null && !isErrorCode(photo.getCode())) {
                onTakePhoto(photo);
            }
        } else if (type == NanoRespType.SetPoint) {
            com.pelrovan.ifootagemoco.bean.nano.resp.SetPoint data = nanoDataResp.getData(com.pelrovan.ifootagemoco.bean.nano.resp.SetPoint.class);
            if (data != null) {
                // All four saved positions are overwritten with the device's report, keeping the
                // phone's copy in step after a request to set a point.
                this.controlSaveParams.setVideoSliderA(data.getSliderAPos());
                this.controlSaveParams.setVideoPanA(data.getPanAPos());
                this.controlSaveParams.setVideoSliderB(data.getSliderBPos());
                this.controlSaveParams.setVideoPanB(data.getPanBPos());
            }
        } else if (type == NanoRespType.BackOrigin) {
            BackOrigin data = nanoDataResp.getData(BackOrigin.class);
            if (data != null) {
                // The status sets the Origin button's selected state through refreshControls.
                this.originStatus = OriginStatus.Companion.getStatusByValue(data.getStatus());
                refreshControls();
            }
        } else if (type == NanoRespType.TimeLapseStart || type == NanoRespType.VideoStart || type == NanoRespType.StopMotionStart) {
            // TimeLapseStart and StopMotionStart add nothing to VideoStart.
            VideoStart data = nanoDataResp.getData(VideoStart.class);
            if (data == null) {
                return;
            }
            // A null code counts as neither busy nor fault.
            Integer code = data.getCode();
            // A report carrying MotorRunning means the device is busy with another run; Fault
            // means it could not run. Either way this run does not go on.
            if (code != null && code == StatusCode.MotorRunning.getValue()) {
                showMessage(this, R.string.nano_camera_toast_device_busy);
                // The state is set directly instead of through setRunState, so no stop command
                // goes to a device that has already refused the run.
                this.runState = RunState.Idle;
                finishRecord();
                refreshControls();
                return;
            }
            if (code != null && code == StatusCode.Fault.getValue()) {
                showMessage(this, R.string.nano_camera_toast_device_fault);
                this.runState = RunState.Idle;
                finishRecord();
                refreshControls();
                return;
            }
            // Progress is shown for every normal report. A RunCompleted start mode ends the record
            // the same way a refusal does, without sending a stop.
            this.binding.tvProgress.setText(data.getProgress() + "%");
            if (data.getStartMode() == StartMode.RunCompleted.getValue()) {
                this.runState = RunState.Idle;
                finishRecord();
                refreshControls();
            }
        }
    }

    /** The device asks for a still: it goes to the record's folder as frame N. */
    public final void onTakePhoto(TakePhoto photo) {
        File dir = new File(this.currentVideo.getOriginImagesDirPath());
        // Frame numbers are zero-padded to five digits, so frame 42 becomes 00042.jpg and the
        // files sort in frame order.
        this.screenshotPath = new File(dir, String.format("%05d.jpg", photo.getFrame())).getAbsolutePath();
        if (this.runMode == RunMode.StopMotion) {
            this.stopMotionPhotos.add(this.screenshotPath);
            this.stopMotionFrame = photo.getFrame();
            // pendingTotal is output seconds times fps; for example, 10 s at 25 fps gives 250
            // frames.
            this.pendingTotal = this.controlSaveParams.getStopMotionOutputTimeInS() * this.controlSaveParams.getResolutionModel().getFps();
        } else {
            this.timelapsePhotos.add(this.screenshotPath);
            this.pendingTotal = this.controlSaveParams.getTimelapseOutputTimeInS() * this.controlSaveParams.getResolutionModel().getFps();
        }
        this.pendingPhoto = photo;
        // With autofocus the still waits for a focus lock; with manual focus it is shot at once.
        if (this.autoFocus) {
            lockFocus();
        } else {
            takePicture(this);
        }
    }

    private static boolean isErrorCode(Integer code) {
        // A null code is not an error, which matches the checks in onNanoDataResp.
        return code != null && (code == StatusCode.MotorRunning.getValue() || code == StatusCode.Fault.getValue());
    }
}
