package app.tracking;

import A1.CameraCommandCallback;

import B2.EventDispatcher;

import C3.DetectorFactory;
import C3.DetectorRegistry;

import F3.TaskAction;

import G3.DetectorOptions;
import G3.DetectorOptionsBuilder;

import R5.IntRect;

import R5.PreviewSizeResult;

import X0.TrackerHolder;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import e3.ComponentProvider;

import app.base.BaseActivity;

import app.mini.callbacks.MultiListener;

import kotlin.jvm.internal.Intrinsics;

import y3.ModelFile;

import z3.ComponentContext;

import java.io.File;
import java.util.List;

import org.opencv.core.Mat;
import org.opencv.objdetect.FaceDetectorYN;
import org.opencv.video.TrackerVit;
import org.opencv.video.TrackerVit_Params;

/**
 * Holds a ViT single-object tracker and a face detector built from model files in modelDir, plus
 * an object detector loaded on demand; frames are copied for a worker thread only while capturing
 * is true.
 */
public final class VisionTracker {
    public final BaseActivity activity;
    public Mat frameCopy;
    public final File modelDir;
    public Mat grayFrame;
    public EventDispatcher detectorOptions;
    public final TrackingThread worker;

    public IntRect trackingTarget;
    public int frameWidth = 1920;
    public int frameHeight = 1080;
    public float scale = 1f;

    public TaskAction objectDetector;
    public boolean objectModelLoaded;
    public boolean capturing;

    public final TrackerHolder vitTracker;
    public final MultiListener faceDetector;

    public VisionTracker(BaseActivity activity, File modelDir, int frameWidth, int frameHeight) {
        // Only the first pair is used
        List<List<Integer>> configPairs = CollectionsKt.listOf(
                CollectionUtils.listOf(3, 0),
                CollectionUtils.listOf(5, 6),
                CollectionUtils.listOf(5, 7),
                CollectionUtils.listOf(7, 9),
                CollectionUtils.listOf(8, 9));
        new TrackingThread(0, this);
        worker = new TrackingThread(1, this);
        this.activity = activity;
        this.modelDir = modelDir;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // Both the tracker and the face detector read their two settings from this pair, (3, 0).
        List<Integer> config = configPairs.get(0);
        String trackingModelPath = new File(modelDir, "ifootage_vision_tracking.onnx").getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(trackingModelPath, "getAbsolutePath(...)");
        // The tracking model is loaded here in the constructor, so a missing model file shows up
        // at construction time and not on the first frame.
        vitTracker = initVitTracker(config, trackingModelPath);
        File faceModelFile = new File(modelDir, "ifootage_vision_face_detection.onnx");
        String faceModelPath = faceModelFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(faceModelPath, "getAbsolutePath(...)");
        MultiListener faceDetector = new MultiListener(22);
        // The face detector input size is fixed at 320 by 320, whatever the camera frame size is.
        faceDetector.detector = FaceDetectorYN.a(
                faceModelPath,
                new PreviewSizeResult(320.0, 320.0),
                config.get(0), config.get(1));
        this.faceDetector = faceDetector;
        String secondFaceModelPath = faceModelFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(secondFaceModelPath, "getAbsolutePath(...)");
        // This second detector is created but not kept
        FaceDetectorYN.a(
                secondFaceModelPath,
                new PreviewSizeResult(320.0, 320.0),
                config.get(0), config.get(1));
    }

    private TrackerHolder initVitTracker(List<Integer> config, String modelPath) {
        TrackerHolder vitTracker = new TrackerHolder(4);
        TrackerVit_Params params = new TrackerVit_Params();
        vitTracker.params = params;
        params.setNet(modelPath);
        params.a(config.get(0));
        params.c(config.get(1));
        vitTracker.tracker = TrackerVit.create(params);
        vitTracker.started = false;
        return vitTracker;
    }

    /**
     * Starts the worker on the first frame that arrives while the activity is alive, then clones
     * the frame only when capturing. The clone lets the caller reuse or release its own Mat.
     */
    public final void processFrame(Mat frame) {
        Activity mActivity = this.activity;
        if (mActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        if (mActivity.isDestroyed()) return;
        // This check runs before the capturing test, so the worker is started even when no target
        // has been set yet.
        if (!worker.isAlive())
            worker.start();
        if (!capturing) return;
        frameCopy = frame.clone();
    }

    /**
     * The flag is set before the model is built. If a check or the registry lookup throws,
     * objectModelLoaded stays true while objectDetector stays null.
     */
    public final void loadObjectDetector() {
        objectModelLoaded = true;
        String objectModelPath = new File(modelDir, "ifootage_object_detection.tflite").getAbsolutePath();
        CameraCommandCallback.checkNotEmpty(objectModelPath, "Model Source file path can not be empty");
        CameraCommandCallback.checkArgument("Set one of filePath, assetFilePath and URI.", objectModelPath != null);

        ModelFile modelFile = new ModelFile(objectModelPath, false);
        DetectorOptionsBuilder modelBuilder = new DetectorOptionsBuilder(0);
        modelBuilder.model = modelFile;
        // Mode 2, several objects per frame, and at most one label per object.
        modelBuilder.mode = 2;
        modelBuilder.multipleObjectsEnabled = true;
        modelBuilder.classificationEnabled = true;
        modelBuilder.maxLabelCount = 1;
        DetectorOptions options = new DetectorOptions(modelBuilder);

        Class<DetectorRegistry> component = DetectorRegistry.class;
        DetectorRegistry registry;
        // The registry lookup is synchronized on the registry class, so concurrent loads get the
        // same instance.
        synchronized (component) {
            registry = (DetectorRegistry) ComponentContext.getInstance().get(component);
        }
        ComponentProvider factory = (ComponentProvider) registry.providers.get(DetectorOptions.class);
        CameraCommandCallback.checkNotNull(factory);

        objectDetector = (TaskAction) ((DetectorFactory) factory.get()).create(options);
    }

    /**
     * A finishing or destroyed activity turns capturing off. Otherwise the new target replaces the
     * old one, and frames start being copied on the next processFrame.
     */
    public final void startTracking(IntRect target) {
        Activity activity;
        BaseActivity baseActivity = this.activity;
        if (baseActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        activity = baseActivity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            capturing = false;
            return;
        }
        trackingTarget = target;
        capturing = true;
    }
}
