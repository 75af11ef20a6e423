/*
 * Fills a wheel with the whole numbers from 0 up to a top value chosen by sliderNumber and shows
 * it starting at 0.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NumberWindow extends BasePopupWindow {

    private int sliderNumber;

    public NumberWindow(Context mContext,int sliderNumber) {
        super(mContext);
        this.sliderNumber = sliderNumber;
        initView(mContext);
    }

    private void initView(Context mContext){
        View contentView = View.inflate(mContext, R.layout.number_window, null);
        setContentView(contentView);
        WheelView wheelView = contentView.findViewById(R.id.numberView);
        List<String> list = new ArrayList<>();
        int count = 0;
        // Each step of sliderNumber from 2 to 10 raises the top value by 377; any other value,
        // including 1, falls to 210.
        switch (sliderNumber){
            case 2:
                count = 587;
                break;
            case 3:
                count = 964;
                break;
            case 4:
                count = 1341;
                break;
            case 5:
                count = 1718;
                break;
            case 6:
                count = 2095;
                break;
            case 7:
                count = 2472;
                break;
            case 8:
                count = 2849;
                break;
            case 9:
                count = 3226;
                break;
            case 10:
                count = 3603;
                break;
            default:
                count = 210;
                break;
        }
        // The bound is inclusive, so the wheel holds count + 1 entries: sliderNumber 2 gives "0"
        // through "587", 588 in all.
        for (int i = 0; i <= count; i++) {
            list.add(String.valueOf(i));
        }
        wheelView.setItems(list, 0);
    }
}
