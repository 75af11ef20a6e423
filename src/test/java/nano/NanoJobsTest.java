/*
 * Robolectric tests that walk the Nano screens from the main devices tab against a simulated Nano
 * reached only through Radio. connect() makes the device visible, opens the scan screen from the
 * devices tab, waits for the list and taps the first row's switch; fromHome then opens the home
 * screen and one banner page, so tests that need a screen call connect() first. Each later screen
 * is started by next(), which replays the intent an activity fired and keeps its controller in the
 * static screens list, which appEnds tears down after every test while also clearing
 * BufferBinding.instance. Tests act through bindings and touch(), let the radio and main looper
 * run, then read what the device received with sent() or what the views show with shows() and
 * withText().
 */
package nano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.TextureView;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingViewHolder;
import app.hostconfig.HostConfig;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import app.databinding.NanoDeviceItemBinding;
import app.nano.popup.IntervalPopup;
import app.nano.popup.RunModePopup;
import app.nano.popup.WheelPopupWindow;
import app.scan.BleUuids;
import ble.Radio;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano.enmus.DelayParam;
import com.pelrovan.ifootagemoco.bean.nano.enmus.LoopStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StatusCode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StopMotionRunIntent;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.dialogSliderNano.IsoOrShutterWindow;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MediaLibActivity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import com.sun.net.httpserver.HttpServer;
import com.zhpan.bannerview.BannerViewPager;
import devices.NanoStandIn;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Nano (v1) screens from the devices tab, against the Nano stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NanoJobsTest {
    /**
     * The row later names this device "Nano-" and the address without colons: "C0:11:22:33:44:55"
     * gives "Nano-C01122334455".
     */
    final Nano nano = new Nano("C0:11:22:33:44:55");
    /**
     * The binding of the scan list's first row, set by connect(); fromHome and the assertions read
     * it, so it is null until connect() has run.
     */
    NanoDeviceItemBinding row;

    /**
     * Static because next() is static; it holds every screen opened in the current test, in the
     * order opened.
     */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void appEnds() {
        // Walks from the end so the screen opened last is torn down first, and remove leaves the
        // list empty for the next test.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.remove(i).pause().stop().destroy();
        }
        // the next test starts the app afresh, as on a phone where it was just installed
        BufferBinding.instance = null;
    }

    /** Devices tab -> Nano -> the scan lists the stand-in -> its switch connects it. */
    BluetoothNanoActivity connect() throws Exception {
        // The device must be in range before the app starts scanning.
        Radio.inRange(nano);
        // A sticky broadcast is handed to any receiver as soon as it registers for
        // ACTION_BATTERY_CHANGED, so the app finds a battery state at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        // the devices tab sets its tiles' listeners 30 ms after it is made, before any finger reaches them
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // This tile starts the Nano scan screen, which next() checks by class.
        main.findViewById(R.id.devices_item_second).performClick();
        BluetoothNanoActivity scan = next(main, BluetoothNanoActivity.class);
        // Advertising only begins once the scan screen exists to hear it.
        Radio.advertise(nano);
        // Polls at most 100 times 50 ms, about 5 s, until the adapter holds a device.
        for (int i = 0; i < 100 && scan.deviceAdapter.items.isEmpty(); i++) {
            Thread.sleep(50); // the scan hands on what it found every 1.5 s, on its own timer
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets the radio settle the list before its first row is read.
        Radio.run(200);
        RecyclerView list = (RecyclerView) scan.getBinding().recyclerView;
        // The first child is the only device advertising, so its holder's binding is this Nano's
        // row.
        row = (NanoDeviceItemBinding) ((BindingViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding;
        // Down, move and up at the same x with no delay: a tap on the switch.
        touch(row.connectSwitch, 0, 0, 0);
        // Long enough for the connection and the device's info reports to reach the row.
        Radio.run(3000);
        return scan;
    }

    /** The connected row opens the home screen, whose banner page opens the camera (0) or the controller (1). */
    <T extends Activity> T fromHome(BluetoothNanoActivity scan, int page, Class<T> screen) {
        // On a connected row this button opens the home screen.
        row.disconnectButton.performClick();
        NanoHomeActivity home = next(scan, NanoHomeActivity.class);
        BannerViewPager banner = (BannerViewPager) home.getBinding().second;
        // Without animation, so the page is current at once.
        banner.setCurrentItem(page, false);
        Radio.run(100);
        banner.findViewById(R.id.nano_home_page_button).performClick();
        return next(home, screen);
    }

    @Test
    public void connectedNanoShowsItsBatteryAndVersions() throws Exception {
        connect();
        assertEquals("Nano-C01122334455", row.nameText.getText().toString());
        assertEquals(View.VISIBLE, row.detailsLayout.getVisibility());
        assertEquals("76%", row.batteryText.getText().toString());
        assertEquals("Ver 0.2.30", row.sliderVersionText.getText().toString());
        assertEquals("Ver 0.3.10", row.motorVersionText.getText().toString());
    }

    @Test
    public void aReportCutByALostPacketDoesNotHideTheNext() throws Exception {
        connect();
        // The next DeviceInfo the device builds will report 50.
        nano.battery = 50;
        // a report that lost a packet between its first and last, and the next report right behind it
        nano.report("{\"DeviceInfo\":{\"Code\":32,\"Bat1\":", "}}" + new JSONObject().put("DeviceInfo", nano.deviceInfo()));
        Radio.run(300);
        assertEquals("50%", row.batteryText.getText().toString());
    }

    /**
     * The server (a local one) offers a newer slider firmware whose file it cannot hand out: the update the user
     * starts fetches it once more, then ends with the error instead of waiting on.
     */
    @Test
    public void aFirmwareThatCannotBeFetchedEndsTheUpdate() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every answer sits in the same success wrapper: version-list offers slider firmware
            // 0.2.0 with code 200 and a src on this server, device-data gives the model, and any
            // other path gets 1.
            byte[] body = ("{\"success\":true,\"repCode\":\"0000\",\"repData\":" + (path.endsWith("version-list")
                    ? "[{\"platform\":\"NANO_SLIDER\",\"firmwares\":[{\"firmwareName\":\"imported\",\"versionCode\":200,"
                    + "\"versionName\":\"0.2.0\",\"fileName\":\"slider.bin\",\"size\":2100,\"src\":\"" + url + "/slider.bin\"}]}]"
                    : path.endsWith("device-data") ? "[{\"model\":\"NANO\"}]" : "1") + "}").getBytes(StandardCharsets.UTF_8);
            // The firmware file itself answers 404 with no body, as -1 means no response body.
            if (path.endsWith(".bin")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The length sent is the body's exact byte count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Kept and put back in finally, so later tests keep the host they had.
        String saved = HostConfig.serverUrl;
        HostConfig.serverUrl = url;
        try {
            // the start's time sync went to the unset host and failed; the app tries again a minute later
            Radio.run(2000);
            // 61 s of main looper time is just past the minute after which the time sync is tried
            // again.
            ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
            Radio.run(3000);
            BluetoothNanoActivity scan = connect();
            assertEquals(View.VISIBLE, scan.getBinding().firmwarePanel.getVisibility()); // the newer firmware is offered
            // Counted before the click, so exactly one more toast proves one error and no repeats.
            int toasts = ShadowToast.shownToastCount();
            scan.getBinding().firmwarePanel.performClick();
            // Time for both fetches of the file to fail.
            Radio.run(6000);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(scan.getString(R.string.mini_connect_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            HostConfig.serverUrl = saved;
            server.stop(0);
        }
    }

    @Test
    public void controllerRunsATimelapseWithLoopAndDirection() throws Exception {
        // Banner page 1 opens the controller.
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        // A is marked at the device's starting position, B after it has moved to 480.
        ctl.getBinding().pointAButton.performClick();
        Radio.run(300);
        nano.sliderPosition = 480; // moved on to B
        ctl.getBinding().pointBButton.performClick();
        Radio.run(300);
        assertTrue(ctl.getBinding().actionButton.isEnabled()); // the Nano's PositionInfo: away from A, the start
        assertEquals(ctl.getString(R.string.nano2_back_to_start), ctl.getBinding().actionButton.getText().toString());
        ctl.getBinding().loopButton.performClick();
        ctl.getBinding().directionButton.performClick();
        ctl.getBinding().outputTimeRow.performClick();
        // The third column, dragged up four item heights over 10 s: four steps and no fling.
        touch(wheel(2), 400, 400 - 4 * wheel(2).itemHeight, 10000); // from 1 s to 5 s
        assertTrue(shows(ctl.getBinding().outputTimeRow, "5s")); // the row that opened the picker shows what was picked
        ctl.getBinding().intervalRow.performClick();
        IntervalPopup interval = (IntervalPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Radio.run(100);
        assertTrue(interval.isShowing());
        ((EditText) interval.getBinding().countInput).setText("3"); // 3 s between shots
        // Dismissing the popup is what hands the typed count to the controller.
        interval.dismiss();
        ctl.getBinding().actionButton.performClick();
        Radio.run(300);
        assertTrue(ctl.getBinding().loopButton.isSelected()); // the Nano's answer to the start keeps loop on
        // Read from the enums, so the checks follow whatever values they carry.
        int loopOn = LoopStatus.LoopOn.getValue(), backwards = RunDirection.B_To_A.getValue();
        assertEquals(loopOn, sent("Loop").getInt("LoopCmd"));
        JSONObject exchange = sent("ExchangeDirection");
        assertEquals(backwards, exchange.getInt("Direction"));
        // 120 is where the slider stood when A was set, 480 where B was.
        assertEquals("120 480", exchange.getInt("SliderA") + " " + exchange.getInt("SliderB")); // where the Nano set A and B
        JSONObject param = sent("TimeLapseParam");
        // The 3 s buffer sent in microseconds: 3 x 1,000,000.
        assertEquals(3000000, param.getInt("Buffer"));
        // Output time goes out in whole seconds.
        assertEquals(5, param.getInt("OutputTime"));
        assertEquals(DelayParam.OFF.getValue(), param.getInt("Delay")); // a fresh install's delay row shows "Delay off"
        assertEquals(loopOn, param.getInt("LoopCmd"));
        assertEquals(backwards, sent("TimeLapseStart").getInt("Direction"));
    }

    @Test
    public void intervalPopupCountTakesNoPoint() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        ctl.getBinding().intervalRow.performClick();
        IntervalPopup interval = (IntervalPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Radio.run(100);
        EditText count = (EditText) interval.getBinding().countInput;
        count.setText("3");
        // The appended point is rejected, leaving the text as it was.
        count.getText().append("."); // the count is whole seconds
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void runModePopupPicksVideoThenStopMotion() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        RunMode[] rows = {RunMode.Timelapse, RunMode.Video, RunMode.StopMotion};
        // Starts at row 1, leaving Timelapse at row 0, and opens a fresh popup for each pick.
        for (int row = 1; row < rows.length; row++) {
            ctl.getBinding().runModeRow.performClick();
            Radio.run(100);
            RunModePopup popup = (RunModePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The click goes to the row's text view, found by id inside that row.
            popup.getBinding().recyclerView.getChildAt(row).findViewById(R.id.mode_item_text).performClick();
            assertEquals(rows[row], ctl.runMode);
        }
    }

    @Test
    public void stopMotionStepsToTheNextFrame() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        ctl.getBinding().pointAButton.performClick();
        Radio.run(300);
        nano.sliderPosition = 480;
        ctl.getBinding().pointBButton.performClick();
        Radio.run(300);
        ctl.getBinding().runModeRow.performClick();
        Radio.run(100);
        RunModePopup popup = (RunModePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 2 is StopMotion.
        popup.getBinding().recyclerView.getChildAt(2).findViewById(R.id.mode_item_text).performClick();
        // With B set last, the first press returns to A and the second starts the run.
        ctl.getBinding().actionButton.performClick(); // back to start (A), then start
        Radio.run(300);
        ctl.getBinding().actionButton.performClick();
        Radio.run(300);
        // Cleared so sent() finds only what the next-frame button sends.
        nano.received.clear();
        // The next-frame control is found by its label anywhere on the screen.
        withText(ctl.getBinding().getRoot(), ctl.getString(R.string.ui_next_frame)).performClick();
        assertEquals(StopMotionRunIntent.Next.getValue(), sent("StopMotionStart").getInt("StopMotionStart"));
    }

    @Test
    public void aTimelapseWithoutOutputTimeIsTurnedAway() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        ctl.getBinding().pointAButton.performClick();
        Radio.run(300);
        // B is set without moving, and no output time is picked before starting.
        ctl.getBinding().pointBButton.performClick();
        Radio.run(300);
        ctl.getBinding().actionButton.performClick();
        Radio.run(300);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ctl.getString(R.string.nano_run_error_time_output_zero)));
        // A refused start sends neither the parameters nor the start itself.
        assertNull(sent("TimeLapseParam"));
        assertNull(sent("TimeLapseStart"));
    }

    @Test
    public void sensitivityScalesTheJoystickSpeedSent() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        ctl.getBinding().settingsButton.performClick();
        NanoSensitivityActivity sens = next(ctl, NanoSensitivityActivity.class);
        sens.getBinding().panSeekBar.setProgress(50);
        nano.received.clear();
        View pan = sens.getBinding().panHandle;
        // From the handle's middle to five widths right, far past its edge, so the stick is fully
        // deflected for 300 ms.
        touch(pan, pan.getWidth() / 2f, pan.getWidth() * 5f, 300); // full right
        // Full speed 20 at 50% sensitivity gives 10.
        assertEquals(10, sent("AdjPosition").getInt("P_Velocity")); // 50% of 20
    }

    /** The camera screen from the home banner, its preview running, a 3 s interval and 2 s output, at the origin. */
    NanoCameraActivity openCamera() throws Exception {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Exposure times are in nanoseconds: 100000 ns is 100 µs, 1000000000 ns is 1 s.
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new android.util.Range<>(100000L, 1000000000L));
        shadowOf(back).set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 0f); // a fixed-focus lens
        Context app = RuntimeEnvironment.getApplication();
        // Registers the back camera under id "0" with the system camera service.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        // Granted beforehand, so opening the camera asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NanoCameraActivity cam = fromHome(connect(), 0, NanoCameraActivity.class);
        TextureView preview = cam.getBinding().previewTexture;
        SurfaceTexture surface = new SurfaceTexture(0); // the window hands the preview its surface
        preview.setSurfaceTexture(surface);
        // Nothing draws under Robolectric, so the listener is called by hand with a 1920 x 1080
        // surface.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1920, 1080);
        Radio.run(300);
        cam.getBinding().btnInterval.performClick();
        // Two item heights up on the first column: two steps.
        touch(wheel(0), 400, 400 - 2 * wheel(0).itemHeight, 10000); // 3 s
        cam.getBinding().btnOutputTime.performClick();
        // One item height up on the third column: one step.
        touch(wheel(2), 400, 400 - wheel(2).itemHeight, 10000); // 2 s
        // Sends the slider to its origin before any run.
        cam.getBinding().btnOrigin.performClick();
        Radio.run(300);
        return cam;
    }

    @Test
    @Config(shadows = {CameraShots.class, CameraShots.Frame.class})
    public void cameraPreviewsAndTheShotAppearsInTheMediaLibrary() throws Exception {
        NanoCameraActivity cam = openCamera();
        // The session exists only once the preview surface was handed over.
        assertNotNull(cam.captureSession);
        // The torque button opens a popup, closed again before running.
        cam.getBinding().btnTorque.performClick();
        assertTrue(cam.popupWindow.isShowing());
        cam.popupWindow.dismiss();
        cam.getBinding().btnRun.performClick();
        Radio.run(1000);
        assertEquals(3000000, sent("TimeLapseParam").getInt("Buffer"));
        // The first shot is saved as 00001.jpg in the video's origin images directory.
        assertTrue(new File(cam.currentVideo.getOriginImagesDirPath(), "00001.jpg").length() > 0);
        cam.getBinding().btnMedia.performClick();
        UI2MediaLibActivity media = next(cam, UI2MediaLibActivity.class);
        Radio.run(500);
        // The library's first entry is the video this run created.
        assertEquals(cam.currentVideo.getId(), media.mediasPage.adapter.videos.get(0).getId());
        cam.getBinding().btnRun.performClick(); // while running: discard the shot?
        // Confirms the discard dialog, which ends the run.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cam.getString(R.string.ok)).performClick();
        assertEquals(RunState.Idle, cam.runState);
    }

    @Test
    @Config(shadows = {CameraShots.class, CameraShots.Frame.class})
    public void aBusyNanoEndsTheCameraRun() throws Exception {
        NanoCameraActivity cam = openCamera();
        // From here the device answers each command with the motor-running status.
        nano.replyCode = StatusCode.MotorRunning.getValue();
        cam.getBinding().btnRun.performClick();
        Radio.run(1000);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cam.getString(R.string.nano_camera_toast_device_busy)));
        assertEquals(RunState.Idle, cam.runState);
        // No image file was written for the refused run.
        assertEquals(0, new File(cam.currentVideo.getOriginImagesDirPath()).list().length); // its shot request not taken
    }

    @Test
    @Config(shadows = {CameraShots.class, CameraShots.Frame.class})
    public void aCameraVideoSendsTheShutterPicked() throws Exception {
        NanoCameraActivity cam = openCamera();
        cam.getBinding().btnMode.performClick();
        Radio.run(100);
        RunModePopup popup = (RunModePopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getBinding().recyclerView.getChildAt(1).findViewById(R.id.mode_item_text).performClick(); // Video
        cam.getBinding().btnShutterSpeed.performClick();
        // Seven item heights up on the first column: seven steps.
        touch(wheel(0), 400, 400 - 7 * wheel(0).itemHeight, 10000); // from 1/2 to 1/100
        // Set directly instead of through the video time popup.
        cam.getControlSaveParams().setVideoTimeInMS(5000); // a 5 s video, as its time popup would set
        cam.getBinding().btnRun.performClick();
        Radio.run(1000);
        assertEquals(10000, sent("VideoParam").getInt("Shutter")); // 1/100 s in microseconds
    }

    @Test
    @Config(shadows = {CameraShots.class, CameraShots.Frame.class})
    public void torqueOnWithAFixedFocusLensLeavesTheWheelOnItsScale() throws Exception {
        NanoCameraActivity cam = openCamera();
        // The params wheel is not a WheelView, so the drag runs along x, from 10 to 400 in 100 ms.
        touch(cam.getBinding().paramsWheel.wheel, 10, 400, 100); // a fling to the right opens the wheel: torque on
        // The wheel's angle stays a finite number even with a lens whose minimum focus distance is
        // 0.
        assertTrue(Float.isFinite(cam.getBinding().paramsWheel.wheel.offsetAngle));
    }

    /** The Nano stand-in, whose reports can also reach the app in pieces, as over the radio. */
    static class Nano extends NanoStandIn {
        Nano(String address) {
            super(address);
        }

        /**
         * Sends each string as its own notification, in order, as UTF-8 bytes.
         */
        void report(String... packets) {
            for (String packet : packets) {
                // BleUuids.notifyUuid is a Kotlin Lazy; getValue() yields the notify
                // characteristic's UUID.
                notify((UUID) ((kotlin.Lazy) BleUuids.notifyUuid).getValue(), packet.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Depth-first search for a TextView (buttons included) whose text equals the given text
     * exactly; the loop test stops at once for views that are not groups.
     */
    static boolean shows(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The view showing that text. */
    static View withText(View v, String text) {
        // Same search as shows(), returning the first match in pre-order, or null if none.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A wheel of the picker just shown. */
    static WheelView wheel(int column) {
        // The latest popup must be a wheel picker, or the cast fails; column 0 gives the first
        // wheel and any other column the third.
        WheelPopupWindow picker = (WheelPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (WheelView) (column == 0 ? picker.getSelectorBinding().firstWheel : picker.getSelectorBinding().thirdWheel);
    }

    /** The first object of that name the stand-in received. */
    JSONObject sent(String name) {
        // Returns the object under that key from the first message holding it, in the order
        // received; optJSONObject gives null if the value is not an object, and null also means
        // nothing was sent.
        for (JSONObject o : nano.received) {
            if (o.has(name)) {
                return o.optJSONObject(name);
            }
        }
        return null;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric hands over the intent the activity started and drops it from its queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from that same intent so its extras reach the screen; setup() runs it through
        // resume.
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        // Registered so appEnds tears it down after the test.
        screens.add(started);
        return started.get();
    }

    /** A finger put down at x0, moved to x1 (along y for a wheel, x otherwise) and lifted ms later. */
    static void touch(View v, float from, float to, long ms) throws InterruptedException {
        // A WheelView is dragged vertically at x 10; any other view horizontally along its
        // vertical centre c.
        boolean wheel = v instanceof WheelView;
        long t = SystemClock.uptimeMillis();
        float c = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel ? 10 : from, wheel ? from : c, 0));
        // Real waiting, at most 300 ms, while the event times carry the full ms; ms 0 makes a tap.
        Thread.sleep(Math.min(ms, 300));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms - 10, MotionEvent.ACTION_MOVE, wheel ? 10 : to, wheel ? to : c, 0));
        // Lets the radio handle what the move sent before the finger lifts.
        Radio.run(100);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, wheel ? 10 : to, wheel ? to : c, 0));
        Thread.sleep(300); // a wheel settles on its own thread
        Radio.run(300);
    }

    @Test
    public void anIsoWindowTheSystemMakesAgainShowsItsList() {
        // A bare FragmentActivity hosts the window.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Three values with index 1 chosen, anchored to a new view.
        IsoOrShutterWindow shown = IsoOrShutterWindow.newInstance(new ArrayList<>(List.of("100", "200", "400")), 1, new View(screen));
        shown.show(screen.getSupportFragmentManager(), "iso");
        shadowOf(Looper.getMainLooper()).idle();
        // after a rotation the system makes the window again, through the empty constructor, from its saved arguments
        IsoOrShutterWindow restored = new IsoOrShutterWindow();
        // A copy of the saved arguments, the only thing the system gives a remade window.
        restored.setArguments(new android.os.Bundle(shown.getArguments()));
        // Dismissed first, so only one window holds the tag "iso".
        shown.dismiss();
        restored.show(screen.getSupportFragmentManager(), "iso");
        shadowOf(Looper.getMainLooper()).idle();
        // The remade window's wheel shows the same three values, in order.
        assertEquals(List.of("100", "200", "400"), ((WheelView) restored.getView().findViewById(R.id.wheelView)).items);
    }
}
