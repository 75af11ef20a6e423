/*
 * Runnable that stops the media page's swipe refresh spinner; it touches a view, so it has to run
 * on the UI thread.
 */
package app.media.task;

import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;

/**
 * Posted by the media page's pull to refresh: ends the refresh spinner once the reload has had
 * its time.
 */
public final class MediaRefreshTask implements Runnable {
    public final UI2MediasPage page;
    public final int kind;

    public MediaRefreshTask(UI2MediasPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.page.getMBinding().swipeRefreshLayout.setRefreshing(false);
    }
}
