/*
 * Shows one web page whose title and URL come from JSON passed as intent data, and closes itself
 * when that data is empty. createBinding must run first, because getBinding throws while binding
 * is null. initData applies the same WebView settings as the user guide screen and attaches the
 * same client classes. It then parses the JSON into a WebViewData, shows its title and loads its
 * URL. initListeners attaches the back button handler.
 */
package com.pelrovan.ifootagemoco.ui.activity;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.AppWebChromeClient;
import base.AppWebViewClient;
import app.base.BaseActivity;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.utils.JsonUtils;

import databinding.ActivityWebviewBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class WebViewActivity
        extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityWebviewBinding binding;

    /**
     * Throws an uninitialized-property exception named mBinding, and never returns null, if
     * createBinding has not stored a binding.
     */
    public final ActivityWebviewBinding getBinding() {
        ActivityWebviewBinding activityWebviewBinding = this.binding;
        if (activityWebviewBinding != null) {
            return activityWebviewBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public final void initData() {
        // A failure in any setting skips the rest of this block, including the clients, but the
        // page below is still loaded.
        try {
            WebSettings settings = ((WebView) getBinding().webView).getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
            settings.setAllowFileAccess(false);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setDomStorageEnabled(true);
            ((WebView) getBinding().webView).clearCache(true);
            ((WebView) getBinding().webView).clearHistory();
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            ((WebView) getBinding().webView).setWebViewClient(new AppWebViewClient(this, 1));
            ((WebView) getBinding().webView).setWebChromeClient(new AppWebChromeClient(this, 1));
        } catch (Exception exception) {
        }
        // getIntentData comes from BaseActivity. TextUtils.isEmpty treats null and the empty
        // string alike, and both end the activity.
        String json = getIntentData();
        if (!TextUtils.isEmpty(json)) {
            // The parsed object must be non-null, or checkNotNullExpressionValue throws. Its URL
            // is passed to loadUrl as it is.
            Object data = JsonUtils.fromJson(WebViewData.class, json);
            Intrinsics.checkNotNullExpressionValue(data, "json2Bean(...)");
            WebViewData webViewData = (WebViewData) data;
            getBinding().title.setText(webViewData.getTitle());
            String url = webViewData.getUrl();
            ((WebView) getBinding().webView).loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public final void initListeners() {
        getBinding().back.setOnClickListener(new com.google.android.material.datepicker.m_2(4, this));
    }

    @Override
    public final ViewBinding createBinding() {
        // Same lookup chain as the user guide binding, without the center view. id names the view
        // being sought, so the exception reports the first one missing.
        View view = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.errorView;
            LinearLayout errorView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.errorView);
            if (errorView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        id = R.id.topbar;
                        RelativeLayout topbar = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.topbar);
                        if (topbar != null) {
                            id = R.id.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                            if (webView != null) {
                                // All six children were found; the inflated root becomes the
                                // binding's RelativeLayout root.
                                this.binding = new ActivityWebviewBinding((RelativeLayout) view, back, errorView, progressBar,
                                        title, topbar, webView);
                                return getBinding();
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
