/*
 * Turns each camera-screen button click into an action on the activity, chosen by kind. The
 * actions are: a camera swap, the resolution selector, the settings dialog and panel, the media
 * library, the tracking toggle, run start, pause or stop, the key-point preview, the stop-motion
 * shot and stop. Several cases read the activity's run state, mode or button selection at click
 * time, so the same button acts differently as that state changes. ResolutionPick is the listener
 * the resolution selector reports back to.
 */
package camera;

import android.view.View;

import java.util.ArrayList;

import app.listener.ModeSelectedListener;
import app.nano2.ui.Nano2ReplyHandler;
import l4.HostContext;

import app.tracking.TrackingStatus;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.MotionIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MediaLibActivity;
import com.pelrovan.ifootagemoco.ui2.dialog.CamResolutionSelectorDialog;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;

/**
 * The camera screen's buttons, one kind per button (see Nano2CameraActivity.initData). Kinds whose action the screen
 * does not show (1 exposure, 3 menu, 6 key points, 7 info, 9 LCD, 11 help, 12 loop, 16 delete frame)
 * do nothing here.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Nano2CameraActivity activity;
    public final int kind;

    /**
     * A picked resolution is saved and applied as ResolutionUpdateRunnable applies the saved one when the camera
     * opens: the button shows it, the preview is reopened at its size and fps, the head is told.
     */
    static final class ResolutionPick implements ModeSelectedListener {
        /**
         * The screen whose saved parameters, button and preview the picked resolution changes.
         */
        final Nano2CameraActivity activity;

        ResolutionPick(Nano2CameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onValueChanged(int index, Object value) {
            // Assumes the selector's item values are ResolutionModel, as case 2 builds them. The
            // model is stored and saved before the preview and the device are updated.
            ResolutionModel model = (ResolutionModel) value;
            activity.resolutionModel = model;
            activity.getControlSaveParams().setResolutionModel(model);
            activity.getBinding().resolutionButton.setImageResource(model.getIconBtnId());
            activity.applyFps();
            activity.onResolutionChanged(model);
        }
    }

    public ClickHandler(Nano2CameraActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Nano2CameraActivity activity = this.activity;
        IfootageCamera2View cameraView = activity.getBinding().cameraView;
        switch (kind) {
            case 0:
                // Front and back camera swap: the view is closed, tracking reset, and reopened on the other camera.
                cameraView.resetState();
                // The flip flag is toggled before the index is chosen, so the index follows the
                // new side: flipped gives 98, not flipped 99.
                activity.setFlipImage(!activity.getFlipImage());
                activity.resetTracking();
                cameraView.setCameraIndex(activity.getFlipImage() ? 98 : 99);
                // The background thread is started only after the new camera index is set.
                cameraView.startBackgroundThread();
                return;
            case 2: {
                // The resolutions this camera offers (ResolutionUpdateRunnable) in CamResolutionSelectorDialog beside the
                // button; the overlay goes into the screen's root.
                ArrayList<SelectorItemEntity> items = new ArrayList<>();
                // This stays 0, the first item, when no model's mode matches the current one. When
                // several match, the last one wins.
                int selected = 0;
                for (ResolutionModel model : activity.resolutionModels) {
                    // Matches by mode, not by object. For example, with modes A, B, C and B
                    // current, selected becomes 1.
                    if (model.getMode() == activity.resolutionModel.getMode()) {
                        selected = items.size();
                    }
                    items.add(new SelectorItemEntity(activity.getString(model.getStringId()), model));
                }
                // The overlay binding is built once from the screen's root view and then reused on
                // later opens.
                if (activity.superRootLayoutBinding == null) {
                    View root = activity.getBinding().getRoot();
                    activity.superRootLayoutBinding = new HostContext.SuperRootLayoutBinding(root, root);
                }
                // The button's right edge is passed as the horizontal position that the dialog is
                // placed from.
                new CamResolutionSelectorDialog(activity, items, selected, v.getRight(), new ResolutionPick(activity)).showDialog();
                return;
            }
            case 4:
                activity.showSettingsDialog();
                return;
            case 5: {
                // Any state other than VISIBLE counts as closed, so the click opens the panel and
                // marks the button selected.
                boolean open = activity.getBinding().settingsWindow.getVisibility() != View.VISIBLE;
                if (open) {
                    activity.getBinding().settingsWindow.setVisibility(View.VISIBLE);
                    activity.getBinding().settingsButton.setSelected(true);
                } else {
                    activity.getBinding().settingsWindow.close();
                }
                return;
            }
            case 8:
                activity.startActivityWithExtra(UI2MediaLibActivity.class, null);
                return;
            case 10: {
                // Tracking on shows the tracking box and tells the device; off hides it and stops tracking.
                boolean enable = !activity.getBinding().trackingButton.isSelected();
                activity.getBinding().trackingButton.setSelected(enable);
                TrackingView trackingView = activity.getBinding().trackingView;
                trackingView.setVisibility(enable ? View.VISIBLE : View.GONE);
                if (!enable) {
                    // Turning tracking off also stops capture and puts the box back to Ready, so a
                    // later enable starts from a fresh state.
                    activity.getIfootageTracker().capturing = false;
                    trackingView.setTrackingStatus(TrackingStatus.Ready);
                }
                activity.sendTrackingState(enable);
                return;
            }
            case 13: {
                // In a run the button pauses and resumes a timelapse, as the control screen's pause button does; in video,
                // where the screen hides the stop button, it asks to stop, as the control screen's start button does.
                Nano2RunState state = activity.getActiveRunState();
                // Run and Pause both count as running. Any other state, such as Previewing, does
                // nothing here.
                boolean running = state == Nano2RunState.Run || state == Nano2RunState.Pause;
                if (state == Nano2RunState.Stop) {
                    activity.beginRun();
                } else if (running && activity.getActiveRunMode() == Nano2RunMode.Video) {
                    activity.showStopConfirm();
                } else if (running && activity.getActiveRunMode() == Nano2RunMode.Timelapse) {
                    activity.showLoading(3000L);
                    // From Run the device is sent Pause with reply kind 3; from Pause it is sent
                    // KeepOn with reply kind 2. Modes other than Video and Timelapse send nothing.
                    activity.getNano2BleManager().sendRunAction(Nano2RunMode.Timelapse, state == Nano2RunState.Run ? Nano2RunState.Pause
                            : Nano2RunState.KeepOn, new Nano2ReplyHandler(activity, state == Nano2RunState.Run ? 3 : 2));
                }
                return;
            }
            case 14:
                // Stopped, the head previews its key-point move: the mode's parameters are written (after a return to
                // origin when it is away) and their reply starts the preview (isStarting); previewing, it asks to stop.
                if (activity.getActiveRunState() == Nano2RunState.Stop) {
                    // The flag is set before either call, so the reply that follows finds it
                    // already set.
                    activity.setStarting(true);
                    // An origin status of 1 first returns the head to origin. Any other value
                    // writes the mode parameters straight away.
                    if (activity.getOriginStatus() == 1) {
                        activity.backToOrigin();
                    } else {
                        activity.writeModeParams();
                    }
                } else if (activity.getActiveRunState() == Nano2RunState.Previewing) {
                    activity.showDisconnectDialog();
                }
                return;
            case 15:
                // Starts a stop-motion run with the Shoot intent through the activity's delayed
                // start.
                activity.startRunDelayed(Nano2RunMode.StopMotion, MotionIntent.Shoot);
                return;
            case 17:
                activity.showStopConfirm();
                return;
            default:
                return;
        }
    }
}
