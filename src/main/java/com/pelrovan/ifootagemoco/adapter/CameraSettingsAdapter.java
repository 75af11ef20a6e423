/*
 * Renders CameraSettings entries as tiles with an icon and label whose look follows each entry's
 * featureSelect flag. A tap flips that flag in place on the shared CameraSettings object, but only
 * when featureEnable is set, and then passes the entry to the optional callback. Because the model
 * object is changed directly, the owner's list holds the new state with no copy made.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.CameraSettings;

import java.util.List;

public class CameraSettingsAdapter extends RecyclerView.Adapter<CameraSettingsAdapter.ViewHolder> {

    private Context mContext;
    private List<CameraSettings> mList;

    public void setmCameraSettingCallback(CameraSettingCallback mCameraSettingCallback) {
        this.mCameraSettingCallback = mCameraSettingCallback;
    }

    private CameraSettingCallback mCameraSettingCallback;

    public interface CameraSettingCallback {
        void onSelect(CameraSettings cameraSettings);
    }

    public CameraSettingsAdapter(Context context, List<CameraSettings> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_camera_settings, null);
        // Tile height is a third of camera_settings_fragment_height, truncated to whole pixels;
        // width wraps the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.camera_settings_fragment_height) / 3));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final CameraSettings cameraSettings = mList.get(i);

        viewHolder.tv.setText(cameraSettings.stringRes);
        // Both branches set the icon and both selected flags, so a reused holder never shows
        // another entry's state.
        if (cameraSettings.featureSelect) {
            viewHolder.iv.setImageResource(cameraSettings.selectRes);
            viewHolder.tv.setSelected(true);
            viewHolder.rlContent.setSelected(true);
        } else {
            viewHolder.iv.setImageResource(cameraSettings.normalRes);
            viewHolder.tv.setSelected(false);
            viewHolder.rlContent.setSelected(false);
        }
        viewHolder.rlContent.setOnClickListener(view -> {
            // A disabled entry keeps its state, yet the callback below still runs, so the receiver
            // also sees taps on disabled entries and can check featureEnable itself.
            if (cameraSettings.featureEnable) {
                cameraSettings.featureSelect = !cameraSettings.featureSelect;
                // Rebinds only this row so it shows the flipped icon and selected state.
                notifyItemChanged(i);
            }
            if (mCameraSettingCallback != null) {
                mCameraSettingCallback.onSelect(cameraSettings);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.rlContent)
        RelativeLayout rlContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
