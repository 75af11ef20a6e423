/*
 * Runs a full-width dialog for setting up a motion-control device with a slider axis and a pan
 * axis. The device is reached through the application's BLEService. onViewCreated registers with
 * EventBus, fetches the service, and 100 ms later copies the saved A/B points, reverse flags and
 * direction from controlSaveParams into the two progress widgets. It then wires widget listeners
 * so every drag or offset change is stored in controlSaveParams and sent to the service. onBLEInfo
 * feeds device position reports and point callbacks back into the widgets, and the click handlers
 * toggle points, loop, direction and preview. setSelectStatus keeps each toggle's selected state
 * and icon in step. A negative saved point means "unset", and cancelling writes -1.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.control.ControlConfig;
import com.pelrovan.ifootagemoco.model.CameraSaveParams;
import com.pelrovan.ifootagemoco.model.ControlSaveParams;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.widget.PanProgress;
import com.pelrovan.ifootagemoco.widget.nano.TargetProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicesSettingsWindow extends BaseDialogFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Upper bound, in mm, for the slider value edited with ibAdd/ibSubtract; the 400 default is
     * replaced by ControlConfig.SliderMax in onViewCreated.
     */
    int landeWidth = 400;
    /**
     * Upper bound, in degrees, for a pan value in the editor panel; the 720 default is replaced by
     * ControlConfig.PanMax in onViewCreated.
     */
    int panAngle = 360 * 2;
    /**
     * Value currently shown in the rlValue editor panel; set by clickA/clickB and stepped by one
     * per ibAdd/ibSubtract tap.
     */
    int tempValue = 0;
    /**
     * Which point the editor panel targets: 1 means A, and bOk and the step buttons treat any
     * other value as B.
     */
    int type = 0;
    /**
     * Widget the editor panel writes to; it stays null until a slider clickA or clickB assigns
     * sliderSpp, so until then the step buttons take the pan branch.
     */
    TargetProgress tempTargetProgress;
    CameraSaveParams cameraSaveParams;
    ControlSaveParams controlSaveParams;
    /**
     * Static, so the loop state outlives this dialog instance; setSelectStatus writes it and
     * onViewCreated reads it to restore the loop icon.
     */
    public static boolean isLoop;
    public static DevicesSettingsWindow newInstance() {
        return new DevicesSettingsWindow();
    }

    @BindView(R.id.llLeft)
    RadioGroup llLeft;
    @BindView(R.id.panSpp)
    PanProgress panSpp;
    @BindView(R.id.rlValue)
    RelativeLayout rlValue;
    @BindView(R.id.ibSubtract)
    ImageButton ibSubtract;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.ibAdd)
    ImageButton ibAdd;
    @BindView(R.id.bCancel)
    Button bCancel;
    @BindView(R.id.bOk)
    Button bOk;
    @BindView(R.id.sliderSpp)
    TargetProgress sliderSpp;
    @BindView(R.id.direction)
    TextView direction;
    @BindView(R.id.setA)
    TextView setA;
    @BindView(R.id.setB)
    TextView setB;
    @BindView(R.id.sliderExchange)
    TextView sliderExchange;
    @BindView(R.id.panExchange)
    TextView panExchange;
    @BindView(R.id.llUniaxial)
    LinearLayout llUniaxial;
    @BindView(R.id.origin)
    TextView origin;
    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.loop)
    TextView loop;
    @BindView(R.id.llControl)
    LinearLayout llControl;
    @BindView(R.id.llValue)
    LinearLayout llValue;

    /**
     * The base class may already provide a view; the layout is inflated only when it does not.
     * Binding happens after either path, so both get bound fields.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.window_devices_settings, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public int getWidth() {
        return screenWidth;
    }

    @Override
    public int getHeight() {
        // Screen height minus the dp_54 dimension, converted to whole pixels by truncation.
        return (int) (screenHeight - mContext.getResources().getDimension(R.dimen.dp_54));
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }
    /**
     * Taken from the application in onViewCreated; every listener and click handler calls it, so
     * none of them may run before onViewCreated.
     */
    BLEService mBleService;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView; while registered, onBLEInfo receives
        // BusMessage posts.
        EventBus.getDefault().register(this);
        mBleService = ((IFootageMocoApplication) getActivity().getApplicationContext()).getmBLEService();
        cameraSaveParams = new CameraSaveParams();
        controlSaveParams = new ControlSaveParams();
        // Both limits come from ControlConfig, so the slider widget's real length and the editor's
        // mm bound agree.
        landeWidth = ControlConfig.SliderMax;
        panAngle = ControlConfig.PanMax;
        sliderSpp.setRealLength(ControlConfig.SliderMax);
        setSelectStatus(loop,isLoop);
        // The restore and listener wiring below run once, 100 ms after view creation. The Handler
        // is built on the thread running onViewCreated, so the runnable runs on that thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A negative saved slider A means no point A. The setA icon follows the slider
                // value only.
                if (controlSaveParams.getVideoSliderA() < 0) {
                    setSelectStatus(setA, false);
                    sliderSpp.cancelA();
                } else {
                    setSelectStatus(setA, true);
                    sliderSpp.setA(controlSaveParams.getVideoSliderA());
                }

                // Pan A is restored on its own sign test, separately from slider A.
                if (controlSaveParams.getVideoPanA() < 0) {
                    panSpp.cancelA();
                } else {
                    panSpp.setA(controlSaveParams.getVideoPanA());
                }


                // The slider B value decides both axes' B state. If pan A is unset, pan B is set
                // with no argument; otherwise the saved pan offset is applied, because pan B is
                // kept as videoPanOffset, not as a position.
                if (controlSaveParams.getVideoSliderB() < 0) {
                    setSelectStatus(setB, false);
                    sliderSpp.cancelB();
                    panSpp.cancelB();
                } else {
                    setSelectStatus(setB, true);
                    sliderSpp.setB(controlSaveParams.getVideoSliderB());
                    if (controlSaveParams.getVideoPanA()<0){
                        panSpp.setB();
                    } else {
                        panSpp.setOffset(controlSaveParams.getVideoPanOffset());
                    }

                }

                sliderSpp.setProgress(controlSaveParams.getVideoSliderProgress());
                setSelectStatus(sliderExchange, controlSaveParams.isVideoSliderIsReverse());
                setSelectStatus(panExchange, controlSaveParams.isVideoPanIsReverse());

                // The pan listener only sends jog commands and offset changes; its pregress and
                // click callbacks do nothing.
                panSpp.setPanProgressInterface(new PanProgress.PanProgressInterface() {
                    @Override
                    public void onAMove(float progress) {
                        // The sign of progress picks the third argument: 1 for positive, 2 for
                        // negative, 0 for zero. For example, progress 0.4 sends
                        // SM_AdjPosition(0xFFFF, 0xFFFF, 1). The first two arguments are always
                        // 0xFFFF here.
                        if (progress>0){
                            mBleService.SM_AdjPosition( 0XFFFF, 0XFFFF,1);
                        }else if (progress<0){
                            mBleService.SM_AdjPosition( 0XFFFF, 0XFFFF,2);
                        }else {
                            mBleService.SM_AdjPosition( 0XFFFF, 0XFFFF,0);
                            mBleService.SM_AdjPosition( 0XFFFF, 0XFFFF,0);
                        }
                    }

                    @Override
                    public void onPregress(int pregress) {

                    }

                    @Override
                    public void onOffsetChange(int offset) {
                        // Stores the offset, then sends it as the second argument with 0 first, -1
                        // in both slider slots, and 1 or 0 for the pan reverse flag.
                        controlSaveParams.setVideoPanOffset(offset);
                        mBleService.SM_SetPointPos(0,offset, -1,-1,controlSaveParams.isVideoPanIsReverse()?1:0);
                    }

                    @Override
                    public void clickA(TargetProgress targetProgress, int value) {

                    }

                    @Override
                    public void clickB(TargetProgress targetProgress, int value) {

                    }
                });
                sliderSpp.setTargetProgressInterface(new TargetProgress.TargetProgressInterface() {
                    @Override
                    public void clickA(TargetProgress targetProgress, int value) {
                        // Opens the editor panel for slider A with type 1, so bOk and the step
                        // buttons write to A.
                        rlValue.setVisibility(View.VISIBLE);
                        type = 1;
                        tempTargetProgress = sliderSpp;
                        tempValue = value;
                        tvValue.setText(tempValue + "mm");
                    }

                    @Override
                    public void clickB(TargetProgress targetProgress, int value) {
                        rlValue.setVisibility(View.VISIBLE);
                        // Same as clickA but with type 2, so edits go to point B.
                        type = 2;
                        tempTargetProgress = sliderSpp;
                        tempValue = value;
                        tvValue.setText(tempValue + "mm");
                    }

                    @Override
                    public void onPregress(int pregress) {

                        // Saves the slider position, then sends it as the first argument with
                        // 0xFFFF and 0xFF in the other two slots.
                        controlSaveParams.setVideoSliderProgress(pregress);

                        mBleService.SM_AdjPosition(pregress, 0XFFFF,0XFF);

                    }

                    @Override
                    public void onProgressA(int a) {
                        // Point A goes in the third slot; -1 in the first and fourth slots and
                        // 0xFFFF in the second accompany it.
                        controlSaveParams.setVideoSliderA(a);
                        mBleService.SM_SetPointPos(-1,0XFFFF,a,-1,controlSaveParams.isVideoPanIsReverse()?1:0);
                    }

                    @Override
                    public void onProgressB(int b) {
                        // Point B goes in the fourth slot, with -1 in the first and third slots.
                        controlSaveParams.setVideoSliderB(b);
                        mBleService.SM_SetPointPos(-1,0XFFFF,-1,b,controlSaveParams.isVideoPanIsReverse()?1:0);
                    }
                });
                // Direction 1 shows the selected (B to A) icon; any other value shows the A to B
                // icon.
                if (controlSaveParams.getVideoDirection() == 1) {
                    setSelectStatus(direction, true);
                } else {
                    setSelectStatus(direction, false);
                }
                // Runs last, so the scene list reflects the device the service holds when the
                // restore runs.
                setupScene(mBleService.smallMiniDevice);
            }
        },100);

    }
    /**
     * Builds one radio button per device name, but shows the list only when both names are
     * non-empty. Name1 alone gives sceneNum 1, so the list is cleared and hidden. Both names give
     * 2, so two buttons are added, and showScene1 is then always VISIBLE.
     */
    private void setupScene(BleDevice smallMiniDevice){
        // With no device or no device info, llLeft is left as it was.
        if (smallMiniDevice == null || smallMiniDevice.deviceInfo == null) {
            return;
        }
        int sceneNum = 0;
        if (!TextUtils.isEmpty(smallMiniDevice.deviceInfo.getBleName1())) {
            sceneNum = 1;
        }
        int showScene1 = sceneNum == 1 ? View.VISIBLE : View.GONE;
        sceneNum+=(TextUtils.isEmpty(smallMiniDevice.deviceInfo.getBleName2()) ? 0 : 1) ;


        if (sceneNum > 1) {
            llLeft.setVisibility(View.VISIBLE);
            // Cleared first so repeated calls do not stack duplicate buttons.
            llLeft.removeAllViews();
            if (showScene1 == View.VISIBLE) {
                RadioButton rb = new RadioButton(getContext());
                // Zero height with weight 1 makes the buttons share the group's height equally.
                rb.setLayoutParams(new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                // An empty StateListDrawable removes the radio circle, so only the background and
                // text show.
                rb.setButtonDrawable(new StateListDrawable());
                rb.setBackgroundResource(R.drawable.control_fragment_left_rb_1);
                rb.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
                rb.setGravity(Gravity.CENTER);
                rb.setTextColor(getResources().getColorStateList(R.color.control_left_color_selector));
                rb.setText(getString(R.string.nano) + "\n" + smallMiniDevice.deviceInfo.getBleName1());
                rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                });
                llLeft.addView(rb);
                // The first scene starts checked after it is added to the group.
                rb.setChecked(true);

                View view = new View(getContext());
                // A 2-pixel full-width divider placed between the first and second buttons.
                view.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                view.setBackgroundColor(0xFF4F0000);
                llLeft.addView(view);

            }

            if (!TextUtils.isEmpty(smallMiniDevice.deviceInfo.getBleName2())) {
                RadioButton rb;
                rb = new RadioButton(getContext());
                rb.setLayoutParams(new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                rb.setButtonDrawable(new StateListDrawable());
                rb.setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
                rb.setGravity(Gravity.CENTER);
                rb.setTextColor(getResources().getColorStateList(R.color.control_left_color_selector));
                rb.setText(getString(R.string.nano) + "\n" + smallMiniDevice.deviceInfo.getBleName2());
                rb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                });
                rb.setBackgroundResource(R.drawable.control_fragment_left_rb_3);
                llLeft.addView(rb);
            }

        }else {
            // Invisible rather than gone, so the column keeps its space in the layout.
            llLeft.removeAllViews();
            llLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the main thread, so widget updates are allowed. Code 23 carries live positions; code
     * 32 carries point positions reported by the device. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage msg) {
        if (msg != null) {
            switch (msg.code) {
                case 23:

                    // The cast assumes code 23 always carries a PositionInfo; any other payload
                    // throws ClassCastException.
                    SmallMiniToAppData.PositionInfo mSmallMiniPositionInfo  = (SmallMiniToAppData.PositionInfo) msg.mObject;
                    sliderSpp.setCameraReal(mSmallMiniPositionInfo.getSlider1());
                    panSpp.setCameraReal(mSmallMiniPositionInfo.getPan1());
                    break;
                case 32:
                    SmallMiniToAppData.CallBack callBack = (SmallMiniToAppData.CallBack) msg.mObject;
                    // The device's pan B position is applied as the pan offset, matching how pan B
                    // is stored everywhere else.
                    panSpp.setA(callBack.getPanAPos());
                    panSpp.setOffset(callBack.getPanBPos());
                    sliderSpp.setA(callBack.getSliderAPos());
                    sliderSpp.setB(callBack.getSliderBPos());
                    // The reported points are copied into controlSaveParams so later toggles and
                    // swaps see them as set, then SM_CallBack is sent.
                    controlSaveParams.setVideoPanA(callBack.getPanAPos());
                    controlSaveParams.setVideoPanOffset(callBack.getPanBPos());
                    controlSaveParams.setVideoSliderA(callBack.getSliderAPos());
                    controlSaveParams.setVideoSliderB(callBack.getSliderBPos());
                    mBleService.SM_CallBack();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery before the bound views are released by unbind.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is notified after the base dismissal handling.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Handles the toggle buttons. Each case updates local state and icons and, except for
     * direction, sends one service command.
     */
    @OnClick({R.id.loop, R.id.direction, R.id.origin, R.id.setA, R.id.setB, R.id.sliderExchange, R.id.panExchange, R.id.preview})
    public void onAdjustClick(View view) {
        switch (view.getId()) {
            case R.id.loop:
                // Flips the current selected state, and setSelectStatus also writes the static
                // isLoop flag.
                boolean selected = !loop.isSelected();
                setSelectStatus(loop, selected);
                mBleService.SM_Loop(selected);
                break;
            case R.id.direction:
                // Flips between 0 and 1 and only stores it; origin and preview send this value.
                int videoDirection = direction.isSelected() ? 0 : 1;
                controlSaveParams.setVideoDirection(videoDirection);
                setSelectStatus(direction, videoDirection == 1);
                break;
            case R.id.origin:
                mBleService.SM_BackOrigin(controlSaveParams.getVideoDirection());
                break;
            case R.id.preview:

                // While preview is selected, taps are ignored; selection is cleared 5 seconds
                // after the preview command.
                if (preview.isSelected()){
                    return;
                }
                mBleService.SM_ABPreview(true,controlSaveParams.getVideoDirection());
                setSelectStatus(preview,true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable may outlive the view, and after unbind the field is
                        // null, so the reset is skipped.
                        if (preview != null){
                            setSelectStatus(preview,false);
                        }
                    }
                },5000);
                break;
            case R.id.setA:

                // Toggles on the slider A value: if unset, both widgets record their current
                // positions as A, those are saved, and SM_SetPoint(1, 255) is sent. Otherwise both
                // A points are cleared to -1 and SM_SetPoint(0, 255) is sent.
                if (controlSaveParams.getVideoSliderA() < 0) {
                    setSelectStatus(setA, true);
                    panSpp.setA();
                    sliderSpp.setA();
                    controlSaveParams.setVideoPanA(panSpp.getA());
                    controlSaveParams.setVideoSliderA(sliderSpp.getA());
                    mBleService.SM_SetPoint(1, 255);
                } else {
                    setSelectStatus(setA, false);
                    panSpp.cancelA();
                    sliderSpp.cancelA();
                    controlSaveParams.setVideoPanA(-1);
                    controlSaveParams.setVideoSliderA(-1);
                    mBleService.SM_SetPoint(0, 255);
                }
                break;
            case R.id.sliderExchange:
                // Swapping needs both slider points set; it compares against -1 exactly.
                if (controlSaveParams.getVideoSliderA()!=-1 && controlSaveParams.getVideoSliderB()!=-1){
                    boolean Selected = !sliderSpp.isbToA();
                    sliderSpp.setbToA(Selected);
                    controlSaveParams.setVideoSliderIsReverse(Selected);
                    setSelectStatus(sliderExchange, Selected);
                    // After flipping bToA and swapping, the new A and B are sent with 0xFFFF in
                    // the first two slots and the pan reverse flag last, as in every
                    // SM_SetPointPos call here.
                    sliderSpp.abExchange();
                    mBleService.SM_SetPointPos(0XFFFF,0XFFFF,sliderSpp.getA(),sliderSpp.getB(),controlSaveParams.isVideoPanIsReverse()?1:0);
                }else {
                    return;
                }
                break;
            case R.id.panExchange:
                // Needs pan A and the pan offset both set. After the swap, only the offset is
                // sent, with 0xFFFF in both slider slots.
                if ( controlSaveParams.getVideoPanA() != -1 && controlSaveParams.getVideoPanOffset()!=-1){
                    boolean Selected = !panSpp.isbToA();
                    panSpp.setbToA(Selected);
                    controlSaveParams.setVideoPanIsReverse(Selected);
                    setSelectStatus(panExchange, Selected);
                    panSpp.abExchange();
                    mBleService.SM_SetPointPos(0,panSpp.getOffset(),0XFFFF,0XFFFF,controlSaveParams.isVideoPanIsReverse()?1:0);
                }else {
                    return;
                }

                break;
            case R.id.setB:
                // Mirrors setA. Pan B is saved as the pan widget's offset, and SM_SetPoint carries
                // 255 first with 1 to set or 0 to clear.
                if (controlSaveParams.getVideoSliderB() < 0) {
                    setSelectStatus(setB, true);
                    panSpp.setB();
                    sliderSpp.setB();
                    controlSaveParams.setVideoPanOffset(panSpp.getOffset());
                    controlSaveParams.setVideoSliderB(sliderSpp.getB());
                    mBleService.SM_SetPoint(255, 1);
                } else {
                    setSelectStatus(setB, false);
                    panSpp.cancelB();
                    sliderSpp.cancelB();
                    controlSaveParams.setVideoPanOffset(-1);
                    controlSaveParams.setVideoSliderB(-1);
                    mBleService.SM_SetPoint(255, 0);
                }
                break;


        }
    }
    /**
     * Handles the editor panel. sliderExchange and panExchange are also bound here, but no case
     * matches them, so their work happens in onAdjustClick.
     */
    @OnClick({R.id.sliderExchange, R.id.panExchange, R.id.bCancel, R.id.bOk, R.id.ibAdd, R.id.ibSubtract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bCancel:
                rlValue.setVisibility(View.GONE);
                break;
            case R.id.bOk:
                // Type 1 writes point A; any other type writes point B. The panel then closes.
                if (type == 1) {
                    tempTargetProgress.setA(tempValue);
                } else {
                    tempTargetProgress.setB(tempValue);
                }
                rlValue.setVisibility(View.GONE);
                break;
            case R.id.ibAdd:
                if (tempTargetProgress == sliderSpp) {
                    // A slider value stays within 0..landeWidth, and each step is applied to the
                    // widget at once. With SliderMax 400 and tempValue 400, ibAdd does nothing.
                    if (tempValue + 1 <= landeWidth && tempValue + 1 >= 0) {
                        tempValue += 1;
                        if (type == 1) {
                            tempTargetProgress.setA(tempValue);
                        } else {
                            tempTargetProgress.setB(tempValue);
                        }
                        tvValue.setText(tempValue + "mm");

                    }
                } else {
                    // The pan branch stays within 0..panAngle and only updates the text with a
                    // degree sign.
                    if (tempValue + 1 <= panAngle && tempValue + 1 >= 0) {
                        tempValue += 1;
                        tvValue.setText(tempValue + "°");

                    }
                }
                break;
            case R.id.ibSubtract:
                if (tempTargetProgress == sliderSpp) {
                    // The same 0..landeWidth bound going down: at tempValue 0, ibSubtract does
                    // nothing.
                    if (tempValue - 1 <= landeWidth && tempValue - 1 >= 0) {
                        tempValue -= 1;
                        if (type == 1) {
                            tempTargetProgress.setA(tempValue);
                        } else {
                            tempTargetProgress.setB(tempValue);
                        }
                        tvValue.setText(tempValue + "mm");

                    }
                } else {
                    if (tempValue - 1 <= panAngle && tempValue - 1 >= 0) {
                        tempValue -= 1;
                        tvValue.setText(tempValue + "°");

                    }
                }
                break;
        }
    }
    /**
     * Sets the selected state, then swaps the top compound drawable for the listed IDs; any other
     * view only gets its selected state. The loop cases also write the static isLoop flag.
     */
    public void setSelectStatus(View view, boolean isSelect) {
        view.setSelected(isSelect);
        if (isSelect) {
            switch (view.getId()) {
                case R.id.loop:
                    isLoop = true;
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.loop_white_selected), null, null);
                    break;
                case R.id.direction:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.btoa_white_selected), null, null);
                    break;

                case R.id.origin:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.origin_select_white), null, null);
                    break;

                case R.id.preview:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.preview_select_white), null, null);
                    break;

                case R.id.setA:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.seta_select_white), null, null);
                    break;
                case R.id.setB:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.setb_select_white), null, null);
                    break;
                case R.id.sliderExchange:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.exchange_white_selected), null, null);
                    break;
                case R.id.panExchange:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.exchange_white_selected), null, null);
                    break;

            }

        } else {
            switch (view.getId()) {
                case R.id.loop:
                    isLoop = false;
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.loop_white_normal), null, null);
                    break;
                case R.id.direction:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.atob_white_normal), null, null);
                    break;

                case R.id.origin:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.origin_white), null, null);
                    break;

                case R.id.preview:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.preview_white), null, null);
                    break;


                case R.id.setA:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.seta_white), null, null);
                    break;
                case R.id.setB:
                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.setb_white), null, null);
                    break;
                case R.id.sliderExchange:

                    ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.exchange_white_normal), null, null);
                    break;
                case R.id.panExchange:
                        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.exchange_white_normal), null, null);
                        break;


            }

        }
    }


}
