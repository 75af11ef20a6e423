/*
 * Inflates activity_privacy_policy, lets ButterKnife assign the view fields, then sets the title
 * and loads the policy address from HostConfig into the web view. onClick1 only finishes the
 * screen.
 */
package com.pelrovan.ifootagemoco.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.hostconfig.HostConfig;

import butterknife.ButterKnife;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;

/**
 * The privacy policy in a web view under a title bar whose back closes the screen (the views of
 * PrivacyPolicyActivity_ViewBinding); the page is the policy at HostConfig's web host.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    RelativeLayout topbar;
    ImageView back;
    LinearLayout center;
    TextView title;
    WebView webView;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Must run before title and webView are used, because this call is what assigns them; a
        // later order would hit null fields.
        ButterKnife.bind(this);
        title.setText(R.string.privacy_policy);
        webView.loadUrl(HostConfig.getPrivacyPolicyUrl());
    }

    void onClick1() {
        finish();
    }
}
