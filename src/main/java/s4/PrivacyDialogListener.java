/*
 * PrivacyDialogClickListener calls one of these once the dialog has closed.
 */
package s4;

/**
 * Listener of PrivacyDialog: the user agreed to the policy and the agreement, or did not.
 */
public interface PrivacyDialogListener {
    void onAgree();

    void onDisagree();
}
