/*
 * Shows one row per BLEDetail with its name, version text and battery level, both as a percentage
 * and as a ten-step icon. The host passes the list and an optional BleDetialInterface, which the
 * setter can also swap later; the only event reported back is a quick run of taps on the version
 * text. Rows are sized in onCreateViewHolder and filled in onBindViewHolder, which sets each
 * per-row attribute again because holders are reused for other positions.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.BLEDetail;

import java.util.List;

public class BleDetailAdapter extends RecyclerView.Adapter<BleDetailAdapter.ViewHolder> {

    Context mContext;
    /**
     * Held by reference, not copied, so the owner's later edits show only after it calls a notify
     * method.
     */
    List<BLEDetail> mList;

    public void setBleDetialInterface(BleDetialInterface bleDetialInterface) {
        this.bleDetialInterface = bleDetialInterface;
    }

    BleDetialInterface bleDetialInterface;

    public interface BleDetialInterface {
        void onContinousClickVersion();
    }

    public BleDetailAdapter(Context context, List<BLEDetail> mList, BleDetialInterface bleDetialInterface) {
        mContext = context;
        this.mList = mList;
        this.bleDetialInterface = bleDetialInterface;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the layout's own root layout params are dropped; the next
        // line sets full width and a fixed dp_132 height instead.
        View view = View.inflate(mContext, R.layout.item_ble_detail, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.dp_132)));
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        final BLEDetail bleDetail = mList.get(i);

        viewHolder.tvVersionCode.setText(bleDetail.getVersionName());

        // A new listener, and with it a fresh tap history, is attached on each bind, so rebinding
        // a row forgets earlier taps.
        viewHolder.tvVersionCode.setOnClickListener(new View.OnClickListener() {
            final long DURATION = 3000;
            final int COUNTS = 6;
            // Sliding window of the last six tap times in uptime milliseconds, oldest at index 0.
            long[] mHits = new long[COUNTS];

            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果第一个时间和最后一个时间的间隔小于了DURATION 则执行动作
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Fires when the sixth-newest tap is within 3000 ms of now: taps at 1000, 1500,
                // ... 3500 leave mHits[0] = 1000 >= 3500 - 3000, so the callback runs, and each
                // further quick tap fires it again.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    if (bleDetialInterface != null) {
                        bleDetialInterface.onContinousClickVersion();
                    }
                }
            }
        });

        // Only a lone row gets a dp_22 left margin on the name; the else branch sets plain params
        // so a reused holder does not keep that margin.
        if (getItemCount() == 1 && i == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.dp_54));
            params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_22);
            viewHolder.tvName.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.dp_54));
            viewHolder.tvName.setLayoutParams(params);

        }
        viewHolder.tvName.setText(bleDetail.getBleName());

        int battery = bleDetail.getBattery();

        viewHolder.tvBattery.setText(String.valueOf(bleDetail.getBattery()) + "%");

        // Picks the icon for the highest ten-point step reached: 57 maps to the 50 icon, 100 or
        // more to the full icon, and 0 to 9 to the low icon.
        if (battery >= 100) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_100_black);
        } else if (battery >= 90) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_90_black);
        } else if (battery >= 80) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_80_black);
        } else if (battery >= 70) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_70_black);
        } else if (battery >= 60) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_60_black);
        } else if (battery >= 50) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_50_black);
        } else if (battery >= 40) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_40_black);
        } else if (battery >= 30) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_30_black);
        } else if (battery >= 20) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_20_black);
        } else if (battery >= 10) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_10_black);
        } else if (battery >= 0) {
            viewHolder.ivBattery.setImageResource(R.mipmap.equipment_power_low_black);
        }

        // Below 20 the percentage turns red, so 15 shows red text next to the 10 icon.
        if (battery >= 20) {
            viewHolder.tvBattery.setTextColor(Color.parseColor("#4E4E4E"));
        } else {
            viewHolder.tvBattery.setTextColor(mContext.getColor(R.color.red));
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }


    /**
     * Its views are bound by id in the constructor and stay bound for the holder's lifetime.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBattery)
        TextView tvBattery;
        @BindView(R.id.ivBattery)
        ImageView ivBattery;
        @BindView(R.id.tvVersionCode)
        TextView tvVersionCode;
        @BindView(R.id.tvName)
        TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
