/*
 * Shows the stored slider and pan settings of one scene in a dialog, lets the user flip per-axis
 * exchange flags, and sends save, preview, return-to-origin and loop commands through a
 * BLEService. newInstance sets the scene data, index and service on the fragment. onViewCreated
 * picks the single-axis or dual-axis layout from the scene's combination type and fills each
 * TargetProgress from that axis's list. From onViewCreated until onDestroyView the dialog is on
 * EventBus, and position messages move the live markers on the main thread. Exchange toggles live
 * only in the buttons' selected state until Save reads them.
 */
package com.pelrovan.ifootagemoco.ui.dialogSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.control.ControlConfig;
import com.pelrovan.ifootagemoco.model.ControlSaveParams;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.widget.nano.TargetProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are filled in three stages: newInstance sets the scene data, index and service,
 * ButterKnife binds the views in onCreateView, and controlSaveParams is created in onViewCreated.
 */
public class SituationWindow extends BaseDialogFragment {
    /**
     * Zero-based index of the scene; the title shows it plus one.
     */
    public int situationIndex = 0;
    @BindView(R.id.setting)
    ImageButton setting;
    @BindView(R.id.tvSituation)
    TextView tvSituation;
    @BindView(R.id.ibSlider1Exchange)
    ImageButton ibSlider1Exchange;
    @BindView(R.id.slider1Spp)
    TargetProgress slider1Spp;
    @BindView(R.id.tvSlider1Progress)
    TextView tvSlider1Progress;
    @BindView(R.id.ibPan1Exchange)
    ImageButton ibPan1Exchange;
    @BindView(R.id.pan1Spp)
    TargetProgress pan1Spp;
    @BindView(R.id.tvPan1Progress)
    TextView tvPan1Progress;
    @BindView(R.id.ibslider2Exchange)
    ImageButton ibslider2Exchange;
    @BindView(R.id.slider2Spp)
    TargetProgress slider2Spp;
    @BindView(R.id.tvSlider2Progress)
    TextView tvSlider2Progress;
    @BindView(R.id.ibPan2Exchange)
    ImageButton ibPan2Exchange;
    @BindView(R.id.pan2Spp)
    TargetProgress pan2Spp;
    @BindView(R.id.tvPan2Progress)
    TextView tvPan2Progress;
    @BindView(R.id.llScene)
    LinearLayout llScene;
    @BindView(R.id.ibSliderExchangeSceneSingle)
    ImageButton ibSliderExchangeSceneSingle;
    @BindView(R.id.sliderSppSceneSingle)
    TargetProgress sliderSppSceneSingle;
    @BindView(R.id.tvSliderSingleProgress)
    TextView tvSliderSingleProgress;
    @BindView(R.id.ibPanExchangeSceneSingle)
    ImageButton ibPanExchangeSceneSingle;
    @BindView(R.id.panSppSceneSingle)
    TargetProgress panSppSceneSingle;
    @BindView(R.id.tvPanSingleProgress)
    TextView tvPanSingleProgress;
    @BindView(R.id.llSceneSingle)
    LinearLayout llSceneSingle;
    @BindView(R.id.bSave)
    ImageButton bSave;
    Unbinder unbinder;
    /**
     * Read without null checks in onViewCreated, onBLEInfo and on Save, so it must be set before
     * the view is created.
     */
    public SmallMiniToAppData.GetSceneParam getSceneParam;
    @BindView(R.id.bPreview)
    ImageButton bPreview;
    @BindView(R.id.bOrigin)
    ImageButton bOrigin;
    @BindView(R.id.bLoop)
    ImageButton bLoop;
    @BindView(R.id.bDirection)
    ImageButton bDirection;
    /**
     * Created again in every onViewCreated, so loop and direction start from ControlSaveParams
     * defaults each time the view is built; preview and origin commands read the direction from
     * it.
     */
    ControlSaveParams controlSaveParams;
    /**
     * Used directly by the Save, Preview, Origin and Loop handlers, so it must be non-null before
     * those buttons are tapped.
     */
    public BLEService mBleService;
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; dismissal goes through the base class first either way.
        if(onDismissListener!=null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Values are assigned straight to fields on the new instance, not passed through an arguments
     * Bundle.
     */
    public static SituationWindow newInstance(SmallMiniToAppData.GetSceneParam getSceneParam, int situationIndex, BLEService mBleService) {
        SituationWindow fm = new SituationWindow();
        fm.getSceneParam=getSceneParam;
        fm.situationIndex=situationIndex;
        fm.mBleService=mBleService;
        return fm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view already inflated into contentView is reused. Binding still runs on every call
        // because onDestroyView unbinds.
        if(contentView==null) {
            contentView = inflater.inflate(R.layout.view_situation_settings, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw, so this call and the unregister must stay balanced.
        EventBus.getDefault().register(this);
        controlSaveParams=new ControlSaveParams();
        // With situationIndex 0 the title ends in "1", with 2 it ends in "3".
        tvSituation.setText(getString(R.string.move)+" "+(situationIndex+1));
        // Each bar gets the full range of its axis; the second slider has its own maximum, and
        // both pan bars share PanMax.
        slider1Spp.setRealLength(ControlConfig.SliderMax);
        slider2Spp.setRealLength(ControlConfig.Slider2Max);
        pan1Spp.setRealLength(ControlConfig.PanMax);
        pan2Spp.setRealLength(ControlConfig.PanMax);
        sliderSppSceneSingle.setRealLength(ControlConfig.SliderMax);
        panSppSceneSingle.setRealLength(ControlConfig.PanMax);
        // Each axis list is read at positions 0 to 3, so it needs at least four entries or get
        // throws. Positions 0 and 1 go to setA and setB, position 2 is the stored position, and
        // position 3 is the exchange flag.
        if(getSceneParam.getCombinationType()==ControlConfig.COMBINATION_TYPE_SINGLE){
            llSceneSingle.setVisibility(View.VISIBLE);
            llScene.setVisibility(View.GONE);
            // Pan values carry a degree sign and slider values carry "mm"; onBLEInfo uses the same
            // units.
            tvPanSingleProgress.setText(getSceneParam.getPan1().get(2)+"°");
            tvSliderSingleProgress.setText(getSceneParam.getSlider1().get(2)+"mm");
            sliderSppSceneSingle.setA(getSceneParam.getSlider1().get(0));
            sliderSppSceneSingle.setB(getSceneParam.getSlider1().get(1));
            sliderSppSceneSingle.setProgress(getSceneParam.getSlider1().get(2));
            // The stored position also seeds the live marker until the first position message
            // replaces it.
            sliderSppSceneSingle.setCameraReal(getSceneParam.getSlider1().get(2));
            // The button is selected only when the flag equals 1; any other value leaves it
            // unselected.
            ibSliderExchangeSceneSingle.setSelected(getSceneParam.getSlider1().get(3)==1);
            panSppSceneSingle.setA(getSceneParam.getPan1().get(0));
            panSppSceneSingle.setB(getSceneParam.getPan1().get(1));
            panSppSceneSingle.setProgress(getSceneParam.getPan1().get(2));
            panSppSceneSingle.setCameraReal(getSceneParam.getPan1().get(2));
            ibPanExchangeSceneSingle.setSelected(getSceneParam.getPan1().get(3)==1);
        } else if(getSceneParam.getCombinationType()==ControlConfig.COMBINATION_TYPE_STACK ||getSceneParam.getCombinationType()==ControlConfig.COMBINATION_TYPE_VER){
            llSceneSingle.setVisibility(View.GONE);
            llScene.setVisibility(View.VISIBLE);
            tvPan1Progress.setText(getSceneParam.getPan1().get(2)+"°");
            tvSlider1Progress.setText(getSceneParam.getSlider1().get(2)+"mm");
            tvPan2Progress.setText(getSceneParam.getPan2().get(2)+"°");
            tvSlider2Progress.setText(getSceneParam.getSlider2().get(2)+"mm");
            slider1Spp.setA(getSceneParam.getSlider1().get(0));
            slider1Spp.setB(getSceneParam.getSlider1().get(1));
            slider1Spp.setProgress(getSceneParam.getSlider1().get(2));
            slider1Spp.setCameraReal(getSceneParam.getSlider1().get(2));
            ibSlider1Exchange.setSelected(getSceneParam.getSlider1().get(3)==1);
            pan1Spp.setA(getSceneParam.getPan1().get(0));
            pan1Spp.setB(getSceneParam.getPan1().get(1));
            pan1Spp.setProgress(getSceneParam.getPan1().get(2));
            pan1Spp.setCameraReal(getSceneParam.getPan1().get(2));
            ibPan1Exchange.setSelected(getSceneParam.getPan1().get(3)==1);
            slider2Spp.setA(getSceneParam.getSlider2().get(0));
            slider2Spp.setB(getSceneParam.getSlider2().get(1));
            slider2Spp.setProgress(getSceneParam.getSlider2().get(2));
            slider2Spp.setCameraReal(getSceneParam.getSlider2().get(2));
            ibslider2Exchange.setSelected(getSceneParam.getSlider2().get(3)==1);
            pan2Spp.setA(getSceneParam.getPan2().get(0));
            pan2Spp.setB(getSceneParam.getPan2().get(1));
            pan2Spp.setProgress(getSceneParam.getPan2().get(2));
            pan2Spp.setCameraReal(getSceneParam.getPan2().get(2));
            ibPan2Exchange.setSelected(getSceneParam.getPan2().get(3)==1);

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage message) {
        // 23: live position info from the device
        if (message != null && message.code == 23) {
            // The cast relies on code 23 messages carrying a PositionInfo; any other object would
            // throw ClassCastException.
            SmallMiniToAppData.PositionInfo positionInfo=(SmallMiniToAppData.PositionInfo)message.mObject;
            // Any non-single type takes the dual-axis branch, which is wider than the stack-or-ver
            // test in onViewCreated.
            if(getSceneParam.getCombinationType()==ControlConfig.COMBINATION_TYPE_SINGLE) {
                tvPanSingleProgress.setText(positionInfo.getPan1() + "°");
                tvSliderSingleProgress.setText(positionInfo.getSlider1() + "mm");
                panSppSceneSingle.setCameraReal(positionInfo.getPan1());
                sliderSppSceneSingle.setCameraReal(positionInfo.getSlider1());
            }else {
                tvPan1Progress.setText(positionInfo.getPan1() + "°");
                tvSlider1Progress.setText(positionInfo.getSlider1() + "mm");
                tvPan2Progress.setText(positionInfo.getPan2() + "°");
                tvSlider2Progress.setText(positionInfo.getSlider2() + "mm");
                pan1Spp.setCameraReal(positionInfo.getPan1());
                slider1Spp.setCameraReal(positionInfo.getSlider1());
                pan2Spp.setCameraReal(positionInfo.getPan2());
                slider2Spp.setCameraReal(positionInfo.getSlider2());
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding means no later position event reaches views that
        // ButterKnife has already released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public int getWidth() {
        // Width is the settings fragment width plus a fixed 220dp dimension.
        return (int) getResources().getDimension(R.dimen.camera_settings_fragment_width)+(int) getResources().getDimension(R.dimen.dp_220);
    }

    @Override
    public int getHeight() {
        return (int) getResources().getDimension(R.dimen.camera_settings_fragment_height);
    }

    @Override
    public int getX() {
        return (int) getResources().getDimension(R.dimen.dp_33);
    }

    @Override
    public int getY() {
        // Centres the dialog vertically; for example, a screenHeight of 1080 and a height of 600
        // give 540 - 300 = 240.
        return screenHeight/2-getHeight()/2;
    }

    @Override
    public int getBackgroundDrawable() {
        return R.drawable.transparent_popup_background;
    }

    @OnClick({R.id.bDirection, R.id.bLoop, R.id.bOrigin, R.id.bPreview, R.id.bSave,R.id.ibPanExchangeSceneSingle,R.id.ibSliderExchangeSceneSingle,R.id.ibPan2Exchange,R.id.ibslider2Exchange,R.id.ibPan1Exchange,R.id.ibSlider1Exchange, R.id.setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                dismiss();
                break;
            case R.id.bSave:
                // Each exchange flag is sent as 1 when its button is selected, else 0; in single
                // mode the second slider and pan slots are sent as 0.
                if(getSceneParam.getCombinationType()==ControlConfig.COMBINATION_TYPE_SINGLE) {
                    mBleService.SM_SaveSceneParam(ibSliderExchangeSceneSingle.isSelected()?1:0, ibPanExchangeSceneSingle.isSelected()?1:0,0,0);
                }else mBleService.SM_SaveSceneParam(ibSlider1Exchange.isSelected()?1:0, ibPan1Exchange.isSelected()?1:0,ibslider2Exchange.isSelected()?1:0,ibPan2Exchange.isSelected()?1:0);
                break;
            case R.id.bPreview:
                // Preview flips the button state and sends the new state together with the current
                // direction.
                boolean b = !bPreview.isSelected();
                bPreview.setSelected(b);
                mBleService.SM_ScenePreview(b,controlSaveParams.getVideoDirection());
                break;
            case R.id.bOrigin:
                mBleService.SM_BackOrigin(controlSaveParams.getVideoDirection());
                break;
            case R.id.bLoop:
                // The loop state comes from controlSaveParams, not the button, and the button then
                // mirrors it before the command is sent.
                boolean loop = !controlSaveParams.isVideoLoop();
                bLoop.setSelected(loop);
                controlSaveParams.setVideoLoop(loop);
                mBleService.SM_Loop(loop);
                break;
            case R.id.bDirection:
                // Direction flips between 0 and 1 from the button's state and is stored only
                // locally; it reaches the device only through a later Preview or Origin tap.
                int direction=bDirection.isSelected()?0:1;
                controlSaveParams.setVideoDirection(direction);
                bDirection.setSelected(direction==1);
                break;
            case R.id.ibSlider1Exchange:
                // Exchange toggles change only the button state, and bSave reads that state when
                // it builds the save command.
                ibSlider1Exchange.setSelected(!ibSlider1Exchange.isSelected());
                break;
            case R.id.ibPan1Exchange:
                ibPan1Exchange.setSelected(!ibPan1Exchange.isSelected());
                break;
            case R.id.ibslider2Exchange:
                ibslider2Exchange.setSelected(!ibslider2Exchange.isSelected());
                break;
            case R.id.ibPan2Exchange:
                ibPan2Exchange.setSelected(!ibPan2Exchange.isSelected());
                break;
            case R.id.ibSliderExchangeSceneSingle:
                ibSliderExchangeSceneSingle.setSelected(!ibSliderExchangeSceneSingle.isSelected());
                break;
            case R.id.ibPanExchangeSceneSingle:
                ibPanExchangeSceneSingle.setSelected(!ibPanExchangeSceneSingle.isSelected());
                break;
        }
    }
}
