// Stands in for the Mini slider and the Mini X2 head (20-byte frames on ffe9/ffe4, pairing on ffc1/ffc2).
package devices;

import android.bluetooth.BluetoothGattService;

import app.scan.BleUuids;

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.UUID;

/**
 * A Mini slider (or, with x2 set, an X2 head). Pairing: after the pairing code on ffc1 it answers
 * on ffc2; once the app listens on ffe4 it pushes its status frame (AA AA 00 ... for the slider,
 * 55 55 00 ... for the X2: 2.4G address in 6-10, version 11, update flag 12, lane 13, battery 14,
 * 2.4G link 17, 5V 18). Commands come as A5 cmd params... sum frames (MiniFrameBuilder's layout);
 * each is answered with the frame the device sends for it (replyFrame), others with the status
 * frame. A start command (0x00) that announces a firmware
 * size switches to update mode: the device then asks for packages with AB (slider) / 56 (X2) frames
 * (window base in 1-2, 64-bit received mask in 3-10) until all are in, and leaves update mode with
 * the version raised by one.
 * A hand move (01 joystick, 09 style 1) is also answered with its location (locationFrame).
 * The X2's panorama (07) and grid (08) runs: action 0 takes it to the start (control 1), 2 runs
 * (control 2, a shot each interval, reported every 200 ms as the control status is), 4 stops
 * (control 4, as after the last shot); grid 5 and 6 set the first and second corner where it stands.
 */
public class MiniStandIn extends StandInDevice {
    /** Both Mini devices of a set share this 2.4G address, so the app sees them paired. */
    public static final byte[] ADDRESS_24G = {0x12, 0x34, 0x56, 0x78, (byte) 0x9A};

    public final boolean x2;
    public final byte[] customId;
    public int battery = 80;
    public int version = 22;
    public int lane = 1;
    public int link24G = 4;
    public boolean paired;
    public boolean updating;
    public int packageCount;
    public final BitSet received = new BitSet();
    /** Where it stands: slider location in 1/100 mm; X2 pan and tilt in 1/10 degree, offset by 360 and 35. */
    public int location = 12345;
    public int pan = 3650;
    public int tilt = 400;
    /** Target points A and B ({location} or {pan, tilt}), null while not set. */
    public int[] pointA;
    public int[] pointB;
    /** Run state of the control-status frames: 1 at the start, 2 running, 3 paused, 4 stopped. */
    public int control;
    /** The time (bytes 4-7) of the last run command (02, action 2), reported back in the control status. */
    public int runTime;
    public boolean targetRunning;
    private long sinceReport;
    private byte[] lastTargetRun;
    /** Panorama / grid run: control (1 at the start, 2 running, 4 stopped), the shots taken, of shots. */
    public int stitchControl;
    public int frameNow;
    public int shots;
    private long sinceShot;
    /** The last 07/08 command (its kind, fov(s), angles, interval are reported back). */
    private byte[] stitchCommand;
    /** Grid corners: pan, tilt of the first, then of the second (0 while not set). */
    public final int[] corners = new int[4];
    /** Curve segments held, a bit each: slider values, times; X2 pan values, pan times, tilt values, tilt times. */
    public final int[] curveMasks = new int[4];
    /** The command frames (A5 cmd params... sum) the app sent, oldest first. */
    public final List<byte[]> commands = new java.util.concurrent.CopyOnWriteArrayList<>();

    public MiniStandIn(boolean x2, String address, byte[] customId) {
        super((x2 ? "X2 Mini" : "Slider Mini"), address);
        this.x2 = x2;
        this.customId = customId;
    }

    private UUID uuid(Object lazy) {
        return (UUID) ((kotlin.Lazy) lazy).getValue();
    }

    @Override
    public byte[] advertisement() {
        byte[] data = new byte[16];
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xFF;
        data[2] = (byte) (this.x2 ? 0x21 : 0x20);
        data[3] = 0x21;
        System.arraycopy(this.customId, 0, data, 9, 6);
        return advertisement(advertisedService(), this.name, data);
    }

    @Override
    public UUID advertisedService() {
        return uuid(BleUuids.notifyServiceUuid);
    }

    @Override
    public List<BluetoothGattService> services() {
        return Arrays.asList(
                service(uuid(BleUuids.writeServiceUuid), writable(uuid(BleUuids.writeCharUuid))),
                service(uuid(BleUuids.notifyServiceUuid), notifying(uuid(BleUuids.notifyCharUuid))),
                service(uuid(BleUuids.controlServiceUuid), writable(uuid(BleUuids.controlCharUuid)),
                        notifying(uuid(BleUuids.dataCharUuid))));
    }

    @Override
    public void onNotificationsEnabled(UUID characteristic) {
        if (characteristic.equals(uuid(BleUuids.notifyCharUuid))) {
            notify(characteristic, statusFrame());
        }
    }

    /** Once asked to run (control set), it reports its control status every 200 ms, as it does while it runs. */
    @Override
    public void onTime(long ms) {
        this.sinceReport += ms;
        this.sinceShot += ms;
        if (this.stitchControl == 2 && this.sinceShot >= word(this.stitchCommand, 12) * 1000L) {
            // a shot each interval; after the last one the run is over
            this.sinceShot = 0;
            if (++this.frameNow >= this.shots) {
                this.stitchControl = 4;
                notify(uuid(BleUuids.notifyCharUuid), stitchFrame());
            }
        }
        boolean stitching = this.stitchControl == 1 || this.stitchControl == 2;
        if ((this.control != 0 || stitching) && this.sinceReport >= 200) {
            this.sinceReport = 0;
            if (this.control != 0) {
                notify(uuid(BleUuids.notifyCharUuid), controlStatus());
            }
            if (stitching) {
                notify(uuid(BleUuids.notifyCharUuid), stitchFrame());
            }
        }
    }

    @Override
    public void onWrite(UUID characteristic, byte[] value) {
        if (characteristic.equals(uuid(BleUuids.controlCharUuid))) {
            this.paired = "920416920416".equals(new String(value, java.nio.charset.StandardCharsets.US_ASCII));
            notify(uuid(BleUuids.dataCharUuid), new byte[]{(byte) (this.paired ? 1 : 0)});
            return;
        }
        if (!characteristic.equals(uuid(BleUuids.writeCharUuid)) || value.length != 20 || !sumOk(value)) {
            return;
        }
        int opCode = value[0] & 255;
        if (opCode == (this.x2 ? 0x65 : 0xBA)) {
            onPackage(value);
        } else if (opCode == 0xA5) {
            this.commands.add(value.clone());
            if (value[1] == 0x00) {
                long size = ((value[10] & 255L) << 24) | ((value[11] & 255) << 16) | ((value[12] & 255) << 8) | (value[13] & 255);
                this.lane = ((value[14] & 255) << 8) | (value[15] & 255);
                if (size > 0 && !this.updating) {
                    this.updating = true;
                    this.packageCount = (int) ((size + 15) / 16);
                    this.received.clear();
                    notify(uuid(BleUuids.notifyCharUuid), statusFrame());
                    notify(uuid(BleUuids.notifyCharUuid), ackFrame());
                    return;
                }
            }
            notify(uuid(BleUuids.notifyCharUuid), replyFrame(value));
            if (value[1] == 0x01 || value[1] == 0x09 && word(value, 2) == 1) {
                // moved by hand (01 joystick, 09 style 1 speed): it tells where it stands
                notify(uuid(BleUuids.notifyCharUuid), locationFrame());
            }
        }
    }

    /** Kind 01, the location after a hand move: slider in 1/10 mm in 3-4; X2 pan 3-4, tilt 5-6. */
    private byte[] locationFrame() {
        byte[] frame = frame(0x01);
        put(frame, 3, this.x2 ? this.pan << 16 | this.tilt : this.location / 10 << 16);
        return frame;
    }

    /**
     * The answer to a command as the app's parsers read it (AA AA / 55 55, the kind in 2, its data
     * from 3): 02 run control and 30/31 curve segments: the control status; 03/04 timelapse/video
     * set: the same kind; 07/08 panorama/grid: the run's status (stitchFrame); 05 stop motion:
     * control 3, frame 13-14 (for 2, next frame, the one after the command's); 09 target point:
     * mark 3 (bit 0 A set, bit 1 B set), location 6-9 (X2 pan 8-9, tilt 10-11); 0A target control:
     * control 3 (1 at the point or running, 0 stopped), location 12-15 (X2 pan 12-13, tilt 14-15).
     */
    public byte[] replyFrame(byte[] command) {
        int code = command[1] & 255, first = word(command, 2);
        if (code == 0x02 || code == 0x05) {
            // 0: to the start, 2: run, 3: pause, 4: stop, 5: go on
            this.control = first == 0 ? 1 : first == 5 ? 2 : first;
            if (code == 0x02 && first == 2) {
                this.runTime = word(command, 4) << 16 | word(command, 6);
            }
            if (first == 4) {
                Arrays.fill(this.curveMasks, 0);
            }
        } else if (code == 0x30 || code == 0x31) {
            int type = command[2] & 255;
            this.curveMasks[(type - (code == 0x30 ? 0xA0 : 0x50)) / 8] |= 1 << (type & 7);
        }
        if (code == 0x02 || code == 0x30 || code == 0x31) {
            return controlStatus();
        }
        if (code == 0x07 || code == 0x08) {
            return stitch(command);
        }
        byte[] frame = frame(code);
        if (code == 0x05) {
            frame[3] = (byte) this.control;
            // 2 (next frame) moves on from the frame it names to the one after it
            int at = word(command, 8) + (first == 2 ? 1 : 0);
            frame[13] = (byte) (at >> 8);
            frame[14] = (byte) at;
        } else if (code == 0x09) {
            if (first == 7) {
                this.pointA = this.x2 ? new int[]{word(command, 8), word(command, 10)} : new int[]{word(command, 6)};
                this.pointB = this.x2 ? new int[]{word(command, 12), word(command, 14)} : new int[]{word(command, 8)};
            } else if (first == 4) {
                this.pointA = this.pointB = null;
            }
            frame[3] = (byte) ((this.pointA != null ? 1 : 0) | (this.pointB != null ? 2 : 0));
            put(frame, this.x2 ? 8 : 6, this.x2 ? this.pan << 16 | this.tilt : this.location);
        } else if (code == 0x0A) {
            // 0: to point A (mode 2) or B (1); 4: start or stop the run (a repeated frame is the same command)
            int[] point = word(command, 4) == 2 ? this.pointA : this.pointB;
            if (first == 0 && point != null) {
                // the slider takes the location, the X2 pan and tilt
                this.location = this.pan = point[0];
                this.tilt = point[point.length - 1];
            } else if (first == 4 && !Arrays.equals(command, this.lastTargetRun)) {
                this.targetRunning = !this.targetRunning;
                this.lastTargetRun = command.clone();
            }
            frame[3] = (byte) (first == 4 && !this.targetRunning ? 0 : 1);
            put(frame, 12, this.x2 ? this.pan << 16 | this.tilt : this.location);
        } else if (code != 0x03 && code != 0x04) {
            return statusFrame();
        }
        return frame;
    }

    /**
     * A panorama (07) or grid (08) command: 0 to the start, 2 run, 4 stop; grid 5 / 6 the first /
     * second corner here. A run takes shots enough to cover the panorama's sweep (a full turn when
     * start and end are one) at its fov, or the grid's span between the corners at the pan and tilt
     * fov with a row and a column more (fovs in 1/100 degree, angles in 1/10 degree).
     */
    private byte[] stitch(byte[] command) {
        int action = word(command, 2);
        this.stitchCommand = command.clone();
        if (command[1] == 0x08 && (action == 5 || action == 6)) {
            this.corners[action == 5 ? 0 : 2] = this.pan;
            this.corners[action == 5 ? 1 : 3] = this.tilt;
        } else if (action == 0 || action == 4) {
            this.stitchControl = action == 0 ? 1 : 4;
        } else if (action == 2 && this.stitchControl != 2) {
            this.stitchControl = 2;
            this.frameNow = 0;
            this.sinceShot = 0;
            if (command[1] == 0x07) {
                int sweep = word(command, 8) == word(command, 6) ? 3600 : word(command, 8) - word(command, 6);
                this.shots = (sweep * 10 + word(command, 4) - 1) / word(command, 4);
            } else {
                int panSpan = Math.abs(this.corners[2] - this.corners[0]) * 10, tiltSpan = Math.abs(this.corners[3] - this.corners[1]) * 10;
                this.shots = ((panSpan + word(command, 4) - 1) / word(command, 4) + 1) * ((tiltSpan + word(command, 6) - 1) / word(command, 6) + 1);
            }
        }
        return stitchFrame();
    }

    /**
     * Kind 07 / 08 as EventDispatcher reads it: control 3, interval 18; panorama: fov 4-5, start 6-7,
     * end 8-9, shots taken 10-11, tilt 12-13; grid: pan 4-5, tilt 6-7, first corner 8-11, second
     * corner 12-15 (pan, tilt), shots taken 16-17.
     */
    public byte[] stitchFrame() {
        byte[] frame = frame(this.stitchCommand[1]);
        frame[3] = (byte) this.stitchControl;
        if (frame[2] == 0x07) {
            System.arraycopy(this.stitchCommand, 4, frame, 4, 6);
            put(frame, 10, this.frameNow << 16 | this.tilt);
        } else {
            put(frame, 4, this.pan << 16 | this.tilt);
            put(frame, 8, this.corners[0] << 16 | this.corners[1]);
            put(frame, 12, this.corners[2] << 16 | this.corners[3]);
            frame[16] = (byte) (this.frameNow >> 8);
            frame[17] = (byte) this.frameNow;
        }
        frame[18] = this.stitchCommand[13];
        return frame;
    }

    /** Kind 02: control in 3, the run command's time in 4-7, the curve masks in 9-10 (X2: pan 9-10, tilt 11-12). */
    public byte[] controlStatus() {
        byte[] frame = frame(0x02);
        frame[3] = (byte) this.control;
        put(frame, 4, this.runTime);
        for (int i = 0; i < 4; i++) {
            frame[9 + i] = (byte) this.curveMasks[i];
        }
        return frame;
    }

    private byte[] frame(int kind) {
        byte[] frame = new byte[20];
        frame[0] = frame[1] = (byte) (this.x2 ? 0x55 : 0xAA);
        frame[2] = (byte) kind;
        return frame;
    }

    private static int word(byte[] frame, int at) {
        return (frame[at] & 255) << 8 | frame[at + 1] & 255;
    }

    private static void put(byte[] frame, int at, int value) {
        for (int i = 0; i < 4; i++) {
            frame[at + i] = (byte) (value >> (8 * (3 - i)));
        }
    }

    private void onPackage(byte[] packet) {
        if (!this.updating) {
            return;
        }
        int index = ((packet[1] & 255) << 8) | (packet[2] & 255);
        if (index < this.packageCount) {
            this.received.set(index);
        }
        if (this.received.cardinality() >= this.packageCount) {
            notify(uuid(BleUuids.notifyCharUuid), ackFrame());
            this.updating = false;
            this.version++;
            notify(uuid(BleUuids.notifyCharUuid), statusFrame());
        } else {
            notify(uuid(BleUuids.notifyCharUuid), ackFrame());
        }
    }

    /** The window starts at the first missing package (a multiple of 64); bit i is package base+i. */
    public byte[] ackFrame() {
        int first = this.received.nextClearBit(0);
        int base = Math.min(first, Math.max(this.packageCount - 1, 0)) / 64 * 64;
        long mask = 0;
        for (int i = 0; i < 64; i++) {
            int index = base + i;
            if (index >= this.packageCount || this.received.get(index)) {
                mask |= 1L << i;
            }
        }
        byte[] frame = new byte[20];
        frame[0] = (byte) (this.x2 ? 0x56 : 0xAB);
        frame[1] = (byte) (base >> 8);
        frame[2] = (byte) base;
        for (int i = 0; i < 8; i++) {
            frame[3 + i] = (byte) (mask >> (8 * (7 - i)));
        }
        return frame;
    }

    public byte[] statusFrame() {
        byte[] frame = new byte[20];
        frame[0] = frame[1] = (byte) (this.x2 ? 0x55 : 0xAA);
        frame[2] = 0x00;
        System.arraycopy(this.customId, 3, frame, 3, 3);
        System.arraycopy(ADDRESS_24G, 0, frame, 6, 5);
        frame[11] = (byte) this.version;
        frame[12] = (byte) (this.updating ? 1 : 0);
        frame[13] = (byte) this.lane;
        frame[14] = (byte) this.battery;
        frame[17] = (byte) this.link24G;
        frame[18] = 0;
        return frame;
    }

    private static boolean sumOk(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < 19; i++) {
            sum += frame[i] & 255;
        }
        return (byte) sum == frame[19];
    }
}
