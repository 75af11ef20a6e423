/*
 * A Future that can also be handed a task and frame listener through deliver.
 */
package app.async;

import app.frame.FrameListener;

import java.util.concurrent.Future;

public interface ResultFuture extends Future {
    void deliver(MeasurementTask task, FrameListener parser);
}
