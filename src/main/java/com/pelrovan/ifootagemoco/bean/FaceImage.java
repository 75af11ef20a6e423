/*
 * Holds a face image's file path together with an int tracking id; the path starts as null and the
 * id as 0 until their setters are called.
 */
package com.pelrovan.ifootagemoco.bean;

public class FaceImage {
    private String filePath;
    private int trackingId;

    public String getFilePath() {
        return filePath;
    }

    public int getTrackingId() {
        return trackingId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTrackingId(int trackingId) {
        this.trackingId = trackingId;
    }
}
