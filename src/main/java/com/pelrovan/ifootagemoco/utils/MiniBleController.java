/*
 * Runs a move in two steps per device: startSlider or startX2 sends the A/B points once, then
 * repeats the 0A command on a timer. Replies come in through handleSliderData and handleX2Data and
 * end up in onControl. There each device's flags are tracked, and a move or run ends once every
 * connected device has answered, which also cancels the repeating timers. All state sits in public
 * fields that the screen reads and sets.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.CountDownTimer;

import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderControl;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Control;

import controller.BaseController;
import library.HandleMoveListener;

/**
 * Controller of the target screen for the Mini slider and the X2 head. It holds the A/B points and
 * the run settings, sends the move and run commands to both devices (each command repeated by a
 * PostingCountDownTimer) and follows the control values the devices report back.
 */
public class MiniBleController extends BaseController {
    public int step;
    public int mode;
    public int sliderStatus;
    public int x2Status;
    /**
     * Started is set when a move is sent and cleared when the move finishes; Arrived is set when
     * that device then reports control 1.
     */
    public boolean sliderStarted;
    public boolean x2Started;
    public boolean sliderArrived;
    public boolean x2Arrived;
    public boolean sliderStopped;
    public boolean x2Stopped;
    /**
     * Set once every connected device has arrived; while it is true, later control 1 reports do
     * not end a move again.
     */
    public boolean finished;
    public boolean targetActive;

    /**
     * The slider's 09 command carries sliderA and sliderB, the head's carries the pan and tilt
     * pairs.
     */
    public int sliderA;
    public int sliderB;
    public int panA;
    public int panB;
    public int tiltA;
    public int tiltB;

    // Run settings sent with every command: direction (0 or 1), run time in seconds, smoothness
    // and zoom.
    public int reverse;
    public int time;
    public int smoothness;
    public int zoom;

    public boolean panLocked;
    public boolean tiltLocked;
    public boolean sliderLocked;
    public boolean x2Locked;
    /**
     * onControl turns armed into running on the next control 1; while running, control 0 reports
     * count as stops.
     */
    public boolean armed;
    public boolean running;
    public int panMode;
    public int tiltMode;

    // timer repeats the slider's command, commandTimer the head's (or the stop of both).
    public CountDownTimer timer;
    public CountDownTimer commandTimer;
    // Tells the screen that a run has ended.
    public HandleMoveListener handleMoveListener;

    /** Sends the command `times` times, 100 ms apart, replacing the pending one on timer. */
    public void schedule(int times, Runnable command) {
        if (timer != null) {
            timer.cancel();
        }
        // The timer runs for times * 100 ms, e.g. 3 repeats give 300 ms.
        timer = new PostingCountDownTimer(this, times * 100L, command).start();
    }

    /** Same as schedule, on commandTimer. */
    public void runCommand(int times, Runnable command) {
        if (commandTimer != null) {
            commandTimer.cancel();
        }
        commandTimer = new PostingCountDownTimer(this, times * 100L, command).start();
    }

    /** runCommand started one repeat interval later, so two devices are not written at once. */
    public void scheduleDelayed(int times, Runnable command) {
        handler.postDelayed(() -> runCommand(times, command), REPEAT_INTERVAL_MS);
    }

    /** Sends the slider to point mode (see BackTarget); skipped when the slider is not connected. */
    public void startSlider() {
        if (isSliderIdle()) {
            return;
        }
        sliderStarted = true;
        // Taken once, so every repeat of the 0A command carries the same timestamp.
        long timestamp = System.currentTimeMillis();
        // The slider takes its points A and B (mark 7), then moves to the one asked for.
        getSliderDevice().sendCommand09S1(7, 0, sliderA, sliderB, time);
        schedule(3, () -> getSliderDevice().sendCommand0AMode1(0, mode, 0, time, smoothness, timestamp));
    }

    /** Sends the head to point mode; skipped when the head is not connected. */
    public void startX2() {
        if (isX2Idle()) {
            return;
        }
        x2Started = true;
        long timestamp = System.currentTimeMillis();
        getX2Device().sendCommand09X2(7, 0, 0, panA, tiltA, panB, tiltB, time);
        // The slider repeats on timer and the head on commandTimer, so starting both devices does
        // not cancel either one's repeats.
        scheduleDelayed(3, () -> getX2Device().sendCommand0AX2(0, mode, 0, time, smoothness, zoom, timestamp));
    }

    public void handleSliderData(MiniRespType type, Object data) {
        // Other reply types are ignored; for this type data must be a MiniSliderControl or the
        // cast throws.
        if (type == MiniRespType.TARGET_CONTROL_0A) {
            sliderStatus = ((MiniSliderControl) data).getControl();
            onControl(true, sliderStatus);
        }
    }

    public void handleX2Data(MiniRespType type, Object data) {
        if (type == MiniRespType.TARGET_CONTROL_0A) {
            x2Status = ((MiniX2Control) data).getControl();
            onControl(false, x2Status);
        }
    }

    // Control 1: the device is at its point (after a move) or running (after a start);
    // control 0 while running: the device has stopped.
    private void onControl(boolean slider, int control) {
        if (control == 1) {
            if (slider && sliderStarted) {
                sliderArrived = true;
            } else if (!slider && x2Started) {
                x2Arrived = true;
            }
            // A device that is idle counts as arrived. With only the slider connected, its own
            // control 1 ends the move; with both connected, the second device's control 1 does.
            if (!finished && (sliderStarted || x2Started)
                    && (sliderArrived || isSliderIdle()) && (x2Arrived || isX2Idle())) {
                // Both connected devices are at the point: the move is done.
                finished = true;
                sliderStarted = false;
                x2Started = false;
                cancelTimers();
            }
            // This runs after the move test, so one control 1 can both end a move and start a run;
            // both blocks cancel the repeating commands.
            if (armed) {
                armed = false;
                running = true;
                targetActive = true;
                sliderStopped = false;
                x2Stopped = false;
                cancelTimers();
            }
        } else if (control == 0 && running) {
            if (slider) {
                sliderStopped = true;
            } else {
                x2Stopped = true;
            }
            // The run ends once every connected device has reported a stop; the screen is then
            // told to reset its target controls.
            if ((sliderStopped || isSliderIdle()) && (x2Stopped || isX2Idle())) {
                running = false;
                targetActive = false;
                if (handleMoveListener != null) {
                    handleMoveListener.resetTargetControls();
                }
            }
        }
    }

    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            // Set to null so schedule and runCommand skip cancelling a timer that has already
            // stopped.
            timer = null;
        }
        if (commandTimer != null) {
            commandTimer.cancel();
            commandTimer = null;
        }
    }
}
