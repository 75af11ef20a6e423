/*
 * Lists Nano devices found over Bluetooth, keeps a scan running, and shows the state of Nano
 * firmware updates. initView builds the ConnectionPool scanner and a DeviceListAdapter2 that
 * starts with the connected device, if any, and reconnects to the saved "NANO" address. initData
 * wires the listeners and runs refreshDevices. Device info and firmware update events come through
 * EventBus on the main thread and drive the firmware panel: it is hidden, lists newer firmware
 * versions, or shows update progress. Delayed refresh runnables go through one main-looper
 * handler, which onDestroy clears along with the scan and the EventBus registration; most methods
 * throw if initView or createBinding has not yet run.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano;

import app.dispatch.EventDispatcher;

import app.media.internal.AppContainer;
import app.media.internal.NumberUtils;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.media.internal.FirmwareRepositoryHolder;
import app.media.internal.DeviceReporterHolder;

import app.adapter.DeviceListAdapter2;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.scan.ConnectionPool;
import device.DeviceType;

import app.databinding.BluetoothNanoBinding;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.nano.NanoNewFirmwares;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ReqInfoIntent;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdDeviceInfo;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.resp.Firmware;
import com.pelrovan.ifootagemoco.bean.type.FirmwareType;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.nano.ble.NanoDeviceManager;

import app.firmware.FirmwareDownloader;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.XXPermissions;

import app.report.DeviceReporter;

import library.HandleMoveListener;

import app.mini.callbacks.MultiPointFlingCallback;

import kotlin.jvm.internal.Intrinsics;

import app.camera2.NanoBaseActivity;
import app.camera2.BluetoothClickListener;
import app.camera2.BluetoothReconnectCallback;
import app.camera2.NoOpClickListener;
import app.camera2.BluetoothRefreshRunnable;
import app.camera2.SwitchingCallback;

import kotlin.NoWhenBranchMatchedException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.ThreadMode;

public final class BluetoothNanoActivity extends NanoBaseActivity {

    public static final int DEFAULT_INT = 0;
    public BluetoothNanoBinding binding;
    /**
     * Created in initView; refreshDevices, onDestroy and onDeviceDisconnected throw while it is
     * still null.
     */
    public ConnectionPool bluetoothScanner;
    /**
     * May be null; most callers skip their step then, but the ON_DONE branch of
     * onFirmwareUpdateEventReceive asserts it is non-null.
     */
    public DeviceListAdapter2 deviceAdapter;
    /**
     * Main-looper handler for the delayed refresh runnables; onDestroy removes everything it still
     * holds.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shown while Bluetooth permissions are missing; dismissed once they are granted. */
    public Dialog permissionDialog;

    /**
     * Bluetooth permissions were refused: the list stops refreshing, and permissions refused for
     * good can only be granted from the system settings page.
     */
    public final void onPermissionsDenied(List<String> permissions, boolean doNotAskAgain) {
        ((SwipeRefreshLayout) getBinding().refreshLayout).setRefreshing(false);
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    /** The device list calls back only while this screen is neither finishing nor destroyed. */
    public final boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** After a pull-to-refresh rebuilt the list, the scan and the firmware panel are refreshed. */
    public final void updateEmptyView() {
        refreshDevices();
    }

    /**
     * Restarts scanning and rebuilds the firmware panel. A saved NANO address is handed to the
     * adapter as its pending address. When a Nano is connected and its device object is known, the
     * panel is rebuilt at once through onDeviceInfoReceive and a refresh runnable follows after
     * one second; otherwise a refresh runnable with another mode follows after eight seconds.
     */
    public final void refreshDevices() {
        PreferenceWrapper preferenceWrapper = PreferenceWrapper.getInstance();
        getBleManager();
        String deviceAddress = preferenceWrapper.getLastValue("NANO");
        if (!TextUtils.isEmpty(deviceAddress)) {
            DeviceListAdapter2 deviceAdapter = this.deviceAdapter;
            if (deviceAdapter != null) {
                deviceAdapter.setPendingAddress(deviceAddress);
            }
        }
        if (isStorageGranted()) {
            ((SwipeRefreshLayout) getBinding().refreshLayout).setRefreshing(true);
        } else {
            // Without storage permission the privacy policy dialog is shown instead of the
            // spinner, but the scan below still starts.
            showPrivacyPolicyDialog(new SwitchingCallback(0, this));
        }
        
        ConnectionPool connectionPool = this.bluetoothScanner;
        if (connectionPool != null) {
            // The argument is true only while no Nano is connected. The panel is hidden until
            // device info rebuilds it.
            connectionPool.startNanoScan(!getBleManager().isConnected());
            ((LinearLayout) getBinding().firmwarePanel).setVisibility(View.GONE);
            
            if (getBleManager().isConnected() && getBleManager().device != null) {
                NanoDevice nanoDevice = getBleManager().device;
                Intrinsics.checkNotNull(nanoDevice);
                onDeviceInfoReceive(nanoDevice);
                this.handler.postDelayed(new BluetoothRefreshRunnable(this, 1), 1000);
            } else {
                this.handler.postDelayed(new BluetoothRefreshRunnable(this, 2), 8000);
            }
            return;
        }
        // Reached only when initView has not yet created the scanner.
        Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
        throw null;
    }

    @Override 
    public final void initView() {
        super.initView();
        // EventBus throws when one subscriber registers twice, so registration is guarded;
        // onDestroy mirrors this with a guarded unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.bluetoothScanner = new ConnectionPool(this, new MultiPointFlingCallback(3, this));
        RecyclerView recyclerView = (RecyclerView) getBinding().recyclerView;
        HandleMoveListener itemListener = new HandleMoveListener(29, this);
        // The adapter is filled field by field: an empty item list, this activity, the item
        // listener, and the shared Nano BLE manager as its device state.
        DeviceListAdapter2 deviceAdapter = new DeviceListAdapter2(recyclerView, 1);
        deviceAdapter.items = new ArrayList<>();
        deviceAdapter.nanoActivity = this;
        deviceAdapter.listener = itemListener;
        deviceAdapter.deviceState = AppContainer.getInstance().getNanoBleManager();
        ArrayList devices = deviceAdapter.items;
        // The list starts empty, or holds only the connected BluetoothDevice when the manager
        // reports a connection and returns that device.
        devices.clear();
        NanoDeviceManager bleHandler = (NanoDeviceManager) deviceAdapter.deviceState;
        if (bleHandler.isConnected()) {
            BluetoothDevice connectedDevice = bleHandler.getBluetoothDevice();
            if (connectedDevice != null) {
                devices.add(connectedDevice);
            }
        }
        deviceAdapter.updateIfIdle();
        this.deviceAdapter = deviceAdapter;
        ((RecyclerView) getBinding().recyclerView).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) getBinding().recyclerView).setAdapter(this.deviceAdapter);

        PreferenceWrapper preferenceWrapper = PreferenceWrapper.getInstance();
        getBleManager();
        String firstValue = preferenceWrapper.getLastValue("NANO");
        // A non-empty saved NANO address starts a reconnect through DeviceReporter, with a
        // BluetoothReconnectCallback that carries the address.
        if (!TextUtils.isEmpty(firstValue)) {
            DeviceReporter bluetoothClient = DeviceReporterHolder.get();
            BluetoothReconnectCallback reconnectCallback = new BluetoothReconnectCallback(this, firstValue, 0);
            // fails fast when no client instance is available
            bluetoothClient.getClass();
            DeviceReporter.connect(firstValue, reconnectCallback);
        }
    }

    /**
     * Returns the binding that createBinding stores; throws if called before that.
     */
    public final BluetoothNanoBinding getBinding() {
        BluetoothNanoBinding bluetoothNanoBinding = this.binding;
        if (bluetoothNanoBinding != null) {
            return bluetoothNanoBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Stops the scan and the spinner. It then drops every pending handler runnable, so none runs
     * after teardown, and unregisters from EventBus before the base class tears down.
     */
    @Override 
    public final void onDestroy() {
        ConnectionPool connectionPool = this.bluetoothScanner;
        if (connectionPool != null) {
            connectionPool.stopScan();
            ((SwipeRefreshLayout) getBinding().refreshLayout).setRefreshing(false);
            this.handler.removeCallbacksAndMessages(null);
            
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
            throw null;
        }
    }

    /**
     * Runs from EventBus on the main thread, and directly from refreshDevices. If the manager has
     * no newer firmware, it only dismisses dialogs and refreshes the list. Otherwise it starts the
     * downloads and shows the panel, either with progress while an update runs or with a numbered
     * list of the newer versions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(NanoDevice nanoDevice) {
        Intrinsics.checkNotNullParameter(nanoDevice, "nanoDevice");
        dismissDialogs();
        
        DeviceListAdapter2 deviceAdapter = this.deviceAdapter;
        if (deviceAdapter != null) {
            String address = nanoDevice.getAddress();
            Intrinsics.checkNotNullParameter(address, "address");
            deviceAdapter.updateIfIdle();
        }
        
        NanoNewFirmwares newerFirmwares = getBleManager().getNewerFirmwares();
        if (newerFirmwares != null) {
            // The downloads are requested before the panel is drawn.
            FirmwareRepositoryHolder.get().downloadNanoFirmwares(newerFirmwares);

            ((LinearLayout) getBinding().firmwarePanel).setVisibility(View.VISIBLE);

            // During an update the hint gives way to the progress bar. lastProgress is scaled by
            // ten before NumberUtils.round, so 42 goes in as 420.
            if (getBleManager().updating) {
                ((TextView) getBinding().updateHintText).setVisibility(View.GONE);
                ((ProgressBar) getBinding().progressBar).setVisibility(View.VISIBLE);
                ((ProgressBar) getBinding().progressBar).setProgress(NumberUtils.round(getBleManager().lastProgress * 10));

                // At most one part suffix is added, chosen by the manager's updatingType. The text
                // then ends with lastProgress and a percent sign on a new line.
                String statusText = getString(2131886305);
                if (getBleManager().updatingType != null) {
                    if (getBleManager().updatingType == FirmwareType.NANO_SLIDER) {
                        statusText = statusText + " (" + getString(2131886125) + ")";
                    }
                    if (getBleManager().updatingType == FirmwareType.NANO_PAN) {
                        statusText = statusText + " (" + getString(2131886124) + ")";
                    }
                    if (getBleManager().updatingType == FirmwareType.NANO_MOTOR) {
                        statusText = statusText + " (" + getString(2131886123) + ")";
                    }
                }
                ((TextView) getBinding().firmwareText).setText(statusText + ("\n" + getBleManager().lastProgress + "%"));
                // Returns here so the version list below is not drawn over the progress.
                return;
            }
            
            ((TextView) getBinding().updateHintText).setVisibility(View.VISIBLE);
            ((ProgressBar) getBinding().progressBar).setVisibility(View.GONE);
            
            // The numbering follows the parts present. Slider sets index to 1, pan increments it,
            // and motor uses index + 1 without storing it. Slider and motor give 1 and 2, pan
            // alone or motor alone gives 1, and all three give 1, 2 and 3.
            String versionInfo = getString(2131886304);
            int index = 0;
            
            if (newerFirmwares.getSlider() != null) {
                String sliderString = getString(2131886125);
                FirmwareDownloader firmwareDownloader = FirmwareRepositoryHolder.get();
                Firmware slider = newerFirmwares.getSlider();
                Intrinsics.checkNotNull(slider);
                int versionCode = slider.getVersionCode();
                firmwareDownloader.getClass();
                // Each entry is a new line holding a number, the part name and
                // FirmwareDownloader.formatLegacyVersion of its version code.
                versionInfo = versionInfo + "\n1." + sliderString + " (Ver " + 
                        FirmwareDownloader.formatLegacyVersion(versionCode) + ")";
                index = 1;
            }
            
            if (newerFirmwares.getPan() != null) {
                index++;
                String panString = getString(2131886124);
                FirmwareDownloader firmwareDownloader = FirmwareRepositoryHolder.get();
                Firmware pan = newerFirmwares.getPan();
                Intrinsics.checkNotNull(pan);
                int versionCode = pan.getVersionCode();
                firmwareDownloader.getClass();
                versionInfo = versionInfo + "\n" + index + "." + panString + " (Ver " + 
                        FirmwareDownloader.formatLegacyVersion(versionCode) + ")";
            }
            
            if (newerFirmwares.getMotor() != null) {
                String motorString = getString(2131886123);
                FirmwareDownloader firmwareDownloader = FirmwareRepositoryHolder.get();
                Firmware motor = newerFirmwares.getMotor();
                Intrinsics.checkNotNull(motor);
                int versionCode = motor.getVersionCode();
                firmwareDownloader.getClass();
                versionInfo = versionInfo + "\n" + (index + 1) + "." + motorString + " (Ver " + FirmwareDownloader.formatLegacyVersion(versionCode) + ")";
            }
            
            ((TextView) getBinding().firmwareText).setText(versionInfo);
        }
    }

    /**
     * Handles the three update event types on the main thread; any other type throws
     * NoWhenBranchMatchedException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFirmwareUpdateEventReceive(FirmwareUpdateEvent firmwareUpdateEvent) {
        Intrinsics.checkNotNullParameter(firmwareUpdateEvent, "firmwareUpdateEvent");
        
        switch (firmwareUpdateEvent.getEventType()) {
            // On completion the panel is hidden, the device is removed from the list, the list is
            // refreshed, and the address becomes pending again. Both the adapter and the event
            // address must be non-null here or checkNotNull throws.
            case ON_DONE:
                if (((LinearLayout) getBinding().firmwarePanel).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) getBinding().firmwarePanel).setVisibility(View.GONE);
                }
                
                DeviceListAdapter2 deviceAdapter = this.deviceAdapter;
                Intrinsics.checkNotNull(deviceAdapter);
                String address = firmwareUpdateEvent.getAddress();
                Intrinsics.checkNotNull(address);
                deviceAdapter.removeByAddress(address);
                
                DeviceListAdapter2 deviceAdapter2 = this.deviceAdapter;
                Intrinsics.checkNotNull(deviceAdapter2);
                deviceAdapter2.updateIfIdle();
                
                DeviceListAdapter2 deviceAdapter3 = this.deviceAdapter;
                Intrinsics.checkNotNull(deviceAdapter3);
                deviceAdapter3.setPendingAddress(firmwareUpdateEvent.getAddress());
                return;
                
            // On error the list is refreshed, if it exists, and a toast is shown.
            case ON_ERROR:
                DeviceListAdapter2 deviceAdapter4 = this.deviceAdapter;
                if (deviceAdapter4 != null) {
                    deviceAdapter4.updateIfIdle();
                }
                ToastUtils.showToast(this, 2131886856);
                return;
                
            case ON_PROGRESS:
                // Each view change is guarded by a visibility check, so repeated progress events
                // only update the bar and the text.
                if (((LinearLayout) getBinding().firmwarePanel).getVisibility() != View.VISIBLE) {
                    ((LinearLayout) getBinding().firmwarePanel).setVisibility(View.VISIBLE);
                }
                
                if (((TextView) getBinding().updateHintText).getVisibility() == View.VISIBLE) {
                    ((TextView) getBinding().updateHintText).setVisibility(View.GONE);
                }
                
                if (((ProgressBar) getBinding().progressBar).getVisibility() != View.VISIBLE) {
                    ((ProgressBar) getBinding().progressBar).setVisibility(View.VISIBLE);
                }
                
                ((ProgressBar) getBinding().progressBar).setProgress(NumberUtils.round(getBleManager().lastProgress * 10));
                
                String statusText = getString(2131886305);
                if (getBleManager().updatingType != null) {
                    // Unlike onDeviceInfoReceive, the suffix follows the event's firmware type,
                    // though only while the manager's updatingType is non-null.
                    if (firmwareUpdateEvent.getFirmwareType() == FirmwareType.NANO_SLIDER) {
                        statusText = statusText + " (" + getString(2131886125) + ")";
                    }
                    if (firmwareUpdateEvent.getFirmwareType() == FirmwareType.NANO_PAN) {
                        statusText = statusText + " (" + getString(2131886124) + ")";
                    }
                    if (firmwareUpdateEvent.getFirmwareType() == FirmwareType.NANO_MOTOR) {
                        statusText = statusText + " (" + getString(2131886123) + ")";
                    }
                }
                ((TextView) getBinding().firmwareText).setText(statusText + ("\n" + getBleManager().lastProgress + "%"));
                return;
                
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * When disconnected is false the address is removed from the list; when it is true the list is
     * only refreshed.
     */
    @Override 
    public final void onDeviceDisconnected(String str, DeviceType bleDeviceType, boolean disconnected) {
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        super.onDeviceDisconnected(str, bleDeviceType, disconnected);
        
        dismissDialogs();
        
        if (!disconnected) {
            DeviceListAdapter2 deviceAdapter = this.deviceAdapter;
            if (deviceAdapter != null) {
                deviceAdapter.removeByAddress(str);
            }
        } else {
            DeviceListAdapter2 deviceAdapter = this.deviceAdapter;
            if (deviceAdapter != null) {
                deviceAdapter.updateIfIdle();
            }
        }
        
        DeviceListAdapter2 deviceAdapter = this.deviceAdapter;
        // With a pending address in the adapter, scanning stops and a refresh runnable is posted
        // after 15 seconds; otherwise scanning restarts at once. The firmware panel is hidden in
        // both cases.
        if ((deviceAdapter != null ? (String) deviceAdapter.pendingState : null) != null) {
            ConnectionPool connectionPool = this.bluetoothScanner;
            if (connectionPool != null) {
                connectionPool.stopScan();
                ((SwipeRefreshLayout) getBinding().refreshLayout).setRefreshing(false);
                this.handler.postDelayed(new BluetoothRefreshRunnable(this, 0), 15000);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                throw null;
            }
        } else {
            ConnectionPool connectionPool2 = this.bluetoothScanner;
            if (connectionPool2 != null) {
                connectionPool2.startNanoScan(!getBleManager().isConnected());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
                throw null;
            }
        }
        
        ((LinearLayout) getBinding().firmwarePanel).setVisibility(View.GONE);
    }

    @Override 
    public final void onResume() {
        super.onResume();
        // Device info is requested only while connected and while no firmware update is running.
        if (getBleManager().isConnected() && !getBleManager().updating) {
            NanoDeviceManager bleManager = getBleManager();
            Intrinsics.checkNotNullParameter(ReqInfoIntent.Request, "reqAction");
            CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
            cmdDeviceInfo.setReqInfo(ReqInfoIntent.Request.getValue());
            bleManager.sendCommand(cmdDeviceInfo);
        }
    }

    @Override 
    public final ViewBinding createBinding() {
        // Stores the inflated binding, so later getBinding calls succeed.
        this.binding = BluetoothNanoBinding.inflate(getLayoutInflater());
        return getBinding();
    }

    /**
     * Pull-to-refresh goes to an EventDispatcher, the back button and the firmware panel to
     * BluetoothClickListener modes 0 and 1, and the update hint to a NoOpClickListener.
     * refreshDevices runs once the first two listeners are set.
     */
    @Override 
    public final void initData() {
        ((SwipeRefreshLayout) getBinding().refreshLayout).setOnRefreshListener(new EventDispatcher(12, this));
        ((ImageButton) getBinding().backButton).setOnClickListener(new BluetoothClickListener(this, 0));
        refreshDevices();
        ((TextView) getBinding().updateHintText).setOnClickListener(new NoOpClickListener(0));
        ((LinearLayout) getBinding().firmwarePanel).setOnClickListener(new BluetoothClickListener(this, 1));
    }
}
