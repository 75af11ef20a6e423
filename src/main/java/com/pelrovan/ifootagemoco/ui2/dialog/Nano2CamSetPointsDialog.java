/*
 * Shows a dialog for the camera key points of a motion run: a horizontal list of key points, zoom
 * and focus controls, a direction switch and per-point timing pickers. Which pickers are shown
 * depends on the run mode (Video, StopMotion or Timelapse). createBinding inflates the layout, and
 * initViews wires the listeners, applies the zoom and focus ranges and sets the starting switch
 * states. When a point is confirmed, onPointSet marks it as set, stores the current zoom on it and
 * calls bindPointParams, which reloads that point's zoom, focus and mode parameters from
 * projectData. On closing, onClose checks focus data and normalises video parameters before
 * telling the PointsCallback the dialog is gone.
 */
package com.pelrovan.ifootagemoco.ui2.dialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

import adapters.PickerItem;
import adapters.StandingAdapter;
import app.media.ui.KeyPointAdapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.PointInfo;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.ZoomFocusView;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS60Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS999Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSpeedPicker;
import com.zhpan.bannerview.BannerViewPager;

import databinding.Nano2CamSetPointsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import l4.HostContext;

import callbacks.FocusCallback;

import handlers.ZoomCallback;

import listeners.PointChangeListener;
import listeners.PointClickListener;
import listeners.PointPagerListener;
import listeners.PointsCallback;

import strings.TextUtil;

import adapterbase.BaseAdapter;

public final class Nano2CamSetPointsDialog extends BaseCustomDialog {

    /**
     * Selects the branch in initViews, bindPointParams and onClose that decides which pickers are
     * visible and which parameter object (video, stop-motion or timelapse) is read or changed.
     */
    public final Nano2RunMode runMode;
    public final ProjectData projectData;
    /**
     * Set from a nullable Boolean in the constructor, with null treated as false. When true, the
     * focus switch is never set from point data and bindPointParams forces it off and hides the
     * focus layout.
     */
    public final boolean focusLocked;
    /**
     * Raw list of KeyPoint items shown by the adapter. updateEndpointLabel reads indexes 0 and 1
     * directly, so it needs at least two entries.
     */
    public final ArrayList keyPoints;
    public final PointsCallback callback;
    public KeyPointAdapter adapter;
    public BannerViewPager standingPager;
    public StandingAdapter standingAdapter;
    public Nano2CamSetPointsBinding mBinding;
    public ArrayList points;
    /**
     * Compared with INITIAL_VALUE in initViews: 0 starts with the mode switch checked, and any
     * other value starts with it unchecked.
     */
    public int initialState;
    public static final int INITIAL_VALUE = 0;
    /**
     * A value of 1 means the direction switch should be checked; updateEndpointLabel enforces this
     * each time it runs.
     */
    public int runState;
    /**
     * The zoom currently applied to the camera. onPointSet copies it into a newly set point, and
     * bindPointParams overwrites it with the selected point's stored zoom. The constructor
     * replaces this default and the range defaults below.
     */
    public float zoom = 1.0f;
    public float zoomMin = 1.0f;
    public float zoomMax = 4.0f;
    /**
     * Lower bound of the focus control. Together with focusMax it sets the control's range, and
     * focusMax is also the value that the displayed focus is measured back from.
     */
    public final float focusMin;
    public float focusMax = 10.0f;

    public Nano2CamSetPointsDialog(HostContext hostContext, ProjectData projectData, int i, int i7, ArrayList keyPoints, Nano2RunMode nano2RunMode, float f7, float f8, float f9, float f10, float f11, Boolean bl, PointsCallback pointsCallback) {
        super(hostContext);
        this.projectData = projectData;
        this.keyPoints = keyPoints;
        this.initialState = i;
        this.runState = i7;
        this.runMode = nano2RunMode;
        this.focusLocked = bl != null ? bl.booleanValue() : false;
        this.callback = pointsCallback;
        this.zoom = f7;
        this.zoomMin = f8;
        this.zoomMax = f9;
        this.focusMin = f10;
        this.focusMax = f11;
    }

    /**
     * Builds 61 picker items labelled "00" to "60", each holding its integer value. It clamps n
     * into 0..60, so -5 becomes 0 and 75 becomes 60, and passes the items and the clamped index to
     * the standing pager. The pager must already be assigned, which initViews does.
     */
    private void setStandingTimeValue(int n) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 61; i++) {
            arrayList.add(new PickerItem(i < 10 ? "0" + i : String.valueOf(i), Integer.valueOf(i)));
        }
        if (n < 0) {
            n = 0;
        }
        if (n > 60) {
            n = 60;
        }
        BannerViewPager bannerViewPager = this.standingPager;
        bannerViewPager.b(arrayList);
        BannerViewPager bannerViewPager2 = this.standingPager;
        bannerViewPager2.d(n, false);
    }

    @Override
    public final ViewBinding createBinding() {
        // Every child lookup below is nested so that the first missing view stops the chain. i
        // always holds the id of the view being looked up, so the exception at the end names
        // exactly the view that was not found.
        View inflate = getMActivity().getLayoutInflater().inflate(R.layout.dialog_nano2_cam_set_points, null, false);
        int i = R.id.clear_set_points_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.clear_set_points_button);
        if (button != null) {
            i = R.id.copy_set_points_button;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.copy_set_points_button);
            if (button2 != null) {
                i = R.id.fill;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.fill);
                if (imageView != null) {
                    i = R.id.fill_control_title;
                    // This title view, the mode title and point_control_bg are required to exist
                    // but are not passed to the binding.
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.fill_control_title)) != null) {
                        i = R.id.fill_mode_title;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.fill_mode_title)) != null) {
                            i = R.id.fill_mode_view;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.fill_mode_view);
                            if (linearLayout != null) {
                                i = R.id.focus_view;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.focus_view);
                                if (linearLayout2 != null) {
                                    i = R.id.param_panel;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.param_panel);
                                    if (linearLayout3 != null) {
                                        i = R.id.paste_set_points_button;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.paste_set_points_button);
                                        if (linearLayout4 != null) {
                                            i = R.id.point_control_bg;
                                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.point_control_bg)) != null) {
                                                i = R.id.speed_m_s60;
                                                WheelSS60Picker wheelSS60Picker = (WheelSS60Picker) ViewBindings.findChildViewById(inflate, R.id.speed_m_s60);
                                                if (wheelSS60Picker != null) {
                                                    i = R.id.speed_s_s999;
                                                    WheelSS999Picker wheelSS999Picker = (WheelSS999Picker) ViewBindings.findChildViewById(inflate, R.id.speed_s_s999);
                                                    if (wheelSS999Picker != null) {
                                                        i = R.id.speed_s_time;
                                                        WheelSpeedPicker wheelSpeedPicker = (WheelSpeedPicker) ViewBindings.findChildViewById(inflate, R.id.speed_s_time);
                                                        if (wheelSpeedPicker != null) {
                                                            i = R.id.standing_time;
                                                            WheelMMSSPicker wheelMMSSPicker = (WheelMMSSPicker) ViewBindings.findChildViewById(inflate, R.id.standing_time);
                                                            if (wheelMMSSPicker != null) {
                                                                i = R.id.standing_time_view;
                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.standing_time_view);
                                                                if (linearLayout6 != null) {
                                                                    i = R.id.time_picker;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.time_picker);
                                                                    if (recyclerView != null) {
                                                                        i = R.id.vp_standing;
                                                                        BannerViewPager bannerViewPager = (BannerViewPager) ViewBindings.findChildViewById(inflate, R.id.vp_standing);
                                                                        if (bannerViewPager != null) {
                                                                            i = R.id.zoom_and_focus_container;
                                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.zoom_and_focus_container);
                                                                            if (relativeLayout != null) {
                                                                                i = R.id.zoom_buffer_toggle;
                                                                                IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.zoom_buffer_toggle);
                                                                                if (iFootageSwitch != null) {
                                                                                    i = R.id.zoom_fill_control_toggle;
                                                                                    IFootageSwitch iFootageSwitch2 = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.zoom_fill_control_toggle);
                                                                                    if (iFootageSwitch2 != null) {
                                                                                        i = R.id.zoom_mode_toggle;
                                                                                        IFootageSwitch iFootageSwitch3 = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.zoom_mode_toggle);
                                                                                        if (iFootageSwitch3 != null) {
                                                                                            i = R.id.zoom_speed;
                                                                                            IFootageSwitch iFootageSwitch4 = (IFootageSwitch) ViewBindings.findChildViewById(inflate, R.id.zoom_speed);
                                                                                            if (iFootageSwitch4 != null) {
                                                                                                i = R.id.zoom_title;
                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.zoom_title);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.zoom_value;
                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.zoom_value);
                                                                                                    if (textView4 != null) {
                                                                                                        i = R.id.zoomView;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.zoomView);
                                                                                                        if (textView5 != null) {
                                                                                                            i = R.id.zoom_zoom_buffer_out_time;
                                                                                                            ZoomFocusView zoomFocusView = (ZoomFocusView) ViewBindings.findChildViewById(inflate, R.id.zoom_zoom_buffer_out_time);
                                                                                                            if (zoomFocusView != null) {
                                                                                                                i = R.id.zoom_zoom_buffer_out_unit;
                                                                                                                ZoomFocusView zoomFocusView2 = (ZoomFocusView) ViewBindings.findChildViewById(inflate, R.id.zoom_zoom_buffer_out_unit);
                                                                                                                if (zoomFocusView2 != null) {
                                                                                                                    // The inflated root is cast to RelativeLayout, so
                                                                                                                    // the layout's root element must be that type.
                                                                                                                    setMBinding(new Nano2CamSetPointsBinding((RelativeLayout) inflate, button, button2, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, wheelSS60Picker, wheelSS999Picker, wheelSpeedPicker, wheelMMSSPicker, linearLayout6, recyclerView, bannerViewPager, relativeLayout, iFootageSwitch, iFootageSwitch2, iFootageSwitch3, iFootageSwitch4, textView3, textView4, textView5, zoomFocusView, zoomFocusView2));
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onClose() {
        // Only points marked as set are checked and adjusted on close; unset points keep whatever
        // data they hold.
        List<KeyPoint> havePoints = getHaveSetPoints();
        // With focus enabled, every set point needs a focus value of 0 or more. Negative focus
        // marks a point whose focus was never recorded.
        if (getMBinding().focusSwitch.isChecked()) {
            String fillInfo = "";
            for (Object item : havePoints) {
                PointInfo point = projectData.getPoint(((KeyPoint)item).getPointIndex());
                if (point.getFocus() < 0.0f) {
                    // Collects point names separated by spaces. For example, if points A and C
                    // lack focus, the text becomes "A C " and is trimmed to "A C" for the message.
                    fillInfo = fillInfo + ((KeyPoint)item).getName() + " ";
                }
            }
            if (!TextUtil.isBlank(fillInfo)) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.fill_not_set_points, TextUtil.trim(fillInfo).toString()));
                // Returning here keeps the dialog open, because super.onClose is never reached,
                // and the callback is not notified, so the user must set focus on the listed
                // points first.
                return;
            }
        }

        if (runMode == Nano2RunMode.Video) {
            for (Object item : havePoints) {
                VideoParam.Params param = projectData.getVideoParam().getPointParam(((KeyPoint)item).getPointIndex());
                if (param != null) {
                    // The value belonging to the mode that is not in use is overwritten. In mode 0
                    // (time, shown by the time picker) the speed is set to -1, and in mode 1
                    // (speed) the output time is set to 15. Parameters with other mode values are
                    // left unchanged.
                    if (param.getTimeSpeedMode() == 0) {
                        param.setSpeed(-1);
                    } else if (param.getTimeSpeedMode() == 1) {
                        param.setOutputTime(15);
                    }
                }
            }
        }

        PointsCallback pointsCallback = this.callback;
        // Focus is cleared with -1, the same negative value treated as "no focus" elsewhere,
        // before the callback learns the dialog is dismissed.
        pointsCallback.setFocusValue(-1.0f, false);
        pointsCallback.onDismiss();

        super.onClose();
    }

    @Override
    public final void initViews() {
        setCancelable(true);
        setBackgroundColor(0);

        Context context = getContext();

        // The adapter receives this dialog as well as the list, and the recycler lays items out
        // horizontally (orientation 0, not reversed).
        this.adapter = new KeyPointAdapter(context, getMBinding().pointsRecycler, this.keyPoints, this);
        getMBinding().pointsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        getMBinding().pointsRecycler.setAdapter(adapter);


        getMBinding().modeSwitch.setChecked(initialState == INITIAL_VALUE);
        // Each view gets its own integer code passed to the shared listener classes. Click
        // listeners and change listeners use separate code sets, so the same number can appear in
        // both.
        getMBinding().controlLayout.setOnClickListener(new PointClickListener(this,0));
        getMBinding().zoomAndFocusContainer.setOnClickListener(new PointClickListener(this,3));
        getMBinding().fillIcon.setOnClickListener(new PointClickListener(this,4));
        getMBinding().focusSwitch.setOnCheckedChangeListener(new PointChangeListener(this,4));
        getMBinding().modeSwitch.setOnCheckedChangeListener(new PointChangeListener(this,5));
        getMBinding().directionSwitch.setOnCheckedChangeListener(new PointChangeListener(this,6));
        getMBinding().paramModeSwitch.setOnCheckedChangeListener(new PointChangeListener(this,7));

        getMBinding().outputTimePicker.setListener(new PointChangeListener(this,0));
        getMBinding().bufferTimePicker.setListener(new PointChangeListener(this,1));
        getMBinding().videoTimePicker.setListener(new PointChangeListener(this,2));
        getMBinding().speedPicker.setListener(new PointChangeListener(this,3));
        // The zoom and focus controls each get their own callback object, created with its own
        // code and this dialog.
        getMBinding().focusControl.setCallback(new ZoomCallback(14, this));
        getMBinding().zoomControl.setCallback(new FocusCallback(22, this));

        getMBinding().clearButton.setOnClickListener(new PointClickListener(this,1));
        getMBinding().copyButton.setOnClickListener(new PointClickListener(this,2));

        // setup standingPager
        this.standingAdapter = new StandingAdapter(getContext());
        this.standingPager = getMBinding().vpStanding;
        // The adapter and page listener are assigned directly to the pager's fields, before
        // setStandingTimeValue can be called from bindPointParams.
        standingPager.w = standingAdapter;
        standingPager.x = new PointPagerListener(this);

        // Sets the starting visibility for each mode. Video shows the video time picker with
        // time/speed labels. StopMotion hides the mode switch and shows the output time picker
        // under a fixed label. Timelapse shows the output time picker with buffer/output labels.
        // bindPointParams may later swap pickers for the selected point.
        switch (runMode) {
            case Video -> {
                this.getMBinding().paramModeSwitch.setLabels(getContext().getString(R.string.time), getContext().getString(R.string.speed));

                getMBinding().paramModeSwitch.setVisibility(View.VISIBLE);
                getMBinding().stopMotionLabel.setVisibility(View.GONE);
                getMBinding().outputTimePicker.setVisibility(View.GONE);
                getMBinding().bufferTimePicker.setVisibility(View.GONE);
                getMBinding().videoTimePicker.setVisibility(View.VISIBLE);
                getMBinding().speedPicker.setVisibility(View.GONE);
            }
            case StopMotion -> {
                getMBinding().paramModeSwitch.setVisibility(View.GONE);
                getMBinding().stopMotionLabel.setVisibility(View.VISIBLE);
                getMBinding().outputTimePicker.setVisibility(View.VISIBLE);
                getMBinding().bufferTimePicker.setVisibility(View.GONE);
                getMBinding().videoTimePicker.setVisibility(View.GONE);
                getMBinding().speedPicker.setVisibility(View.GONE);
            }
            case Timelapse -> {
                this.getMBinding().paramModeSwitch.setLabels(getContext().getString(R.string.buffer),getContext().getString(R.string.output));

                getMBinding().paramModeSwitch.setVisibility(View.VISIBLE);
                getMBinding().stopMotionLabel.setVisibility(View.GONE);
                getMBinding().outputTimePicker.setVisibility(View.VISIBLE);
                getMBinding().bufferTimePicker.setVisibility(View.GONE);
                getMBinding().videoTimePicker.setVisibility(View.GONE);
                getMBinding().speedPicker.setVisibility(View.GONE);
            }
        }

        // apply the zoom and focus ranges, clamping the current values into them
        ZoomFocusView zoomView = getMBinding().zoomControl;
        float f = this.zoomMin;
        float f2 = this.zoomMax;
        // The range is applied first, and then the current value is pulled inside it. For example,
        // with a range of 1..4 a current value of 5 becomes 4 and 0.5 becomes 1, and the view is
        // then redrawn.
        zoomView.minValue = f;
        zoomView.maxValue = f2;
        if (zoomView.currentValue > f2) {
            zoomView.currentValue = f2;
        }
        if (zoomView.currentValue < f) {
            zoomView.currentValue = f;
        }
        zoomView.invalidate();

        ZoomFocusView focusView = getMBinding().focusControl;
        float f3 = this.focusMin;
        float f4 = this.focusMax;
        focusView.minValue = f3;
        focusView.maxValue = f4;
        if (focusView.currentValue > f4) {
            focusView.currentValue = f4;
        }
        if (focusView.currentValue < f3) {
            focusView.currentValue = f3;
        }
        focusView.invalidate();

        // If focus is not locked, the focus switch starts on only when point 0 already has a focus
        // value of 0 or more. A negative stored focus starts it off.
        if (!this.focusLocked) {
            boolean z6 = this.projectData.getPoint(0).getFocus() >= 0.0f;
            getMBinding().focusSwitch.setChecked(z6);
        }
        this.getMBinding().zoomControl.setValue(this.zoom);

        updateEndpointLabel();

    }

    /**
     * z reports whether the point could be set. When false, only a toast is shown and nothing is
     * marked. On success the point is marked as set and given the current zoom. bindPointParams
     * then reloads the controls from that point, the adapter highlights it, and the callback
     * receives the point and its list position.
     */
    public final void onPointSet(boolean z, KeyPoint keyPoint, int pos) {
        if (z) {
            keyPoint.setHaveSet(true);
            PointInfo point = this.projectData.getPoint(keyPoint.getPointIndex());
            point.setZoom(this.zoom);
            bindPointParams(keyPoint);
            KeyPointAdapter keyPointAdapter = this.adapter;
            keyPointAdapter.selectedPoint = keyPoint;
            keyPointAdapter.refresh();
            this.callback.onPointConfirmed(keyPoint, pos);
        } else {
            ToastUtils.showToast(getContext(), R.string.main_toast_point_is_empty);
        }
    }

    /**
     * Labels the direction switch with a start and end point. The start is always the first key
     * point in the list. The end is the second list entry, unless two or more points are set, in
     * which case it is the last set point. For example, with points A, B and C where A and C are
     * set, the labels read "A-C" and "C-A". The switch is then aligned with runState.
     */
    public final void updateEndpointLabel() {
        KeyPoint keyPoint0 = (KeyPoint)this.keyPoints.get(0);
        KeyPoint keyPoint2 = (KeyPoint)this.keyPoints.get(1);
        List<KeyPoint> haveSetPoints = this.getHaveSetPoints();
        if (haveSetPoints.size() >= 2) {
            keyPoint2 = haveSetPoints.get(haveSetPoints.size() - 1);
        }

        boolean runChecked = (this.runState == 1);

        this.getMBinding().directionSwitch.setLabels(keyPoint0.getName() + "-" + keyPoint2.getName(), keyPoint2.getName() + "-" + keyPoint0.getName());
        // The checked state is changed only when it differs, which avoids firing the change
        // listener needlessly.
        if (this.getMBinding().directionSwitch.isChecked() != runChecked) {
            this.getMBinding().directionSwitch.setChecked(runChecked);
        }
    }

    /**
     * Filters keyPoints down to those marked as set, keeping list order. If none are set, the
     * result is an empty list.
     */
    public final List<KeyPoint> getHaveSetPoints() {
        ArrayList<KeyPoint> havePoints = new ArrayList<>();
        for (Object item : keyPoints) {
            KeyPoint key = (KeyPoint) item;
            if (key.isHaveSet()) {
                havePoints.add(key);
            }
        }
        return havePoints;
    }

    public final Nano2CamSetPointsBinding getMBinding() {
        return this.mBinding;
    }

    /**
     * Does nothing unless the dialog is active. Otherwise it redraws the direction labels and the
     * point list.
     */
    public final void refreshIfActive() {
        if (this.isActive()) {
            this.updateEndpointLabel();
            BaseAdapter baseAdapter = this.adapter;
            baseAdapter.refresh();
        }
    }

    /**
     * Loads one point's stored data into the controls. Zoom is always reloaded and sent to the
     * callback. Focus is reloaded only if focus is enabled and not locked. The parameter panel
     * appears only when two or more points are set and this point is not the first set point,
     * because the first point has no segment before it to time.
     */
    public final void bindPointParams(KeyPoint keyPoint) {
        PointInfo inPoint = this.projectData.getPoint(keyPoint.getPointIndex());
        getMBinding().zoomControl.setValue(inPoint.getZoom());
        this.zoom = inPoint.getZoom();
        this.callback.setZoomValue(zoom);

        if (this.focusLocked) {
            getMBinding().focusSwitch.setChecked(false);
            getMBinding().focusLayout.setVisibility(View.GONE);
        } else if (getMBinding().focusSwitch.isChecked()) {
            if (inPoint.getFocus() < 0.0f) {
                // An unset (negative) focus defaults to focusMax. This change is written back into
                // the point, so it is then treated as set by the check in onClose.
                inPoint.setFocus(this.focusMax);
            }
            getMBinding().focusLayout.setVisibility(View.VISIBLE);
            // The control shows focus measured back from focusMax. For example, with focusMax 10
            // and a stored focus of 3, the control displays 7, while the callback receives the raw
            // 3.
            getMBinding().focusControl.setValue(this.focusMax - inPoint.getFocus());
            this.callback.setFocusValue(inPoint.getFocus(), true);

        }
        List<KeyPoint> havePoints = this.getHaveSetPoints();
        if (havePoints.size() > 1) {
            // These labels use the first and last set points joined by arrows, unlike
            // updateEndpointLabel, which starts from the first list entry and uses a hyphen.
            getMBinding().directionSwitch.setLabels(((KeyPoint)havePoints.get(0)).getName() + "→" + ((KeyPoint)havePoints.get(havePoints.size() - 1)).getName(), ((KeyPoint)havePoints.get(havePoints.size() - 1)).getName() + "←" + ((KeyPoint)havePoints.get(0)).getName());
            if (Objects.equals(havePoints.get(0), keyPoint)) {
                getMBinding().paramPanel.setVisibility(View.GONE);
            } else {
                getMBinding().paramPanel.setVisibility(View.VISIBLE);
                if (this.runMode == Nano2RunMode.Timelapse) {
                    getMBinding().standingLayout.setVisibility(View.GONE);
                    TimelapseParam.Params point = projectData.getTimelapseParam().getPointParam(keyPoint.getPointIndex());
                    if (point != null) {

                        // In timelapse, the mode switch chooses between buffer time (checked) and
                        // output time (unchecked). Both pickers are loaded so that toggling the
                        // switch shows a current value.
                        if (getMBinding().paramModeSwitch.isChecked()) {
                            getMBinding().bufferTimePicker.setVisibility(View.VISIBLE);
                            getMBinding().outputTimePicker.setVisibility(View.GONE);
                        } else {
                            getMBinding().bufferTimePicker.setVisibility(View.GONE);
                            getMBinding().outputTimePicker.setVisibility(View.VISIBLE);
                        }
                        // The stored buffer time is shown divided by 10; for example, a stored 50
                        // appears as 5.
                        getMBinding().bufferTimePicker.setValue(point.getBufferTime() / 10);
                        getMBinding().outputTimePicker.setValue(point.getOutputTime());
                    }

                } else if (this.runMode == Nano2RunMode.Video) {
                    getMBinding().standingLayout.setVisibility(View.VISIBLE);
                    VideoParam.Params point = this.projectData.getVideoParam().getPointParam(keyPoint.getPointIndex());
                    if (point != null) {

                        // Mode 1 means speed: the switch is checked and the speed picker is shown.
                        // Any other mode shows the time picker. Both pickers are loaded, along
                        // with the standing time, which setStandingTimeValue clamps to 0..60.
                        if (point.getTimeSpeedMode() == 1) {
                            getMBinding().paramModeSwitch.setChecked(true);
                            getMBinding().speedPicker.setVisibility(View.VISIBLE);
                            getMBinding().videoTimePicker.setVisibility(View.GONE);
                        } else {
                            getMBinding().paramModeSwitch.setChecked(false);
                            getMBinding().speedPicker.setVisibility(View.GONE);
                            getMBinding().videoTimePicker.setVisibility(View.VISIBLE);
                        }
                        getMBinding().speedPicker.setValue(point.getSpeed());
                        getMBinding().videoTimePicker.setValue(point.getOutputTime());
                        setStandingTimeValue(point.getStandingTime());
                    }
                } else if (this.runMode == Nano2RunMode.StopMotion) {
                    getMBinding().standingLayout.setVisibility(View.GONE);
                    // Stop-motion has no standing time or mode switch, only an output time. If no
                    // parameter exists for the point, the picker keeps its previous value.
                    StopMotionParam.Params point = this.projectData.getStopMotionParam().getPointParam(keyPoint.getPointIndex());
                    if (point != null) {
                        getMBinding().outputTimePicker.setValue(point.getOutputTime());
                    }
                }
            }
        } else {
            getMBinding().paramPanel.setVisibility(View.GONE);
        }
    }

    public final void setMBinding(Nano2CamSetPointsBinding binding) {
        this.mBinding = binding;
    }

}
