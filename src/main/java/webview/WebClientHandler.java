/*
 * Decides for each navigation between loading in place and handing the link to another app through
 * an ACTION_VIEW intent.
 */
package webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of the web page screen: http and https links load in the web view, other links
 * (mail, phone, app stores) go to the app that handles them.
 */
public final class WebClientHandler extends WebViewClient {
    public Activity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // Returning false lets the web view load http and https itself.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app took the link, so other schemes never load in the web
        // view.
        return true;
    }
}
