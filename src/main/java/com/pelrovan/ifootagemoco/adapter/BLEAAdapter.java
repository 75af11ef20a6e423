/*
 * Lists bluetooth devices as rows with a connect switch, name and icon. Connected devices also get
 * a detail panel with a Go button, firmware versions and battery level. Each BleDevice in the list
 * supplies the state, and binding only reads it. User actions go out through three optional
 * listeners: switch changes with the row position, Go taps, and a hidden multi-tap on the battery
 * area. Listeners are set after construction and may be null, in which case the matching action is
 * ignored.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.utils.UpdateManager;

import java.util.List;

public class BLEAAdapter extends RecyclerView.Adapter<BLEAAdapter.ViewHolder> {
    Context mContext;
    List<BleDevice> mList;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheck(int position, boolean checked);
    }

    private OnGoListener mOnGoListener;
    private BleAAInterface bleAAInterface;

    public void setBleAAInterface(BleAAInterface bleAAInterface) {
        this.bleAAInterface = bleAAInterface;
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    public void setmOnGoListener(OnGoListener mOnGoListener) {
        this.mOnGoListener = mOnGoListener;
    }

    public BLEAAdapter(Context context, List<BleDevice> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public BLEAAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_bluetooth, null);
        return new BLEAAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BLEAAdapter.ViewHolder holder, int position) {
        BleDevice bleDevice = mList.get(position);
        // Removing the listener first stops the setChecked below, which runs on a recycled switch,
        // from reporting a change the user did not make.
        holder.sb.setOnCheckedChangeListener(null);
        // A switch that is already on for a connected device is left untouched. In every other
        // case it is set to isConnect, so a switch that is on for a disconnected device turns off.
        if (!(holder.sb.isChecked() && bleDevice.isConnect)) {
            holder.sb.setChecked(bleDevice.isConnect);
        }
        if (holder.sb.isChecked()) {
            holder.sb.setBackColorRes(R.color.colorSwitchBtn);
        } else {
            holder.sb.setBackColorRes(R.color.lampBg);
        }
        // The callback receives the position captured at this bind, together with the new checked
        // state.
        holder.sb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                holder.sb.setBackColorRes(R.color.colorSwitchBtn);
            } else {
                holder.sb.setBackColorRes(R.color.lampBg);
            }
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheck(position, isChecked);
            }
        });
        holder.tv.setVisibility(View.VISIBLE);
        // Group devices get a group icon and a Group- prefix before their name.
        if (bleDevice.isGroup) {
            holder.iv.setImageResource(R.mipmap.group_bluetooth);
            holder.tv.setText("Group-" + bleDevice.getName());
        } else {
            holder.iv.setImageResource(R.mipmap.single_strip);
            holder.tv.setText(bleDevice.getName());
        }
        if (bleDevice.isConnect){
            holder.llDetail.setVisibility(View.VISIBLE);
            // The Go button reports the position captured at bind time, and it is wired only while
            // the device is connected.
            holder.bGo.setOnClickListener(view->{
                if(null!=mOnGoListener){
                    mOnGoListener.onGo(position);
                }
            });
            // Each version row is shown when its versionName string is non-empty. The text shown,
            // however, is built by UpdateManager from the matching numeric version code.
            if(!TextUtils.isEmpty(bleDevice.versionName)){
                holder.layoutSlider.setVisibility(View.VISIBLE);
                holder.tvSlider.setText(UpdateManager.getVesionNameFromCode(bleDevice.version));
            }else{
                holder.layoutSlider.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bleDevice.versionName2)){
                holder.layoutPan.setVisibility(View.VISIBLE);
                String version2 = UpdateManager.getVesionNameFromCode(bleDevice.version2);
                // A null versionName adds no prefix. A slider version starting with "01" also
                // prefixes the pan version with "01".
                holder.tvPan.setText((bleDevice.versionName != null && bleDevice.versionName.trim().startsWith("01") ? "01" : "") + version2);
            }else{
                holder.layoutPan.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bleDevice.versionName3)){
                holder.layoutMotors.setVisibility(View.VISIBLE);
                holder.tvMotors.setText(UpdateManager.getVesionNameFromCode(bleDevice.version3));
            }else{
                holder.layoutMotors.setVisibility(View.GONE);
            }
            // Thresholds step by ten: 85 picks the 80 icon, 100 or more picks the full icon, and 0
            // to 9 picks the low icon. A negative value matches no branch and leaves the icon as
            // it was.
            holder.tvBattery.setText(String.valueOf(bleDevice.battery)+"%");
            if (bleDevice.battery >= 100) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_100_black);
            } else if (bleDevice.battery >= 90) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_90_black);
            } else if (bleDevice.battery >= 80) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_80_black);
            } else if (bleDevice.battery >= 70) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_70_black);
            } else if (bleDevice.battery >= 60) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_60_black);
            } else if (bleDevice.battery >= 50) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_50_black);
            } else if (bleDevice.battery >= 40) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_40_black);
            } else if (bleDevice.battery >= 30) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_30_black);
            } else if (bleDevice.battery >= 20) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_20_black);
            } else if (bleDevice.battery >= 10) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_10_black);
            } else if (bleDevice.battery >= 0) {
                holder.ivBattery.setImageResource(R.mipmap.equipment_power_low_black);
            }

            // Below 20 percent the text turns red, so 19 is red and 20 stays gray.
            if(bleDevice.battery>=20){
                holder.tvBattery.setTextColor(Color.parseColor("#4E4E4E"));
            }else{
                holder.tvBattery.setTextColor(mContext.getColor(R.color.red));
            }
            // Several quick taps on the battery area trigger the hidden version action
            holder.layoutBattery.setOnClickListener(new View.OnClickListener() {
                // DURATION is the window in milliseconds, and COUNTS is the number of taps that
                // must fall inside it.
                static final long DURATION = 3000;
                static final int COUNTS = 6;
                // Holds the timestamps of the last six taps, oldest first. Each bind creates a new
                // listener with an empty history.
                long[] mHits = new long[COUNTS];
                @Override
                public void onClick(View v) {
                    // Shifts the history left to drop the oldest tap, then stores the current
                    // uptime last. With taps at 10000, 10400 … 12000 ms, mHits[0] is 10000, which
                    // is at least 12000 - 3000, so the action fires. Each further tap fires it
                    // again while six taps stay within three seconds.
                    System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                    mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                    if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                        if(null!=bleAAInterface){
                            bleAAInterface.onContinousClickVersion();
                        }
                    }
                }
            });
        }else{
            // Disconnected rows hide the whole detail panel. The Go and battery listeners set by
            // an earlier bind stay on the hidden views.
            holder.llDetail.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
        }
    }

    public interface OnGoListener {
        void onGo(int pos);
    }

    /**
     * Called when the battery area is tapped six times within three seconds.
     */
    public interface BleAAInterface {
        void onContinousClickVersion();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class. The Unbinder it
     * returns is not kept, so the fields are never cleared.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.sb)
        SwitchButton sb;
        @BindView(R.id.llDetail)
        LinearLayout llDetail;
        @BindView(R.id.bGo)
        Button bGo;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvBattery)
        TextView tvBattery;
        @BindView(R.id.ivBattery)
        ImageView ivBattery;
        @BindView(R.id.layoutBattery)
        View layoutBattery;
        @BindView(R.id.layoutSlider)
        View layoutSlider;
        @BindView(R.id.layoutPan)
        View layoutPan;
        @BindView(R.id.layoutMotors)
        View layoutMotors;
        @BindView(R.id.tvSlider)
        TextView tvSlider;
        @BindView(R.id.tvPan)
        TextView tvPan;
        @BindView(R.id.tvMotors)
        TextView tvMotors;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
