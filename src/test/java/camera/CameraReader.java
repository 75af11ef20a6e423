/*
 * Stubs out the three natives that ImageReader calls on class load, construction and close, so
 * creating and closing a reader in a test reaches no native code.
 */
package camera;

import android.media.ImageReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;

/**
 * The phone camera's image readers, for the whole suite (robolectric.properties): Robolectric's Java reader, whose
 * frames the camera stand-ins give in the reader's own format (a JPEG reader gets JPEG bytes, see CameraFrameShadow).
 * Robolectric's native reader takes from a surface only RGBA buffers, which a JPEG reader refuses. The natives that
 * the Java reader leaves to the platform stay out, so that no reader holds native state.
 */
@Implements(ImageReader.class)
public class CameraReader extends ShadowImageReader {
    @Implementation
    protected static void nativeClassInit() {}

    /**
     * All arguments are dropped, so this method records nothing about the reader.
     */
    @Implementation
    protected void nativeInit(Object weakSelf, int width, int height, int maxImages, long usage, int format, int dataSpace) {}

    @Implementation
    protected void nativeClose() {}
}
