/*
 * Drives the object-tracking screen under Robolectric with the camera shadows. openTracking pairs
 * the phone with the head, registers an accelerometer, launches the activity with tracking mode 1,
 * gives the camera view a surface and sends one gravity reading. drag then draws a box on the
 * tracking view with a single down, move and up gesture. Radio.run lets the screen and the radio
 * exchange messages for a given span before anything is checked. With the phone on its side the
 * box starts capture and posted tracker reports move the head's joystick; with the phone upright
 * the box is refused with a toast.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.nano2.ui.ViewfinderDispatchRunnable;
import app.tracking.TrackingStatus;
import ble.Radio;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity;
import com.pelrovan.ifootagemoco.utils.cv.TrackingView;
import devices.Nano2StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Object tracking: the chosen box is drawn and handed to the tracker; the tracker's results turn the head. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraDeviceShadow.class, CameraFrameShadow.class})
public class TrackScreenTest {
    // Every test in the class shares this one head; closeScreen drops it from Radio after each
    // test, and the next openTracking hands it to CameraScreenTest.phoneWithHead again.
    final Nano2StandIn head = new Nano2StandIn("AA:BB:CC:00:00:02");

    // Set by openTracking; it stays null when a test fails before launching, which is why
    // closeScreen checks it.
    ActivityController<Nano2TrackActivity> controller;

    /** The screen closes (its timers stop) and the head goes out of range: the app's managers live on into the next test. */
    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Radio.drop(head);
        // Gives Radio 300 ms to process the drop before the next test begins.
        Radio.run(300);
    }

    /** The tracking screen as the controller opens it (tracking mode in the extra), the phone held as gravity says. */
    Nano2TrackActivity openTracking(float... gravity) throws Exception {
        CameraScreenTest.phoneWithHead(head);
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // Added before the activity is built, so the sensor is already present when the screen
        // starts up.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        // The extra is a JSON string, and trackingMode 1 is the mode every test in this class
        // runs.
        Intent intent = new Intent(app, Nano2TrackActivity.class).putExtra("extraObject", "{\"trackingMode\":1}");
        controller = Robolectric.buildActivity(Nano2TrackActivity.class, intent).setup();
        Nano2TrackActivity screen = controller.get();
        // Done after setup because the binding only exists once the activity has been created.
        CameraScreenTest.surface(screen.binding.cameraView);
        // Sent after setup so the listener the screen registered during setup receives it; (9.8,
        // 0, 0) puts gravity along x, the phone on its side, while (0, 9.8, 0) puts it along y,
        // upright.
        shadowSensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, gravity).build());
        return screen;
    }

    // All three events share the downTime t and are 100 ms apart, so the view sees one gesture;
    // from (40, 40) to (140, 140) spans a 100 by 100 box.
    static void drag(TrackingView view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void chosenBoxIsDrawnAndTrackerResultsTurnTheHead() throws Exception {
        Nano2TrackActivity screen = openTracking(9.8f, 0f, 0f);
        TrackingView view = screen.binding.trackingView;
        drag(view, 40, 40, 140, 140);
        // Lets the screen act on the finished drag before the box and the capture flag are read.
        Radio.run(200);
        assertNotNull(view.trackedRect);
        assertTrue(screen.ifootageTracker.capturing);
        // the tracker's worker reports where it follows the box (the models it needs are not shipped, so the test
        // hands over the report the worker posts)
        for (int i = 0; i < 3; i++) {
            // The same report is posted three times with 300 ms of Radio time after each, so the
            // head has received commands before its joystick is read.
            screen.runOnUiThread(new ViewfinderDispatchRunnable(screen, 260, 200, 60, 60, 1f, 1, 0.9f, 0, 1));
            Radio.run(300);
        }
        // the box is right of and below the centre: the head is turned right and down (it takes axes 2 and 3 negated)
        assertTrue(head.joystick[1] < 0 && head.joystick[2] < 0);
    }

    @Test
    public void boxChosenWithThePhoneUprightIsTurnedAway() throws Exception {
        Nano2TrackActivity screen = openTracking(0f, 9.8f, 0f);
        drag(screen.binding.trackingView, 40, 40, 140, 140);
        Radio.run(200);
        // Capture stays off and the view stays Ready, so an upright phone refuses the box rather
        // than tracking it.
        assertFalse(screen.ifootageTracker.capturing);
        assertEquals(TrackingStatus.Ready, screen.binding.trackingView.getTrackingStatus());
        // The refusal is checked through the toast's text against the app's own string resource.
        assertEquals(screen.getString(R.string.track_turn_landscape), ShadowToast.getTextOfLatestToast());
    }
}
