/*
 * Supplies the planes of each image read from an ImageReader: a single plane holding a grey JPEG
 * as wide and tall as the image, built fresh on every getPlanes call.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;

/** The camera sensor's side of a frame: Robolectric's reader images get their pixels, a grey JPEG of the frame's size. */
@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
public class CameraFrameShadow extends ShadowImageReader.ShadowSurfaceImage {
    @RealObject
    Image image;

    @Implementation
    protected Image.Plane[] getPlanes() throws ReflectiveOperationException {
        Bitmap frame = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
        // SurfacePlane is an inner class, so its constructor takes the owning image first, then
        // two ints, both passed as 0, and then the buffer.
        Constructor<?> make = plane.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
        make.setAccessible(true);
        // The array is created with SurfacePlane as its element type and returned as
        // Image.Plane[], the type that getPlanes declares.
        Image.Plane[] planes = (Image.Plane[]) Array.newInstance(plane, 1);
        planes[0] = (Image.Plane) make.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg.toByteArray()));
        return planes;
    }
}
