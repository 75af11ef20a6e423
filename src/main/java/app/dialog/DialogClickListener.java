/*
 * Handles clicks in the key-point dialog, and the action code fixed at construction picks the
 * behaviour. Codes 0 and 3 close the dialog, code 1 drops the pending key-point selection and
 * hides its tip, and any other code toggles the star panel. Code 2 resets each selected point in
 * the activity's project data and cancels queued commands on the activity's command handler. It
 * then posts a reset task on the main handler, delayed so that the activity's minimum command
 * interval since its last response is kept.
 */
package app.dialog;

import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.config.AppConstants;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.nano2.ui.CameraEventForwarder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Set once per listener instance; any code other than 0 to 3 falls through to the star-panel
     * toggle.
     */
    public final int action;
    public final KeyPointDialog dialog;

    public DialogClickListener(final KeyPointDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                final KeyPointDialog keyPointDialog = dialog;
                // This is the cancel path: the selection is dropped and the tip hidden, and
                // nothing is reset or posted.
                keyPointDialog.items = null;
                keyPointDialog.getBinding().tip.setVisibility(8);
                return;
            case 2:
                final KeyPointDialog keyPointDialog2 = dialog;
                final ArrayList items = keyPointDialog2.items;
                if (items != null) {
                    ((KeyPoint) items.get(0)).getPointIndex();
                    final CameraEventForwarder cameraController = keyPointDialog2.cameraController;
                    cameraController.getClass();
                    final ArrayList pointIndexes = new ArrayList<Integer>();
                    final Iterator iterator = items.iterator();
                    final Nano2CameraActivity activity = cameraController.activity;
                    int index = 0;
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        final int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        final KeyPoint keyPoint = (KeyPoint) next;
                        pointIndexes.add(keyPoint.getPointIndex());
                        // Read on each pass; the activity's project data must already be set or
                        // this throws.
                        final ProjectData projectData = activity.projectData;
                        if (projectData == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("projectData");
                            throw null;
                        }
                        projectData.resetData(keyPoint.getPointIndex());
                        index = nextIndex;
                    }
                    // Removing every pending command first keeps older queued commands from
                    // running before the reset.
                    activity.commandHandler.removeCallbacksAndMessages(null);
                    // Wait until the command interval since the last response has passed
                    final long elapsed = System.currentTimeMillis() - activity.lastResponseTime;
                    final long interval = AppConstants.commandInterval;
                    // Example: with an interval of 500 ms and 200 ms since the last response, the
                    // task waits 300 ms; at or past the interval it runs at once.
                    final long delay = (elapsed < interval) ? (interval - elapsed) : 0L;
                    // A wait over 2 s gets a long loading toast and a wait over 1 s a short one;
                    // shorter waits get none.
                    if (delay > 2000L) {
                        ToastUtils.showToastLong(activity.getMyApplication(), activity.getString(R.string.loading_tips));
                    } else if (delay > 1000L) {
                        ToastUtils.showToast(activity.getMyApplication(), activity.getString(R.string.loading_tips));
                    }
                    activity.mainHandler.postDelayed(new PointResetTask(activity, pointIndexes, items, 3), delay);
                }
                // The field is cleared whether or not a task was posted; the posted task keeps its
                // own reference to the list.
                keyPointDialog2.items = null;
                keyPointDialog2.getBinding().tip.setVisibility(8);
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                final KeyPointDialog keyPointDialog3 = dialog;
                // 0 is View.VISIBLE. A visible panel is only hidden; otherwise any open tip and
                // selection are cleared and the panel is shown.
                if (keyPointDialog3.getBinding().starPanel.getVisibility() == 0) {
                    keyPointDialog3.getBinding().starPanel.setVisibility(8);
                    return;
                }
                if (keyPointDialog3.getBinding().tip.getVisibility() == 0) {
                    keyPointDialog3.items = null;
                    keyPointDialog3.getBinding().tip.setVisibility(8);
                }
                keyPointDialog3.getBinding().starPanel.setVisibility(0);
        }
    }
}
