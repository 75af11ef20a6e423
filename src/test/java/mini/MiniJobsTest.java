package mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.internal.AppContainer;
import app.media2.PanelBinding;
import ble.Radio;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.MiniConnectStatus;
import com.pelrovan.ifootagemoco.bean.mini.TargetMode;
import com.pelrovan.ifootagemoco.database.VideoRepository;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSettingsActivity;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingPanoramicActivity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.TimelineActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;
import devices.MiniStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Mini slider's jobs, each from the start: devices tab -> Mini, with a slider and an X2 stand-in in range. */
@RunWith(RobolectricTestRunner.class)
public class MiniJobsTest {
    final MiniStandIn slider = new MiniStandIn(false, "C0:00:00:00:10:01", new byte[]{1, 2, 3, 4, 5, 6});
    final MiniStandIn x2 = new MiniStandIn(true, "C0:00:00:00:10:02", new byte[]{1, 2, 3, 4, 5, 7});

    /** Devices tab -> Mini: both found, each row's switch tapped; once connected the tile opens the Mini home. */
    MiniHomeActivity connectFromStart() {
        Radio.inRange(slider, x2);
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        // the devices tab sets its tiles' listeners 30 ms after it is made, before any finger reaches them
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.findViewById(R.id.devices_item_third).performClick();
        BluetoothMiniActivity connect = (BluetoothMiniActivity) open(main, false);
        Radio.advertise(slider, x2);
        runReal(2000); // the scan hands what it found to the list every 1.5 s, from a timer thread
        RecyclerView list = (RecyclerView) connect.getBinding().w;
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            tap(list.getChildAt(i).findViewById(R.id.ble_connect_switch));
            Radio.run(16000);
        }
        connect.finish();
        Radio.run(1100);
        main.findViewById(R.id.devices_item_third).performClick();
        return (MiniHomeActivity) open(main, false);
    }

    @Test
    public void sliderAndX2AreFoundConnectedAndPaired() {
        MiniHomeActivity home = connectFromStart();
        assertTrue(slider.paired && x2.paired);
        assertEquals(MiniConnectStatus.ALL_CONNECTED, AppContainer.getInstance().getConnectStatus());
        assertEquals("80%", ((TextView) home.findViewById(R.id.tv_slider)).getText().toString());
    }

    @Test
    public void timelineOfThreePointsIsSavedListedReopenedAndRun() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().fifthLayout).performClick();
        SavedPathActivity saved = (SavedPathActivity) open(home, false);
        ((View) saved.getBinding().menuButton).performClick();
        Intent toTimeline = shadowOf(saved).peekNextStartedActivity();
        TimelineActivity timeline = (TimelineActivity) open(saved, true);
        timeline.getBinding().sliderRow.performClick();
        TimelineView curve = timeline.getBinding().timeline;
        float y = curve.points1.get(0).anchorY > curve.getHeight() / 2f ? 5 : curve.getHeight() - 5;
        drag(curve, curve.cursorX, curve.getWidth() / 2f, y); // the cursor to the middle
        timeline.getBinding().sideBottom.performClick(); // key point at the cursor
        assertEquals(3, curve.points1.size());
        timeline.getBinding().topRightLine.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.ble_name_text)).setText("Three points");
        name.findViewById(R.id.mini_reset_text).performClick();
        Radio.run(1100); // a repeat launch of the same screen within a second is dropped by design
        shadowOf(saved).receiveResult(toTimeline, shadowOf(timeline).getResultCode(), shadowOf(timeline).getResultIntent());
        Radio.run(200);
        View row = ((RecyclerView) saved.getBinding().timelineList).getChildAt(0);
        assertEquals("Three points", ((TextView) row.findViewById(R.id.tv_path_name)).getText().toString());
        row.findViewById(R.id.path_surface).performClick();
        TimelineActivity reopened = (TimelineActivity) open(saved, true);
        assertEquals(3, reopened.getBinding().timeline.points1.size());
        reopened.getBinding().storyboardBtn.performClick(); // run as video: the curves to the devices, then from the start
        runReal(5000);
        assertEquals("[160, 161, 168, 169]", segments(slider, 0x30)); // two slider segments: values, times
        assertEquals("[80, 88, 96, 104]", segments(x2, 0x31)); // one pan and one tilt segment
        reopened.getBinding().bottomBtn.performClick(); // run
        runReal(2000);
        assertEquals(0x05, last(slider)[1]);
        assertEquals(0x05, last(x2)[1]);
        int frames = reopened.frame;
        reopened.getBinding().framesText.performClick(); // the frame count, a digit wheel each
        Radio.run(100);
        PanelBinding digits = reopened.timePopup.getPickerBinding();
        spin((WheelView) digits.item1, 2); // the ones on by 2
        StringBuilder shown = new StringBuilder(); // the digits as they stand, left to right
        java.util.stream.Stream.of(digits.item1, digits.item2, digits.item3, digits.item4, digits.item5)
                .sorted(java.util.Comparator.comparingInt(View::getLeft)).forEach(w -> shown.append(((WheelView) w).getSelectedItem()));
        assertEquals(String.format("%05d", frames + 2), shown.toString());
        assertEquals(frames + 2, reopened.frame);
    }

    @Test
    public void timelineStartSendsTheCurvesAndRuns() {
        TimelineActivity timeline = newTimeline();
        String opened = timeline.getBinding().totalTimeText.getText() + " " + timeline.getBinding().runTimeLabel.getText();
        timeline.getBinding().bufferText.performClick();
        spin(popupWheel(), 1); // buffer 1 s on to 2 s
        timeline.getBinding().resetBtn.performClick(); // start, in timelapse mode (a new timeline's)
        runReal(5000);
        // one shot: the 2 s buffer and the longest move between two frames, plus one second
        int interval = timeline.getTimelineData().getInterval();
        assertTrue(interval >= 3);
        // the timelapse settings: interval, exposure in tenths, frames, shooting mode, key points, buffer
        assertEquals("[3, " + interval + ", 0, 100, 0, 1, 2]", words(sent(slider, 0x03, interval), 0x03));
        assertEquals(interval * 100, timeline.runTime);
        assertEquals("Interval:" + interval + "s", timeline.getBinding().totalTimeText.getText().toString());
        // at open, with the 1 s buffer, it showed one second less and the run time that gives
        assertEquals("Interval:" + (interval - 1) + "s " + app.media.internal.TimeFormat.formatSeconds((interval - 1) * 100), opened);
        assertEquals("[160, 168]", segments(slider, 0x30)); // one slider segment: values, times
        assertEquals("[80, 88, 96, 104]", segments(x2, 0x31)); // one pan and one tilt segment
        assertEquals(2, slider.control); // then both run
        assertEquals(2, x2.control);
        // elapsed counts from the run's start (a few seconds, not hours) and the time left down from the run time
        String progress = timeline.getBinding().frameProgressText.getText().toString();
        assertTrue(progress, progress.matches("00:00:0\\d/.*"));
        String left = ((TextView) timeline.getBinding().configBinding.remainingTimeText).getText().toString();
        int gone = timeline.runTime - java.time.LocalTime.parse(left).toSecondOfDay();
        assertTrue(left, gone >= 0 && gone < 10);
        timeline.getBinding().topRightBtn.performClick(); // pause: both hold
        runReal(1000);
        assertEquals("3 3", slider.control + " " + x2.control);
        timeline.getBinding().topRightBtn.performClick(); // and go on
        runReal(1000);
        assertEquals("2 2", slider.control + " " + x2.control);
        assertEquals(timeline.getString(R.string.mini_status_running), timeline.getBinding().runTimeLabel.getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+land") // at 320 dp wide a selected point's handle covers its anchor
    public void aDoubleTapOnAKeyPointOpensItsSettings() {
        TimelineActivity timeline = newTimeline();
        timeline.getBinding().sliderRow.performClick();
        TimelineView curve = timeline.getBinding().timeline;
        bezier.BezierPoint end = curve.points1.get(curve.points1.size() - 1);
        for (int i = 0; i < 2; i++) {
            touch(curve, MotionEvent.ACTION_DOWN, end.anchorX, end.anchorY);
            touch(curve, MotionEvent.ACTION_UP, end.anchorX, end.anchorY);
        }
        assertTrue(timeline.bulbPopup != null && timeline.bulbPopup.isShowing());
    }

    @Test
    public void stopMotionNextFrameOnFlatCurvesAsksForNoMove() {
        TimelineActivity timeline = newTimeline();
        timeline.getBinding().modeBtn.performClick();
        spin(popupWheel(), 2); // timelapse -> stop motion
        assertEquals(3, timeline.getTimelineData().getMode());
        timeline.getBinding().resetBtn.performClick(); // start: a new timeline's curves are flat
        runReal(5000);
        timeline.getBinding().bottomBtn.performClick(); // next frame
        runReal(1000);
        byte[] step = last(slider);
        assertEquals(0x05, step[1]);
        assertTrue(((step[10] & 255) << 8 | step[11] & 255) < 10); // the move's weight (s x 1000): float rounding alone, no move
        assertEquals("2/100", timeline.getBinding().frameProgressText.getText().toString()); // the start shot frame 1, this frame 2
    }

    @Test
    public void manualMovesAndSpeedChangesReachTheDevices() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().firstLayout).performClick();
        ManualActivity manual = (ManualActivity) open(home, false);
        HandleView joystick = manual.getBinding().firstHandleView;
        assertEquals(10000, topSliderSpeed(joystick));
        assertEquals("123.4mm", manual.getBinding().sliderLocationText.getText().toString()); // where it reports it stands
        manual.getBinding().firstImageButton.performClick();
        MiniSensitivityActivity speeds = (MiniSensitivityActivity) open(manual, true);
        speeds.getBinding().slideBar.setProgress(50);
        speeds.finish();
        assertEquals(7500, topSliderSpeed(joystick)); // half speed: 5000 (still) + 50% of 5000
    }

    @Test
    public void targetFromAToBRuns() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().fourthLayout).performClick();
        TargetActivity target = (TargetActivity) open(home, false);
        tap(target.getBinding().autoBox); // A here
        Radio.run(1000);
        slider.location = 23456; // both moved on to B; let go, the joysticks ask where they are
        x2.pan = 3500;
        x2.tilt = 500;
        tap(target.getBinding().sliderHandle);
        tap(target.getBinding().x2Handle);
        Radio.run(1000);
        tap(target.getBinding().manualBox); // B here
        Radio.run(1000);
        target.getBinding().startButton.performClick(); // A to B
        runReal(1000);
        assertEquals("[9, 7, 0, 12345, 23456]", words(sent(slider, 0x09, 7), 0x09)); // the points A and B
        assertEquals("[9, 7, 0, 0, 3650, 400, 3500, 500]", words(sent(x2, 0x09, 7), 0x09));
        assertEquals(0x0A, last(slider)[1]);
        assertEquals(0x0A, last(x2)[1]);
    }

    @Test
    public void aSavedTargetModeIsDeletedFromItsList() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().fourthLayout).performClick();
        TargetActivity target = (TargetActivity) open(home, false);
        TargetMode mode = new TargetMode();
        mode.setName("A to B");
        VideoRepository.save(mode);
        target.getBinding().recordButton.performClick(); // the saved modes
        Radio.run(200);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.target_list);
        list.getChildAt(0).findViewById(R.id.btn_path_delete).performClick();
        Radio.run(200);
        assertEquals(0, list.getChildCount());
        assertEquals(0, VideoRepository.findAll(TargetMode.class).size());
    }

    @Test
    public void gridAndPanoramaComputeTheirShotsAndRun() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().thirdLayout).performClick();
        StitchingActivity stitching = (StitchingActivity) open(home, false);
        ((View) stitching.getBinding().focalRow).performClick();
        spin(popupWheel(), 16); // 8 mm + 16: 24 mm on the full-frame sensor (36 x 24 mm)
        assertEquals("24mm", ((TextView) stitching.getBinding().focalText).getText().toString());

        ((View) stitching.getBinding().extraRow2).performClick();
        StitchingPanoramicActivity panorama = (StitchingPanoramicActivity) open(stitching, false);
        // 2 atan(18/24) with 30 % overlap: 51.6 degrees a shot, 7 shots round, 5 s apart at the least
        assertEquals("00:00/00:35", ((TextView) panorama.getBinding().timeText).getText().toString());
        ((View) panorama.getBinding().startButton).performClick();
        Radio.run(300);
        assertEquals("[7, 0, 5161, 0, 0, 0, 5]", words(sent(x2, 0x07, 0), 0x07));
        assertEquals("[7, 2, 5161, 0, 0, 0, 5]", words(last(x2), 0x07)); // at the start: run
        Radio.run(5500); // one shot a 5 s interval
        assertEquals("1", ((TextView) panorama.getBinding().frameCountText).getText().toString());
        ((View) panorama.getBinding().startButton).performClick(); // exit: the run stops
        Radio.run(300);
        assertEquals("[7, 4, 5161, 0, 0, 0, 5]", words(last(x2), 0x07));
        panorama.finish();
        Radio.run(1100);

        ((View) stitching.getBinding().extraRow1).performClick();
        StitchingGridActivity grid = (StitchingGridActivity) open(stitching, false);
        tap((View) grid.getBinding().tiltCheckBox); // the first corner, with pan 51.6 and tilt 2 atan(12/24) * 0.7 = 37.2 degrees a shot
        assertEquals("[8, 5, 5161, 3719, 0, 0, 5]", words(last(x2), 0x08));
        x2.pan = 3500; // moved on to the second corner
        x2.tilt = 500;
        tap((View) grid.getBinding().panCheckBox);
        assertEquals("0/4", ((TextView) grid.getBinding().frameCountText).getText().toString()); // 2 x 2 shots between the corners
        runReal(500); // the app drops a command that follows the last one too closely
        ((View) grid.getBinding().startButton).performClick();
        Radio.run(300);
        assertEquals("[8, 0, 0, 0, 0, 0, 5]", words(sent(x2, 0x08, 0), 0x08));
        assertEquals("[8, 2, 5161, 3719, 0, 0, 5]", words(last(x2), 0x08)); // at the start: run
        Radio.run(5500);
        assertEquals("1/4", ((TextView) grid.getBinding().frameCountText).getText().toString());
    }

    @Test
    public void settingsAreKept() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().secondLayout).performClick();
        MiniSettingsActivity settings = (MiniSettingsActivity) open(home, false);
        tap((View) settings.getBinding().lightSwitch);
        ((View) settings.getBinding().settingsRow).performClick();
        spin(popupWheel(), 2); // lane 1 -> 3
        settings.finish();
        Radio.run(1100);
        ((View) home.getBinding().secondLayout).performClick();
        MiniSettingsActivity again = (MiniSettingsActivity) open(home, false);
        assertTrue(((IFootageSwitch) again.getBinding().lightSwitch).isChecked());
        assertEquals("3", ((TextView) again.getBinding().laneValue).getText().toString());
    }

    /** The command code, then the frame's 16-bit words (MiniFrameBuilder's layout), up to the last non-zero one. */
    static String words(byte[] frame, int code) {
        assertEquals(code, frame[1]);
        java.util.List<Integer> words = new java.util.ArrayList<>();
        words.add(code);
        for (int i = 2; i + 1 < 19; i += 2) {
            words.add((frame[i] & 255) << 8 | frame[i + 1] & 255);
        }
        while (words.get(words.size() - 1) == 0) {
            words.remove(words.size() - 1);
        }
        return words.toString();
    }

    /** The wheel of the option popup showing now. */
    static WheelView popupWheel() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        return find(windows.getRootView(names[names.length - 1]), WheelView.class);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A slow finger drag that turns the wheel on by the given number of items. */
    static void spin(WheelView wheel, int items) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y - items * wheel.itemHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y - items * wheel.itemHeight, 0));
        runReal(500);
    }

    /** The joystick pushed fully to the right for a second, then let go: the top speed of the slider's 09 frames. */
    int topSliderSpeed(View joystick) {
        int before = slider.commands.size();
        float x = joystick.getWidth() / 2f, y = joystick.getHeight() / 2f;
        touch(joystick, MotionEvent.ACTION_DOWN, x, y);
        touch(joystick, MotionEvent.ACTION_MOVE, joystick.getWidth(), y);
        runReal(1000);
        touch(joystick, MotionEvent.ACTION_UP, joystick.getWidth(), y);
        runReal(500);
        int top = 0;
        for (byte[] frame : slider.commands.subList(before, slider.commands.size())) {
            if (frame[1] == 0x09) {
                top = Math.max(top, (frame[4] & 255) << 8 | frame[5] & 255);
            }
        }
        return top;
    }

    /** The curve segment types (byte 2) of the frames of that code the device got. */
    static String segments(MiniStandIn device, int code) {
        java.util.Set<Integer> types = new java.util.TreeSet<>();
        for (byte[] frame : device.commands) {
            if (frame[1] == code) {
                types.add(frame[2] & 255);
            }
        }
        return types.toString();
    }

    /** The first frame of that code whose first word is first. */
    static byte[] sent(MiniStandIn device, int code, int first) {
        for (byte[] frame : device.commands) {
            if (frame[1] == code && ((frame[2] & 255) << 8 | frame[3] & 255) == first) {
                return frame;
            }
        }
        throw new AssertionError("no frame " + code + "/" + first);
    }

    static byte[] last(MiniStandIn device) {
        return device.commands.get(device.commands.size() - 1);
    }

    /** Starts the screen the activity asked for (as for a result when forResult), with the looper run. */
    /** A new timeline, opened from the Mini home's saved paths as a user does. */
    TimelineActivity newTimeline() {
        MiniHomeActivity home = connectFromStart();
        ((View) home.getBinding().fifthLayout).performClick();
        SavedPathActivity saved = (SavedPathActivity) open(home, false);
        ((View) saved.getBinding().menuButton).performClick();
        TimelineActivity timeline = (TimelineActivity) open(saved, true);
        return timeline;
    }

    static Activity open(Activity from, boolean forResult) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            if (forResult) {
                shadowOf(screen).setCallingActivity(from.getComponentName());
            }
            Radio.run(500);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the looper in step with real time, for the app's timer threads. */
    static void runReal(long ms) {
        for (long t = 0; t < ms; t += 100) {
            Radio.run(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
        Radio.run(100);
    }

    static void drag(View v, float from, float to, float y) {
        touch(v, MotionEvent.ACTION_DOWN, from, y);
        touch(v, MotionEvent.ACTION_MOVE, (from + to) / 2, y);
        touch(v, MotionEvent.ACTION_MOVE, to, y);
        touch(v, MotionEvent.ACTION_UP, to, y);
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
