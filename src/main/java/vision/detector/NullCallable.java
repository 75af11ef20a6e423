package vision.detector;

import logging.WheelBinding;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {

    public static final NullCallable INSTANCE = new NullCallable();

    /**
     * Does no work and always returns null.
     */
    @Override
    public final Object call() {
        WheelBinding logger = BaseTaskRunner.LOGGER;
        return null;
    }
}
