/*
 * Gathers one camera's capabilities from its Camera2 characteristics and from CamcorderProfile
 * into public fields when constructed, then answers questions from them. The constructor tests
 * MediaRecorder output sizes against four standard video resolutions through inner OutputSupport
 * objects and attaches each resolution's profile frame rate and bit rate, which getVideoOutputArr
 * turns into a list of recording choices. getISOArr and getShutterArr reread the sensor ranges and
 * trim CameraConfig's preset lists to them, rewriting the min/max fields as they go. The static
 * getCameraProvide works across all cameras instead, labelling back cameras as wide, tele or
 * ultra-wide from focal length and field of view.
 */
package com.pelrovan.ifootagemoco.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.ResolutionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CameraSupport {
    public String TAG = "CameraSupport";

    /**
     * Each tracker is named with one of OutputSupport's tag constants; isSupported only recognises
     * those exact strings, so another tag leaves the tracker unsupported.
     */
    public OutputSupport s480Support = new OutputSupport("480P");
    public OutputSupport s720pSupport = new OutputSupport("720P");
    public OutputSupport s1080pSupport = new OutputSupport("1080P");
    public OutputSupport s4kSupport = new OutputSupport("4K");

    public boolean mHighFpsRecordSupported = false;
    public boolean mSlowMotionSupported = false;
    public boolean mTimeLapseSupported = false;
    public boolean mAreaAESupported = false;
    public boolean mAreaAFSupported = false;
    public boolean mISOSupported = false;

    /**
     * True when the minimum focus distance is missing or zero, that is, the lens reports no
     * adjustable focus range.
     */
    public boolean mNoAFRun = false;
    /**
     * Minimum focus distance in camera2 focus units (diopters); null when the key is absent.
     */
    public Float minFocusLens;
    /**
     * Holds the hyperfocal distance, not a focal length; may be null.
     */
    public Float maxFocusLens;
    // 图像稳定模式
    public int[] opticalStabilizationModes;
    /**
     * False when no OIS modes are listed or the only one is OFF; see the constructor for the rule.
     */
    public boolean mStabilizationSupported;

    /**
     * Kept so getISOArr and getShutterArr can reread ranges later; both return an empty list if it
     * is null.
     */
    public CameraCharacteristics mCameraCharacteristics;
    // 设备硬件等级
    public Integer mDeviceLevel;
    // 可用的帧范围列表
    public Range<Integer>[] fpsRange;

    public Range<Long> FrameDuration;
    public Long minFrameDuration;
    //是否支持闪光灯
    public boolean mFlashSupported;
    /**
     * Exposure-time bounds in nanoseconds; left null, with min/maxExposureTime, when the key is
     * absent.
     */
    public Range<Long> exposureTimeRange;
    /**
     * Null when the sensitivity range is absent; getISOArr overwrites both ISO fields each call.
     */
    public Integer maxISO;
    public Integer minISO;
    public Range<Integer> integerISORange;
    public Long maxExposureTime;
    public Long minExposureTime;
    // 传感器帧最长时间
    public Long maxFrameDuration;
    //获取传感器的有效像素
    public Rect activeArraySize;
    // 获取最大的数码变焦数量
    public int maxDigitalZoom;
    /**
     * Integer part of the maximum digital zoom, e.g. 4.5 gives 4; maxDigitalZoom is the same value
     * divided by 5 first.
     */
    public int maxDigitalZoomReal;


    /**
     * Fills every derived field once from the given characteristics; only the ISO and exposure
     * fields are rewritten later, by getISOArr and getShutterArr. A null argument throws
     * NullPointerException on the first get.
     */
    public CameraSupport(CameraCharacteristics cameraCharacteristics) {
        this.mCameraCharacteristics = cameraCharacteristics;
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        int[] scense = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        if (Arrays.asList(scense).contains(CameraMetadata.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO)) {
            Log.d("Teset", " got high speed scene mode");
            android.util.Size[] highSpeedVideoSizes = map.getHighSpeedVideoSizes();
            if (highSpeedVideoSizes.length == 0) {
                Log.d("Test", " no high speed video size");
            } else {
                for (android.util.Size size : highSpeedVideoSizes) {
                    Range<Integer>[] availableFpsList = map.getHighSpeedVideoFpsRangesFor(size);
                    if (availableFpsList.length == 0) Log.d("Test", " no available fps");
                }
            }
        }

        // These two flags come from CamcorderProfile's static lookup, not from the characteristics
        // passed in.
        mSlowMotionSupported = CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH_SPEED_HIGH);
        mTimeLapseSupported = CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_TIME_LAPSE_HIGH);


        minFocusLens = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        //hyperfocal distance maybe null for old device
        maxFocusLens = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);

        // A zero minimum focus distance marks a fixed-focus lens, so autofocus is treated as
        // unavailable.
        mNoAFRun = (minFocusLens == null || minFocusLens.floatValue() == 0);


        // 可用光学图像稳定（OIS）模式列表，如果不支持设备，就为OFF
        int[] availableOpticalStabilization = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        // 镜头的超焦距。该值可用于计算深度所有距离的融合，Optional字段
        Float hyperfocalDistance = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        // 镜头对象距离测量的准确性
        Integer focusDistanceCalibration = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION);

        opticalStabilizationModes = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
        // Example: modes [OFF] gives false, [OFF, ON] gives true, and a list holding only ON also
        // gives true.
        if (opticalStabilizationModes == null || (opticalStabilizationModes.length == 1 && opticalStabilizationModes[0] == CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_OFF)) {
            mStabilizationSupported = false;
        } else {
            mStabilizationSupported = true;
        }
        /**
         * {@code EXTERNAL}等级设备在当前的Android设备比较少，他们一般是通过USB外接
         * 的硬件拓展。常用的Android设备一般都是具备{@code FULL},{@code LIMITED}等级的硬件设备。
         */
        mDeviceLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        /**
         * 代表将在逐帧控制模式下考虑的所有可能的帧率范围。
         * 这必须为以下3个控制模式提供支持
         *
         * FIXED_FPS
         * FPS_RANGE
         * AUTO_EXPOSURE
         */
        fpsRange = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        // ISO range
        integerISORange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        Integer integer = cameraCharacteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        Log.d(TAG, "initCamera: SENSOR_MAX_ANALOG_SENSITIVITY " + integer);
        // Without a sensitivity range, maxISO and minISO stay null and mISOSupported is false, so
        // readers must check the flag before unboxing.
        if (integerISORange != null) {
            maxISO = integerISORange.getUpper();
            minISO = integerISORange.getLower();
            mISOSupported = true;
            Log.d(TAG, "initCamera: maxISO: " + maxISO + " minISO: " + minISO + " range: " + integerISORange.toString());
        } else {
            mISOSupported = false;
        }


        // shutter range
        exposureTimeRange = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        // Without the range, max/minExposureTime stay null until getShutterArr rereads them.
        if (exposureTimeRange != null) {
            maxExposureTime = exposureTimeRange.getUpper();
            minExposureTime = exposureTimeRange.getLower();
        }
        // frame duration
        maxFrameDuration = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_MAX_FRAME_DURATION);

        //CameraCharacteristics: 必须要经过CameraManager.getCameraCharacteristics(String)方法
        StreamConfigurationMap configs = cameraCharacteristics.get(CameraCharacteristics.
                SCALER_STREAM_CONFIGURATION_MAP);

        // Sizes usable as MediaRecorder input; each tracker below scans the same array and keeps
        // the first size matching its resolution.
        Size[] ouputSize = configs.getOutputSizes(MediaRecorder.class);
        s720pSupport.isSupported(ouputSize);
        s1080pSupport.isSupported(ouputSize);
        s4kSupport.isSupported(ouputSize);
        s480Support.isSupported(ouputSize);

        // Profile data is applied after the size scan but independently of it, so a tracker can
        // carry a frame rate even when no matching size was found, and vice versa.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_2160P)) {
            CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_2160P);
            // Overwrites the first element of ResolutionModel's shared 4K width and height arrays
            // with the profile's frame size, so any later reader of those arrays sees this
            // device's values.
            ResolutionModel.R4K_width[0] = cp.videoFrameWidth;
            ResolutionModel.R4K_height[0] = cp.videoFrameHeight;
            // setMaxRange stores the profile's single frame rate; without a profile it stays 0,
            // which later keeps 1080P and 4K choices out of getVideoOutputArr.
            s4kSupport.setMaxRange(cp.videoFrameRate);
            s4kSupport.setVideoBitRate(cp.videoBitRate);
        }
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
            s720pSupport.setMaxRange(cp.videoFrameRate);
            s720pSupport.setVideoBitRate(cp.videoBitRate);
        }
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
            CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
            s1080pSupport.setMaxRange(cp.videoFrameRate);
            s1080pSupport.setVideoBitRate(cp.videoBitRate);
        }
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            CamcorderProfile cp = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
            s480Support.setMaxRange(cp.videoFrameRate);
            s480Support.setVideoBitRate(cp.videoBitRate);
        }

        configs.getOutputSizes(ImageFormat.YUV_420_888);
        configs.getOutputSizes(ImageFormat.RAW_SENSOR);


        Boolean available = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing flash key counts as no flash.
        mFlashSupported = available == null ? false : available;

        // These flags record only whether the region keys are present; the region counts
        // themselves are not kept.
        mAreaAFSupported = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) != null;
        mAreaAESupported = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) != null;

        activeArraySize = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // 设置检测一下数码变焦
        maxDigitalZoom = (int) (cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) / 5);

        maxDigitalZoomReal = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM).intValue();

    }

    /**
     * Builds choices in a fixed order: 720P, then 1080P at 30/60, then 4K at 24/30/60. 720P needs
     * only a matching size; the others also need the profile frame rate to reach each threshold.
     * Example: 4K size found with a profile rate of 30 adds R4K_24 and R4K_30 but not R4K_60. No
     * 480P entry is ever produced.
     */
    public List<ResolutionModel> getVideoOutputArr() {
        List<ResolutionModel> list = new ArrayList<>();
        if (s720pSupport.isSupport()) {
            list.add(new ResolutionModel(ResolutionModel.R720_30));
        }
        if (s1080pSupport.isSupport()) {
            if (s1080pSupport.getMaxFps() >= 30) {
                list.add(new ResolutionModel(ResolutionModel.R1080_30));
            }
            if (s1080pSupport.getMaxFps() >= 60) {
                list.add(new ResolutionModel(ResolutionModel.R1080_60));
            }
        }
        if (s4kSupport.isSupport()) {
            if (s4kSupport.getMaxFps() >= 24) {
                list.add(new ResolutionModel(ResolutionModel.R4K_24));
            }
            if (s4kSupport.getMaxFps() >= 30) {
                list.add(new ResolutionModel(ResolutionModel.R4K_30));
            }
            if (s4kSupport.getMaxFps() >= 60) {
                list.add(new ResolutionModel(ResolutionModel.R4K_60));
            }
        }
        return list;
    }

    /**
     * Returns a list of single-entry maps from camera ID to a label string resource, one entry per
     * label, so one ID can appear more than once. Front and external cameras are skipped; an empty
     * list means no back camera, and null means the camera service threw CameraAccessException.
     */
    public static ArrayList getCameraProvide(CameraManager cameraManager) {
        ArrayList list = new ArrayList();
        try {
            float firstDistance = 0f;
            float firstAngleH = 0f;
            float firstAngVer = 0f;
            float[] firstFocalLens = null;
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics cs = cameraManager.getCameraCharacteristics(cameraId);

                // only back-facing cameras are considered
                Integer lensFacing = cs.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == null || lensFacing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }

                SizeF size = cs.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                Float maxFocusLens = cs.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
                float[] focalLens1 = cs.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                float w = size.getWidth();
                float h = size.getHeight();
                // Field of view in radians from sensor size and first focal length, both in
                // millimetres: a 6.4 mm wide sensor with a 4.0 mm lens gives 2*atan(0.8) ≈ 1.35.
                float angleHorizontal = (float) (2 * Math.atan((double) w / (2 * focalLens1[0])));
                float angleVertical = (float) (2 * Math.atan((double) h / (2 * focalLens1[0])));
                Log.d("camera", String.format("cameraId = %s, horizontalAngle = %.2f, verticalAngle = %.2f, maxFocusLens = %.2f, focalLens1 = %s", cameraId, angleHorizontal, angleVertical, maxFocusLens, Arrays.toString(focalLens1)));
                // The first back camera stores its angles here, which are non-zero for any
                // positive sensor size, so later cameras skip this branch and only that first
                // camera is labelled wide.
                if (firstDistance == 0 && firstAngVer == 0 && firstAngleH == 0) {
                    if (maxFocusLens != null) {
                        firstDistance = maxFocusLens;
                    }
                    firstAngleH = angleHorizontal;
                    firstAngVer = angleVertical;
                    firstFocalLens = focalLens1;

                    String finalCameraId = cameraId;
                    list.add(new HashMap<String, Integer>() {
                        {
                            put(finalCameraId, R.string.camera_wide);
                        }
                    });

                }

                // IDs "0" and "1" are never labelled tele or ultra-wide; other IDs are compared
                // against the first back camera's values.
                if (!cameraId.equals("0") && !cameraId.equals("1")) {
                    if (firstFocalLens != null && firstFocalLens.length > 0 && focalLens1 != null && focalLens1.length > 0) {
                        boolean max = true;
                        for (float f : firstFocalLens) {
                            // Tele requires this camera's first focal length to be strictly
                            // greater than every focal length of the first camera: [6.0] against
                            // [4.2] qualifies, an equal value does not.
                            if (!(focalLens1[0] > f)) {
                                max = false;
                                break;
                            }
                        }

                        if (max) {
                            //find the camera with max focal
                            String finalCameraId = cameraId;
                            list.add(new HashMap<String, Integer>() {
                                {
                                    put(finalCameraId, R.string.camera_tele);
                                }
                            });
                        }
                    }

                    // Horizontal view wider than 1.5 radians (about 86 degrees) earns the
                    // ultra-wide label, independent of the tele test.
                    if (angleHorizontal > 1.5f) {
                        String finalCameraId = cameraId;
                        list.add(new HashMap<String, Integer>() {
                            {
                                put(finalCameraId, R.string.camera_ultra_wide);
                            }
                        });
                    }
                }
            }

            return list;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tracks one video resolution: whether a matching output size exists, which size matched, and
     * the profile frame rate and bit rate assigned by the outer constructor.
     */
    public class OutputSupport implements Serializable {
        public static final String s480P = "480P";
        public static final String s720P = "720P";
        public static final String s1080P = "1080P";
        public static final String s4K = "4K";
        public static final String s8K = "8K";
        private boolean isSupport = false;

        private Size size;
        private String tag;
        private int maxFps;
        private int videoBitRate;

        public OutputSupport(String tag) {
            this.tag = tag;
        }

        /**
         * Sets support only on a match and never clears it, so a later call with no match keeps
         * the earlier result. Null or empty input, an empty tag or an unrecognised tag such as 8K
         * changes nothing.
         */
        public void isSupported(Size[] output) {
            if (output == null || output.length == 0) ;
            else if (TextUtils.isEmpty(tag)) ;
            else {
                for (int i = 0; i < output.length; i++) {
                    Size size = output[i];
                    switch (tag) {
                        case s480P:
                            // 480P, 720P and 1080P need exact width and height; the first match
                            // ends the scan.
                            if (480 == size.getHeight() && 640 == size.getWidth()) {
                                this.size = size;
                                isSupport = true;
                                return;
                            }
                            break;
                        case s720P:
                            if (720 == size.getHeight() && 1280 == size.getWidth()) {
                                this.size = size;
                                isSupport = true;
                                return;
                            }
                            break;
                        case s1080P:
                            if (1080 == size.getHeight() && 1920 == size.getWidth()) {
                                this.size = size;
                                isSupport = true;
                                return;
                            }
                            break;
                        case s4K:
                            // 4K accepts any width at height 2160, so whichever of e.g. 3840x2160
                            // or 4096x2160 is listed first wins.
                            if (2160 == size.getHeight()) {
                                this.size = size;
                                isSupport = true;
                                return;
                            }
                            break;
                    }
                }
            }
        }

        public int getMaxFps() {
            return maxFps;
        }

        /**
         * Takes a single frames-per-second value, which getMaxFps returns.
         */
        public void setMaxRange(int maxFps) {
            this.maxFps = maxFps;
        }

        public int getVideoBitRate() {
            return videoBitRate;
        }

        public void setVideoBitRate(int videoBitRate) {
            this.videoBitRate = videoBitRate;
        }

        public Size getSize() {
            return size;
        }

        public void setSize(Size size) {
            this.size = size;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isSupport() {
            return isSupport;
        }

        public void setSupport(boolean support) {
            isSupport = support;
        }
    }

    /**
     * 获得当前相机支持的ISO的范围值
     */
    public ArrayList<Integer> getISOArr() {
        // Also refreshes integerISORange, maxISO and minISO as a side effect, but leaves
        // mISOSupported untouched.
        ArrayList<Integer> retList = new ArrayList<>();
        if (mCameraCharacteristics == null) return retList;
        integerISORange = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        if (integerISORange != null) {
            maxISO = integerISORange.getUpper();
            minISO = integerISORange.getLower();
            int length = CameraConfig.ISO.size();
            int minISOIndex = -1;
            int maxISOIndex = -1;

            // One pass searches both ends: minISOIndex is the first preset at or above the sensor
            // minimum, maxISOIndex the last preset at or below the maximum, stopping once both are
            // found. With presets [100,200,400,800,1600,3200] and range 50..1600 this gives
            // indexes 0 and 4.
            for (int i = 0; i < length; i++) {
                if (minISOIndex == -1 && minISO <= CameraConfig.ISO.get(i)) {
                    minISOIndex = i;
                }
                if (maxISOIndex == -1 && maxISO >= CameraConfig.ISO.get(length - 1 - i)) {
                    maxISOIndex = length - 1 - i;
                }
                if (maxISOIndex != -1 && minISOIndex != -1) {
                    break;
                }
            }
            // Copies the inclusive span between the two indexes; if either is missing, or the
            // minimum index lies past the maximum, the result is empty.
            if (maxISOIndex != -1 && minISOIndex != -1) {
                for (int i = minISOIndex; i <= maxISOIndex; i++) {
                    retList.add(CameraConfig.ISO.get(i));
                }
            }
        }
        return retList;
    }

    /**
     * 获得当前相机支持的快门值列表
     */
    public ArrayList<Integer> getShutterArr() {
        ArrayList<Integer> retList = new ArrayList<>();
        if (mCameraCharacteristics == null) return retList;
        exposureTimeRange = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
        if (exposureTimeRange != null) {
            maxExposureTime = exposureTimeRange.getUpper();
            minExposureTime = exposureTimeRange.getLower();
            int length = CameraConfig.Shutter.size();
            int minShutterIndex = -1;
            int maxShutterIndex = -1;
            for (int i = 0; i < length; i++) {
                // Each preset is a denominator, turned into nanoseconds as 1e9 / value: 60 becomes
                // 16,666,666 ns.
                long nowShutterVal = (long) ((1.0 / CameraConfig.Shutter.get(i)) * 1000000000);
                // minShutterIndex is the first preset whose exposure is strictly shorter than the
                // longest allowed; maxShutterIndex, searched from the end, the last preset
                // strictly longer than the shortest allowed. With presets [30,60,…,4000,8000] and
                // range 200,000..20,000,000 ns, 30 (33.3 ms) and 8000 (125 µs) fall outside,
                // leaving 60 through 4000.
                if (minShutterIndex == -1 && maxExposureTime > nowShutterVal) {
                    minShutterIndex = i;
                }

                nowShutterVal = (long) ((1.0 / CameraConfig.Shutter.get(length - 1 - i)) * 1000000000);
                if (maxShutterIndex == -1 && minExposureTime < nowShutterVal) {
                    maxShutterIndex = length - 1 - i;
                }
                if (maxShutterIndex != -1 && minShutterIndex != -1) {
                    break;
                }
            }
            // Values exactly on a range bound are excluded because both tests are strict.
            if (maxShutterIndex != -1 && minShutterIndex != -1) {
                for (int i = minShutterIndex; i <= maxShutterIndex; i++) {
                    retList.add(CameraConfig.Shutter.get(i));
                }
            }
        }
        return retList;
    }

    /**
     * 获得当前模式
     */
    public ArrayList<Integer> getCaptureMode() {
        // Returns the shared CameraConfig list object itself, so a caller that modifies it changes
        // it for every other user.
        return CameraConfig.CaptureMode;
    }
}
