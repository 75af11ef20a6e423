/*
 * Converts the camera image of a YuvFrame source into OpenCV Mats on request. rgba and gray both
 * repack the planes into a temporary I420 Mat, write the converted result into the frame's own
 * rgba or gray Mat, then rotate it by rotation degrees into rgbaMat or grayMat. source must be a
 * YuvFrame whose image and Mats are set before either call.
 */
package app.camera;

import android.media.Image;

import java.nio.ByteBuffer;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/** A preview frame handed to the frame processor: the YUV source, turned to RGBA or gray on demand and rotated. */
public final class FrameInput {
    public Object source;
    public Mat rgbaMat;
    public Mat grayMat;
    public int rotation;

    public Mat rgba() {
        YuvFrame frame = (YuvFrame) source;
        Mat yuv = toI420(frame.image);
        Imgproc.cvtColor(yuv, frame.rgba, Imgproc.COLOR_YUV2RGBA_I420, 4);
        yuv.release();
        // At rotation 0, or any value other than 90, 180 or 270, the frame's own Mat is returned
        // instead of rgbaMat.
        return rotate(frame.rgba, rgbaMat);
    }

    public Mat gray() {
        YuvFrame frame = (YuvFrame) source;
        Image image = frame.image;
        Mat yuv = toI420(image);
        // In I420 the first height rows hold the luma plane, so copying them gives the gray image
        // directly.
        yuv.submat(0, image.getHeight(), 0, image.getWidth()).copyTo(frame.gray);
        yuv.release();
        return rotate(frame.gray, grayMat);
    }

    /**
     * Releases only the rotation targets; the YuvFrame's rgba and gray Mats are not released here.
     */
    public void release() {
        rgbaMat.release();
        grayMat.release();
    }

    private Mat rotate(Mat src, Mat dst) {
        switch (rotation) {
            case 90:
                Core.rotate(src, dst, Core.ROTATE_90_CLOCKWISE);
                return dst;
            case 180:
                Core.rotate(src, dst, Core.ROTATE_180);
                return dst;
            case 270:
                Core.rotate(src, dst, Core.ROTATE_90_COUNTERCLOCKWISE);
                return dst;
            default:
                return src;
        }
    }

    // Packs the three planes, whatever their row and pixel strides, into one I420 buffer.
    private static Mat toI420(Image image) {
        int w = image.getWidth();
        int h = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Full-size luma plus two quarter-size chroma planes: 640x480 gives 307200 + 2 * 76800 =
        // 460800 bytes.
        byte[] out = new byte[w * h + 2 * (w / 2) * (h / 2)];
        int pos = 0;
        // Planes are copied in order 0, 1, 2, which YUV_420_888 defines as Y, U, V, the same order
        // as I420.
        for (int p = 0; p < 3; p++) {
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            int pw = p == 0 ? w : w / 2;
            int ph = p == 0 ? h : h / 2;
            for (int y = 0; y < ph; y++) {
                int row = y * rowStride;
                for (int x = 0; x < pw; x++) {
                    // With pixelStride 2 the chroma is interleaved and every second byte is taken;
                    // rowStride skips any padding at the end of a row.
                    out[pos++] = buffer.get(row + x * pixelStride);
                }
            }
        }
        // One and a half times the height in rows of width bytes holds the same data: 720 rows of
        // 640 for 640x480.
        Mat yuv = new Mat(h + h / 2, w, CvType.CV_8UC1);
        yuv.put(0, 0, out);
        return yuv;
    }
}
