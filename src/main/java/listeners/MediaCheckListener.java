/*
 * Reloads the media grid when a type radio gets checked. kind picks video or photo for the page's
 * adapter, then the page's action bar is redrawn.
 */
package listeners;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;

/**
 * The video/photo toggle of the media page: kind 0 is the video radio, kind 1 the photo radio.
 * Checking one reloads the grid with that type.
 */
public final class MediaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final UI2MediasPage page;
    public final int kind;

    public MediaCheckListener(UI2MediasPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the radio that becomes checked reloads; the one losing its check does nothing.
        if (!isChecked) {
            return;
        }
        // Every kind other than 0 loads photos.
        switch (this.kind) {
            case 0:
                this.page.adapter.loadMedia(MediaItem.Type.VIDEO);
                break;
            default:
                this.page.adapter.loadMedia(MediaItem.Type.PHOTO);
                break;
        }
        // Runs after loadMedia, so the bar reflects the list that was just loaded.
        this.page.updateActionBar();
    }
}
