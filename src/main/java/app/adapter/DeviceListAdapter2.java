/*
 * Shows a RecyclerView list of Bluetooth devices for one of three screens, chosen once by the
 * constructor's mode: Mini connections, Nano devices or Nano II devices. onCreateViewHolder
 * inflates that mode's row layout through the host activity and builds a binding only when every
 * required child view is present. bindViewHolder reads the shared manager objects in deviceState
 * and pendingState to decide whether a row shows connected details such as battery, firmware
 * version and upgrade state, then attaches new listeners that carry the holder, a screen code and
 * this adapter. refreshItems, removeConnection and removeByAddress rebuild or shrink items and
 * then call the base class's updateIfIdle, while setPendingAddress only changes pendingState.
 */
package app.adapter;

import app.ui.adapter.ClickDispatcher;
import app.ui.task.CheckChangeListener;
import M1.BatteryIcons;
import app.media.internal.BtNameRepositoryHolder;
import app.media.internal.FirmwareRepositoryHolder;
import kotlin.collections.CollectionsKt;
import app.media.ui.DeviceClickListener;
import app.media.ui.DeviceViewHolder;
import device.DeviceType;
import app.nano.ble.DeviceSession;
import app.nano.ble.BleManager;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;
import app.databinding.MiniDeviceItemBinding;
import app.databinding.Nano2DeviceItemBinding;
import app.databinding.NanoDeviceItemBinding;
import app.firmware.DeviceCatalog;
import app.firmware.FirmwareDownloader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.bean.mini.MiniBleConnection;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniBaseResp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.widget.DrawableText;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * One adapter for three screens, chosen by viewType. The untyped fields are cast per mode, so each
 * must hold the matching type: in mode 0, deviceState and pendingState are BleManager; in mode
 * 1, deviceState is a NanoDeviceManager; in other modes, deviceState is a Nano2BleManager. A
 * mismatch throws ClassCastException at the first bind.
 */
public final class DeviceListAdapter2 extends ScrollSafeBinder {
    // 0 lists Mini connections, 1 Nano devices, any other value Nano II devices
    public final int viewType;

    /**
     * Row data, cast per mode: MiniBleConnection elements in mode 0 and BluetoothDevice elements
     * in every other mode. It is never assigned here, so it must be set before the adapter is
     * first counted or bound.
     */
    public ArrayList items;

    /**
     * Primary manager read by bind to find which row, if any, is connected and to fetch its device
     * info. It is cast to BleManager, NanoDeviceManager or Nano2BleManager according to viewType.
     */
    public DeviceSession deviceState;

    /**
     * Host screen in Mini mode. It is cast to BluetoothMiniActivity for inflating rows and for
     * string and colour lookups.
     */
    public Object miniActivity;

    /**
     * Host screen outside Mini mode. It is cast to BluetoothNanoActivity in mode 1 and to
     * Nano2BTConnectActivity otherwise, so the same field has two types depending on viewType.
     */
    public Object nanoActivity;

    // Second Mini manager in Mini mode, pending device address in Nano mode
    public Object pendingState;

    // Item listener: a HandleMoveListener in Nano mode, a SwitchingCallback in Nano II mode
    public Object listener;

    /**
     * Only the RecyclerView and the mode are taken here. items, the managers, the activities and
     * the listener all start as null and must be filled in by the caller before binding.
     */
    public DeviceListAdapter2(RecyclerView recyclerView, int i) {
        super(recyclerView);
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // The three branches are identical, so the count is items.size() in every mode, and a null
        // items list throws.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type argument is ignored. The row layout depends only on viewType, so every row in
        // one adapter shares a single layout.
        switch (this.viewType) {
            case 0: {
                // Inflating with a null parent and attachToRoot false returns the row unattached,
                // leaving the RecyclerView to add it to the list itself.
                View root = ((BluetoothMiniActivity) this.miniActivity).getLayoutInflater().inflate(2131492997, null, false);
                // missingId is updated before each lookup, so when a lookup returns null the
                // exception below names exactly the view that was absent.
                int missingId = 2131296519;
                // Some IDs are looked up only to confirm they exist and are not passed to the
                // binding. Each one still makes creation fail if the layout lacks it.
                if (((LinearLayout) ViewBindings.findChildViewById(root, 2131296519)) != null) {
                    missingId = 2131296530;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296530);
                    if (detailsLayout != null) {
                        missingId = 2131296532;
                        if (((LinearLayout) ViewBindings.findChildViewById(root, 2131296532)) != null) {
                            missingId = 2131296548;
                            View maskView = ViewBindings.findChildViewById(root, 2131296548);
                            if (maskView != null) {
                                missingId = 2131296579;
                                if (((ImageView) ViewBindings.findChildViewById(root, 2131296579)) != null) {
                                    missingId = 2131296787;
                                    ImageView batteryIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296787);
                                    if (batteryIcon != null) {
                                        missingId = 2131296883;
                                        LinearLayout upgradeLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296883);
                                        if (upgradeLayout != null) {
                                            missingId = 2131297004;
                                            TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131297004);
                                            if (nameText != null) {
                                                missingId = 2131297137;
                                                ProgressBar upgradeProgress = (ProgressBar) ViewBindings.findChildViewById(root, 2131297137);
                                                if (upgradeProgress != null) {
                                                    missingId = 2131297339;
                                                    IFootageSwitch connectSwitch = (IFootageSwitch) ViewBindings.findChildViewById(root, 2131297339);
                                                    if (connectSwitch != null) {
                                                        missingId = 2131297463;
                                                        TextView batteryText = (TextView) ViewBindings.findChildViewById(root, 2131297463);
                                                        if (batteryText != null) {
                                                            missingId = 2131297481;
                                                            TextView upgradeText = (TextView) ViewBindings.findChildViewById(root, 2131297481);
                                                            if (upgradeText != null) {
                                                                missingId = 2131297561;
                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(root, 2131297561);
                                                                if (versionText != null) {
                                                                    // The root is cast to RelativeLayout, so the
                                                                    // inflated layout's top view must be of that type or
                                                                    // a ClassCastException follows.
                                                                    MiniDeviceItemBinding miniBinding = new MiniDeviceItemBinding((RelativeLayout) root,
                                                                            detailsLayout, maskView, batteryIcon, upgradeLayout, nameText,
                                                                            upgradeProgress, connectSwitch, batteryText, upgradeText, versionText);
                                                                    // The Mini holder wraps the binding, and bind reads
                                                                    // its views back through the holder's binding field.
                                                                    return new MiniDeviceViewHolder(miniBinding);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups failed. getResourceName turns the
                // stored int into a readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            case 1: {
                // Nano mode uses its own layout and checks a different set of views, including a
                // disconnect button and three version labels.
                View root = ((BluetoothNanoActivity) this.nanoActivity).getLayoutInflater().inflate(2131492998, null, false);
                int missingId = 2131296440;
                // In this layout the ID is a Button. In the Nano II layout the same ID is read as
                // a TextView, which works because each mode inflates its own layout.
                Button disconnectButton = (Button) ViewBindings.findChildViewById(root, 2131296440);
                if (disconnectButton != null) {
                    missingId = 2131296530;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296530);
                    if (detailsLayout != null) {
                        missingId = 2131296532;
                        if (((LinearLayout) ViewBindings.findChildViewById(root, 2131296532)) != null) {
                            missingId = 2131296548;
                            View maskView = ViewBindings.findChildViewById(root, 2131296548);
                            if (maskView != null) {
                                missingId = 2131296579;
                                if (((ImageView) ViewBindings.findChildViewById(root, 2131296579)) != null) {
                                    missingId = 2131296664;
                                    // Checked for presence only, the same way as the other unused
                                    // IDs above.
                                    if (((TextView) ViewBindings.findChildViewById(root, 2131296664)) != null) {
                                        missingId = 2131296787;
                                        ImageView batteryIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296787);
                                        if (batteryIcon != null) {
                                            missingId = 2131297004;
                                            TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131297004);
                                            if (nameText != null) {
                                                missingId = 2131297339;
                                                IFootageSwitch connectSwitch = (IFootageSwitch) ViewBindings.findChildViewById(root, 2131297339);
                                                if (connectSwitch != null) {
                                                    missingId = 2131297463;
                                                    TextView batteryText = (TextView) ViewBindings.findChildViewById(root, 2131297463);
                                                    if (batteryText != null) {
                                                        missingId = 2131297501;
                                                        TextView motorVersionText = (TextView) ViewBindings.findChildViewById(root, 2131297501);
                                                        if (motorVersionText != null) {
                                                            missingId = 2131297510;
                                                            TextView panVersionText = (TextView) ViewBindings.findChildViewById(root, 2131297510);
                                                            if (panVersionText != null) {
                                                                missingId = 2131297534;
                                                                TextView sliderVersionText = (TextView) ViewBindings.findChildViewById(root, 2131297534);
                                                                if (sliderVersionText != null) {
                                                                    NanoDeviceItemBinding nanoBinding = new NanoDeviceItemBinding((RelativeLayout) root,
                                                                            disconnectButton, detailsLayout, maskView, batteryIcon, nameText,
                                                                            connectSwitch, batteryText, motorVersionText, panVersionText,
                                                                            sliderVersionText);
                                                                    // The Nano holder is an ActionViewHolder, and bind
                                                                    // casts to exactly that class in mode 1.
                                                                    return new ActionViewHolder(nanoBinding);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as in Mini mode, naming whichever Nano view was missing.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            default: {
                // nanoActivity is cast to Nano2BTConnectActivity here, so in Nano II mode that
                // field must hold this activity and not the Nano one.
                View root = ((Nano2BTConnectActivity) this.nanoActivity).getLayoutInflater().inflate(2131493002, null, false);
                int missingId = 2131296440;
                TextView disconnectButton = (TextView) ViewBindings.findChildViewById(root, 2131296440);
                if (disconnectButton != null) {
                    missingId = 2131296476;
                    DrawableText upgradeButton = (DrawableText) ViewBindings.findChildViewById(root, 2131296476);
                    if (upgradeButton != null) {
                        missingId = 2131296530;
                        LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296530);
                        if (detailsLayout != null) {
                            missingId = 2131296651;
                            // The ext views make up a second block for an attached extension. Bind
                            // fills it according to the device's combination type.
                            LinearLayout extLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131296651);
                            if (extLayout != null) {
                                missingId = 2131296664;
                                if (((TextView) ViewBindings.findChildViewById(root, 2131296664)) != null) {
                                    missingId = 2131296665;
                                    if (((TextView) ViewBindings.findChildViewById(root, 2131296665)) != null) {
                                        missingId = 2131296726;
                                        ImageView deviceIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296726);
                                        if (deviceIcon != null) {
                                            missingId = 2131296727;
                                            ImageView extDeviceIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296727);
                                            if (extDeviceIcon != null) {
                                                missingId = 2131296787;
                                                ImageView batteryIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296787);
                                                if (batteryIcon != null) {
                                                    missingId = 2131296788;
                                                    ImageView extBatteryIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296788);
                                                    if (extBatteryIcon != null) {
                                                        missingId = 2131297004;
                                                        TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131297004);
                                                        if (nameText != null) {
                                                            missingId = 2131297005;
                                                            TextView extNameText = (TextView) ViewBindings.findChildViewById(root, 2131297005);
                                                            if (extNameText != null) {
                                                                missingId = 2131297339;
                                                                IFootageSwitch connectSwitch = (IFootageSwitch) ViewBindings.findChildViewById(root, 2131297339);
                                                                if (connectSwitch != null) {
                                                                    missingId = 2131297463;
                                                                    TextView batteryText = (TextView) ViewBindings.findChildViewById(root, 2131297463);
                                                                    if (batteryText != null) {
                                                                        missingId = 2131297464;
                                                                        TextView extBatteryText = (TextView) ViewBindings.findChildViewById(root, 2131297464);
                                                                        if (extBatteryText != null) {
                                                                            missingId = 2131297544;
                                                                            TextView extLabelText = (TextView) ViewBindings.findChildViewById(root, 2131297544);
                                                                            if (extLabelText != null) {
                                                                                missingId = 2131297560;
                                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(root, 2131297560);
                                                                                if (versionText != null) {
                                                                                    missingId = 2131297562;
                                                                                    TextView extVersionText = (TextView) ViewBindings.findChildViewById(root, 2131297562);
                                                                                    if (extVersionText != null) {
                                                                                        // The binding takes sixteen child views plus the
                                                                                        // root. The order of the arguments must match the
                                                                                        // binding's constructor, since several share a type.
                                                                                        Nano2DeviceItemBinding nano2Binding = new Nano2DeviceItemBinding(
                                                                                                (RelativeLayout) root, disconnectButton, upgradeButton,
                                                                                                detailsLayout, extLayout, deviceIcon, extDeviceIcon,
                                                                                                batteryIcon, extBatteryIcon, nameText, extNameText,
                                                                                                connectSwitch, batteryText, extBatteryText, extLabelText,
                                                                                                versionText, extVersionText);
                                                                                        // The Nano II holder is a DeviceViewHolder, which
                                                                                        // bind casts to in the default branch.
                                                                                        return new DeviceViewHolder(nano2Binding);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path, naming the missing Nano II view.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0:
                final MiniDeviceViewHolder miniDeviceViewHolder = (MiniDeviceViewHolder) holder;
                MiniBleConnection miniBleConnection = (MiniBleConnection) this.items.get(position);
                BluetoothMiniActivity bluetoothMiniActivity = (BluetoothMiniActivity) this.miniActivity;
                // On a destroyed activity the views are left untouched, but the listeners after
                // this block are still replaced so the holder does not keep a previous row's
                // callbacks.
                if (!bluetoothMiniActivity.isDestroyed()) {
                    MiniDeviceItemBinding miniBinding = (MiniDeviceItemBinding) miniDeviceViewHolder.binding;
                    miniBinding.nameText.setText(miniBleConnection.getName());
                    MiniDevice deviceInfo = miniBleConnection.getDeviceInfo();
                    LinearLayout linearLayout = miniBinding.detailsLayout;
                    IFootageSwitch iFootageSwitch = miniBinding.connectSwitch;
                    // Each branch sets both the switch and the details visibility, because a
                    // recycled holder may still show the previous row's state. The previous row's
                    // listener is cleared first, so setChecked does not reach it.
                    iFootageSwitch.setOnCheckedChangeListener((CheckChangeListener) null);
                    // No device info means the device is not connected: the switch is turned off
                    // and the details are hidden, since 8 is View.GONE and 0 is View.VISIBLE.
                    if (deviceInfo == null) {
                        iFootageSwitch.setChecked(false);
                        linearLayout.setVisibility(8);
                    } else {
                        iFootageSwitch.setChecked(true);
                        linearLayout.setVisibility(0);
                        MiniDevice deviceInfo2 = miniBleConnection.getDeviceInfo();
                        // getDeviceInfo is read again each time and checked for null before use,
                        // rather than reusing the value already tested.
                        Intrinsics.checkNotNull(deviceInfo2);
                        View view = miniBinding.maskView;
                        View upgradeLayout = miniBinding.upgradeLayout;
                        // The upgrade block appears only when the device reports a newer version.
                        // Otherwise both the mask and the upgrade block are hidden.
                        if (deviceInfo2.getHasNewVersion()) {
                            upgradeLayout.setVisibility(0);
                            BluetoothDevice bluetoothDevice = miniBleConnection.getBluetoothDevice();
                            // Finds which of the two managers owns this row's BluetoothDevice.
                            // deviceState is tried first, then pendingState, and the result is
                            // null when neither matches.
                            BleManager miniBleManager = (BleManager) this.deviceState;
                            if (!Intrinsics.areEqual(bluetoothDevice, miniBleManager.getBluetoothDevice())) {
                                BluetoothDevice bluetoothDevice2 = miniBleConnection.getBluetoothDevice();
                                miniBleManager = (BleManager) this.pendingState;
                                if (!Intrinsics.areEqual(bluetoothDevice2, miniBleManager.getBluetoothDevice())) {
                                    miniBleManager = null;
                                }
                            }
                            ProgressBar progressBar = miniBinding.upgradeProgress;
                            if (miniBleManager != null) {
                                // runSendingStream on the owning manager decides between showing
                                // live transfer progress and showing the idle upgrade label.
                                boolean z = miniBleManager.runSendingStream;
                                TextView textView2 = miniBinding.upgradeText;
                                if (z) {
                                    view.setVisibility(0);
                                    progressBar.setVisibility(0);
                                    // The percentage is multiplied by ten before the int cast, so
                                    // a progress of 45 sets the bar to 450, while the label below
                                    // shows 45%.
                                    progressBar.setProgress((int) (miniBleManager.firmwareProgressPct * 10));
                                    // The label is a string resource, a line break, then the raw
                                    // percentage followed by a percent sign.
                                    textView2.setText(bluetoothMiniActivity.getString(2131886305) + "\n" + miniBleManager.firmwareProgressPct + "%");
                                } else {
                                    view.setVisibility(8);
                                    progressBar.setVisibility(8);
                                    // When no transfer is running, the mask and bar are hidden and
                                    // the label shows the other string resource with a fixed
                                    // suffix on a second line.
                                    textView2.setText(bluetoothMiniActivity.getString(2131886304) + "\nv22");
                                }
                            } else {
                                // With no owning manager, the mask and bar are hidden while the
                                // upgrade block stays visible and its text is left as it was.
                                view.setVisibility(8);
                                progressBar.setVisibility(8);
                            }
                        } else {
                            view.setVisibility(8);
                            upgradeLayout.setVisibility(8);
                        }
                        TextView textView3 = miniBinding.versionText;
                        MiniDevice deviceInfo3 = miniBleConnection.getDeviceInfo();
                        Intrinsics.checkNotNull(deviceInfo3);
                        // The version is shown as String.valueOf of getVersion, with no "Ver"
                        // prefix, unlike the Nano screens.
                        textView3.setText(String.valueOf(deviceInfo3.getVersion()));
                        MiniDevice deviceInfo4 = miniBleConnection.getDeviceInfo();
                        Intrinsics.checkNotNull(deviceInfo4);
                        // A null battery is treated as 0, so the row shows "0%" and falls into the
                        // lowest icon band and the low colour.
                        Integer battery = deviceInfo4.getBattery();
                        if (battery == null) {
                            battery = 0;
                        }
                        TextView textView4 = miniBinding.batteryText;
                        textView4.setText(battery + "%");
                        ImageView imageView = miniBinding.batteryIcon;
                        // The icon is chosen in ten-point bands: 100 and above, 90 to 99, and so
                        // on down to 0 to 9. For example, 57 fails each test down to the 50 test
                        // and takes that branch. A negative value matches no branch, so the icon
                        // is left as it was.
                        if (battery.intValue() >= 100) {
                            imageView.setImageResource(2131689613);
                        } else if (battery.intValue() >= 90) {
                            imageView.setImageResource(2131689630);
                        } else if (battery.intValue() >= 80) {
                            imageView.setImageResource(2131689628);
                        } else if (battery.intValue() >= 70) {
                            imageView.setImageResource(2131689626);
                        } else if (battery.intValue() >= 60) {
                            imageView.setImageResource(2131689624);
                        } else if (battery.intValue() >= 50) {
                            imageView.setImageResource(2131689622);
                        } else if (battery.intValue() >= 40) {
                            imageView.setImageResource(2131689620);
                        } else if (battery.intValue() >= 30) {
                            imageView.setImageResource(2131689618);
                        } else if (battery.intValue() >= 20) {
                            imageView.setImageResource(2131689616);
                        } else if (battery.intValue() >= 10) {
                            imageView.setImageResource(2131689614);
                        } else if (battery.intValue() >= 0) {
                            imageView.setImageResource(2131689632);
                        }
                        // The colour changes at 20: 20 and above get the first colour resource,
                        // and 19 or below get the second.
                        if (battery.intValue() >= 20) {
                            textView4.setTextColor(bluetoothMiniActivity.getColor(2131099681));
                        } else {
                            textView4.setTextColor(bluetoothMiniActivity.getColor(2131100486));
                        }
                    }
                }
                // These lines run after all the setChecked calls above, so programmatic checking
                // does not reach the new listener, only user toggles do.
                MiniDeviceItemBinding miniBinding2 = (MiniDeviceItemBinding) miniDeviceViewHolder.binding;
                // The int passed to CallbackHandler and ClickDispatcher is 1 for the Mini screen.
                // The Nano screen passes 2 and the Nano II screen 3, so these classes can tell the
                // screens apart.
                miniBinding2.connectSwitch.setOnCheckedChangeListener(new CallbackHandler(miniDeviceViewHolder, 1, this));
                miniBinding2.upgradeLayout.setOnClickListener(new ClickDispatcher(miniDeviceViewHolder, 1, this));
                return;
            case 1:
                ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
                // In Nano mode each item is a raw BluetoothDevice. The row name is built from its
                // MAC address, not from the advertised name.
                BluetoothDevice bluetoothDevice3 = (BluetoothDevice) this.items.get(position);
                BluetoothNanoActivity bluetoothNanoActivity = (BluetoothNanoActivity) this.nanoActivity;
                if (!bluetoothNanoActivity.isDestroyed()) {
                    NanoDeviceItemBinding nanoBinding = (NanoDeviceItemBinding) actionViewHolder.binding;
                    TextView textView5 = nanoBinding.nameText;
                    String address = bluetoothDevice3.getAddress();
                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                    // The colons are removed and the rest upper-cased with Locale.ROOT, so an
                    // address such as aa:bb:cc:dd:ee:ff is shown as "Nano-AABBCCDDEEFF". The
                    // pattern is compiled again on every bind.
                    Pattern patternCompile = Pattern.compile(":");
                    Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
                    String strReplaceAll = patternCompile.matcher(address).replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
                    String upperCase = strReplaceAll.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    textView5.setText("Nano-".concat(upperCase));
                    NanoDeviceManager nanoDeviceManager = (NanoDeviceManager) this.deviceState;
                    NanoDevice nanoDevice = nanoDeviceManager.device;
                    boolean connected = nanoDeviceManager.isConnected();
                    View view2 = nanoBinding.detailsLayout;
                    IFootageSwitch iFootageSwitch2 = nanoBinding.connectSwitch;
                    // The previous listener is cleared before setChecked, for the same reason as
                    // in Mini mode.
                    iFootageSwitch2.setOnCheckedChangeListener((CheckChangeListener) null);
                    // A row counts as connected only if the manager is connected, holds device
                    // info, and its btAddress equals this row's address. All other rows, including
                    // when nothing is connected, take the else branch.
                    if (connected && nanoDevice != null && Intrinsics.areEqual(bluetoothDevice3.getAddress(), nanoDeviceManager.btAddress)) {
                        iFootageSwitch2.setChecked(true);
                        view2.setVisibility(0);
                        // Three separate version names are shown, each prefixed with "Ver ".
                        nanoBinding.sliderVersionText.setText("Ver " + nanoDevice.getSliderVersionName());
                        nanoBinding.panVersionText.setText("Ver " + nanoDevice.getPanVersionName());
                        nanoBinding.motorVersionText.setText("Ver " + nanoDevice.getMotorVersionName());
                        int battery2 = nanoDevice.getBattery();
                        TextView textView6 = nanoBinding.batteryText;
                        textView6.setText(battery2 + "%");
                        ImageView imageView2 = nanoBinding.batteryIcon;
                        // The same ten-point bands as in Mini mode, except that the final else
                        // catches every value below 10, including negatives, so an icon is always
                        // set.
                        if (battery2 >= 100) {
                            imageView2.setImageResource(2131689613);
                        } else if (battery2 >= 90) {
                            imageView2.setImageResource(2131689630);
                        } else if (battery2 >= 80) {
                            imageView2.setImageResource(2131689628);
                        } else if (battery2 >= 70) {
                            imageView2.setImageResource(2131689626);
                        } else if (battery2 >= 60) {
                            imageView2.setImageResource(2131689624);
                        } else if (battery2 >= 50) {
                            imageView2.setImageResource(2131689622);
                        } else if (battery2 >= 40) {
                            imageView2.setImageResource(2131689620);
                        } else if (battery2 >= 30) {
                            imageView2.setImageResource(2131689618);
                        } else if (battery2 >= 20) {
                            imageView2.setImageResource(2131689616);
                        } else if (battery2 >= 10) {
                            imageView2.setImageResource(2131689614);
                        } else {
                            imageView2.setImageResource(2131689632);
                        }
                        // The colour threshold is 20, as in Mini mode, with the same two colour
                        // resources.
                        if (battery2 >= 20) {
                            textView6.setTextColor(bluetoothNanoActivity.getColor(2131099681));
                        } else {
                            textView6.setTextColor(bluetoothNanoActivity.getColor(2131100486));
                        }
                    } else {
                        // For a row that is not connected, the switch is turned off and the
                        // details are hidden so a recycled holder does not show another device's
                        // data.
                        iFootageSwitch2.setChecked(false);
                        view2.setVisibility(8);
                    }
                }
                NanoDeviceItemBinding nanoBinding2 = (NanoDeviceItemBinding) actionViewHolder.binding;
                // Code 2 marks the Nano screen for the shared handler classes. The disconnect
                // button gets a ClickDispatcher with the same code.
                nanoBinding2.connectSwitch.setOnCheckedChangeListener(new CallbackHandler(actionViewHolder, 2, this));
                nanoBinding2.disconnectButton.setOnClickListener(new ClickDispatcher(actionViewHolder, 2, this));
                return;
            default:
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
                BluetoothDevice bluetoothDevice4 = (BluetoothDevice) this.items.get(position);
                Nano2BTConnectActivity nano2BTConnectActivity = (Nano2BTConnectActivity) this.nanoActivity;
                if (!nano2BTConnectActivity.isDestroyed()) {
                    // BluetoothDevice.getName can return null, for example before the name is
                    // known, so unnamed devices fall back to an address-based label below.
                    if (bluetoothDevice4.getName() != null) {
                        Nano2DeviceItemBinding nano2Binding = (Nano2DeviceItemBinding) deviceViewHolder.binding;
                        TextView textView7 = nano2Binding.nameText;
                        Object obj = DeviceCatalog.token;
                        DeviceCatalog deviceCatalogA = BtNameRepositoryHolder.get();
                        String name = bluetoothDevice4.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        // The advertised name is trimmed of surrounding whitespace, then mapped
                        // through DeviceCatalog.toDisplayName from the shared repository holder.
                        textView7.setText(deviceCatalogA.toDisplayName(StringsKt.trim(name).toString()));
                        String name2 = bluetoothDevice4.getName();
                        Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                        ImageView imageView3 = nano2Binding.deviceIcon;
                        // The third argument is the start index and false makes the match
                        // case-sensitive, so only an upper-case "L-" anywhere in the name takes
                        // the first branch.
                        if (StringsKt.indexOf(name2, "L-", 0, false) >= 0) {
                            imageView3.setImageResource(2131689889);
                        } else {
                            imageView3.setImageResource(2131689889);
                        }
                    } else {
                        // Unnamed devices are labelled "Nano_II-" plus the colon-free, upper-cased
                        // address, just as Nano rows are with "Nano-".
                        Nano2DeviceItemBinding nano2Binding2 = (Nano2DeviceItemBinding) deviceViewHolder.binding;
                        String address3 = bluetoothDevice4.getAddress();
                        Intrinsics.checkNotNullExpressionValue(address3, "getAddress(...)");
                        Pattern patternCompile2 = Pattern.compile(":");
                        Intrinsics.checkNotNullExpressionValue(patternCompile2, "compile(...)");
                        String strReplaceAll2 = patternCompile2.matcher(address3).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(strReplaceAll2, "replaceAll(...)");
                        String upperCase2 = strReplaceAll2.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                        nano2Binding2.nameText.setText("Nano_II-".concat(upperCase2));
                    }
                    Nano2BleManager nano2BleManager = (Nano2BleManager) this.deviceState;
                    Nano2Device nano2Device = nano2BleManager.nano2Device;
                    ((Nano2DeviceItemBinding) deviceViewHolder.binding).connectSwitch.setOnCheckedChangeListener((CheckChangeListener) null);
                    // The same connected test as in Nano mode: manager connected, device info
                    // present, and a matching btAddress.
                    if (nano2BleManager.isConnected() && nano2Device != null && Intrinsics.areEqual(bluetoothDevice4.getAddress(), nano2BleManager.btAddress)) {
                        Nano2DeviceItemBinding nano2Binding3 = (Nano2DeviceItemBinding) deviceViewHolder.binding;
                        nano2Binding3.detailsLayout.setVisibility(0);
                        nano2Binding3.connectSwitch.setChecked(true);
                        TextView textView8 = nano2Binding3.batteryText;
                        textView8.setText(nano2Device.getBattery() + "%");
                        // The icon comes from BatteryIcons.forLevel rather than from inline bands
                        // as on the other two screens.
                        nano2Binding3.batteryIcon.setImageResource(BatteryIcons.forLevel(nano2Device.getBattery()));
                        TextView textView9 = nano2Binding3.versionText;
                        Object obj2 = FirmwareDownloader.token;
                        FirmwareDownloader firmwareDownloaderA = FirmwareRepositoryHolder.get();
                        int version = nano2Device.getVersion();
                        firmwareDownloaderA.getClass();
                        // getClass on the instance is only a null check. formatVersion is static
                        // and turns the int version into the text after "Ver ".
                        textView9.setText("Ver ".concat(FirmwareDownloader.formatVersion(version)));
                        // The upgrade button appears whenever getNewFirmwares returns non-null and
                        // is hidden otherwise, so a recycled row does not keep the button.
                        if (nano2BleManager.getNewFirmwares() != null) {
                            nano2Binding3.upgradeButton.setVisibility(0);
                        } else {
                            nano2Binding3.upgradeButton.setVisibility(8);
                        }
                        // The threshold is again 20, but the first colour resource differs from
                        // the one used on the Mini and Nano screens.
                        if (nano2Device.getBattery() >= 20) {
                            textView8.setTextColor(nano2BTConnectActivity.getColor(2131100537));
                        } else {
                            textView8.setTextColor(nano2BTConnectActivity.getColor(2131100486));
                        }
                        TextView textView10 = nano2Binding3.extBatteryText;
                        // The extension battery colour is set before the combination type is
                        // checked, so it is applied even when the ext block ends up hidden.
                        if (nano2Device.getExtBattery() >= 20) {
                            textView10.setTextColor(nano2BTConnectActivity.getColor(2131100537));
                        } else {
                            textView10.setTextColor(nano2BTConnectActivity.getColor(2131100486));
                        }
                        View view3 = nano2Binding3.extLayout;
                        // The combination type selects what the ext block shows. Types 0 and 2
                        // hide it. Types 1 and 3 show a label, battery and version. Types 4 and 5
                        // show a name, icon and version without the battery. Any other value
                        // leaves the block as it was.
                        if (nano2Device.getCombinationType() == 0) {
                            view3.setVisibility(8);
                        } else {
                            boolean singleExtension = nano2Device.getCombinationType() == 1;
                            ImageView imageView4 = nano2Binding3.extBatteryIcon;
                            TextView textView11 = nano2Binding3.extVersionText;
                            TextView textView12 = nano2Binding3.extNameText;
                            TextView textView13 = nano2Binding3.extLabelText;
                            // Type 1 shows the block, sets the label, extension battery text, icon
                            // and version, and clears the name text.
                            if (singleExtension) {
                                view3.setVisibility(0);
                                textView13.setText(2131886807);
                                textView10.setText(nano2Device.getExtBattery() + "%");
                                imageView4.setImageResource(BatteryIcons.forLevel(nano2Device.getExtBattery()));
                                textView12.setText("");
                                FirmwareDownloader firmwareDownloaderA2 = FirmwareRepositoryHolder.get();
                                int extVersion = nano2Device.getExtVersion();
                                firmwareDownloaderA2.getClass();
                                textView11.setText("Ver ".concat(FirmwareDownloader.formatVersion(extVersion)));
                            } else if (nano2Device.getCombinationType() == 2) {
                                view3.setVisibility(8);
                            } else {
                                // Type 3 fills the same fields as type 1 but also makes the label
                                // and battery text visible again, which types 4 and 5 may have
                                // hidden on a recycled row.
                                if (nano2Device.getCombinationType() == 3) {
                                    view3.setVisibility(0);
                                    textView13.setVisibility(0);
                                    textView13.setText(2131886807);
                                    textView10.setVisibility(0);
                                    textView10.setText(nano2Device.getExtBattery() + "%");
                                    imageView4.setImageResource(BatteryIcons.forLevel(nano2Device.getExtBattery()));
                                    textView12.setText("");
                                    FirmwareDownloader firmwareDownloaderA3 = FirmwareRepositoryHolder.get();
                                    int extVersion2 = nano2Device.getExtVersion();
                                    firmwareDownloaderA3.getClass();
                                    textView11.setText("Ver ".concat(FirmwareDownloader.formatVersion(extVersion2)));
                                } else {
                                    ImageView imageView5 = nano2Binding3.extDeviceIcon;
                                    // Types 4 and 5 hide the label and battery text and show a
                                    // named extension with its own icon and version. The two types
                                    // differ only in the string and image resource.
                                    if (nano2Device.getCombinationType() == 4) {
                                        view3.setVisibility(0);
                                        textView13.setVisibility(8);
                                        textView10.setVisibility(8);
                                        textView12.setText(nano2BTConnectActivity.getString(2131886262));
                                        imageView5.setImageResource(2131689798);
                                        FirmwareDownloader firmwareDownloaderA4 = FirmwareRepositoryHolder.get();
                                        int extVersion3 = nano2Device.getExtVersion();
                                        firmwareDownloaderA4.getClass();
                                        textView11.setText("Ver ".concat(FirmwareDownloader.formatVersion(extVersion3)));
                                    } else if (nano2Device.getCombinationType() == 5) {
                                        view3.setVisibility(0);
                                        textView13.setVisibility(8);
                                        textView10.setVisibility(8);
                                        textView12.setText(nano2BTConnectActivity.getString(2131886263));
                                        imageView5.setImageResource(2131689799);
                                        FirmwareDownloader firmwareDownloaderA5 = FirmwareRepositoryHolder.get();
                                        int extVersion4 = nano2Device.getExtVersion();
                                        firmwareDownloaderA5.getClass();
                                        textView11.setText("Ver ".concat(FirmwareDownloader.formatVersion(extVersion4)));
                                    }
                                }
                            }
                        }
                    } else {
                        // A row that is not connected hides its details and turns off its switch.
                        // Its listener was already cleared above, so the change does not fire.
                        Nano2DeviceItemBinding nano2Binding4 = (Nano2DeviceItemBinding) deviceViewHolder.binding;
                        nano2Binding4.detailsLayout.setVisibility(8);
                        nano2Binding4.connectSwitch.setChecked(false);
                    }
                }
                Nano2DeviceItemBinding nano2Binding5 = (Nano2DeviceItemBinding) deviceViewHolder.binding;
                // Code 3 marks the Nano II screen. The two buttons share DeviceClickListener, and
                // its trailing int (0 for disconnect, 1 for upgrade) selects the action.
                nano2Binding5.connectSwitch.setOnCheckedChangeListener(new CallbackHandler(deviceViewHolder, 3, this));
                nano2Binding5.disconnectButton.setOnClickListener(new DeviceClickListener(deviceViewHolder, this, 0));
                nano2Binding5.upgradeButton.setOnClickListener(new DeviceClickListener(deviceViewHolder, this, 1));
                return;
        }
    }

    /**
     * For Mini mode only: both state fields are cast to BleManager. The list is cleared first,
     * so repeated calls never add the same row twice. The deviceState row always comes before the
     * pendingState row. A manager adds a row only when its flag is set and both its device and its
     * miniDevice are non-null, so the list can end up empty.
     */
    public void refreshItems() {
        ArrayList arrayList = this.items;
        // The list is rebuilt in place, so the same ArrayList object stays bound to the adapter.
        arrayList.clear();
        BleManager miniBleManager = (BleManager) this.deviceState;
        if (miniBleManager.isConnected()) {
            BluetoothDevice bluetoothDevice = miniBleManager.getBluetoothDevice();
            if (bluetoothDevice != null) {
                MiniDevice miniDevice = miniBleManager.miniDevice;
                if (miniDevice != null) {
                    Intrinsics.checkNotNull(bluetoothDevice);
                    arrayList.add(new MiniBleConnection(miniDevice, bluetoothDevice));
                }
            }
        }
        BleManager miniBleManager2 = (BleManager) this.pendingState;
        if (miniBleManager2.isConnected()) {
            BluetoothDevice bluetoothDevice2 = miniBleManager2.getBluetoothDevice();
            if (bluetoothDevice2 != null) {
                MiniDevice miniDevice2 = miniBleManager2.miniDevice;
                if (miniDevice2 != null) {
                    Intrinsics.checkNotNull(bluetoothDevice2);
                    arrayList.add(new MiniBleConnection(miniDevice2, bluetoothDevice2));
                }
            }
        }
        // The base class's updateIfIdle is called once, after both managers have been checked.
        updateIfIdle();
    }

    /**
     * Mini mode only. MINI_X2 rows disconnect the pendingState manager and MINI_SLIDER rows the
     * deviceState manager. Any other type disconnects nothing, but the row is still removed.
     */
    public void removeConnection(MiniBleConnection miniBleConnection) {
        // A null argument throws at once, with the message naming the parameter "currentItem".
        Intrinsics.checkNotNullParameter(miniBleConnection, "currentItem");
        if (miniBleConnection.getBleDeviceType() == DeviceType.MINI_X2) {
            ((BleManager) this.pendingState).disconnect(true, null);
        } else if (miniBleConnection.getBleDeviceType() == DeviceType.MINI_SLIDER) {
            ((BleManager) this.deviceState).disconnect(true, null);
        }
        // ArrayList.remove(Object) uses equals and drops only the first match. If the row is
        // absent, the list is unchanged and updateIfIdle still runs.
        this.items.remove(miniBleConnection);
        updateIfIdle();
    }

    public void removeByAddress(String str) {
        // Mode 0 matches rows by their device info address. Every other mode, Nano included,
        // matches raw BluetoothDevice addresses in the default branch.
        switch (this.viewType) {
            case 0:
                // Rows without device info are skipped. Only the first matching row is removed,
                // and it is disconnected as well as removed.
                Iterator it = ((ArrayList) this.items).iterator();
                while (it.hasNext()) {
                    MiniBleConnection miniBleConnection = (MiniBleConnection) it.next();
                    if (miniBleConnection.getDeviceInfo() != null) {
                        MiniBaseResp deviceInfo = miniBleConnection.getDeviceInfo();
                        Intrinsics.checkNotNull(deviceInfo);
                        if (Intrinsics.areEqual(deviceInfo.getAddress(), str)) {
                            // removeConnection changes items, so the loop must stop at once.
                            // Advancing the iterator afterwards would throw
                            // ConcurrentModificationException.
                            removeConnection(miniBleConnection);
                            break;
                        }
                    }
                }
                return;
            default:
                ArrayList arrayList = this.items;
                // An empty list returns without iterating or calling updateIfIdle.
                if (arrayList.size() > 0) {
                    Iterator it2 = arrayList.iterator();
                    int i = 0;
                    while (it2.hasNext()) {
                        int i2 = i + 1;
                        // The index goes negative only if the int counter wraps past its maximum.
                        // Kotlin's indexed loop throws in that case instead of using a bad index.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (Intrinsics.areEqual(((BluetoothDevice) it2.next()).getAddress(), str)) {
                            // The remove(int) overload deletes by position. Only the first device
                            // with a matching address is removed, and the view is refreshed once.
                            arrayList.remove(i);
                            updateIfIdle();
                            // the list was changed, so the iterator must not be advanced again
                            break;
                        }
                        i = i2;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Nano mode only, since deviceState is cast to NanoDeviceManager. While a device is connected,
     * the pending address is cleared. Otherwise the given string, which may be null, is stored for
     * later use.
     */
    public void setPendingAddress(String str) {
        if (((NanoDeviceManager) this.deviceState).isConnected()) {
            this.pendingState = null;
        } else {
            this.pendingState = str;
        }
    }
}
