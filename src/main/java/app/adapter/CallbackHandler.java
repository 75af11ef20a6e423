/*
 * Routes user toggles on device-list switches, plus one permission result, through a single class
 * whose behaviour is fixed by the kind number passed at construction. The owner and payload are
 * untyped and are cast differently per kind. Kind 0 expects a NanoSwitchViewHolder with a
 * DeviceListAdapter. Kind 1 expects a MiniDeviceViewHolder with a DeviceListAdapter2, kind 2 an
 * ActionViewHolder with a DeviceListAdapter2, and any other kind a DeviceViewHolder with a
 * DeviceListAdapter2. onGranted instead expects a Nano2CtrlActivity and a LinkedHashMap, and a
 * mismatched pairing fails with ClassCastException at the first cast. Every toggle branch reads
 * the row through the holder's current adapter position and bounds-checks it against the adapter's
 * items before acting.
 */
package app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;
import android.widget.CompoundButton;

import com.google.firebase.FirebaseCommonRegistrar;
import com.hjq.permissions.OnPermissionCallback;
import com.pelrovan.ifootagemoco.bean.mini.MiniBleConnection;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// import app.actions.BleActionCallback;
import app.camera2.SwitchingCallback;
import library.HandleMoveListener;
// import app.common.VersionInfo;
import app.device.BleDeviceEvent;
import device.DeviceType;
import app.dialog.BluetoothScanDialog;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.media.ui.DeviceViewHolder;
import app.mini.callbacks.MultiListener;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;
import app.ui.task.CheckChangeListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Shared callback whose behaviour depends on {@code kind}: switch toggles in the device lists,
 * component creation and permission grants.
 */
// The component-factory role (kind 4 and the default kind) was a Firebase components internal that
// the build lacks; the original line is kept below.
// public final class CallbackHandler implements CheckChangeListener, W2.e_2, OnPermissionCallback
public final class CallbackHandler implements CheckChangeListener, OnPermissionCallback
{
    /**
     * Chooses the onCheckChanged branch: 0, 1 and 2 have their own branches and every other value
     * falls to the default one; it never changes after construction.
     */
    public final int kind;
    /**
     * For the toggle kinds this is the row's view holder, read only for its current adapter
     * position; for onGranted it is the activity that launches the next screen.
     */
    public final Object owner;
    /**
     * For the toggle kinds this is the adapter whose items and listener are read; for onGranted it
     * is the map handed on to the launched activity.
     */
    public final Object payload;

    /**
     * No argument is checked here, so a wrong owner or payload type shows up only when a callback
     * later casts it.
     */
    public CallbackHandler(Object owner, int kind, Object payload)
    {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean checked, boolean byUser)
    {
        // Every branch ignores the event unless byUser is set, so a change that was not made by
        // the user starts no connect or disconnect.
        switch (kind)
        {
            case 0:  // '\0'
                if (byUser)
                {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                    // not bound to a position, and the check below skips that case.
                    int position = ((NanoSwitchViewHolder)owner).getAdapterPosition();
                    if (position >= 0)
                    {
                        DeviceListAdapter devicelistadapter = (DeviceListAdapter)payload;
                        ArrayList items = (ArrayList)devicelistadapter.items;
                        Intrinsics.checkNotNull(items);
                        // The upper bound guards against a position that has gone stale after the
                        // list shrank; such a toggle is dropped.
                        if (position < items.size())
                        {
                            ArrayList items1 = (ArrayList)devicelistadapter.items;
                            Intrinsics.checkNotNull(items1);
                            BleDeviceEvent event = (BleDeviceEvent)items1.get(position);
                            MultiListener listener = (MultiListener)devicelistadapter.presenter;
                            // getClass on a null reference throws NullPointerException, so this
                            // line fails fast when the adapter has no presenter.
                            listener.getClass();
                            Intrinsics.checkNotNullParameter(event, "item");
                            ((BluetoothScanDialog)listener.target).connectDevice(checked ? 1 : 0, event);
                        }
                    }
                }
                return;
                /**
                 * Scan section
                 */
            case 1:  // '\001'
                if (byUser)
                {
                    int position = ((MiniDeviceViewHolder)owner).getAdapterPosition();
                    if (position >= 0)
                    {
                        DeviceListAdapter2 callback = (DeviceListAdapter2)payload;
                        if (position < callback.items.size())
                        {
                            MiniBleConnection connection = (MiniBleConnection)callback.items.get(position);
                            HandleMoveListener handleMoveListener = (HandleMoveListener)callback.listener;
                            handleMoveListener.getClass();
                            Intrinsics.checkNotNullParameter(connection, "item");
                            BluetoothMiniActivity activity = (BluetoothMiniActivity)handleMoveListener.target;
                            // Switching off disconnects only when the manager for the row's device
                            // type is connected and its device address equals the row's address,
                            // so switching off a row for some other device does nothing.
                            if (!checked)
                            {
                                if (connection.getBleDeviceType() == DeviceType.MINI_SLIDER)
                                {
                                    if (activity.getSliderBleManager().isConnected() && activity.getSliderBleManager().getBluetoothDevice() != null && connection.getBluetoothDevice() != null)
                                    {
                                        BluetoothDevice bluetoothDevice = connection.getBluetoothDevice();
                                        Intrinsics.checkNotNull(bluetoothDevice);
                                        String address = bluetoothDevice.getAddress();
                                        BluetoothDevice connectedDevice = activity.getSliderBleManager().getBluetoothDevice();
                                        Intrinsics.checkNotNull(connectedDevice);
                                        if (Intrinsics.areEqual(address, connectedDevice.getAddress()))
                                        {
                                            // Disconnects, clears the row's device info and asks
                                            // the activity's adapter to refresh, which is skipped
                                            // while the list scrolls or lays out.
                                            activity.getSliderBleManager().disconnect(true, null);
                                            connection.setDeviceInfo(null);
                                            ScrollSafeBinder adapter = activity.adapter;
                                            if (adapter != null)
                                            {
                                                adapter.updateIfIdle();
                                            }
                                        }
                                    }
                                } else
                                if (connection.getBleDeviceType() == DeviceType.MINI_X2 && activity.getX2BleManager().isConnected()
                                        && activity.getX2BleManager().getBluetoothDevice() != null && connection.getBluetoothDevice() != null)
                                {
                                    BluetoothDevice bluetoothDevice = connection.getBluetoothDevice();
                                    Intrinsics.checkNotNull(bluetoothDevice);
                                    String address = bluetoothDevice.getAddress();
                                    BluetoothDevice connectedDevice = activity.getX2BleManager().getBluetoothDevice();
                                    Intrinsics.checkNotNull(connectedDevice);
                                    if (Intrinsics.areEqual(address, connectedDevice.getAddress()))
                                    {
                                        activity.getX2BleManager().disconnect(true, null);
                                        connection.setDeviceInfo(null);
                                        ScrollSafeBinder adapter = activity.adapter;
                                        if (adapter != null)
                                        {
                                            adapter.updateIfIdle();
                                        }
                                    }
                                }
                            } else
                            if (connection.getBleDeviceType() == DeviceType.MINI_SLIDER)
                            {
                                // Switching on while the slider manager is already connected does
                                // not connect a second device; it shows a toast and asks the list
                                // to refresh instead.
                                if (!activity.getSliderBleManager().isConnected())
                                {
                                    BluetoothDevice bluetoothDevice = connection.getBluetoothDevice();
                                    if (bluetoothDevice != null)
                                    {
                                        // Records the row as the pending connection, stops
                                        // scanning and shows progress with 10000L and a string
                                        // resource, then starts the connection; a null device
                                        // skips all of this.
                                        activity.pendingConnection = connection;
                                        activity.getBluetoothScanner().stopScan();
                                        String s1 = activity.getString(2131886212);
                                        Intrinsics.checkNotNullExpressionValue(s1, "getString(...)");
                                        activity.showProgress(10000L, s1);
                                        activity.getSliderBleManager().connectDevice(bluetoothDevice);
                                    }
                                } else
                                {
                                    ToastUtils.showToast(activity, activity.getString(2131886516));
                                    ScrollSafeBinder adapter = activity.adapter;
                                    if (adapter != null)
                                    {
                                        adapter.updateIfIdle();
                                    }
                                }
                            } else
                            if (connection.getBleDeviceType() == DeviceType.MINI_X2)
                            {
                                // Same flow as the slider branch but through the X2 manager; a row
                                // of any type other than MINI_SLIDER or MINI_X2 falls through both
                                // branches and nothing happens.
                                if (!activity.getX2BleManager().isConnected())
                                {
                                    // Here the pending connection is recorded before the device
                                    // null check, so it is set even when no connection attempt
                                    // follows.
                                    activity.pendingConnection = connection;
                                    BluetoothDevice bluetoothDevice = connection.getBluetoothDevice();
                                    if (bluetoothDevice != null)
                                    {
                                        activity.getBluetoothScanner().stopScan();
                                        String s2 = activity.getString(2131886212);
                                        Intrinsics.checkNotNullExpressionValue(s2, "getString(...)");
                                        activity.showProgress(10000L, s2);
                                        activity.getX2BleManager().connectDevice(bluetoothDevice);
                                    }
                                } else
                                {
                                    ToastUtils.showToast(activity, activity.getString(2131886517));
                                    ScrollSafeBinder adapter = activity.adapter;
                                    if (adapter != null)
                                    {
                                        adapter.updateIfIdle();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
                /**
                 * Nano scan section
                 */
            case 2:  // '\002'
                if (byUser)
                {
                    int position = ((ActionViewHolder)owner).getAdapterPosition();
                    if (position >= 0)
                    {
                        DeviceListAdapter2 callback = (DeviceListAdapter2)payload;
                        if (position < callback.items.size())
                        {
                            BluetoothDevice device = (BluetoothDevice)callback.items.get(position);
                            // The adapter's deviceState is taken as the Nano device manager, whose
                            // connected address decides which row may act.
                            NanoDeviceManager nanoDeviceManager = (NanoDeviceManager)callback.deviceState;
                            boolean connected = nanoDeviceManager.isConnected();
                            HandleMoveListener handleMoveListener = (HandleMoveListener)callback.listener;
                            // While a device is connected, only the row whose address equals the
                            // manager's btAddress forwards the toggle; with nothing connected
                            // every row forwards its toggle.
                            if (connected && nanoDeviceManager.device != null)
                            {
                                if (Intrinsics.areEqual(device.getAddress(), nanoDeviceManager.btAddress))
                                {
                                    handleMoveListener.updateDeviceSelection(checked, device);
                                } else
                                if (checked)
                                {
                                    // Switching on a second device is undone at once and a toast
                                    // is shown; if setChecked calls back in here, checked is false
                                    // and the address still differs, so that call ends with no
                                    // action.
                                    compoundButton.setChecked(false);
                                    ToastUtils.showToast((BluetoothNanoActivity)callback.nanoActivity, 2131886595);
                                }
                            } else
                            {
                                // No device is connected, so the row's new state goes straight to
                                // the listener whatever it is.
                                handleMoveListener.updateDeviceSelection(checked, device);
                            }
                        }
                    }
                }
                return;
                /**
                 * Nano2 scan section
                 */
            default:
                if (byUser)
                {
                    // The default branch mirrors kind 2 but uses the Nano2 manager, its
                    // nano2Device field and a SwitchingCallback listener.
                    int position = ((DeviceViewHolder)owner).getAdapterPosition();
                    if (position >= 0)
                    {
                        DeviceListAdapter2 callback = (DeviceListAdapter2)payload;
                        if (position < callback.items.size())
                        {
                            BluetoothDevice device = (BluetoothDevice)callback.items.get(position);
                            Nano2BleManager nano2blemanager = (Nano2BleManager)callback.deviceState;
                            boolean connected = nano2blemanager.isConnected();
                            SwitchingCallback switchingCallback = (SwitchingCallback)callback.listener;
                            if (connected && nano2blemanager.nano2Device != null)
                            {
                                if (Intrinsics.areEqual(device.getAddress(), nano2blemanager.btAddress))
                                {
                                    // Only the row for the device already connected reaches
                                    // onDeviceSwitched while a connection exists.
                                    switchingCallback.onDeviceSwitched(checked, device);
                                } else
                                if (checked)
                                {
                                    // Reverts a switch-on for any other device and shows a toast,
                                    // as in kind 2; switching off a non-connected row is ignored.
                                    compoundButton.setChecked(false);
                                    ToastUtils.showToast((Nano2BTConnectActivity)callback.nanoActivity, 2131886595);
                                }
                            } else
                            {
                                switchingCallback.onDeviceSwitched(checked, device);
                            }
                        }
                    }
                }
                return;
        }
    }

    public Object i(Object container)
    {
        // Needs the Firebase components internals, which the build lacks; the original lines are kept below.
        // switch (kind)
        // {
        //     case 4: // '\004'
        //     {
        //         // Reports a platform attribute (target/min SDK, device form factor or installer) as a version entry.
        //         Context context = (Context)container.a(Context.class);
        //         String value;
        //         switch (((BleActionCallback)payload).kind)
        //         {
        //             case 3: // '\003'
        //             {
        //                 ApplicationInfo applicationinfo = context.getApplicationInfo();
        //                 value = applicationinfo != null ? String.valueOf(applicationinfo.targetSdkVersion) : "";
        //                 break;
        //             }
        //             case 4: // '\004'
        //             {
        //                 ApplicationInfo applicationinfo1 = context.getApplicationInfo();
        //                 value = applicationinfo1 != null ? String.valueOf(applicationinfo1.minSdkVersion) : "";
        //                 break;
        //             }
        //             case 5: // '\005'
        //                 // Checks are ordered, so a device with several features reports the first
        //                 // match; none gives an empty string.
        //                 if (context.getPackageManager().hasSystemFeature("android.hardware.type.television"))
        //                 {
        //                     value = "tv";
        //                 } else
        //                 if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
        //                 {
        //                     value = "watch";
        //                 } else
        //                 if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
        //                 {
        //                     value = "auto";
        //                 } else
        //                 if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
        //                 {
        //                     value = "embedded";
        //                 } else
        //                 {
        //                     value = "";
        //                 }
        //                 break;
        //             default:
        //             {
        //                 String installerPackageName = context.getPackageManager()
        //                         .getInstallerPackageName(context.getPackageName());
        //                 // No installer, such as a sideloaded install, yields an empty string.
        //                 value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        //                 break;
        //             }
        //         }
        //         return new VersionInfo((String)owner, value);
        //     }
        //
        //     default:
        //     {
        //         String s = (String)owner;
        //         W2.b_2 component = (W2.b_2)payload;
        //         // The trace section wraps component creation and is closed in finally even if
        //         // creation throws.
        //         try
        //         {
        //             Trace.beginSection(s);
        //             return component.f.i(container);
        //         }
        //         finally
        //         {
        //             Trace.endSection();
        //         }
        //     }
        // }
        throw new UnsupportedOperationException("the Firebase components internals");
    }

    /**
     * Acts only when every requested permission was granted; a partial grant leaves the screen
     * unchanged and nothing is launched.
     */
    @Override
    public void onGranted(List list, boolean allGranted)
    {
        // Throws NullPointerException when the permission list is null, before allGranted is even
        // read.
        Intrinsics.checkNotNullParameter(list, "permissions");
        if (allGranted)
        {
            Nano2CtrlActivity nano2ctrlactivity = (Nano2CtrlActivity)owner;
            ActivityResultLauncher launcher = nano2ctrlactivity.trackResultLauncher;
            // The activity's trackResultLauncher must be set before this callback runs, or this
            // check throws NullPointerException.
            Intrinsics.checkNotNull(launcher);
            // Opens the track screen through the activity's result launcher, passing the map held
            // in payload.
            nano2ctrlactivity.launchActivity(launcher, Nano2TrackActivity.class, (LinkedHashMap)payload);
        }
    }

}
