/*
 * Mirrors the WebView's load progress, from 0 to 100, onto the guide screen's progress bar.
 */
package base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelrovan.ifootagemoco.ui.activity.UserGuideActivity;

/**
 * Chrome client of the guide screen (kind 0, UserGuideActivity): the progress bar follows the page's load
 * progress.
 */
public final class AppWebChromeClient extends WebChromeClient {
    public final Object activity;
    public final int kind;

    /**
     * activity is typed Object and cast on every callback, so it must be a UserGuideActivity whose
     * binding already exists.
     */
    public AppWebChromeClient(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ((UserGuideActivity) this.activity).getBinding().progressBar.setProgress(newProgress);
    }
}
