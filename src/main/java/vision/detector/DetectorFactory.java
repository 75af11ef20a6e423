package vision.detector;

import vision.objects.DetectorClient;

import vision.options.DetectorOptions;

public interface DetectorFactory {
    /**
     * Builds a DetectorClient for the given options.
     */
    DetectorClient create(DetectorOptions options);
}
