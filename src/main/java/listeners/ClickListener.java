/*
 * Opens the right screen for a tapped device tile. The device's current link state is read from
 * AppContainer's managers. The chosen activity is started through the page's host activity, with
 * no extra data.
 */
package listeners;

import android.view.View;

import app.media.internal.AppContainer;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;

import com.pelrovan.ifootagemoco.bean.mini.MiniConnectStatus;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlModeActivity;
import com.pelrovan.ifootagemoco.ui2.page.UI2DevicesPage;

import app.base.BaseActivity;

/**
 * Click handler of the device tiles on the devices tab. The index picks the tile: 2 = first tile
 * (Nano II), 1 = second tile (Nano), 0 = third tile (Mini), 3 = the text under the tiles. A device
 * that is already connected opens its home screen, otherwise its Bluetooth connect screen opens.
 */
public final class ClickListener implements View.OnClickListener {

    public final UI2DevicesPage page;

    public final int index;

    public ClickListener(UI2DevicesPage page, int index) {
        this.page = page;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.page.getMActivity();
        // Any index other than 0, 1 and 2 falls through to default and starts nothing.
        switch (this.index) {
            case 0: {
                // Any status except ALL_DISCONNECTED counts as linked, so the home screen opens
                // when even one Mini is linked.
                if (AppContainer.getInstance().getConnectStatus() != MiniConnectStatus.ALL_DISCONNECTED) {
                    activity.startActivityWithExtra(MiniHomeActivity.class, null);
                } else {
                    activity.startActivityWithExtra(BluetoothMiniActivity.class, null);
                }
                break;
            }
            case 1: {
                NanoDeviceManager nanoManager = AppContainer.getInstance().getNanoBleManager();
                // Only the manager's link flag decides here; unlike the Nano II case, no device
                // object is checked.
                if (nanoManager.isConnected()) {
                    activity.startActivityWithExtra(NanoHomeActivity.class, null);
                } else {
                    activity.startActivityWithExtra(BluetoothNanoActivity.class, null);
                }
                break;
            }
            case 2: {
                Nano2BleManager nano2Manager = AppContainer.getInstance().getNano2BleManager();
                // Both the link flag and a known nano2Device are needed. A link with no device
                // object yet still leads to the connect screen.
                if (nano2Manager.isConnected() && nano2Manager.nano2Device != null) {
                    activity.startActivityWithExtra(Nano2CtrlModeActivity.class, null);
                } else {
                    activity.startActivityWithExtra(Nano2BTConnectActivity.class, null);
                }
                break;
            }
            default:
                // The text under the tiles has no screen of its own.
                break;
        }
    }
}
