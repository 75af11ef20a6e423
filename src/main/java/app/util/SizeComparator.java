/*
 * One class satisfies three callback interfaces, and each caller uses only the method that fits
 * its role. onConfirm dismisses the dialog it is handed whatever the kind, and the size getters
 * ignore kind as well.
 */
package app.util;

import android.util.Size;

import app.camera.settings.DialogOption;
import app.dialog.BaseDialog;
import app.dialog.ResultListener;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCameraBridgeViewBase;

/**
 * Small callbacks sharing one class, picked by kind: 26 is the option of BaseActivity's progress dialog, 27 closes
 * the camera screen's error dialog, 29 reads the width and height of a camera output Size.
 */
public final class SizeComparator implements DialogOption, ResultListener, IfootageCameraBridgeViewBase.ListItemAccessor {
    public final int kind;

    public SizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public int getWidth(Object obj) {
        // obj must be an android.util.Size; any other type fails with ClassCastException.
        return ((Size) obj).getWidth();
    }

    @Override
    public int getHeight(Object obj) {
        return ((Size) obj).getHeight();
    }
}
