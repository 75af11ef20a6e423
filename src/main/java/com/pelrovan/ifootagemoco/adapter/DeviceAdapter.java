/*
 * Binds a list of DeviceModel entries to cards inflated from item_device_card, one card per
 * position. The holder looks up the image view and the text view once, so each bind only sets
 * resources on them. The list is stored by reference and not copied, so changes the owner makes to
 * it appear only after the owner notifies the adapter.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.DeviceModel;

import java.util.List;

/**
 * One full-width card per device model (photo and name) for the old device page
 * (ui/fragmentSliderNano/DeviceFragment), which pages through them horizontally.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {

    private final Context mContext;
    private final List<DeviceModel> mList;

    public DeviceAdapter(Context context, List<DeviceModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceModel model = mList.get(position);
        // A zero id skips the call, so the view keeps whatever it showed when it was inflated or
        // last bound.
        if (model.resId != 0) {
            holder.iv.setImageResource(model.resId);
        }
        if (model.strId != 0) {
            holder.tv.setText(model.strId);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;
        final TextView tv;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ivDevice);
            tv = itemView.findViewById(R.id.tvDevice);
        }
    }
}
