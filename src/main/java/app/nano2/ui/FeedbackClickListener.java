/*
 * Click handler for the feedback screen's two buttons, switched on action. The send path trims all
 * three fields and rejects an empty description with a toast. Otherwise it posts the title,
 * content and contact as a map to the feedback submit endpoint, passing the screen to
 * CallbackHandler for the reply.
 */
package app.nano2.ui;

import android.text.TextUtils;
import android.view.View;

import app.hostconfig.CallbackHandler;
import app.hostconfig.HostConfig;
import app.network.ApiClient;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.FeedbackActivity;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import java.util.HashMap;

/**
 * Buttons of the feedback screen: 0 the back button closes it, 1 sends the form to the server
 * (the reply is handled by CallbackHandler kind 2, which thanks the user and closes the screen
 * when the server reports success).
 */
public final class FeedbackClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;
    public final int action;

    public FeedbackClickListener(FeedbackActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            // Every action other than 0 sends.
            default:
                String title = this.activity.getBinding().inputField.getText().toString().trim();
                String content = this.activity.getBinding().secondInputField.getText().toString().trim();
                // Title and contact may be empty; only the description is required.
                String contact = this.activity.getBinding().thirdInputField.getText().toString().trim();
                // Nothing is sent without a description.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this.activity, R.string.feedback_content_empty);
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", title);
                map.put("content", content);
                map.put("contact", contact);
                // The path is appended to the configured API base URL.
                ApiClient.getInstance().post(HostConfig.getApiUrl().concat("/feedback/submit"), map, new CallbackHandler(2, this.activity));
                return;
        }
    }
}
