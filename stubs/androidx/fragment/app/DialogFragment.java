// Stand-in for androidx.fragment.app.DialogFragment: a fragment whose view is shown in a Dialog while it is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog dialog;
    private boolean cancelable = true;
    private boolean dismissed;
    private boolean showsDialog = true;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        transaction.add(this, tag);
        return transaction.commit();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            onDismiss(dialog);
        }
        if (manager != null) {
            // Always allows state loss here, whereas androidx's dismiss commits normally and
            // throws IllegalStateException once state is saved.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void setShowsDialog(boolean showsDialog) {
        this.showsDialog = showsDialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No theme is passed and setStyle is not offered, so the context's default dialog theme
        // applies, whereas androidx passes getTheme().
        return new Dialog(getContext());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    @Override
    void beforeCreateView() {
        if (containerId == 0 && showsDialog) {
            dialog = onCreateDialog(null);
        }
    }

    @Override
    void viewCreated(View view) {
        if (containerId != 0 || dialog == null) {
            return;
        }
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
    }

    @Override
    void started() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    void stopped() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    void viewDestroyed() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
