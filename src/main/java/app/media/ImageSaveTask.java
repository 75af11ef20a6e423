/*
 * Runnable that copies the image's bytes, creates any missing parent folders, writes the file, and
 * then closes the image even when the write fails.
 */
package app.media;

import android.media.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes a JPEG image from an ImageReader to a file and closes the image, freeing the reader's
 * slot. kind is kept as the caller gives it.
 */
public final class ImageSaveTask implements Runnable {
    public final Image image;
    public final int kind;
    public final File file;

    public ImageSaveTask(Image image, int kind, File file) {
        this.image = image;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final void run() {
        // A JPEG Image holds the whole compressed file in plane 0, so the remaining bytes of that
        // plane are the file's content.
        ByteBuffer buffer = this.image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        File parent = this.file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream output = new FileOutputStream(this.file)) {
            output.write(bytes);
        } catch (IOException e) {
            // A failed write is only printed, since run cannot report it to anyone; the finally
            // block still releases the image.
            e.printStackTrace();
        } finally {
            this.image.close();
        }
    }
}
