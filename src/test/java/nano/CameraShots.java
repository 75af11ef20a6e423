/*
 * Robolectric shadows that let a camera2 still capture finish with an image. capture, on the
 * session class, locks and posts a canvas on each image reader surface the request targets, which
 * hands that reader a new image. It then posts onCaptureCompleted, with a TotalCaptureResult built
 * with nothing set, on the given handler. Frame, on the reader's image class, answers getPlanes
 * with one plane whose buffer holds a 64 by 48 grey JPEG, so code reading plane 0 gets a picture
 * it can decode.
 */
package nano;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Handler;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The phone camera's sensor: a still request fills its image reader with a grey JPEG and completes. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
public class CameraShots extends ShadowCameraCaptureSessionImpl {
    @RealObject
    CameraCaptureSession session;

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        for (Surface target : request.getTargets()) {
            // Only surfaces with this class name get a frame; every other target the request names
            // is left untouched.
            if (target.getClass().getSimpleName().equals("FakeSurface")) { // an image reader's
                Canvas canvas = target.lockCanvas(null);
                target.unlockCanvasAndPost(canvas);
            }
        }
        // The callback is posted rather than called, so it runs on the handler's thread after
        // capture has returned; a null handler would throw here.
        handler.post(() -> callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build()));
        // capture returns the sequence id, and every call gives the same value, 1.
        return 1;
    }

    /** The reader's image holds the JPEG bytes. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        Image image;

        @Implementation
        protected Image.Plane[] getPlanes() throws ClassNotFoundException {
            // Each call makes a new bitmap and JPEG, so every plane returned owns a separate
            // buffer.
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // The plane class is hidden, so the array and the plane are built by reflection from
            // the image, two ints given as 0 and the wrapped JPEG bytes.
            Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Image.Plane[] planes = (Image.Plane[]) java.lang.reflect.Array.newInstance(plane, 1);
            planes[0] = (Image.Plane) ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(jpeg.toByteArray())));
            return planes;
        }
    }
}
