/*
 * Shows the privacy consent prompt, which back and outside taps cannot close, and reports agree or
 * disagree to the listener. setupViews fills the message from an HTML string resource built with
 * the privacy policy and user agreement addresses. It then swaps each link for a span that opens
 * the matching page in WebViewActivity through the host activity.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;

import app.base.BaseActivity;

import base.BaseAlertDialog;

import app.hostconfig.HostConfig;

public class PrivacyDialog extends BaseAlertDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private PrivacyListener listener;
    /**
     * Kept as a BaseActivity because link taps use its startActivityWithExtra to open the web
     * view.
     */
    private BaseActivity host;

    public interface PrivacyListener {
        void onChoice(boolean isAgree);
    }

    public PrivacyDialog(BaseActivity source, PrivacyListener listener) {
        super(source);
        this.host = source;
        this.listener = listener;
        setCancelable(false);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disagree:
                listener.onChoice(false);
                break;
            case R.id.agree:
                listener.onChoice(true);
                break;
        }
        // Either choice closes the dialog only after the listener has been told.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected void setupViews() {
        // The two addresses are put into the resource's format arguments before HTML parsing, and
        // parsing turns the anchors into URLSpans.
        CharSequence charSequence = Html.fromHtml(getContext().getString(R.string.html_privacy_dialog, HostConfig.getPrivacyPolicyUrl(), HostConfig.getUserAgreementUrl()), Html.FROM_HTML_MODE_LEGACY);
        // A SpannableStringBuilder copy gives mutable text whose spans can be added and removed.
        SpannableStringBuilder spannable = new SpannableStringBuilder(charSequence);
        URLSpan[] spans = spannable.getSpans(0, charSequence.length(), URLSpan.class);
        // Replace the HTML links with spans that open the pages in the in-app web view
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            String url = span.getURL();
            // The new span reuses the link's start, end and flags so the same characters stay
            // clickable. A URL that equals neither configured address does nothing when tapped.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (HostConfig.getPrivacyPolicyUrl().equals(url)) {
                        host.startActivityWithExtra(WebViewActivity.class, new WebViewData(HostConfig.getPrivacyPolicyUrl(), host.getString(R.string.privacy_policy)));
                    } else if (HostConfig.getUserAgreementUrl().equals(url)) {
                        host.startActivityWithExtra(WebViewActivity.class, new WebViewData(HostConfig.getUserAgreementUrl(), host.getString(R.string.user_agreement)));
                    }
                }
            }, start, end, flags);
            spannable.removeSpan(span);
        }
        tvMessage.setLinksClickable(true);
        // LinkMovementMethod is what delivers taps on the text to the ClickableSpans; without it
        // the links would not respond.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(spannable);
    }
}
