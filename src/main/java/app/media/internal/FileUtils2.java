/*
 * Reads a file fully into memory; a read failure is rethrown as UncheckedIOException, so callers
 * need no throws clause.
 */
package app.media.internal;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Reads a whole file.
 */
public final class FileUtils2 {
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
