/*
 * Holds the GATT characteristics and the firmware-update state shared by the device-specific
 * managers. Every outgoing command passes through sendThrottledCommand, which drops writes issued
 * within 50 ms of the last accepted one unless runSendingStream is set. An update begins with
 * sendStartCommand. setTransferMode(1) then turns streaming on and, if a start timer is pending,
 * replaces it with a 300 ms transfer timer. Each device response goes to onFirmwareResponse, which
 * reads the acknowledgement mask and calls sendFirmwarePackage for the next chunk until the index
 * passes the end of the image. Subclasses supply the device type, firmware file name, chunk opcode
 * and notification setup.
 */
package app.nano.ble;

import app.callback.BleActionCallback;

import app.media.internal.ByteUtils;
import app.media.internal.DecimalFormatter;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.scan.BleUuids;
import device.DeviceType;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.mini.FirmwareData;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Timer;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;


public abstract class CommandSender extends DeviceSession
{
    public final String           pairingCode     = "920416920416";
    public          MiniDevice     miniDevice;          // Device info (may be reassigned)
    public          BluetoothGattCharacteristic writeChar;
    public          BluetoothGattCharacteristic notifyChar;
    public          BluetoothGattCharacteristic dataChar;
    public          Timer                    heartbeatTimer;   // 1-second timer
    /**
     * True while firmware chunks stream. It lifts the 50 ms throttle and gates sendFirmwarePackage
     * and onFirmwareResponse. It is cleared by sendStartCommand, resetTransfer, any transfer mode
     * other than 1, and reaching the end of the image.
     */
    public boolean runSendingStream;
    /**
     * Reset to 0 whenever the 1 s heartbeat timer or the 300 ms transfer timer is started.
     */
    public          int                      tickCount;        // tick counter for the timers

    public FirmwareData firmwareData;                  // binary chunks for firmware transfer
    /**
     * Holds the last percentage posted. A progress event goes out only when the rounded value
     * differs from it, and sendStartFrame resets it to 0.
     */
    public   float        firmwareProgressPct;
    public   BluetoothGattCharacteristic controlChar;

    public final int minCommandIntervalMs;
    /**
     * Updated only by writes that pass the throttle, so dropped commands do not extend the quiet
     * period.
     */
    public       long lastCommandSentTime;

    public Timer sendTimeout;
    public Timer startTimeout;
    public Timer transferTimer;


    public abstract String getFirmwareFileName();

    public abstract byte getFirmwareOpCode();

    public CommandSender(MyApplication application)
    {
        super(application);
        minCommandIntervalMs = 50;
    }

    public final void cancelSendTimeout()
    {
        if (sendTimeout != null) {
            sendTimeout.cancel();
            sendTimeout = null;
        }

    }

    /**
     * Dropped frames are neither queued nor retried, so callers that need delivery must send
     * again. While runSendingStream is set every frame goes out regardless of timing. Example:
     * commands at 0, 30 and 60 ms send the first and third. The second is discarded because 30 is
     * not above 50.
     */
    public final void sendThrottledCommand(byte[] cmdBytes)
    {
        if (!isConnected()) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - this.lastCommandSentTime <= this.minCommandIntervalMs && !this.runSendingStream) {
            return;
        }

        try {
            this.lastCommandSentTime = now;
            // WRITE_TYPE_NO_RESPONSE skips waiting for a per-write acknowledgement. split() lets
            // the library break a frame longer than one packet into several writes. Any exception
            // while building the request is caught and printed, so the caller gets no failure
            // signal.
            writeCharacteristic(writeChar, cmdBytes, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                    .split()
                    .done(new BleActionCallback(13))
                    .enqueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BluetoothDevice getDevice()
    {
        return getBluetoothDevice();
    }

    @Override
    public final void onDeviceReady()
    {
        // The tick count restarts before the 1 s timer begins. The timer is kept in heartbeatTimer
        // so that enableIndications can cancel it.
        tickCount = 0;
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new Camera2Renderer(this, 2), 0L, 1000L);
        heartbeatTimer = timer;
    }

    /**
     * Each characteristic is assigned only when its service exists, and the connection is accepted
     * only when the write, notify, control and data characteristics are all present. Because
     * fields are never cleared here, onServicesInvalidated nulls them so that values from an
     * earlier connection cannot satisfy this check.
     */
    @Override
    /**
     * Discover services and characteristics.
     */
    public final boolean isRequiredServiceSupported(BluetoothGatt gatt)
    {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        UUID uuid = (UUID) BleUuids.writeServiceUuid.getValue();
        Intrinsics.checkNotNullExpressionValue(uuid, "getValue(...)");
        BluetoothGattService service1 = gatt.getService(uuid);
        if (service1 != null) {
            UUID uuid2 = (UUID) BleUuids.writeCharUuid.getValue();
            Intrinsics.checkNotNullExpressionValue(uuid2, "getValue(...)");
            writeChar = service1.getCharacteristic(uuid2);

        }
        UUID uuid2 = (UUID) BleUuids.notifyServiceUuid.getValue();
        Intrinsics.checkNotNullExpressionValue(uuid2, "getValue(...)");
        BluetoothGattService service2 = gatt.getService(uuid2);
        if (service2 != null) {
            UUID uuid3 = (UUID) BleUuids.notifyCharUuid.getValue();
            Intrinsics.checkNotNullExpressionValue(uuid3, "getValue(...)");
            notifyChar = service2.getCharacteristic(uuid3);
        }
        UUID uuid3 = (UUID) BleUuids.controlServiceUuid.getValue();
        Intrinsics.checkNotNullExpressionValue(uuid3, "getValue(...)");
        BluetoothGattService service3 = gatt.getService(uuid3);
        if (service3 != null) {
            UUID uuid4 = (UUID) BleUuids.controlCharUuid.getValue();
            Intrinsics.checkNotNullExpressionValue(uuid4, "getValue(...)");
            controlChar = service3.getCharacteristic(uuid4);
            UUID uuid5 = (UUID) BleUuids.dataCharUuid.getValue();
            Intrinsics.checkNotNullExpressionValue(uuid5, "getValue(...)");
            dataChar = service3.getCharacteristic(uuid5);
        }
        UUID uuid6 = (UUID) BleUuids.auxServiceUuid.getValue();
        Intrinsics.checkNotNullExpressionValue(uuid6, "getValue(...)");
        BluetoothGattService service6 = gatt.getService(uuid6);
        if (service6 != null) {
            UUID uuid7 = (UUID) BleUuids.auxCharUuid.getValue();
            Intrinsics.checkNotNullExpressionValue(uuid7, "getValue(...)");
            service6.getCharacteristic(uuid7);
        }

        return writeChar != null && notifyChar != null && controlChar != null && dataChar != null;
    }

    @Override
    public final void onServicesInvalidated()
    {
        // Callbacks are removed and notifications disabled while the characteristic references are
        // still set, and only then are the fields nulled. Clearing miniDevice makes
        // createDeviceInfo rebuild it on the next connection.
        super.onServicesInvalidated();
        removeNotificationCallback(notifyChar);
        disableNotifications(notifyChar).enqueue();
        removeNotificationCallback(dataChar);
        disableNotifications(dataChar).enqueue();

        writeChar = null;
        notifyChar = null;
        controlChar = null;
        dataChar = null;
        miniDevice = null;
    }

    // ── Device info ──

    @Override
    public final void onDeviceConnected(BluetoothDevice device)
    {
        Intrinsics.checkNotNullParameter(device, "device");

        super.onDeviceConnected(device);
    }

    @Override
    public final void createDeviceInfo()
    {
        // Built once per session: miniDevice stays until onServicesInvalidated or resetTransfer
        // clears it, and nothing is built while no device is bound. The name is a type-specific
        // prefix followed by the custom id stored for this address.
        if (miniDevice == null) {
            BluetoothDevice device = getBluetoothDevice();
            if (device != null) {
                DeviceType deviceType = getDeviceType();
                String      address   = device.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                miniDevice = new MiniDevice(deviceType,address);
                if (getDeviceType() == DeviceType.MINI_SLIDER) {
                    MiniDevice info0 = miniDevice;
                    Intrinsics.checkNotNull(info0);
                    info0.setName("Slider Mini-" + PreferenceWrapper.getInstance().getMiniCustomId(
                            device.getAddress()));
                } else {
                    MiniDevice info2 = miniDevice;
                    Intrinsics.checkNotNull(info2);
                    info2.setName("X2 Mini-" + PreferenceWrapper.getInstance().getMiniCustomId(
                            device.getAddress()));
                }
            }
        }
    }

    // ── Commands ──

    /**
     * Send the Shark-Mini start command (0x00).
     */
    public final void sendStartCommand()
    {
        // Both timers are cancelled first so neither fires after the restart. Clearing
        // runSendingStream restores the 50 ms throttle, so the start frame itself is dropped if
        // another command went out within 50 ms.
        Timer timer = this.startTimeout;
        if (timer != null) {
            timer.cancel();
            startTimeout = null;
        }
        Timer pending = this.transferTimer;
        if (pending != null) {
            pending.cancel();
            transferTimer = null;
        }

        runSendingStream = false;
        sendStartFrame();
    }

    /**
     * Writes the start frame (0x00) without touching the timers; the 200 ms start timer repeats it
     * until the device reports update mode.
     */
    public final void sendStartFrame()
    {
        int laneMode = 0;
        // Lane mode is read from preferences only for the slider type; every other type sends 0.
        if (getDeviceType() == DeviceType.MINI_SLIDER) {
            laneMode = PreferenceWrapper.getInstance().getMiniLane();
        }

        FirmwareData firmware = firmwareData;
        long payload;
        // The announced image size is 0 when no firmware is loaded.
        if (firmware != null) {
            payload = firmware.getSize();
        } else {
            payload = 0;
        }

        firmwareProgressPct = 0.0F;

        // The first value is the current time, and the last is 1 for the slider type and 2 for
        // every other type.
        byte[] start = SharkMiniUtils.send0x00(
                System.currentTimeMillis(),
                22,
                0,
                payload,
                laneMode,
                getDeviceType() == DeviceType.MINI_SLIDER ? 1 : 2
        );
        Intrinsics.checkNotNullExpressionValue(start, "send0x00(...)");
        sendThrottledCommand(start);
    }

    /**
     * Clears the transfer state and the device info, then resets the session.
     */
    public final void resetTransfer()
    {
        if (firmwareData != null) {
            firmwareData = null;
        }
        runSendingStream = false;
        miniDevice = null;
        resetState(true);
    }

    /**
     * Registers the data callback and enables notifications on the notify characteristic.
     */
    public abstract void enableNotifications();

    /**
     * Stops the 1-second timer and enables notifications on the data characteristic.
     */
    public final void enableIndications()
    {
        // Stops the periodic task started in onDeviceReady before switching the data
        // characteristic on. A NotificationHandler serves both as the data callback and as the
        // done callback.
        Timer timer = this.heartbeatTimer;
        if (timer != null) {
            timer.cancel();
            heartbeatTimer = null;
        }


        setNotificationCallback(dataChar).with(new NotificationHandler(this));
        enableNotifications(dataChar)
                .fail(new BleActionCallback(14))
                .done(new NotificationHandler(this))
                .enqueue();
    }

    /**
     * Writes the pairing code to the control characteristic.
     */
    public final void writePairingCode()
    {
        // Unlike command writes, WRITE_TYPE_DEFAULT asks the device to confirm the write.
        writeCharacteristic(controlChar, pairingCode.getBytes(), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue();
    }

    // ── Firmware update handling ───────────────────────────────────────

    public final void onFirmwareResponse(byte[] packet)
    {
        Intrinsics.checkNotNullParameter(packet, "value");
        if (!runSendingStream) {
            sendStartCommand();
            return;
        }

        // The first response cancels the 300 ms transfer timer from setTransferMode; later
        // responses find it already null.
        Timer timer = transferTimer;
        if (timer != null) {
            timer.cancel();
            transferTimer = null;
        }
        if (firmwareData != null) {
            // Extract acknowledged chunk indices from the data mask
            byte[] data = {packet[3], packet[4], packet[5], packet[6], packet[7], packet[8], packet[9], packet[10]};

            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
            byteBuffer.put(data, 0, 8);
            ((Buffer) byteBuffer).flip();
            // getLong reads big-endian, ByteBuffer's default order, so packet[3] supplies mask
            // bits 63..56.
            long mask = byteBuffer.getLong();

            // Build a 64-character binary string for the mask
            StringBuilder binary = new StringBuilder(Long.toBinaryString(mask));
            // Long.toBinaryString omits leading zeros. Padding to 64 characters keeps character
            // position p tied to bit 63-p.
            for (int pad = binary.length(); pad < 64; pad++) {
                binary.insert(0, "0");
            }

            // Starting offset from response bytes
            int base = ByteUtils.toIntBigEndianVarargs(
                    (byte) 0, (byte) 0, packet[1], packet[2]);
            // base was read from bytes 1–2 with two zero bytes in front, so it is an unsigned
            // 16-bit index from 0 to 65535.
            int offset;

            // Collect indices in the mask that are 0 (not yet acknowledged)
            ArrayList<Integer> unAcked = new ArrayList<>();
            int      completedCount = 0;
            int i = binary.length();
            // Scans from the last character (bit 0) toward the first. Character i-1 maps to index
            // 64-i, so zero bits are collected as offsets in ascending order and set bits are
            // counted as completed.
            while (i > 0) {
                int i2 = i - 1;
                String bit = binary.substring(i2, i);
                if (Intrinsics.areEqual(bit, "0")) { // bit not yet received
                    int index = Math.abs(i - 64);

                    unAcked.add(index);
                } else {
                    completedCount++;
                }
                i = i2;
            }
            // Offset derived from the last 0 bit in the mask
            offset = Math.abs(binary.lastIndexOf("0") - 63);

            // While the offset is in range, pick a random unacknowledged chunk that is also in range
            if (!unAcked.isEmpty() && offset + base <= firmwareData.getFirmwarePackages().size() - 1) {

                // offset first held 63 minus the position of the last '0', which is the lowest
                // unacknowledged index, or 64 when every bit is set. In that case the next window
                // is requested, or the end is reached. When the lowest missing index lies inside
                // the image, a random missing index replaces it, and the retry loop ends because
                // the lowest one always qualifies. Example: only bits 0–2 set gives offset 3
                // before randomization.
                offset = ((Number) unAcked.get((int) (Math.random() * unAcked.size()))).intValue();
                while (offset + base > firmwareData.getFirmwarePackages().size() - 1) {
                    offset = ((Number) unAcked.get((int) (Math.random() * unAcked.size()))).intValue();
                }
            }

            // Broadcast progress to the UI
            EventBus eventBus = EventBus.getDefault();
            BluetoothDevice device = getBluetoothDevice();
            Unit result = null;
            if (device != null) {
                // Progress counts base plus the set bits as done. Example: 200 chunks, base 64 and
                // 36 set bits leave 100 remaining, which gives 50.0 %.
                float remaining = (float)(firmwareData.getFirmwarePackages().size() - (completedCount + base));
                float totalDouble = firmwareData.getFirmwarePackages().size() * 1.0F;
                float pct = DecimalFormatter.roundFloatToFloat((1 - remaining / totalDouble) * 100, 1);
                // Posting only on change avoids sending the same rounded value again for every
                // response.
                if (pct != firmwareProgressPct) {
                    firmwareProgressPct = pct;
                    FirmwareUpdateEvent evt = new FirmwareUpdateEvent(device.getAddress(), FirmwareUpdateEvent.EventType.ON_PROGRESS, firmwareProgressPct);
                    EventBus.getDefault().post(evt);
                }
                result = Unit.INSTANCE;
            }
            eventBus.post(result);

            // Send the next firmware chunk
            sendFirmwarePackage(base + offset);
        } else {
            // A response during streaming with no firmware loaded only turns streaming off.
            runSendingStream = false;
        }
    }

    /**
     * Send the firmware package at the given index over BLE.
     */
    public final void sendFirmwarePackage(int index)
    {
        BluetoothDevice bleDevice = getBluetoothDevice();
        // An index past the last chunk means the whole image was accepted, so a done event is
        // posted and the stream flag, firmware data and progress are cleared.
        if (this.runSendingStream && firmwareData != null) {
            if (index > firmwareData.getFirmwarePackages().size() - 1) {
                EventBus.getDefault().post(bleDevice != null ? new FirmwareUpdateEvent(bleDevice.getAddress(), FirmwareUpdateEvent.EventType.ON_DONE) : null);
                runSendingStream = false;
                firmwareData = null;
                firmwareProgressPct = 0.0F;
            } else {
                // A chunk must hold at least 20 bytes. Byte 0 gets the subclass opcode, bytes 1–2
                // the index and byte 19 a checksum, while the bytes between keep their loaded
                // values.
                byte[] indexBytes = ByteUtils.intToShortBytes(index);
                byte[] packet = firmwareData.getFirmwarePackages().get(index);
                packet[0] = getFirmwareOpCode();
                packet[1] = indexBytes[0];
                packet[2] = indexBytes[1];
                int sum = 0;

                // The checksum is the low 8 bits of the unsigned sum of bytes 0–18, taken after
                // the opcode and index are written. For example, a sum of 300 stores 44.
                for (int i = 0; i < 19; i += 1) {
                    int byteVal = packet[i];
                    sum += byteVal & 255;
                }
                packet[19] = (byte) (sum & 255);
                // runSendingStream is true on this path, so the throttle never drops a chunk.
                sendThrottledCommand(packet);
            }
        } else {
            // A send without streaming or without firmware restarts the start handshake and posts
            // an error event.
            sendStartCommand();
            EventBus eventBus = EventBus.getDefault();
            FirmwareUpdateEvent evt = bleDevice != null ? new FirmwareUpdateEvent(bleDevice.getAddress(), FirmwareUpdateEvent.EventType.ON_ERROR) : null;
            eventBus.post(evt);
        }
    }

    /**
     * Set the firmware transfer mode.
     * Mode 1 starts streaming data; any other value stops it.
     */
    public final void setTransferMode(int mode)
    {
        // Mode 1 starts the 300 ms transfer timer only if a start timer is still pending. When
        // startTimeout is null, streaming is enabled but no timer is created.
        if (mode == 1) {
            runSendingStream = true;
            Timer currentTimer = startTimeout;
            if (currentTimer != null) {
                if (currentTimer != null) {
                    currentTimer.cancel();
                    startTimeout = null;
                }

                tickCount = 0;
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new Camera2Renderer(this, 1), 0L, 300L);
                transferTimer = timer;
            }
        } else {
            runSendingStream = false;
        }
    }
}
