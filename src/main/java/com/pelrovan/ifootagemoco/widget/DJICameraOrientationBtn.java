/*
 * Button that shows a horizontal or vertical orientation as an icon plus a label. Every change to
 * the orientation or to the selected state goes through updateView. updateView rebuilds the icon
 * and label and copies this view's selected state onto the icon.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

import app.ui.task.Orientation;

public class DJICameraOrientationBtn extends LinearLayout {
    public ImageView icon;
    public Orientation orientation = Orientation.Horizontal;
    public TextView titleText;

    public DJICameraOrientationBtn(Context context) {
        super(context);
        initView(context);
    }

    public DJICameraOrientationBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DJICameraOrientationBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_dji_orientation_btn, this);
        this.titleText = (TextView) findViewById(R.id.tv_label);
        this.icon = (ImageView) findViewById(R.id.iv_icon);
        updateView();
    }

    public final void updateView() {
        // Any value other than Horizontal is shown as vertical.
        if (this.orientation.equals(Orientation.Horizontal)) {
            this.icon.setImageDrawable(getContext().getDrawable(R.drawable.horizontal));
            this.titleText.setText(R.string.str_horizontal);
        } else {
            this.icon.setImageDrawable(getContext().getDrawable(R.drawable.vertical));
            this.titleText.setText(R.string.str_vertical);
        }
        // Lets the icon's drawable react to selection. It stays in step because setSelected below
        // calls this method after changing the state.
        this.icon.setSelected(isSelected());
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        updateView();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateView();
    }
}
