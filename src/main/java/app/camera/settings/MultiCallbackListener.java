/*
 * Routes callbacks from many screens, dialogs and popups into the object held in target. Each
 * method casts target to the single type it expects, so a listener only serves the callbacks that
 * match the target it was built with. The kind field picks a branch only in onItemSelected and
 * onItemClick. Handlers mostly write fields on the target and then ask it to refresh or send:
 * speeds pushed to the motion device, tracking state reset before a new region, or a scanned
 * device list merged into an adapter.
 */
package app.camera.settings;

import app.util.SizeComparator;

import app.media.ui.KeyPointAdapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nano.ble.Nano2BleManager;

import app.mini.callbacks.FrameSelectCallback;
import app.mini.callbacks.IntervalSelectCallback;
import app.mini.callbacks.FpsPickerCallback;

import app.camera2.NanoCameraCallbacks;
import app.camera2.SwitchingCallback;

import app.camera.CameraParams;

import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import store.DeviceStore;
import app.firmware.Nano2SpeedSettings;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import app.adapter.DeviceListAdapter2;

import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.dialog.KeyPointDialog;
import app.dialog.ModeSelectorDialog;


import app.ui.task.ProgressListener2;


import app.ui.task.ParamsWheelCallback2;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;

import app.ui.task.PositionListener;
import app.ui.task.ChangeCallback;



import app.nano.popup.TimelinePopup;
import app.nano.popup.PickerPopup;
import app.nano.popup.OutputTimePopup;
import app.nano.popup.ResultCallback;
import app.nano.popup.OptionPopupWindow;
import app.nano.popup.WheelPopupWindow;

import app.device.BleDeviceEvent;
import app.scan.ScanListener;

import app.nano2.ui.AbstractCameraActivity;
import app.nano2.ui.PreviewCleanupTask;
import app.nano2.ui.BleCallback;

import app.listener.ModeSelectedListener;



import app.tracking.VisionTracker;
import app.tracking.TrackingViewCallback;
import app.tracking.DetectionSmoother;

public final class MultiCallbackListener implements ProgressListener2, TrackingViewCallback,
        DialogCallback, ScanListener, PositionListener, WheelView.OnItemSelectedListener, ParamsWheelCallback2,
        PopupWindow.OnDismissListener {
    /**
     * Branch selector used only by onItemSelected and onItemClick; other methods ignore it.
     */
    public final int kind;
    public final Object target;

    /**
     * target must be an instance of the type that the invoked callback casts to, or that call
     * throws ClassCastException.
     */
    public MultiCallbackListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The true access-order flag makes the map iterate from least to most recently accessed entry,
     * rather than in insertion order.
     */
    public MultiCallbackListener() {
        kind = 12;
        // access-ordered map
        target = new LinkedHashMap<>(0, 0.75F, true);
    }

    @Override
    public void onProgressChanged(float value) {
        KeyPointDialog dialog = (KeyPointDialog) target;
        KeyPointAdapter adapter = dialog.adapter;
        KeyPoint selected = adapter.selectedPoint;
        // Only the selected key point's stored focus is updated; with no selection the project
        // data stays unchanged.
        if (selected != null) {
            dialog.projectData.getPoint(selected.getPointIndex()).setFocus(dialog.focusMax - value);
        }
        dialog.cameraController.onZoomChanged(dialog.focusMax - value, true);
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        // Deletes the files at the selected positions, then resets the preview screen. It does
        // nothing when no position is selected.
        MediaPicturePreviewActivity activity = (MediaPicturePreviewActivity) target;
        if (activity.selectedPaths.size() > 0) {
            ArrayList pendingRemoval = activity.deletedPaths;
            // Cleared first so that paths gathered by an earlier confirm are not removed a second
            // time.
            pendingRemoval.clear();
            ArrayList positions = activity.selectedPaths;
            for (Number number : (ArrayList<Number>) positions) {
                int index = number.intValue();
                ArrayList items = activity.filePaths;
                // Positions past the end of the current list are skipped instead of throwing.
                if (index < items.size()) {
                    ArrayList currentItems = activity.filePaths;
                    pendingRemoval.add(currentItems.get(index));
                }
            }
            ArrayList items = activity.filePaths;
            // Removal happens after the loop because removing inside it would shift the indexes
            // still to be read. removeAll matches by equality, so any duplicate of a chosen path
            // is removed too.
            items.removeAll(pendingRemoval);
            positions.clear();
            // The list has shrunk, so the shown index restarts at the first item and edit mode
            // ends before the redraw.
            activity.currentIndex = 0;
            activity.editMode = false;
            activity.refreshUi();
            String message = activity.getString(2131886244);
            SizeComparator action = new SizeComparator(27);
            (activity.loadTask = new MultiTypeDialog(activity, message, action)).show();
            // A previous timer is cancelled so that only one cleanup schedule runs. The new one
            // runs PreviewCleanupTask at once and then every 10 ms.
            Timer progressTimer = activity.hideTimer;
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            (activity.hideTimer = new Timer()).schedule(new PreviewCleanupTask(activity, 0), 0L, 10L);
        }
    }

    @Override
    public void reset() {
        ((Nano2TrackActivity) target).resetTracking();
    }

    @Override
    public void cancel() {
        // Zeroes both speeds and sends them, so the device receives a stop command.
        Nano2CtrlSensitivityActivity activity = (Nano2CtrlSensitivityActivity) target;
        activity.sliderSpeed = 0;
        activity.rotateSpeed = 0;
        activity.sendSpeeds();
    }

    @Override
    public void onPositionChanged(int x, int y) {
        // Throws NullPointerException when the speed settings token is null, before any speed
        // changes.
        Objects.requireNonNull(Nano2SpeedSettings.token);
        // Each axis speed is the stored percentage times the joystick offset, rounded up. For
        // example, percent 0.5 and x 15 give 7.5, which becomes 8. The default 1.0 passes the
        // offset through unchanged.
        int sliderSpeed = (int) (float) Math.ceil(PreferenceWrapper.getInstance()
                .getFloatSetting("nano2_slider_speed_percent", 1.0F) * x);
        Nano2CtrlSensitivityActivity activity = (Nano2CtrlSensitivityActivity) target;
        activity.sliderSpeed = sliderSpeed;
        double ceil;
        // axis mode 5 scales by the yaw percentage, every other mode by roll
        if (activity.combinationType == 5) {
            Objects.requireNonNull(Nano2SpeedSettings.token);
            ceil = Math.ceil(PreferenceWrapper.getInstance().getFloatSetting("nano2_yaw_speed_percent", 1.0F) * y);
        } else {
            Objects.requireNonNull(Nano2SpeedSettings.token);
            ceil = Math.ceil(PreferenceWrapper.getInstance().getFloatSetting("nano2_roll_speed_percent", 1.0F) * y);
        }
        // The rounded value is cast to int. For a negative product, ceil rounds toward zero: -7.5
        // becomes -7.
        activity.rotateSpeed = (int) (float) ceil;
        activity.sendSpeeds();
    }

    /**
     * Tracking starts only while the phone's orientation in degrees (the orientation field) is in 241 to 299
     * inclusive, landscape; otherwise tracking is cancelled and a message is shown. Miss and hit counts and the score are reset before the new
     * region is tracked.
     */
    @Override
    public void onTargetRect(Rect rect) {
        Nano2TrackActivity activity = (Nano2TrackActivity) target;
        int status = activity.orientation;
        if (241 <= status && status < 300) {
            // Torque is switched on only when the device is connected; tracking still starts
            // without a connection.
            if (activity.getNano2BleManager().isConnected()) {
                activity.getNano2BleManager().switchTorque(1, new BleCallback(20));
            }
            DetectionSmoother state = activity.getTrackingUtils();
            // Miss and hit counts are cleared, and the confidence threshold goes back to its base
            // value.
            state.missCount = 0;
            state.hitCount = 0;
            state.confidenceThreshold = state.baseConfidence;
            VisionTracker tracker = activity.getIfootageTracker();
            // Android's Rect holds edges, while OpenCV's Rect holds origin and size, so width and
            // height are computed. For example, left 10, top 20, right 110, bottom 80 becomes x
            // 10, y 20, width 100, height 60.
            tracker.startTracking(new org.opencv.core.Rect(rect.left, rect.top, rect.width(), rect.height()));
            activity.restartTracking();
            return;
        }
        activity.resetTracking();
        ToastUtils.showToast(activity.getMyApplication(), activity.getString(2131886371));
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public Object execute() {
        EventStore store = (EventStore) target;
        // events older than the configured retention are removed
        long cutoff = store.clock.now() - store.config.retentionMs;
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        int delete;
        try {
            delete = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return delete;
    }
    */

    @Override
    public void onDevicesFound(ArrayList list) {
        // Ends the pull-to-refresh spinner and stores the scan results. It then merges them into
        // the adapter's list: a result whose address is already listed replaces that entry, and
        // any other result is appended.
        Nano2BTConnectActivity activity = (Nano2BTConnectActivity) target;
        ((SwipeRefreshLayout) activity.getBinding().refreshLayout).setRefreshing(false);
        DeviceStore.getInstance().updateDevices(list);
        DeviceListAdapter2 adapter = activity.deviceAdapter;
        // With no adapter, only the device store is updated and scanning is not stopped.
        if (adapter != null) {
            Iterator iterator = list.iterator();
            int changed = 0;
            BluetoothDevice device = null;
            ArrayList devices;
            while (true) {
                boolean hasNext = iterator.hasNext();
                // devices is reread on every pass, so after the loop it holds the adapter's merged
                // list for the size check.
                devices = adapter.items;
                if (!hasNext) {
                    break;
                }
                BleDeviceEvent found = (BleDeviceEvent) iterator.next();
                // While scanning the existing list, entries with a null address are removed in
                // place, and the index does not advance past a removed entry.
                int isNew = 1;
                int index = 0;
                for (Iterator deviceIterator = devices.iterator(); deviceIterator.hasNext(); ) {
                    Object item = deviceIterator.next();
                    int nextIndex = index + 1;
                    BluetoothDevice existing = (BluetoothDevice) item;
                    if (existing.getAddress() == null) {
                        deviceIterator.remove();
                        nextIndex = index;
                    } else if (Objects.equals(existing.getAddress(), found.address)) {
                        BluetoothDevice foundDevice = found.device;
                        devices.set(index, foundDevice);
                        isNew = 0;
                    }
                    index = nextIndex;
                }
                // Only appended devices mark the list as changed; replacements do not trigger
                // updateIfIdle.
                if (isNew != 0) {
                    BluetoothDevice foundDevice = found.device;
                    devices.add(foundDevice);
                    String pendingAddress = (String) adapter.pendingState;
                    // An appended device whose address equals the adapter's pending address is
                    // remembered for the switch step below.
                    if (pendingAddress != null && pendingAddress.equals(foundDevice.getAddress())) {
                        changed = 1;
                        device = foundDevice;
                        continue;
                    }
                    changed = 1;
                }
            }
            if (changed != 0) {
                adapter.updateIfIdle();
                // If the pending device turned up and the manager is not connected, the listener
                // is told to switch to it. If already connected, the pending address is cleared
                // instead.
                if (device != null) {
                    if (!((Nano2BleManager) adapter.deviceState).isConnected()) {
                        ((SwitchingCallback) adapter.listener).onDeviceSwitched(true, device);
                    } else {
                        adapter.pendingState = null;
                    }
                }
            }
            // Scanning stops once the merged list holds at least one device.
            if (devices.size() > 0) {
                activity.stopScanning();
            }
            return;
        }
    }

    /**
     * Scrolling the wheel has no effect; only a final selection acts.
     */
    @Override
    public void onItemScrolled(String item) {}

    /* Library-internal role (its library class is not part of this build):
    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) target).context;
        return new EventSchemaManager(context, "com.google.android.datatransport.events", 4);
    }

    @Override
    public void onTypefaceReady(Typeface typeface) {
        TextController controller = (TextController) target;
        if (controller.applyTypeface(typeface)) {
            controller.recalculate(false);
        }
    }
    */

    @Override
    public void onCancel(BaseDialog dialog) {}

    /**
     * A wheel item reaching the centre has no effect either.
     */
    @Override
    public void onItemCentered(String item) {}

    @Override
    public void onItemSelected(int position, String item) {
        // kind picks the popup type that target is cast to. Kinds 1 to 4 have their own cases, and
        // every other kind treats target as an OptionPopupWindow.
        Object owner = target;
        switch (this.kind) {
            case 1:
                {
                    PickerPopup popup = (PickerPopup) owner;
                    int ones = ((WheelView) popup.getPickerBinding().item1).getSelectedPosition();
                    int hundreds = ((WheelView) popup.getPickerBinding().item3).getSelectedPosition();
                    int thousands = ((WheelView) popup.getPickerBinding().item4).getSelectedPosition();
                    int tenThousands = ((WheelView) popup.getPickerBinding().item5).getSelectedPosition();
                    if (popup.timer != null) {
                        // digits from most to least significant; the changed wheel holds the tens
                        String value = "" + tenThousands + thousands + hundreds + position + ones;
                        FrameSelectCallback callback = (FrameSelectCallback) popup.timer;
                        callback.onFrameChanged(Integer.parseInt(value));
                    }
                    return;
                }
            case 2:
                {
                    TimelinePopup popup = (TimelinePopup) owner;
                    FpsPickerCallback callback = (FpsPickerCallback) popup.callback;
                    if (callback != null) {
                        // Wheel positions 0 to 2 map to modes 1 to 3. Any other position applies
                        // no mode, but the frame popup is still dismissed and the timeline
                        // redrawn.
                        int mode = position + 1;
                        TimelineActivity activity = callback.activity;
                        if (mode != 1) {
                            if (mode != 2) {
                                if (mode == 3) {
                                    activity.applyMode(3);
                                }
                            } else {
                                activity.applyMode(2);
                            }
                        } else {
                            activity.applyMode(1);
                        }
                        PopupWindow modePopup = activity.framePopup;
                        modePopup.dismiss();
                        activity.scheduleRedraw();
                        activity.syncFrameAndTime();
                    }
                    // The picker closes whether or not a callback is set.
                    popup.dismiss();
                    return;
                }
            case 3:
                {
                    OptionPopupWindow popup = (OptionPopupWindow) owner;
                    ResultCallback callback = (ResultCallback) popup.handler;
                    // position indexes the popup's item list, and the callback receives the object
                    // held by the entry at that index.
                    Object itemObj = ((SelectorItemEntity) popup.items.get(position)).getItemObj();
                    callback.onResult(itemObj);
                    return;
                }
            case 4:
                {
                    WheelPopupWindow popup = (WheelPopupWindow) owner;
                    IntervalSelectCallback callback = (IntervalSelectCallback) popup.listener;
                    if (callback != null) {
                        // Reports the positions of the first and second wheels together with the
                        // newly selected third.
                        callback.onSelected(((WheelView) popup.getPickerBinding().first).getSelectedPosition(),
                                ((WheelView) popup.getPickerBinding().second).getSelectedPosition(), position);
                    }
                    return;
                }
            default:
                {
                    OptionPopupWindow popup = (OptionPopupWindow) owner;
                    // Records the selection and rebuilds the popup's contents from it.
                    popup.selectedIndex = position;
                    popup.populate();
                    return;
                }
        }
    }

    @Override
    public void onDismiss() {}

    /**
     * Makes the last-frame image visible (0 is View.VISIBLE), then has Glide load the image at
     * path into it.
     */
    public void onImageSelected(String path) {
        AbstractCameraActivity screen = (AbstractCameraActivity) target;
        ((ImageView) screen.getBinding().lastFrameImage).setVisibility(0);
        com.bumptech.glide.Glide.with(screen).load(path).into((ImageView) screen.getBinding().lastFrameImage);
    }

    public void onItemClick(int position, Object item) {
        switch (this.kind) {
            case 15:
                {
                    ModeSelectorDialog dialog = (ModeSelectorDialog) target;
                    // Only the dialog kind records the chosen index before forwarding. Other kinds
                    // forward the click to the popup's listener without storing it.
                    dialog.selectedIndex = position;
                    ((ModeSelectedListener) dialog.selectedListener).onValueChanged(position, item);
                    return;
                }
            default:
                ((ModeSelectedListener) ((OptionPopupWindow) target).listener).onValueChanged(position, item);
                return;
        }
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }
    */

    /**
     * Ignored while the camera is busy (recording), with a toast shown instead. The 0..1 ratio goes
     * to the activity, which reads the maximum zoom from the camera.
     */
    public void applyZoom(float ratio) {
        ChangeCallback listener = ((ParamsWheelView) target).changeCallback;
        // Nothing happens without a change callback, a capture request builder or camera info.
        if (listener != null) {
            NanoCameraActivity activity = ((NanoCameraCallbacks) listener).activity;
            if (activity.captureRequestBuilder != null) {
                CameraParams state = activity.cameraInfo;
                if (state != null) {
                    if (activity.running) {
                        ToastUtils.showToast(activity.getMyApplication(), 2131886541);
                        return;
                    }
                    float zoom = ratio;
                    CaptureRequest.Builder builder = activity.captureRequestBuilder;
                    activity.applyZoom(builder, zoom);
                    // The preview is refreshed so that the new zoom on the builder takes effect.
                    activity.updatePreview();
                }
            }
        }
    }

    /**
     * Passes value to the activity's manual focus on the capture builder and refreshes the
     * preview. Unlike applyZoom, it neither checks camera info nor blocks while running.
     */
    public void applyExposure(float value) {
        ChangeCallback listener = ((ParamsWheelView) target).changeCallback;
        if (listener != null) {
            NanoCameraActivity activity = ((NanoCameraCallbacks) listener).activity;
            CaptureRequest.Builder builder = activity.captureRequestBuilder;
            if (builder != null) {
                activity.applyManualFocus(builder, value);
                activity.updatePreview();
            }
        }
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onMenuModeChange(MenuModel menu) {}
    */
}
