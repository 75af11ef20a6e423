/*
 * A clickable text span that opens a policy page in WebViewActivity. The span's key is compared
 * first with the privacy policy URL and then with the user agreement URL from HostConfig. A match
 * opens that URL with its localized title; any other key does nothing.
 */
package app.dialog;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import app.base.BaseActivity;
import app.camera.settings.MessageDialog;
import app.hostconfig.HostConfig;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;

import java.util.Objects;

public final class PolicyLinkSpan extends ClickableSpan {

    /**
     * Must equal one of the HostConfig URLs for a click to do anything. The comparison uses
     * Objects.equals, so a null key matches only a null URL.
     */
    public final String linkKey;

    public final MessageDialog dialog;

    public PolicyLinkSpan(String linkKey, MessageDialog dialog) {
        this.linkKey = linkKey;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {
        final String hostConfig = HostConfig.getPrivacyPolicyUrl();
        // Privacy is checked first, so if both URLs were equal, the privacy page would open.
        if (Objects.equals(hostConfig, linkKey)) {
            final BaseDialog privacyDialog = dialog;
            final BaseActivity privacyActivity = privacyDialog.context;
            final String privacyPolicyUrl = HostConfig.getPrivacyPolicyUrl();
            // The dialog's activity supplies the localized title, and the same activity launches
            // the page.
            final Context cxt = privacyDialog.context;
            Objects.requireNonNull(cxt);
            final String privacyTitle = cxt.getString(R.string.policy_privacy);

            privacyActivity.startActivityWithExtra(WebViewActivity.class, new WebViewData(
                    privacyPolicyUrl, privacyTitle
            ));
        } else if (Objects.equals(
                HostConfig.getUserAgreementUrl(), linkKey
        )) {
            final BaseDialog agreementDialog = dialog;
            final BaseActivity agreementActivity = agreementDialog.context;
            final String userAgreementUrl = HostConfig.getUserAgreementUrl();
            final Context cxt = agreementDialog.context;
            Objects.requireNonNull(cxt);
            final String agreementTitle = cxt.getString(R.string.policy_user_agreement);

            agreementActivity.startActivityWithExtra(WebViewActivity.class, new WebViewData(
                    userAgreementUrl, agreementTitle
            ));
        }
    }
}
