/*
 * Lists Bluetooth LE devices found by scanning, together with the slider and X2 devices the shared
 * BLEService already holds, and lets the user connect, disconnect or rename each row. Scan hits
 * come into mLeScanCallback, which files them by two advertisement bytes into mBleDevices, the
 * list the BLEAdapter draws. Connection results and battery readings come back as EventBus
 * BusMessages in onBLEStatus, which updates row flags and refreshes the list. A broadcast receiver
 * follows the adapter turning on and off to toggle the tips view and restart scanning. Scanning
 * starts in onResume, on pull-to-refresh and after a connect result, and stops on pause, rotation,
 * before connecting and in onDestroyView.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.BLEAdapter;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.AutoFragment;
import com.pelrovan.ifootagemoco.ui.dialog.EditDialog;
import com.pelrovan.ifootagemoco.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙页面
 */
public class BluetoothFragment extends AutoFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bleList)
    RecyclerView bleList;
    /**
     * Set on each onCreateView and released in onDestroyView; unbinding nulls the bound view
     * fields.
     */
    Unbinder unbinder;
    /**
     * Read once in onViewCreated and used only by addConnectDevice; connect and disconnect calls
     * fetch the service again from mActivity.
     */
    BLEService mBLEService;
    @BindView(R.id.tips)
    RelativeLayout tips;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Rows shown by the adapter; positions passed to adapter callbacks are used as indices into
     * this list.
     */
    private List<BleDevice> mBleDevices;
    private BLEAdapter adapter;
    /**
     * Last battery values seen per device, used to skip redundant list refreshes; both are reset
     * to 0 on disconnect so the next reading always redraws.
     */
    private int sliderBattery = 0;
    private int x2Battery = 0;

    //切换横竖屏时，停止扫描并重新创建本页面
    @Override
    public void changeOrientation(int orientation) {
        // Stops the scan first so the callback stops adding rows to a fragment that is about to be
        // removed.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        BluetoothFragment bluetoothFragment = new BluetoothFragment();
        bluetoothFragment.setArguments(new Bundle());
        startFragmentAtNotAnim(bluetoothFragment);
        // The fresh instance is started first, then this one is removed; commitAllowingStateLoss
        // lets the removal go through even after the activity's state has been saved.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated contentView is reused, but views are bound again on every call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.bluetooth_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; registering again without it makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        mBLEService = mActivity.getBLEService();
        mBleDevices = new ArrayList<>();
        adapter = new BLEAdapter(getActivity());
        adapter.setDevices(mBleDevices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        bleList.setLayoutManager(layoutManager);
        bleList.setAdapter(adapter);
        // connected is the row's current state, so false means connect and true means disconnect;
        // on disconnect the row is cleared at once instead of waiting for the -1001 event, which
        // then dismisses the loading dialog.
        adapter.setOnCheckedChangeListener((position, connected) -> {
            BleDevice device = mBleDevices.get(position);
            Log.e("check", "connect=====>>>" + !connected);
            Log.e("device", device.toString());
            if (!connected) {
                //1.连接设备
                showLoadDialog(getResString(R.string.connect_device_ing));
                connectDevice(device);
            } else {
                //2.断开设备
                showLoadDialog(getResString(R.string.disconnect_device_ing));
                disconnectDevice(device);
                device.isConnect = false;
                adapter.notifyDataSetChanged();
            }
        });

        // Custom names are stored through SPUtils under the device address; empty input shows a
        // toast and leaves the dialog open, and any stored name is filled in after show().
        adapter.setOnClickListener(position -> {
            EditDialog dialog = new EditDialog(getActivity());
            dialog.setOnTextWatchListener(text -> {
                if (!TextUtils.isEmpty(text)) {
                    SPUtils.putString(((BleDevice) adapter.getDevices().get(position)).getAddress(), text);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    showToast(R.string.please_input_name);
                }
            });
            dialog.show();
            if (!TextUtils.isEmpty(SPUtils.getString(((BleDevice) adapter.getDevices().get(position)).getAddress()))) {
                dialog.setName(SPUtils.getString(((BleDevice) adapter.getDevices().get(position)).getAddress()));
            }
        });

        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Unregistered in onDestroyView; the receiver writes to tips and starts scans.
        IntentFilter stateFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        getActivity().registerReceiver(mStatusReceive, stateFilter);

        mSwipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Clears all rows, puts back the devices the service holds, then rescans; the spinner
        // always stops after 2000 ms, and the null check covers a view that was unbound in the
        // meantime.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mBleDevices.clear();
            addConnectDevice();
            startBleScan();
            new Handler().postDelayed(() -> {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }, 2 * 1000);
        });
        checkBluetoothPermission();
    }

    /**
     * On API 23 and above, LE scan results depend on location permission, so coarse location is
     * requested with request code 1 when not yet granted.
     */
    private void checkBluetoothPermission() {
        //请求定位权限
        Log.e("check", "====检查定位权限====");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                Log.e("check", "===已有定位权限====");
            }
        }
    }


    /**
     * Slider first, then X2, each added only if no equal row exists, so repeated refreshes never
     * duplicate them.
     */
    private void addConnectDevice() {
        if (mBLEService != null) {
            if (mBLEService.sliderDevice != null) {
                if (!mBleDevices.contains(mBLEService.sliderDevice)) {
                    mBleDevices.add(mBLEService.sliderDevice);
                }
            }

            if (mBLEService.x2Device != null) {
                if (!mBleDevices.contains(mBLEService.x2Device)) {
                    mBleDevices.add(mBLEService.x2Device);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void startBleScan() {
        bluetoothAdapter.startLeScan(mLeScanCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter nAdapter = bluetoothManager.getAdapter();
        // With Bluetooth off, the tips view is shown and no scan is started; the receiver starts
        // one later when the adapter turns on.
        if (nAdapter.isEnabled()) {
            tips.setVisibility(View.GONE);
            addConnectDevice();
            startBleScan();
        } else {
            if (!nAdapter.isEnabled()){
                tips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bluetoothAdapter != null && mLeScanCallback != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private void connectDevice(BleDevice device) {
        // Drops any held device of the same kind before connecting, and the scan is stopped here;
        // it restarts on the 1002 or -1002 event.
        boolean isDisconnect = disconnect(device);
        bluetoothAdapter.stopLeScan(mLeScanCallback);
        // After a drop, connecting waits 2000 ms, e.g. picking a type 1 row while sliderDevice is
        // set; with nothing dropped the connect is immediate.
        if (isDisconnect) {
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(() -> mActivity.getBLEService().connectDevice(device), 2000);
        } else {
            mActivity.getBLEService().connectDevice(device);
        }
    }

    /**
     * Returns true only when the service holds a device matching the row type (1 with
     * sliderDevice, 2 with x2Device); it removes the first equal row, disconnects through the
     * service and clears isConnect24G on the other held device, while types 3 and 4 always give
     * false.
     */
    private boolean disconnect(BleDevice device) {
        if (device.type == 1) {
            if (mActivity.getBLEService().sliderDevice != null) {
                for (int i = 0; i < mBleDevices.size(); i++) {
                    if (mBleDevices.get(i).equals(mActivity.getBLEService().sliderDevice)) {
                        mBleDevices.remove(i);
                        break;
                    }
                }
                mActivity.getBLEService().disconnectSlide();
                if (mActivity.getBLEService().x2Device != null){
                    mActivity.getBLEService().x2Device.isConnect24G = false;
                }
                return true;
            }
        } else if (device.type == 2) {
            if (mActivity.getBLEService().x2Device != null) {
                for (int i = 0; i < mBleDevices.size(); i++) {
                    if (mBleDevices.get(i).equals(mActivity.getBLEService().x2Device)) {
                        mBleDevices.remove(i);
                        break;
                    }
                }
                mActivity.getBLEService().disconnectX2();
                if (mActivity.getBLEService().sliderDevice != null){
                    mActivity.getBLEService().sliderDevice.isConnect24G = false;
                }
                Log.e("dis", "222222222222222222222");
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the disconnect to the service; the row flag is cleared by the caller and again when
     * the -1001 event arrives.
     */
    private void disconnectDevice(BleDevice device) {
        mActivity.getBLEService().disconnect(device);
    }

    /**
     * EventBus回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEStatus(BusMessage busMessage) {
        if (busMessage != null) {
            switch (busMessage.code) {
                // Marks only the first equal row connected, redraws and resumes the scan stopped
                // in connectDevice.
                case 1002://连接成功
                    dismissLoadDialog(0, null);
                    Log.e("ble", "=======连接成功=======");
                    BleDevice cDevice = (BleDevice) busMessage.mObject;
                    for (BleDevice bleDevice : mBleDevices) {
                        if (bleDevice.equals(cDevice)) {
                            bleDevice.isConnect = true;
                            Log.e("device", bleDevice.toString());
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    startBleScan();
                    break;
                // Resumes scanning and closes the loading dialog with an error message.
                case -1002://连接失败
                    startBleScan();
                    dismissLoadDialog(-2, getResString(R.string.connect_device_error));
                    Log.e("ble", "=======连接失败=======");
                    break;
                case -1001://连接断开
                    dismissLoadDialog(0, null);
                    // Here the payload is the address string, not a BleDevice, so rows are matched
                    // by address.
                    String disAddress = (String) busMessage.mObject;
                    Log.e("address", "连接中断=====>>>" + disAddress);
                    for (BleDevice bleDevice : mBleDevices) {
                        if (bleDevice.getAddress().equals(disAddress)) {
                            bleDevice.isConnect = false;
                            break;
                        }
                    }
                    sliderBattery = 0;
                    x2Battery = 0;
                    adapter.notifyDataSetChanged();
                    break;
                case 6:
                    adapter.notifyDataSetChanged();
                    break;
                // Redraws only on change, e.g. 0 then 80 redraws and caches 80, while a second 80
                // does nothing.
                case 65536://滑轨的电池电量
                    BleDevice sliderDevice = (BleDevice) busMessage.mObject;
                    if (sliderBattery != sliderDevice.battery) {
                        adapter.notifyDataSetChanged();
                        sliderBattery = sliderDevice.battery;
                    }
                    break;
                case 131072://X2的电池电量
                    BleDevice x2Device = (BleDevice) busMessage.mObject;
                    if (x2Battery != x2Device.battery) {
                        adapter.notifyDataSetChanged();
                        x2Battery = x2Device.battery;
                    }
                    break;
            }
        }

    }

    @OnClick(R.id.back)
    void back() {
        popBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: unbind views, stop scanning, unregister the state receiver, then
        // EventBus.
        unbinder.unbind();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }

        getActivity().unregisterReceiver(mStatusReceive);

        EventBus.getDefault().unregister(this);

    }

    /**
     * Unnamed devices and ones already listed are skipped, and the rest are typed from bytes 11
     * and 12 of the scan record according to DEVICE_TYPE. For example, with DEVICE_TYPE 0 and both
     * bytes 0x21, the type is 2. A pair that matches nothing, or any other DEVICE_TYPE, drops the
     * device.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = (bluetoothDevice, rssi, bytes) -> {
        if (!TextUtils.isEmpty(bluetoothDevice.getName())) {
            BleDevice device = new BleDevice(bluetoothDevice, rssi, bytes);
            if (!mBleDevices.contains(device)) {
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    if (bytes[11] == 0x20 && bytes[12] == 0x21) {
                        device.type = 1;
                    } else if (bytes[11] == 0x21 && bytes[12] == 0x21) {
                        device.type = 2;
                    } else {
                        return;
                    }
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    if (bytes[11] == 0x25 && bytes[12] == 0x25) {
                        device.type = 3;
                    } else if (bytes[11] == 0x26 && bytes[12] == 0x26) {
                        device.type = 4;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                mBleDevices.add(device);
                adapter.notifyDataSetChanged();
            }

        }
    };

    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    // A missing extra reads as 0; only STATE_OFF and STATE_ON act, so turning-on
                    // and turning-off states are ignored.
                    int status = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                    switch (status) {
                        case BluetoothAdapter.STATE_OFF:
                            tips.setVisibility(View.VISIBLE);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            tips.setVisibility(View.GONE);
                            startBleScan();
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
