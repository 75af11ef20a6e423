package nano2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ble.Radio;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.widget.wheelpicker.pickers.WheelCtrlMMSSPicker;
import devices.Nano2StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Nano II control screen, reached from the devices tab with the stand-in head found and connected. */
@RunWith(RobolectricTestRunner.class)
public class Nano2ControlTest {
    final Nano2StandIn head = new Nano2StandIn("00:11:22:33:44:55");

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A finger down and up on the view (switches tell a user's toggle by the touch). */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Devices tab -> Nano II -> the scan lists the head -> its switch connects -> its row opens the mode screen -> controller. */
    Nano2CtrlActivity openControl() {
        Radio.inRange(head);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        main.findViewById(R.id.devices_item_first).performClick();
        Nano2BTConnectActivity connect = next(main, Nano2BTConnectActivity.class);
        Radio.run(2000);
        RecyclerView list = (RecyclerView) connect.getBinding().recyclerView;
        tap(list.getChildAt(0).findViewById(R.id.ble_connect_switch));
        Radio.run(3000);
        assertEquals("90%", ((TextView) list.getChildAt(0).findViewById(R.id.ble_battery_text)).getText().toString());
        tap(list.getChildAt(0).findViewById(R.id.nano2_shutter_button));
        Nano2CtrlModeActivity mode = next(connect, Nano2CtrlModeActivity.class);
        mode.findViewById(R.id.nano2_layout).performClick();
        Radio.run(1000);
        Nano2CtrlActivity control = next(mode, Nano2CtrlActivity.class);
        Radio.run(1000);
        return control;
    }

    /** Taps key points A and B into place (each tap on an unset point records the head's position there), then selects B. */
    static void setKeyPoints(Nano2CtrlActivity control) {
        RecyclerView points = control.getBinding().pointRecycler;
        for (int i = 0; i < 3; i++) {
            tap(points.getChildAt(Math.min(i, 1)).findViewById(R.id.rlContain));
            Radio.run(3000);
        }
    }

    /** The frames of that command the head received, payload only. */
    List<byte[]> received(int access, int command) {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] frame : head.received) {
            if (frame[0] == access && frame[1] == command) {
                frames.add(java.util.Arrays.copyOfRange(frame, 2, frame.length));
            }
        }
        return frames;
    }

    byte[] last(int access, int command) {
        List<byte[]> frames = received(access, command);
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    @Test
    public void videoTimeIsPickedAndTheRunStarts() {
        Nano2CtrlActivity control = openControl();
        setKeyPoints(control);
        assertEquals(1, head.points[0]);
        assertEquals(1, head.points[1]);
        control.getBinding().videoTimeCover.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelCtrlMMSSPicker wheels = picker.findViewById(R.id.picker);
        wheels.secondWheel.setSelectedItemPosition(20);
        wheels.onItemSelected(wheels.secondWheel, 20);
        picker.cancel();
        Radio.run(500);
        byte[] video = last(Nano2StandIn.WRITE, 0x08);
        assertNotNull(video);
        assertEquals(20, ((video[0] & 255) << 8) | (video[1] & 255));
        control.getBinding().startButton.performClick();
        Radio.run(3000);
        assertEquals(0, head.runMode);
        assertEquals(4, head.runState);
    }
}
