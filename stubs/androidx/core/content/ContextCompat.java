// Stand-in for androidx.core.content.ContextCompat: the context helpers the app calls, on the platform API.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.Executor;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static Executor getMainExecutor(Context context) {
        // Calls the API 28 method at every API level, whereas ContextCompat falls back to a
        // main-thread Handler executor below 28.
        return context.getMainExecutor();
    }
}
