/*
 * Edits and shows run settings for timelapse, video and stop-motion modes on a Bluetooth device,
 * sends run, pause, stop, reconnect and acknowledgement commands through getBleManager, and
 * mirrors what the device reports. After createBinding, initView and initData, onResume asks for
 * the device state, whose ReConnect reply restores points A and B, mode, direction, loop and run
 * state. EventBus delivers device messages on the main thread to onNanoDataResp, which writes the
 * shared ControlSaveParams singleton and the runMode, runState and originStatus fields, then
 * usually calls updateUi to derive enabled, visible and label state. Three Timer fields, each
 * cancelled before replacement and in onDestroy, drive a heartbeat, a joystick repeat and a poll
 * while torque is unlocked.
 */
package com.pelrovan.ifootagemoco.ui.activity.nano;

import app.dispatch.EventDispatcher;

import androidx.viewbinding.ViewBindings;

import app.media.internal.TimeFormat;
import app.media.internal.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ControlPlatform;
import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.enmus.LoopStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.OriginStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.bean.nano.enmus.SetPointIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ShootRepType;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StartMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StatusCode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StopMotionRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TimeLapseRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.VideoRunAction;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdCallBack;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdManualCallBack;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdManualLoop;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdPlatformType;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdReConnect;
import com.pelrovan.ifootagemoco.bean.nano.resp.BackOrigin;
import com.pelrovan.ifootagemoco.bean.nano.resp.CallBack;
import com.pelrovan.ifootagemoco.bean.nano.resp.ManualCallBack;
import com.pelrovan.ifootagemoco.bean.nano.resp.ManualLoop;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDataResp;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoRespType;
import com.pelrovan.ifootagemoco.bean.nano.resp.PositionInfo;
import com.pelrovan.ifootagemoco.bean.nano.resp.ReConnect;
import com.pelrovan.ifootagemoco.bean.nano.resp.SetPoint;
import com.pelrovan.ifootagemoco.bean.nano.resp.StopMotionStart;
import com.pelrovan.ifootagemoco.bean.nano.resp.TimeLapseStart;
import com.pelrovan.ifootagemoco.bean.nano.resp.TorqueCtrl;
import com.pelrovan.ifootagemoco.bean.nano.resp.VideoStart;
import com.pelrovan.ifootagemoco.widget.DrawableTextView;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.NanoProgress;

import app.nano.ble.NanoDeviceManager;

import java.util.Timer;

import app.camera2.CollectionFactory;
import app.camera2.NanoControllerListener;
import app.camera2.NanoControllerCallbacks;
import app.camera2.NanoTimerTask;
import app.camera2.NanoBaseActivity;
import app.camera2.NanoControllerTask;
import app.camera2.NanoControllerClickListener;

import app.camera.settings.ConfirmDialog;

import org.greenrobot.eventbus.ThreadMode;

import app.nano.popup.RunModePopup;

import app.dialog.CountdownDialog;

import config.AppConstants;

import app.databinding.NanoControllerBinding;

import androidx.viewbinding.ViewBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import enums.PickerTextUtils;

import device.DeviceType;

/**
 * The lint suppression covers the many setText calls below that build display text by
 * concatenation, such as the interval value with an "s" appended or the frame counters joined with
 * ':' and '/', which lint would otherwise flag as hard-coded, untranslatable text.
 */
@SuppressLint({"SetTextI18n"})
public final class NanoControllerActivity extends NanoBaseActivity {

    // The constant does several jobs at once: it indexes the first entry of the fps table, resets
    // the joystick tick counter, stands in for View.VISIBLE (whose platform value is 0) in every
    // visibility call of updateUi, and seeds the battery icon id. Changing it would shift all of
    // these together, so a new value would need separate constants first.
    public static final int ZERO_INDEX = 0;
    // Created lazily by showDelayDialog on the first Delaying report and reused while it exists;
    // dismissDialog both closes it and sets it back to null, so the next delay countdown always
    // starts with a freshly built dialog rather than a dismissed one.
    public CountdownDialog delayDialog;

    // Reset to zero each time startMotionTimer installs a new repeating task, so any count kept by
    // that task restarts with every new joystick gesture instead of carrying over from the
    // previous one.
    public int tickCount;

    // Assigned only in createBinding; every UI method reaches the views through getBinding, so
    // none of them may run before createBinding has returned, or they would dereference null.
    public NanoControllerBinding binding;

    // Holds the shared settings singleton fetched in initView. Point positions in it use -1 to
    // mean not set, which areBothPointsSet tests with a greater-than -1 comparison and which the
    // ReConnect, SetPoint, CallBack and torque-unlock paths write back when a point is cleared.
    public ControlSaveParams controlSaveParams;

    // True from the moment showDelayDialog shows the countdown until dismissDialog runs, whether
    // that is triggered by a Running or RunCompleted report or by other callers of dismissDialog.
    public boolean delaying;
    // Together with panASet, this flag is read only by isAnyPointSet; neither flag is written
    // anywhere in this class, so their values come from elsewhere.
    public boolean sliderASet;

    // Vertical joystick offset; startMotionTimer sends it, paired with joystickX, straight to
    // sendAdjustPosition before the repeating task starts.
    public int joystickY;

    public boolean panASet;

    public int joystickX;
    // Marks that a point-B request is awaiting a SetPoint reply. The reply handler clears it and
    // uses pointBValid to decide between storing the reported B position and clearing B to -1; a
    // reply with this flag false leaves B untouched.
    public boolean pendingB;

    // Counts BackOrigin reports of OutOfOrigin. Only the report that raises it to exactly 2 skips
    // the UI refresh; the first, third and later ones refresh normally because the handler
    // compares for equality, not for at least 2.
    public int originCount;

    // Marks that a point-A request is awaiting a SetPoint reply; the reply handler clears it
    // whether or not pointAValid is true, so a second reply without a new request changes nothing
    // for A.
    public boolean pendingA;

    // Decides, when the SetPoint reply for A arrives, whether the reported pan and slider
    // positions are stored and shown or whether point A is cleared to -1 and its start handle
    // hidden.
    public boolean pointAValid;

    // First entry of the shared fps table, read at construction, so it is fixed for the life of
    // this activity regardless of later settings changes.
    public final int defaultFps = AppConstants.fpsValues[ZERO_INDEX];

    // Starting values only: initView replaces runMode with the saved mode, and ReConnect and
    // ManualCallBack replies overwrite both mode and state with what the device reports.
    public RunMode runMode = RunMode.Timelapse;

    public RunState runState = RunState.Idle;
    // Only OutOfOrigin and AtTheOrigin change the action button in updateUi; any other origin
    // status leaves its text and enabled state as they were.
    public OriginStatus originStatus = OriginStatus.AtTheOrigin;
    // Same role as pointAValid but for point B, consulted when a pending B request receives its
    // SetPoint reply.
    public boolean pointBValid;

    public long lastClickTime;

    // Runs a NanoTimerTask with code 2 from initView onward; it lives until onDestroy cancels it
    // or initView runs again and replaces it.
    public Timer heartbeatTimer;


    public RunModePopup presenter;

    // Non-null only while torque is unlocked; updateTorqueState starts it and stopPollTimer
    // cancels it, so the null check in stopPollTimer doubles as the is-polling flag.
    public Timer pollTimer;

    // Posted on mainHandler ten seconds after each Delaying report; a new report or dismissDialog
    // removes the pending post, so it only runs if ten seconds pass with neither.
    public final NanoControllerTask hideDelayTask = new NanoControllerTask(this, 1);

    // Holds the repeating joystick task; startMotionTimer cancels any previous one first so at
    // most one repeats at a time, and onDestroy cancels it.
    public Timer motionTimer;

    // Bound to the main looper so hideDelayTask runs on the UI thread, where touching the
    // countdown dialog is allowed, whichever thread posts it.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Result launcher registered in initView with a CollectionFactory callback; any screen
    // launched through it reports back through that callback.
    public ActivityResultLauncher launcher;

    // Sends the current joystick offset once, then keeps repeating it from a timer.
    public static final void startMotionTimer(NanoControllerActivity activity) {
        activity.getBleManager().sendAdjustPosition(activity.joystickX, activity.joystickY);
        // Cancelling and nulling the old timer before building the new one keeps a single
        // repeating task; without it, each new gesture would stack another task sending offsets in
        // parallel.
        Timer timer = activity.motionTimer;
        if (timer != null) {
            timer.cancel();
            activity.motionTimer = null;
        }
        activity.tickCount = ZERO_INDEX;
        Timer timer2 = new Timer();
        activity.motionTimer = timer2;
        // The first repeat comes 500 ms after the immediate send above, then every 20 ms, about 50
        // repeats per second, until something cancels motionTimer.
        timer2.schedule(new NanoTimerTask(activity, 1), 500L, 20L);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and without attaching; the root must be a LinearLayout because
        // the binding constructor below receives it through that cast.
        View inflate = getLayoutInflater().inflate(2131492909, null, false);
        // Tracks the id of the view currently being looked up, so when any lookup fails the
        // exception below can name exactly that resource.
        int i = 2131296370;

        // Each lookup sits inside the success branch of the previous one, so the first missing
        // view stops the chain and control falls through every closing brace to the throw.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296370);
        if (imageView != null) {

            i = 2131296371;

            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296371);
            if (imageView2 != null) {

                i = 2131296395;

                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296395);
                if (imageButton != null) {

                    i = 2131296517;

                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296517);
                    if (linearLayout != null) {

                        i = 2131296523;

                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296523);
                        if (imageButton2 != null) {

                            i = 2131296568;

                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296568);
                            if (linearLayout2 != null) {

                                i = 2131296583;

                                DrawableTextView drawableTextView = (DrawableTextView) ViewBindings.findChildViewById(inflate, 2131296583);
                                if (drawableTextView != null) {

                                    i = 2131296679;

                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296679);
                                    if (linearLayout3 != null) {

                                        i = 2131296681;

                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296681);
                                        if (linearLayout4 != null) {

                                            i = 2131296708;

                                            HandleView handleView = (HandleView) ViewBindings.findChildViewById(inflate, 2131296708);
                                            if (handleView != null) {

                                                i = 2131296709;

                                                HandleView handleView2 = (HandleView) ViewBindings.findChildViewById(inflate, 2131296709);
                                                if (handleView2 != null) {

                                                    i = 2131296724;

                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296724);
                                                    if (textView != null) {

                                                        i = 2131296750;

                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296750);
                                                        if (linearLayout5 != null) {

                                                            i = 2131296794;

                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296794);
                                                            if (imageView3 != null) {

                                                                i = 2131296805;

                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296805);
                                                                if (imageView4 != null) {

                                                                    i = 2131296837;

                                                                    DrawableTextView drawableTextView2 = (DrawableTextView) ViewBindings.findChildViewById(inflate, 2131296837);
                                                                    if (drawableTextView2 != null) {

                                                                        i = 2131296894;

                                                                        ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131296894);
                                                                        if (imageButton3 != null) {

                                                                            i = 2131296911;

                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296911);
                                                                            if (linearLayout6 != null) {

                                                                                i = 2131296913;

                                                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296913);
                                                                                if (linearLayout7 != null) {

                                                                                    i = 2131296915;

                                                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296915);
                                                                                    if (linearLayout8 != null) {

                                                                                        i = 2131296917;

                                                                                        LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296917);
                                                                                        if (linearLayout9 != null) {

                                                                                            i = 2131296926;

                                                                                            DrawableTextView drawableTextView3 = (DrawableTextView) ViewBindings.findChildViewById(inflate, 2131296926);
                                                                                            if (drawableTextView3 != null) {

                                                                                                i = 2131297013;

                                                                                                NanoProgress nanoProgress = (NanoProgress) ViewBindings.findChildViewById(inflate, 2131297013);
                                                                                                if (nanoProgress != null) {

                                                                                                    i = 2131297026;

                                                                                                    DrawableTextView drawableTextView4 = (DrawableTextView) ViewBindings.findChildViewById(inflate, 2131297026);
                                                                                                    if (drawableTextView4 != null) {

                                                                                                        i = 2131297068;

                                                                                                        LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297068);
                                                                                                        if (linearLayout10 != null) {

                                                                                                            i = 2131297097;

                                                                                                            DrawableTextView drawableTextView5 = (DrawableTextView) ViewBindings.findChildViewById(inflate, 2131297097);
                                                                                                            if (drawableTextView5 != null) {

                                                                                                                i = 2131297133;

                                                                                                                DrawableTextView drawableTextView6 = (DrawableTextView) ViewBindings.findChildViewById(inflate, 2131297133);
                                                                                                                if (drawableTextView6 != null) {

                                                                                                                    i = 2131297212;

                                                                                                                    IFootageSwitch iFootageSwitch = (IFootageSwitch) ViewBindings.findChildViewById(inflate, 2131297212);
                                                                                                                    if (iFootageSwitch != null) {

                                                                                                                        i = 2131297241;

                                                                                                                        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131297241);
                                                                                                                        if (imageButton4 != null) {

                                                                                                                            i = 2131297242;

                                                                                                                            ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(inflate, 2131297242);
                                                                                                                            if (imageButton5 != null) {

                                                                                                                                i = 2131297420;

                                                                                                                                LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297420);
                                                                                                                                if (linearLayout11 != null) {

                                                                                                                                    i = 2131297473;

                                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297473);
                                                                                                                                    if (textView2 != null) {

                                                                                                                                        i = 2131297474;

                                                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297474);
                                                                                                                                        if (textView3 != null) {

                                                                                                                                            i = 2131297476;

                                                                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131297476);
                                                                                                                                            if (textView4 != null) {

                                                                                                                                                i = 2131297480;

                                                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131297480);
                                                                                                                                                if (textView5 != null) {

                                                                                                                                                    i = 2131297483;

                                                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131297483);
                                                                                                                                                    if (textView6 != null) {

                                                                                                                                                        i = 2131297484;

                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131297484);
                                                                                                                                                        if (textView7 != null) {

                                                                                                                                                            i = 2131297486;

                                                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131297486);
                                                                                                                                                            if (textView8 != null) {

                                                                                                                                                                i = 2131297490;

                                                                                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131297490);
                                                                                                                                                                if (textView9 != null) {

                                                                                                                                                                    i = 2131297491;

                                                                                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131297491);
                                                                                                                                                                    if (textView10 != null) {

                                                                                                                                                                        i = 2131297497;

                                                                                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, 2131297497);
                                                                                                                                                                        if (textView11 != null) {

                                                                                                                                                                            i = 2131297499;

                                                                                                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, 2131297499);
                                                                                                                                                                            if (textView12 != null) {

                                                                                                                                                                                i = 2131297507;

                                                                                                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(inflate, 2131297507);
                                                                                                                                                                                if (textView13 != null) {

                                                                                                                                                                                    i = 2131297508;

                                                                                                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(inflate, 2131297508);
                                                                                                                                                                                    if (textView14 != null) {

                                                                                                                                                                                        i = 2131297521;

                                                                                                                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(inflate, 2131297521);
                                                                                                                                                                                        if (textView15 != null) {

                                                                                                                                                                                            i = 2131297547;

                                                                                                                                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(inflate, 2131297547);
                                                                                                                                                                                            if (textView16 != null) {

                                                                                                                                                                                                i = 2131297548;

                                                                                                                                                                                                TextView textView17 = (TextView) ViewBindings.findChildViewById(inflate, 2131297548);
                                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                                    // The arguments must stay in the exact order of the
                                                                                                                                                                                                    // NanoControllerBinding constructor parameters;
                                                                                                                                                                                                    // swapping two views of the same type would compile
                                                                                                                                                                                                    // yet wire the wrong widget to a field.
                                                                                                                                                                                                    this.binding = new NanoControllerBinding((LinearLayout) inflate, imageView, imageView2, imageButton, imageButton2, linearLayout2, drawableTextView, linearLayout3, linearLayout4, handleView, handleView2, textView, linearLayout5, imageView3, imageView4, drawableTextView2, imageButton3, linearLayout8, drawableTextView3, nanoProgress, drawableTextView4, linearLayout10, drawableTextView5, drawableTextView6, iFootageSwitch, imageButton4, imageButton5, linearLayout11, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView12, textView13, textView14, textView15, textView16, textView17);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name for the id left in i
        // makes the exception message identify which required view the layout lacks.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Twenty buttons get a NanoControllerClickListener built from this activity and an
        // integer; the codes 0 to 19 are each used once, so two buttons given the same code would
        // be constructed identically and act alike.
        getBinding().backButton.setOnClickListener(new NanoControllerClickListener(this, 12));
        getBinding().bluetoothButton.setOnClickListener(new NanoControllerClickListener(this, 3));
        getBinding().screenButton.setOnClickListener(new NanoControllerClickListener(this, 5));
        getBinding().menuButton.setOnClickListener(new NanoControllerClickListener(this, 6));
        // The torque switch uses a separate EventDispatcher class, so its code 14 does not collide
        // with the click listener given 14 for the output time row.
        final int i = 14;
        ((IFootageSwitch) getBinding().torqueSwitch).setOnCheckedChangeListener(new EventDispatcher(i, this));
        getBinding().pointAButton.setOnClickListener(new NanoControllerClickListener(this, 7));
        getBinding().pointBButton.setOnClickListener(new NanoControllerClickListener(this, 8));
        getBinding().settingsButton.setOnClickListener(new NanoControllerClickListener(this, 9));
        (getBinding().runModeRow).setOnClickListener(new NanoControllerClickListener(this, 10));
        getBinding().actionButton.setOnClickListener(new NanoControllerClickListener(this, 11));
        ((HandleView) getBinding().firstHandle).setOnHandleMoveListener(new NanoControllerListener(this));
        ((HandleView) getBinding().secondHandle).setOnHandleMoveListener(new NanoControllerCallbacks(this));
        getBinding().intervalRow.setOnClickListener(new NanoControllerClickListener(this, 13));
        (getBinding().outputTimeRow).setOnClickListener(new NanoControllerClickListener(this, 14));
        (getBinding().fpsRow).setOnClickListener(new NanoControllerClickListener(this, 15));
        (getBinding().videoTimeRow).setOnClickListener(new NanoControllerClickListener(this, 16));
        getBinding().delayRow.setOnClickListener(new NanoControllerClickListener(this, 17));
        (getBinding().loopButton).setOnClickListener(new NanoControllerClickListener(this, 18));
        (getBinding().directionButton).setOnClickListener(new NanoControllerClickListener(this, 19));
        (getBinding().runButton).setOnClickListener(new NanoControllerClickListener(this, 0));
        (getBinding().pauseButton).setOnClickListener(new NanoControllerClickListener(this, 1));
        (getBinding().captureButton).setOnClickListener(new NanoControllerClickListener(this, 2));
        (getBinding().finishButton).setOnClickListener(new NanoControllerClickListener(this, 4));
    }


    @Override
    public final void initView() {
        // The base setup runs first so anything it prepares, such as the BLE manager returned by
        // getBleManager, exists before the steps below use it.
        super.initView();
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing; onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, which is why it is done during view setup and not from a later callback.
        this.launcher = registerForActivityResult(contract, new CollectionFactory(0));

        // The singleton must be stored here before the first getControlSaveParams call on the next
        // lines; any earlier use would return null.
        ControlSaveParams instance = ControlSaveParams.Companion.getInstance();
        this.controlSaveParams = instance;

        // Loop is switched off every time the screen is set up; it turns on again only when a
        // ReConnect, ManualLoop or start report from the device says loop is on.
        getControlSaveParams().setVideoLoop(false);
        // The saved mode picks which rows and buttons updateUi shows until the device reports its
        // own mode.
        this.runMode = getControlSaveParams().getRunMode();
        ((HandleView) getBinding().firstHandle).setType(5);
        ((HandleView) getBinding().secondHandle).setType(6);
        // The Bluetooth button is selected exactly when the manager reports a live connection; the
        // disconnect and connect-failure callbacks repeat this so the button tracks every change.
        getBinding().bluetoothButton.setSelected(getBleManager().isConnected());
        updateBatteryUi();
        // Cancelling any existing heartbeat first keeps a single heartbeat even if initView runs
        // more than once.
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
            this.heartbeatTimer = null;
        }
        Timer timer2 = new Timer();
        this.heartbeatTimer = timer2;
        // First heartbeat after 50 ms, then one every 15000 ms for as long as the timer lives.
        timer2.schedule(new NanoTimerTask(this, 2), 50L, 15000L);
        // Drawn last so the controls reflect the mode loaded above and the default Idle run state.
        updateUi();
    }



    @Override
    public final void onDeviceConnectFailed(BluetoothDevice bluetoothDevice, DeviceType bleDeviceType) {
        super.onDeviceConnectFailed(bluetoothDevice, bleDeviceType);
        // Refreshes the Bluetooth button from the current connection state before asking the
        // device again for its full state with the same reconnect request that onResume sends.
        getBinding().bluetoothButton.setSelected(getBleManager().isConnected());
        NanoDeviceManager bleManager = getBleManager();
        CmdReConnect cmdReConnect = new CmdReConnect();
        // A request status of 1 is the value both connect-failure and onResume use; the device
        // answers with a ReConnect message handled in onNanoDataResp.
        cmdReConnect.setReqStatus(1);
        bleManager.sendCommand(cmdReConnect);
    }

    @Override
    public final void onDeviceDisconnected(String bluetoothDevice, DeviceType bleDeviceType, boolean z) {
        super.onDeviceDisconnected(bluetoothDevice, bleDeviceType, z);
        // Both buttons drop their selected look when the link goes; the screen button is otherwise
        // driven by the reported LCD state in updateBatteryUi.
        getBinding().bluetoothButton.setSelected(getBleManager().isConnected());
        getBinding().screenButton.setSelected(getBleManager().isConnected());
    }

    public final void dismissDialog() {
        // Closes the base class dialogs first, then the countdown, so no dialog from this screen
        // stays up after a run starts or finishes.
        dismissDialogs();
        // Removing the pending post stops the ten-second hide task from running later against a
        // dialog that is already gone.
        this.mainHandler.removeCallbacks(this.hideDelayTask);
        Dialog dialog = this.delayDialog;
        if (dialog != null) {
            dialog.dismiss();
            // Nulling the field makes the next showDelayDialog build a new CountdownDialog instead
            // of reusing a dismissed one.
            this.delayDialog = null;
        }
        this.delaying = false;
    }

    public final ControlSaveParams getControlSaveParams() {
        return this.controlSaveParams;
    }

    public final NanoControllerBinding getBinding() {
        return this.binding;
    }

    // True when either the slider or the pan flag for point A is set; both flags come from outside
    // this class.
    public final boolean isAnyPointSet() {
        return this.sliderASet || this.panASet;
    }

    // Checks only the slider positions, where any value greater than -1 counts as set. As a side
    // effect it selects the point buttons for set points but never deselects them; clearing is
    // left to the reply handlers.
    public final boolean areBothPointsSet() {
        boolean pointASet = getControlSaveParams().getVideoSliderA() > -1;
        if (pointASet) {
            getBinding().pointAButton.setSelected(true);
        }
        boolean pointBSet = getControlSaveParams().getVideoSliderB() > -1;
        if (pointBSet) {
            getBinding().pointBButton.setSelected(true);
        }
        // Example: slider A at 120 and slider B at -1 selects only the A button and returns false,
        // which updateUi turns into a disabled action button.
        return pointASet && pointBSet;
    }

    // Recomputes every control from runMode, runState, originStatus, the torque switch and saved
    // settings; callers change those first and then call this, so it is safe to call repeatedly.
    public final void updateUi() {
        String string = getString(this.runMode.getStringId());
        ((TextView) getBinding().runModeText).setText(string);
        // Idle is compared several times below, so it is held in runState2 and reused for those
        // checks.
        RunState runState = this.runState;
        RunState runState2 = RunState.Idle;
        if (runState == runState2) {
            ((NanoProgress) getBinding().progressView).progress = -1;
            ((NanoProgress) getBinding().progressView).invalidate();
            ((NanoProgress) getBinding().progressView).setEnabled(true);
            ((LinearLayout) getBinding().runModeRow).setEnabled(true);
            // In Idle every setting row, label and point button is enabled, and the progress view
            // is reset to -1 so it draws no progress.
            getBinding().pointAButton.setEnabled(true);
            getBinding().pointBButton.setEnabled(true);
            getBinding().menuButton.setEnabled(true);
            getBinding().settingsButton.setEnabled(true);
            getBinding().arrowIcon.setEnabled(true);
            ((LinearLayout) getBinding().fpsRow).setEnabled(true);
            getBinding().intervalRow.setEnabled(true);
            (getBinding().outputTimeRow).setEnabled(true);
            getBinding().delayRow.setEnabled(true);
            (getBinding().videoTimeRow).setEnabled(true);
            ((TextView) getBinding().videoParamLabel).setEnabled(true);
            ((TextView) getBinding().videoParamValue).setEnabled(true);
            ((TextView) getBinding().intervalLabel).setEnabled(true);
            ((TextView) getBinding().intervalValue).setEnabled(true);
            ((TextView) getBinding().outputTimeValue).setEnabled(true);
            ((TextView) getBinding().outputTimeLabel).setEnabled(true);
            ((TextView) getBinding().fpsLabel).setEnabled(true);
            ((TextView) getBinding().fpsValue).setEnabled(true);
            getBinding().delayLabel.setEnabled(true);
            ((TextView) getBinding().delayValue).setEnabled(true);
            // A checked torque switch means torque is unlocked, as updateTorqueState sets it; the
            // handles are enabled only while it is unchecked and otherwise keep their last enabled
            // state.
            if (!((IFootageSwitch)getBinding().torqueSwitch).isChecked())  {
                ((HandleView) getBinding().secondHandle).setEnable(true);
                ((HandleView) getBinding().firstHandle).setEnable(true);
            }
            // The action button works only with both points set, and its label then depends on
            // whether the device reports being away from or at the origin.
            if (areBothPointsSet()) {
                // Any origin status other than these two leaves the button label and enabled state
                // from the previous call.
                if (this.originStatus == OriginStatus.OutOfOrigin) {
                    getBinding().actionButton.setText(2131886555);
                    getBinding().actionButton.setEnabled(true);
                } else if (this.originStatus == OriginStatus.AtTheOrigin) {
                    getBinding().actionButton.setText(2131886777);
                    getBinding().actionButton.setEnabled(true);
                }
            } else {
                // Without both points the button shows the same label as the out-of-origin case
                // but cannot be pressed.
                getBinding().actionButton.setText(2131886555);
                getBinding().actionButton.setEnabled(false);
            }
        } else if (runState == RunState.Running || runState == RunState.Pause) {
            ((NanoProgress) getBinding().progressView).setEnabled(false);
            ((LinearLayout) getBinding().runModeRow).setEnabled(false);
            // During a run or a pause every editing control is locked so settings cannot change
            // mid-run; only the action button stays enabled, with its own run-time label.
            getBinding().pointAButton.setEnabled(false);
            getBinding().pointBButton.setEnabled(false);
            getBinding().menuButton.setEnabled(false);
            getBinding().settingsButton.setEnabled(false);
            ((HandleView) getBinding().secondHandle).setEnable(false);
            ((HandleView) getBinding().firstHandle).setEnable(false);
            getBinding().arrowIcon.setEnabled(false);
            (getBinding().fpsRow).setEnabled(false);
            getBinding().intervalRow.setEnabled(false);
            (getBinding().outputTimeRow).setEnabled(false);
            getBinding().delayRow.setEnabled(false);
            (getBinding().videoTimeRow).setEnabled(false);
            ((TextView) getBinding().videoParamLabel).setEnabled(false);
            ((TextView) getBinding().videoParamValue).setEnabled(false);
            ((TextView) getBinding().intervalLabel).setEnabled(false);
            ((TextView) getBinding().intervalValue).setEnabled(false);
            ((TextView) getBinding().outputTimeValue).setEnabled(false);
            ((TextView) getBinding().outputTimeLabel).setEnabled(false);
            ((TextView) getBinding().fpsLabel).setEnabled(false);
            ((TextView) getBinding().fpsValue).setEnabled(false);
            getBinding().delayLabel.setEnabled(false);
            ((TextView) getBinding().delayValue).setEnabled(false);
            getBinding().actionButton.setEnabled(true);
            getBinding().actionButton.setText(2131886281);
        }

        // Zero is View.VISIBLE, so every setVisibility(visible) below shows the view.
        int visible = ZERO_INDEX;
        // Timelapse shows the interval, output, fps, delay, loop and both summary lines and hides
        // the video time row; the value texts are refreshed in every run state.
        if (this.runMode == RunMode.Timelapse) {
            getBinding().intervalRow.setVisibility(visible);
            (getBinding().outputTimeRow).setVisibility(visible);
            (getBinding().fpsRow).setVisibility(visible);
            (getBinding().videoTimeRow).setVisibility(View.GONE);
            getBinding().delayRow.setVisibility(visible);
            ((DrawableTextView) getBinding().loopButton).setVisibility(visible);
            ((TextView) getBinding().durationText).setVisibility(visible);
            ((TextView) getBinding().framesText).setVisibility(visible);
            ((TextView) getBinding().intervalValue).setText(getControlSaveParams().getTimelapseIntervalInS() + "s");
            ((TextView) getBinding().outputTimeValue).setText(PickerTextUtils.withSuffix(getControlSaveParams().getOutputTimeInS(), "s"));
            ((TextView) getBinding().fpsValue).setText(String.valueOf(getControlSaveParams().getControlFps()));
            ((TextView) getBinding().delayValue).setText(DelayParam.Companion.getDelayParamByValue(getControlSaveParams().getDelay()).getStrId());
            // While idle the duration estimate is fps times interval times output seconds,
            // truncated to int.
            if (this.runState == runState2) {
                int controlFps = getControlSaveParams().getControlFps();
                float interval = getControlSaveParams().getTimelapseIntervalInS();
                int outputTime = getControlSaveParams().getOutputTimeInS();
                // Example: 25 fps, a 2.0 s interval and 10 s output give 25 * 2.0 * 10 = 500
                // seconds of shooting, formatted by TimeFormat.formatSeconds; if any factor is
                // zero, both lines show zero instead.
                if (controlFps != 0 && interval != 0.0f && outputTime != 0) {
                    ((TextView) getBinding().durationText).setText(F0_2.concat(getString(2131886300), ":",
                            TimeFormat.formatSeconds(NumberUtils.toInt(controlFps * interval * outputTime))));
                    ((TextView) getBinding().framesText).setText("");
                } else {
                    ((TextView) getBinding().durationText).setText(F0_2.concat(getString(2131886300), ":", TimeFormat.formatSeconds(0)));
                    ((TextView) getBinding().framesText).setText(F0_2.concat(getString(2131886321), ":0"));
                }
                (getBinding().directionButton).setVisibility(visible);
                getBinding().runButton.setVisibility(visible);
                (getBinding().pauseButton).setVisibility(View.GONE);
                getBinding().captureButton.setVisibility(View.GONE);
                getBinding().finishButton.setVisibility(View.GONE);
            } else if (this.runState == RunState.Running || this.runState == RunState.Pause) {
                (getBinding().directionButton).setVisibility(View.GONE);
                getBinding().runButton.setVisibility(View.GONE);
                (getBinding().pauseButton).setVisibility(visible);
                getBinding().captureButton.setVisibility(View.GONE);
                getBinding().finishButton.setVisibility(View.GONE);
                // Only the pause button stays visible during a timelapse run, and its selected
                // look marks the paused state.
                getBinding().pauseButton.setSelected(this.runState == RunState.Pause);
            }
        } else if (this.runMode == RunMode.Video) {
            // Video mode shows the video time row and duration line in place of interval, output
            // and fps, and never shows the frame line.
            getBinding().intervalRow.setVisibility(View.GONE);
            (getBinding().outputTimeRow).setVisibility(View.GONE);
            (getBinding().fpsRow).setVisibility(View.GONE);
            (getBinding().videoTimeRow).setVisibility(visible);
            getBinding().delayRow.setVisibility(visible);
            ((DrawableTextView) getBinding().loopButton).setVisibility(visible);
            ((TextView) getBinding().durationText).setVisibility(visible);
            ((TextView) getBinding().framesText).setVisibility(View.GONE);
            // TS mode 0 shows a duration in seconds, computed by integer division of the saved
            // milliseconds, so 12500 ms shows as 12 s; other modes show speed as a percentage, so
            // 0.75 shows as 75%.
            if (getControlSaveParams().getTSMode() == 0) {
                ((TextView) getBinding().videoParamLabel).setText(getString(2131886811));
                ((TextView) getBinding().videoParamValue).setText(TimeFormat.formatSeconds(getControlSaveParams().getVideoTimeInMS() / 1000));
            } else {
                ((TextView) getBinding().videoParamLabel).setText(getString(2131886772));
                ((TextView) getBinding().videoParamValue).setText(PickerTextUtils.withSuffix(NumberUtils.toInt(getControlSaveParams().getVideoSpeed() * 100), "%"));
            }

            // While idle the duration line shows the full saved video time, formatted from
            // milliseconds.
            if (this.runState == runState2) {
                ((TextView) getBinding().delayValue).setText(DelayParam.Companion.getDelayParamByValue(getControlSaveParams().getDelay()).getStrId());
                TextView textView = (TextView) getBinding().durationText;
                String string3 = getString(2131886300);
                String duration = TimeFormat.formatMillis(getControlSaveParams().getVideoTimeInMS());
                textView.setText(F0_2.concat(string3, ":", duration));
                (getBinding().directionButton).setVisibility(visible);
                getBinding().runButton.setVisibility(visible);
                (getBinding().pauseButton).setVisibility(View.GONE);
                getBinding().captureButton.setVisibility(View.GONE);
                getBinding().finishButton.setVisibility(View.GONE);
            } else if (this.runState == RunState.Running) {
                (getBinding().directionButton).setVisibility(View.GONE);
                // A running video hides every run button; a paused video matches neither branch,
                // so its buttons keep whatever visibility they had.
                getBinding().runButton.setVisibility(View.GONE);
                (getBinding().pauseButton).setVisibility(View.GONE);
                getBinding().captureButton.setVisibility(View.GONE);
                getBinding().finishButton.setVisibility(View.GONE);
            }
        } else if (this.runMode == RunMode.StopMotion) {
            // Stop motion hides interval, video time, loop and duration, and shows only the frame
            // count.
            getBinding().intervalRow.setVisibility(View.GONE);
            (getBinding().outputTimeRow).setVisibility(visible);
            (getBinding().fpsRow).setVisibility(visible);
            (getBinding().videoTimeRow).setVisibility(View.GONE);
            getBinding().delayRow.setVisibility(visible);
            ((DrawableTextView) getBinding().loopButton).setVisibility(View.GONE);
            ((TextView) getBinding().durationText).setVisibility(View.GONE);
            ((TextView) getBinding().framesText).setVisibility(visible);
            ((TextView) getBinding().outputTimeValue).setText(PickerTextUtils.withSuffix(getControlSaveParams().getOutputTimeInS(), "s"));
            ((TextView) getBinding().fpsValue).setText(String.valueOf(getControlSaveParams().getControlFps()));
            ((TextView) getBinding().delayValue).setText(DelayParam.Companion.getDelayParamByValue(getControlSaveParams().getDelay()).getStrId());

            if (this.runState == runState2) {
                int controlFps = getControlSaveParams().getControlFps();
                int outputTime = getControlSaveParams().getOutputTimeInS();
                // Example: 24 fps with 5 s output shows 120 frames; a zero in either factor shows
                // a plain zero count.
                if (outputTime == 0 || controlFps == 0) {
                    TextView textView2 = (TextView) getBinding().framesText;
                    String t = F0_2.concat(getString(2131886321), ":0");
                    textView2.setText(t);
                } else {
                    ((TextView) getBinding().framesText).setText(PickerTextUtils.joinWithNumber(getString(2131886321), ":", (controlFps * outputTime)));
                }
                (getBinding().directionButton).setVisibility(visible);
                getBinding().runButton.setVisibility(visible);
                (getBinding().pauseButton).setVisibility(View.GONE);
                getBinding().captureButton.setVisibility(View.GONE);
                getBinding().finishButton.setVisibility(View.GONE);
            } else if (this.runState == RunState.Running || this.runState == RunState.Pause) {
                (getBinding().directionButton).setVisibility(View.GONE);
                getBinding().runButton.setVisibility(View.GONE);
                (getBinding().pauseButton).setVisibility(View.GONE);
                // A stop-motion run steps back (capture button) and on (finish button) frame by
                // frame; pause is never shown in this mode.
                getBinding().captureButton.setVisibility(visible);
                getBinding().finishButton.setVisibility(visible);
            }
        }
    }

    // Sends the device command that matches the requested state and current mode, then records the
    // new state and redraws; this is the only place here that sends run commands from the user
    // side.
    public final void changeRunState(RunState runState) {
        if (runState == RunState.Idle) {
            switch (this.runMode) {
                case Timelapse:
                    // Timelapse commands also carry the current Unix time in whole seconds, cast
                    // down from milliseconds divided by 1000.
                    getBleManager().sendTimeLapseStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), TimeLapseRunIntent.Stop, (int) (System.currentTimeMillis() / 1000), ShootRepType.Send);
                    break;
                case Video:
                    getBleManager().sendVideoStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), VideoRunAction.Stop, ShootRepType.Send);
                    break;
                case StopMotion:
                    getBleManager().sendStopMotionStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), StopMotionRunIntent.Stop, ShootRepType.Send);
                    break;
                default:
                    break;
            }
        } else if (runState == RunState.Running) {
            if (this.runMode == RunMode.Timelapse) {
                // The Pause check reads the state before the assignment at the end, so a timelapse
                // leaving Pause sends Continue while one starting from Idle sends Run.
                if (this.runState == RunState.Pause) {
                    getBleManager().sendTimeLapseStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), TimeLapseRunIntent.Continue, (int) (System.currentTimeMillis() / 1000), ShootRepType.Send);
                } else {
                    getBleManager().sendTimeLapseStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), TimeLapseRunIntent.Run, (int) (System.currentTimeMillis() / 1000), ShootRepType.Send);
                }
            } else if (this.runMode == RunMode.Video) {
                getBleManager().sendVideoStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), VideoRunAction.Run, ShootRepType.Send);
            } else if (this.runMode == RunMode.StopMotion) {
                getBleManager().sendStopMotionStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), StopMotionRunIntent.Run, ShootRepType.Send);
            }
        } else if (runState == RunState.Pause) {
            switch (this.runMode) {
                case Timelapse:
                    getBleManager().sendTimeLapseStart(RunDirection.Companion.getDirectionByValue(getControlSaveParams().getVideoDirection()), TimeLapseRunIntent.Pause, (int) (System.currentTimeMillis() / 1000), ShootRepType.Send);
                    break;
                case StopMotion:
                    // Pausing stop motion resends the run parameters: delay, total frames as fps
                    // times output seconds, fps and output seconds, so 24 fps and 5 s gives 120
                    // frames. Video sends nothing on pause.
                    getBleManager().sendStopMotionParam(getControlSaveParams().getDelay(), getControlSaveParams().getControlFps() * getControlSaveParams().getOutputTimeInS(), getControlSaveParams().getControlFps(), getControlSaveParams().getOutputTimeInS());
                    break;
                default:
                    break;
            }
        }
        // The local state changes as soon as the command calls return, without waiting for a
        // device reply; later device reports may overwrite it.
        this.runState = runState;
        updateUi();
    }


    @Override
    public final void onDestroy() {
        // After the base teardown the subscriber is removed so EventBus holds no reference to a
        // destroyed activity, then every timer is stopped.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
            this.heartbeatTimer = null;
        }
        // Goes through stopPollTimer so the poll timer is cleared the same way as when torque
        // locks, including its UI-thread follow-up.
        stopPollTimer();
        Timer timer2 = this.motionTimer;
        if (timer2 != null) {
            timer2.cancel();
            this.motionTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeviceInfoReceive(NanoDevice nanoDevice) {
        // Any device info update redraws the battery, charging and screen indicators from the
        // manager's current device record.
        updateBatteryUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNanoDataResp(NanoDataResp nanoDataResp) {
        if (nanoDataResp.getRespType() == NanoRespType.ReConnect) {
            ReConnect data = (ReConnect) nanoDataResp.getData(ReConnect.class);
            if (data != null) {
                // A set status of 1 means the device has point A; its pan and slider positions are
                // stored and the start handle is drawn at the pan angle, otherwise A is cleared to
                // -1 and the handle hidden.
                if (data.getSetAStatus() == 1) {
                    getControlSaveParams().setVideoPanA(data.getPanAPos());
                    getControlSaveParams().setVideoSliderA(data.getSliderAPos());
                    getBinding().pointAButton.setSelected(true);
                    ((NanoProgress) getBinding().progressView).startAngle = data.getPanAPos();
                    ((NanoProgress) getBinding().progressView).showStartHandle = true;
                    ((NanoProgress) getBinding().progressView).invalidate();
                } else {
                    getControlSaveParams().setVideoPanA(-1);
                    getControlSaveParams().setVideoSliderA(-1);
                    getBinding().pointAButton.setSelected(false);
                    ((NanoProgress) getBinding().progressView).showStartHandle = false;
                    ((NanoProgress) getBinding().progressView).invalidate();
                }
                // Same rule for point B, using the end handle and end angle.
                if (data.getSetBStatus() == 1) {
                    getControlSaveParams().setVideoPanB(data.getPanBPos());
                    getControlSaveParams().setVideoSliderB(data.getSliderBPos());
                    getBinding().pointBButton.setSelected(true);
                    ((NanoProgress) getBinding().progressView).endAngle = data.getPanBPos();
                    ((NanoProgress) getBinding().progressView).showEndHandle = true;
                    ((NanoProgress) getBinding().progressView).invalidate();
                } else {
                    getControlSaveParams().setVideoPanB(-1);
                    getControlSaveParams().setVideoSliderB(-1);
                    getBinding().pointBButton.setSelected(false);
                    ((NanoProgress) getBinding().progressView).showEndHandle = false;
                    ((NanoProgress) getBinding().progressView).invalidate();
                }
                // Direction is applied only when it differs from the saved value; B_To_A selects
                // the direction button, while the progress view takes true for A_To_B.
                if (data.getDirection() != getControlSaveParams().getVideoDirection()) {
                    getControlSaveParams().setVideoDirection(data.getDirection());
                    ((DrawableTextView) getBinding().directionButton).setSelected(data.getDirection() == RunDirection.B_To_A.getValue());
                    ((NanoProgress) getBinding().progressView).setDirection(data.getDirection() == RunDirection.A_To_B.getValue());
                }
                // Run state and mode are taken from the device and the mode is saved, so the
                // device, not the local settings, decides what updateUi shows after a reconnect.
                this.runState = RunState.Companion.getStateByValue(data.getStatus());
                this.runMode = RunMode.Companion.getModeByNanoVal(data.getRunMode());
                getControlSaveParams().setRunMode(this.runMode);
                if (data.getLoop() == LoopStatus.LoopOn.getValue()) {
                    ((DrawableTextView) getBinding().loopButton).setSelected(true);
                    getControlSaveParams().setVideoLoop(true);
                } else if (data.getLoop() == LoopStatus.LoopOff.getValue()) {
                    ((DrawableTextView) getBinding().loopButton).setSelected(false);
                    getControlSaveParams().setVideoLoop(false);
                }
                // An idle device is told again that the control platform is the camera and which
                // mode to use, and the torque switch is synced, where Unlocked means true.
                if (data.getStatus() == RunState.Idle.getValue()) {
                    NanoDeviceManager bleManager = getBleManager();
                    ControlPlatform controlPlatform = ControlPlatform.Camera;
                    CmdPlatformType cmdPlatformType = new CmdPlatformType();
                    cmdPlatformType.setPlatform(controlPlatform.getValue());
                    bleManager.sendCommand(cmdPlatformType);
                    getBleManager().sendMode(controlPlatform, this.runMode);
                    updateTorqueState(data.getTorqueStatus() == TorqueStatus.Unlocked.getValue());
                } else if (data.getStatus() == RunState.Running.getValue() || data.getStatus() == RunState.Pause.getValue()) {
                    // For a device that is running or paused, the positions are stored; the B pan
                    // position goes into the pan offset setting, not into pan B.
                    getControlSaveParams().setVideoPanA(data.getPanAPos());
                    getControlSaveParams().setVideoPanOffset(data.getPanBPos());
                    getControlSaveParams().setVideoSliderA(data.getSliderAPos());
                    getControlSaveParams().setVideoSliderB(data.getSliderBPos());
                    if (data.getRunMode() == RunMode.Timelapse.getNanoVal()) {
                        // The reported buffer is divided by 1000000 before saving, so a reading of
                        // 3000000 saves 3.
                        getControlSaveParams().setBuffer(data.getBuffer() / 1000000);
                        getControlSaveParams().setOutputTimeInS(data.getOutputTime());
                    } else if (data.getRunMode() == RunMode.Video.getNanoVal()) {
                        getControlSaveParams().setVideoTimeInMS(data.getTime());
                    } else if (data.getRunMode() == RunMode.StopMotion.getNanoVal()) {
                        // Output seconds are rebuilt from the reported frame count, so 240 frames
                        // at 24 fps gives 10.
                        getControlSaveParams().setOutputTimeInS(NumberUtils.toInt(data.getFrame() * 1.0f / getControlSaveParams().getControlFps()));
                    }
                }
                // Redrawn once after every field above is updated, so the screen reflects a
                // consistent reconnect state.
                updateUi();
            }
        } else {
            if (nanoDataResp.getRespType() == NanoRespType.TorqueCtrl) {
                TorqueCtrl data = (TorqueCtrl) nanoDataResp.getData(TorqueCtrl.class);
            } else if (nanoDataResp.getRespType() == NanoRespType.ManualLoop) {
                // The device itself changed loop or direction; the UI and saved settings follow,
                // and direction values other than A_To_B and B_To_A leave the direction untouched.
                ManualLoop data = (ManualLoop) nanoDataResp.getData(ManualLoop.class);
                if (data != null) {
                    if (data.getLoopCmd() == LoopStatus.LoopOn.getValue()) {
                        ((DrawableTextView) getBinding().loopButton).setSelected(true);
                        getControlSaveParams().setVideoLoop(true);
                    } else if (data.getLoopCmd() == LoopStatus.LoopOff.getValue()) {
                        ((DrawableTextView) getBinding().loopButton).setSelected(false);
                        getControlSaveParams().setVideoLoop(false);
                    }
                    if (data.getRunDir() == RunDirection.A_To_B.getValue()) {
                        ((DrawableTextView) getBinding().directionButton).setSelected(false);
                        getControlSaveParams().setVideoDirection(data.getRunDir());
                        ((NanoProgress) getBinding().progressView).setDirection(true);
                    } else if (data.getRunDir() == RunDirection.B_To_A.getValue()) {
                        ((DrawableTextView) getBinding().directionButton).setSelected(true);
                        getControlSaveParams().setVideoDirection(data.getRunDir());
                        ((NanoProgress) getBinding().progressView).setDirection(false);
                    }
                    // Each device-initiated message is acknowledged with the matching command type
                    // carrying the normal response code; only a non-null payload is handled and
                    // acknowledged.
                    NanoDeviceManager bleManager2 = getBleManager();
                    NanoBaseCMD cmd = new CmdManualLoop();
                    cmd.setCode(StatusCode.NormalResp.getValue());
                    bleManager2.sendCommand(cmd);
                }
            } else if (nanoDataResp.getRespType() == NanoRespType.ManualCallBack) {
                // The device reports a state or mode change; the state, mode and mode-specific
                // timing are saved before acknowledging, but this branch does not call updateUi.
                ManualCallBack data = (ManualCallBack) nanoDataResp.getData(ManualCallBack.class);
                if (data != null) {
                    this.runState = RunState.Companion.getStateByValue(data.getRunCmd());
                    this.runMode = RunMode.Companion.getModeByNanoVal(data.getRunMode());
                    getControlSaveParams().setRunMode(this.runMode);
                    if (data.getRunMode() == RunMode.Timelapse.getNanoVal()) {
                        getControlSaveParams().setBuffer(data.getBuffer() / 1000000);
                        // Exposure is converted with floating-point division by one million, so
                        // 500000 becomes 0.5.
                        getControlSaveParams().setExposure(data.getExpose() * 1.0f / 1000000);
                        getControlSaveParams().setOutputTimeInS(data.getOutputTime());
                        getControlSaveParams().setControlFps(data.getFps());
                        ((TextView) getBinding().fpsValue).setText(String.valueOf(data.getFps()));
                    } else if (data.getRunMode() == RunMode.Video.getNanoVal()) {
                        getControlSaveParams().setVideoTimeInMS(data.getTime());
                    } else if (data.getRunMode() == RunMode.StopMotion.getNanoVal()) {
                        getControlSaveParams().setOutputTimeInS(data.getOutputTime());
                        getControlSaveParams().setControlFps(data.getFps());
                        ((TextView) getBinding().fpsValue).setText(String.valueOf(this.defaultFps));
                    }
                    NanoDeviceManager bleManager3 = getBleManager();
                    NanoBaseCMD cmd = new CmdManualCallBack();
                    cmd.setCode(StatusCode.NormalResp.getValue());
                    bleManager3.sendCommand(cmd);
                }
            } else if (nanoDataResp.getRespType() == NanoRespType.SetPoint) {
                // A SetPoint reply is applied only for points with a pending request, and the
                // pending flag is cleared first so a later reply cannot apply twice.
                SetPoint data = (SetPoint) nanoDataResp.getData(SetPoint.class);
                if (data != null) {
                    if (this.pendingA) {
                        this.pendingA = false;
                        if (this.pointAValid) {
                            getControlSaveParams().setVideoPanA(data.getPanAPos());
                            getControlSaveParams().setVideoSliderA(data.getSliderAPos());
                            getBinding().pointAButton.setSelected(true);
                            ((NanoProgress) getBinding().progressView).startAngle = data.getPanAPos();
                            ((NanoProgress) getBinding().progressView).showStartHandle = true;
                            ((NanoProgress) getBinding().progressView).invalidate();
                        } else {
                            getControlSaveParams().setVideoPanA(-1);
                            getControlSaveParams().setVideoSliderA(-1);
                            getBinding().pointAButton.setSelected(false);
                            ((NanoProgress) getBinding().progressView).showStartHandle = false;
                            ((NanoProgress) getBinding().progressView).invalidate();
                        }
                    }
                    // Point B follows the same pending and valid rules as point A, independently,
                    // so one reply can settle both.
                    if (this.pendingB) {
                        this.pendingB = false;
                        if (this.pointBValid) {
                            getControlSaveParams().setVideoPanB(data.getPanBPos());
                            getControlSaveParams().setVideoSliderB(data.getSliderBPos());
                            getBinding().pointBButton.setSelected(true);
                            ((NanoProgress) getBinding().progressView).endAngle = data.getPanBPos();
                            ((NanoProgress) getBinding().progressView).showEndHandle = true;
                            ((NanoProgress) getBinding().progressView).invalidate();
                        } else {
                            getControlSaveParams().setVideoPanB(-1);
                            getControlSaveParams().setVideoSliderB(-1);
                            getBinding().pointBButton.setSelected(false);
                            ((NanoProgress) getBinding().progressView).showEndHandle = false;
                            ((NanoProgress) getBinding().progressView).invalidate();
                        }
                    }
                }
            } else if (nanoDataResp.getRespType() == NanoRespType.BackOrigin) {
                // The origin status is saved before the count check, so even the skipped report
                // changes the value updateUi will use on its next call.
                BackOrigin data = (BackOrigin) nanoDataResp.getData(BackOrigin.class);
                if (data != null) {
                    this.originStatus = OriginStatus.Companion.getStatusByValue(data.getStatus());
                    if (this.originStatus == OriginStatus.OutOfOrigin) {
                        this.originCount++;
                        // the second "out of origin" report leaves the screen untouched
                        if (this.originCount == 2) {
                            return;
                        }
                    }
                    updateUi();
                }
            } else if (nanoDataResp.getRespType() == NanoRespType.PositionInfo) {
                // Position reports only carry the origin status used here; the screen is redrawn
                // so the action button label follows it.
                PositionInfo data = (PositionInfo) nanoDataResp.getData(PositionInfo.class);
                if (data != null) {
                    this.originStatus = OriginStatus.Companion.getStatusByValue(data.getOriginStatus());
                    updateUi();
                }
            } else if (nanoDataResp.getRespType() == NanoRespType.CallBack) {
                // A device callback can set or cancel each point and change torque; any other
                // value for a point leaves that point as it was.
                CallBack data = (CallBack) nanoDataResp.getData(CallBack.class);
                if (data != null) {
                    if (data.getSetA() == SetPointIntent.SetPoint.getValue()) {
                        getBinding().pointAButton.setSelected(true);
                        ((NanoProgress) getBinding().progressView).startAngle = data.getPanAPos();
                        ((NanoProgress) getBinding().progressView).showStartHandle = true;
                        ((NanoProgress) getBinding().progressView).invalidate();
                        getControlSaveParams().setVideoPanA(data.getPanAPos());
                        getControlSaveParams().setVideoSliderA(data.getSliderAPos());
                    } else if (data.getSetA() == SetPointIntent.CancelPoint.getValue()) {
                        ((NanoProgress) getBinding().progressView).showStartHandle = false;
                        ((NanoProgress) getBinding().progressView).invalidate();
                        getControlSaveParams().setVideoPanA(-1);
                        getControlSaveParams().setVideoSliderA(-1);
                        getBinding().pointAButton.setSelected(false);
                    }
                    if (data.getSetB() == SetPointIntent.SetPoint.getValue()) {
                        getBinding().pointBButton.setSelected(true);
                        ((NanoProgress) getBinding().progressView).endAngle = data.getPanBPos();
                        ((NanoProgress) getBinding().progressView).showEndHandle = true;
                        ((NanoProgress) getBinding().progressView).invalidate();
                        getControlSaveParams().setVideoPanB(data.getPanBPos());
                        getControlSaveParams().setVideoSliderB(data.getSliderBPos());
                    } else if (data.getSetB() == SetPointIntent.CancelPoint.getValue()) {
                        ((NanoProgress) getBinding().progressView).showEndHandle = false;
                        ((NanoProgress) getBinding().progressView).invalidate();
                        getControlSaveParams().setVideoPanB(-1);
                        getControlSaveParams().setVideoSliderB(-1);
                        getBinding().pointBButton.setSelected(false);
                    }
                    // Only the two known torque values change the switch; any other value leaves
                    // torque state and polling unchanged.
                    if (data.getTorqueStatus() == TorqueStatus.Unlocked.getValue()) {
                        updateTorqueState(true);
                    } else if (data.getTorqueStatus() == TorqueStatus.Locked.getValue()) {
                        updateTorqueState(false);
                    }


                    // After the torque update, the checked switch meaning unlocked disables
                    // handles, direction, loop and run; when locked they are enabled and
                    // reselected from the saved loop and direction.
                    if (((IFootageSwitch)getBinding().torqueSwitch).isChecked()) {
                        ((HandleView) getBinding().secondHandle).setEnable(false);
                        ((HandleView) getBinding().firstHandle).setEnable(false);
                        ((DrawableTextView) getBinding().directionButton).setEnabled(false);
                        ((DrawableTextView) getBinding().loopButton).setEnabled(false);
                        ((DrawableTextView) getBinding().runButton).setEnabled(false);
                    } else {
                        ((HandleView) getBinding().secondHandle).setEnable(true);
                        ((HandleView) getBinding().firstHandle).setEnable(true);
                        ((DrawableTextView) getBinding().directionButton).setEnabled(true);
                        ((DrawableTextView) getBinding().loopButton).setEnabled(true);
                        ((DrawableTextView) getBinding().runButton).setEnabled(true);
                        ((DrawableTextView) getBinding().loopButton).setSelected(getControlSaveParams().isVideoLoop());
                        ((DrawableTextView) getBinding().directionButton).setSelected(getControlSaveParams().getVideoDirection() == RunDirection.B_To_A.getValue());
                    }


                    // The callback is acknowledged only after the screen and settings reflect it.
                    NanoDeviceManager bleManager4 = getBleManager();
                    NanoBaseCMD cmd = new CmdCallBack();
                    cmd.setCode(StatusCode.NormalResp.getValue());
                    bleManager4.sendCommand(cmd);
                }
            } else {
                // The remaining types are start reports for the three modes; a report whose code
                // is MotorRunning or Fault is ignored entirely, while a null code is handled
                // normally.
                NanoRespType respType = nanoDataResp.getRespType();

                // Upper bound for reported progress; each Running branch below stores the smaller
                // of this and the reported value.
                int progressVal = 100;
                if (respType == NanoRespType.TimeLapseStart) {
                    TimeLapseStart data = (TimeLapseStart) nanoDataResp.getData(TimeLapseStart.class);
                    if (data != null) {
                        Integer code = data.getCode();
                        int value = StatusCode.MotorRunning.getValue();
                        if (code == null || code.intValue() != value) {
                            Integer code2 = data.getCode();
                            int value2 = StatusCode.Fault.getValue();

                            if (code2 == null || code2.intValue() != value2) {
                                // Loop changes reported with a timelapse start are mirrored in the
                                // loop button and saved settings.
                                if (data.getLoopCmd() == LoopStatus.LoopOn.getValue()) {
                                    ((DrawableTextView) getBinding().loopButton).setSelected(true);
                                    getControlSaveParams().setVideoLoop(true);
                                } else if (data.getLoopCmd() == LoopStatus.LoopOff.getValue()) {
                                    ((DrawableTextView) getBinding().loopButton).setSelected(false);
                                    getControlSaveParams().setVideoLoop(false);
                                }
                                int startMode = data.getStartMode();
                                // Delaying shows or refreshes the countdown with the reported run
                                // time; RunCompleted and Running first dismiss it.
                                if (startMode == StartMode.Delaying.getValue()) {
                                    showDelayDialog(data.getRunTime());
                                } else if (startMode == StartMode.RunCompleted.getValue()) {
                                    // On completion the progress is reset to -1 and both lines
                                    // show done over planned values before the state returns to
                                    // Idle and the screen is redrawn.
                                    dismissDialog();
                                    ((NanoProgress) getBinding().progressView).progress = -1;
                                    ((NanoProgress) getBinding().progressView).invalidate();
                                    ((TextView) getBinding().framesText).setVisibility(0);
                                    ((TextView) getBinding().durationText).setVisibility(0);
                                    TextView textView = (TextView) getBinding().framesText;
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(getString(2131886321));
                                    sb.append(':');
                                    sb.append(data.getFrame());
                                    sb.append('/');
                                    // The planned frame total is fps times output seconds, so
                                    // frame 200 of a 25 fps, 10 s plan shows as 200/250.
                                    sb.append(getControlSaveParams().getControlFps() * getControlSaveParams().getOutputTimeInS());
                                    textView.setText(sb.toString());
                                    TextView textView2 = (TextView) getBinding().durationText;
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append(getString(2131886300));
                                    sb2.append(':');
                                    sb2.append(TimeFormat.formatSeconds(data.getRunTime()));
                                    sb2.append('/');
                                    // The planned duration uses the same fps times interval times
                                    // output product as updateUi, so 25 fps, 2 s and 10 s gives
                                    // 500 seconds.
                                    sb2.append(TimeFormat.formatSeconds(NumberUtils.toInt(getControlSaveParams().getControlFps() * getControlSaveParams().getTimelapseIntervalInS() * getControlSaveParams().getOutputTimeInS())));
                                    textView2.setText(sb2.toString());
                                    this.runState = RunState.Idle;
                                    updateUi();
                                } else if (startMode == StartMode.Running.getValue()) {
                                    dismissDialog();
                                    NanoProgress nanoProgress = (NanoProgress) getBinding().progressView;
                                    int progress2 = data.getProgress();
                                    // Example: a reported progress of 130 is stored as 100, while
                                    // 40 is stored unchanged.
                                    if (progress2 <= progressVal) {
                                        progressVal = progress2;
                                    }
                                    nanoProgress.progress = progressVal;
                                    ((NanoProgress) getBinding().progressView).mode = data.getRunDir();
                                    ((NanoProgress) getBinding().progressView).invalidate();
                                    ((TextView) getBinding().framesText).setVisibility(0);
                                    ((TextView) getBinding().durationText).setVisibility(0);
                                    TextView textView3 = (TextView) getBinding().framesText;
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append(getString(2131886321));
                                    sb3.append(':');
                                    sb3.append(data.getFrame());
                                    sb3.append('/');
                                    sb3.append(getControlSaveParams().getControlFps() * getControlSaveParams().getOutputTimeInS());
                                    textView3.setText(sb3.toString());
                                    TextView textView4 = (TextView) getBinding().durationText;
                                    StringBuilder sb4 = new StringBuilder();
                                    sb4.append(getString(2131886300));
                                    sb4.append(':');
                                    sb4.append(TimeFormat.formatSeconds(data.getRunTime()));
                                    sb4.append('/');
                                    sb4.append(TimeFormat.formatSeconds(NumberUtils.toInt(getControlSaveParams().getControlFps() * getControlSaveParams().getTimelapseIntervalInS() * getControlSaveParams().getOutputTimeInS())));
                                    textView4.setText(sb4.toString());
                                }
                            }
                        }
                    }
                } else if (nanoDataResp.getRespType() == NanoRespType.VideoStart) {
                    // Video start reports follow the same code filter and start-mode rules as
                    // timelapse, but show only the duration line, with the planned time formatted
                    // from milliseconds.
                    VideoStart data2 = (VideoStart) nanoDataResp.getData(VideoStart.class);


                    if (data2 != null) {
                        Integer code = data2.getCode();
                        int value = StatusCode.MotorRunning.getValue();
                        if (code == null || code.intValue() != value) {
                            Integer code2 = data2.getCode();
                            int value2 = StatusCode.Fault.getValue();

                            if (code2 == null || code2.intValue() != value2) {
                                if (data2.getLoopCmd() == LoopStatus.LoopOn.getValue()) {
                                    ((DrawableTextView) getBinding().loopButton).setSelected(true);
                                    getControlSaveParams().setVideoLoop(true);
                                } else if (data2.getLoopCmd() == LoopStatus.LoopOff.getValue()) {
                                    ((DrawableTextView) getBinding().loopButton).setSelected(false);
                                    getControlSaveParams().setVideoLoop(false);
                                }
                                int startMode2 = data2.getStartMode();
                                if (startMode2 == StartMode.Delaying.getValue()) {
                                    showDelayDialog(data2.getRunTime());
                                } else if (startMode2 == StartMode.RunCompleted.getValue()) {
                                    dismissDialog();
                                    ((NanoProgress) getBinding().progressView).progress = -1;
                                    ((NanoProgress) getBinding().progressView).invalidate();
                                    ((TextView) getBinding().framesText).setVisibility(View.GONE);
                                    ((TextView) getBinding().durationText).setVisibility(0);
                                    // Run time is formatted as seconds while the planned length is
                                    // formatted from milliseconds, matching how each value is
                                    // stored.
                                    TextView textView5 = (TextView) getBinding().durationText;
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append(getString(2131886300));
                                    sb5.append(':');
                                    sb5.append(TimeFormat.formatSeconds(data2.getRunTime()));
                                    sb5.append('/');
                                    sb5.append(TimeFormat.formatMillis(getControlSaveParams().getVideoTimeInMS()));
                                    textView5.setText(sb5.toString());
                                    this.runState = RunState.Idle;
                                    updateUi();
                                } else if (startMode2 == StartMode.Running.getValue()) {
                                    dismissDialog();
                                    NanoProgress nanoProgress2 = (NanoProgress) getBinding().progressView;
                                    int progress3 = data2.getProgress();
                                    if (progress3 <= progressVal) {
                                        progressVal = progress3;
                                    }
                                    nanoProgress2.progress = progressVal;
                                    ((NanoProgress) getBinding().progressView).mode = data2.getRunDir();
                                    ((NanoProgress) getBinding().progressView).invalidate();
                                    ((TextView) getBinding().framesText).setVisibility(View.GONE);
                                    ((TextView) getBinding().durationText).setVisibility(0);
                                    TextView textView6 = (TextView) getBinding().durationText;
                                    StringBuilder sb6 = new StringBuilder();
                                    sb6.append(getString(2131886300));
                                    sb6.append(':');
                                    sb6.append(TimeFormat.formatSeconds(data2.getRunTime()));
                                    sb6.append('/');
                                    sb6.append(TimeFormat.formatMillis(getControlSaveParams().getVideoTimeInMS()));
                                    textView6.setText(sb6.toString());
                                }
                            }
                        }
                    }
                } else if (nanoDataResp.getRespType() == NanoRespType.StopMotionStart) {
                    // Stop-motion start reports carry no loop state here and show only the frame
                    // line.
                    StopMotionStart data3 = (StopMotionStart) nanoDataResp.getData(StopMotionStart.class);
                    if (data3 != null) {
                        Integer code = data3.getCode();
                        int value = StatusCode.MotorRunning.getValue();


                        if (code == null || code.intValue() != value) {
                            Integer code2 = data3.getCode();
                            int value2 = StatusCode.Fault.getValue();

                            if (code2 == null || code2.intValue() != value2) {
                                int startMode3 = data3.getStartMode();
                                if (startMode3 == StartMode.Delaying.getValue()) {
                                    showDelayDialog(data3.getRunTime());
                                } else if (startMode3 == StartMode.RunCompleted.getValue()) {
                                    dismissDialog();
                                    ((NanoProgress) getBinding().progressView).progress = -1;
                                    ((NanoProgress) getBinding().progressView).invalidate();
                                    ((TextView) getBinding().framesText).setVisibility(0);
                                    ((TextView) getBinding().durationText).setVisibility(View.GONE);
                                    TextView textView7 = (TextView) getBinding().framesText;
                                    StringBuilder sb7 = new StringBuilder();
                                    sb7.append(getString(2131886321));
                                    sb7.append(':');
                                    sb7.append(data3.getFrame());
                                    sb7.append('/');
                                    sb7.append(getControlSaveParams().getControlFps() * getControlSaveParams().getOutputTimeInS());
                                    textView7.setText(sb7.toString());
                                    this.runState = RunState.Idle;
                                    updateUi();
                                } else if (startMode3 == StartMode.Running.getValue()) {
                                    dismissDialog();
                                    NanoProgress nanoProgress3 = (NanoProgress) getBinding().progressView;
                                    int progress4 = data3.getProgress();
                                    if (progress4 <= progressVal) {
                                        progressVal = progress4;
                                    }
                                    nanoProgress3.progress = progressVal;
                                    ((NanoProgress) getBinding().progressView).mode = data3.getRunDir();
                                    ((NanoProgress) getBinding().progressView).invalidate();
                                    ((TextView) getBinding().framesText).setVisibility(0);
                                    ((TextView) getBinding().durationText).setVisibility(View.GONE);
                                    TextView textView8 = (TextView) getBinding().framesText;
                                    StringBuilder sb8 = new StringBuilder();
                                    sb8.append(getString(2131886321));
                                    sb8.append(':');
                                    sb8.append(data3.getFrame());
                                    sb8.append('/');
                                    sb8.append(getControlSaveParams().getControlFps() * getControlSaveParams().getOutputTimeInS());
                                    textView8.setText(sb8.toString());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Redraws from local state first, then asks the device for its full state; the ReConnect
        // reply in onNanoDataResp corrects anything that changed while the screen was away.
        super.onResume();
        updateUi();
        NanoDeviceManager bleManager = getBleManager();
        CmdReConnect cmdReConnect = new CmdReConnect();
        cmdReConnect.setReqStatus(1);
        bleManager.sendCommand(cmdReConnect);
        // The reconnect request is sent even when disconnected; the dialog is then shown so the
        // user can restore the link.
        if (!getBleManager().isConnected()) {
            showReconnectDialog();
        }
    }

    // Called on every Delaying report; repeated reports reuse one dialog and only update its
    // seconds and the hide deadline.
    public final void showDelayDialog(int seconds) {
        // Base class dialogs are closed first so the countdown is not shown on top of another
        // dialog.
        dismissDialogs();
        if (this.delayDialog == null) {
            this.delayDialog = new CountdownDialog(this);
        }
        Dialog dialog = this.delayDialog;
        // Showing only when not already shown keeps repeated reports from calling show again on a
        // visible dialog.
        if (!dialog.isShowing()) {
            CountdownDialog dialog2 = this.delayDialog;
            dialog2.show();
        }
        this.delaying = true;
        this.mainHandler.removeCallbacks(this.hideDelayTask);
        // Each report pushes the hide task back by another ten seconds, so it runs only after
        // reports stop.
        this.mainHandler.postDelayed(this.hideDelayTask, 10000L);
        CountdownDialog dialog3 = this.delayDialog;
        dialog3.setSeconds(seconds);
    }


    // Builds the confirmation dialog from four string resources and hands the result to a
    // NanoControllerListener bound to this activity.
    public final void showConfirmDialog() {
        String string = getString(2131886358);

        String string2 = getString(2131886357);

        String string3 = getString(2131886164);
        String string4 = getString(2131886281);
        NanoControllerListener listener = new NanoControllerListener(this);
        new ConfirmDialog(this, string, string2, string3, string4, listener).show();
    }

    // Safe to call when no poll is running: the null check makes a second call a no-op, and the
    // UI-thread task is posted only when a timer was actually cancelled.
    public final void stopPollTimer() {
        Timer timer = this.pollTimer;
        if (timer != null) {
            timer.cancel();
            this.pollTimer = null;
            // runOnUiThread runs the task at once when already on the main thread and posts it
            // otherwise, so callers on timer threads also work.
            runOnUiThread(new NanoControllerTask(this, 0));
        }
    }

    // A true argument means torque is unlocked; the switch is changed only when it differs from
    // the reported state.
    public final void updateTorqueState(boolean unlocked) {
        if (((IFootageSwitch)getBinding().torqueSwitch).isChecked() != unlocked) {
            ((IFootageSwitch)getBinding().torqueSwitch).setChecked(unlocked);
        }
        // Unlocking clears the saved slider A, pan A, slider B and pan offset to -1 and deselects
        // both point buttons, then disables direction, loop and run until torque locks again.
        if (unlocked) {
            getControlSaveParams().setVideoSliderA(-1);
            getControlSaveParams().setVideoPanA(-1);
            getControlSaveParams().setVideoSliderB(-1);
            getControlSaveParams().setVideoPanOffset(-1);
            getBinding().pointAButton.setEnabled(true);
            getBinding().pointBButton.setEnabled(true);
            getBinding().pointAButton.setSelected(false);
            getBinding().pointBButton.setSelected(false);
            ((DrawableTextView) getBinding().directionButton).setEnabled(false);
            ((DrawableTextView) getBinding().loopButton).setEnabled(false);
            ((DrawableTextView) getBinding().runButton).setEnabled(false);
            stopPollTimer();
            Timer timer = new Timer();
            this.pollTimer = timer;
            // The previous poll is stopped before a new one starts, so only one runs: first after
            // 250 ms, then every 250 ms.
            timer.schedule(new NanoTimerTask(this, 0), 250L, 250L);
            return;
        }

        ((DrawableTextView) getBinding().directionButton).setEnabled(true);
        ((DrawableTextView) getBinding().loopButton).setEnabled(true);
        ((DrawableTextView) getBinding().runButton).setEnabled(true);
        ((DrawableTextView) getBinding().loopButton).setSelected(getControlSaveParams().isVideoLoop());
        ((DrawableTextView) getBinding().directionButton).setSelected(getControlSaveParams().getVideoDirection() == 1);
        // Locking re-enables the run controls, restores loop and direction selection from saved
        // settings and stops polling.
        stopPollTimer();
    }

    public final void updateBatteryUi() {
        // When disconnected the values stay at zero and false, so the screen shows 0%, the screen
        // button is unselected and the lowest battery icon and colour are used.
        int nano_battery = 0;
        boolean lcdScreenOn = false;
        boolean isCharging = false;
        int i = ZERO_INDEX;
        if (getBleManager().isConnected()) {
            NanoDevice nanoDevice = getBleManager().device;
            nano_battery = nanoDevice.getBattery();
            NanoDevice nanoDevice2 = getBleManager().device;
            lcdScreenOn = nanoDevice2.isLcdScreenOn();
            NanoDevice nanoDevice3 = getBleManager().device;
            isCharging = nanoDevice3.isCharging();

        }
        ((TextView) getBinding().batteryText).setText(PickerTextUtils.withSuffix(nano_battery, "%"));
        getBinding().screenButton.setSelected(lcdScreenOn);
        if (isCharging) {
            ImageView imageView = getBinding().batteryIcon;
            // Icons step in tens, so 57 percent falls in the 50 bucket; 100 or more uses the top
            // icon and anything below 10, including negatives, the lowest.
            if (nano_battery >= 100) {
                i = 2131689991;
            } else if (nano_battery >= 90) {
                i = 2131690011;
            } else if (nano_battery >= 80) {
                i = 2131690009;
            } else if (nano_battery >= 70) {
                i = 2131690007;
            } else if (nano_battery >= 60) {
                i = 2131690005;
            } else if (nano_battery >= 50) {
                i = 2131690003;
            } else if (nano_battery >= 40) {
                i = 2131690001;
            } else if (nano_battery >= 30) {
                i = 2131689999;
            } else if (nano_battery >= 20) {
                i = 2131689997;
            } else {
                i = nano_battery >= 10 ? 2131689993 : 2131689995;
            }
            imageView.setImageResource(i);
            // Twenty percent is the colour threshold, so 19 percent switches the battery text to
            // the second colour in both the charging and the non-charging paths.
            if (nano_battery >= 20) {
                ((TextView) getBinding().batteryText).setTextColor(getColor(2131100515));
                return;
            }
            ((TextView) getBinding().batteryText).setTextColor(getColor(2131100486));
            return;
        }
        // The non-charging path uses its own icon set with the same ten-percent buckets and the
        // same text colour rule.
        ImageView imageView2 = getBinding().batteryIcon;
        if (nano_battery >= 100) {
            i = 2131689613;
        } else if (nano_battery >= 90) {
            i = 2131689630;
        } else if (nano_battery >= 80) {
            i = 2131689628;
        } else if (nano_battery >= 70) {
            i = 2131689626;
        } else if (nano_battery >= 60) {
            i = 2131689624;
        } else if (nano_battery >= 50) {
            i = 2131689622;
        } else if (nano_battery >= 40) {
            i = 2131689620;
        } else if (nano_battery >= 30) {
            i = 2131689618;
        } else if (nano_battery >= 20) {
            i = 2131689616;
        } else {
            i = nano_battery >= 10 ? 2131689614 : 2131689632;
        }
        imageView2.setImageResource(i);
        if (nano_battery >= 20) {
            ((TextView) getBinding().batteryText).setTextColor(getColor(2131100515));
            return;
        }
        ((TextView) getBinding().batteryText).setTextColor(getColor(2131100486));
    }

}
