/*
 * Takes frames from an ImageReader and either hands them off for saving or turns them into a live
 * preview, chosen by the mode given at construction. Mode 0 posts each newest image, with the
 * activity's screenshotPath, to an ImageSaveTask on the activity's main handler. Any other mode
 * treats the target as an IfootageCamera2View. JPEG frames are decoded to a bitmap, and
 * YUV_420_888 frames become OpenCV matrices that may pass through the view's frameProcessor.
 * Either way the result is drawn centred on the view's surface with an optional FPS overlay. When
 * photoPath is set, that frame is also written to the file and the listener learns the outcome,
 * and the view's frame-rate fields are updated after every image.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import app.camera.FrameInput;
import app.camera.FpsCounter;
import app.camera.YuvFrame;
import app.media.ImageSaveTask;
import app.tracking.FrameProcessor;
import app.tracking.TrackerControl;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    public final int mode;
    /**
     * Cast when used to NanoCameraActivity in mode 0 and to IfootageCamera2View in any other mode.
     */
    public final KeyEvent.Callback target;

    public ImageAvailableHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        switch (this.mode) {
            case 0: {
                // acquireLatestImage skips over older queued frames, so only the newest is saved.
                // A null result means no new frame is ready.
                Image image = imageReader.acquireLatestImage();
                if (image != null) {
                    NanoCameraActivity activity = (NanoCameraActivity) this.target;
                    Handler handler = activity.mainHandler;
                    File file = new File(activity.screenshotPath);
                    // The image is passed on unclosed, together with the target file.
                    handler.post(new ImageSaveTask(image, 2, file));
                }
                break;
            }
            default: {
                IfootageCamera2View view = (IfootageCamera2View) this.target;
                Image image = imageReader.acquireLatestImage();
                if (image != null) {
                    int format = image.getFormat();
                    // 256 is ImageFormat.JPEG, 35 is ImageFormat.YUV_420_888
                    if (format == 256) {
                        if (image.getFormat() == 256) {
                            // A JPEG image carries the whole encoded file in plane 0. Its bytes
                            // are copied out and decoded into cacheBitmap, which becomes null when
                            // decoding fails, so that frame is neither drawn nor saved.
                            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                            int remaining = buffer.remaining();
                            byte[] bytes = new byte[remaining];
                            buffer.get(bytes);
                            if ((view.cacheBitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)) != null) {
                                // lockCanvas gives null when the surface is not ready. The frame
                                // is then not displayed but can still be saved below.
                                Canvas canvas = view.getHolder().lockCanvas();
                                if (canvas != null) {
                                    // Clearing to transparent stops areas outside a smaller bitmap
                                    // from keeping the previous frame.
                                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    // A non-zero scale stretches the bitmap by that factor and
                                    // centres it. For a 1080-wide canvas, a 720-wide bitmap and
                                    // scale 1.5, left is (1080 - 1080) / 2 = 0 and right is 1080 +
                                    // 0 = 1080.
                                    if (view.scale != 0.0F) {
                                        Bitmap bitmap = view.cacheBitmap;
                                        int width = view.cacheBitmap.getWidth();
                                        int height = view.cacheBitmap.getHeight();
                                        Rect source = new Rect(0, 0, width, height);
                                        int left = (int) ((canvas.getWidth() - view.scale * view.cacheBitmap.getWidth()) / 2.0F);
                                        int top = (int) ((canvas.getHeight() - view.scale * view.cacheBitmap.getHeight())
                                                / 2.0F);
                                        float offsetX = (canvas.getWidth() - view.scale * view.cacheBitmap.getWidth()) / 2.0F;
                                        int right = (int) (view.scale * view.cacheBitmap.getWidth() + offsetX);
                                        float offsetY = (canvas.getHeight() - view.scale * view.cacheBitmap.getHeight()) / 2.0F;
                                        int bottom = (int) (view.scale * view.cacheBitmap.getHeight() + offsetY);
                                        canvas.drawBitmap(bitmap, source, new Rect(left, top, right, bottom), null);
                                    } else {
                                        Bitmap bitmap = view.cacheBitmap;
                                        int width = view.cacheBitmap.getWidth();
                                        int height = view.cacheBitmap.getHeight();
                                        Rect source = new Rect(0, 0, width, height);
                                        // A scale of 0 draws at native size, centred: a 720-wide
                                        // bitmap on a 1080-wide canvas spans 180 to 900. A bitmap
                                        // wider than the canvas gets a negative left and is
                                        // cropped equally on both sides.
                                        int left = (canvas.getWidth() - view.cacheBitmap.getWidth()) / 2;
                                        int top = (canvas.getHeight() - view.cacheBitmap.getHeight()) / 2;
                                        int offsetX = (canvas.getWidth() - view.cacheBitmap.getWidth()) / 2;
                                        int right = view.cacheBitmap.getWidth() + offsetX;
                                        int offsetY = (canvas.getHeight() - view.cacheBitmap.getHeight()) / 2;
                                        int bottom = view.cacheBitmap.getHeight() + offsetY;
                                        canvas.drawBitmap(bitmap, source, new Rect(left, top, right, bottom), null);
                                    }
                                    FpsCounter fpsMeter = view.fpsMeter;
                                    if (fpsMeter != null) {
                                        // measure refreshes the meter's text, which is then logged
                                        // and drawn at (20, 30) over the frame.
                                        fpsMeter.measure();
                                        FpsCounter meter = view.fpsMeter;
                                        Log.d("FpsMeter", meter.text);
                                        canvas.drawText(meter.text, 20.0F, 30.0F, meter.paint);
                                    }
                                    // Every successful lockCanvas must be paired with this post,
                                    // which also puts the frame on screen.
                                    view.getHolder().unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                        // A pending photo request is served by this frame. The current cacheBitmap
                        // is written as a quality-100 JPEG and reported through onFileSaved, while
                        // setSource is called instead when writing fails or no usable bitmap
                        // exists.
                        if (view.photoPath != null) {
                            Bitmap bitmap = view.cacheBitmap;
                            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                FileOutputStream stream = null;
                                try {
                                    stream = new FileOutputStream(view.photoPath);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    stream.flush();
                                    view.recordingListener.onFileSaved(view.photoPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    view.recordingListener.setSource(view.photoPath);
                                } finally {
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                view.recordingListener.setSource(view.photoPath);
                            }
                            // Cleared whatever the outcome, so each request saves at most one
                            // frame.
                            view.photoPath = null;
                        }
                    } else if (image.getFormat() == 35 && image.getPlanes().length == 3) {
                        YuvFrame yuvFrame = new YuvFrame(1);
                        yuvFrame.image = image;
                        yuvFrame.rgba = new Mat();
                        yuvFrame.gray = new Mat();
                        int rotation = view.frameRotation;
                        // FrameInput wraps the YUV frame with the view's frameRotation. Its rgba()
                        // result is used for saving and, when no processor is set, for display.
                        FrameInput frameInput = new FrameInput();
                        frameInput.source = yuvFrame;
                        frameInput.rgbaMat = new Mat();
                        frameInput.grayMat = new Mat();
                        frameInput.rotation = rotation;
                        if (view.photoPath != null) {
                            Mat converted = new Mat();
                            // imwrite expects BGR channel order, so code 3 (COLOR_RGBA2BGR in
                            // OpenCV) converts the frame first. imwrite's boolean result then
                            // chooses between onFileSaved and setSource.
                            Imgproc.cvtColor(frameInput.rgba(), converted, 3);
                            boolean saved = Imgcodecs.imwrite(view.photoPath, converted);
                            TrackerControl listener = view.recordingListener;
                            if (listener != null) {
                                if (saved) {
                                    listener.onFileSaved(view.photoPath);
                                } else {
                                    listener.setSource(view.photoPath);
                                }
                            }
                            view.photoPath = null;
                        }
                        // When a frameProcessor is set, its returned matrix is what gets displayed
                        // instead of the raw RGBA frame.
                        FrameProcessor processor = view.frameProcessor;
                        Mat mat;
                        if (processor != null) {
                            mat = processor.processFrame(frameInput);
                        } else {
                            mat = frameInput.rgba();
                        }
                        // The labelled block lets a failed conversion skip the drawing while still
                        // reaching the releases after it.
                        draw: {
                            if (mat != null) {
                                try {
                                    // matToBitmap copies into the existing cacheBitmap, so that
                                    // bitmap must already match the matrix size. On failure the
                                    // types and sizes are logged and the frame is not drawn. A
                                    // null matrix skips the conversion, and the previous
                                    // cacheBitmap is drawn again.
                                    Utils.matToBitmap(mat, view.cacheBitmap);
                                } catch (Exception e) {
                                    Log.e("CameraBridge", "Mat type: " + mat);
                                    Log.e("CameraBridge",
                                            "Bitmap type: " + view.cacheBitmap.getWidth() + "*" + view.cacheBitmap.getHeight());
                                    Log.e("CameraBridge",
                                            "Utils.matToBitmap() throws an exception: " + e.getMessage());
                                    break draw;
                                }
                            }
                            // Drawing here matches the JPEG branch: the surface is cleared, the
                            // bitmap is centred at the scale or at native size, and the FPS text
                            // is optional.
                            if (view.cacheBitmap != null) {
                                Canvas canvas = view.getHolder().lockCanvas();
                                if (canvas != null) {
                                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    if (view.scale != 0.0F) {
                                        Bitmap bitmap = view.cacheBitmap;
                                        int width = view.cacheBitmap.getWidth();
                                        int height = view.cacheBitmap.getHeight();
                                        Rect source = new Rect(0, 0, width, height);
                                        int left = (int) ((canvas.getWidth() - view.scale * view.cacheBitmap.getWidth()) / 2.0F);
                                        int top = (int) ((canvas.getHeight() - view.scale * view.cacheBitmap.getHeight())
                                                / 2.0F);
                                        float offsetX = (canvas.getWidth() - view.scale * view.cacheBitmap.getWidth()) / 2.0F;
                                        int right = (int) (view.scale * view.cacheBitmap.getWidth() + offsetX);
                                        float offsetY = (canvas.getHeight() - view.scale * view.cacheBitmap.getHeight()) / 2.0F;
                                        int bottom = (int) (view.scale * view.cacheBitmap.getHeight() + offsetY);
                                        canvas.drawBitmap(bitmap, source, new Rect(left, top, right, bottom), null);
                                    } else {
                                        Bitmap bitmap = view.cacheBitmap;
                                        int width = view.cacheBitmap.getWidth();
                                        int height = view.cacheBitmap.getHeight();
                                        Rect source = new Rect(0, 0, width, height);
                                        int left = (canvas.getWidth() - view.cacheBitmap.getWidth()) / 2;
                                        int top = (canvas.getHeight() - view.cacheBitmap.getHeight()) / 2;
                                        int offsetX = (canvas.getWidth() - view.cacheBitmap.getWidth()) / 2;
                                        int right = view.cacheBitmap.getWidth() + offsetX;
                                        int offsetY = (canvas.getHeight() - view.cacheBitmap.getHeight()) / 2;
                                        int bottom = view.cacheBitmap.getHeight() + offsetY;
                                        canvas.drawBitmap(bitmap, source, new Rect(left, top, right, bottom), null);
                                    }
                                    FpsCounter fpsMeter = view.fpsMeter;
                                    if (fpsMeter != null) {
                                        fpsMeter.measure();
                                        FpsCounter meter = view.fpsMeter;
                                        Log.d("FpsMeter", meter.text);
                                        canvas.drawText(meter.text, 20.0F, 30.0F, meter.paint);
                                    }
                                    view.getHolder().unlockCanvasAndPost(canvas);
                                }
                            }
                        }
                        // Releasing the YuvFrame's matrices and the FrameInput after drawing frees
                        // their native buffers once the frame has been shown.
                        YuvFrame frame = (YuvFrame) frameInput.source;
                        frame.rgba.release();
                        frame.gray.release();
                        frameInput.release();
                    }
                    // Closing returns the buffer to the ImageReader, which holds only a fixed
                    // number of images. This runs for every non-null image in this mode,
                    // unsupported formats included.
                    image.close();
                    // Frame rate, recomputed roughly once per second
                    long nanoTime = System.nanoTime();
                    long startTime = view.fpsStartTime;
                    // The first frame only starts the clock and is not itself counted.
                    if (startTime == 0L) {
                        view.fpsStartTime = nanoTime;
                        view.fpsFrameCount = 0;
                    } else {
                        long elapsed = nanoTime - startTime;
                        int frames = ++view.fpsFrameCount;
                        // For example, 30 frames counted over 1.02 s gives round(30 / 1.02) = 29,
                        // and counting then restarts from this frame's time.
                        if (elapsed >= 1000000000L) {
                            view.fps = (int) Math.round(frames / (elapsed / 1E09));
                            view.fpsFrameCount = 0;
                            view.fpsStartTime = nanoTime;
                        }
                    }
                }
                break;
            }
        }
    }
}
