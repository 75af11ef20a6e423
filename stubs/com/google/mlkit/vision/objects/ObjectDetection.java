// Stand-in for ML Kit's ObjectDetection client factory.
package com.google.mlkit.vision.objects;

public final class ObjectDetection {
    private ObjectDetection() {
    }

    public static ObjectDetector getClient(ObjectDetectorOptionsBase options) {
        return new ObjectDetector(options);
    }
}
