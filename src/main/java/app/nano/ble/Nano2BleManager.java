/*
 * Drives the Bluetooth Low Energy link to a Nano II device. It finds the write and notify
 * characteristics, enables notifications, and sends every command packet through sendCommand,
 * which spaces packets out and registers a callback per sequence byte. Incoming notifications
 * reach onFrame, which decodes them, updates the cached Nano2Device, answers the matching callback
 * and posts read and report results to EventBus. A firmware update runs as a loop:
 * startFirmwareUpdate checks the files, sendFirmwareInfo announces sizes and MD5s and cuts the
 * images into chunks, and onFrame serves each requested chunk until the device reports done or
 * error.
 */
package app.nano.ble;

import app.callback.BleActionCallback;

import app.media.internal.ByteUtils;
import app.media.internal.DecimalFormatter;
import app.media.internal.DeviceUtils;
import app.media.internal.BtNameRepositoryHolder;
import app.media.internal.FirmwareRepositoryHolder;
import app.media.internal.FileUtils2;
import app.media.internal.DeviceReporterHolder;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.scan.BleUuids;
import device.DeviceType;
import app.firmware.ByteReader;
import app.firmware.DeviceCatalog;
import app.firmware.FirmwareDownloader;
import app.media.ui.DelayedUiTask;
import app.nano2.ui.TrackCallback;
import app.report.DeviceReporter;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.nano2.JoystickSpeed;
import com.pelrovan.ifootagemoco.bean.nano2.MacroParam;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetParam;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2BleResp;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2Device;
import com.pelrovan.ifootagemoco.bean.nano2.Nano2NewFirmwares;
import com.pelrovan.ifootagemoco.bean.nano2.PanoramaParam;
import com.pelrovan.ifootagemoco.bean.nano2.PointInfo;
import com.pelrovan.ifootagemoco.bean.nano2.PointList;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectData;
import com.pelrovan.ifootagemoco.bean.nano2.ProjectList;
import com.pelrovan.ifootagemoco.bean.nano2.ReqFirmwarePackage;
import com.pelrovan.ifootagemoco.bean.nano2.RunningData;
import com.pelrovan.ifootagemoco.bean.nano2.StopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano2.TimelapseParam;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.BasicControl;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.MacroIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.MotionIntent;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2Cmd;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RW;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.SendDataErrorType;
import com.pelrovan.ifootagemoco.bean.resp.Firmware;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;
import com.pelrovan.ifootagemoco.bean.type.FirmwareType;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import kotlin.collections.CollectionsKt;

/**
 * BLE manager for the Nano II device.
 */
public final class Nano2BleManager extends BleManagerBase {
    /**
     * Time of the last write; sendCommand measures the gap before the next packet from this value.
     */
    public long lastSendTime;
    /**
     * Command byte of the last write; when it is DeviceInfo, the gap before the next packet grows
     * by 100 ms.
     */
    public Byte lastCommand;
    /**
     * Last joystick values actually sent, as given and before negation; sendJoystick compares new
     * input with these four fields to drop repeats.
     */
    public int joystickPan;
    public int joystickTilt;
    public int joystickRoll;
    public int joystickSlide;
    /**
     * Time of the last joystick packet, used for the 50 ms throttle in sendJoystick.
     */
    public long lastJoystickTime;
    public int lastJoystickValue;
    public int counter;
    /**
     * Counts attempts made by startFirmwareUpdate while image files are still missing. 0 means no
     * download has started yet; a call that finds it at 3 reports an error. It returns to 0 when
     * the files are ready or the update is reset.
     */
    public int firmwareStep;
    /**
     * Images being installed: set by startFirmwareUpdate, read by sendFirmwareInfo and by the
     * progress events, and cleared by resetFirmwareUpdate.
     */
    public Nano2NewFirmwares pendingFirmwares;
    /**
     * True from the start of an update until resetFirmwareUpdate. While true, sendCommand passes
     * only FirmwareInfo and FirmwarePackage commands, and onFrame serves package requests.
     */
    public boolean firmwareUpdating;
    /**
     * Percent of packages sent, from 0 to 100, rounded to one decimal. A value of exactly 100
     * turns a later error into success.
     */
    public float firmwareProgress;
    /**
     * Chunks of the control image, which also holds a connector's single image; each is at most
     * firmwareChunkSize bytes, and sendFirmwareInfo rebuilds the list.
     */
    public ArrayList controlFirmwareData;
    /**
     * Chunks of the motor image; their package numbers continue after all control chunks.
     */
    public ArrayList motorFirmwareData;
    /**
     * Characteristic that packets are written to; isRequiredServiceSupported sets it and
     * onServicesInvalidated clears it.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Characteristic whose notifications carry device frames into onFrame.
     */
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Cached device state. It is created by createDeviceInfo, filled by onFrame, and null again
     * after the services are invalidated.
     */
    public Nano2Device nano2Device;
    /**
     * Timer for the repeating task started in onDeviceReady; it is replaced on each ready and
     * cancelled when the services go away.
     */
    public Timer pollTimer;
    public final DeviceType deviceType;
    /**
     * Callbacks waiting for a reply, keyed by the sequence byte of the sent packet. A second
     * packet with the same sequence replaces the earlier callback, and onFrame removes an entry
     * once its frame arrives.
     */
    public final LinkedHashMap pendingCallbacks;
    /**
     * Delay after which a RequestTimeoutTask is posted for each packet sent with a callback.
     */
    public final long commandTimeoutMs;
    /**
     * Base gap between writes; it becomes 150 ms when DeviceInfo is sent or was the previous
     * command.
     */
    public final int minCommandIntervalMs;
    /**
     * Holds PendingResponse items, each a packet plus its callback, that came too soon after the
     * previous write; the queue is cleared when the services are invalidated.
     */
    public final LinkedList commandQueue;
    /**
     * Size in bytes of each firmware chunk sent in one FirmwarePackage command; the last chunk of
     * an image may be shorter.
     */
    public final int firmwareChunkSize;
    /**
     * Task posted by startFirmwareUpdate 5000 ms after it starts downloads, and 2500 ms after each
     * later attempt.
     */
    public final ManagerTask firmwareInfoRetry;
    /**
     * Task armed 5000 ms after each firmware package is sent. It is removed when the update
     * finishes or fails, so it runs only if no new package goes out for that long.
     */
    public final ManagerTask firmwarePackageTimeout;

    /**
     * Fixes the device type to NANO_II and sets the protocol constants. Both firmware ManagerTasks
     * are created once and reused, so handler.removeCallbacks can cancel them by identity.
     */
    public Nano2BleManager(MyApplication application) {
        super(application);
        this.deviceType = DeviceType.NANO_II;
        this.pendingCallbacks = new LinkedHashMap<>();
        this.commandTimeoutMs = 1000L;
        this.minCommandIntervalMs = 50;
        this.commandQueue = new LinkedList<>();
        this.firmwareChunkSize = 1024;
        this.firmwareInfoRetry = new ManagerTask(this, 0);
        this.firmwarePackageTimeout = new ManagerTask(this, 1);
    }

    /**
     * Returns the newer firmwares available for the connected device, or null.
     */
    public final Nano2NewFirmwares getNewFirmwares() {
        // Checks the main Nano II images first, and the connector image only when no main update
        // was found. With no cached device, or a version of 0 or less, the result is null.
        Nano2Device device = this.nano2Device;
        DeviceType connectorType = null;
        if (device != null) {
            Nano2NewFirmwares firmwares;
            if (device.getVersion() > 0) {
                Object token = FirmwareDownloader.token;
                FirmwareDownloader downloader = FirmwareRepositoryHolder.get();
                DeviceType type = this.deviceType;
                ArrayList list = downloader.getFirmwareVersions(type);
                if (list.size() > 0) {
                    firmwares = null;
                    // An entity qualifies when it holds exactly two firmwares and either
                    // versionCode is above the device version. Example: at device version 10,
                    // codes 10 and 12 qualify, while codes 9 and 10 do not. The loop never breaks,
                    // so the last qualifying entity wins.
                    for (FirmwareVersionEntity entity : (ArrayList<FirmwareVersionEntity>) list) {
                        List<Firmware> entityFirmwares = entity.getFirmwares();
                        if (entityFirmwares.size() == 2 && (entityFirmwares.get(0).getVersionCode() > device.getVersion()
                                || entityFirmwares.get(1).getVersionCode() > device.getVersion())) {
                            firmwares = new Nano2NewFirmwares();
                            firmwares.setType(type);
                            // Only the names "control" and "motor" are copied; a firmware with any
                            // other name leaves its slot null.
                            for (Firmware firmware : entityFirmwares) {
                                if (Intrinsics.areEqual(firmware.getFirmwareName(), "control")) {
                                    firmwares.setControl(firmware);
                                    continue;
                                }
                                if (Intrinsics.areEqual(firmware.getFirmwareName(), "motor")) {
                                    firmwares.setMotor(firmware);
                                }
                            }
                        }
                    }
                } else {
                    firmwares = null;
                }
            } else {
                firmwares = null;
            }

            // The connector path needs a positive ext version and combination type 4 or 5; any
            // other combination type leaves the result null.
            if (firmwares == null && device.getVersion() > 0 && device.getExtVersion() > 0) {
                if (device.getCombinationType() == 4) {
                    connectorType = DeviceType.DJI_RS_CONNECTOR;
                } else if (device.getCombinationType() == 5) {
                    connectorType = DeviceType.DJI_POCKET_CONNECTOR;
                }

                if (connectorType != null) {
                    Object token = FirmwareDownloader.token;
                    ArrayList list = FirmwareRepositoryHolder.get().getFirmwareVersions(connectorType);
                    if (list.size() > 0) {
                        for (FirmwareVersionEntity entity : (ArrayList<FirmwareVersionEntity>) list) {
                            List<Firmware> entityFirmwares = entity.getFirmwares();
                            // A connector entity must hold exactly one firmware newer than the ext
                            // version, and the last match wins. That firmware goes into the
                            // control slot, so sendFirmwareInfo and package requests later read
                            // connector data from the control chunks.
                            if (entityFirmwares.size() == 1 && entityFirmwares.get(0).getVersionCode() > device.getExtVersion()) {
                                firmwares = new Nano2NewFirmwares();
                                firmwares.setType(connectorType);
                                firmwares.setControl(entityFirmwares.get(0));
                            }
                        }
                    }
                }
            }
            return firmwares;
        }
        return null;
    }

    /**
     * Cancels the package timer, marks the device as updated and posts ON_DONE; it clears the
     * update state last through resetFirmwareUpdate.
     */
    public final void onFirmwareUpdateDone() {
        this.handler.removeCallbacks(this.firmwarePackageTimeout);
        this.markFirmwareUpdated(true);
        EventBus.getDefault().post(new FirmwareUpdateEvent(this.btAddress, FirmwareUpdateEvent.EventType.ON_DONE));
        this.resetFirmwareUpdate();
    }

    public final void onFirmwareUpdateError() {
        this.handler.removeCallbacks(this.firmwarePackageTimeout);
        // Exactly 100 means the last package number equalled the chunk total, so every package had
        // gone out; an error reported at that point is handled as completion.
        if (this.firmwareProgress == 100.0F) {
            this.onFirmwareUpdateDone();
        } else {
            // ON_ERROR is posted only when an address is known, but the state is reset either way.
            if (this.btAddress != null) {
                EventBus.getDefault().post(new FirmwareUpdateEvent(this.btAddress, FirmwareUpdateEvent.EventType.ON_ERROR));
            }

            this.resetFirmwareUpdate();
        }
    }

    /**
     * Splits a firmware file into chunks.
     */
    public final void splitFileIntoChunks(File file, int size, ArrayList chunks) {
        // The whole file is read into memory, but the chunk count comes from size rather than the
        // file length. size must therefore not exceed the bytes read, or arraycopy throws.
        byte[] bytes = FileUtils2.readBytes(file);
        int chunkSize = this.firmwareChunkSize;
        // This is ceiling division. Size 2500 gives 2 full chunks and a remainder of 452, so three
        // chunks of 1024, 1024 and 452 bytes. Size 2048 gives exactly 2 chunks, and size 0 adds
        // none.
        int chunkCount = size / chunkSize;
        int remainder = size % chunkSize;
        if (remainder > 0) {
            ++chunkCount;
        }

        for (int chunkIndex = 0; chunkIndex < chunkCount; ++chunkIndex) {
            int length;
            if (chunkIndex == chunkCount - 1 && remainder > 0) {
                length = remainder;
            } else {
                length = chunkSize;
            }

            int offset = chunkIndex * chunkSize;
            byte[] chunk = new byte[length];
            System.arraycopy(bytes, offset, chunk, 0, length);
            // Chunks are appended, so callers clear the list first; otherwise chunks from an
            // earlier image would stay in front.
            chunks.add(chunk);
        }
    }

    /**
     * Sends a packet. Packets are spaced by at least minCommandIntervalMs (100 ms more
     * around device info requests); earlier ones are queued, firmware packages go at once.
     */
    public final void sendCommand(byte[] packet, ResponseCallback callback) {
        // Byte 3 of a built packet holds the command and byte 6 the sequence number; this method
        // relies on that layout from buildCommand.
        byte command = packet[3];
        if (isConnected()) {
            // While an update runs, any command other than FirmwareInfo and FirmwarePackage is
            // dropped without calling its callback.
            if (!this.firmwareUpdating || command == Nano2Cmd.FirmwareInfo_11.getValue() || command == Nano2Cmd.FirmwarePackage_12.getValue()) {
                Nano2Cmd deviceInfo = Nano2Cmd.DeviceInfo_00;
                byte deviceInfoValue = deviceInfo.getValue();
                int interval = this.minCommandIntervalMs;
                if (command != deviceInfoValue) {
                    Number previous = this.lastCommand;
                    if (previous != null && previous.byteValue() == deviceInfo.getValue()) {
                        interval += 100;
                    }
                } else {
                    interval += 100;
                }

                long now = System.currentTimeMillis();
                long elapsed = now - this.lastSendTime;
                long intervalMs = interval;
                Handler handler = this.handler;
                // Example: a DeviceInfo write at t=1000 and a new command at t=1100 give an
                // elapsed time of 100, which is under 150. The packet is queued, and a ManagerTask
                // of kind 2 is posted for the remaining 50 ms.
                if (elapsed < intervalMs && command != Nano2Cmd.FirmwarePackage_12.getValue()) {
                    LinkedList queue = this.commandQueue;
                    PendingResponse pending = new PendingResponse();
                    pending.data = packet;
                    pending.callback = callback;
                    queue.add(pending);
                    handler.postDelayed(new ManagerTask(this, 2), intervalMs - elapsed);
                    return;
                }

                // A callback is stored only for a packet written now; a queued packet keeps its
                // callback inside its PendingResponse.
                byte sequence = packet[6];
                if (callback != null) {
                    Byte key = sequence;
                    this.pendingCallbacks.put(key, callback);
                    // Each stored callback gets a RequestTimeoutTask carrying the same sequence
                    // and command, posted after commandTimeoutMs (1000 ms).
                    handler.postDelayed(new RequestTimeoutTask(this, sequence, command), this.commandTimeoutMs);
                }

                // Both fields are updated before the write, so the next call measures its gap from
                // this packet even if the write later fails.
                this.lastSendTime = now;
                this.lastCommand = command;
                if (isConnected()) {
                    this.lastSendTime = System.currentTimeMillis();
                    BleActionCallback failCallback = new BleActionCallback(21);
                    // The write uses WRITE_TYPE_NO_RESPONSE with split(), so a packet longer than
                    // the negotiated MTU goes out in several pieces. Any reply arrives later as a
                    // notification for onFrame.
                    writeCharacteristic(this.writeCharacteristic, packet, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                            .split()
                            .fail(failCallback)
                            .done(new BleActionCallback(22))
                            .enqueue();
                }
            }
        } else if (callback != null) {
            callback.onError(SendDataErrorType.Bluetooth_disconnected);
        }
    }

    public final void sendFirmwareInfo() {
        // Nothing is sent when pendingFirmwares is null or holds neither image.
        Nano2NewFirmwares firmwares = this.pendingFirmwares;
        if (firmwares != null) {
            Firmware control = firmwares.getControl();
            File motorFile = null;
            Firmware controlFirmware;
            if (control != null) {
                Nano2NewFirmwares current = this.pendingFirmwares;
                Intrinsics.checkNotNull(current);
                controlFirmware = current.getControl();
            } else {
                controlFirmware = null;
            }

            Nano2NewFirmwares current = this.pendingFirmwares;
            Intrinsics.checkNotNull(current);
            Firmware motorFirmware;
            if (current.getMotor() != null) {
                Nano2NewFirmwares latest = this.pendingFirmwares;
                Intrinsics.checkNotNull(latest);
                motorFirmware = latest.getMotor();
            } else {
                motorFirmware = null;
            }

            if (controlFirmware != null || motorFirmware != null) {
                // Both chunk lists are created if needed and then cleared, so both are non-null
                // afterwards even when only one image exists. onFrame requires both to be non-null
                // before it serves packages.
                if (this.controlFirmwareData == null) {
                    this.controlFirmwareData = new ArrayList<>();
                }

                ArrayList controlChunks = this.controlFirmwareData;
                Intrinsics.checkNotNull(controlChunks);
                controlChunks.clear();
                if (this.motorFirmwareData == null) {
                    this.motorFirmwareData = new ArrayList<>();
                }

                ArrayList motorChunks = this.motorFirmwareData;
                Intrinsics.checkNotNull(motorChunks);
                motorChunks.clear();
                File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
                byte[] controlSize;
                byte[] controlMd5;
                File controlFile;
                if (controlFirmware != null) {
                    // Each size becomes four bytes via ByteUtils.intToBytes, and the MD5 hex
                    // string becomes raw bytes, which must be at least 16 long for the copy into
                    // info.
                    controlSize = ByteUtils.intToBytes(controlFirmware.getSize());
                    controlMd5 = DeviceUtils.hexToBytes(controlFirmware.getMd5());
                    controlFile = new File(firmwareDir, controlFirmware.getFileName());
                    // If the control file does not exist, its size and MD5 are still announced but
                    // no control chunks are built.
                    if (controlFile.exists()) {
                        int size = controlFirmware.getSize();
                        ArrayList chunks = this.controlFirmwareData;
                        Intrinsics.checkNotNull(chunks);
                        this.splitFileIntoChunks(controlFile, size, chunks);
                    } else {
                        controlFile = null;
                    }
                } else {
                    // An absent image is announced with size 0 and 16 zero bytes of MD5.
                    controlSize = ByteUtils.intToBytes(0);
                    controlMd5 = new byte[16];
                    controlFile = null;
                }

                byte[] motorSize;
                byte[] motorMd5;
                if (motorFirmware != null) {
                    motorSize = ByteUtils.intToBytes(motorFirmware.getSize());
                    motorMd5 = DeviceUtils.hexToBytes(motorFirmware.getMd5());
                    File file = new File(firmwareDir, motorFirmware.getFileName());
                    if (file.exists()) {
                        int size = motorFirmware.getSize();
                        ArrayList chunks = this.motorFirmwareData;
                        Intrinsics.checkNotNull(chunks);
                        this.splitFileIntoChunks(file, size, chunks);
                        motorFile = file;
                    }
                } else {
                    motorSize = ByteUtils.intToBytes(0);
                    motorMd5 = new byte[16];
                }

                // The info packet goes out only when at least one image file was found and split.
                if (controlFile != null || motorFile != null) {
                    // The 41 bytes are laid out as: byte 0 target, bytes 1–4 control size, 5–20
                    // control MD5, 21–24 motor size, 25–40 motor MD5.
                    byte[] info = new byte[41];
                    Nano2NewFirmwares typeSource = this.pendingFirmwares;
                    Intrinsics.checkNotNull(typeSource);
                    int target;
                    // The target is 2 for either connector type and 0 for the Nano II itself;
                    // onFrame later serves package types 0 and 2 from the control chunks.
                    if (typeSource.getType() != DeviceType.DJI_RS_CONNECTOR) {
                        Nano2NewFirmwares pocketSource = this.pendingFirmwares;
                        Intrinsics.checkNotNull(pocketSource);
                        if (pocketSource.getType() != DeviceType.DJI_POCKET_CONNECTOR) {
                            target = 0;
                        } else {
                            target = 2;
                        }
                    } else {
                        target = 2;
                    }

                    info[0] = (byte) target;
                    System.arraycopy(controlSize, 0, info, 1, 4);
                    System.arraycopy(controlMd5, 0, info, 5, 16);
                    System.arraycopy(motorSize, 0, info, 21, 4);
                    System.arraycopy(motorMd5, 0, info, 25, 16);
                    // FirmwareInfo is one of the two commands sendCommand still passes while
                    // firmwareUpdating is set, which happens before this call.
                    this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.FirmwareInfo_11, info), new TrackCallback(5, this));
                }
            }
        }
    }

    /**
     * Acts only while an update runs; when firmwareUpdating is already false, the step counter,
     * progress, chunks and pending images stay as they are.
     */
    public final void resetFirmwareUpdate() {
        if (this.firmwareUpdating) {
            this.firmwareUpdating = false;
            this.firmwareProgress = 0.0F;
            this.firmwareStep = 0;
            this.controlFirmwareData = null;
            this.motorFirmwareData = null;
            this.pendingFirmwares = null;
        }
    }

    /**
     * Starts firmware update.
     */
    public final void startFirmwareUpdate(Nano2NewFirmwares firmwares) {
        Intrinsics.checkNotNullParameter(firmwares, "newFirmwares");
        File motorFile = null;
        // Cleared first, so a disconnect error leaves no images from an earlier call pending.
        this.pendingFirmwares = null;
        if (!isConnected()) {
            // firmwareUpdating is still false here, so the error only posts ON_ERROR (when
            // btAddress is set), and the reset does nothing.
            this.onFirmwareUpdateError();
        } else {
            File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
            File controlFile;
            if (firmwares.getControl() != null) {
                Firmware control = firmwares.getControl();
                Intrinsics.checkNotNull(control);
                controlFile = new File(firmwareDir, control.getFileName());
            } else {
                controlFile = null;
            }

            if (firmwares.getMotor() != null) {
                Firmware motor = firmwares.getMotor();
                Intrinsics.checkNotNull(motor);
                motorFile = new File(firmwareDir, motor.getFileName());
            }

            this.pendingFirmwares = firmwares;
            boolean filesReady;
            // Each file counts as ready when its image is absent or the file exists; both must be
            // ready.
            if (controlFile != null && !controlFile.exists()) {
                filesReady = false;
            } else {
                filesReady = true;
            }

            if (motorFile != null && !motorFile.exists()) {
                filesReady = false;
            }

            // The 0% event is posted and the flag set before the file check, so listeners see the
            // update start even while files still download.
            EventBus.getDefault().post(new FirmwareUpdateEvent(this.btAddress, FirmwareUpdateEvent.EventType.ON_PROGRESS, 0.0F));
            this.firmwareUpdating = true;
            // With both files present, the attempt counter resets and the info packet is built and
            // sent.
            if (filesReady) {
                this.firmwareStep = 0;
                this.sendFirmwareInfo();
            } else {
                // First attempt with missing files: a download starts for each missing file, but
                // only if the firmware directory exists; firmwareInfoRetry is then posted after
                // 5000 ms.
                if (this.firmwareStep == 0) {
                    ++this.firmwareStep;
                    Object token = FirmwareDownloader.token;
                    FirmwareDownloader downloader = FirmwareRepositoryHolder.get();
                    Firmware control = firmwares.getControl();
                    Firmware motor = firmwares.getMotor();
                    if (control != null) {
                        File dir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
                        if (dir.exists()) {
                            File file = new File(dir, control.getFileName());
                            if (!file.exists()) {
                                downloader.downloadFirmware(file, control.getSrc());
                            }
                        }
                    }

                    if (motor != null) {
                        File dir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
                        if (dir.exists()) {
                            File file = new File(dir, motor.getFileName());
                            if (!file.exists()) {
                                downloader.downloadFirmware(file, motor.getSrc());
                            }
                        }
                    }

                    this.handler.postDelayed(this.firmwareInfoRetry, 5000L);
                    return;
                }

                // Trace: calls at steps 0, 1 and 2 advance the counter and post firmwareInfoRetry
                // after 5000, 2500 and 2500 ms. The fourth call finds 3 and fails the update.
                if (this.firmwareStep < 3) {
                    ++this.firmwareStep;
                    this.handler.postDelayed(this.firmwareInfoRetry, 2500L);
                    return;
                }

                this.onFirmwareUpdateError();
            }
        }
    }

    /**
     * Sets points.
     */
    public final void setPoints(ArrayList indices, ResponseCallback callback) {
        // Every one of the 8 point slots starts at state 2, and each id in indices sets its slot
        // to 0. Ids must be 0 to 7 or the array write throws. Example: indices [1, 4] gives
        // 2,0,2,2,0,2,2,2.
        byte[] data = new byte[8];

        for (int i = 0; i < 8; i++) {
            data[i] = 2;
        }

        int index = 0;
        for (Object obj : indices) {
            // The running position only feeds the overflow check; the slot comes from each
            // element's value.
            int pointIndex = index++;
            if (pointIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int pointId = ((Number) obj).intValue();
            data[pointId] = 0;
        }

        Nano2RW rw = Nano2RW.Write;
        Nano2Cmd cmd = Nano2Cmd.SetPoint_03;
        byte[] command = this.buildCommand(rw, cmd, data);
        this.sendCommand(command, callback);
    }

    /**
     * Sends joystick input, at most once per 50 ms; within that time only a changed
     * all-zero input is sent.
     */
    public final void sendJoystick(int pan, int tilt, int roll, int slide, ResponseCallback callback) {
        long now = System.currentTimeMillis();
        long elapsed = now - this.lastJoystickTime;
        // Trace with the 50 ms window: (10,0,0,0) at t=0 is sent. (10,0,0,0) at t=20 is dropped as
        // unchanged, and (20,0,0,0) at t=30 is dropped as nonzero. (0,0,0,0) at t=40 is sent, so a
        // return to zero is not held back.
        if (elapsed < 50L && (this.joystickPan == pan && this.joystickTilt == tilt && this.joystickRoll == roll && this.joystickSlide == slide || pan != 0 || tilt != 0 || roll != 0 || slide != 0)) {
            return;
        }

        // State changes only for input that goes out, so later comparisons are against what was
        // last sent.
        this.lastJoystickTime = now;
        this.joystickPan = pan;
        this.joystickTilt = tilt;
        this.joystickRoll = roll;
        this.joystickSlide = slide;

        // Each value is cut to its low byte. Tilt, roll and slide are negated, while pan is not;
        // for example, tilt 30 is sent as -30 (0xE2). The last two bytes are always 0.
        byte[] joystickData = new byte[]{
                (byte) pan,
                (byte) -tilt,
                (byte) -roll,
                (byte) -slide,
                0,
                0
        };

        Nano2RW rw = Nano2RW.Write;
        Nano2Cmd cmd = Nano2Cmd.Joystick_04;
        byte[] dataWithTerminator = this.buildCommand(rw, cmd, joystickData);

        // Joystick packets still pass through the spacing in sendCommand, so one may be queued
        // right after another command.
        this.sendCommand(dataWithTerminator, callback);
    }

    /**
     * Sends the torque state.
     */
    public final void switchTorque(int torqueState, ResponseCallback callback) {
        byte[] payload = new byte[1];
        // Only the low byte of torqueState is sent; 256 becomes 0.
        payload[0] = (byte) torqueState;

        Nano2RW rw = Nano2RW.Write;
        Nano2Cmd cmd = Nano2Cmd.SwitchTorque_02;
        sendCommand(this.buildCommand(rw, cmd, payload), callback);
    }

    /**
     * Sends a basic control command with the given flag in the second byte.
     */
    public final void setBasicControl(boolean enabled, ResponseCallback callback) {
        // Seven bytes: index 1 carries 1 or 0, and every other byte is 0xFF (-1).
        byte[] payload = new byte[]{-1, enabled ? (byte) 1 : (byte) 0, -1, -1, -1, -1, -1};
        this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.BasicControl_05, payload), callback);
    }

    /**
     * Sends manual motion control.
     */
    public final void sendManualMotion(Nano2RunMode runMode, MotionIntent intent, ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(runMode, "runMode");
        Intrinsics.checkNotNullParameter(intent, "intent");
        byte[] payload = new byte[4];
        // Byte 0 is the run mode value. Bytes 1–3 are one-hot for Previous, Next and Shoot, and
        // any other intent leaves all three at 0.
        payload[0] = runMode.getValue();
        if (intent == MotionIntent.Previous) {
            payload[1] = 1;
            payload[2] = 0;
            payload[3] = 0;
        } else if (intent == MotionIntent.Next) {
            payload[1] = 0;
            payload[2] = 1;
            payload[3] = 0;
        } else if (intent == MotionIntent.Shoot) {
            payload[1] = 0;
            payload[2] = 0;
            payload[3] = 1;
        }

        this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.ManualPreviousNext_0E, payload), callback);
    }

    /**
     * Sends a macro step in the given direction with the given value.
     */
    public final void sendMacroIntent(MacroIntent intent, int value, ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(intent, "macroIntent");
        byte[] payload = new byte[4];
        // Byte 0 is fixed at 3. Bytes 1–2 are one-hot for Backward and Forward, with both 0 for
        // any other intent. Byte 3 is value cut to a byte, so 300 becomes 44. The command is the
        // same one used by sendManualMotion.
        payload[0] = 3;
        if (intent == MacroIntent.Backward) {
            payload[1] = 1;
            payload[2] = 0;
        } else if (intent == MacroIntent.Forward) {
            payload[1] = 0;
            payload[2] = 1;
        }

        payload[3] = (byte) value;
        this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.ManualPreviousNext_0E, payload), callback);
    }

    /**
     * Sets the point at index to state 3 and all others to state 2.
     */
    public final void selectPoint(int index, ResponseCallback callback) {
        // An index outside 0 to 7 matches no slot, so all eight bytes are sent as 2.
        byte[] data = new byte[8];

        for (int i = 0; i < 8; ++i) {
            if (i == index) {
                data[i] = 3;
            } else {
                data[i] = 2;
            }
        }

        this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.SetPoint_03, data), callback);
    }

    /**
     * Sends run action command.
     */
    public final void sendRunAction(Nano2RunMode runMode, Nano2RunState runState, ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(runMode, "runMode");
        Intrinsics.checkNotNullParameter(runState, "runIntent");
        // Two bytes: the run mode value followed by the run state value.
        byte[] payload = new byte[2];
        payload[0] = runMode.getValue();
        payload[1] = runState.getValue();
        this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.RunAction_0D, payload), callback);
    }

    /**
     * Sets preview mode.
     */
    public final void setPreview(boolean enabled, ResponseCallback callback) {
        // A single byte: 1 when enabled, 0 otherwise.
        byte[] payload = new byte[1];
        byte value;
        if (enabled) {
            value = 1;
        } else {
            value = 0;
        }

        payload[0] = value;
        this.sendCommand(this.buildCommand(Nano2RW.Write, Nano2Cmd.Preview_0C, payload), callback);
    }

    /**
     * Sends multi-target list.
     */
    public final void sendMultiTarget(MultiTargetList multiTargetList, ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(multiTargetList, "multiTargetList");
        // The payload is exactly what MultiTargetList.toData returns, without changes.
        byte[] data = multiTargetList.toData();

        Nano2RW rw = Nano2RW.Write;
        Nano2Cmd cmd = Nano2Cmd.MultiTargetPoint_15;
        byte[] command = this.buildCommand(rw, cmd, data);

        this.sendCommand(command, callback);
    }

    /**
     * Sets the point at index to state 1 and all others to state 2.
     */
    public final void highlightPoint(int index, ResponseCallback callback) {
        // Same layout as selectPoint, but the chosen slot gets state 1; an index outside 0 to 7
        // leaves all bytes at 2.
        byte[] data = new byte[8];

        for (int i = 0; i < 8; i++) {
            if (i == index) {
                data[i] = 1;
            } else {
                data[i] = 2;
            }
        }

        Nano2RW rw = Nano2RW.Write;
        Nano2Cmd cmd = Nano2Cmd.SetPoint_03;
        byte[] command = this.buildCommand(rw, cmd, data);

        this.sendCommand(command, callback);
    }

    @Override
    public final void initialize() {
        // Callbacks left from an earlier connection are dropped here, since onServicesInvalidated
        // keeps them in the map.
        this.pendingCallbacks.clear();
        // Asks for a 517-byte MTU; packets larger than the granted MTU are still split by the
        // write in sendCommand.
        requestMtu(517).enqueue();
        // Needs notifyCharacteristic from isRequiredServiceSupported. The frame handler is
        // attached before notifications are enabled, so frames arriving right after enabling
        // already have a handler.
        setNotificationCallback(this.notifyCharacteristic).with(new ManagerCallbacks(this));
        enableNotifications(this.notifyCharacteristic)
                .fail(new ManagerCallbacks(this))
                .done(new BleActionCallback(20))
                .enqueue();
    }

    @Override
    public final boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        // Both characteristics are looked up under the service UUID taken from BleUuids.
        BluetoothGattService service = gatt.getService((UUID) BleUuids.serviceUuid.getValue());
        if (service != null) {
            this.writeCharacteristic = service.getCharacteristic((UUID) BleUuids.writeUuid.getValue());
            this.notifyCharacteristic = service.getCharacteristic((UUID) BleUuids.notifyUuid.getValue());
        }

        // Returns false when the service is absent or either characteristic was not found.
        return this.writeCharacteristic != null && this.notifyCharacteristic != null;
    }

    /**
     * Starts polling timer after initialization.
     */
    @Override
    public final void onDeviceReady() {
        // Any earlier timer is cancelled before a new one is created, so a repeated ready leaves
        // one timer running.
        super.onDeviceReady();
        Timer timer = this.pollTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.pollTimer = null;
        this.pollTimer = new Timer();
        // The task first runs 50 ms after ready, then every 10000 ms until the timer is cancelled.
        this.pollTimer.schedule(new DelayedUiTask(4, this), 50L, 10000L);
    }

    @Override
    public final void onServicesInvalidated() {
        super.onServicesInvalidated();
        // Discards queued packets, stops the timer, turns notifications off and clears the
        // characteristics and cached device; pendingCallbacks stays until the next initialize.
        this.commandQueue.clear();
        Timer timer = this.pollTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.pollTimer = null;
        removeNotificationCallback(this.notifyCharacteristic);
        disableNotifications(this.notifyCharacteristic).enqueue();
        this.writeCharacteristic = null;
        this.notifyCharacteristic = null;
        this.nano2Device = null;
    }

    @Override
    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    @Override
    public final void createDeviceInfo() {
        // Does nothing when a device is already cached or no BluetoothDevice is available.
        if (this.nano2Device == null) {
            BluetoothDevice device = getBluetoothDevice();
            if (device != null) {
                String address = device.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                this.nano2Device = new Nano2Device(address);
                // At API 31 and above without BLUETOOTH_CONNECT granted (checkSelfPermission
                // returns nonzero), the name is converted through the catalog but not saved to
                // preferences.
                if (Build.VERSION.SDK_INT >= 31 && this.context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0) {
                    Object token = DeviceCatalog.token;
                    DeviceCatalog catalog = BtNameRepositoryHolder.get();
                    BluetoothDevice current = getBluetoothDevice();
                    Intrinsics.checkNotNull(current);
                    String name = current.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    String displayName = catalog.toDisplayName(name);
                    Nano2Device nanoDevice = this.nano2Device;
                    Intrinsics.checkNotNull(nanoDevice);
                    nanoDevice.setName(displayName);
                    return;
                }

                BluetoothDevice current = getBluetoothDevice();
                Intrinsics.checkNotNull(current);
                // A null name falls back to the name saved under "bt-name-<address>". If nothing
                // is saved, the catalog is called with an empty name.
                if (current.getName() == null) {
                    PreferenceWrapper preferences = PreferenceWrapper.getInstance();
                    BluetoothDevice stored = getBluetoothDevice();
                    Intrinsics.checkNotNull(stored);
                    String savedName = preferences.getStringSetting("bt-name-" + stored.getAddress(), "");
                    if (TextUtils.isEmpty(savedName)) {
                        Object token = DeviceCatalog.token;
                        DeviceCatalog catalog = BtNameRepositoryHolder.get();
                        BluetoothDevice named = getBluetoothDevice();
                        Intrinsics.checkNotNull(named);
                        String name = named.getName() != null ? named.getName() : "";
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        String displayName = catalog.toDisplayName(name);
                        Nano2Device nanoDevice = this.nano2Device;
                        Intrinsics.checkNotNull(nanoDevice);
                        nanoDevice.setName(displayName);
                        return;
                    }

                    Nano2Device nanoDevice = this.nano2Device;
                    Intrinsics.checkNotNull(nanoDevice);
                    nanoDevice.setName(savedName);
                    return;
                }

                // A non-null name is converted and saved under "bt-name-<address>", so a later
                // connection that reports no name can reuse it.
                Object token = DeviceCatalog.token;
                DeviceCatalog catalog = BtNameRepositoryHolder.get();
                BluetoothDevice named = getBluetoothDevice();
                Intrinsics.checkNotNull(named);
                String name = named.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                String displayName = catalog.toDisplayName(name);
                Nano2Device nanoDevice = this.nano2Device;
                Intrinsics.checkNotNull(nanoDevice);
                nanoDevice.setName(displayName);
                PreferenceWrapper preferences = PreferenceWrapper.getInstance();
                BluetoothDevice stored = getBluetoothDevice();
                Intrinsics.checkNotNull(stored);
                preferences.putString("bt-name-" + stored.getAddress(), displayName);
            }
        }
    }

    @Override
    public final void onFrame(byte[] data) {
        // Frames that arrive while disconnected, and empty frames, are ignored.
        if (isConnected() && data.length != 0) {
            ByteReader reader = new ByteReader(data);
            // The header is read in order as the rw byte, the command byte, a value from
            // readUnsignedInt(2) that is not used, and the sequence byte. The payload is
            // everything from reader.position + 1 to the end.
            Nano2RW rw = Nano2RW.Companion.getRW(reader.readByte());
            Nano2Cmd cmd = Nano2Cmd.Companion.getCmd(reader.readByte());
            reader.readUnsignedInt(2);
            byte sequence = reader.readByte();
            int payloadStart = reader.position + 1;
            int payloadLength = data.length - payloadStart;
            byte[] payload = new byte[payloadLength];
            System.arraycopy(data, payloadStart, payload, 0, payloadLength);
            Nano2RW write = Nano2RW.Write;
            // Write acknowledgements default to success (1) unless the payload carries a result code
            Integer writeResult;
            if (rw == write) {
                writeResult = 1;
            } else {
                writeResult = null;
            }

            // Cases are Nano2Cmd ordinals, not command byte values, so they follow the enum's
            // declaration order. Inserting or reordering enum entries changes which branch handles
            // which command.
            int ordinal = cmd.ordinal();
            DeviceType ownType = this.deviceType;
            Nano2BleResp resp;
            switch (ordinal) {
                // A device info read creates the cached device if needed and parses the payload
                // into it.
                case 0:
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        if (this.nano2Device == null) {
                            this.createDeviceInfo();
                        }
                        Nano2Device device = this.nano2Device;
                        Intrinsics.checkNotNull(device);
                        device.parseData(payload);
                        resp = new Nano2BleResp(cmd, this.nano2Device);
                        // The firmware version is reported only while versionReported is false,
                        // and the flag is set first so later info frames skip the report.
                        if (!this.versionReported) {
                            this.versionReported = true;
                            Nano2Device reported = this.nano2Device;
                            if (reported != null) {
                                DeviceReporterHolder.get();
                                String address = this.btAddress;
                                Intrinsics.checkNotNull(address);
                                Integer version = reported.getVersion();
                                LevelLogger reportCallback = new LevelLogger(2);
                                DeviceReporter.reportFirmwareVersion(address, ownType, version, reportCallback);
                            }
                        }
                    }
                    break;
                case 1:
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        ProjectList list = new ProjectList();
                        list.parseData(payload);
                        resp = new Nano2BleResp(cmd, list);
                        break;
                    }
                    // A write reply with exactly two payload bytes carries a result code; other
                    // lengths keep the default of 1. The same rule holds in the other cases below.
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 2:
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            // The lock state is the first payload byte read as unsigned, so a read
                            // reply needs at least one byte. Without a cached device no response
                            // is built.
                            int lockState = payload[0] & 0xff;
                            if (lockState != device.getLockState()) {
                                device.setLockState(lockState);
                            }
                            Integer state = lockState;
                            resp = new Nano2BleResp(cmd, state);
                        }
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 3:
                    resp = null;
                    // Point states are also copied into the cached project data, when both the
                    // device and its project data exist.
                    if (rw == Nano2RW.Read) {
                        PointList list = new PointList();
                        list.parseData(payload);
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            ProjectData projectData = device.getProjectData();
                            if (projectData != null) {
                                projectData.parsePointsState(list);
                            }
                        }
                        resp = new Nano2BleResp(cmd, list);
                        break;
                    }
                    // A point write reply is parsed as PointInfo, so its callback receives that
                    // object instead of a result code.
                    if (rw == write) {
                        PointInfo info = new PointInfo();
                        info.parseData(payload);
                        resp = new Nano2BleResp(cmd, info);
                    }
                    break;
                case 13:
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        MultiTargetList list = new MultiTargetList();
                        list.parseData(payload);
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            ProjectData projectData = device.getProjectData();
                            if (projectData != null) {
                                projectData.parseMultiTargetState(list);
                            }
                        }
                        resp = new Nano2BleResp(cmd, list);
                        break;
                    }
                    // Write replies are parsed as a MultiTargetList too, so callbacks receive the
                    // list rather than a result code.
                    if (rw == write) {
                        MultiTargetList list = new MultiTargetList();
                        list.parseData(payload);
                        resp = new Nano2BleResp(cmd, list);
                    }
                    break;
                case 4:
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        JoystickSpeed speed = new JoystickSpeed();
                        speed.parseData(payload);
                        resp = new Nano2BleResp(cmd, speed);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 5:
                    resp = null;
                    // Basic control fields are copied into the cached device. Without a device no
                    // response is built, and a waiting callback is removed without being called.
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            BasicControl control = new BasicControl();
                            control.parseData(payload);
                            device.setLcd(control.getLcd());
                            device.setLoop(control.getLoop());
                            device.setDirection(control.getDirection());
                            device.setOriginStatus(control.getOriginStatus());
                            device.setRunMode(control.getRunMode());
                            resp = new Nano2BleResp(cmd, control);
                        }
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 6: {
                    VideoParam param = null;
                    resp = null;
                    // The read parses into the param already held by the device's project data, so
                    // the cached data changes in place; a fresh param is used only without a
                    // device. Cases 7 to 11 follow the same pattern.
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            param = device.getProjectData().getVideoParam();
                        }
                        if (param == null) {
                            param = new VideoParam();
                        }
                        param.parseData(payload);
                        resp = new Nano2BleResp(cmd, param);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                case 7: {
                    TimelapseParam param = null;
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            param = device.getProjectData().getTimelapseParam();
                        }
                        if (param == null) {
                            param = new TimelapseParam();
                        }
                        param.parseData(payload);
                        resp = new Nano2BleResp(cmd, param);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                case 8: {
                    StopMotionParam param = null;
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            param = device.getProjectData().getStopMotionParam();
                        }
                        if (param == null) {
                            param = new StopMotionParam();
                        }
                        param.parseData(payload);
                        resp = new Nano2BleResp(cmd, param);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                case 9: {
                    MacroParam param = null;
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            param = device.getProjectData().getMacroParam();
                        }
                        if (param == null) {
                            param = new MacroParam();
                        }
                        param.parseData(payload);
                        resp = new Nano2BleResp(cmd, param);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                case 10: {
                    PanoramaParam param = null;
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            param = device.getProjectData().getPanoramaParam();
                        }
                        if (param == null) {
                            param = new PanoramaParam();
                        }
                        param.parseData(payload);
                        resp = new Nano2BleResp(cmd, param);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                case 11: {
                    MultiTargetParam param = null;
                    resp = null;
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            param = device.getProjectData().getMultiTargetParam();
                        }
                        if (param == null) {
                            param = new MultiTargetParam();
                        }
                        param.parseData(payload);
                        resp = new Nano2BleResp(cmd, param);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                // These three commands only return write result codes.
                case 14:
                    resp = null;
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 15:
                    resp = null;
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 16:
                    resp = null;
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                case 17: {
                    ProjectData projectData = null;
                    resp = null;
                    // Parses into the cached project data in place, or into a new ProjectData when
                    // no device is cached.
                    if (rw == Nano2RW.Read) {
                        Nano2Device device = this.nano2Device;
                        if (device != null) {
                            projectData = device.getProjectData();
                        }
                        if (projectData == null) {
                            projectData = new ProjectData();
                        }
                        projectData.parseData(payload);
                        resp = new Nano2BleResp(cmd, projectData);
                        break;
                    }
                    if (rw == write && payloadLength == 2) {
                        writeResult = ByteUtils.bytesToInt(payload);
                    }
                    break;
                }
                case 18:
                    resp = null;
                    // Running data is accepted only from Report frames; other rw values produce no
                    // response.
                    if (rw == Nano2RW.Report) {
                        RunningData runningData = new RunningData();
                        runningData.parseData(payload);
                        resp = new Nano2BleResp(cmd, runningData);
                    }
                    break;
                case 19:
                    // Always builds a response with null data, so a waiting callback gets
                    // onResponse with null.
                    resp = new Nano2BleResp(cmd, null);
                    break;
                case 20: {
                    // The request is parsed into a response even when no update runs, so callbacks
                    // and events still see it.
                    ReqFirmwarePackage request = new ReqFirmwarePackage();
                    request.parseData(payload);
                    resp = new Nano2BleResp(cmd, request);
                    if (this.firmwareUpdating) {
                        // Status 0 asks for a chunk, 1 means done and 2 means error; any other
                        // status is ignored.
                        if (request.getStatus() == 0) {
                            // Both chunk lists must exist, which sendFirmwareInfo ensures;
                            // otherwise the update fails.
                            if (this.controlFirmwareData != null && this.motorFirmwareData != null) {
                                // Packages are numbered across both images: control first, then motor
                                Integer packageNumber;
                                byte[] chunk;
                                // Types 0 and 2, the targets used by sendFirmwareInfo, read
                                // control chunks, and type 1 reads motor chunks. Any other type,
                                // or an index outside its list, fails the update.
                                if (request.getFirmwareType() != 0 && request.getFirmwareType() != 2) {
                                    if (request.getFirmwareType() == 1) {
                                        ArrayList controlChunks = this.controlFirmwareData;
                                        Intrinsics.checkNotNull(controlChunks);
                                        int controlCount = controlChunks.size();
                                        ArrayList motorChunks = this.motorFirmwareData;
                                        Intrinsics.checkNotNull(motorChunks);
                                        int chunkIndex = request.getIndex();
                                        if (chunkIndex >= 0 && chunkIndex < motorChunks.size()) {
                                            // Example: with 3 control chunks, a motor request for
                                            // index 1 gives package number 1 + 3 + 1 = 5.
                                            packageNumber = chunkIndex + controlCount + 1;
                                            chunk = (byte[]) motorChunks.get(chunkIndex);
                                        } else {
                                            packageNumber = null;
                                            chunk = null;
                                        }
                                    } else {
                                        packageNumber = null;
                                        chunk = null;
                                    }
                                } else {
                                    ArrayList controlChunks = this.controlFirmwareData;
                                    Intrinsics.checkNotNull(controlChunks);
                                    int chunkIndex = request.getIndex();
                                    if (chunkIndex >= 0 && chunkIndex < controlChunks.size()) {
                                        packageNumber = chunkIndex + 1;
                                        chunk = (byte[]) controlChunks.get(chunkIndex);
                                    } else {
                                        packageNumber = null;
                                        chunk = null;
                                    }
                                }

                                if (packageNumber != null) {
                                    int sentCount = packageNumber;
                                    if (this.firmwareUpdating) {
                                        ArrayList controlChunks = this.controlFirmwareData;
                                        int total;
                                        if (controlChunks != null) {
                                            total = controlChunks.size();
                                        } else {
                                            total = 0;
                                        }
                                        ArrayList motorChunks = this.motorFirmwareData;
                                        if (motorChunks != null) {
                                            total += motorChunks.size();
                                        }
                                        if (total > 0) {
                                            // With 3 control and 5 motor chunks, package 5 gives 5
                                            // * 100 / 8 = 62.5. An event is posted only when the
                                            // rounded value differs from the last one.
                                            float progress = DecimalFormatter.roundFloatToFloat(sentCount * 100.0F / total, 1);
                                            if (progress != this.firmwareProgress) {
                                                this.firmwareProgress = progress;
                                                EventBus eventBus = EventBus.getDefault();
                                                String address = this.btAddress;
                                                FirmwareUpdateEvent.EventType eventType = FirmwareUpdateEvent.EventType.ON_PROGRESS;
                                                float currentProgress = this.firmwareProgress;
                                                FirmwareType.Companion companion = FirmwareType.Companion;
                                                Nano2NewFirmwares firmwares = this.pendingFirmwares;
                                                DeviceType firmwareDeviceType;
                                                String typeName;
                                                // The event's firmware type is looked up by the
                                                // pending image type's name, else by this manager's
                                                // own type name. When no FirmwareType matches,
                                                // Nano_II is used.
                                                if (firmwares == null || (firmwareDeviceType = firmwares.getType()) == null
                                                        || (typeName = firmwareDeviceType.name()) == null) {
                                                    typeName = ownType.name();
                                                }
                                                FirmwareType typeByName = companion.getTypeByName(typeName);
                                                FirmwareType firmwareType = typeByName == null ? FirmwareType.Nano_II
                                                        : typeByName;
                                                eventBus.post(new FirmwareUpdateEvent(address, eventType, currentProgress, firmwareType));
                                            }
                                        }
                                    }

                                    Intrinsics.checkNotNull(chunk);
                                    // The package is the firmware type byte, the request index as
                                    // two bytes from shortToBytes, and then the chunk; it is sent
                                    // with no callback.
                                    byte[] packet = new byte[chunk.length + 3];
                                    byte[] indexBytes = ByteUtils.shortToBytes(request.getIndex());
                                    packet[0] = (byte) request.getFirmwareType();
                                    packet[1] = indexBytes[0];
                                    packet[2] = indexBytes[1];
                                    System.arraycopy(chunk, 0, packet, 3, chunk.length);
                                    this.sendCommand(this.buildCommand(write, Nano2Cmd.FirmwarePackage_12, packet), null);
                                    Handler handler = this.handler;
                                    ManagerTask timeout = this.firmwarePackageTimeout;
                                    // The 5000 ms timer restarts with each package, so it stays
                                    // pending only while the device keeps asking.
                                    handler.removeCallbacks(timeout);
                                    handler.postDelayed(timeout, 5000L);
                                } else {
                                    this.onFirmwareUpdateError();
                                }
                            } else {
                                this.onFirmwareUpdateError();
                            }
                        } else if (request.getStatus() == 1) {
                            this.onFirmwareUpdateDone();
                        } else if (request.getStatus() == 2) {
                            this.onFirmwareUpdateError();
                        }
                    }
                    break;
                }
                default:
                    resp = null;
                    break;
            }

            // A built response goes to onResponse with its data. Otherwise a write result of 1
            // goes to onResponse and 2 goes to onError with Out_of_range.
            LinkedHashMap callbacks = this.pendingCallbacks;
            ResponseCallback callback = (ResponseCallback) callbacks.get(sequence);
            if (callback != null) {
                if (resp != null) {
                    callback.onResponse(cmd, rw, resp.getData());
                } else if (rw == write) {
                    // Any other write code, and a read or report with no response, reach neither
                    // callback method; the callback is simply removed.
                    if (writeResult == null || writeResult.intValue() != 1) {
                        if (writeResult != null && writeResult.intValue() == 2) {
                            SendDataErrorType errorType = SendDataErrorType.Out_of_range;
                            cmd.getValue();
                            callback.onError(errorType);
                        }
                    } else {
                        callback.onResponse(cmd, rw, writeResult);
                    }
                }
                // The entry is removed whenever a callback was found, so each sequence byte is
                // answered at most once.
                callbacks.remove(Byte.valueOf(sequence));
            }

            // Only read and report responses are broadcast, stamped with the device address and
            // rw; write replies reach callbacks only.
            if (resp != null && (rw == Nano2RW.Read || rw == Nano2RW.Report)) {
                String address = this.btAddress;
                Intrinsics.checkNotNull(address);
                resp.setBtAddress(address);
                resp.setRw(rw);
                EventBus.getDefault().post(resp);
            }
        }
    }
}
