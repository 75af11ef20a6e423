// Stand-in for ML Kit's CustomObjectDetectorOptions (a detector on a local model).
package com.google.mlkit.vision.objects.custom;

import com.google.mlkit.common.model.LocalModel;
import com.google.mlkit.vision.objects.ObjectDetectorOptionsBase;

public class CustomObjectDetectorOptions extends ObjectDetectorOptionsBase {
    public final LocalModel localModel;
    public final int detectorMode;
    public final boolean multipleObjects;
    public final boolean classification;
    public final int maxPerObjectLabelCount;

    CustomObjectDetectorOptions(Builder b) {
        localModel = b.localModel;
        detectorMode = b.detectorMode;
        multipleObjects = b.multipleObjects;
        classification = b.classification;
        maxPerObjectLabelCount = b.maxPerObjectLabelCount;
    }

    public static class Builder {
        final LocalModel localModel;
        int detectorMode = STREAM_MODE;
        boolean multipleObjects;
        boolean classification;
        int maxPerObjectLabelCount = 10;

        public Builder(LocalModel localModel) {
            this.localModel = localModel;
        }

        public Builder setDetectorMode(int mode) {
            detectorMode = mode;
            return this;
        }

        public Builder enableMultipleObjects() {
            multipleObjects = true;
            return this;
        }

        public Builder enableClassification() {
            classification = true;
            return this;
        }

        /**
         * ML Kit rejects counts below 1; this stub accepts any count.
         */
        public Builder setMaxPerObjectLabelCount(int count) {
            maxPerObjectLabelCount = count;
            return this;
        }

        public CustomObjectDetectorOptions build() {
            return new CustomObjectDetectorOptions(this);
        }
    }
}
