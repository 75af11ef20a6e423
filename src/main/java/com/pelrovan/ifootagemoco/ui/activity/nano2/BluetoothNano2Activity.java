/*
 * Lists nearby Bluetooth devices of the current device type and keeps the list in step with
 * connection changes and device-info replies. initData registers for EventBus events and creates
 * the scanner and the list adapter. initListeners wires pull-to-refresh and back, then starts a
 * scan if checkBluetooth allows it. startScan marks the last used device, shows the refresh
 * spinner, scans and posts a follow-up task on the main-thread handler. onDestroy releases the
 * scanner, cancels pending tasks and unregisters, so it depends on initData having run.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano2;

import adapter.BaseDeviceAdapter;
import app.adapter.DeviceListAdapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import device.DeviceType;
import ble.BluetoothScanner;

import callback.ScannerCallback;

import com.google.android.material.datepicker.m_2;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.utils.PreferenceUtils;

import databinding.ActivityNano2BluetoothBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshListener;

import screen.BaseCameraActivity;
import screen.DelayedScanTask;
import screen.DeviceItemClickHandler;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class BluetoothNano2Activity
        extends BaseCameraActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Main-thread handler for the delayed scan tasks; onDestroy clears every pending message on
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BluetoothScanner bluetoothScanner;
    public DeviceListAdapter adapter;

    public ActivityNano2BluetoothBinding binding;

    @Override
    public final void initData() {
        super.initData();

        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ScannerCallback scannerCallback = new ScannerCallback(2, this);
        BluetoothScanner scanner = new BluetoothScanner(this, scannerCallback);
        this.bluetoothScanner = scanner;
        RecyclerView recyclerView = (RecyclerView) this.getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        DeviceItemClickHandler itemClickHandler = new DeviceItemClickHandler(this);
        this.adapter = new DeviceListAdapter(this, recyclerView, itemClickHandler);
        ((RecyclerView) this.getBinding().recyclerView).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) this.getBinding().recyclerView).setAdapter(this.adapter);
    }

    @Override
    public final void onConnectionChanged(String address, DeviceType bleDeviceType, boolean isConnected) {
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        super.onConnectionChanged(address, bleDeviceType, isConnected);
        this.updateDeviceViews();
        if (!isConnected) {
            DeviceListAdapter adapter = this.adapter;
            if (adapter != null)
                adapter.updateDevice(address);
        } else {
            BaseDeviceAdapter adapter = this.adapter;
            if (adapter != null)
                adapter.refresh();
        }

    }

    /**
     * Throws under the name mBinding until createBinding has stored a binding.
     */
    public final ActivityNano2BluetoothBinding getBinding() {
        ActivityNano2BluetoothBinding activityNano2BluetoothBinding = this.binding;
        if (activityNano2BluetoothBinding != null)
            return activityNano2BluetoothBinding;
        else
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public final void initListeners() {
        ((SwipeRefreshLayout) this.getBinding().swipeRefresh).setOnRefreshListener(new RefreshListener(16, this));
        ((ImageButton) this.getBinding().back).setOnClickListener(new m_2(8, this));
        // Scanning starts here only when checkBluetooth returns true.
        if (this.checkBluetooth()) {
            this.startScan();
        }
    }

    public final void startScan() {

        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        // The last used device of this type is remembered under "LAST_<type>"
        String key = "LAST_" + this.getDeviceManager().deviceType.name();
        String value = preferenceUtils.getString(key,"");
        // Example: a device type whose enum name is X is read from key LAST_X. An empty value,
        // which is also the default when the key is absent, skips selection.
        if (!TextUtils.isEmpty(value)) {
            DeviceListAdapter adapter = this.adapter;
            if (adapter != null)
                adapter.selectLastDevice(value);
        }

        ((SwipeRefreshLayout) this.getBinding().swipeRefresh).setRefreshing(true);
        BluetoothScanner scanner = this.bluetoothScanner;
        if (scanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
            throw null;
        }
        // The argument is true only while no connection exists.
        scanner.scan(!this.getDeviceManager().connection.connected);
        // When connected with a known device, the list refreshes now and task mode 0 runs after
        // one second. Otherwise task mode 1 runs after eight seconds.
        if (this.getDeviceManager().connection.connected && this.getDeviceManager().device != null) {
            BaseDeviceAdapter adapter = this.adapter;
            if (adapter != null)
                adapter.refresh();
            this.handler.postDelayed(new DelayedScanTask(this, 0), 1000L);
        } else {
            this.handler.postDelayed(new DelayedScanTask(this, 1), 8000L);
        }
    }

    @Override
    public final void onDestroy() {
        // Throws if initData never created the scanner, before any other cleanup runs.
        BluetoothScanner scanner = this.bluetoothScanner;
        if (scanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
            throw null;
        }
        scanner.release();
        ((SwipeRefreshLayout) this.getBinding().swipeRefresh).setRefreshing(false);
        // A null token removes all pending callbacks, so no delayed scan task runs after the
        // activity is gone.
        this.handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only DeviceInfo_00 replies update the views and the list;
     * other commands are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onNano2Resp(Nano2BleResp nano2Resp) {
        Intrinsics.checkNotNullParameter(nano2Resp, "nano2Resp");
        if (nano2Resp.getCmd() == Nano2Cmd.DeviceInfo_00) {
            this.updateDeviceViews();
            BaseDeviceAdapter adapter = this.adapter;
            if (adapter != null)
                adapter.refresh();
        }

    }

    @Override
    public final ViewBinding createBinding() {
        // Uses the generated inflate instead of hand-written lookups. The binding must exist
        // before initData and initListeners call getBinding.
        binding = ActivityNano2BluetoothBinding.inflate(getLayoutInflater());
        return getBinding();
    }
}
