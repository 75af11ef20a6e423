/*
 * Shows BLE devices as rows with a 2.4G status dot, a name, a connect switch, a battery icon and,
 * for connected devices below a type-specific firmware version, an upgrade button. The owning
 * BaseActivity supplies drawables and colors and decides whether names get a model prefix. Switch
 * toggles and upgrade taps go back through OnDeviceActionListener. setDevices or addDevice fill
 * the list, and onBindViewHolder reads it by position. The first upgrade tap records its device
 * and progress bar, and after that onUpgradeClick ignores further taps while selectedDevice is
 * non-null.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import java.util.ArrayList;
import java.util.List;

import com.pelrovan.ifootagemoco.ui.base.BaseActivity;

import manager.DeviceNameManager;

import recycler.BaseViewHolder;

public class MiniBluetoothAdapter extends RecyclerView.Adapter<MiniBluetoothAdapter.ViewHolder> {

    public interface OnDeviceActionListener {
        void onConnectToggled(BleDevice device, boolean connect);
        void onUpgradeRequested(BleDevice device, int deviceType);
    }

    private List<BleDevice> devices;

    private OnDeviceActionListener listener;
    /**
     * Device of the accepted upgrade request; while it is non-null, upgrade taps are ignored.
     */
    private BleDevice selectedDevice;
    /**
     * Progress bar of the row whose upgrade was requested. Binding compares holder bars to it by
     * identity to decide which bar is shown.
     */
    private ProgressBar selectedProgressBar;
    private BaseActivity context;
    private boolean upgrading = false;
    
    public MiniBluetoothAdapter(BaseActivity context, OnDeviceActionListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root leaves the item root's layout_ attributes unresolved against the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mini_bluetooth, null));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BleDevice device = devices.get(position);
        // 更新状态图标
        String name = DeviceNameManager.getInstance().getDeviceName(device.getAddress());
        if(device.isConnect24G()){
            // 2.4G 已连接
            holder.deviceStatus.setImageDrawable(context.getDrawable(R.drawable.green_point));
        } else {
            // 2.4G 未连接
            holder.deviceStatus.setImageDrawable(context.getDrawable(R.drawable.gray_point));
        }

        // 更新设备名称，并确定需要升级的最低固件版本
        int version = -1;
        // Device types other than 1 to 4 keep -1.
        switch (device.type) {
            case 2:
            case 4:
                if(context.showsModelPrefix()) {
                    holder.name.setText("X2 Mini-" + device.mBluetoothDevice.getName());
                }
                version = 22;
                // In environment 1 the threshold becomes 22 - 17 = 5, the same value the type 1/3
                // branch sets directly. Otherwise both branches use 22.
                if (MyApplication.environment==1){
                    version=version-17;
                }
                break;
            case 1:
            case 3:
                if(context.showsModelPrefix()) {
                    holder.name.setText("Slider Mini-" + device.mBluetoothDevice.getName());
                }
                version = 22;
                if (MyApplication.environment==1){
                    version = 5;
                }
                break;
        }
        // Order of precedence: the stored name, then the plain Bluetooth name when no prefix is
        // wanted, otherwise the prefixed text from the switch.
        if (!TextUtils.isEmpty(name)) {
            holder.name.setText(name);
        } else if (!context.showsModelPrefix()) {
            holder.name.setText(device.mBluetoothDevice.getName());
        }

        // 更新连接状态栏
        if (device.isConnect && device.getBattery() != 0) {
            holder.connectLL.setVisibility(View.VISIBLE);
            // Example: type 1, environment not 1, device version 20 gives 20 < 22, so the upgrade
            // layout shows. With the -1 threshold of other types, it shows only for versions below
            // -1.
            if ((device.getVersion()) < (version)) {
                holder.layoutUpgrade.setVisibility(View.VISIBLE);
                // Identity check against the bar saved by onUpgradeClick, so only that holder
                // shows progress.
                if(selectedProgressBar != null && selectedProgressBar == holder.progressBar) {
                    holder.progressBar.setVisibility(View.VISIBLE);

                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {
                holder.layoutUpgrade.setVisibility(View.GONE);
            }
        } else {
            holder.connectLL.setVisibility(View.GONE);
        }

        // 更新开关状态
        if (device.isConnect) {
            holder.deviceConnect.setChecked(true);
            // Picks the icon in 10-point steps; for example, 57 falls through to the 50 icon. A
            // negative value matches no branch and leaves the previous image.
            if (device.getBattery() >= 100) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_100_black);
            } else if (device.getBattery() >= 90) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_90_black);
            } else if (device.getBattery() >= 80) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_80_black);
            } else if (device.getBattery() >= 70) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_70_black);
            } else if (device.getBattery() >= 60) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_60_black);
            } else if (device.getBattery() >= 50) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_50_black);
            } else if (device.getBattery() >= 40) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_40_black);
            } else if (device.getBattery() >= 30) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_30_black);
            } else if (device.getBattery() >= 20) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_20_black);
            } else if (device.getBattery() >= 10) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_10_black);
            } else if (device.getBattery() >= 0) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_low_black);
            }
            // Battery below 20 is shown in red text.
            if (device.getBattery() >= 20) {
                holder.tvBattery.setTextColor(Color.parseColor("#4E4E4E"));
            } else {
                holder.tvBattery.setTextColor(context.getColor(R.color.red));
            }
        } else {
            holder.deviceConnect.setChecked(false);
        }

        // 绑定点击事件
        holder.deviceConnect.setOnCheckedChangeListener((buttonView, isChecked, fromUser) ->{
            onCheckedChanged(holder, buttonView,isChecked,fromUser);
        } );
        holder.clickUpgrade.setOnClickListener(view -> onUpgradeClick(holder, view));
    }

    private void onCheckedChanged(ViewHolder holder, CompoundButton buttonView, boolean isChecked,boolean fromUser) {
        // Position is read when the event fires, not captured at bind time.
        int position = holder.getAdapterPosition();
        if (fromUser&&position < devices.size() && listener != null) {
            BleDevice device = devices.get(position);
            listener.onConnectToggled(device, isChecked);
        }
    }

    private void onUpgradeClick(ViewHolder holder, View view) {
        // Only one upgrade request is accepted.
        if (selectedDevice != null) return;
        int position = holder.getAdapterPosition();
        if (position < devices.size() && listener != null) {
            BleDevice device = devices.get(position);
            selectedDevice = device;
            selectedProgressBar = holder.progressBar;
            upgrading = true;
            // The device's own type is passed as deviceType.
            listener.onUpgradeRequested(device,device.type);
        }
    }

    /**
     * Keeps the caller's list reference and refreshes every row.
     */
    public void setDevices(List<BleDevice> data) {
        this.devices = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (devices != null) ? devices.size() : 0;
    }

    public void addDevice(BleDevice device) {
        // Creates the list on first use. A null device is then ignored, and no refresh happens.
        if (devices == null) {
            devices = new ArrayList<>();
        }
        if (device != null) {
            devices.add(device);
            notifyDataSetChanged();
        }
    }

    /**
     * The fields below must stay non-private so MiniBluetoothAdapter$ViewHolder_ViewBinding can
     * assign them.
     */
    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.deviceStatus)
        ImageView deviceStatus;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.deviceConnect)
        IFootageSwitch deviceConnect;
        @BindView(R.id.connectLL)
        View connectLL;
        @BindView(R.id.tvBattery)
        TextView tvBattery;
        @BindView(R.id.ivBattery)
        ImageView ivBattery;
        @BindView(R.id.tvVersionCode)
        TextView tvVersionCode;
        @BindView(R.id.layoutUpgrade)
        View layoutUpgrade;
        @BindView(R.id.clickUpgrade)
        View clickUpgrade;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
    }
}
