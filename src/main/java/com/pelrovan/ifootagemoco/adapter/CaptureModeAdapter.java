/*
 * Shows a single-choice list of capture modes given as Integer codes, each mapped to a string
 * label. A tap stores the row in selectIndex, hands the mode code (not the position) to the
 * optional callback and redraws all rows so only that row is highlighted. setSelectIndex presets
 * the highlight but does not redraw, so it shows on the next bind.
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

import java.util.List;

public class CaptureModeAdapter extends RecyclerView.Adapter<CaptureModeAdapter.ViewHolder> {

    Context mContext;
    List<Integer> mList;
    /**
     * -1 means no mode is highlighted.
     */
    private int selectIndex=-1;

    public void setCaptureModeAdapterCallback(CaptureModeAdapterCallback captureModeAdapterCallback) {
        this.captureModeAdapterCallback = captureModeAdapterCallback;
    }

    private CaptureModeAdapterCallback captureModeAdapterCallback;

    public interface CaptureModeAdapterCallback{
        void onSelect(int mode);
    }

    /**
     * Takes a raw List and stores it as List<Integer>; each element must be an Integer, or
     * unboxing in onBindViewHolder throws ClassCastException.
     */
    public CaptureModeAdapter(Context context, List mList) {
        mContext = context;
        this.mList = mList;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = View.inflate(mContext, R.layout.item_capture_mode, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.capture_mode_window_height) / 5));
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        int mode = mList.get(i);

        // Codes map as 1 video, 2 slow motion, 3 timelapse, 4 panorama, 5 stop motion; any other
        // code leaves the label as it was.
        switch (mode) {
            case 1:
                viewHolder.tv.setText(R.string.video);
                break;
            case 3:
                viewHolder.tv.setText(R.string.timelapse);
                break;
            case 2:
                viewHolder.tv.setText(R.string.slow_motion);
                break;
            case 5:
                viewHolder.tv.setText(R.string.stop_motion);
                break;
            case 4:
                viewHolder.tv.setText(R.string.panorama);
                break;
        }

        viewHolder.tv.setSelected(i==selectIndex);

        viewHolder.itemView.setOnClickListener(view -> {
            if (captureModeAdapterCallback!=null){
                // Sends the mode code held at this row: for a list [1, 3], tapping row 1 reports
                // 3.
                captureModeAdapterCallback.onSelect(mList.get(i));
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
