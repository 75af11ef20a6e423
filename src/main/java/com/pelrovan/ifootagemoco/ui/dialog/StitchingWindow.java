/*
 * Wraps a single wheel in a popup: callers load the items and starting position with setValues,
 * register a selection listener, and read the current position back with getSelect.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.View;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.List;

public class StitchingWindow extends BasePopupWindow {
    private WheelView wheelView;
    private List<String> values;

    public StitchingWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        View contentView = View.inflate(context, R.layout.wheelview_layout, null);
        setContentView(contentView);
        wheelView = contentView.findViewById(R.id.wheelView);
    }

    public int getSelect(){
        return wheelView.getSelectedPosition();
    }

    /**
     * Both listener setters pass straight to the same wheel setter, so either one can be used.
     */
    public void setOnNumberSelcetListener(WheelView.OnItemSelectedListener listener){
        wheelView.setOnItemSelectedListener(listener);
    }

    /**
     * The list is kept in values as well as handed to the wheel.
     */
    public void setValues(List<String> mValues, int position) {
        values = mValues;
        wheelView.setItems(mValues, position);
    }

    public void setListener(WheelView.OnItemSelectedListener listener) {
        wheelView.setOnItemSelectedListener(listener);
    }
}
