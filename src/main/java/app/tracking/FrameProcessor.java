/*
 * Per-frame processing contract, also told when the camera starts and stops.
 */
package app.tracking;

import app.camera.FrameInput;

import org.opencv.core.Mat;

public interface FrameProcessor {

    Mat processFrame(FrameInput frameInput);

    void onCameraStarted();

    void onCameraStopped();
}
