/*
 * Opens the app's main screen under Robolectric and checks, tile by tile, that a scan lists each
 * kind of device, that its manager connects it, and that its name, battery and version then show.
 * It then checks that a Nano2 run command reaches its head and that a lost or ended link brings up
 * the scan dialog. Radio puts devices in range and advances looper time and real time together.
 * open() taps a tile and builds the screen it starts, and texts() reads what is visible.
 */
package ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BluetoothScanDialog;
import app.hostconfig.HostConfig;
import app.media.internal.AppContainer;
import app.nano.ble.DeviceSession;
import app.nano2.ui.BleCallback;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import devices.MiniStandIn;
import devices.Nano2StandIn;
import devices.NanoStandIn;
import devices.StandInDevice;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shared BLE core with one stand-in of each kind in range, from the devices tab as the user goes. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkTest {

    @Test
    public void scanConnectMoveAndDrop() {
        Nano2StandIn nano2 = new Nano2StandIn("C0:00:00:00:00:04");
        // The rows of kinds, managers and shown line up with tiles by index k. Row 2 holds two
        // MiniStandIn devices, connected through the slider and X2 managers in that order.
        StandInDevice[][] kinds = {{nano2}, {new NanoStandIn("C0:00:00:00:00:03")},
                {new MiniStandIn(false, "C0:00:00:00:00:01", new byte[]{1, 2, 3, 4, 5, 6}),
                        new MiniStandIn(true, "C0:00:00:00:00:02", new byte[]{1, 2, 3, 4, 5, 7})}};
        Radio.inRange(kinds[0][0], kinds[1][0], kinds[2][0], kinds[2][1]);
        AppContainer app = AppContainer.getInstance();
        DeviceSession[][] managers = {{app.getNano2BleManager()}, {app.getNanoBleManager()},
                {app.getSliderBleManager(), app.getX2BleManager()}};
        // In each row the first entries, one per device, are the scan names checked before
        // connecting. "80%|Version|22" spans three text views, because texts() joins their texts
        // with '|'.
        String[][] shown = {{"Nano_II-000004", "90%", "Ver 0.1.5"}, {"Nano-C00000000003", "76%", "Ver 0.2.30"},
                {"Slider Mini-010203040506", "X2 Mini-010203040507", "80%|Version|22"}};
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        // the devices tab sets its tiles' listeners 30 ms after it is made, before any finger reaches them
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        int[] tiles = {R.id.devices_item_first, R.id.devices_item_second, R.id.devices_item_third};
        for (int k = 0; k < tiles.length; k++) {
            Activity connect = open(main, tiles[k]);
            // Two seconds re-advertise at 0, 500, 1000 and 1500 ms, so the scan that the screen
            // started hears the devices.
            Radio.run(2000);
            for (int j = 0; j < kinds[k].length; j++) { // the scan listed it; connect it through the app's manager
                assertTrue(shown[k][j], texts(connect.getWindow().getDecorView()).contains(shown[k][j]));
                managers[k][j].connectDevice(Radio.remote(kinds[k][j]));
            }
            Radio.run(1500);
            String screen = texts(connect.getWindow().getDecorView());
            for (String text : shown[k]) {
                assertTrue(text + " in " + screen, screen.contains(text));
            }
        }
        // a move sent as the control screen sends it reaches the head, which decodes the frame (CRC checked)
        app.getNano2BleManager().sendRunAction(Nano2RunMode.Timelapse, Nano2RunState.Run, new BleCallback(9));
        // 300 ms lets the frame reach the head; 1 and 4 are the mode and state fields the
        // Nano2StandIn decoded from it.
        Radio.run(300);
        assertEquals(1, nano2.runMode);
        assertEquals(4, nano2.runState);
        // with the Nano II connected its tile opens the control screen; the link drops there
        Activity control = open(main, tiles[0]);
        // Radio.drop reports a status 8 disconnect, which the control screen answers with a
        // BluetoothScanDialog that is still showing 500 ms later.
        Radio.drop(nano2);
        Radio.run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BluetoothScanDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // k starts at 1 because the Nano2 head is already dropped.
        for (int k = 1; k < kinds.length; k++) {
            Arrays.stream(kinds[k]).forEach(Radio::drop); // the managers outlive the test: leave them unlinked
        }
        Radio.run(300);
    }

    /**
     * The head ends its link itself (19: the peer terminated it, not a link loss, so the manager does not retry on its
     * own): the control screen's scan dialog finds it again and reconnects it once the server allows the stored address.
     */
    @Test
    public void theScanDialogReconnectsTheLastHeadOnceTheServerAllowsIt() throws Exception {
        Nano2StandIn nano2 = new Nano2StandIn("C0:00:00:00:00:14");
        Radio.inRange(nano2);
        DeviceSession manager = AppContainer.getInstance().getNano2BleManager();
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        open(main, R.id.devices_item_first);
        Radio.run(2000);
        manager.connectDevice(Radio.remote(nano2));
        Radio.run(1500);
        open(main, R.id.devices_item_first); // the control screen
        // the server lets the last head reconnect
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the reconnect-permission path names this head and allows it; every other path
            // gets an empty array, and both sit inside the same success envelope.
            String data = exchange.getRequestURI().getPath().endsWith("/device/reconnect-permission")
                    ? "{\"address\":\"" + nano2.address + "\",\"isAllowReconnect\":true}" : "[]";
            byte[] body = ("{\"success\":true,\"repCode\":\"0000\",\"repData\":" + data + "}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // serverUrl is static, so it is saved here and restored in finally even when an assertion
        // fails.
        String saved = HostConfig.serverUrl;
        HostConfig.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // the head restarts: it ends the link and is in range again at once
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(nano2.address))
                    .simulateGattConnectionChange(19, BluetoothProfile.STATE_DISCONNECTED);
            Radio.run(500);
            assertTrue(ShadowDialog.getLatestDialog() instanceof BluetoothScanDialog);
            assertFalse(manager.isConnected());
            // Three more seconds give the dialog time to scan, ask the server and reconnect.
            Radio.run(3000);
            assertTrue(manager.isConnected());
        } finally {
            HostConfig.serverUrl = saved;
            server.stop(0);
            Radio.drop(nano2); // the managers outlive the test: leave them unlinked
            Radio.run(300);
        }
    }

    /**
     * Taps a tile, takes the intent it started, and builds that activity by class name with the
     * same intent, so its extras arrive. A name that cannot be loaded becomes an
     * IllegalStateException.
     */
    private static Activity open(Activity main, int tile) {
        main.findViewById(tile).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        Radio.run(1100); // a repeat launch within a second is dropped by design
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins the text of every shown TextView depth first, each followed by '|'; a layout with
     * visible "80%" and "Version" views yields "80%|Version|". Children are walked even under a
     * hidden group, and isShown, which also checks the parents, keeps them out.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
