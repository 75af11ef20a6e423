/*
 * Lists nearby mini devices in a pull-to-refresh RecyclerView and keeps that list in step with
 * scans, connection changes and EventBus events. initView has to run before initData, because
 * initData calls startScan, and startScan reads the scanner and adapter that initView creates;
 * getBluetoothScanner throws until then. A disconnect, a finished firmware update and a matching
 * result text each remove an entry and then restart the mini scan. Device-info and
 * firmware-progress events only update entries already in the adapter. onDestroy undoes the scan,
 * the pending handler work and the EventBus registration.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import app.adapter.DeviceListAdapter2;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import clicks.ClickListener;
import app.media.internal.AppContainer;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.nano.ble.BleManager;
import app.scan.ConnectionPool;
import device.DeviceType;
import app.dispatch.EventDispatcher;
import kotlin.NoWhenBranchMatchedException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import library.HandleMoveListener;
import coordinator.ActivityHolder;
import app.mini.callbacks.BaseBleActivity;
import app.sheet.ViewTask;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.BluetoothListBinding;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.mini.MiniBleConnection;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.hjq.permissions.XXPermissions;
import org.greenrobot.eventbus.ThreadMode;

public final class BluetoothMiniActivity extends BaseBleActivity {

    public static final int INITIAL_STATE = 0;
    /**
     * Main-looper handler for the delayed task posted by startScan; onDestroy clears everything
     * queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BluetoothListBinding binding;
    public ConnectionPool bluetoothScanner;
    public DeviceListAdapter2 adapter;
    /**
     * Connection acted on by onResultText, which removes it from the adapter and resets it to
     * null, so a second matching result does nothing until it is set again.
     */
    public MiniBleConnection pendingConnection;

    @Override
    public final ViewBinding createBinding() {
        // The binding is stored before it is returned, because getBinding throws while the field
        // is still null.
        binding = BluetoothListBinding.inflate(getLayoutInflater());
        return getBinding();
    }

    @Override
    public final void initData() {
        ((SwipeRefreshLayout) getBinding().u).setOnRefreshListener(new EventDispatcher(9, this));
        ((ImageButton) getBinding().q).setOnClickListener(new ClickListener(4, this));
        // The first scan starts as soon as the listeners are attached; this depends on initView
        // having already created the scanner and the adapter.
        startScan();
    }

    @Override
    public final void initView() {
        super.initView();
        // EventBus refuses to register the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // startScan, onConnectionChanged, onResultText and onDestroy all reach this through
        // getBluetoothScanner, so it has to exist before any of them runs.
        bluetoothScanner = new ConnectionPool(this, new PreferenceWrapper(29, this));
        RecyclerView recyclerView = (RecyclerView) getBinding().w;
        HandleMoveListener fromGroupListener = new HandleMoveListener(24, this);
        // The adapter gets a fresh empty item list, this activity, the move listener, and the
        // slider and X2 managers from the shared AppContainer, and refreshItems is called before
        // the adapter is attached to the RecyclerView.
        DeviceListAdapter2 adapter1 = new DeviceListAdapter2(recyclerView, 0);
        adapter1.items = new ArrayList();
        adapter1.miniActivity = this;
        adapter1.listener = fromGroupListener;
        // Reads the companion so its class is initialised before the managers are fetched.
        Object companion = BleManager.class;
        adapter1.deviceState = AppContainer.getInstance().getSliderBleManager();
        adapter1.pendingState = AppContainer.getInstance().getX2BleManager();
        adapter1.refreshItems();
        adapter = adapter1;
        ((RecyclerView) getBinding().w).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) getBinding().w).setAdapter(adapter);
        ((DoubleBatteryView) getBinding().r).setVisibility(0);
    }

    /** A denied permission stops the refresh spinner; when it may not be asked again, the app settings open. */
    public final void onPermissionsDenied(List<String> permissions, boolean doNotAskAgain) {
        ((SwipeRefreshLayout) getBinding().u).setRefreshing(false);
        if (doNotAskAgain) {
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public final void onResultText(String text) {
        // Acts only when the text equals one particular string resource and a pending connection
        // exists; any other text is ignored.
        if (text.equals(getString(2131886212))) {
            MiniBleConnection bleConnection = pendingConnection;
            if (bleConnection != null) {
                DeviceListAdapter2 scrollSafeBinder = adapter;
                if (scrollSafeBinder != null) {
                    scrollSafeBinder.removeConnection(bleConnection);
                }
                pendingConnection = null;
                // The scan restarts once the entry is gone, the same step the disconnect and
                // firmware-done paths take.
                getBluetoothScanner().startMiniScan();
                ToastUtils.showToast(this, getString(2131886214));
            }
        }
    }

    @Override
    public final void onConnectionChanged(String address, DeviceType bleDeviceType, boolean isEnable) {
        Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
        // The base class handles the change first. This override then closes dialogs and drops the
        // entry by address only on a disconnect (isEnable false); the scan restarts in both cases.
        super.onConnectionChanged(address, bleDeviceType, isEnable);
        dismissDialogs();
        if (!isEnable) {
            DeviceListAdapter2 scrollSafeBinder = adapter;
            if (scrollSafeBinder != null) {
                scrollSafeBinder.removeByAddress(address);
            }
        }
        getBluetoothScanner().startMiniScan();
    }

    public final ConnectionPool getBluetoothScanner() {
        ConnectionPool bluetoothScanner2 = bluetoothScanner;
        if (bluetoothScanner2 != null) {
            return bluetoothScanner2;
        }
        // The Kotlin helper always throws, so throw null is never reached; it only satisfies
        // Java's rule that the method must end in a return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
        throw null;
    }

    public final BluetoothListBinding getBinding() {
        BluetoothListBinding current = binding;
        if (current != null) {
            return current;
        }
        // Reached only when createBinding has not stored a binding yet.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void startScan() {
        ((SwipeRefreshLayout) getBinding().u).setRefreshing(true);
        // The delay is 1500 ms when either the X2 or the slider manager is already connected and
        // 8000 ms otherwise; for example, with neither connected the task runs 8 s after the
        // spinner starts, unless onDestroy clears it first.
        handler.postDelayed(new ViewTask(17, this), (long) ((getX2BleManager().isConnected() || getSliderBleManager().isConnected()) ? 1500 : 8000));
        DeviceListAdapter2 scrollSafeBinder = adapter;
        if (scrollSafeBinder != null) {
            scrollSafeBinder.refreshItems();
        }

        // Without the storage grant no scan starts here; the privacy-policy dialog is shown
        // instead, with a callback that holds this activity.
        if (isStorageGranted()) {
            getBluetoothScanner().startMiniScan();
        } else {
            showPrivacyPolicyDialog(new ActivityHolder(25, this));
        }

    }

    @Override
    public final void onDestroy() {
        // Stops the scan before the base class tears the activity down.
        getBluetoothScanner().stopScan();
        ((SwipeRefreshLayout) getBinding().u).setRefreshing(false);
        // A null token removes every pending message and runnable on the handler, including the
        // delayed task from startScan.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(MiniDevice miniDevice) {
        Intrinsics.checkNotNullParameter(miniDevice, "miniDevice");
        dismissDialogs();
        ((SwipeRefreshLayout) getBinding().u).setRefreshing(false);
        DeviceListAdapter2 scrollSafeBinder = adapter;
        if (scrollSafeBinder != null) {
            // Matching is by address: the first item whose BluetoothDevice is non-null and has the
            // event's address gets the device info, and then the method returns, so later items
            // with the same address are not updated. An empty list or no match changes nothing
            // beyond closing dialogs and the spinner.
            ArrayList arrayList = scrollSafeBinder.items;
            if (arrayList.size() > 0) {
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    MiniBleConnection next = (MiniBleConnection) iterator.next();
                    BluetoothDevice bluetoothDevice = next.getBluetoothDevice();
                    if (bluetoothDevice != null && Intrinsics.areEqual(bluetoothDevice.getAddress(), miniDevice.getAddress())) {
                        next.setDeviceInfo(miniDevice);
                        scrollSafeBinder.updateIfIdle();
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFirmwareUpdateEventReceive(FirmwareUpdateEvent firmwareUpdateEvent) {
        Intrinsics.checkNotNullParameter(firmwareUpdateEvent, "firmwareUpdateEvent");
        // ON_DONE drops the updated device by address, skipping that step when the address is
        // null, and restarts the scan; ON_ERROR updates the list and shows a toast from a string
        // resource; ON_PROGRESS only updates.
        switch (firmwareUpdateEvent.getEventType()) {
            case ON_DONE:

                String address = firmwareUpdateEvent.getAddress();
                if (address != null) {
                    DeviceListAdapter2 scrollSafeBinder = adapter;
                    if (scrollSafeBinder != null) {
                        scrollSafeBinder.removeByAddress(address);
                    }
                }
                getBluetoothScanner().startMiniScan();
                return;

            case ON_ERROR:

                DeviceListAdapter2 scrollSafeBinder2 = adapter;
                if (scrollSafeBinder2 != null) {
                    scrollSafeBinder2.updateIfIdle();
                }
                ToastUtils.showToast(this, 2131886856);
                return;

            case ON_PROGRESS:

                DeviceListAdapter2 scrollSafeBinder3 = adapter;
                if (scrollSafeBinder3 != null) {
                    scrollSafeBinder3.updateIfIdle();
                }
                return;

            default:
                // Any other event type throws, so an enum value added without a branch here fails
                // at runtime when such an event arrives.
                throw new NoWhenBranchMatchedException();
        }
    }


}
