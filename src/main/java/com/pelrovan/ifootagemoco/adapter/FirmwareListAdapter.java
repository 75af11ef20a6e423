/*
 * Lists firmware entries as single text rows, coloring each title by whether it is published and
 * reporting row taps through OnFirmwareClickListener. The owner supplies data through
 * setFirmwares. Until that call, getItemCount reports zero rows, so onBindViewHolder never reads
 * the null list.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareBaseData;

import java.util.List;

public class FirmwareListAdapter extends RecyclerView.Adapter<FirmwareListAdapter.ViewHolder> {
    Context context;
    List<FirmwareBaseData> firmwares;
    OnFirmwareClickListener listener;

    public FirmwareListAdapter(Context context,OnFirmwareClickListener listener){
        this.context=context;
        this.listener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the item's root view are not
        // resolved against the RecyclerView parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_firmare_base_text,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from RecyclerView, so it is always below firmwares.size() at bind time.
        FirmwareBaseData firmware = firmwares.get(position);
        if (firmware.isPublished()) {
            holder.tvText.setTextColor(context.getColor(R.color.select_firmware_color));
        } else {
            // 未发布的固件显示为红色
            holder.tvText.setTextColor(context.getColor(R.color.red));
        }
        holder.tvText.setText(firmware.getTitle());
        // The listener is replaced on every bind, and the position is looked up again from the
        // holder at click time, so a recycled view reports its current item.
        holder.tvText.setOnClickListener(view -> onItemClick(holder, view));
    }

    private void onItemClick(ViewHolder holder, View view) {
        int postion = holder.getAdapterPosition();
        // Guards against a position that falls at or past the end if the list was swapped or
        // shrunk after binding.
        if (postion < firmwares.size()) {
            FirmwareBaseData firmware = firmwares.get(postion);
            if (null != listener) {
                listener.onFirmwareClick(firmware);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return firmwares == null ? 0 : firmwares.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Must stay non-private so the ViewBinding class can assign it.
         */
        @BindView(R.id.tvText)
        TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Keeps the caller's list reference and redraws every row. Later changes to that list show
     * only after another notify call.
     */
    public void setFirmwares(List<FirmwareBaseData> data) {
        this.firmwares = data;
        notifyDataSetChanged();
    }

    public interface OnFirmwareClickListener {
        void onFirmwareClick(FirmwareBaseData firmware);
    }
}
