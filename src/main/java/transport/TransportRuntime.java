/*
 * Process-wide entry point for sending log events. initialize builds a CloseableHolder of
 * providers once through ComponentBuilder, using double-checked locking on the volatile instance
 * field. getInstance then returns the TransportRuntime supplied by that holder's tertiaryHelper,
 * and throws IllegalStateException if it is called before initialize. createTransport builds a
 * TimePopupBinding bound to a "cct" TransportContext.
 */
package transport;

import android.content.Context;

import app.databinding.TimePopupBinding;

import destination.Destination;

import jobs.EventStoreConfig;
import jobs.WorkInitializer;

import model.ComponentBuilder;

import scheduling.EventScheduler;

import tasks.DatabaseHolder;

import time.Clock;

import transportapi.Encoding;
import transportapi.Priority;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

/**
 * 此类允许日志发送。使用时需要通过调用 {@link #getInstance} 方法来获取（单件模式）。
 *
 * <p>在使用一些日志 API 之前需要先在该类调用 {@link #initialize} 方法。
 */

public final class TransportRuntime {
    /**
     * Stays null until initialize succeeds. It is volatile, so a holder published inside the lock
     * is seen fully by threads that read it without locking.
     */
    public static volatile CloseableHolder instance = null;
    public final Clock uptimeClock;
    public final Clock wallClock;

    /**
     * 日志事件调度器。
     */
    public final EventScheduler scheduler;

    public final EventStoreConfig eventStoreConfig;

    /**
     * Construction queues a DatabaseHolder task on the initializer's executor and doesn't wait for
     * it to run.
     */
    public TransportRuntime(Clock uptimeClock, Clock wallClock, EventScheduler scheduler, EventStoreConfig eventStoreConfig, WorkInitializer holder) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.scheduler = scheduler;
        this.eventStoreConfig = eventStoreConfig;

        // 在初始化器自己的执行器上运行初始化任务。
        holder.executor.execute(new DatabaseHolder(22, holder));
    }

    /**
     * 获取全局唯一的 TransportRuntime 实例。必须在调用 {@link #initialize} 方法初始化完成后再调用该方法。
     *
     * @return 全局唯一的 TransportRuntime 实例。
     */
    public static TransportRuntime getInstance() {
        CloseableHolder m = instance;
        if (m == null) {
            throw new IllegalStateException("Not initialized!");
        } else {
            return (TransportRuntime) m.tertiaryHelper.get();
        }
    }

    /**
     * 使用给定的 Android context 初始化所有的日志依赖项。每次调用 {@link #createTransport} 方法前必须先手工调用该方法。
     * 如果该方法之前被调用过，将会是一个无操作。
     *
     * @param context 需要被用来创建后端的 Android context。
     */
    public static void initialize(Context context) {
        // The outer check skips locking once the holder is built. The inner check stops a thread
        // that waited on the lock from building a second holder.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    ComponentBuilder factory = new ComponentBuilder();
                    // A null context throws only while nothing is initialized; after that, calls
                    // return early and never check it.
                    if (context == null) {
                        throw new NullPointerException();
                    }
                    factory.context = context;
                    instance = factory.build();
                }
            }
        }
    }

    /**
     * 创建一个可用来发送日志事件的 TimePopupBinding。
     *
     * @param event 发送目标的配置。
     * @return 可用来发送日志事件到特定后端的 TimePopupBinding。
     */
    public TimePopupBinding createTransport(Destination event) {
        // With a destination, the Destination encodings set is exposed read-only; without one,
        // only "proto" is offered.
        Set set = event != null
                ? Collections.unmodifiableSet(Destination.encodings)
                : Collections.singleton(new Encoding("proto"));
        Destination destination = event;
        Priority priority = Priority.DEFAULT;

        String backendName = destination != null ? destination.backendName : null;
        String extra = destination != null ? destination.extra : null;
        byte[] payload;

        // Extras are built only when the destination gives a backend name or an extra. For
        // backendName "b" and extra "x" the bytes are the UTF-8 text 1$b\x. A null extra becomes
        // empty, and a null name is written as null.
        if (backendName != null || extra != null) {
            payload = ("1$" + backendName + "\\" + (extra != null ? extra : "")).getBytes(Charset.forName("UTF-8"));
        } else {
            payload = null;
        }

        // The backend is always "cct" with DEFAULT priority; the destination shapes only the
        // extras.
        TransportContext transportContext = new TransportContext("cct", payload, priority);
        return new TimePopupBinding(set, transportContext, this, 10);
    }

}
