/*
 * Wraps an OpenCV TrackerVit and its parameters, with flags that tell whether the tracker was
 * initialised on a box.
 */
package app.tracking;

import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.video.TrackerVit;
import org.opencv.video.TrackerVit_Params;

/** The ViT single-object tracker with its parameters; ready once it has been started on a box. */
public final class VitTracker {
    public final int kind;
    public TrackerVit_Params params;
    /**
     * tracker is typed Object and cast to TrackerVit in update, so it must hold one before the
     * first update.
     */
    public Object tracker;
    public boolean started;
    public boolean ready;

    public VitTracker(int kind) {
        this.kind = kind;
    }

    /** Starts the tracker on the box in this frame; later frames are followed from it. */
    public void update(Mat frame, Rect rect) {
        ((TrackerVit) tracker).init(frame, rect);
        // Both flags turn true together only after init returns; if init throws, they stay as they
        // were.
        started = true;
        ready = true;
    }
}
