/*
 * Launches the home screen, lets its delayed tile setup run and accepts the privacy dialog. It
 * then walks three tile ids paired, index by index, with the connect screen each tile should
 * start. For each tile the started intent's component is checked, the screen is built from that
 * very intent, and the dialog it shows must carry the Bluetooth permission message. Both arrays
 * must keep the same order and length, since the loop indexes them by the same i.
 */
package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user agrees to the privacy dialog, then taps each device tile with Bluetooth permission not yet granted:
 * each tile opens that family's connect screen, which explains the permission it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTilesTest {

    @Test
    public void eachTileOpensItsConnectScreen() {
        UI2MainActivity main = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        // the devices tab sets its tiles' listeners 30 ms after it is made, before any finger reaches them
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Accepting the privacy dialog first gets it out of the way, so later getLatestDialog
        // calls return the connect screen's dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_first_text).performClick();
        int[] tiles = {R.id.devices_item_first, R.id.devices_item_second, R.id.devices_item_third};
        Class<?>[] screens = {Nano2BTConnectActivity.class, BluetoothNanoActivity.class, BluetoothMiniActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Built from the started intent, so the screen receives whatever extras the tile put
            // into it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            // Runs the posted work so the permission dialog is already showing when
            // getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog asks = ShadowDialog.getLatestDialog();
            assertTrue(asks.isShowing());
            assertEquals(screen.getString(R.string.ble_permission_message),
                    ((TextView) asks.findViewById(R.id.message_text)).getText().toString());
            // a repeat launch within a second is dropped by design, so let that guard pass
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        }
    }
}
