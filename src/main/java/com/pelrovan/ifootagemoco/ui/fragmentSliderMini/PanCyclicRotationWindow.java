/*
 * Spins the pan axis continuously in one direction, at a rate chosen in a full-screen dialog,
 * through BLEService. When the view opens it fetches the service from the application and sends
 * centered pan, tilt and slider speeds. The two direction buttons work as a toggle where selecting
 * one clears the other, and together with the seek bar they set the pan speed passed to
 * targetMoveX2. Closing by the close button, by dismiss or by cancel sends the centered pan and
 * tilt speeds again.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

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
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.BaseDialogFragment;

public class PanCyclicRotationWindow extends BaseDialogFragment {
    @BindView(R.id.bClose)
    ImageButton bClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sbSpeed)
    SeekBar sbSpeed;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.ibClockwise)
    ImageButton ibClockwise;
    @BindView(R.id.ibCclockwise)
    ImageButton ibCclockwise;

    Unbinder unbinder;

    private BLEService mBLEService;

    /**
     * Passed as the last argument of every targetMoveX2 call; nothing in this class assigns it, so
     * it stays 0.
     */
    private int runTime=0;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling sends the same centered-speed command as dismiss; the int cast binds to the
        // constant before the multiplication by ten.
        mBLEService.targetMoveX2(1,(int) Config.PAN_SPEED_CENTER * 10,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
    }

    public static PanCyclicRotationWindow newInstance() {
        PanCyclicRotationWindow window = new PanCyclicRotationWindow();
        return window;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_pan_cyclic_rotation, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service must be fetched before the commands below and before any listener runs,
        // since every handler and dismiss use it.
        mBLEService = ((IFootageMocoApplication) getContext().getApplicationContext()).getmBLEService();

        mBLEService.moveX2((int) Config.PAN_SPEED_CENTER, (int) Config.TILT_SPEED_CENTER, 0, 0, 0);
        mBLEService.moveSlider((int)Config.SLIDER_SPEED_CENTER, 0);

        bClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ibClockwise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this button clears the opposite one, but deselecting it leaves the
                // other unchanged, so both can end up off.
                ibClockwise.setSelected(!ibClockwise.isSelected());

                if(ibClockwise.isSelected()){
                    ibCclockwise.setSelected(false);
                }

                int progress = sbSpeed.getProgress();
                if(ibClockwise.isSelected()){
                    // Clockwise speed rises above 3000 with the bar; float division keeps the
                    // fraction until the cast, so progress 40 gives 3000 + 1200 = 4200.
                    int moveSpeed= (int) (3000 + progress * 3000 / 100.f);
                    mBLEService.targetMoveX2(1,moveSpeed,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
                }else {
                    mBLEService.targetMoveX2(1,(int) Config.PAN_SPEED_CENTER * 10,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
                }
            }
        });

        ibCclockwise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibCclockwise.setSelected(!ibCclockwise.isSelected());

                if(ibCclockwise.isSelected()){
                    ibClockwise.setSelected(false);
                }

                int progress = sbSpeed.getProgress();
                if(ibCclockwise.isSelected()){
                    // Mirrors the clockwise formula below 3000: progress 40 gives 3000 - 1200 =
                    // 1800.
                    int moveSpeed= (int) (3000 - progress * 3000 / 100.f);
                    mBLEService.targetMoveX2(1,moveSpeed,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
                }else {
                    mBLEService.targetMoveX2(1,(int) Config.PAN_SPEED_CENTER * 10,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
                }
            }
        });


        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar also reports programmatic changes; with a direction selected the new
                // rate is sent at once, and with neither selected only the label changes.
                tvSpeed.setText(String.format("%d", progress) + "%");
                if(ibClockwise.isSelected()){
                    int moveSpeed= (int) (3000 + sbSpeed.getProgress() * 3000 / 100.f);
                    mBLEService.targetMoveX2(1,moveSpeed,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
                }
                if(ibCclockwise.isSelected()){
                    int moveSpeed= (int) (3000 - sbSpeed.getProgress() * 3000 / 100.f);
                    mBLEService.targetMoveX2(1,moveSpeed,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss runs first, so the centered-speed command goes out after the dialog starts
        // closing; mBLEService must already be set by onViewCreated.
        mBLEService.targetMoveX2(1,(int) Config.PAN_SPEED_CENTER * 10,(int) Config.TILT_SPEED_CENTER * 10,0,0,0,0,runTime);
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }

    @Override
    public int getWidth() {
        // The dialog reports the full screen size at position 0,0, together with a transparent
        // background drawable.
        return screenWidth;
    }

    @Override
    public int getHeight() {
        return screenHeight;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second unbind call throws IllegalStateException.
        unbinder.unbind();
    }
}
