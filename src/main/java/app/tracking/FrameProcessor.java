package app.tracking;

import Q5.FrameInput;

import org.opencv.core.Mat;

public interface FrameProcessor {

    /**
     * Takes one camera frame and returns the Mat to show or pass on.
     */
    Mat processFrame(FrameInput frameInput);

    void start();

    void stop();
}
