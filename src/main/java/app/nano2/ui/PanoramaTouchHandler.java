/*
 * Handles panorama input on the Nano2 control screen. A touch on the panorama view writes start
 * angle, sweep angle and direction into the project's PanoramaParam, redraws the panorama UI,
 * records the time of the move and, if asked, sends the parameters to the device. Touches are
 * applied only while the run state is Stop. Confirming the dialog selects the lock text, sets lock
 * state 0 and refreshes the screen, while cancelling does nothing beyond a null check. Each read
 * of projectData throws UninitializedPropertyAccessException if it is still null.
 */
package app.nano2.ui;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.media.internal.NumberUtils;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.ui.task.OnDataChangedListener;
import app.ui.task.PanoramaOptions;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PanoramaTouchHandler implements DialogCallback, app.ui.task.OnDataChangedListener {
    public final Nano2CtrlActivity activity;

    public PanoramaTouchHandler(Nano2CtrlActivity nano2CtrlActivity) {
        this.activity = nano2CtrlActivity;
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        // Marks the lock text selected and sets lock state 0 before refreshUi, so the redraw shows
        // the new lock state.
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        nano2CtrlActivity.getBinding().lockText.setSelected(true);
        nano2CtrlActivity.setLockState(0);
        nano2CtrlActivity.refreshUi();
    }

    @Override
    public void onTouch(float f, float f2, boolean z, boolean z2, PanoramaOptions panoramaOptions) {
        Intrinsics.checkNotNullParameter(panoramaOptions, "touchType");
        Nano2CtrlActivity nano2CtrlActivity = this.activity;
        // Any other run state ignores the touch completely, so the panorama geometry cannot change
        // during a run.
        if (nano2CtrlActivity.runState == Nano2RunState.Stop) {
            // Only the size of f2 becomes the sweep; its sign is dropped, and the direction comes
            // from z instead.
            float abs = Math.abs(f2);
            ProjectData projectData = nano2CtrlActivity.projectData;
            if (projectData != null) {
                PanoramaParam panoramaParam = projectData.getPanoramaParam();
                // Both angles are multiplied by 10 and rounded. For example, f = 12.34 stores a
                // start angle of 123, and f2 = -45.67 stores a sweep of 457.
                float f3 = 10;
                panoramaParam.setStartAngle(NumberUtils.roundToInt(f * f3));
                ProjectData projectData2 = nano2CtrlActivity.projectData;
                if (projectData2 != null) {
                    projectData2.getPanoramaParam().setSweepAngle(NumberUtils.roundToInt(abs * f3));
                    // A true z turns direction 1 into 0, and a false z turns 0 into 1. A direction
                    // already on the requested side, or with any other value, is left unchanged.
                    if (z) {
                        ProjectData projectData3 = nano2CtrlActivity.projectData;
                        if (projectData3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("projectData");
                            throw null;
                        } else if (projectData3.getPanoramaParam().getDirection() == 1) {
                            ProjectData projectData4 = nano2CtrlActivity.projectData;
                            if (projectData4 != null) {
                                projectData4.getPanoramaParam().setDirection(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("projectData");
                                throw null;
                            }
                        }
                    } else {
                        ProjectData projectData5 = nano2CtrlActivity.projectData;
                        if (projectData5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("projectData");
                            throw null;
                        } else if (projectData5.getPanoramaParam().getDirection() == 0) {
                            ProjectData projectData6 = nano2CtrlActivity.projectData;
                            if (projectData6 != null) {
                                projectData6.getPanoramaParam().setDirection(1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("projectData");
                                throw null;
                            }
                        }
                    }
                    // The UI is redrawn after all three fields are written, so it never shows a
                    // partly updated panorama.
                    nano2CtrlActivity.updatePanoramaUi();
                    // Records the time of this move in milliseconds since the epoch, whether or
                    // not the parameters are sent.
                    nano2CtrlActivity.lastMoveTime = System.currentTimeMillis();
                    // z2 decides whether this touch sends the new parameters to the device now, or
                    // only updates the screen.
                    if (z2) {
                        nano2CtrlActivity.sendParams();
                    }
                    // A zero sweep from an idle touch warns that the rotation range is too small,
                    // unless the panorama type is 2, which returns silently. Either way the
                    // parameters above have already been written.
                    if (f2 == 0.0f && panoramaOptions == PanoramaOptions.Idle) {
                        ProjectData projectData7 = nano2CtrlActivity.projectData;
                        if (projectData7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("projectData");
                            throw null;
                        } else if (projectData7.getPanoramaParam().getType() != 2) {
                            ToastUtils.showToast(nano2CtrlActivity.getMyApplication(), nano2CtrlActivity.getString(R.string.Rotation_range_is_too_small));
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                // Reached when projectData becomes null between the first read and the second.
                Intrinsics.throwUninitializedPropertyAccessException("projectData");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("projectData");
            throw null;
        }
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
    }
}
