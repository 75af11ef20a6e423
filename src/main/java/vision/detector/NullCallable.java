/*
 * A shared callable that does nothing and returns null; BaseTaskRunner runs it once the model
 * resource has loaded.
 */
package vision.detector;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {

    public static final NullCallable INSTANCE = new NullCallable();

    @Override
    public final Object call() {
        GmsLogger logger = BaseTaskRunner.LOGGER;
        return null;
    }
}
