// Stand-in for ML Kit's ObjectDetector. There is no TensorFlow Lite runtime here: a custom model that cannot be
// loaded or run fails the task with an MlKitException, as ML Kit does when its model fails to load.
package com.google.mlkit.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.custom.CustomObjectDetectorOptions;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ObjectDetector {
    private final ObjectDetectorOptionsBase options;
    private final AtomicBoolean closed = new AtomicBoolean();

    ObjectDetector(ObjectDetectorOptionsBase options) {
        this.options = options;
    }

    /**
     * Unlike ML Kit, no image reaches a model here: every task ends in an exception, and options
     * other than the custom kind throw ClassCastException at the cast.
     */
    public Task<List<DetectedObject>> process(InputImage image) {
        Task<List<DetectedObject>> task = new Task<>();
        if (closed.get()) {
            task.setException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        } else if (image.getWidth() < 32 || image.getHeight() < 32) {
            task.setException(new IllegalArgumentException("InputImage width and height should be at least 32!"));
        } else {
            String path = ((CustomObjectDetectorOptions) options).localModel.getAbsoluteFilePath();
            if (!new File(path).isFile()) {
                task.setException(new MlKitException("Failed to load model file: " + path, MlKitException.UNAVAILABLE));
            } else {
                task.setException(new MlKitException("No TensorFlow Lite runtime to run " + path, MlKitException.UNAVAILABLE));
            }
        }
        return task;
    }

    public void close() {
        closed.set(true);
    }
}
