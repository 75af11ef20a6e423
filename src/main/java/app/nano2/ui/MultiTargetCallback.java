/*
 * Reply handler for one side of a multi-target pair. Either outcome closes the loading dialogs,
 * but only a reply changes the target list.
 */
package app.nano2.ui;

import app.media.ui.TargetPointAdapter;
import app.nano.ble.ResponseCallback;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

/**
 * Reply to setting one side of a multi-target pair (DialogListener.scheduleTarget): the loading
 * dialog closes, and on success that side of target index is shown as set.
 */
public final class MultiTargetCallback implements ResponseCallback {

    public final Nano2CtrlActivity activity;

    public final int index;

    public final boolean left;

    public MultiTargetCallback(Nano2CtrlActivity activity, int index, boolean left) {
        this.activity = activity;
        this.index = index;
        this.left = left;
    }

    @Override
    public void onResponse(Nano2Cmd nano2Cmd, Nano2RW nano2RW, Object obj) {
        this.activity.dismissDialogs();
        TargetPointAdapter adapter = this.activity.multiTargetAdapter;
        if (adapter != null) {
            // The reply's content is not checked, so any reply counts as success. The step is
            // skipped if the list adapter does not exist yet.
            adapter.setPointState(this.index, this.left, true);
        }
    }

    @Override
    public void onError(SendDataErrorType sendDataErrorType) {
        // On error, the point state is left as it was.
        this.activity.dismissDialogs();
    }
}
