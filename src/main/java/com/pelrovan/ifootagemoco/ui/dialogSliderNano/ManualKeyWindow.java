/*
 * Drives a small dialog, anchored near the bottom of the screen, for manual positioning mode. A
 * switch turns torque control on or off through the BLE service. Two buttons record or clear point
 * A and point B, and a third flips the run direction once both points exist. Button presses only
 * send requests: the positions in controlSaveParams change when the matching reply reaches
 * onBLEInfo over the event bus, which then refreshes the buttons. A slider value of -1 marks a
 * point as unset, and while manual mode is on a timer blinks each unset point's button.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.model.ControlSaveParams;
import com.pelrovan.ifootagemoco.service.BLEService;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManualKeyWindow extends BaseDialogFragment {

    @BindView(R.id.sbManualMode)
    SwitchButton sbManualMode;
    @BindView(R.id.bSetA)
    ImageButton bSetA;
    @BindView(R.id.bSetB)
    ImageButton bSetB;
    @BindView(R.id.bDirection)
    ImageButton bDirection;
    @BindView(R.id.help)
    ImageButton help;
    /**
     * Kept so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;

    BLEService mBleService;

    /**
     * Runs BlinkTimerTask every 250 ms while manual mode is on; onDismiss and
     * triggerManualMode(false) cancel it.
     */
    Timer timer;

    /**
     * True after a SetPoint request for A has been sent and before its code 6 reply has been
     * handled; a reply is applied to A only while this is true.
     */
    boolean IsSendingSetA = false;
    boolean IsSendingSetB = false;
    /**
     * Tells onBLEInfo what to do with the pending A reply: true stores the reported positions,
     * false clears A to -1.
     */
    boolean IsWantToSetA = true;
    boolean IsWantToSetB = true;

    ControlSaveParams controlSaveParams;

    TimerTask blinkTimerTask;

    /**
     * Follow whether each point is recorded; onBLEInfo changes them together with the button
     * selection.
     */
    boolean isSetA = false;
    boolean isSetB = false;
    /**
     * Blink phase, flipped on every tick, so an unset button alternates between selected and
     * unselected: at the 250 ms period one on/off cycle takes 500 ms.
     */
    boolean isblink = false;

    /**
     * Cancels the blink timer so no more ticks post to a closed dialog, then notifies the dismiss
     * listener if one is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null) {
            timer.cancel();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public static ManualKeyWindow newInstance() {
        ManualKeyWindow f = new ManualKeyWindow();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Uses the base class's view when it supplies one and inflates window_manual_key only
        // otherwise; the bindings are made on whichever view is returned.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_manual_key, container, false);
        }

        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    /**
     * Runs on the Timer's background thread, so every view change is posted to the main looper.
     * Only buttons whose slider value is below 0 blink; a recorded point keeps its selected state.
     */
    class BlinkTimerTask extends TimerTask {

        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(() -> {
                // 不断切换按钮的选中状态, 造成图像闪烁现象
                if (controlSaveParams.getVideoSliderA() < 0) {
                    if (isblink) {
                        bSetA.setSelected(false);
                    } else {
                        bSetA.setSelected(true);
                    }
                }
                if (controlSaveParams.getVideoSliderB() < 0) {
                    if (isblink) {
                        bSetB.setSelected(false);
                    } else {
                        bSetB.setSelected(true);
                    }
                }

                isblink = !isblink;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so onBLEInfo receives replies only
        // while the view exists.
        EventBus.getDefault().register(this);
        mBleService = ((IFootageMocoApplication) getActivity().getApplicationContext())
                .getmBLEService();
        // The positions and direction in this object are read at once to set the initial state of
        // the buttons.
        controlSaveParams = new ControlSaveParams();

        // The dialog always opens with manual mode off, and SM_TorqueCtrl(false) sends that same
        // state through the BLE service.
        sbManualMode.setChecked(false);
        sbManualMode.setBackColorRes(R.color.colorSwitchBg);
        mBleService.SM_TorqueCtrl(false);

        // A and B stay disabled until manual mode is switched on; here their selection only shows
        // whether each stored slider value is 0 or more.
        bSetA.setEnabled(false);
        bSetB.setEnabled(false);
        if (controlSaveParams.getVideoSliderA() > -1) {
            bSetA.setSelected(true);
        } else {
            bSetA.setSelected(false);
        }
        if (controlSaveParams.getVideoSliderB() > -1) {
            bSetB.setSelected(true);
        } else {
            bSetB.setSelected(false);
        }

        checkDirectionState();

        // Toggles the window between its normal dp_64 height and a taller dp_120 height; setWindow
        // keeps the bottom edge in place.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.setSelected(!help.isSelected());
                if (help.isSelected()) {
                    setWindow((int) getResources().getDimension(R.dimen.dp_120));
                } else {
                    setWindow((int) getResources().getDimension(R.dimen.dp_64));
                }
            }
        });

        // Sends the new torque state first, then updates the buttons and the blink timer to match.
        sbManualMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBleService.SM_TorqueCtrl(isChecked);
            triggerManualMode(isChecked);
        });

        // Ignored unless manual mode is on. An unset A (slider below 0) sends a set request with
        // first argument 1; a recorded A sends a clear request with 0. The second argument is 255
        // for an A press. Nothing is stored here: the flags tell onBLEInfo how to apply the reply.
        bSetA.setOnClickListener(v -> {
            if (!sbManualMode.isChecked()) {
                return;
            }
            if (controlSaveParams.getVideoSliderA() < 0) {
                IsSendingSetA = true;
                IsWantToSetA = true;
                mBleService.SM_SetPoint(1, 255);
            } else {
                IsSendingSetA = true;
                IsWantToSetA = false;
                mBleService.SM_SetPoint(0, 255);
            }
        });
        // Same as the A handler with the arguments swapped: 255 comes first, then 1 to set B or 0
        // to clear it.
        bSetB.setOnClickListener(v -> {
            if (!sbManualMode.isChecked()) {
                return;
            }
            if (controlSaveParams.getVideoSliderB() < 0) {
                IsSendingSetB = true;
                IsWantToSetB = true;
                mBleService.SM_SetPoint(255, 1);
            } else {
                IsSendingSetB = true;
                IsWantToSetB = false;
                mBleService.SM_SetPoint(255, 0);
            }
        });
    }

    /**
     * Applies BLE replies from the event bus on the main thread, so it may touch views. Null
     * messages and codes other than 5, 6, 32 and 36 are ignored. Every handled code ends by
     * re-evaluating the direction button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage serviceToActivityData) {
        if (serviceToActivityData != null) {
            switch (serviceToActivityData.code) {
                case 5:
                    // Nothing in the torque reply is used here; it only triggers the direction
                    // check.
                    SmallMiniToAppData.TorqueCtrl torqueCtrl =
                            (SmallMiniToAppData.TorqueCtrl) serviceToActivityData.mObject;
                    checkDirectionState();
                    break;
                case 6:
                    SmallMiniToAppData.SetPoint setPoint =
                            (SmallMiniToAppData.SetPoint) serviceToActivityData.mObject;
                    // The reply is applied to A only if an A request is pending. The flag is
                    // cleared first so a later reply cannot be applied twice. If requests for A
                    // and B are both pending, this one reply updates both.
                    if (IsSendingSetA) {
                        IsSendingSetA = false;
                        if (IsWantToSetA) {
                            controlSaveParams.setVideoPanA(setPoint.getPanAPos());
                            controlSaveParams.setVideoSliderA(setPoint.getSliderAPos());
                            isSetA = true;
                            bSetA.setSelected(true);
                        } else {
                            controlSaveParams.setVideoPanA(-1);
                            controlSaveParams.setVideoSliderA(-1);
                            isSetA = false;
                            bSetA.setSelected(false);
                        }
                    }
                    if (IsSendingSetB) {
                        IsSendingSetB = false;
                        if (IsWantToSetB) {
                            // B's pan position is stored in the VideoPanOffset field, which
                            // SM_ExchangeDirection later sends as B's pan value.
                            controlSaveParams.setVideoPanOffset(setPoint.getPanBPos());
                            controlSaveParams.setVideoSliderB(setPoint.getSliderBPos());
                            isSetB = true;
                            bSetB.setSelected(true);
                        } else {
                            controlSaveParams.setVideoPanOffset(-1);
                            controlSaveParams.setVideoSliderB(-1);
                            isSetB = false;
                            bSetB.setSelected(false);
                        }
                    }
                    checkDirectionState();
                    break;
                case 32:
                    SmallMiniToAppData.CallBack callBack =
                            (SmallMiniToAppData.CallBack) serviceToActivityData.mObject;
                    // Status 1 stores the reported positions, 0 clears the point to -1, and any
                    // other value leaves it unchanged; B below follows the same rule.
                    if (callBack.getSetA() == 1) {
                        controlSaveParams.setVideoPanA(callBack.getPanAPos());
                        controlSaveParams.setVideoSliderA(callBack.getSliderAPos());
                        isSetA = true;
                        bSetA.setSelected(true);
                    }
                    if (callBack.getSetA() == 0) {
                        controlSaveParams.setVideoPanA(-1);
                        controlSaveParams.setVideoSliderA(-1);
                        isSetA = false;
                        bSetA.setSelected(false);
                    }
                    if (callBack.getSetB() == 1) {
                        controlSaveParams.setVideoPanOffset(callBack.getPanBPos());
                        controlSaveParams.setVideoSliderB(callBack.getSliderBPos());
                        isSetB = true;
                        bSetB.setSelected(true);
                    }
                    if (callBack.getSetB() == 0) {
                        controlSaveParams.setVideoPanOffset(-1);
                        controlSaveParams.setVideoSliderB(-1);
                        isSetB = false;
                        bSetB.setSelected(false);
                    }
                    // A status of 255 leaves the switch as it is. Any other value checks it only
                    // when the status is 0: for example 0 checks it and 1 unchecks it.
                    if (callBack.getTorqueStatus() != 255) {
                        sbManualMode.setChecked(callBack.getTorqueStatus() == 0);
                    }
                    checkDirectionState();
                    break;

                case 36:
                    SmallMiniToAppData.ManualLoop sliderLoop =
                            (SmallMiniToAppData.ManualLoop) serviceToActivityData.mObject;
                    // Only run directions 1 and 0 are stored; any other value keeps the current
                    // direction.
                    if (sliderLoop.getRunDir() == 1) {
                        controlSaveParams.setVideoDirection(1);
                    }
                    if (sliderLoop.getRunDir() == 0) {
                        controlSaveParams.setVideoDirection(0);
                    }
                    checkDirectionState();
                    break;
            }
        }
    }

    /**
     * Turning on restarts the blink timer, clears both points to -1 and enables A and B, so each
     * point must be recorded again. Turning off cancels and drops the timer, restores each
     * button's selection from its stored slider value, and disables A and B.
     */
    private void triggerManualMode(boolean isEnable) {
        sbManualMode.setBackColorRes(isEnable ? R.color.colorSwitchBtn : R.color.colorSwitchBg);
        if (isEnable) {
            if (timer != null) {
                timer.cancel();
            }
            // A new Timer is needed each time because a cancelled java.util.Timer cannot schedule
            // again. The first tick runs at once, then one runs every 250 ms.
            timer = new Timer();
            timer.schedule(new BlinkTimerTask(), 0, 250);
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (controlSaveParams.getVideoSliderA() > -1) {
                bSetA.setSelected(true);
            } else {
                bSetA.setSelected(false);
            }
            if (controlSaveParams.getVideoSliderB() > -1) {
                bSetB.setSelected(true);
            } else {
                bSetB.setSelected(false);
            }
        }
        // The first tick still sees these cleared values even though the timer started earlier:
        // the tick only posts to the main looper, and that post runs after this method returns on
        // the main thread.
        if (isEnable) {
            controlSaveParams.setVideoSliderA(-1);
            controlSaveParams.setVideoPanA(-1);
            controlSaveParams.setVideoSliderB(-1);
            controlSaveParams.setVideoPanOffset(-1);
            bSetA.setEnabled(true);
            bSetB.setEnabled(true);
            bSetA.setSelected(false);
            bSetB.setSelected(false);
        } else {
            bSetA.setEnabled(false);
            bSetB.setEnabled(false);
        }
    }

    /**
     * Enables the direction button only when the slider values of both A and B are 0 or more,
     * shows direction 1 as selected, and replaces the button's click listener on each call.
     */
    private void checkDirectionState() {
        if (controlSaveParams.getVideoSliderA() > -1 && controlSaveParams.getVideoSliderB() > -1) {
            bDirection.setEnabled(true);
            bDirection.setSelected(controlSaveParams.getVideoDirection() == 1);
            bDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again because the listener stays attached after the button is
                    // disabled.
                    if (controlSaveParams.getVideoSliderA() > -1
                            && controlSaveParams.getVideoSliderB() > -1) {
                        // Flips the direction: 1 becomes 0 and any other value becomes 1, so 0
                        // becomes 1. The flipped value is stored locally and sent along with both
                        // points' slider and pan values.
                        int videoDirection = controlSaveParams.getVideoDirection();
                        controlSaveParams.setVideoDirection(videoDirection == 1 ? 0 : 1);
                        bDirection.setSelected(controlSaveParams.getVideoDirection() == 1);
                        mBleService.SM_ExchangeDirection(controlSaveParams.getVideoSliderA(),
                                controlSaveParams.getVideoSliderB(),
                                controlSaveParams.getVideoPanA(),
                                controlSaveParams.getVideoPanOffset(),
                                videoDirection == 1 ? 0 : 1);
                    }
                }
            });
        } else {
            bDirection.setEnabled(false);
        }
    }

    @Override
    public int getWidth() {
        // Fixed width of dp_600; getX and setWindow both use it.
        return (int) (mContext.getResources().getDimension(R.dimen.dp_600));
    }

    @Override
    public int getHeight() {
        // Base height of dp_64; the help button can change the window to dp_120 through setWindow.
        return (int) (mContext.getResources().getDimension(R.dimen.dp_64));
    }

    @Override
    public int getX() {
        // Centers horizontally: half the screen width minus half the dialog width.
        return screenWidth / 2 - (getWidth() / 2);
    }

    @Override
    public int getY() {
        // Puts the bottom edge dp_54 + dp_15 above the bottom of the screen; the top is that edge
        // minus the view's height.
        return screenHeight
                - (int) mContext.getResources().getDimension(R.dimen.dp_54)
                // 减去view自身的高度
                - getHeight()
                - (int) mContext.getResources().getDimension(R.dimen.dp_15);
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the event bus before unbinding, so onBLEInfo stops running before the
        // view fields are cleared.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Resizes the open dialog to height y and keeps the bottom edge where getY and getHeight place
     * it, by moving the top by getHeight() - y. For example, with a 64 px base height and y of 120
     * px, the top moves 56 px up.
     */
    private void setWindow(int y) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getContext().getDrawable(getBackgroundDrawable()));
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With top-left gravity, lp.x and lp.y are offsets from the screen's top-left corner.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.width = getWidth();
        lp.height = y;
        lp.x = getX();
        lp.y = getY() + getHeight() - y;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }
}
