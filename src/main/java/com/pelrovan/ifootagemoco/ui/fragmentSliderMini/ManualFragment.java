/*
 * Turns the positions of two on-screen handles into speed commands over BLE for a slider and a
 * pan/tilt head, and shows live position readings. onViewCreated registers for EventBus messages,
 * takes the BLE service from the host activity and wires both handles. Each move stops any pending
 * timer and sends a speed, and each release starts a Timer that keeps sending the center speed.
 * onBleData writes device positions into the value labels. The fields sliderTime and x2Time are
 * shared by the handle listeners, the get-back buttons and onDestroyView.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.LandscapeFragment;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManualFragment extends LandscapeFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, where it nulls
     * every bound view field.
     */
    Unbinder unbinder;
    /**
     * Taken from the host activity in onViewCreated; every speed command goes through it, and
     * onDestroyView checks it for null before starting center timers.
     */
    private BLEService mBLEService;

    @BindView(R.id.leftHandle)
    HandleView sliderHandle;

    @BindView(R.id.rightHandle)
    HandleView x2Handle;

    @BindView(R.id.panNumber)
    TextView panNumber;
    @BindView(R.id.slideNumber)
    TextView slideNumber;
    @BindView(R.id.tiltNumber)
    TextView tiltNumber;

    @BindView(R.id.sliderGetBack)
    Button sliderGetBack;
    @BindView(R.id.x2GetBack)
    Button x2GetBack;

    @BindView(R.id.lockTilt)
    CheckBox lockTilt;
    @BindView(R.id.lockPan)
    CheckBox lockPan;

    @BindView(R.id.slideValue)
    TextView slideValue;
    @BindView(R.id.panValue)
    TextView panValue;
    @BindView(R.id.tiltValue)
    TextView tiltValue;

    @BindView(R.id.panView)
    ManualView panView;
    @BindView(R.id.sliderView)
    ManualView sliderView;
    @BindView(R.id.tiltView)
    ManualView tiltView;

    @BindView(R.id.infoLeft)
    ImageButton infoLeft;
    @BindView(R.id.infoRight)
    ImageButton infoRight;

    /**
     * Timer that keeps sending slider commands after a release or a get-back click, or null when
     * none is held. Every replacement cancels the old one first, so two slider timers never send
     * at once.
     */
    private Timer sliderTime;
    /**
     * Same role as sliderTime, for the pan/tilt head.
     */
    private Timer x2Time;


    /**
     * 1 while the lockPan box is checked, else 0. It is passed to moveX2, and when it is 1 the pan
     * speed is pinned to its center and the pan readout stops updating.
     */
    private int panLock = 0;
    /**
     * Tilt counterpart of panLock, set by the lockTilt box.
     */
    private int tiltLock = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is kept from an earlier inflation, so the layout is inflated once but bound
        // again on each call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.manual_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so onBleData receives messages only while
        // the view exists.
        EventBus.getDefault().register(this);
        mBLEService = mActivity.getBLEService();

        // The type codes 1, 2 and 3 match the second argument each ManualView gets in its
        // getYFromX call below.
        sliderHandle.setType(1);
        x2Handle.setType(2);
        sliderView.setType(1);
        panView.setType(2);
        tiltView.setType(3);

        sliderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sliderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        panView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                panView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tiltView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tiltView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        sliderHandle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                // Slider
                if (sliderTime != null) {
                    sliderTime.cancel();
                    sliderTime = null;
                }
                float value = 0;
                // The readout scales the offset from center by device type. A handle 20 units
                // right of center shows 2.0 with type 0 and 0.2 with type 1; any other type shows
                // 0.0.
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    value = (x - Config.SLIDER_SPEED_CENTER) / 10f;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    value = (x - Config.SLIDER_SPEED_CENTER) / 100f;
                }
                slideNumber.setText(String.valueOf(value));

                float slideY = sliderView.getYFromX(x, 1);
                // Maps the curve value to a speed around the center: slideY 0 sends the center
                // speed, -1 sends twice the center, and 1 sends 0, truncated to int.
                int v = (int) (Config.SLIDER_SPEED_CENTER + (-slideY * Config.SLIDER_SPEED_CENTER));

                Log.e("speed", "v=======>>>" + v);
                //发送蓝牙指令
                mBLEService.moveSlider(v, 0);
            }

            @Override
            public void cancel() {
                if (sliderTime != null) {
                    sliderTime.cancel();
                    sliderTime = null;
                }
                sliderTime = new Timer(150, 50, (time, isUp, ID) -> {
                    //模拟回到中心点位置不断发送滑轨中心坐标
                    mBLEService.moveSlider((int) Config.SLIDER_SPEED_CENTER, 0);
                });
                sliderTime.start();
                slideNumber.setText("0.00");
            }
        });

        x2Handle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                if (x2Time != null) {
                    x2Time.cancel();
                    x2Time = null;
                }
                // The pan readout is x's offset from the pan center divided by 10. The tilt
                // readout is y's offset negated and divided by 20, so y 20 below the tilt center
                // shows 1.0.
                float v = (x - Config.PAN_SPEED_CENTER) / 10f;
                if (panLock != 1) {
                    panNumber.setText(String.valueOf(v));
                }
                if (tiltLock != 1) {
                    tiltNumber.setText(String.valueOf(-(y - Config.TILT_SPEED_CENTER) / 10f / 2f));
                }

                // x drives the pan curve and y the tilt curve; both map to speeds the same way as
                // the slider, with -1 giving twice the center.
                final float panY = panView.getYFromX(x, 2);
                float tiltY = tiltView.getYFromX(y, 3);

                int panV = (int) (Config.PAN_SPEED_CENTER + (-panY * Config.PAN_SPEED_CENTER));
                int tiltV = (int) (Config.TILT_SPEED_CENTER + (-tiltY * Config.TILT_SPEED_CENTER));

                // A locked axis is sent at its center speed even while the handle moves off-center
                // on that axis.
                if (panLock == 1)
                    panV = (int) Config.PAN_SPEED_CENTER;
                if (tiltLock == 1)
                    tiltV = (int) Config.TILT_SPEED_CENTER;
                Log.e("speed", panV + "=======>>>" + tiltV);
                //发送蓝牙指令
                mBLEService.moveX2(panV, tiltV, panLock, tiltLock, 0);
            }

            @Override
            public void cancel() {
                if (x2Time != null) {
                    x2Time.cancel();
                    x2Time = null;
                }
                x2Time = new Timer(150, 50, (time, isUp, code) -> {
                    //模拟回到中心点位置不断发送水平和俯仰中心坐标
                    mBLEService.moveX2((int) Config.PAN_SPEED_CENTER, (int) Config.TILT_SPEED_CENTER, 0, 0, 0);
                });
                x2Time.start();
                panNumber.setText("0.00");
                tiltNumber.setText("0.00");
            }
        });
    }

    /**
     * Runs on the main thread because it writes to TextViews. mObject is cast to Integer for each
     * handled code, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleData(BusMessage busMessage) {
        if (busMessage != null) {
            switch (busMessage.code) {
                case 10001:
                    int slider = (Integer) busMessage.mObject;
                    // The raw value is in tenths, so 1234 shows 123.4mm.
                    slideValue.setText(String.valueOf(slider / 10f) + "mm");
                    break;
                case 20001:
                    int pan = (Integer) busMessage.mObject;
                    // Tenths of a degree less 360: 3600 shows 0.00° and 3650 shows 5.00°.
                    panValue.setText(String.format("%.2f", pan / 10f - 360) + "°");
                    break;
                case 20011:
                    int tilt = (Integer) busMessage.mObject;
                    // Tenths of a degree less 35: 350 shows 0.00°.
                    tiltValue.setText(String.format("%.2f", tilt / 10f - 35) + "°");
                    break;
            }
        }
    }

    @OnClick(R.id.infoLeft)
    void infoLeft() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Reuses the dialog registered under this tag if there is one. The remove and
        // add-to-back-stack steps go into the same transaction that show commits.
        ControllerSensitivityTriaxialWindow prev = (ControllerSensitivityTriaxialWindow) getFragmentManager().findFragmentByTag("controllerSensitivityTriaxialWindow");
        controllerSensitivityTriaxialWindow = prev;
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // A new instance is made only when no dialog was found under the tag.
        if (controllerSensitivityTriaxialWindow == null) {
            controllerSensitivityTriaxialWindow = ControllerSensitivityTriaxialWindow.newInstance();
            controllerSensitivityTriaxialWindow.setOnDismissListener(() -> {

            });
        }
        controllerSensitivityTriaxialWindow.show(ft, "controllerSensitivityTriaxialWindow");
    }

    @OnClick(R.id.infoRight)
    void infoRight() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Same lookup-or-create flow as infoLeft, for the pan rotation window.
        PanCyclicRotationWindow panCyclicRotationWindow = (PanCyclicRotationWindow) getFragmentManager().findFragmentByTag("panCyclicRotationWindow");
        this.panCyclicRotationWindow = panCyclicRotationWindow;
        if (panCyclicRotationWindow != null) {
            ft.remove(panCyclicRotationWindow);
        }
        ft.addToBackStack(null);

        if (this.panCyclicRotationWindow == null) {
            this.panCyclicRotationWindow = PanCyclicRotationWindow.newInstance();
            this.panCyclicRotationWindow.setOnDismissListener(() -> {

            });
        }
        this.panCyclicRotationWindow.show(ft, "panCyclicRotationWindow");
    }

    @OnClick(R.id.sliderGetBack)
    void sliderGetBack() {
        // Sends move with flag 1 every tick. Any timer already held in sliderTime is cancelled
        // before it is replaced.
        if (sliderTime != null) {
            sliderTime.cancel();
        }
        sliderTime = new Timer(150, 50, (time, isUp, ID) -> {
            mBLEService.moveSlider(0, 1);
        });
        sliderTime.start();
    }

    @OnClick(R.id.x2GetBack)
    void x2GetBack() {
        if (x2Time != null) {
            x2Time.cancel();
        }
        // Pan and tilt are sent as 0 with a last argument of 1, like the slider get-back, and lock
        // flags of 0 whatever the checkboxes say.
        x2Time = new Timer(150, 50, (time, isUp, ID) -> {
            mBLEService.moveX2(0, 0, 0, 0, 1);
        });
        x2Time.start();
    }

    @OnCheckedChanged(R.id.lockTilt)
    void lockTile(boolean is) {
        // Only the flag changes here; it takes effect on the next handle move.
        tiltLock = is ? 1 : 0;
    }

    @OnCheckedChanged(R.id.lockPan)
    void lockPan(boolean is) {
        panLock = is ? 1 : 0;
    }

    /**
     * Dialog instances kept between clicks. Each info click first resets its field from the
     * fragment manager lookup.
     */
    ControllerSensitivityTriaxialWindow controllerSensitivityTriaxialWindow;
    PanCyclicRotationWindow panCyclicRotationWindow;


    @Override
    public void onDestroyView() {
        // Any timer still sending is cancelled first. Center commands then keep being sent for
        // 150 ms after the view goes away, so the device stops moving when the screen is left.
        cancelTimers();
        if (mBLEService != null) {
            sliderTime = new Timer(150, 50, (time, isUp, ID) -> {
                //模拟回到中心点位置不断发送滑轨中心坐标
                mBLEService.moveSlider((int) Config.SLIDER_SPEED_CENTER, 0);
            });
            sliderTime.start();

            x2Time = new Timer(150, 50, (time, isUp, ID) -> {
                //模拟回到中心点位置不断发送水平和俯仰中心坐标
                mBLEService.moveX2((int) Config.PAN_SPEED_CENTER, (int) Config.TILT_SPEED_CENTER, 0, 0, 0);
            });
            x2Time.start();
        }
        // The timers are started before the views are unbound; their callbacks use only
        // mBLEService and Config, not the views.
        super.onDestroyView();
        // Unregistering comes before unbind, so no later message reaches onBleData after its
        // TextViews are nulled.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Cancels and clears both timers. A null field is skipped, so the call does nothing when no
     * timer is held.
     */
    private void cancelTimers() {
        if (sliderTime != null) {
            sliderTime.cancel();
            sliderTime = null;
        }
        if (x2Time != null) {
            x2Time.cancel();
            x2Time = null;
        }
    }
}
