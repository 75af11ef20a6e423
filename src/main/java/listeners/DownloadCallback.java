/*
 * Writes each stage of a download to the log under one tag: start, progress, finish and failure.
 * kind appears in every line so the downloads can be told apart. None of these methods changes
 * state or returns a value.
 */
package listeners;

import android.util.Log;

import java.io.File;

/**
 * Hears how a download goes; kind 26 is a firmware image download, which is only logged (the
 * update screens look for the file on disk).
 */
public final class DownloadCallback {
    public final int kind;

    public DownloadCallback(int kind) {
        this.kind = kind;
    }

    public final void onStart(String url) {
        Log.d("DownloadCallback", "download " + this.kind + " started: " + url);
    }

    public final void onProgress(String url, float percent) {
        Log.d("DownloadCallback", "download " + this.kind + " " + percent + "%: " + url);
    }

    public final void onFinish(String url, File file) {
        Log.d("DownloadCallback", "download " + this.kind + " done: " + file);
    }

    public final void onFailure(String url, Exception e) {
        // Only failures log at error level, and they attach the exception's stack trace.
        Log.e("DownloadCallback", "download " + this.kind + " failed: " + url, e);
    }
}
