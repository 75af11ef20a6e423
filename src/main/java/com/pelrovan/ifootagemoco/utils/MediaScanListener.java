/*
 * Handles the callbacks of a media scanner connection for a single file path. Once connected, it
 * asks MediaScanner's shared connection to scan that path with the MIME type MediaScanner derives
 * for it. When the scan completes, it logs the path.
 */
package com.pelrovan.ifootagemoco.utils;

import app.media.internal.MediaScanner;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String filePath;

    public MediaScanListener(String filePath) {
        this.filePath = filePath;
    }

    @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
    public final void onMediaScannerConnected() {
        Log.d("O3", "onMediaScannerConnected");
        // This is the static connection on MediaScanner, which must already be set when this
        // callback fires.
        MediaScannerConnection connection = MediaScanner.connection;
        String path = this.filePath;
        connection.scanFile(path, MediaScanner.getMimeType(path));
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Log.d("O3", "onScanCompleted: " + str);
    }
}
