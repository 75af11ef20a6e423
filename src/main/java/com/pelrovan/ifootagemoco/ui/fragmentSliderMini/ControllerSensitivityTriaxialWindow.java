/*
 * Full-screen dialog for driving three axes, named slide, pan and tilt, by hand through the app's
 * BLEService. One handle sets the slider speed and another sets pan and tilt together. Three seek
 * bars set a percentage for each axis. The percentages are saved through SPUtils and read again on
 * every handle move, so a change applies to the next move. Releasing a handle starts a Timer whose
 * callback sends a centre speed for that handle's axes, and any new move on that handle cancels
 * the timer first.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.BaseDialogFragment;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

public class ControllerSensitivityTriaxialWindow extends BaseDialogFragment {
    @BindView(R.id.bClose)
    ImageButton bClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sliderRl)
    LinearLayout sliderRl;
    @BindView(R.id.sliderView)
    ManualView sliderView;
    @BindView(R.id.tvSlideSpeed)
    TextView tvSlideSpeed;
    @BindView(R.id.sbSlider)
    SeekBar sbSlider;
    @BindView(R.id.handleSlide)
    HandleView handleSlide;
    @BindView(R.id.slideNumber)
    TextView slideNumber;
    @BindView(R.id.tiltRl)
    LinearLayout tiltRl;
    @BindView(R.id.tvTiltSpeed)
    TextView tvTiltSpeed;
    @BindView(R.id.sbTilt)
    SeekBar sbTilt;
    @BindView(R.id.tiltView)
    ManualView tiltView;
    @BindView(R.id.tiltNumber)
    TextView tiltNumber;
    @BindView(R.id.llHandleView)
    LinearLayout llHandleView;
    @BindView(R.id.panRl)
    LinearLayout panRl;
    @BindView(R.id.tvPanSpeed)
    TextView tvPanSpeed;
    @BindView(R.id.sbPan)
    SeekBar sbPan;
    @BindView(R.id.panView)
    ManualView panView;
    @BindView(R.id.panNumber)
    TextView panNumber;
    @BindView(R.id.handlePan)
    HandleView handlePan;
    @BindView(R.id.space)
    Space space;
    Unbinder unbinder;
    /**
     * Taken from the application object in onViewCreated; every motion command goes through it.
     */
    private BLEService mBLEService;
    /**
     * Release timers, one per handle; each is cancelled and cleared before a new one starts or a
     * new move is sent, so at most one per handle is live.
     */
    private Timer x2Timer, sliderTimer;
    /**
     * Passed unchanged as the last argument of every target move command.
     */
    private int runTime = 2;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismissal on to the base class listener, if one is set.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static ControllerSensitivityTriaxialWindow newInstance() {
        return new ControllerSensitivityTriaxialWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps any view the base class returns and inflates this layout only when it returns
        // null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_controller_sensitivity_triaxial, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBLEService = ((IFootageMocoApplication) getContext().getApplicationContext()).getmBLEService();
        bClose.setOnClickListener(v -> {
            dismiss();
        });
        // Stored fractions become whole percents by truncation, so 0.555 gives 55. The listeners
        // are attached further down, so restoring progress here does not write back to SPUtils.
        sbSlider.setProgress((int) (SPUtils.getFloat("MINI_SLIDE_SPEED_PERCENT", Config.MINI_SLIDE_SPEED_PERCENT) * 100));
        sbPan.setProgress((int) (SPUtils.getFloat("MINI_PAN_SPEED_PERCENT", Config.MINI_PAN_SPEED_PERCENT) * 100));
        sbTilt.setProgress((int) (SPUtils.getFloat("MINI_TILT_SPEED_PERCENT", Config.MINI_TILT_SPEED_PERCENT) * 100));

        tvSlideSpeed.setText(String.valueOf((int) (SPUtils.getFloat("MINI_SLIDE_SPEED_PERCENT", Config.MINI_SLIDE_SPEED_PERCENT) * 100)) + "%");
        tvPanSpeed.setText(String.valueOf((int) (SPUtils.getFloat("MINI_PAN_SPEED_PERCENT", Config.MINI_PAN_SPEED_PERCENT) * 100)) + "%");
        tvTiltSpeed.setText(String.valueOf((int) (SPUtils.getFloat("MINI_TILT_SPEED_PERCENT", Config.MINI_TILT_SPEED_PERCENT) * 100)) + "%");
        sliderView.setType(1);
        panView.setType(2);
        tiltView.setType(3);
        handleSlide.setType(1);
        handlePan.setType(2);
        // Sends the centre speeds for pan, tilt and slider once when the window opens, before any
        // handle input.
        mBLEService.moveX2((int) Config.PAN_SPEED_CENTER, (int) Config.TILT_SPEED_CENTER, 0, 0, 0);
        mBLEService.moveSlider((int) Config.SLIDER_SPEED_CENTER, 0);
        handleSlide.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                // Cancels a pending release timer so its centre-speed sends cannot override this
                // move.
                if (sliderTimer != null) {
                    sliderTimer.cancel();
                    sliderTimer = null;
                }
                int sliderSpeed = 0;
                // Speed is 5000 plus or minus the distance from 500, times 10, times the slide
                // fraction: x 700 at 0.5 gives 6000, x 300 gives 4000, and x 500 takes the else
                // branch and gives 5000.
                if (x > 500) {
                    sliderSpeed = (int) (5000 + ((x - 500) * 10 * SPUtils.getFloat("MINI_SLIDE_SPEED_PERCENT", Config.MINI_SLIDE_SPEED_PERCENT)));
                } else {
                    sliderSpeed = (int) (5000 - ((500 - x) * 10 * SPUtils.getFloat("MINI_SLIDE_SPEED_PERCENT", Config.MINI_SLIDE_SPEED_PERCENT)));
                }
                mBLEService.targetMoveSlider(1, sliderSpeed, 0, 0, runTime);
            }

            @Override
            public void cancel() {
                // A DEVICE_TYPE of 1 uses the centre constant as it is; 0 and any other value use
                // ten times it. The int cast applies before the multiplication.
                int mStopSpeed = (int) Config.SLIDER_SPEED_CENTER * 10;
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    mStopSpeed = (int) Config.SLIDER_SPEED_CENTER * 10;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    mStopSpeed = (int) Config.SLIDER_SPEED_CENTER;
                }
                if (sliderTimer != null) {
                    sliderTimer.cancel();
                    sliderTimer = null;
                }
                // This Timer is given mStopSpeed, and its callback sends whatever arg it receives
                // as the slider speed.
                sliderTimer = new Timer(150, 50, mStopSpeed, (timeLeftMillis, secondsLeft, arg) -> {
                    mBLEService.targetMoveSlider(1, (int) arg, 0, 0, runTime);
                });
                sliderTimer.start();
            }
        });
        handlePan.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                if (x2Timer != null) {
                    x2Timer.cancel();
                    x2Timer = null;
                }
                int panSpeed = 0, tiltSpeed = 0;
                // Pan and tilt are centred on 300, each scaled by its own fraction: x 400 and y
                // 250 with pan 1.0 and tilt 0.2 give pan 3000 + 100 × 10 × 1.0 = 4000 and tilt
                // 3000 − 50 × 10 × 0.2 = 2900.
                if (x > 300) {
                    panSpeed = (int) (float) (3000 + ((x - 300) * 10 * SPUtils.getFloat("MINI_PAN_SPEED_PERCENT", Config.MINI_PAN_SPEED_PERCENT)));
                } else {
                    panSpeed = (int) (float) (3000 - ((300 - x) * 10 * SPUtils.getFloat("MINI_PAN_SPEED_PERCENT", Config.MINI_PAN_SPEED_PERCENT)));
                }
                if (y > 300) {
                    tiltSpeed = (int) (3000 + ((y - 300) * 10 * SPUtils.getFloat("MINI_TILT_SPEED_PERCENT", Config.MINI_TILT_SPEED_PERCENT)));
                } else {
                    tiltSpeed = (int) (3000 - ((300 - y) * 10 * SPUtils.getFloat("MINI_TILT_SPEED_PERCENT", Config.MINI_TILT_SPEED_PERCENT)));
                }
                mBLEService.targetMoveX2(1, panSpeed, tiltSpeed, 0, 0, 0, 0, runTime);
            }

            @Override
            public void cancel() {
                if (x2Timer != null) {
                    x2Timer.cancel();
                    x2Timer = null;
                }
                // This Timer takes no value, and its callback always sends ten times the pan and
                // tilt centre constants, whatever the DEVICE_TYPE.
                x2Timer = new Timer(150, 50, (timeLeftMillis, secondsLeft, arg) -> {
                    mBLEService.targetMoveX2(1, (int) Config.PAN_SPEED_CENTER * 10, (int) Config.TILT_SPEED_CENTER * 10, 0, 0, 0, 0, runTime);
                });
                x2Timer.start();
            }
        });
        // Each bar saves its progress as a fraction, so 75 becomes 0.75, and updates its label on
        // every change, not only on release.
        sbTilt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTiltSpeed.setText(String.valueOf(progress) + "%");
                SPUtils.putFloat("MINI_TILT_SPEED_PERCENT", progress / 100f);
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
                tvSlideSpeed.setText(String.valueOf(progress) + "%");
                SPUtils.putFloat("MINI_SLIDE_SPEED_PERCENT", progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sbPan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvPanSpeed.setText(String.valueOf(progress) + "%");
                SPUtils.putFloat("MINI_PAN_SPEED_PERCENT", progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    /**
     * Screen width and height at position 0,0, so the window covers the whole screen.
     */
    @Override
    public int getWidth() {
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
        // Clears the bound views; unbinder comes from onCreateView.
        unbinder.unbind();
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }

}
