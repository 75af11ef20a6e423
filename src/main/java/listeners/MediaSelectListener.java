/*
 * Keeps a reference to the media page for the adapter; this class has no methods of its own.
 */
package listeners;

import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;

/**
 * The media adapter's listener: item clicks reach the page through it, to open a preview or to
 * refresh the selection bar.
 */
public final class MediaSelectListener {
    public final UI2MediasPage page;

    public MediaSelectListener(UI2MediasPage page) {
        this.page = page;
    }
}
