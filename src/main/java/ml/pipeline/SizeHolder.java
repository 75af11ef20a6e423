/*
 * Holds one volatile int whose atomic reads and updates go through the shared static field
 * updater.
 */
package ml.pipeline;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class SizeHolder {

    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SizeHolder.class, "_size$volatile");
    private volatile int _size$volatile;
}
