/*
 * Runs synchronized playback on two Bluetooth devices, a slider device and an X2 device, as a pair
 * of state machines held in sliderState and x2State. The public entry points (startPlayVideo,
 * setupCurves, finishPlayback) and the status callbacks (onControlStatus, onStopMotion) move each
 * machine between states. Most device traffic is sent by timer callback objects built around this
 * controller, and their handles are kept in the timer fields so they can be cancelled before being
 * replaced. A typical run ends any previous video, resets, sends play time, 0x03 or curve data,
 * waits for both devices to report ready, then starts playback and forwards progress to the
 * TimelineUiUpdater. The ready, done and ended flags are shared by both paths, so whichever device
 * reports last triggers the next step.
 */
package app.motion;



import app.media.internal.AppContainer;

import android.os.CountDownTimer;
import android.util.Log;

import app.mini.callbacks.TimelineUiUpdater;

import app.nano.ble.CommandSender;
import app.nano.ble.BleManager;

import controller.BaseController;
import curve.CurveFilter;
import bezier.BezierPoint;

import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderControlStatus;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniStopMotionSet;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2ControlStatus;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.utils.Callback2;
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer;
import com.pelrovan.ifootagemoco.utils.CountdownListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All playback state lives in public fields rather than parameters. The timer callback objects are
 * all constructed with this instance.
 */
public final class MotionPlaybackController extends BaseController {
    public final String tag = MotionPlaybackController.class.getSimpleName();
    /**
     * Handle of the slider's pending scheduled command. Most writers cancel the old handle through
     * cancelSliderTimer before storing a new one.
     */
    public UiCountDownTimer sliderTimer;
    /**
     * X2 counterpart of sliderTimer, cleared through cancelX2Timer.
     */
    public UiCountDownTimer x2Timer;
    /**
     * One-shot start timers created by startTimer in startPlayback, startPlayVideo and
     * finishPlayback; cancelSliderStartTimers cancels and clears both together.
     */
    public UiCountDownTimer sliderStartTimer;
    public UiCountDownTimer x2StartTimer;
    /**
     * Per-axis timers used while curve data is sent. startSliderCurve or startX2Curves starts
     * them, and each status reply that leaves a curve unfinished replaces the timer with a
     * one-second retry.
     */
    public UiCountDownTimer sliderCurveTimer;
    public UiCountDownTimer panCurveTimer;
    public UiCountDownTimer tiltCurveTimer;
    /**
     * Built by setupCurves and null until then; isCurveDone treats a null filter as already
     * finished.
     */
    public CurveFilter sliderCurve;
    public CurveFilter panCurve;
    public CurveFilter tiltCurve;
    /**
     * Point lists from setupCurves. Their sizes are sent as counts in the play-time packets and
     * the 0x03 commands.
     */
    public ArrayList sliderPoints;
    public ArrayList panPoints;
    public ArrayList tiltPoints;
    /**
     * Curve completion flags for the slider and pan axes (tiltDone is below). All three must be
     * true before resetDevice runs, and setupCurves presets a disconnected device's flags to true
     * so that device never blocks the others.
     */
    public boolean sliderDone;
    public boolean panDone;
    /**
     * When true, a completed reset stops at state 12 and dismisses dialogs instead of starting
     * playback.
     */
    public boolean simpleMode;
    public TimelineUiUpdater player;
    /**
     * Set by startPlayback and cleared by stop reports or finishPlayback. In state 11 it prevents
     * a second playFromTime and gates progress updates.
     */
    public boolean playing;
    /**
     * Set when each device confirms the previous video stopped. startPlayVideo presets the flag to
     * true for a disconnected device, so clearData can run after only the connected one reports.
     */
    public boolean sliderEnded;
    public boolean x2Ended;
    public boolean tiltDone;
    /**
     * Set when a device reports control 1 while in state 14. Whichever device becomes ready second
     * decides between stopping (simple mode) and playing.
     */
    public boolean sliderReady;
    public boolean x2Ready;
    /**
     * Play duration given to startPlayVideo and forwarded to PlayTimeTask and SendX2Packet in play
     * mode 2.
     */
    public int playTime;
    /**
     * In state 1, mode 1 sends the 0x03 commands, mode 2 sends play-time packets and mode 3 starts
     * the curve upload; any other value sends nothing.
     */
    public int playMode;
    public int startDelayed;
    /**
     * Parameters packed into the mode-1 0x03 commands. sliderDuration is multiplied by ten and
     * truncated, so 2.55 seconds becomes 25.
     */
    public int sliderStartValue;
    public float sliderDuration;
    public int sliderCurveA;
    public int sliderCurveB;
    public int sliderCurveC;
    /**
     * Last frame each device reported through onStopMotion; startPlayback picks its start frame
     * from these.
     */
    public int sliderFrame;
    public int x2Frame;
    /**
     * Latest loop number from progress reports. startPlayVideo resets it to 0, and it is passed to
     * playFromTime.
     */
    public int loopCount;
    public int loopTotal;
    /**
     * Control code from the most recent state-11 report of either device.
     */
    public int lastControl;
    /**
     * Start deadline for playFromTime. It is set once to now plus one second while it is 0 and
     * reset to 0 by clearData, so repeated playFromTime calls in one run share a deadline.
     */
    public long startTime;
    /**
     * Per-device state codes used in this class: 0 initial; 1 after clearData; 2 after play-time
     * packets; 3 during curve upload; 11 handled as the playing state; 12 after finishing or a
     * simple-mode reset; 14 resetting; 15 and 16 in the stop-motion path; 17 and 18 while a
     * previous video is being ended.
     */
    public int sliderState;
    public int x2State;
    // command codes handed to the curve filters
    public final byte[] sliderCurveLow = {-96, -95, -94, -93, -92, -91, -90, -89};
    public final byte[] sliderCurveHigh = {-88, -87, -86, -85, -84, -83, -82, -81};
    public final byte[] x2PanCurveLow = {80, 81, 82, 83, 84, 85, 86, 87};
    public final byte[] x2PanCurveHigh = {88, 89, 90, 91, 92, 93, 94, 95};
    public final byte[] x2TiltCurveLow = {96, 97, 98, 99, 100, 101, 102, 103};
    public final byte[] x2TiltCurveHigh = {104, 105, 106, 107, 108, 109, 110, 111};

    /**
     * Starts both machines at state 0 with every flag false and no start deadline, matching the
     * values Java would give these fields anyway.
     */
    public MotionPlaybackController() {
        sliderState = 0;
        x2State = 0;
        sliderDone = false;
        panDone = false;
        tiltDone = false;
        sliderReady = false;
        x2Ready = false;
        simpleMode = false;
        playing = false;
        sliderEnded = false;
        x2Ended = false;
        startTime = 0L;
    }

    /**
     * Flattens Bezier points into the x coordinates of a cubic chain. The first point gives its
     * anchor and outgoing handle, the last its incoming handle and anchor, and each middle point
     * all three. For n of at least 2 points that is 3n-2 values (3 points give 2+3+2=7). A single
     * point gives 2 values and an empty list gives an empty result.
     */
    public static ArrayList flattenCurve(List points) {
        int size = points.size();
        ArrayList result = new ArrayList();
        for (int i = 0; i < size; i++) {
            BezierPoint point = (BezierPoint) points.get(i);
            if (i == 0) {
                result.add(Float.valueOf(point.anchorX));
                result.add(Float.valueOf(point.handle2X));
            } else {
                if (i == size - 1) {
                    result.add(Float.valueOf(point.handle1X));
                    result.add(Float.valueOf(point.anchorX));
                } else {
                    result.add(Float.valueOf(point.handle1X));
                    result.add(Float.valueOf(point.anchorX));
                    result.add(Float.valueOf(point.handle2X));
                }
            }

        }
        return result;

    }

    /**
     * Wraps a CountdownListener in a UiCountDownTimer with arguments 150, 50 and 1 and starts it
     * at once. The caller must store the returned handle to cancel it later.
     */
    public static UiCountDownTimer startTimer(CountdownListener callback) {
        UiCountDownTimer timer = new UiCountDownTimer(150L,50L,callback,1);

        timer.start();

        return  timer;
    }

    /**
     * Same 150/50 arguments as startTimer, but takes a Callback2, passes 0 as the last argument
     * and is not started. Callers store the handle before calling start so the cancel helpers can
     * reach it.
     */
    public static UiCountDownTimer createTimer(Callback2 callback) {
        return new UiCountDownTimer(150L,50L,callback,0);
    }

    public final void startPlayback(int loop,boolean point_mode) {
        // One shared deadline one second ahead, handed to both PositionCommand objects so both
        // devices get the same target time.
        long time = (System.currentTimeMillis() + 1000);
        String objectACopy  = ("next sliderFrame==" + sliderFrame + " x2Frame=" + x2Frame);

        Log.e("frame",objectACopy);
        // Drops any pending scheduled command so it cannot race the position commands started
        // below.
        cancelSliderTimer();
        cancelX2Timer();
        BleManager sliderDevice  = getSliderDevice();
        boolean cts_supported  = sliderDevice.isConnected();
        BleManager x2Device  = getX2Device();
        boolean cts_supported_b  = x2Device.isConnected();
        int startFrame  = 0;
        // With both devices connected, the later reported frame wins, e.g. sliderFrame 5 and
        // x2Frame 8 start at 8. With only one device connected, its frame is used with negatives
        // clamped to 0. In point mode, or with neither device connected, the start frame stays 0.
        if (!point_mode) {
            if (cts_supported && cts_supported_b) {
                startFrame = sliderFrame;
                if (startFrame != x2Frame) {
                    if (startFrame <= x2Frame) {
                        startFrame = x2Frame;
                    }}
            } else {
                if (cts_supported) {
                    if (sliderFrame < 0) {
                        startFrame = 0;
                    } else {
                        startFrame = sliderFrame;
                    }
                } else {
                    if (cts_supported_b) {
                        if (x2Frame < 0) {
                            startFrame = 0;
                        } else {
                            startFrame = x2Frame;
                        }
                    }
                }
            }
        }
        // Cancels earlier start timers first, since the fields are about to be overwritten.
        cancelSliderStartTimers();
        if (cts_supported) {
            // The last constructor argument selects the device: 0 for the slider here, 1 for the
            // X2 below.
            sliderStartTimer = startTimer(new PositionCommand(this, time, startFrame, loop, 0));
        }

        if (cts_supported_b) {
            x2StartTimer = startTimer(new PositionCommand(this, time, startFrame, loop, 1));
        }

        // State 16 lets onStopMotion end playback when a device later reports control 4.
        sliderState = 16;
        x2State = 16;

        TimelineUiUpdater player  = this.player;
        // The player is told about the mode only on the transition into playing, not on repeated
        // calls.
        if ((player != null) && (!playing)) {
            player.updateForMode(playMode,false);
        }

        playing = true;
        return;
    }

    /**
     * Axis 1, 2 and 3 select the slider, pan and tilt filters, and the reported value and time go
     * to that filter's sendCurve. The result is true when the filter is null or sendCurve returns
     * true; any other axis number returns false.
     */
    public final boolean isCurveDone(byte time, byte value, int axis) {
        if (axis != 1) {
            if (axis != 2) {
                if (axis == 3) {
                    CurveFilter tiltCurve  = this.tiltCurve;
                    if ((tiltCurve != null) && (!tiltCurve.sendCurve(value, time))) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            CurveFilter panCurve  = this.panCurve;
            if ((panCurve != null) && (!panCurve.sendCurve(value, time))) {
                return false;
            }

            return true;
        }

        CurveFilter sliderCurve  = this.sliderCurve;
        if ((sliderCurve != null) && (!sliderCurve.sendCurve(value, time))) {
            return false;
        }

        return true;
    }

    public final void onStopMotion(MiniStopMotionSet set, int device) {
        // Device 1 is the slider; device 2 is handled here, and any other device number does
        // nothing.
        if (device != 1) {
            if (device == 2) {
                // State 17 waits for the X2 to report control 4. Cleanup runs once the slider has
                // also ended or BaseController reports it idle.
                if (x2State == 17) {
                    if (set.getControl() == 4) {
                        x2Ended = true;
                        if (sliderEnded || BaseController.isSliderIdle()) {
                            clearData();
                        }
                    }
                } else {
                    // State 15, entered below after the BezierCommand is scheduled, begins the pan
                    // and tilt curve upload on the next report.
                    if (x2State == 15) {
                        startX2Curves();
                    } else {
                        if (x2State == 14) {
                            // While resetting, control 0 resends the X2 command right away, and
                            // control 1 marks the X2 ready.
                            if (set.getControl() == 0) {
                                scheduleX2Command(System.currentTimeMillis());
                            } else {
                                if (set.getControl() == 1) {
                                    x2Ready = true;
                                    cancelX2Timer();
                                    // Only the second device to become ready proceeds. Outside
                                    // simple mode it restarts from frame 0 in point mode.
                                    if (sliderReady) {
                                        if (simpleMode) {
                                            x2State = 12;
                                            TimelineUiUpdater x2StateUiUpdater = player;
                                            if (x2StateUiUpdater != null) {
                                                x2StateUiUpdater.activity.dismissDialogs();
                                            }
                                        } else {
                                            x2Frame = 0;
                                            sliderFrame = 0;
                                            startPlayback(0,true);
                                        }
                                    }
                                }
                            }
                        } else {
                            // From state 1, schedules a BezierCommand (code 6) and moves to state
                            // 15.
                            if (x2State == 1) {
                                cancelX2Timer();
                                UiCountDownTimer timer  = createTimer(new BezierCommand(this, 6));
                                x2Timer = timer;
                                timer.start();
                                x2State = 15;
                            } else {
                                // During stop-motion playback, a control 4 report ends playback
                                // and notifies the player once.
                                if ((x2State == 16) && (set.getControl() == 4) && playing) {
                                    playing = false;
                                    TimelineUiUpdater x2PlayingUiUpdater  = player;
                                    if (x2PlayingUiUpdater != null) {
                                        x2PlayingUiUpdater.onRecordingStopped();
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached for every X2 report except the ones that return earlier, so x2Frame
                // tracks the latest reported frame.
                x2Frame = set.getFrame();
                return;
            }
        } else {
            // Slider mirror of the X2 branch above, using BezierCommand code 1 and
            // sliderEnded/isX2Idle.
            if (sliderState == 17) {
                if (set.getControl() == 4) {
                    sliderEnded = true;
                    if (x2Ended || BaseController.isX2Idle()) {
                        clearData();
                    }
                }

            } else {
                if (sliderState == 15) {
                    startSliderCurve();
                } else {
                    if (sliderState == 14) {
                        if (set.getControl() == 0) {
                            scheduleSliderCommand(System.currentTimeMillis());
                        } else {
                            if (set.getControl() == 1) {
                                sliderReady = true;
                                cancelSliderTimer();
                                if (x2Ready) {
                                    if (simpleMode) {
                                        sliderState = 12;
                                        TimelineUiUpdater sliderStateUiUpdater  = player;
                                        if (sliderStateUiUpdater != null) {
                                            sliderStateUiUpdater.activity.dismissDialogs();
                                        }
                                    } else {
                                        sliderFrame = 0;
                                        x2Frame = 0;
                                        startPlayback(0,true);
                                    }
                                }
                            } else {
                                // In state 14 the slider also ends playback on control 4, which
                                // the X2 branch does not.
                                if ((set.getControl() == 4) && playing) {
                                    playing = false;
                                    TimelineUiUpdater sliderStopUiUpdater  = player;
                                    if (sliderStopUiUpdater != null) {
                                        sliderStopUiUpdater.onRecordingStopped();
                                    }
                                }
                            }
                        }
                    } else {
                        if (sliderState == 1) {
                            cancelSliderTimer();
                            UiCountDownTimer timer  = createTimer(new BezierCommand(this, 1));
                            sliderTimer = timer;
                            timer.start();
                            sliderState = 15;
                        } else {
                            if ((sliderState == 16) && (set.getControl() == 4) && playing) {
                                playing = false;
                                TimelineUiUpdater sliderPlayingUiUpdater  = player;
                                if (sliderPlayingUiUpdater != null) {
                                    sliderPlayingUiUpdater.onRecordingStopped();
                                }
                            }
                        }
                    }
                }
            }
            // Records the slider's latest frame after the state handling, for use by
            // startPlayback.
            sliderFrame = set.getFrame();
        }
    }

    /**
     * Sends the reset commands to both devices with one deadline one second ahead and puts both
     * machines in state 14. Each device's control 1 reply then marks it ready.
     */
    public final void resetDevice() {
        String x2CommandText  = "=======\u53d1\u9001\u5f520==============";
        Log.e("reset",x2CommandText);
        long expire_time   = (System.currentTimeMillis() + 1000);

        // Both pending commands are cancelled before scheduling, so no older command fires after
        // the reset.
        cancelSliderTimer();
        cancelX2Timer();
        scheduleSliderCommand(expire_time);
        scheduleX2Command(expire_time);
        sliderState = 14;
        x2State = 14;
    }

    /**
     * Replaces the slider's pending command with a SliderCommand using code 12 and the given time.
     * In state 14 each non-ready reply calls this again with the current time, giving a retry on
     * every status report.
     */
    public final void scheduleSliderCommand(long scheduledAtMs) {
        cancelSliderTimer();
        UiCountDownTimer timer  = createTimer(new SliderCommand(this,scheduledAtMs,12));
        sliderTimer = timer;
        timer.start();
    }

    /**
     * X2 counterpart of scheduleSliderCommand, using code 2.
     */
    public final void scheduleX2Command(long scheduledAtMs) {
        cancelX2Timer();
        UiCountDownTimer timer  = createTimer(new SliderCommand(this,scheduledAtMs,2));
        x2Timer = timer;
        timer.start();
    }

    /**
     * Device 1 is handled at the bottom for the slider; any other value takes the X2 branch here,
     * reading x2Status only.
     */
    public final void onControlStatus(MiniSliderControlStatus sliderStatus, MiniX2ControlStatus x2Status, int device) {
        if (device != 1) {
            // This X2 check tests sliderState, not x2State. When both ended flags are set,
            // clearData moves both machines to state 1.
            if (sliderState == 18) {
                x2Ended = true;
                if (sliderEnded) {
                    clearData();
                }
            } else {
                if (x2State == 1) {
                    // The X2 accepts control 4 or 0 here, while the slider branch accepts only
                    // control 4; both require setting 0.
                    if ((x2Status.getControl() == 4 || x2Status.getControl() == 0) && x2Status.getSetting() == 0) {
                        if (x2Timer != null) {
                            x2Timer.cancel();
                            x2Timer = null;
                        }

                        if (playMode == 2) {
                            int time = playTime;
                            ArrayList panPoints  = this.panPoints;
                            // Null point lists count as zero points.
                            int panCount = ((panPoints == null) ? 0 : panPoints.size());
                            int tiltCount = ((tiltPoints != null) ? tiltPoints.size() : 0);
                            cancelX2Timer();
                            UiCountDownTimer timer  = createTimer( new SendX2Packet(this,time,panCount,tiltCount));
                            x2Timer = timer;
                            timer.start();
                            x2State = 2;
                        } else {
                            if (playMode == 1) {
                                int startValue = sliderStartValue;
                                float slidingWindowLen  = sliderDuration;
                                int i  = sliderCurveA;
                                int i_export  = sliderCurveB;
                                int setting = sliderCurveC;
                                BleManager x2Device  = getX2Device();
                                // sliderDuration is scaled by ten and truncated before packing,
                                // e.g. 1.25 becomes 12.
                                byte [] send0x03X2Command  = SharkMiniUtils.send0x03X2(startValue,((int)(slidingWindowLen * 10.0f)),i,i_export,panPoints.size(),tiltPoints.size(),setting);
                                x2Device.sendThrottledCommand(send0x03X2Command);
                            } else {
                                if ((playMode == 3)) {
                                    startX2Curves();
                                }
                            }
                        }
                    }
                } else {
                    // Pan is uploaded first; tilt is handled only once panDone is true. Each reply
                    // is fed to the filter, and an unfinished curve gets a retry timer carrying
                    // the same time and value.
                    if (x2State == 3) {
                        byte panTime  = x2Status.getPanTime();
                        byte pan  = x2Status.getPan();
                        byte tiltTime = x2Status.getTiltTime();
                        byte tilt = x2Status.getTilt();
                        if (!panDone) {
                            if (panCurveTimer != null) {
                                panCurveTimer.cancel();
                                panCurveTimer = null;
                            }
                            panDone = isCurveDone(panTime,pan,2);
                            if (!panDone) {
                                // The last BezierByteCommand argument is 1 for pan, 2 for tilt and
                                // 0 for the slider.
                                panCurveTimer = new UiCountDownTimer( 1000L,100L,new BezierByteCommand(this,panTime,pan,1),1);
                                panCurveTimer.start();
                            }
                        } else {
                            if (!tiltDone) {
                                if (panCurveTimer != null) {
                                    panCurveTimer.cancel();
                                    panCurveTimer = null;
                                }

                                if (tiltCurveTimer != null) {
                                    tiltCurveTimer.cancel();
                                    tiltCurveTimer = null;
                                }

                                tiltDone = isCurveDone(tiltTime,tilt,3);

                                if (!tiltDone) {
                                    tiltCurveTimer = new UiCountDownTimer( 1000L,100L,new BezierByteCommand(this,tiltTime,tilt,2),1);
                                    tiltCurveTimer.start();
                                }
                            }
                        }

                        String x2CommandText  = "pan==\u66f2\u7ebf\u53d1\u9001\u5b8c\u6210\u53d1\u9001\u5b8c\u6210==tilt " + sliderDone + " " + panDone + " " + tiltDone;
                        Log.e("postX2",x2CommandText);
                        // All three flags are needed, so the device whose reply completes the last
                        // curve triggers the reset. Curve timers are cancelled first so no retry
                        // fires after it.
                        if (sliderDone && panDone && tiltDone) {
                            if (panCurveTimer != null) {
                                panCurveTimer.cancel();
                                panCurveTimer = null;
                            }

                            if (tiltCurveTimer != null) {
                                tiltCurveTimer.cancel();
                                tiltCurveTimer = null;
                            }

                            resetDevice();
                        }
                    } else {
                        if (x2State == 14) {
                            // Any control other than 1 resends the X2 reset command immediately.
                            if (x2Status.getControl() != 1) {
                                scheduleX2Command(System.currentTimeMillis());
                            } else {
                                cancelX2Timer();
                                x2Ready = true;
                                String x2CommandText  = "x2 reset========>" + sliderReady;
                                Log.e("x2",x2CommandText);
                                // Only the second ready device acts. Outside simple mode it calls
                                // playFromTime with the current loop count, where the stop-motion
                                // path calls startPlayback instead.
                                if (sliderReady) {
                                    if (simpleMode) {
                                        x2State = 12;
                                        TimelineUiUpdater x2StateUiUpdater  = player;
                                        if (x2StateUiUpdater != null) {
                                            x2StateUiUpdater.activity.dismissDialogs();
                                        }
                                    } else {
                                        playFromTime(this.loopCount);
                                    }
                                }
                            }
                        } else {
                            // State 11 handles playback reports: control 1 starts play, 2 carries
                            // progress, 3 shows idle status and 4 ends playback.
                            if (x2State == 11) {
                                lastControl = x2Status.getControl();

                                // In mode 3 every control 1 report calls playFromTime, while modes
                                // 1 and 2 skip it once playing is true.
                                if (playMode == 3) {
                                    if (x2Status.getControl() == 1) {
                                        Log.e("play","================start play===1111===========");
                                        playFromTime(this.loopCount);
                                    }
                                } else {
                                    if ((playMode == 2) || (playMode == 1)) {
                                        if (x2Status.getControl() == 1) {
                                            Log.e("play","================start play===2222===========");
                                            if (!playing) {
                                                playFromTime(this.loopCount);
                                            }
                                        } else {
                                            if (x2Status.getControl() == 2) {
                                                // A repeated loop number cancels the pending X2
                                                // command, and the loop count is then updated from
                                                // the report.
                                                if (x2Status.isLoops() == loopCount) {
                                                    cancelX2Timer();
                                                }

                                                loopCount = x2Status.isLoops();
                                                TimelineUiUpdater x2PlayerUiUpdater  = player;
                                                if (x2PlayerUiUpdater != null) {
                                                    // Only the low seven bits are used as the frame, so
                                                    // 0x85 becomes 5.
                                                    int videoFrame = x2Status.getVideo() & 0x7f;
                                                    if (playing) {
                                                        player.updateProgress(videoFrame,loopCount,x2Status.getTime());
                                                    }
                                                }
                                            } else {
                                                // Control 4 ends playback and moves the X2 to state
                                                // 12, returning so nothing else is processed.
                                                if (x2Status.getControl() == 4) {
                                                    playing = false;
                                                    TimelineUiUpdater playerFinishUiUpdater  = player;
                                                    if (playerFinishUiUpdater != null) {
                                                        playerFinishUiUpdater.onRecordingStopped();
                                                    }
                                                    x2State = 12;
                                                    return;
                                                }
                                                if (x2Status.getControl() == 3) {
                                                    TimelineUiUpdater playerPauseUiUpdater  = player;
                                                    if (playerPauseUiUpdater != null) {
                                                        playerPauseUiUpdater.showIdleStatus();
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
            return;
        }


        // Slider side of ending the previous video; cleanup waits for x2Ended as well.
        if ((sliderState == 18)) {
            sliderEnded = true;
            String var0 = ("CONTROL_STOP_VIDEO_ONSTART===>>" + "slider=" + sliderEnded + "  x2=>" + x2Ended);
            Log.e(tag,var0);
            if (x2Ended) {
                clearData();
            }

        } else {
            String info ;

            if (sliderState == 1) {
                // The slider accepts only control 4 with setting 0 before sending its setup data.
                if (sliderStatus.getControl() == 4 && sliderStatus.getSetting() == 0) {
                    if (sliderTimer != null) {
                        sliderTimer.cancel();
                        sliderTimer = null;
                    }

                    if (playMode == 2) {
                        int time = playTime;
                        info = "=======\u53d1\u9001\u64ad\u653e\u65f6\u95f4=======";
                        Log.e("helper",info);
                        // A null slider point list sends a count of 0.
                        ArrayList pointList  = this.sliderPoints;
                        int loops;
                        if (pointList != null) {
                            loops = pointList.size();
                        } else {
                            loops = 0;
                        }

                        cancelSliderTimer();
                        UiCountDownTimer timer  = createTimer( new PlayTimeTask(this,time,loops));
                        sliderTimer = timer;
                        timer.start();
                        sliderState = 2;

                    } else {
                        if (playMode == 1) {
                            int startValue = sliderStartValue;
                            float frame  = sliderDuration;
                            int i  = sliderCurveA;
                            int i_export  = sliderCurveB;
                            int loops = sliderCurveC;
                            BleManager slideDevice  = getSliderDevice();
                            // The same 0x03 parameters as the X2 mode-1 command, without the pan
                            // and tilt counts.
                            byte [] send0x03S1Command  = SharkMiniUtils.send0x03S1(startValue,((int)(frame * 10.0F)),i,i_export,sliderPoints.size(),loops);
                            slideDevice.sendThrottledCommand(send0x03S1Command);
                        } else {
                            if (playMode == 3) {
                                startSliderCurve();
                            }
                        }
                    }
                }
            } else if (sliderState == 3) {
                // Each slider status reply in state 3 is fed to the slider filter. The old retry
                // timer is cancelled first, and a new one-second retry is started only if the
                // curve is unfinished.
                byte sliderTime  = sliderStatus.getSliderTime();
                byte sliderValue  = sliderStatus.getSlider();
                if (sliderCurveTimer != null) {
                    sliderCurveTimer.cancel();
                    sliderCurveTimer = null;
                }

                sliderDone = isCurveDone(sliderTime,sliderValue,1);
                if (!sliderDone) {
                    sliderCurveTimer = new UiCountDownTimer(1000L,100L,new BezierByteCommand(this,sliderTime,sliderValue,0),1);
                    sliderCurveTimer.start();
                }

                info = "slider\u66f2\u7ebf\u53d1\u9001\u5b8c\u6210\u53d1\u9001\u5b8c\u6210=" + sliderDone + " " + panDone + " " + tiltDone;
                Log.e("postSlider",info);
                // Either device can trigger the reset once all three flags are true.
                if (sliderDone && panDone) {
                    if (tiltDone) {
                        resetDevice();
                    }
                }
            } else {
                // States other than 14 and 11 (and the ones handled above) ignore the report.
                if (sliderState != 14) {
                    if (sliderState == 11) {
                        lastControl = sliderStatus.getControl();
                        String infoStateEleven  = "==>>" + sliderStatus.toString();
                        Log.e("slider",infoStateEleven);
                        if (playMode == 3) {
                            if (sliderStatus.getControl() == 1) {
                                playFromTime(this.loopCount);
                            }
                        } else {
                            if ((playMode == 2) || (playMode == 1)) {
                                if (sliderStatus.getControl() == 1) {
                                    Log.e("play","================start play===2222===========");
                                    if (!playing) {
                                        playFromTime(this.loopCount);
                                    }
                                } else {
                                    if ( sliderStatus.getControl() == 2) {
                                        if (sliderStatus.isLoops() == loopCount) {
                                            cancelSliderTimer();
                                        }

                                        loopCount = sliderStatus.isLoops();
                                        TimelineUiUpdater sliderPlayerUiUpdater  = player;
                                        if (sliderPlayerUiUpdater != null) {
                                            int videoFrame = sliderStatus.getVideo() & 0x7f;
                                            // progress comes from the slider only while the X2 is not connected
                                            if ((!getX2Device().isConnected()) && (playing)) {
                                                player.updateProgress(videoFrame,loopCount,sliderStatus.getTime());
                                                return;
                                            }
                                        }
                                    } else {
                                        if (sliderStatus.getControl() == 4) {
                                            playing = false;
                                            TimelineUiUpdater sliderFinishUiUpdater  = player;
                                            if (sliderFinishUiUpdater != null) {
                                                sliderFinishUiUpdater.onRecordingStopped();
                                            }

                                            sliderState = 12;
                                            return;
                                        }
                                        if (sliderStatus.getControl() == 3) {
                                            TimelineUiUpdater sliderPauseUiUpdater  = player;
                                            if (sliderPauseUiUpdater != null) {
                                                sliderPauseUiUpdater.showIdleStatus();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }

                // Slider reset handling. Non-ready replies resend the reset command at once;
                // control 1 marks the slider ready.
                if (sliderStatus.getControl() != 1) {
                    scheduleSliderCommand(System.currentTimeMillis());
                    return;
                }

                sliderReady = true;
                String stateFourteen  = "slider reset========>" + x2Ready;

                Log.e("slider",stateFourteen);
                cancelSliderTimer();
                // Only the second ready device continues, stopping in simple mode or starting
                // playback otherwise.
                if (x2Ready) {
                    if (simpleMode) {
                        sliderState = 12;

                        TimelineUiUpdater sliderResetStateUiUpdater  = player;
                        if (sliderResetStateUiUpdater != null) {
                            sliderResetStateUiUpdater.activity.dismissDialogs();
                        }
                    } else {
                        playFromTime(this.loopCount);
                    }
                }
            }
        }
    }

    /**
     * Stores the point lists and builds one CurveFilter per axis, each with its points, key points
     * and its pair of command tables. The done and ready flags of a disconnected device are preset
     * to true so later completion checks depend only on the connected devices.
     */
    public final void setupCurves(ArrayList sliderPoints,ArrayList sliderKeyPoints,ArrayList panPoints,ArrayList panKeyPoints,ArrayList tiltPoints,ArrayList tiltKeyPoints) {
        this.sliderPoints = sliderPoints;
        this.panPoints = panPoints;
        this.tiltPoints = tiltPoints;
        CurveFilter sliderCurveFilter = new CurveFilter();
        sliderCurve = sliderCurveFilter;
        sliderCurveFilter.axis = 1;
        sliderCurveFilter.keyPoints = sliderKeyPoints;
        sliderCurveFilter.points = sliderPoints;
        sliderCurveFilter.highCommands = sliderCurveHigh;
        sliderCurveFilter.lowCommands = sliderCurveLow;
        CurveFilter panCurveFilter = new CurveFilter();
        panCurve = panCurveFilter;
        panCurveFilter.axis = 2;
        panCurveFilter.keyPoints = panKeyPoints;
        panCurveFilter.points = panPoints;
        panCurveFilter.highCommands = x2PanCurveHigh;
        panCurveFilter.lowCommands = x2PanCurveLow;
        CurveFilter panCurve = new CurveFilter();
        this.tiltCurve = panCurve; // TILT
        panCurve.axis = 2;
        panCurve.keyPoints = tiltKeyPoints;
        panCurve.points = tiltPoints;
        panCurve.highCommands = x2TiltCurveHigh;
        panCurve.lowCommands = x2TiltCurveLow;
        BleManager panDevice  = getSliderDevice();
        // A disconnected slider counts as ready at once. The X2 flags below are set the same way
        // from the X2 connection.
        sliderReady = (!panDevice.isConnected());
        BleManager tiltDevice  = getX2Device();
        x2Ready = !tiltDevice.isConnected();
        sliderDone = !getSliderDevice().isConnected();
        panDone = !getX2Device().isConnected();
        tiltDone = !getX2Device().isConnected();
    }

    /**
     * Cancels both pending commands and starts a SliderStartAction timer (1000/100) for each
     * connected device, with device argument 0 for the slider and 1 for the X2. Both use the
     * deadline held in startTime.
     */
    public final void playFromTime(int loopCount) {
        // The deadline is set only while it is 0, so a second call before clearData reuses the
        // first start time.
        if (startTime == 0) {
            startTime = (System.currentTimeMillis() + 1000);
        }

        cancelSliderTimer();
        cancelX2Timer();
        Log.e("play", "================\u5f00\u59cb\u64ad\u653e=======================");
        if (getSliderDevice().isConnected()) {
            sliderTimer = new UiCountDownTimer(1000L, 100L, new SliderStartAction(this, loopCount, 0), 0);
            sliderTimer.start();
        }

        if (getX2Device().isConnected()) {
            x2Timer = new UiCountDownTimer(1000L, 100L, new SliderStartAction(this, loopCount, 1), 0);
            x2Timer.start();
        }
    }

    /**
     * Begins a run by storing the mode, duration and simple flag, resetting the loop count and
     * sending end-video commands to both devices. The ended flags start true for a disconnected
     * device so only connected devices must confirm.
     */
    public final void startPlayVideo(int time, int playMode, boolean simpleMode) {
        this.simpleMode = simpleMode;
        this.playMode = playMode;
        this.playTime = time;
        this.loopCount = 0;
        sliderState = 0;
        x2State = 0;
        BleManager slideDevice  = getSliderDevice();
        this.sliderEnded = !slideDevice.isConnected();
        BleManager x2Device = getX2Device();

        this.x2Ended = !x2Device.isConnected();

        // Mode 3 outside simple mode uses start timers with codes 8 and 9 and states 17, which
        // onStopMotion handles. Every other case uses codes 10 and 11 with a one-second deadline
        // and states 18, which onControlStatus handles.
        if ((this.playMode == 3) && (simpleMode == false)) {
            cancelSliderTimer();
            cancelX2Timer();
            cancelSliderStartTimers();
            long targetStartMs  = (System.currentTimeMillis());
            sliderStartTimer = startTimer(new SliderCommand(this,targetStartMs,8));
            x2StartTimer = startTimer(new SliderCommand(this,targetStartMs,9));
            sliderState = 17;
            x2State = 17;
        } else {
            sliderState = 18;
            x2State = 18;
            long expire_time  = System.currentTimeMillis() + 1000L;
            Log.e(tag, "==========stopPlayVideo==========");
            sliderTimer = createTimer(new SliderCommand(this,expire_time,10));
            x2Timer = createTimer(new SliderCommand(this,expire_time,11));
            sliderTimer.start();
            x2Timer.start();
        }
        Log.e("startPlay", "start play =====>>" + simpleMode);
    }

    /**
     * Resets the slider filter to step 1, replaces any old curve timer with a 500/50 BezierCommand
     * (code 0) and enters state 3. Without a filter it does nothing and the state is unchanged.
     */
    public final void startSliderCurve() {
        CurveFilter sliderCurve  = this.sliderCurve;
        if (sliderCurve != null) {
            sliderCurve.step = 1;
            CountDownTimer sliderCurveTimer  = this.sliderCurveTimer;
            if (sliderCurveTimer != null) {
                sliderCurveTimer.cancel();
                this.sliderCurveTimer = null;
            }

            this.sliderCurveTimer = new UiCountDownTimer(500L,50L,new BezierCommand(this,0),1);
            this.sliderCurveTimer.start();
            this.sliderState = 3;
        }
    }

    /**
     * Pan and tilt uploads start together with BezierCommand codes 2 and 3. x2State becomes 3 if
     * either filter exists and stays unchanged if both are null.
     */
    public final void startX2Curves() {
        CurveFilter panCurve  = this.panCurve;
        if (panCurve != null) {
            panCurve.step = 1;
            CountDownTimer panCurveTimer  = this.panCurveTimer;
            if (panCurveTimer != null) {
                panCurveTimer.cancel();
                this.panCurveTimer = null;
            }

            this.panCurveTimer = new UiCountDownTimer(500L,50L,new BezierCommand(this,2),1);
            this.panCurveTimer.start();
            this.x2State = 3;
        }

        CurveFilter tiltCurve  = this.tiltCurve;
        if (tiltCurve != null) {
            tiltCurve.step = 1;
            CountDownTimer tiltCurveTimer  = this.tiltCurveTimer;
            if (tiltCurveTimer != null) {
                tiltCurveTimer.cancel();
                this.tiltCurveTimer = null;
            }

            this.tiltCurveTimer = new UiCountDownTimer(500L,50L,new BezierCommand(this,3),1);
            this.tiltCurveTimer.start();
            this.x2State = 3;
        }
    }

    /**
     * Mode 3 sends codes 13 and 1 through start timers at the current time; other modes schedule
     * the regular reset. In every mode both machines end in state 12 with playing cleared.
     */
    public final void finishPlayback() {

        if (playMode == 3) {
            long time  = (System.currentTimeMillis());
            cancelSliderTimer();
            cancelX2Timer();
            cancelSliderStartTimers();
            sliderStartTimer = startTimer(new SliderCommand(this, time, 13));
            x2StartTimer = startTimer(new SliderCommand(this, time, 1));
        } else {
            scheduleReset();
        }

        playing = false;
        sliderState = 12;
        x2State = 12;
    }

    /**
     * Looks the slider manager up from the AppContainer singleton on every call rather than
     * caching it.
     */
    @Override
    public final BleManager getSliderDevice() {
        return AppContainer.getInstance().getSliderBleManager();
    }

    @Override
    public final BleManager getX2Device() {
        return AppContainer.getInstance().getX2BleManager();
    }

    /**
     * Cancels and nulls both start timers. A null field is skipped, so calling this repeatedly
     * does no harm.
     */
    public final void cancelSliderStartTimers() {
        CountDownTimer sliderStartTimer = this.sliderStartTimer;
        if (sliderStartTimer != null) {
            sliderStartTimer.cancel();
            this.sliderStartTimer = null;
        }

        CountDownTimer x2StartTimer = this.x2StartTimer;
        if (x2StartTimer != null) {
            x2StartTimer.cancel();
            this.x2StartTimer = null;
        }
    }

    /**
     * Cancels the slider command timer and nulls the field, so a second call does nothing.
     */
    public final void cancelSliderTimer() {

        CountDownTimer dtTimerInstance = sliderTimer;
        if (dtTimerInstance != null) {
            dtTimerInstance.cancel();
            sliderTimer = null;
        }
    }

    public final void cancelX2Timer() {
        CountDownTimer x2TimerInstance = x2Timer;
        if (x2TimerInstance != null) {
            x2TimerInstance.cancel();
            x2Timer = null;
        }
    }

    /**
     * Clears the playback deadline, schedules the reset commands and puts both machines in state
     * 1, where the next accepted control report sends the mode's setup data.
     */
    public final void clearData() {
        String clearLog = ("=====\u5f00\u59cb\u6e05\u9664\u6570\u636e=====");
        Log.e("stop",clearLog);
        startTime = 0L;
        scheduleReset();
        sliderState = 1;
        x2State = 1;
    }

    /**
     * Both reset commands share one deadline one second ahead: code 0 for the slider and code 3
     * for the X2. Old timers are cancelled first so only these remain pending.
     */
    public final void scheduleReset() {
        cancelSliderTimer();
        cancelX2Timer();
        long time  = (System.currentTimeMillis() + 1000L);

        sliderTimer = createTimer(new SliderCommand(this, time, 0));
        x2Timer = createTimer(new SliderCommand(this, time,3));

        sliderTimer.start();
        x2Timer.start();
    }
}
