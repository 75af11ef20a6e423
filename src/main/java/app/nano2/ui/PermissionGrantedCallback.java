/*
 * Permission callback that opens the next screen from the control-mode activity. When forCamera is
 * set it opens the camera screen, otherwise the control screen.
 */
package app.nano2.ui;

import com.hjq.permissions.OnPermissionCallback;
import kotlin.jvm.internal.Intrinsics;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;

import java.util.List;

public final class PermissionGrantedCallback implements OnPermissionCallback {
    public final boolean forCamera;
    public final Nano2CtrlModeActivity activity;

    public PermissionGrantedCallback(boolean forCamera, Nano2CtrlModeActivity nano2CtrlModeActivity) {
        this.forCamera = forCamera;
        this.activity = nano2CtrlModeActivity;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onGranted(List list, boolean z) {
        boolean z2 = this.forCamera;
        Nano2CtrlModeActivity nano2CtrlModeActivity = this.activity;
        Intrinsics.checkNotNullParameter(list, "permissions");
        // Navigation happens only when the second argument is true. With false, this callback does
        // nothing, so the user stays on the control-mode screen.
        if (z) {
            if (z2) {
                nano2CtrlModeActivity.startActivityWithExtra(Nano2CameraActivity.class, null);
            } else {
                nano2CtrlModeActivity.startActivityWithExtra(Nano2CtrlActivity.class, null);
            }
        }
    }
}
