/*
 * Plain holder with public mutable fields. Nothing here sets them, so every field stays null until
 * a caller assigns it.
 */
package download;

import android.os.Handler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One download: the URL, the client and request that fetch it, and the main-thread handler that
 * reports on it.
 */
public final class DownloadTask {
    public Handler handler;
    public String url;
    public OkHttpClient client;
    public Request.Builder requestBuilder;
}
