/*
 * One holder class implements many listener interfaces and acts on a target object given at
 * construction. onRefresh is the only callback that reads kind: it rebuilds a Bluetooth device
 * list and restarts scanning, or reloads the media page. The other callbacks cast target straight
 * to the type they need: navigation to UI2MainActivity, the check change to ExposureDialog,
 * dispatch to FaceSelectCallback, and the pickers to ValuePickerDialog, MacroStepDialog or
 * ListPickerDialog. A holder must therefore be registered only for callbacks that match its
 * target, or the cast throws ClassCastException.
 */
package app.nano2.ui;

import android.bluetooth.BluetoothDevice;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationBarView;
import com.pelrovan.ifootagemoco.R;

import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;

import app.dialog.ListPickerDialog;
import app.dialog.MacroStepDialog;
import app.dialog.ValuePickerDialog;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlAnglePicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker;
import app.adapter.DeviceListAdapter;
import app.adapter.DeviceListAdapter2;
import app.dialog.BluetoothScanDialog;
import app.dialog.ExposureDialog;
import app.media.task.MediaRefreshTask;
import app.media.ui.MediaAdapter;
import app.nano.ble.Nano2BleManager;
import app.tracking.FaceSelectCallback;
import app.ui.ctrl.CtrlAnglePickerListener;
import app.ui.ctrl.CtrlIsoListener;
import app.ui.ctrl.CtrlModeListener;
import app.ui.ctrl.CtrlSecondPickerListener;
import app.ui.ctrl.CtrlShutterListener;
import app.ui.ctrl.CtrlWhiteBalanceListener;
import app.ui.ctrl.CtrlZoomListener;
import app.ui.task.CheckChangeListener;
import app.ui.value.ValueListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsHolder implements SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener, CheckChangeListener, CtrlSecondPickerListener, CtrlAnglePickerListener, CtrlModeListener, CtrlZoomListener, CtrlIsoListener, CtrlShutterListener, CtrlWhiteBalanceListener, ValueListener {
    /**
     * Read only by onRefresh: 0 means the connect activity, 2 the scan dialog, and any other value
     * the media page.
     */
    public final int kind;
    /**
     * Cast separately in each callback, so its runtime type decides which callbacks may be used.
     */
    public final Object target;

    public SettingsHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 0:
                // Keep only the currently connected device in the list.
                Nano2BTConnectActivity nano2BTConnectActivity = (Nano2BTConnectActivity) this.target;
                // A null adapter skips the rebuild, but scanning still restarts.
                DeviceListAdapter2 connectedAdapter = nano2BTConnectActivity.deviceAdapter;
                if (connectedAdapter != null) {
                    ArrayList arrayList = connectedAdapter.items;
                    // The list is rebuilt from scratch. It ends empty unless the manager is
                    // connected to a known device.
                    arrayList.clear();
                    // deviceState is cast to Nano2BleManager, so the adapter must hold that
                    // manager.
                    Nano2BleManager bleHandler = (Nano2BleManager) connectedAdapter.deviceState;
                    if (bleHandler.isConnected()) {
                        BluetoothDevice bluetoothDevice = bleHandler.getBluetoothDevice();
                        if (bluetoothDevice != null) {
                            arrayList.add(bluetoothDevice);
                        }
                    }
                    connectedAdapter.updateIfIdle();
                }
                // Scanning restarts after the reset, so newly found devices are added after the
                // connected one.
                nano2BTConnectActivity.startScanning();
                return;
            case 2:
                BluetoothScanDialog bluetoothScanDialog = (BluetoothScanDialog) this.target;
                DeviceListAdapter deviceListAdapter = bluetoothScanDialog.deviceAdapter;
                if (deviceListAdapter != null) {
                    // A null item list means nothing is cleared and no update runs, but the scan
                    // still starts.
                    ArrayList items = (ArrayList) deviceListAdapter.items;
                    if (items != null) {
                        items.clear();
                        deviceListAdapter.updateIfIdle();
                    }
                }
                bluetoothScanDialog.startScan();
                return;
            default:
                UI2MediasPage uI2MediasPage = (UI2MediasPage) this.target;
                MediaAdapter mediaAdapter = uI2MediasPage.adapter;
                // An adapter that was never set throws the Kotlin uninitialized-property
                // exception.
                if (mediaAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // While the adapter is in selection mode, a pull to refresh changes nothing here.
                if (mediaAdapter.selectionMode) {
                    return;
                }
                // The spinner turns on and MediaRefreshTask with code 0 is posted on the page
                // handler after 1000 ms, while the reload starts at once.
                uI2MediasPage.getMBinding().swipeRefreshLayout.setRefreshing(true);
                uI2MediasPage.getMHandler().postDelayed(new MediaRefreshTask(uI2MediasPage, 0), 1000L);
                MediaAdapter reloadAdapter = uI2MediasPage.adapter;
                if (reloadAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The photo radio picks the media type: checked loads photos, and unchecked loads
                // videos.
                reloadAdapter.loadMedia(uI2MediasPage.getMBinding().photoRadio.isChecked() ? MediaItem.Type.PHOTO : MediaItem.Type.VIDEO);
                return;
        }
    }

    /**
     * Kind 1, the main screen's bottom bar: fav shows page 0, medias page 1 and setting page 2.
     * The first selection jumps without animation and tells no page; later ones scroll and tell
     * every page which one is selected. Returning true lets the bar mark the item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int index;
        int itemId = item.getItemId();
        // Any item other than fav and setting, including unknown ids, maps to page 1.
        if (itemId == R.id.fav) {
            index = 0;
        } else if (itemId == R.id.setting) {
            index = 2;
        } else {
            index = 1;
        }
        UI2MainActivity activity = (UI2MainActivity) this.target;
        ((ViewPager2) activity.getBinding().viewPager).setCurrentItem(index, activity.initialized);
        if (activity.initialized) {
            // The selected page is passed to every page in pageList, including itself.
            BasePage basePage = (BasePage) activity.pageList.get(index);
            for (Object page : activity.pageList) {
                ((BasePage) page).onPageSelected(basePage);
            }
        }
        // Set after the first call, so only that first call jumps without animation and skips the
        // notification.
        activity.initialized = true;
        return true;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean z, boolean z2) {
        // Changes with z2 false are ignored. The mapping is inverted: a checked button means
        // automatic, so manual is !z.
        if (z2) {
            boolean manual = !z;
            ExposureDialog exposureDialog = (ExposureDialog) this.target;
            exposureDialog.manual = manual;
            // The listener gets the new mode with the stored iso and shutter; it may be null, and
            // then only the dialog updates.
            CameraEventForwarder cameraEventForwarder = exposureDialog.changeListener;
            if (cameraEventForwarder != null) {
                cameraEventForwarder.onCaptureState(manual, exposureDialog.iso, exposureDialog.shutterValue);
            }
            // The stored iso and shutter go back through their setters so the dialog shows them
            // again for the new mode.
            exposureDialog.setIsoValue(exposureDialog.iso);
            exposureDialog.setShutterValue(exposureDialog.shutterValue);
        }
    }

    @Override
    public void dispatch(Object obj) {
        ((FaceSelectCallback) this.target).invoke(obj);
    }

    // The value pickers of ValuePickerDialog, MacroStepDialog and ListPickerDialog write the chosen value
    // straight into the dialog this holder was made for.
    @Override
    public void onValueChanged(int value, WheelCtrlAnglePicker picker) {
        ((ValuePickerDialog) this.target).value = value;
    }

    @Override
    public void onValueChanged(int value, WheelCtrl999SecondPicker picker) {
        ((ValuePickerDialog) this.target).value = value;
    }

    @Override
    public void onValueChanged(int value, WheelCtrlMacroIntervalPicker picker) {
        ((ValuePickerDialog) this.target).value = value;
    }

    @Override
    public void onValueChanged(int value, WheelCtrlMMSSPicker picker) {
        ((ValuePickerDialog) this.target).value = value;
    }

    @Override
    public void onValueChanged(int value, WheelCtrlPercentPicker picker) {
        ((ValuePickerDialog) this.target).value = value;
    }

    /**
     * This picker writes stepValue, not value, so the holder's target must be a MacroStepDialog.
     */
    @Override
    public void onValueChanged(int value, WheelCtrlStep999Picker picker) {
        ((MacroStepDialog) this.target).stepValue = value;
    }

    /**
     * The wheel position is stored as selectedIndex, and the picker argument is not used.
     */
    @Override
    public void onItemChanged(int position, WheelCtrlSinglePicker picker) {
        ((ListPickerDialog) this.target).selectedIndex = position;
    }
}
