/*
 * Edits the timeline settings held in a TimelineData: shooting mode, display unit and a track lane
 * chosen on a wheel. setTimelineData must be called before the user touches anything, because
 * every click and selection handler writes to mTimelineData. It also syncs the radio buttons and
 * hides the shooting and display rows unless the mode is 1. The lane choice is saved under
 * "SILDER_LANE" in SPUtils, sent to the device through the application's BLE service, and used to
 * pick the maximum slider value from Config.SKARK_MINI.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.TimelineData;
import com.pelrovan.ifootagemoco.ble.SliderPost;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SettingWindow extends BasePopupWindow {
    private Context context;

    RelativeLayout rlShooting;
    RelativeLayout rlDisplayUnit;
    RelativeLayout rlTrack;
    RadioGroup shootingGroup;
    RadioButton sms;
    RadioButton continuous;
    RadioGroup displayGroup;
    RadioButton frame;
    RadioButton time;
    WheelView track;

    public TimelineData mTimelineData;

    private boolean isShow = false;

    public SettingWindow(Context mContext) {
        super(mContext);
        init(mContext);
    }

    private void init(Context mContext) {
        context = mContext;
        View contentView = View.inflate(mContext, R.layout.setting_window, null);
        setContentView(contentView);
        rlShooting = contentView.findViewById(R.id.rlShooting);
        rlDisplayUnit = contentView.findViewById(R.id.rlDisplayUnit);
        rlTrack = contentView.findViewById(R.id.rlTrack);
        shootingGroup = contentView.findViewById(R.id.shootingGroup);
        sms = contentView.findViewById(R.id.sms);
        continuous = contentView.findViewById(R.id.continuous);
        displayGroup = contentView.findViewById(R.id.displayGroup);
        frame = contentView.findViewById(R.id.frame);
        time = contentView.findViewById(R.id.time);
        track = contentView.findViewById(R.id.track);

        // Lanes are shown as "1" to "20"; the stored "SILDER_LANE" value is the 0-based wheel
        // position, and with nothing stored the wheel opens at position 1, showing "2".
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            list.add(String.valueOf(i));
        }
        track.setItems(list, SPUtils.getInt("SILDER_LANE", 1));
        track.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                // The position is stored, then read back for both uses: the device gets it plus
                // one, while Config.SKARK_MINI is indexed with it directly, so selecting "5"
                // stores 4, sends 5 and reads SKARK_MINI[4].
                SPUtils.putInt("SILDER_LANE", position);

                ((IFootageMocoApplication) mContext.getApplicationContext()).getmBLEService().sliderData(
                        SliderPost.postDeviceSetting(System.currentTimeMillis(),
                                21, 0, 0L, SPUtils.getInt("SILDER_LANE", 1) + 1)
                );
                mTimelineData.setMaxSlider(Config.SKARK_MINI[SPUtils.getInt("SILDER_LANE", 1)]);
            }

            @Override
            public void onFilingSelected(int position, String item) {

            }

            @Override
            public boolean onItemClick(int position, String item) {
                return false;
            }
        });
        // Each radio handler sets both buttons itself and writes the model: shooting mode 0 is
        // sms, 1 is continuous; display unit 0 is frame, 1 is time.
        sms.setOnClickListener(v -> {
            mTimelineData.setShootingMode(0);
            sms.setChecked(true);
            continuous.setChecked(false);
        });
        continuous.setOnClickListener(v -> {
            mTimelineData.setShootingMode(1);
            sms.setChecked(false);
            continuous.setChecked(true);
        });
        time.setOnClickListener(v -> {
            mTimelineData.setDisplayUnit(1);
            time.setChecked(true);
            frame.setChecked(false);
        });
        frame.setOnClickListener(v -> {
            mTimelineData.setDisplayUnit(0);
            time.setChecked(false);
            frame.setChecked(true);
        });

        setOutsideTouchable(true);
        setOnDismissListener(() -> {
            isShow = false;
        });
    }

    /**
     * Copies the model's state into the buttons without going through the click handlers, so
     * nothing is written back here; any value other than 0 selects continuous or time.
     */
    public void setTimelineData(TimelineData timelineData) {
        this.mTimelineData = timelineData;
        if (mTimelineData.getShootingMode() == 0) {
            sms.setChecked(true);
            continuous.setChecked(false);
        } else {
            sms.setChecked(false);
            continuous.setChecked(true);
        }
        if (mTimelineData.getDisplayUnit() == 0) {
            frame.setChecked(true);
            time.setChecked(false);
        } else {
            frame.setChecked(false);
            time.setChecked(true);
        }
        if (mTimelineData.getMode() != 1) {
            rlShooting.setVisibility(View.GONE);
            rlDisplayUnit.setVisibility(View.GONE);
        } else {
            rlShooting.setVisibility(View.VISIBLE);
            rlDisplayUnit.setVisibility(View.VISIBLE);
        }
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void showAsDropDown(View anchor) {
        isShow = true;
        super.showAsDropDown(anchor);
    }

    /**
     * Opens the popup above the anchor at its left edge, with the popup's top dp_222 plus dp_30
     * above the anchor's top.
     */
    public void show(View anchor) {
        isShow = true;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - (int) context.getResources().getDimension(R.dimen.dp_222) - (int) context.getResources().getDimension(R.dimen.dp_30));
    }
}
