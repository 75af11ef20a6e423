/*
 * Sends one telemetry record through a TelemetryClient at most once per uploadInterval, measured
 * with SystemClock.elapsedRealtime so wall-clock changes have no effect. Each send registers a
 * result listener on the main-thread executor and hands that listener this throttler and the time
 * the send started.
 */
package app.measurement;

import app.media2.UploadResultListener;
import api.ApiSettings;
import async.CallbackExecutors;
import async.ListenerRegistration;
import async.PendingTask;
import concurrent.MainThreadExecutor;
import telemetry.InvocationRecord;
import telemetry.TelemetryBatch;
import telemetry.TelemetryConfig;
import telemetryclient.TelemetryClient;

import android.content.Context;
import android.os.SystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public final class UploadThrottler {
    public static final Duration uploadInterval = Duration.ofMinutes(30);
    public static UploadThrottler instance;
    public final TelemetryClient client;
    public final AppMeasurement appMeasurement;
    /**
     * -1 means no upload time is recorded; uploadBatch reads this field but does not write it.
     */
    public final AtomicLong lastUploadMillis = new AtomicLong(-1);

    public UploadThrottler(Context context, AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
        TelemetryConfig key = new TelemetryConfig("measurement:api");
        client = new TelemetryClient(context, TelemetryClient.API, key, ApiSettings.DEFAULT);
    }

    /**
     * Being synchronized makes the time check and the send a single step for concurrent callers.
     */
    public final synchronized void uploadBatch(long startTime, int statusCode, int elapsed, long endTime) {
        this.appMeasurement.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The gap must exceed the interval: with the last upload at 1,000,000 ms, a call at
        // 2,800,000 is exactly 30 minutes later and is skipped, while one at 2,800,001 sends.
        if (this.lastUploadMillis.get() == -1 || elapsedRealtime - this.lastUploadMillis.get() > uploadInterval.toMillis()) {
            PendingTask task = this.client.send(new TelemetryBatch(
                    0,
                    Arrays.asList(new InvocationRecord(36301, statusCode, 0,
                            startTime, endTime, null, null, 0, elapsed))
                ));
            UploadResultListener callback = new UploadResultListener(1);
            callback.owner = this;
            callback.startTime = elapsedRealtime;
            task.getClass();
            MainThreadExecutor mainExecutor = CallbackExecutors.MAIN;
            ListenerRegistration registration = new ListenerRegistration(mainExecutor, callback);
            task.listeners.add(registration);
            task.flush();
        }
    }
}
