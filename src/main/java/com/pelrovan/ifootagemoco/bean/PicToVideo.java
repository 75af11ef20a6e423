/*
 * Gathers the settings for a picture-to-video job: a source image directory and image path, an
 * output video path, and frame rate, width, height and resolution. The numeric fields are boxed
 * Integer, so each reads as null until set. Unboxing a null value throws NullPointerException, so
 * callers must set these fields or check them first.
 */
package com.pelrovan.ifootagemoco.bean;

public class PicToVideo {
    private String imagesDir;
    private String imagePath;
    private String videoPath;
    /**
     * Boxed, so an unset frame rate (null) can be told apart from a frame rate of 0.
     */
    private Integer fps;
    private Integer width;
    private Integer height;
    private Integer resolution;

    public Integer getFps() {
        return fps;
    }

    public Integer getHeight() {
        return height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImagesDir() {
        return imagesDir;
    }

    public Integer getResolution() {
        return resolution;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public Integer getWidth() {
        return width;
    }

    public void setFps(Integer fps) {
        this.fps = fps;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImagesDir(String imagesDir) {
        this.imagesDir = imagesDir;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

}
