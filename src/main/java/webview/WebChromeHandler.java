/*
 * Tracks one full-screen view at a time: show saves the view, its callback and the requested
 * orientation, then forces landscape, and hide undoes each step.
 */
package webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the web page screen: a page's full-screen video is shown in landscape through
 * the activity's WebViewFullscreenCallback, and removed again by onHideCustomView.
 */
public final class WebChromeHandler extends WebChromeClient {
    /** The hosting activity; it must implement WebViewFullscreenCallback. */
    public Activity activity;
    public View customView;
    public CustomViewCallback customViewCallback;
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show while one view is up is refused by telling the page at once that its view
        // was hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        // The orientation is saved before landscape is forced, so hide can restore the earlier
        // request.
        originalOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ((WebViewFullscreenCallback) activity).fullViewAddView(view);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        // The custom view sits in the full-screen holder, which sits in the window's decor view.
        ViewGroup holder = (ViewGroup) customView.getParent();
        // A view that is already detached skips removal but still restores the orientation and
        // tells the page.
        if (holder != null) {
            holder.removeView(customView);
            ViewGroup decor = (ViewGroup) holder.getParent();
            if (decor != null) {
                decor.removeView(holder);
            }
        }
        customView = null;
        activity.setRequestedOrientation(originalOrientation);
        // Both fields end null, so a repeated hide returns at the top and never calls the page
        // twice.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
