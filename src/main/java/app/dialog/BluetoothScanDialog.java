/*
 * Scans for, lists and connects Bluetooth devices of one device family. The constructor gets the
 * family's managers from AppContainer, adds one shared listener to each, and asks DeviceReporter
 * whether each stored last address may be reconnected; granted addresses collect in devices. On
 * first display, show runs onCreate and setUp, which build the binding, the ConnectionPool and the
 * list adapter, and then calls startScan, which starts the family's scan and puts any device
 * already connected into the list. EventBus device-info events refresh the list. dismiss
 * unregisters from EventBus, drops the listener from each manager, cancels posted tasks and stops
 * the scan.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter.DeviceListAdapter;
import app.report.DeviceReporter;
import app.base.BaseActivity;
import bindings.ActivityWebViewBinding;
import app.camera2.SwitchingCallback;
import app.device.BleDeviceEvent;
import app.scan.ConnectionPool;
import device.DeviceType;
import app.media.internal.AppContainer;
import app.media.internal.DeviceReporterHolder;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.mini.callbacks.BleDispatchListener;
import app.mini.callbacks.MultiListener;
import app.nano.ble.BleManager;
import app.nano.ble.DeviceSession;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;
import app.nano2.ui.SettingsHolder;
import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BluetoothScanDialog extends BaseDialog {

    /**
     * Set by the caller and never changed. It decides which managers the constructor sets, which
     * scan startScan runs and which connect screen the settings button opens.
     */
    public final DeviceType deviceType;

    /**
     * The same object as the inherited context, kept under its own name. It is passed to the
     * ConnectionPool and used by ConnectClickListener to launch the connect screen.
     */
    public final BaseActivity activity;

    /**
     * Null until setUp runs. The event handlers and startScan check for null, but connectDevice
     * requires the adapter and throws NullPointerException without it.
     */
    public DeviceListAdapter deviceAdapter;

    /**
     * Set only by inflateBinding, and getBinding throws until then, so every view access needs
     * onCreate to have run.
     */
    public ActivityWebViewBinding mBinding;

    /**
     * Built in setUp, so it exists only after the first show. startScan and dismiss throw
     * IllegalStateException while it is null.
     */
    public ConnectionPool bluetoothScanner;

    /**
     * Only the managers that match deviceType are set; the others stay null and every method skips
     * them. Both mini types set this field and x2Manager.
     */
    public BleManager sliderManager;

    public BleManager x2Manager;

    public NanoDeviceManager nanoManager;

    public Nano2BleManager nano2Manager;

    /**
     * Mode 1 of RefreshTask: the pass that reconnects listed devices whose address was both stored
     * and granted.
     */
    public final app.dialog.RefreshTask refreshTask;

    /**
     * Main-looper handler for the delayed reset of the refresh indicator. dismiss clears
     * everything posted to it, so no task touches the views after the dialog closes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread when mini device info arrives and redraws the list through
     * updateIfIdle. Before setUp there is no adapter, so the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(MiniDevice miniDevice) {
        DeviceListAdapter deviceListAdapter = this.deviceAdapter;
        if (deviceListAdapter != null) {
            deviceListAdapter.updateIfIdle();
        }
    }
    /**
     * The constructor adds this one instance to every manager it picks, and dismiss removes that
     * same instance from each.
     */
    public final BleDispatchListener scanListener = new BleDispatchListener(
            this, 5
    );

    /**
     * Raw list of addresses whose reconnect was granted. ReconnectPermissionCallback adds to it,
     * and RefreshTask mode 1 reads it and clears it.
     */
    public final ArrayList devices;

    /**
     * The same list refresh as for mini devices, here for Nano device info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(NanoDevice nanoDevice) {
        DeviceListAdapter deviceListAdapter = this.deviceAdapter;
        if (deviceListAdapter != null) {
            deviceListAdapter.updateIfIdle();
        }
    }
    public BluetoothScanDialog(
            BaseActivity context, DeviceType deviceType
    ) {
        super(context);
        this.activity = context;
        this.deviceType = deviceType;
        // The dialog cannot be cancelled, so the back key and touches outside it do not close it;
        // only the back and settings buttons do.
        setCancelable(false);
        // NANO and NANO_II each use one manager and check one stored address. Either mini type
        // sets up both mini managers and checks the stored addresses of both, so slider and X2
        // devices share one list. Any other type sets no manager, and later scans and connects do
        // nothing for it.
        if (
                deviceType == DeviceType.NANO
        ) {
            checkReconnectPermission("NANO");

            nanoManager = AppContainer.getInstance().getNanoBleManager();

            nanoManager.addListener(this.scanListener);
        } else if (
                deviceType == DeviceType.NANO_II
        ) {
            checkReconnectPermission("NANO_II");
            nano2Manager = AppContainer.getInstance().getNano2BleManager();
            nano2Manager.addListener(this.scanListener);
        } else if (
                deviceType == DeviceType.MINI_SLIDER || deviceType == DeviceType.MINI_X2
        ) {
            checkReconnectPermission("MINI_SLIDER");
            checkReconnectPermission("MINI_X2");
            sliderManager = AppContainer.getInstance().getSliderBleManager();
            x2Manager = AppContainer.getInstance().getX2BleManager();
            sliderManager.addListener(this.scanListener);
            x2Manager.addListener(this.scanListener);
        }

        this.refreshTask = new app.dialog.RefreshTask(this, 1);
        this.devices = new ArrayList();
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflates the layout without a parent and looks up the four views in layout order. id
        // always holds the ID currently being looked up, so a missing view throws a
        // NullPointerException that names the first absent one. For example, if the refresh layout
        // is missing, the message names ble_refresh_layout.
        final View root = this.context.getLayoutInflater().inflate(R.layout.dialog_ble_scan, null, false);
        int id = R.id.ble_back_button;
        final ImageView actionBack = ViewBindings.findChildViewById(root, id);
        if (actionBack != null) {
            id = R.id.ble_settings_button;
            final ImageView actionSettings = ViewBindings.findChildViewById(root, id);
            if (actionSettings != null) {
                id = R.id.ble_refresh_layout;
                final SwipeRefreshLayout contentFrame = ViewBindings.findChildViewById(root, id);
                if (contentFrame != null) {
                    id = R.id.ble_recycler_view;
                    final RecyclerView etBeat = ViewBindings.findChildViewById(root, id);
                    if (etBeat != null) {
                        // The field order matters: first is the back button, second the settings
                        // button, third the SwipeRefreshLayout and fourth the RecyclerView. setUp,
                        // startScan and RefreshTask read the views in this order.
                        final ActivityWebViewBinding binding = new
                                ActivityWebViewBinding(
                                (RelativeLayout) root, actionBack, actionSettings, contentFrame, etBeat, 7
                        );
                        mBinding = binding;
                        // Returns the binding just stored, so BaseDialog.binding and mBinding
                        // refer to the same object.
                        return getBinding();
                    }
                }
            }
        }
        final String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setUp() {
        // Registering only when not yet registered avoids the exception EventBus throws for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(
                this
        )) EventBus.getDefault().register(this);

        final ActivityWebViewBinding binding = getBinding();
        // Back button: ConnectClickListener mode 0 only dismisses the dialog.
        final ConnectClickListener listener = new ConnectClickListener(
                this, 0
        );
        ((ImageView) binding.first).setOnClickListener(listener);

        final ActivityWebViewBinding binding2 = getBinding();
        // Settings button: mode 1 opens the connect screen for deviceType and then dismisses the
        // dialog.
        final ConnectClickListener listener2 = new ConnectClickListener(
                this, 1
        );
        ((ImageView) binding2.second).setOnClickListener(listener2);

        final ActivityWebViewBinding binding3 = getBinding();
        // Pull-to-refresh is handled by a SettingsHolder in mode 2 that holds this dialog.
        final SettingsHolder settingsHolder =
                new SettingsHolder(2, this);

        ((SwipeRefreshLayout) binding3.third).setOnRefreshListener(settingsHolder);
        final SwitchingCallback switchingCallback = new SwitchingCallback(
                16, this
        );
        // This is the only place the scanner is created. startScan and dismiss depend on it, so
        // neither may run before the first show.
        bluetoothScanner = new ConnectionPool(
                activity, switchingCallback
        );

        final RecyclerView recyclerView = (RecyclerView) getBinding().fourth;
        // Row taps go to this MultiListener, which is attached as the adapter's presenter before
        // the adapter is stored.
        final MultiListener itemListener = new MultiListener(16, this);
        final DeviceListAdapter deviceAdapter = new DeviceListAdapter(
                recyclerView
        );
        deviceAdapter.presenter = itemListener;
        this.deviceAdapter = deviceAdapter;

        final ActivityWebViewBinding binding7 = getBinding();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                this.context
        );
        ((RecyclerView) binding7.fourth).setLayoutManager(layoutManager);
        ((RecyclerView) getBinding().fourth).setAdapter(this.deviceAdapter);
    }

    @Override
    public final void dismiss() {
        // Teardown order: stop events, cancel the pending indicator reset, detach the listener
        // from each manager, then stop the scan and close the window.
        if (EventBus.getDefault().isRegistered(
                this
        )) EventBus.getDefault().unregister(this);
        // A null token removes all callbacks and messages, including the delayed RefreshTask
        // posted by startScan.
        handler.removeCallbacksAndMessages(null);

        final BleDispatchListener scanListener = this.scanListener;

        if (nanoManager != null) {
            nanoManager.removeListener(scanListener);
        }

        if (nano2Manager != null) {
            nano2Manager.removeListener(scanListener);
        }

        if (sliderManager != null) {
            sliderManager.removeListener(scanListener);
        }

        if (x2Manager != null) {
            x2Manager.removeListener(scanListener);
        }

        // Dismissing a dialog that was never shown throws here, because setUp has not created the
        // scanner. The window closes only after the scan has stopped.
        final ConnectionPool scanner = this.bluetoothScanner;
        if (scanner == null) {
            throw new IllegalStateException("bluetoothScanner has not been initialized");
        } else {
            scanner.stopScan();
            super.dismiss();
            return;
        }
    }

    /**
     * Reads the last address stored under the given key, such as "NANO". A missing value throws
     * NullPointerException, and an empty one means there is nothing to check. Otherwise
     * DeviceReporter is asked whether that address may reconnect, and ReconnectPermissionCallback
     * either adds it to devices or clears the stored value.
     */
    public final void checkReconnectPermission(String str) {
        final PreferenceWrapper preferences = PreferenceWrapper.getInstance();
        final String lastValue = preferences.getLastValue(
                str
        );
        Objects.requireNonNull(lastValue);
        if (lastValue.length() > 0) {
            final DeviceReporter client = DeviceReporterHolder.getInstance();
            final ReconnectPermissionCallback callback = new ReconnectPermissionCallback(
                    this, lastValue, str
            );
            // fails fast when no client is available
            client.getClass();
            DeviceReporter.requestReconnectPermission(lastValue, callback);
        }
    }

    /**
     * A connectionStage of 1 or 2 asks to connect; any other value asks to disconnect. When
     * connecting, a manager that is already connected, to any device, makes no new connection:
     * stage 1 shows a toast, stage 2 (used by RefreshTask) stays silent, and both refresh the
     * list. Otherwise the event's BluetoothDevice is connected, and it must not be null. A
     * disconnect happens only for the address the manager holds: if the manager is connected to A,
     * an event for A disconnects it and an event for B does nothing.
     */
    public final void connectDevice(int connectionStage, BleDeviceEvent event) {
        final DeviceType deviceType = event.type;
        final BluetoothDevice device = event.device;
        final String address = event.address;
        if (deviceType == DeviceType.NANO) {
            final NanoDeviceManager nano = this.nanoManager;
            if (nano != null) {
                final DeviceSession bleState = nano;
                if (connectionStage != 1 && connectionStage != 2) {
                    if (bleState.isConnected() && Objects.equals(
                            nano.btAddress, address
                    )) {
                        nano.disconnect(false, null);
                    }
                } else if (bleState.isConnected()) {
                    if (connectionStage == 1) {
                        ToastUtils.showToast(
                                MyApplication.instance, R.string.tip_bluetooth_connected
                        );
                    }
                    final DeviceListAdapter deviceListAdapter = this.deviceAdapter;
                    Objects.requireNonNull(deviceListAdapter);
                    deviceListAdapter.updateIfIdle();
                } else {
                    Objects.requireNonNull(device);
                    nano.connectDevice(device);
                }
            }
        } else if (deviceType == DeviceType.NANO_II) {
            // The same steps as for NANO, using the NANO_II manager.
            final Nano2BleManager nano2 = this.nano2Manager;
            if (nano2 != null) {
                final DeviceSession bleState = nano2;
                if (connectionStage != 1 && connectionStage != 2) {
                    if (bleState.isConnected() && Objects.equals(
                            nano2.btAddress, address
                    )) {
                        nano2.disconnect(false, null);
                    }
                } else if (bleState.isConnected()) {
                    if (connectionStage == 1) {
                        ToastUtils.showToast(
                                MyApplication.instance, R.string.tip_bluetooth_connected
                        );
                    }
                    final DeviceListAdapter deviceListAdapter = this.deviceAdapter;
                    Objects.requireNonNull(deviceListAdapter);
                    deviceListAdapter.updateIfIdle();
                } else {
                    Objects.requireNonNull(device);
                    nano2.connectDevice(device);
                }
            }
        } else if (deviceType == DeviceType.MINI_SLIDER) {
            // The same steps, using the slider manager; its toast text differs from the Nano one.
            final BleManager miniSlider = this.sliderManager;
            if (miniSlider != null) {
                final DeviceSession bleState = miniSlider;
                if (connectionStage != 1 && connectionStage != 2) {
                    if (bleState.isConnected() && Objects.equals(
                            miniSlider.btAddress, address
                    )) {
                        miniSlider.disconnect(false, null);
                    }
                } else if (bleState.isConnected()) {
                    if (connectionStage == 1) {
                        ToastUtils.showToast(
                                MyApplication.instance, R.string.micro_tab_connect_tip
                        );
                    }
                    final DeviceListAdapter deviceListAdapter = this.deviceAdapter;
                    Objects.requireNonNull(deviceListAdapter);
                    deviceListAdapter.updateIfIdle();
                } else {
                    Objects.requireNonNull(device);
                    miniSlider.connectDevice(device);
                }
            }
        } else if (deviceType == DeviceType.MINI_X2) {
            // The same steps, using the X2 manager and its own toast text.
            final BleManager miniX2 = this.x2Manager;
            if (miniX2 != null) {
                final DeviceSession bleState = miniX2;
                if (connectionStage != 1 && connectionStage != 2) {
                    if (bleState.isConnected() && Objects.equals(
                            miniX2.btAddress, address
                    )) {
                        miniX2.disconnect(false, null);
                    }
                } else if (bleState.isConnected()) {
                    if (connectionStage == 1) {
                        ToastUtils.showToast(
                                MyApplication.instance, R.string.micro_tab_connect_tip2
                        );
                    }
                    final DeviceListAdapter deviceListAdapter = this.deviceAdapter;
                    Objects.requireNonNull(deviceListAdapter);
                    deviceListAdapter.updateIfIdle();
                } else {
                    Objects.requireNonNull(device);
                    miniX2.connectDevice(device);
                }
            }

        }
    }

    /**
     * Throws IllegalStateException until inflateBinding has run, which happens during the first
     * onCreate.
     */
    public final ActivityWebViewBinding getBinding() {
        final ActivityWebViewBinding binding = this.mBinding;
        if (
                binding != null
        ) return binding;
        else {
            throw new IllegalStateException("mBinding has not been initialized");
        }
    }

    /**
     * Needs setUp to have run. The refresh indicator appears at once and is hidden after 2000 ms.
     * The family's scan starts only when its manager exists, and a device that is already
     * connected is added straight from the manager's state, with its name and address.
     */
    public final void startScan() {
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) getBinding().third;
        refreshLayout.setRefreshing(true);
        // hides the refresh indicator again after two seconds
        this.handler.postDelayed(new RefreshTask(
                this, 0
        ), 2000);
        final DeviceType type =
                deviceType;
        if (type == DeviceType.NANO) {
            if (nanoManager != null) {
                final ConnectionPool pool = this.bluetoothScanner;

                if (pool != null) {
                    pool.startNanoScan(true);
                    final NanoDeviceManager nano = this.nanoManager;
                    if (nano != null) {
                        final DeviceSession state = nano;
                        if (state.isConnected()) {
                            // A connected Nano manager must hold device info; without it this line
                            // throws NullPointerException.
                            final NanoDevice device = nano.device;
                            final BluetoothDevice bluetoothDevice = state.getBluetoothDevice();
                            Objects.requireNonNull(device);
                            device.getName();
                            // With no BluetoothDevice or no adapter, the connected device is
                            // simply not added.
                            if (bluetoothDevice != null) {
                                final DeviceListAdapter adapter = this.deviceAdapter;
                                if (adapter != null) {
                                    final String name = device.getName();
                                    final String address = bluetoothDevice.getAddress();
                                    final BleDeviceEvent event = new BleDeviceEvent(
                                            DeviceType.NANO, bluetoothDevice, name, address
                                    );
                                    adapter.addDevice(event);
                                }
                            }
                        }
                    }
                } else {
                    throw new IllegalStateException("bluetoothScanner has not been initialized");
                }
            }
        } else if (type == DeviceType.NANO_II) {
            if (nano2Manager != null) {
                final ConnectionPool pool = this.bluetoothScanner;

                if (pool != null) {
                    pool.startNanoIIScan(true);
                    final Nano2BleManager nano2 = this.nano2Manager;
                    if (nano2 != null) {
                        final DeviceSession state = nano2;
                        if (state.isConnected()) {
                            final Nano2Device nano2Device = nano2.nano2Device;
                            final BluetoothDevice bluetoothDevice = state.getBluetoothDevice();
                            Objects.requireNonNull(nano2Device);
                            nano2Device.getName();
                            if (bluetoothDevice != null) {
                                final DeviceListAdapter adapter = this.deviceAdapter;
                                if (adapter != null) {
                                    final String name = nano2Device.getName();
                                    final String address = bluetoothDevice.getAddress();
                                    // The row's type comes from the manager rather than the
                                    // NANO_II constant, so it carries whatever type that manager
                                    // reports.
                                    final BleDeviceEvent event = new BleDeviceEvent(
                                            nano2.deviceType, bluetoothDevice, name, address
                                    );
                                    adapter.addDevice(event);
                                }
                            }
                        }
                    }
                } else {
                    throw new IllegalStateException("bluetoothScanner has not been initialized");
                }
            }
        } else if (type == DeviceType.MINI_SLIDER || type == DeviceType.MINI_X2) {
            if (sliderManager != null) {
                final ConnectionPool pool = this.bluetoothScanner;
                if (pool != null) {
                    pool.startMiniScan();
                    final BleManager slider = this.sliderManager;
                    if (slider != null) {
                        final DeviceSession sliderState = slider;

                        if (sliderState.isConnected()) {
                            final MiniDevice miniDevice = slider.miniDevice;
                            final BluetoothDevice sliderDevice = sliderState.getBluetoothDevice();

                            // Unlike the Nano branches, missing device info here skips the row
                            // instead of throwing.
                            if (miniDevice != null) {
                                if (sliderDevice != null) {
                                    final DeviceListAdapter adapter = this.deviceAdapter;
                                    if (adapter != null) {
                                        final DeviceType deviceType = DeviceType.MINI_SLIDER;

                                        final String name = miniDevice.getName();
                                        final String address = sliderDevice.getAddress();
                                        final BleDeviceEvent
                                                event = new BleDeviceEvent(
                                                deviceType, sliderDevice, name, address
                                        );

                                        adapter.addDevice(event);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    throw new IllegalStateException("bluetoothScanner has not been initialized");
                }
            }
            // The X2 check sits outside the sliderManager and scanner checks, so it runs even when
            // sliderManager is null and never throws for a missing scanner.
            final BleManager x2 = this.x2Manager;
            if (x2 != null) {
                final DeviceSession
                        x2State = x2;

                if (x2State.isConnected()) {
                    final MiniDevice miniDevice = x2.miniDevice;
                    final BluetoothDevice x2Device = x2State.getBluetoothDevice();

                    if (miniDevice != null) {
                        if (x2Device != null) {
                            final DeviceListAdapter adapter = this.deviceAdapter;
                            if (adapter != null) {
                                final DeviceType deviceType = DeviceType.MINI_X2;

                                final String name = miniDevice.getName();
                                final String address = x2Device.getAddress();

                                final BleDeviceEvent
                                        event = new BleDeviceEvent(
                                        deviceType, x2Device, name, address
                                );

                                adapter.addDevice(event);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Of all Nano II responses, only DeviceInfo_00 refreshes the list; other commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNano2Receive(Nano2BleResp nano2Resp) {
        if (
                nano2Resp.getCmd() == Nano2Cmd.DeviceInfo_00
        ) {
            final DeviceListAdapter adapter = this.deviceAdapter;
            if (adapter != null) adapter.updateIfIdle();
        }
    }

    @Override
    public final void show() {
        // super.show runs onCreate on first display, which builds the binding, adapter and scanner
        // that startScan needs, so these two calls cannot be swapped.
        super.show();
        startScan();
    }
}
