/*
 * Lists BLE devices with a name, a status dot driven by isConnect24G and a connect switch.
 * Connected devices also show battery level and firmware version, and X2 Mini and Slider Mini
 * units below a minimum version get a firmware update prompt. The list is supplied through
 * setDevices and read during binding. A custom name saved in SPUtils under the device address
 * replaces the type-based name. Switch changes and update taps go out through listeners that may
 * be null.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.UpdateManager;
import com.pelrovan.ifootagemoco.widget.FirmwareUpdateView;

import java.util.List;

public class BLEAdapter extends RecyclerView.Adapter {

    private OnEditClickListener mOnClickListener;
    private List<BleDevice> devices;
    private Context context;

    public BLEAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the list reference, so the caller must notify the adapter before any rows
     * change.
     */
    public void setDevices(List<BleDevice> devices) {
        this.devices = devices;
    }

    /**
     * Returns the list held by the adapter, not a copy.
     */
    public List<BleDevice> getDevices() {
        return devices;
    }

    private OnUpdataClicklistener mOnUpdataClicklistener;

    public void setmOnUpdataClicklistener(OnUpdataClicklistener mOnUpdataClicklistener) {
        this.mOnUpdataClicklistener = mOnUpdataClicklistener;
    }

    /**
     * type is the device's own type value, passed through unchanged. onUpdataX2 serves types 2 and
     * 4, and onUpdataSlider serves types 1 and 3.
     */
    public interface OnUpdataClicklistener{
        void onUpdataX2(BleDevice bleDevice, int type);

        void onUpdataSlider(BleDevice bleDevice, int type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout params in its XML are not applied.
        return new Holder(View.inflate(context, R.layout.bledevice_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        Holder holder = (Holder) _holder;
        // Cleared before the setChecked calls below, so rebinding a recycled row does not fire the
        // previous row's listener.
        holder.deviceConnect.setOnCheckedChangeListener(null);
        BleDevice device = devices.get(position);
        // A saved custom name skips the whole type branch, so the update prompt is hidden on that
        // row.
        String name = SPUtils.getString(device.getAddress());
        if(!TextUtils.isEmpty(name)){
            holder.name.setText(name);
            holder.updateView.setVisibility(View.GONE);
            holder.updateView.setOnClickListener(null);
        }else{
            // Types 2 and 4 are shown as X2 Mini and types 1 and 3 as Slider Mini. Any other type
            // sets neither the name nor the update prompt, so those views keep whatever an earlier
            // bind left.
            if (device.type == 2 || device.type == 4) {
                holder.name.setText("X2 Mini-" + device.mBluetoothDevice.getName());
                // The prompt needs a live connection and a nonzero battery reading, and is hidden
                // otherwise.
                if (device.isConnect && device.battery != 0 ) {
                    // Minimum firmware version depends on the app's device type
                    int currentVersionCode = IFootageMocoApplication.DEVICE_TYPE == 0
                            || IFootageMocoApplication.DEVICE_TYPE != 1 ? 21 : 5;
                    if (device.version < currentVersionCode) {
                        holder.updateView.setVisibility(View.VISIBLE);
                        holder.updateView.setType(UpdateManager.MINI_X2);
                        // A progress of zero or more shows the update in progress. A negative
                        // progress instead wires a tap to onUpdataX2, if a listener is set.
                        if (device.updateProgress >= 0) {
                            holder.updateView.setupProgress(device.updateProgress);
                        } else {
                            if(null!=mOnUpdataClicklistener){
                            holder.updateView.setOnClickListener(v -> mOnUpdataClicklistener.onUpdataX2(device,device.type));
                        }
                        }
                    } else {
                        holder.updateView.setVisibility(View.GONE);
                    }
                } else {
                    holder.updateView.setVisibility(View.GONE);
                }
            }else if(device.type == 1 || device.type == 3){
                holder.name.setText("Slider Mini-" + device.mBluetoothDevice.getName());
                if (device.isConnect && device.battery != 0) {
                    // DEVICE_TYPE 1 gives a minimum of 5, and any other value, 0 included, gives
                    // 21. So version 20 prompts an update unless DEVICE_TYPE is 1.
                    int currentVersionCode = IFootageMocoApplication.DEVICE_TYPE == 0
                            || IFootageMocoApplication.DEVICE_TYPE != 1 ? 21 : 5;
                    if (device.version < currentVersionCode) {
                        holder.updateView.setVisibility(View.VISIBLE);
                        holder.updateView.setType(UpdateManager.MINI_SLIDER);
                        // Follows the same progress rule as the X2 branch, but taps go to
                        // onUpdataSlider.
                        if (device.updateProgress >= 0) {
                            holder.updateView.setupProgress(device.updateProgress);
                        } else {
                            if(null!=mOnUpdataClicklistener){
                            holder.updateView.setOnClickListener(v -> {
                                mOnUpdataClicklistener.onUpdataSlider(device, device.type);
                            });
                        }
                        }
                    } else {
                        holder.updateView.setVisibility(View.GONE);
                    }
                } else {
                    holder.updateView.setVisibility(View.GONE);
                }
            }
        }

        // The dot is green when isConnect24G is set and gray otherwise, whatever the switch state.
        if (device.isConnect24G) {
            holder.deviceStatus.setImageDrawable(context.getDrawable(R.drawable.green_point));
        } else {
            holder.deviceStatus.setImageDrawable(context.getDrawable(R.drawable.gray_point));
        }
        if (device.isConnect) {
            holder.deviceConnect.setChecked(true);
            holder.connectLL.setVisibility(View.VISIBLE);
            // Battery and the raw version number, for example 85% and v 21, are shown only for
            // connected devices.
            holder.tvBattery.setText(String.valueOf(device.battery)+"%");
            holder.tvVersionCode.setText("v "+String.valueOf(device.version));
            // Icons step by ten percent: 55 picks the 50 icon, 100 or more picks the full one, and
            // 0 to 9 picks the low one. A negative value leaves the icon unchanged.
            if (device.battery >= 100) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_100_black);
            } else if (device.battery >= 90) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_90_black);
            } else if (device.battery >= 80) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_80_black);
            } else if (device.battery >= 70) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_70_black);
            } else if (device.battery >= 60) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_60_black);
            } else if (device.battery >= 50) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_50_black);
            } else if (device.battery >= 40) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_40_black);
            } else if (device.battery >= 30) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_30_black);
            } else if (device.battery >= 20) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_20_black);
            } else if (device.battery >= 10) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_10_black);
            } else if (device.battery >= 0) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_low_black);
            }

            // Battery below 20 percent is shown in red.
            if(device.battery>=20){
                holder.tvBattery.setTextColor(Color.parseColor("#4E4E4E"));
            }else{
                holder.tvBattery.setTextColor(context.getColor(R.color.red));
            }
        } else {
            holder.deviceConnect.setChecked(false);
            holder.connectLL.setVisibility(View.GONE);
        }
        // Colours the switch from the state just set, so the track matches isConnect before any
        // user tap.
        if(holder.deviceConnect.isChecked()){
            holder.deviceConnect.setBackColorRes(R.color.colorSwitchBtn);
        }else{
            holder.deviceConnect.setBackColorRes(R.color.lampBg);
        }
        // The position is stored as the tag and read back in the listener below.
        holder.deviceConnect.setTag(position);
        holder.deviceConnect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                holder.deviceConnect.setBackColorRes(R.color.colorSwitchBtn);
            }else{
                holder.deviceConnect.setBackColorRes(R.color.lampBg);
            }
            int index = (int) buttonView.getTag();
            // The listener receives the opposite of the new switch state, so turning the switch on
            // reports false.
            if (mOnCheckedChangeListener != null)
                mOnCheckedChangeListener.onCheck(index, !isChecked);
        });
    }

    @Override
    public int getItemCount() {
        // A null or never-set list shows zero rows.
        return devices == null ? 0 : devices.size();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnClickListener(OnEditClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnEditClickListener {
        void onClick(int pos);
    }

    public interface OnCheckedChangeListener {
        void onCheck(int position, boolean checked);
    }

    /**
     * Non-static inner class that looks up its views with findViewById once per created row,
     * without ButterKnife.
     */
    class Holder extends RecyclerView.ViewHolder{

        FirmwareUpdateView updateView;
        TextView name;
        SwitchButton deviceConnect;
        ImageView deviceStatus;
        LinearLayout connectLL;
        ImageView ivBattery;
        TextView tvBattery;
        TextView tvVersionCode;

        public Holder(View itemView) {
            super(itemView);
            updateView = itemView.findViewById(R.id.updateView);
            name = itemView.findViewById(R.id.name);
            deviceConnect = itemView.findViewById(R.id.deviceConnect);
            deviceStatus = itemView.findViewById(R.id.deviceStatus);

            tvVersionCode = itemView.findViewById(R.id.tvVersionCode);
            ivBattery = itemView.findViewById(R.id.ivBattery);
            tvBattery = itemView.findViewById(R.id.tvBattery);
            connectLL = itemView.findViewById(R.id.connectLL);

        }
    }
}
