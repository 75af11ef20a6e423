/*
 * Drives a screen that edits a motion timeline of Bezier points for three axes (points1 slider,
 * points2 pan, points3 tilt) and plays or shoots it through MotionPlaybackController. initView
 * builds TimelineData from the launch JSON or from defaults, and applyMode then sets which
 * controls are shown. initData needs the controller that initView creates, and it wires the views
 * to listener objects built with this activity. The fields frame and runTime are shared working
 * values that the compute methods, applyMode and applyInterval keep in step. recalculateCurves
 * turns points into lists for the controller, device replies arrive through EventBus on the main
 * thread, and saveTimeline writes the data to preferences and the repository.
 */
package com.pelrovan.ifootagemoco.ui.activity.mini;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.DoubleBatteryBinding;

import app.databinding.TimelineProgressBinding;
import app.media.internal.TimeFormat;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.resp.UserInfo;
import com.pelrovan.ifootagemoco.bean.mini.LaunchExtRunning;
import com.pelrovan.ifootagemoco.bean.mini.TimelineData;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderControlStatus;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderResp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniStopMotionSet;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2ControlStatus;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Resp;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.RangeSelector;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

import app.databinding.TimelineBinding;

import app.hostconfig.HostConfig;
import bezier.BezierPoint;
import enums.PickerTextUtils;
import kotlin.Lazy;
import app.motion.MotionPlaybackController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.mini.callbacks.TimelineClickListener;
import app.mini.callbacks.PostTaskRunnable;
import app.mini.callbacks.ActionRunnable;
import app.mini.callbacks.PointListener;
import app.mini.callbacks.SlideCheckThread;
import app.mini.callbacks.TimelineClickListener2;
import app.mini.callbacks.FpsPickerCallback;
import app.mini.callbacks.TimelineUiUpdater;
import app.mini.callbacks.FrameSelectCallback;
import app.mini.callbacks.BaseBleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.nano.popup.PickerPopup;
import app.nano.popup.FpsPopup;
import app.nano.popup.IntervalPopup;
import app.nano.popup.TimelinePopup;
import app.nano.popup.WheelPopupWindow;

/**
 * Editor state lives in public fields so that the listener and runnable classes constructed with
 * this activity can read and change it. Each popup field stays null until a picker is assigned to
 * it, which is why dismissAllPopups checks each one for null.
 */
public final class TimelineActivity extends BaseBleActivity {
    public static final int ZERO_VALUE = 0;
    public int pickerValue;
    /**
     * Run time in the same units as TimelineData.getRunTime. It is either interval × frame
     * (computeRunTimeFromFrame), or copied from the data in time display units, in mode 2 and by
     * setRunTimeAndRefresh.
     */
    public int runTime;
    /**
     * Frame count. It is read from the data in frame units and in mode 3, or derived from the run
     * time by computeFrameFromRunTime. It is also the target that ends a stop-motion run in both
     * response handlers.
     */
    public int frame;
    public int stateFlag;
    /**
     * Assigned only by createBinding; getBinding returns it without any null check.
     */
    public TimelineBinding binding;
    public PickerPopup timePopup;
    public PickerPopup bulbPopup;
    public WheelPopupWindow unitPopup;
    public TimelinePopup framePopup;
    public TimelinePopup fpsPopup;
    public WheelPopupWindow intervalPopup;
    public TimelinePopup panPopup;
    public FpsPopup inputPopup;
    public IntervalPopup shootingPopup;
    /**
     * Created in initView; initData attaches the UI updater to it, and the EventBus handlers pass
     * device replies to it.
     */
    public MotionPlaybackController timelineHelper;
    /**
     * A single worker thread, so tasks from postTask and the mode-2 SlideCheckThread run one at a
     * time in the order they were queued.
     */
    public ExecutorService executorService;
    /**
     * Non-null once initView has run: it is either loaded from the launch extra or built with
     * defaults.
     */
    public TimelineData timelineData;
    /**
     * Copied from the launch extra. When true, initView marks the controller as already playing.
     */
    public boolean wasRunning;
    /**
     * Set only after a named save, so that handleBackPress returns the data through
     * finishWithResult instead of a plain finish.
     */
    public boolean saveAndExit;
    public boolean pointsChanged;
    // True while the two handle views of the movieframe toggle are shown (TimelineClickListener action 8)
    public boolean hasPendingSave;
    /**
     * Set together in initView when points are restored from saved data; they stay false for a new
     * timeline.
     */
    public boolean sliderReady;
    public boolean panReady;
    public boolean tiltReady;
    /**
     * Per-axis state, stored in the row tags and saved with the data. updateIndicator treats 1 as
     * selected and 0 as unselected, and initView skips a row whose state is -1 (noValue). Slider,
     * pan and tilt start at 0 for a new timeline, focus and zoom at -1.
     */
    public int sliderValue;
    public int panValue;
    public int tiltValue;
    /**
     * Bound to the main looper so redrawTask runs on the UI thread; onDestroy clears every pending
     * callback on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Marker for "no state": used as the zoom button tag and as the skip value for the axis rows.
     */
    public final int noValue = -1;
    /**
     * Axis state meaning selected. In initView it also decides which axis the timeline draws.
     */
    public final int selectedFlag = 1;
    public int focusValue = -1;
    public int zoomValue = -1;
    /**
     * Action codes that postTask hands to PostTaskRunnable and that applyInterval compares;
     * syncFrameAndTime posts ACTION_FRAME in mode 1.
     */
    public final int ACTION_SLIDER = 100000001;
    public final int ACTION_PAN = 100000002;
    public final int ACTION_FRAME = 100000003;
    /**
     * A single instance, shared by the zoomText and lastText clicks set in initData.
     */
    public final TimelineClickListener clickListener = new TimelineClickListener(this, 0);
    /**
     * Kept in a field so scheduleRedraw can remove the earlier posting of this same object before
     * posting it again.
     */
    public final ActionRunnable redrawTask = new ActionRunnable(this, 0);

    /**
     * Static helper for callers that hold the activity: hides the time value panel, resets the
     * zoom button tag to noValue and closes any popup that is showing.
     */
    public static final void resetAndHidePanel(TimelineActivity timelineActivity) {
        timelineActivity.getBinding().timeValue.setVisibility(View.GONE);
        timelineActivity.getBinding().zoomBtn.setTag(timelineActivity.noValue);
        timelineActivity.dismissAllPopups();
    }

    // Binds every required view of the layout; a missing view throws with its resource name.
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent. The root must be a RelativeLayout, because the binding
        // constructor below casts it to one.
        View root = getLayoutInflater().inflate(2131492921, null, false);
        // Each lookup first stores its id here. When a lookup returns null, this therefore holds
        // the id of the first missing view, and the throw after the nested block reports it.
        int missingId = 2131296374;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296374);
        missing: {
            if (backButton != null) {
                missingId = 2131296389;
                TimelineView timeline = (TimelineView) ViewBindings.findChildViewById(root, 2131296389);
                if (timeline != null) {
                    missingId = 2131296481;
                    TextView bufferText = (TextView) ViewBindings.findChildViewById(root, 2131296481);
                    if (bufferText != null) {
                        missingId = 2131296658;
                        TextView runTimeLabel = (TextView) ViewBindings.findChildViewById(root, 2131296658);
                        if (runTimeLabel != null) {
                            missingId = 2131296659;
                            LinearLayout timeInfo = (LinearLayout) ViewBindings.findChildViewById(root, 2131296659);
                            if (timeInfo != null) {
                                missingId = 2131296660;
                                TextView frameProgressText = (TextView) ViewBindings.findChildViewById(root, 2131296660);
                                if (frameProgressText != null) {
                                    missingId = 2131296661;
                                    LinearLayout frameInfo = (LinearLayout) ViewBindings.findChildViewById(root, 2131296661);
                                    if (frameInfo != null) {
                                        missingId = 2131296675;
                                        LinearLayout focusRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131296675);
                                        if (focusRow != null) {
                                            missingId = 2131296676;
                                            ImageView focusIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296676);
                                            if (focusIcon != null) {
                                                missingId = 2131296678;
                                                TextView focusLabel = (TextView) ViewBindings.findChildViewById(root, 2131296678);
                                                if (focusLabel != null) {
                                                    missingId = 2131296681;
                                                    TextView fpsText = (TextView) ViewBindings.findChildViewById(root, 2131296681);
                                                    if (fpsText != null) {
                                                        missingId = 2131296691;
                                                        TextView framesText = (TextView) ViewBindings.findChildViewById(root, 2131296691);
                                                        if (framesText != null) {
                                                            missingId = 2131296711;
                                                            TextView movieframe = (TextView) ViewBindings.findChildViewById(root, 2131296711);
                                                            if (movieframe != null) {
                                                                missingId = 2131296741;
                                                                // Root of an included layout. Its children are
                                                                // looked up inside it, and a missing child there is
                                                                // reported through configMissingId.
                                                                View configRoot = ViewBindings.findChildViewById(root, 2131296741);
                                                                if (configRoot != null) {
                                                                    // A separate tracker for the included layout,
                                                                    // because its missing children are named through
                                                                    // configRoot's resources rather than root's.
                                                                    int configMissingId = 2131296554;
                                                                    TextView headerText = (TextView) ViewBindings.findChildViewById(configRoot, 2131296554);
                                                                    if (headerText != null) {
                                                                    configMissingId = 2131296555;
                                                                    LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(configRoot, 2131296555);
                                                                    if (headerRow != null) {
                                                                    configMissingId = 2131296625;
                                                                    TextView subText = (TextView) ViewBindings.findChildViewById(configRoot, 2131296625);
                                                                    if (subText != null) {
                                                                    configMissingId = 2131296626;
                                                                    LinearLayout subRow = (LinearLayout) ViewBindings.findChildViewById(configRoot, 2131296626);
                                                                    if (subRow != null) {
                                                                    configMissingId = 2131296751;
                                                                    // Some views, here and in later checks, are only
                                                                    // tested for presence and are not passed to any
                                                                    // binding constructor.
                                                                    if ((TextView) ViewBindings.findChildViewById(configRoot, 2131296751) != null) {
                                                                    configMissingId = 2131296752;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(configRoot, 2131296752) != null) {
                                                                    configMissingId = 2131296968;
                                                                    LinearLayout detailRow = (LinearLayout) ViewBindings.findChildViewById(configRoot, 2131296968);
                                                                    if (detailRow != null) {
                                                                    configMissingId = 2131297163;
                                                                    TextView detailText = (TextView) ViewBindings.findChildViewById(configRoot, 2131297163);
                                                                    if (detailText != null) {
                                                                    configMissingId = 2131297164;
                                                                    LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(configRoot, 2131297164);
                                                                    if (infoRow != null) {
                                                                    configMissingId = 2131297196;
                                                                    TextView infoText = (TextView) ViewBindings.findChildViewById(configRoot, 2131297196);
                                                                    if (infoText != null) {
                                                                    configMissingId = 2131297433;
                                                                    TextView countText = (TextView) ViewBindings.findChildViewById(configRoot, 2131297433);
                                                                    if (countText != null) {
                                                                    configMissingId = 2131297434;
                                                                    LinearLayout countRow = (LinearLayout) ViewBindings.findChildViewById(configRoot, 2131297434);
                                                                    if (countRow != null) {
                                                                    // configRoot is cast to LinearLayout here, so a
                                                                    // different root type in that layout throws
                                                                    // ClassCastException rather than the missing-view
                                                                    // error.
                                                                    TimelineProgressBinding configBuilder = new TimelineProgressBinding((LinearLayout) configRoot, headerText, headerRow, subText, subRow, detailRow, detailText, infoRow, infoText, countText, countRow);
                                                                    // Top-level lookups resume, so missingId tracks
                                                                    // progress again.
                                                                    missingId = 2131296742;
                                                                    View layoutTwoRoot = ViewBindings.findChildViewById(root, 2131296742);
                                                                    if (layoutTwoRoot != null) {
                                                                    // The second included layout, reported through its
                                                                    // own tracker like the first.
                                                                    int layoutTwoMissingId = 2131296539;
                                                                    RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(layoutTwoRoot, 2131296539);
                                                                    if (firstRadio != null) {
                                                                    layoutTwoMissingId = 2131296590;
                                                                    if ((RadioGroup) ViewBindings.findChildViewById(layoutTwoRoot, 2131296590) != null) {
                                                                    layoutTwoMissingId = 2131296591;
                                                                    TextView firstLabel = (TextView) ViewBindings.findChildViewById(layoutTwoRoot, 2131296591);
                                                                    if (firstLabel != null) {
                                                                    layoutTwoMissingId = 2131296688;
                                                                    RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(layoutTwoRoot, 2131296688);
                                                                    if (secondRadio != null) {
                                                                    // The second include's root must be a ScrollView.
                                                                    // This cast runs only after the first four of its
                                                                    // children were found.
                                                                    ScrollView scrollView = (ScrollView) layoutTwoRoot;
                                                                    layoutTwoMissingId = 2131297261;
                                                                    if ((RadioGroup) ViewBindings.findChildViewById(layoutTwoRoot, 2131297261) != null) {
                                                                    layoutTwoMissingId = 2131297262;
                                                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(layoutTwoRoot, 2131297262);
                                                                    if (secondLabel != null) {
                                                                    layoutTwoMissingId = 2131297291;
                                                                    RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(layoutTwoRoot, 2131297291);
                                                                    if (thirdRadio != null) {
                                                                    layoutTwoMissingId = 2131297416;
                                                                    RadioButton fourthRadio = (RadioButton) ViewBindings.findChildViewById(layoutTwoRoot, 2131297416);
                                                                    if (fourthRadio != null) {
                                                                    // Later code reaches this binding as layoutTwo and
                                                                    // casts its fields back to RadioButton or TextView.
                                                                    DoubleBatteryBinding doubleBatteryBinding = new DoubleBatteryBinding(scrollView, firstRadio, firstLabel, secondRadio, secondLabel, thirdRadio, fourthRadio, 5);
                                                                    missingId = 2131296750;
                                                                    TextView totalTimeText = (TextView) ViewBindings.findChildViewById(root, 2131296750);
                                                                    if (totalTimeText != null) {
                                                                    missingId = 2131296799;
                                                                    ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(root, 2131296799);
                                                                    if (infoIcon != null) {
                                                                    missingId = 2131296829;
                                                                    LinearLayout sideBottom = (LinearLayout) ViewBindings.findChildViewById(root, 2131296829);
                                                                    if (sideBottom != null) {
                                                                    missingId = 2131296897;
                                                                    HandleView frameHandle = (HandleView) ViewBindings.findChildViewById(root, 2131296897);
                                                                    if (frameHandle != null) {
                                                                    missingId = 2131296912;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(root, 2131296912) != null) {
                                                                    missingId = 2131296966;
                                                                    TextView modeBtn = (TextView) ViewBindings.findChildViewById(root, 2131296966);
                                                                    if (modeBtn != null) {
                                                                    missingId = 2131297065;
                                                                    TextView bulbBtn = (TextView) ViewBindings.findChildViewById(root, 2131297065);
                                                                    if (bulbBtn != null) {
                                                                    missingId = 2131297068;
                                                                    TextView extraText = (TextView) ViewBindings.findChildViewById(root, 2131297068);
                                                                    if (extraText != null) {
                                                                    missingId = 2131297069;
                                                                    LinearLayout timelapseInfo = (LinearLayout) ViewBindings.findChildViewById(root, 2131297069);
                                                                    if (timelapseInfo != null) {
                                                                    missingId = 2131297073;
                                                                    LinearLayout panRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297073);
                                                                    if (panRow != null) {
                                                                    missingId = 2131297074;
                                                                    ImageView panIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297074);
                                                                    if (panIcon != null) {
                                                                    missingId = 2131297081;
                                                                    TextView panLabel = (TextView) ViewBindings.findChildViewById(root, 2131297081);
                                                                    if (panLabel != null) {
                                                                    missingId = 2131297124;
                                                                    TextView resetBtn = (TextView) ViewBindings.findChildViewById(root, 2131297124);
                                                                    if (resetBtn != null) {
                                                                    missingId = 2131297125;
                                                                    LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(root, 2131297125);
                                                                    if (bottomBar != null) {
                                                                    missingId = 2131297126;
                                                                    TextView topRightBtn = (TextView) ViewBindings.findChildViewById(root, 2131297126);
                                                                    if (topRightBtn != null) {
                                                                    missingId = 2131297134;
                                                                    TextView storyboardBtn = (TextView) ViewBindings.findChildViewById(root, 2131297134);
                                                                    if (storyboardBtn != null) {
                                                                    missingId = 2131297146;
                                                                    RangeSelector timeRangeView = (RangeSelector) ViewBindings.findChildViewById(root, 2131297146);
                                                                    if (timeRangeView != null) {
                                                                    missingId = 2131297165;
                                                                    TextView saveBtn = (TextView) ViewBindings.findChildViewById(root, 2131297165);
                                                                    if (saveBtn != null) {
                                                                    missingId = 2131297175;
                                                                    HandleView fpsHandle = (HandleView) ViewBindings.findChildViewById(root, 2131297175);
                                                                    if (fpsHandle != null) {
                                                                    missingId = 2131297197;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(root, 2131297197) != null) {
                                                                    missingId = 2131297198;
                                                                    LinearLayout playingPanel = (LinearLayout) ViewBindings.findChildViewById(root, 2131297198);
                                                                    if (playingPanel != null) {
                                                                    missingId = 2131297207;
                                                                    TextView topRightLine = (TextView) ViewBindings.findChildViewById(root, 2131297207);
                                                                    if (topRightLine != null) {
                                                                    missingId = 2131297253;
                                                                    LinearLayout topRightBar = (LinearLayout) ViewBindings.findChildViewById(root, 2131297253);
                                                                    if (topRightBar != null) {
                                                                    missingId = 2131297254;
                                                                    RelativeLayout timeValue = (RelativeLayout) ViewBindings.findChildViewById(root, 2131297254);
                                                                    if (timeValue != null) {
                                                                    missingId = 2131297255;
                                                                    TextView zoomBtn = (TextView) ViewBindings.findChildViewById(root, 2131297255);
                                                                    if (zoomBtn != null) {
                                                                    missingId = 2131297278;
                                                                    LinearLayout sliderRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297278);
                                                                    if (sliderRow != null) {
                                                                    missingId = 2131297282;
                                                                    ImageView sliderIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297282);
                                                                    if (sliderIcon != null) {
                                                                    missingId = 2131297285;
                                                                    TextView sliderLabel = (TextView) ViewBindings.findChildViewById(root, 2131297285);
                                                                    if (sliderLabel != null) {
                                                                    missingId = 2131297323;
                                                                    TextView zoomText = (TextView) ViewBindings.findChildViewById(root, 2131297323);
                                                                    if (zoomText != null) {
                                                                    missingId = 2131297324;
                                                                    TextView lastText = (TextView) ViewBindings.findChildViewById(root, 2131297324);
                                                                    if (lastText != null) {
                                                                    missingId = 2131297327;
                                                                    LinearLayout unitRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297327);
                                                                    if (unitRow != null) {
                                                                    missingId = 2131297407;
                                                                    LinearLayout tiltRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297407);
                                                                    if (tiltRow != null) {
                                                                    missingId = 2131297408;
                                                                    ImageView tiltIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297408);
                                                                    if (tiltIcon != null) {
                                                                    missingId = 2131297415;
                                                                    TextView tiltLabel = (TextView) ViewBindings.findChildViewById(root, 2131297415);
                                                                    if (tiltLabel != null) {
                                                                    missingId = 2131297422;
                                                                    TextView runTimeText = (TextView) ViewBindings.findChildViewById(root, 2131297422);
                                                                    if (runTimeText != null) {
                                                                    missingId = 2131297494;
                                                                    TextView topRightBottomBtn = (TextView) ViewBindings.findChildViewById(root, 2131297494);
                                                                    if (topRightBottomBtn != null) {
                                                                    missingId = 2131297503;
                                                                    TextView bottomBtn = (TextView) ViewBindings.findChildViewById(root, 2131297503);
                                                                    if (bottomBtn != null) {
                                                                    missingId = 2131297586;
                                                                    TextView endTimeText = (TextView) ViewBindings.findChildViewById(root, 2131297586);
                                                                    if (endTimeText != null) {
                                                                    missingId = 2131297615;
                                                                    TextView outText = (TextView) ViewBindings.findChildViewById(root, 2131297615);
                                                                    if (outText != null) {
                                                                    missingId = 2131297619;
                                                                    TextView outTextMin = (TextView) ViewBindings.findChildViewById(root, 2131297619);
                                                                    if (outTextMin != null) {
                                                                    missingId = 2131297623;
                                                                    LinearLayout zoomRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297623);
                                                                    if (zoomRow != null) {
                                                                    missingId = 2131297624;
                                                                    ImageView zoomIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297624);
                                                                    if (zoomIcon != null) {
                                                                    missingId = 2131297626;
                                                                    TextView zoomLabel = (TextView) ViewBindings.findChildViewById(root, 2131297626);
                                                                    if (zoomLabel != null) {
                                                                        // Reached only when every lookup succeeded. The
                                                                        // binding is stored in the field before it is
                                                                        // returned, so getBinding works for the rest of the
                                                                        // activity.
                                                                        this.binding = new TimelineBinding((RelativeLayout) root, backButton, timeline,
                                                                                bufferText, runTimeLabel, timeInfo, frameProgressText, frameInfo,
                                                                                focusRow, focusIcon, focusLabel, fpsText, framesText,
                                                                                movieframe, configBuilder, doubleBatteryBinding, totalTimeText, infoIcon, sideBottom,
                                                                                frameHandle, modeBtn, bulbBtn, extraText, timelapseInfo,
                                                                                panRow, panIcon, panLabel, resetBtn,
                                                                                bottomBar, topRightBtn, storyboardBtn, timeRangeView,
                                                                                saveBtn, fpsHandle, playingPanel, topRightLine,
                                                                                topRightBar, timeValue, zoomBtn, sliderRow,
                                                                                sliderIcon, sliderLabel, zoomText, lastText,
                                                                                unitRow, tiltRow, tiltIcon, tiltLabel, runTimeText,
                                                                                topRightBottomBtn, bottomBtn, endTimeText, outText, outTextMin,
                                                                                zoomRow, zoomIcon, zoomLabel);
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
                                                                    // Every view of the second include was found but a
                                                                    // later top-level view was not. The labelled break
                                                                    // skips the inner throws and lands on the top-level
                                                                    // throw, which reports missingId.
                                                                    break missing;
                                                                    }
                                                                    }
                                                                    }
                                                                    }
                                                                    }
                                                                    }
                                                                    }
                                                                    }
                                                                    // Reached only when a child of the second include is
                                                                    // missing; the name is resolved through that
                                                                    // include's root.
                                                                    String resourceName = layoutTwoRoot.getResources().getResourceName(layoutTwoMissingId);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                    }
                                                                    // Reached when the first include was complete but
                                                                    // the second include's root was absent; missingId
                                                                    // still holds that root's id.
                                                                    break missing;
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
                                                                    // A child of the first include is missing.
                                                                    String resourceName = configRoot.getResources().getResourceName(configMissingId);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
        // Covers a missing top-level view, including either include root; getResourceName turns
        // the id into the resource name used in the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // initView must have run first. Every listener gets this activity plus an action number,
        // and the assignment to timelineHelper.player dereferences the controller created there,
        // so an earlier call would throw NullPointerException.
        TimelineBinding binding = getBinding();
        binding.backButton.setOnClickListener(new TimelineClickListener(this, 7));
        TimelineBinding binding2 = getBinding();
        binding2.resetBtn.setOnClickListener(new TimelineClickListener2(this, 8));
        TimelineBinding binding3 = getBinding();
        binding3.zoomBtn.setOnClickListener(new TimelineClickListener2(this, 9));
        TimelineBinding binding5 = getBinding();
        binding5.bulbBtn.setOnClickListener(new TimelineClickListener2(this, 10));
        TimelineBinding binding6 = getBinding();
        binding6.movieframe.setOnClickListener(new TimelineClickListener(this, 8));
        TimelineBinding binding7 = getBinding();
        binding7.storyboardBtn.setOnClickListener(new TimelineClickListener2(this, 11));
        TimelineBinding binding8 = getBinding();
        binding8.topRightLine.setOnClickListener(new TimelineClickListener(this, 9));
        TimelineBinding binding9 = getBinding();
        binding9.sliderRow.setOnClickListener(new TimelineClickListener2(this, 12));
        TimelineBinding binding10 = getBinding();
        binding10.panRow.setOnClickListener(new TimelineClickListener2(this, 13));
        TimelineBinding binding11 = getBinding();
        binding11.tiltRow.setOnClickListener(new TimelineClickListener2(this, 0));
        TimelineBinding binding12 = getBinding();
        binding12.sideBottom.setOnClickListener(new TimelineClickListener(this, 10));
        TimelineBinding binding13 = getBinding();
        binding13.modeBtn.setOnClickListener(new TimelineClickListener2(this, 1));
        TimelineBinding binding14 = getBinding();
        binding14.totalTimeText.setOnClickListener(new TimelineClickListener2(this, 2));
        TimelineBinding binding15 = getBinding();
        binding15.endTimeText.setOnClickListener(new TimelineClickListener2(this, 3));
        TimelineBinding binding16 = getBinding();
        binding16.runTimeText.setOnClickListener(new TimelineClickListener2(this, 4));
        TimelineBinding binding17 = getBinding();
        binding17.framesText.setOnClickListener(new TimelineClickListener2(this, 5));
        TimelineBinding binding18 = getBinding();
        binding18.fpsText.setOnClickListener(new TimelineClickListener2(this, 6));
        TimelineBinding binding19 = getBinding();
        binding19.bufferText.setOnClickListener(new TimelineClickListener2(this, 7));
        TimelineBinding binding21 = getBinding();
        binding21.topRightBtn.setOnClickListener(new TimelineClickListener(this, 1));
        TimelineBinding binding22 = getBinding();
        binding22.topRightBottomBtn.setOnClickListener(new TimelineClickListener(this, 2));
        TimelineBinding binding23 = getBinding();
        binding23.bottomBtn.setOnClickListener(new TimelineClickListener(this, 3));
        TimelineBinding binding24 = getBinding();
        binding24.saveBtn.setOnClickListener(new TimelineClickListener(this, 4));
        TimelineBinding binding25 = getBinding();
        binding25.zoomText.setOnClickListener(clickListener);
        getBinding().lastText.setOnClickListener(clickListener);
        ((RadioButton) getBinding().layoutTwo.radioFirstRef).setOnClickListener(new TimelineClickListener(this, 5));
        ((RadioButton) getBinding().layoutTwo.radioSecondRef).setOnClickListener(new TimelineClickListener(this, 6));
        TimelineBinding binding26 = getBinding();
        // Three separate PointListener objects handle point clicks, point selection and drags on
        // the timeline view; a fourth serves the range selector below.
        binding26.timeline.setOnPointClickListener(new PointListener(this));
        TimelineBinding binding27 = getBinding();
        binding27.timeline.setOnPointSelectListener(new PointListener(this));
        TimelineBinding binding28 = getBinding();
        binding28.timeline.setOnMoveListener(new PointListener(this));
        MotionPlaybackController motionPlaybackController = this.timelineHelper;
        // When initView restores a running session, it calls player.updateForMode only if this
        // updater has already been set.
        motionPlaybackController.player = new TimelineUiUpdater(this);
        TimelineBinding binding29 = getBinding();
        binding29.timeRangeView.setRangeSelectorCallback(new PointListener(this));
        TimelineBinding binding30 = getBinding();
        binding30.frameHandle.setOnHandleMoveListener(new FrameSelectCallback(this));
        TimelineBinding binding31 = getBinding();
        binding31.fpsHandle.setOnHandleMoveListener(new FpsPickerCallback(this));
        TimelineBinding binding32 = getBinding();
        // Tag 0 is the value that handleBackPress treats as needing another movieframe click
        // before leaving.
        binding32.movieframe.setTag(0);
        TimelineBinding binding33 = getBinding();
        // The zoom button starts with noValue, the same value that resetAndHidePanel restores.
        binding33.zoomBtn.setTag(noValue);
        // Called after every listener and tag above is in place, so the movieframe listener
        // handles this click with tag 0 already set.
        getBinding().movieframe.performClick();
    }

    @Override
    public final void initView() {
        // super.initView runs first. getBinding is used throughout this method, so the binding
        // must already exist.
        super.initView();
        // The guard avoids a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.timelineHelper = new MotionPlaybackController();
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        this.executorService = newSingleThreadExecutor;
        // The launch extra is JSON for LaunchExtRunning. A null extra, a null parse result or a
        // null TimelineData all fall back to a new default timeline.
        String extraString = getExtraString();
        TimelineData timelineData = null;
        if (extraString != null) {
            LaunchExtRunning launchExtRunning = (LaunchExtRunning) JsonUtils.fromJson(LaunchExtRunning.class, extraString);
            if (launchExtRunning != null) {
                this.wasRunning = launchExtRunning.isRunning();
                timelineData = launchExtRunning.getData(TimelineData.class);
            }
        }
        // Defaults for a new timeline: pan -360..360, tilt -35..35, slider from 0 to the step
        // count of the current lane, mode 1, and 100 frames at 24 fps.
        if (timelineData == null) {
            this.timelineData = new TimelineData();
            getTimelineData().setMinPan(-360);
            getTimelineData().setMaxPan(360);
            getTimelineData().setMinSlider(0);
            // getMiniLane is used as a 1-based index, so the stored lane must lie between 1 and
            // the length of sliderSteps; otherwise this throws ArrayIndexOutOfBoundsException.
            getTimelineData().setMaxSlider(HostConfig.sliderSteps[PreferenceWrapper.getInstance().getMiniLane() - 1]);
            getTimelineData().setMinTilt(-35);
            getTimelineData().setMaxTilt(35);
            getTimelineData().setMode(1);
            getTimelineData().setFrame(100);
            getTimelineData().setFps(24);
            TimelineBinding binding = getBinding();
            // Run time and end time both start at zero, formatted by TimeFormat.formatHms after a
            // string resource label.
            binding.runTimeText.setText(F0_2.concat(getString(2131886811), ":", TimeFormat.formatHms(0)));
            TimelineBinding binding2 = getBinding();
            binding2.endTimeText.setText(F0_2.concat(getString(2131886811), ":", TimeFormat.formatHms(0)));
            TimelineBinding binding3 = getBinding();
            binding3.framesText.setText(PickerTextUtils.join(getString(2131886321), ":", getTimelineData().getFrame()));
            TimelineBinding binding5 = getBinding();
            binding5.fpsText.setText(PickerTextUtils.join(getString(2131886319), ":", getTimelineData().getFps()));
            TimelineBinding binding6 = getBinding();
            binding6.totalTimeText.setText(F0_2.concat(getString(2131886359), ":0s"));
        } else {
            // For saved data, the points stored as JSON strings are decoded back into BezierPoint
            // lists.
            this.timelineData = timelineData;
            List list = JsonUtils.json2List(BezierPoint.class, getTimelineData().getSliderPoint());
            List list2 = JsonUtils.json2List(BezierPoint.class, getTimelineData().getPanPoint());
            List list3 = JsonUtils.json2List(BezierPoint.class, getTimelineData().getTiltPoint());
            JsonUtils.json2List(BezierPoint.class, getTimelineData().getFocusPoint());
            JsonUtils.json2List(BezierPoint.class, getTimelineData().getZoomPoint());
            TimelineView timelineView = getBinding().timeline;
            // Each axis list is shown and every point's selected flag is cleared, so the restored
            // timeline opens with no point highlighted.
            timelineView.showPoints1 = true;
            timelineView.points1 = list;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((BezierPoint) it.next()).selected = false;
            }
            timelineView.showPoints2 = true;
            timelineView.points2 = list2;
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                ((BezierPoint) it2.next()).selected = false;
            }
            timelineView.showPoints3 = true;
            timelineView.points3 = list3;
            Iterator it3 = list3.iterator();
            while (it3.hasNext()) {
                ((BezierPoint) it3.next()).selected = false;
            }
            // A single invalidate after all three lists are set makes the view redraw once.
            timelineView.invalidate();
            this.sliderReady = true;
            this.panReady = true;
            this.tiltReady = true;
            // Alpha marks the active shooting-mode radio: 1.0 for the chosen one and 0.3 for the
            // other.
            if (getTimelineData().getShootingMode() == 0) {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(1.0f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(0.3f);
            } else {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(0.3f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(1.0f);
            }
            // Display unit 0 works in frames: frame comes from the data and run time is interval ×
            // frame, so an interval of 5 with 100 frames gives 500. Any other unit works in time
            // and derives the frame count instead.
            if (getTimelineData().getDisplayUnit() == 0) {
                ((RadioButton) getBinding().layoutTwo.radioThirdRef).setAlpha(1.0f);
                ((RadioButton) getBinding().layoutTwo.radioFourthRef).setAlpha(0.3f);
                frame = getTimelineData().getFrame();
                computeRunTimeFromFrame();
                TimelineBinding binding7 = getBinding();
                int frameCount = this.frame;
                int runFrame = getTimelineData().getRunFrame();
                // The last argument matches what the first one holds: 2 is passed with a frame
                // count here, and 1 with a run time in the other branch.
                binding7.timeline.setTimeAndFrame(frameCount, runFrame, 2);
            } else {
                ((RadioButton) getBinding().layoutTwo.radioThirdRef).setAlpha(0.3f);
                ((RadioButton) getBinding().layoutTwo.radioFourthRef).setAlpha(1.0f);
                runTime = getTimelineData().getRunTime();
                computeFrameFromRunTime();
                TimelineBinding binding8 = getBinding();
                int time = this.runTime;
                int runFrame2 = getTimelineData().getRunFrame();
                binding8.timeline.setTimeAndFrame(time, runFrame2, 1);
            }
            TimelineBinding binding9 = getBinding();
            // setPointXValue receives the frame count in both units.
            binding9.timeline.setPointXValue(this.frame);
            TimelineBinding binding10 = getBinding();
            binding10.bufferText.setText(PickerTextUtils.withSuffix(getTimelineData().getBuffer(), "s"));
            TimelineBinding binding11 = getBinding();
            // Both the run-time and end-time labels show the run time stored in the data, not the
            // runTime field computed above.
            binding11.runTimeText.setText(F0_2.concat(getString(2131886811), ":", TimeFormat.formatHms(getTimelineData().getRunTime())));
            TimelineBinding binding12 = getBinding();
            binding12.endTimeText.setText(F0_2.concat(getString(2131886811), ":", TimeFormat.formatHms(getTimelineData().getRunTime())));
            TimelineBinding binding13 = getBinding();
            binding13.framesText.setText(PickerTextUtils.join(getString(2131886321), ":", getTimelineData().getFrame()));
            TimelineBinding binding14 = getBinding();
            binding14.fpsText.setText(PickerTextUtils.join(getString(2131886319), ":", getTimelineData().getFps()));
            // When bulb is 1, the exposure is added to the buffer. The sum is floored for the
            // label, so a sum of 3.5 shows as 3s.
            float buffer = getTimelineData().getBulb() == 1 ? getTimelineData().getExpo() + getTimelineData().getBuffer() : getTimelineData().getBuffer();
            TimelineBinding binding15 = getBinding();
            binding15.totalTimeText.setText(getString(2131886359) + ":" + (int) Math.floor(buffer) + "s");
            // Saved axis states replace the 0 defaults. focusValue and zoomValue are not set from
            // the data here, so they keep -1.
            this.sliderValue = getTimelineData().getSlider();
            this.panValue = getTimelineData().getPan();
            this.tiltValue = getTimelineData().getTilt();
            // applyMode below calls syncFrameAndTime again, so a restored mode-1 timeline queues
            // ACTION_FRAME twice.
            syncFrameAndTime();
        }
        // Runs for both new and restored data. For modes 1 to 3 it writes the mode back into
        // TimelineData and recomputes frame and runTime for that mode.
        applyMode(getTimelineData().getMode());
        // A saved maximum larger than the current lane allows is clamped: a saved 5000 with a lane
        // limit of 3000 becomes 3000. A smaller saved maximum is kept.
        int maxSteps = HostConfig.sliderSteps[PreferenceWrapper.getInstance().getMiniLane() - 1];
        if (getTimelineData().getMaxSlider() > maxSteps) {
            TimelineData timelineData2 = getTimelineData();
            timelineData2.setMaxSlider(maxSteps);
        }
        TimelineBinding binding16 = getBinding();
        float maxSlider = getTimelineData().getMaxSlider();
        float minSlider = getTimelineData().getMinSlider();
        float maxPan = getTimelineData().getMaxPan();
        float minPan = getTimelineData().getMinPan();
        float maxTilt = getTimelineData().getMaxTilt();
        float minTilt = getTimelineData().getMinTilt();
        TimelineView timelineView2 = binding16.timeline;
        // The timeline and the range selector receive the same six bounds from the data, taken
        // after the clamp above.
        timelineView2.range1Bottom = minSlider;
        timelineView2.range1Top = maxSlider;
        timelineView2.range2Top = maxPan;
        timelineView2.range2Bottom = minPan;
        timelineView2.range3Top = maxTilt;
        timelineView2.range3Bottom = minTilt;
        TimelineBinding binding17 = getBinding();
        float maxSlider2 = getTimelineData().getMaxSlider();
        float minSlider2 = getTimelineData().getMinSlider();
        float maxPan2 = getTimelineData().getMaxPan();
        float minPan2 = getTimelineData().getMinPan();
        float maxTilt2 = getTimelineData().getMaxTilt();
        float minTilt2 = getTimelineData().getMinTilt();
        RangeSelector rangeSelector = binding17.timeRangeView;
        rangeSelector.sliderMin = minSlider2;
        rangeSelector.sliderMax = maxSlider2;
        rangeSelector.panMax = maxPan2;
        rangeSelector.panMin = minPan2;
        rangeSelector.tiltMax = maxTilt2;
        rangeSelector.tiltMin = minTilt2;
        // setSliderRange takes the maximum first. When the selector is already in mode 2 it gets
        // rounded values here, and the next statement calls it again without rounding in every
        // mode.
        if (rangeSelector.mode == 2) {
            rangeSelector.setSliderRange(Math.round(maxSlider2), Math.round(minSlider2));
        }
        TimelineBinding binding18 = getBinding();
        binding18.timeRangeView.setSliderRange(getTimelineData().getMaxSlider(), getTimelineData().getMinSlider());
        TimelineBinding binding19 = getBinding();
        binding19.timeline.setRunMode(getTimelineData().getMode());
        // For a session launched while running, the controller's fields are restored: play mode,
        // both state fields set to 11, and playing true. onDestroy will therefore call
        // finishPlayback.
        if (this.wasRunning) {
            TimelineData timelineData3 = getTimelineData();
            MotionPlaybackController motionPlaybackController = this.timelineHelper;
            int mode = motionPlaybackController.playMode = timelineData3.getMode();
            TimelineUiUpdater timelineUiUpdater = motionPlaybackController.player;
            if (timelineUiUpdater != null) {
                timelineUiUpdater.updateForMode(mode, false);
            }
            motionPlaybackController.sliderState = 11;
            motionPlaybackController.x2State = 11;
            motionPlaybackController.playing = true;
        }
        TimelineBinding binding20 = getBinding();
        // Each row's tag carries its axis state for the click handlers. Rows whose state is
        // noValue get only the tag.
        binding20.sliderRow.setTag(Integer.valueOf(this.sliderValue));
        int slider = this.sliderValue;
        int pan = this.panValue;
        int tilt = this.tiltValue;
        int focus = this.focusValue;
        int zoom = this.zoomValue;
        int selected = this.selectedFlag;
        // Only states 1 and 0 change the icon (see updateIndicator), and state 1 also makes this
        // axis the drawn one. Slider, pan and tilt are checked in that order, so when several are
        // 1, tilt's drawType is the one left set.
        if (slider != -1) {
            getBinding();
            updateIndicator(getBinding().sliderIcon, getBinding().sliderLabel, 2131689735, 2131689734, slider);
            if (slider == selected) {
                getBinding().timeline.setDrawType(1);
                TimelineView timelineView3 = getBinding().timeline;
                timelineView3.showPoints1 = true;
                // If the view is drawing another axis, its highlighted point is cleared before
                // drawType is forced to this axis.
                if (timelineView3.drawType != 1) {
                    BezierPoint bezierPoint = timelineView3.selectedPoint;
                    if (bezierPoint != null) {
                        bezierPoint.selected = false;
                    }
                }
                timelineView3.drawType = 1;
                timelineView3.invalidate();
                TimelineBinding binding21 = getBinding();
                binding21.timeRangeView.setSliderRange(getTimelineData().getMaxSlider(), getTimelineData().getMinSlider());
            }
        }
        TimelineBinding binding22 = getBinding();
        binding22.panRow.setTag(Integer.valueOf(this.panValue));
        if (this.panValue != -1) {
            getBinding();
            updateIndicator(getBinding().panIcon, getBinding().panLabel, 2131689708, 2131689707, pan);
            if (pan == selected) {
                getBinding().timeline.setDrawType(2);
                TimelineView timelineView4 = getBinding().timeline;
                timelineView4.showPoints2 = true;
                if (timelineView4.drawType != 2) {
                    BezierPoint bezierPoint2 = timelineView4.selectedPoint;
                    if (bezierPoint2 != null) {
                        bezierPoint2.selected = false;
                    }
                }
                timelineView4.drawType = 2;
                timelineView4.invalidate();
                TimelineBinding binding23 = getBinding();
                binding23.timeRangeView.setPanRange(getTimelineData().getMaxPan(), getTimelineData().getMinPan());
            }
        }
        TimelineBinding binding24 = getBinding();
        binding24.tiltRow.setTag(Integer.valueOf(this.tiltValue));
        if (this.tiltValue != -1) {
            getBinding();
            updateIndicator(getBinding().tiltIcon, getBinding().tiltLabel, 2131689738, 2131689737, tilt);
            if (tilt == selected) {
                getBinding().timeline.setDrawType(3);
                TimelineView timelineView5 = getBinding().timeline;
                timelineView5.showPoints3 = true;
                if (timelineView5.drawType != 3) {
                    BezierPoint bezierPoint3 = timelineView5.selectedPoint;
                    if (bezierPoint3 != null) {
                        bezierPoint3.selected = false;
                    }
                }
                timelineView5.drawType = 3;
                timelineView5.invalidate();
                TimelineBinding binding25 = getBinding();
                binding25.timeRangeView.setTiltRange(getTimelineData().getMaxTilt(), getTimelineData().getMinTilt());
            }
        }
        TimelineBinding binding26 = getBinding();
        binding26.focusRow.setTag(Integer.valueOf(this.focusValue));
        // Focus and zoom only update their indicators; no draw type or range is set for them.
        if (this.focusValue != -1) {
            getBinding();
            updateIndicator(getBinding().focusIcon, getBinding().focusLabel, 2131689690, 2131689689, focus);
        }
        TimelineBinding binding27 = getBinding();
        binding27.zoomRow.setTag(Integer.valueOf(this.zoomValue));
        if (this.zoomValue != -1) {
            getBinding();
            updateIndicator(getBinding().zoomIcon, getBinding().zoomLabel, 2131689745, 2131689744, zoom);
        }
    }

    /**
     * Back goes through three steps. While movieframe's tag is 0, the back press becomes a
     * movieframe click and the screen stays. Otherwise a completed named save returns the data to
     * the caller, and without one the activity just finishes.
     */
    public final void handleBackPress() {
        // Objects.equals compares against a boxed Integer 0, which matches the setTag(0) in
        // initData; a tag of another numeric type would not match.
        if (Objects.equals(getBinding().movieframe.getTag(), 0)) {
            getBinding().movieframe.performClick();
            return;
        }
        if (this.saveAndExit) {
            finishWithResult(getTimelineData());
            return;
        }
        finish();
    }

    /**
     * Maps an axis state to its icon. State 1 uses selectedRes and 0 uses unselectedRes; any other
     * state, such as -1, leaves the icon and label untouched. Both handled states set the label to
     * full opacity.
     */
    public final void updateIndicator(ImageView imageView, TextView textView, int selectedRes, int unselectedRes, int state) {
        if (state == this.selectedFlag) {
            imageView.setBackgroundResource(selectedRes);
            textView.setAlpha(1.0f);
            return;
        }
        if (state == 0) {
            imageView.setBackgroundResource(unselectedRes);
            textView.setAlpha(1.0f);
        }
    }

    /**
     * Converts the three axes' Bezier points into lists for the controller. Modes 1 and 3 build
     * them here over 0..duration. Mode 2 with type 3 or 4 hands the work to SlideCheckThread on
     * the executor. Any other mode, or mode 2 with another type, does nothing.
     */
    public final void recalculateCurves(int mode, int duration, int type, boolean play) {
        List list = getBinding().timeline.points1;
        List list2 = getBinding().timeline.points2;
        List list3 = getBinding().timeline.points3;
        if (mode != 1) {
            if (mode == 2) {
                if (type != 3 && type != 4) {
                    return;
                }
                // Runs off the main thread on the single worker, so it waits behind any postTask
                // work already queued.
                Executor executor = this.executorService;
                executor.execute(new SlideCheckThread(this, play, type));
                return;
            }
            if (mode != 3) {
                return;
            }
        }
        // Each axis's points are sampled twice: once scaled over 0..duration with argument 1, and
        // once over the axis bounds with argument 2. The sixth argument picks the axis: 1 slider,
        // 2 pan, 3 tilt.
        TimelineBinding binding = getBinding();
        float durationValue = duration;
        ArrayList g = binding.timeline.getRealFromBezier(list, 0.0f, durationValue, 1, mode, 1, true);
        TimelineBinding binding2 = getBinding();
        float minSlider = getTimelineData().getMinSlider();
        float maxSlider = getTimelineData().getMaxSlider();
        ArrayList g2 = binding2.timeline.getRealFromBezier(list, minSlider, maxSlider, 2, mode, 1, true);
        ArrayList g3 = getBinding().timeline.getRealFromBezier(list2, 0.0f, durationValue, 1, mode, 2, true);
        TimelineBinding binding3 = getBinding();
        float minPan = getTimelineData().getMinPan();
        float maxPan = getTimelineData().getMaxPan();
        ArrayList g4 = binding3.timeline.getRealFromBezier(list2, minPan, maxPan, 2, mode, 2, true);
        ArrayList g5 = getBinding().timeline.getRealFromBezier(list3, 0.0f, durationValue, 1, mode, 3, true);
        TimelineBinding binding4 = getBinding();
        float minTilt = getTimelineData().getMinTilt();
        float maxTilt = getTimelineData().getMaxTilt();
        ArrayList g6 = binding4.timeline.getRealFromBezier(list3, minTilt, maxTilt, 2, mode, 3, true);
        MotionPlaybackController motionPlaybackController = this.timelineHelper;
        // setupCurves takes each axis as its bounds-scaled list followed by its duration-scaled
        // list, in slider, pan, tilt order.
        motionPlaybackController.setupCurves(g2, g, g4, g3, g6, g5);
        // With play set, playback starts over runTime whatever duration was passed in, and it uses
        // the mode stored in the data rather than the mode argument.
        if (play) {
            MotionPlaybackController motionPlaybackController2 = this.timelineHelper;
            motionPlaybackController2.startPlayVideo(this.runTime, getTimelineData().getMode(), true);
        }
    }

    /**
     * Closes each of the nine popup fields that is non-null and showing; fields never assigned are
     * skipped. Used by resetAndHidePanel and onDestroy.
     */
    public final void dismissAllPopups() {
        PickerPopup timelinePopup = this.timePopup;
        if (timelinePopup != null) {
            if (timelinePopup.isShowing()) {
                PickerPopup timelinePopup2 = this.timePopup;
                timelinePopup2.dismiss();
            }
        }
        PickerPopup timelinePopup3 = this.bulbPopup;
        if (timelinePopup3 != null) {
            if (timelinePopup3.isShowing()) {
                PickerPopup timelinePopup4 = this.bulbPopup;
                timelinePopup4.dismiss();
            }
        }
        WheelPopupWindow wheelPopupWindow = this.unitPopup;
        if (wheelPopupWindow != null) {
            if (wheelPopupWindow.isShowing()) {
                WheelPopupWindow wheelPopupWindow2 = this.unitPopup;
                wheelPopupWindow2.dismiss();
            }
        }
        TimelinePopup fpsPopup = this.fpsPopup;
        if (fpsPopup != null) {
            if (fpsPopup.isShowing()) {
                TimelinePopup fpsPopup2 = this.fpsPopup;
                fpsPopup2.dismiss();
            }
        }
        WheelPopupWindow pickerPopup = this.intervalPopup;
        if (pickerPopup != null) {
            if (pickerPopup.isShowing()) {
                WheelPopupWindow pickerPopup2 = this.intervalPopup;
                pickerPopup2.dismiss();
            }
        }
        TimelinePopup pickerPopup3 = this.panPopup;
        if (pickerPopup3 != null) {
            if (pickerPopup3.isShowing()) {
                TimelinePopup pickerPopup4 = this.panPopup;
                pickerPopup4.dismiss();
            }
        }
        TimelinePopup wheelPopupWindow3 = this.framePopup;
        if (wheelPopupWindow3 != null) {
            if (wheelPopupWindow3.isShowing()) {
                TimelinePopup wheelPopupWindow4 = this.framePopup;
                wheelPopupWindow4.dismiss();
            }
        }
        FpsPopup timelinePopup5 = this.inputPopup;
        if (timelinePopup5 != null) {
            if (timelinePopup5.isShowing()) {
                FpsPopup timelinePopup6 = this.inputPopup;
                timelinePopup6.dismiss();
            }
        }
        IntervalPopup intervalPopup = this.shootingPopup;
        if (intervalPopup != null) {
            if (intervalPopup.isShowing()) {
                IntervalPopup intervalPopup2 = this.shootingPopup;
                intervalPopup2.dismiss();
            }
        }
    }

    /**
     * Queues PostTaskRunnable with the action on the single worker thread and returns at once. The
     * catch also covers a call made before initView creates the executor, which would otherwise
     * throw NullPointerException.
     */
    public final void postTask(int action) {
        try {
            Executor executor = this.executorService;
            executor.execute(new PostTaskRunnable(this, action, 0));
        } catch (Exception e) {
            // A rejected task is ignored.
        }
    }

    /**
     * Takes the interval a posted action worked out. ACTION_FRAME shows it with the frames and run
     * time it gives; ACTION_SLIDER starts the timelapse over that run time; ACTION_PAN starts stop
     * motion with its curves over the frame count.
     */
    public final void applyInterval(int action, int interval) {
        // The interval is stored first so that computeRunTimeFromFrame below multiplies by the new
        // value.
        getTimelineData().setInterval(interval);
        if (action != ACTION_PAN) {
            // In time units the frames come from the run time first, then the run time from those
            // frames and the new interval.
            if (getTimelineData().getDisplayUnit() == 1) {
                computeFrameFromRunTime();
            }
            // In frame units, 100 frames with a new interval of 3 give a runTime of 300.
            computeRunTimeFromFrame();
        }
        // ACTION_FRAME stops after the labels: no curves are built and nothing is started.
        if (action == ACTION_FRAME) {
            // This label shows the interval itself with an s suffix, not the run time.
            getBinding().totalTimeText.setText(getString(2131886359) + ":" + interval + "s");
            getBinding().runTimeLabel.setText(TimeFormat.formatSeconds(this.runTime));
            return;
        }
        // Every action other than ACTION_SLIDER, including ACTION_PAN, takes mode 3, whose curves
        // span the frame count instead of the run time.
        int mode = action == ACTION_SLIDER ? 1 : 3;
        // play is false here, so recalculateCurves only hands the curves to the controller, and
        // startPlayVideo below is the one start.
        recalculateCurves(mode, mode == 1 ? this.runTime : this.frame, 3, false);
        // the timelapse and stop-motion settings the controller sends (interval, exposure, frames, shooting mode, buffer)
        MotionPlaybackController helper = this.timelineHelper;
        helper.sliderStartValue = interval;
        helper.sliderDuration = getTimelineData().getExpo();
        helper.sliderCurveA = this.frame;
        helper.sliderCurveB = getTimelineData().getShootingMode();
        helper.sliderCurveC = getTimelineData().getBuffer();
        helper.startPlayVideo(this.runTime, mode, false);
    }

    public final TimelineBinding getBinding() {
        return this.binding;
    }

    public final TimelineData getTimelineData() {
        return this.timelineData;
    }

    @Override
    public final void onDestroy() {
        // Popups are closed before the activity goes away, because a PopupWindow still showing
        // when its activity is destroyed leaks its window.
        dismissAllPopups();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MotionPlaybackController motionPlaybackController = this.timelineHelper;
        // Playback is finished only when the controller still reports playing.
        if (motionPlaybackController.playing) {
            motionPlaybackController.finishPlayback();
        }
        // Drops any pending redrawTask so it cannot run against a destroyed activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is fully handled here and never reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        // Every key other than back gets the default activity handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * EventBus delivers this on the main thread, so views are updated directly. Slider replies are
     * passed to the controller with source index 1; the X2 handler uses 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniSliderResp(MiniSliderResp miniSliderResp) {
        if (miniSliderResp.getRespType() == MiniRespType.CONTROL_STATUS_02) {
            MiniSliderControlStatus miniSliderControlStatus = (MiniSliderControlStatus) miniSliderResp.getData(MiniSliderControlStatus.class);
            if (miniSliderControlStatus != null) {
                MotionPlaybackController motionPlaybackController = this.timelineHelper;
                motionPlaybackController.onControlStatus(miniSliderControlStatus, null, 1);
                // The frame count label is updated only in mode 1 and only while the slider
                // manager is not streaming (runSendingStream false).
                if (getTimelineData().getMode() == 1 && !getSliderBleManager().runSendingStream) {
                    ((TextView) getBinding().configBinding.totalFramesText).setText(String.valueOf(miniSliderControlStatus.getFrames()));
                    return;
                }
            }
            return;
        }
        // Both the timelapse and video setting replies lead to the same startSliderCurve call.
        if (miniSliderResp.getRespType() == MiniRespType.TIMELAPSE_SET_03) {
            MotionPlaybackController motionPlaybackController2 = this.timelineHelper;
            motionPlaybackController2.startSliderCurve();
            return;
        }
        if (miniSliderResp.getRespType() == MiniRespType.VIDEO_SET_04) {
            MotionPlaybackController motionPlaybackController3 = this.timelineHelper;
            motionPlaybackController3.startSliderCurve();
            return;
        }
        if (miniSliderResp.getRespType() == MiniRespType.STOP_MOTION_SET_05) {
            // Stop-motion replies are decoded as MiniStopMotionSet; a null decode is ignored.
            MiniStopMotionSet miniStopMotionSet = (MiniStopMotionSet) miniSliderResp.getData(MiniStopMotionSet.class);
            if (miniStopMotionSet != null) {
                MotionPlaybackController motionPlaybackController4 = this.timelineHelper;
                motionPlaybackController4.onStopMotion(miniStopMotionSet, 1);
                // Only control value 2 updates progress; other stop-motion replies end once the
                // controller has seen them.
                if (miniStopMotionSet.getControl() == 2) {
                    dismissDialogs();
                    // While the slider manager is streaming, dialogs are closed but no progress is
                    // shown.
                    if (getSliderBleManager().runSendingStream) {
                        return;
                    }
                    ((TextView) getBinding().configBinding.totalFramesText).setText(String.valueOf(miniStopMotionSet.getFrame()));
                    TimelineBinding binding2 = getBinding();
                    binding2.timeline.setProgress(this.frame, miniStopMotionSet.getFrame());
                    // The local variable shadows the field, and this.frame is the target count.
                    // The run therefore ends when the reported frame equals it: frame 100 of 100
                    // stops playback and shows a toast.
                    int frame = miniStopMotionSet.getFrame();
                    if (this.frame == frame) {
                        stopPlayback();
                        ToastUtils.showToast(getMyApplication(), 2131886205);
                    }
                }
            }
        }
    }

    /**
     * Same flow as the slider handler, but for X2 replies, with source index 2 and without the
     * runSendingStream checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMiniX2Resp(MiniX2Resp miniX2Resp) {
        if (miniX2Resp.getRespType() == MiniRespType.CONTROL_STATUS_02) {
            MiniX2ControlStatus miniX2ControlStatus = (MiniX2ControlStatus) miniX2Resp.getData(MiniX2ControlStatus.class);
            if (miniX2ControlStatus != null) {
                MotionPlaybackController motionPlaybackController = this.timelineHelper;
                motionPlaybackController.onControlStatus(null, miniX2ControlStatus, 2);
                if (getTimelineData().getMode() == 1) {
                    ((TextView) getBinding().configBinding.totalFramesText).setText(String.valueOf(miniX2ControlStatus.getFrames()));
                    return;
                }
            }
            return;
        }
        if (miniX2Resp.getRespType() == MiniRespType.TIMELAPSE_SET_03) {
            MotionPlaybackController motionPlaybackController2 = this.timelineHelper;
            motionPlaybackController2.startX2Curves();
            return;
        }
        if (miniX2Resp.getRespType() == MiniRespType.VIDEO_SET_04) {
            MotionPlaybackController motionPlaybackController3 = this.timelineHelper;
            motionPlaybackController3.startX2Curves();
            return;
        }
        if (miniX2Resp.getRespType() == MiniRespType.STOP_MOTION_SET_05) {
            MiniStopMotionSet miniStopMotionSet = (MiniStopMotionSet) miniX2Resp.getData(MiniStopMotionSet.class);
            if (miniStopMotionSet != null) {
                MotionPlaybackController motionPlaybackController4 = this.timelineHelper;
                motionPlaybackController4.onStopMotion(miniStopMotionSet, 2);
                if (miniStopMotionSet.getControl() == 2) {
                    dismissDialogs();
                    // Progress is shown as reported/target, for example 37/100.
                    getBinding().frameProgressText.setText(miniStopMotionSet.getFrame() + "/" + this.frame);
                    TimelineBinding binding = getBinding();
                    binding.timeline.setProgress(this.frame, miniStopMotionSet.getFrame());
                    int frame = miniStopMotionSet.getFrame();
                    if (this.frame == frame) {
                        stopPlayback();
                        ToastUtils.showToast(getMyApplication(), 2131886205);
                    }
                }
            }
        }
    }

    /**
     * Copies the editor state into TimelineData and stores it as JSON under LAST_TIMELINE_DATA on
     * every call that reaches that step. Only a non-empty name also saves it to the repository and
     * leaves the screen. An exception is printed and skips the remaining steps, leaving the fields
     * set so far changed.
     */
    public final void saveTimeline(String str) {
        UserInfo userInfo = getMyApplication().getUserInfo();
        // Without a logged-in user, the previous userId is kept.
        if (userInfo != null) {
            getTimelineData().setUserId(userInfo.getUserId());
        }
        getTimelineData().setTime(System.currentTimeMillis());
        try {
            // A null list leaves the JSON already in the data unchanged.
            if (getBinding().timeline.points1 != null) {
                getTimelineData().setSliderPoint(JsonUtils.toJson(getBinding().timeline.points1));
            }
            if (getBinding().timeline.points2 != null) {
                getTimelineData().setPanPoint(JsonUtils.toJson(getBinding().timeline.points2));
            }
            if (getBinding().timeline.points3 != null) {
                getTimelineData().setTiltPoint(JsonUtils.toJson(getBinding().timeline.points3));
            }
            // Focus and zoom points come from getPointsByType with types 4 and 5, after the three
            // axis lists.
            if (getBinding().timeline.getPointsByType(4) != null) {
                getTimelineData().setFocusPoint(JsonUtils.toJson(getBinding().timeline.getPointsByType(4)));
            }
            if (getBinding().timeline.getPointsByType(5) != null) {
                getTimelineData().setZoomPoint(JsonUtils.toJson(getBinding().timeline.getPointsByType(5)));
            }
            TimelineData timelineData = getTimelineData();
            timelineData.setSlider(this.sliderValue);
            timelineData.setPan(this.panValue);
            timelineData.setTilt(this.tiltValue);
            timelineData.setFocus(this.focusValue);
            timelineData.setZoom(this.zoomValue);
            // Written before the name check, so an unnamed save also updates this preference.
            PreferenceWrapper.getInstance().putString("LAST_TIMELINE_DATA", JsonUtils.toJson(getTimelineData()));
            if (!TextUtils.isEmpty(str)) {
                getTimelineData().setName(str);
                // The repository instance comes from a Kotlin Lazy. getClass only dereferences it,
                // so a null value fails here before save runs.
                VideoRepository databaseProvider = (VideoRepository) ((Lazy) VideoRepository.lazyInstance).getValue();
                TimelineData timelineData2 = getTimelineData();
                databaseProvider.getClass();
                long id = VideoRepository.save(timelineData2);
                // Set before handleBackPress so that it finishes with the saved data, unless
                // movieframe's tag is still 0.
                this.saveAndExit = true;
                // A new record saved as id 42 sets the id to 42, while a returned 0 or -1 leaves
                // the old id.
                if (id > 0 && id != getTimelineData().getId()) {
                    getTimelineData().setId(id);
                }
                handleBackPress();
            }
        } catch (Exception e) {
            // Errors are only printed; the caller is not told that the save stopped.
            e.printStackTrace();
        }
    }

    /**
     * Debounces redraws: each call cancels the pending redrawTask and posts it again 300 ms later.
     * Calls at 0, 100 and 200 ms therefore lead to one run at about 500 ms.
     */
    public final void scheduleRedraw() {
        Handler handler = this.mainHandler;
        ActionRunnable actionRunnable = this.redrawTask;
        handler.removeCallbacks(actionRunnable);
        handler.postDelayed(actionRunnable, 300L);
    }

    /**
     * Sets mode 1, 2 or 3 in the data, updates which controls are shown or enabled, and recomputes
     * frame and runTime for that mode. Any other value skips the branches but still runs the
     * shared steps after them, with the data's mode unchanged.
     */
    public final void applyMode(int mode) {
        if (mode == 1) {
            getTimelineData().setMode(1);
            TimelineBinding binding = getBinding();
            binding.modeBtn.setText(getString(2131886814));
            ((RadioButton) getBinding().layoutTwo.radioFirstRef).setEnabled(true);
            ((RadioButton) getBinding().layoutTwo.radioSecondRef).setEnabled(true);
            // Alphas follow the shooting mode as in initView: 1.0 for the chosen radio and 0.3 for
            // the other.
            if (getTimelineData().getShootingMode() == 0) {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(1.0f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(0.3f);
            } else {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(0.3f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(1.0f);
            }
            ((TextView) getBinding().layoutTwo.labelRef).setAlpha(1.0f);
            ((TextView) getBinding().layoutTwo.labelRef2).setAlpha(1.0f);
            TimelineBinding binding2 = getBinding();
            binding2.bufferText.setAlpha(1.0f);
            TimelineBinding binding3 = getBinding();
            binding3.bufferText.setEnabled(true);
            TimelineBinding binding4 = getBinding();
            binding4.fpsText.setAlpha(1.0f);
            TimelineBinding binding5 = getBinding();
            // End time is hidden and run time shown first; frame units hide the run time again
            // below.
            binding5.endTimeText.setVisibility(View.GONE);
            TimelineBinding binding6 = getBinding();
            binding6.runTimeText.setVisibility(View.VISIBLE);
            TimelineBinding binding7 = getBinding();
            binding7.totalTimeText.setVisibility(View.VISIBLE);
            // In frame units, runTime = interval × frame and the frames field is enabled and
            // shown. In time units, frame is derived from the stored run time and the frames field
            // is hidden. Both unit radios stay enabled, the active one at 1.0 and the other at
            // 0.4.
            if (getTimelineData().getDisplayUnit() == 0) {
                frame = getTimelineData().getFrame();
                computeRunTimeFromFrame();
                TimelineBinding binding8 = getBinding();
                int runFrame = getTimelineData().getRunFrame();
                binding8.timeline.setTimeAndFrame(this.frame, runFrame, 2);
                TimelineBinding binding9 = getBinding();
                binding9.framesText.setEnabled(true);
                TimelineBinding binding10 = getBinding();
                binding10.framesText.setVisibility(View.VISIBLE);
                TimelineBinding binding11 = getBinding();
                binding11.runTimeText.setVisibility(View.GONE);
                ((RadioButton) getBinding().layoutTwo.radioThirdRef).setEnabled(true);
                ((RadioButton) getBinding().layoutTwo.radioThirdRef).setAlpha(1.0f);
                ((RadioButton) getBinding().layoutTwo.radioFourthRef).setEnabled(true);
                ((RadioButton) getBinding().layoutTwo.radioFourthRef).setAlpha(0.4f);
            } else {
                runTime = getTimelineData().getRunTime();
                computeFrameFromRunTime();
                TimelineBinding binding12 = getBinding();
                int runFrame = getTimelineData().getRunFrame();
                binding12.timeline.setTimeAndFrame(this.runTime, runFrame, 1);
                TimelineBinding binding13 = getBinding();
                binding13.framesText.setVisibility(View.GONE);
                TimelineBinding binding14 = getBinding();
                binding14.runTimeText.setVisibility(View.VISIBLE);
                ((RadioButton) getBinding().layoutTwo.radioThirdRef).setEnabled(true);
                ((RadioButton) getBinding().layoutTwo.radioThirdRef).setAlpha(0.4f);
                ((RadioButton) getBinding().layoutTwo.radioFourthRef).setEnabled(true);
                ((RadioButton) getBinding().layoutTwo.radioFourthRef).setAlpha(1.0f);
            }
        } else if (mode == 2) {
            // Mode 2 is time based: the shooting-mode and unit radios are disabled and dimmed, and
            // the buffer is disabled. After all the visibility calls, endTimeText is shown, the
            // third radio is visible but disabled, and totalTimeText, runTimeText and framesText
            // are hidden.
            getTimelineData().setMode(2);
            TimelineBinding binding15 = getBinding();
            binding15.modeBtn.setText(getString(2131886870));
            if (getTimelineData().getShootingMode() == 0) {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(0.4f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(0.2f);
            } else {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(0.2f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(0.4f);
            }
            TimelineBinding binding16 = getBinding();
            binding16.totalTimeText.setVisibility(View.GONE);
            TimelineBinding binding17 = getBinding();
            binding17.runTimeText.setVisibility(View.VISIBLE);
            TimelineBinding binding18 = getBinding();
            binding18.endTimeText.setVisibility(View.VISIBLE);
            TimelineBinding binding19 = getBinding();
            binding19.runTimeText.setVisibility(View.GONE);
            ((TextView) getBinding().layoutTwo.labelRef).setAlpha(0.4f);
            ((RadioButton) getBinding().layoutTwo.radioFirstRef).setEnabled(false);
            ((RadioButton) getBinding().layoutTwo.radioSecondRef).setEnabled(false);
            ((TextView) getBinding().layoutTwo.labelRef2).setAlpha(0.4f);
            ((RadioButton) getBinding().layoutTwo.radioThirdRef).setEnabled(false);
            ((RadioButton) getBinding().layoutTwo.radioThirdRef).setAlpha(0.4f);
            ((RadioButton) getBinding().layoutTwo.radioThirdRef).setVisibility(View.GONE);
            TimelineBinding binding20 = getBinding();
            binding20.framesText.setVisibility(View.GONE);
            ((RadioButton) getBinding().layoutTwo.radioFourthRef).setEnabled(false);
            ((RadioButton) getBinding().layoutTwo.radioFourthRef).setAlpha(0.2f);
            TimelineBinding binding22 = getBinding();
            binding22.bufferText.setAlpha(0.4f);
            TimelineBinding binding23 = getBinding();
            binding23.bufferText.setEnabled(false);
            TimelineBinding binding24 = getBinding();
            binding24.runTimeText.setAlpha(1.0f);
            TimelineBinding binding25 = getBinding();
            binding25.runTimeText.setEnabled(true);
            ((RadioButton) getBinding().layoutTwo.radioThirdRef).setVisibility(View.VISIBLE);
            // The frame count comes from the stored run time: a run time of 10 at 24 fps with no
            // run frames gives 240. The timeline gets both values with unit argument 1.
            runTime = getTimelineData().getRunTime();
            computeFrameFromRunTime();
            TimelineBinding binding26 = getBinding();
            int time = this.runTime;
            int frameCount = this.frame;
            binding26.timeline.setTimeAndFrame(time, frameCount, 1);
        } else if (mode == 3) {
            // Mode 3 counts frames only: both radio pairs, the buffer and the time labels are
            // disabled or hidden, while fps stays enabled and the frames field is shown.
            getTimelineData().setMode(3);
            TimelineBinding binding27 = getBinding();
            binding27.modeBtn.setText(getString(2131886792));
            if (getTimelineData().getShootingMode() == 0) {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(0.4f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(0.2f);
            } else {
                ((RadioButton) getBinding().layoutTwo.radioFirstRef).setAlpha(0.2f);
                ((RadioButton) getBinding().layoutTwo.radioSecondRef).setAlpha(0.4f);
            }
            ((RadioButton) getBinding().layoutTwo.radioFirstRef).setEnabled(false);
            ((RadioButton) getBinding().layoutTwo.radioSecondRef).setEnabled(false);
            TimelineBinding binding28 = getBinding();
            binding28.totalTimeText.setVisibility(View.GONE);
            TimelineBinding binding30 = getBinding();
            binding30.endTimeText.setVisibility(View.GONE);
            TimelineBinding binding31 = getBinding();
            binding31.runTimeText.setVisibility(View.GONE);
            ((TextView) getBinding().layoutTwo.labelRef).setAlpha(0.4f);
            ((TextView) getBinding().layoutTwo.labelRef2).setAlpha(0.4f);
            ((RadioButton) getBinding().layoutTwo.radioThirdRef).setEnabled(false);
            ((RadioButton) getBinding().layoutTwo.radioThirdRef).setAlpha(0.4f);
            ((RadioButton) getBinding().layoutTwo.radioFourthRef).setEnabled(false);
            ((RadioButton) getBinding().layoutTwo.radioFourthRef).setAlpha(0.2f);
            TimelineBinding binding33 = getBinding();
            binding33.bufferText.setAlpha(0.4f);
            TimelineBinding binding34 = getBinding();
            binding34.bufferText.setEnabled(false);
            TimelineBinding binding35 = getBinding();
            binding35.runTimeText.setVisibility(View.GONE);
            TimelineBinding binding36 = getBinding();
            binding36.fpsText.setAlpha(1.0f);
            TimelineBinding binding37 = getBinding();
            binding37.fpsText.setEnabled(true);
            TimelineBinding binding38 = getBinding();
            binding38.framesText.setVisibility(View.VISIBLE);
            // runTime is left as it was. The timeline gets the frame count for both arguments,
            // with unit argument 2.
            this.frame = getTimelineData().getFrame();
            TimelineView timelineView = getBinding().timeline;
            int frameCount = this.frame;
            timelineView.setTimeAndFrame(frameCount, frameCount, 2);
        }
        // Shared tail for every mode value: sync, run-time label, point X position, mode labels
        // and the timeline's run mode.
        syncFrameAndTime();
        TimelineBinding binding39 = getBinding();
        // formatSeconds uses runTime as computed above. In mode 3 it uses the previous value,
        // because nothing in that path recomputes it.
        binding39.runTimeLabel.setText(TimeFormat.formatSeconds(this.runTime));
        TimelineBinding binding40 = getBinding();
        binding40.timeline.setPointXValue(this.frame);
        updateModeLabels(mode);
        TimelineBinding binding41 = getBinding();
        binding41.timeline.setRunMode(getTimelineData().getMode());
    }

    /**
     * Mode 1 queues ACTION_FRAME on the worker thread instead of updating at once. Mode 2 copies
     * runTime from the data, mode 3 writes the frame count into frameProgressText, and other modes
     * do nothing.
     */
    public final void syncFrameAndTime() {
        int mode = getTimelineData().getMode();
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    return;
                }
                TimelineBinding binding = getBinding();
                binding.frameProgressText.setText(String.valueOf(this.frame));
                return;
            }
            runTime = getTimelineData().getRunTime();
            return;
        }
        postTask(ACTION_FRAME);
    }

    // Frames needed for the run time plus the extra run frames, rounded up.
    public final void computeFrameFromRunTime() {
        double fps = getTimelineData().getFps();
        double runTime = getTimelineData().getRunTime();
        // With runFrame 12, fps 24 and run time 10, the result is ceil((0.5 + 10) × 24) = 252.
        // With fps 0, the double arithmetic yields NaN, which the int cast turns into 0.
        this.frame = (int) Math.ceil((getTimelineData().getRunFrame() * 1.0d / (getTimelineData().getFps() * 1.0d) + runTime) * fps);
    }

    public final void computeRunTimeFromFrame() {
        // A plain int product of interval and frame, e.g. 3 × 100 = 300. It ignores fps and
        // runFrame, and a product past Integer.MAX_VALUE wraps.
        this.runTime = getTimelineData().getInterval() * this.frame;
    }

    public final void updateModeLabels(int mode) {
        ((LinearLayout) getBinding().configBinding.statusRow).setVisibility(View.GONE);
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    return;
                }
                ((TextView) getBinding().configBinding.modeTitleText).setText(2131886792);
                // Mode 3 uses INVISIBLE here, which keeps the space of both blocks in the layout,
                // whereas modes 1 and 2 make frameInfo GONE.
                getBinding().timelapseInfo.setVisibility(View.INVISIBLE);
                getBinding().timeInfo.setVisibility(View.INVISIBLE);
                getBinding().frameInfo.setVisibility(View.VISIBLE);
                ((LinearLayout) getBinding().configBinding.elapsedRow).setVisibility(View.GONE);
                ((LinearLayout) getBinding().configBinding.shotCountRow).setVisibility(View.GONE);
                ((LinearLayout) getBinding().configBinding.frameCountRow).setVisibility(View.GONE);
                ((LinearLayout) getBinding().configBinding.remainingRow).setVisibility(View.GONE);
                return;
            }
            ((TextView) getBinding().configBinding.modeTitleText).setText(2131886870);
            getBinding().timelapseInfo.setVisibility(View.INVISIBLE);
            getBinding().timeInfo.setVisibility(View.VISIBLE);
            ((LinearLayout) getBinding().configBinding.elapsedRow).setVisibility(View.GONE);
            ((LinearLayout) getBinding().configBinding.shotCountRow).setVisibility(View.GONE);
            ((LinearLayout) getBinding().configBinding.frameCountRow).setVisibility(View.GONE);
            ((LinearLayout) getBinding().configBinding.remainingRow).setVisibility(View.GONE);
            getBinding().frameInfo.setVisibility(View.GONE);
            return;
        }
        ((TextView) getBinding().configBinding.modeTitleText).setText(2131886814);
        getBinding().timelapseInfo.setVisibility(View.VISIBLE);
        getBinding().timeInfo.setVisibility(View.VISIBLE);
        ((LinearLayout) getBinding().configBinding.elapsedRow).setVisibility(View.GONE);
        ((LinearLayout) getBinding().configBinding.shotCountRow).setVisibility(View.GONE);
        ((LinearLayout) getBinding().configBinding.frameCountRow).setVisibility(View.GONE);
        ((LinearLayout) getBinding().configBinding.remainingRow).setVisibility(View.GONE);
        getBinding().frameInfo.setVisibility(View.GONE);
    }

    /**
     * Mode-2 counterpart of recalculateCurves. It stores the new run time and samples the three
     * axes over 0..time and over their bounds. It then calls startPlayVideo with mode 2 on every
     * call, passing play through as the last argument, and schedules a redraw through the 300 ms
     * debounce.
     */
    public final void setRunTimeAndRefresh(int time, boolean play) {
        this.runTime = time;
        List points1 = getBinding().timeline.points1;
        List points2 = getBinding().timeline.points2;
        List points3 = getBinding().timeline.points3;
        TimelineBinding binding = getBinding();
        float duration = this.runTime;
        ArrayList arrayList = binding.timeline.getRealFromBezier(points1, 0.0f, duration, 1, 2, 1, true);
        TimelineBinding binding2 = getBinding();
        float minSlider = getTimelineData().getMinSlider();
        float maxSlider = getTimelineData().getMaxSlider();
        ArrayList arrayList2 = binding2.timeline.getRealFromBezier(points1, minSlider, maxSlider, 2, 2, 1, true);
        TimelineBinding binding3 = getBinding();
        float duration2 = this.runTime;
        ArrayList arrayList3 = binding3.timeline.getRealFromBezier(points2, 0.0f, duration2, 1, 2, 2, true);
        TimelineBinding binding4 = getBinding();
        float minPan = getTimelineData().getMinPan();
        float maxPan = getTimelineData().getMaxPan();
        ArrayList arrayList4 = binding4.timeline.getRealFromBezier(points2, minPan, maxPan, 2, 2, 2, true);
        TimelineBinding binding5 = getBinding();
        float duration3 = this.runTime;
        ArrayList arrayList5 = binding5.timeline.getRealFromBezier(points3, 0.0f, duration3, 1, 2, 3, true);
        TimelineBinding binding6 = getBinding();
        float minTilt = getTimelineData().getMinTilt();
        float maxTilt = getTimelineData().getMaxTilt();
        ArrayList arrayList6 = binding6.timeline.getRealFromBezier(points3, minTilt, maxTilt, 2, 2, 3, true);
        MotionPlaybackController motionPlaybackController = this.timelineHelper;
        motionPlaybackController.setupCurves(arrayList2, arrayList, arrayList4, arrayList3, arrayList6, arrayList5);
        MotionPlaybackController motionPlaybackController2 = this.timelineHelper;
        motionPlaybackController2.startPlayVideo(time, 2, play);
        scheduleRedraw();
    }

    /**
     * Ends a run: stops the timeline animation, finishes the controller and restores the mode
     * labels. It brings back the back button, bottom bar and reset button while hiding the playing
     * panel. Both response handlers call it when the reported stop-motion frame reaches the
     * target.
     */
    public final void stopPlayback() {
        getBinding().timeline.setPlay(false);
        MotionPlaybackController motionPlaybackController = this.timelineHelper;
        motionPlaybackController.finishPlayback();
        updateModeLabels(getTimelineData().getMode());
        getBinding().backButton.setVisibility(View.VISIBLE);
        getBinding().bottomBar.setVisibility(View.VISIBLE);
        getBinding().resetBtn.setVisibility(View.VISIBLE);
        getBinding().playingPanel.setVisibility(View.GONE);
    }
}
