/*
 * Shows a popup with a single wheel of second values whose first entry depends on the type given
 * to the constructor. The list is built once, but it is loaded into the wheel only by
 * showAsDropDown(view, defaultIndex), so each showing starts at the index the caller passes in.
 * Each selection reports both the index and the label text.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeSecondWindow extends BasePopupWindow {

    public static final int TYPE_TIME_1 = 1;
    public static final int TYPE_TIME_2 = 2;
    private int type;
    private Context context;
    private boolean isShow = false;
    private List<String> list;
    private OnTimeSelectListener onTimeSelectListener;
    WheelView mWheelView;

    public TimeSecondWindow(Context context, int type) {
        super(context);
        this.type = type;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.time_second_window,
                null);
        setContentView(view);
        mWheelView = view.findViewById(R.id.timeView);
        list = new ArrayList<>();
        // TYPE_TIME_1 starts the list with "1/10s" and TYPE_TIME_2 starts it with "0s". Any other
        // type adds no first entry, so "1s" moves to index 0 and indexes no longer equal seconds.
        if (type == TYPE_TIME_1) {
            list.add("1/10s");
        } else if (type == TYPE_TIME_2) {
            list.add("0s");
        }
        // With a first entry present the list has 61 items, and index n shows n seconds for n from
        // 1 to 60.
        for (int i = 1; i <= 60; i++) {
            list.add(i + "s");
        }
        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i, String item) {
                if (onTimeSelectListener != null) {
                    // Passes the label as well, which lets the caller tell "1/10s" from "0s" at
                    // index 0.
                    onTimeSelectListener.onSelected(i, item);
                }
            }

            @Override
            public void onFilingSelected(int i, String item) {

            }

            @Override
            public boolean onItemClick(int i, String item) {
                return false;
            }
        });

        setOnDismissListener(() -> isShow = false);

        setOutsideTouchable(false);

    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Loads the items here so defaultIndex applies to this showing; it should lie within the list,
     * from 0 to 60 when a first entry exists.
     */
    public void showAsDropDown(View view, int defaultIndex) {
        isShow = true;
        mWheelView.setItems(list, defaultIndex);
        super.showAsDropDown(view);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onSelected(int index, String value);
    }

}
