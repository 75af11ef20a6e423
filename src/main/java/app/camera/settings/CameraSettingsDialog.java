/*
 * Builds and drives a camera settings popup: a row of icons mirrors the stored ControlSaveParams,
 * and an option panel shows the choices for the one setting held in currentSetting. inflateBinding
 * must run first, because getBinding throws until the binding has been stored. setUp then wires
 * the rows, switch, button and wheel to listener objects and draws the first state through
 * refreshUi. refreshUi turns saveParams and currentSetting into view state. Toggles only set icon
 * selection, list settings fill the MixedListAdapter with the stored entry preselected, and switch
 * or reset settings show a detail panel instead. updateAwbManual adds the AWB wheel and may write
 * a corrected value back to saveParams and notify the host, while dismiss closes an open panel
 * before it closes the dialog.
 */
package app.camera.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter.MixedListAdapter;
import app.base.BaseActivity;
import app.camera.tables.CameraValueTable;
import app.camera.tables.ResolutionTable;
import app.camera2.NanoCameraSettingCallbacks;
import app.camera2.SwitchingCallback;
import app.databinding.CameraSettingsBinding;
import app.dialog.BaseDialog;
import app.dispatch.EventDispatcher;
import app.media.internal.NumberUtils;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.DelayModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraSettingsDialog extends BaseDialog {
    /**
     * Assigned by inflateBinding; getBinding throws while it is still null, so no view may be
     * touched before inflation.
     */
    public CameraSettingsBinding mBinding;

    /**
     * Created in setUp, so it is null before then; refreshUi guards most uses with a null check
     * but asserts it is non-null once a panel setting is open.
     */
    public MixedListAdapter adapter;

    /**
     * The stored camera options that refreshUi renders and updateAwbManual may rewrite. It must be
     * assigned before setUp, since refreshUi dereferences it without a check.
     */
    public ControlSaveParams saveParams;

    /**
     * The setting whose options fill the panel; null, AntiShake, Level and Guide all keep the
     * panel hidden, and dismiss resets it to null.
     */
    public CameraSetting currentSetting;

    /**
     * Receives applyCameraSetting when updateAwbManual corrects the stored manual value, and
     * supplies the activity whose settings button dismiss deselects; both paths need it non-null.
     */
    public NanoCameraSettingCallbacks host;

    public CameraSettingsDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with no parent and not attached; the required children are then looked up one
        // by one.
        View view = this.context.getLayoutInflater().inflate(2131492955, null, false);
        // id is set before each lookup, so when a lookup returns null and breaks out of the block,
        // id still holds the ID that was not found.
        int id;
        // Every required view is looked up in turn; the first missing one is reported below
        missingId:
        {
            id = 2131296406;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131296592;
            View wheelDivider = ViewBindings.findChildViewById(view, id);
            if (wheelDivider == null) {
                break missingId;
            }
            id = 2131296759;
            LinearLayout antiShakeItem = ViewBindings.findChildViewById(view, id);
            if (antiShakeItem == null) {
                break missingId;
            }
            id = 2131296760;
            LinearLayout awbItem = ViewBindings.findChildViewById(view, id);
            if (awbItem == null) {
                break missingId;
            }
            id = 2131296761;
            LinearLayout delayItem = ViewBindings.findChildViewById(view, id);
            if (delayItem == null) {
                break missingId;
            }
            id = 2131296762;
            LinearLayout guideItem = ViewBindings.findChildViewById(view, id);
            if (guideItem == null) {
                break missingId;
            }
            id = 2131296764;
            LinearLayout lampItem = ViewBindings.findChildViewById(view, id);
            if (lampItem == null) {
                break missingId;
            }
            id = 2131296765;
            LinearLayout levelItem = ViewBindings.findChildViewById(view, id);
            if (levelItem == null) {
                break missingId;
            }
            id = 2131296769;
            LinearLayout resetItem = ViewBindings.findChildViewById(view, id);
            if (resetItem == null) {
                break missingId;
            }
            id = 2131296770;
            LinearLayout resolutionItem = ViewBindings.findChildViewById(view, id);
            if (resolutionItem == null) {
                break missingId;
            }
            id = 2131296771;
            LinearLayout saveOriginalItem = ViewBindings.findChildViewById(view, id);
            if (saveOriginalItem == null) {
                break missingId;
            }
            id = 2131296772;
            LinearLayout screenItem = ViewBindings.findChildViewById(view, id);
            if (screenItem == null) {
                break missingId;
            }
            id = 2131296784;
            ImageView antiShakeIcon = ViewBindings.findChildViewById(view, id);
            if (antiShakeIcon == null) {
                break missingId;
            }
            id = 2131296786;
            ImageView awbIcon = ViewBindings.findChildViewById(view, id);
            if (awbIcon == null) {
                break missingId;
            }
            id = 2131296792;
            ImageView delayIcon = ViewBindings.findChildViewById(view, id);
            if (delayIcon == null) {
                break missingId;
            }
            id = 2131296797;
            ImageView guideIcon = ViewBindings.findChildViewById(view, id);
            if (guideIcon == null) {
                break missingId;
            }
            id = 2131296800;
            ImageView lampIcon = ViewBindings.findChildViewById(view, id);
            if (lampIcon == null) {
                break missingId;
            }
            id = 2131296803;
            ImageView levelIcon = ViewBindings.findChildViewById(view, id);
            if (levelIcon == null) {
                break missingId;
            }
            id = 2131296807;
            ImageView resetIcon = ViewBindings.findChildViewById(view, id);
            if (resetIcon == null) {
                break missingId;
            }
            id = 2131296809;
            ImageView resolutionIcon = ViewBindings.findChildViewById(view, id);
            if (resolutionIcon == null) {
                break missingId;
            }
            id = 2131296811;
            ImageView saveOriginalIcon = ViewBindings.findChildViewById(view, id);
            if (saveOriginalIcon == null) {
                break missingId;
            }
            id = 2131296812;
            ImageView screenIcon = ViewBindings.findChildViewById(view, id);
            if (screenIcon == null) {
                break missingId;
            }
            id = 2131296843;
            RelativeLayout optionPanel = ViewBindings.findChildViewById(view, id);
            if (optionPanel == null) {
                break missingId;
            }
            id = 2131296849;
            LinearLayout optionContent = ViewBindings.findChildViewById(view, id);
            if (optionContent == null) {
                break missingId;
            }
            id = 2131296856;
            LinearLayout listContainer = ViewBindings.findChildViewById(view, id);
            if (listContainer == null) {
                break missingId;
            }
            id = 2131296881;
            LinearLayout switchContainer = ViewBindings.findChildViewById(view, id);
            if (switchContainer == null) {
                break missingId;
            }
            id = 2131296882;
            LinearLayout detailContainer = ViewBindings.findChildViewById(view, id);
            if (detailContainer == null) {
                break missingId;
            }
            id = 2131297160;
            RecyclerView optionList = ViewBindings.findChildViewById(view, id);
            if (optionList == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so the layout's top-level view must be a
            // LinearLayout or this throws ClassCastException; it is passed to the binding both as
            // its first argument and as rootLayout.
            LinearLayout rootLayout = (LinearLayout) view;
            id = 2131297336;
            IFootageSwitch optionSwitch = ViewBindings.findChildViewById(view, id);
            if (optionSwitch == null) {
                break missingId;
            }
            id = 2131297543;
            TextView switchTitle = ViewBindings.findChildViewById(view, id);
            if (switchTitle == null) {
                break missingId;
            }
            id = 2131297549;
            TextView descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = 2131297601;
            WheelView awbWheel = ViewBindings.findChildViewById(view, id);
            if (awbWheel == null) {
                break missingId;
            }
            // Stored before getBinding is called on the next line, since getBinding throws on a
            // null field.
            mBinding = new CameraSettingsBinding(rootLayout, actionButton, wheelDivider, antiShakeItem,
                    awbItem, delayItem, guideItem, lampItem,
                    levelItem, resetItem, resolutionItem, saveOriginalItem,
                    screenItem, antiShakeIcon, awbIcon, delayIcon, guideIcon,
                    lampIcon, levelIcon, resetIcon, resolutionIcon, saveOriginalIcon,
                    screenIcon, optionPanel, optionContent, listContainer,
                    switchContainer, detailContainer, optionList, rootLayout,
                    optionSwitch, switchTitle, descriptionText, awbWheel);
            // Cannot throw here because mBinding was just assigned; the caller gets the same
            // binding the field holds.
            return getBinding();
        }
        // Reached only through a break; the resource name of the ID that was not found goes into
        // the exception message so the absent view can be traced in the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setUp() {
        // Back presses cancel the dialog, and Dialog.cancel goes through dismiss, so the first
        // back press closes an open option panel rather than the dialog.
        setCancelable(true);

        removeDim();

        // Each click target gets its own ModeClickListener with a distinct integer code, so one
        // listener class can tell the thirteen targets apart.
        getBinding().rootLayout.setOnClickListener(new ModeClickListener(this, 0));
        getBinding().antiShakeItem.setOnClickListener(new ModeClickListener(this, 8));
        getBinding().levelItem.setOnClickListener(new ModeClickListener(this, 9));
        getBinding().guideItem.setOnClickListener(new ModeClickListener(this, 10));
        getBinding().lampItem.setOnClickListener(new ModeClickListener(this, 11));
        getBinding().delayItem.setOnClickListener(new ModeClickListener(this, 12));
        getBinding().resolutionItem.setOnClickListener(new ModeClickListener(this, 1));
        getBinding().screenItem.setOnClickListener(new ModeClickListener(this, 2));
        getBinding().saveOriginalItem.setOnClickListener(new ModeClickListener(this, 3));
        getBinding().awbItem.setOnClickListener(new ModeClickListener(this, 4));
        getBinding().resetItem.setOnClickListener(new ModeClickListener(this, 5));
        // The switch is shared by Screen and SaveOriginal; refreshUi sets its checked state from
        // saveParams for whichever of the two is open.
        getBinding().optionSwitch.setOnCheckedChangeListener(new EventDispatcher(16, this));
        getBinding().actionButton.setOnClickListener(new ModeClickListener(this, 6));
        getBinding().optionContent.setOnClickListener(new ModeClickListener(this, 7));
        // This runs before the adapter exists. With currentSetting null or a toggle setting it
        // only touches views and the null-guarded adapter, but any other setting would reach
        // Intrinsics.checkNotNull(adapter) and throw.
        refreshUi();
        RecyclerView optionList = getBinding().optionList;
        // The item listener is stored in the adapter's imageUrls field before the adapter is
        // assigned to the field and attached to the list.
        MultiCallbackListener itemListener = new MultiCallbackListener(0, this);
        MixedListAdapter listAdapter = new MixedListAdapter(optionList);
        listAdapter.imageUrls = itemListener;
        adapter = listAdapter;
        // Orientation 1 is vertical and the layout is not reversed, so options stack top to bottom
        // in list order.
        getBinding().optionList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        getBinding().optionList.setAdapter(adapter);
        // The wheel's items are supplied later by updateAwbManual; selection events go to a
        // SwitchingCallback holding this dialog.
        getBinding().awbWheel.setOnItemSelectedListener(new SwitchingCallback(2, this));

        // 0 is View.VISIBLE; all ten row icons are shown once wiring is done.
        getBinding().antiShakeIcon.setVisibility(0);
        getBinding().levelIcon.setVisibility(0);
        getBinding().guideIcon.setVisibility(0);

        getBinding().lampIcon.setVisibility(0);
        getBinding().delayIcon.setVisibility(0);
        getBinding().resolutionIcon.setVisibility(0);
        getBinding().screenIcon.setVisibility(0);
        getBinding().saveOriginalIcon.setVisibility(0);
        getBinding().awbIcon.setVisibility(0);
        getBinding().resetIcon.setVisibility(0);
    }

    @Override
    public final void dismiss() {
        // An open option panel is closed first; only the next dismiss closes the dialog
        if (getBinding().optionPanel.getVisibility() == 0) {
            // 8 is View.GONE. Clearing currentSetting before refreshUi makes refreshUi take its
            // no-panel branch.
            getBinding().optionPanel.setVisibility(8);
            currentSetting = null;
            // The panel is already GONE when refreshUi runs, so refreshUi's own hide work, which
            // would deselect these icons, is skipped; they are deselected here instead.
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(false);
            // Redraws the toggle and model icons from saveParams; with currentSetting null it
            // returns before the list code.
            refreshUi();
            return;
        }
        // Deselects the host activity's settings button before the dialog itself closes.
        host.activity.getBinding().btnSettings.setSelected(false);
        super.dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException naming mBinding until inflateBinding has stored
     * the binding; throw null is never reached because that call itself throws.
     */
    public final CameraSettingsBinding getBinding() {
        CameraSettingsBinding cameraSettingsBinding = mBinding;
        if (cameraSettingsBinding != null)
            return cameraSettingsBinding;
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Renders saveParams and currentSetting in three stages: the row icons, panel visibility with
     * the matching icon selected, then the panel contents for the open setting.
     */
    public final void refreshUi() {
        CameraSettingsBinding cameraSettingsBinding = getBinding();
        ControlSaveParams controlSaveParams = saveParams;
        // Toggle settings have no panel; their state shows only as the icon's selected flag.
        cameraSettingsBinding.antiShakeIcon.setSelected(controlSaveParams.isAntiShake());
        getBinding().levelIcon.setSelected(controlSaveParams.isLevel());
        getBinding().guideIcon.setSelected(controlSaveParams.isNineGuide());
        ImageView lampIcon = getBinding().lampIcon;
        LampModel lampModel = controlSaveParams.getFlashModel();
        // Each icon resource comes from the stored model, so the row shows the current choice
        // without its panel being open.
        lampIcon.setImageResource(lampModel.getIconId());
        ImageView delayIcon = getBinding().delayIcon;
        DelayModel delayModel = controlSaveParams.getCameraDelay();
        delayIcon.setImageResource(delayModel.getIconId());
        ImageView resolutionIcon = getBinding().resolutionIcon;
        ResolutionModel resolutionModel = controlSaveParams.getResolutionModel();
        resolutionIcon.setImageResource(resolutionModel.getIconId());
        ImageView awbIcon = getBinding().awbIcon;
        AWBModel awbModel = controlSaveParams.getAwbModel();
        awbIcon.setImageResource(awbModel.getIconId());

        getBinding().antiShakeIcon.setSelected(controlSaveParams.isAntiShake());
        getBinding().levelIcon.setSelected(controlSaveParams.isLevel());
        getBinding().guideIcon.setSelected(controlSaveParams.isNineGuide());

        CameraSetting cameraSetting = currentSetting;
        // Null and the three toggles take this branch. The hide work runs only while the panel is
        // not already GONE, so a repeated call returns without clearing the adapter again.
        if (cameraSetting == null || cameraSetting == CameraSetting.AntiShake || cameraSetting == CameraSetting.Level || cameraSetting == CameraSetting.Guide) {
            RelativeLayout relativeLayout = getBinding().optionPanel;
            if (relativeLayout.getVisibility() != 8) {
                relativeLayout.setVisibility(8);
                getBinding().lampIcon.setSelected(false);
                getBinding().delayIcon.setSelected(false);
                getBinding().resolutionIcon.setSelected(false);
                getBinding().screenIcon.setSelected(false);
                getBinding().saveOriginalIcon.setSelected(false);
                getBinding().awbIcon.setSelected(false);
                getBinding().resetIcon.setSelected(false);
                MixedListAdapter mixedListAdapter = adapter;
                if (mixedListAdapter != null)
                    mixedListAdapter.clear();
            }
            return;
        }
        // Any other non-null setting shows the panel.
        RelativeLayout relativeLayout = getBinding().optionPanel;
        if (relativeLayout.getVisibility() == 8) {
            relativeLayout.setVisibility(0);
        }
        // For each of these seven settings exactly one option icon ends up selected; a setting
        // outside the chain leaves the icon states unchanged.
        if (currentSetting == CameraSetting.Lamp) {
            getBinding().lampIcon.setSelected(true);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(false);
        } else if (currentSetting == CameraSetting.Delay) {
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(true);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(false);
        } else if (currentSetting == CameraSetting.Resolution) {
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(true);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(false);
        } else if (currentSetting == CameraSetting.Screen) {
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(true);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(false);
        } else if (currentSetting == CameraSetting.SaveOriginal) {
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(true);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(false);
        } else if (currentSetting == CameraSetting.AWB) {
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(true);
            getBinding().resetIcon.setSelected(false);
        } else if (currentSetting == CameraSetting.Reset) {
            getBinding().lampIcon.setSelected(false);
            getBinding().delayIcon.setSelected(false);
            getBinding().resolutionIcon.setSelected(false);
            getBinding().screenIcon.setSelected(false);
            getBinding().saveOriginalIcon.setSelected(false);
            getBinding().awbIcon.setSelected(false);
            getBinding().resetIcon.setSelected(true);
        }

        // Nothing to rebuild when the list already shows the current setting
        Intrinsics.checkNotNull(adapter);
        // When type2 matches, everything below is skipped, including setData and updateAwbManual,
        // so a stored mode changed meanwhile does not move the list's preselected row through this
        // call.
        if ((CameraSetting) adapter.type2 != null) {
            Intrinsics.checkNotNull(adapter);
            if ((CameraSetting) adapter.type2 == currentSetting)
                return;
        }
        // List settings show the list and hide the AWB wheel, divider and detail panel. They size
        // the list from a dimension resource, then preselect the stored entry.
        if (currentSetting == CameraSetting.Lamp) {
            getBinding().listContainer.setVisibility(0);
            getBinding().awbWheel.setVisibility(8);
            getBinding().wheelDivider.setVisibility(8);
            getBinding().detailContainer.setVisibility(8);
            getBinding().optionList.getLayoutParams().width = NumberUtils.toInt(getContext().getResources().getDimension(2131166184));
            getBinding().awbWheel.setVisibility(8);
            List list = LampModel.Companion.getList();
            Iterator<Object> iterator = list.iterator();
            // j ends as the last index whose mode equals the stored lamp mode, or 0 when none
            // matches; e.g. modes [A, B, C] with B stored give j = 1.
            int i = 0, j = 0;
            while (iterator.hasNext()) {
                Object src = iterator.next();
                // i turns negative only after wrapping past Integer.MAX_VALUE; the loop then
                // throws rather than record a negative index.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                LampModel it = (LampModel)src;
                if (lampModel.getMode() == it.getMode())
                    j = i;
                i++;
            }
            // With a null adapter the branch falls through to the end of the method without
            // filling the list.
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                CameraSetting setting = currentSetting;
                Intrinsics.checkNotNull(setting);
                currentAdapter.setData(setting, list, j);
                return;
            }
        } else if (currentSetting == CameraSetting.Delay) {
            getBinding().listContainer.setVisibility(0);
            getBinding().awbWheel.setVisibility(8);
            getBinding().wheelDivider.setVisibility(8);
            getBinding().detailContainer.setVisibility(8);
            getBinding().optionList.getLayoutParams().width = NumberUtils.toInt(getContext().getResources().getDimension(2131166184));
            getBinding().awbWheel.setVisibility(8);
            // Same index search as Lamp, matched against the stored delay mode.
            List list = DelayModel.Companion.getList();
            Iterator<Object> iterator = list.iterator();
            int i = 0, j = 0;
            while (iterator.hasNext()) {
                Object src = iterator.next();
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                DelayModel it = (DelayModel)src;
                if (delayModel.getMode() == it.getMode())
                    j = i;
                i++;
            }
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                CameraSetting setting = currentSetting;
                Intrinsics.checkNotNull(setting);
                currentAdapter.setData(setting, list, j);
                return;
            }
        } else if (currentSetting == CameraSetting.Resolution) {
            getBinding().resolutionIcon.setSelected(true);
            getBinding().listContainer.setVisibility(0);
            getBinding().awbWheel.setVisibility(8);
            getBinding().wheelDivider.setVisibility(8);
            getBinding().detailContainer.setVisibility(8);
            // Resolution uses a different width dimension than the other list settings.
            getBinding().optionList.getLayoutParams().width = NumberUtils.toInt(getContext().getResources().getDimension(2131166316));
            getBinding().awbWheel.setVisibility(8);
            // Entries come from the lazily created ResolutionTable instance rather than a
            // companion list.
            List list = ((ResolutionTable) ((Lazy) ResolutionTable.instance).getValue()).getList();
            Iterator<ResolutionModel> iterator = list.iterator();
            int i = 0, j = 0;
            while (iterator.hasNext()) {
                Object src = iterator.next();
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ResolutionModel it = (ResolutionModel)src;
                if (resolutionModel.getMode() == it.getMode())
                    j = i;
                i++;
            }
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                CameraSetting setting = currentSetting;
                Intrinsics.checkNotNull(setting);
                currentAdapter.setData(setting, list, j);
                return;
            }
        } else if (currentSetting == CameraSetting.AWB) {
            // Unlike the other list settings, this branch leaves wheel and divider visibility to
            // updateAwbManual, which shows them only for MANUAL.
            getBinding().listContainer.setVisibility(0);
            getBinding().detailContainer.setVisibility(8);
            getBinding().optionList.getLayoutParams().width = NumberUtils.toInt(getContext().getResources().getDimension(2131166184));
            getBinding().awbWheel.setVisibility(8);
            List list = AWBModel.Companion.getList();
            Iterator<Object> iterator = list.iterator();
            int i = 0, j = 0;
            while (iterator.hasNext()) {
                Object src = iterator.next();
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AWBModel it = (AWBModel)src;
                if (awbModel.getMode() == it.getMode())
                    j = i;
                i++;
            }
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                CameraSetting setting = currentSetting;
                Intrinsics.checkNotNull(setting);
                currentAdapter.setData(setting, list, j);
            }
            // Runs whether or not the adapter exists, and after setData, so the wheel is updated
            // after the list.
            updateAwbManual(awbModel.getMode());
            return;
        } else if (currentSetting == CameraSetting.Screen) {
            // Switch-backed settings hide the list and show the detail panel. The shared switch,
            // title and description are refilled for this setting, and the action button is
            // hidden.
            getBinding().listContainer.setVisibility(8);
            getBinding().detailContainer.setVisibility(0);
            getBinding().switchContainer.setVisibility(0);
            // The checked state is read from saveParams each time this setting's panel is built.
            getBinding().optionSwitch.setChecked(controlSaveParams.isDarkScreen());
            getBinding().actionButton.setVisibility(8);
            getBinding().switchTitle.setText(2131886711);
            getBinding().descriptionText.setText(2131886712);
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                // Emptied because this setting shows no list entries.
                currentAdapter.clear();
                return;
            }
        } else if (currentSetting == CameraSetting.SaveOriginal) {
            getBinding().listContainer.setVisibility(8);
            getBinding().detailContainer.setVisibility(0);
            getBinding().switchContainer.setVisibility(0);
            // Same layout as Screen, but the switch reflects the save-original flag and its own
            // title and description.
            getBinding().optionSwitch.setChecked(controlSaveParams.isSaveOriginalImages());
            getBinding().actionButton.setVisibility(8);
            getBinding().switchTitle.setText(2131886693);
            getBinding().descriptionText.setText(2131886694);
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                currentAdapter.clear();
                return;
            }
        } else if (currentSetting == CameraSetting.Reset) {
            // Reset shows only the description and the action button; the switch container is
            // hidden and the list emptied.
            getBinding().listContainer.setVisibility(8);
            getBinding().detailContainer.setVisibility(0);
            getBinding().switchContainer.setVisibility(8);
            getBinding().actionButton.setVisibility(0);
            getBinding().descriptionText.setText(2131886677);
            getBinding().actionButton.setText(2131886673);
            if (adapter != null) {
                MixedListAdapter currentAdapter = adapter;
                currentAdapter.clear();
                return;
            }
        }
    }

    /**
     * Shows the AWB wheel only for MANUAL, fills it with labels from the manual value table and
     * selects the stored value's position.
     */
    public final void updateAwbManual(AWBMode mode) {
        int selectedIndex;
        if (mode != AWBMode.MANUAL) {
            // Non-manual modes hide the wheel and divider and leave saveParams untouched.
            getBinding().awbWheel.setVisibility(8);
            getBinding().wheelDivider.setVisibility(8);
            return;
        }
        getBinding().awbWheel.setVisibility(0);
        getBinding().wheelDivider.setVisibility(0);
        ControlSaveParams controlSaveParams = saveParams;
        int awbManualVal = controlSaveParams.getAwbManualVal();
        // Labels are built from this shared table in order, so wheel positions match table
        // indices.
        ArrayList<Integer> values = CameraValueTable.awbManualValues;
        ArrayList<String> labels = new ArrayList();
        Intrinsics.checkNotNull(values);
        Iterator<Integer> iterator = values.iterator();
        int i = 0;
        // selectedIndex ends as the last index holding the stored value, or 0 when none does; e.g.
        // table [3000, 4000, 5000] with 4000 stored gives index 1 and labels 3000K, 4000K, 5000K.
        selectedIndex = 0;
        while (iterator.hasNext()) {
            Object src = iterator.next();
            // i turns negative only after wrapping past Integer.MAX_VALUE; the loop throws rather
            // than keep a negative index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Integer it = (Integer)src;
            if (it != null && awbManualVal == it.intValue())
                selectedIndex = i;
            // A null table entry still gets a label, nullK, so labels and table stay the same
            // length.
            labels.add(it + "K");
            i++;
        }
        // A stored value that is not in the table falls back to the selected entry
        Integer integer = (Integer) values.get(selectedIndex);
        // E.g. 4500 stored against [3000, 4000] leaves index 0, so 3000 is written back and the
        // host re-applies the setting. An empty table makes get(0) throw
        // IndexOutOfBoundsException, and a null selected entry makes checkNotNull throw.
        if (integer == null || awbManualVal != integer.intValue()) {
            Intrinsics.checkNotNull(integer);
            controlSaveParams.setAwbManualVal(integer);
            CameraSetting setting = currentSetting;
            Intrinsics.checkNotNull(setting);
            // Requires currentSetting non-null; the host is told only after the corrected value is
            // stored.
            host.applyCameraSetting(setting);
        }
        // Items are set after any correction, so the wheel opens on the value now stored.
        getBinding().awbWheel.setItems(selectedIndex, labels);
    }
}
