/*
 * Handles clicks on key-point rows of KeyPointAdapter2, with the constructor's kind choosing one
 * of three behaviours, each reading the clicked row's position from the holder at click time and
 * dropping the click if that position falls outside the adapter's keyPoints. Kind 0 works only
 * while the adapter's runState is Stop: it gathers the set key points from the clicked row to the
 * end and asks for confirmation through a ConfirmDialog that hands them to a PointDeleteListener.
 * Kind 1 works in Stop or Pause: it toggles the selection of a set point and drives the device to
 * it, or asks the listener to set an unset point. Any other kind only validates the row while
 * stopped.
 */
package app.media.ui;

import android.os.Handler;
import android.view.View;

import app.base.PointDeleteListener;
import app.camera.settings.ConfirmDialog;
import app.config.AppConstants;
import app.nano2.ui.BleCallback;
import app.nano2.ui.MultiTargetDialogCallbacks;
import app.tasks.DispatchRunnable;

import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Timer;

public final class PointClickListener2 implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    /**
     * Every branch reads the adapter's runState and keyPoints, and the holder supplies the clicked
     * row's position.
     */
    public final KeyPointAdapter2 adapter;
    public final PointHolderBase holder;

    public PointClickListener2(KeyPointAdapter2 keyPointAdapter2, PointHolderBase pointHolderBase, int kind) {
        this.kind = kind;
        this.adapter = keyPointAdapter2;
        this.holder = pointHolderBase;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                KeyPointAdapter2 keyPointAdapter2 = this.adapter;
                if (keyPointAdapter2.runState != Nano2RunState.Stop) {
                    return;
                }
                PointHolderBase pointHolderBase = this.holder;
                // getAdapterPosition is negative (RecyclerView.NO_POSITION) when the holder has no
                // bound position, so the range check below drops a click that arrives during an
                // update.
                int position = pointHolderBase.getAdapterPosition();
                ArrayList keyPoints;
                if (position < 0 || position >= (keyPoints = keyPointAdapter2.keyPoints).size()) {
                    return;
                }
                ArrayList setPoints = new ArrayList();
                int size = keyPoints.size();
                // Scans from the clicked row to the end, so for keyPoints [set, unset, set, set] a
                // click on index 1 collects the points at indices 2 and 3, and earlier set points
                // are left out.
                for (int i = position; i < size; i++) {
                    KeyPoint keyPoint = (KeyPoint) keyPoints.get(i);
                    if (keyPoint.isHaveSet()) {
                        setPoints.add(keyPoint);
                    }
                }
                // When no point from the clicked row onward is set there is nothing to confirm, so
                // no dialog appears.
                if (setPoints.size() <= 0) {
                    return;
                }
                keyPointAdapter2.updateIfIdle();
                MultiTargetDialogCallbacks listener = keyPointAdapter2.listener;
                if (!setPoints.isEmpty()) {
                    Object[] args = new Object[1];
                    // The title is formatted with the first collected point's name; the message
                    // text is added only when more than one point is collected and stays empty for
                    // a single point.
                    String firstName = ((KeyPoint) setPoints.get(0)).getName();
                    args[0] = firstName;
                    Nano2CtrlActivity activity = listener.activity;
                    String title = activity.getString(2131886236, args);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = setPoints.size() > 1 ? activity.getString(2131886235, firstName) : "";
                    // PointDeleteListener receives the whole collected list, so the dialog rather
                    // than this click handles what happens to the points.
                    new ConfirmDialog(activity, title, message, activity.getString(2131886164), activity.getString(2131886234),
                            new PointDeleteListener(setPoints, 3, activity)).show();
                }
                return;
            }
            case 1: {
                KeyPointAdapter2 keyPointAdapter2 = this.adapter;
                Nano2RunState nano2RunState = keyPointAdapter2.runState;
                Nano2RunState stopState = Nano2RunState.Stop;
                // Pause is accepted here as well as Stop, unlike the other two kinds.
                if (nano2RunState == stopState || nano2RunState == Nano2RunState.Pause) {
                    PointHolderBase pointHolderBase = this.holder;
                    int position = pointHolderBase.getAdapterPosition();
                    ArrayList keyPoints;
                    if (position >= 0 && position < (keyPoints = keyPointAdapter2.keyPoints).size()) {
                        KeyPoint keyPoint = (KeyPoint) keyPoints.get(position);
                        boolean haveSet = keyPoint.isHaveSet();
                        MultiTargetDialogCallbacks listener = keyPointAdapter2.listener;
                        if (haveSet) {
                            KeyPoint previousSelected = keyPointAdapter2.selectedPoint;
                            // Toggles the selection: tapping the already selected point clears it
                            // to null, and tapping any other set point selects that point instead.
                            keyPointAdapter2.selectedPoint = (previousSelected == null || !previousSelected.equals(keyPoint)) ? keyPoint : null;
                            keyPointAdapter2.updateIfIdle();
                            if (keyPointAdapter2.selectedPoint != null) {
                                // The adapter's countdownTimer is replaced by a new Timer that
                                // runs DelayedUiTask at once and then every 200 ms.
                                keyPointAdapter2.cancelCountdown();
                                Timer timer = new Timer();
                                keyPointAdapter2.countdownTimer = timer;
                                timer.schedule(new DelayedUiTask(1, keyPointAdapter2), 0L, 200L);
                                KeyPoint selected = keyPointAdapter2.selectedPoint;
                                Intrinsics.checkNotNull(selected);
                                Nano2CtrlActivity activity = listener.activity;
                                // Only move to the point while the device is stopped.
                                if (activity.runState == stopState) {
                                    Handler handler = activity.mainHandler;
                                    // Removing every pending callback and message on the handler
                                    // drops a delayed dispatch still queued from an earlier
                                    // selection, so only the latest selection is dispatched.
                                    handler.removeCallbacksAndMessages(null);
                                    activity.selectTime = System.currentTimeMillis();
                                    activity.getBleManager().highlightPoint(selected.getPointIndex(), new BleCallback(15));
                                    // The dispatch for the selected point is posted after
                                    // AppConstants.SELECT_DELAY, and selectTime records when this
                                    // selection started.
                                    handler.postDelayed(new DispatchRunnable(activity, 17, selected), AppConstants.SELECT_DELAY);
                                }
                                activity.refreshUi();
                            } else {
                                listener.activity.refreshUi();
                            }
                        } else if (position == 0) {
                            listener.onSetRequest(true, keyPoint, position);
                        } else {
                            KeyPoint previousPoint = (KeyPoint) keyPoints.get(position - 1);
                            if (previousPoint.isHaveSet()) {
                                listener.onSetRequest(true, keyPoint, position);
                            } else {
                                listener.onSetRequest(false, keyPoint, position);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                KeyPointAdapter2 keyPointAdapter2 = this.adapter;
                if (keyPointAdapter2.runState != Nano2RunState.Stop) {
                    return;
                }
                PointHolderBase pointHolderBase = this.holder;
                int position = pointHolderBase.getAdapterPosition();
                ArrayList keyPoints = keyPointAdapter2.keyPoints;
                if (position < 0 || position >= keyPoints.size()) {
                    return;
                }
                KeyPoint item = (KeyPoint) keyPoints.get(position);
                // The item is only checked; no further action is taken.
                Intrinsics.checkNotNullParameter(item, "item");
                return;
            }
        }
    }
}
