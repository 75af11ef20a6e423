/*
 * Moves the media pager to the tab of the radio that just became checked.
 */
package m3;

import android.widget.CompoundButton;

import com.pelrovan.ifootagemoco.ui.page.home.MediasPage;

/**
 * Radio listener of the media page: checking photos or videos turns the pager to that tab.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MediasPage page;
    /** Kind of listener, as its callers pass it: 1 for the media page's tabs. */
    public final int kind;

    public CheckedListener(MediasPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The radio losing its check also calls here, and it is ignored.
        if (!checked) {
            return;
        }
        // The photo radio maps to page 0; any other button, which is the video radio, maps to page
        // 1.
        int item = button == page.getMBinding().rbPhoto ? 0 : 1;
        // If the pager already shows that page, it is not set again.
        if (page.getMBinding().viewPager.getCurrentItem() != item) {
            page.getMBinding().viewPager.setCurrentItem(item);
        }
    }
}
