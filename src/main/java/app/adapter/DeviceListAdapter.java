/*
 * RecyclerView adapter that works in one of two modes fixed by its constructor. Mode 0 lists
 * Bluetooth device events as rows with a connection switch, and mode 1 lists user guides with an
 * icon and a localized title. items holds BleDeviceEvent objects in mode 0 and UserGuide objects
 * in mode 1. In mode 0 the presenter must be a MultiListener whose target is the scan dialog; its
 * connection managers decide each switch's state, and CallbackHandler kind 0 reads items and
 * presenter back when a switch is toggled. Devices enter through addDevice or updateDevices, which
 * merge by address and refresh the list only when a row was appended.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.resp.UserGuide;
import com.pelrovan.ifootagemoco.bean.type.Language;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import java.util.ArrayList;
import java.util.List;

import app.camera2.SwitchingCallback;
import app.databinding.GuideItemBinding;
import app.databinding.SwitchRowBinding;
import app.device.BleDeviceEvent;
import device.DeviceType;
import app.dialog.BluetoothScanDialog;
import app.hostconfig.HostConfig;
import app.media.ui.IconHolder;
import app.mini.callbacks.MultiListener;
import app.nano.ble.BleManager;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;
import app.ui.adapter.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DeviceListAdapter extends ScrollSafeBinder {
    /**
     * The mode-0 constructor leaves this null, yet binding a device row casts it to MultiListener
     * and calls getClass on it, so it must be assigned before the first device row binds; mode 1
     * stores the SwitchingCallback here.
     */
    public Object presenter;
    /**
     * 0 for device rows and 1 for guides; it also picks the layout in onCreateViewHolder, so every
     * holder in one adapter has the same type and the view-type argument is ignored.
     */
    public final int viewType;
    /**
     * Stays null until data arrives; getItemCount counts null as zero, and updateDevices creates
     * the list on first use.
     */
    public List items;

    public DeviceListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        viewType = 0;
    }

    public DeviceListAdapter(RecyclerView recyclerView, SwitchingCallback callback) {
        super(recyclerView);
        viewType = 1;
        this.presenter = callback;
        recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        // Both modes report zero rows while items is null, so an adapter with no data yet shows an
        // empty list.
        if (this.viewType != 0) {
            List guides = this.items;
            return guides != null ? guides.size() : 0;
        }
        ArrayList devices = (ArrayList) this.items;
        return devices == null ? 0 : devices.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.viewType) {
            case 0: {
                // missingId tracks the child being looked up, so when a child is absent the
                // exception names the first missing view's resource, for example the title's id
                // when the LinearLayout exists but the title does not.
                View view = F0_2.inflate(viewGroup, 2131493000, viewGroup, false);
                int missingId = 2131296532;
                // The LinearLayout must exist for the layout to count as valid, but it is not kept
                // in the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296532) != null) {
                    missingId = 2131297004;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297004);
                    if (title != null) {
                        missingId = 2131297339;
                        IFootageSwitch switchView = (IFootageSwitch) ViewBindings.findChildViewById(view, 2131297339);
                        if (switchView != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            SwitchRowBinding binding = new SwitchRowBinding(root, title, switchView);
                            return new NanoSwitchViewHolder(binding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                View view = F0_2.inflate(viewGroup, 2131493009, viewGroup, false);
                int missingId = 2131296820;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296820);
                if (icon != null) {
                    missingId = 2131296892;
                    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131296892);
                    if (container != null) {
                        missingId = 2131297568;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297568);
                        if (title != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            GuideItemBinding binding = new GuideItemBinding(root, icon, container, title);
                            return new IconHolder(binding);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public void bindViewHolder(ViewHolder recyclerholder, int i) {

        switch (this.viewType) {
            case 0:
                BindingViewHolder bindingview = (NanoSwitchViewHolder) recyclerholder;
                ArrayList devices = (ArrayList) this.items;
                Intrinsics.checkNotNull(devices);
                // RecyclerView only passes positions below getItemCount, and items was non-null
                // when that count was taken.
                BleDeviceEvent bledevicedata = (BleDeviceEvent) devices.get(i);

                // NOTE: This is the switch ON/OFF
                SwitchRowBinding row = (SwitchRowBinding) bindingview.binding;
                CompoundButton sw = row.switchView;

                MultiListener miniDeviceAdapter = (MultiListener) presenter;
                miniDeviceAdapter.getClass();
                Intrinsics.checkNotNullParameter(bledevicedata, "item");
                DeviceType nanoType = DeviceType.NANO;
                String address = bledevicedata.address;
                DeviceType devicetype = bledevicedata.type;
                // Starts true and is cleared unless the dialog's manager for the event's type
                // exists, is connected and reports the same address. A type other than NANO,
                // NANO_II, MINI_SLIDER or MINI_X2 always ends false, because the last branch
                // requires MINI_X2.
                boolean isConnected = true;
                BluetoothScanDialog dialog = (BluetoothScanDialog) miniDeviceAdapter.target;
                if (devicetype == nanoType) {
                    NanoDeviceManager nanoManager = dialog.nanoManager;
                    if (nanoManager == null || !nanoManager.isConnected() || !Intrinsics.areEqual(nanoManager.btAddress, address)) {
                        isConnected = false;
                    }
                } else if (devicetype == DeviceType.NANO_II) {
                    Nano2BleManager nano2Manager = dialog.nano2Manager;
                    if (nano2Manager == null || !nano2Manager.isConnected() || !Intrinsics.areEqual(nano2Manager.btAddress, address)) {
                        isConnected = false;
                    }
                } else if (devicetype == DeviceType.MINI_SLIDER) {
                    BleManager miniSlider = dialog.sliderManager;
                    if (miniSlider == null || !miniSlider.isConnected() || !Intrinsics.areEqual(miniSlider.btAddress, address)) {
                        isConnected = false;
                    }
                } else {
                    BleManager miniX2;
                    if (devicetype != DeviceType.MINI_X2 || (miniX2 = dialog.x2Manager) == null
                            || !miniX2.isConnected() || !Intrinsics.areEqual(miniX2.btAddress, address)) {
                        isConnected = false;
                    }
                }

                sw.setOnCheckedChangeListener(null);
                sw.setChecked(isConnected);
                row.titleText.setText(bledevicedata.name);
                // The previous listener is cleared before setChecked and a fresh one attached
                // after, so the binding update does not fire the previous row's listener.
                row.switchView.setOnCheckedChangeListener(new CallbackHandler(bindingview, 0, this));
                return;

        }
        BindingViewHolder holder = (IconHolder) recyclerholder;
        List list = this.items;
        Intrinsics.checkNotNull(list);
        UserGuide userguide = (UserGuide) list.get(i);

        // areEqual allows a null guide type, which does not equal "app" and so gets the second
        // icon.
        boolean isApp = Intrinsics.areEqual(userguide.getType(), "app");
        ViewBinding binding = holder.binding;
        if (isApp) {
            ((GuideItemBinding) binding).icon.setImageResource(2131689809);
        } else {
            ((GuideItemBinding) binding).icon.setImageResource(2131689810);
        }
        GuideItemBinding guideItemBinding = (GuideItemBinding) binding;
        // Case-sensitive containment: a language string that contains the ZH code shows the
        // Chinese title, and any other language shows the English one.
        if (StringsKt.contains(HostConfig.language, Language.INSTANCE.getZH(), false)) {
            guideItemBinding.title.setText(userguide.getZhTitle());
        } else {
            guideItemBinding.title.setText(userguide.getEnTitle());
        }
        // Clicks on the row go to ClickDispatcher with kind 9 and the holder, so the target reads
        // the current position at click time.
        guideItemBinding.container.setOnClickListener(new ClickDispatcher(this, 9, holder));
    }

    /**
     * Wraps the single event in a one-element list so it goes through the same merge and refresh
     * rules as a batch.
     */
    public void addDevice(BleDeviceEvent bledevicedata) {
        ArrayList deviceList = new ArrayList<>();
        deviceList.add(bledevicedata);
        updateDevices(deviceList);
    }

    // Replaces entries with a matching address and appends the rest.
    public void updateDevices(List list) {
        // Creates the backing list on first use, so the loop below never sees a null list.
        if ((ArrayList) this.items == null) {
            this.items = new ArrayList<>();
        }
        boolean changed = false;
        for (BleDeviceEvent bledevicedata : (ArrayList<BleDeviceEvent>) list) {
            ArrayList list1 = (ArrayList) this.items;
            Intrinsics.checkNotNull(list1);

            int index = 0;
            int isNew = 1;
            // Scans every existing entry rather than stopping at the first match, so each entry
            // with the same address is replaced. The null check on list1 and the address equals
            // call both throw when an entry or its address is null.
            for (Object existing : list1) {
                int next = index + 1;
                // index can only go negative after int overflow, and then the Kotlin helper throws
                // instead of writing to a wrong slot.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (((BleDeviceEvent) existing).address.equals(bledevicedata.address)) {
                    ArrayList list2 = (ArrayList) this.items;
                    Intrinsics.checkNotNull(list2);
                    list2.set(index, bledevicedata);
                    isNew = 0;
                }
                index = next;
            }
            // Appends the event when no entry matched and marks the list as changed so a refresh
            // follows.
            if (isNew != 0) {
                ArrayList list2 = (ArrayList) this.items;
                Intrinsics.checkNotNull(list2);
                list2.add(bledevicedata);
                changed = true;
            }
        }

        // Only appends cause a refresh: with items [A at addr1], merging A' at addr1 replaces the
        // entry and does not notify, while merging B at addr2 appends it and calls updateIfIdle,
        // which still skips the refresh while the list scrolls.
        if (changed) {
            updateIfIdle();
        }
    }
}
