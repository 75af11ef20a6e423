/*
 * Shows a list of nearby Bluetooth LE devices of one product family and lets the user connect or
 * disconnect them. The constructor takes the BLE manager or managers matching the DeviceType from
 * BleManagerFactory. It registers one shared DeviceScanCallback on each and starts a scan for any
 * address saved under that family's preference key. createViewBinding and then initView must run
 * before onDialogShown, because refreshDeviceList needs the binding, BluetoothScanner and adapter
 * they create. Each refresh scans and lists the device a manager reports as connected, EventBus
 * device-info events refresh the adapter while the dialog is registered, and dismissDialog undoes
 * the registrations, queued tasks, callbacks and scan in turn.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import devicescan.DeviceScanCallback;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.utils.ToastUtils;
import helpers.ScannerProvider;
import helpers.BleManagerFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adapter.BaseDeviceListAdapter;
import app.adapter.DeviceListAdapter;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bluetooth.BleConstants;
import bluetooth.BluetoothScanner;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.utils.PreferenceUtils;

import app.nano.ble.Nano2BleManager;
import ble.NanoBleManager;
import ble.BaseBleManager;
import ble.MiniSliderBleManager;
import ble.MiniX2BleManager;

import databinding.BluetoothDialogBinding;

import java.util.ArrayList;
import java.util.Objects;

import scan.ScanHelper;

import kotlin.UninitializedPropertyAccessException;

import result.ResultCallback;

import l4.HostContext;

import org.greenrobot.eventbus.ThreadMode;

import picker.PickerChangeListener;

import bluetoothdialog.DeviceConnectCallback;
import bluetoothdialog.DialogTask;
import bluetoothdialog.BluetoothClickListener;

import callbacks.ActionCallback;

import no.nordicsemi.android.ble.a_2;

import device.DeviceType;
import bluetooth.DiscoveredDevice;

/**
 * The constructor fills only the manager fields for the chosen DeviceType and leaves the rest
 * null. The methods below null-check them before use.
 */
public final class BluetoothDialog extends BaseCustomDialog {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread. dismissDialog clears every
     * pending task on it, including the delayed one posted by refreshDeviceList.
     */
    public final Handler mHandler;
    public final DialogTask mDeviceListener;
    /**
     * Null until initView runs. The EventBus handlers and refreshDeviceList check for null, while
     * onDeviceSelected calls refresh on it directly.
     */
    public DeviceListAdapter mDeviceListAdapter;
    /**
     * Created in initView. dismissDialog and refreshDeviceList throw
     * UninitializedPropertyAccessException if they run before that.
     */
    public BluetoothScanner mBluetoothScanner;
    public final ArrayList<DiscoveredDevice> mFoundDevices;
    public NanoBleManager mNanoBleManager;
    public Nano2BleManager mNano2BleManager;
    public MiniSliderBleManager mMiniSliderBleManager;
    public MiniX2BleManager mMiniX2BleManager;
    public BluetoothDialogBinding mBinding;
    /**
     * The same instance is added to each manager the constructor fetches and is removed from all
     * four manager fields on dismissal, so both steps must use this one object.
     */
    public final DeviceScanCallback mDeviceScanCallback;
    public final HostContext mContext;
    /**
     * Fixed at construction. It selects the managers, the saved-address keys and the scan method
     * in refreshDeviceList, while onDeviceSelected goes by the type stored on the selected device
     * instead.
     */
    public final DeviceType mDeviceType;
    public static final int INITIAL_STATE = 0;

    /**
     * Delivered on the main thread, and only while the dialog is registered, which is from
     * initView until dismissDialog. The event's content is unused: any MiniDevice update just
     * redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(MiniDevice miniDevice) {
        BaseDeviceListAdapter adapter = mDeviceListAdapter;
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Works the same as the MiniDevice overload. EventBus dispatches by parameter type, so a
     * posted NanoDevice lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(NanoDevice nanoDevice) {
        BaseDeviceListAdapter adapter = mDeviceListAdapter;
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Makes the dialog non-cancelable. The scan callback is created before the type branches
     * because each branch registers it.
     */
    public BluetoothDialog(HostContext hostContext, DeviceType deviceType) {
        super(hostContext);
        Handler handler = new Handler(Looper.getMainLooper());

        mDeviceScanCallback = new DeviceScanCallback(this, 7);
        mHandler = handler;
        mContext = hostContext;
        mDeviceType = deviceType;
        setCancelable(false);
        // NANO and NANO_II each start a saved-address scan for their own key. They then register
        // on the factory's manager without a null check, so the factory must return one.
        if (mDeviceType == DeviceType.NANO) {
            scanForSavedAddress("NANO");
            Object bleConstants = BleConstants.Companion;
            NanoBleManager nanoBleManager = BleManagerFactory.getInstance().getNanoBleManager();
            mNanoBleManager = nanoBleManager;
            nanoBleManager.addCallback(mDeviceScanCallback);
        } else if (mDeviceType == DeviceType.NANO_II) {
            scanForSavedAddress("NANO_II");
            Object bleConstants = BleConstants.Companion;
            Nano2BleManager nano2BleManager = BleManagerFactory.getInstance().getNano2BleManager();
            mNano2BleManager = nano2BleManager;
            nano2BleManager.addCallback(mDeviceScanCallback);
        } else if (mDeviceType == DeviceType.MINI_SLIDER || mDeviceType == DeviceType.MINI_X2) {
            scanForSavedAddress("MINI_SLIDER");
            scanForSavedAddress("MINI_X2");
            Object bleConstants = BleConstants.Companion;
            mMiniSliderBleManager = BleManagerFactory.getInstance().getMiniSliderBleManager();
            mMiniX2BleManager = BleManagerFactory.getInstance().getMiniX2BleManager();
            BaseBleManager baseBleManager = mMiniSliderBleManager;
            if (baseBleManager != null) {
                baseBleManager.addCallback(mDeviceScanCallback);
            }

            BaseBleManager baseBleManager2 = mMiniX2BleManager;
            if (baseBleManager2 != null) {
                baseBleManager2.addCallback(mDeviceScanCallback);
            }

        }

        // Both final fields are set after the branches, and none of the branch code reads them.
        mDeviceListener = new DialogTask(this, 1);
        mFoundDevices = new ArrayList<>();
    }

    /**
     * i names the view being looked up, so the final throw reports whichever view is missing. The
     * root must be a RelativeLayout because of the cast in the binding constructor call.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View rootView = getMActivity().getLayoutInflater().inflate(R.layout.bluetooth_dialog, null, false);
        int i = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (imageView != null) {
            i = R.id.bluetooth_settings;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bluetooth_settings);
            if (imageView1 != null) {
                i = R.id.device_swipe_refresh;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.device_swipe_refresh);
                if (swipeRefreshLayout != null) {
                    i = R.id.device_recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.device_recycler);
                    if (recyclerView != null) {
                        BluetoothDialogBinding bluetoothDialogBinding = new BluetoothDialogBinding((RelativeLayout) rootView, imageView, imageView1, swipeRefreshLayout, recyclerView);
                        setMBinding(bluetoothDialogBinding);
                        return getMBinding();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Throws UninitializedPropertyAccessException until createViewBinding has stored a binding.
     */
    public final BluetoothDialogBinding getMBinding() {
        BluetoothDialogBinding bluetoothDialogBinding = mBinding;
        if (bluetoothDialogBinding != null) {
            return bluetoothDialogBinding;
        } else {
            throw new UninitializedPropertyAccessException("lateinit property mBinding has not been initialized");
        }
    }

    /**
     * Tears down in a set order. It first unsubscribes from EventBus so no more refresh events
     * arrive, then drops pending main-thread tasks so the delayed refresh task cannot run later.
     * Next it detaches the scan callback from every manager field that is set, and finally stops
     * the scan.
     */
    @Override
    public final void dismissDialog() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        mHandler.removeCallbacksAndMessages(null);
        BaseBleManager baseBleManager = mNanoBleManager;
        DeviceScanCallback deviceScanCallback = mDeviceScanCallback;

        if (baseBleManager != null) {
            baseBleManager.removeCallback(deviceScanCallback);
        }

        BaseBleManager baseBleManager2 = mNano2BleManager;
        if (baseBleManager2 != null) {
            baseBleManager2.removeCallback(deviceScanCallback);
        }

        BaseBleManager baseBleManager3 = mMiniSliderBleManager;
        if (baseBleManager3 != null) {
            baseBleManager3.removeCallback(deviceScanCallback);
        }

        BaseBleManager baseBleManager4 = mMiniX2BleManager;
        if (baseBleManager4 != null) {
            baseBleManager4.removeCallback(deviceScanCallback);
        }

        // If initView never ran, the scanner is null and this throws before super.dismissDialog,
        // so the base dismissal does not happen.
        BluetoothScanner bluetoothScanner = mBluetoothScanner;
        if (bluetoothScanner == null) {
            throw new UninitializedPropertyAccessException("lateinit property bluetoothScanner has not been initialized");
        } else {
            bluetoothScanner.stopScan();
            super.dismissDialog();
        }
    }

    @Override
    public final void initView() {
        // The guard avoids a second registration if initView runs more than once, because EventBus
        // rejects an already registered subscriber with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getMBinding().back.setOnClickListener(new BluetoothClickListener(this, 0));
        getMBinding().bluetoothSettings.setOnClickListener(new BluetoothClickListener(this, 1));
        // Swipe-to-refresh gets a PickerChangeListener tagged 6 that holds this dialog.
        getMBinding().deviceSwipeRefresh.setOnRefreshListener(new PickerChangeListener(6, this));
        // The scanner is created here rather than in the constructor, so scanning can only start
        // once initView has run. Its results come back through ResultCallback tag 24.
        mBluetoothScanner = new BluetoothScanner(mContext, new ResultCallback(24, this));

        mDeviceListAdapter = new DeviceListAdapter(getMBinding().deviceRecycler);
        // Selections from the list reach the dialog through ActionCallback tag 13. Orientation 1
        // below is LinearLayoutManager.VERTICAL.
        mDeviceListAdapter.mOnDeviceSelectedListener = new ActionCallback(13, this);
        getMBinding().deviceRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        getMBinding().deviceRecycler.setAdapter(mDeviceListAdapter);
    }

    @Override
    public final void onDialogShown() {
        // Base handling runs first, then a new scan starts each time the dialog is shown.
        super.onDialogShown();
        refreshDeviceList();
    }

    /**
     * Reads the address saved under deviceKey, and an empty value means no scan starts. Otherwise
     * ScanHelper looks for that address and reports to a DeviceConnectCallback that carries both
     * the address and the key.
     */
    public final void scanForSavedAddress(String deviceKey) {
        String address = PreferenceUtils.getInstance().getString(deviceKey);
        if (address.length() > 0) {
            Object scanHelperCompanion = ScanHelper.Companion;
            ScannerProvider.getScanHelper();
            DeviceConnectCallback callback = new DeviceConnectCallback(this, address, deviceKey);
            ScanHelper.scanForAddress(address, callback);
        }
    }

    // action 1 and 2 connect the device (1 also reports an already connected one), anything else disconnects it
    public final void onDeviceSelected(int action, DiscoveredDevice discoveredDevice) {
        // The manager is chosen by the selected device's own type. For example, action 2 on a
        // NANO_II entry whose manager's bleHandler.o is false calls connectDevice, while with o
        // true it only refreshes the list. If the manager field is null, the selection does
        // nothing.
        DeviceType deviceType = discoveredDevice.deviceType;
        DeviceType nano = DeviceType.NANO;
        BluetoothDevice device = discoveredDevice.device;
        String address = discoveredDevice.address;
        if (deviceType == nano) {
            NanoBleManager nanoBleManager = mNanoBleManager;
            if (nanoBleManager != null) {
                a_2 handler = nanoBleManager.bleHandler;
                if (action != 1 && action != 2) {
                    // Disconnects only when bleHandler.o is true and the manager's stored address
                    // equals the selected one, and Objects.equals accepts nulls. Picking a
                    // different device therefore leaves the current one connected.
                    if (handler.o && Objects.equals(nanoBleManager.deviceAddress, address)) {
                        nanoBleManager.disconnectDevice(false);
                    }
                } else if (!handler.o) {
                    nanoBleManager.connectDevice(device);
                } else {
                    if (action == 1) {
                        ToastUtils.showToast(MyApplication.instance, 2131886591);
                    }
                    // There is no null check here, unlike in the event handlers, so this path
                    // needs initView to have created the adapter.
                    BaseDeviceListAdapter adapter = mDeviceListAdapter;
                    adapter.refresh();
                }
            }
        } else if (deviceType == DeviceType.NANO_II) {
            Nano2BleManager nano2BleManager = mNano2BleManager;
            if (nano2BleManager != null) {
                a_2 handler = nano2BleManager.bleHandler;
                if (action != 1 && action != 2) {
                    if (handler.o && Objects.equals(nano2BleManager.deviceAddress, address)) {
                        nano2BleManager.disconnectDevice(false);
                    }
                } else if (!handler.o) {
                    nano2BleManager.connectDevice(device);
                } else {
                    if (action == 1) {
                        ToastUtils.showToast(MyApplication.instance, 2131886591);
                    }
                    BaseDeviceListAdapter adapter = mDeviceListAdapter;
                    adapter.refresh();
                }
            }
        } else if (deviceType == DeviceType.MINI_SLIDER) {
            MiniSliderBleManager miniSliderBleManager = mMiniSliderBleManager;
            if (miniSliderBleManager != null) {
                a_2 handler = miniSliderBleManager.bleHandler;
                if (action != 1 && action != 2) {
                    if (handler.o && Objects.equals(miniSliderBleManager.deviceAddress, address)) {
                        miniSliderBleManager.disconnectDevice(false);
                    }
                } else if (!handler.o) {
                    miniSliderBleManager.connectDevice(device);
                } else {
                    if (action == 1) {
                        ToastUtils.showToast(MyApplication.instance, 2131886512);
                    }
                    BaseDeviceListAdapter adapter = mDeviceListAdapter;
                    adapter.refresh();
                }
            }
        } else if (deviceType == DeviceType.MINI_X2) {
            MiniX2BleManager miniX2BleManager = mMiniX2BleManager;
            if (miniX2BleManager != null) {
                a_2 handler = miniX2BleManager.bleHandler;
                if (action != 1 && action != 2) {
                    if (handler.o && Objects.equals(miniX2BleManager.deviceAddress, address)) {
                        miniX2BleManager.disconnectDevice(false);
                    }
                } else if (!handler.o) {
                    miniX2BleManager.connectDevice(device);
                } else {
                    if (action == 1) {
                        ToastUtils.showToast(MyApplication.instance, 2131886513);
                    }
                    BaseDeviceListAdapter adapter = mDeviceListAdapter;
                    adapter.refresh();
                }
            }
        }
    }

    /**
     * Each of these getters returns null when the constructor's DeviceType did not fetch that
     * manager. The two mini getters also return null if the factory returned null.
     */
    public final MiniSliderBleManager getMiniSliderBleManager() {
        return mMiniSliderBleManager;
    }

    public final MiniX2BleManager getMiniX2BleManager() {
        return mMiniX2BleManager;
    }

    public final Nano2BleManager getNano2BleManager() {
        return mNano2BleManager;
    }

    public final NanoBleManager getNanoBleManager() {
        return mNanoBleManager;
    }

    /**
     * Shows the refresh spinner and posts DialogTask tag 0 to run 2000 ms later on the main
     * thread. It then scans for the dialog's device type, and if a manager reports a connection it
     * adds that device to the list so it appears alongside the scan results.
     */
    public final void refreshDeviceList() {
        getMBinding().deviceSwipeRefresh.setRefreshing(true);
        this.mHandler.postDelayed(new DialogTask(this, 0), 2000L);
        DeviceType nano = DeviceType.NANO;
        DeviceType deviceType = this.mDeviceType;
        if (deviceType == nano) {
            NanoBleManager nanoBleManager = mNanoBleManager;
            if (nanoBleManager != null) {
                BluetoothScanner bluetoothScanner = mBluetoothScanner;
                // The scanner check sits inside the manager check, so with a null manager no scan
                // starts and nothing throws.
                if (bluetoothScanner == null) {
                    throw new UninitializedPropertyAccessException("lateinit property bluetoothScanner has not been initialized");
                }
                bluetoothScanner.scanNano(true);
                a_2 handler = nanoBleManager.bleHandler;
                // When bleHandler.o is true, nanoDevice.getName() is called before the device null
                // check, so nanoDevice has to be set in that state. The entry is typed with the
                // NANO constant.
                if (handler.o) {
                    NanoDevice nanoDevice = nanoBleManager.nanoDevice;
                    BluetoothDevice device = handler.b;
                    String name = nanoDevice.getName();
                    if (device != null) {
                        DeviceListAdapter adapter = mDeviceListAdapter;
                        if (adapter != null) {
                            String address = device.getAddress();
                            adapter.addDevice(new DiscoveredDevice(nano, device, name, address));
                        }
                    }
                }
            }
        } else if (deviceType == DeviceType.NANO_II) {
            Nano2BleManager nano2BleManager = mNano2BleManager;
            if (nano2BleManager != null) {
                BluetoothScanner bluetoothScanner = mBluetoothScanner;
                if (bluetoothScanner == null) {
                    throw new UninitializedPropertyAccessException("lateinit property bluetoothScanner has not been initialized");
                }
                bluetoothScanner.scanNano2(true);
                a_2 handler = nano2BleManager.bleHandler;
                if (handler.o) {
                    Nano2Device nano2Device = nano2BleManager.nano2Device;
                    BluetoothDevice device = handler.b;
                    String name = nano2Device.getName();
                    if (device != null) {
                        DeviceListAdapter adapter = mDeviceListAdapter;
                        if (adapter != null) {
                            String address = device.getAddress();
                            // Unlike the NANO branch, this entry takes its type from the manager's
                            // deviceType field.
                            DeviceType managerType = nano2BleManager.deviceType;
                            adapter.addDevice(new DiscoveredDevice(managerType, device, name, address));
                        }
                    }
                }
            }
        } else {
            DeviceType miniSlider = DeviceType.MINI_SLIDER;
            // For either mini type both managers are consulted, but scanMini runs only when the
            // slider manager is set. A connected MINI_X2 is still listed when the slider manager
            // is null.
            if (deviceType == miniSlider || deviceType == DeviceType.MINI_X2) {
                MiniSliderBleManager miniSliderBleManager = mMiniSliderBleManager;
                if (miniSliderBleManager != null) {
                    BluetoothScanner bluetoothScanner = mBluetoothScanner;
                    if (bluetoothScanner == null) {
                        throw new UninitializedPropertyAccessException("lateinit property bluetoothScanner has not been initialized");
                    }
                    bluetoothScanner.scanMini();
                    a_2 handler = miniSliderBleManager.bleHandler;
                    if (handler.o) {
                        MiniDevice miniDevice = miniSliderBleManager.miniDevice;
                        BluetoothDevice device = handler.b;
                        // Both miniDevice and the device are null-checked before the entry is
                        // built.
                        if (miniDevice != null && device != null) {
                            DeviceListAdapter adapter = mDeviceListAdapter;
                            if (adapter != null) {
                                String name = miniDevice.getName();
                                String address = device.getAddress();
                                adapter.addDevice(new DiscoveredDevice(miniSlider, device, name, address));
                            }
                        }
                    }
                }
                MiniX2BleManager miniX2BleManager = mMiniX2BleManager;
                if (miniX2BleManager != null) {
                    a_2 handler = miniX2BleManager.bleHandler;
                    if (handler.o) {
                        MiniDevice miniDevice = miniX2BleManager.miniDevice;
                        BluetoothDevice device = handler.b;
                        if (miniDevice != null && device != null) {
                            DeviceListAdapter adapter = mDeviceListAdapter;
                            if (adapter != null) {
                                DeviceType miniX2 = DeviceType.MINI_X2;
                                String name = miniDevice.getName();
                                String address = device.getAddress();
                                adapter.addDevice(new DiscoveredDevice(miniX2, device, name, address));
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNano2Receive(Nano2BleResp nano2Resp) {
        // Only DeviceInfo_00 responses redraw the list, and other Nano2 commands are ignored.
        if (nano2Resp.getCmd() == Nano2Cmd.DeviceInfo_00) {
            BaseDeviceListAdapter adapter = mDeviceListAdapter;
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    /**
     * Stores the binding with no check, so null makes later getMBinding calls throw.
     */
    public final void setMBinding(BluetoothDialogBinding binding) {
        mBinding = binding;
    }

    /**
     * These setters only assign the field. They neither add mDeviceScanCallback to the new manager
     * nor remove it from the old one, and dismissDialog removes it only from whichever manager the
     * field holds at that time.
     */
    public final void setMiniSliderBleManager(MiniSliderBleManager miniSliderBleManager) {
        mMiniSliderBleManager = miniSliderBleManager;
    }

    public final void setMiniX2BleManager(MiniX2BleManager miniX2BleManager) {
        mMiniX2BleManager = miniX2BleManager;
    }

    public final void setNano2BleManager(Nano2BleManager nano2BleManager) {
        mNano2BleManager = nano2BleManager;
    }

    public final void setNanoBleManager(NanoBleManager nanoBleManager) {
        mNanoBleManager = nanoBleManager;
    }
}
