/*
 * Mutable holder that pairs a camera image with its rgba and gray output Mats; callers fill the
 * fields.
 */
package app.camera;

import android.media.Image;

import org.opencv.core.Mat;

/** One YUV_420_888 camera image with the Mats its conversions are written into. */
public final class YuvFrame {
    public final int kind;
    public Image image;
    public Mat rgba;
    public Mat gray;

    public YuvFrame(int kind) {
        this.kind = kind;
    }
}
