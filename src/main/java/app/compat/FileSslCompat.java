/*
 * Static helpers that copy between two file descriptors with FileUtils.copy and turn on TLS
 * session tickets for a socket through SSLSockets, both platform APIs from Android 10.
 */
package app.compat;

import android.net.ssl.SSLSockets;
import android.os.FileUtils;

import java.io.FileDescriptor;
import java.io.IOException;

import javax.net.ssl.SSLSocket;

public abstract class FileSslCompat {
    public static void copyFile(FileDescriptor source, FileDescriptor dest) throws IOException {
        FileUtils.copy(source, dest);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
