/*
 * Keeps the photo page so that a selection can start the preview from that page's activity, with
 * the chosen Video passed as the extra; nothing is checked first.
 */
package media;

import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.ui.page.MediaPhotoPage;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;

/**
 * Listener of the photo list: a chosen photo series opens in the picture preview.
 */
public final class PhotoSelectionListener {
    public final MediaPhotoPage page;

    public PhotoSelectionListener(MediaPhotoPage page) {
        this.page = page;
    }

    public void onSelected(Video video) {
        page.getMActivity().startActivityWithExtra(MediaPicturePreviewActivity.class, video);
    }
}
