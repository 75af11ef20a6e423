/*
 * Lists BLE devices as rows with a label, a connection switch and, for one device type, a status
 * dot. The switch state is read from each BleDevice's isConnect, and user toggles go to an
 * optional OnCheckedChangeListener along with the row position; the adapter itself never writes
 * isConnect. Labels depend on the device's type code, and the global
 * IFootageMocoApplication.DEVICE_TYPE decides whether the dot is shown.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;

import java.util.List;

public class BluetoothWindowAdapter extends RecyclerView.Adapter<BluetoothWindowAdapter.ViewHolder> {

    Context mContext;
    List<BleDevice> mList;

    public void setmOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    /**
     * Receives the row index and new checked state when the user toggles a switch; while null,
     * toggles only recolor the switch.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheck(int index, boolean isCheck);
    }

    public BluetoothWindowAdapter(Context mContext, List<BleDevice> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_bluetooth_window, null);
        // Each row is a third of dp_200 tall, so three rows fill that height; integer division
        // drops any fraction.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.dp_200) / 3));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        BleDevice bleDevice = mList.get(i);

        // The dot shows only when DEVICE_TYPE is 0, green when isConnect24G is set and gray
        // otherwise; for other types INVISIBLE hides it but keeps its layout space.
        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
            viewHolder.vGreen.setVisibility(View.VISIBLE);
            if (bleDevice.isConnect24G) {
                viewHolder.vGreen.setBackground(mContext.getDrawable(R.drawable.green_point));
            } else {
                viewHolder.vGreen.setBackground(mContext.getDrawable(R.drawable.gray_point));
            }
        } else {
            viewHolder.vGreen.setVisibility(View.INVISIBLE);
        }

        // types 2 and 4 are X2 devices, 1 and 3 are sliders
        if (bleDevice.type == 2|| bleDevice.type==4){
            viewHolder.tv.setText("X2 Mini-"+bleDevice.mBluetoothDevice.getName());
        }else if (bleDevice.type == 1|| bleDevice.type==3){
            viewHolder.tv.setText("Slider Mini-"+bleDevice.mBluetoothDevice.getName());
        }else {
            // Other type codes use the device's own name with no prefix.
            viewHolder.tv.setText(bleDevice.getName());
        }

        // Detaching the listener first stops setChecked on a reused holder from reporting a toggle
        // the user never made.
        viewHolder.sb.setOnCheckedChangeListener(null);
        viewHolder.sb.setChecked(bleDevice.isConnect);
        if (viewHolder.sb.isChecked()) {
            viewHolder.sb.setBackColorRes(R.color.colorSwitchBtn);

        } else {
            viewHolder.sb.setBackColorRes(R.color.white);
        }
        // A toggle recolors the switch track at once, then reports the position this holder was
        // bound to.
        viewHolder.sb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewHolder.sb.setBackColorRes(isChecked ? R.color.colorSwitchBtn : R.color.white);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheck(i, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.sb)
        SwitchButton sb;
        @BindView(R.id.vGreen)
        View vGreen;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
