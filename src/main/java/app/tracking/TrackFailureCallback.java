package app.tracking;

import X0.VitTracker;

import R5.IntRect;
import kotlin.jvm.internal.Intrinsics;

import V1.FailureListener;

import org.opencv.core.Mat;

public final class TrackFailureCallback implements FailureListener {
    public final VisionTracker state;
    public final Mat frame;
    public final IntRect region;

    public TrackFailureCallback(VisionTracker visionTracker, Mat mat, IntRect intRect) {
        this.state = visionTracker;
        this.frame = mat;
        this.region = intRect;
    }

    @Override // V1.FailureListener
    public final void onFailure(Exception exc) {
        VisionTracker visionTracker = this.state;
        Mat mat = this.frame;
        IntRect intRect = this.region;
        VitTracker vitTracker = visionTracker.vitTracker;
        if (vitTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vitTracker");
            throw null;
        }
        vitTracker.update(mat, intRect);
    }
}
