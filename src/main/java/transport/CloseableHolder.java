/*
 * Holds providers for runtime components, and TransportRuntime.getInstance takes its runtime from
 * tertiaryHelper. Closing gets the object supplied by threadLocalHandle and closes it as a
 * CameraRequestBuilder.
 */
package transport;

import inject.Provider;
import persistence.CameraRequestBuilder;
import worker.InstanceHolder;

import java.io.Closeable;

/**
 * 持有运行时各组件的 Provider；关闭时关闭其中一个 Provider 提供的对象。
 */
public final class CloseableHolder implements Closeable {
    public Provider primaryHelper;
    public InstanceHolder instanceHolder;
    public Provider secondaryHelper;
    public Provider threadLocalHandle;
    public Provider tertiaryHelper;

    @Override
    public final void close() {
        Provider handle = this.threadLocalHandle;
        ((CameraRequestBuilder) handle.get()).close();
    }
}
