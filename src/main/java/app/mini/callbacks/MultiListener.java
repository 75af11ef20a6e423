package app.mini.callbacks;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.scan.ConnectionPool;
import app.camera.settings.DialogResultListener;
import app.camera.settings.MessageDialog;
import app.camera.settings.MultiTypeDialog;
import app.camera2.NanoSensitivityRunnable;
import app.databinding.NanoSensitivityBinding;
import app.media.CompositeHandler;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import app.dialog.BaseDialog;
import app.dialog.DialogCallback;
import app.media.internal.NumberUtils;
import app.media.internal.TimelineSaver;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.media.ui.MediaAdapter;
import app.nano.ble.Nano2BleManager;
import app.nano.popup.OutputTimePopup;
import app.nano.popup.PickerPopup;
import app.nano.popup.ResultCallback;
import app.nano.popup.WheelPopupWindow;
import app.nano2.ui.PanoramaTouchHandler;
import app.pages.PageTimerTask;
import app.sheet.ViewTask;
import app.tracking.MovementListener;
import app.ui.task.CancelableListener;
import app.ui.task.ParamsWheelCallback;
import app.ui.task.ThumbItemSelectListener;
import app.ui.task.ValueListener;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.event.MediaEvent;
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSettingsActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView_MultiPoint;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import androidx.core.graphics.Insets;

/**
 * One listener class serves many unrelated callers; kind selects the branch in methods that switch
 * on it, and target must be the object type that branch casts to, or a ClassCastException follows.
 */
public final class MultiListener implements ResultCallback, CancelableListener, MovementListener, ThumbItemSelectListener, DialogCallback, OnPermissionCallback, DialogResultListener, ValueListener, WheelView.OnItemSelectedListener, ParamsWheelCallback {
    public final int kind;
    /**
     * Cast to a different type in almost every method, so a given instance is only usable through
     * the interface methods matching what target holds.
     */
    public Object target;

    public MultiListener(int kind) {
        this.kind = kind;
    }

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void ignoreItem(String item) {
    }

    private void skipItem(String item) {
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int r() {
        return ((t0.D_2) this.target).G();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final View p(int i) {
        return ((t0.D_2) this.target).u(i);
    }
    */

    /**
     * Bottom edge including the child's decoration inset and bottom margin, so spacing counts as
     * part of the child's extent.
     */
    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int s(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (t0.E_2) view.getLayoutParams();
        ((t0.D_2) this.target).getClass();
        return view.getBottom() + ((t0.E_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int c() {
        t0.D_2 layoutManager = (t0.D_2) this.target;
        // Space available below: field o minus D(), used as the end boundary for child positions.
        return layoutManager.o - layoutManager.D();
    }
    */

    /**
     * Top edge minus decoration inset and top margin, mirroring s(View).
     */
    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int j(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (t0.E_2) view.getLayoutParams();
        ((t0.D_2) this.target).getClass();
        return view.getTop() - ((t0.E_2) view.getLayoutParams()).b.top - layoutParams.topMargin;
    }
    */

    public final void resetWheelView() {
        int i = ParamsWheelView_MultiPoint.INITIAL_DIRECTION;
        ((ParamsWheelView_MultiPoint) this.target).getClass();
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final ViewGroup.LayoutParams u() {
        return new ViewGroup.LayoutParams(((ExtendedFloatingActionButton) this.target).getCollapsedSize(), ((ExtendedFloatingActionButton) this.target).getCollapsedSize());
    }
    */

    public final void sendJoystickValue(int i) {
        Nano2BleManager bleManager = ((PanoramaTouchHandler) ((MessageDialog) this.target).data).activity.getBleManager();
        long currentTimeMillis = System.currentTimeMillis();
        // Within 50 ms only a changed value of 0 is sent again
        if (currentTimeMillis - bleManager.lastJoystickTime < 50L && (bleManager.lastJoystickValue == i || i != 0)) {
            return;
        }
        // Time and value are recorded only when a command is actually sent, so the 50 ms window
        // runs from the last send.
        bleManager.lastJoystickTime = currentTimeMillis;
        bleManager.lastJoystickValue = i;
        // The joystick value goes in the fifth byte of the six-byte payload; a cast to byte keeps
        // only the low 8 bits.
        byte[] bs = {0, 0, 0, 0, (byte) i, 0};
        bleManager.sendCommand(bleManager.buildCommand(Nano2RW.Write, Nano2Cmd.Joystick_04, bs), null);
    }

    /* Library-internal role (its library class is not part of this build):
    public final void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // The child is handed to r() and its animation cleared before removal, but only when a
        // view exists at that index.
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.r(childAt);
            childAt.clearAnimation();
        }
        ((RecyclerView) this.target).removeViewAt(i);
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int h() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int a() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int i() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final int m() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final WindowInsetsCompat q(View view, WindowInsetsCompat insets) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        // The rect is created lazily and then reused on every insets pass.
        if (scrimInsetsFrameLayout.p == null) {
            scrimInsetsFrameLayout.p = new Rect();
        }
        // Left, top, right, bottom order is taken from the insets getters in this order.
        scrimInsetsFrameLayout.p.set(insets.b(), insets.d(), insets.c(), insets.a());
        scrimInsetsFrameLayout.e(insets);
        l0_2 insetsImpl = insets.a;
        // Drawing is skipped when the system insets equal I.c_2.e or when there is no foreground
        // drawable o.
        scrimInsetsFrameLayout.setWillNotDraw(insetsImpl.j().equals(Insets.e) || scrimInsetsFrameLayout.o == null);
        WeakHashMap weakHashMap = ViewCompat.a;
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return insetsImpl.c();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        i1.b_2 staticValue = r1.h_2.s;
        // Groups rows by the id in column 0: each id gets one set, and pairs of columns 1 and 2 go
        // into it, so duplicate pairs collapse because the container is a HashSet.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            HashMap map = (HashMap) this.target;
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new r1.g(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
    */

    @Override
    public final void onConfirm(BaseDialog baseDialog) {
        int i = this.kind;
        Intrinsics.checkNotNullParameter(baseDialog, "dialog");
        switch (i) {
            case 11:
                MediaVideoPreviewActivity mediaVideoPreviewActivity = (MediaVideoPreviewActivity) this.target;
                Video video = mediaVideoPreviewActivity.video;
                Intrinsics.checkNotNull(video);
                String outputVideoPath = video.getOutputVideoPath();
                File file = new File(outputVideoPath);
                // Taken before the delete so the folder two levels up is still known for later
                // removal.
                File parentFile = file.getParentFile().getParentFile();
                file.delete();
                Video video2 = mediaVideoPreviewActivity.video;
                Intrinsics.checkNotNull(video2);
                String originImagesDirPath = video2.getOriginImagesDirPath();
                File file2 = new File(originImagesDirPath);
                // The record and its folder are removed only when no original images are left
                cleanup: {
                    // A missing images folder counts as empty, so the record is still deleted.
                    if (file2.exists()) {
                        File[] files = file2.listFiles();
                        Intrinsics.checkNotNull(files);
                        if (files.length != 0) {
                            break cleanup;
                        }
                    }
                    Video video3 = mediaVideoPreviewActivity.video;
                    Intrinsics.checkNotNull(video3);
                    VideoRepository.delete(video3);
                    MediaFileUtils.deleteDirectory(parentFile);
                }
                ToastUtils.showToast(mediaVideoPreviewActivity.getMyApplication(), 2131886240);
                EventBus.getDefault().post(new MediaEvent());
                // The follow-up task runs 1.5 s later, after the toast and media event.
                mediaVideoPreviewActivity.mainHandler.postDelayed(new ViewTask(23, mediaVideoPreviewActivity), 1500L);
                break;
            case 13:
                Nano2FirmwareUpdateActivity nano2FirmwareUpdateActivity = (Nano2FirmwareUpdateActivity) this.target;
                nano2FirmwareUpdateActivity.getBleManager().resetFirmwareUpdate();
                nano2FirmwareUpdateActivity.finish();
                break;
            default:
                int i2 = UI2MediasPage.INITIAL_VALUE;
                UI2MediasPage uI2MediasPage = (UI2MediasPage) this.target;
                uI2MediasPage.getClass();
                BaseActivity mActivity = uI2MediasPage.getMActivity();
                String string = uI2MediasPage.getContext().getString(2131886700);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                CompositeHandler exitAction = new CompositeHandler(29);
                // The existing confirm dialog reference is replaced without dismissing it first.
                uI2MediasPage.checkTask = new MultiTypeDialog(mActivity, string, exitAction);
                uI2MediasPage.checkTask.show();
                // The counter restarts before the one-second timer below begins ticking.
                uI2MediasPage.lastPosition = 0;
                MediaAdapter mediaAdapter = uI2MediasPage.adapter;
                if (mediaAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Selection is captured before selection mode is switched off.
                uI2MediasPage.selectedItems = mediaAdapter.getSelectedVideos();
                MediaAdapter mediaAdapter2 = uI2MediasPage.adapter;
                if (mediaAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                mediaAdapter2.setSelectionMode(false);
                uI2MediasPage.updateActionBar();
                Timer timer = uI2MediasPage.scanTimer;
                // Any earlier timer is cancelled so only one ticks at a time.
                if (timer != null) {
                    timer.cancel();
                }
                Timer timer2 = new Timer();
                uI2MediasPage.scanTimer = timer2;
                timer2.schedule(new PageTimerTask(uI2MediasPage, 1), 0L, 1000L);
                break;
        }
        return;
    }

    @Override
    public final void cancel() {
        int i = NanoSensitivityActivity.DEFAULT_INT;
        NanoSensitivityActivity nanoSensitivityActivity = (NanoSensitivityActivity) this.target;
        nanoSensitivityActivity.getClass();
        nanoSensitivityActivity.panValue = 0;
        nanoSensitivityActivity.getBinding().panPercentText.setText("0");
        // Always true right after setting panValue to 0 whenever slideValue is also 0; the stop
        // speed is then sent and the runnable is posted 30 ms later.
        if (nanoSensitivityActivity.panValue == 0 && nanoSensitivityActivity.slideValue == 0) {
            nanoSensitivityActivity.getBleManager().sendAdjustPosition(nanoSensitivityActivity.panValue, nanoSensitivityActivity.slideValue);
            nanoSensitivityActivity.handler.postDelayed(new NanoSensitivityRunnable(nanoSensitivityActivity, 0), 30L);
        }
    }

    @Override
    public final void onDenied(List list, boolean z6) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        OnPermissionCallback.super.onDenied(list, z6);
        ((Nano2BTConnectActivity) this.target).onPermissionsDenied(list, z6);
    }

    @Override
    public final void onCancel(BaseDialog baseDialog) {
        switch (this.kind) {
            case 11:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                return;
            default:
                Intrinsics.checkNotNullParameter(baseDialog, "dialog");
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                // Values below 1 are stored as 1, but the label shows the raw value.
                PreferenceWrapper.getInstance().putInt(((Integer) obj) < 1 ? 1 : (Integer) obj, "MINI_LANE");
                ((TextView) ((MiniSettingsActivity) this.target).getBinding().laneValue).setText(String.valueOf(((Number) obj).intValue()));
                return;
            default:
                StitchingActivity stitchingActivity = (StitchingActivity) this.target;
                stitchingActivity.focalLength = (Integer) obj;
                PreferenceWrapper.getInstance().putInt(stitchingActivity.focalLength, "KEY_FOCAL_LENGTH");
                stitchingActivity.refreshLabels();
                return;
        }
    }

    @Override
    public final void onMove(int i, int i2) {
        Nano2TrackActivity nano2TrackActivity = (Nano2TrackActivity) this.target;
        Nano2Device nano2Device = nano2TrackActivity.getNano2BleManager().nano2Device;
        if (nano2Device != null) {
            // A changed or limit value is sent at once, otherwise only after twice the check interval
            send: {
                // Combination types 1, 3 and 4 track both axes, 0 only X, and 2 only Y; the unused
                // axis is forced to 0. Values of ±100 count as limits and are always resent.
                if (nano2Device.getCombinationType() == 1 || nano2Device.getCombinationType() == 3 || nano2Device.getCombinationType() == 4) {
                    int i3 = nano2TrackActivity.targetX;
                    int i4;
                    if (i3 != i || (i4 = nano2TrackActivity.targetY) != i2 || i3 == 100 || i4 == 100 || i3 == -100 || i4 == -100) {
                        nano2TrackActivity.targetX = i;
                        nano2TrackActivity.targetY = i2;
                        break send;
                    }
                } else if (nano2Device.getCombinationType() == 0) {
                    int i5 = nano2TrackActivity.targetX;
                    if (i5 != i || i5 == 100 || i5 == -100) {
                        nano2TrackActivity.targetX = i;
                        nano2TrackActivity.targetY = 0;
                        break send;
                    }
                } else if (nano2Device.getCombinationType() == 2) {
                    int i6 = nano2TrackActivity.targetY;
                    if (i6 != i2 || i6 == 100 || i6 == -100) {
                        nano2TrackActivity.targetX = 0;
                        nano2TrackActivity.targetY = i2;
                        break send;
                    }
                }
                // An unchanged position is resent only once more than twice the check interval has
                // passed since the last command; an unknown combination type also ends up here.
                if (System.currentTimeMillis() - nano2TrackActivity.lastCommandTime <= nano2TrackActivity.checkIntervalMs * 2) {
                    return;
                }
            }
            nano2TrackActivity.throttleSend(false);
        }
    }

    @Override
    public final void onItemSelected(int i, String str) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(str, "item");
                PickerPopup pickerPopup = (PickerPopup) this.target;
                int selectedPosition = ((WheelView) pickerPopup.getPickerBinding().item1).getSelectedPosition();
                int selectedPosition2 = ((WheelView) pickerPopup.getPickerBinding().item2).getSelectedPosition();
                int selectedPosition3 = ((WheelView) pickerPopup.getPickerBinding().item3).getSelectedPosition();
                int selectedPosition4 = ((WheelView) pickerPopup.getPickerBinding().item5).getSelectedPosition();
                if (pickerPopup.timer != null) {
                    // Digits are joined as ten-thousands, the changed wheel i, hundreds, tens,
                    // units. Positions 1, 2, 3, 4, 5 in that order give "12345" and parse to
                    // 12345; a wheel position above 9 would shift the digits.
                    String string = "" + selectedPosition4 + i + selectedPosition3 + selectedPosition2 + selectedPosition;
                    FrameSelectCallback callback = (FrameSelectCallback) pickerPopup.timer;
                    callback.onFrameChanged(Integer.parseInt(string));
                    return;
                }
                return;
            case 5:
                WheelPopupWindow wheelPopupWindow = (WheelPopupWindow) this.target;
                ((int[]) wheelPopupWindow.selected)[1] = i;
                wheelPopupWindow.submitSelection();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(str, "item");
                WheelPopupWindow wheelPopupWindow2 = (WheelPopupWindow) this.target;
                IntervalSelectCallback threeWheelListener = (IntervalSelectCallback) wheelPopupWindow2.listener;
                if (threeWheelListener != null) {
                    Intrinsics.checkNotNull(threeWheelListener);
                    threeWheelListener.onSelected(i, ((WheelView) wheelPopupWindow2.getPickerBinding().second).getSelectedPosition(), ((WheelView) wheelPopupWindow2.getPickerBinding().third).getSelectedPosition());
                    return;
                }
                return;
            case 7:
                Intrinsics.checkNotNullParameter(str, "item");
                WheelPopupWindow wheelPopupWindow3 = (WheelPopupWindow) this.target;
                TimelineDialogCallback twoWheelListener = (TimelineDialogCallback) wheelPopupWindow3.listener;
                if (twoWheelListener != null) {
                    Intrinsics.checkNotNull(twoWheelListener);
                    // Arguments are the right wheel first, then the changed wheel.
                    twoWheelListener.updateRunTime(((WheelView) wheelPopupWindow3.getTimeBinding().r).getSelectedPosition(), i);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "item");
                OutputTimePopup outputTimePopup = (OutputTimePopup) this.target;
                outputTimePopup.secondIndex = i;
                outputTimePopup.notifySpeedChanged();
                return;
        }
    }

    @Override
    public final void onItemScrolled(String str) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
            case 5:
                break;
            case 6:
                Intrinsics.checkNotNullParameter(str, "item");
                break;
            case 7:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
        }
    }

    @Override
    public final void onItemCentered(String str) {
        switch (this.kind) {
            case 4:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
            case 5:
                break;
            case 6:
                Intrinsics.checkNotNullParameter(str, "item");
                break;
            case 7:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "item");
                return;
        }
    }

    @Override
    public final void onLost() {
        ((Nano2TrackActivity) this.target).resetTracking();
    }

    @Override
    public final void onGranted(List list, boolean z6) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        if (z6) {
            Nano2BTConnectActivity nano2BTConnectActivity = (Nano2BTConnectActivity) this.target;
            Dialog dialog = nano2BTConnectActivity.permissionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            ConnectionPool connectionPool = nano2BTConnectActivity.bluetoothScanner;
            if (connectionPool != null) {
                // Scanning is passed true only when the BLE manager is not busy.
                connectionPool.startNanoIIScan(!nano2BTConnectActivity.getBleManager().isConnected());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                throw null;
            }
        }
    }

    @Override
    public final void onValueChanged(int i, int i2) {
        int i3 = NanoSensitivityActivity.DEFAULT_INT;
        NanoSensitivityActivity nanoSensitivityActivity = (NanoSensitivityActivity) this.target;
        nanoSensitivityActivity.getClass();
        ControlSaveParams controlSaveParams = nanoSensitivityActivity.controlSaveParams;
        if (controlSaveParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controlSaveParams");
            throw null;
        }
        // The slider percent scales a maximum of round(slideSpeedPercent × 20). For example, 50
        // with a percent of 0.5 gives round(0.5 × 10) = 5.
        nanoSensitivityActivity.panValue = NumberUtils.round(i / 100.0f * NumberUtils.round(controlSaveParams.getSlideSpeedPercent() * 20.0f));
        NanoSensitivityBinding binding = nanoSensitivityActivity.getBinding();
        String value = String.valueOf(nanoSensitivityActivity.panValue);
        binding.panPercentText.setText(value);
        NanoSensitivityActivity.resetTimer(nanoSensitivityActivity);
    }
}
