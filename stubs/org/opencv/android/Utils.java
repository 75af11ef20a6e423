// Stand-in for OpenCV's org.opencv.android.Utils (the Android part is not in the served desktop jar): copies a Mat
// of 8-bit gray, RGB or RGBA pixels into a bitmap of the same size, in Java instead of the native helper.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int width = mat.cols();
        int height = mat.rows();
        int channels = mat.channels();
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Mat " + width + "x" + height + " does not match bitmap "
                    + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        if (mat.depth() != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Mat type " + CvType.typeToString(mat.type())
                    + " is not CV_8UC1, CV_8UC3 or CV_8UC4");
        }
        byte[] row = new byte[width * channels];
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            mat.get(y, 0, row);
            for (int x = 0; x < width; x++) {
                int i = x * channels;
                int r = row[i] & 0xff;
                int g = channels == 1 ? r : row[i + 1] & 0xff;
                int b = channels == 1 ? r : row[i + 2] & 0xff;
                int a = channels == 4 ? row[i + 3] & 0xff : 0xff;
                pixels[y * width + x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
