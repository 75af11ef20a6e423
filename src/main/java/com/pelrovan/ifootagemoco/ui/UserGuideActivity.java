/*
 * Shows in-app user guides in a WebView. initView configures the WebView, loads the guide list
 * from GuideData and shows the first entry. Tapping center opens GuideListPopup; on dismissal the
 * popup's static selectedIndex is read and the page reloads if it changed. currentIndex is the
 * state linking the popup, the title and the loaded URL. The WebView clients drive the progress
 * bar and switch to errorView when a load fails.
 */
package com.pelrovan.ifootagemoco.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.UserGuideRes;

import data.GuideData;

import java.util.List;

import popup.GuideListPopup;

public class UserGuideActivity extends BaseActivity {

    @BindView(R.id.center)
    LinearLayout center;

    @BindView(R.id.errorView)
    View errorView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webView)
    WebView webView;
    int currentIndex = 0;
    private List<UserGuideRes> guides;

    /**
     * Cache and history are cleared on every setup. Any exception thrown while configuring is
     * caught and ignored, so initView still goes on to load a guide.
     */
    private void setupWebView() {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setAllowFileAccess(true);
            // 设置支持缩放
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            webSettings.setUseWideViewPort(true);
            webSettings.setSupportMultipleWindows(false);

            webSettings.setJavaScriptEnabled(true);
            webSettings.setGeolocationEnabled(true);
            // 设置支持DOM Storage
            webSettings.setDomStorageEnabled(true);

            webView.clearCache(true);
            webView.clearHistory();

            WebView.setWebContentsDebuggingEnabled(true);

            WebView.setWebContentsDebuggingEnabled(true);

            webView.setWebViewClient(new WebViewClient() {

                private void hideProgress() {
                    UserGuideActivity.this.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // runOnUiThread runs the hide on the UI thread, or right away when already on
                    // it.
                    runOnUiThread(()->hideProgress());
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    errorView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {

                // Progress runs from 0 to 100; the bar is hidden only at exactly 100, so at 40 it
                // shows 40% filled.
                private void updateProgress(int progress) {
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    runOnUiThread(()->updateProgress(newProgress));
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void initView() {
        // If GuideData returns null or an empty list, nothing loads and the title and page stay
        // blank.
        setupWebView();
        guides = GuideData.getGuides();
        if (guides != null && guides.size() > 0) {
            currentIndex = 0;
            loadCurrentGuide();
        }
    }


    @OnClick
    public void onClick() {
        if (guides != null && guides.size() > 0) {
            // The popup is anchored at center with currentIndex highlighted; the dismiss listener
            // is attached after show.
            GuideListPopup mGuideDialog = new GuideListPopup(this, guides);
            mGuideDialog.show(center, currentIndex);
            mGuideDialog.setOnDismissListener(() -> onGuideDismissed());
        }
    }

    @OnClick
    public void onClick1() {
        finish();
    }

    private void onGuideDismissed() {
        // Example: currentIndex 0 and the user picks 2, so currentIndex becomes 2 and guide 2
        // loads. An index at or past the list size updates currentIndex but loads nothing.
        int selIndex = GuideListPopup.selectedIndex;
        if (currentIndex != selIndex) {
            currentIndex = selIndex;
            if (guides != null && selIndex < guides.size()) {
                loadCurrentGuide();
            }
        }
    }

    /**
     * Requires guides to be non-null with currentIndex in range, or get throws. The URL comes from
     * GuideData by the guide's type, not from the guide object itself.
     */
    private void loadCurrentGuide() {
        UserGuideRes mGuideRes = guides.get(currentIndex);
        title.setText(mGuideRes.getTitle());
        String path = GuideData.getGuideUrl(mGuideRes.getGuideType());
        webView.loadUrl(path);
    }
}
