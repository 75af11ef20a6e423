/*
 * Lists Nano2 Bluetooth devices, scans for more, and keeps the list in step with connection
 * events. initView creates the scanner, the adapter (seeded with a connected device) and the
 * RecyclerView, and may start a reconnect to the last saved address. initData wires
 * pull-to-refresh and the back button and then calls startScanning. startScanning and stopScanning
 * share the binding's scanning view: they start or cancel its animation handler and show or hide
 * the empty view. Disconnect callbacks and EventBus device-info responses refresh the adapter, and
 * onDestroy clears scan state, pending handler work and the EventBus registration.
 */
package com.pelrovan.ifootagemoco.ui2.activity;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.media.internal.AppContainer;
import app.media.internal.DeviceReporterHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.media2.PanelBinding;

import kotlin.collections.CollectionsKt;

import app.adapter.DeviceListAdapter2;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.scan.ConnectionPool;
import device.DeviceType;

import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.BluetoothScanningView;

import app.nano.ble.Nano2BleManager;

import app.nano2.ui.BaseBleActivity;
import app.nano2.ui.SettingsHolder;

import app.sheet.ViewTask;

import click.ClickAction;

import app.camera.settings.MultiCallbackListener;

import app.camera2.BluetoothReconnectCallback;
import app.camera2.SwitchingCallback;

import app.mini.callbacks.MultiListener;

import app.ui.task.ScanningAnimator;

import app.report.DeviceReporter;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import android.app.Dialog;
import com.hjq.permissions.XXPermissions;

public final class Nano2BTConnectActivity extends BaseBleActivity {
    public static final int STABLE;
    /**
     * Set only by createBinding; every other access goes through getBinding, which throws while
     * this is still null.
     */
    public PanelBinding mBinding;

    /**
     * Created in initView with a listener that calls back into this activity. startScanning (once
     * storage is granted) and onDestroy throw an uninitialized-property exception if it is still
     * null.
     */
    public ConnectionPool bluetoothScanner;

    /**
     * Null until initView assigns it; the disconnect, scan and response paths check for null and
     * then skip their list work.
     */
    public DeviceListAdapter2 deviceAdapter;
    /**
     * Main-looper handler used here only for the one-second task posted by startScanning;
     * onDestroy removes everything queued on it so that task cannot run after the activity is
     * gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The permission dialog that the privacy flow's grant closes (MultiListener kind 12). */
    public Dialog permissionDialog;

    /**
     * The privacy flow's refusal: a refusal for good opens the app's permission settings, so the
     * scan can still be allowed there.
     */
    public final void onPermissionsDenied(List<String> permissions, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    static {
        STABLE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent; before each lookup the id goes into i, so when a lookup fails
        // the exception names the first missing view.
        View root = getLayoutInflater().inflate(2131492923, null, false);
        int i = 2131296346;
        RelativeLayout emptyView = ViewBindings.findChildViewById(root, 2131296346);
        if (emptyView != null) {
            i = 2131296347;
            // This child must be present, but it is not passed to the binding.
            if (ViewBindings.findChildViewById(root, 2131296347) != null) {
                i = 2131296374;
                ImageButton backButton = ViewBindings.findChildViewById(root, 2131296374);
                if (backButton != null) {
                    i = 2131296929;
                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, 2131296929);
                    if (refreshLayout != null) {
                        i = 2131297160;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(root, 2131297160);
                        if (recyclerView != null) {
                            i = 2131297219;
                            BluetoothScanningView scanningView = ViewBindings.findChildViewById(root, 2131297219);
                            if (scanningView != null) {
                                // The root is cast to LinearLayout, so the layout's root must be
                                // one; the last argument is passed through unchanged.
                                this.mBinding = new PanelBinding((LinearLayout) root, emptyView, backButton, refreshLayout, recyclerView, scanningView, 4);
                                return getBinding();
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's id, so a missing
        // back button, for example, puts its resource name in the message.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ((SwipeRefreshLayout) getBinding().refreshLayout).setOnRefreshListener(new SettingsHolder(0, this));
        ((ImageButton) getBinding().backButton).setOnClickListener(new ClickAction(12, this));
        startScanning();
    }

    @Override
    public final void initView() {
        super.initView();
        // The guard keeps registration to one, since EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The scanner reports back to this activity through the listener built here, so it must
        // exist before startScanning asks it to scan.
        this.bluetoothScanner = new ConnectionPool(this, new MultiCallbackListener(10, this));
        RecyclerView recyclerView = (RecyclerView) getBinding().recyclerView;
        DeviceListAdapter2 adapter = new DeviceListAdapter2(recyclerView, 2);
        adapter.items = new ArrayList<>();
        adapter.nanoActivity = this;
        adapter.listener = new SwitchingCallback(12, this);
        // The adapter's deviceState is the app-wide Nano2BleManager, cast back below to check for
        // an existing connection.
        adapter.deviceState = AppContainer.getInstance().getNano2BleManager();
        ArrayList<BluetoothDevice> devices = adapter.items;
        devices.clear();
        Nano2BleManager controller = (Nano2BleManager) adapter.deviceState;
        // A device is seeded only while connected and the device is known. This lets an existing
        // connection appear before any scan result arrives.
        if (controller.isConnected() && controller.getBluetoothDevice() != null) {
            devices.add(controller.getBluetoothDevice());
        }
        adapter.updateIfIdle();
        this.deviceAdapter = adapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) getBinding().recyclerView).setLayoutManager(linearLayoutManager);
        ((RecyclerView) getBinding().recyclerView).setAdapter(this.deviceAdapter);
        // The last address is stored under the BLE manager's device type name; TextUtils.isEmpty
        // is true for both null and empty, so either case skips the reconnect.
        String lastDeviceAddress = PreferenceWrapper.getInstance().getLastValue(getBleManager().deviceType.name());
        if (!TextUtils.isEmpty(lastDeviceAddress)) {
            DeviceReporter instance = DeviceReporterHolder.getInstance();
            Intrinsics.checkNotNull(lastDeviceAddress);
            // The reconnect goes through the static DeviceReporter.connect, with a callback that
            // carries both this activity and the address.
            DeviceReporter.connect(lastDeviceAddress, new BluetoothReconnectCallback(this, lastDeviceAddress, 1));
        }
    }

    @Override
    public final void onBleDisconnected(String address, DeviceType deviceType, boolean connected) {
        Intrinsics.checkNotNullParameter(deviceType, "bleDeviceType");
        super.onBleDisconnected(address, deviceType, connected);
        // Dialogs are dismissed on every disconnect callback, whatever the connected flag says.
        dismissDialogs();
        // With the flag false, the first entry whose address matches is removed: for [A, B, C] and
        // B's address, index 1 goes and [A, C] remains. With the flag true, the list is only
        // refreshed below.
        if (!connected) {
            DeviceListAdapter2 deviceListAdapter = this.deviceAdapter;
            if (deviceListAdapter != null) {
                ArrayList devices = deviceListAdapter.items;
                if (devices.size() > 0) {
                    int i = 0;
                    for (Object device : devices) {
                        int next = i + 1;
                        // This counter guard throws only if i has wrapped past Integer.MAX_VALUE.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (Intrinsics.areEqual(((BluetoothDevice) device).getAddress(), address)) {
                            // i is an int, so this calls the index overload of remove, not removal
                            // by object.
                            devices.remove(i);
                            deviceListAdapter.updateIfIdle();
                            // the list was changed, so iterating further is not allowed
                            break;
                        }
                        i = next;
                    }
                    return;
                }
                return;
            }
            return;
        }
        DeviceListAdapter2 deviceListAdapter2 = this.deviceAdapter;
        if (deviceListAdapter2 != null) {
            deviceListAdapter2.updateIfIdle();
        }
    }

    /**
     * Any binding access before createBinding has run throws here instead of returning null.
     */
    public final PanelBinding getBinding() {
        PanelBinding panelBinding = this.mBinding;
        if (panelBinding != null) {
            return panelBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void startScanning() {
        ((SwipeRefreshLayout) getBinding().refreshLayout).setRefreshing(true);
        DeviceListAdapter2 deviceListAdapter = this.deviceAdapter;
        // The empty view and scanning animation start only when the adapter exists and holds no
        // devices.
        if (deviceListAdapter != null && deviceListAdapter.items.size() == 0) {
            DeviceListAdapter2 deviceListAdapter2 = this.deviceAdapter;
            if (deviceListAdapter2 == null || deviceListAdapter2.items.size() <= 0) {
                ((RelativeLayout) getBinding().emptyView).setVisibility(View.VISIBLE);
                BluetoothScanningView bluetoothScanningView = (BluetoothScanningView) getBinding().scanningView;
                // The animation restarts from segment 0 on a fresh main-looper handler, which
                // stopScanning later clears and sets back to null.
                bluetoothScanningView.segment = 0;
                Handler scanHandler = new Handler(Looper.getMainLooper());
                bluetoothScanningView.handler = scanHandler;
                scanHandler.post(new ScanningAnimator(bluetoothScanningView, 1));
            } else {
                stopScanning();
            }
        }
        // Without storage permission no scan starts; instead the privacy policy dialog is shown
        // with a listener back into this activity.
        if (isStorageGranted()) {
            ConnectionPool bluetoothScanner2 = this.bluetoothScanner;
            if (bluetoothScanner2 != null) {
                // Scanning is turned on only while not connected, and turned off otherwise.
                bluetoothScanner2.startNanoIIScan(!getBleManager().isConnected());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                throw null;
            }
        } else {
            showPrivacyPolicyDialog(new MultiListener(12, this));
        }
        // A connected manager with a known nano2Device causes another list refresh after the scan
        // request.
        if (getBleManager().isConnected() && getBleManager().nano2Device != null) {
            DeviceListAdapter2 deviceListAdapter3 = this.deviceAdapter;
            if (deviceListAdapter3 != null) {
                deviceListAdapter3.updateIfIdle();
            }
        }
        // One second after each scan request a further task runs; onDestroy removes it if it is
        // still pending.
        this.handler.postDelayed(new ViewTask(24, this), 1000);
    }

    public final void stopScanning() {
        BluetoothScanningView bluetoothScanningView = (BluetoothScanningView) getBinding().scanningView;
        // Cleanup happens only while the view has a handler, so a second call finds null and just
        // hides the empty view again.
        Handler scanHandler = bluetoothScanningView.handler;
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
            bluetoothScanningView.handler = null;
            bluetoothScanningView.segment = 0;
        }
        ((RelativeLayout) getBinding().emptyView).setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        ConnectionPool bluetoothScanner2 = this.bluetoothScanner;
        // All cleanup needs bluetoothScanner from initView; when it is null the method throws
        // before any cleanup or super.onDestroy runs.
        if (bluetoothScanner2 != null) {
            bluetoothScanner2.clearScanState();
            ((SwipeRefreshLayout) getBinding().refreshLayout).setRefreshing(false);
            this.handler.removeCallbacksAndMessages(null);
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
        throw null;
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view updates here need no
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNano2Resp(Nano2BleResp nano2BleResp) {
        Intrinsics.checkNotNullParameter(nano2BleResp, "nano2Resp");
        // Only DeviceInfo_00 responses close dialogs and refresh the list; every other command is
        // ignored.
        if (nano2BleResp.getCmd() == Nano2Cmd.DeviceInfo_00) {
            dismissDialogs();
            DeviceListAdapter2 deviceListAdapter = this.deviceAdapter;
            if (deviceListAdapter != null) {
                deviceListAdapter.updateIfIdle();
            }
        }
    }
}
