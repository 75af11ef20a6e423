/*
 * Shows a wheel of three shooting modes in a drop-down popup and reports the chosen mode as a
 * number from 1 to 3. showAsDropDown takes the current mode in the same numbering and converts it
 * to the wheel's 0-based index before showing. Selecting an item calls the registered listener and
 * closes the window. isShow mirrors visibility through showAsDropDown and the dismiss listener.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ModeListWindow extends BasePopupWindow {
    private Context mContext;
    private boolean isShow = false;
    private WheelView mWheelView;
    private List<String> list;

    private OnModeListClickListener onModeListClickListener;

    public ModeListWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private void init() {
        View contentView = View.inflate(mContext, R.layout.timeline_setting_mode, null);
        setContentView(contentView);
        mWheelView = contentView.findViewById(R.id.wheelView);

        // The order of these entries fixes the mode numbers: timelapse is 1, video 2, stop motion
        // 3.
        list = new ArrayList<>();
        list.add(mContext.getString(R.string.timelapse));
        list.add(mContext.getString(R.string.video));
        list.add(mContext.getString(R.string.stop_motion));
        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                if (onModeListClickListener != null) {
                    // modes are numbered from 1
                    onModeListClickListener.onModeClick(position + 1);
                }
                // The window closes on every selection, whether or not a listener is registered.
                dismiss();
            }

            @Override
            public void onFilingSelected(int position, String item) {

            }

            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }
        });

        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            isShow = false;
        });
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * pos is the 1-based mode; for pos 2 the wheel opens at index 1, the video entry.
     */
    public void showAsDropDown(View anchor, int pos) {
        mWheelView.setItems(list, pos - 1);
        isShow = true;
        super.showAsDropDown(anchor);
    }

    public void setOnModeListClickListener(OnModeListClickListener onModeListClickListener) {
        this.onModeListClickListener = onModeListClickListener;
    }

    public interface OnModeListClickListener {
        void onModeClick(int mode);
    }
}
