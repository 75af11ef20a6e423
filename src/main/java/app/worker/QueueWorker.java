/*
 * Drains a queue of delayed actions on its own thread, passing each polled action to the event
 * bus's deliver method. When the queue is empty it waits up to one second, then retries the poll
 * while holding the worker's own lock, and it clears running before returning if still nothing is
 * found. An interrupt is logged as a warning through the bus's logger and ends the run.
 */
package app.worker;

import java.util.logging.Level;

public final class QueueWorker implements Runnable {
    public final com.pelrovan.ifootagemoco.database.PendingQueue queue;
    public final EventBus consumer;
    public volatile boolean running;

    public QueueWorker(EventBus event) {
        this.consumer = event;
        this.queue = new com.pelrovan.ifootagemoco.database.PendingQueue(8, false);
    }

    @Override
    public final void run() {
        try {
            while (true) {
                DelayedAction action;
                com.pelrovan.ifootagemoco.database.PendingQueue queueData = this.queue;
                synchronized (queueData) {
                    if (queueData.head == null) {
                        // Waiting releases the queue lock, so another thread can enqueue and
                        // notify during the wait.
                        queueData.wait(1000);
                    }
                    action = queueData.poll();
                }
                if (action == null) {
                    synchronized (this) {
                        action = this.queue.poll();
                        if (action == null) {
                            this.running = false;
                            return;
                        }
                    }
                }
                this.consumer.deliver(action);
            }
        } catch (InterruptedException e) {
            Level level = Level.WARNING;
            String name = Thread.currentThread().getName();
            StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 23);
            sb.append(name);
            sb.append(" was interruppted");
            this.consumer.logger.logError(level, sb.toString(), e);
            return;
        } finally {
            this.running = false;
        }
    }
}
