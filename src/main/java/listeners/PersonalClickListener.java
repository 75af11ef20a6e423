/*
 * Opens the personal page's entries through the page's host activity. Two entries are local
 * screens. The others open WebViewActivity with a WebViewData that pairs a web address with a
 * title taken from string resources.
 */
package listeners;

import android.view.View;

import app.base.BaseActivity;
import app.hostconfig.HostConfig;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.ui2.activity.FeedbackActivity;
import com.pelrovan.ifootagemoco.ui2.activity.GuideListActivity;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

/**
 * Entries of the personal page: 0 guides, 1 feedback, 2 privacy policy, 3 user agreement, 4 the
 * ICP filing record (shown for Chinese only).
 */
public final class PersonalClickListener implements View.OnClickListener {

    /** Public site where an ICP filing number is looked up. */
    public static final String ICP_URL = "https://beian.miit.gov.cn/";

    public final BasePage page;
    public final int action;

    public PersonalClickListener(BasePage page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Each click fetches the host activity again from the page.
        BaseActivity activity = this.page.getMActivity();
        switch (this.action) {
            case 0:
                // Guides and feedback open with a null extra, so those screens get no data.
                activity.startActivityWithExtra(GuideListActivity.class, null);
                return;
            case 1:
                activity.startActivityWithExtra(FeedbackActivity.class, null);
                return;
            case 2:
                // The privacy and agreement addresses are read from HostConfig at click time, not
                // when the listener is built.
                activity.startActivityWithExtra(WebViewActivity.class,
                        new WebViewData(HostConfig.getPrivacyPolicyUrl(), activity.getString(R.string.policy_privacy)));
                return;
            case 3:
                activity.startActivityWithExtra(WebViewActivity.class,
                        new WebViewData(HostConfig.getUserAgreementUrl(), activity.getString(R.string.policy_user_agreement)));
                return;
            // Any action other than 0 to 3 opens the ICP record page at the fixed ICP_URL.
            default:
                activity.startActivityWithExtra(WebViewActivity.class,
                        new WebViewData(ICP_URL, activity.getString(R.string.personal_icp)));
                return;
        }
    }
}
