/*
 * Handles the OkHttp result of one download. onResponse streams the body in 8192-byte chunks into
 * destinationPath plus ".tmp", then renames that file onto the destination. Progress, finish and
 * failure are all posted to the task's handler, so the DownloadCallback never runs on OkHttp's
 * calling thread.
 */
package callbacks;

import download.DownloadTask;
import listeners.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes a download's response body to the destination path (through a ".tmp" file renamed at
 * the end) and reports progress, success or failure on the task's main-thread handler.
 */
public final class MacroBinding implements Callback {
    public final DownloadTask task;
    public final String url;
    public final DownloadCallback callback;
    public final String destinationPath;

    public MacroBinding(DownloadTask task, String url, DownloadCallback callback, String destinationPath) {
        this.task = task;
        this.url = url;
        this.callback = callback;
        this.destinationPath = destinationPath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures arrive before any file is opened, so there is nothing to delete here.
        this.task.handler.post(() -> this.callback.onFailure(this.url, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        File target = new File(this.destinationPath);
        File partial = new File(this.destinationPath + ".tmp");
        try (ResponseBody body = response.body()) {
            // A non-2xx status or a missing body is thrown as an IOException. It then takes the
            // same failure path as a read error, temp-file deletion included.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the length is unknown; the check below then skips progress
            // reports and only finish or failure is sent.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(partial)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Each chunk posts the share read so far. For example, 8192 of 20000 bytes
                        // posts 40.96. The value is copied into a local so that each posted lambda
                        // keeps its own figure.
                        float percent = done * 100f / total;
                        this.task.handler.post(() -> this.callback.onProgress(this.url, percent));
                    }
                }
            }
            // The destination receives the file only after the stream has been written and closed
            // completely. A failed rename is reported as a failure.
            if (!partial.renameTo(target)) {
                throw new IOException("cannot move " + partial + " to " + target);
            }
            this.task.handler.post(() -> this.callback.onFinish(this.url, target));
        } catch (IOException e) {
            // Removes a half-written temp file. If the file was never created, delete simply
            // returns false.
            partial.delete();
            this.task.handler.post(() -> this.callback.onFailure(this.url, e));
        }
    }
}
