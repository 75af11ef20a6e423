/*
 * Failure handler for an object-detection task: it ignores the exception and passes the unchanged
 * target region, with the copied frame, to the shared tracker, so tracking is still updated when
 * detection fails.
 */
package app.tracking;

import org.opencv.core.Rect;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;

import org.opencv.core.Mat;

public final class TrackFailureCallback implements OnFailureListener {
    public final VisionTracker state;
    public final Mat frame;
    public final Rect region;

    public TrackFailureCallback(VisionTracker visionTracker, Mat mat, Rect intRect) {
        this.state = visionTracker;
        this.frame = mat;
        this.region = intRect;
    }

    @Override
    public final void onFailure(Exception exc) {
        VisionTracker visionTracker = this.state;
        Mat mat = this.frame;
        Rect intRect = this.region;
        // An unset vitTracker throws the uninitialized-property exception instead of updating.
        VitTracker vitTracker = visionTracker.vitTracker;
        if (vitTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
            throw null;
        }
        vitTracker.update(mat, intRect);
    }
}
