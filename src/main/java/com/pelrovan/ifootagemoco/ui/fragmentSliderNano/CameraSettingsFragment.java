/*
 * Shows a floating camera-settings panel: a four-column grid of setting tiles, beside which a side
 * panel of sub-options opens for some tiles. A tap on a tile reaches the adapter callback set in
 * onViewCreated, which picks by setting id either a showX method or a direct CameraFragment call.
 * Each showX closes the other side panels through hideViews, builds its own panel on first use and
 * afterwards only toggles its visibility, marks its tile selected, and resizes the dialog window
 * through setWindow. Choices made in a side panel are forwarded to CameraFragment and copy the
 * chosen option's icons onto the tile, all through the static cameraSettings list and the static
 * option lists. Picking a scene sends a BLE request, and the reply arrives on EventBus as code 11,
 * which swaps this dialog for a SituationWindow. onCreateView must run before onViewCreated,
 * because it supplies contentView and cameraFragment, and the EventBus registration in
 * onViewCreated is undone in onDestroyView.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderNano;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.adapter.AWBAdapter;
import com.pelrovan.ifootagemoco.adapter.CameraSettingsAdapter;
import com.pelrovan.ifootagemoco.adapter.DelayedAdapter;
import com.pelrovan.ifootagemoco.adapter.LampAdapter;
import com.pelrovan.ifootagemoco.adapter.ResolutionAdapter;
import com.pelrovan.ifootagemoco.adapter.ScaleAdapter;
import com.pelrovan.ifootagemoco.adapter.SceneAdapter;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.camera.CameraConfig;
import com.pelrovan.ifootagemoco.model.AWBModel;
import com.pelrovan.ifootagemoco.model.CameraSaveParams;
import com.pelrovan.ifootagemoco.model.CameraSettings;
import com.pelrovan.ifootagemoco.model.DelayedModel;
import com.pelrovan.ifootagemoco.model.LampModel;
import com.pelrovan.ifootagemoco.model.ResolutionModel;
import com.pelrovan.ifootagemoco.model.ScaleModel;
import com.pelrovan.ifootagemoco.model.SceneModel;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.CameraAcitvity;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.BaseDialogFragment;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.SituationWindow;
import com.pelrovan.ifootagemoco.widget.DividerItemDecoration;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Window size and position come from the getWidth, getHeight, getX, getY and getBackgroundDrawable
 * overrides at the end of the class, which setWindow reads each time a side panel opens or closes.
 */
public class CameraSettingsFragment extends BaseDialogFragment {
    /**
     * Option lists for the side panels. They are static, so the featureSelect flags that the
     * callbacks set on their models outlast any one fragment instance, and each panel reads them
     * when it is first built.
     */
    public static ArrayList<AWBModel> awbModels;
    public static ArrayList<DelayedModel> delayedModels;
    public static ArrayList<ScaleModel> scaleModels;
    public static ArrayList<LampModel> lamps;
    public static ArrayList<SceneModel> sceneModels;
    public static List<ResolutionModel> resolutionModels;
    /**
     * Main grid of setting tiles. Every side panel is laid out RIGHT_OF this view's id, so it must
     * have an id in the layout.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Side panels stay null until their showX first opens them. hideViews and the showX methods
     * treat null as meaning the panel has not been built yet.
     */
    RecyclerView scaleView;
    RecyclerView delayedView;
    RecyclerView lampView;
    RecyclerView resolutionView;
    LinearLayout screenView;
    LinearLayout saveOriginalView;
    LinearLayout resetView;
    LinearLayout sceneView;
    LinearLayout awbView;
    /**
     * Thin vertical line that onViewCreated sizes and places inside the grid area.
     */
    @BindView(R.id.v)
    View v;

    CameraSettingsAdapter cameraSettingsAdapter;

    /**
     * Tile models shared with CameraSettingsAdapter and looked up by id through getCameraSetting.
     * featureSelect marks the open tile, innerSelect holds the switch states for tiles 3 and 4,
     * and normalRes/selectRes are the icons the tile shows.
     */
    static ArrayList<CameraSettings> cameraSettings;
    View situationView;
    /**
     * Inflated once per instance and reused by onCreateView while non-null, so the side panels
     * added to it stay attached when the view is recreated.
     */
    View contentView;
    /**
     * Looked up from the hosting activity on the first inflation only. Every camera change chosen
     * in this dialog is forwarded to it.
     */
    CameraFragment cameraFragment;
    SceneAdapter sceneAdapter;
    Unbinder unbinder;
    @BindView(R.id.rlOption)
    RelativeLayout rlOption;

    /**
     * BLE service taken from the application in onViewCreated. It is used for scene requests and
     * handed on to SituationWindow.
     */
    BLEService mBleService;

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        hideViews();
        super.onDismiss(dialog);
        if(onDismissListener!=null){
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Creates the fragment with an empty argument bundle; no argument is read anywhere in this
     * class.
     */
    public static CameraSettingsFragment newInstance() {
        CameraSettingsFragment cameraSettingsFragment = new CameraSettingsFragment();
        Bundle bundle = new Bundle();
        cameraSettingsFragment.setArguments(bundle);
        return cameraSettingsFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and the cameraFragment lookup happen only when contentView is null. Binding is
        // redone on every call because onDestroyView unbinds.
        super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_camera_settings, container, false);
            // The cast assumes the host is CameraAcitvity; any other host throws
            // ClassCastException here.
            cameraFragment = ((CameraAcitvity) getContext()).cameraFragment;
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration pairs with the unregister in onDestroyView; while registered, onBLEInfo
        // receives the scene-parameter reply.
        EventBus.getDefault().register(this);
        // The application context must be an IFootageMocoApplication for this cast to succeed.
        mBleService = ((IFootageMocoApplication) getActivity().getApplicationContext()).getmBLEService();

        //防抖不支持不能点击
        if (cameraFragment.cameraSupport != null && !cameraFragment.cameraSupport.mStabilizationSupported) {
            // Tile 1 is the anti-shake tile handled in case 1 below. While cameraSupport is still
            // null the tile stays enabled, and the callback ignores its taps anyway.
            getCameraSetting(1).featureEnable = false;
        }

        // The adapter works on the shared static cameraSettings list, so flags and icons changed
        // through getCameraSetting appear after notifyDataSetChanged.
        cameraSettingsAdapter = new CameraSettingsAdapter(getContext(), cameraSettings);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), 2, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
        // The line is 2 dp wide and full height, aligned left with a left margin of a quarter of
        // the panel width. For example, a 400 px panel puts it 100 px from the left edge.
        RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams((int) getDimension(R.dimen.dp_2), ViewGroup.LayoutParams.MATCH_PARENT);
        vParams.addRule(RelativeLayout.CENTER_VERTICAL);
        vParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        vParams.setMargins((int) getDimension(R.dimen.camera_settings_fragment_width) / 4, 0, 0, 0);
        v.setLayoutParams(vParams);
        // Dispatches on the tapped tile's setting id and passes on model.featureSelect. For ids
        // that own a side panel this flag opens or closes it. Ids 1, 6 and 9 switch a camera
        // option at once, and ids without a case are ignored.
        cameraSettingsAdapter.setmCameraSettingCallback(model -> {
            // No tap is acted on until the camera's capabilities are known.
            if (cameraFragment.cameraSupport == null) {
                return;
            }
            switch (model.getmSetting()) {
                case 1:
                    // An unsupported anti-shake shows a toast and returns before any camera call.
                    if (!cameraFragment.cameraSupport.mStabilizationSupported) {
                        Toast.makeText(getContext(), "Anti-Shake not support", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The anti-shake change is followed by updatePreview, the same pairing the
                        // flash and white-balance callbacks use.
                        cameraFragment.setAntiShake(null, model.featureSelect);
                        cameraFragment.updatePreview();
                    }
                    break;
                case 2:
                    showFlashView(model.featureSelect);
                    break;
                case 3:
                    showScreen(model.featureSelect);
                    break;
                case 4:
                    showSaveOriginal(model.featureSelect);
                    break;
                case 5:
                    showDelayed(model.featureSelect);
                    break;
                case 6:
                    cameraFragment.setLevelView(model.featureSelect);
                    break;
                case 7:
                    showScene(model.featureSelect);
                    break;
                case 8:
                    showReset(model.featureSelect);
                    break;
                case 9:
                    cameraFragment.setGrid(model.featureSelect);
                    break;
                case 10:
                    showScale(model.featureSelect);
                    break;
                case 11:
                    showResolution(model.featureSelect);
                    break;
                case 12:
                    showAWB(model.featureSelect);
                    break;
            }
        });
        rv.setAdapter(cameraSettingsAdapter);

    }

    /**
     * Opens or closes the white-balance panel, which holds a list of AWB modes and a wheel of
     * Kelvin values taken from CameraConfig.AWB. Opening widens the window by 220 dp and marks
     * tile 12. Closing restores the base width and reads awbView directly, so the panel must have
     * been opened once before.
     */
    public void showAWB(boolean isShow) {
        if (isShow) {
            hideViews();
            if (awbView == null) {
                awbView = (LinearLayout) View.inflate(getContext(), R.layout.view_awb, null);
                RecyclerView rv = awbView.findViewById(R.id.rv);
                WheelView wheelView = awbView.findViewById(R.id.wheelView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                ArrayList<String> items = new ArrayList<>();
                // Labels are built in the same order as CameraConfig.AWB, so a wheel position is
                // also an index into that list. For example, a value of 5600 appears as "5600K".
                for (Integer k : CameraConfig.AWB) {
                    items.add(k + "K");
                }
                AWBAdapter awbAdapter = new AWBAdapter(getContext(), awbModels);
                awbAdapter.setAwbAdapterCallback(model1 -> {
                    // Mode 1 passes -1 to setWhiteBalance. Modes 2 to 6 apply the model's own
                    // value and move the wheel to it, or to position 0 if the value is not in the
                    // table. Mode 7 applies whatever value sits under the wheel's current
                    // position.
                    switch (model1.getMode()) {
                        case 1:
                            cameraFragment.setWhiteBalance(null, -1);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            cameraFragment.setWhiteBalance(null, model1.value);
                            wheelView.setItems(items,CameraConfig.AWB.contains(model1.value)?CameraConfig.AWB.indexOf(model1.value):0);
                            break;
                        case 7:
                            cameraFragment.setWhiteBalance(null, CameraConfig.AWB.get(wheelView.getSelectedPosition()));
                            break;
                    }

                    cameraFragment.updatePreview();
                    // The tapped model is flagged as selected and its icons are copied onto tile
                    // 12, so the grid shows the active mode.
                    model1.featureSelect = true;
                    CameraSettings cameraSetting = getCameraSetting(12);
                    cameraSetting.normalRes = model1.resId;
                    cameraSetting.selectRes = model1.resSelectId;
                    cameraSettingsAdapter.notifyDataSetChanged();
                });
                // The last selected model whose value is in the AWB table decides the start index,
                // and index 0 is the fallback. This is an index into CameraConfig.AWB, used as a
                // wheel position.
                int showIndex=0;
                for(int i=0;i<awbModels.size();i++){
                    AWBModel awbModel=awbModels.get(i);
                    if(awbModel.featureSelect&&CameraConfig.AWB.contains(awbModel.value)){
                        showIndex=CameraConfig.AWB.indexOf(awbModel.value);
                    }
                }
                wheelView.setItems(items,showIndex);
                wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onFilingSelected(int position, String pop) {
                        AWBModel model1=null;
                        for(AWBModel awbModel1:awbModels){
                            if(awbModel1.featureSelect){
                                model1=awbModel1;
                            }
                        }
                        if(model1==null){
                            return;
                        }
                        if(model1.getMode()!=1){
                            // position indexes CameraConfig.AWB directly, which matches how the
                            // wheel labels were built.
                            cameraFragment.setWhiteBalance(null, CameraConfig.AWB.get(position));

                            cameraFragment.updatePreview();
                            if(model1.getMode()==1){

                            }else if(model1.getMode()==7){

                            }

                        }

                    }

                    @Override
                    public boolean onItemClick(int position, String pop) {
                        return false;
                    }

                    @Override
                    public void onItemSelected(int position, String pop) {

                    }


                });
                // Adapter, divider and layout manager are all set before the panel is added to
                // contentView.
                rv.setAdapter(awbAdapter);
                rv.addItemDecoration(new DividerItemDecoration(getContext(), 0, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
                rv.setLayoutManager(layoutManager);
                // The panel is 220 dp wide and as tall as the main panel, to the right of the
                // grid. The open branch widens the window by the same 220 dp so the panel fits
                // inside it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_220), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                awbView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                awbView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(awbView);
            } else {
                awbView.setVisibility(View.VISIBLE);
            }
            // This is set after hideViews has cleared the other panel tiles, so tile 12 is the
            // only panel tile left selected.
            getCameraSetting(12).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            // Window width is the base panel width plus the side panel width. For example, 400 px
            // plus 220 dp at 440 px gives 840 px.
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_220));
        } else {
            // Closing goes back to the base width before hiding the panel and clearing tile 12.
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            awbView.setVisibility(View.GONE);
            getCameraSetting(12).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens or closes the scene list panel. Tapping a scene requests its parameters over BLE
     * through showSituation and puts that scene's icons on tile 7. Like the other panels, closing
     * assumes the panel was built by an earlier open.
     */
    public void showScene(boolean isShow) {
        if (isShow) {
            hideViews();
            if (sceneView == null) {
                sceneView = (LinearLayout) View.inflate(getContext(), R.layout.view_scene, null);
                RecyclerView rrr = sceneView.findViewById(R.id.rrr);
                TextView reminder = sceneView.findViewById(R.id.tvReminder);
                SpannableString spannableString = new SpannableString(getString(R.string.scene_tips));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getDimension(R.dimen.sp_24));
                // The larger text size covers only the first N characters of the tips text, where
                // N is the length of the reminder string. The tips text must be at least that
                // long, or setSpan throws.
                spannableString.setSpan(absoluteSizeSpan, 0, getString(R.string.reminder).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reminder.setText(spannableString);
                sceneAdapter = new SceneAdapter(getContext(), sceneModels);
                sceneAdapter.setSceneAdapterCallback((model1, index) -> {
                    // The index reported by the adapter is sent as the scene number of the BLE
                    // request. The reply later opens SituationWindow through onBLEInfo.
                    showSituation(true, index);
                    model1.featureSelect = true;
                    CameraSettings cameraSetting = getCameraSetting(7);
                    cameraSetting.normalRes = model1.resId;
                    cameraSetting.selectRes = model1.resSelectId;
                    cameraSettingsAdapter.notifyDataSetChanged();

                });
                rrr.setAdapter(sceneAdapter);
                rrr.addItemDecoration(new DividerItemDecoration(getContext(), 0, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
                rrr.setLayoutManager(new LinearLayoutManager(getContext()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_220), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                sceneView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                sceneView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(sceneView);
            } else {
                // On reopen the scene list is redrawn so it matches the current sceneModels flags,
                // whereas the other panels only become visible again.
                sceneAdapter.notifyDataSetChanged();
                sceneView.setVisibility(View.VISIBLE);
            }
            getCameraSetting(7).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_220));
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            sceneView.setVisibility(View.GONE);
            getCameraSetting(7).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens or closes the reset panel, a reminder text with a reset button. Its tile is 8, and the
     * window is widened by 220 dp while it is open.
     */
    public void showReset(boolean isShow) {
        if (isShow) {
            hideViews();
            if (resetView == null) {
                resetView = (LinearLayout) View.inflate(getContext(), R.layout.view_reset, null);
                TextView reset = resetView.findViewById(R.id.reset);
                TextView reminder = resetView.findViewById(R.id.tvReminder);
                SpannableString spannableString = new SpannableString(getString(R.string.reset_tips));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getDimension(R.dimen.sp_24));
                spannableString.setSpan(absoluteSizeSpan, 0, getString(R.string.reminder).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reminder.setText(spannableString);
                //把所有配置进行初始化

                reset.setOnClickListener(view1 -> {
                    // The order is resetParams, then reloadCamera, then initView, and the dialog
                    // is dismissed last. Its onDismiss then hides every panel.
                    cameraFragment.resetParams();
                    cameraFragment.reloadCamera();
                    cameraFragment.initView();
                    dismiss();
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_220), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                resetView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                resetView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(resetView);
            } else {
                resetView.setVisibility(View.VISIBLE);
            }
            getCameraSetting(8).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_220));
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            resetView.setVisibility(View.GONE);
            getCameraSetting(8).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The delay panel is a bare RecyclerView 120 dp wide, so the window grows by 120 dp rather
     * than 220. The selected delay lands on tile 5.
     */
    public void showDelayed(boolean isShow) {
        if (isShow) {
            hideViews();
            if (delayedView == null) {
                delayedView = new RecyclerView(getContext());
                DelayedAdapter delayedAdapter = new DelayedAdapter(getContext(), delayedModels);
                delayedAdapter.setDelayedAdapterCallback(model -> {
                    model.featureSelect = true;
                    // The model's setting value is handed to CameraFragment as the delay before a
                    // shot.
                    cameraFragment.setDealyTakeTime(model.getSetting());
                     CameraSettings cameraSetting = getCameraSetting(5);
                    cameraSetting.normalRes = model.resId;
                    cameraSetting.selectRes = model.resSelectId;
                    cameraSettingsAdapter.notifyDataSetChanged();
                });
                delayedView.setAdapter(delayedAdapter);
                delayedView.addItemDecoration(new DividerItemDecoration(getContext(), 0, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
                delayedView.setLayoutManager(new LinearLayoutManager(getContext()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_120), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                delayedView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                delayedView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(delayedView);
            } else {
                delayedView.setVisibility(View.VISIBLE);
            }
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_120));
            getCameraSetting(5).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            delayedView.setVisibility(View.GONE);
            getCameraSetting(5).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens or closes the screen panel, which holds a switch whose state lives in tile 3's
     * innerSelect and is also passed to CameraSaveParams.setDarkScreen.
     */
    public void showScreen(boolean isShow) {
        if (isShow) {
            hideViews();
            if (screenView == null) {
                screenView = (LinearLayout) View.inflate(getContext(), R.layout.view_screen, null);
                SwitchButton sb = screenView.findViewById(R.id.sb);
                TextView reminder = screenView.findViewById(R.id.tvReminder);
                SpannableString spannableString = new SpannableString(getString(R.string.screen_tips));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getDimension(R.dimen.sp_24));
                spannableString.setSpan(absoluteSizeSpan, 0, getString(R.string.reminder).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reminder.setText(spannableString);
                boolean innerSelect = getCameraSetting(3).innerSelect;
                // The switch is checked before its listener is set, so this initial setChecked
                // does not run the listener or repeat the save.
                sb.setChecked(innerSelect);
                sb.setBackColorRes(innerSelect?R.color.colorSwitchBtn:R.color.white);
                sb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    sb.setBackColorRes(isChecked?R.color.colorSwitchBtn:R.color.white);

                    // The tile keeps the switch state, so a later rebuild of the panel starts from
                    // it.
                    getCameraSetting(3).innerSelect = isChecked;
                    new CameraSaveParams().setDarkScreen(isChecked);
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_220), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                screenView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                screenView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(screenView);
            } else {
                screenView.setVisibility(View.VISIBLE);
            }
            getCameraSetting(3).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_220));
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            screenView.setVisibility(View.GONE);
            getCameraSetting(3).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens or closes the save-original panel, whose switch state lives in tile 4's innerSelect
     * and is passed to CameraFragment.setSaveOriginalImages.
     */
    public void showSaveOriginal(boolean isShow) {
        if (isShow) {
            hideViews();
            if (saveOriginalView == null) {
                saveOriginalView = (LinearLayout) View.inflate(getContext(), R.layout.view_save_original, null);
                SwitchButton sb = saveOriginalView.findViewById(R.id.sb);
                TextView reminder = saveOriginalView.findViewById(R.id.tvReminder);
                SpannableString spannableString = new SpannableString(getString(R.string.save_original_tips));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getDimension(R.dimen.sp_24));
                spannableString.setSpan(absoluteSizeSpan, 0, getString(R.string.reminder).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reminder.setText(spannableString);
                boolean innerSelect = getCameraSetting(4).innerSelect;
                sb.setBackColorRes(innerSelect?R.color.colorSwitchBtn:R.color.white);
                // As in showScreen, the state is applied before the listener exists, so opening
                // the panel does not call setSaveOriginalImages.
                sb.setChecked(innerSelect);
                sb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    sb.setBackColorRes(isChecked?R.color.colorSwitchBtn:R.color.white);
                    getCameraSetting(4).innerSelect = isChecked;
                    cameraFragment.setSaveOriginalImages(isChecked);
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_220), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                saveOriginalView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                saveOriginalView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(saveOriginalView);
            } else {
                saveOriginalView.setVisibility(View.VISIBLE);
            }
            getCameraSetting(4).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_220));
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            saveOriginalView.setVisibility(View.GONE);
            getCameraSetting(4).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens or closes the resolution list panel, tied to tile 11 and 220 dp wide.
     */
    public void showResolution(boolean isShow) {
        if (isShow) {
            hideViews();
            if (resolutionView == null) {
                ResolutionAdapter resolutionAdapter = new ResolutionAdapter(getContext(), resolutionModels);
                resolutionAdapter.setResolutionAdapterCallback(model -> {
                    // setResolution is called before reloadCamera, so the camera reload happens
                    // after the new resolution is set, and only then are the tile icons updated.
                    cameraFragment.setResolution(model);
                    cameraFragment.reloadCamera();
                    model.featureSelect = true;
                    CameraSettings cameraSetting = getCameraSetting(11);
                    cameraSetting.normalRes = model.resId;
                    cameraSetting.selectRes = model.resSelectId;
                    cameraSettingsAdapter.notifyDataSetChanged();
                });
                resolutionView = new RecyclerView(getContext());
                resolutionView.setAdapter(resolutionAdapter);
                resolutionView.addItemDecoration(new DividerItemDecoration(getContext(), 0, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
                resolutionView.setLayoutManager(new LinearLayoutManager(getContext()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_220), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                resolutionView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                resolutionView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(resolutionView);
            } else {
                resolutionView.setVisibility(View.VISIBLE);
            }
            getCameraSetting(11).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_220));
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            resolutionView.setVisibility(View.GONE);
            getCameraSetting(11).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Opens or closes the flash list panel, tied to tile 2 and 120 dp wide.
     */
    public void showFlashView(boolean isShow) {
        if (isShow) {
            hideViews();
            if (lampView == null) {
                lampView = new RecyclerView(getContext());
                LampAdapter lampAdapter = new LampAdapter(getContext(), lamps);
                lampAdapter.setLampAdapterCallback(model -> {
                    // Modes 1 and 2 go straight to setUpFlash. Modes 3 and 4 call closeFlash
                    // first. Any other mode changes no flash setting, though the preview is still
                    // refreshed and the icons are still copied.
                    switch (model.getMode()) {
                        case 1:
                        case 2:
                            cameraFragment.setUpFlash(null, model.getMode());
                            break;
                        case 3:
                        case 4:
                            cameraFragment.closeFlash();
                            cameraFragment.setUpFlash(null, model.getMode());
                            break;
                    }
                    cameraFragment.updatePreview();
                    CameraSettings cameraSetting = getCameraSetting(2);
                    cameraSetting.normalRes = model.resId;
                    cameraSetting.selectRes = model.resSelectId;
                    cameraSettingsAdapter.notifyDataSetChanged();
                });
                lampView.setAdapter(lampAdapter);
                lampView.addItemDecoration(new DividerItemDecoration(getContext(), 0, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
                lampView.setLayoutManager(new LinearLayoutManager(getContext()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen.dp_120), (int) getContext().getResources().getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                lampView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                lampView.setLayoutParams(layoutParams);
                ((RelativeLayout) contentView).addView(lampView);
            } else {
                lampView.setVisibility(View.VISIBLE);
            }
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_120));
            getCameraSetting(2).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            lampView.setVisibility(View.GONE);
            getCameraSetting(2).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens or closes the aspect-scale panel, tied to tile 10. This panel is centred vertically
     * rather than horizontally, and it is 120 dp wide.
     */
    public void showScale(boolean isShow) {
        if (isShow) {
            hideViews();
            if (scaleView == null) {
                scaleView = new RecyclerView(getContext());
                ScaleAdapter scaleAdapter = new ScaleAdapter(getContext(), scaleModels);
                scaleView.setLayoutManager(new LinearLayoutManager(getContext()));
                scaleAdapter.setScaleAdapterCallback(model -> {
                    model.featureSelect = true;
                    CameraSettings cameraSetting = getCameraSetting(10);
                    cameraSetting.normalRes = model.resId;
                    cameraSetting.selectRes = model.resSelectId;
                    cameraSettingsAdapter.notifyDataSetChanged();
                    // The camera mask is rescaled only after the tile icons have been updated.
                    cameraFragment.setMaskViewScale(model.getScale());
                });
                scaleView.setAdapter(scaleAdapter);
                scaleView.addItemDecoration(new DividerItemDecoration(getContext(), 0, (int) getContext().getResources().getDimension(R.dimen.dp_0_5), 0x7ca4a4a4));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getDimension(R.dimen.dp_120), (int) getDimension(R.dimen.camera_settings_fragment_height));
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, this.rv.getId());
                scaleView.setLayoutParams(layoutParams);
                scaleView.setBackground(getContext().getDrawable(R.drawable.right_two_radius_bg));
                ((RelativeLayout) contentView).addView(scaleView);
            } else {
                scaleView.setVisibility(View.VISIBLE);
            }
            getCameraSetting(10).featureSelect = true;
            cameraSettingsAdapter.notifyDataSetChanged();
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width) + (int) getResources().getDimension(R.dimen.dp_120));
        } else {
            setWindow((int) getResources().getDimension(R.dimen.camera_settings_fragment_width));
            scaleView.setVisibility(View.GONE);
            getCameraSetting(10).featureSelect = false;
            cameraSettingsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends a request for the parameters of scene number select over BLE. The answer comes back as
     * a BusMessage with code 11, which onBLEInfo handles.
     */
    public void showSituation(boolean isShow, int select) {

        mBleService.SM_GetScenesParam(select);

    }

    /**
     * Hides each side panel that has been built and clears its tile's featureSelect, skipping
     * panels that are still null. It does not redraw the grid, so callers that need the tiles
     * updated follow it with notifyDataSetChanged, as every showX does.
     */
    public void hideViews() {
        if (lampView != null) {
            lampView.setVisibility(View.GONE);
            getCameraSetting(2).featureSelect = false;
        }
        if (scaleView != null) {
            scaleView.setVisibility(View.GONE);
            getCameraSetting(10).featureSelect = false;
        }
        if (resolutionView != null) {
            resolutionView.setVisibility(View.GONE);
            getCameraSetting(11).featureSelect = false;
        }
        if (delayedView != null) {
            delayedView.setVisibility(View.GONE);
            getCameraSetting(5).featureSelect = false;
        }
        if (screenView != null) {
            screenView.setVisibility(View.GONE);
            getCameraSetting(3).featureSelect = false;
        }
        if (saveOriginalView != null) {
            saveOriginalView.setVisibility(View.GONE);
            getCameraSetting(4).featureSelect = false;
        }
        if (resetView != null) {
            resetView.setVisibility(View.GONE);
            getCameraSetting(8).featureSelect = false;
        }
        if (sceneView != null) {
            sceneView.setVisibility(View.GONE);
            getCameraSetting(7).featureSelect = false;
        }
        if (awbView != null) {
            awbView.setVisibility(View.GONE);
            getCameraSetting(12).featureSelect = false;
        }
    }

    /**
     * Resizes and places the dialog window, anchored top-left at (getX(), getY()), with the given
     * width and the fixed panel height, and no dimming behind it. The dialog must already have a
     * window, since getDialog() and getWindow() are used without null checks.
     */
    private void setWindow(int width) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getContext().getDrawable(getBackgroundDrawable()));
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = width;
        layoutParams.height = getHeight();
        layoutParams.x = getX();
        layoutParams.y = getY();
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Linear search that returns the first tile whose setting id matches, or null when none does.
     * The callers here use the result directly, so every id they pass (1 to 5, 7, 8, 10 to 12)
     * must exist in cameraSettings.
     */
    public static CameraSettings getCameraSetting(int setting) {
        for (CameraSettings cameraSetting : cameraSettings) {
            if (cameraSetting.getmSetting() == setting) {
                return cameraSetting;
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEInfo(BusMessage message) {
        if (message == null) {
            return;
        }
        switch (message.code) {
            case 11:
                // scene parameters arrived: open the situation window on the selected scene
                int defaultCheck=0;
                // The scene shown first is the first flagged one, or index 0 when none is flagged.
                // For example, flags [false, true, true] give 1.
                for(int i=0;i<sceneModels.size();i++){
                    if(sceneModels.get(i).featureSelect){
                        defaultCheck=i;
                        break;
                    }
                }
                // For code 11, mObject must be a SmallMiniToAppData.GetSceneParam, or this cast
                // throws ClassCastException.
                SituationWindow situationWindow=SituationWindow.newInstance((SmallMiniToAppData.GetSceneParam) message.mObject,defaultCheck,mBleService);
                // This dialog is dismissed before the scene window is shown, so only the scene
                // window stays on screen.
                dismiss();
                situationWindow.show(getFragmentManager(),"situationWindow");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops EventBus delivery and releases the ButterKnife bindings. contentView and the panel
        // fields are kept, so a later view for this instance reuses them.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public int getWidth() {
        // Base panel width with no side panel open; the showX methods add 120 or 220 dp to this
        // same dimension while a panel is shown.
        return (int) getResources().getDimension(R.dimen.camera_settings_fragment_width);
    }

    @Override
    public int getHeight() {
        // Fixed panel height, used both for the window and for every side panel's height.
        return (int) getResources().getDimension(R.dimen.camera_settings_fragment_height);
    }

    @Override
    public int getX() {
        // Fixed left offset of the window, in pixels resolved from the dimension.
        return (int) getResources().getDimension(R.dimen.dp_33);
    }

    @Override
    public int getY() {
        // Centres the panel vertically, then raises it by 10 dp. For example, with screenHeight
        // 1080, height 600 and 10 dp at 20 px, y = 540 - 300 - 20 = 220.
        return screenHeight / 2 - getHeight() / 2 - (int) getResources().getDimension(R.dimen.dp_10);
    }

    @Override
    public int getBackgroundDrawable() {
        // Background that setWindow applies to the window on every resize.
        return R.drawable.transparent_popup_background;
    }
}
