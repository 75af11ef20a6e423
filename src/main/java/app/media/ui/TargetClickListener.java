/*
 * Handles clicks on target-point rows, with the action code choosing the behaviour. Every branch
 * reads the row's position at click time and compares it with the adapter's point list, then acts
 * through the adapter's listener and fields. Action 0 opens a ConfirmDialog for the clicked point.
 * Action 1 moves the adapter's selection, subject to the run state and to how far the current
 * point is set. Action 2 and any other value lock the left or right side of a point, only while
 * stopped and only if that side is not yet set.
 */
package app.media.ui;

import android.view.View;

import com.pelrovan.ifootagemoco.bean.nano2.TargetPoints;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;

import java.util.ArrayList;

import app.nano2.ui.DialogListener;
import app.attrs.ConfirmCallback;
import app.camera.settings.ConfirmDialog;
import app.databinding.PointItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TargetClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branch. Any other value acts as the right-side lock.
     */
    public final int action;
    public final TargetViewHolder holder;
    /**
     * The adapter whose points, runState, selectedIndex, activity and listener every branch reads,
     * and whose selection action 1 writes.
     */
    public final TargetPointAdapter state;

    public TargetClickListener(TargetViewHolder targetViewHolder, TargetPointAdapter targetPointAdapter, int action) {
        this.action = action;
        this.holder = targetViewHolder;
        this.state = targetPointAdapter;
    }

    @Override
    public final void onClick(View view) {
        TargetViewHolder targetViewHolder = this.holder;
        TargetPointAdapter targetPointAdapter = this.state;
        switch (this.action) {
            case 0:
                // getAdapterPosition gives -1 when the holder is not bound to a position, and the
                // lower bound skips that case.
                int position = targetViewHolder.getAdapterPosition();
                if (position >= 0 && position <= targetPointAdapter.points.size()) {
                    DialogListener dialogListener = targetPointAdapter.listener;
                    // The message shows the position plus one, so row 0 appears as 1. The callback
                    // is given the 0-based position and the activity.
                    Object[] formatArgs = {Integer.valueOf(position + 1)};
                    Nano2CtrlActivity nano2CtrlActivity = dialogListener.getActivity();
                    String message = nano2CtrlActivity.getString(2131886242, formatArgs);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String cancelText = nano2CtrlActivity.getString(2131886164);
                    String confirmText = nano2CtrlActivity.getString(2131886234);
                    ConfirmCallback confirmCallback = new ConfirmCallback();
                    confirmCallback.position = position;
                    confirmCallback.activity = nano2CtrlActivity;
                    new ConfirmDialog(nano2CtrlActivity, message, "", cancelText, confirmText, confirmCallback).show();
                    return;
                }
                return;
            case 1:
                int selectPosition = targetViewHolder.getAdapterPosition();
                if (selectPosition >= 0 && selectPosition <= targetPointAdapter.points.size()) {
                    Nano2RunState stopState = Nano2RunState.Stop;
                    Nano2RunState runState = targetPointAdapter.runState;
                    ArrayList arrayList = targetPointAdapter.points;
                    DialogListener dialogListener = targetPointAdapter.listener;
                    // While running, only a different row whose point is set can be selected. Any
                    // run state other than Run or Stop ignores the click.
                    if (runState != stopState) {
                        if (runState == Nano2RunState.Run && targetPointAdapter.selectedIndex != selectPosition) {
                            TargetPoints targetPoints = (TargetPoints) arrayList.get(selectPosition);
                            if (targetPoints.isHaveSet()) {
                                targetPointAdapter.selectedIndex = selectPosition;
                                targetPointAdapter.updateIfIdle();
                                dialogListener.onTargetSelected(selectPosition, targetPoints);
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (targetPointAdapter.selectedIndex == selectPosition) {
                        return;
                    } else {
                        // The previously selected point is only partly set
                        if (!(targetPointAdapter.selectedIndex == -1 || ((TargetPoints) arrayList.get(targetPointAdapter.selectedIndex)).isHaveSet() || (!((TargetPoints) arrayList.get(targetPointAdapter.selectedIndex)).getLeftView().isHaveSet() && !((TargetPoints) arrayList.get(targetPointAdapter.selectedIndex)).getRightView().isHaveSet()))) {
                            dialogListener.getActivity().hasPendingConfirm();
                            return;
                        }
                        // The new index is stored before updateIfIdle runs and the listener is
                        // told, so both see the new selection.
                        targetPointAdapter.selectedIndex = selectPosition;
                        targetPointAdapter.updateIfIdle();
                        dialogListener.onTargetSelected(selectPosition, (TargetPoints) arrayList.get(selectPosition));
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // Only while stopped, and only if the left view is not yet set, the lock widgets
                // take their selected look. The title colour changes too if the right side is
                // already set. The listener is then asked to schedule the target with true for the
                // left side. A side that is already set ignores the click.
                if (targetPointAdapter.runState == Nano2RunState.Stop) {
                    int leftPosition = targetViewHolder.getAdapterPosition();
                    if (leftPosition >= 0 && leftPosition <= targetPointAdapter.points.size()) {
                        TargetPoints leftPoints = (TargetPoints) targetPointAdapter.points.get(leftPosition);
                        if (!leftPoints.getLeftView().isHaveSet()) {
                            PointItemBinding leftBinding = (PointItemBinding) targetViewHolder.binding;
                            leftBinding.rlLock.setBackgroundResource(2131231296);
                            leftBinding.tvLock.setTextColor(targetPointAdapter.activity.getResources().getColor(2131100540, null));
                            leftBinding.tvLock.setBackgroundResource(2131231294);
                            if (leftPoints.getRightView().isHaveSet()) {
                                leftBinding.tvTitle.setTextColor(targetPointAdapter.activity.getResources().getColor(2131100540, null));
                            }
                            leftBinding.ivLock.setSelected(true);
                            targetPointAdapter.listener.scheduleTarget(leftPosition, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Mirrors action 2 for the right side, using the status widgets and passing false to
            // scheduleTarget.
            default:
                if (targetPointAdapter.runState == Nano2RunState.Stop) {
                    int rightPosition = targetViewHolder.getAdapterPosition();
                    if (rightPosition >= 0 && rightPosition <= targetPointAdapter.points.size()) {
                        TargetPoints rightPoints = (TargetPoints) targetPointAdapter.points.get(rightPosition);
                        if (!rightPoints.getRightView().isHaveSet()) {
                            PointItemBinding rightBinding = (PointItemBinding) targetViewHolder.binding;
                            rightBinding.rlLock.setBackgroundResource(2131231296);
                            rightBinding.tvStatus.setTextColor(targetPointAdapter.activity.getResources().getColor(2131100540, null));
                            rightBinding.tvStatus.setBackgroundResource(2131231294);
                            if (rightPoints.getLeftView().isHaveSet()) {
                                rightBinding.tvTitle.setTextColor(targetPointAdapter.activity.getResources().getColor(2131100540, null));
                            }
                            rightBinding.ivStatus.setSelected(true);
                            targetPointAdapter.listener.scheduleTarget(rightPosition, false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Same fields as the first constructor, with the adapter and holder parameters in reverse
     * order.
     */
    public TargetClickListener(TargetPointAdapter targetPointAdapter, TargetViewHolder targetViewHolder, int action) {
        this.action = action;
        this.state = targetPointAdapter;
        this.holder = targetViewHolder;
    }
}
