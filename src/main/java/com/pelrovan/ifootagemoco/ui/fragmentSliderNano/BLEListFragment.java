/*
 * Lists BLE devices for the user to connect, disconnect or open. The list merges devices already
 * held by BLEService with devices found by an LE scan. Scan results are kept only when bytes of
 * their scan record match the device family in IFootageMocoApplication.DEVICE_TYPE. The list is
 * shared with BLEAAdapter, and each change is followed by notifyDataSetChanged. mBLEService stays
 * null until the bound service connects, and connect and disconnect need it set. Connection
 * results arrive as EventBus messages, which update list entries and hide the loading spinner.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.BLEAAdapter;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.AppToSmallMiniData;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.PlatformActivity;
import com.pelrovan.ifootagemoco.ui.base.PortraitFragment;
import com.pelrovan.ifootagemoco.widget.FirmwareUpdateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BLE列表
 */
public class BLEListFragment extends PortraitFragment {

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.bBack)
    ImageButton bBack;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    private BLEAAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place, never
     * replaced.
     */
    private List<BleDevice> mBleDevices; // 搜索到的所有ble设备信息
    private BluetoothAdapter bluetoothAdapter;
    private BLEService mBLEService;
    /**
     * On connect, the devices the service already holds are merged into the list; on disconnect
     * the reference is dropped.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BLEService.ServiceBinder binder = (BLEService.ServiceBinder) service;
            mBLEService = binder.getServiec();

            addConnectDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBLEService = null;
        }
    };

    FirmwareUpdateView firmwareUpdateView;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_ble_list, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BIND_AUTO_CREATE starts BLEService if needed; the binding is released in onDestroy.
        getActivity().bindService(new Intent(getActivity(), BLEService.class), connection, Service.BIND_AUTO_CREATE);
        // The guard matters because the view can be created again while the fragment lives, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mBleDevices = new ArrayList<>();
        adapter = new BLEAAdapter(getContext(), mBleDevices);
        // Turning a toggle off disconnects the device, marks it not connected and restarts
        // scanning. Turning it on shows the spinner and connects; the spinner is hidden later by
        // EventBus codes 1, -1001 or -1002.
        adapter.setmOnCheckedChangeListener((position, isChecked) -> {
            BleDevice device = mBleDevices.get(position);
            if (!isChecked) {
                hideLoading();
                disconnect(device);
                device.isConnect = false;
                adapter.notifyDataSetChanged();
                startBleScan();
            } else {
                showLoading();
                connectDevice(device);
            }
        });
        adapter.setmOnGoListener(position -> {
            getActivity().finish();
            startActivity(new Intent(getActivity(), PlatformActivity.class));
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);

        mSwipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A refresh rebuilds the list from the service's devices plus a new scan. The spinner is
        // stopped after 2000 ms however long the scan runs.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mBleDevices.clear();
            addConnectDevice();
            // Stopping first keeps the same callback from being started twice. Relies on onResume
            // having set bluetoothAdapter.
            bluetoothAdapter.stopLeScan(mLeScanCallback);
            startBleScan();
            new Handler().postDelayed(() -> {
                // The view may already be unbound when the delay ends, which leaves the field
                // null.
                if (mSwipeRefresh != null)
                    mSwipeRefresh.setRefreshing(false);
            }, 2000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is fetched on each resume, so bluetoothAdapter is null until the first
        // onResume.
        BluetoothManager manager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
        // With Bluetooth off, only the tip is shown and no scan starts.
        if (bluetoothAdapter.isEnabled()) {
            tvTips.setVisibility(View.GONE);
            addConnectDevice();
            startBleScan();
        } else if (!bluetoothAdapter.isEnabled()) {
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips stopping when onResume never obtained an adapter.
        if (bluetoothAdapter != null && mLeScanCallback != null)
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        getActivity().unbindService(connection);
        EventBus.getDefault().unregister(this);
    }

    RotateAnimation rotate;

    private void hideLoading() {
        llLoading.setVisibility(View.GONE);
        // rotate is null until showLoading has run once.
        if (rotate != null) {
            rotate.cancel();
        }
    }

    private void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        // Spins the icon about its own centre, one turn every 900 ms; a repeat count of -1 repeats
        // forever.
        rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(900);
        rotate.setRepeatCount(-1);
        ivLoading.startAnimation(rotate);
    }

    @OnClick(R.id.bBack)
    public void onClick() {
        getActivity().finish();
    }

    /**
     * Drops any connected device of the same type and stops scanning, then asks the service to
     * connect. The outcome arrives through onBLEInfo, and scanning is not restarted here.
     */
    private void connectDevice(BleDevice device) {
        disconnect(device);
        bluetoothAdapter.stopLeScan(mLeScanCallback);
        mBLEService.connectDevice(device);
    }

    /**
     * Uses device.type to choose among the service's slider (1), X2 (2) and small-mini (5)
     * devices. It removes the first list entry equal to the service's device of that type, tells
     * the service to disconnect, and clears isConnect24G on the other device. For example, type 2
     * with x2Device set removes that entry, calls disconnectX2 and clears sliderDevice's flag,
     * returning true. It returns false when the type is none of these or the service holds no
     * device of that type. Requires mBLEService to be connected.
     */
    private boolean disconnect(final BleDevice device) {
        if (device.type == 1 && mBLEService.sliderDevice != null) {
            for (int i = 0; i < mBleDevices.size(); i++) {
                BleDevice d = mBleDevices.get(i);
                if (d.equals(mBLEService.sliderDevice)) {
                    mBleDevices.remove(i);
                    break;
                }
            }
            mBLEService.disconnectSlide();
            if (mBLEService.x2Device != null)
                mBLEService.x2Device.isConnect24G = false;
        } else if (device.type == 2 && mBLEService.x2Device != null) {
            for (int i = 0; i < mBleDevices.size(); i++) {
                BleDevice d = mBleDevices.get(i);
                if (d.equals(mBLEService.x2Device)) {
                    mBleDevices.remove(i);
                    break;
                }
            }
            mBLEService.disconnectX2();
            if (mBLEService.sliderDevice != null)
                mBLEService.sliderDevice.isConnect24G = false;
            Log.e("dis", "222222222222222222222");

        } else if (device.type == 5 && mBLEService.smallMiniDevice != null) {
            for (int i = 0; i < mBleDevices.size(); i++) {
                BleDevice d = mBleDevices.get(i);
                if (d.equals(mBLEService.smallMiniDevice)) {
                    mBleDevices.remove(i);
                    break;
                }
            }
            mBLEService.disconnectSmallMini();
            if (mBLEService.smallMiniDevice != null)
                mBLEService.smallMiniDevice.isConnect24G = false;
        } else return false;
        return true;
    }

    /**
     * Adds each non-null service device not already listed (by BleDevice.equals), so calling it
     * repeatedly adds no duplicates. Before the service connects it only refreshes the adapter.
     */
    private void addConnectDevice() {
        if (mBLEService != null) {
            if (mBLEService.sliderDevice != null && !mBleDevices.contains(mBLEService.sliderDevice))
                mBleDevices.add(mBLEService.sliderDevice);
            if (mBLEService.x2Device != null && !mBleDevices.contains(mBLEService.x2Device))
                mBleDevices.add(mBLEService.x2Device);
            if (mBLEService.smallMiniDevice != null && !mBleDevices.contains(mBLEService.smallMiniDevice))
                mBleDevices.add(mBLEService.smallMiniDevice);
        }
        adapter.notifyDataSetChanged();
    }

    // 扫描BLE
    private void startBleScan() {
        // 开始搜索ble设备
        bluetoothAdapter.startLeScan(mLeScanCallback);

    }

    /**
     * Skips devices with no name and devices already listed. Otherwise it classifies the rest from
     * scan record bytes according to DEVICE_TYPE and discards any that match nothing.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = (device, rssi, scanRecord) -> {
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        final BleDevice d = new BleDevice(device, rssi, scanRecord);
        if (!mBleDevices.contains(d)) {
            // DEVICE_TYPE 0 checks bytes 11 and 12: 32,33 gives type 1 and 33,33 gives type 2. For
            // example, a record with 33 and 33 there is added as type 2. DEVICE_TYPE 1 maps 37,37
            // to type 3 and 38,38 to type 4.
            if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                if ((scanRecord[11] == 32 && scanRecord[12] == 33)) {
                    d.type = 1;
                } else if ((scanRecord[11] == 33 && scanRecord[12] == 33)) {
                    d.type = 2;
                } else return;
            } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                if ((scanRecord[11] == 37 && scanRecord[12] == 37)) {
                    d.type = 3;
                } else if ((scanRecord[11] == 38 && scanRecord[12] == 38)) {
                    d.type = 4;
                } else return;
            } else if (IFootageMocoApplication.DEVICE_TYPE == 3) {
                // For DEVICE_TYPE 3, byte 13 decides: 0x02 marks a group and 0x01 a single device,
                // both as type 5. Any other DEVICE_TYPE adds nothing.
                if (scanRecord[13] == 0x02 || scanRecord[13] == 0x01) {
                    if (scanRecord[13] == 0x02) {
                        d.isGroup = true;
                    } else {
                        d.isGroup = false;
                    }
                    d.type = 5;
                } else return;
            } else return;

            mBleDevices.add(d);
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Creates the firmware view once, places it at the bottom centre of rlContent with dp_20 side
     * margins and a dp_25 bottom margin, and makes it visible on every call.
     */
    private void addFirmware() {
        if (firmwareUpdateView == null) {
            firmwareUpdateView = new FirmwareUpdateView(getActivity(), new FirmwareUpdateView.OnClickListener() {

                @Override
                public void onUpdateClick() {

                }

                @Override
                public void onDetailsClick() {

                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins((int) getResources().getDimension(R.dimen.dp_20), 0, (int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_25));
            firmwareUpdateView.setLayoutParams(params);
            rlContent.addView(firmwareUpdateView);
        }
        firmwareUpdateView.setVisibility(View.VISIBLE);
    }

    /**
     * Requires addFirmware to have created the view first.
     */
    private void dismissFirmware() {
        firmwareUpdateView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread, so list and adapter changes here are safe to make.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage info) {
        if (info == null) return;
        BleDevice device;
        switch (info.code) {
            case 1:
                hideLoading();
                // Code 1 carries device info for the service's small-mini device. Combination type
                // 0 fills only the first battery, version and name; any other value fills both
                // sets. The entry is then marked connected.
                SmallMiniToAppData.DeviceInfo deviceInfo = (SmallMiniToAppData.DeviceInfo) info.mObject;
                for (int i = 0; i < mBleDevices.size(); i++) {
                    BleDevice d = mBleDevices.get(i);
                    if (d.equals(mBLEService.smallMiniDevice)) {
                        if (deviceInfo.getCombinationType() == 0) {
                            d.battery = deviceInfo.getBat1();
                            d.versionName = deviceInfo.getName1();
                            d.bleName = deviceInfo.getBleName1();
                        } else {
                            d.bleName = deviceInfo.getBleName1();
                            d.bleName2 = deviceInfo.getBleName2();
                            d.versionName = deviceInfo.getName1();
                            d.versionName2 = deviceInfo.getName2();
                            d.battery = deviceInfo.getBat1();
                            d.battery2 = deviceInfo.getBat2();


                        }

                        d.deviceInfo = deviceInfo;
                        d.isConnect = true;


                        Log.e("device", d.toString());

                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 1002:
                // Code 1002 acts only when DEVICE_TYPE is 3. It copies isGroup from the listed
                // entry with the same address onto the service's small-mini device, then requests
                // device info after 1200 ms. It returns without refreshing, so the spinner stays
                // until code 1 arrives.
                if (IFootageMocoApplication.DEVICE_TYPE == 3) {
                    device = (BleDevice) info.mObject;
                    for (int i = 0; i < mBleDevices.size(); i++) {
                        BleDevice o = mBleDevices.get(i);
                        if (o.getAddress().equals(device.getAddress())) {
                            mBLEService.smallMiniDevice.isGroup = o.isGroup;
                            break;
                        }
                    }
                    new Handler().postDelayed(() -> {
                        AppToSmallMiniData.DeviceInfo d1 = new AppToSmallMiniData.DeviceInfo();
                        d1.setReqInfo(1);
                        mBLEService.smallMiniData(d1);
                    }, 1200);
                    return;
                }
                break;
            case -1001:
                // Code -1001 carries an address; the first entry with that address is marked not
                // connected.
                String address = (String) info.mObject;
                hideLoading();
                for (int i = 0; i < mBleDevices.size(); i++) {
                    device = mBleDevices.get(i);
                    if (device.getAddress().equals(address)) {
                        device.isConnect = false;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // Code -1002 only hides the spinner. Codes not listed are ignored.
            case -1002:
                hideLoading();
                break;
        }
    }
}
