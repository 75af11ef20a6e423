/*
 * Runs one of several jobs chosen by kind when called, each reading its inputs from the subject
 * and context fields. Kind 0 turns a bitmap-backed image into a frame, runs the runner's object
 * detector under a lock on its task config, and returns a list of detection results while logging
 * timing stats. Kinds 1 and 2 read a lookup value or a consent bundle from a measurement store
 * after making sure it is initialized. Any other kind returns an app instance id only when
 * analytics storage consent is granted.
 */
package vision.detector;

import base.Preconditions;

import conversion.BufferConverter;

import app.imaging.BitmapRef;
import app.imaging.ImageProperties;

import app.measurement.AppMeasurementStore;
import app.measurement.AppRecord;
import app.measurement.ConsentBundle;
import app.measurement.ConsentState;
import app.measurement.ConsentTask;
import app.measurement.ConsentType;
import app.measurement.MeasurementDatabase;

import app.media.internal.EventLogger;
import app.media.internal.ImageStats;
import app.media.internal.ImageStatsTracker;
import app.media.internal.StatsEvent;
import app.media.internal.StatsLoggers;

import app.media2.ErrorCode;
import app.media2.ImmutableSeq;
import app.media2.RegularSeq;
import app.media2.SeqIterator;

import app.error.DetectorException;

import vision.input.FrameImage;

import vision.objects.DetectionResult;
import vision.objects.ObjectLabel;

import model.TaskConfig;

import vision.engine.DetectionOutput;
import vision.engine.DetectionStatus;
import vision.engine.ObjectDetectorEngine;
import vision.engine.RawLabel;
import vision.engine.RawObject;

import logging.WheelBinding;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.f8;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.h8;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class DetectionTask implements Callable {

    /**
     * Selects the branch in call: 0 is detection, 1 and 2 are store reads, and any other value
     * takes the consent-checked instance id path.
     */
    public final int kind;

    public final Object subject;

    public final Object context;

    public DetectionTask(BaseTaskRunner runner, BitmapRef image) {
        this.kind = 0;
        this.subject = runner;
        this.context = image;
    }

    /**
     * Subject and context are cast in call according to kind, so a mismatched pair fails there
     * with ClassCastException rather than here.
     */
    public DetectionTask(Object context, int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        // Only the default branch sets this, and only when consent is granted; otherwise it is
        // returned as null.
        String instanceId = null;
        switch (this.kind) {
            case 0: {
                BaseTaskRunner runner = (BaseTaskRunner) this.subject;
                BitmapRef image = (BitmapRef) this.context;
                WheelBinding container = image.container;
                // Both reads use the same properties object, so storageType matches
                // properties.storageType; 1 takes the bitmap path, 2 and 3 always throw, and any
                // other value leaves the frame null.
                int storageType = ((ImageProperties) Collections.singletonList((ImageProperties) container.properties).get(0)).storageType;
                ImageProperties properties = (ImageProperties) container.properties;
                FrameImage frame;
                if (storageType != 1) {
                    if (storageType == 2) {
                        if (properties.storageType != 2) {
                            throw new IllegalArgumentException("Extract ByteBuffer from an MlImage created by objects other than Bytebuffer is not supported");
                        }
                        throw new ClassCastException();
                    }
                    if (storageType == 3) {
                        if (properties.storageType != 3) {
                            throw new IllegalArgumentException("Extract Media Image from an MlImage created by objects other than Media Image is not supported");
                        }
                        throw new ClassCastException();
                    }
                    // An unknown storage type ends in the DetectorException below.
                    frame = null;
                } else {
                    if (properties.storageType != 1) {
                        throw new IllegalArgumentException("Extracting Bitmap from an MlImage created by objects other than Bitmap is not supported");
                    }
                    Bitmap bitmap = (Bitmap) container.payload;
                    // Times only the byte count read and the logger fetch, then logs the bitmap's
                    // byte size with the image's own height and width as an ODML_IMAGE event.
                    long jElapsedRealtime = SystemClock.elapsedRealtime();
                    int allocationByteCount = bitmap.getAllocationByteCount();
                    EventLogger eventLogger = StatsLoggers.current();
                    long elapsed = SystemClock.elapsedRealtime() - jElapsedRealtime;
                    int imageHeight = image.height;
                    int imageWidth = image.width;
                    eventLogger.log(new ImageStats(-1, 1, allocationByteCount, imageHeight, imageWidth, elapsed), StatsEvent.ODML_IMAGE);
                    // A second timing covers wrapping the bitmap, and this stat uses the bitmap's
                    // dimensions rather than the image's.
                    long jElapsedRealtime2 = SystemClock.elapsedRealtime();
                    frame = new FrameImage(bitmap);
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    int allocationByteCount2 = bitmap.getAllocationByteCount();
                    EventLogger eventLogger2 = StatsLoggers.current();
                    long elapsed2 = SystemClock.elapsedRealtime() - jElapsedRealtime2;
                    eventLogger2.log(new ImageStats(-1, 1, allocationByteCount2, height, width, elapsed2),
                            StatsEvent.INPUT_IMAGE_CONSTRUCTION);
                }
                if (frame != null) {
                    ImageStatsTracker.record();
                }
                // Reached only for unknown storage types, since the bitmap branch always sets the
                // frame.
                if (frame == null) {
                    throw new DetectorException("Current type of MlImage is not supported.");
                }
                TaskConfig taskConfig = runner.taskConfig;
                ArrayList results;
                // Holding the config's lock keeps concurrent calls on the same config from using
                // its detector at once, and startTime is taken after the lock is held.
                synchronized (taskConfig) {
                    long startTime = SystemClock.elapsedRealtime();
                    // A missing detector is only logged and yields an empty list, not an
                    // exception.
                    if (taskConfig.detector == null) {
                        Log.e("CustomODTTask", "Object detector is not initialized.");
                        results = new ArrayList<>();
                    } else {
                        FrameImage input;
                        // Format 35 frames are copied into a buffer-backed image first.
                        if (frame.format == 35) {
                            // The converted buffer's limit is logged as the image size, while the
                            // metadata below still uses the original frame's width and height.
                            ByteBuffer buffer = BufferConverter.toByteBuffer(frame);
                            int width = frame.width;
                            int height = frame.height;
                            long constructionStart = SystemClock.elapsedRealtime();
                            input = new FrameImage(buffer, width, height);
                            int limit = buffer.limit();
                            EventLogger eventLogger = StatsLoggers.current();
                            long elapsed = SystemClock.elapsedRealtime() - constructionStart;
                            eventLogger.log(new ImageStats(17, 3, limit, height, width, elapsed), StatsEvent.INPUT_IMAGE_CONSTRUCTION);
                        } else {
                            input = frame;
                        }
                        ObjectDetectorEngine detector = taskConfig.detector;
                        Preconditions.checkNotNull(detector);
                        int width = frame.width;
                        int height = frame.height;
                        long timestamp = SystemClock.elapsedRealtime();
                        // The constructor takes width, timestamp, height, frameId and rotation in
                        // that order, so frame id and rotation are passed as 0.
                        DetectionOutput output = detector.detect(input, new ImageMetadata(width, timestamp, height, 0, 0));
                        DetectionStatus status = output.status;
                        // On failure the inference is logged with an empty result before the
                        // status error, if any, is thrown; with no error attached the call returns
                        // an empty list.
                        if (!status.ok) {
                            ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
                            SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
                            taskConfig.logInference(errorCode, status, frame, RegularSeq.EMPTY, output.stats, startTime);
                            DetectorException error = status.error;
                            if (error != null) {
                                throw error;
                            }
                            results = new ArrayList<>();
                        } else {
                            h8 objects = output.objects;
                            // Each raw object becomes one result in the same order, keeping its
                            // bounds and tracking id; an object whose labels are all excluded
                            // still yields a result with an empty label list.
                            if (objects.isEmpty()) {
                                results = new ArrayList<>();
                            } else {
                                results = new ArrayList<>();
                                f8 objectIterator = objects.listIterator(0);
                                while (objectIterator.hasNext()) {
                                    RawObject rawObject = (RawObject) objectIterator.next();
                                    ArrayList labels = new ArrayList<>();
                                    f8 labelIterator = rawObject.labels.listIterator(0);
                                    while (labelIterator.hasNext()) {
                                        RawLabel rawLabel = (RawLabel) labelIterator.next();
                                        // Labels with this id are left out of the result.
                                        if (!"/m/0bl9f".equals(rawLabel.id)) {
                                            String text = rawLabel.text;
                                            float confidence = rawLabel.confidence;
                                            int index = rawLabel.index;
                                            labels.add(new ObjectLabel(text, confidence, index));
                                        }
                                    }
                                    Rect bounds = rawObject.bounds;
                                    Integer trackingId = rawObject.trackingId;
                                    results.add(new DetectionResult(bounds, trackingId, labels));
                                }
                            }
                            // Success is logged only after every object is converted, so the time
                            // since startTime includes the conversion.
                            taskConfig.logInference(ErrorCode.NO_ERROR, status, frame, results, output.stats, startTime);
                        }
                    }
                }
                // Never null; empty when the detector is missing, reports failure without an
                // error, or finds nothing.
                return results;
            }
            case 1: {
                ConsentTask task = (ConsentTask) this.context;
                // Initialization comes first so the database field is set before it is read and
                // checked.
                task.store.ensureInitialized();
                MeasurementDatabase database = task.store.database;
                AppMeasurementStore.checkInitialized(database);
                // The subject is the lookup key, and the result is whatever the database holds for
                // it.
                return database.lookup((String) this.subject);
            }
            case 2: {
                ConsentTask task = (ConsentTask) this.context;
                task.store.ensureInitialized();
                // The bundle is looked up by the subject record's app id and wrapped in a new
                // ConsentBundle.
                Bundle bundle = task.store.getConsentBundle(((AppRecord) this.subject).appId);
                return new ConsentBundle(bundle);
            }
            default: {
                AppRecord record = (AppRecord) this.subject;
                String appId = record.appId;
                // A record without an app id fails here before the store is queried.
                Preconditions.checkNotNull(appId);
                AppMeasurementStore store = (AppMeasurementStore) this.context;
                ConsentState consentState = store.getConsentState(appId);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                // Both the store's saved state for this app and the record's own consent settings
                // must grant analytics storage; if either denies it, a warning is logged and null
                // is returned.
                if (consentState.isGranted(analyticsStorage) && ConsentState.parse(100, record.consentSettings).isGranted(analyticsStorage)) {
                    instanceId = store.resolveAppInfo(record).getInstanceId();
                } else {
                    store.logger().warnings.log("Analytics storage consent denied. Returning null app instance id");
                }
                return instanceId;
            }
        }
    }
}
