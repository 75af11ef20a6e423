/*
 * Drives the guide screen's loading and error views from WebView events. A page start hides the
 * error view and shows the progress bar, a page finish hides the bar, and an error on the main
 * frame shows the error view. activity is cast to UserGuideActivity on each event.
 */
package base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrovan.ifootagemoco.ui.activity.UserGuideActivity;

/**
 * Page client of the guide screen (kind 0, UserGuideActivity): the progress bar shows while a page loads,
 * and the error view replaces the page when the main frame fails to load.
 */
public final class AppWebViewClient extends WebViewClient {
    public final Object activity;
    public final int kind;

    public AppWebViewClient(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        UserGuideActivity guide = (UserGuideActivity) this.activity;
        // The error view is hidden at every start, so reloading after a failure shows the page
        // again unless it fails anew.
        guide.getBinding().errorView.setVisibility(View.GONE);
        guide.getBinding().progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ((UserGuideActivity) this.activity).getBinding().progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors in subresources such as images are ignored, so one missing asset does not bring
        // up the error view over a page that otherwise loaded.
        if (request.isForMainFrame()) {
            ((UserGuideActivity) this.activity).getBinding().errorView.setVisibility(View.VISIBLE);
        }
    }
}
