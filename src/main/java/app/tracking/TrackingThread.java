package app.tracking;

import X0.VitTracker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;

import B2.EventDispatcher;
import C3.BaseTaskRunner;
import C3.TaskRunnable;
import coordinator.ActivityHolder;
import I3.TaskRunner;
import K3.WheelBinding;
import N.FrameListener;
import N2.BitmapRef;
import R5.IntRect;
import V1.CompleteListener;
import V1.Task;
import V1.TaskCallback;
import V1.TaskExecutors;
import library.HandleMoveListener;
import app.mini.callbacks.MultiListener;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import app.nano2.ui.SettingsHolder;
import app.nano2.ui.ViewfinderDispatchRunnable;
import app.error.DetectorException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.objdetect.FaceDetectorYN;
import org.opencv.video.TrackerVit;

public final class TrackingThread extends Thread {
    public final int mode;
    public final Object state;

    public TrackingThread(int mode, Object state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            // Mode picks the job: 0 and 1 are loops over a VisionTracker, anything else sends a
            // one-shot ping with a HashMap of query parameters.
            switch (this.mode) {
                case 0: {
                    super.run();
                    // Polls every 10 ms until the activity is destroyed; a null activity ends the
                    // loop and raises an uninitialized-property error.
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
                            mat.d();
                        }
                        Thread.sleep(10L);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                case 1: {
                    super.run();
                    // Main tracking loop: runs while the activity is alive, and a null activity
                    // raises an uninitialized-property error instead of exiting quietly.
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
                            // Works on a clone so the shared frameCopy can be replaced while this
                            // pass is still running.
                            if (pending != null && !pending.d()) {
                                Mat source = ((VisionTracker) this.state).frameCopy;
                                Intrinsics.checkNotNull(source);
                                Mat frame = source.clone();
                                VisionTracker owner = (VisionTracker) this.state;
                                // A pending trackingTarget means the user just picked a region, so
                                // the tracker is started again from it; otherwise the running
                                // tracker is only updated.
                                if (owner.trackingTarget != null) {
                                    // Scale between view coordinates and frame pixels
                                    float frameExtent;
                                    int viewExtent;
                                    // Uses the shorter view side, e.g. a 1920x1080 frame with a
                                    // view height of 540 gives a scale of 2.0.
                                    if (owner.frameWidth > owner.frameHeight) {
                                        frameExtent = frame.i() * 1.0f;
                                        viewExtent = ((VisionTracker) this.state).frameHeight;
                                    } else {
                                        frameExtent = frame.b() * 1.0f;
                                        viewExtent = ((VisionTracker) this.state).frameWidth;
                                    }
                                    owner.scale = frameExtent / viewExtent;
                                    IntRect rect = new IntRect(0, 0, 0, 0);
                                    IntRect target = ((VisionTracker) this.state).trackingTarget;
                                    Intrinsics.checkNotNull(target);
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
                                    // Clamps the scaled target inside the frame before it is used
                                    // for detection and tracker start.
                                    if (rect.x < 0) {
                                        rect.x = 0;
                                    }
                                    if (rect.y < 0) {
                                        rect.y = 0;
                                    }
                                    if (rect.x + rect.width > frame.b()) {
                                        rect.width = frame.b() - rect.x;
                                    }
                                    if (rect.y + rect.height > frame.i()) {
                                        rect.height = frame.i() - rect.y;
                                    }
                                    IntRef centerX = new IntRef();
                                    centerX.element = (rect.width / 2) + rect.x;
                                    IntRef centerY = new IntRef();
                                    centerY.element = (rect.height / 2) + rect.y;
                                    MultiListener yuNet = ((VisionTracker) this.state).faceDetector;
                                    if (yuNet == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("yuNet");
                                        throw null;
                                    }
                                    ((FaceDetectorYN) yuNet.target).c(frame.j());
                                    yuNet = ((VisionTracker) this.state).faceDetector;
                                    if (yuNet == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("yuNet");
                                        throw null;
                                    }
                                    Mat faces = new Mat();
                                    ((FaceDetectorYN) yuNet.target).b(frame, faces);
                                    int faceCount = faces.i();
                                    int index = 0;
                                    IntRect face;
                                    // First detected face containing the target center
                                    while (true) {
                                        if (index >= faceCount) {
                                            face = null;
                                            break;
                                        }
                                        // Each result row starts with x, y, width and height; only
                                        // those four columns are read.
                                        int faceX = (int) faces.e(index, 0)[0];
                                        int faceY = (int) faces.e(index, 1)[0];
                                        int faceWidth = (int) faces.e(index, 2)[0];
                                        int faceHeight = (int) faces.e(index, 3)[0];
                                        // A face counts only if it holds the target centre and the
                                        // target is less than three times its width and height, so
                                        // a small face inside a large box is ignored.
                                        if (faceX <= centerX.element && centerX.element <= faceX + faceWidth && faceY <= centerY.element && centerY.element <= faceY + faceHeight && rect.width < faceWidth * 3 && rect.height < faceHeight * 3) {
                                            if (faceX + faceWidth > frame.b()) {
                                                faceWidth = frame.b() - faceX;
                                            }
                                            if (faceY + faceHeight > frame.i()) {
                                                faceHeight = frame.i() - faceY;
                                            }
                                            face = new IntRect(faceX, faceY, faceWidth, faceHeight);
                                            break;
                                        }
                                        index++;
                                    }
                                    // Zero-sized faces left after clipping are dropped and the
                                    // target falls back to the object or tracker path.
                                    if (face != null && face.width > 0 && face.height > 0) {
                                        if (face.x < 0) {
                                            face.x = 0;
                                        }
                                        if (face.y < 0) {
                                            face.y = 0;
                                        }
                                        if (face.x + face.width > frame.b()) {
                                            face.width = frame.b() - face.x;
                                        }
                                        if (face.y + face.height > frame.i()) {
                                            face.height = frame.i() - face.y;
                                        }
                                        if (face.width <= frame.b() && face.height <= frame.i()) {
                                            centerX.element = (face.width / 2) + face.x;
                                            centerY.element = (face.height / 2) + face.y;
                                            ((VisionTracker) this.state).grayFrame = frame.k(face);
                                            if (!frame.d()) {
                                                VisionTracker faceTracker = (VisionTracker) this.state;
                                                int faceCenterX = centerX.element;
                                                int faceCenterY = centerY.element;
                                                // Enlarged box around the face, shifted upwards
                                                float boxWidth = face.width * 1.2f;
                                                float boxHeight = face.height * 1.3f;
                                                if (boxWidth > frame.b()) {
                                                    boxWidth = frame.b();
                                                }
                                                if (boxHeight > frame.i()) {
                                                    boxHeight = frame.i();
                                                }
                                                float divisor = 2;
                                                float left = faceCenterX - boxWidth / divisor;
                                                float top = faceCenterY - boxHeight / divisor * 1.1f;
                                                if (left < 0.0f) {
                                                    left = 0.0f;
                                                }
                                                if (top < 0.0f) {
                                                    top = 0.0f;
                                                }
                                                int boxX = (int) left;
                                                int boxW = (int) boxWidth;
                                                IntRect box = new IntRect(boxX, (int) top, boxW, (int) boxHeight);
                                                if (boxX + boxW > frame.b()) {
                                                    box.width = frame.b() - box.x;
                                                }
                                                if (box.y + box.height > frame.i()) {
                                                    box.height = frame.i() - box.y;
                                                }
                                                // The tracker is restarted only when the box lies
                                                // fully inside a live frame; the target is cleared
                                                // only after that, so an out-of-bounds box is
                                                // retried on a later frame.
                                                if (box.x >= 0 && box.y >= 0 && box.x + box.width <= frame.b() && box.y + box.height <= frame.i() && !frame.d()) {
                                                    VitTracker vitTracker = faceTracker.vitTracker;
                                                    if (vitTracker == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
                                                        throw null;
                                                    }
                                                    vitTracker.update(frame, box);
                                                    if (faceTracker.trackingTarget != null) {
                                                        faceTracker.trackingTarget = null;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No face matched, so any old face crop is released and
                                        // grayFrame is reset below.
                                        Mat gray = ((VisionTracker) this.state).grayFrame;
                                        if (gray != null && !gray.d()) {
                                            Mat grayFrame = ((VisionTracker) this.state).grayFrame;
                                            Intrinsics.checkNotNull(grayFrame);
                                            grayFrame.h();
                                        }
                                        if (!frame.d()) {
                                            VisionTracker objectTracker = (VisionTracker) this.state;
                                            // With the object model loaded, tracker start waits
                                            // for async detection; without it, the scaled target
                                            // rect is used at once.
                                            if (objectTracker.objectModelLoaded) {
                                                if (objectTracker.objectDetector != null) {
                                                    // The detector gets its own copy, because the
                                                    // callbacks use it after frame is released at the
                                                    // end of this pass.
                                                    Mat copy = frame.clone();
                                                    Bitmap bitmap = Bitmap.createBitmap(copy.l(), copy.f(), Bitmap.Config.ARGB_8888);
                                                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                                                    Utils.a(copy, bitmap);
                                                    Rect bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                                    WheelBinding wheelBinding = new WheelBinding(bitmap);
                                                    int width = bitmap.getWidth();
                                                    int height = bitmap.getHeight();
                                                    BitmapRef image = new BitmapRef(wheelBinding, bounds, width, height);
                                                    BaseTaskRunner runner = (TaskRunner) objectTracker.objectDetector;
                                                    Task task;
                                                    synchronized (runner) {
                                                        // Checked under the runner lock so a close running
                                                        // at the same time cannot slip in between the check
                                                        // and the submit.
                                                        if (runner.closed.get()) {
                                                            DetectorException error = new DetectorException("This detector is already closed!");
                                                            task = new Task();
                                                            task.setException(error);
                                                        } else if (image.width >= 32 && image.height >= 32) {
                                                            synchronized (image) {
                                                                // The extra reference is held while the task runs
                                                                // and dropped by the listener added just after.
                                                                image.refCount++;
                                                            }
                                                            task = runner.delegate.submit(runner.nextId, new TaskRunnable(runner, image), (ActivityHolder) runner.holder.target);
                                                            HandleMoveListener releaseListener = new HandleMoveListener(1, image);
                                                            FrameListener executor = TaskExecutors.DEFAULT;
                                                            task.listeners.add(new TaskCallback((Executor) executor, (CompleteListener) releaseListener));
                                                            task.start();
                                                        } else {
                                                            DetectorException error = new DetectorException("MlImage width and height should be at least 32!");
                                                            task = new Task();
                                                            task.setException(error);
                                                        }
                                                    }
                                                    // On success the closest matching detection (or
                                                    // rect) starts the tracker; on failure rect is used
                                                    // directly.
                                                    FaceSelectCallback selectCallback = new FaceSelectCallback(objectTracker, copy, centerX, centerY, rect);
                                                    SettingsHolder settingsHolder = new SettingsHolder(12, selectCallback);
                                                    FrameListener callbackExecutor = TaskExecutors.DEFAULT;
                                                    task.listeners.add(new TaskCallback(callbackExecutor, settingsHolder));
                                                    task.start();
                                                    TrackFailureCallback trackFailureCallback = new TrackFailureCallback(objectTracker, frame, rect);
                                                    task.listeners.add(new TaskCallback(callbackExecutor, trackFailureCallback));
                                                    task.start();
                                                }
                                            } else {
                                                VitTracker vitTracker = objectTracker.vitTracker;
                                                if (vitTracker == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
                                                    throw null;
                                                }
                                                vitTracker.update(frame, rect);
                                            }
                                            VisionTracker current = (VisionTracker) this.state;
                                            // Clearing the target means the next frames go to the
                                            // update-and-report path.
                                            if (current.trackingTarget != null) {
                                                current.trackingTarget = null;
                                            }
                                        }
                                        ((VisionTracker) this.state).grayFrame = null;
                                    }
                                } else {
                                    VitTracker vitTracker = owner.vitTracker;
                                    if (vitTracker == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
                                        throw null;
                                    }
                                    if (vitTracker.ready) {
                                        TrackerVit trackerVit = (TrackerVit) vitTracker.tracker;
                                        IntRect bounds = new IntRect(0, 0, 0, 0);
                                        float score = 0.0f;
                                        int located;
                                        try {
                                            // A tracker exception counts as not found, with score
                                            // 0, so reporting goes on for every frame.
                                            located = trackerVit.b(frame, bounds) ? 1 : 0;
                                            score = trackerVit.d();
                                        } catch (Exception e) {
                                            located = 0;
                                        }
                                        Mat gray = ((VisionTracker) this.state).grayFrame;
                                        if (gray != null && !gray.d()) {
                                            ((VisionTracker) this.state).getClass();
                                        }
                                        VisionTracker reporter = (VisionTracker) this.state;
                                        EventDispatcher eventDispatcher = reporter.detectorOptions;
                                        if (eventDispatcher != null) {
                                            int x = bounds.x;
                                            int y = bounds.y;
                                            int boundsWidth = bounds.width;
                                            int boundsHeight = bounds.height;
                                            float scale = reporter.scale;
                                            Mat faceFrame = reporter.grayFrame;
                                            int hasFace;
                                            // Tells the UI whether a face crop is still live, i.e.
                                            // whether tracking started from a face.
                                            if (faceFrame != null && !faceFrame.d()) {
                                                hasFace = 1;
                                            } else {
                                                hasFace = 0;
                                            }
                                            // Type 25 reports to the camera screen; every other
                                            // type reports to the track screen, with the last
                                            // argument telling them apart.
                                            switch (eventDispatcher.type) {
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
                                // Releases this pass's clone; the copies handed to callbacks are
                                // separate.
                                frame.h();
                            } else {
                                Thread.sleep(10L);
                            }
                        } else {
                            // When not capturing, cached frames are released so native memory does
                            // not build up while idle; polling then slows to 20 ms.
                            Mat pending = visionTracker.frameCopy;
                            if (pending != null && !pending.d()) {
                                Mat frameCopy = ((VisionTracker) this.state).frameCopy;
                                Intrinsics.checkNotNull(frameCopy);
                                frameCopy.h();
                                ((VisionTracker) this.state).frameCopy = null;
                            }
                            Mat gray = ((VisionTracker) this.state).grayFrame;
                            if (gray != null && !gray.d()) {
                                Mat grayFrame = ((VisionTracker) this.state).grayFrame;
                                Intrinsics.checkNotNull(grayFrame);
                                grayFrame.h();
                                ((VisionTracker) this.state).grayFrame = null;
                            }
                            ((VisionTracker) this.state).getClass();
                            Thread.sleep(20L);
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                default: {
                    // Every map entry becomes a query parameter; values are cast to String.
                    Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                    HashMap map = (HashMap) this.state;
                    for (String key : (Set<String>) map.keySet()) {
                        builder.appendQueryParameter(key, (String) map.get(key));
                    }
                    String url = builder.build().toString();
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                            int responseCode = connection.getResponseCode();
                            // A status outside 2xx is only logged; the ping is never retried.
                            if (responseCode < 200 || responseCode >= 300) {
                                StringBuilder sb = new StringBuilder(url.length() + 65);
                                sb.append("Received non-success response code ");
                                sb.append(responseCode);
                                sb.append(" from pinging URL: ");
                                sb.append(url);
                                Log.w("HttpUrlPinger", sb.toString());
                            }
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        String message = e.getMessage();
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
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows checked exceptions such as InterruptedException from sleep unchanged, since
            // run cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
