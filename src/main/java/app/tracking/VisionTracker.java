/*
 * Sets up on-device vision models from modelDir and hands camera frames to a background worker.
 * The constructor builds a ViT tracker and an OpenCV FaceDetectorYN from ONNX files, using the
 * first backend and target pair. loadObjectDetector adds an ML Kit object detector from a TFLite
 * file on demand. processFrame starts the worker on the first frame while the activity lives. Once
 * startTracking has set a target and turned capturing on, processFrame keeps a clone of the latest
 * frame in frameCopy. The worker is built with this instance, so it can reach that shared state.
 */
package app.tracking;

import app.dispatch.EventDispatcher;

import com.google.mlkit.common.model.LocalModel;
import com.google.mlkit.vision.objects.ObjectDetection;
import com.google.mlkit.vision.objects.ObjectDetector;
import com.google.mlkit.vision.objects.custom.CustomObjectDetectorOptions;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import app.base.BaseActivity;

import app.mini.callbacks.MultiListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.objdetect.FaceDetectorYN;
import org.opencv.video.TrackerVit;
import org.opencv.video.TrackerVit_Params;

public final class VisionTracker {
    public final BaseActivity activity;
    /**
     * Holds the latest cloned frame, replaced by each processFrame call while capturing. No
     * earlier copy is kept.
     */
    public Mat frameCopy;
    public final File modelDir;
    public Mat grayFrame;
    public EventDispatcher detectorOptions;
    public final TrackingThread worker;

    public Rect trackingTarget;
    /**
     * These defaults are overwritten by the constructor arguments.
     */
    public int frameWidth = 1920;
    public int frameHeight = 1080;
    public float scale = 1f;

    public ObjectDetector objectDetector;
    public boolean objectModelLoaded;
    public boolean capturing;

    public final VitTracker vitTracker;
    public final MultiListener faceDetector;

    public VisionTracker(BaseActivity activity, File modelDir, int frameWidth, int frameHeight) {
        // Only the first pair is used
        List<List<Integer>> configPairs = CollectionsKt.listOf(
                CollectionsKt.listOf(3, 0),
                CollectionsKt.listOf(5, 6),
                CollectionsKt.listOf(5, 7),
                CollectionsKt.listOf(7, 9),
                CollectionsKt.listOf(8, 9));
        new TrackingThread(0, this);
        // The thread built with 1 is kept as worker and started from processFrame.
        worker = new TrackingThread(1, this);
        this.activity = activity;
        this.modelDir = modelDir;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        List<Integer> config = configPairs.get(0);
        String trackingModelPath = new File(modelDir, "ifootage_vision_tracking.onnx").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(trackingModelPath, "getAbsolutePath(...)");
        vitTracker = initVitTracker(config, trackingModelPath);
        File faceModelFile = new File(modelDir, "ifootage_vision_face_detection.onnx");
        String faceModelPath = faceModelFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(faceModelPath, "getAbsolutePath(...)");
        MultiListener faceDetector = new MultiListener(22);
        // Uses a 320x320 input, score threshold 0.9, NMS threshold 0.3 and at most 5000 candidates
        // before suppression. The backend and target ids come from the first config pair.
        faceDetector.target = FaceDetectorYN.create(
                faceModelPath, "",
                new Size(320.0, 320.0),
                0.9f, 0.3f, 5000, config.get(0), config.get(1));
        this.faceDetector = faceDetector;
        String secondFaceModelPath = faceModelFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(secondFaceModelPath, "getAbsolutePath(...)");
        // This second detector is created but not kept
        FaceDetectorYN.create(
                secondFaceModelPath, "",
                new Size(320.0, 320.0),
                0.9f, 0.3f, 5000, config.get(0), config.get(1));
    }

    private VitTracker initVitTracker(List<Integer> config, String modelPath) {
        VitTracker vitTracker = new VitTracker(4);
        TrackerVit_Params params = new TrackerVit_Params();
        // The params object is kept on the wrapper alongside the tracker created from it.
        vitTracker.params = params;
        params.set_net(modelPath);
        params.set_backend(config.get(0));
        params.set_target(config.get(1));
        vitTracker.tracker = TrackerVit.create(params);
        vitTracker.started = false;
        return vitTracker;
    }

    public final void processFrame(Mat frame) {
        Activity mActivity = this.activity;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        // A destroyed activity stops both worker start-up and frame capture.
        if (mActivity.isDestroyed()) return;
        if (!worker.isAlive())
            worker.start();
        if (!capturing) return;
        // Cloning gives the worker its own copy, so the caller may reuse or release frame.
        frameCopy = frame.clone();
    }

    public final void loadObjectDetector() {
        // The flag is set before the model is built, so it stays true even if building throws.
        objectModelLoaded = true;
        String objectModelPath = new File(modelDir, "ifootage_object_detection.tflite").getAbsolutePath();
        LocalModel modelFile = new LocalModel.Builder().setAbsoluteFilePath(objectModelPath).build();
        // Several objects per image are reported, each with at most one classification label.
        CustomObjectDetectorOptions options = new CustomObjectDetectorOptions.Builder(modelFile)
                .setDetectorMode(2)
                .enableMultipleObjects()
                .enableClassification()
                .setMaxPerObjectLabelCount(1)
                .build();
        objectDetector = ObjectDetection.getClient(options);
    }

    public final void startTracking(Rect target) {
        Activity activity;
        BaseActivity baseActivity = this.activity;
        if (baseActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        activity = baseActivity;
        // A finishing or destroyed activity turns capturing off instead of taking the new target,
        // so processFrame stops copying frames.
        if (activity.isFinishing() || activity.isDestroyed()) {
            capturing = false;
            return;
        }
        trackingTarget = target;
        capturing = true;
    }
}
