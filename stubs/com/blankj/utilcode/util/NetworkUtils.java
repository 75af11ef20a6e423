// Stand-in for AndroidUtilCode's NetworkUtils (not served on Maven Central): whether a connected network is there,
// checked off the main thread and answered on it.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static void isAvailableAsync(Utils.Consumer<Boolean> consumer) {
        Context context = currentApplication();
        new Thread(() -> {
            boolean available = false;
            if (context != null) {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                // Only the connected state of the active network is read here. The library's check
                // also tests that the network reaches the internet.
                available = info != null && info.isConnected();
            }
            boolean result = available;
            new Handler(Looper.getMainLooper()).post(() -> consumer.accept(result));
        }, "NetworkUtils").start();
    }

    private static Context currentApplication() {
        // The library finds the application itself, without being handed a context.
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
