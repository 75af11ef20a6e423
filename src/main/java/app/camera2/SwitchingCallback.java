package app.camera2;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import android.content.BroadcastReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigationrail.NavigationRailView;
import com.hjq.permissions.OnPermissionCallback;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.media.CompositeHandler;
import app.adapter.DeviceListAdapter;
import app.adapter.DeviceListAdapter2;
import app.scan.ConnectionPool;
import app.scan.ScanListener;
import app.dialog.BaseDialog;
import app.dialog.BluetoothScanDialog;
import app.dialog.DialogCallback;
import app.dialog.KeyPointDialog;
import app.dialog.RefreshTask;
import app.dialog.StringSelectorDialog;
import app.mini.callbacks.FrameSelectCallback;
import app.mini.callbacks.TimelineDialogCallback;
import app.listener.ModeSelectedListener;
import app.nano.ble.Nano2BleManager;
import app.nano.popup.OutputTimePopup;
import app.nano.popup.PickerPopup;
import app.nano.popup.RunModePopup;
import app.nano.popup.WheelPopupWindow;
import app.nano2.ui.DialogListener;
import app.nano2.ui.PreviewCleanupTask;
import app.nano2.ui.TrackingBaseActivity;
import app.camera.settings.CameraSetting;
import app.camera.settings.CameraSettingsDialog;
import app.camera.settings.MultiTypeDialog;
import app.media.ui.KeyPointAdapter;
import app.sheet.ViewTask;
import app.ui.task.PositionListener;
import app.ui.task.ProgressListener2;
import app.ui.task.ViewMarker;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.Insets;

/**
 * One shared callback object whose behaviour depends on which interface method is called and, for
 * several methods, on kind; host is cast to a different type per method, so a SwitchingCallback
 * must only be wired to the listener whose host type matches the cast that method performs.
 */
public final class SwitchingCallback implements OnPermissionCallback, ModeSelectedListener, DialogCallback, PositionListener, ScanListener, ProgressListener2, ViewMarker, WheelView.OnItemSelectedListener {
    public final int kind;
    public Object host;

    public SwitchingCallback(int kind) {
        this.kind = kind;
    }

    public SwitchingCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    private void clearState() {
    }

    private void releaseResources() {
    }

    private void logDebug(String message) {
    }

    private void logInfo(String message) {
    }

    private void logWarning(String message) {
    }

    private void logError(String message) {
    }

    /* Library-internal role (its library class is not part of this build):
    public void A(ViewHolder recyclerHolder, P4.a_2 oldInfo, P4.a_2 newInfo) {
        RecyclerView recyclerView = (RecyclerView) this.host;
        View view = recyclerHolder.a;
        recyclerView.q.l(recyclerHolder);
        recyclerView.h(recyclerHolder);
        recyclerHolder.o(false);
        t0.h_2 itemAnimator = (t0.h_2) recyclerView.d0;
        itemAnimator.getClass();
        int fromX = oldInfo.a;
        int fromY = oldInfo.b;
        // A null newInfo means the current layout position of the view is taken as the target.
        int toLeft = newInfo == null ? view.getLeft() : newInfo.a;
        int toTop = newInfo == null ? view.getTop() : newInfo.b;
        boolean didAnimate = false;
        // An invalidated holder, or one whose position did not change, skips the move animation
        // and is queued on itemAnimator.h instead; otherwise the view is laid out at its new place
        // first so the move animation starts from the old offset.
        if (recyclerHolder.i() || (fromX == toLeft && fromY == toTop)) {
            itemAnimator.l(recyclerHolder);
            itemAnimator.h.add(recyclerHolder);
            didAnimate = true;
        } else {
            view.layout(toLeft, toTop, view.getWidth() + toLeft, view.getHeight() + toTop);
            didAnimate = itemAnimator.g(recyclerHolder, fromX, fromY, toLeft, toTop);
        }
        if (didAnimate) {
            recyclerView.W();
        }
    }
    */

    @Override
    public void onProgressChanged(float progress) {
        KeyPointDialog keyPointDialog = (KeyPointDialog) this.host;
        KeyPointAdapter keyPointAdapter = keyPointDialog.adapter;
        if (keyPointAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        KeyPoint keyPoint = keyPointAdapter.selectedPoint;
        if (keyPoint != null) {
            keyPointDialog.projectData.getPoint(keyPoint.getPointIndex()).setZoom(progress);
        }
        keyPointDialog.setZoom2(progress);
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        switch (this.kind) {
            case 9:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                TrackingBaseActivity trackingBaseActivity = (TrackingBaseActivity) this.host;
                // A running track is stopped; otherwise tracking is reset. Either way the
                // follow-up ViewTask runs 100 ms later on the main handler.
                if (((Nano2TrackActivity) trackingBaseActivity).runState == Nano2RunState.Run) {
                    ((Nano2TrackActivity) trackingBaseActivity).stopRun(false);
                } else {
                    trackingBaseActivity.resetTracking();
                }
                trackingBaseActivity.mainHandler.postDelayed(new ViewTask(22, trackingBaseActivity), 100L);
                break;
            default:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                MediaPicturePreviewActivity mediaPicturePreviewActivity = (MediaPicturePreviewActivity) this.host;
                // Indices at or past the end of filePaths are skipped, so stale selections cannot
                // cause an out-of-range get.
                if (mediaPicturePreviewActivity.selectedPaths.size() > 0) {
                    mediaPicturePreviewActivity.deletedPaths.clear();
                    Iterator it = mediaPicturePreviewActivity.selectedPaths.iterator();
                    while (it.hasNext()) {
                        int intValue = ((Number) it.next()).intValue();
                        ArrayList arrayList = mediaPicturePreviewActivity.filePaths;
                        Intrinsics.checkNotNull(arrayList);
                        if (intValue < arrayList.size()) {
                            mediaPicturePreviewActivity.deletedPaths.add(mediaPicturePreviewActivity.filePaths.get(intValue));
                        }
                    }
                    mediaPicturePreviewActivity.currentIndex = 0;
                    mediaPicturePreviewActivity.editMode = false;
                    mediaPicturePreviewActivity.refreshUi();
                    String string = mediaPicturePreviewActivity.getString(2131886700);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    mediaPicturePreviewActivity.refreshTask = new MultiTypeDialog(mediaPicturePreviewActivity, string, new CompositeHandler(27));
                    mediaPicturePreviewActivity.refreshTask.show();
                    // Any previous timer is cancelled before a new one is created, so at most one
                    // PreviewTimerTask runs every 10 ms from this activity.
                    Timer timer = mediaPicturePreviewActivity.autoPlayTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    Timer timer2 = new Timer();
                    mediaPicturePreviewActivity.autoPlayTimer = timer2;
                    timer2.schedule(new PreviewCleanupTask(mediaPicturePreviewActivity, 1), 0L, 10L);
                }
                break;
        }
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public int c() {
        return ((t0.D_2) this.host).n - ((t0.D_2) this.host).F();
    }
    */

    @Override
    public void cancel() {
        Nano2CtrlSensitivityActivity nano2CtrlSensitivityActivity = (Nano2CtrlSensitivityActivity) this.host;
        nano2CtrlSensitivityActivity.panSpeed = 0;
        nano2CtrlSensitivityActivity.tiltSpeed = 0;
        nano2CtrlSensitivityActivity.sendSpeeds();
    }

    @Override
    public void onPositionChanged(int speed, int reversedSpeed) {
        float floatSetting = PreferenceWrapper.getInstance().getFloatSetting("nano2_pan_speed_percent", 1.0f);
        Nano2CtrlSensitivityActivity nano2CtrlSensitivityActivity = (Nano2CtrlSensitivityActivity) this.host;
        // The stored percentage scales the raw speed and Math.ceil rounds up, so with 0.5 and
        // speed 3 the result is 2, and any non-zero speed times a positive factor stays at least 1
        // in magnitude for positive speeds. Both settings default to 1.0, leaving the speed
        // unchanged.
        nano2CtrlSensitivityActivity.panSpeed = (int) ((float) Math.ceil((double) (floatSetting * speed)));
        float floatSetting2 = PreferenceWrapper.getInstance().getFloatSetting("nano2_tilt_speed_percent", 1.0f);
        Nano2CtrlSensitivityActivity nano2CtrlSensitivityActivity2 = (Nano2CtrlSensitivityActivity) this.host;
        nano2CtrlSensitivityActivity2.tiltSpeed = (int) ((float) Math.ceil((double) (floatSetting2 * reversedSpeed)));
        nano2CtrlSensitivityActivity2.sendSpeeds();
    }

    public void e(int i2, Serializable serializable) {
        String str = "";
        if (i2 == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (i2 == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (i2 == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i2 == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (i2 == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i2 == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i2 == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (i2 == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else if (i2 == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (i2 == 11) {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        // Only the not-found, IO and parse results carry a Throwable in serializable; other codes
        // would fail the cast or pass null, so they are logged at debug level without it.
        if (i2 == 6 || i2 == 7 || i2 == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((BroadcastReceiver) this.host).setResultCode(i2);
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public Object execute() {
        q1.h_2 scheduler = (q1.h_2) this.host;
        SQLiteDatabase database = ((r1.h_2) scheduler.b).b();
        database.beginTransaction();
        List list;
        try {
            // The join keeps only transport contexts that still have rows in events, so contexts
            // with nothing pending are never rescheduled.
            list = (List) r1.h_2.L(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), r1.e_2.o);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Scheduling runs after the transaction has ended, so the database is not held open while
        // each transport context is handed to scheduler.c; each context with at least one event is
        // scheduled once thanks to the distinct in the query.
        for (l1.b_2 transportContext : (List<l1.b_2>) list) {
            scheduler.c.a(transportContext, 1, false);
        }
        return null;
    }
    */

    @Override
    public void onDevicesFound(ArrayList arrayList) {
        BluetoothScanDialog scanDialog = (BluetoothScanDialog) this.host;
        DeviceListAdapter deviceAdapter = scanDialog.deviceAdapter;
        Intrinsics.checkNotNull(deviceAdapter);
        deviceAdapter.updateDevices(arrayList);
        scanDialog.handler.removeCallbacksAndMessages(null);
        ((SwipeRefreshLayout) scanDialog.getBinding().third).setRefreshing(false);
        // The refresh task is removed before re-posting, so repeated results keep a single pending
        // refresh 1 s after the latest one.
        if (scanDialog.devices.size() > 0) {
            Handler handler = scanDialog.handler;
            RefreshTask refreshTask = scanDialog.refreshTask;
            handler.removeCallbacks(refreshTask);
            scanDialog.handler.postDelayed(refreshTask, 1000L);
        }
    }

    @Override
    public void onItemScrolled(String str) {
        switch (this.kind) {
            case 2:
                break;
            case 3:
                Intrinsics.checkNotNullParameter(str, "item");
                break;
            case 6:
                // Case 6 falls through into case 4 and returns; only the null check on item
                // differs between them.
                Intrinsics.checkNotNullParameter(str, "item");
            case 4:
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
        }
    }

    public void h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void i(Typeface typeface) {
        t2.c_2 textHelper = (t2.c_2) this.host;
        if (textHelper.o(typeface)) {
            textHelper.i(false);
        }
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public int j(View view) {
        t0.E_2 layoutParams = (t0.E_2) view.getLayoutParams();
        ((t0.D_2) this.host).getClass();
        // Left edge of the view including its decoration inset and left margin.
        return view.getLeft() - ((t0.E_2) view.getLayoutParams()).b.left - layoutParams.leftMargin;
    }
    */

    @Override
    public void onCancel(BaseDialog baseDialog) {
        switch (this.kind) {
            case 9:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                break;
            default:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                break;
        }
    }

    @Override
    public void onItemCentered(String str) {
        switch (this.kind) {
            case 2:
                break;
            case 3:
                Intrinsics.checkNotNullParameter(str, "item");
                break;
            case 6:
                Intrinsics.checkNotNullParameter(str, "item");
            case 4:
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
        }
    }

    @Override
    public void onItemSelected(int i2, String str) {
        switch (this.kind) {
            case 2:
                CameraSettingsDialog cameraSettingsDialog = (CameraSettingsDialog) this.host;
                Intrinsics.checkNotNullParameter(str, "item");
                // Strips every "K" before parsing, so an item like "5600K" stores 5600; any other
                // non-digit text makes parseInt throw NumberFormatException.
                cameraSettingsDialog.saveParams.setAwbManualVal(Integer.parseInt(Pattern.compile("K").matcher(str).replaceAll("")));
                cameraSettingsDialog.host.applyCameraSetting(CameraSetting.AWB);
                break;
            case 3:
                PickerPopup pickerPopup = (PickerPopup) this.host;
                Intrinsics.checkNotNullParameter(str, "item");
                int selectedPosition = ((WheelView) pickerPopup.getPickerBinding().item1).getSelectedPosition();
                int selectedPosition2 = ((WheelView) pickerPopup.getPickerBinding().item2).getSelectedPosition();
                int selectedPosition3 = ((WheelView) pickerPopup.getPickerBinding().item4).getSelectedPosition();
                int selectedPosition4 = ((WheelView) pickerPopup.getPickerBinding().item5).getSelectedPosition();
                if ((FrameSelectCallback) pickerPopup.timer != null) {
                    StringBuilder sb = new StringBuilder(60);
                    sb.append(selectedPosition4);
                    sb.append(selectedPosition3);
                    // The digit order is ten-thousands, thousands, the wheel that fired (i2),
                    // tens, ones; for example wheels 0,1,i2=2,3,4 give "01234", which parses to
                    // 1234, so leading zeros are harmless. The fired wheel's own position comes
                    // from i2 because its getSelectedPosition may not yet reflect the change.
                    sb.append(i2);
                    sb.append(selectedPosition2);
                    sb.append(selectedPosition);
                    String string = sb.toString();
                    FrameSelectCallback frameSelectCallback = (FrameSelectCallback) pickerPopup.timer;
                    Intrinsics.checkNotNull(frameSelectCallback);
                    frameSelectCallback.onFrameChanged(Integer.parseInt(string));
                }
                break;
            case 4:
                ((int[]) ((WheelPopupWindow) this.host).selected)[0] = i2;
                ((WheelPopupWindow) this.host).submitSelection();
                break;
            case 6:
                Intrinsics.checkNotNullParameter(str, "item");
                WheelPopupWindow wheelPopupWindow = (WheelPopupWindow) this.host;
                TimelineDialogCallback timelineDialogCallback = (TimelineDialogCallback) wheelPopupWindow.listener;
                if (timelineDialogCallback != null) {
                    Intrinsics.checkNotNull(timelineDialogCallback);
                    timelineDialogCallback.updateRunTime(i2, ((WheelView) wheelPopupWindow.getTimeBinding().q).getSelectedPosition());
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(str, "item");
                OutputTimePopup outputTimePopup = (OutputTimePopup) this.host;
                outputTimePopup.minuteIndex = i2;
                outputTimePopup.notifySpeedChanged();
                break;
        }
    }

    @Override
    public void onDenied(List list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        OnPermissionCallback.super.onDenied(list, z);
        BluetoothNanoActivity bluetoothNanoActivity = (BluetoothNanoActivity) this.host;
        bluetoothNanoActivity.onPermissionsDenied(list, z);
    }

    @Override
    public void onDismiss() {
        int i2 = this.kind;
    }

    @Override
    public void onGranted(List list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        if (z) {
            BluetoothNanoActivity bluetoothNanoActivity = (BluetoothNanoActivity) this.host;
            Dialog dialog = bluetoothNanoActivity.permissionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            ((SwipeRefreshLayout) bluetoothNanoActivity.getBinding().refreshLayout).setRefreshing(true);
        }
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public View p(int i2) {
        return ((t0.D_2) this.host).u(i2);
    }
    */

    @Override
    public void onValueChanged(int i2, Object value) {
        switch (this.kind) {
            case 5:
                ((RunModePopup) this.host).listener.onValueChanged(i2, value);
                break;
            default:
                StringSelectorDialog stringSelectorDialog = (StringSelectorDialog) this.host;
                ((DialogListener) stringSelectorDialog.listener).onValueChanged(i2, value);
                // The listener is notified before the dialog is dismissed.
                stringSelectorDialog.dismiss();
                break;
        }
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public int r() {
        return ((t0.D_2) this.host).E();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public int s(View view) {
        t0.E_2 layoutParams = (t0.E_2) view.getLayoutParams();
        ((t0.D_2) this.host).getClass();
        // Right edge of the view including its decoration inset and right margin.
        return view.getRight() + ((t0.E_2) view.getLayoutParams()).b.right + layoutParams.rightMargin;
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public WindowInsetsCompat t(View view, WindowInsetsCompat windowInsets, O1_2 padding) {
        Insets systemBarInsets = windowInsets.a.f(7);
        NavigationRailView navigationRailView = (NavigationRailView) this.host;
        boolean isFitsSystemWindows;
        if (navigationRailView.w != null) {
            isFitsSystemWindows = navigationRailView.w.booleanValue();
        } else {
            WeakHashMap weakHashMap = ViewCompat.a;
            isFitsSystemWindows = navigationRailView.getFitsSystemWindows();
        }
        // Each side falls back to getFitsSystemWindows when its explicit override is null.
        if (isFitsSystemWindows) {
            padding.b += systemBarInsets.b;
        }
        boolean fitsBottom;
        if (navigationRailView.x != null) {
            fitsBottom = navigationRailView.x.booleanValue();
        } else {
            WeakHashMap weakHashMap = ViewCompat.a;
            fitsBottom = navigationRailView.getFitsSystemWindows();
        }
        if (fitsBottom) {
            padding.d += systemBarInsets.d;
        }
        boolean fitsStart;
        if (navigationRailView.y != null) {
            fitsStart = navigationRailView.y.booleanValue();
        } else {
            WeakHashMap weakHashMap2 = ViewCompat.a;
            fitsStart = navigationRailView.getFitsSystemWindows();
        }
        if (fitsStart) {
            // The start inset follows layout direction: the right inset when t2.D_2.l(view) is
            // true, otherwise the left one.
            padding.a += t2.D_2.l(view) ? systemBarInsets.c : systemBarInsets.a;
        }
        int i3 = padding.a;
        int i4 = padding.b;
        int i5 = padding.c;
        int i6 = padding.d;
        WeakHashMap weakHashMap3 = ViewCompat.a;
        view.setPaddingRelative(i3, i4, i5, i6);
        return windowInsets;
    }
    */

    public void onDeviceSwitched(boolean z, android.bluetooth.BluetoothDevice item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Nano2BTConnectActivity nano2BTConnectActivity = (Nano2BTConnectActivity) this.host;
        // When connecting while another link is active and a device is still connecting, the
        // request is refused with a toast; otherwise the old link is dropped, scanning stops and a
        // progress with a 10 s limit is shown before connecting.
        if (z) {
            if (nano2BTConnectActivity.getBleManager().isConnected()) {
                if (nano2BTConnectActivity.getBleManager().getConnectionState() == BluetoothProfile.STATE_CONNECTING) {
                    ToastUtils.showToast(nano2BTConnectActivity, 2131886595);
                    return;
                }
                nano2BTConnectActivity.getBleManager().resetState(false);
                ConnectionPool connectionPool = nano2BTConnectActivity.bluetoothScanner;
                if (connectionPool == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                    throw null;
                }
                connectionPool.stopScan();
                String string = nano2BTConnectActivity.getString(2131886212);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                nano2BTConnectActivity.showProgress(10000L, string);
                nano2BTConnectActivity.getBleManager().connectDevice(item);
                return;
            }
            ConnectionPool connectionPool2 = nano2BTConnectActivity.bluetoothScanner;
            if (connectionPool2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                throw null;
            }
            connectionPool2.stopScan();
            String string = nano2BTConnectActivity.getString(2131886212);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            nano2BTConnectActivity.showProgress(10000L, string);
            nano2BTConnectActivity.getBleManager().connectDevice(item);
            return;
        }
        if (nano2BTConnectActivity.getBleManager().isConnected()) {
            BluetoothDevice bluetoothDevice = nano2BTConnectActivity.getBleManager().getBluetoothDevice();
            Intrinsics.checkNotNull(bluetoothDevice);
            // Disconnecting only applies when the item matches the connected device by address;
            // other items are ignored.
            if (Intrinsics.areEqual(bluetoothDevice.getAddress(), item.getAddress())) {
                nano2BTConnectActivity.getBleManager().resetState(false);
                DeviceListAdapter2 deviceAdapter = nano2BTConnectActivity.deviceAdapter;
                if (deviceAdapter != null) {
                    ArrayList arrayList = deviceAdapter.items;
                    if (arrayList.size() > 0) {
                        arrayList.remove(item);
                        deviceAdapter.updateIfIdle();
                    }
                    if (((Nano2BleManager) deviceAdapter.deviceState).isConnected()) {
                        deviceAdapter.pendingState = null;
                    } else {
                        deviceAdapter.pendingState = null;
                    }
                }
                nano2BTConnectActivity.startScanning();
            }
        }
    }

    /* Library-internal role (its library class is not part of this build):
    public void z(ViewHolder recyclerHolder, P4.a_2 info, P4.a_2 postInfo) {
        RecyclerView r = (RecyclerView) this.host;
        r.getClass();
        recyclerHolder.o(false);
        t0.h_2 itemAnimator = (t0.h_2) r.d0;
        boolean didAnimate = false;
        // With no pre-layout info, or an unchanged position, the view starts fully transparent and
        // is queued on itemAnimator.i; otherwise it animates from the old to the new position.
        if (info == null || (info.a == postInfo.a && info.b == postInfo.b)) {
            View view = recyclerHolder.a;
            itemAnimator.l(recyclerHolder);
            view.setAlpha(0.0f);
            itemAnimator.i.add(recyclerHolder);
            didAnimate = true;
        } else {
            didAnimate = itemAnimator.g(recyclerHolder, info.a, info.b, postInfo.a, postInfo.b);
        }
        if (didAnimate) {
            r.W();
        }
    }
    */
}
