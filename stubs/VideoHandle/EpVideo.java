// Stand-in for EpMedia's EpVideo (not served on Maven Central): a video file and the crop to apply to it.
package VideoHandle;

/**
 * EpMedia's EpVideo also offers clip and rotation, but only crop is here.
 */
public class EpVideo {

    private final String videoPath;
    private String filter;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo crop(float width, float height, float x, float y) {
        filter = "crop=" + width + ":" + height + ":" + x + ":" + y;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getFilter() {
        return filter;
    }
}
