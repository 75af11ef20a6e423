package app.wheel;

import app.base.BaseActivity;
import app.camera.settings.DialogResultListener;
import app.dialog.BaseDialog;

import com.hjq.permissions.OnPermissionCallback;

/**
 * Confirm listener, kind 27: after BaseActivity's explanation dialog, asks for the media
 * permissions.
 */
public final class WheelBinding implements DialogResultListener {
    public final int kind;
    public final BaseActivity activity;
    public final OnPermissionCallback callback;

    public WheelBinding(BaseActivity activity, int kind, OnPermissionCallback callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        dialog.dismiss();
        this.activity.requestPermissions(this.callback);
    }
}
