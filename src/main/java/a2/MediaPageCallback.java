/*
 * Keeps the media page's photo and video radio buttons in step with the pager by checking one of
 * them whenever a page becomes selected.
 */
package a2;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrovan.ifootagemoco.ui.page.home.MediasPage;

/**
 * Pager callback of the media page: the tab shown by the pager checks its radio button (page 0
 * photos, page 1 videos).
 */
public final class MediaPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MediasPage page;
    /** Kind of callback, as its callers pass it: 1 for the media page's tabs. */
    public final int kind;

    public MediaPageCallback(MediasPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the video tab, so a third page would also check
        // rbVideo.
        if (position == 0) {
            page.getMBinding().rbPhoto.setChecked(true);
        } else {
            page.getMBinding().rbVideo.setChecked(true);
        }
    }
}
