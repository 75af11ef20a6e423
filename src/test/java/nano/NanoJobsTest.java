package nano;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingViewHolder;
import app.media.internal.AppContainer;
import app.databinding.NanoDeviceItemBinding;
import app.nano.popup.WheelPopupWindow;
import ble.Radio;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoSensitivityActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;
import com.zhpan.bannerview.BannerViewPager;
import devices.NanoStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Nano (v1) screens from the devices tab, against the Nano stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NanoJobsTest {
    final NanoStandIn nano = new NanoStandIn("C0:11:22:33:44:55");
    NanoDeviceItemBinding row;

    @After
    public void appEnds() {
        AppContainer.instance.nanoBleManager = null; // the next test starts the app afresh
    }

    /** Devices tab -> Nano -> the scan lists the stand-in -> its switch connects it. */
    BluetoothNanoActivity connect() throws Exception {
        Radio.inRange(nano);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        main.findViewById(R.id.devices_item_second).performClick();
        BluetoothNanoActivity scan = next(main, BluetoothNanoActivity.class);
        Radio.advertise(nano);
        Thread.sleep(1700); // the scan hands on what it found every 1.5 s
        Radio.run(200);
        RecyclerView list = (RecyclerView) scan.getBinding().recyclerView;
        row = (NanoDeviceItemBinding) ((BindingViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding;
        touch(row.connectSwitch, 0, 0, 0);
        Radio.run(3000);
        return scan;
    }

    /** The connected row opens the home screen, whose banner page opens the camera (0) or the controller (1). */
    <T extends Activity> T fromHome(BluetoothNanoActivity scan, int page, Class<T> screen) {
        row.disconnectButton.performClick();
        NanoHomeActivity home = next(scan, NanoHomeActivity.class);
        BannerViewPager banner = (BannerViewPager) home.getBinding().second;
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
    public void controllerRunsATimelapseWithLoopAndDirection() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        ctl.getBinding().pointAButton.performClick();
        Radio.run(300);
        ctl.getBinding().pointBButton.performClick();
        Radio.run(300);
        ctl.getBinding().loopButton.performClick();
        ctl.getBinding().directionButton.performClick();
        ctl.getBinding().outputTimeRow.performClick();
        WheelPopupWindow outputTime = (WheelPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView seconds = (WheelView) outputTime.getSelectorBinding().thirdWheel;
        touch(seconds, 400, 400 - 4 * seconds.itemHeight, 10000); // from 1 s to 5 s
        Thread.sleep(100);
        Radio.run(300);
        ctl.getBinding().actionButton.performClick();
        Radio.run(300);
        assertEquals(1, sent("Loop").getInt("LoopCmd"));
        assertEquals(1, sent("ExchangeDirection").getInt("Direction"));
        JSONObject param = sent("TimeLapseParam");
        assertEquals(5, param.getInt("OutputTime"));
        assertEquals(1, param.getInt("LoopCmd"));
        assertEquals(1, sent("TimeLapseStart").getInt("Direction"));
    }

    @Test
    public void sensitivityScalesTheJoystickSpeedSent() throws Exception {
        NanoControllerActivity ctl = fromHome(connect(), 1, NanoControllerActivity.class);
        ctl.getBinding().settingsButton.performClick();
        NanoSensitivityActivity sens = next(ctl, NanoSensitivityActivity.class);
        sens.getBinding().panSeekBar.setProgress(50);
        nano.received.clear();
        View pan = sens.getBinding().panHandle;
        touch(pan, pan.getWidth() / 2f, pan.getWidth() * 5f, 300); // full right
        assertEquals(10, sent("AdjPosition").getInt("P_Velocity")); // 50% of 20
    }

    /** The first object of that name the stand-in received. */
    JSONObject sent(String name) {
        for (JSONObject o : nano.received) {
            if (o.has(name)) {
                return o.optJSONObject(name);
            }
        }
        return null;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A finger put down at x0, moved to x1 (along y for a wheel, x otherwise) and lifted ms later. */
    static void touch(View v, float from, float to, long ms) throws InterruptedException {
        boolean wheel = v instanceof WheelView;
        long t = SystemClock.uptimeMillis();
        float c = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel ? 10 : from, wheel ? from : c, 0));
        Thread.sleep(Math.min(ms, 300));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms - 10, MotionEvent.ACTION_MOVE, wheel ? 10 : to, wheel ? to : c, 0));
        Radio.run(100);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, wheel ? 10 : to, wheel ? to : c, 0));
        Radio.run(100);
    }
}
