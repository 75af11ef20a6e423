package vision.detector;

import com.google.mlkit.vision.objects.ObjectDetector;

import com.google.mlkit.vision.objects.ObjectDetectorOptionsBase;

public interface DetectorFactory {
    /**
     * Builds an ObjectDetector for the given options.
     */
    ObjectDetector create(ObjectDetectorOptionsBase options);
}
