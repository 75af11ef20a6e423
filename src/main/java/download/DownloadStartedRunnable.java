/*
 * Wraps a start notification as a Runnable so that it can be posted to a Handler. The callback
 * receives the url captured at construction.
 */
package download;

import listeners.DownloadCallback;

/**
 * Tells the callback, on the main thread, that the download of url has started.
 */
public final class DownloadStartedRunnable implements Runnable {
    public final DownloadCallback callback;
    public final String url;

    public DownloadStartedRunnable(DownloadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        this.callback.onStart(this.url);
    }
}
