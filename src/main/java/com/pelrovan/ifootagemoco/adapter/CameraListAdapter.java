/*
 * Shows a single-choice list whose items are maps holding a string resource id, and highlights the
 * chosen row. Tapping a row records it in selectIndex, tells the optional callback and redraws
 * each row so only the new choice is selected; setSelectIndex presets the choice without
 * redrawing.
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

import com.pelrovan.ifootagemoco.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.ViewHolder> {

    Context mContext;
    List mList;
    /**
     * -1 means no row is selected.
     */
    private int selectIndex=-1;

    public void setCameraListAdapterCallback(CameraListAdapterCallback cameraListAdapterCallback) {
        this.cameraListAdapterCallback = cameraListAdapterCallback;
    }

    private CameraListAdapterCallback cameraListAdapterCallback;

    public interface CameraListAdapterCallback{
        /**
         * Receives the tapped row's position.
         */
        void onSelect(int mode);
    }

    public CameraListAdapter(Context context, List list) {
        mContext = context;
        mList = list;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = View.inflate(mContext, R.layout.item_camera_list, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.capture_mode_window_height) / 5));
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Each item must be a HashMap whose values are Integer string resource ids; the loop keeps
        // the last value it visits, so a one-entry map yields its only value, and resId stays 0
        // for an empty map.
        HashMap map= (HashMap) mList.get(i);

        Integer resId=0;
        Set<String> set=map.keySet();
        for (String key:set){
            resId=(Integer) map.get(key);
        }

        viewHolder.tv.setText(resId);
        viewHolder.tv.setSelected(i==selectIndex);

        viewHolder.itemView.setOnClickListener(view -> {
            if (cameraListAdapterCallback!=null){
                // Reports the position first, then redraws all rows so the previous selection is
                // cleared as well.
                cameraListAdapterCallback.onSelect(i);
            }
            selectIndex=i;
            notifyDataSetChanged();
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

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
