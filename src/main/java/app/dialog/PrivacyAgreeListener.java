/*
 * Handles the two buttons of the privacy dialog, whose data holds an ActivityHolder. Mode 0 closes
 * the dialog and finishes the UI2MainActivity held there. Any other mode closes the dialog and
 * saves USER_AGREE_PRIVACY_POLICY as true in preferences.
 */
package app.dialog;

import android.view.View;

import app.camera.settings.MessageDialog;
import coordinator.ActivityHolder;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.Objects;

public final class PrivacyAgreeListener implements View.OnClickListener {

    public final int mode;

    public final MessageDialog dialog;

    public PrivacyAgreeListener(MessageDialog messageDialog, int mode) {
        this.mode = mode;
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MessageDialog dialog = this.dialog;
                dialog.dismiss();
                ActivityHolder holder = (ActivityHolder) dialog.data;
                Objects.requireNonNull(holder);
                // Throws ClassCastException if the holder's target is not a UI2MainActivity.
                UI2MainActivity activity = (UI2MainActivity) holder.target;
                activity.finish();
                break;
            }
            default: {
                MessageDialog dialog = this.dialog;
                dialog.dismiss();
                ActivityHolder holder = (ActivityHolder) dialog.data;
                // The holder is only checked here, not used, so a dialog without data throws
                // NullPointerException before the flag is saved.
                Objects.requireNonNull(holder);
                PreferenceWrapper.getInstance().putBoolean(
                        "USER_AGREE_PRIVACY_POLICY", true
                );
            }
        }
    }
}
