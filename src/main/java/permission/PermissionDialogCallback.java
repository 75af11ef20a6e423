/*
 * Keeps the wanted screen and the mode activity, so the confirm button can re-request permissions
 * and carry that choice into PermissionGrantedCallback.
 */
package permission;

import app.dialog.BaseDialog;
import app.dialog.ResultListener;
import app.nano2.ui.PermissionGrantedCallback;

import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;

/**
 * Button of the "permissions needed" message on the mode screen: asks for the permissions again,
 * and the grant opens the camera screen (forCamera) or the controller screen.
 */
public final class PermissionDialogCallback implements ResultListener {

    public final boolean forCamera;

    public final Nano2CtrlModeActivity activity;

    public PermissionDialogCallback(boolean forCamera, Nano2CtrlModeActivity activity) {
        this.forCamera = forCamera;
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // The dialog argument is unused; forCamera passes unchanged to the grant callback, which
        // opens the screen.
        this.activity.requestPermissions(new PermissionGrantedCallback(this.forCamera, this.activity));
    }
}
