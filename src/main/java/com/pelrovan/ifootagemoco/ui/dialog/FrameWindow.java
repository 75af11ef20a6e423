/*
 * Lets the user pick a whole number from 0 to 99999 in a popup with five digit wheels, one per
 * decimal place. setDefault splits a number into digits and sets each wheel. A selection on any
 * wheel reads the other four wheels' positions, joins them with the new one into a five-digit
 * string, and passes the parsed int to OnItemSelectListener. Each wheel holds the items 0 to 9, so
 * a wheel's position equals its digit. An isShow flag is set by show and showAsDropDown and
 * cleared on dismiss.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class FrameWindow extends BasePopupWindow {

    /**
     * Needed by show() to read the dimension resources used for placement.
     */
    private Context context;
    private OnItemSelectListener mOnItemSelectListener;

    public FrameWindow(Context context) {
        super(context);
        init(context);
    }

    /**
     * Pads the number with leading zeros to five characters, then gives one character to each
     * wheel, counting from the right. Example: 347 becomes "00347", so units 7, tens 4, hundreds
     * 3, thousands 0 and ten-thousands 0. With six or more digits only the first five characters
     * are used. A negative number puts '-' into a digit slot, where Integer.parseInt throws
     * NumberFormatException, so callers must pass 0 to 99999.
     */
    public void setDefault(int defaultValue) {
        StringBuilder defaultBuilder = new StringBuilder(String.valueOf(defaultValue));
        while (defaultBuilder.length() < 5){
            defaultBuilder.insert(0, "0");
        }
        String sx = defaultBuilder.substring(4, 5);
        String sy = defaultBuilder.substring(3, 4);
        String sz = defaultBuilder.substring(2, 3);
        String sz1 = defaultBuilder.substring(1, 2);
        String sz2 = defaultBuilder.substring(0, 1);

        // Using the digit as the selected index works because position i of value holds the digit
        // i.
        wheelUnits.setItems(value, Integer.parseInt(sx));
        wheelTens.setItems(value, Integer.parseInt(sy));
        wheelHundreds.setItems(value, Integer.parseInt(sz));
        wheelThousands.setItems(value, Integer.parseInt(sz1));
        wheelTenThousands.setItems(value, Integer.parseInt(sz2));
    }

    /**
     * Receives the combined number with leading zeros dropped, for example 347 for wheels showing
     * 0, 0, 3, 4, 7.
     */
    public interface OnItemSelectListener {
        void onSelected(int selectValue);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Set by show and showAsDropDown, cleared by the dismiss listener.
     */
    private boolean isShow = false;
    /**
     * Layout ids a to e map to the units through ten-thousands wheels.
     */
    WheelView wheelUnits;
    WheelView wheelTens;
    WheelView wheelHundreds;
    WheelView wheelThousands;
    WheelView wheelTenThousands;

    private List<String> list;
    /**
     * The digit strings "0" to "9", shared by all five wheels.
     */
    private ArrayList<String> value;

    private void init(Context context) {
        // Replaces the transparent background set by BasePopupWindow.
        setBackgroundDrawable(context.getDrawable(R.drawable.iso_popup_background));
        this.context = context;
        View view = View.inflate(context, R.layout.frame_value_window, null);
        setContentView(view);
        wheelUnits = view.findViewById(R.id.a);
        wheelTens = view.findViewById(R.id.b);
        wheelHundreds = view.findViewById(R.id.c);
        wheelThousands = view.findViewById(R.id.d);
        wheelTenThousands = view.findViewById(R.id.e);
        value = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            value.add(String.valueOf(i));
        }
        // All wheels start at 0, so the initial value is 0.
        wheelUnits.setItems(value, 0);
        wheelTens.setItems(value, 0);
        wheelHundreds.setItems(value, 0);
        wheelThousands.setItems(value, 0);
        wheelTenThousands.setItems(value, 0);

        wheelUnits.setOnItemSelectedListener(new WheelView.OnItemSelectedListener(){

            @Override
            public boolean onItemClick(int position, String value) {
                return false;
            }

            // Reads the other wheels' current positions and puts this wheel's new position in the
            // units place. Example: other wheels at 0, 1, 2, 3 and units moving to 7 gives
            // "01237", which parses to 1237.
            @Override
            public void onItemSelected(int position, String value) {
                int wheelTensPosition = wheelTens.getSelectedPosition();
                int wheelHundredsPosition = wheelHundreds.getSelectedPosition();
                int wheelThousandsPosition = wheelThousands.getSelectedPosition();
                int wheelTenThousandsPosition = wheelTenThousands.getSelectedPosition();
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelected(Integer.parseInt(wheelTenThousandsPosition + "" + wheelThousandsPosition + "" + wheelHundredsPosition +
                            "" + wheelTensPosition + "" + position));
                }
            }

            @Override
            public void onFilingSelected(int position, String value) {

            }
        });
        wheelTens.setOnItemSelectedListener(new WheelView.OnItemSelectedListener(){

            @Override
            public boolean onItemClick(int position, String value) {
                return false;
            }

            // Same as the units wheel, but the new position fills the tens place.
            @Override
            public void onItemSelected(int position, String value) {
                int wheelUnitsPosition = wheelUnits.getSelectedPosition();
                int wheelHundredsPosition = wheelHundreds.getSelectedPosition();
                int wheelThousandsPosition = wheelThousands.getSelectedPosition();
                int wheelTenThousandsPosition = wheelTenThousands.getSelectedPosition();
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelected(Integer.parseInt(wheelTenThousandsPosition + "" + wheelThousandsPosition + "" + wheelHundredsPosition +
                            "" + position + "" + wheelUnitsPosition));
                }
            }

            @Override
            public void onFilingSelected(int position, String value) {

            }
        });
        wheelHundreds.setOnItemSelectedListener(new WheelView.OnItemSelectedListener(){

            @Override
            public boolean onItemClick(int position, String value) {
                return false;
            }

            // Same pattern, with the new position in the hundreds place.
            @Override
            public void onItemSelected(int position, String value) {
                int wheelUnitsPosition = wheelUnits.getSelectedPosition();
                int wheelTensPosition = wheelTens.getSelectedPosition();
                int wheelThousandsPosition = wheelThousands.getSelectedPosition();
                int wheelTenThousandsPosition = wheelTenThousands.getSelectedPosition();
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelected(Integer.parseInt(wheelTenThousandsPosition + "" + wheelThousandsPosition + "" + position +
                            "" + wheelTensPosition + "" + wheelUnitsPosition));
                }
            }

            @Override
            public void onFilingSelected(int position, String value) {

            }
        });
        wheelThousands.setOnItemSelectedListener(new WheelView.OnItemSelectedListener(){

            @Override
            public boolean onItemClick(int position, String value) {
                return false;
            }

            // Same pattern, with the new position in the thousands place.
            @Override
            public void onItemSelected(int position, String value) {
                int wheelUnitsPosition = wheelUnits.getSelectedPosition();
                int wheelTensPosition = wheelTens.getSelectedPosition();
                int wheelHundredsPosition = wheelHundreds.getSelectedPosition();
                int wheelTenThousandsPosition = wheelTenThousands.getSelectedPosition();
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onSelected(Integer.parseInt(wheelTenThousandsPosition + "" + position + "" + wheelHundredsPosition +
                            "" + wheelTensPosition + "" + wheelUnitsPosition));
                }
            }

            @Override
            public void onFilingSelected(int position, String value) {

            }
        });
        wheelTenThousands.setOnItemSelectedListener(new WheelView.OnItemSelectedListener(){

            @Override
            public boolean onItemClick(int position, String value) {
                return false;
            }

            // Same pattern, with the new position as the leading ten-thousands digit.
            @Override
            public void onItemSelected(int position, String value) {
                int wheelUnitsPosition = wheelUnits.getSelectedPosition();
                int wheelTensPosition = wheelTens.getSelectedPosition();
                int wheelHundredsPosition = wheelHundreds.getSelectedPosition();
                int wheelThousandsPosition = wheelThousands.getSelectedPosition();
                if (mOnItemSelectListener != null)
                    mOnItemSelectListener.onSelected(Integer.parseInt(position + "" + wheelThousandsPosition + "" + wheelHundredsPosition +
                            "" + wheelTensPosition + "" + wheelUnitsPosition));
            }

            @Override
            public void onFilingSelected(int position, String value) {

            }
        });

        // Runs on every dismissal, including a touch outside the popup.
        setOnDismissListener(() -> {
            isShow = false;
        });
    }

    /**
     * Places the popup at absolute screen coordinates: x is the anchor's left edge minus half the
     * dp_320 dimension, and y is the anchor's top plus dp_30. For an anchor at (500, 200), with
     * dp_320 resolving to 640 px and dp_30 to 60 px, the popup's top-left corner is (180, 260).
     * Clipping is off in BasePopupWindow, so a negative x can place the popup past the left edge.
     */
    public void show(View v) {
        isShow = true;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (((int) context.getResources().getDimension(R.dimen.dp_320)) / 2)
                , location[1] + ((int) context.getResources().getDimension(R.dimen.dp_30)));
    }

    /**
     * Sets isShow before delegating, like show().
     */
    @Override
    public void showAsDropDown(View anchor) {
        isShow = true;
        super.showAsDropDown(anchor);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mOnItemSelectListener = listener;
    }
}
