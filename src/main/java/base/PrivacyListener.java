/*
 * Two-button answer handler. onAgree writes USER_AGREE_PRIVACY_POLICY = true through the
 * preference wrapper and leaves the screen open; onDisagree finishes the activity and stores
 * nothing.
 */
package base;

import android.app.Activity;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import s4.PrivacyDialogListener;

/**
 * Answer to the privacy prompt of the home screen: agreeing stores the agreement, so the prompt
 * is not shown again; disagreeing closes the screen.
 */
public final class PrivacyListener implements PrivacyDialogListener {
    public final Activity activity;

    public PrivacyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        PreferenceWrapper.getInstance().putBoolean("USER_AGREE_PRIVACY_POLICY", true);
    }

    @Override
    public void onDisagree() {
        activity.finish();
    }
}
