/*
 * Runs under Robolectric against simulated devices that Radio brings into or out of range;
 * Radio.run(ms) is called between steps so replies, timeouts and scan results can arrive.
 */
package ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.media.internal.AppContainer;
import app.nano.ble.BleManagerBase;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.ResponseCallback;
import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;
import device.DeviceType;
import app.device.BleDeviceEvent;
import app.scan.ConnectionPool;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import devices.MiniStandIn;
import devices.Nano2StandIn;
import devices.NanoStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the scan and of the Nano II link that the device screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BleRulesTest {

    @Test
    public void framesSurviveSplitAndJoinedNotificationsAndABadCrcIsDropped() {
        List<byte[]> frames = new ArrayList<>();
        // A bare link whose onFrame collects every accepted frame, so the test sees exactly what
        // the parser passes on.
        BleManagerBase link = new BleManagerBase(MyApplication.instance) {
            @Override public void onFrame(byte[] frame) { frames.add(frame); }
            @Override public DeviceType getDeviceType() { return DeviceType.NANO_II; }
            @Override public void createDeviceInfo() { }
        };
        byte[] info = link.buildCommand(Nano2RW.Read, Nano2Cmd.DeviceInfo_00, new byte[30]);
        byte[] run = link.buildCommand(Nano2RW.Write, Nano2Cmd.RunAction_0D, new byte[]{1, 4});
        // info is fed twice, cut at byte 8 and at byte 20, and must rejoin both times into frames
        // 0 and 1.
        for (int cut : new int[]{8, 20}) {
            link.onBytesReceived(Arrays.copyOfRange(info, 0, cut));
            link.onBytesReceived(Arrays.copyOfRange(info, cut, info.length));
        }
        // Two run commands in one notification must come out as two frames, 2 and 3.
        byte[] twice = Arrays.copyOf(run, run.length * 2);
        System.arraycopy(run, 0, twice, run.length, run.length);
        link.onBytesReceived(twice);
        byte[] bad = run.clone();
        // One flipped bit should fail the CRC, so this copy adds no frame and the count stays at
        // 4.
        bad[8] ^= 1;
        link.onBytesReceived(bad);
        assertEquals(4, frames.size());
        // A delivered frame is the command minus its first 2 and last 6 bytes.
        assertArrayEquals(Arrays.copyOfRange(info, 2, info.length - 6), frames.get(1));
        assertArrayEquals(Arrays.copyOfRange(run, 2, run.length - 6), frames.get(3));
    }

    @Test
    public void aCommandEndsInItsReplyAnOutOfRangeCodeATimeoutOrNoLink() {
        List<Object> ends = new ArrayList<>();
        ResponseCallback sender = new ResponseCallback() {
            @Override public void onResponse(Nano2Cmd cmd, Nano2RW rw, Object data) { ends.add(data); }
            @Override public void onError(SendDataErrorType error) { ends.add(error); }
        };
        Nano2StandIn head = new Nano2StandIn("C0:00:00:00:00:09");
        Radio.inRange(head);
        Nano2BleManager manager = AppContainer.getInstance().getNano2BleManager();
        manager.connectDevice(Radio.remote(head));
        Radio.run(1500);
        manager.switchTorque(1, sender);
        Radio.run(1500);
        assertEquals(Arrays.asList(1), ends); // answered: no timeout follows
        StandInGattShadow.devices.remove(head.address); // the head stops answering
        manager.switchTorque(1, sender);
        // funCode is stepped back one, then a SwitchTorque reply is built and fed in by hand; this
        // should end the second command with Out_of_range.
        byte sequence = manager.funCode;
        manager.funCode = (byte) (sequence - 1);
        manager.onBytesReceived(manager.buildCommand(Nano2RW.Write, Nano2Cmd.SwitchTorque_02, new byte[]{0, 2}));
        Radio.run(300);
        // The head no longer answers, so this command should end in Timeout within the 1500 ms
        // run.
        manager.switchTorque(0, sender);
        Radio.run(1500);
        Radio.drop(head);
        Radio.run(300);
        // After the drop, a command ends in Bluetooth_disconnected with no further time passing.
        manager.switchTorque(1, sender);
        assertEquals(Arrays.asList(1, SendDataErrorType.Out_of_range, SendDataErrorType.Timeout,
                SendDataErrorType.Bluetooth_disconnected), ends);
    }

    @Test
    public void eachScanModeListsOnlyItsOwnKinds() {
        // One device of each kind; the Minis' data bytes show in their listed names.
        Radio.inRange(new MiniStandIn(false, "C0:00:00:00:00:01", new byte[]{1, 2, 3, 4, 5, 6}),
                new MiniStandIn(true, "C0:00:00:00:00:02", new byte[]{1, 2, 3, 4, 5, 7}),
                new NanoStandIn("C0:00:00:00:00:03"), new Nano2StandIn("C0:00:00:00:00:04"));
        List<String> found = new ArrayList<>();
        ConnectionPool pool = new ConnectionPool(Robolectric.buildActivity(UI2MainActivity.class).setup().get(),
                list -> list.forEach(event -> found.add(((BleDeviceEvent) event).type + " " + ((BleDeviceEvent) event).name)));
        // Each mode scans in turn for 2000 ms; a device listed by the wrong mode would add an
        // extra entry and break the exact match.
        pool.startMiniScan();
        Radio.run(2000);
        pool.startNanoScan(false);
        Radio.run(2000);
        pool.startNanoIIScan(false);
        Radio.run(2000);
        found.sort(null);
        // Minis are named by their data bytes, Nano by its full address, and Nano II by its last
        // three address bytes.
        assertEquals(Arrays.asList("MINI_SLIDER Slider Mini-010203040506", "MINI_X2 X2 Mini-010203040507",
                "NANO Nano-C00000000003", "NANO_II Nano_II-000004"), found);
    }
}
