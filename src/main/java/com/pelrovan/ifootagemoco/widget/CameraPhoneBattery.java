/*
 * Displays a phone battery indicator fixed at "0%", with the phone icon and the warning colour.
 * The class offers no way to change the level after initView runs from each constructor.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;

/**
 * 相机手机电池
 */
public class CameraPhoneBattery extends LinearLayout  {

    public ImageView levelIcon;
    public TextView levelText;
    public CameraPhoneBattery(Context context) {
        super(context);
        initView(context);
    }

    public CameraPhoneBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraPhoneBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_camera_phone_battery, this);
        levelText = findViewById(R.id.levelText);
        levelIcon = findViewById(R.id.levelIcon);

        levelText.setText("0"+"%");
        levelIcon.setImageResource(R.mipmap.icon_phone_battery);
        levelText.setTextColor(getContext().getColor(R.color.warning_color));
    }
}
