/*
 * Turns an Event into an EventInternal and hands it to the runtime scheduler's executor. send
 * rebuilds the bound TransportContext with the event's own priority and stamps the time from the
 * runtime's wall and uptime clocks. It then encodes the payload through the transformer and
 * submits a CommandTimeout task, so delivery happens later on the executor.
 */
package transport;

import dispatch.CommandTimeout;

import app.media2.PanelBinding;

import scheduling.Scheduler;

import transportapi.Encoding;
import transportapi.Event;
import transportapi.Priority;
import transportapi.Transformer;

import java.util.HashMap;

/**
 * 通过 TransportRuntime 的调度器发送日志事件。
 */
public final class EventDispatcher {

    /**
     * 绑定到此 EventDispatcher 实例的 TransportContext。
     */
    public final TransportContext transportContext;
    /**
     * Paired with the transformer's bytes in each EncodedPayload.
     */
    public final Encoding encoding;

    /**
     * 将事件负载转换为字节数组的函数。
     */
    public final Transformer transformer;

    /**
     * 发送事件时用于调度事件的 TransportRuntime。
     */
    public final TransportRuntime runtime;

    /**
     * 从给定参数创建一个新实例。
     *
     * @param transportContext 将执行日志分发的 transportContext。
     * @param encoding 负载编码。
     * @param transformer 将有效负载转换为 byte[] 的方式。
     * @param runtime 分发消息的 TransportRuntime。
     */
    public EventDispatcher(TransportContext transportContext, Encoding encoding, Transformer transformer, TransportRuntime runtime) {
        this.transportContext = transportContext;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    /**
     * 发送一个日志事件。
     *
     * @param event 需要发送的日志事件。将与构造此实例时设置的 TransportContext 一起发送。
     */
    public void send(Event event) {
        TransportContext transportContext = this.transportContext;
        Transformer transformer = this.transformer;
        Encoding encoding = this.encoding;
        TransportRuntime runtime = this.runtime;

        // A missing backend name fails here, on the caller's thread, before anything is built or
        // queued.
        if (transportContext.backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        Priority priority = event.priority;
        // The backend name and extras are kept and the priority comes from the event, so one
        // dispatcher can send events with different priorities.
        TransportContext finalTransportContext = new TransportContext(transportContext.backendName, transportContext.extras, priority);

        PanelBinding builder = new PanelBinding(11);
        // Each event gets its own new, empty metadata map.
        builder.autoMetadata = new HashMap();
        builder.eventMillis = runtime.wallClock.getTime();
        builder.uptimeMillis = runtime.uptimeClock.getTime();
        // Every event from this dispatcher gets this fixed transport name, whatever the context's
        // backend is.
        builder.transportName = "FIREBASE_ML_SDK";

        // transformer.apply must return a byte[]; any other type throws ClassCastException here.
        builder.encodedPayload = new EncodedPayload(encoding, (byte[]) transformer.apply(event.payload));

        builder.code = null;
        EventInternal internalEvent = builder.build();

        Scheduler scheduler = (Scheduler) runtime.scheduler;
        // The task is only queued, so send returns before delivery and doesn't report the outcome.
        scheduler.executor.execute(new CommandTimeout(scheduler, finalTransportContext, internalEvent));
    }

}
