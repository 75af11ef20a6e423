/*
 * Builds and runs a settings panel for a project's key points: a horizontal list of points, zoom
 * and focus sliders, several toggles, and wheel pickers whose set depends on the run mode (video,
 * timelapse or stop motion). inflateBinding creates the view binding, and setUp wires the controls
 * to shared listener classes that tell actions apart by integer codes. moveToPoint and
 * confirmKeyPoint take a KeyPoint and both end in applyKeyPoint, which syncs the sliders, camera
 * zoom and per-point timing pickers from the shared ProjectData. Confirmed points are marked set,
 * and getSetKeyPoints derives the ordered subset used for labels and checks. dismiss refuses to
 * close while focus is enabled and a set point lacks focus; otherwise it normalises video params
 * and hands control back to the camera activity reached through CameraEventForwarder.
 */
package app.dialog;

import app.base.BaseActivity;
import app.camera.settings.MultiCallbackListener;
import app.camera2.SwitchingCallback;
import app.config.AppConstants;
import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.media.ui.HighlightTextDelegate;
import app.media.ui.KeyPointAdapter;
import app.media.ui.TitledItem;
import app.adapter.ScrollSafeBinder;
import app.databinding.WheelSettingsBinding;
import app.nano.ble.Nano2BleManager;
import app.nano2.ui.AbstractCameraActivity;
import app.nano2.ui.BleCallback;
import app.nano2.ui.CameraEventForwarder;
import app.nano2.ui.CameraUiUpdater;
import app.tasks.DispatchRunnable;
import dialog.CheckListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.PointInfo;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.ZoomFocusView;
import com.pelrovan.ifootagemoco.widget.ZoomView;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS60Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS999Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSpeedPicker;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Every method after construction reads views through getBinding, which throws until
 * inflateBinding has stored mBinding, so inflateBinding must run before setUp and before any of
 * the public update methods.
 */
public final class KeyPointDialog extends BaseDialog {
    /**
     * Route to the camera activity, used for zoom and focus changes, BLE commands to the device,
     * and restoring the camera screen when the dialog closes.
     */
    public final CameraEventForwarder cameraController;
    /**
     * A value of 1 means reversed: updateLabels checks the direction switch exactly when direction
     * equals 1. It changes from outside through updateState.
     */
    public int direction;
    /**
     * Upper bound of the focus slider. A value of exactly 0 hides the focus toggle in setUp, and
     * applyKeyPoint uses it both as the default focus for an unset point and to invert the slider
     * value.
     */
    public final float focusMax;
    /**
     * Lower bound of the focus slider, applied to zoomFocusView in setUp.
     */
    public float focusMin;
    /**
     * When true, applyKeyPoint forces the focus toggle off and hides its panel, and setUp leaves
     * the toggle's starting state alone.
     */
    public final boolean focusLinked;
    public final Handler handler;
    /**
     * Created in setUp; later reads go through a check that throws if setUp has not run yet.
     */
    public KeyPointAdapter adapter;
    public ArrayList dataList;
    /**
     * Page adapter for the hold-time banner, created in setUp.
     */
    public HighlightTextDelegate standingAdapter;
    /**
     * A value of 0 means wheelSwitch3 is checked; setUp and updateState keep the switch in step
     * with this field.
     */
    public int switchState;
    /**
     * Last zoom sent to the camera through setZoom2; confirmKeyPoint copies it into the confirmed
     * point's PointInfo.
     */
    public float zoom;
    public float zoomMax;
    /**
     * zoomMin and zoomMax give the zoom slider's range in setUp.
     */
    public float zoomMin;
    /**
     * All key points in display order, set or not. updateLabels reads indexes 0 and 1 directly, so
     * the list needs at least two entries or it throws.
     */
    public final ArrayList keyPoints;
    /**
     * Chooses which pickers and labels setUp, applyKeyPoint and dismiss use; only Video, Timelapse
     * and StopMotion have branches.
     */
    public final Nano2RunMode runMode;
    /**
     * Shared project model holding each point's zoom, focus and per-mode timing params; this
     * dialog writes into it in place.
     */
    public final ProjectData projectData;
    /**
     * Assigned only in inflateBinding; getBinding throws while it is still null.
     */
    public WheelSettingsBinding mBinding;
    /**
     * The same banner as the binding's vpStanding, cached in setUp so applyKeyPoint can rebuild
     * its pages.
     */
    public BannerViewPager vpStanding;
    /** The key points picked in the list and waiting for the confirm panel (tip). */
    public ArrayList items;

    /**
     * Only stores state; no views exist yet. focusLinked is reduced to a primitive that is true
     * only when it equals Boolean.TRUE.
     */
    public KeyPointDialog(BaseActivity context, ProjectData projectData, int switchState, int direction, ArrayList keyPoints, Nano2RunMode runMode, float zoom, float zoomMin, float zoomMax, float focusMin, float focusMax, Boolean focusLinked, CameraEventForwarder cameraController) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(projectData, "projectData");
        Intrinsics.checkNotNullParameter(keyPoints, "keyPoints");
        Intrinsics.checkNotNullParameter(runMode, "runMode");
        this.handler = new Handler(Looper.getMainLooper());
        // The zoom defaults of 1, 1 and 4 are replaced a few lines below by the caller's values.
        this.zoom = 1.0f;
        this.zoomMin = 1.0f;
        this.zoomMax = 4.0f;
        this.projectData = projectData;
        this.keyPoints = keyPoints;
        this.switchState = switchState;
        this.direction = direction;
        this.runMode = runMode;
        this.focusLinked = focusLinked.equals(Boolean.TRUE);
        this.cameraController = cameraController;
        this.zoom = zoom;
        this.zoomMin = zoomMin;
        this.zoomMax = zoomMax;
        this.focusMin = focusMin;
        this.focusMax = focusMax;
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = this.context.getLayoutInflater().inflate(R.layout.wheel_settings, null, false);
        // i always holds the id of the view being looked up, so when any lookup returns null the
        // exception at the end names that exact view.
        int i = R.id.bottomLine;
        View findView = ViewBindings.findChildViewById(inflate, R.id.bottomLine);
        if (findView != null) {
            i = R.id.btnCancel;
            Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
            if (button != null) {
                i = R.id.btnConfirm;
                Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btnConfirm);
                if (button2 != null) {
                    i = R.id.ivStar;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivStar);
                    if (imageView != null) {
                        i = R.id.line1;
                        // line1, line2 and llStanding are only checked for presence; the binding
                        // constructor does not receive them.
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.line1)) != null) {
                            i = R.id.line2;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.line2)) != null) {
                                i = R.id.llDuration;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llDuration);
                                if (linearLayout != null) {
                                    i = R.id.llDurationType;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llDurationType);
                                    if (linearLayout2 != null) {
                                        i = R.id.llOutputTime;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llOutputTime);
                                        if (linearLayout3 != null) {
                                            i = R.id.llOutputTimeType;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llOutputTimeType);
                                            if (linearLayout4 != null) {
                                                i = R.id.llStanding;
                                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llStanding)) != null) {
                                                    i = R.id.nanoDurationShort;
                                                    WheelSS60Picker wheelSS60Picker = (WheelSS60Picker) ViewBindings.findChildViewById(inflate, R.id.nanoDurationShort);
                                                    if (wheelSS60Picker != null) {
                                                        i = R.id.nanoInterval;
                                                        WheelSS999Picker wheelSS999Picker = (WheelSS999Picker) ViewBindings.findChildViewById(inflate, R.id.nanoInterval);
                                                        if (wheelSS999Picker != null) {
                                                            i = R.id.nanoSpeed;
                                                            WheelSpeedPicker wheelSpeedPicker = (WheelSpeedPicker) ViewBindings.findChildViewById(inflate, R.id.nanoSpeed);
                                                            if (wheelSpeedPicker != null) {
                                                                i = R.id.nanoVideoDuration;
                                                                WheelMMSSPicker wheelMMSSPicker = (WheelMMSSPicker) ViewBindings.findChildViewById(inflate, R.id.nanoVideoDuration);
                                                                if (wheelMMSSPicker != null) {
                                                                    // The inflated root is a LinearLayout; it is passed
                                                                    // to the binding twice, as its root and as
                                                                    // rootLayout, which setUp gives a click listener.
                                                                    LinearLayout linearLayout5 = (LinearLayout) inflate;
                                                                    i = R.id.recyclerView;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                                                                    if (recyclerView != null) {
                                                                        i = R.id.vpStanding;
                                                                        BannerViewPager bannerViewPager = (BannerViewPager) ViewBindings.findChildViewById(inflate, R.id.vpStanding);
                                                                        if (bannerViewPager != null) {
                                                                            i = R.id.wheelSetPanel;
                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.wheelSetPanel);
                                                                            if (relativeLayout != null) {
                                                                                i = R.id.wheel_switch;
                                                                                IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.wheel_switch);
                                                                                if (iFootageSwitch != null) {
                                                                                    i = R.id.wheel_switch2;
                                                                                    IFootageSwitch iFootageSwitch2 = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.wheel_switch2);
                                                                                    if (iFootageSwitch2 != null) {
                                                                                        i = R.id.wheel_switch3;
                                                                                        IFootageSwitch iFootageSwitch3 = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.wheel_switch3);
                                                                                        if (iFootageSwitch3 != null) {
                                                                                            i = R.id.wheel_switch4;
                                                                                            IFootageSwitch iFootageSwitch4 = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.wheel_switch4);
                                                                                            if (iFootageSwitch4 != null) {
                                                                                                i = R.id.wheel_tip;
                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.wheel_tip);
                                                                                                if (textView != null) {
                                                                                                    i = R.id.wheel_tip1;
                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.wheel_tip1);
                                                                                                    if (textView2 != null) {
                                                                                                        i = R.id.wheel_tip2;
                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.wheel_tip2);
                                                                                                        if (textView3 != null) {
                                                                                                            i = R.id.zoomFocusView;
                                                                                                            ZoomFocusView zoomFocusView = (ZoomFocusView) ViewBindings.findChildViewById(inflate, R.id.zoomFocusView);
                                                                                                            if (zoomFocusView != null) {
                                                                                                                i = R.id.zoomFocusView2;
                                                                                                                ZoomFocusView zoomFocusView2 = (ZoomFocusView) ViewBindings.findChildViewById(inflate, R.id.zoomFocusView2);
                                                                                                                if (zoomFocusView2 != null) {
                                                                                                                    this.mBinding = new WheelSettingsBinding(linearLayout5, findView, button, button2, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, wheelSS60Picker, wheelSS999Picker, wheelSpeedPicker, wheelMMSSPicker, linearLayout5, recyclerView, bannerViewPager, relativeLayout, iFootageSwitch, iFootageSwitch2, iFootageSwitch3, iFootageSwitch4, textView, textView2, textView3, zoomFocusView, zoomFocusView2);
                                                                                                                    return getBinding();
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
        // Reached only when a lookup failed; getResourceName turns the id left in i into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void setUp() {
        setCancelable(true);
        removeDim();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        RecyclerView recyclerView = ((WheelSettingsBinding) getBinding()).recyclerView;
        ArrayList arrayList = this.keyPoints;
        // The adapter receives this dialog and the shared keyPoints list, so it works on the same
        // KeyPoint objects that confirmKeyPoint marks as set.
        this.adapter = new KeyPointAdapter(context, recyclerView, arrayList, this);
        // f keeps focusMax for the focus slider's range further down. A maximum of exactly 0 hides
        // the focus toggle and bottomLine; visibility 8 is GONE and 0 is VISIBLE.
        float f = this.focusMax;
        if (f == 0.0f) {
            ((WheelSettingsBinding) getBinding()).bottomLine.setVisibility(8);
            ((WheelSettingsBinding) getBinding()).wheelSwitch2.setVisibility(8);
        } else {
            ((WheelSettingsBinding) getBinding()).bottomLine.setVisibility(0);
            ((WheelSettingsBinding) getBinding()).wheelSwitch2.setVisibility(0);
        }
        WheelSettingsBinding wheelSettingsBinding = (WheelSettingsBinding) getBinding();
        getContext();
        // Orientation 0 is horizontal and the layout is not reversed, so the key points scroll
        // sideways in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        wheelSettingsBinding.recyclerView.setLayoutManager(linearLayoutManager);
        WheelSettingsBinding wheelSettingsBinding2 = (WheelSettingsBinding) getBinding();
        KeyPointAdapter keyPointAdapter = this.adapter;
        if (keyPointAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        wheelSettingsBinding2.recyclerView.setAdapter(keyPointAdapter);
        ((WheelSettingsBinding) getBinding()).wheelSwitch3.setChecked(this.switchState == 0);
        ((WheelSettingsBinding) getBinding()).rootLayout.setOnClickListener(new DialogClickListener(this, 0));
        ((WheelSettingsBinding) getBinding()).wheelSetPanel.setOnClickListener(new DialogClickListener(this, 3));
        ((WheelSettingsBinding) getBinding()).ivStar.setOnClickListener(new DialogClickListener(this, 4));
        ((WheelSettingsBinding) getBinding()).wheelSwitch2.setOnCheckedChangeListener(new CheckListener(this, 4));
        ((WheelSettingsBinding) getBinding()).wheelSwitch3.setOnCheckedChangeListener(new CheckListener(this, 5));
        ((WheelSettingsBinding) getBinding()).wheelSwitch.setOnCheckedChangeListener(new CheckListener(this, 6));
        ((WheelSettingsBinding) getBinding()).wheelSwitch4.setOnCheckedChangeListener(new CheckListener(this, 7));
        ((WheelSettingsBinding) getBinding()).nanoInterval.setListener(new CheckListener(this, 0));
        ((WheelSettingsBinding) getBinding()).nanoDurationShort.setListener(new CheckListener(this, 1));
        ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setListener(new CheckListener(this, 2));
        ((WheelSettingsBinding) getBinding()).nanoSpeed.setListener(new CheckListener(this, 3));
        ((WheelSettingsBinding) getBinding()).zoomFocusView.setCallback(new MultiCallbackListener(16, this));
        ((WheelSettingsBinding) getBinding()).zoomFocusView2.setCallback(new SwitchingCallback(18, this));
        ((WheelSettingsBinding) getBinding()).btnCancel.setOnClickListener(new DialogClickListener(this, 1));
        ((WheelSettingsBinding) getBinding()).btnConfirm.setOnClickListener(new DialogClickListener(this, 2));
        // The hold-time banner gets its own adapter, and a PageChangeListener bound to this dialog
        // watches its page changes.
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        this.standingAdapter = new HighlightTextDelegate(context2);
        BannerViewPager bannerViewPager = ((WheelSettingsBinding) getBinding()).vpStanding;
        this.vpStanding = bannerViewPager;
        HighlightTextDelegate highlightTextDelegate = this.standingAdapter;
        if (highlightTextDelegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("standingAdapter");
            throw null;
        }
        bannerViewPager.setAdapter(highlightTextDelegate);
        bannerViewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        // Shows only the picker each mode starts with: video begins on the video-duration picker,
        // timelapse and stop motion on the interval picker. The fourth switch is relabelled for
        // video and timelapse and hidden for stop motion, which shows wheelTip1 instead. Any other
        // mode keeps the layout's defaults.
        switch (this.runMode) {
            case Video:
                ((WheelSettingsBinding) getBinding()).wheelSwitch4.setLabels(getContext().getString(R.string.mross_fps), getContext().getString(R.string.mross_speed));
                ((WheelSettingsBinding) getBinding()).wheelSwitch4.setVisibility(0);
                ((WheelSettingsBinding) getBinding()).wheelTip1.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoInterval.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoDurationShort.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setVisibility(0);
                ((WheelSettingsBinding) getBinding()).nanoSpeed.setVisibility(8);
                break;
            case Timelapse:
                ((WheelSettingsBinding) getBinding()).wheelSwitch4.setLabels(getContext().getString(R.string.mross_tip3), getContext().getString(R.string.mros_ime));
                ((WheelSettingsBinding) getBinding()).wheelSwitch4.setVisibility(0);
                ((WheelSettingsBinding) getBinding()).wheelTip1.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoInterval.setVisibility(0);
                ((WheelSettingsBinding) getBinding()).nanoDurationShort.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoSpeed.setVisibility(8);
                break;
            case StopMotion:
                ((WheelSettingsBinding) getBinding()).wheelSwitch4.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).wheelTip1.setVisibility(0);
                ((WheelSettingsBinding) getBinding()).nanoInterval.setVisibility(0);
                ((WheelSettingsBinding) getBinding()).nanoDurationShort.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setVisibility(8);
                ((WheelSettingsBinding) getBinding()).nanoSpeed.setVisibility(8);
                break;
        }
        // zoomFocusView2 is the zoom slider: its range becomes zoomMin..zoomMax and its current
        // value is clamped into it, e.g. range 1..4 with a current value of 6 becomes 4, and 0.5
        // becomes 1.
        WheelSettingsBinding wheelSettingsBinding3 = (WheelSettingsBinding) getBinding();
        float minZoom = this.zoomMin;
        float maxZoom = this.zoomMax;
        ZoomFocusView zoomFocusView = wheelSettingsBinding3.zoomFocusView2;
        zoomFocusView.minValue = minZoom;
        zoomFocusView.maxValue = maxZoom;
        if (zoomFocusView.currentValue > maxZoom) {
            zoomFocusView.currentValue = maxZoom;
        }
        if (zoomFocusView.currentValue < minZoom) {
            zoomFocusView.currentValue = minZoom;
        }
        zoomFocusView.invalidate();
        // zoomFocusView is the focus slider, ranged focusMin..focusMax and clamped the same way;
        // with focusMax 0 it is a zero-width range.
        ZoomFocusView zoomFocusView2 = ((WheelSettingsBinding) getBinding()).zoomFocusView;
        float minFocus = this.focusMin;
        zoomFocusView2.minValue = minFocus;
        zoomFocusView2.maxValue = f;
        if (zoomFocusView2.currentValue > f) {
            zoomFocusView2.currentValue = f;
        }
        if (zoomFocusView2.currentValue < minFocus) {
            zoomFocusView2.currentValue = minFocus;
        }
        zoomFocusView2.invalidate();
        // Unless focus is linked, the focus toggle starts on only when the first project point
        // already has a focus value; a negative focus marks a point as unset.
        if (!this.focusLinked) {
            ((WheelSettingsBinding) getBinding()).wheelSwitch2.setChecked(this.projectData.getPoint(0).getFocus() >= 0.0f);
        }
        ((WheelSettingsBinding) getBinding()).zoomFocusView2.setValue(this.zoom);
        // Labels come last because they depend on which points are already set and on the current
        // direction.
        updateLabels();
    }

    @Override
    public final void dismiss() {
        ArrayList setKeyPoints = getSetKeyPoints();
        // With the focus toggle on, each set point must carry a focus value; negative means unset.
        boolean isChecked = ((WheelSettingsBinding) getBinding()).wheelSwitch2.isChecked();
        ProjectData projectData = this.projectData;
        if (isChecked) {
            int i = 0;
            String str = "";
            for (Object obj : setKeyPoints) {
                int nextIndex = i + 1;
                // The index only guards against int overflow; its value is otherwise unused.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                KeyPoint keyPoint = (KeyPoint) obj;
                // Collects names of set points lacking focus, e.g. points A and C give "A C "
                // which is trimmed to "A C" for the message.
                if (projectData.getPoint(keyPoint.getPointIndex()).getFocus() < 0.0f) {
                    str = str + keyPoint.getName() + " ";
                }
                i = nextIndex;
            }
            // Any missing focus shows a toast naming the points and returns without closing, so
            // the user stays on the panel to fix them.
            if (!StringsKt.isBlank(str)) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.mross_tip6, StringsKt.trim(str).toString()));
                return;
            }
        }
        // In video mode each set point with params keeps only the value of its chosen timing mode:
        // mode 0 (duration picker) resets speed to -1, and mode 1 (speed picker) resets output
        // time to 15. Points without params are skipped.
        if (this.runMode == Nano2RunMode.Video) {
            int index = 0;
            for (Object obj2 : setKeyPoints) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                VideoParam.Params pointParam = projectData.getVideoParam().getPointParam(((KeyPoint) obj2).getPointIndex());
                if (pointParam != null) {
                    if (pointParam.getTimeSpeedMode() == 0) {
                        pointParam.setSpeed(-1);
                    } else if (pointParam.getTimeSpeedMode() == 1) {
                        pointParam.setOutputTime(15);
                    }
                }
                index = nextIndex;
            }
        }
        CameraEventForwarder cameraEventForwarder = this.cameraController;
        // Passes -1 and false to the same handler that applyKeyPoint feeds with a real focus value
        // and true.
        cameraEventForwarder.onZoomChanged(-1.0f, false);
        int code = Nano2CameraActivity.ZERO_CODE;
        Nano2CameraActivity nano2CameraActivity = cameraEventForwarder.activity;
        // writeModeParams runs first, before the device lock state, torque and lock button are
        // changed.
        nano2CameraActivity.writeModeParams();
        Nano2BleManager nano2BleManager = nano2CameraActivity.nano2BleManager;
        if (nano2BleManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
            throw null;
        }
        Nano2Device nano2Device = nano2BleManager.nano2Device;
        // nano2Device may be null here; the lock state is only set when a device object exists.
        if (nano2Device != null) {
            nano2Device.setLockState(1);
        }
        Nano2BleManager nano2BleManager2 = nano2CameraActivity.nano2BleManager;
        if (nano2BleManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
            throw null;
        }
        nano2BleManager2.switchTorque(1, new BleCallback(1));
        nano2CameraActivity.getBinding().lockButton.setSelected(false);
        // A CameraUiUpdater runs one second later on the activity's main handler, after the
        // control panel has been shown again.
        nano2CameraActivity.mainHandler.postDelayed(new CameraUiUpdater(nano2CameraActivity, 4), 1000L);
        nano2CameraActivity.getBinding().controlPanel.setVisibility(0);
        // The zoom bar is hidden when the camera's zoom range has equal lower and upper bounds,
        // since there is nothing to adjust.
        if (Intrinsics.areEqual((Float) nano2CameraActivity.zoomRange.getLower(), (Float) nano2CameraActivity.zoomRange.getUpper())) {
            ((ZoomView) nano2CameraActivity.getBinding().zoomView).setVisibility(8);
        } else {
            ((ZoomView) nano2CameraActivity.getBinding().zoomView).setVisibility(0);
        }
        // Only reached once validation passed; the early return above skips it.
        super.dismiss();
    }

    /**
     * Returns a new list of the key points marked set, in keyPoints order, holding the same
     * KeyPoint objects; it is empty when none are set.
     */
    public final ArrayList getSetKeyPoints() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (Object obj : this.keyPoints) {
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            KeyPoint keyPoint = (KeyPoint) obj;
            if (keyPoint.isHaveSet()) {
                arrayList.add(keyPoint);
            }
            i = nextIndex;
        }
        return arrayList;
    }

    /**
     * Returns the binding made by inflateBinding and throws if called before it.
     */
    public final WheelSettingsBinding getBinding() {
        WheelSettingsBinding wheelSettingsBinding = this.mBinding;
        if (wheelSettingsBinding != null) {
            return wheelSettingsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    /**
     * Records the zoom, then applies it to the camera view; the preview and zoom bar only update
     * when the camera view's setZoom returns true.
     */
    public final void setZoom2(float f) {
        this.zoom = f;
        AbstractCameraActivity abstractCameraActivity = this.cameraController.activity;
        if (((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).setZoom(f)) {
            ((IfootageCamera2View) abstractCameraActivity.getBinding().cameraView).updatePreview();
            ((ZoomView) abstractCameraActivity.getBinding().zoomView).setValue(f);
        }
    }

    /**
     * Drives the device to a key point: pending delayed work is cleared, the response time reset,
     * the BLE select sent, and a follow-up runnable queued after AppConstants.pointMoveDelay,
     * while the panel is synced at once through applyKeyPoint.
     */
    public final void moveToPoint(KeyPoint item) {
        Intrinsics.checkNotNullParameter(item, "item");
        CameraEventForwarder cameraEventForwarder = this.cameraController;
        cameraEventForwarder.getClass();
        Nano2CameraActivity nano2CameraActivity = cameraEventForwarder.activity;
        // Passing null removes every pending callback and message, so quick repeated taps leave
        // only the newest follow-up queued.
        nano2CameraActivity.pointMoveHandler.removeCallbacksAndMessages(null);
        nano2CameraActivity.lastResponseTime = System.currentTimeMillis();
        Nano2BleManager nano2BleManager = nano2CameraActivity.nano2BleManager;
        if (nano2BleManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
            throw null;
        }
        nano2BleManager.selectPoint(item.getPointIndex(), new BleCallback(2));
        nano2CameraActivity.pointMoveHandler.postDelayed(new DispatchRunnable(nano2CameraActivity, 14, item), AppConstants.pointMoveDelay);
        applyKeyPoint(item);
    }

    /**
     * i is the index sent to the device for highlighting, separate from the point's own
     * pointIndex.
     */
    public final void confirmKeyPoint(boolean valid, KeyPoint keyPoint, int i) {
        // An invalid confirmation only shows a toast; nothing is marked set or sent.
        if (!valid) {
            ToastUtils.showToast(getContext(), R.string.mross_tip36);
            return;
        }
        // Marked set before applyKeyPoint so that getSetKeyPoints inside it already includes this
        // point when deciding labels and the output-time panel.
        keyPoint.setHaveSet(true);
        // The confirmed point stores the zoom currently on the camera, which applyKeyPoint then
        // reads back into the slider.
        this.projectData.getPoint(keyPoint.getPointIndex()).setZoom(this.zoom);
        applyKeyPoint(keyPoint);
        KeyPointAdapter keyPointAdapter = this.adapter;
        if (keyPointAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The confirmed point becomes the adapter's selected one before updateIfIdle runs, then
        // the device is asked to highlight index i.
        keyPointAdapter.selectedPoint = keyPoint;
        keyPointAdapter.updateIfIdle();
        CameraEventForwarder cameraEventForwarder = this.cameraController;
        cameraEventForwarder.getClass();
        Nano2CameraActivity nano2CameraActivity = cameraEventForwarder.activity;
        Nano2BleManager nano2BleManager = nano2CameraActivity.nano2BleManager;
        if (nano2BleManager != null) {
            nano2BleManager.highlightPoint(i, new BleCallback(15));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
            throw null;
        }
    }

    /**
     * Ignored while the dialog is hidden; each part only touches views when its value actually
     * changed.
     */
    public final void updateState(int direction, int switchState) {
        if (isShowing()) {
            if (this.direction != direction) {
                this.direction = direction;
                updateLabels();
            }
            if (this.switchState != switchState) {
                this.switchState = switchState;
                ((WheelSettingsBinding) getBinding()).wheelSwitch3.setChecked(switchState == 0);
            }
        }
    }

    /**
     * Labels the direction switch as start-end and end-start. The start is always the first key
     * point; the end is the second key point until at least two points are set, then the element
     * F0_2.elementFromEnd picks from the set list.
     */
    public final void updateLabels() {
        ArrayList arrayList = this.keyPoints;
        KeyPoint keyPoint = (KeyPoint) arrayList.get(0);
        KeyPoint keyPoint2 = (KeyPoint) arrayList.get(1);
        ArrayList setKeyPoints = getSetKeyPoints();
        if (setKeyPoints.size() >= 2) {
            keyPoint2 = (KeyPoint) F0_2.elementFromEnd(setKeyPoints, 1);
        }
        // Direction 1 means reversed and checks the switch; setChecked is only called on a real
        // difference, so an unchanged state is not set again.
        boolean reversed = this.direction == 1;
        Intrinsics.checkNotNullParameter(keyPoint, "startKeyPoint");
        Intrinsics.checkNotNullParameter(keyPoint2, "endKeyPoint");
        ((WheelSettingsBinding) getBinding()).wheelSwitch.setLabels(F0_2.concat(keyPoint.getName(), "-", keyPoint2.getName()), F0_2.concat(keyPoint2.getName(), "-", keyPoint.getName()));
        if (((WheelSettingsBinding) getBinding()).wheelSwitch.isChecked() != reversed) {
            ((WheelSettingsBinding) getBinding()).wheelSwitch.setChecked(reversed);
        }
    }

    /**
     * Refreshes the direction labels and the key point list after outside changes; does nothing
     * while the dialog is hidden.
     */
    public final void refreshIfShowing() {
        if (isShowing()) {
            updateLabels();
            // The KeyPointAdapter is held through its ScrollSafeBinder type here; updateIfIdle is
            // the same call confirmKeyPoint makes.
            ScrollSafeBinder scrollSafeBinder = this.adapter;
            if (scrollSafeBinder != null) {
                scrollSafeBinder.updateIfIdle();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }

    public final void applyKeyPoint(KeyPoint keyPoint) {
        // Syncs the panel to one key point: zoom slider and camera zoom, focus slider and camera
        // focus when enabled, then direction labels and the output-time pickers for the point's
        // mode.
        PointInfo pointInfo = this.projectData.getPoint(keyPoint.getPointIndex());
        ((WheelSettingsBinding) getBinding()).zoomFocusView2.setValue(pointInfo.getZoom());
        setZoom2(pointInfo.getZoom());
        // Linked focus turns the focus toggle off and hides its panel, leaving the point's stored
        // focus untouched.
        if (this.focusLinked) {
            ((WheelSettingsBinding) getBinding()).wheelSwitch2.setChecked(false);
            ((WheelSettingsBinding) getBinding()).llDurationType.setVisibility(8);
        } else if (((WheelSettingsBinding) getBinding()).wheelSwitch2.isChecked()) {
            // An unset (negative) focus is set to focusMax when the focus toggle is on, so every
            // point shown with focus enabled gains a value.
            if (pointInfo.getFocus() < 0.0f) {
                pointInfo.setFocus(this.focusMax);
            }
            ((WheelSettingsBinding) getBinding()).llDurationType.setVisibility(0);
            // The focus slider is inverted: with focusMax 10 and focus 3 the slider shows 7. The
            // raw focus is then pushed to the camera with true.
            float f = this.focusMax;
            ((WheelSettingsBinding) getBinding()).zoomFocusView.setValue(f - pointInfo.getFocus());
            this.cameraController.onZoomChanged(pointInfo.getFocus(), true);
        }
        ArrayList setKeyPoints = getSetKeyPoints();
        // With zero or one set point the output-time panel is hidden and the direction labels are
        // left as updateLabels made them.
        if (setKeyPoints.size() <= 1) {
            ((WheelSettingsBinding) getBinding()).llOutputTime.setVisibility(8);
            return;
        }
        ((WheelSettingsBinding) getBinding()).wheelSwitch.setLabels(F0_2.concat(((KeyPoint) setKeyPoints.get(0)).getName(), "→", ((KeyPoint) F0_2.elementFromEnd(setKeyPoints, 1)).getName()), F0_2.concat(((KeyPoint) F0_2.elementFromEnd(setKeyPoints, 1)).getName(), "←", ((KeyPoint) setKeyPoints.get(0)).getName()));
        // The first set point gets no output-time panel; only later set points show their timing
        // settings here.
        if (Intrinsics.areEqual(setKeyPoints.get(0), keyPoint)) {
            ((WheelSettingsBinding) getBinding()).llOutputTime.setVisibility(8);
            return;
        }
        ((WheelSettingsBinding) getBinding()).llOutputTime.setVisibility(0);
        // Timelapse: the fourth switch chooses the short-duration picker when checked and the
        // interval picker otherwise. Buffer time is divided by 10 with integer division, e.g. 125
        // shows as 12.
        Nano2RunMode nano2RunMode = Nano2RunMode.Timelapse;
        Nano2RunMode nano2RunMode2 = this.runMode;
        if (nano2RunMode2 == nano2RunMode) {
            ((WheelSettingsBinding) getBinding()).llOutputTimeType.setVisibility(8);
            TimelapseParam.Params pointParam = this.projectData.getTimelapseParam().getPointParam(keyPoint.getPointIndex());
            if (pointParam != null) {
                if (((WheelSettingsBinding) getBinding()).wheelSwitch4.isChecked()) {
                    ((WheelSettingsBinding) getBinding()).nanoDurationShort.setVisibility(0);
                    ((WheelSettingsBinding) getBinding()).nanoInterval.setVisibility(8);
                } else {
                    ((WheelSettingsBinding) getBinding()).nanoDurationShort.setVisibility(8);
                    ((WheelSettingsBinding) getBinding()).nanoInterval.setVisibility(0);
                }
                ((WheelSettingsBinding) getBinding()).nanoDurationShort.setValue(pointParam.getBufferTime() / 10);
                ((WheelSettingsBinding) getBinding()).nanoInterval.setValue(pointParam.getOutputTime());
                return;
            }
            return;
        }
        // Video: the point's timeSpeedMode shows the speed picker for 1 and the duration picker
        // otherwise, and the fourth switch is set to match. Both pickers still receive their
        // stored values.
        if (nano2RunMode2 == Nano2RunMode.Video) {
            ((WheelSettingsBinding) getBinding()).llOutputTimeType.setVisibility(0);
            VideoParam.Params pointParam2 = this.projectData.getVideoParam().getPointParam(keyPoint.getPointIndex());
            if (pointParam2 != null) {
                if (pointParam2.getTimeSpeedMode() == 1) {
                    ((WheelSettingsBinding) getBinding()).wheelSwitch4.setChecked(true);
                    ((WheelSettingsBinding) getBinding()).nanoSpeed.setVisibility(0);
                    ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setVisibility(8);
                } else {
                    ((WheelSettingsBinding) getBinding()).wheelSwitch4.setChecked(false);
                    ((WheelSettingsBinding) getBinding()).nanoSpeed.setVisibility(8);
                    ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setVisibility(0);
                }
                ((WheelSettingsBinding) getBinding()).nanoSpeed.setValue(pointParam2.getSpeed());
                ((WheelSettingsBinding) getBinding()).nanoVideoDuration.setValue(pointParam2.getOutputTime());
                // Hold time drives the banner: 61 pages labelled 00 to 60, with values below 10
                // given a leading "0" by F0_2.prefixedInt, are rebuilt on every call.
                int holdTime = pointParam2.getHoldTime();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < 61; i++) {
                    arrayList.add(new TitledItem(i < 10 ? F0_2.prefixedInt(i, "0") : String.valueOf(i), Integer.valueOf(i)));
                }
                BannerViewPager bannerViewPager = this.vpStanding;
                if (bannerViewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpStanding");
                    throw null;
                }
                bannerViewPager.create(arrayList);
                BannerViewPager bannerViewPager2 = this.vpStanding;
                if (bannerViewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vpStanding");
                    throw null;
                }
                // The selected page is the hold time clamped to 0..60, e.g. 75 selects page 60 and
                // -3 selects page 0.
                bannerViewPager2.setCurrentItem(holdTime < 0 ? 0 : holdTime > 60 ? 60 : holdTime, false);
                return;
            }
            return;
        }
        // Stop motion hides the type row and shows only the interval value taken from the point's
        // output time; a point without params leaves the picker as it was.
        if (nano2RunMode2 == Nano2RunMode.StopMotion) {
            ((WheelSettingsBinding) getBinding()).llOutputTimeType.setVisibility(8);
            StopMotionParam.Params pointParam3 = this.projectData.getStopMotionParam().getPointParam(keyPoint.getPointIndex());
            if (pointParam3 != null) {
                ((WheelSettingsBinding) getBinding()).nanoInterval.setValue(pointParam3.getOutputTime());
            }
        }
    }
}
