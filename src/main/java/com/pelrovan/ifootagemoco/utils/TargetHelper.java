/*
 * Drives an A-to-B target move on a slider, an X2 head, or both, as a chain of steps that device
 * replies passed to onResult move forward. start first sends stop commands. Once every connected
 * device reports it has stopped, stored A and B points are cleared and then set again, the devices
 * are sent home, and finally a timed run is started. slider_control and x2_control hold the
 * current step for each device, and pairs of boolean flags make a step wait for both devices
 * unless getConnectStatus reports only one. Commands are resent in short Timer bursts, and
 * OnPlayListener is told about start, reset and stop.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;
import android.util.Log;

import com.pelrovan.ifootagemoco.bean.TargetControlSlider;
import com.pelrovan.ifootagemoco.bean.TargetControlX2;
import com.pelrovan.ifootagemoco.bean.TargetSlider;
import com.pelrovan.ifootagemoco.bean.TargetX2;
import com.pelrovan.ifootagemoco.ble.SliderPost;
import com.pelrovan.ifootagemoco.ble.X2Post;
import com.pelrovan.ifootagemoco.service.BLEService;

public class TargetHelper {

    private BLEService mBLEService;
    /**
     * Step codes stored in slider_control and x2_control; both clear codes are 100, so the same
     * value means "clearing points" for either device.
     */
    private final int CONTROL_CLEAR_SLIDER_POINT = 100;
    private final int CONTROL_CLEAR_X2_POINT = 100;
    private final int CONTROL_SET_SLIDER_A = 101, CONTROL_SET_SLIDER_B = 102;
    private final int CONTROL_SET_X2_A = 201, CONTROL_SET_X2_B = 202;

    private final int CONTROL_REMOVE_POINT_A = -1;
    private final int CONTROL_REMOVE_POINT_B = -2;

    private final int CONTROL_SLIDER_RESET = 103;
    private final int CONTROL_X2_RESET = 203;


    //保留
    private final int CONTROL_SLIDER_TIME = 104;
    /**
     * Both time codes are 104; onResult copies the reply's startTime when a device is at this
     * step.
     */
    private final int CONTROL_X2_TIME = 104;

    //停止播放
    private final int CONTROL_STOP = -100;
    /**
     * The value 2 is both the step code for the stop that opens start and the first argument of
     * the run and replay control commands.
     */
    private final int CONTROL_PLAY_STOP = 2;
    private final int CONTROL_SLIDER_PLAYING = 1;
    private final int CONTROL_X2_PLAYING = 1;


    /**
     * Current step for each device; 0 means idle, and onResult acts on a reply only when it fits
     * the step held here.
     */
    private int slider_control;
    private int x2_control;

    /**
     * Last points and run settings, reused by every resend and by setIsReplay.
     */
    private int sliderA, sliderB, panA, panB, tiltA, tiltB, runTime, smoothness, zoom, isReplay = 0;

    /**
     * Current resend burst for each device; stopSliderTimer and stopX2Timer cancel and null these
     * before most new bursts.
     */
    private Timer sliderTimer, x2Timer;
    /**
     * isSet*, is*Reset and is*Stop record that one device has answered the current step, so the
     * other device's reply can move both on; isStartPlay decides whether homing continues into
     * play.
     */
    private boolean isSetSlider, isSetX2, isSliderReset, isX2Reset, isSliderStop, isX2Stop,
            isStartPlay, isPlay;
    /**
     * leftOrRight is the homing mode used when homing without play; sliderTime and x2Time keep
     * start times taken from replies.
     */
    private int sliderTime, x2Time, leftOrRight;
    /**
     * Non-null while homing commands are being sent; reset does nothing while it is set.
     */
    private CountDownTimer resetTimer;
    private OnPlayListener mOnPlayListener;

    /**
     * Stores the replay value and, while a run is active, sends it to both devices in a burst
     * stamped with the current time. The combined control commands are used even when only one
     * device is connected.
     */
    public void setIsReplay(int nums) {
        this.isReplay = nums;
        if (isPlay) {
            long endTime = System.currentTimeMillis();

            sliderTimer = new Timer(150, 50, (time, finish, object) -> {
                mBLEService.targetControlSlider(CONTROL_PLAY_STOP, 3, nums, runTime, smoothness, endTime);
            });
            sliderTimer.start();

            x2Timer = new Timer(150, 50, (time, finish, object) -> {

                mBLEService.targetControlX2(CONTROL_PLAY_STOP, 3, nums, runTime, smoothness, zoom, endTime);

            });
            x2Timer.start();
        }
    }

    /**
     * Status 1 means only the slider is linked and 2 means only the X2; any other value takes the
     * paths that address both devices.
     */
    private boolean isOnlySlider() {
        return (mBLEService.getConnectStatus() == 1);
    }

    private boolean isOnlyX2() {
        return (mBLEService.getConnectStatus() == 2);
    }

    public TargetHelper(BLEService mBLEService) {
        this.mBLEService = mBLEService;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.mOnPlayListener = onPlayListener;
    }

    /**
     * @param spA        滑轨A
     * @param spB        滑轨B
     * @param x2panA     追焦A点
     * @param x2panB     追焦B点
     * @param x2tiltA    追焦A点
     * @param x2tiltB    追焦B点
     * @param smoothness x2速度
     * @param runTime    运行时间
     */
    public void start(int spA, int spB, int x2panA, int x2panB, int x2tiltA, int x2tiltB, int smoothness, int zoom, int runTime) {
        // Saves the run settings for later resends; isStartPlay set to true below makes homing end
        // in play.
        this.sliderA = spA;
        this.sliderB = spB;
        this.panA = x2panA;
        this.panB = x2panB;
        this.tiltA = x2tiltA;
        this.tiltB = x2tiltB;
        this.smoothness = smoothness;

        this.zoom = zoom;
        this.runTime = runTime;
        // Clearing these flags means each device must answer every step again before the chain
        // moves on.
        isSetSlider = isSetX2 = isSliderReset = isX2Reset = false;

        sliderTime = x2Time = 0;
        isStartPlay = true;
        // The chain begins with a stop, so a device that is already moving halts before its points
        // are cleared.
        stopOnPlay();


    }

    /**
     * Stops a run on request. CONTROL_STOP (-100) matches no branch in onResult, so the stop
     * replies end the chain here instead of leading on to a point clear. A single burst is used,
     * and in the combined case it addresses both devices.
     */
    public void stopPlay() {
        slider_control = CONTROL_STOP;
        x2_control = CONTROL_STOP;
        this.isPlay = false;

        // The stop is stamped one second ahead: a call at time T sends T + 1000 ms on every
        // resend.
        long stopTime = System.currentTimeMillis() + 1000L;
        stopSliderTimer();
        stopX2Timer();
        sliderTimer = new Timer(150, 50, (time, finish, object) -> {
            if (isOnlySlider()) {
                mBLEService.sliderData(SliderPost.postTargetStop(stopTime));
            } else if (isOnlyX2()) {

                mBLEService.x2Data(X2Post.postTargetStop(stopTime));
            } else {
                mBLEService.targetControlSlider(4, 3, isReplay, runTime, smoothness, stopTime);
                mBLEService.targetControlX2(4, 3, isReplay, runTime, smoothness, zoom, stopTime);
            }

        });
        sliderTimer.start();

    }

    /**
     * Stop step that opens start. It sets both steps to CONTROL_PLAY_STOP so that the stop replies
     * in onResult lead on to clearing points. Unlike stopPlay, each device gets its own burst.
     */
    private void stopOnPlay() {

        slider_control = CONTROL_PLAY_STOP;
        x2_control = CONTROL_PLAY_STOP;
        this.isPlay = false;

        long stopTime = System.currentTimeMillis() + 1000L;
        stopSliderTimer();
        stopX2Timer();
        sliderTimer = new Timer(150, 50, (time, finish, object) -> {
            if (isOnlySlider()) {
                mBLEService.sliderData(SliderPost.postTargetStop(stopTime));
            } else {
                mBLEService.targetControlSlider(4, 3, isReplay, runTime, smoothness, stopTime);
            }

        });
        x2Timer = new Timer(150, 50, (time, finish, object) -> {
            if (isOnlyX2()) {
                mBLEService.x2Data(X2Post.postTargetStop(stopTime));
            } else {
                mBLEService.targetControlX2(4, 3, isReplay, runTime, smoothness, zoom, stopTime);
            }


        });
        // startTime also sets the Timer's isStart flag, which a plain start leaves for the first
        // tick.
        x2Timer.startTime();
        sliderTimer.startTime();

    }

    /**
     * Stops both resend bursts only; steps and flags are left as they are, so a later reply can
     * still move the chain forward.
     */
    public void cancel() {
        stopSliderTimer();
        stopX2Timer();

    }

    /**
     * Command 4 asks the slider to drop its points. onResult calls this again until a reply has
     * mark 0, and then moves on to setSliderPoint.
     */
    private void clearSliderPoint() {
        this.slider_control = CONTROL_CLEAR_SLIDER_POINT;
        stopSliderTimer();
        log(" 清除slider A点数据");
        sliderTimer = new Timer(150, 50, (time, finish, object) -> {
            mBLEService.targetMoveSlider(4, 0, sliderA, sliderB, runTime);

        });
        sliderTimer.start();


    }


    /**
     * Same as the slider clear, for the X2 pan and tilt points; a reply with mark 0 leads to
     * setX2Point, and any other mark repeats this.
     */
    private void clearX2Point() {
        this.x2_control = CONTROL_CLEAR_X2_POINT;
        stopX2Timer();
        log("清除 x2 AB点数据");
        x2Timer = new Timer(150, 50, (time, finish, object) -> {
            mBLEService.targetMoveX2(4, 0, 0, panA, tiltA, panB, tiltB, runTime);

        });
        x2Timer.start();

    }


    /**
     * Cancels and forgets the slider burst; when there is none, it only nulls the field.
     */
    private void stopSliderTimer() {
        if (sliderTimer != null) {
            sliderTimer.stopTime();
        }
        sliderTimer = null;
    }

    private void stopX2Timer() {
        if (x2Timer != null) {
            x2Timer.stopTime();
        }
        x2Timer = null;
    }


    /**
     * Sends the stored A and B with command 7. A reply with mark 3 marks the slider as set, and
     * once the X2 is set too, or the slider is alone, homing starts.
     */
    private void setSliderPoint() {

        this.slider_control = CONTROL_SET_SLIDER_A;
        stopSliderTimer();
        log("slider point  A :" + sliderA + "  B : " + sliderB);


        sliderTimer = new Timer(150, 50, (time, finish, object) -> {
            mBLEService.targetMoveSlider(7, 0, sliderA, sliderB, runTime);


        });
        sliderTimer.start();

    }


    /**
     * Sends the stored pan and tilt points with command 7; a reply with mark 3 marks the X2 as set
     * and may start homing.
     */
    private void setX2Point() {


        this.x2_control = CONTROL_SET_X2_A;
        stopX2Timer();
        log("x2 point  A :" + panA + " " + panB + "  B : " + tiltA + " " + tiltB);


        x2Timer = new Timer(150, 50, (time, finish, object) -> {
            mBLEService.targetMoveX2(7, 0, 0, panA, tiltA, panB, tiltB, runTime);

        });
        x2Timer.start();


    }

    /**
     * Sends homing commands once a second for up to ten seconds, each stamped with its send time.
     * mode is 3 when homing leads into play, otherwise leftOrRight. A call is ignored while a
     * homing timer exists, and the reply handlers cancel the timer early once homing is confirmed.
     */
    private void reset(int mode, boolean isPlay) {
        if (resetTimer == null) {

            log("====开始归位=====");
            this.isStartPlay = isPlay;

            slider_control = CONTROL_SLIDER_RESET;
            x2_control = CONTROL_X2_RESET;


            resetTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long st = System.currentTimeMillis();
                    if (isOnlySlider()) {
                        mBLEService.sliderData(SliderPost.postTargetReset(mode, st));
                    } else if (isOnlyX2()) {
                        //x2 reset
                        log("==========归位=============" + mode);
                        mBLEService.x2Data(X2Post.postTargetReset(mode, st));
                    } else {
                        mBLEService.targetControlSlider(0, mode, 0, runTime, smoothness, st);
                        mBLEService.targetControlX2(0, mode, 0, runTime, smoothness, zoom, st);
                    }

                }

                @Override
                public void onFinish() {
                    // Clearing the field lets the next reset call create a new timer.
                    resetTimer.cancel();
                    resetTimer = null;
                }


            };

            resetTimer.start();
        }
    }


    /**
     * Homes to one side without playing. It stores new points and skips the stop step, going
     * straight to clearing points; with isStartPlay false, homing uses leftOrRight and returns
     * both steps to idle afterwards.
     */
    public void resetRightOrLeft(int leftOrRight, int sliderA, int sliderB, int panA, int panB, int tiltA, int tiltB) {

        this.sliderA = sliderA;
        this.sliderB = sliderB;
        this.panA = panA;
        this.panB = panB;
        this.tiltA = tiltA;
        this.tiltB = tiltB;
        isStartPlay = false;
        this.leftOrRight = leftOrRight;

        isSliderReset = isX2Reset = isSetSlider = isSetX2 = false;
        clearSliderPoint();
        clearX2Point();


    }

    /**
     * Every resend carries the same start time two seconds ahead: a call at time T sends T + 2000.
     */
    private void play() {
        this.slider_control = CONTROL_SLIDER_PLAYING;
        this.x2_control = CONTROL_X2_PLAYING;
        this.isSliderStop = false;
        this.isX2Stop = false;
        this.isPlay = true;
        long startTime = System.currentTimeMillis() + 2000;
        stopSliderTimer();
        stopX2Timer();
        sliderTimer = new Timer(150, 50, (time, finish, object) -> {
            if (isOnlySlider()) {
                mBLEService.sliderData(SliderPost.postTargetRun(isReplay, runTime, smoothness, startTime));
            } else {
                mBLEService.targetControlSlider(CONTROL_PLAY_STOP, 3, isReplay, runTime, smoothness, startTime);
            }

        });
        x2Timer = new Timer(150, 50, (time, finish, object) -> {
            if (isOnlyX2()) {
                mBLEService.x2Data(X2Post.postTargetRun(isReplay, runTime, smoothness, startTime));
            } else {
                mBLEService.targetControlX2(CONTROL_PLAY_STOP, 3, isReplay, runTime, smoothness, zoom, startTime);
            }

        });
        // With a single device only its burst is started, although both bursts are built.
        if (isOnlySlider()) {
            sliderTimer.startTime();
        }else if (isOnlyX2()) {
            log("=======开始播放==========");
            x2Timer.startTime();
        } else {
            sliderTimer.start();
            x2Timer.start();
        }

        // onStart fires once the commands are being sent, not when a device confirms.
        if (mOnPlayListener != null) mOnPlayListener.onStart();

    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Marks a run as active without sending anything, so onResult treats the next reply with
     * control 4 as the end of the run.
     */
    public void setPlaying() {
        this.isPlay = true;

        slider_control = CONTROL_SLIDER_PLAYING;
        x2_control = CONTROL_X2_PLAYING;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    //回调
    public void onResult(int connectType, Object object) {
        switch (connectType) {
            //X2 回调
            case 20009:

                TargetX2 targetX2 = (TargetX2) object;

                if (x2_control == CONTROL_CLEAR_X2_POINT) {

                    // Mark 0 confirms the points are gone; any other mark resends the clear.
                    if (targetX2.mark == 0) {
                        Log.e("clear", "x2 AB点数据已清除");
                        setX2Point();
                    } else clearX2Point();

                } else if (x2_control == CONTROL_SET_X2_A) {

                    if (targetX2.mark == 3) {
                        stopX2Timer();

                        this.isSetX2 = true;
                        // Homing waits until the slider is set as well, unless the X2 is alone.
                        if (isSetSlider || isOnlyX2()) reset(!isStartPlay ? leftOrRight : 3, isStartPlay);
                    }
                }
                break;
            //Slider 回调
            case 10009:
                TargetSlider targetSlider = (TargetSlider) object;

                if (slider_control == CONTROL_CLEAR_SLIDER_POINT) {
                    if (targetSlider.mark == 0) {
                        Log.e("clear", "slider AB点数据已清除");
                        setSliderPoint();
                    } else clearSliderPoint();
                } else if (slider_control == CONTROL_SET_SLIDER_A) {
                    // Marks 2 and 1 are only logged or passed over; only mark 3 completes the set.
                    if (targetSlider.mark == 2) {

                        log("A点返回=====>>>" + targetSlider.toString());

                    } else if (targetSlider.mark == 1) {

                    } else if (targetSlider.mark == 3) {


                        this.isSetSlider = true;
                        stopSliderTimer();

                        if (isSetX2 || isOnlySlider()) reset(!isStartPlay ? leftOrRight : 3, isStartPlay);
                    }
                }
                break;
            //Slider 控制回调
            case 65546:

                TargetControlSlider targetControlSlider = (TargetControlSlider) object;

                if (slider_control == CONTROL_SLIDER_RESET) {


                    // Control 1 confirms homing; with both devices, the second confirmation
                    // triggers onReset.
                    if (targetControlSlider.control == 1) {

                        this.isSliderReset = true;
                        if (isX2Reset || isOnlySlider()) {

                            if (mOnPlayListener != null) mOnPlayListener.onReset();
                            if (resetTimer != null) {
                                resetTimer.cancel();
                                resetTimer = null;
                            }
                            // After homing, either the run begins or both steps return to 0
                            // (idle).
                            if (isStartPlay) {
                                play();
                            } else slider_control = x2_control = 0;

                        }
                    }
                } else if (slider_control == CONTROL_SLIDER_TIME) {

                    sliderTime = targetControlSlider.startTime;
                } else if (slider_control == CONTROL_SLIDER_PLAYING) {

                    // Control 4 ends the run; onStop fires only once both devices, or the lone
                    // one, have stopped.
                    if (targetControlSlider.control == 4) {

                        isPlay = false;
                        isSliderStop = true;
                        if (isX2Stop || isOnlySlider()) {
                            slider_control = 0;
                            if (mOnPlayListener != null) mOnPlayListener.onStop();
                        }
                    }
                } else if (slider_control == CONTROL_PLAY_STOP) {
                    // Both devices have stopped, so the flags are cleared so a later stop waits
                    // again, and then the points on each device are cleared.
                    if (targetControlSlider.control == 4) {


                        this.isSliderStop = true;
                        if (isX2Stop || isOnlySlider()) {
                            isSliderStop = isX2Stop = false;
                            clearSliderPoint();
                            clearX2Point();
                        }


                    }

                }

                break;
            //X2 控制回调
            case 131082:


                TargetControlX2 x2Control = (TargetControlX2) object;
                log(x2Control.toString());

                if (x2_control == CONTROL_X2_RESET) {
                    if (x2Control.control == 1) {

                        this.isX2Reset = true;
                        if (isSliderReset || isOnlyX2()) {

                            if (mOnPlayListener != null) mOnPlayListener.onReset();
                            if (resetTimer != null) {
                                resetTimer.cancel();
                                resetTimer = null;
                            }
                            if (isStartPlay) {
                                play();
                            } else slider_control = x2_control = 0;

                        }
                    }

                } else if (x2_control == CONTROL_X2_TIME) {
                    x2Time = x2Control.startTime;
                } else if (x2_control == CONTROL_X2_PLAYING) {

                    if (x2Control.control == 4) {

                        this.isPlay = false;
                        this.isX2Stop = true;
                        if (isSliderStop || isOnlyX2()) {
                            x2_control = 0;
                            if (mOnPlayListener != null) mOnPlayListener.onStop();
                        }

                    }

                } else if (slider_control == CONTROL_PLAY_STOP) {

                    if (x2Control.control == 4) {

                        this.isX2Stop = true;
                        if (isSliderStop || isOnlyX2()) {
                            isSliderStop = isX2Stop = false;
                            clearSliderPoint();
                            clearX2Point();
                        }
                    }

                }


                break;
        }
    }

    /**
     * Every log line uses the tag "target" at error level.
     */
    private void log(String s) {
        Log.e("target", s);
    }

    /**
     * Lists the stored points and run settings, not the steps or flags.
     */
    @Override
    public String toString() {
        return "TargetHelper{" +
                "sliderA=" + sliderA +
                ", sliderB=" + sliderB +
                ", panA=" + panA +
                ", panB=" + panB +
                ", tiltA=" + tiltA +
                ", tiltB=" + tiltB +
                ", runTime=" + runTime +
                ", smoothness=" + smoothness +
                ", zoom=" + zoom +
                ", isReplay=" + isReplay +
                '}';
    }

    /**
     * onStart follows sending the run commands, onReset follows confirmed homing, and onStop
     * follows a confirmed end of a run; stopPlay does not lead to onStop.
     */
    public interface OnPlayListener {

        void onStart();

        void onReset();

        void onStop();
    }

}
