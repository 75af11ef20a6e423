// Stand-in for ML Kit's DetectedObject: a box and its labels.
package com.google.mlkit.vision.objects;

import android.graphics.Rect;

import java.util.List;

public class DetectedObject {
    private final Rect boundingBox;
    private final List<Label> labels;

    /**
     * There is no tracking id here, and labels have no index, unlike ML Kit's DetectedObject.
     */
    public DetectedObject(Rect boundingBox, List<Label> labels) {
        this.boundingBox = boundingBox;
        this.labels = labels;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public static class Label {
        private final String text;
        private final float confidence;

        public Label(String text, float confidence) {
            this.text = text;
            this.confidence = confidence;
        }

        public String getText() {
            return text;
        }

        public float getConfidence() {
            return confidence;
        }
    }
}
