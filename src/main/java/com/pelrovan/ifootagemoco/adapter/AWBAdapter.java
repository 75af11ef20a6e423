/*
 * Shows a list of AWBModel entries as rows of an icon and a label, and lets the user select one at
 * a time by tapping. Each model's featureSelect flag holds the selection. Binding reads it to pick
 * the icon and the label's selected state. A tap rewrites the flags of the whole list, redraws
 * every row and reports the chosen model through AWBAdapterCallback.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.AWBModel;

import java.util.List;

public class AWBAdapter extends RecyclerView.Adapter<AWBAdapter.ViewHolder> {
    Context mContext;
    List<AWBModel> mList;

    public AWBAdapter(Context context, List<AWBModel> list) {
        mContext = context;
        mList = list;
    }

    private AWBAdapterCallback awbAdapterCallback;

    public void setAwbAdapterCallback(AWBAdapterCallback awbAdapterCallback) {
        this.awbAdapterCallback = awbAdapterCallback;
    }

    @Override
    public AWBAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_awb, null);
        // Width -1 is MATCH_PARENT. Height is a quarter of the camera settings dimension, so 400
        // px gives rows of 100 px. Inflating with a null parent keeps no layout params from the
        // XML, which is why they are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) mContext.getResources().getDimension(R.dimen.camera_settings_fragment_height) / 4));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AWBAdapter.ViewHolder holder, int position) {
        AWBModel model = mList.get(position);
        holder.iv.setImageResource(model.featureSelect ? model.resSelectId : model.resId);
        holder.tv.setText(model.strId);
        holder.tv.setSelected(model.featureSelect);
        holder.itemView.setOnClickListener(view->{
            // Tapping the row that is already selected does nothing. If row 1 of four is selected
            // and row 3 is tapped, the flags become false, false, false, true, all rows rebind,
            // and then the callback gets model 3.
            if(!model.featureSelect){
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).featureSelect = i == position;
                }
                notifyDataSetChanged();
                model.featureSelect = true;
                if(awbAdapterCallback!=null){
                    awbAdapterCallback.onSelect(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface AWBAdapterCallback {
        void onSelect(AWBModel awbModel);
    }
}
