/*
 * Lets the user pick one name from a list on a wheel popup and records the picked index in the
 * static cur_index, which callers read after the popup closes. Both show methods first reset
 * cur_index and the wheel to the given index, so dismissing without a selection leaves that index
 * in place.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;

public class PdfListWindow extends BasePopupWindow {
    private Context context;

    private ArrayList<String> pdf_name_arr;

    private WheelView mWheelView;

    private boolean isShow = false;

    /**
     * Static, so it is shared by every PdfListWindow and outlives any one window.
     */
    public static int cur_index;

    public PdfListWindow(Context mContext, ArrayList<String> list) {
        super(mContext);
        this.context = mContext;
        this.pdf_name_arr = list;
        init();
    }

    private void init() {
        View contentView = View.inflate(context, R.layout.window_pdf_list, null);
        setContentView(contentView);

        mWheelView = contentView.findViewById(R.id.wheelView);
        mWheelView.setItems(this.pdf_name_arr, 0);
        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                cur_index = position;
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
    }

    public void showAsDropDown(View anchor, int cur_index) {
        isShow = true;
        PdfListWindow.cur_index = cur_index;
        mWheelView.setItems(pdf_name_arr, cur_index);
        super.showAsDropDown(anchor);
    }

    /**
     * Centres the popup under the anchor, taking its width as dp_250: with the anchor at x 100 and
     * 200 wide, and dp_250 at 250 px, x is 100 + 100 - 125 = 75, and y is the anchor's bottom
     * edge.
     */
    public void show(View anchor, int cur_index) {
        isShow = true;
        PdfListWindow.cur_index = cur_index;
        mWheelView.setItems(pdf_name_arr, cur_index);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth()/2 - (int) context.getResources().getDimension(R.dimen.dp_250)/2, location[1] + anchor.getHeight());
    }
}
