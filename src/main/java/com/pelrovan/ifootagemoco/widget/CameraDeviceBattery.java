/*
 * Shows a battery percentage as text plus a ten-step icon, switching the text colour at a
 * low-level threshold. Each constructor inflates the layout and binds both views before
 * updateLevel renders the current batteryLevel. setBattery stores a new level and renders it
 * again.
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
 * 相机设备电池
 */
public class CameraDeviceBattery extends LinearLayout  {

    public int batteryLevel;
    public ImageView levelIcon;
    public TextView levelText;
    public CameraDeviceBattery(Context context) {
        super(context);
        initView(context);
    }

    public CameraDeviceBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraDeviceBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor while batteryLevel is still 0, so the first render shows "0%",
     * the empty icon and the warning colour.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_camera_device_battery, this);
        levelText = findViewById(R.id.levelText);
        levelIcon = findViewById(R.id.levelIcon);
        updateLevel();
    }

    public final void updateLevel() {
        levelText.setText(batteryLevel+"%");
        //设置 imageview icon
        int batteryIcon = R.mipmap.video_icon_battery_00;
        // Thresholds are tested from the top down, so a level picks the highest one it reaches: 57
        // gives _05, 100 or more gives the full icon, and anything under 10, negatives included,
        // keeps _00.
        if(batteryLevel >= 100){
            batteryIcon = R.mipmap.video_icon_battery;
        }else if(batteryLevel >= 90){
            batteryIcon = R.mipmap.video_icon_battery_09;
        }else if(batteryLevel >= 80){
            batteryIcon = R.mipmap.video_icon_battery_08;
        }else if(batteryLevel >= 70){
            batteryIcon = R.mipmap.video_icon_battery_07;
        }else if(batteryLevel >= 60){
            batteryIcon = R.mipmap.video_icon_battery_06;
        }else if(batteryLevel >= 50){
            batteryIcon = R.mipmap.video_icon_battery_05;
        }else if(batteryLevel >= 40){
            batteryIcon = R.mipmap.video_icon_battery_04;
        }else if(batteryLevel >= 30){
            batteryIcon = R.mipmap.video_icon_battery_03;
        }else if(batteryLevel >= 20){
            batteryIcon = R.mipmap.video_icon_battery_02;
        }else if(batteryLevel >= 10){
            batteryIcon = R.mipmap.video_icon_battery_01;
        }

        levelIcon.setImageResource(batteryIcon);
        //电量不低于20用主色，否则用警告色
        if(batteryLevel >= 20){
            levelText.setTextColor(getContext().getColor(R.color.main_color));
        }else{
            levelText.setTextColor(getContext().getColor(R.color.warning_color));
        }
    }

    /**
     * No range check: the value is shown as given, so 150 reads "150%" with the full icon.
     */
    public void setBattery(int battery){
        batteryLevel = battery;
        updateLevel();
    }
}
