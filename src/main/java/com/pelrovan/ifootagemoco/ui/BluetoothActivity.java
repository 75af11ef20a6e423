/*
 * Lists nearby Bluetooth LE motion-control devices, lets the user connect, disconnect and rename
 * them through the application's shared BLEService, and drives firmware updates on the connected
 * devices. The LE scan callback filters advertisements by IFootageMocoApplication.DEVICE_TYPE into
 * mBleDevices. The one adapter picked in onCreate displays that list. The service reports
 * connection, battery and update progress as BusMessage events, which onBLEInfo handles on the
 * main thread by editing that same list and refreshing mAdapter. bluetoothAdapter is first
 * assigned in onResume, so scanning can start only after onResume. For DEVICE_TYPE 3, the
 * device-info reply compares firmware versions with the versions stored in SPUtils, and
 * makeUpdateUI then builds the update view and UpdateManager, whose packet acknowledgements run
 * slide, pan and motor updates one after another.
 */
package com.pelrovan.ifootagemoco.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.BLEAAdapter;
import com.pelrovan.ifootagemoco.adapter.BLEAdapter;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.bean.NeedUpdate;
import com.pelrovan.ifootagemoco.ble.AppToSmallMiniData;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.control.ControlConfig;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.BaseActivity;
import com.pelrovan.ifootagemoco.ui.base.EditDialog;
import com.pelrovan.ifootagemoco.utils.FirmwareUtils;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.SystemUtils;
import com.pelrovan.ifootagemoco.utils.UpdateManager;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;
import com.pelrovan.ifootagemoco.widget.FirmwareUpdateView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The process-wide DEVICE_TYPE decides, once in onCreate, whether the BLEAdapter path (type 0,
 * with battery header and load dialogs) or the BLEAAdapter path (spinner overlay and firmware
 * update view) is used for the whole lifetime of the screen.
 */
public class BluetoothActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.battery)
    DoubleBatteryView battery;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.bBack)
    ImageButton bBack;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.tvLocationTips)
    TextView tvLocationTips;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.cover)
    RelativeLayout cover;
    /**
     * A new animation is created on every showLoading call; hideLoading cancels only the most
     * recent one.
     */
    RotateAnimation rotate;
    /**
     * Stays null until the first onResume, which is why onPause checks it before stopping the
     * scan.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Holds both scanned devices and devices re-added from the service; it is handed to the
     * adapter in onCreate, and every change made here is followed by a notify call on the adapter.
     */
    private List<BleDevice> mBleDevices;
    private BLEService mBLEService;
    private BLEAdapter miniAdapter;
    private BLEAAdapter nanoAdapter;
    /**
     * Points at miniAdapter or nanoAdapter, so code shared by both paths can refresh the list
     * without knowing which one is active.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Runs once per received advertisement; nameless devices are dropped, and a device already in
     * the list (by BleDevice equality) is skipped, so repeated adverts don't duplicate rows.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = (device, rssi, scanRecord) -> {
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        BleDevice device1 = new BleDevice(device, rssi, scanRecord);
        if (!mBleDevices.contains(device1)) {
            // For DEVICE_TYPE 0 the name must contain a fixed substring, and the byte pair at scan
            // record indices 11 and 12 picks type 1 or type 2; any other pair drops the device.
            if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                if (device.getName().contains("iFootage")) {
                    if (scanRecord[11] == 32 && scanRecord[12] == 33) {
                        device1.type = 1;
                    } else if (scanRecord[11] == 33 && scanRecord[12] == 33) {
                        device1.type = 2;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                if (device.getName().contains("iFootage")) {
                    if (scanRecord[11] == 37 && scanRecord[12] == 37) {
                        device1.type = 3;
                    } else if (scanRecord[11] == 38 && scanRecord[12] == 38) {
                        device1.type = 4;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (IFootageMocoApplication.DEVICE_TYPE == 3) {

                if (device1.getName().contains("Nano") || device1.getName().contains("Focus")) {
                    if (scanRecord[13] == 2 || scanRecord[13] == 1 || (scanRecord.length >= 13 && new String(scanRecord).contains("IFOOTAGE"))) {
                        if (scanRecord[13] == 2) {
                            device1.isGroup = true;
                        } else {
                            device1.isGroup = false;
                        }
                        device1.type = 5;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            // Appends and redraws the whole list; the row order follows the order in which devices
            // were first heard.
            mBleDevices.add(device1);
            mAdapter.notifyDataSetChanged();
        }
    };
    /**
     * The list entry whose row shows update progress; set by an update click or by the
     * start-update bus codes, and cleared again on failure or completion.
     */
    private BleDevice updateDevice;
    /**
     * Last battery value for which the slider row was refreshed, so unchanged battery events cause
     * no redraw.
     */
    private int minisliderBattery;
    private int minix2Battery;
    /**
     * Created anew by makeUpdateUI(true, ...); the handlers for codes 51 and 52 call it, so those
     * codes expect the update view to have been shown first.
     */
    UpdateManager updateManager;
    FirmwareUpdateView firmwareUpdateView;
    /**
     * Ignores the row position: it closes this screen and opens PlatformActivity.
     */
    BLEAAdapter.OnGoListener onGoListener = position -> {
        finish();
        startActivity(new Intent(BluetoothActivity.this, PlatformActivity.class));
    };
    /**
     * Request code for the system prompt that enables Bluetooth; onResume checks the adapter again
     * when the screen returns.
     */
    int requestCode = 101;
    /**
     * Name of the device for which a firmware sync was last started; device-info messages for the
     * same name skip the sync, so repeated replies don't trigger repeated downloads.
     */
    String curBleName = "";

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa=================");
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);
        SystemUtils.checkPermission(this);
        // Subscribes onBLEInfo to bus events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The list must exist before either adapter receives it.
        mBleDevices = new ArrayList<>();
        mBLEService = ((IFootageMocoApplication) getApplication()).getmBLEService();
        // DEVICE_TYPE 0 gets the battery header and the BLEAdapter; every other value gets the
        // BLEAAdapter.
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            battery.setVisibility(View.VISIBLE);
            miniAdapter = new BLEAdapter(this);
            miniAdapter.setDevices(mBleDevices);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rv.setLayoutManager(layoutManager);


            rv.setAdapter(miniAdapter);
            // A false checked value starts a connection behind a load dialog; true starts a
            // disconnect and marks the row disconnected at once, without waiting for the service's
            // disconnect event.
            miniAdapter.setOnCheckedChangeListener((position, checked) -> {
                BleDevice device = mBleDevices.get(position);
                Log.e("check", "connect=====>>>" + !checked);
                Log.e("device", device.toString());
                if (!checked) {
                    showLoadDialog(getResString(R.string.connect_device_ing));
                    connectDevice(device);
                } else {
                    showLoadDialog(getResString(R.string.disconnect_device_ing));
                    disconnectDevice(device);
                    device.isConnect = false;
                    miniAdapter.notifyDataSetChanged();
                }
            });
            miniAdapter.setmOnUpdataClicklistener(new BLEAdapter.OnUpdataClicklistener() {
                @Override
                public void onUpdataSlider(BleDevice obj, int position) {
                    updateDevice = obj;
                    // The slider axis code is passed as the update target.
                    mBLEService.startUpdata(1);
                }

                // The X2 axis is passed as code 2, and the stored device receives progress from
                // bus code 3.
                @Override
                public void onUpdataX2(BleDevice obj, int position) {
                    updateDevice = obj;
                    mBLEService.startUpdata(2);
                }
            });
            // Opens a rename dialog; the name is stored in SPUtils keyed by the device address, so
            // it stays with that device across scans. An empty name shows a toast and leaves the
            // dialog open.
            miniAdapter.setOnClickListener(position -> {
                EditDialog dialog = new EditDialog(this);
                dialog.setOnTextWatchListener(name -> {
                    if (TextUtils.isEmpty(name)) {
                        showToast(R.string.please_input_name);
                        return;
                    }
                    SPUtils.putString(miniAdapter.getDevices().get(position).getAddress(), name);
                    miniAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                });
                dialog.show();
                // The saved name is filled in only after show(), and only when one exists for this
                // address.
                if (!TextUtils.isEmpty(SPUtils.getString(miniAdapter.getDevices().get(position).getAddress()))) {
                    dialog.setName(SPUtils.getString(miniAdapter.getDevices().get(position).getAddress()));
                }
            });
            mAdapter = miniAdapter;
        } else {

            battery.setVisibility(View.GONE);
            nanoAdapter = new BLEAAdapter(getContext(), mBleDevices);
            // Here the flag has the opposite sense: false disconnects, clears the row's connected
            // flag and restarts scanning; true shows the spinner and connects.
            nanoAdapter.setmOnCheckedChangeListener((position, checked) -> {
                BleDevice device = mBleDevices.get(position);
                if (!checked) {
                    hideLoading();
                    disconnect(device);
                    device.isConnect = false;
                    nanoAdapter.notifyDataSetChanged();
                    startBleScan();
                } else {
                    showLoading();
                    connectDevice(device);
                }
            });
            nanoAdapter.setmOnGoListener(onGoListener);
            // Repeated taps on the version text resync firmware from the latest-version bucket and
            // then offer a slide update.
            nanoAdapter.setBleAAInterface(new BLEAAdapter.BleAAInterface() {
                @Override
                public void onContinousClickVersion() {
                    //刷新
                    FirmwareUtils.syncFirwareIfNetConnect(BluetoothActivity.this, Config.BUCKET_NAME_LAST_VER, new FirmwareUtils.FirmwareUpdateInterface() {
                        @Override
                        public void onSuc() {
                            // The sync callback can arrive after the activity has gone, so it
                            // bails out without a context and switches to the UI thread before
                            // touching views.
                            if (getContext() == null) {
                                return;
                            }
                            runOnUiThread(() -> {
                                if (null == mBLEService) {
                                    return;
                                }
                                if (null == mBLEService.smallMiniDevice) {
                                    return;
                                }
                                // Zeroing the stored pan and slide versions makes every comparison
                                // in makeUpdateUI treat them as outdated; for example, with a
                                // stored slide version of 5, 0 < 5 lists the slider, and the
                                // heading becomes the restore-previous-version text.
                                mBLEService.smallMiniDevice.deviceInfo.setPVer1(0);
                                mBLEService.smallMiniDevice.deviceInfo.setSVer1(0);
                                makeUpdateUI(true, UpdateManager.Slide);
                            });
                        }

                        @Override
                        public void onFailed(String err) {
                            Log.d("failed", err);
                        }
                    });
                }
            });
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(nanoAdapter);
            mAdapter = nanoAdapter;

        }
        // Pulling to refresh clears the list, re-adds service-held devices and restarts the scan
        // so the callback reports every advertiser again; the spinner is stopped after 2000 ms,
        // however many devices have answered by then.
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        mSwipeRefresh.setOnRefreshListener(() -> {
            mBleDevices.clear();
            addConnectDevice();
            bluetoothAdapter.stopLeScan(mLeScanCallback);
            startBleScan();
            new Handler().postDelayed(() -> {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }, 2000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is fetched again on each resume; with Bluetooth on, the list is refilled and
        // scanning starts, otherwise the tip is shown and the system enable prompt is opened.
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();

        if (bluetoothAdapter.isEnabled()) {
            tvTips.setVisibility(View.GONE);
            addConnectDevice();
            startBleScan();
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                tvTips.setVisibility(View.VISIBLE);
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
            }

        }
        // While no location provider is on, the tip stays visible and tapping it opens location
        // settings; the state is checked again on every resume.
        if (!isLocationEnable(this)) {
            tvLocationTips.setVisibility(View.VISIBLE);
            tvLocationTips.setOnClickListener(view -> {
                setLocationService();
            });
        } else {
            tvLocationTips.setVisibility(View.GONE);
            tvLocationTips.setOnClickListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops callbacks while the screen is not in the foreground; onResume starts scanning
        // again.
        if (bluetoothAdapter != null && mLeScanCallback != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * check location enable
     *
     * @param mContext maybe is Application or activity
     */
    public static final boolean isLocationEnable(Context mContext) {
        // Returns true when at least one of the network or GPS providers is enabled, and false
        // only when both are off.
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // network location provider
        boolean isGpsProvider = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // gps satellite location provider
        boolean isNetWorkProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsProvider || isNetWorkProvider) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system location settings; the returned result isn't read here, since onResume
     * rechecks the providers.
     */
    private void setLocationService() {
        Intent locationIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, 123);
    }

    private void hideLoading() {
        llLoading.setVisibility(View.GONE);
        if (rotate != null) {
            rotate.cancel();
        }
    }

    /**
     * Shows the overlay and spins the icon about its centre, one turn per 900 ms, until
     * hideLoading cancels it.
     */
    private void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        rotate = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setDuration(900);//设置动画持续周期
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        ivLoading.startAnimation(rotate);
    }

    /**
     * First drops the service's current device of the same type, then stops scanning so the
     * connection attempt runs without scanning; scanning resumes on bus code 1002 for type 0 or on
     * failure code -1002.
     */
    private void connectDevice(BleDevice device) {
        disconnect(device);
        bluetoothAdapter.stopLeScan(mLeScanCallback);
        mBLEService.connectDevice(device);
    }

    /**
     * Only asks the service to disconnect; the list row is updated by the caller.
     */
    private void disconnectDevice(BleDevice device) {
        mBLEService.disconnect(device);
    }

    /**
     * Acts on the service's device of the same type, not necessarily on the passed one: it removes
     * the first list entry equal to that device, disconnects it, clears the other device's
     * isConnect24G flag and returns true. For example, type 2 with x2Device set removes the X2 row
     * and clears sliderDevice.isConnect24G. It returns false when the service holds no device of
     * that type, or for types 3 and 4.
     */
    private boolean disconnect(BleDevice disconnectDevice) {
        int i;
        if (disconnectDevice.type == 1) {
            if (mBLEService.sliderDevice != null) {
                for (i = 0; i < mBleDevices.size(); i++) {
                    BleDevice device = mBleDevices.get(i);
                    if (device.equals(mBLEService.sliderDevice)) {
                        mBleDevices.remove(i);
                        break;
                    }
                }
                mBLEService.disconnectSlide();
                if (mBLEService.x2Device != null) {
                    mBLEService.x2Device.isConnect24G = false;
                }
                return true;
            }
        } else if (disconnectDevice.type == 2) {
            if (mBLEService.x2Device != null) {
                for (i = 0; i < mBleDevices.size(); i++) {
                    BleDevice device = mBleDevices.get(i);
                    if (device.equals(mBLEService.x2Device)) {
                        mBleDevices.remove(i);
                        break;
                    }
                }
                mBLEService.disconnectX2();
                if (mBLEService.sliderDevice != null) {
                    mBLEService.sliderDevice.isConnect24G = false;
                }
                return true;
            }
        } else if (disconnectDevice.type == 5) {//断开smallmini 单个设备
            if (mBLEService.smallMiniDevice != null) {
                for (i = 0; i < mBleDevices.size(); i++) {
                    BleDevice device = mBleDevices.get(i);
                    if (device.equals(mBLEService.smallMiniDevice)) {
                        mBleDevices.remove(i);
                        break;
                    }
                }
                mBLEService.disconnectSmallMini();
                if (mBLEService.smallMiniDevice != null) {
                    mBLEService.smallMiniDevice.isConnect24G = false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Puts devices the service still holds back into the list after a clear, so connected devices
     * stay listed even if they no longer advertise; DEVICE_TYPE decides which of them apply, and
     * contains prevents duplicates.
     */
    private void addConnectDevice() {
        if (mBLEService != null) {
            if (mBLEService.sliderDevice != null) {
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    if (!mBleDevices.contains(mBLEService.sliderDevice)) {
                        mBleDevices.add(mBLEService.sliderDevice);
                    }
                }
            }
            if (mBLEService.x2Device != null) {
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    if (!mBleDevices.contains(mBLEService.x2Device)) {
                        mBleDevices.add(mBLEService.x2Device);
                    }
                }
            }
            if (mBLEService.smallMiniDevice != null) {
                if (IFootageMocoApplication.DEVICE_TYPE == 3) {
                    if (!mBleDevices.contains(mBLEService.smallMiniDevice)) {
                        mBleDevices.add(mBLEService.smallMiniDevice);
                    }
                }
            }
        }
        // The list is redrawn even when the service is null and nothing was added.
        mAdapter.notifyDataSetChanged();
    }

    private void startBleScan() {
        // Needs bluetoothAdapter from onResume; the callback filters every result.
        bluetoothAdapter.startLeScan(mLeScanCallback);
    }

    @OnClick(R.id.bBack)
    public void onClick() {
        finish();
    }

    /**
     * With show true, replaces any existing update view, builds a new one and a new UpdateManager,
     * lists each outdated component and loads the binary for the given type. It reads
     * mBLEService.smallMiniDevice, so it expects a connected DEVICE_TYPE 3 device. With show
     * false, it removes the view and hides the cover.
     */
    private void makeUpdateUI(boolean show, final int type) {
        if (show) {
            if (firmwareUpdateView != null) {
                rlContent.removeView(firmwareUpdateView);
                firmwareUpdateView = null;
            }
            firmwareUpdateView = new FirmwareUpdateView(BluetoothActivity.this,
                    new FirmwareUpdateView.OnClickListener() {
                        @Override
                        public void onUpdateClick() {
                            if (mBLEService != null) {
                                if (null != mBLEService.smallMiniDevice) {
                                    // Devices in a combined mode are asked to separate first, and
                                    // no update command is sent.
                                    if (mBLEService.smallMiniDevice.deviceInfo.getCombinationType() != ControlConfig.COMBINATION_TYPE_SINGLE) {//组合模式升级提示
                                        showTipDialog2(R.string.separate_group_to_upgrade);
                                        return;
                                    }
                                }
                            }
                            updateManager.sendUpdateCmd();
                        }

                        @Override
                        public void onDetailsClick() {
                            startActivity(UpdateContentActivity.class);
                        }
                    });

            // The view is 150 dp tall, pinned to the bottom centre with a 15 dp margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.dp_150));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_15);
            firmwareUpdateView.setLayoutParams(params);
            rlContent.addView(firmwareUpdateView);
            //初始化UpdateManager
            updateManager = new UpdateManager(mBLEService);

            try {
                int targetVersion;
                List<String> needUpdateList = new ArrayList<>();
                List<NeedUpdate> needUpdateList2 = new ArrayList<>();
                byte[] bytes = null;
                // Each component is listed when the device version is below the stored target;
                // with no stored target the default 0 lists nothing. For example, a device slide
                // version of 3 against a stored 4 adds the slider with the version name for code
                // 4.
                targetVersion = mBLEService.smallMiniDevice.deviceInfo.getSVer1();
                if (targetVersion < SPUtils.getInt("UPDATE_NAON_SLIDE_FIRMWARE_VERSION", 0)) {
                    String slider = getString(R.string.slider) + "("
                            + UpdateManager.getVesionNameFromCode(SPUtils.getInt("UPDATE_NAON_SLIDE_FIRMWARE_VERSION", 0))
                            + ")";
                    needUpdateList.add(slider);
                    NeedUpdate needUpdate = new NeedUpdate();
                    needUpdate.setTitle(slider);
                    needUpdate.setName("slider");
                    needUpdateList2.add(needUpdate);
                }
                targetVersion = mBLEService.smallMiniDevice.deviceInfo.getPVer1();
                if (targetVersion < SPUtils.getInt("UPDATE_NAON_PAN_FIRMWARE_VERSION", 0)) {
                    String tempstr = "";
                    // A pan version name starting with "01" keeps that prefix in the displayed
                    // target version; a null version name adds no prefix.
                    if (mBLEService.smallMiniDevice.versionName != null && mBLEService.smallMiniDevice.versionName.trim().startsWith("01")) {
                        tempstr = "01";
                    }
                    String panStr = getString(R.string.pan) + "(" + tempstr + UpdateManager.getVesionNameFromCode(SPUtils.getInt("UPDATE_NAON_PAN_FIRMWARE_VERSION", 0)) + ")";
                    needUpdateList.add(panStr);
                    NeedUpdate needUpdate = new NeedUpdate();
                    needUpdate.setTitle(panStr);
                    needUpdate.setName("pan");
                    needUpdateList2.add(needUpdate);
                }

                targetVersion = mBLEService.smallMiniDevice.deviceInfo.getMotorVer1();
                if (targetVersion < SPUtils.getInt("UPDATE_NAON_ODRIVER_FIRMWARE_VERSION", 0)) {
                    String odriverStr = getString(R.string.motors) + "("
                            + UpdateManager.getVesionNameFromCode(SPUtils.getInt("UPDATE_NAON_ODRIVER_FIRMWARE_VERSION", 0))
                            + ")";
                    needUpdateList.add(odriverStr);
                    NeedUpdate needUpdate = new NeedUpdate();
                    needUpdate.setTitle(odriverStr);
                    needUpdate.setName("motors");
                    needUpdateList2.add(needUpdate);
                }
                // Only the binary for the requested type is read, each from its own SPUtils path
                // key; if reading fails, the IOException is caught below and the view stays up
                // without its type or version text.
                if (type == UpdateManager.Slide) {

                    File file = new File(SPUtils.getString("UPDATE_NAON_SLIDE_FIRMWARE_BIN_PATH"));
                    InputStream is = new FileInputStream(file);
                    bytes = IOUtils.toByteArray(is);
                    updateManager.setTypeAndData(type, bytes, file.getName(), null);
                } else if (type == UpdateManager.Pan) {

                    File file = new File(SPUtils.getString("UPDATE_NAON_PAN_FIRMWARE_BIN_PATH"));
                    InputStream is = new FileInputStream(file);
                    bytes = IOUtils.toByteArray(is);
                    updateManager.setTypeAndData(type, bytes, file.getName(), null);
                } else if (type == UpdateManager.ODriver) {

                    File file = new File(SPUtils.getString("UPDATE_ODRIVER_FIRMWARE_BIN_PATH"));
                    InputStream is = new FileInputStream(file);
                    bytes = IOUtils.toByteArray(is);

                    updateManager.setTypeAndData(type, bytes, file.getName(), null);
                } else if (type == UpdateManager.Focus) {

                    File file = new File(SPUtils.getString("UPDATE_FOCUS_FIRMWARE_BIN_PATH"));
                    InputStream is = new FileInputStream(file);
                    bytes = IOUtils.toByteArray(is);

                    updateManager.setTypeAndData(type, bytes, file.getName(), null);
                }
                //动态显示升级类型
                firmwareUpdateView.setType(type);
                //动态显示版本名称
                StringBuilder versionBuilder = new StringBuilder();
                // A slide version of 0, as left by the repeated-tap path, selects the restore
                // heading instead of the update heading.
                if (null != mBLEService && mBLEService.smallMiniDevice.deviceInfo.getSVer1() == 0) {
                    versionBuilder.append(getString(R.string.restore_previous_version));
                } else {
                    versionBuilder.append(getString(R.string.firmware_has_update));
                }

                // Appends numbered lines under the heading, e.g. "\n1.slider(...)\n2.pan(...)".
                if (needUpdateList.size() > 0) {
                    for (int i = 0; i < needUpdateList.size(); i++) {
                        String updateString = needUpdateList.get(i);
                        versionBuilder.append("\n").append(i + 1).append(".").append(updateString);
                    }
                }

                // Stores the component list as JSON under a fixed key, replacing the previous
                // list, and only after all file reads have succeeded.
                SPUtils.putString("UPDATE_CONTENT_DATA", GsonUtils.toJson(needUpdateList2));
                firmwareUpdateView.setVersionName(versionBuilder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // The cover hidden here is the overlay that code 52 shows during transfer.
            if (firmwareUpdateView != null) {
                rlContent.removeView(firmwareUpdateView);
            }
            cover.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; a null message or an unhandled code does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage msg) {
        if (msg != null) {
            switch (msg.code) {
                case 1002: // 连接成功
                    // Successfully connected to the device.
                    // Can now communicate with the device.
                    BleDevice device1 = (BleDevice) msg.mObject;
                    // For type 0, the matching row is marked connected and scanning, stopped by
                    // connectDevice, restarts. For type 3, the group flag found in the scan is
                    // copied onto the service's device by address, and device info is requested;
                    // the reply arrives as code 1. Other types do nothing.
                    switch (IFootageMocoApplication.DEVICE_TYPE) {
                        case 0:
                            dismissLoadDialog(0, null);
                            Log.e("ble", "=======连接成功=======");
                            for (BleDevice device : mBleDevices) {
                                if (device.equals(device1)) {
                                    device.isConnect = true;
                                    Log.e("device", device.toString());
                                    break;
                                }
                            }
                            miniAdapter.notifyDataSetChanged();
                            startBleScan();
                            break;
                        case 3:
                            for (BleDevice device : mBleDevices) {
                                if (device.getAddress().equals(device1.getAddress())) {
                                    mBLEService.smallMiniDevice.isGroup = device.isGroup;
                                    break;
                                }
                            }
                            AppToSmallMiniData.DeviceInfo info = new AppToSmallMiniData.DeviceInfo();
                            info.setReqInfo(0x01);
                            mBLEService.smallMiniData(info);
                            break;
                    }
                    break;
                case -1001: // 连接中断
                    // The payload for this code is the device address string rather than a
                    // BleDevice.
                    String address = (String) msg.mObject;
                    switch (IFootageMocoApplication.DEVICE_TYPE) {
                        case 0:
                            dismissLoadDialog(0, null);
                            Log.e("address", "连接中断=====>>>" + address);
                            for (BleDevice device : mBleDevices) {
                                if (device.getAddress().equals(address)) {
                                    device.isConnect = false;
                                    break;
                                }
                            }
                            miniAdapter.notifyDataSetChanged();
                            break;
                        // For type 3 the update view and cover are removed and the spinner
                        // stopped, since no transfer can continue after a disconnect.
                        case 3:
                            makeUpdateUI(false, UpdateManager.Slide);
                            hideLoading();
                            for (BleDevice device : mBleDevices) {
                                if (device.getAddress().equals(address)) {
                                    device.isConnect = false;
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            if (firmwareUpdateView != null && firmwareUpdateView.isShown()) {
                                rlContent.removeView(firmwareUpdateView);
                                firmwareUpdateView = null;
                            }
                            break;
                    }
                    break;
                case -1002: // 连接失败
                    // connectDevice stopped the scan, so it is restarted here so that the user can
                    // retry.
                    this.hideLoading();
                    startBleScan();
                    dismissLoadDialog(-2, getResString(R.string.connect_device_error));
                    Log.e("ble", "=======连接失败=======");
                    break;
                case 65792: // 滑轨开始升级
                    // The first connected type-1 device becomes the progress target; with none
                    // connected, updateDevice keeps its old value.
                    mBLEService.startUpdata(1);
                    for (BleDevice mDevice : mBleDevices) {
                        if (mDevice.type == 1 && mDevice.isConnect) {
                            updateDevice = mDevice;
                            break;
                        }
                    }
                    break;
                case 131328: // X2 开始升级
                    mBLEService.startUpdata(2);
                    for (BleDevice mDevice : mBleDevices) {
                        if (mDevice.type == 2 && mDevice.isConnect) {
                            updateDevice = mDevice;
                            break;
                        }
                    }
                    break;
                case 3: // 升级进度
                    // Only the target row is redrawn; updateDevice must have been set by a start
                    // event or an update click.
                    int progress = (int) msg.mObject;
                    updateDevice.updateProgress = progress;
                    miniAdapter.notifyItemChanged(mBleDevices.indexOf(updateDevice));
                    break;
                case -1: // 升级失败
                    // A progress value of -1 is stored on the row before the target is cleared.
                    updateDevice.updateProgress = -1;
                    miniAdapter.notifyItemChanged(mBleDevices.indexOf(updateDevice));
                    updateDevice = null;
                    Toast.makeText(this, R.string.updata_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2: // 升级完成
                    Log.e("updata", "======升级完成=====");
                    miniAdapter.notifyItemChanged(mBleDevices.indexOf(updateDevice));
                    updateDevice = null;
                    break;
                case 65536: // 滑轨电量变化
                    BleDevice sliderChangeBleDevice = (BleDevice) msg.mObject;
                    // Redraws only when the battery differs from the last notified value and the
                    // device is listed; for example, last 80 and new 75 at index 1 stores 75 and
                    // refreshes row 1. An unlisted device leaves the stored value unchanged.
                    if (sliderChangeBleDevice.battery != minisliderBattery) {
                        int position = mBleDevices.indexOf(sliderChangeBleDevice);
                        if (position > -1) {
                            minisliderBattery = sliderChangeBleDevice.battery;
                            miniAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                case 131072: // X2 电量变化
                    BleDevice x2ChangeBleDevice = (BleDevice) msg.mObject;
                    if (x2ChangeBleDevice.battery != minix2Battery) {
                        int position = mBleDevices.indexOf(x2ChangeBleDevice);
                        if (position > -1) {
                            minix2Battery = x2ChangeBleDevice.battery;
                            miniAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                // Device-info reply: the list entry equal to the service's device takes its
                // battery, names and versions. A combination type of 0 fills only the first set of
                // fields, and any other value fills both sets.
                case 1://SMALLMINI在蓝牙第一次连接成功后 反馈给APP的信息
                    hideLoading();
                    SmallMiniToAppData.DeviceInfo deviceInfo = (SmallMiniToAppData.DeviceInfo) msg.mObject;
                    int device3Position = -1;
                    for (BleDevice mDevice : mBleDevices) {
                        if (mDevice.equals(mBLEService.smallMiniDevice)) {
                            if (deviceInfo.getCombinationType() == 0) {//单滑轨或者单P2
                                mDevice.battery = deviceInfo.getBat1();
                                mDevice.versionName = deviceInfo.getName1();
                                mDevice.bleName = deviceInfo.getBleName1();
                            } else {
                                mDevice.bleName = deviceInfo.getBleName1();
                                mDevice.bleName2 = deviceInfo.getBleName2();
                                mDevice.versionName = deviceInfo.getName1();
                                mDevice.versionName2 = deviceInfo.getName2();
                                mDevice.battery = deviceInfo.getBat1();
                                mDevice.battery2 = deviceInfo.getBat2();
                            }
                            mDevice.combinationType = deviceInfo.getCombinationType();
                            mDevice.deviceInfo = deviceInfo;
                            mDevice.isConnect = true;
                            // The firmware sync runs once per device name; later replies for the
                            // same device only refresh the row.
                            if (!curBleName.equals(mDevice.getName())) {
                                curBleName = mDevice.getName();
                                //匹配版本
                                FirmwareUtils.matchVersionPath(deviceInfo.getName1());
                                FirmwareUtils.syncFirwareIfNetConnect(this, Config.BUCKET_NAME, new FirmwareUtils.FirmwareUpdateInterface() {
                                    @Override
                                    public void onSuc() {
                                        // Only the first outdated component, checked in the order
                                        // slide, pan, motor, focus, is offered; for example, slide
                                        // 5 against 5 and pan 2 against 3 shows the pan update.
                                        // After a slide or pan update, code 52 moves on to the
                                        // next one.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                //只要有一个需要升级,首先进行升级
                                                if (mDevice.deviceInfo.getSVer1() < SPUtils.getInt("UPDATE_NAON_SLIDE_FIRMWARE_VERSION", 0)) {
                                                    makeUpdateUI(true, UpdateManager.Slide);
                                                } else {
                                                    if (mDevice.deviceInfo.getPVer1() < SPUtils.getInt("UPDATE_NAON_PAN_FIRMWARE_VERSION", 0)) {
                                                        makeUpdateUI(true, UpdateManager.Pan);
                                                    } else {
                                                        if (mDevice.deviceInfo.getMotorVer1() < SPUtils.getInt("UPDATE_NAON_ODRIVER_FIRMWARE_VERSION", 0)) {
                                                            makeUpdateUI(true, UpdateManager.ODriver);
                                                        } else {
                                                            if (mDevice.deviceInfo.getFVer1() < SPUtils.getInt("UPDATE_FOCUS_FIRMWARE_VERSION", 0)) {
                                                                makeUpdateUI(true, UpdateManager.Focus);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                    }
                                });

                            }
                            // Called for every matched reply, whether or not a sync was started.
                            mBLEService.SM_ReConnect();
                            device3Position = mBleDevices.indexOf(mDevice);
                            break;
                        }
                    }

                    // Moves the device row to the top; index 0 needs no swap, and -1 (not found)
                    // skips it.
                    if (device3Position > 0) {
                        Collections.swap(mBleDevices, device3Position, 0);//调换位置
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                // The first packet, index 0, is sent only after the device accepts the update
                // command; on refusal nothing further is sent.
                case 51://SmallMiniToAppData.Update 标识升级命令是否成功，成功则调用UpdateManager postData(0)
                    SmallMiniToAppData.Update update = (SmallMiniToAppData.Update) msg.mObject;
                    if (update.isSuccess()) {
                        updateManager.postData(0);
                        firmwareUpdateView.setupProgress(0);
                    }
                    break;
                // Each acknowledgement shows the blocking cover, sends the packet at the
                // acknowledged count and sets progress to (count + 1) / total × 100, rounded and
                // capped at 100; for example, count 49 of 200 packets gives 25.
                case 52://SmallMiniToAppData的Update1 是对每个包回调的确认信息
                    SmallMiniToAppData.Update1 update1 = (SmallMiniToAppData.Update1) msg.mObject;
                    cover.setVisibility(View.VISIBLE);
                    if (update1.getProgress() != 1) {
                        updateManager.postData(update1.getPackageCount());
                        int currentProgress = Math.round((float) (update1.getPackageCount() + 1) / updateManager.getPackageCount() * 100F);
                        firmwareUpdateView.setupProgress(Math.min(currentProgress, 100));
                    } else {//升级完成
                        firmwareUpdateView.setupProgress(100);
                        makeUpdateUI(false, UpdateManager.Slide);

                        if ((update1.getAxisRsp() == UpdateManager.Slide && mBLEService.smallMiniDevice.deviceInfo.getPVer1() >= SPUtils.getInt("UPDATE_NAON_PAN_FIRMWARE_VERSION", 0)) || update1.getAxisRsp() == UpdateManager.Pan) {
                            mBleDevices.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                        // Chains the next outdated axis at once: slide done with an old pan starts
                        // the pan update, and pan done with an old motor version starts the motor
                        // update; a motor update chains nothing.
                        if (update1.getAxisRsp() == UpdateManager.Slide && mBLEService.smallMiniDevice != null) {
                            if (mBLEService.smallMiniDevice.deviceInfo.getPVer1() < SPUtils.getInt("UPDATE_NAON_PAN_FIRMWARE_VERSION", 0)) {
                                makeUpdateUI(true, UpdateManager.Pan);
                                updateManager.sendUpdateCmd();
                            }
                        }
                        if (update1.getAxisRsp() == UpdateManager.Pan && mBLEService.smallMiniDevice != null) {
                            if (mBLEService.smallMiniDevice.deviceInfo.getMotorVer1() < SPUtils.getInt("UPDATE_NAON_ODRIVER_FIRMWARE_VERSION", 0)) {
                                makeUpdateUI(true, UpdateManager.ODriver);
                                updateManager.sendUpdateCmd();
                            }
                        }
                    }
                    break;

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the scan again here, as well as in onPause.
        bluetoothAdapter.stopLeScan(mLeScanCallback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this no bus events reach the handler.
        EventBus.getDefault().unregister(this);
    }


}
