/*
 * Runs a camera settings overlay. createBinding inflates the layout and collects its required
 * views into a CameraSettingsBinding, and onLayoutReady attaches the click, switch, list and wheel
 * listeners. refreshUi then redraws the overlay from the saved ControlSaveParams and the currently
 * selected SettingItem. An item with options opens a side panel holding one of three things: a
 * RecyclerView list, a switch with title and description, or a reset button. For the manual
 * white-balance mode it also shows a wheel of preset values. selectedItem, saveParams and adapter
 * are shared state that refreshUi rereads on every call, and dismissOverlay backs out in two
 * steps: first the options panel, then the dialog itself.
 */
package com.pelrovan.ifootagemoco.ui.dialog;

import adapter.ItemAdapter;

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

import callback.AdapterCallback;

import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.DelayModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import common.IndexChecks;

import config.AwbPresets;
import config.CameraConfig;

import databinding.CameraSettingsBinding;

import helper.CameraHelper;
import helper.DensityUtil;

import l4.HostContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listener.CheckedChangeListener;

import kotlin.jvm.internal.Intrinsics;

import presenter.CameraPresenter;

import selection.SelectionListener;

import settings.SettingClickListener;
import settings.SettingItem;

/**
 * Fills in the BaseCustomDialog hooks createBinding, onLayoutReady and dismissOverlay.
 * createBinding must run before anything reads getMBinding, and saveParams and presenter must be
 * assigned before onLayoutReady, because its refreshUi call reads saveParams without a null check.
 */
public final class CameraSettingsDialog extends BaseCustomDialog {
    public static final int FLAGS;
    /**
     * Assigned only through setMBinding from createBinding; read everywhere through getMBinding,
     * which throws while it is still unset.
     */
    public CameraSettingsBinding mBinding;
    /**
     * The setting whose options panel is open, or null when none is. setAwbManualList needs it
     * non-null when it writes a corrected value, and dismissOverlay resets it to null.
     */
    public SettingItem selectedItem;
    /**
     * Source of every value refreshUi draws. setAwbManualList also writes the manual white-balance
     * value back into it, so the same object must be the one the presenter applies.
     */
    public ControlSaveParams saveParams;
    /**
     * Receives applySetting when a corrected preset is stored. dismissOverlay also reaches into
     * its fragment's binding to clear the camera-settings icon.
     */
    public CameraPresenter presenter;
    /**
     * Created in onLayoutReady. Its type field is compared with selectedItem in refreshUi to skip
     * rebuilding a list that is already shown.
     */
    public ItemAdapter adapter;

    static {
        FLAGS = 0;
    }

    // Static entry point to the private setAwbManualList.
    public static final void updateAwbManualList(CameraSettingsDialog dialog, AWBMode mode) {
        dialog.setAwbManualList(mode);
    }

    private final void setAwbManualList(AWBMode mode) {
        // Any mode other than MANUAL hides the wheel and its divider (visibility 8 is View.GONE)
        // and touches nothing else, so no value is written or applied.
        if (mode != AWBMode.MANUAL) {
            getMBinding().wheelAwbManual.setVisibility(8);
            getMBinding().wheelDivider.setVisibility(8);
        } else {
            View wheel = getMBinding().wheelAwbManual;
            int selected = 0;
            // Visibility 0 is View.VISIBLE; the wheel and divider are shown together so the
            // divider never appears alone.
            wheel.setVisibility(0);
            getMBinding().wheelDivider.setVisibility(0);
            ControlSaveParams params = this.saveParams;
            int awbManualVal = params.getAwbManualVal();
            // The preset list is shared static data read by index below. An empty list would make
            // the values.get(selected) call fail, so it must hold at least one entry.
            ArrayList values = AwbPresets.manualValues;
            ArrayList labels = new ArrayList<>();
            Intrinsics.checkNotNull(values);
            int index = 0;
            // Builds one label per preset and remembers where the saved value sits. With presets
            // 3200 and 5600 and a saved 5600, the labels become "3200K" and "5600K" and selected
            // ends at 1; if two presets matched, the later index would win.
            for (Object o : values) {
                int next = index + 1;
                // The index can only go negative after int overflow, which needs more than two
                // billion entries; the guard turns that into an exception instead of a wrong
                // position.
                if (index < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                Integer value = (Integer) o;
                if (value != null && awbManualVal == value.intValue()) {
                    selected = index;
                }
                labels.add(value + "K");
                index = next;
            }
            // Store the first preset when the saved value is not in the list.
            Integer current = (Integer) values.get(selected);
            // When the saved value matched a preset this is false, and nothing is written or
            // applied. Otherwise selected is still 0, so the first preset replaces the saved
            // value.
            if (current == null || awbManualVal != current.intValue()) {
                Intrinsics.checkNotNull(current);
                params.setAwbManualVal(current);
                SettingItem item = this.selectedItem;
                Intrinsics.checkNotNull(item);
                // Pushes the corrected value to the device through the presenter. checkNotNull
                // above means this path needs an open options panel, since selectedItem is null
                // otherwise.
                presenter.applySetting(item);
            }
            // Shows the labels with the wheel positioned on the matched preset, or on the first
            // one after the correction above.
            getMBinding().wheelAwbManual.setData(selected, labels);
        }
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final ViewBinding createBinding() {
        // Inflates without a parent and without attaching, so the base dialog decides where the
        // returned root goes.
        View viewInflate = getMActivity().getLayoutInflater().inflate(2131492955, null, false);
        // i2 always holds the id of the view currently being looked up. When any lookup returns
        // null, the nesting falls through to the throw at the end, and the message names exactly
        // that missing resource: if the button is found but the divider is not, i2 still holds the
        // divider's id.
        int i2 = 2131296405;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, 2131296405);
        if (button != null) {
            i2 = 2131296588;
            View divider = ViewBindings.findChildViewById(viewInflate, 2131296588);
            if (divider != null) {
                i2 = 2131296754;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296754);
                if (linearLayout != null) {
                    i2 = 2131296755;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296755);
                    if (linearLayout2 != null) {
                        i2 = 2131296756;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296756);
                        if (linearLayout3 != null) {
                            i2 = 2131296757;
                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296757);
                            if (linearLayout4 != null) {
                                i2 = 2131296759;
                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296759);
                                if (linearLayout5 != null) {
                                    i2 = 2131296760;
                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296760);
                                    if (linearLayout6 != null) {
                                        i2 = 2131296764;
                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296764);
                                        if (linearLayout7 != null) {
                                            i2 = 2131296765;
                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296765);
                                            if (linearLayout8 != null) {
                                                i2 = 2131296766;
                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296766);
                                                if (linearLayout9 != null) {
                                                    i2 = 2131296767;
                                                    LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296767);
                                                    if (linearLayout10 != null) {
                                                        i2 = 2131296779;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296779);
                                                        if (imageView != null) {
                                                            i2 = 2131296781;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296781);
                                                            if (imageView2 != null) {
                                                                i2 = 2131296787;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296787);
                                                                if (imageView3 != null) {
                                                                    i2 = 2131296792;
                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296792);
                                                                    if (imageView4 != null) {
                                                                        i2 = 2131296795;
                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296795);
                                                                        if (imageView5 != null) {
                                                                            i2 = 2131296798;
                                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296798);
                                                                            if (imageView6 != null) {
                                                                                i2 = 2131296802;
                                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296802);
                                                                                if (imageView7 != null) {
                                                                                    i2 = 2131296804;
                                                                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296804);
                                                                                    if (imageView8 != null) {
                                                                                        i2 = 2131296806;
                                                                                        ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296806);
                                                                                        if (imageView9 != null) {
                                                                                            i2 = 2131296807;
                                                                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131296807);
                                                                                            if (imageView10 != null) {
                                                                                                i2 = 2131296836;
                                                                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, 2131296836);
                                                                                                if (relativeLayout != null) {
                                                                                                    i2 = 2131296842;
                                                                                                    LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296842);
                                                                                                    if (linearLayout11 != null) {
                                                                                                        i2 = 2131296849;
                                                                                                        LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296849);
                                                                                                        if (linearLayout12 != null) {
                                                                                                            i2 = 2131296874;
                                                                                                            LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296874);
                                                                                                            if (linearLayout13 != null) {
                                                                                                                i2 = 2131296875;
                                                                                                                LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296875);
                                                                                                                if (linearLayout14 != null) {
                                                                                                                    i2 = 2131297151;
                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131297151);
                                                                                                                    if (recyclerView != null) {
                                                                                                                        // The inflated root is cast to LinearLayout and is
                                                                                                                        // passed twice to the binding, once as its root and
                                                                                                                        // once among its named views.
                                                                                                                        LinearLayout linearLayout15 = (LinearLayout) viewInflate;
                                                                                                                        i2 = 2131297326;
                                                                                                                        IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(viewInflate, 2131297326);
                                                                                                                        if (iFootageSwitch != null) {
                                                                                                                            i2 = 2131297520;
                                                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297520);
                                                                                                                            if (textView != null) {
                                                                                                                                i2 = 2131297526;
                                                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297526);
                                                                                                                                if (textView2 != null) {
                                                                                                                                    i2 = 2131297578;
                                                                                                                                    WheelView wheelView = (WheelView) ViewBindings.findChildViewById(viewInflate, 2131297578);
                                                                                                                                    if (wheelView != null) {
                                                                                                                                        // The constructor arguments are positional. Adding
                                                                                                                                        // or removing a view means changing its lookup and
                                                                                                                                        // its argument at the matching place, or the wrong
                                                                                                                                        // views land in the binding's fields.
                                                                                                                                        setMBinding(new CameraSettingsBinding(linearLayout15, button, divider, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, relativeLayout, linearLayout11, linearLayout12, linearLayout13, linearLayout14, recyclerView, linearLayout15, iFootageSwitch, textView, textView2, wheelView));
                                                                                                                                        return getMBinding();
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required child was missing, since every successful path returns
        // at the innermost level.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    /**
     * Back handling in two stages. While the options panel is visible, this only closes it, clears
     * the selection and icon highlights, and keeps the dialog open.
     */
    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void dismissOverlay() {
        if (getMBinding().layoutOptions.getVisibility() == 0) {
            getMBinding().layoutOptions.setVisibility(8);
            // Clearing selectedItem before refreshUi sends refreshUi down its no-selection branch,
            // which also empties the list adapter.
            this.selectedItem = null;
            getMBinding().ivLamp.setSelected(false);
            getMBinding().ivDelay.setSelected(false);
            getMBinding().ivResolution.setSelected(false);
            getMBinding().ivScreen.setSelected(false);
            getMBinding().ivSaveOriginal.setSelected(false);
            getMBinding().ivAwb.setSelected(false);
            getMBinding().ivReset.setSelected(false);
            // The early return means one back press never both closes the panel and dismisses the
            // dialog.
            refreshUi();
            return;
        }
        // With no panel open, the entry icon on the presenter's fragment is unhighlighted before
        // the base class closes the dialog.
        this.presenter.fragment.getBinding().ivCameraSettings.setSelected(false);
        super.dismissOverlay();
    }

    @Override // com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog
    public final void onLayoutReady() {
        // Lets outside touches and back presses cancel the dialog; the transparent background lets
        // the overlay sit over the camera view.
        setCancelable(true);
        setBackgroundColor(0);
        // Each layout gets its own SettingClickListener, and the number passed with this dialog is
        // the code the listener dispatches on. Keep the codes distinct when adding a row.
        getMBinding().layoutRoot.setOnClickListener(new SettingClickListener(this, 0));
        getMBinding().layoutAntiShake.setOnClickListener(new SettingClickListener(this, 8));
        getMBinding().layoutLevel.setOnClickListener(new SettingClickListener(this, 9));
        getMBinding().layoutGuide.setOnClickListener(new SettingClickListener(this, 10));
        getMBinding().layoutLamp.setOnClickListener(new SettingClickListener(this, 11));
        getMBinding().layoutDelay.setOnClickListener(new SettingClickListener(this, 12));
        getMBinding().layoutResolution.setOnClickListener(new SettingClickListener(this, 1));
        getMBinding().layoutScreen.setOnClickListener(new SettingClickListener(this, 2));
        getMBinding().layoutSaveOriginal.setOnClickListener(new SettingClickListener(this, 3));
        getMBinding().layoutAwb.setOnClickListener(new SettingClickListener(this, 4));
        getMBinding().layoutReset.setOnClickListener(new SettingClickListener(this, 5));
        // Switch changes on the Screen and SaveOriginal panels share this one listener, so it has
        // to tell them apart through the dialog's current selection.
        getMBinding().switchOption.setOnCheckedChangeListener(new CheckedChangeListener(16, this));
        getMBinding().btnReset.setOnClickListener(new SettingClickListener(this, 6));
        getMBinding().layoutBack.setOnClickListener(new SettingClickListener(this, 7));
        // Runs before the adapter exists, so it relies on selectedItem still being null here. With
        // an item already selected, refreshUi would reach checkNotNull on the adapter and throw.
        refreshUi();
        RecyclerView recyclerView = getMBinding().recyclerView;
        AdapterCallback callback = new AdapterCallback(3, this);
        ItemAdapter adapter = new ItemAdapter(recyclerView);
        // The callback is attached before the adapter is published in the field, so list clicks
        // never see an adapter without it.
        adapter.callback = callback;
        this.adapter = adapter;
        // Orientation 1 is vertical and the layout is not reversed, so options are listed top to
        // bottom in list order.
        getMBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        getMBinding().recyclerView.setAdapter(this.adapter);
        // Wheel selections on the manual white-balance presets are routed back to this dialog
        // through SelectionListener with code 9.
        getMBinding().wheelAwbManual.setOnItemSelectedListener(new SelectionListener(9, this));
        // All ten setting icons are made visible here, regardless of what the layout declares.
        getMBinding().ivAntiShake.setVisibility(0);
        getMBinding().ivLevel.setVisibility(0);
        getMBinding().ivGuide.setVisibility(0);
        getMBinding().ivLamp.setVisibility(0);
        getMBinding().ivDelay.setVisibility(0);
        getMBinding().ivResolution.setVisibility(0);
        getMBinding().ivScreen.setVisibility(0);
        getMBinding().ivSaveOriginal.setVisibility(0);
        getMBinding().ivAwb.setVisibility(0);
        getMBinding().ivReset.setVisibility(0);
    }

    /**
     * Redraws icons from saveParams, then opens, switches or closes the options panel to match
     * selectedItem. Each click handler can call it after changing either one.
     */
    public final void refreshUi() {
        ImageView ivAntiShake = getMBinding().ivAntiShake;
        ControlSaveParams params = this.saveParams;
        ivAntiShake.setSelected(params.isAntiShake());
        getMBinding().ivLevel.setSelected(params.isLevel());
        getMBinding().ivGuide.setSelected(params.isNineGuide());
        // The flash, delay, resolution and white-balance models read here are reused further down
        // to find the saved entry's index in each option list.
        LampModel flashModel = params.getFlashModel();
        getMBinding().ivLamp.setImageResource(flashModel.getIconId());
        DelayModel cameraDelay = params.getCameraDelay();
        getMBinding().ivDelay.setImageResource(cameraDelay.getIconId());
        ResolutionModel resolutionModel = params.getResolutionModel();
        getMBinding().ivResolution.setImageResource(resolutionModel.getIconId());
        AWBModel awbModel = params.getAwbModel();
        getMBinding().ivAwb.setImageResource(awbModel.getIconId());
        getMBinding().ivAntiShake.setSelected(params.isAntiShake());
        getMBinding().ivLevel.setSelected(params.isLevel());
        getMBinding().ivGuide.setSelected(params.isNineGuide());
        SettingItem item = this.selectedItem;
        int i = 0;
        // Anti-shake, level and guide have no options panel.
        if (item != null && item != SettingItem.AntiShake && item != SettingItem.Level && item != SettingItem.Guide) {
            // Visibility 8 is View.GONE; the panel is shown only if it was fully gone.
            if (getMBinding().layoutOptions.getVisibility() == 8) {
                getMBinding().layoutOptions.setVisibility(0);
            }
            SettingItem current = this.selectedItem;
            SettingItem lamp = SettingItem.Lamp;
            // Exactly one of the seven panel icons is highlighted to match the open item, and the
            // rest are cleared so that switching between items leaves no stale highlight.
            if (current == lamp) {
                getMBinding().ivLamp.setSelected(true);
                getMBinding().ivDelay.setSelected(false);
                getMBinding().ivResolution.setSelected(false);
                getMBinding().ivScreen.setSelected(false);
                getMBinding().ivSaveOriginal.setSelected(false);
                getMBinding().ivAwb.setSelected(false);
                getMBinding().ivReset.setSelected(false);
            } else if (current == SettingItem.Delay) {
                getMBinding().ivLamp.setSelected(false);
                getMBinding().ivDelay.setSelected(true);
                getMBinding().ivResolution.setSelected(false);
                getMBinding().ivScreen.setSelected(false);
                getMBinding().ivSaveOriginal.setSelected(false);
                getMBinding().ivAwb.setSelected(false);
                getMBinding().ivReset.setSelected(false);
            } else if (current == SettingItem.Resolution) {
                getMBinding().ivLamp.setSelected(false);
                getMBinding().ivDelay.setSelected(false);
                getMBinding().ivResolution.setSelected(true);
                getMBinding().ivScreen.setSelected(false);
                getMBinding().ivSaveOriginal.setSelected(false);
                getMBinding().ivAwb.setSelected(false);
                getMBinding().ivReset.setSelected(false);
            } else if (current == SettingItem.Screen) {
                getMBinding().ivLamp.setSelected(false);
                getMBinding().ivDelay.setSelected(false);
                getMBinding().ivResolution.setSelected(false);
                getMBinding().ivScreen.setSelected(true);
                getMBinding().ivSaveOriginal.setSelected(false);
                getMBinding().ivAwb.setSelected(false);
                getMBinding().ivReset.setSelected(false);
            } else if (current == SettingItem.SaveOriginal) {
                getMBinding().ivLamp.setSelected(false);
                getMBinding().ivDelay.setSelected(false);
                getMBinding().ivResolution.setSelected(false);
                getMBinding().ivScreen.setSelected(false);
                getMBinding().ivSaveOriginal.setSelected(true);
                getMBinding().ivAwb.setSelected(false);
                getMBinding().ivReset.setSelected(false);
            } else if (current == SettingItem.AWB) {
                getMBinding().ivLamp.setSelected(false);
                getMBinding().ivDelay.setSelected(false);
                getMBinding().ivResolution.setSelected(false);
                getMBinding().ivScreen.setSelected(false);
                getMBinding().ivSaveOriginal.setSelected(false);
                getMBinding().ivAwb.setSelected(true);
                getMBinding().ivReset.setSelected(false);
            } else if (current == SettingItem.Reset) {
                getMBinding().ivLamp.setSelected(false);
                getMBinding().ivDelay.setSelected(false);
                getMBinding().ivResolution.setSelected(false);
                getMBinding().ivScreen.setSelected(false);
                getMBinding().ivSaveOriginal.setSelected(false);
                getMBinding().ivAwb.setSelected(false);
                getMBinding().ivReset.setSelected(true);
            }
            // The adapter already shows this item's options.
            ItemAdapter itemAdapter = this.adapter;
            Intrinsics.checkNotNull(itemAdapter);
            if ((SettingItem) itemAdapter.type != null) {
                ItemAdapter shownAdapter = this.adapter;
                Intrinsics.checkNotNull(shownAdapter);
                // Returning here skips the whole rebuild, including setAwbManualList, so while the
                // AWB list stays open the wheel is not reconciled again by this method.
                if ((SettingItem) shownAdapter.type == this.selectedItem) {
                    return;
                }
            }
            SettingItem shown = this.selectedItem;
            // Each list branch uses the same i counter, which starts at 0 above; only one branch
            // runs per call, so it never carries over.
            if (shown == lamp) {
                getMBinding().layoutList.setVisibility(0);
                getMBinding().wheelAwbManual.setVisibility(8);
                getMBinding().wheelDivider.setVisibility(8);
                getMBinding().layoutDetail.setVisibility(8);
                // The list width comes from a dimension resource, rounded to whole pixels through
                // DensityUtil. Resolution uses a different dimension below.
                getMBinding().recyclerView.getLayoutParams().width = DensityUtil.round(getContext().getResources().getDimension(2131166184));
                getMBinding().wheelAwbManual.setVisibility(8);
                List<LampModel> list = LampModel.Companion.getList();
                int selected = 0;
                // Picks the list position whose mode equals the saved flash mode; the last match
                // wins and 0 is the fallback. If the saved mode equals the third entry's mode,
                // selected ends at 2.
                for (Object o : list) {
                    int next = i + 1;
                    if (i < 0) {
                        IndexChecks.throwIndexOverflow();
                        throw null;
                    }
                    LampModel model = (LampModel) o;
                    if (flashModel.getMode() == model.getMode()) {
                        selected = i;
                    }
                    i = next;
                }
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    SettingItem target = this.selectedItem;
                    Intrinsics.checkNotNull(target);
                    // Hands the adapter the item, its options and the position to mark. The
                    // early-return check above compares adapter.type with selectedItem, so both
                    // must refer to the same item.
                    listAdapter.setItems(target, list, selected);
                }
            } else if (shown == SettingItem.Delay) {
                getMBinding().layoutList.setVisibility(0);
                getMBinding().wheelAwbManual.setVisibility(8);
                getMBinding().wheelDivider.setVisibility(8);
                getMBinding().layoutDetail.setVisibility(8);
                getMBinding().recyclerView.getLayoutParams().width = DensityUtil.round(getContext().getResources().getDimension(2131166184));
                getMBinding().wheelAwbManual.setVisibility(8);
                List<DelayModel> list = DelayModel.Companion.getList();
                int selected = 0;
                // Same matching as the lamp list, this time on the saved delay mode; with no match
                // the first entry is marked.
                for (Object o : list) {
                    int next = i + 1;
                    if (i < 0) {
                        IndexChecks.throwIndexOverflow();
                        throw null;
                    }
                    DelayModel model = (DelayModel) o;
                    if (cameraDelay.getMode() == model.getMode()) {
                        selected = i;
                    }
                    i = next;
                }
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    SettingItem target = this.selectedItem;
                    Intrinsics.checkNotNull(target);
                    listAdapter.setItems(target, list, selected);
                }
            } else if (shown == SettingItem.Resolution) {
                // Reasserts the resolution icon highlight that the chain above already set.
                getMBinding().ivResolution.setSelected(true);
                getMBinding().layoutList.setVisibility(0);
                getMBinding().wheelAwbManual.setVisibility(8);
                getMBinding().wheelDivider.setVisibility(8);
                getMBinding().layoutDetail.setVisibility(8);
                getMBinding().recyclerView.getLayoutParams().width = DensityUtil.round(getContext().getResources().getDimension(2131166316));
                getMBinding().wheelAwbManual.setVisibility(8);
                Object config = CameraConfig.INSTANCE;
                // Unlike the other lists, the resolution options come from CameraHelper at call
                // time, so the list can differ from one refresh to the next.
                List list = CameraHelper.getInstance().getResolutionList();
                Iterator iterator = list.iterator();
                int selected = 0;
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    int next = i + 1;
                    if (i < 0) {
                        IndexChecks.throwIndexOverflow();
                        throw null;
                    }
                    ResolutionModel model = (ResolutionModel) o;
                    // Matches on the saved resolution mode; a mode missing from the current list
                    // falls back to position 0.
                    if (resolutionModel.getMode() == model.getMode()) {
                        selected = i;
                    }
                    i = next;
                }
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    SettingItem target = this.selectedItem;
                    Intrinsics.checkNotNull(target);
                    listAdapter.setItems(target, list, selected);
                }
            } else if (shown == SettingItem.AWB) {
                getMBinding().layoutList.setVisibility(0);
                getMBinding().layoutDetail.setVisibility(8);
                getMBinding().recyclerView.getLayoutParams().width = DensityUtil.round(getContext().getResources().getDimension(2131166184));
                getMBinding().wheelAwbManual.setVisibility(8);
                List<AWBModel> list = AWBModel.Companion.getList();
                int selected = 0;
                // Marks the saved white-balance mode in the list, defaulting to the first entry.
                for (Object o : list) {
                    int next = i + 1;
                    if (i < 0) {
                        IndexChecks.throwIndexOverflow();
                        throw null;
                    }
                    AWBModel model = (AWBModel) o;
                    if (awbModel.getMode() == model.getMode()) {
                        selected = i;
                    }
                    i = next;
                }
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    SettingItem target = this.selectedItem;
                    Intrinsics.checkNotNull(target);
                    listAdapter.setItems(target, list, selected);
                }
                // Runs after the list is set, while selectedItem is still AWB, which the apply
                // step inside requires.
                setAwbManualList(awbModel.getMode());
            } else if (shown == SettingItem.Screen) {
                // Screen and SaveOriginal swap the list for the switch panel. Each sets the switch
                // from its own saved flag and clears the adapter, so no old options stay behind.
                getMBinding().layoutList.setVisibility(8);
                getMBinding().layoutDetail.setVisibility(0);
                getMBinding().layoutSwitch.setVisibility(0);
                getMBinding().switchOption.setChecked(params.isDarkScreen());
                getMBinding().btnReset.setVisibility(8);
                // Title and description come from string resources for the dark-screen option.
                getMBinding().tvTitle.setText(2131886697);
                getMBinding().tvDescription.setText(2131886698);
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    listAdapter.clear();
                }
            } else if (shown == SettingItem.SaveOriginal) {
                getMBinding().layoutList.setVisibility(8);
                getMBinding().layoutDetail.setVisibility(0);
                getMBinding().layoutSwitch.setVisibility(0);
                // The switch reflects the saved save-original-images flag; the title and
                // description use their own string resources.
                getMBinding().switchOption.setChecked(params.isSaveOriginalImages());
                getMBinding().btnReset.setVisibility(8);
                getMBinding().tvTitle.setText(2131886679);
                getMBinding().tvDescription.setText(2131886680);
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    listAdapter.clear();
                }
            } else if (shown == SettingItem.Reset) {
                // Reset shows only the description and the reset button. The switch is hidden, so
                // the shared checked-change listener cannot fire for this item.
                getMBinding().layoutList.setVisibility(8);
                getMBinding().layoutDetail.setVisibility(0);
                getMBinding().layoutSwitch.setVisibility(8);
                getMBinding().btnReset.setVisibility(0);
                getMBinding().tvDescription.setText(2131886663);
                getMBinding().btnReset.setText(2131886659);
                ItemAdapter listAdapter = this.adapter;
                if (listAdapter != null) {
                    listAdapter.clear();
                }
            }
        } else if (getMBinding().layoutOptions.getVisibility() != 8) {
            getMBinding().layoutOptions.setVisibility(8);
            getMBinding().ivLamp.setSelected(false);
            getMBinding().ivDelay.setSelected(false);
            getMBinding().ivResolution.setSelected(false);
            getMBinding().ivScreen.setSelected(false);
            getMBinding().ivSaveOriginal.setSelected(false);
            getMBinding().ivAwb.setSelected(false);
            getMBinding().ivReset.setSelected(false);
            ItemAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.clear();
            }
        }
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException instead of returning null, so any view
     * access before createBinding fails immediately with the property name.
     */
    public final CameraSettingsBinding getMBinding() {
        CameraSettingsBinding cameraSettingsBinding = this.mBinding;
        if (cameraSettingsBinding != null) {
            return cameraSettingsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void setMBinding(CameraSettingsBinding cameraSettingsBinding) {
        // Rejects null, so mBinding can only go from unset to a real binding.
        Intrinsics.checkNotNullParameter(cameraSettingsBinding, "<set-?>");
        this.mBinding = cameraSettingsBinding;
    }

    /**
     * Only passes the host context to BaseCustomDialog. Views, listeners and the adapter come
     * later, from createBinding and onLayoutReady.
     */
    public CameraSettingsDialog(HostContext hostContext) {
        super(hostContext);
    }
}
