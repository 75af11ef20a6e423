/*
 * Edits and runs a motion-control timeline for a slider and a pan/tilt head. A TimelineData model
 * comes from the fragment arguments or from per-device defaults. Its curves are drawn in a
 * TimelineView, and every popup editor writes back into the model and into the derived totals
 * totalRunFrame and totalRunTime. Calculations run on a single-thread executor and post BusMessage
 * results, which onBleData handles on the main thread alongside device status frames. Playback is
 * handed to TimelineHelper, whose OnPlayListener callbacks swap the editing and running layouts.
 * The model is saved when playback starts and when the view is destroyed.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrovan.ifootagemoco.Config;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.bean.Slider0x02;
import com.pelrovan.ifootagemoco.bean.StopMotion;
import com.pelrovan.ifootagemoco.bean.TimelineData;
import com.pelrovan.ifootagemoco.bean.resp.UserInfo;
import com.pelrovan.ifootagemoco.bean.X20x02;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.ui.base.LandscapeFragment;
import com.pelrovan.ifootagemoco.ui.dialog.EditDialog;
import com.pelrovan.ifootagemoco.ui.dialog.FineWindow;
import com.pelrovan.ifootagemoco.ui.dialog.FpsWindow;
import com.pelrovan.ifootagemoco.ui.dialog.FrameWindow;
import com.pelrovan.ifootagemoco.ui.dialog.IntervalWindow;
import com.pelrovan.ifootagemoco.ui.dialog.ModeListWindow;
import com.pelrovan.ifootagemoco.ui.dialog.SettingWindow;
import com.pelrovan.ifootagemoco.ui.dialog.TimeMinuteFpsWindow;
import com.pelrovan.ifootagemoco.ui.dialog.TimeMinuteWindow;
import com.pelrovan.ifootagemoco.ui.dialog.TimeSecondWindow;
import com.pelrovan.ifootagemoco.utils.FormatUtils;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.utils.bezier.TimelineHelper;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.RangeSelector;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * contentView, mActivity, the load, tip and plain dialogs, getResString and the default popBack
 * are not declared here, so they come from the LandscapeFragment superclass chain.
 */
public class TimelineFragment extends LandscapeFragment {

    private final String TAG = TimelineFragment.class.getSimpleName();

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. The bound view
     * fields below are only usable between those two calls, which is why some callbacks null-check
     * them.
     */
    Unbinder unbinder;
    /**
     * Created in onViewCreated around the BLE service. It receives the sampled curve lists,
     * starts, pauses and stops playback, parses the device frames forwarded from onBleData, and
     * reports back through the OnPlayListener set in onViewCreated.
     */
    private TimelineHelper mTimelineHelper;

    @BindView(R.id.xText)
    TextView xText;

    @BindView(R.id.yText)
    TextView yText;

    /**
     * Curve editor. Its getPoints index is 1 slider, 2 pan, 3 tilt, 4 focus and 5 zoom, matching
     * the JSON fields written in saveData and read in loadTimelineData.
     */
    @BindView(R.id.bezier)
    TimelineView bezier;

    /**
     * Its callback tab numbering is 1 pan, 2 slider, 3 tilt, which differs from the bezier axis
     * numbering.
     */
    @BindView(R.id.rangeSelector)
    RangeSelector rangeSelector;

    /**
     * Set to type 1. It gets a move listener only once slider() has run.
     */
    @BindView(R.id.leftHandle)
    HandleView leftHandle;

    /**
     * Set to type 3. Its first listener, installed in onViewCreated, sends direct speed commands;
     * slider() later replaces it with a target-move listener.
     */
    @BindView(R.id.rightHandle)
    HandleView rightHandle;

    @BindView(R.id.slider)
    LinearLayout slider;
    @BindView(R.id.sliderImg)
    ImageView sliderImg;
    @BindView(R.id.sliderWord)
    TextView sliderWord;

    @BindView(R.id.pan)
    LinearLayout pan;
    @BindView(R.id.panImg)
    ImageView panImg;
    @BindView(R.id.panWord)
    TextView panWord;

    @BindView(R.id.tilt)
    LinearLayout tilt;
    @BindView(R.id.tiltImg)
    ImageView tiltImg;
    @BindView(R.id.tiltWord)
    TextView tiltWord;

    @BindView(R.id.focus)
    LinearLayout focus;
    @BindView(R.id.focusImg)
    ImageView focusImg;
    @BindView(R.id.focusWord)
    TextView focusWord;

    @BindView(R.id.zoom)
    LinearLayout zoom;
    @BindView(R.id.zoomImg)
    ImageView zoomImg;
    @BindView(R.id.zoomWord)
    TextView zoomWord;

    /**
     * Tagged KEY_CLOSE by defaultSet and by hideSettingView.
     */
    @BindView(R.id.settingText)
    TextView settingText;

    @BindView(R.id.ivKey)
    ImageView ivKey;

    /**
     * The tag holds KEY_OPEN or KEY_SELECT; addKeyFrame reads it to decide between adding a point
     * and deleting the selected one. It stays null until the first point select or key press.
     */
    @BindView(R.id.keyFrames)
    LinearLayout keyFrames;

    /**
     * The tag is 0 while the handles are shown and -1 while they are hidden. onHandle flips it,
     * and defaultSet seeds it before the first flip.
     */
    @BindView(R.id.handleText)
    TextView handleText;

    @BindView(R.id.saveText)
    TextView saveText;

    @BindView(R.id.settingRl)
    RelativeLayout settingRl;
    @BindView(R.id.settingLl)
    LinearLayout settingLl;

    @BindView(R.id.mSettingScroll)
    ScrollView mSettingScroll;

    @BindView(R.id.modeView)
    LinearLayout modeView;

    @BindView(R.id.mode)
    TextView mode;

    @BindView(R.id.interval)
    TextView interval;

    @BindView(R.id.buffer)
    TextView buffer;

    @BindView(R.id.playLayout)
    LinearLayout playLayout;

    @BindView(R.id.previewText)
    TextView previewText;

    @BindView(R.id.replayText)
    TextView replayText;

    @BindView(R.id.playText)
    TextView playText;

    @BindView(R.id.play)
    TextView play;

    @BindView(R.id.runingLayout)
    LinearLayout runingLayout;

    @BindView(R.id.elapsedTime)
    TextView elapsedTime;

    @BindView(R.id.remainingTime)
    TextView remainingTime;

    @BindView(R.id.filmingTime)
    TextView filmingTime;

    @BindView(R.id.remainingTimeView)
    LinearLayout remainingTimeView;
    @BindView(R.id.outputTimeView)
    LinearLayout outputTimeView;
    @BindView(R.id.filmingTimeView)
    LinearLayout filmingTimeView;
    @BindView(R.id.elapsedTimeView)
    LinearLayout elapsedTimeView;
    @BindView(R.id.finalOutputView)
    LinearLayout finalOutputView;
    @BindView(R.id.finalOutputText)
    TextView finalOutputText;
    @BindView(R.id.tvLastText)
    TextView beforeFrame;
    @BindView(R.id.tvNextText)
    TextView nextFrame;
    @BindView(R.id.originText)
    TextView originText;
    @BindView(R.id.currentFrame)
    TextView currentFrame;
    @BindView(R.id.currentFrameView)
    LinearLayout currentFrameView;
    @BindView(R.id.totalFrame)
    TextView totalFrame;
    @BindView(R.id.totalFrameView)
    LinearLayout totalFrameView;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.stopmotionLayout)
    LinearLayout stopmotionLayout;

    @BindView(R.id.displayGroup)
    RadioGroup displayGroup;
    @BindView(R.id.frame)
    RadioButton frame;
    @BindView(R.id.shootingGroup)
    RadioGroup shootingGroup;
    @BindView(R.id.sms)
    RadioButton sms;
    @BindView(R.id.continuous)
    RadioButton continuous;
    @BindView(R.id.time)
    RadioButton time;
    @BindView(R.id.frameValue)
    TextView frameValue;
    @BindView(R.id.timelapseTimes)
    TextView timelapseTimes;
    @BindView(R.id.videoTimes)
    TextView videoTimes;
    @BindView(R.id.fps)
    TextView fps;
    @BindView(R.id.bottomRl)
    RelativeLayout bottomRl;
    @BindView(R.id.runMode)
    TextView runMode;
    @BindView(R.id.displayText)
    TextView displayText;
    @BindView(R.id.timeline)
    ConstraintLayout timeline;
    @BindView(R.id.outputTime)
    TextView outputTime;
    @BindView(R.id.shootingText)
    TextView shootingText;

    /**
     * Recreated on every point click, so only the most recent window is tracked for dismissal in
     * dissmissWindow and onDestroyView.
     */
    FineWindow mFineWindow;

    /**
     * Values stored as view tags and compared as Integer. KEY_OPEN is 0, which is the same value
     * handleText uses for its shown state.
     */
    private final int KEY_OPEN = 0;
    private final int KEY_CLOSE = -1;
    private final int KEY_SELECT = 1;
    /**
     * Field selectors for addTextWatch, one per range bound.
     */
    private final int EDIT_SLIDER_MIN = 1;
    private final int EDIT_SLIDER_MAX = 2;
    private final int EDIT_PAN_MIN = 3;
    private final int EDIT_PAN_MAX = 4;
    private final int EDIT_TILT_MIN = 5;
    private final int EDIT_TILT_MAX = 6;
    /**
     * Used as BusMessage.code for results posted from the executor. They share one switch in
     * onBleData with the device codes, so every value must stay distinct from every other case
     * there.
     */
    private final int ACTION_TIMELINE_GET_INTERVAL = 100000001;
    private final int ACTION_STOP_MOTION_GET_INTERVAL = 100000002;
    private final int ACTION_GET_SET_DATA_INTERVAL = 100000003;
    private final int ACTION_PLAY_INTERVAL = 100000004;

    /**
     * A single thread, so interval and minimum-time calculations run one at a time in submission
     * order. A new one is created for each view because onDestroyView calls shutdownNow.
     */
    private ExecutorService mExecutorService;
    private BLEService mBLEService;
    /**
     * Loop-replay flag, 0 or 1. replay() toggles it, play() resets it, and onProgress overwrites
     * it with the helper's value.
     */
    private int isLoops = 0;
    /**
     * The model every editor mutates and saveData persists. onViewCreated guarantees it is
     * non-null before any click handler can run.
     */
    private TimelineData mTimelineData;
    private ModeListWindow modeListWindow;
    private TimeSecondWindow bulbTimeWindow;
    private TimeSecondWindow bufferTimeWindow;
    private TimeSecondWindow expoTimeWindow;
    private TimeMinuteFpsWindow timeFpsWindow;
    private FpsWindow fpsWindow;
    private SettingWindow settingWindow;
    private TimeMinuteWindow timeWindow;
    private IntervalWindow intervalWindow;

    /**
     * Derived totals. totalRunTime is totalRunFrame multiplied by the interval, or the run time in
     * video mode; totalRunFrame is the frame setting, or is derived from run time and fps. Either
     * one goes stale unless the matching setTotal method runs after a model change.
     */
    private int totalRunTime;
    private int totalRunFrame;

    /**
     * Axis states: -1 means unavailable (the click is ignored and no highlight is shown), 0 means
     * available but not selected, and 1 means selected. Focus and zoom start at -1, and the select
     * methods only reset states that are not -1.
     */
    private int sliderStatus = 0;
    private int panStatus = 0;
    private int tiltStatus = 0;
    private int focusStatus = -1;
    private int zoomStatus = -1;

    private Timer mCountDownTimer;
    /**
     * Latest device readings from messages 10001, 20001 and 20011, already divided by 10. Pan and
     * tilt carry the same +360 and +35 offset that addKeyFrame subtracts before its range check.
     */
    private float sliderLocation;
    private float panAngle;
    private float tiltAngle;

    /**
     * True while the handles are shown. It switches addKeyFrame to placing a point at the current
     * device reading.
     */
    private boolean isAddFromHandler = false;
    /**
     * Once true, dragging a curve point on that axis also moves the device through the helper.
     * Loading saved data sets all three; selecting an axis sets its own.
     */
    private boolean isAddSlider = false;
    private boolean isAddPan = false;
    private boolean isAddTilt = false;
    /**
     * Last stop-motion frame reported by the slider and by the pan/tilt head respectively.
     */
    private int sliderFrame = -1;
    private int x2Frame = -1;

    /**
     * Timers started when a handle is released. They repeat the Config centre-speed or target
     * command; each is cancelled before a new handle move or before being replaced.
     */
    private Timer x2Timer;
    private Timer sliderTimer;
    private FrameWindow mFrameWindow;
    private Timer handlerTimer;
    private int countTime;
    /**
     * Copied from the "flag" argument only when "data" is also present. A value of 1 makes
     * onViewCreated finish with reconnection(); onDestroyView resets it to 0.
     */
    private int flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is reused across view recreation, so it is inflated only once but rebound
        // every time, because onDestroyView unbinds it.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.timeline_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Wires the screen in dependency order. The BLE service and executor must exist before
     * loadTimelineData, because its setRunData may submit an interval calculation. Defaults are
     * built if loading left the model null. Range clamping and pushing happen before the helper
     * and listeners are created, and reconnection runs last so that every view and listener is
     * ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before any work is submitted, so results posted from the executor reach
        // onBleData. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        mBLEService = mActivity.getBLEService();
        mExecutorService = Executors.newSingleThreadExecutor();

        // Leaves mTimelineData null when there are no arguments, no "data" key, or a null
        // parcelable; the block below then supplies defaults.
        loadTimelineData();

        if (null == mTimelineData) {
            mTimelineData = new TimelineData();
            // Only DEVICE_TYPE 0 and 1 set ranges; any other value leaves the new model's ranges
            // at whatever TimelineData starts with. The slider maximum is taken from a Config
            // array indexed by the SILDER_LANE preference, defaulting to index 1.
            if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                mTimelineData.setMinPan(-360);
                mTimelineData.setMaxPan(360);
                mTimelineData.setMinSlider(0);
                mTimelineData.setMaxSlider(Config.SKARK_MINI[SPUtils.getInt("SILDER_LANE", 1)]);
                mTimelineData.setMinTilt(-35);
                mTimelineData.setMaxTilt(35);
            } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                mTimelineData.setMinPan(-360);
                mTimelineData.setMaxPan(360);
                mTimelineData.setMinSlider(0);
                mTimelineData.setMaxSlider(Config.S1A1_MIAN[SPUtils.getInt("SILDER_LANE", 1)]);
                mTimelineData.setMinTilt(-360);
                mTimelineData.setMaxTilt(360);
            }
            // A fresh model starts in mode 1 at 24 fps, the values setMode and the fps-based frame
            // formulas rely on.
            mTimelineData.setMode(1);
            mTimelineData.setFps(24);
        }
        // Must run with a non-null model. setMode recomputes the totals, refreshes the labels and
        // calls setRunData.
        setMode(mTimelineData.getMode());

        // Caps the slider maximum at the SKARK_MINI entry for the saved lane for every device
        // type, including a type 1 default taken from S1A1_MIAN. A stored maximum above that entry
        // is lowered to it, and a smaller one is kept.
        int i = SPUtils.getInt("SILDER_LANE", 1);
        int sliderLane = Config.SKARK_MINI[i];
        if (mTimelineData.getMaxSlider() > sliderLane) {
            mTimelineData.setMaxSlider(sliderLane);
        }
        // Both views need the same six bounds; the range selector then opens on its slider tab.
        bezier.setMaxAndMin(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                mTimelineData.getMaxPan(), mTimelineData.getMinPan(),
                mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
        rangeSelector.setMaxAndMin(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                mTimelineData.getMaxPan(), mTimelineData.getMinPan(),
                mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
        rangeSelector.slider(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider());

        mTimelineHelper = new TimelineHelper(mBLEService);

        // Seeds the handle and settings tags and calls onHandle once. Because the tag starts at
        // KEY_OPEN, the handles start hidden.
        defaultSet();

        bezier.setRunMode(mTimelineData.getMode());
        // A point click opens a fine-adjust window whose buttons nudge the found point by one step
        // on either axis; delete passes status minus one to deleteFindPoint and closes the window.
        bezier.setOnPointClickListener((x, y, status) -> {
            mFineWindow = new FineWindow(getActivity());
            mFineWindow.setOnClickListener(new FineWindow.OnClickListener() {
                @Override
                public void onPlusXClick() {
                    bezier.addX();
                }

                @Override
                public void onSubXClick() {
                    bezier.subX();
                }

                @Override
                public void onPlusYClick() {
                    bezier.addY();
                }

                @Override
                public void onSubYClick() {
                    bezier.subY();
                }

                @Override
                public void onDelteClick() {
                    bezier.deleteFindPoint(status - 1);
                    mFineWindow.dismiss();
                }
            });
            Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
            Point point = new Point();
            d.getSize(point);
            int width = point.x;
            int height = point.y;
            int vy = (int) y;
            int vx;
            // Keeps the window on screen. If it would overflow the right edge it is moved left by
            // its width plus a third. For example, x 1000 on a 1080-wide display with a 300-wide
            // window gives 700 - 100 = 600. If it would overflow the bottom, it is drawn above the
            // touch point.
            if (x + mFineWindow.getWidth() > width) {
                vx = (int) (x - mFineWindow.getWidth()) - mFineWindow.getWidth() / 3;
            } else {
                vx = (int) x;
            }
            if (y + mFineWindow.getHeight() > height) {
                vy = (int) (y - mFineWindow.getHeight());
            }
            mFineWindow.showAtLocation(contentView, Gravity.TOP | Gravity.START, vx, vy);
        });

        // Drives the key button's icon and tag, so that a selected point (status above 0) makes
        // the next key press delete instead of add.
        bezier.setOnPointSelectListener((x, y, status) -> {
            if (status > 0) {
                ivKey.setImageResource(R.mipmap.key_delete);
                keyFrames.setTag(KEY_SELECT);
            } else {
                ivKey.setImageResource(R.mipmap.key_add);
                keyFrames.setTag(KEY_OPEN);
            }
        });
        bezier.setOnMoveListener((x, slider1, pan1, tilt1, type) -> {
            Log.e("move", "isAddSlider=>" + isAddSlider + " isAddPan=>" + isAddPan + " isAddTilt=>" + isAddTilt);
            Log.e("move", "x =>" + x + " slider =>" + slider1 + " pan =>" + pan1 + " tilt =>" + tilt1 + " type =>" + type);
            // Converts the touch x into a percentage of the view width with one decimal. For
            // example, x 123 in a 400-wide view gives 0.3075 × 1000 = 307.5, which rounds to 308,
            // then 308 / 10 = 30.8. The float cast happens before the division, so the decimal
            // survives.
            float time = (float) Math.round(x / bezier.getViewWidth() * 1000) / 10;
            float value = 0;
            // Curve values arrive zero-based, so pan and tilt are shifted back by their 360 and 35
            // offsets for display; for example, pan1 400 shows 40.0. Any other type leaves the
            // value at 0.
            if (type == 1) {
                value = slider1;
            } else if (type == 2) {
                value = pan1 - 360;
            } else if (type == 3) {
                value = tilt1 - 35;
            }
            xText.setText(String.format("%.1f", time));
            yText.setText(String.format("%.1f", value));
            if (mFineWindow != null && mFineWindow.isShowing()) {
                mFineWindow.setX(String.format("%.1f", time));
                mFineWindow.setY(String.format("%.1f", value));
            }
            // Live follow sends the raw, unshifted curve values only for axes whose follow flag is
            // on.
            if (isAddSlider) {
                mTimelineHelper.moveSlider(slider1);
            }
            if (isAddPan) {
                mTimelineHelper.movePan(pan1);
            }
            if (isAddTilt) {
                mTimelineHelper.moveTilt(tilt1);
            }
        });

        mTimelineHelper.setOnPlayListener(new TimelineHelper.OnPlayListener() {
            // Locks the settings panel and the back button, hides the editing controls and shows
            // the running stats. Type 1 shows output time, total frames and remaining time. Type 2
            // shows only the filming time. Type 3 switches to the stop-motion controls with the
            // frame counter reset to 0. A false status also rewinds the progress bar to 0.
            @Override
            public void onPlay(int type, boolean status) {
                settingLl.setClickable(false);
                settingLl.setEnabled(false);
                back.setVisibility(View.GONE);
                dismissLoadDialog(0, null);
                bezier.setPlay(true);
                playText.setText(R.string.pause);
                if (type != 3) {
                    stopmotionLayout.setVisibility(View.INVISIBLE);
                }
                playLayout.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                runingLayout.setVisibility(View.VISIBLE);
                if (type == 1) {
                    outputTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setVisibility(View.INVISIBLE);
                    filmingTimeView.setVisibility(View.VISIBLE);
                    // Splits the frame count into whole seconds of output plus leftover frames.
                    // For example, 30 frames at 24 fps gives 1.25, so s = 1 and l = 0.25 × 24 = 6,
                    // shown as one second plus ".6f".
                    double a = totalRunFrame * 1.0 / mTimelineData.getFps() * 1.0;
                    int s = (int) a;
                    int l = (int) ((a - s) * mTimelineData.getFps());
                    outputTime.setText(FormatUtils.timeFormat(s) + "." + l + "f");
                    totalFrame.setText(String.valueOf(totalRunFrame));
                    remainingTime.setText(FormatUtils.timeHourFormat(totalRunTime));
                    finalOutputView.setVisibility(View.GONE);
                } else if (type == 2) {
                    remainingTimeView.setVisibility(View.INVISIBLE);
                    filmingTimeView.setVisibility(View.VISIBLE);
                    elapsedTimeView.setVisibility(View.INVISIBLE);
                    outputTimeView.setVisibility(View.GONE);
                    currentFrameView.setVisibility(View.GONE);
                    totalFrameView.setVisibility(View.GONE);
                    finalOutputView.setVisibility(View.GONE);
                } else if (type == 3) {
                    outputTimeView.setVisibility(View.VISIBLE);
                    finalOutputText.setVisibility(View.VISIBLE);
                    currentFrameView.setVisibility(View.INVISIBLE);
                    totalFrameView.setVisibility(View.INVISIBLE);
                    filmingTimeView.setVisibility(View.GONE);
                    elapsedTimeView.setVisibility(View.GONE);
                    remainingTimeView.setVisibility(View.GONE);
                    runingLayout.setVisibility(View.INVISIBLE);
                    stopmotionLayout.setVisibility(View.VISIBLE);
                    double a = totalRunFrame * 1.0 / mTimelineData.getFps() * 1.0;
                    int s = (int) a;
                    int l = (int) ((a - s) * mTimelineData.getFps());
                    outputTime.setText(FormatUtils.timeFormat(s) + "." + l + "f");
                    totalFrame.setText(String.valueOf(totalRunFrame));
                    currentFrame.setText("0");
                }
                if (!status) {
                    bezier.setProgress(0, 100);
                }
            }

            @Override
            public void onStop() {
                settingLl.setClickable(true);
                settingLl.setEnabled(true);
                back.setVisibility(View.VISIBLE);
                bezier.setPlay(false);
                playLayout.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                runingLayout.setVisibility(View.GONE);
                replayText.setSelected(false);
                showTips(mTimelineData.getMode());
                if (null != mCountDownTimer) {
                    mCountDownTimer.stopTime();
                    mCountDownTimer = null;
                }
                showTipDialog(R.string.complete);
            }

            @Override
            public void onPause() {
                if (null != mCountDownTimer) {
                    mCountDownTimer.stopTime();
                }
                playText.setText(R.string.play);
            }

            @Override
            public void onProgress(int progress, int isLoops2, int countTime) {
                if(progress>100){
                    return;
                }
                bezier.setProgress(progress, 100);
                isLoops = isLoops2;
                long now = (int) System.currentTimeMillis() & 0xffffffffL;
                long s = now - (countTime & 0xffffffffL);
                if (elapsedTime != null) {
                    elapsedTime.setText(FormatUtils.timeHourFormat((int) (s / 1000)));
                }
                if (remainingTime != null) {
                    int f = totalRunTime - ((int) s) / 1000;
                    if (f < 0) {
                        f = 0;
                    }
                    remainingTime.setText(FormatUtils.timeHourFormat(f));
                    filmingTime.setText(FormatUtils.timeHourFormat(Math.round(s / 1000)) + "/" + FormatUtils.timeHourFormat(totalRunTime));
                }
            }

            @Override
            public void onOrigin() {
                dismissLoadDialog(0, null);
            }
        });
        initView();


        // Writes the dragged range into the model for the selected tab and pushes all six bounds
        // to the curve view. The selector itself is not updated, as it is the source of the
        // change.
        rangeSelector.setRangeSelectorCallback((max, min, tab) -> {
            if (tab == 1) {
                mTimelineData.setMaxPan(max);
                mTimelineData.setMinPan(min);
            } else if (tab == 2) {
                mTimelineData.setMaxSlider(max);
                mTimelineData.setMinSlider(min);
            } else if (tab == 3) {
                mTimelineData.setMaxTilt(max);
                mTimelineData.setMinTilt(min);
            }
            bezier.setMaxAndMin(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                    mTimelineData.getMaxPan(), mTimelineData.getMinPan(),
                    mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
        });

        // Direct speed drive used until slider() replaces this listener. Draw type 1 moves the
        // slider, 2 moves pan with tilt held at Config.TILT_SPEED_CENTER, and 3 moves tilt with
        // the other axis given the same constant. Any new move cancels the pending release timer.
        rightHandle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                if (handlerTimer != null) {
                    handlerTimer.stopTime();
                    handlerTimer = null;
                }
                if (bezier.getDrawType() == 1) {
                    mBLEService.moveSlider(x, 0);
                } else if (bezier.getDrawType() == 2) {
                    int angle = (int) Config.TILT_SPEED_CENTER;
                    mBLEService.moveX2(x, angle, 0, 1, 0);
                } else if (bezier.getDrawType() == 3) {
                    int angle = (int) Config.TILT_SPEED_CENTER;
                    mBLEService.moveX2(angle, y, 1, 0, 0);
                }

            }

            @Override
            public void cancel() {
                if (handlerTimer != null) {
                    handlerTimer.stopTime();
                    handlerTimer = null;
                }
                // After release, a timer keeps sending the centre speeds to both the slider and
                // the pan/tilt head; the next move or release stops it first.
                handlerTimer = new Timer(150, 50, (totalTime, intervalSeconds, args) -> {
                    mBLEService.moveSlider((int) Config.SLIDER_SPEED_CENTER, 0);
                    mBLEService.moveX2((int) Config.PAN_SPEED_CENTER, (int) Config.TILT_SPEED_CENTER, 0, 0,0);
                });
                handlerTimer.startTime();
            }
        });

        reconnection();
    }

    /**
     * Only a view opened with flag 1 asks the helper to reconnect, passing the current mode.
     */
    private void reconnection() {
        if(flag==1){
            mTimelineHelper.reconnection(mTimelineData.getMode());
        }
    }

    private void addTextWatch(EditText editText, int tab) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String info = s.toString();
                if (TextUtils.isEmpty(info) || info.equals("-")) {
                    if (tab == EDIT_SLIDER_MIN) {
                        mTimelineData.setMinSlider(0);
                    } else if (tab == EDIT_SLIDER_MAX) {
                        mTimelineData.setMaxSlider(0);
                    } else if (tab == EDIT_PAN_MIN) {
                        mTimelineData.setMinPan(0);
                    } else if (tab == EDIT_PAN_MAX) {
                        mTimelineData.setMaxPan(0);
                    } else if (tab == EDIT_TILT_MIN) {
                        mTimelineData.setMinTilt(0);
                    } else if (tab == EDIT_TILT_MAX) {
                        mTimelineData.setMaxTilt(0);
                    }
                } else {
                    int temp = Integer.parseInt(info);

                    if (tab == EDIT_SLIDER_MIN) {
                        mTimelineData.setMinSlider(temp);
                    } else if (tab == EDIT_SLIDER_MAX) {
                        mTimelineData.setMaxSlider(temp);
                    } else if (tab == EDIT_PAN_MIN) {
                        mTimelineData.setMinPan(temp);
                    } else if (tab == EDIT_PAN_MAX) {
                        mTimelineData.setMaxPan(temp);
                    } else if (tab == EDIT_TILT_MIN) {
                        mTimelineData.setMinTilt(temp);
                    } else if (tab == EDIT_TILT_MAX) {
                        mTimelineData.setMaxTilt(temp);
                    }
                }
                bezier.setMaxAndMin(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                        mTimelineData.getMaxPan(), mTimelineData.getMinPan(),
                        mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
            }
        });
    }

    /**
     * Forces the curve view to redraw when the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        bezier.invalidate();
    }

    /**
     * Three outcomes. With no arguments, the setting labels are reset to zero values and the model
     * stays null. With arguments but no "data" key, it returns silently and the model stays null.
     * Otherwise the parcelable model is adopted and its JSON point strings are parsed into the
     * curve view, after which labels, totals and axis states are restored from it.
     */
    private void loadTimelineData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            timelapseTimes.setText(getString(R.string.time) + ":" + FormatUtils.timeFormat(0) + ".0f");
            videoTimes.setText(getString(R.string.time) + ":" + FormatUtils.timeFormat(0));
            frameValue.setText(getString(R.string.frame) + ":" + String.valueOf(0));
            fps.setText(getString(R.string.fps) + ":" + String.valueOf(0));
            interval.setText(getString(R.string.interval) + ":" + 0 + "s");
            return;
        } else if (!bundle.containsKey("data")) {
            return;
        }
        if (bundle.containsKey("flag")) {
            flag = bundle.getInt("flag");
        }
        mTimelineData = bundle.getParcelable("data");
        if (mTimelineData == null) {
            return;
        }

        Gson gson = new Gson();
        // A TypeToken is needed so that Gson rebuilds a List of timeline Point rather than a list
        // of maps.
        Type type = new TypeToken<List<com.pelrovan.ifootagemoco.widget.timeline.Point>>() {
        }.getType();
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> sliderPoints = gson.fromJson(mTimelineData.getSliderPoint(), type);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> panPoints = gson.fromJson(mTimelineData.getPanPoint(), type);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> tiltPoints = gson.fromJson(mTimelineData.getTiltPoint(), type);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> focusPoints = gson.fromJson(mTimelineData.getFocusPoint(), type);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> zoomPoints = gson.fromJson(mTimelineData.getZoomPoint(), type);
        bezier.setPoint(sliderPoints, panPoints, tiltPoints, focusPoints, zoomPoints);
        // Curves loaded from storage are live-follow enabled on all three axes.
        isAddSlider = true;
        isAddPan = true;
        isAddTilt = true;

        int bulb = mTimelineData.getBulb();
        if (mTimelineData.getShootingMode() == 0) {
            sms.setAlpha(1f);
            continuous.setAlpha(0.3f);
        } else {
            sms.setAlpha(0.3f);
            continuous.setAlpha(1f);
        }
        // Display unit 0 counts in frames, so run time is derived as frames × interval. Unit 1
        // counts in time, so frames are derived from run time and fps. The curve x axis is
        // labelled with the value the user edits, type 2 for frames and 1 for time.
        if (mTimelineData.getDisplayUnit() == 0) {
            this.frame.setAlpha(1f);
            this.time.setAlpha(0.3f);
            totalRunFrame = mTimelineData.getFrame();
            setTotalRunTime();
            bezier.setxValue(totalRunFrame, mTimelineData.getRunFrame(), 2);
        } else {
            this.frame.setAlpha(0.3f);
            this.time.setAlpha(1f);
            totalRunTime = mTimelineData.getRunTime();
            setTotalRunFrame();
            bezier.setxValue(totalRunTime, mTimelineData.getRunFrame(), 1);

        }
        bezier.setPointXValue(totalRunFrame);
        buffer.setText(mTimelineData.getBuffer() + "s");
        timelapseTimes.setText(getString(R.string.time) + ":" + FormatUtils.timeFormat(mTimelineData.getRunTime()) + "." + mTimelineData.getRunFrame() + "f");
        videoTimes.setText(getString(R.string.time) + ":" + FormatUtils.timeFormat(mTimelineData.getRunTime()));
        frameValue.setText(getString(R.string.frame) + ":" + String.valueOf(mTimelineData.getFrame()));
        fps.setText(getString(R.string.fps) + ":" + mTimelineData.getFps());
        // With bulb on, the interval label is exposure plus buffer; otherwise it is the buffer
        // alone. %f prints six decimals, so exposure 2 plus buffer 3 shows "5.000000s".
        interval.setText(getString(R.string.interval) + ":" + String.format("%fs", (bulb == 1) ? mTimelineData.getExpo() + mTimelineData.getBuffer() : mTimelineData.getBuffer()));

        // The stored axis states feed initView, which runs later in onViewCreated.
        sliderStatus = mTimelineData.getSlider();
        panStatus = mTimelineData.getPan();
        tiltStatus = mTimelineData.getTilt();
        //总共拍摄时间
        setRunData();
    }

    /**
     * Applies the stored axis states to the buttons and tags the views, since the select methods
     * cast those tags. Each axis whose state is 1 becomes the active curve and range tab. The
     * calls run in slider, pan, tilt order, so if several are 1, the last of them stays active.
     */
    private void initView() {

        slider.setTag(sliderStatus);
        int slider1 = sliderStatus;
        int pan1 = panStatus;
        int tilt1 = tiltStatus;
        int focus1 = focusStatus;
        int zoom1 = zoomStatus;
        if (slider1 != -1) {
            changeStatus(slider, sliderImg, sliderWord, R.mipmap.ic_slider_selected, R.mipmap.ic_slider_normal2, R.color.sptColor, R.color.sptColor, slider1);
            if (slider1 == 1) {
                bezier.slider();
                bezier.addSlider();
                rangeSelector.slider(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider());
            }
        }


        pan.setTag(panStatus);
        if (panStatus != -1) {
            changeStatus(pan, panImg, panWord, R.mipmap.ic_pan_selected, R.mipmap.ic_pan_normal2, R.color.sptColor, R.color.sptColor, pan1);
            if (pan1 == 1) {
                bezier.pan();
                bezier.addPan();
                rangeSelector.pan(mTimelineData.getMaxPan(), mTimelineData.getMinPan());
            }
        }


        tilt.setTag(tiltStatus);
        if (tiltStatus != -1) {
            changeStatus(tilt, tiltImg, tiltWord, R.mipmap.ic_tilt_selected, R.mipmap.ic_tilt_normal2, R.color.sptColor, R.color.sptColor, tilt1);
            if (tilt1 == 1) {
                bezier.tilt();
                bezier.addTilt();
                rangeSelector.tilt(mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
            }
        }

        focus.setTag(focusStatus);
        if (focusStatus != -1) {
            changeStatus(focus, focusImg, focusWord, R.mipmap.ic_focus_selected, R.mipmap.ic_focus_normal2, R.color.sptColor, R.color.sptColor, focus1);
        }

        zoom.setTag(zoomStatus);
        if (zoomStatus != -1) {
            changeStatus(zoom, zoomImg, zoomWord, R.mipmap.ic_zoom_selected, R.mipmap.ic_zoom_normal2, R.color.sptColor, R.color.sptColor, zoom1);
        }
    }

    private void setEditEnabled(EditText startEditText, EditText endEditText, boolean status) {

        startEditText.setEnabled(status);
        endEditText.setEnabled(status);
        if (status) {
            startEditText.setAlpha(1f);
            endEditText.setAlpha(1f);
        } else {
            startEditText.setAlpha(0.4f);
            endEditText.setAlpha(0.4f);
        }
    }

    /**
     * Tags must be set before onHandle, which unboxes handleText's tag and would fail on a null.
     */
    private void defaultSet() {
        handleText.setTag(KEY_OPEN);
        settingText.setTag(KEY_CLOSE);
        onHandle();   //曲线手柄
    }


    /**
     * Needs at least one connected device. In video mode (2) createBezier computes the minimum
     * time on the executor and posts code 4 with true, which starts a looping video run. In modes
     * 1 and 3 it samples the curves over totalRunFrame × interval and starts playback directly
     * because status is true.
     */
    @OnClick(R.id.originText)
    void origin() {
        hideSettingView();
        if (null == mBLEService.sliderDevice && null == mBLEService.x2Device) {
            showDialog(R.string.please_connect_device);
            return;
        }
        showLoadDialog(getResString(R.string.play_ing));
        createBezier(mTimelineData.getMode(), totalRunFrame * mTimelineData.getInterval(), 4, true);
    }

    /**
     * Selects the slider axis. Every other axis whose tag is not -1 is shown unselected, and its
     * state is reset unless it is -1. Both handles are then rebound to target-move commands that
     * carry the model's run time.
     */
    @OnClick(R.id.slider)
    void slider() {
        if (sliderStatus == -1) {
            return;
        }
        rangeSelector.slider(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider());
        slider.setTag(1);
        changeStatus(slider, sliderImg, sliderWord, R.mipmap.ic_slider_selected, R.mipmap.ic_slider_normal2, R.color.sptColor, R.color.sptColor, 1);
        if (((int) pan.getTag()) != -1) {
            pan.setTag(0);
            changeStatus(pan, panImg, panWord, R.mipmap.ic_pan_selected, R.mipmap.ic_pan_normal2, R.color.sptColor, R.color.sptColor, 0);
            if (panStatus != -1) {
                panStatus = 0;
            }
        }
        if (((int) tilt.getTag()) != -1) {
            tilt.setTag(0);
            changeStatus(tilt, tiltImg, tiltWord, R.mipmap.ic_tilt_selected, R.mipmap.ic_tilt_normal2, R.color.sptColor, R.color.sptColor, 0);
            if (tiltStatus != -1) {
                tiltStatus = 0;
            }
        }
        if (((int) focus.getTag()) != -1) {
            focus.setTag(0);
            changeStatus(focus, focusImg, focusWord, R.mipmap.ic_focus_selected, R.mipmap.ic_focus_normal2, R.color.sptColor, R.color.sptColor, 0);
            if (focusStatus != -1) {
                focusStatus = 0;
            }
        }
        if (((int) zoom.getTag()) != -1) {
            zoom.setTag(0);
            changeStatus(zoom, zoomImg, zoomWord, R.mipmap.ic_zoom_selected, R.mipmap.ic_zoom_normal2, R.color.sptColor, R.color.sptColor, 0);
            if (zoomStatus != -1) {
                zoomStatus = 0;
            }
        }
        bezier.slider();
        bezier.addSlider();
        leftHandle.setType(1);
        rightHandle.setType(3);
        leftHandle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                if (sliderTimer != null) {
                    sliderTimer.cancel();
                    sliderTimer = null;
                }
                // DEVICE_TYPE 0 scales the handle offset by ten and type 1 sends it unscaled; for
                // example, x 5 becomes 50 or 5.
                int v_x = x * 10;
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    v_x = x * 10;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    v_x = x;
                }
                mBLEService.targetMoveSlider(1, v_x, 0, 0, mTimelineData.getRunTime());
            }

            @Override
            public void cancel() {
                int v_x = (int) Config.SLIDER_SPEED_CENTER * 10;
                if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                    v_x = (int) Config.SLIDER_SPEED_CENTER * 10;
                } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                    v_x = (int) Config.SLIDER_SPEED_CENTER;
                }

                if (sliderTimer != null) {
                    sliderTimer.cancel();
                    sliderTimer = null;
                }
                // The centre value is passed as the timer argument and cast back inside the
                // callback, so the repeated command always targets the centre speed computed
                // above.
                sliderTimer = new Timer(150, 50, v_x, (totalTime, intervalSeconds, args) -> mBLEService.targetMoveSlider(1, (int) args, 0, 0, mTimelineData.getRunTime()));
                sliderTimer.start();
            }
        });
        rightHandle.setOnHandleMoveListener(new HandleView.OnHandleMoveListener() {
            @Override
            public void onMove(int x, int y) {
                if (x2Timer != null) {
                    x2Timer.cancel();
                    x2Timer = null;
                }
                mBLEService.targetMoveX2(1, x, y, 0, 0, 0, 0, mTimelineData.getRunTime());
            }

            @Override
            public void cancel() {
                if (x2Timer != null) {
                    x2Timer.cancel();
                    x2Timer = null;
                }
                // On release, the pan/tilt head repeatedly receives both centre speeds scaled by
                // ten.
                x2Timer = new Timer(150, 50, (totalTime, intervalSeconds, args) -> mBLEService.targetMoveX2(1, (int) Config.PAN_SPEED_CENTER * 10, (int) Config.TILT_SPEED_CENTER * 10, 0, 0, 0, 0, mTimelineData.getRunTime()));
                x2Timer.start();
            }
        });
        sliderStatus = 1;
        isAddSlider = true;
    }

    /**
     * Same selection pattern for pan, except that the axis states are reset first and the handle
     * listeners are left as they were.
     */
    @OnClick(R.id.pan)
    void pan() {
        if (panStatus == -1) {
            return;
        }
        rangeSelector.pan(mTimelineData.getMaxPan(), mTimelineData.getMinPan());
        panStatus = 1;
        if (sliderStatus != -1) {
            sliderStatus = 0;
        }
        if (tiltStatus != -1) {
            tiltStatus = 0;
        }
        if (focusStatus != -1) {
            focusStatus = 0;
        }
        if (zoomStatus != -1) {
            zoomStatus = 0;
        }
        pan.setTag(1);
        changeStatus(pan, panImg, panWord, R.mipmap.ic_pan_selected, R.mipmap.ic_pan_normal2, R.color.sptColor, R.color.sptColor, 1);
        if (((int) slider.getTag()) != -1) {
            slider.setTag(0);
            changeStatus(slider, sliderImg, sliderWord, R.mipmap.ic_slider_selected, R.mipmap.ic_slider_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        if (((int) tilt.getTag()) != -1) {
            tilt.setTag(0);
            changeStatus(tilt, tiltImg, tiltWord, R.mipmap.ic_tilt_selected, R.mipmap.ic_tilt_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        if (((int) focus.getTag()) != -1) {
            focus.setTag(0);
            changeStatus(focus, focusImg, focusWord, R.mipmap.ic_focus_selected, R.mipmap.ic_focus_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        if (((int) zoom.getTag()) != -1) {
            zoom.setTag(0);
            changeStatus(zoom, zoomImg, zoomWord, R.mipmap.ic_zoom_selected, R.mipmap.ic_zoom_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        bezier.pan();
        bezier.addPan();
        isAddPan = true;
    }


    /**
     * Same selection pattern for tilt; like pan(), it leaves the handle listeners unchanged.
     */
    @OnClick(R.id.tilt)
    void tilt() {
        if (tiltStatus == -1) {
            return;
        }
        rangeSelector.tilt(mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
        tiltStatus = 1;
        if (sliderStatus != -1) {
            sliderStatus = 0;
        }
        if (panStatus != -1) {
            panStatus = 0;
        }
        if (focusStatus != -1) {
            focusStatus = 0;
        }
        if (zoomStatus != -1) {
            zoomStatus = 0;
        }
        tilt.setTag(1);
        changeStatus(tilt, tiltImg, tiltWord, R.mipmap.ic_tilt_selected, R.mipmap.ic_tilt_normal2, R.color.sptColor, R.color.sptColor, 1);
        if (((int) slider.getTag()) != -1) {
            slider.setTag(0);
            changeStatus(slider, sliderImg, sliderWord, R.mipmap.ic_slider_selected, R.mipmap.ic_slider_normal2, R.color.sptColor, R.color.sptColor, 0);
        }

        if (((int) pan.getTag()) != -1) {
            pan.setTag(0);
            changeStatus(pan, panImg, panWord, R.mipmap.ic_pan_selected, R.mipmap.ic_pan_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        if (((int) focus.getTag()) != -1) {
            focus.setTag(0);
            changeStatus(focus, focusImg, focusWord, R.mipmap.ic_focus_selected, R.mipmap.ic_focus_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        if (((int) zoom.getTag()) != -1) {
            zoom.setTag(0);
            changeStatus(zoom, zoomImg, zoomWord, R.mipmap.ic_zoom_selected, R.mipmap.ic_zoom_normal2, R.color.sptColor, R.color.sptColor, 0);
        }
        bezier.tilt();
        bezier.addTilt();
        isAddTilt = true;
    }

    /**
     * Focus and zoom only show a short toast; their axis state is not touched.
     */
    @OnClick(R.id.focus)
    void focus() {
        Toast.makeText(getActivity(), "敬请期待!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.zoom)
    void zoom() {
        Toast.makeText(getActivity(), "敬请期待!", Toast.LENGTH_SHORT).show();
    }

    //添加关键帧
    @OnClick(R.id.keyFrames)
    void addKeyFrame() {
        // In curve mode, the key button toggles: with a selected point it deletes that point,
        // otherwise it asks the curve to add one and shows a hint if that fails. In handle mode,
        // the last device reading for the active axis is shifted back by its offset and checked
        // against the range. For example, tiltAngle 50 gives 15, which lies inside -35..35 and is
        // added, while 80 gives 45 and is refused. The unshifted reading is what gets passed on. A
        // draw type other than 1 to 3 leaves every bound at 0, so a location of 0 passes the
        // check.
        if (!isAddFromHandler) {
            if (keyFrames.getTag() != null && ((int) keyFrames.getTag()) == KEY_SELECT) {
                bezier.removePoint(bezier.getCurSelectPoint());
                ivKey.setImageResource(R.mipmap.key_add);
                keyFrames.setTag(KEY_OPEN);
            } else {
                if (!bezier.addKeyFrames()) {
                    showDialog(R.string.please_add_read_point);
                } else {  //添加成功
                    ivKey.setImageResource(R.mipmap.key_delete);
                    keyFrames.setTag(KEY_SELECT);
                }
            }

        } else {
            int max = 0;
            int min = 0;
            float value = 0f;
            float location = 0f;
            if (bezier.getDrawType() == 1) {
                max = mTimelineData.getMaxSlider();
                min = mTimelineData.getMinSlider();
                value = 0;
                location = sliderLocation;
            } else if (bezier.getDrawType() == 2) {
                max = mTimelineData.getMaxPan();
                min = mTimelineData.getMinPan();
                value = 360;
                location = panAngle;
            } else if (bezier.getDrawType() == 3) {
                max = mTimelineData.getMaxTilt();
                min = mTimelineData.getMinTilt();
                value = 35;
                location = tiltAngle;
            }
            if (((location - value) > max) || ((location - value) < min)) {
                showDialog(R.string.please_add_read_point);
                return;
            }
            if (!bezier.addKeyFramesFromDevice(location)) {
                showDialog(R.string.please_add_read_point);
            }
        }
    }

    //显示/隐藏手柄
    @OnClick(R.id.handleText)
    void onHandle() {
        // Showing the handles also resets their types to 3 and 1 and switches key presses to the
        // device-reading path.
        if ((int) handleText.getTag() == KEY_OPEN) {
            handleText.setTag(-1);
            rightHandle.setVisibility(View.GONE);
            leftHandle.setVisibility(View.GONE);
            handleText.setSelected(false);
            isAddFromHandler = false;
        } else {
            handleText.setTag(0);
            rightHandle.setVisibility(View.VISIBLE);
            leftHandle.setVisibility(View.VISIBLE);
            rightHandle.setType(3);
            leftHandle.setType(1);
            handleText.setSelected(true);
            isAddFromHandler = true;
        }
    }

    //保存
    @OnClick(R.id.saveText)
    void onSave(View view) {
        EditDialog dialog = new EditDialog(getActivity());
        dialog.show();
        saveText.setSelected(true);
        dialog.setOnTextWatchListener(editName -> {
            if (TextUtils.isEmpty(editName)) {
                Toast.makeText(mActivity, R.string.please_input_name, Toast.LENGTH_SHORT).show();
            } else {
                saveData(editName, System.currentTimeMillis());
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(dialog1 -> saveText.setSelected(false));
    }

    //存储数据
    private void saveData(String name, long currentTimeMillis) {
        List<UserInfo> list = IFootageMocoApplication.getDaoSession().getUserInfoDao().loadAll();
        mTimelineData.setTime(currentTimeMillis);
        mTimelineData.setName(name);
        mTimelineData.setUUID(list.get(0).getId());
        try {
            Gson gson = new Gson();
            if (bezier.getPoints(1) != null) {
                mTimelineData.setSliderPoint(gson.toJson(bezier.getPoints(1)));
            }
            if (bezier.getPoints(2) != null) {
                mTimelineData.setPanPoint(gson.toJson(bezier.getPoints(2)));
            }
            if (bezier.getPoints(3) != null) {
                mTimelineData.setTiltPoint(gson.toJson(bezier.getPoints(3)));
            }
            if (bezier.getPoints(4) != null) {
                mTimelineData.setFocusPoint(gson.toJson(bezier.getPoints(4)));
            }
            if (bezier.getPoints(5) != null) {
                mTimelineData.setZoomPoint(gson.toJson(bezier.getPoints(5)));
            }
            mTimelineData.setSlider(sliderStatus);
            mTimelineData.setPan(panStatus);
            mTimelineData.setTilt(tiltStatus);
            mTimelineData.setFocus(focusStatus);
            mTimelineData.setZoom(zoomStatus);
            IFootageMocoApplication.getDaoSession().getTimelineDataDao().insertOrReplace(mTimelineData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BusMessage busMessage = new BusMessage();
            busMessage.code = 5;
            EventBus.getDefault().post(busMessage);
        }
    }


    /**
     * Toggles the settings popup. On dismiss (skipped once detached), the display unit and
     * shooting mode are copied back from the window's model, the slider maximum is reset from the
     * lane preference, the ranges are pushed to both views, and displayUnit recomputes the totals.
     */
    @OnClick(R.id.settingText)
    void onSetting() {
        if (null != settingWindow && settingWindow.isShow()) {
            settingWindow.dismiss();
        } else {
            if (settingWindow == null) {
                settingWindow = new SettingWindow(getActivity());
            }

            if (!settingWindow.isShowing()) {
                settingWindow.setTimelineData(mTimelineData);
                settingWindow.show(settingText);
                settingText.setSelected(true);
                //页面销毁时，PopupWindow也会销毁
                settingWindow.setOnDismissListener(() -> {
                    if (null == getActivity()) {
                        return;
                    }
                    settingWindow.setShow(false);
                    settingText.setSelected(false);
                    mTimelineData.setDisplayUnit(settingWindow.mTimelineData.getDisplayUnit());
                    mTimelineData.setShootingMode(settingWindow.mTimelineData.getShootingMode());
                    mTimelineData.setMaxSlider(Config.SKARK_MINI[SPUtils.getInt("SILDER_LANE", 1)]);
                    bezier.setMaxAndMin(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                            mTimelineData.getMaxPan(), mTimelineData.getMinPan(),
                            mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
                    rangeSelector.setMaxAndMin(mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                            mTimelineData.getMaxPan(), mTimelineData.getMinPan(),
                            mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
                    displayUnit(mTimelineData.getDisplayUnit());
                });
            }
        }
    }

    /**
     * Dismisses every popup that has been created. It is used both when a run starts and when the
     * view is destroyed.
     */
    private void dissmissWindow() {
        if (modeListWindow != null) {
            modeListWindow.dismiss();
        }
        if (bulbTimeWindow != null) {
            bulbTimeWindow.dismiss();
        }
        if (expoTimeWindow != null) {
            expoTimeWindow.dismiss();
        }
        if (bufferTimeWindow != null) {
            bufferTimeWindow.dismiss();
        }
        if (timeFpsWindow != null) {
            timeFpsWindow.dismiss();
        }
        if (fpsWindow != null) {
            fpsWindow.dismiss();
        }

        if (mFrameWindow != null) {
            mFrameWindow.dismiss();
        }
        if (mFineWindow != null) {
            mFineWindow.dismiss();
        }
        if (timeWindow != null) {
            timeWindow.dismiss();
        }
        if (null != settingWindow) {
            settingWindow.dismiss();
        }
        if (null != intervalWindow) {
            intervalWindow.dismiss();
        }
    }

    /**
     * The window and its listeners are built once. A pick switches the mode, closes the window and
     * refreshes the run data. The dropdown opens with the current mode passed in.
     */
    @OnClick(R.id.mode)
    void mode(View view) {
        if (null != modeListWindow && modeListWindow.isShow()) {
            modeListWindow.dismiss();
            return;
        }
        if (null == modeListWindow) {
            modeListWindow = new ModeListWindow(getActivity());
            modeListWindow.setOnModeListClickListener(type -> {
                if (type == 1) {
                    setMode(1);
                } else if (type == 2) {
                    setMode(2);
                } else if (type == 3) {
                    setMode(3);
                }
                modeListWindow.dismiss();
                setRunData();
            });
            //页面销毁时，PopupWindow也会销毁
            modeListWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    modeListWindow.setShow(false);
                    mode.setBackgroundResource(R.drawable.timeline_setting_text_bg);
                }
            });
        }

        if (!modeListWindow.isShowing()) {
            modeListWindow.showAsDropDown(view, mTimelineData.getMode());
            mode.setBackgroundResource(R.drawable.drop_down_selected_up_bg);
        }
    }

    /**
     * Switches the model to mode 1, 2 or 3 and reconfigures the controls. In each mode the totals
     * are recomputed before the curve x axis is labelled. Mode 1 enables shooting and the
     * frame/time unit choice. Mode 2 derives frames from run time and fps. Mode 3 works purely in
     * frames and leaves totalRunTime as it was. Afterwards, the run data, filming label, point
     * scale, idle stats and curve run mode are refreshed in that order.
     */
    private void setMode(int mode) {
        if (mode == 1) {
            mTimelineData.setMode(1);
            this.mode.setText(getString(R.string.timelapse));

            sms.setEnabled(true);
            continuous.setEnabled(true);

            int bulb = mTimelineData.getBulb();
            if (mTimelineData.getShootingMode() == 0) {
                sms.setAlpha(1f);
                continuous.setAlpha(0.3f);
            } else {
                sms.setAlpha(0.3f);
                continuous.setAlpha(1f);
            }
            shootingText.setAlpha(1f);
            displayText.setAlpha(1f);
            buffer.setAlpha(1f);
            buffer.setEnabled(true);
            fps.setAlpha(1f);

            videoTimes.setVisibility(View.GONE);
            timelapseTimes.setVisibility(View.VISIBLE);
            interval.setVisibility(View.VISIBLE);
            // Frame unit: the frame count drives the run time and the frame picker is shown. Time
            // unit: run time drives the frame count and the time picker is shown.
            if (mTimelineData.getDisplayUnit() == 0) {
                totalRunFrame = mTimelineData.getFrame();
                setTotalRunTime();
                bezier.setxValue(totalRunFrame, mTimelineData.getRunFrame(), 2);
                frameValue.setEnabled(true);
                frameValue.setVisibility(View.VISIBLE);
                timelapseTimes.setVisibility(View.GONE);

                this.frame.setEnabled(true);
                this.frame.setAlpha(1f);
                this.time.setEnabled(true);
                this.time.setAlpha(0.4f);
            } else {
                totalRunTime = mTimelineData.getRunTime();
                setTotalRunFrame();
                bezier.setxValue(totalRunTime, mTimelineData.getRunFrame(), 1);
                frameValue.setVisibility(View.GONE);
                timelapseTimes.setVisibility(View.VISIBLE);

                this.frame.setEnabled(true);
                this.frame.setAlpha(0.4f);
                this.time.setEnabled(true);
                this.time.setAlpha(1f);
            }
        } else if (mode == 2) {
            mTimelineData.setMode(2);
            this.mode.setText(getString(R.string.video));
            int bulb = mTimelineData.getBulb();
            if (mTimelineData.getShootingMode() == 0) {
                sms.setAlpha(0.4f);
                continuous.setAlpha(0.2f);
            } else {
                sms.setAlpha(0.2f);
                continuous.setAlpha(0.4f);
            }
            //间隔
            interval.setVisibility(View.GONE);
            timelapseTimes.setVisibility(View.VISIBLE);
            //影片
            videoTimes.setVisibility(View.VISIBLE);
            timelapseTimes.setVisibility(View.GONE);

            shootingText.setAlpha(0.4f);
            sms.setEnabled(false);
            continuous.setEnabled(false);
            displayText.setAlpha(0.4f);

            frame.setEnabled(false);
            frame.setAlpha(0.4f);
            frame.setVisibility(View.GONE);
            frameValue.setVisibility(View.GONE);
            time.setEnabled(false);
            time.setAlpha(0.2f);
            buffer.setAlpha(0.4f);
            buffer.setEnabled(false);
            timelapseTimes.setAlpha(1f);
            timelapseTimes.setEnabled(true);
            frame.setVisibility(View.VISIBLE);
            totalRunTime = mTimelineData.getRunTime();
            setTotalRunFrame();
            bezier.setxValue(totalRunTime, totalRunFrame, 1);


        } else if (mode == 3) {
            mTimelineData.setMode(3);
            this.mode.setText(getString(R.string.stop_motion));
            int bulb = mTimelineData.getBulb();
            if (mTimelineData.getShootingMode() == 0) {
                sms.setAlpha(0.4f);
                continuous.setAlpha(0.2f);
            } else {
                sms.setAlpha(0.2f);
                continuous.setAlpha(0.4f);
            }
            sms.setEnabled(false);
            continuous.setEnabled(false);
            interval.setVisibility(View.GONE);
            videoTimes.setVisibility(View.GONE);
            timelapseTimes.setVisibility(View.GONE);
            shootingText.setAlpha(0.4f);
            displayText.setAlpha(0.4f);
            frame.setEnabled(false);
            frame.setAlpha(0.4f);
            time.setEnabled(false);
            time.setAlpha(0.2f);
            buffer.setAlpha(0.4f);
            buffer.setEnabled(false);
            timelapseTimes.setVisibility(View.GONE);
            fps.setAlpha(1f);
            fps.setEnabled(true);
            frameValue.setVisibility(View.VISIBLE);

            // Stop motion labels the x axis with the frame count in both slots.
            totalRunFrame = mTimelineData.getFrame();
            bezier.setxValue(totalRunFrame, totalRunFrame, 2);

        }
        setRunData();
        filmingTime.setText(FormatUtils.timeHourFormat(totalRunTime));
        bezier.setPointXValue(totalRunFrame);
        showTips(mode);
        bezier.setRunMode(mTimelineData.getMode());

    }

    /**
     * Computes ceil(fps × (runTime + runFrame / fps)), which equals fps × runTime + runFrame; the
     * ceiling absorbs floating error. For example, fps 24, runTime 10 and runFrame 6 gives 24 ×
     * 10.25 = 246. With fps 0 the product is NaN, so the cast yields 0.
     */
    private void setTotalRunFrame() {
        totalRunFrame = (int) Math.ceil((mTimelineData.getFps() * (mTimelineData.getRunTime() + (mTimelineData.getRunFrame()) * 1.0 / (mTimelineData.getFps() * 1.0))));
    }

    /**
     * For example, 300 frames at an interval of 5 gives 1500. An interval of 0 makes the total 0.
     */
    private void setTotalRunTime() {
        totalRunTime = totalRunFrame * mTimelineData.getInterval();
    }

    /**
     * Chooses which idle stats show for each mode; modeView is hidden in every case. The
     * stop-motion case shows only the final output count.
     */
    private void showTips(int mode) {
        modeView.setVisibility(View.GONE);
        if (mode == 1) {
            runMode.setText(R.string.timelapse);
            outputTimeView.setVisibility(View.VISIBLE);
            filmingTimeView.setVisibility(View.VISIBLE);
            currentFrameView.setVisibility(View.GONE);
            totalFrameView.setVisibility(View.GONE);
            elapsedTimeView.setVisibility(View.GONE);
            remainingTimeView.setVisibility(View.GONE);
            finalOutputView.setVisibility(View.GONE);
        } else if (mode == 2) {
            runMode.setText(R.string.video);
            outputTimeView.setVisibility(View.INVISIBLE);
            filmingTimeView.setVisibility(View.VISIBLE);
            currentFrameView.setVisibility(View.GONE);
            totalFrameView.setVisibility(View.GONE);
            elapsedTimeView.setVisibility(View.GONE);
            remainingTimeView.setVisibility(View.GONE);
            finalOutputView.setVisibility(View.GONE);
        } else if (mode == 3) {
            runMode.setText(R.string.stop_motion);
            outputTimeView.setVisibility(View.INVISIBLE);
            filmingTimeView.setVisibility(View.INVISIBLE);
            finalOutputView.setVisibility(View.VISIBLE);
            currentFrameView.setVisibility(View.GONE);
            totalFrameView.setVisibility(View.GONE);
            elapsedTimeView.setVisibility(View.GONE);
            remainingTimeView.setVisibility(View.GONE);
        }

    }

    /**
     * The window is constructed once with the bulb, buffer and exposure values current at that
     * moment. Each dismiss copies its values back, rounding the buffer, and then recomputes the
     * interval asynchronously through setRunData.
     */
    @OnClick(R.id.interval)
    void interval() {
        if (null != intervalWindow && intervalWindow.isShow()) {
            intervalWindow.dismiss();
        } else {
            if (intervalWindow == null) {
                intervalWindow = new IntervalWindow(getActivity(),
                        mTimelineData.getBulb() == 1, mTimelineData.getBuffer(),
                        mTimelineData.getExpo());
                intervalWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        intervalWindow.setShow(false);
                        mTimelineData.setBulb(intervalWindow.bulbEnable ? 1 : 0);
                        mTimelineData.setExpo(intervalWindow.exposure);
                        mTimelineData.setBuffer(Math.round(intervalWindow.buffer));
                        setRunData();
                        interval.setSelected(false);
                    }
                });
            }
            if (!intervalWindow.isShow()) {
                intervalWindow.show(interval);
                interval.setSelected(true);
            }
        }
    }

    /**
     * Picking the current buffer only closes the window. A different value updates the label and
     * model and triggers a new interval calculation.
     */
    @OnClick(R.id.buffer)
    void buffer(View view) {
        if (null != bufferTimeWindow && bufferTimeWindow.isShow()) {
            bufferTimeWindow.dismiss();
            return;
        }
        if (null == bufferTimeWindow) {
            bufferTimeWindow = new TimeSecondWindow(getActivity(), 2);
            bufferTimeWindow.setOnTimeSelectListener((time1, setText) -> {
                if (time1 == mTimelineData.getBuffer()) {
                    bufferTimeWindow.dismiss();
                    return;
                }
                buffer.setText(setText);
                mTimelineData.setBuffer(time1);
                setRunData();
                buffer.setSelected(false);
            });
        }
        if (!bufferTimeWindow.isShow()) {
            bufferTimeWindow.showAsDropDown(view, mTimelineData.getBuffer());
            buffer.setSelected(true);
        }
    }

    /**
     * Pads each part to two digits, so hour 1, minute 5 and frame 3 show "01:05.03f". The run time
     * is stored as hour × 60 + minute. totalRunFrame is recomputed before the new frame value is
     * stored; the new frame reaches it when the interval result arrives and, for display unit 1,
     * recomputes it. The picker opens anchored to the interval view with the current values.
     */
    @OnClick(R.id.timelapseTimes)
    void time(View view) {
        if (null != timeFpsWindow && timeFpsWindow.isShow()) {
            timeFpsWindow.dismiss();
            return;
        }
        if (null == timeFpsWindow) {
            timeFpsWindow = new TimeMinuteFpsWindow(getActivity());
            timeFpsWindow.setOnTimeSelectListener((hour, minute, frame) -> {
                String hours = "";
                if (hour < 10) {
                    hours = "0" + hour;
                } else {
                    hours = String.valueOf(hour);
                }
                String minutes = "";
                if (minute < 10) {
                    minutes = "0" + minute;
                } else {
                    minutes = String.valueOf(minute);
                }
                String frames = "";
                if (frame < 10) {
                    frames = "0" + frame;
                } else {
                    frames = String.valueOf(frame);
                }
                timelapseTimes.setText(getString(R.string.time) + ":" + hours + ":" + minutes + "." + frames + "f");
                mTimelineData.setRunTime(hour * 60 + minute);
                setTotalRunFrame();
                mTimelineData.setRunFrame(frame);
                setRunData();
                bezier.setxValue(mTimelineData.getRunTime(), mTimelineData.getRunFrame(), 1);
                bezier.setPointXValue(totalRunFrame);
                timelapseTimes.setSelected(false);
            });
        }
        timeFpsWindow.setDefaultTime(mTimelineData.getRunTime());
        timeFpsWindow.setFrame(mTimelineData.getFps(), mTimelineData.getRunFrame());
        if (!timeFpsWindow.isShowing()) {
            timeFpsWindow.show(interval);
            timelapseTimes.setSelected(true);
        }

    }

    /**
     * Video-mode variant: only hour and minute are set. The run frame is left as it is and the
     * filming label is refreshed at once.
     */
    @OnClick(R.id.videoTimes)
    void time2(View view) {
        if (null != timeWindow && timeWindow.isShow()) {
            timeWindow.dismiss();
            return;
        }
        if (null == timeWindow) {
            timeWindow = new TimeMinuteWindow(getActivity());
            timeWindow.setOnTimeSelectListener((hour, minute) -> {
                String hours = "";
                if (hour < 10) {
                    hours = "0" + hour;
                } else {
                    hours = String.valueOf(hour);
                }
                String minutes = "";
                if (minute < 10) {
                    minutes = "0" + minute;
                } else {
                    minutes = String.valueOf(minute);
                }
                videoTimes.setText(getString(R.string.time) + ":" + hours + ":" + minutes);
                mTimelineData.setRunTime(hour * 60 + minute);
                setTotalRunFrame();
                setRunData();
                filmingTime.setText(FormatUtils.timeHourFormat(totalRunTime));
                bezier.setxValue(mTimelineData.getRunTime(), mTimelineData.getRunFrame(), 1);
                bezier.setPointXValue(totalRunFrame);
                videoTimes.setSelected(false);
            });
        }
        timeWindow.setDefaultTime(mTimelineData.getRunTime());
        if (!timeWindow.isShowing()) {
            timeWindow.show(view);
            videoTimes.setSelected(true);
        }
    }

    /**
     * The label is blanked while the list is open and restored on dismiss if nothing was picked.
     * The picked position is stored as the fps itself. Only display unit 1 rederives the frame
     * count, since in frame unit the count is fixed.
     */
    @OnClick(R.id.fps)
    void fps(View view) {
        if (null != fpsWindow && fpsWindow.isShow()) {
            fpsWindow.dismiss();
            return;
        }
        if (null == fpsWindow) {
            fpsWindow = new FpsWindow(getActivity());
            fpsWindow.setOnItemClickListener((position, fpsStr) -> {
                fps.setText(getString(R.string.fps) + ":" + String.valueOf(position));
                fpsWindow.dismiss();
                mTimelineData.setFps(position);
                setRunData();
                if (mTimelineData.getDisplayUnit() == 1) {

                    setTotalRunFrame();
                }
                bezier.setPointXValue(totalRunFrame);
            });
            //页面销毁时，PopupWindow也会销毁
            fpsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (TextUtils.isEmpty(fps.getText())) {
                        fps.setText(getString(R.string.fps) + ":" + mTimelineData.getFps());
                    }
                    fps.setBackgroundResource(R.drawable.timeline_setting_text_bg);
                    fpsWindow.setShow(false);
                }
            });
        }
        if (!fpsWindow.isShowing()) {
            fps.setText("");
            fpsWindow.showAsDropDown(view);
            fps.setBackgroundResource(R.drawable.drop_down_selected_up_bg);
        }
    }

    /**
     * The window is discarded on dismiss, so each open builds a new one preset to the current
     * frame count. A pick sets frames, derives run time and relabels the x axis only for stop
     * motion, or for timelapse in frame unit.
     */
    @OnClick(R.id.frameValue)
    void frameValue(View view) {
        if (null != mFrameWindow && mFrameWindow.isShow()) {
            mFrameWindow.dismiss();
            return;
        }
        if (null == mFrameWindow) {
            mFrameWindow = new FrameWindow(getActivity());
            mFrameWindow.setOnItemSelectListener(frame -> {
                mTimelineData.setFrame(frame);
                totalRunFrame = frame;
                setTotalRunTime();
                frameValue.setText(getString(R.string.frame) + ":" + String.valueOf(totalRunFrame));
                if (mTimelineData.getMode() == 3) {
                    bezier.setxValue(totalRunFrame, mTimelineData.getRunFrame(), 2);
                } else if (mTimelineData.getMode() == 1 && mTimelineData.getDisplayUnit() == 0) {
                    bezier.setxValue(totalRunFrame, mTimelineData.getRunFrame(), 2);
                }
                bezier.setPointXValue(totalRunFrame);
                setRunData();
            });
            //页面销毁时，PopupWindow也会销毁
            mFrameWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    frameValue.setSelected(false);
                    mFrameWindow = null;
                }
            });
        }
        if (!mFrameWindow.isShow()) {
            mFrameWindow.setDefault(totalRunFrame);
            mFrameWindow.show(view);
            frameValue.setSelected(true);
        }
    }

    /**
     * sms stores shooting mode 0 and continuous stores 1; the highlight mirrors that choice, and
     * the interval is recalculated.
     */
    @OnClick({R.id.sms, R.id.continuous})
    void shootingMode(View view) {
        switch (view.getId()) {
            case R.id.sms:
                sms.setAlpha(1f);
                continuous.setAlpha(0.3f);
                mTimelineData.setShootingMode(0);
                break;
            case R.id.continuous:
                sms.setAlpha(0.3f);
                continuous.setAlpha(1f);
                mTimelineData.setShootingMode(1);
                break;
        }
        setRunData();
    }

    /**
     * setRunData runs before the totals are recomputed. In mode 1 its result comes back later
     * through the bus and recomputes them again with the new unit.
     */
    void displayUnit(int unitType) {
        switch (unitType) {
            case 0:
                mTimelineData.setDisplayUnit(0);
                timelapseTimes.setVisibility(View.GONE);
                frameValue.setVisibility(View.VISIBLE);
                setRunData();
                totalRunFrame = mTimelineData.getFrame();
                setTotalRunTime();
                bezier.setxValue(totalRunFrame, mTimelineData.getRunFrame(), 2);
                bezier.setPointXValue(totalRunFrame);
                break;
            case 1:
                mTimelineData.setDisplayUnit(1);
                timelapseTimes.setVisibility(View.VISIBLE);
                frameValue.setVisibility(View.GONE);
                setRunData();
                totalRunTime = mTimelineData.getRunTime();
                setTotalRunFrame();
                bezier.setxValue(totalRunTime, mTimelineData.getRunFrame(), 1);
                bezier.setPointXValue(totalRunFrame);

                break;
        }
    }


    /**
     * Asks the StopMotionMode helper for the target frame from the three curves, the total frame
     * count, both devices' current frames, the drawable height and all ranges. The final flag is
     * false for stepping back and true for stepping forward.
     */
    @OnClick(R.id.tvLastText)
    void beforeFrame() {
        int stopFrame = (int) IFootageLibUtils.StopMotionMode(bezier.pointToArray(1), bezier.pointToArray(2), bezier.pointToArray(3), totalRunFrame,
                mTimelineHelper.getSliderFrame(), mTimelineHelper.getX2Frame(),
                bezier.getRealViewHeight(),
                mTimelineData.getMinSlider(), mTimelineData.getMaxSlider(),
                mTimelineData.getMinPan(), mTimelineData.getMaxPan(),
                mTimelineData.getMinTilt(), mTimelineData.getMaxTilt(),
                false);
        mTimelineHelper.beforeFrame(stopFrame);
    }

    @OnClick(R.id.tvNextText)
    void nextFrame() {
        int stopFrame = (int) IFootageLibUtils.StopMotionMode(bezier.pointToArray(1), bezier.pointToArray(2), bezier.pointToArray(3), totalRunFrame,
                mTimelineHelper.getSliderFrame(), mTimelineHelper.getX2Frame(),
                bezier.getRealViewHeight(),
                mTimelineData.getMinSlider(), mTimelineData.getMaxSlider(),
                mTimelineData.getMinPan(), mTimelineData.getMaxPan(),
                mTimelineData.getMinTilt(), mTimelineData.getMaxTilt(),
                true);
        mTimelineHelper.nextFrame(stopFrame,false);
    }

    /**
     * The helper toggles pause and resume; onPause and onPlay update the label.
     */
    @OnClick(R.id.playText)
    void playText() {
        mTimelineHelper.play(true);
    }


    /**
     * Needs a connected device and resets looping. Mode 1 (with a non-zero frame count in frame
     * unit) and mode 3 (with a non-zero frame setting) first compute the interval off the main
     * thread, and onBleData then starts the run. Mode 2 computes the minimum time instead; code 3
     * in onBleData raises the run time to it when larger (run time 60 with minimum 75 becomes 75)
     * and starts the video.
     */
    @OnClick(R.id.play)
    void play() {
        hideSettingView();
        if (null == mBLEService.sliderDevice && null == mBLEService.x2Device) {
            showDialog(R.string.please_connect_device);
            return;
        }
        isLoops = 0;
        showLoadDialog(getResString(R.string.play_ing));
        if (mTimelineData.getMode() == 1) {
            if (mTimelineData.getDisplayUnit() == 0 && totalRunFrame == 0) {
                dismissLoadDialog(0, null);
                showDialog(R.string.please_input_frame);
                return;
            }
            getInterval(ACTION_TIMELINE_GET_INTERVAL);
        } else if (mTimelineData.getMode() == 3) {
            if (mTimelineData.getFrame() == 0) {
                dismissLoadDialog(0, null);
                showDialog(R.string.please_input_frame);
                return;
            }
            getInterval(ACTION_STOP_MOTION_GET_INTERVAL);
        } else if (mTimelineData.getMode() == 2) {
            createBezier(mTimelineData.getMode(), totalRunFrame * mTimelineData.getInterval(), 3, false);
        }
    }


    //拍摄间隔
    private void startTimelinePlay(int interval) {
        mTimelineData.setInterval(interval);
        if (mTimelineData.getDisplayUnit() == 1) {
            setTotalRunFrame();
            setTotalRunTime();
        } else {
            setTotalRunTime();
        }
        createBezier(mTimelineData.getMode(), totalRunTime, -1, false);
        mTimelineHelper.setTimelapseSetArg(mTimelineData.getInterval(), mTimelineData.getExpo(), totalRunFrame,
                mTimelineData.getShootingMode(), mTimelineData.getBuffer());
        mTimelineHelper.startPlay(totalRunTime, mTimelineData.getMode(), false);
        saveData("", 0);
    }

    /**
     * Stop-motion curves are sampled over the frame count rather than over time.
     */
    private void startStopMotion(int interval) {
        mTimelineData.setInterval(interval);
        createBezier(mTimelineData.getMode(), totalRunFrame, -1, false);
        mTimelineHelper.setStopMotion(mTimelineData.getInterval(), totalRunFrame);
        mTimelineHelper.startPlay(totalRunTime, mTimelineData.getMode(), false);
        saveData("", 0);
    }

    /**
     * The parameter shadows the field and is copied into it first, so the field holds the duration
     * used for sampling. All three axes are sampled as video (type 2) before playback starts in
     * mode 2 with the given loop flag.
     */
    private void startVoidePlay(int totalRunTime, boolean isLoops) {
        this.totalRunTime = totalRunTime;
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> sliderPoint = bezier.getPoints(1);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> panPoint = bezier.getPoints(2);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> tiltPoint = bezier.getPoints(3);
        List<Integer> sliderOnTime = bezier.getRealFromBezier(sliderPoint, 0, this.totalRunTime, 1, 2, 1, true);
        List<Float> sliderOnValue = bezier.getRealFromBezier(sliderPoint, mTimelineData.getMinSlider(), mTimelineData.getMaxSlider(), 2, 2, 1, true);
        List<Integer> panOnTime = bezier.getRealFromBezier(panPoint, 0, this.totalRunTime, 1, 2, 2, true);
        List<Float> panOnValue = bezier.getRealFromBezier(panPoint, mTimelineData.getMinPan(), mTimelineData.getMaxPan(), 2, 2, 2, true);
        List<Integer> tiltOnTime = bezier.getRealFromBezier(tiltPoint, 0, this.totalRunTime, 1, 2, 3, true);
        List<Float> tiltOnValue = bezier.getRealFromBezier(tiltPoint, mTimelineData.getMinTilt(), mTimelineData.getMaxTilt(), 2, 2, 3, true);
        mTimelineHelper.setBezier(sliderOnValue, sliderOnTime, panOnValue, panOnTime, tiltOnValue, tiltOnTime);
        mTimelineHelper.startPlay(totalRunTime, 2, isLoops);
        saveData("", 0);
    }

    private void hideSettingView() {
        settingRl.setVisibility(View.GONE);
        settingText.setTag(KEY_CLOSE);
        dissmissWindow();
    }

    /**
     * The axis code is 1 with both devices, 2 with only the slider, 3 with only the pan/tilt head,
     * and -1 with neither. The calculator's result is raised by one before posting, so a result of
     * 4 posts 5. It reads the view and model from the executor thread.
     */
    private void getInterval(int action) {
        if (null == mBLEService)
            return;
        mExecutorService.execute(() -> {
            int axis = -1;
            if (null != mBLEService.sliderDevice && null != mBLEService.x2Device) {
                axis = 1;
            } else if (null != mBLEService.sliderDevice && null == mBLEService.x2Device) {
                axis = 2;
            } else if (null == mBLEService.sliderDevice && null != mBLEService.x2Device) {
                axis = 3;
            }
            if (null == bezier) {
                return;
            }
            int interval = (int) IFootageLibUtils.getTimelapseInterval(bezier.pointToArray(1), bezier.pointToArray(2), bezier.pointToArray(3),
                    totalRunFrame, mTimelineData.getExpo(), mTimelineData.getBuffer(), mTimelineData.getMode(), mTimelineData.getDisplayUnit(),
                    mTimelineData.getFps(), mTimelineData.getRunTime(), mTimelineData.getRunFrame(), bezier.getRealViewHeight(),
                    mTimelineData.getMinSlider(), mTimelineData.getMaxSlider(),
                    mTimelineData.getMinPan(), mTimelineData.getMaxPan(), mTimelineData.getMinTilt(), mTimelineData.getMaxTilt(), axis) + 1;
            BusMessage busMessage = new BusMessage();
            busMessage.code = action;
            busMessage.mObject = interval;
            EventBus.getDefault().post(busMessage);
        });
    }

    //预览
    @OnClick(R.id.previewText)
    void preview() {
        hideSettingView();
        if (null == mBLEService.sliderDevice && null == mBLEService.x2Device) {
            showDialog(R.string.please_connect_device);
            return;
        }
        showLoadDialog(getResString(R.string.play_ing));
        beforeFrame.setVisibility(View.GONE);
        nextFrame.setVisibility(View.GONE);
        replayText.setVisibility(View.VISIBLE);
        createBezier(2, totalRunFrame * mTimelineData.getInterval(), 4, false);
    }

    //循环重放
    @OnClick(R.id.replayText)
    void replay() {
        // The new loop state is passed straight to the helper, so it applies to a run already in
        // progress.
        if (isLoops == 0) {
            isLoops = 1;
            replayText.setSelected(true);
        } else {
            isLoops = 0;
            replayText.setSelected(false);
        }
        mTimelineHelper.setIsLoops(isLoops);
    }

    /**
     * Type 2 only submits the minimum-time calculation, and only for action 3 or 4. The posted
     * BusMessage carries the action as its code, the time as the object and status in what. Types
     * 1 and 3 sample each axis on the calling thread into Integer times over 0..time and Float
     * values between the axis bounds; they start playback only when status is true. Any other type
     * does nothing.
     */
    private void createBezier(int type, int time, int action, boolean status) {
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> sliderPoint = bezier.getPoints(1);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> panPoint = bezier.getPoints(2);
        List<com.pelrovan.ifootagemoco.widget.timeline.Point> tiltPoint = bezier.getPoints(3);
        if (type == 2) {
            if (action == 3 || action == 4) {
                mExecutorService.execute(new Thread() {
                    @Override
                    public void run() {

                        int minTime = mTimelineHelper.getMinTimegetMinTime(bezier, mTimelineData.getMaxSlider(), mTimelineData.getMinSlider(),
                                mTimelineData.getMaxPan(), mTimelineData.getMinPan(), mTimelineData.getMaxTilt(), mTimelineData.getMinTilt());
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = action;
                        busMessage.mObject = minTime;
                        busMessage.what = status;
                        EventBus.getDefault().post(busMessage);
                    }
                });
            }
        } else if (type == 1 || type == 3) {
            List<Integer> sliderOnTime = bezier.getRealFromBezier(sliderPoint, 0, time, 1, type, 1, true);
            List<Float> sliderOnValue = bezier.getRealFromBezier(sliderPoint, mTimelineData.getMinSlider(), mTimelineData.getMaxSlider(), 2, type, 1, true);
            List<Integer> panOnTime = bezier.getRealFromBezier(panPoint, 0, time, 1, type, 2, true);
            List<Float> panOnValue = bezier.getRealFromBezier(panPoint, mTimelineData.getMinPan(), mTimelineData.getMaxPan(), 2, type, 2, true);
            List<Integer> tiltOnTime = bezier.getRealFromBezier(tiltPoint, 0, time, 1, type, 3, true);
            List<Float> tiltOnValue = bezier.getRealFromBezier(tiltPoint, mTimelineData.getMinTilt(), mTimelineData.getMaxTilt(), 2, type, 3, true);
            mTimelineHelper.setBezier(sliderOnValue, sliderOnTime, panOnValue, panOnTime, tiltOnValue, tiltOnTime);
            if (status) {
                mTimelineHelper.startPlay(totalRunTime, mTimelineData.getMode(), true);
            }
        }
    }

    /**
     * Mode 1 recomputes the interval asynchronously, mode 2 takes run time as the total, and mode
     * 3 only writes the frame count into the final-output label.
     */
    private void setRunData() {
        if (mTimelineData.getMode() == 1) {
            getInterval(ACTION_GET_SET_DATA_INTERVAL);
        } else if (mTimelineData.getMode() == 2) {
            totalRunTime = mTimelineData.getRunTime();
        } else if (mTimelineData.getMode() == 3) {
            finalOutputText.setText(String.valueOf(totalRunFrame));
        }
    }

    /**
     * Status 1 shows the selected icon and 0 the normal one; any other status leaves the view
     * untouched.
     */
    private void changeStatus(LinearLayout layout, ImageView imageView, TextView textView, int selectImgRes, int unselectedImgRes, int selectColor, int unselectedColor, int status) {
        if (status == 1) {
            imageView.setBackgroundResource(selectImgRes);
            textView.setAlpha(1f);
        } else if (status == 0) {
            imageView.setBackgroundResource(unselectedImgRes);
            textView.setAlpha(1f);
        }
    }

    /**
     * Runs on the main thread for both device messages and the executor's results. Device status
     * frames are handed to the helper, and in mode 1 they also update the frame counter. The
     * slider's counter applies only when no pan/tilt head is connected, so the head's count wins
     * when both are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleData(BusMessage busMessage) {
        if (null == busMessage) {
            return;
        }
        switch (busMessage.code) {
            case 65539:
                //滑块移动完毕结束跟随 复位成功后在这里拿到数据 下载贝塞尔粘
                mTimelineHelper.startPostSliderBezier();
                break;
            case 65538:
                Slider0x02 slider0x02 = (Slider0x02) busMessage.mObject;
                mTimelineHelper.resolver(slider0x02, null, 1);
                if (mTimelineData.getMode() == 1 && null == mBLEService.x2Device) {
                    currentFrame.setText(String.valueOf(slider0x02.frames));
                }
                break;
            case 131075:
                //x2移动完毕结束跟随 复位成功后在这里拿到数据 下载贝塞尔粘
                mTimelineHelper.startPostX2Bezier();
                break;
            case 131074:
                X20x02 x20x02 = (X20x02) busMessage.mObject;
                mTimelineHelper.resolver(null, x20x02, 2);
                if (mTimelineData.getMode() == 1) {
                    currentFrame.setText(String.valueOf(x20x02.frames));
                }
                break;
            // Stop-motion reports are passed to the helper. Control 2 ends the loading dialog and
            // advances progress. The slider's report drives the display only without a pan/tilt
            // head, and reaching the last frame ends the run.
            case 65541:
                StopMotion stopMotion = (StopMotion) busMessage.mObject;
                mTimelineHelper.onStopMotion(stopMotion, 1);
                if (sliderFrame != stopMotion.frame) {
                    sliderFrame = stopMotion.frame;
                }
                if (stopMotion.control == 2) {
                    dismissLoadDialog(0, null);
                    if (mBLEService.x2Device == null) {
                        currentFrame.setText(String.valueOf(stopMotion.frame));
                        bezier.setProgress(stopMotion.frame, totalRunFrame);
                        stopMotionRuning(stopMotion.frame);
                    }
                }
                break;
            case 131077:
                StopMotion stopMotionX2 = (StopMotion) busMessage.mObject;
                mTimelineHelper.onStopMotion(stopMotionX2, 2);
                if (x2Frame != stopMotionX2.frame) {
                    x2Frame = stopMotionX2.frame;
                }
                if (stopMotionX2.control == 2) {
                    dismissLoadDialog(0, null);
                    // %3d pads the frame to three characters, so frame 7 of 120 shows "  7/120".
                    finalOutputText.setText(String.valueOf(String.format("%3d/%d", stopMotionX2.frame, totalRunFrame)));
                    bezier.setProgress(stopMotionX2.frame, totalRunFrame);
                    stopMotionRuning(stopMotionX2.frame);
                }
                break;
            case ACTION_TIMELINE_GET_INTERVAL:
                startTimelinePlay((int) busMessage.mObject);
                break;
            case ACTION_STOP_MOTION_GET_INTERVAL:
                startStopMotion((int) busMessage.mObject);
                break;
            case 65540:
                mTimelineHelper.startPostSliderBezier();
                break;
            case 131076:
                mTimelineHelper.startPostX2Bezier();
                break;
            // Result of the minimum-time calculation. The run time is only raised, never lowered,
            // and only video mode then starts playing.
            case 3:
                int time = (int) busMessage.mObject;
                if (time > totalRunTime) {
                    mTimelineData.setRunTime(time);
                    totalRunTime = time;
                    timelapseTimes.setText(getString(R.string.time) + ":" + FormatUtils.timeFormat(totalRunTime) + "." + mTimelineData.getRunFrame() + "f");
                    videoTimes.setText(getString(R.string.time) + ":" + FormatUtils.timeFormat(totalRunTime));
                }
                bezier.setxValue(totalRunTime, mTimelineData.getRunFrame(), 1);
                if (mTimelineData.getDisplayUnit() == 1) {
                    setTotalRunFrame();
                }
                bezier.setPointXValue(totalRunFrame);
                if (mTimelineData.getMode() == 2) {
                    startVoidePlay(totalRunTime, false);
                }
                break;
            case 4:
                startVoidePlay((int) busMessage.mObject, (boolean) busMessage.what);
                break;
            // Device readings arrive in tenths, so 1234 becomes 123.4.
            case 10001:
                sliderLocation = (int) busMessage.mObject / 10f;
                break;
            case 20001:
                panAngle = (int) busMessage.mObject / 10f;
                break;
            case 20011:
                tiltAngle = (int) busMessage.mObject / 10f;
                break;
            // Recalculated interval after an edit: the totals are recomputed for the current unit
            // and the output and filming labels are refreshed, using the same seconds-plus-frames
            // split as onPlay.
            case ACTION_GET_SET_DATA_INTERVAL:
                int interval = (int) busMessage.mObject;
                mTimelineData.setInterval(interval);
                this.interval.setText(getString(R.string.interval) + ":" + mTimelineData.getInterval() + "s");
                if (mTimelineData.getDisplayUnit() == 1) {
                    setTotalRunFrame();
                    setTotalRunTime();
                } else {
                    setTotalRunTime();
                }
                double a = totalRunFrame * 1.0 / mTimelineData.getFps() * 1.0;
                int s = (int) a;
                int l = (int) ((a - s) * mTimelineData.getFps());
                outputTime.setText(FormatUtils.timeFormat(s) + "." + l + "f");
                filmingTime.setText(FormatUtils.timeHourFormat(totalRunTime));
                break;
        }

    }

    /**
     * Ends the run and shows the completion dialog once the reported frame equals the total frame
     * count.
     */
    private void stopMotionRuning(int frame) {
        if (totalRunFrame == frame) {
            stopStopMotion();
            showDialog(R.string.complete);
        }
    }

    /**
     * Stops the helper and returns the screen to the editing layout with the idle stats for the
     * current mode.
     */
    @OnClick(R.id.stop1)
    void stop1() {
        bezier.setPlay(false);
        mTimelineHelper.stopPlay();
        showTips(mTimelineData.getMode());
        back.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        runingLayout.setVisibility(View.GONE);
        if (null != mCountDownTimer) {
            mCountDownTimer.stopTime();
            mCountDownTimer = null;
        }
    }

    @OnClick(R.id.stopStopmotion)
    void stopStopMotion() {
        bezier.setPlay(false);
        mTimelineHelper.stopPlay();
        showTips(mTimelineData.getMode());
        back.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        runingLayout.setVisibility(View.GONE);
        if (null != mCountDownTimer) {
            mCountDownTimer.stopTime();
            mCountDownTimer = null;
        }
    }

    /**
     * While a run is active, back stops it and restores the editing layout instead of leaving the
     * screen.
     */
    @Override
    public void popBack() {
        if (mTimelineHelper.isPlaying()) {
            bezier.setPlay(false);
            mTimelineHelper.stopPlay();
            back.setVisibility(View.VISIBLE);
            playLayout.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            runingLayout.setVisibility(View.GONE);
            showTips(mTimelineData.getMode());
            if (null != mCountDownTimer) {
                mCountDownTimer.stopTime();
                mCountDownTimer = null;
            }
        } else {
            super.popBack();
        }
    }


    /**
     * Order matters here. The executor is stopped and the bus unregistered before saveData reads
     * the curve view, and both happen before unbind clears the view fields. flag is reset so that
     * a recreated view does not reconnect again unless its arguments say so.
     */
    @Override
    public void onDestroyView() {
        if (null != mFineWindow) {
            mFineWindow.dismiss();
        }
        mExecutorService.shutdownNow();
        EventBus.getDefault().unregister(this);
        saveData("", 0);
        mTimelineHelper.removeOnPlayListener();
        unbinder.unbind();
        dissmissWindow();
        flag = 0;
        super.onDestroyView();
    }
}
