/*
 * A worker thread whose behavior is picked by the mode given at construction. Modes 0 and 1 loop
 * over a shared VisionTracker until its activity is destroyed. Mode 1 takes the latest copied
 * camera frame and either locks onto a newly chosen target (a face first, then an object
 * detection, else the raw box) or advances the tracker and posts its result to the UI thread. Any
 * other mode sends one HTTP ping built from a map of query parameters. Throwables leave run()
 * unwrapped.
 */
package app.tracking;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;

import app.dispatch.EventDispatcher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.DetectedObject;
import com.google.mlkit.vision.objects.ObjectDetector;
import app.mini.callbacks.MultiListener;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import app.nano2.ui.ViewfinderDispatchRunnable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.List;
import java.util.concurrent.Executor;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.objdetect.FaceDetectorYN;
import org.opencv.video.TrackerVit;

public final class TrackingThread extends Thread {
    /**
     * Selects the branch in run(): 0 and 1 are tracker loops, any other value sends the ping.
     */
    public final int mode;
    /**
     * Cast per mode without checks: a VisionTracker for modes 0 and 1, otherwise a HashMap whose
     * keys and values are Strings; a different type fails with ClassCastException.
     */
    public final Object state;

    public TrackingThread(int mode, Object state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0: {
                    // Thread.run() does nothing here because no Runnable was passed to the Thread
                    // constructor; the loop below is the actual work.
                    super.run();
                    // Polls every 10 ms and returns once the activity is destroyed; a null
                    // activity leaves the loop and ends in the uninitialized-property exception
                    // below.
                    while (true) {
                        VisionTracker visionTracker = (VisionTracker) this.state;
                        Activity activity = visionTracker.activity;
                        if (activity == null) {
                            break;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        Mat mat = visionTracker.grayFrame;
                        if (mat != null) {
                            mat.empty();
                        }
                        Thread.sleep(10L);
                    }
                    // Reached only through a null activity, which is reported as the uninitialized
                    // mActivity property.
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                case 1: {
                    super.run();
                    // Each pass handles at most one frame. With capturing on and a frame waiting
                    // it works on a clone, otherwise it sleeps 10 ms; with capturing off it frees
                    // the buffered frames and sleeps 20 ms.
                    while (true) {
                        Activity activity = ((VisionTracker) this.state).activity;
                        if (activity == null) {
                            break;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        VisionTracker visionTracker = (VisionTracker) this.state;
                        if (visionTracker.capturing) {
                            Mat pending = visionTracker.frameCopy;
                            if (pending != null && !pending.empty()) {
                                Mat source = ((VisionTracker) this.state).frameCopy;
                                Intrinsics.checkNotNull(source);
                                // Cloned so this pass works on its own frame regardless of later
                                // changes to frameCopy; the clone is released at the end of the
                                // pass.
                                Mat frame = source.clone();
                                VisionTracker owner = (VisionTracker) this.state;
                                // A non-null trackingTarget is a newly chosen target in the stored
                                // width/height coordinates. It is mapped to frame pixels and
                                // refined. The sub-branches below clear it after acting on it,
                                // which sends later passes to the tracking branch.
                                if (owner.trackingTarget != null) {
                                    // Scale between view coordinates and frame pixels
                                    float frameExtent;
                                    int viewExtent;
                                    // The longer stored side picks the dimension compared. E.g.
                                    // stored 1920x1080 with a 1280x720 frame: 1920 > 1080, so the
                                    // scale is 720 / 1080 ≈ 0.667.
                                    if (owner.frameWidth > owner.frameHeight) {
                                        frameExtent = frame.rows() * 1.0f;
                                        viewExtent = ((VisionTracker) this.state).frameHeight;
                                    } else {
                                        frameExtent = frame.cols() * 1.0f;
                                        viewExtent = ((VisionTracker) this.state).frameWidth;
                                    }
                                    // Kept on the tracker because it is also sent with every
                                    // tracking report below.
                                    owner.scale = frameExtent / viewExtent;
                                    Rect rect = new Rect(0, 0, 0, 0);
                                    Rect target = ((VisionTracker) this.state).trackingTarget;
                                    Intrinsics.checkNotNull(target);
                                    // With scale 0.667, target (300, 150, 600, 300) becomes (200,
                                    // 100, 400, 200); each int cast truncates toward zero.
                                    rect.x = (int) (target.x * ((VisionTracker) this.state).scale);
                                    target = ((VisionTracker) this.state).trackingTarget;
                                    Intrinsics.checkNotNull(target);
                                    rect.y = (int) (target.y * ((VisionTracker) this.state).scale);
                                    target = ((VisionTracker) this.state).trackingTarget;
                                    Intrinsics.checkNotNull(target);
                                    rect.width = (int) (target.width * ((VisionTracker) this.state).scale);
                                    target = ((VisionTracker) this.state).trackingTarget;
                                    Intrinsics.checkNotNull(target);
                                    rect.height = (int) (target.height * ((VisionTracker) this.state).scale);
                                    // x and y are moved to 0 without shrinking width or height;
                                    // the width and height are then cut so the box ends at the
                                    // frame edge.
                                    if (rect.x < 0) {
                                        rect.x = 0;
                                    }
                                    if (rect.y < 0) {
                                        rect.y = 0;
                                    }
                                    if (rect.x + rect.width > frame.cols()) {
                                        rect.width = frame.cols() - rect.x;
                                    }
                                    if (rect.y + rect.height > frame.rows()) {
                                        rect.height = frame.rows() - rect.y;
                                    }
                                    // IntRefs let the same center be updated here and read later
                                    // by FaceSelectCallback when its detection finishes.
                                    IntRef centerX = new IntRef();
                                    centerX.element = (rect.width / 2) + rect.x;
                                    IntRef centerY = new IntRef();
                                    centerY.element = (rect.height / 2) + rect.y;
                                    MultiListener yuNet = ((VisionTracker) this.state).faceDetector;
                                    if (yuNet == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("yuNet");
                                        throw null;
                                    }
                                    ((FaceDetectorYN) yuNet.target).setInputSize(frame.size());
                                    yuNet = ((VisionTracker) this.state).faceDetector;
                                    if (yuNet == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("yuNet");
                                        throw null;
                                    }
                                    Mat faces = new Mat();
                                    ((FaceDetectorYN) yuNet.target).detect(frame, faces);
                                    // Each output row is one face; columns 0 to 3 hold its box as
                                    // x, y, width and height.
                                    int faceCount = faces.rows();
                                    int index = 0;
                                    Rect face;
                                    // First detected face containing the target center
                                    while (true) {
                                        if (index >= faceCount) {
                                            // face stays null when no row qualifies, including
                                            // when no face was detected.
                                            face = null;
                                            break;
                                        }
                                        int faceX = (int) faces.get(index, 0)[0];
                                        int faceY = (int) faces.get(index, 1)[0];
                                        int faceWidth = (int) faces.get(index, 2)[0];
                                        int faceHeight = (int) faces.get(index, 3)[0];
                                        // A face qualifies when it contains the target center and
                                        // the target is under three times the face in each
                                        // dimension. E.g. a 400x200 target accepts a 150x100 face
                                        // (400 < 450, 200 < 300) but not a 130x100 one (400 ≥
                                        // 390). The first qualifying row wins, not the closest
                                        // one.
                                        if (faceX <= centerX.element && centerX.element <= faceX + faceWidth && faceY <= centerY.element && centerY.element <= faceY + faceHeight && rect.width < faceWidth * 3 && rect.height < faceHeight * 3) {
                                            // Only the right and bottom edges are trimmed here;
                                            // negative x or y is clamped after the loop.
                                            if (faceX + faceWidth > frame.cols()) {
                                                faceWidth = frame.cols() - faceX;
                                            }
                                            if (faceY + faceHeight > frame.rows()) {
                                                faceHeight = frame.rows() - faceY;
                                            }
                                            face = new Rect(faceX, faceY, faceWidth, faceHeight);
                                            break;
                                        }
                                        index++;
                                    }
                                    // With a face, the target is recentered on it, its patch is
                                    // kept and the tracker gets an enlarged box around it. Without
                                    // one, the code falls back to object detection or the mapped
                                    // target box.
                                    if (face != null && face.width > 0 && face.height > 0) {
                                        if (face.x < 0) {
                                            face.x = 0;
                                        }
                                        if (face.y < 0) {
                                            face.y = 0;
                                        }
                                        if (face.x + face.width > frame.cols()) {
                                            face.width = frame.cols() - face.x;
                                        }
                                        if (face.y + face.height > frame.rows()) {
                                            face.height = frame.rows() - face.y;
                                        }
                                        // A face box wider or taller than the frame is skipped
                                        // entirely.
                                        if (face.width <= frame.cols() && face.height <= frame.rows()) {
                                            centerX.element = (face.width / 2) + face.x;
                                            centerY.element = (face.height / 2) + face.y;
                                            ((VisionTracker) this.state).grayFrame = frame.submat(face);
                                            if (!frame.empty()) {
                                                VisionTracker faceTracker = (VisionTracker) this.state;
                                                int faceCenterX = centerX.element;
                                                int faceCenterY = centerY.element;
                                                // Enlarged box around the face, shifted upwards
                                                float boxWidth = face.width * 1.2f;
                                                float boxHeight = face.height * 1.3f;
                                                if (boxWidth > frame.cols()) {
                                                    boxWidth = frame.cols();
                                                }
                                                if (boxHeight > frame.rows()) {
                                                    boxHeight = frame.rows();
                                                }
                                                float divisor = 2;
                                                float left = faceCenterX - boxWidth / divisor;
                                                float top = faceCenterY - boxHeight / divisor * 1.1f;
                                                // Clamping left and top to 0 keeps the size, so the
                                                // right or bottom cut below may then shrink the box.
                                                if (left < 0.0f) {
                                                    left = 0.0f;
                                                }
                                                if (top < 0.0f) {
                                                    top = 0.0f;
                                                }
                                                int boxX = (int) left;
                                                int boxW = (int) boxWidth;
                                                Rect box = new Rect(boxX, (int) top, boxW, (int) boxHeight);
                                                if (boxX + boxW > frame.cols()) {
                                                    box.width = frame.cols() - box.x;
                                                }
                                                if (box.y + box.height > frame.rows()) {
                                                    box.height = frame.rows() - box.y;
                                                }
                                                // Only a box lying wholly inside a non-empty frame
                                                // is handed to the tracker.
                                                if (box.x >= 0 && box.y >= 0 && box.x + box.width <= frame.cols() && box.y + box.height <= frame.rows() && !frame.empty()) {
                                                    VitTracker vitTracker = faceTracker.vitTracker;
                                                    if (vitTracker == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
                                                        throw null;
                                                    }
                                                    vitTracker.update(frame, box);
                                                    // Clearing the target only after the tracker got the
                                                    // box moves later passes to the tracking branch.
                                                    if (faceTracker.trackingTarget != null) {
                                                        faceTracker.trackingTarget = null;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No qualifying face: any old face patch is freed, and
                                        // grayFrame is set to null after this branch, so later
                                        // reports carry hasFace = 0.
                                        Mat gray = ((VisionTracker) this.state).grayFrame;
                                        if (gray != null && !gray.empty()) {
                                            Mat grayFrame = ((VisionTracker) this.state).grayFrame;
                                            Intrinsics.checkNotNull(grayFrame);
                                            grayFrame.release();
                                        }
                                        if (!frame.empty()) {
                                            VisionTracker objectTracker = (VisionTracker) this.state;
                                            // With the object model loaded, the box is chosen
                                            // asynchronously by the detector; otherwise the mapped
                                            // target box goes to the tracker as it is.
                                            if (objectTracker.objectModelLoaded) {
                                                if (objectTracker.objectDetector != null) {
                                                    // A separate clone is needed because frame is
                                                    // released at the end of this pass, while the
                                                    // detection and its callbacks run later.
                                                    Mat copy = frame.clone();
                                                    // The bitmap is sized from the Mat, since
                                                    // matToBitmap needs both to have the same
                                                    // dimensions.
                                                    Bitmap bitmap = Bitmap.createBitmap(copy.width(), copy.height(), Bitmap.Config.ARGB_8888);
                                                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                                                    Utils.matToBitmap(copy, bitmap);
                                                    ObjectDetector detector = objectTracker.objectDetector;
                                                    // The detector checks its own state and the image size, and
                                                    // fails the task when it cannot run.
                                                    Task<List<DetectedObject>> task = detector.process(InputImage.fromBitmap(bitmap, 0));
                                                    // Both callbacks get the same copy and the mapped
                                                    // box. On success the best-fitting detection
                                                    // replaces the box; on failure the box is used
                                                    // unchanged. In both cases the tracker is updated on
                                                    // the main thread.
                                                    FaceSelectCallback selectCallback = new FaceSelectCallback(objectTracker, copy, centerX, centerY, rect);
                                                    Executor callbackExecutor = TaskExecutors.MAIN_THREAD;
                                                    task.addOnSuccessListener(callbackExecutor, selectCallback::invoke);
                                                    TrackFailureCallback trackFailureCallback = new TrackFailureCallback(objectTracker, copy, rect);
                                                    task.addOnFailureListener(callbackExecutor, trackFailureCallback);
                                                }
                                            } else {
                                                VitTracker vitTracker = objectTracker.vitTracker;
                                                if (vitTracker == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
                                                    throw null;
                                                }
                                                vitTracker.update(frame, rect);
                                            }
                                            // The target is cleared as soon as detection has been
                                            // started, before its callbacks have run.
                                            VisionTracker current = (VisionTracker) this.state;
                                            if (current.trackingTarget != null) {
                                                current.trackingTarget = null;
                                            }
                                        }
                                        ((VisionTracker) this.state).grayFrame = null;
                                    }
                                } else {
                                    // No new target: the tracker is advanced on this frame, but
                                    // only once it reports ready.
                                    VitTracker vitTracker = owner.vitTracker;
                                    if (vitTracker == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
                                        throw null;
                                    }
                                    if (vitTracker.ready) {
                                        TrackerVit trackerVit = (TrackerVit) vitTracker.tracker;
                                        Rect bounds = new Rect(0, 0, 0, 0);
                                        float score = 0.0f;
                                        int located;
                                        try {
                                            // located is 1 when the tracker found the target. An
                                            // exception from update or getTrackingScore counts as
                                            // lost, with the score left at 0.
                                            located = trackerVit.update(frame, bounds) ? 1 : 0;
                                            score = trackerVit.getTrackingScore();
                                        } catch (Exception e) {
                                            located = 0;
                                        }
                                        Mat gray = ((VisionTracker) this.state).grayFrame;
                                        if (gray != null && !gray.empty()) {
                                            ((VisionTracker) this.state).getClass();
                                        }
                                        VisionTracker reporter = (VisionTracker) this.state;
                                        // Without a dispatcher the tracking step still runs but
                                        // nothing is reported.
                                        EventDispatcher eventDispatcher = reporter.detectorOptions;
                                        if (eventDispatcher != null) {
                                            int x = bounds.x;
                                            int y = bounds.y;
                                            int boundsWidth = bounds.width;
                                            int boundsHeight = bounds.height;
                                            float scale = reporter.scale;
                                            Mat faceFrame = reporter.grayFrame;
                                            int hasFace;
                                            // hasFace is 1 only while a non-empty face patch is
                                            // held.
                                            if (faceFrame != null && !faceFrame.empty()) {
                                                hasFace = 1;
                                            } else {
                                                hasFace = 0;
                                            }
                                            // kind picks the receiving activity and the runnable's
                                            // last argument: 25 goes to the camera activity with
                                            // 0, any other kind to the track activity with 1.
                                            // Either way the runnable is posted to that activity's
                                            // UI thread, because this code runs on the worker
                                            // thread. Bounds are in frame pixels and are sent
                                            // together with scale.
                                            switch (eventDispatcher.kind) {
                                                case 25: {
                                                    Nano2CameraActivity cameraActivity = (Nano2CameraActivity) eventDispatcher.target;
                                                    cameraActivity.runOnUiThread(new ViewfinderDispatchRunnable(cameraActivity, x, y, boundsWidth, boundsHeight, scale, located, score, hasFace, 0));
                                                    break;
                                                }
                                                default: {
                                                    Nano2TrackActivity trackActivity = (Nano2TrackActivity) eventDispatcher.target;
                                                    trackActivity.runOnUiThread(new ViewfinderDispatchRunnable(trackActivity, x, y, boundsWidth, boundsHeight, scale, located, score, hasFace, 1));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Released at the end of every processed pass, including after
                                // starting async detection, which works on its own copy.
                                frame.release();
                            } else {
                                // Capturing, but no frame is waiting yet: wait briefly before
                                // polling again.
                                Thread.sleep(10L);
                            }
                        } else {
                            // Capturing is off: both buffered frames are freed and nulled, so a
                            // stale frame is not processed when capturing resumes.
                            Mat pending = visionTracker.frameCopy;
                            if (pending != null && !pending.empty()) {
                                Mat frameCopy = ((VisionTracker) this.state).frameCopy;
                                Intrinsics.checkNotNull(frameCopy);
                                frameCopy.release();
                                ((VisionTracker) this.state).frameCopy = null;
                            }
                            Mat gray = ((VisionTracker) this.state).grayFrame;
                            if (gray != null && !gray.empty()) {
                                Mat grayFrame = ((VisionTracker) this.state).grayFrame;
                                Intrinsics.checkNotNull(grayFrame);
                                grayFrame.release();
                                ((VisionTracker) this.state).grayFrame = null;
                            }
                            ((VisionTracker) this.state).getClass();
                            // Idle polling is slower, 20 ms, while capturing is off.
                            Thread.sleep(20L);
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                default: {
                    // Query parameters from the map are appended to a fixed ping URL, each value
                    // cast to String.
                    Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                    HashMap map = (HashMap) this.state;
                    for (String key : (Set<String>) map.keySet()) {
                        builder.appendQueryParameter(key, (String) map.get(key));
                    }
                    String url = builder.build().toString();
                    try {
                        // getResponseCode() sends the request. Only a 2xx code counts as success;
                        // any other code is logged as a warning.
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            int responseCode = connection.getResponseCode();
                            if (responseCode < 200 || responseCode >= 300) {
                                // Initial capacity is the URL length plus the 54 fixed characters
                                // and room for up to 11 characters of the code; the builder still
                                // grows if needed.
                                StringBuilder sb = new StringBuilder(url.length() + 65);
                                sb.append("Received non-success response code ");
                                sb.append(responseCode);
                                sb.append(" from pinging URL: ");
                                sb.append(url);
                                Log.w("HttpUrlPinger", sb.toString());
                            }
                        } finally {
                            // The connection is disconnected whether or not reading the response
                            // code threw.
                            connection.disconnect();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        String message = e.getMessage();
                        // 32 and 27 are the lengths of the fixed text in each message;
                        // String.valueOf turns a null message into the text "null".
                        StringBuilder sb = new StringBuilder(url.length() + 32 + String.valueOf(message).length());
                        sb.append("Error while parsing ping URL: ");
                        sb.append(url);
                        sb.append(". ");
                        sb.append(message);
                        Log.w("HttpUrlPinger", sb.toString(), e);
                    } catch (IOException | RuntimeException e) {
                        String message = e.getMessage();
                        StringBuilder sb = new StringBuilder(url.length() + 27 + String.valueOf(message).length());
                        sb.append("Error while pinging URL: ");
                        sb.append(url);
                        sb.append(". ");
                        sb.append(message);
                        Log.w("HttpUrlPinger", sb.toString(), e);
                    }
                    // The ping mode runs once and the thread then ends.
                    return;
                }
            }
        } catch (Throwable throwable) {
            // run() cannot declare checked exceptions, so an InterruptedException from the sleeps
            // leaves the thread by this path, unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
