/*
 * Dialog callback that, on confirm, sends the activity a target list with the entry at position
 * deleted; cancel does nothing. Both fields must be set before confirm is pressed.
 */
package app.attrs;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;

import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

/**
 * The delete confirmation of a Nano II target pair (the target list's delete icon): on confirm the
 * pair at position is cleared on the device.
 */
public final class ConfirmCallback implements DialogCallback {
    /**
     * Index of the target pair to delete, passed unchanged to deleteTargetParams.
     */
    public int position;
    public Nano2CtrlActivity activity;

    @Override
    public void onCancel(BaseDialog baseDialog) {
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        this.activity.sendTargetList(new MultiTargetList().deleteTargetParams(this.position));
    }
}
