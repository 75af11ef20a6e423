/*
 * Builds and configures the camera set-points dialog for a Nano2 device. createViewBinding
 * inflates nano2_camera_set_points, checks that each required child view exists and stores the
 * resulting binding. initView and dismissDialog then read that binding through getMBinding, so
 * createViewBinding has to run before either of them or getMBinding throws. initView gives each
 * control its own listener instance tagged with an integer, attaches a KeyPointAdapter to a
 * horizontal RecyclerView and sets the zoom/focus switch from mSelectedMode. dismissDialog reads
 * the set key points and, when the camera loop switch is on, can show a speed error toast and
 * return early.
 */
package com.pelrovan.ifootagemoco.ui.dialog.nano2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.pelrovan.ifootagemoco.utils.ToastUtils;

import app.media.ui.KeyPointAdapter;

import android.graphics.Color;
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
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.ui2.dialog.BaseCustomDialog;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.ZoomFocusView;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS60Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSS999Picker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelSpeedPicker;

import databinding.Nano2CameraSetPointsBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import zoomfocus.FocusCallback;

import callbacks.ActionCallback;

import setpoints.CameraConstants;
import setpoints.DialogClickListener;
import setpoints.DialogListener;

import kotlin.text.StringsKt;

/**
 * The constructor assigns none of these fields: createViewBinding sets mBinding, initView sets
 * mKeyPointAdapter, and mSelectedMode keeps its default 0 unless something writes the public field
 * before initView.
 */
public final class Nano2CameraSetPointsDialog extends BaseCustomDialog {
    public static final int INITIAL_STATE = 0;
    public ArrayList<KeyPoint> mKeyPoints;
    /**
     * Created in initView around rvRecordingKeyPoints and null before that.
     */
    public KeyPointAdapter mKeyPointAdapter;
    /**
     * Stays null until setMBinding is called. Read it through getMBinding, which turns a null into
     * an UninitializedPropertyAccessException rather than a later NullPointerException.
     */
    public Nano2CameraSetPointsBinding mBinding;
    /**
     * Only the value 0 turns the zoom/focus switch on in initView, and any other value leaves it
     * off. Because an int field starts at 0, the switch starts checked unless this public field is
     * written before initView.
     */
    public int mSelectedMode;

    /**
     * Inflates the layout with no parent (null root, attachToRoot false) and then looks up the
     * children in a fixed order. Each child that is found opens the next nested check, and the
     * binding is built, stored and returned only when all of them are present.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View rootView = getMActivity().getLayoutInflater().inflate(R.layout.nano2_camera_set_points, null, false);
        // i always holds the ID of the view about to be looked up, so a null result falls straight
        // through to the throw with i naming the missing view. For example, a layout without
        // btn_cancel leaves i at R.id.btn_cancel, and the message ends with that view's resource
        // name.
        int i = R.id.btn_confirm;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
        if (button != null) {
            i = R.id.btn_cancel;
            Button button1 = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
            if (button1 != null) {
                i = R.id.close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close);
                if (imageView != null) {
                    // label_one and label_three must exist for the chain to go on, but neither is
                    // passed to the binding constructor below.
                    i = R.id.label_one;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_one);
                    if (textView != null) {
                        i = R.id.label_three;
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_three);
                        if (textView1 != null) {
                            i = R.id.ll_key_point;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_key_point);
                            if (linearLayout != null) {
                                i = R.id.ll_loop_duration;
                                LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_loop_duration);
                                if (linearLayout1 != null) {
                                    i = R.id.ll_speed;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_speed);
                                    if (linearLayout2 != null) {
                                        // tv_loop_duration is cast to LinearLayout, so the layout
                                        // must declare it as a LinearLayout or a subclass, or the
                                        // cast throws ClassCastException. Like the two labels, it
                                        // is checked but not kept in the binding.
                                        i = R.id.tv_loop_duration;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tv_loop_duration);
                                        if (linearLayout4 != null) {
                                            // The four wheel pickers are cast to their concrete
                                            // picker classes, so declaring a different picker type
                                            // in the layout fails here with ClassCastException
                                            // before initView can attach their listeners.
                                            i = R.id.wheel_key_point_frames;
                                            WheelSS60Picker wheelSS60Picker = (WheelSS60Picker) ViewBindings.findChildViewById(rootView, R.id.wheel_key_point_frames);
                                            if (wheelSS60Picker != null) {
                                                i = R.id.wheel_key_point_seconds;
                                                WheelSS999Picker wheelSS999Picker = (WheelSS999Picker) ViewBindings.findChildViewById(rootView, R.id.wheel_key_point_seconds);
                                                if (wheelSS999Picker != null) {
                                                    i = R.id.wheel_picker_speed;
                                                    WheelSpeedPicker wheelSpeedPicker = (WheelSpeedPicker) ViewBindings.findChildViewById(rootView, R.id.wheel_picker_speed);
                                                    if (wheelSpeedPicker != null) {
                                                        i = R.id.wheel_picker_time;
                                                        WheelMMSSPicker wheelMMSSPicker = (WheelMMSSPicker) ViewBindings.findChildViewById(rootView, R.id.wheel_picker_time);
                                                        if (wheelMMSSPicker != null) {
                                                            i = R.id.ll_file;
                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_file);
                                                            if (linearLayout3 != null) {
                                                                i = R.id.rv_recording_key_points;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_recording_key_points);
                                                                if (recyclerView != null) {
                                                                    i = R.id.rl_footer;
                                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_footer);
                                                                    if (relativeLayout != null) {
                                                                        i = R.id.sw_auto_recording;
                                                                        IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(rootView, R.id.sw_auto_recording);
                                                                        if (iFootageSwitch != null) {
                                                                            i = R.id.sw_camera_loop;
                                                                            IFootageSwitch iFootageSwitch1 = (IFootageSwitch) ViewBindings.findChildViewById(rootView, R.id.sw_camera_loop);
                                                                            if (iFootageSwitch1 != null) {
                                                                                i = R.id.switch_zoom_focus;
                                                                                IFootageSwitch iFootageSwitch2 = (IFootageSwitch) ViewBindings.findChildViewById(rootView, R.id.switch_zoom_focus);
                                                                                if (iFootageSwitch2 != null) {
                                                                                    i = R.id.sw_loop_auto_continue;
                                                                                    IFootageSwitch iFootageSwitch3 = (IFootageSwitch) ViewBindings.findChildViewById(rootView, R.id.sw_loop_auto_continue);
                                                                                    if (iFootageSwitch3 != null) {
                                                                                        i = R.id.tv_video_mode;
                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_video_mode);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tv_photo_mode;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_photo_mode);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.tv_key_point_frames;
                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_key_point_frames);
                                                                                                if (textView5 != null) {
                                                                                                    i = R.id.tv_speed;
                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed);
                                                                                                    if (textView6 != null) {
                                                                                                        i = R.id.zoom_view;
                                                                                                        ZoomFocusView zoomFocusView = (ZoomFocusView) ViewBindings.findChildViewById(rootView, R.id.zoom_view);
                                                                                                        if (zoomFocusView != null) {
                                                                                                            i = R.id.focus_view;
                                                                                                            ZoomFocusView zoomFocusView1 = (ZoomFocusView) ViewBindings.findChildViewById(rootView, R.id.focus_view);
                                                                                                            if (zoomFocusView1 != null) {
                                                                                                                // The root view is cast to RelativeLayout, so the
                                                                                                                // layout's top element must be one. Several
                                                                                                                // arguments share a type (four switches, four text
                                                                                                                // views, two zoom views), so a swap in this argument
                                                                                                                // order would still compile, and the order must
                                                                                                                // match the binding constructor's parameter order.
                                                                                                                Nano2CameraSetPointsBinding nano2CameraSetPointsBinding = new Nano2CameraSetPointsBinding((RelativeLayout) rootView, button, button1, imageView, linearLayout, linearLayout1, linearLayout2, wheelSS60Picker, wheelSS999Picker, wheelSpeedPicker, wheelMMSSPicker, linearLayout3, recyclerView, relativeLayout, iFootageSwitch, iFootageSwitch1, iFootageSwitch2, iFootageSwitch3, textView3, textView4, textView5, textView6, zoomFocusView, zoomFocusView1);
                                                                                                                setMBinding(nano2CameraSetPointsBinding);
                                                                                                                // Returns the value that was just stored, so
                                                                                                                // getMBinding cannot throw here.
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
        // Reached only when some lookup returned null. getResourceName turns the saved ID into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    /**
     * Must run after createViewBinding, because each step reads getMBinding. It wires the
     * controls, sets up the key-point list and then applies mSelectedMode to the zoom/focus
     * switch.
     */
    @Override
    public final void initView() {
        setCancelable(true);
        setBackgroundColor(Color.TRANSPARENT);
        // Each clickable view gets its own DialogClickListener with a different number: 0 for the
        // file row, 3 for the footer and 4 for close, then 1 for confirm and 2 for cancel further
        // down. Reusing a number would give two views the same tag.
        getMBinding().llFile.setOnClickListener(new DialogClickListener(this, 0));
        getMBinding().rlFooter.setOnClickListener(new DialogClickListener(this, 3));
        getMBinding().close.setOnClickListener(new DialogClickListener(this, 4));
        // One DialogListener class serves the four switches (tags 4 to 7) and the four wheel
        // pickers (tags 0 to 3), so no tag repeats across these eight calls.
        getMBinding().swCameraLoop.setOnCheckedChangeListener(new DialogListener(this, 4));
        getMBinding().switchZoomFocus.setOnCheckedChangeListener(new DialogListener(this, 5));
        getMBinding().swAutoRecording.setOnCheckedChangeListener(new DialogListener(this, 6));
        getMBinding().swLoopAutoContinue.setOnCheckedChangeListener(new DialogListener(this, 7));
        getMBinding().wheelKeyPointSeconds.setListener(new DialogListener(this, 0));
        getMBinding().wheelKeyPointFrames.setListener(new DialogListener(this, 1));
        getMBinding().wheelPickerTime.setListener(new DialogListener(this, 2));
        getMBinding().wheelPickerSpeed.setListener(new DialogListener(this, 3));
        // The zoom and focus views take callback objects whose number comes first and the dialog
        // second, which is the reverse of the listener calls above.
        getMBinding().zoomView.setCallback(new ActionCallback(2, this));
        getMBinding().focusView.setCallback(new FocusCallback(5, this));
        getMBinding().btnConfirm.setOnClickListener(new DialogClickListener(this, 1));
        getMBinding().btnCancel.setOnClickListener(new DialogClickListener(this, 2));
        // The adapter is built around the same RecyclerView it is then attached to.
        RecyclerView keyPointList = getMBinding().rvRecordingKeyPoints;
        mKeyPointAdapter = new KeyPointAdapter(keyPointList);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in normal
        // order, so key points run left to right.
        getMBinding().rvRecordingKeyPoints.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        getMBinding().rvRecordingKeyPoints.setAdapter(mKeyPointAdapter);
        // The switch is checked only when mSelectedMode is 0. This runs after the switch's
        // DialogListener with tag 5 has been attached.
        getMBinding().switchZoomFocus.setChecked(mSelectedMode == 0);
        int index = CameraConstants.INDEX;
        throw null;
    }

    /**
     * Overrides the base dismissal and reads the set key points first. The loop-related checks
     * apply only while the camera loop switch is on.
     */
    @Override
    public final void dismissDialog() {
        List<KeyPoint> haveSetPoints = getHaveSetPoints();
        if (getMBinding().swCameraLoop.isChecked()) {
            for (KeyPoint keyPoint : haveSetPoints) {
                keyPoint.getPointIndex();
                throw null;
            }
            if (!StringsKt.isBlank("")) {
                String obj = StringsKt.trim("").toString();
                // Formats error_set_key_point_speed_too_low with the trimmed text as its one
                // argument, then returns so that none of the later steps run.
                ToastUtils.showToast(getContext(), getContext().getString(R.string.error_set_key_point_speed_too_low, obj));
                return;
            }
        }
        Nano2RunMode nano2RunMode = Nano2RunMode.Video;
        if (null == nano2RunMode) {
            for (KeyPoint keyPoint2 : haveSetPoints) {
                throw null;
            }
        }
        throw null;
    }

    public final List<KeyPoint> getHaveSetPoints() {
        new ArrayList<KeyPoint>();
        throw null;
    }

    /**
     * Mirrors a Kotlin lateinit property. It returns the binding, or throws
     * UninitializedPropertyAccessException if setMBinding has not been called yet, which is the
     * case when initView or dismissDialog runs before createViewBinding.
     */
    public final Nano2CameraSetPointsBinding getMBinding() {
        Nano2CameraSetPointsBinding binding = this.mBinding;
        if (binding == null) {
            throw new UninitializedPropertyAccessException("lateinit property mBinding has not been initialized");
        }
        return binding;
    }

    /**
     * Stores the binding as given, with no check. Passing null makes the next getMBinding call
     * throw.
     */
    public final void setMBinding(Nano2CameraSetPointsBinding binding) {
        this.mBinding = binding;
    }

    /**
     * The class is final, so only code in the same package can call this protected constructor. It
     * passes null to the base dialog constructor, whereas BluetoothDialog passes a HostContext.
     */
    protected Nano2CameraSetPointsDialog() {
        super(null);
    }
}
