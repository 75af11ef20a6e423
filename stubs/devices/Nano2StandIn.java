// Stands in for the Nano II motion head (AA BB rw cmd len seq payload CRC32 BB AA frames on fff2/fff1).
package devices;

import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import app.scan.BleUuids;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * A Nano II. Frames: AA BB, access (Read 06, Write 03, Report 16), command, length (2 bytes,
 * payload + 1), sequence, payload, CRC-32 of access..payload (4 bytes), BB AA; a frame may arrive
 * over several writes. A Read of DeviceInfo (00) is answered with the device state (combination,
 * battery, version, extension battery and version, project, loop, direction, run state, run mode,
 * its parameters as last written); a Read of SwitchTorque (02) or BasicControl (05) gets the torque or the
 * control block (lcd, loop, direction, origin, run mode, record mode, tracking) as last written; other Reads get
 * zeroed data; every Write is acknowledged with result 00 01 under the same sequence, but a MultiTargetPoint (15)
 * write with the multi-target points as they stand after it (what the app reads from that reply). A firmware
 * update starts with the FirmwareInfo (11) write (target, control size and MD5, motor size and MD5); the device
 * then reports FirmwarePackage (12) requests (type, index, progress, status 0) for each control then motor package
 * and ends with status 1.
 */
public class Nano2StandIn extends StandInDevice {
    public static final int READ = 0x06;
    public static final int WRITE = 0x03;
    public static final int REPORT = 0x16;

    public int battery = 90;
    public int version = 105;
    public int runState;
    public int runMode;
    public int sequence;
    public int controlPackages;
    public int motorPackages;
    public int firmwareType = -1;
    public int firmwareIndex;
    /** What the app sent, oldest first: each frame as access, command, then its payload. */
    public final List<byte[]> received = new ArrayList<>();
    /** Key points A..H, 1 where set: a SetPoint (03) write's state 3 sets a point here, 0 clears it. */
    public final byte[] points = new byte[8];
    /** Multi-target points A..H, start, end (1 set) and the current target: MultiTargetPoint (15) writes 1 to set, 0 to clear. */
    public final byte[] targets = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 255};
    /** SwitchTorque (02) as last written: 1 locked. */
    public int torque;
    /** BasicControl (05) as last written, 0xFF leaving a byte; its run mode byte reads as runMode. */
    public final byte[] basicControl = new byte[7];
    /** The run-mode parameter blocks (video 08 .. macro 0B, panorama 13, multi-target 16) as last written, before that
     *  the blocks the app writes for its own defaults (video 15 s, speed -1, hold 1; timelapse exposure 10, buffer 10,
     *  output 1, 24 fps; stop motion output 1, 24 fps; macro interval 1, unit 1, step 1; panorama zeros; multi-target
     *  15 s, speed 50); Reads answer them. */
    private final java.util.Map<Integer, byte[]> parameters = new java.util.HashMap<>(java.util.Map.of(
            0x08, repeat(7, 0, 15, 0xFF, 1), 0x09, repeat(7, 0, 0, 10, 0, 10, 0, 1, 24), 0x0A, repeat(7, 0, 1, 24),
            0x0B, repeat(7, 0, 1, 1, 0, 1, 0, 0, 0, 0), 0x13, new byte[8], 0x16, repeat(4, 0, 15, 50)));
    /** A timelapse run (mode 1, Run): the head makes this many steps, 1.5 s apart, reporting each as TakingPhoto; in a
     *  run of another mode each manual Shoot (0E) is one step. */
    public int timelapseFrames = 3;
    /** Set: a video run (mode 0, Run) is reported as Run the same way, timelapseFrames times 1.5 s apart, then Stop. */
    public boolean reportsVideo;
    public final List<Integer> steps = new ArrayList<>();
    /** The last joystick (04) payload: pan, -tilt, -roll, -slide, 0, 0. */
    public byte[] joystick;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public Nano2StandIn(String address) {
        super("Nano_II-" + address.replace(":", "").substring(6).toUpperCase(java.util.Locale.ROOT), address);
    }

    private static UUID uuid(Object lazy) {
        return (UUID) ((kotlin.Lazy) lazy).getValue();
    }

    @Override
    public byte[] advertisement() {
        return advertisement(advertisedService(), this.name, null);
    }

    @Override
    public UUID advertisedService() {
        return uuid(BleUuids.NanoIiServiceUuid);
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service(uuid(BleUuids.serviceUuid),
                writable(uuid(BleUuids.writeUuid)), notifying(uuid(BleUuids.notifyUuid))));
    }

    @Override
    public void onWrite(UUID characteristic, byte[] value) {
        if (!characteristic.equals(uuid(BleUuids.writeUuid))) {
            return;
        }
        this.pending.write(value, 0, value.length);
        byte[] data = this.pending.toByteArray();
        if (data.length < 2 || (data[0] & 255) != 0xAA || (data[1] & 255) != 0xBB) {
            this.pending.reset();
            return;
        }
        if (data.length < 6) {
            return;
        }
        int total = (((data[4] & 255) << 8) | (data[5] & 255)) + 12;
        if (data.length < total) {
            return;
        }
        this.pending.reset();
        byte[] body = new byte[total - 8];
        System.arraycopy(data, 2, body, 0, body.length);
        long crc = ((data[total - 6] & 255L) << 24) | ((data[total - 5] & 255) << 16) | ((data[total - 4] & 255) << 8) | (data[total - 3] & 255);
        if (crc32(body) == crc) {
            byte[] payload = new byte[body.length - 5];
            System.arraycopy(body, 5, payload, 0, payload.length);
            onFrame(body[0] & 255, body[1] & 255, body[4], payload);
        }
        if (data.length > total) {
            byte[] rest = new byte[data.length - total];
            System.arraycopy(data, total, rest, 0, rest.length);
            onWrite(characteristic, rest);
        }
    }

    private void onFrame(int access, int command, byte seq, byte[] payload) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = (byte) access;
        frame[1] = (byte) command;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        this.received.add(frame);
        if (access == READ) {
            send(READ, command, seq, command == 0x00 ? deviceInfo() : command == 0x02 ? new byte[]{(byte) this.torque} : command == 0x05 ? basicControl()
                    : command == 0x03 ? this.points.clone() : command == 0x15 ? this.targets.clone() : this.parameters.getOrDefault(command, new byte[32]));
            return;
        }
        if (access != WRITE) {
            return;
        }
        if (command == 0x12) {
            onPackage(payload);
            return;
        }
        if (command != 0x15 || payload.length < 11) {
            send(WRITE, command, seq, new byte[]{0, 1});
        }
        if ((command >= 0x08 && command <= 0x0B) || command == 0x13 || command == 0x16) {
            this.parameters.put(command, payload);
        }
        if (command == 0x04) {
            this.joystick = payload;
        }
        if (command == 0x0E && payload.length >= 4 && payload[3] == 1 && this.runState == 4) {
            shoot(this.steps.size());
        }
        if (command == 0x11 && payload.length >= 41) {
            this.controlPackages = (int) ((readInt(payload, 1) + 1023) / 1024);
            this.motorPackages = (int) ((readInt(payload, 21) + 1023) / 1024);
            this.firmwareType = this.controlPackages > 0 ? 0 : 1;
            this.firmwareIndex = 0;
            requestPackage(0);
        } else if (command == 0x03) {
            for (int i = 0; i < Math.min(payload.length, 8); i++) {
                this.points[i] = payload[i] == 3 ? 1 : payload[i] == 0 ? 0 : this.points[i];
            }
        } else if (command == 0x15 && payload.length >= 11) {
            for (int i = 0; i < 10; i++) {
                this.targets[i] = payload[i] == 2 ? this.targets[i] : payload[i];
            }
            this.targets[10] = payload[10] == (byte) 255 ? this.targets[10] : payload[10];
            send(WRITE, command, seq, this.targets.clone());
        } else if (command == 0x02 && payload.length >= 1) {
            this.torque = payload[0] & 255;
        } else if (command == 0x05) {
            for (int i = 0; i < Math.min(payload.length, 7); i++) {
                this.basicControl[i] = payload[i] == (byte) 0xFF ? this.basicControl[i] : payload[i];
            }
        } else if (command == 0x0C && payload.length >= 1) {
            // Preview on moves the head through its key points (run state Previewing, 6), off stops it; it reports its run data.
            this.runState = payload[0] == 1 ? 6 : 0;
            reportRun(this.runState, 0, 0);
        } else if (command == 0x0D && payload.length >= 2) {
            this.runMode = payload[0] & 255;
            // KeepOn (2) resumes a paused run: the head runs on from the step it paused at.
            this.runState = payload[1] == 2 ? 4 : payload[1] & 255;
            if ((this.runMode == 1 || this.runMode == 0 && this.reportsVideo) && this.runState == 4) {
                step(this.steps.size());
            }
        }
    }

    private void onPackage(byte[] payload) {
        if (this.firmwareType < 0 || payload.length < 3) {
            return;
        }
        int type = payload[0] & 255;
        int index = ((payload[1] & 255) << 8) | (payload[2] & 255);
        if (type != this.firmwareType || index != this.firmwareIndex) {
            requestPackage(0);
            return;
        }
        this.firmwareIndex++;
        if (this.firmwareType == 0 && this.firmwareIndex >= this.controlPackages) {
            this.firmwareType = 1;
            this.firmwareIndex = 0;
        }
        if (this.firmwareType == 1 && this.firmwareIndex >= this.motorPackages) {
            this.firmwareType = -1;
            this.version++;
            send(REPORT, 0x12, nextSequence(), new byte[]{1, (byte) (index >> 8), (byte) index, 100, 1});
            return;
        }
        requestPackage(0);
    }

    private void step(int index) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (this.runState != 4) {
                return;
            }
            if (index == this.timelapseFrames) {
                this.runState = 0;
            } else {
                this.steps.add(index);
            }
            reportRun(this.runState == 0 ? 0 : this.runMode == 0 ? 4 : 12, index, this.timelapseFrames);
            if (this.runState != 0) {
                step(index + 1);
            }
        }, 1500);
    }

    /** A stop-motion shot (manual Shoot during a run): the head steps and reports TakingPhoto at this take index. */
    private void shoot(int index) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            this.steps.add(index);
            reportRun(12, index, 0);
        }, 300);
    }

    /** Its run data (10): the run mode, the state reported, the take index in 13 and the takes of the run in 17. */
    private void reportRun(int state, int index, int takes) {
        byte[] data = new byte[18];
        data[0] = (byte) this.runMode;
        data[1] = (byte) state;
        data[13] = (byte) index;
        data[17] = (byte) takes;
        send(REPORT, 0x10, nextSequence(), data);
    }

    private void requestPackage(int status) {
        int done = (this.firmwareType == 1 ? this.controlPackages : 0) + this.firmwareIndex;
        int all = Math.max(this.controlPackages + this.motorPackages, 1);
        send(REPORT, 0x12, nextSequence(), new byte[]{(byte) this.firmwareType, (byte) (this.firmwareIndex >> 8),
                (byte) this.firmwareIndex, (byte) (done * 100 / all), (byte) status});
    }

    private byte[] basicControl() {
        byte[] control = this.basicControl.clone();
        control[4] = (byte) this.runMode;
        return control;
    }

    /** combination, battery, version (2), ext battery, ext version (2), project, loop, direction, run state, run mode,
     *  the run mode's parameters as last written (the app's defaults before), one more byte. */
    public byte[] deviceInfo() {
        int[] blocks = {0x08, 0x09, 0x0A, 0x0B, 0x13, 0x16};
        byte[] block = this.runMode < blocks.length ? this.parameters.getOrDefault(blocks[this.runMode], new byte[23]) : new byte[23];
        byte[] info = new byte[12 + block.length + 1];
        System.arraycopy(block, 0, info, 12, block.length);
        info[0] = 1;
        info[1] = (byte) this.battery;
        info[2] = (byte) (this.version >> 8);
        info[3] = (byte) this.version;
        info[4] = 0;
        info[7] = 0;
        info[8] = this.basicControl[1];
        info[9] = this.basicControl[2];
        info[10] = (byte) this.runState;
        info[11] = (byte) this.runMode;
        return info;
    }

    private byte nextSequence() {
        this.sequence = this.sequence % 255 + 1;
        return (byte) this.sequence;
    }

    private void send(int access, int command, byte seq, byte[] payload) {
        byte[] body = new byte[payload.length + 5];
        body[0] = (byte) access;
        body[1] = (byte) command;
        body[2] = (byte) ((payload.length + 1) >> 8);
        body[3] = (byte) (payload.length + 1);
        body[4] = seq;
        System.arraycopy(payload, 0, body, 5, payload.length);
        long crc = crc32(body);
        byte[] frame = new byte[body.length + 8];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0xBB;
        System.arraycopy(body, 0, frame, 2, body.length);
        int at = 2 + body.length;
        frame[at] = (byte) (crc >> 24);
        frame[at + 1] = (byte) (crc >> 16);
        frame[at + 2] = (byte) (crc >> 8);
        frame[at + 3] = (byte) crc;
        frame[at + 4] = (byte) 0xBB;
        frame[at + 5] = (byte) 0xAA;
        notify(uuid(BleUuids.notifyUuid), frame);
    }

    /** The segment's bytes, that many times over. */
    private static byte[] repeat(int times, int... segment) {
        byte[] block = new byte[times * segment.length];
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) segment[i % segment.length];
        }
        return block;
    }

    private static long readInt(byte[] bytes, int at) {
        return ((bytes[at] & 255L) << 24) | ((bytes[at + 1] & 255) << 16) | ((bytes[at + 2] & 255) << 8) | (bytes[at + 3] & 255);
    }

    private static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }
}
