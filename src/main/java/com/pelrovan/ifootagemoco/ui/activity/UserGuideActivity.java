/*
 * Shows one of two device user guides in a WebView loaded from a web host. createBinding builds
 * the view binding by hand. getBinding throws until that has run, so createBinding must come
 * before initData and initView. initData configures the WebView, fills guides with a localized
 * title and a guide type for each entry, sets currentIndex to 0 and calls loadCurrentGuide.
 * loadCurrentGuide sets the title and loads a URL built from the host, the guide type and the
 * language. initView wires the back button and the centre area to one click listener class used in
 * two modes.
 */
package com.pelrovan.ifootagemoco.ui.activity;

import android.content.pm.ApplicationInfo;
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
import base.UserGuideClickListener;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.UserGuideRes;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.bean.type.Language;

import app.hostconfig.HostConfig;
import app.media.internal.FeatureFlags;

import databinding.ActivityUserGuideBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserGuideActivity
        extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Guide entries in display order, filled in initData. loadCurrentGuide reads the entry at
     * currentIndex, so the index must stay below the list's size.
     */
    public ArrayList guides;
    public ActivityUserGuideBinding binding;
    public int currentIndex;

    /**
     * Returns the binding stored by createBinding. Before that it throws an uninitialized-property
     * exception under the name mBinding rather than returning null.
     */
    public final ActivityUserGuideBinding getBinding() {
        ActivityUserGuideBinding activityUserGuideBinding = this.binding;
        if (activityUserGuideBinding != null)
            return activityUserGuideBinding;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public final void initData() {
        // Every WebView setting sits in one try block, so an exception at any step skips the
        // remaining steps, including attaching the clients. The guide list below still loads.
        try {
            WebSettings settings = ((WebView) this.getBinding().webView).getSettings();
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
            ((WebView) this.getBinding().webView).clearCache(true);
            ((WebView) this.getBinding().webView).clearHistory();
            // Remote debugging of the page follows the debuggable flag in the app's
            // ApplicationInfo.
            WebView.setWebContentsDebuggingEnabled((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            ((WebView) this.getBinding().webView).setWebViewClient(new AppWebViewClient(this, 0));
            ((WebView) this.getBinding().webView).setWebChromeClient(new AppWebChromeClient(this, 0));
        } catch (Exception exception) {

        }
        HostType hostType = HostConfig.hostType;
        ArrayList userGuideResList = new ArrayList();
        Language language = Language.INSTANCE;
        // Each entry pairs a title, chosen by whether HostConfig.language is Chinese, with the
        // guide type that becomes the app query parameter. This first entry's type is moco.
        userGuideResList.add(new UserGuideRes((language.isChinese(HostConfig.language)) ? "Nano app第一版用户指南" : "CamMotion App-Nano User Manual", "moco"));
        userGuideResList.add(new UserGuideRes((language.isChinese(HostConfig.language)) ? "Nano触摸屏第一版用户指南" : "Shark Slider Nano Touchscreen User Guide", "moco_touch"));
        this.guides = userGuideResList;
        // Loads the first entry, the moco guide, once the list is in place.
        if (this.guides.size() > 0) {
            this.currentIndex = 0;
            this.loadCurrentGuide();
        }
    }

    @Override
    public final void initView() {
        ActivityUserGuideBinding bind = this.getBinding();
        UserGuideClickListener listener = new UserGuideClickListener(this, 0);
        bind.back.setOnClickListener(listener);
        ((LinearLayout) this.getBinding().center).setOnClickListener(new UserGuideClickListener(this, 1));
    }

    /**
     * Precondition: guides is set and currentIndex is in range; otherwise checkNotNull or list.get
     * throws.
     */
    public final void loadCurrentGuide() {
        ArrayList list = this.guides;
        Intrinsics.checkNotNull(list);
        UserGuideRes userGuideRes = (UserGuideRes) list.get(this.currentIndex);
        this.getBinding().title.setText(userGuideRes.getTitle());
        WebView webView = (WebView) this.getBinding().webView;
        HostType hostType = HostConfig.hostType;
        String guideType = userGuideRes.getGuideType();

        Intrinsics.checkNotNullParameter(guideType, "guideType");
        StringBuilder sb = new StringBuilder();
        HostType hostType1 = HostConfig.hostType;
        // The web host depends on the region and on the build flag
        String string = (hostType1 == HostType.china) ? (FeatureFlags.enabledFlag) ? "http://devserver.example:9394" : "https://cnweb.example" : (FeatureFlags.enabledFlag) ? "http://devserver.example:9394" : "https://web.example";
        // The server setting (HostConfig.serverUrl) serves the guide pages too.
        if (HostConfig.serverUrl != null) {
            string = HostConfig.serverUrl;
        }
        // Example: guideType moco_touch with base B and language value L gives
        // B/app/user-guide?app=moco_touch&language=L, where B is the host chosen above or the
        // non-null serverUrl.
        sb.append(string);sb.append("/app/user-guide?app=");sb.append(guideType);
        sb.append("&language=");
        sb.append(HostConfig.language);
        webView.loadUrl(sb.toString());
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent, then checks each required child in a fixed order. id is updated
        // before each lookup, so a failure reports the first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_user_guide, null, false);
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.center;
            LinearLayout center = (LinearLayout) ViewBindings.findChildViewById(view, R.id.center);
            if (center != null) {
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
                                    // All seven children were found. The root is cast to
                                    // RelativeLayout, and the binding is stored before getBinding
                                    // returns it.
                                    this.binding = new ActivityUserGuideBinding((RelativeLayout) view, back, center, errorView,
                                            progressBar, title, topbar, webView);
                                    return getBinding();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
