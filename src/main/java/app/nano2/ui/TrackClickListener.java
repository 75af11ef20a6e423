/*
 * Handles clicks on the tracking screen, one instance per button. Action 0 goes back, 1 opens the
 * buffer panel, 2 switches camera, 3 starts or stops a run, and any other value toggles basic
 * control. It reads and changes shared state on Nano2TrackActivity: runState, rotateFrame,
 * pointList, playIconState, backOriginDone, pendingSteps and trackingFlag. Device work goes
 * through the activity's Nano2BleManager, and replies arrive in TrackCallback objects tagged with
 * a number. Delayed steps are posted on mainHandler as TrackRunnable tasks.
 */
package app.nano2.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import callbacks.ConfirmCallback;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.camera.settings.ConfirmDialog;
import constants.AppConstants;
import app.dialog.MessageDialog;
import app.tracking.TrackingStatus;

import com.pelrovan.ifootagemoco.bean.nano2.PointList;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;
import kotlin.jvm.internal.Intrinsics;

public final class TrackClickListener implements View.OnClickListener {

    // Selects which view this listener handles
    public final int action;

    public final Nano2TrackActivity activity;

    public TrackClickListener(Nano2TrackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.handleBackPress();
                return;
            case 1:
                ((RelativeLayout) ((BufferBinding) this.activity.getBinding().bufferLayout).bufferPanel).setVisibility(0);
                return;
            case 2:
                // The enabled flag acts as a lock. A switch disables the view, and only the
                // delayed task re-enables it, so taps made during that time are ignored.
                if (((TrackingView) this.activity.getBinding().trackingView).isEnabled()) {
                    // A switch is refused with a toast while tracking is active, or while the run
                    // state is anything but Stop.
                    if (((TrackingView) this.activity.getBinding().trackingView).getTrackingStatus() == TrackingStatus.Tracking) {
                        ToastUtils.showToast(this.activity.getMyApplication(), this.activity.getString(2131886796));
                    } else if (this.activity.runState != Nano2RunState.Stop) {
                        ToastUtils.showToast(this.activity.getMyApplication(), this.activity.getString(2131886795));
                    } else {
                        ((IfootageCamera2View) this.activity.getBinding().cameraView).resetState();
                        // rotateFrame flips on each switch and picks which of the two camera
                        // indexes is set below.
                        this.activity.rotateFrame = !this.activity.rotateFrame;
                        ((TrackingView) this.activity.getBinding().trackingView).setEnabled(false);
                        ((TrackingView) this.activity.getBinding().trackingView).setTrackingStatus(TrackingStatus.Ready);
                        // Tracking restarts only after the view is disabled and set back to Ready.
                        this.activity.restartTracking();
                        ((IfootageCamera2View) this.activity.getBinding().cameraView).setCameraIndex(this.activity.rotateFrame ? 98 : 99);
                        ((IfootageCamera2View) this.activity.getBinding().cameraView).startBackgroundThread();
                        // TrackRunnable action 2 re-enables the tracking view 300 ms later, so
                        // taps are accepted again only after that delay.
                        this.activity.mainHandler.postDelayed(new TrackRunnable(this.activity, 2), 300L);
                    }
                }
                return;
            case 3:
                Nano2TrackActivity activity = this.activity;
                Nano2RunState runState = activity.runState;
                // Only Stop and Run are handled; a tap in any other run state does nothing.
                if (runState == Nano2RunState.Stop) {
                    PointList pointList = activity.pointList;
                    // Counts the points A to H whose flag equals 1: if only A and D are set, the
                    // count is 2. A null pointList leaves the count at 0.
                    int pointCount = 0;
                    if (pointList != null) {
                        pointCount = pointList.getPointA() == 1 ? 1 : 0;
                        if (pointList.getPointB() == 1) {
                            pointCount++;
                        }
                        if (pointList.getPointC() == 1) {
                            pointCount++;
                        }
                        if (pointList.getPointD() == 1) {
                            pointCount++;
                        }
                        if (pointList.getPointE() == 1) {
                            pointCount++;
                        }
                        if (pointList.getPointF() == 1) {
                            pointCount++;
                        }
                        if (pointList.getPointG() == 1) {
                            pointCount++;
                        }
                        if (pointList.getPointH() == 1) {
                            pointCount++;
                        }
                    }
                    // With fewer than two set points, a message dialog is shown and nothing
                    // starts.
                    if (pointCount < 2) {
                        new MessageDialog(activity, activity.getString(2131886661), activity.getString(2131886660), new ConfirmCallback(28)).show();
                    } else if (activity.playIconState == 1) {
                        activity.backOriginDone = true;
                        String string = activity.getString(2131886130);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        activity.showMessageDialog(string, "", false, AppConstants.DEFAULT_DURATION);
                        activity.startBackOrigin();
                    } else {
                        activity.backOriginDone = false;
                        // A run starts only while the tracking view is enabled and its status is
                        // Tracking; otherwise a toast is shown.
                        if (((TrackingView) activity.getBinding().trackingView).isEnabled() && ((TrackingView) activity.getBinding().trackingView).getTrackingStatus() == TrackingStatus.Tracking) {
                            activity.pendingSteps = 0;
                            if (activity.playIconState == 1) {
                                activity.startBackOrigin();
                            } else {
                                // A 3000 ms loading indicator covers the Run command, and
                                // TrackCallback code 2 handles the reply.
                                activity.showLoading(3000L);
                                activity.getNano2BleManager().sendRunAction(activity.runMode, Nano2RunState.Run, new TrackCallback(2, activity));
                            }
                        } else {
                            ToastUtils.showToast(activity.getMyApplication(), activity.getString(2131886718));
                        }
                    }
                } else if (runState == Nano2RunState.Run) {
                    String string2 = activity.getString(2131886685);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = activity.getString(2131886277);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    new ConfirmDialog(activity, string2, string3, new TrackDialogListener(activity)).show();
                }
                return;
            default:
                // Acts only while the track button is visible (0 is View.VISIBLE).
                if (((ImageButton) this.activity.getBinding().trackButton).getVisibility() == 0) {
                    // Flips trackingFlag: 0 becomes 1 and any other value becomes 0. The button's
                    // selected state follows it.
                    this.activity.trackingFlag = this.activity.trackingFlag == 0 ? 1 : 0;
                    ((ImageButton) this.activity.getBinding().trackButton).setSelected(this.activity.trackingFlag == 1);
                    boolean enable = this.activity.trackingFlag == 1;
                    // The new state is sent to the device, and TrackCallback code 1 handles the
                    // reply.
                    this.activity.getNano2BleManager().setBasicControl(enable, new TrackCallback(1, this.activity));
                }
                return;
        }
    }
}
