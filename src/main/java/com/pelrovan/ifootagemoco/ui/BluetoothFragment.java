/*
 * Lists nearby Bluetooth LE devices whose name and advertising bytes match the application's
 * DEVICE_TYPE, and lets the user connect, disconnect and rename them. Scanning starts in onResume
 * when the adapter is on, on pull-to-refresh, after a successful or failed connect, and when the
 * adapter turns on. It stops in onPause, onDestroyView, before a connect and on orientation
 * change. The scan callback, the row listeners and the EventBus handler all change mBleDevices and
 * then call notifyDataSetChanged. Connect and disconnect go through the activity's BLEService.
 * Connection results come back as BusMessage codes in onBLEStatus, which updates row flags and
 * closes the load dialog.
 */
package com.pelrovan.ifootagemoco.ui;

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
import com.pelrovan.ifootagemoco.ui.base.EditDialog;
import com.pelrovan.ifootagemoco.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙扫描+连接界面
 */
public class BluetoothFragment extends AutoFragment {

    /**
     * Taken from the hosting activity in onViewCreated. Only addConnectDevice reads this field;
     * the connect and disconnect paths call mActivity.getBLEService() each time instead.
     */
    BLEService mBLEService;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.bleList)
    RecyclerView bleList;
    @BindView(R.id.tips)
    RelativeLayout tips;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private BLEAdapter adapter;
    /**
     * Handed to the adapter through setDevices. The fragment adds to, removes from and clears this
     * list, then calls notifyDataSetChanged.
     */
    private List<BleDevice> mBleDevices;
    private BluetoothAdapter bluetoothAdapter;
    Unbinder unbinder;

    /**
     * The last battery values seen for codes 65536 and 131072. They are kept so the list is
     * redrawn only when a value changes, and both are reset to 0 when code -1001 reports a dropped
     * link.
     */
    private int sliderBattery=0;
    private int x2Battery=0;

    /**
     * Stops any scan on this instance, because the callback writes into this instance's list. It
     * then shows a fresh BluetoothFragment without animation and removes this one.
     * commitAllowingStateLoss lets the removal go through even after state has been saved.
     */
    @Override
    public void changeOrientation(int orientation) {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        BluetoothFragment fragment = new BluetoothFragment();
        fragment.setArguments(new Bundle());
        startFragmentAtNotAnim(fragment);
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An inflated contentView is reused if one already exists. ButterKnife still binds it
        // every time, because onDestroyView unbinds it.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.bluetooth_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        mBLEService = mActivity.getBLEService();
        mBleDevices = new ArrayList<>();
        adapter = new BLEAdapter(getActivity());
        adapter.setDevices(mBleDevices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        bleList.setLayoutManager(layoutManager);
        bleList.setAdapter(adapter);
        // isChecked false starts a connect and true starts a disconnect. A disconnect clears
        // isConnect on the row at once, while a connect marks the row only when code 1002 arrives
        // in onBLEStatus.
        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            BleDevice device = mBleDevices.get(position);
            Log.e("check", "connect=====>>>" + !isChecked);
            Log.e("device", device.toString());
            if (!isChecked) {
                showLoadDialog(getResString(R.string.connect_device_ing));
                connectDevice(device);
            } else {
                showLoadDialog(getResString(R.string.disconnect_device_ing));
                disconnectDevice(device);
                device.isConnect = false;
                adapter.notifyDataSetChanged();
            }
        });
        // Tapping a row opens a name editor. A non-empty name is stored in SPUtils under the
        // device address and the list is redrawn. An empty entry shows a toast and leaves the
        // dialog open. Any saved name is filled into the dialog after show().
        adapter.setOnClickListener(position -> {
            EditDialog dialog = new EditDialog(getActivity());
            dialog.setOnTextWatchListener(s -> {
                if (TextUtils.isEmpty(s)) {
                    showToast(R.string.please_input_name);
                    return;
                }
                SPUtils.putString(adapter.getDevices().get(position).getAddress(), s);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            });
            dialog.show();
            if (!TextUtils.isEmpty(SPUtils.getString(adapter.getDevices().get(position).getAddress()))) {
                dialog.setName(SPUtils.getString(adapter.getDevices().get(position).getAddress()));
            }
        });
        // Kept for starting and stopping scans. onResume looks the adapter up again rather than
        // reading this field.
        bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        IntentFilter statusFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroyView, so adapter state changes are followed
        // only while the view exists.
        getActivity().registerReceiver(mStatusReceive, statusFilter);
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A refresh empties the list, re-adds the devices the service holds and scans again. The
        // spinner stops after 2000 ms whatever the scan finds; the null check covers a view that
        // was unbound during that delay.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mBleDevices.clear();
            addConnectDevice();
            startBleScan();
            new Handler().postDelayed(() -> {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }, 2000);
        });
        checkBluetoothPermission();
    }

    /**
     * On API 23 and above, asks for coarse location, which the platform requires before LE scans
     * deliver results on those versions. Below 23 nothing is requested.
     */
    private void checkBluetoothPermission() {
        Log.e("check", "====检查定位权限====");
        if (Build.VERSION.SDK_INT >= 23) {
            int checkLocationPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkLocationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                        .ACCESS_COARSE_LOCATION}, 1);
            } else {
                Log.e("check", "===已有定位权限====");
            }
        }
    }

    /**
     * Adds the service's slider and x2 devices, when set, unless contains already finds them by
     * BleDevice.equals. This keeps held devices listed after a refresh clears the list, with no
     * duplicates. The adapter is notified even when mBLEService is null.
     */
    private void addConnectDevice() {
        if (mBLEService != null) {
            boolean isContainS = false, isContainX = false;

            if(mBLEService.sliderDevice!=null){
                isContainS=mBleDevices.contains(mBLEService.sliderDevice);
                if(!isContainS){
                    mBleDevices.add(mBLEService.sliderDevice);
                }
            }

            if(mBLEService.x2Device!=null){
                isContainX=mBleDevices.contains(mBLEService.x2Device);
                if(!isContainX){
                    mBleDevices.add(mBLEService.x2Device);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Uses the older startLeScan API. The same mLeScanCallback object must be passed to stopLeScan
     * to end this scan.
     */
    private void startBleScan() {
        bluetoothAdapter.startLeScan(mLeScanCallback);
    }

    /**
     * A result is accepted only if its name is non-empty and contains the required substring, a
     * scan record is present, and no equal device is listed yet. Bytes 11 and 12 of the record
     * then set the type. With DEVICE_TYPE 0, the pair 0x20,0x21 gives 1 and 0x21,0x21 gives 2.
     * With DEVICE_TYPE 1, 0x25,0x25 gives 3 and 0x26,0x26 gives 4. Any other pair, or any other
     * DEVICE_TYPE, returns without adding the device.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            (device, rssi, scanRecord) -> {
                if (!TextUtils.isEmpty(device.getName()) && device.getName().contains("iFootage") && scanRecord != null) {
                    BleDevice bleDevice = new BleDevice(device, rssi, scanRecord);
                    if (!mBleDevices.contains(bleDevice)) {
                        if(IFootageMocoApplication.DEVICE_TYPE == 0) {
                            if (scanRecord[11] == 0x20 && scanRecord[12] == 0x21) {
                                bleDevice.type = 1;
                            } else if (scanRecord[11] == 0x21 && scanRecord[12] == 0x21) {
                                bleDevice.type = 2;
                            } else {
                                return;
                            }
                        }else if(IFootageMocoApplication.DEVICE_TYPE == 1){
                            if (scanRecord[11] == 0x25 && scanRecord[12] == 0x25) {
                                bleDevice.type = 3;
                            } else if (scanRecord[11] == 0x26 && scanRecord[12] == 0x26) {
                                bleDevice.type = 4;
                            } else {
                                return;
                            }
                        }else{
                            return;
                        }
                        mBleDevices.add(bleDevice);
                        adapter.notifyDataSetChanged();
                    }
                }
            };

    /**
     * Reads the adapter state fresh on each resume. If Bluetooth is on, it hides the tips, re-adds
     * held devices and scans. If it is off, it shows the tips and leaves scanning to
     * mStatusReceive when STATE_ON arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter.isEnabled()) {
            tips.setVisibility(View.GONE);
            addConnectDevice();
            startBleScan();
        } else if (!mBluetoothAdapter.isEnabled()) {
            tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bluetoothAdapter != null && mLeScanCallback != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Always stops scanning before connecting. If disconnect dropped a held device of the same
     * type, the list is redrawn and the connect waits 2000 ms; otherwise it connects at once.
     * Example: with a slider held, tapping another type-1 row removes and disconnects the held
     * slider, then connects the new one 2 s later.
     */
    private void connectDevice(BleDevice device) {
        boolean disconnect = disconnect(device);
        bluetoothAdapter.stopLeScan(mLeScanCallback);
        if (disconnect) {
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(() -> mActivity.getBLEService().connectDevice(device), 2000);
        } else {
            mActivity.getBLEService().connectDevice(device);
        }
    }

    /**
     * Acts only when the device is type 1 or 2 and the service holds a device of that type. It
     * removes the first list entry equal to the held device, drops that link and clears
     * isConnect24G on the other held device. It returns true only in those cases; any other type,
     * or no held device, returns false.
     */
    private boolean disconnect(BleDevice device) {
        if (device.type == 1) {
            if (mActivity.getBLEService().sliderDevice != null) {
                // Removing by index and breaking at once keeps the loop from reading past the
                // shortened list.
                for (int i = 0; i < mBleDevices.size(); i++) {
                    if (mBleDevices.get(i).equals(mActivity.getBLEService().sliderDevice)) {
                        mBleDevices.remove(i);
                        break;
                    }
                }
                mActivity.getBLEService().disconnectSlide();
                if(mActivity.getBLEService().x2Device!=null){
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
                if(mActivity.getBLEService().sliderDevice!=null){
                    mActivity.getBLEService().sliderDevice.isConnect24G = false;
                }

                Log.e("dis","222222222222222222222");
                return true;
            }
        }
        return false;
    }

    private void disconnectDevice(BleDevice device) {
        mActivity.getBLEService().disconnect(device);
    }

    /**
     * Handles only adapter state changes. STATE_ON hides the tips and starts a scan, and STATE_OFF
     * shows the tips. The turning-on and turning-off states, and the default 0 used for a missing
     * extra, match no case.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            tips.setVisibility(View.GONE);
                            startBleScan();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            tips.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it may touch the dialog, the views and
     * the adapter directly. A null message is ignored, and codes not listed below do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEStatus(BusMessage message) {
        if (null != message) {
            switch (message.code) {
                // The payload is a BleDevice. Only the first listed entry equal to it is marked
                // connected, then scanning resumes, since connectDevice had stopped it.
                case 1002:
                    dismissLoadDialog(0, null);
                    Log.e("ble", "=======连接成功=======");
                    BleDevice mObject = (BleDevice) message.mObject;
                    for (BleDevice bleDevice : mBleDevices) {
                        if (bleDevice.equals(mObject)) {
                            bleDevice.isConnect = true;
                            Log.e("device",bleDevice.toString());
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    startBleScan();
                    break;
                // The payload here is an address string, not a device. The first row with that
                // address is marked disconnected, and both battery caches are cleared.
                case -1001:
                   dismissLoadDialog(0, null);
                    String address = (String) message.mObject;
                    Log.e("address", "连接中断=====>>>" + address);
                    for (BleDevice bleDevice : mBleDevices) {
                        if (bleDevice.getAddress().equals(address)) {
                            bleDevice.isConnect = false;
                            break;
                        }
                    }
                    // Resetting both caches to 0 makes the next battery message redraw. Example: a
                    // slider at 80 before the drop, then a message with 80 afterwards, gives 0 !=
                    // 80, so the list redraws.
                    sliderBattery=0;
                    x2Battery=0;
                    adapter.notifyDataSetChanged();
                    break;
                // Restarts scanning and closes the dialog with the connect_device_error text.
                case -1002:
                    startBleScan();
                    dismissLoadDialog(-2, getResString(R.string.connect_device_error));

                    Log.e("ble", "=======连接失败=======");
                    break;
                case 6:
                    adapter.notifyDataSetChanged();
                    break;
                case 65536:
                    BleDevice data=(BleDevice) message.mObject;
                    // Example: with the cache at 0, a message with battery 75 redraws and caches
                    // 75; a later 75 does nothing until the value changes.
                    if(sliderBattery!=data.battery) {
                        adapter.notifyDataSetChanged();
                        sliderBattery=data.battery;
                    }
                    break;
                case 131072:
                    BleDevice x2Data=(BleDevice) message.mObject;
                    if(x2Battery!=x2Data.battery) {
                        adapter.notifyDataSetChanged();
                        x2Battery=x2Data.battery;
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.back)
    void back() {
        popBack();
    }


    /**
     * Undoes what onCreateView and onViewCreated set up: the view bindings, any scan, the state
     * receiver and the EventBus registration. Unbinding nulls the bound views, which the refresh
     * handler's delayed null check relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        getActivity().unregisterReceiver(mStatusReceive);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 动态请求权限的返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
