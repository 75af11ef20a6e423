/*
 * Shows the camera preview, detects faces in each analysis frame and lets a tap pick one face,
 * whose box the overlay then uses to steer a gimbal left or right toward the screen center. A
 * permission grant leads to startCamera, which sizes the preview and binds the preview and
 * analysis use cases. Every frame goes through analyzeImage, which scales boxes to screen pixels,
 * filters them by the current state and hands them to detectorView, whose redraw calls back
 * onFaceOffset. When the tracked id goes missing, other faces are cropped to JPEG files and sent
 * with the tracked face's file to FaceApi.compare, and onVerifyResponse either adopts the
 * candidate id or rejects it. trackedId, pendingId, rejectedIds, missedFrames, faceImages and the
 * face folder form the state these steps share.
 */
package com.pelrovan.ifootagemoco.objecttracking;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.util.Size;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import api.FaceApi;

import app.base.BaseActivity;

import butterknife.BindView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.FaceImage;
import com.pelrovan.ifootagemoco.bean.resp.RespFaceDetect;

import concurrent.ObservableFuture;

import config.SpeedSettings;

import face.DetectedFace;
import face.FaceDetectorClient;
import face.FaceDetectorFactory;
import face.FaceDetectorSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import util.DeviceController;
import util.FileUtils;
import util.JsonUtils;
import util.ScreenUtils;

import vision.VisionImage;

public class FaceTrackingActivity extends BaseActivity {

    @BindView(R.id.detector_view)
    ObjectDetectorView detectorView;

    @BindView(R.id.view_finder)
    PreviewView viewFinder;

    @BindView(R.id.preview_layout)
    View previewLayout;

    /**
     * Assigned in startCamera and read back inside its listener once the provider is ready.
     */
    private ObservableFuture<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Screen height in pixels, set by updatePreviewLayout; analyzeImage divides it by the frame
     * height to get the box scale, so the scale is 0 until the layout step has run.
     */
    private int screenHeight;
    /**
     * Requested analysis resolution; the same pair decides the preview width in
     * updatePreviewLayout.
     */
    private int frameWidth = 1920;
    private int frameHeight = 1080;
    /**
     * 0 is CameraX's front-lens value, and analyzeImage mirrors box x coordinates only in that
     * case.
     */
    private int lensFacing = 0;

    private FaceDetectorClient objectDetector;

    /**
     * Tracking ids never to be verified as candidates again; only whether a key is present is
     * checked, and the stored value is not read.
     */
    private Map<Integer, Integer> rejectedIds = new HashMap<>();
    /**
     * Id whose crop is being compared with the tracked face; -1 means no comparison is in flight,
     * so at most one runs at a time.
     */
    private int pendingId = -1;
    /**
     * Id of the chosen face, or -1 when idle and waiting for a tap.
     */
    private int trackedId = -1;
    /**
     * Consecutive frames without the tracked face: above 10 the gimbal stops and candidates are
     * verified, and above 500 tracking is reset.
     */
    private int missedFrames = 0;
    private int moveVertical = 0;
    private int moveHorizontal = 0;
    private final int minIntervalMs = 200; // 限制最小间隔时间为200ms
    /**
     * Shared by stopGimbal, moveLeft and moveRight, so any command sent blocks every other command
     * for the next 200 ms.
     */
    private long lastMoveTime = 0;
    /**
     * Target size in pixels for the shorter side of saved face crops.
     */
    float minFaceSize;
    /**
     * Time of the last compare reply; a new candidate is verified only more than 2000 ms after it,
     * and the initial 0 lets the first check go at once.
     */
    private long lastVerifyTime;
    /**
     * Last tap from the overlay; analyzeImage uses it for one frame and then clears it.
     */
    private Point tapPoint;

    /**
     * Saved crop per tracking id; a non-null entry stops saveFaceImage from saving that id again,
     * while a null entry allows a new save.
     */
    Map<Integer, FaceImage> faceImages = new HashMap<>();

    ObjectDetectorView.TrackingListener trackingListener = new ObjectDetectorView.TrackingListener() {
        @Override
        public void onFaceOffset(Point objPoint, Point centerPoint) {
            // Only the horizontal offset steers. For example, if dp_100 resolves to 300 px, a box
            // center 400 px right of the view center gives moveX 400 and calls moveRight, while
            // 250 px falls in the dead zone and stops the gimbal.
            float moveX = objPoint.x - centerPoint.x;
            if (moveX > getResources().getDimension(R.dimen.dp_100)) {
                moveRight();
            } else if (moveX < -getResources().getDimension(R.dimen.dp_100)) {
                moveLeft();
            } else {
                stopGimbal();
            }
        }

        @Override
        public void onTap(Point point) {
            tapPoint = point;
        }
    };

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_obj_tracking;
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // The camera starts either here after a grant or directly from initView when permissions
        // are already held.
        startCamera();
    }

    @Override
    protected void initView() {
        // Read before the camera starts, so the first saved crop already uses it.
        minFaceSize = getResources().getDimension(R.dimen.dp_70);
        if (hasPermissions()){
            startCamera();
        }else {
            requestAppPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        // Sends a zero speed so the gimbal does not keep moving after the screen closes; the
        // 200 ms window is cleared first so it is always sent.
        lastMoveTime = 0;
        stopGimbal();
        super.onDestroy();
    }

    /**
     * The provider arrives asynchronously and its listener runs on the main thread; the tracking
     * listener below is set at once and does not wait for it.
     */
    private void startCamera() {
        // 获取CameraProvider实例
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        
        // 添加监听器，当Future完成时执行
        cameraProviderFuture.addListener(new Runnable() {
            @SuppressLint("UnsafeOptInUsageError")
            @Override
            public void run() {
                try {
                    // 获取CameraProvider实例
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    // Must run before bindCamera, because it sets screenHeight, which analyzeImage
                    // needs for a non-zero box scale.
                    updatePreviewLayout();
                    bindCamera(cameraProvider);
                } catch (ExecutionException | InterruptedException e) {
                    // 获取失败时不启动相机
                }
            }
        }, ContextCompat.getMainExecutor(this));

        detectorView.setOnTrackingListener(trackingListener);
    }

    /**
     * Connects the preview surface and a frame analyzer to the selected lens under the activity's
     * lifecycle.
     */
    private void bindCamera(final ProcessCameraProvider cameraProvider) {

        //预览配置
        Preview preview = new Preview.Builder().build();
        //镜头选择
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        //设置预览输出
        preview.setSurfaceProvider(viewFinder.getSurfaceProvider());

        //人脸检测配置,开启追踪
        FaceDetectorSettings.Builder options =
                new FaceDetectorSettings.Builder()
                        .setPerformanceMode(1)
                        .setLandmarkMode(1)
                        .setMinFaceSize(0.1f)
                        .enableTracking();
        // Tracking must stay enabled: analyzeImage, rejectedIds, faceImages and the saved file
        // names all rely on getTrackingId staying stable for a face across frames.
        objectDetector = FaceDetectorFactory.getClient(options.build());
        //选择分辨率
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .m(new Size(frameWidth, frameHeight))
                        .setTargetRotation(viewFinder.getDisplay().getRotation())
                        .f(0)
                        .h(1)
                        .build();

        //设置raw数据监听
        imageAnalysis.setAnalyzer(
                Executors.newSingleThreadExecutor(),
                imageProxy -> analyzeImage(imageProxy)
        );

        //绑定
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
    }

    /**
     * Sends zero pan and tilt speed under the same 200 ms throttle as the move commands, so a stop
     * that comes right after a move is skipped.
     */
    private void stopGimbal(){
        long now = System.currentTimeMillis();
        if (now - lastMoveTime > minIntervalMs) {
            lastMoveTime = now;
            moveVertical = 0;
            moveHorizontal = 0;
            DeviceController.getInstance().setSpeed(moveHorizontal, moveVertical, 0);
        }
    }

    /**
     * Pans left at 20% of the configured speeds; for example, horizontalSpeed 50 gives round(-0.2
     * * 50) = -10. The vertical speed is scaled by the same ratio, so a non-zero verticalSpeed
     * also sends a tilt component.
     */
    private void moveLeft() {
        long now = System.currentTimeMillis();
        if (now - lastMoveTime > minIntervalMs) {
            lastMoveTime = now;
            float ratio = -20 / 100f;
            moveVertical = Math.round(ratio * SpeedSettings.verticalSpeed);
            moveHorizontal = Math.round(ratio * SpeedSettings.horizontalSpeed);
            DeviceController.getInstance().setSpeed(moveHorizontal, moveVertical, 0);
        }
    }

    /**
     * Same as moveLeft with ratio +0.2; for example, horizontalSpeed 50 gives 10.
     */
    private void moveRight() {
        long now = System.currentTimeMillis();
        if (now - lastMoveTime > minIntervalMs) {
            lastMoveTime = now;
            float ratio = 20 / 100f;
            moveVertical = Math.round(ratio * SpeedSettings.verticalSpeed);
            moveHorizontal = Math.round(ratio * SpeedSettings.horizontalSpeed);
            DeviceController.getInstance().setSpeed(moveHorizontal, moveVertical, 0);
        }
    }

    private void analyzeImage(ImageProxy imageProxy) {
        // Maps detector coordinates to screen pixels by height; for example, screenHeight 1440
        // with a 1080-high frame gives 1.333, so box.left 300 becomes 400.
        float scale = (screenHeight*1.0f)/imageProxy.getHeight();
        Image mediaImage = imageProxy.getImage();
        if (mediaImage != null) {
            VisionImage image = VisionImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
            // Results arrive in listeners, and the frame is closed only inside them; CameraX needs
            // that close before it delivers the next frame.
            objectDetector.process(image)
                    .addOnSuccessListener(detectedRects -> {
                        List<Rect> drawRects = new ArrayList<>();
                        boolean isSame = false;
                        for (DetectedFace object : detectedRects) {
                            Rect box = object.getBoundingBox();
                            int left = (int) (scale*box.left);
                            int right = (int) (scale*box.right);
                            if (lensFacing == 0) { //前置摄像头则为镜像镜像,需要调整镜头
                                // Front-lens boxes are mirrored across the scaled width. For
                                // example, width 1920 at scale 1 turns 100..300 into left 1820 and
                                // right 1620, so left ends up above right while the center stays
                                // correct.
                                left = (int) (scale*imageProxy.getWidth() - left);
                                right = (int) (scale*imageProxy.getWidth() - right);
                            }
                            int top = (int) (scale*box.top);
                            int bottom = (int) (scale*box.bottom);
                            // In the tracking state only the tracked face's box is drawn, and
                            // other faces matter only once the tracked one has been missing for
                            // more than 10 frames.
                            if (trackedId >= 0) {//正在追踪
                                // Reached for each non-tracked face while the tracked one is lost,
                                // so stopGimbal is attempted once per such face.
                                if (missedFrames > 10 && trackedId != object.getTrackingId()) {//超过阈值丢失,停止移动
                                    stopGimbal();
                                    // After 500 missed frames all tracking state is dropped and
                                    // the overlay returns to idle.
                                    if (missedFrames > 500) {//超过500丢失,立刻停止
                                        trackedId = -1;
                                        pendingId = -1;
                                        rejectedIds.clear();
                                        faceImages.clear();
                                        detectorView.setTracking(false);
                                        File saveDir = FileUtils.getFaceDir(this);
                                        if (saveDir.exists()) saveDir.delete();
                                        continue;
                                    }
                                    long interval = System.currentTimeMillis() - lastVerifyTime;
                                    // A face becomes the candidate only when none is pending, it
                                    // was not rejected, and the last reply is over 2 s old.
                                    if (pendingId < 0 && rejectedIds.get(object.getTrackingId()) == null && interval > 2000) {//间隔大于2秒才验证新图片
                                        pendingId = object.getTrackingId();
                                        // saveFaceImage returns null when this id already has a
                                        // crop or the box cannot be cut; pendingId is then freed
                                        // so another face can be tried.
                                        if(saveFaceImage(mediaImage, object)!=null) {//验证人脸是否存在
                                            verifyPendingFace();
                                        }else{
                                            pendingId = -1;
                                        }
                                    }
                                    continue;
                                }
                                // The tracked box is the only one drawn, so a non-empty drawRects
                                // later means the face was found.
                                if (trackedId != object.getTrackingId()) continue;//非追踪对象,不画追踪框
                                drawRects.add(new Rect(left, top, right, bottom));
                            } else {//空闲状态
                                // Read once so the whole frame sees a single tap value.
                                Point tapPoint = this.tapPoint;
                                if (tapPoint == null) {//未触屏,只画足够大的人脸
                                    // Without a tap, only faces taller than 1/15 of the frame are
                                    // shown; for example, a 1080-high frame needs a box over 72
                                    // px.
                                    if (box.height() > imageProxy.getHeight() / 15f) {
                                        drawRects.add(new Rect(left, top, right, bottom));
                                    }
                                    continue;
                                }
                                //触屏,检查触屏点在不在人脸框内
                                int x = (left+right)/2;
                                int y = (top+bottom)/2;
                                boolean inX = false, inY = false;
                                if (tapPoint.x > x - 80 && tapPoint.x < x + 80) inX = true;
                                if (tapPoint.y > y - 80 && tapPoint.y < y + 80) inY = true;
                                if (inX && inY) {//在脸内,开始保存存储,选为追踪对象
                                    // The crop saved here is the reference file that
                                    // verifyPendingFace later compares candidates against; the
                                    // selection fails if it cannot be saved.
                                    if(saveFaceImage(mediaImage, object)!=null) {
                                        trackedId = object.getTrackingId();
                                        isSame = true;
                                        drawRects.add(new Rect(left, top, right, bottom));
                                    }
                                    break;//只处理第一张被点中的脸
                                } else {
                                    // A face whose center is not near the tap keeps the overlay
                                    // idle.
                                    detectorView.setTracking(false);
                                }
                            }
                        }

                        // Right after a selection, every other face in the same frame is rejected,
                        // so it is never offered for verification later.
                        if (isSame) {//新选中对象后,把画面中其他对象标记为已拒绝
                            rejectedIds.clear();
                            for (DetectedFace object : detectedRects) {
                                if (trackedId != object.getTrackingId()) {
                                    rejectedIds.put(object.getTrackingId(), object.getTrackingId());
                                }
                            }
                        }

                        if (trackedId >= 0) {//还在追踪中...
                            // Finding the face resets the miss count and switches the overlay to
                            // tracking, which makes its next redraw call onFaceOffset.
                            if (drawRects.size() > 0) {//找到追踪对象
                                missedFrames = 0;
                                detectorView.setTracking(true);
                            }
                            else {//丢失
                                missedFrames++;
                            }
                        }

                        // Set even when the list is empty, so boxes from earlier frames disappear.
                        detectorView.setRects(drawRects);
                        // Assigns the field, so a tap applies to one processed frame only.
                        tapPoint =null;
                        imageProxy.close();
                    })
                    .addOnFailureListener(e -> closeOnError(imageProxy, e));
        }
    }

    /**
     * The error is dropped; closing the frame keeps the analyzer receiving frames.
     */
    private static void closeOnError(ImageProxy imageProxy, Exception e) {
        imageProxy.close();
    }

    /**
     * Sends the tracked reference crop and the pending crop to FaceApi.compare, whose reply comes
     * back in onVerifyResponse. Without the reference file or the folder, tracking ends; without
     * the candidate file, the candidate is rejected.
     */
    private void verifyPendingFace() {
        if (trackedId > -1 && pendingId > -1) {
            File saveDir = FileUtils.getFaceDir(this);
            File trackedFile = new File(saveDir, trackedId + ".jpg");
            File pendingFile = new File(saveDir, pendingId + ".jpg");
            if (saveDir.exists()) {//检查存储目录是否存在
                if (pendingFile.exists()) {//待识别照片是否存在
                    if (trackedFile.exists()) {//老照片是否存在
                        List<File> files = new ArrayList<>();
                        files.add(trackedFile);
                        files.add(pendingFile);
                        FaceApi.compare(files, (tag, time, body) -> onVerifyResponse(saveDir, tag, time, body));
                    } else {
                        trackedId = -1;
                        pendingId = -1;
                        detectorView.setTracking(false);
                        saveDir.delete();
                    }
                } else {
                    rejectedIds.put(pendingId, 1);
                    pendingId = -1;
                }
            } else {
                trackedId = -1;
                pendingId = -1;
                detectorView.setTracking(false);
            }
        }
    }

    /**
     * Every branch frees pendingId, which lets the next candidate be chosen. A score above 80
     * adopts the candidate: 81 passes and 80 fails.
     */
    private void onVerifyResponse(File saveDir, String url, long spend, String response) {
        // Stamped on reply, so the 2 s gap in analyzeImage is measured from the end of the last
        // comparison.
        lastVerifyTime = System.currentTimeMillis();
        RespFaceDetect faceVerify = JsonUtils.fromJson(response, RespFaceDetect.class);
        if (faceVerify.isSuccess()) {
            if (faceVerify.getRepData().getScore() > 80) {
                // The candidate becomes the tracked face and the miss count restarts.
                trackedId = pendingId;
                pendingId = -1;
                missedFrames = 0;
                //只保留追踪人的照片
                File latestFile= FileUtils.getFaceDir(this);
                // Deletes every file except the new tracked id's crop, which then serves as the
                // reference for later comparisons.
                if(latestFile.exists()){
                    for (String doubts: latestFile.list()){
                        File doubtFile = new File(latestFile, doubts);
                        if(!doubtFile.getName().equals(trackedId+".jpg")){
                            if(doubtFile.exists()){
                                doubtFile.delete();
                            }
                        }
                    }
                }
            } else {
                // A failed match drops the candidate's crop and rejects its id for good.
                File file = new File(saveDir, pendingId + ".jpg");
                if(file.exists()){
                    file.delete();
                }
                rejectedIds.put(pendingId, 1);
                pendingId = -1;
            }
        } else {
            // Each failure code is handled differently: -200 ends tracking, 222202 allows a new
            // save for the id, and 8888 frees pending without rejecting. Other codes reject the id
            // and free pending.
            if (faceVerify.getRepCode().equals("-200")) {
                trackedId = -1;
                pendingId = -1;
                detectorView.setTracking(false);
                saveDir.delete();
            } else if(faceVerify.getRepCode().equals("222202")) {
                faceImages.put(pendingId, null);
                File file = new File(saveDir, pendingId+".jpg");
                if(file.exists()){
                    file.delete();
                }
                pendingId = -1;
            }else if(faceVerify.getRepCode().equals("8888")) {
                pendingId = -1;
            } else {//其他错误
                rejectedIds.put(pendingId, 1);
                pendingId = -1;
            }
        }
    }

    /**
     * Sizes the preview to full screen height, with the width taken from the frame aspect; for
     * example, 1920x1080 on a 1080 px tall screen gives width 1920. Other aspect ratios keep the
     * existing width.
     */
    private void updatePreviewLayout(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewLayout.getLayoutParams();
        screenHeight = ScreenUtils.getScreenHeight();
        layoutParams.height = screenHeight;
        if((frameWidth*1.0f/frameHeight) == (16f/9f)){
            layoutParams.width =(int) ((screenHeight*16f/9f));
        }else if((frameWidth*1.0f/frameHeight) == (4f/3f)){
            layoutParams.width =(int)(screenHeight*4f/3f);
        }

    }

    /**
     * Cuts the face out of the frame using the detector's own box, not the screen-scaled one,
     * writes it as the id's JPEG in the face folder and records it in faceImages. It returns null
     * before touching the folder when the id already has an entry, the frame cannot be converted,
     * or the box leaves the frame.
     */
    private FaceImage saveFaceImage(Image mediaImage, DetectedFace face) {
        if (face == null) return null;
        FaceImage faceEntity =faceImages.get(face.getTrackingId());
        if(faceEntity!=null) return null;
        Bitmap bitmap = ScreenUtils.imageToBitmap(mediaImage, this);
        if (bitmap == null) return null;
        Rect rect = face.getBoundingBox();
        if (rect.left < 0 || rect.top < 0
                || rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }

        float wh = 1f;
        // Faces larger than minFaceSize on both sides are shrunk so the shorter side equals it;
        // for example, minFaceSize 210 and a 420x500 box give 0.5 and a 210x250 crop. Smaller
        // faces keep scale 1.
        if (rect.width() > minFaceSize && rect.height() > minFaceSize) {
            wh = minFaceSize / (rect.width() < rect.height() ? rect.width() : rect.height());
        }
        Matrix matrix = new Matrix();
        matrix.postScale(wh, wh);

        // The box must end strictly inside the bitmap; a box touching the right or bottom edge
        // also returns null.
        if (rect.left + rect.width() >= bitmap.getWidth()
                || rect.top + rect.height() >= bitmap.getHeight()) {
            return null;
        }

        bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, false);
        File saveDir = FileUtils.getFaceDir(this);
        File faceFile = new File(saveDir, face.getTrackingId() + ".jpg");
        // Crops saved for other ids, including the tracked reference, are deleted along with the
        // rest.
        if(face.getTrackingId() == 0) {//追踪ID为0时清空目录
            for (String doubts : saveDir.list()) {
                File doubtFile = new File(saveDir, doubts);
                if (doubtFile.exists()) {
                    doubtFile.delete();
                }
            }
        }else if (faceFile.exists()) {
            faceFile.delete();
        }

        try {
            FileOutputStream outputStream = new FileOutputStream(faceFile);
            // faceImages is updated only after a successful compress; a false return or an
            // IOException gives null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
                faceEntity = new FaceImage();
                faceEntity.setFilePath(faceFile.getAbsolutePath());
                faceEntity.setTrackingId(face.getTrackingId());
                faceImages.put(face.getTrackingId(), faceEntity);
                return faceEntity;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
