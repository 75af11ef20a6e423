/*
 * Scans for Bluetooth LE advertisers while the screen is in the foreground and lists the matching
 * ones in a RecyclerView through MiniBluetoothAdapter. Connect and disconnect requests from the
 * list go to BleManager. The MAC-keyed devices map and the adapter are shared state: the scan
 * callback adds to them, pull-to-refresh rebuilds them, and reload replaces them. onCreate binds
 * views before initView registers with EventBus and builds the map and adapter, so both exist
 * before onResume starts the first scan. Each scan stops itself after 8 seconds through the shared
 * Handler, and onPause cancels pending posts and stops any running scan.
 */
package com.pelrovan.ifootagemoco.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrovan.ifootagemoco.ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.MiniBluetoothAdapter;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.AppToSmallMiniData;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import manager.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniBluetoothActivity extends BaseActivity {

    @BindView(R.id.ivLoading)
    ImageView ivLoading;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.battery)
    DoubleBatteryView battery;

    @BindView(R.id.tvLocationTips)
    TextView tvLocationTips;

    @BindView(R.id.tvTips)
    TextView tvTips;
    private MiniBluetoothAdapter adapter;
    private LinkedHashMap<String, BleDevice> devices;

    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Main-thread handler shared by the refresh and scan timers; onPause clears every message
     * pending on it at once.
     */
    private Handler handler = new Handler();
    /**
     * True from a successful startScan until stopScan; onPause only stops the scanner when this is
     * set.
     */
    private boolean scanning = false;
    private BluetoothLeScanner scanner;

    /**
     * Results repeat for the same advertiser, so the map lookup below keeps each MAC to one list
     * entry, with the RSSI of its first accepted result.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            String mac = device.getAddress();

            BleDevice mBleDevice = devices.get(mac);
            // Known devices, including ones seeded by loadConnectedDevices, are neither re-added
            // nor updated.
            if (mBleDevice != null) return;


            int mType = 0;

            // Advertising bytes 11 and 12 mark a supported device and its type
            byte[] mArray = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            // The length check guards indices 11 and 12; a missing or shorter record leaves mType
            // at 0 and the result is dropped.
            if (mArray != null && mArray.length >= 13) {
                if (mArray[11] == (byte) 32 && mArray[12] == (byte) 33) {
                    mType = 1;
                } else if (mArray[11] == (byte) 33 && mArray[12] == (byte) 33) {
                    mType = 2;
                }
            }
            // Only types 1 and 2 reach the map and adapter; every other record is ignored.
            if (mType > 0) {
                BleDevice bleDevice = new BleDevice(device, result.getRssi(), mArray);
                bleDevice.type = mType;
                devices.put(mac, bleDevice);
                adapter.addDevice(bleDevice);
            }
        }
    };


    /**
     * Pull-to-refresh entry point: keeps the spinner shown while the list is rebuilt and a new
     * scan is queued.
     */
    private void onRefreshRequested() {
        mSwipeRefresh.setRefreshing(true);
        loadConnectedDevices();
    }

    /**
     * Target of the 100 ms post in loadConnectedDevices; starts the scan when it fires.
     */
    private void startScanDelayed() {
        startScan();
    }

    /**
     * Target of the 3000 ms post after a refresh, so the spinner ends even if the scan is still
     * running.
     */
    private void stopRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Target of the 8000 ms post in startScan, which bounds every scan's length.
     */
    private void stopScanDelayed() {
        stopScan();
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.activity_bluetooth;
    }

    /**
     * Rebuilds the map and adapter, so every listed device is dropped until new scan results
     * arrive.
     */
    @Override
    public void reload() {
        super.reload();
        initAdapter();
    }

    /**
     * Must run after ButterKnife.bind, since initAdapter uses rv and mSwipeRefresh.
     */
    protected void initView() {
        scanner = BleManager.getInstance().getScanner();
        EventBus.getDefault().register(this);
        initAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage info) {
        if (info == null) return;
        // Acts only on message code 1002 while MyApplication.deviceMode is 3; other messages are
        // ignored.
        if (info.code == 1002 && MyApplication.deviceMode == 3) {
            BleDevice device = (BleDevice) info.mObject;
            // Linear search by address; the first match copies its group flag to BleManager's
            // active device. If nothing matches, the flag is left unchanged but the DeviceInfo
            // request below is still sent.
            for (Map.Entry<String, BleDevice> entry : devices.entrySet()) {
                BleDevice mDevice = entry.getValue();
                if (mDevice != null) {
                    if (mDevice.getAddress().equals(device.getAddress())) {
                        BleManager mControl = BleManager.getInstance();
                        mControl.activeDevice.setGroup(mDevice.isGroup());
                        break;
                    }
                }
            }
            AppToSmallMiniData.DeviceInfo mDeviceInfo = new AppToSmallMiniData.DeviceInfo();
            mDeviceInfo.setReqInfo(1);
            BleManager.getInstance().send(mDeviceInfo);
        }
    }

    @OnClick(R.id.bBack)
    protected void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.bBack:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // Removing all callbacks drops the pending 8 s stop and any start queued by a refresh, so
        // no scan can begin after the screen is paused.
        if (scanning) {
            handler.removeCallbacksAndMessages(null);
            stopScan();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScan();
    }

    /**
     * Clears the map, then in deviceMode 0 only, seeds it with BleManager's firstDevice and
     * secondDevice when each has a BluetoothDevice. If both share one address, the second is
     * skipped. The adapter list is replaced by temps, which may be empty.
     */
    private void loadConnectedDevices() {
        devices.clear();
        List<BleDevice> temps = new ArrayList<>();
        if (BleManager.getInstance().firstDevice != null && MyApplication.deviceMode == 0) {
            BleDevice mBleDevice = BleManager.getInstance().firstDevice;
            if (mBleDevice != null) {
                BluetoothDevice device = mBleDevice.mBluetoothDevice;
                if (device != null) {
                    boolean isExist = devices.get(device.getAddress()) != null;
                    if (!isExist) {
                        devices.put(device.getAddress(), mBleDevice);
                        temps.add(mBleDevice);
                    }
                }
            }
            BleDevice mBleDevice2 = BleManager.getInstance().secondDevice;
            if (mBleDevice2 != null) {
                BluetoothDevice device2 = mBleDevice2.mBluetoothDevice;
                if (device2 != null) {
                    boolean isExist2 = devices.get(device2.getAddress()) != null;
                    if (!isExist2) {
                        devices.put(device2.getAddress(), mBleDevice2);
                        temps.add(mBleDevice2);
                    }
                }
            }
        }
        adapter.setDevices(temps);
        // Timeline from a refresh at 0 ms: scan starts at 100 ms, spinner cleared at 3000 ms, scan
        // stopped at 8100 ms.
        handler.postDelayed(()->startScanDelayed(), 100);
        handler.postDelayed(()->stopRefreshing(), 3000);
    }


    /**
     * Without permission it only requests it and returns; with Bluetooth off it does nothing. Each
     * successful start posts its own 8 s stop.
     */
    private void startScan() {
        if (hasScanPermission()) {
            if (BleManager.getInstance().isBluetoothEnabled()) {
                scanner.startScan(scanCallback);
                scanning = true;
                handler.postDelayed(()->stopScanDelayed(), 8000);
            }
        } else {
            requestScanPermission();
        }
    }

    /**
     * Also clears the refresh spinner. The flag is reset even when permission is missing and the
     * scanner is not called.
     */
    private void stopScan() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (hasScanPermission()) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    /**
     * Replaces both the map and the adapter, so the scan callback writes to the new pair from here
     * on.
     */
    private void initAdapter() {
        devices = new LinkedHashMap<>();
        adapter = new MiniBluetoothAdapter(this, new MiniBluetoothAdapter.OnDeviceActionListener() {
            @Override
            public void onUpgradeRequested(BleDevice mBleDevice, int position) {

            }

            @Override
            public void onConnectToggled(BleDevice mBleDevice, boolean connect) {
                // Scanning is stopped before connecting; disconnect leaves the scan state
                // untouched.
                if (connect) {
                    stopScan();
                    BleManager.getInstance().connect(mBleDevice);
                } else {
                    BleManager.getInstance().disconnect(mBleDevice);
                }
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        mSwipeRefresh.setOnRefreshListener(()-> onRefreshRequested());
    }
}
