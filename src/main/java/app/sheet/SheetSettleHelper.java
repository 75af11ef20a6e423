/*
 * Schedules a sheet's settle step for the next animation frame, for either a side sheet or a
 * bottom sheet. The constructor chosen fixes the kind and the task to post. settleTo records the
 * requested state and posts that task on the sheet's view. While a post is pending, later calls
 * only replace the stored target.
 */
package app.sheet;

import views.DefaultDialogListener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import coordinator.CoordinatorBehavior;

import dispatch.DispatchTask;

import java.util.WeakHashMap;

public final class SheetSettleHelper {

    public final CoordinatorBehavior behavior;
    public final Runnable settleRunnable;
    public int targetState;
    public boolean settlePending;
    /**
     * Set to 0 by the side-sheet constructor and 1 by the bottom-sheet one. settleTo uses it to
     * pick the cast for behavior.
     */
    public final int behaviorKind;

    public SheetSettleHelper(SideSheetBehavior sideSheetBehavior) {
        this.behaviorKind = 0;
        this.behavior = sideSheetBehavior;
        this.settleRunnable = new app.sheet.ViewTask(0, this);
    }

    public SheetSettleHelper(BottomSheetBehavior bottomSheetBehavior) {
        this.behaviorKind = 1;
        this.behavior = bottomSheetBehavior;
        this.settleRunnable = new DispatchTask(16, this);
    }

    public final void settleTo(int targetState) {
        switch (this.behaviorKind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // If the behavior holds no view, the call does nothing at all, and the target
                // state is not stored either.
                if (sideSheetBehavior.D != null && sideSheetBehavior.D.get() != null) {
                    this.targetState = targetState;
                    // This guard keeps at most one task queued. A second call before the flag is
                    // cleared only updates targetState, so the queued task reads the newest
                    // target.
                    if (!this.settlePending) {
                        View view = (View) sideSheetBehavior.D.get();
                        app.sheet.ViewTask task = (app.sheet.ViewTask) this.settleRunnable;
                        WeakHashMap weakHashMap = DefaultDialogListener.viewMap;
                        view.postOnAnimation(task);
                        this.settlePending = true;
                    }
                }
                break;
            // Every kind other than 0 takes this branch, so only the bottom-sheet constructor's
            // value of 1 reaches it.
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                if (bottomSheetBehavior.i0 != null && bottomSheetBehavior.i0.get() != null) {
                    this.targetState = targetState;
                    if (!this.settlePending) {
                        View view2 = (View) bottomSheetBehavior.i0.get();
                        DispatchTask dispatchTask = (DispatchTask) this.settleRunnable;
                        WeakHashMap weakHashMap2 = DefaultDialogListener.viewMap;
                        view2.postOnAnimation(dispatchTask);
                        this.settlePending = true;
                    }
                }
                break;
        }
    }
}
