/*
 * Shows a full-screen dialog for driving the slider and pan axes by hand over BLE, and for setting
 * how fast each axis may go. Two seek bars write a 0–1 speed fraction into a ControlSaveParams and
 * show it as a percentage. Two HandleView controls turn a drag percent into a velocity scaled by
 * that fraction. The S_Velocity and P_Velocity fields are shared by both handles, so every
 * SM_AdjPosition call carries the latest value of both axes. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.ControlSaveParams;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

public class ControllerSensitivityWindow extends BaseDialogFragment {

    Unbinder unbinder;
    @BindView(R.id.bClose)
    ImageButton bClose;
    @BindView(R.id.slideNumber)
    TextView slideNumber;
    @BindView(R.id.sliderView)
    ManualView sliderView;
    @BindView(R.id.panNumber)
    TextView panNumber;
    @BindView(R.id.panView)
    ManualView panView;
    @BindView(R.id.sbSlider)
    SeekBar sbSlider;
    @BindView(R.id.tvSlideSpeed)
    TextView tvSlideSpeed;
    @BindView(R.id.sbPan)
    SeekBar sbPan;
    @BindView(R.id.tvPanSpeed)
    TextView tvPanSpeed;
    @BindView(R.id.handleSlide)
    HandleView handleSlide;
    @BindView(R.id.handlePan)
    HandleView handlePan;

    ControlSaveParams controlSaveParams;
    BLEService mBleService;
    /**
     * Last velocity sent for the pan axis; it is kept in a field so that slide commands resend it
     * unchanged.
     */
    int P_Velocity = 0;
    /**
     * Last velocity sent for the slide axis; pan commands read it the same way.
     */
    int S_Velocity = 0;

    public ControllerSensitivityWindow() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismissal on to the listener held by the base class, if one was set.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static ControllerSensitivityWindow newInstance() {
        ControllerSensitivityWindow fragment = new ControllerSensitivityWindow();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a view the base class supplies, and inflates the window layout only when that
        // returns null. Binding must come after this, so the annotated fields point into whichever
        // view is returned.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_controller_sensitivity, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new ControlSaveParams is made each time the view is created, and the bars and labels
        // start from whatever fractions it returns.
        controlSaveParams = new ControlSaveParams();
        mBleService = ((IFootageMocoApplication) getActivity().getApplication()).getmBLEService();
        tvPanSpeed.setText(String.valueOf(Math.round(controlSaveParams.getPanSpeedPercent()*100))+"%");
        tvSlideSpeed.setText(String.valueOf(Math.round(controlSaveParams.getSlideSpeedPercent()*100))+"%");
        // The starting progress is set before the listeners are attached, so this does not call
        // the setters; a stored 0.37 becomes progress 37.
        sbPan.setProgress(Math.round(controlSaveParams.getPanSpeedPercent()*100));
        sbSlider.setProgress(Math.round(controlSaveParams.getSlideSpeedPercent()*100));
        sbPan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is read as a percent: 75 stores 0.75, and the label shows 75%.
                controlSaveParams.setPanSpeedPercent(progress/100f);
                tvPanSpeed.setText(String.valueOf(Math.round(controlSaveParams.getPanSpeedPercent()*100))+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                controlSaveParams.setSlideSpeedPercent(progress/100f);
                tvSlideSpeed.setText(String.valueOf(Math.round(controlSaveParams.getSlideSpeedPercent()*100))+"%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bClose.setOnClickListener(v -> dismiss());
        handlePan.setType(9);
        handleSlide.setType(8);
        handleSlide.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int percent, int direction) {
                // The slide limit is NANO_SLIDER_SPEED scaled by the chosen fraction, and the drag
                // percent then scales that limit. For example, a limit of 200 and a percent of 40
                // give a velocity of 80; with the bar at 0, every drag sends 0.
                int P_MAX = Math.round(Config.NANO_SLIDER_SPEED*controlSaveParams.getSlideSpeedPercent());
                S_Velocity = Math.round(percent / 100f * P_MAX);
                slideNumber.setText(String.valueOf(S_Velocity));
                // The pan velocity sent here is the last one the pan handle set.
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
            }

            @Override
            public void cancel() {
                // Only the slide axis is zeroed on release; a pan that is still held keeps its
                // speed in the three identical commands below.
                S_Velocity = 0;
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
                slideNumber.setText(String.valueOf(0));
            }
        });
        handlePan.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int percent, int direction) {
                // Same scaling as the slide handle, but using NANO_PAN_SPEED and the pan fraction.
                int P_MAX = Math.round(Config.NANO_PAN_SPEED*controlSaveParams.getPanSpeedPercent());
                P_Velocity = Math.round(percent / 100f * P_MAX);
                panNumber.setText(String.valueOf(P_Velocity));
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
            }

            @Override
            public void cancel() {
                // Mirrors the slide release: pan goes to 0 while the slide velocity is sent
                // unchanged.
                P_Velocity = 0;
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
                mBleService.SM_AdjPosition(S_Velocity, P_Velocity, 0);
                panNumber.setText(String.valueOf(0));
            }
        });

        sliderView.setType(1);
        panView.setType(2);
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getWidth() {
        return screenWidth;
    }

    @Override
    public int getHeight() {
        return screenHeight;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set in onCreateView; each bind in onCreateView is matched by one
        // unbind here.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }
}
