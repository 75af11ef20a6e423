/*
 * WebChromeHandler casts its activity to this type; a host lacking it throws on full-screen.
 */
package webview;

import android.view.View;

/**
 * Implemented by the activity that hosts a web view: WebChromeHandler hands it the page's
 * full-screen (video) view to show above everything else.
 */
public interface WebViewFullscreenCallback {
    void fullViewAddView(View view);
}
