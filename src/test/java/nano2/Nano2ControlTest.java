/*
 * Drives the Nano II screens under Robolectric against a simulated head reached through Radio.
 * connectFromDevicesTab() opens the main screen, the connect screen and the head's row, and waits
 * for the head's battery; openControl() goes on through the mode screen to the controller. The
 * head stores each frame it receives as bytes that start with an access code and a command;
 * received() and last() filter those frames, and the tests decode payloads with the app's own
 * param classes. chooseMode(), open(), turn() and pickDuration() work the controller's dialogs and
 * wheel pickers, and assertRun() reads the run mode and state the head holds. The BLE manager
 * lives in AppContainer, so @After disconnects it and drops the head before the next test.
 */
package nano2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.internal.AppContainer;
import app.hostconfig.HostConfig;
import ble.Radio;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity;
import com.sun.net.httpserver.HttpServer;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam;
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam;
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.widget.wheelpicker.WheelPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrl999SecondPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlAnglePicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlBufferPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMacroIntervalPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlPercentPicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlSinglePicker;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlStep999Picker;
import devices.Nano2StandIn;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Nano II control screen, reached from the devices tab with the stand-in head found and connected. */
@RunWith(RobolectricTestRunner.class)
public class Nano2ControlTest {
    /**
     * A fresh head for each test instance.
     */
    final Nano2StandIn head = new Nano2StandIn("00:11:22:33:44:55");

    /** The managers and the event bus outlive a test: the screens close and the user disconnects, so the next test starts afresh. */
    @After
    public void disconnect() {
        // Closes screens from the last one opened; a screen a test already destroyed itself, as
        // sensitivityIsSentAndKept does, is skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        // The manager outlives the test, so without this disconnect the next test would find the
        // head still connected.
        AppContainer.getInstance().getNano2BleManager().disconnect(true, null);
        // Takes the head off the radio; the 500 ms run lets the disconnect finish.
        Radio.drop(head);
        Radio.run(500);
    }

    /**
     * The controller of the screen next() started last; a test uses it to close that screen by
     * hand.
     */
    ActivityController<? extends Activity> shown;
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded as well as listed, so a test can close this particular screen.
        shown = controller;
        screens.add(controller);
        return controller.get();
    }

    /** A finger down and up on the view (switches tell a user's toggle by the touch). */
    static void tap(View view) {
        // A down at (1,1) and an up 50 ms later; idling the main looper then runs the work the
        // view posted in response.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The connect screen, set by connectFromDevicesTab(); openControl() and the firmware test
     * start their next screen from it.
     */
    Nano2BTConnectActivity connect;

    /** Devices tab -> Nano II -> the scan lists the head -> its switch connects it; returns its row. */
    View connectFromDevicesTab() {
        Radio.inRange(head);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The phone's own battery is 80 of 100, so it cannot be mistaken for the head's 90%
        // awaited below.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        ActivityController<UI2MainActivity> home = Robolectric.buildActivity(UI2MainActivity.class).setup();
        screens.add(home);
        UI2MainActivity main = home.get();
        // the devices tab sets its tiles' listeners 30 ms after it is made, before any finger reaches them
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The first devices tile opens the Nano II connect screen.
        main.findViewById(R.id.devices_item_first).performClick();
        connect = next(main, Nano2BTConnectActivity.class);
        // Two seconds of radio time for the scan to list the head as the first row.
        Radio.run(2000);
        RecyclerView list = (RecyclerView) connect.getBinding().recyclerView;
        tap(list.getChildAt(0).findViewById(R.id.ble_connect_switch));
        TextView battery = list.getChildAt(0).findViewById(R.id.ble_battery_text);
        // Waits up to 50 × 500 ms of radio time for the head's battery report; contentEquals
        // compares the shown CharSequence directly.
        for (int i = 0; i < 50 && !"90%".contentEquals(battery.getText()); i++) {
            Radio.run(500);
        }
        assertEquals("90%", battery.getText().toString());
        return list.getChildAt(0);
    }

    /** ... then its row opens the mode screen, which shows both choices -> controller. */
    Nano2CtrlActivity openControl() {
        // The row's shutter button opens the mode screen.
        tap(connectFromDevicesTab().findViewById(R.id.nano2_shutter_button));
        Nano2CtrlModeActivity mode = next(connect, Nano2CtrlModeActivity.class);
        // Both choices must have been laid out with a height, or a user could not reach them.
        assertTrue(mode.findViewById(R.id.nano2_layout).getHeight() > 0 && mode.findViewById(R.id.nano2_layout1).getHeight() > 0);
        mode.findViewById(R.id.nano2_layout).performClick();
        Radio.run(1000);
        Nano2CtrlActivity control = next(mode, Nano2CtrlActivity.class);
        Radio.run(1000);
        return control;
    }

    /** Taps key points A and B into place (each tap on an unset point records the head's position there), then selects B. */
    static void setKeyPoints(Nano2CtrlActivity control) {
        RecyclerView points = control.getBinding().pointRecycler;
        // Math.min(i, 1) turns the passes 0, 1, 2 into rows 0, 1, 1: A once, then B twice. Each
        // tap waits 3 s for the head's answer.
        for (int i = 0; i < 3; i++) {
            tap(points.getChildAt(Math.min(i, 1)).findViewById(R.id.rlContain));
            Radio.run(3000);
        }
    }

    /** The frames of that command the head received, payload only. */
    List<byte[]> received(int access, int command) {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : head.received) {
            // Byte 0 of a frame is the access code and byte 1 the command; the payload copied out
            // starts at byte 2.
            if (frame[0] == access && frame[1] == command) {
                frames.add(java.util.Arrays.copyOfRange(frame, 2, frame.length));
            }
        }
        return frames;
    }

    byte[] last(int access, int command) {
        List<byte[]> frames = received(access, command);
        // The latest matching payload, or null when the head got none.
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    /** Picks the run mode in the mode list. */
    static void chooseMode(Nano2CtrlActivity control, int row) {
        // Row numbers match the head's run modes that assertRun() checks later: row 1 gives mode
        // 1, row 2 mode 2, and so on to row 5; Video, mode 0, is what the screen starts in.
        control.getBinding().optionLayout.performClick();
        Radio.run(300);
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.selectorList);
        modes.getChildAt(row).findViewById(R.id.mode_item_text).performClick();
        Radio.run(1000);
    }

    /** Opens the picker behind the view. */
    static Dialog open(View opener) {
        opener.performClick();
        Radio.run(200);
        // The picker is taken as the most recent dialog, so nothing else may open a dialog during
        // the 200 ms run.
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the wheel to the position; the picker holding it reads its wheels when the wheel stops. */
    static void turn(WheelPicker wheel, int position) {
        // Setting the position does not call the picker's listener, so the code climbs the parents
        // to the first view that is an ItemSelectedListener and calls it as a stopping wheel
        // would.
        wheel.setSelectedItemPosition(position);
        View picker = wheel;
        while (!(picker instanceof WheelPicker.ItemSelectedListener)) {
            picker = (View) picker.getParent();
        }
        ((WheelPicker.ItemSelectedListener) picker).onItemSelected(wheel, position);
    }

    /** Picks 121 s on the duration wheels (they open at 001). */
    static void pickDuration(Nano2CtrlActivity control) {
        Dialog picker = open(control.getBinding().outputTimeCover);
        WheelCtrl999SecondPicker seconds = picker.findViewById(R.id.picker);
        // Hundreds set to 1 and tens to 2, with the ones wheel left at its opening 1, give 121 s.
        turn(seconds.hundredsPicker, 1);
        turn(seconds.tensPicker, 2);
        // Cancel closes the picker the way a tap outside does; the 300 ms run lets the resulting
        // write reach the head.
        picker.cancel();
        Radio.run(300);
    }

    /** Closes the picker the way a tap outside does, then starts the run. */
    void closeAndStart(Dialog picker, Nano2CtrlActivity control) {
        picker.cancel();
        Radio.run(500);
        control.getBinding().startButton.performClick();
        // Four seconds for the start exchange, so the head holds its new mode and state before
        // assertRun().
        Radio.run(4000);
    }

    /** The head runs that mode (RunAction 0D: mode, state; Run is 4, panorama rotation 5). */
    void assertRun(int mode, int state) {
        assertEquals(mode, head.runMode);
        assertEquals(state, head.runState);
    }

    @Test
    public void timelapseIntervalIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        setKeyPoints(control);
        chooseMode(control, 1);
        // a fresh head keeps the app's own timelapse defaults (24 fps): the frame rate and frame count are not 0
        assertTrue(control.getBinding().fpsCover.getText().toString(), control.getBinding().fpsCover.getText().toString().endsWith("\n24"));
        assertFalse(control.getBinding().totalPicText.getText().toString(), control.getBinding().totalPicText.getText().toString().endsWith(": 0"));
        pickDuration(control);
        Dialog picker = open(control.getBinding().intervalCover);
        // This switches the picker to its buffer wheels before the second wheel is turned.
        picker.findViewById(R.id.buffer_time_text).performClick();
        turn(((WheelCtrlBufferPicker) picker.findViewById(R.id.buffer_picker)).secondWheel, 5);
        picker.cancel();
        picker.cancel();
        Radio.run(300);
        TimelapseParam sent = new TimelapseParam();
        // Command 0x09 carries the timelapse block; the latest one is decoded to see what the head
        // was sent.
        sent.parseData(last(Nano2StandIn.WRITE, 0x09));
        // Position 5 of the second buffer wheel arrives as 50, and the duration of 121 s from
        // pickDuration() is checked beside it.
        assertEquals(50, sent.getAb().getBufferTime());
        assertEquals(121, sent.getAb().getOutputTime());
        closeAndStart(picker, control);
        // Mode 1, state 4: the timelapse is running.
        assertRun(1, 4);
        // the run's progress: the head's step reports reach the screen as it sends them, with no write of the app to carry them
        Radio.run(1500);
        assertTrue(head.steps.size() >= 2);
        // The shown count starts with the number of steps the head has sent so far, then " / " and
        // the total.
        assertTrue(control.getBinding().runPicText.getText().toString().startsWith(head.steps.size() + " / "));
        assertFalse(control.getBinding().runPicText.getText().toString(), control.getBinding().runPicText.getText().toString().endsWith(" / 0"));
    }

    @Test
    public void stopMotionFrameRateIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        setKeyPoints(control);
        chooseMode(control, 2);
        pickDuration(control);
        Dialog picker = open(control.getBinding().fpsCover);
        // Position 2 of the value wheel, which the 0x0A stop-motion block must carry as 30 fps.
        turn(((WheelCtrlSinglePicker) picker.findViewById(R.id.picker)).valueWheel, 2);
        picker.cancel();
        Radio.run(300);
        StopMotionParam sent = new StopMotionParam();
        sent.parseData(last(Nano2StandIn.WRITE, 0x0A));
        assertEquals(30, sent.getAb().getFps());
        assertEquals(121, sent.getAb().getOutputTime());
        closeAndStart(picker, control);
        assertRun(2, 4);
    }

    @Test
    public void macroStepIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        setKeyPoints(control);
        chooseMode(control, 3);
        Dialog picker = open(control.getBinding().stepCover);
        // Ones set to 7 with the other digits as opened; the 0x0B macro block must carry a step of
        // 7.
        turn(((WheelCtrlStep999Picker) picker.findViewById(R.id.picker)).onesWheel, 7);
        picker.cancel();
        Radio.run(300);
        MacroParam sent = new MacroParam();
        sent.parseData(last(Nano2StandIn.WRITE, 0x0B));
        assertEquals(7, sent.getAb().getStepValue());
        picker = open(control.getBinding().intervalCover);
        WheelCtrlMacroIntervalPicker interval = picker.findViewById(R.id.picker);
        // Integer part 2 and fraction 5; the next 0x0B block must carry them combined as 205.
        turn(interval.integerWheel, 2);
        turn(interval.fractionWheel, 5);
        picker.cancel();
        Radio.run(300);
        sent.parseData(last(Nano2StandIn.WRITE, 0x0B));
        assertEquals(205, sent.getAb().getIntervalTime());
        closeAndStart(picker, control);
        assertRun(3, 4);
    }

    @Test
    public void panoramaRotateSpeedIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        // A panorama needs no key points, so none are set here.
        chooseMode(control, 4);
        Dialog step = open(control.getBinding().angleStepCover);
        WheelCtrlAnglePicker angle = step.findViewById(R.id.picker);
        // Tens 1 and ones 5 give the 15 that the 0x13 panorama block must carry.
        turn(angle.tensPicker, 1);
        turn(angle.onesPicker, 5);
        step.cancel();
        Radio.run(300);
        PanoramaParam stepSent = new PanoramaParam();
        stepSent.parseData(last(Nano2StandIn.WRITE, 0x13));
        assertEquals(15, stepSent.getAngleSpeed());
        // the screen polls the panorama block; a read answered just before the tap can undo it, as on a phone: tap again
        for (int i = 0; i < 3 && control.projectData.getPanoramaParam().getType() != 2; i++) {
            control.getBinding().panoramaRotateText.performClick();
            Radio.run(1000);
        }
        // Taken only after the type is 2, so the speed write below also carries that type.
        Dialog picker = open(control.getBinding().speedCover);
        WheelCtrlPercentPicker percent = picker.findViewById(R.id.picker);
        // Tens 3 and ones 0 give 30, sent again in the 0x13 block with type 2.
        turn(percent.tensWheel, 3);
        turn(percent.onesWheel, 0);
        picker.cancel();
        Radio.run(300);
        PanoramaParam sent = new PanoramaParam();
        sent.parseData(last(Nano2StandIn.WRITE, 0x13));
        assertEquals(30, sent.getAngleSpeed());
        assertEquals(2, sent.getType());
        closeAndStart(picker, control);
        // Mode 4, state 5: the panorama's rotation state.
        assertRun(4, 5);
    }

    /** The screen's own check: a keyframe run needs two key points, so with only A set the start is refused with its message. */
    @Test
    public void multiTargetSpeedIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        chooseMode(control, 5);
        View first = control.getBinding().pointRecycler.getChildAt(0);
        // Lock and then status on the first target; the head's target flags checked below must
        // both be 1.
        first.findViewById(R.id.tv_lock).performClick();
        Radio.run(3000);
        first.findViewById(R.id.tv_status).performClick();
        Radio.run(3000);
        assertEquals(1, head.targets[0]);
        assertEquals(1, head.targets[1]);
        Dialog picker = open(control.getBinding().speedCover);
        WheelCtrlPercentPicker percent = picker.findViewById(R.id.picker);
        // Tens 4 and ones 0 give a speed of 40, carried as target 1's speed in the 0x16 block.
        turn(percent.tensWheel, 4);
        turn(percent.onesWheel, 0);
        picker.cancel();
        Radio.run(300);
        MultiTargetParam sent = new MultiTargetParam();
        sent.parseData(last(Nano2StandIn.WRITE, 0x16));
        assertEquals(40, sent.getTarget1().getSpeed());
        closeAndStart(picker, control);
        assertRun(5, 4);
        // picking the target in the run keeps it shown as set (the head's reply lists the targets)
        control.getBinding().pointRecycler.getChildAt(0).findViewById(R.id.rl_lock).performClick();
        Radio.run(1500);
        assertEquals(1, control.multiTargetAdapter.countSetPoints());
    }

    /** Blocks the head reported in time mode (speed FF) and then with a speed are written back with that speed. */
    @Test
    public void blocksReportedWithASpeedAfterTimeModeAreSentWithThatSpeed() {
        MultiTargetParam targets = new MultiTargetParam();
        // Four 3-byte blocks, with -1 (0xFF) as the speed byte for time mode. The second parse has
        // 40 there, and toData()[2], the speed byte, must then give 40 and not the earlier FF.
        targets.parseData(new byte[]{0, 15, -1, 0, 15, -1, 0, 15, -1, 0, 15, -1});
        targets.parseData(new byte[]{0, 15, 40, 0, 15, 40, 0, 15, 40, 0, 15, 40});
        assertEquals(40, targets.getTarget1().toData()[2]);
        VideoParam video = new VideoParam();
        // The same check for the video block, made of seven 4-byte blocks, with the speed in the
        // third byte of each.
        video.parseData(new byte[]{0, 15, -1, 1, 0, 15, -1, 1, 0, 15, -1, 1, 0, 15, -1, 1, 0, 15, -1, 1, 0, 15, -1, 1, 0, 15, -1, 1});
        video.parseData(new byte[]{0, 15, 40, 1, 0, 15, 40, 1, 0, 15, 40, 1, 0, 15, 40, 1, 0, 15, 40, 1, 0, 15, 40, 1, 0, 15, 40, 1});
        assertEquals(40, video.getAb().toData()[2]);
    }

    @Test
    public void startWithOneKeyPointIsTurnedAway() {
        Nano2CtrlActivity control = openControl();
        // One tap records only point A.
        tap(control.getBinding().pointRecycler.getChildAt(0).findViewById(R.id.rlContain));
        Radio.run(3000);
        control.getBinding().startButton.performClick();
        Radio.run(1000);
        // The refusal must show its message as a toast.
        assertEquals(control.getString(2131886604), ShadowToast.getTextOfLatestToast());
        // The video block write (0x08) and the run action (0x0D) both must be missing, so nothing
        // was started on the head.
        assertEquals(0, received(Nano2StandIn.WRITE, 0x08).size());
        assertEquals(0, received(Nano2StandIn.WRITE, 0x0D).size());
    }

    /** Pushes the right joystick fully right and lets go; returns the pan speeds the head received while held. */
    int pushRight(Nano2CtrlActivity control) {
        View stick = control.getBinding().rightJoystick;
        // A fixed 300 × 300 layout puts the centre at (150, 150) and the right edge at x 300, so
        // the move below is a full push right.
        stick.layout(0, 0, 300, 300);
        // Cleared so last() sees only this gesture's writes.
        head.received.clear();
        long t = SystemClock.uptimeMillis();
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        Radio.run(150);
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 150, 0));
        Radio.run(600);
        // While the stick is held, the first payload byte of the latest 0x04 write is the pan
        // speed.
        int pan = last(Nano2StandIn.WRITE, 0x04)[0];
        stick.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 300, 150, 0));
        Radio.run(600);
        // After release the latest 0x04 write must carry 0, so the head stops.
        assertEquals(0, last(Nano2StandIn.WRITE, 0x04)[0]);
        return pan;
    }

    /**
     * The app asks the server (a local one) for the firmware list; the head's row then offers the update, and the
     * update screen downloads both images and sends them to the head until it reports 100%.
     */
    @Test
    public void firmwareUpdateFromTheServerReaches100() throws Exception {
        // Two images of different sizes; their content matters only through the MD5 that image()
        // computes from it.
        byte[] control = new byte[2100];
        byte[] motor = new byte[1500];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The two image paths return their raw bytes, version-list lists both images for the
            // head's platform, device-data returns a model, and any other path gets 1.
            byte[] body = path.equals("/control.bin") ? control : path.equals("/motor.bin") ? motor
                    : ("{\"success\":true,\"repCode\":\"0000\",\"repData\":" + (path.endsWith("version-list")
                    ? "[{\"platform\":\"NANO_II\",\"firmwares\":[" + image("control", url, control) + "," + image("motor", url, motor) + "]}]"
                    : path.endsWith("device-data") ? "[{\"model\":\"NANO_II\"}]" : "1") + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String saved = HostConfig.serverUrl;
        HostConfig.serverUrl = url;
        try {
            // the start's time sync went to the unset host and failed; the app tries again a minute later
            Radio.run(2000);
            // 61 s of main-looper time passes the one-minute delay, so the sync is retried against
            // the local server.
            ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
            Radio.run(3000);
            View row = connectFromDevicesTab();
            row.findViewById(R.id.ble_upgrade_button).performClick();
            Nano2FirmwareUpdateActivity update = next(connect, Nano2FirmwareUpdateActivity.class);
            TextView status = (TextView) update.getBinding().statusText;
            // Clicking the status text starts the update.
            status.performClick();
            // Waits up to 40 × 500 ms of radio time for the status to end in (100%).
            for (int i = 0; i < 40 && !status.getText().toString().endsWith("(100%)"); i++) {
                Radio.run(500);
            }
            assertTrue(status.getText().toString(), status.getText().toString().endsWith("(100%)"));
            // After the update the head must report the listed version 106.
            assertEquals(106, head.version);
        } finally {
            HostConfig.serverUrl = saved;
            server.stop(0);
        }
    }

    /** A firmware entry of the version list: name, version 106, file, size, MD5, where to download it. */
    static String image(String name, String url, byte[] file) {
        StringBuilder md5 = new StringBuilder();
        try {
            // The hex MD5 of the file: Formatter treats a negative Byte as its unsigned value, so
            // every byte gives exactly two lowercase digits.
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file)) {
                md5.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return "{\"firmwareName\":\"" + name + "\",\"versionCode\":106,\"versionName\":\"1.0.6\",\"fileName\":\"" + name
                + ".bin\",\"size\":" + file.length + ",\"md5\":\"" + md5 + "\",\"src\":\"" + url + "/" + name + ".bin\",\"enContent\":\"fixes\"}";
    }

    /**
     * The joystick moves the head; the word buttons of the screen show the word their layout gives them, light on the
     * dark ground; the head the screen locked shows locked, and Loop stays on through the screen's state reads.
     */
    @Test
    public void joystickMovesTheHead() {
        Nano2CtrlActivity control = openControl();
        TextView loop = control.getBinding().loopText.getTextView();
        assertEquals("Loop", loop.getText().toString());
        // 0xFFFFFFFF is opaque white, the light text on the dark ground.
        assertEquals(0xFFFFFFFF, loop.getCurrentTextColor());
        assertTrue(pushRight(control) > 0);
        control.getBinding().loopText.performClick();
        // 2.5 s of radio time covers the screen's state reads, and loop must still be selected
        // afterwards.
        Radio.run(2500);
        assertTrue(control.getBinding().loopText.isSelected());
        assertFalse(control.getBinding().lockText.isSelected());
    }

    /** Pan sensitivity 50% from the sensitivity screen halves the pan the joystick sends, and the screen shows it again later. */
    @Test
    public void sensitivityIsSentAndKept() {
        Nano2CtrlActivity control = openControl();
        // The full pan speed, taken before the sensitivity changes.
        int full = pushRight(control);
        control.getBinding().homeButton.performClick();
        Nano2CtrlSensitivityActivity sensitivity = next(control, Nano2CtrlSensitivityActivity.class);
        sensitivity.getBinding().panSpeedBar.setProgress(50);
        sensitivity.getBinding().backButton.performClick();
        // The back button finishes the screen; the line below then destroys it by hand, and @After
        // skips it because it is already destroyed.
        assertTrue(sensitivity.isFinishing());
        shown.pause().stop().destroy();
        // Half the full speed, rounded up: a full 20 gives 10, a full 21 gives 11.
        assertEquals((full + 1) / 2, pushRight(control));
        Radio.run(1100);
        // on a head with the yaw extension (combination 5) the tilt field sets tilt; yaw keeps its own
        AppContainer.getInstance().getNano2BleManager().nano2Device.setCombinationType(5);
        control.getBinding().homeButton.performClick();
        sensitivity = next(control, Nano2CtrlSensitivityActivity.class);
        // The 50% set before must still be shown when the screen opens again.
        assertEquals(50, sensitivity.getBinding().panSpeedBar.getProgress());
        sensitivity.getBinding().tiltSpeedInput.setText("30");
        sensitivity.getBinding().tiltSpeedInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Typing a tilt speed must leave the stored yaw percent at its default of 1, meaning 100%.
        assertEquals(1f, PreferenceWrapper.getInstance().getFloatSetting("nano2_yaw_speed_percent", 1), 0);
    }

    /** A pan speed typed past the number range is taken as the full 100%, as the field's clamp does. */
    @Test
    public void speedTypedPastTheNumberRangeIsTakenAsFull() {
        // Built directly, without an intent or a connected head.
        ActivityController<Nano2CtrlSensitivityActivity> controller = Robolectric.buildActivity(Nano2CtrlSensitivityActivity.class).setup();
        screens.add(controller);
        Nano2CtrlSensitivityActivity sensitivity = controller.get();
        sensitivity.getBinding().panSpeedBar.setProgress(50);
        // Five billion is beyond the int range; the field must take it as the full 100.
        sensitivity.getBinding().panSpeedInput.setText("5000000000");
        sensitivity.getBinding().panSpeedInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(100, sensitivity.getBinding().panSpeedBar.getProgress());
    }

    @Test
    public void videoTimeIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        setKeyPoints(control);
        // The head's flags for points A and B after setKeyPoints().
        assertEquals(1, head.points[0]);
        assertEquals(1, head.points[1]);
        control.getBinding().videoTimeCover.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelCtrlMMSSPicker wheels = picker.findViewById(R.id.picker);
        // One minute and fifteen seconds, which the video write must carry as 75 s.
        turn(wheels.minuteWheel, 1);
        turn(wheels.secondWheel, 15);
        picker.cancel();
        // the app reads the head's state (with its video block) every 10 s; Start sends the time picked
        int polls = received(Nano2StandIn.READ, 0x00).size();
        // Waits up to 25 × 500 ms for one more state read of the head, so the start comes after a
        // poll that could have undone the pick.
        for (int i = 0; i < 25 && received(Nano2StandIn.READ, 0x00).size() == polls; i++) {
            Radio.run(500);
        }
        Radio.run(500);
        control.getBinding().startButton.performClick();
        Radio.run(3000);
        // Mode 0, state 4: the video is running.
        assertRun(0, 4);
        byte[] video = last(Nano2StandIn.WRITE, 0x08);
        // The first two payload bytes form a big-endian 16-bit number: (0 << 8) | 75 = 75.
        assertEquals(75, ((video[0] & 255) << 8) | (video[1] & 255));
    }
}
