/*
 * Keeps its link and the dialog. A click matches the link against AppInfo's policy and agreement
 * addresses to pick the title, then opens the web view screen.
 */
package s4;

import android.text.style.ClickableSpan;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;
import com.pelrovan.ifootagemoco.ui2.dialog.PrivacyDialog;

import java.util.Objects;

import Y3.AppInfo;

/**
 * A link in PrivacyDialog's text: the policy or the agreement link opens its page in the web view screen on
 * top of the dialog's host, titled for that page.
 */
public final class UrlClickSpan extends ClickableSpan {
    public final String url;
    public final PrivacyDialog dialog;

    public UrlClickSpan(String url, PrivacyDialog dialog) {
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        int title;
        // Objects.equals tolerates a null on either side; a link matching neither address ends at
        // the return below and opens nothing.
        if (Objects.equals(AppInfo.getPolicyUrl(), this.url)) {
            title = R.string.policy_privacy;
        } else if (Objects.equals(AppInfo.getAgreementUrl(), this.url)) {
            title = R.string.policy_user_agreement;
        } else {
            return;
        }
        // The title string comes from the dialog's activity, the same activity that starts the
        // screen.
        this.dialog.getMActivity().startActivityWithExtra(WebViewActivity.class,
                new WebViewData(this.url, this.dialog.getMActivity().getString(title)));
    }
}
