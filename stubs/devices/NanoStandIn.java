// Stands in for the Nano (v1) motion head (JSON objects on fff2/fff1).
package devices;

import android.bluetooth.BluetoothGattService;

import app.scan.BleUuids;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Nano: commands arrive as {"Name":{fields}} JSON objects, possibly split over several writes;
 * each is answered with an object of the same name and Code 32 (normal reply; TimeLapseStart and
 * VideoStart also with the LoopCmd set). Once the app listens
 * it sends DeviceInfo and BasicInfo. A firmware update: Update {Axis, FSize, PackageSize} is
 * answered with Update {AxisRsp}; then for each package (16-byte MD5 + data, checked) the device
 * asks for the next with Update1 {Progress 0, PackageCount = its index} and ends with Progress 1.
 * A timelapse run on the phone's camera (PlatformType 160) asks for its first frame with TakePhoto.
 * SetPoint sets (1) or clears (0) point A / B where the Nano stands and answers with the points'
 * positions; ReConnect answers with the points, the direction, loop, mode and torque the app set.
 * After a SetPoint or ExchangeDirection it reports PositionInfo: where it stands and whether that is
 * the run's start (A, or B when running B to A); BackOrigin takes it to that start (Status 1).
 */
public class NanoStandIn extends StandInDevice {
    public static final int NORMAL_RESP = 32;

    /** The Code of each answer to a command: 32 normal, 33 motor running, 255 fault. */
    public int replyCode = NORMAL_RESP;
    public int battery = 76;
    public int sliderVersion = 110;
    public int panVersion = 120;
    public int motorVersion = 130;
    /** The platform the app last named (PlatformType): 160 the phone camera, 161 a camera on the rig. */
    public int platform;
    /** Where the Nano stands: the slider position and the pan angle. */
    public int sliderPosition = 120;
    public int panPosition = 45;
    /** Points A and B as {slider, pan}; null while not set. */
    public int[] pointA;
    public int[] pointB;
    /** As the app last set them: ExchangeDirection, Loop, Mode (0 timelapse ...) and TorqueCtrl (1 locked). */
    public int direction;
    public int loop;
    public int runMode;
    public int torque = 1;
    public int updateAxis;
    public int updatePackages;
    public int updateReceived;
    public int updateSize;
    public int updateDataSize;
    /** The JSON objects the app sent, in order. */
    public final List<JSONObject> received = new java.util.ArrayList<>();
    private final StringBuilder pending = new StringBuilder();
    private final java.io.ByteArrayOutputStream packageBytes = new java.io.ByteArrayOutputStream();

    public NanoStandIn(String address) {
        super("Nano-" + address.replace(":", "").toUpperCase(java.util.Locale.ROOT), address);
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
        return uuid(BleUuids.NanoServiceUuid);
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service(uuid(BleUuids.serviceUuid),
                writable(uuid(BleUuids.writeUuid)), notifying(uuid(BleUuids.notifyUuid))));
    }

    @Override
    public void onNotificationsEnabled(UUID characteristic) {
        if (characteristic.equals(uuid(BleUuids.notifyUuid))) {
            send("DeviceInfo", deviceInfo());
            send("BasicInfo", basicInfo());
        }
    }

    @Override
    public void onWrite(UUID characteristic, byte[] value) {
        if (!characteristic.equals(uuid(BleUuids.writeUuid))) {
            return;
        }
        if (this.updatePackages > 0 && (this.packageBytes.size() > 0 || value[0] != '{')) {
            // A package arrives in MTU-sized writes: 16-byte MD5 plus the data of this index.
            this.packageBytes.write(value, 0, value.length);
            int expected = 16 + Math.min(this.updateDataSize, this.updateSize - this.updateReceived * this.updateDataSize);
            if (this.packageBytes.size() >= expected) {
                byte[] packet = this.packageBytes.toByteArray();
                this.packageBytes.reset();
                onPackage(packet);
            }
            return;
        }
        this.pending.append(new String(value, StandardCharsets.UTF_8));
        String text = this.pending.toString().trim();
        if (!text.startsWith("{")) {
            this.pending.setLength(0);
            return;
        }
        try {
            JSONObject message = new JSONObject(text);
            this.pending.setLength(0);
            this.received.add(message);
            Iterator<String> keys = message.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                onCommand(key, message.optJSONObject(key));
            }
        } catch (JSONException incomplete) {
            // wait for the rest of the object
        }
    }

    private void onCommand(String name, JSONObject body) throws JSONException {
        if (body == null) {
            body = new JSONObject();
        }
        if ("DeviceInfo".equals(name)) {
            send("DeviceInfo", deviceInfo());
            return;
        }
        if ("Update".equals(name)) {
            this.updateAxis = body.optInt("Axis");
            int size = body.optInt("FSize");
            // Each package is the 16-byte MD5 of its data followed by the data.
            int dataSize = Math.max(body.optInt("PackageSize", 1040) - 16, 1);
            this.updateSize = size;
            this.updateDataSize = dataSize;
            this.updatePackages = (size + dataSize - 1) / dataSize;
            this.packageBytes.reset();
            this.updateReceived = 0;
            send("Update", new JSONObject().put("Code", NORMAL_RESP).put("AxisRsp", this.updateAxis));
            return;
        }
        if ("SetPoint".equals(name)) {
            this.pointA = point(body.optInt("SetA", 255), this.pointA);
            this.pointB = point(body.optInt("SetB", 255), this.pointB);
            send(name, points(new JSONObject().put("Code", this.replyCode)));
            send("PositionInfo", positionInfo());
            return;
        }
        if ("BackOrigin".equals(name)) {
            this.direction = body.optInt("Direction", this.direction);
            int[] start = startPoint();
            if (start != null) {
                this.sliderPosition = start[0];
                this.panPosition = start[1];
            }
            send(name, new JSONObject().put("Code", this.replyCode).put("Status", start != null ? 1 : 0));
            return;
        }
        if ("ReConnect".equals(name)) {
            // Status 0: idle; the app counts run modes from 1 in its reports.
            send(name, points(new JSONObject().put("Code", this.replyCode).put("Status", 0)
                    .put("SetAStatus", this.pointA != null ? 1 : 0).put("SetBStatus", this.pointB != null ? 1 : 0)
                    .put("Direction", this.direction).put("Loop", this.loop).put("RunMode", this.runMode + 1)
                    .put("TorqueStatus", this.torque)));
            return;
        }
        JSONObject reply = new JSONObject().put("Code", this.replyCode);
        if ("TimeLapseStart".equals(name) || "VideoStart".equals(name)) {
            reply.put("LoopCmd", this.loop); // a run's report carries the loop it runs with
        }
        send(name, reply);
        this.direction = body.optInt("Direction", this.direction);
        this.loop = body.optInt("LoopCmd", this.loop);
        this.runMode = body.optInt("RunMode", this.runMode);
        this.torque = body.optInt("CtrlCmd", this.torque);
        if ("ExchangeDirection".equals(name)) {
            send("PositionInfo", positionInfo()); // the start point follows the direction
        } else if ("PlatformType".equals(name)) {
            this.platform = body.optInt("Platform");
        } else if ("TimeLapseStart".equals(name) && body.optInt("TimelapseRun") == 3 && this.platform == 160) {
            // Shooting with the phone, the Nano asks for the first frame once it runs.
            send("TakePhoto", new JSONObject().put("Code", this.replyCode).put("Frame", 1));
        }
    }

    private void onPackage(byte[] packet) {
        byte[] data = java.util.Arrays.copyOfRange(packet, 16, packet.length);
        byte[] digest;
        try {
            digest = java.security.MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (java.util.Arrays.equals(digest, java.util.Arrays.copyOf(packet, 16))) {
            this.updateReceived++;
        }
        try {
            if (this.updateReceived >= this.updatePackages) {
                this.updatePackages = 0;
                if (this.updateAxis == 2) {
                    this.sliderVersion++;
                } else if (this.updateAxis == 1) {
                    this.panVersion++;
                } else {
                    this.motorVersion++;
                }
                send("Update1", new JSONObject().put("Code", NORMAL_RESP).put("AxisRsp", this.updateAxis)
                        .put("Progress", 1).put("PackageCount", this.updateReceived));
            } else {
                send("Update1", new JSONObject().put("Code", NORMAL_RESP).put("AxisRsp", this.updateAxis)
                        .put("Progress", 0).put("PackageCount", this.updateReceived));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SetPoint's intent for one point: 1 sets it here, 0 clears it, 255 leaves it. */
    private int[] point(int intent, int[] point) {
        return intent == 1 ? new int[]{this.sliderPosition, this.panPosition} : intent == 0 ? null : point;
    }

    private JSONObject points(JSONObject reply) throws JSONException {
        if (this.pointA != null) {
            reply.put("SliderAPos", this.pointA[0]).put("PanAPos", this.pointA[1]);
        }
        if (this.pointB != null) {
            reply.put("SliderBPos", this.pointB[0]).put("PanBPos", this.pointB[1]);
        }
        return reply;
    }

    public JSONObject deviceInfo() {
        try {
            return new JSONObject().put("Code", NORMAL_RESP).put("Bat1", this.battery).put("Name1", this.name)
                    .put("BleName1", this.name).put("SVer1", this.sliderVersion).put("PVer1", this.panVersion)
                    .put("MotorVer1", this.motorVersion).put("CombinationType", 1).put("TrackLen1", 600);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The start point of a run in the direction set: A, or B when running B to A (null while not set). */
    private int[] startPoint() {
        return this.direction == 0 ? this.pointA : this.pointB;
    }

    /** Where the Nano stands; OriginStatus 1 when that is the start point of a run in the direction set. */
    public JSONObject positionInfo() {
        int[] start = startPoint();
        boolean atStart = start != null && start[0] == this.sliderPosition && start[1] == this.panPosition;
        try {
            return new JSONObject().put("Code", NORMAL_RESP).put("CombinationType", 1).put("OriginStatus", atStart ? 1 : 0)
                    .put("Pan1", this.panPosition).put("Slider1", this.sliderPosition);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject basicInfo() {
        try {
            return new JSONObject().put("Code", NORMAL_RESP).put("Battery", this.battery)
                    .put("ChargeStatus", 0).put("LcdStatus", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends {"name":body} in one notification (the app asks for a 517-byte MTU). */
    private void send(String name, JSONObject body) {
        String text;
        try {
            text = new JSONObject().put(name, body).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        notify(uuid(BleUuids.notifyUuid), text.getBytes(StandardCharsets.UTF_8));
    }
}
