/*
 * Keeps the video page so that a selection can start the preview from that page's activity,
 * passing the Video as the extra.
 */
package media;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.ui.page.MediaVideoPage;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;

/**
 * Listener of the video list: a chosen finished video opens in the video preview.
 */
public final class VideoSelectionListener {
    public final MediaVideoPage page;

    public VideoSelectionListener(MediaVideoPage page) {
        this.page = page;
    }

    public void onSelected(Video video) {
        // A video that is not done is ignored, so the click does nothing.
        if (video.isDone()) {
            page.getMActivity().startActivityWithExtra(MediaVideoPreviewActivity.class, video);
        }
    }
}
