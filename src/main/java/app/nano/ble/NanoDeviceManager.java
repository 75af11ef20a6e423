/*
 * Drives a BLE motion-control device: it sends JSON commands, turns the device's JSON
 * notifications into bus events and device-state updates, and runs a chunked firmware upload. Each
 * send* method fills a command bean and hands it to sendCommand, which wraps it in a one-key JSON
 * object and writes the UTF-8 bytes through writeCommand to the command characteristic. Replies
 * come in as strings through handleResponse. That method splits glued JSON objects and posts a
 * NanoDataResp for each known key. It also refreshes the cached NanoDevice and steers the firmware
 * update. The update runs through handleNewFirmwares, then startFirmwareUpload, then Update and
 * Update1 replies calling sendChunk. It ends when startFirmwareUpload finds nothing left in
 * pendingFirmwares, or when abortUpdate runs. These methods share pendingFirmwares, updatingType,
 * firmwareChunks, retryCount and the main-thread handler, whose pending tasks are cancelled all at
 * once.
 */
package app.nano.ble;

import app.callback.BleActionCallback;

import app.media.internal.DecimalFormatter;
import app.media.internal.DeviceReporterHolder;
import app.media.internal.FileUtils2;
import app.media.internal.FirmwareRepositoryHolder;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.firmware.FirmwareDownloader;
import app.scan.BleUuids;
import device.DeviceType;
import app.report.DeviceReporter;
import com.google.android.gms.internal.measurement.F0_2;
import com.google.gson.reflect.TypeToken;
import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.nano.NanoNewFirmwares;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ControlPlatform;
import com.pelrovan.ifootagemoco.bean.nano.enmus.LcdMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.LoopStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.PreviewIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.SetPointIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.ShootRepType;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StatusCode;
import com.pelrovan.ifootagemoco.bean.nano.enmus.StopMotionRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TimeLapseRunIntent;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueOperate;
import com.pelrovan.ifootagemoco.bean.nano.enmus.UpdateAxis;
import com.pelrovan.ifootagemoco.bean.nano.enmus.UpdateProgressStatus;
import com.pelrovan.ifootagemoco.bean.nano.enmus.VideoRunAction;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdABPreview;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdAdjPosition;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdBackOrigin;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdCtrlLcd;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdExchangeDirection;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdMode;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdSetPoint;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdStopMotionParam;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdStopMotionStart;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdTimeLapseParam;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdTimeLapseStart;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdTorqueCtrl;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdVideoParam;
import com.pelrovan.ifootagemoco.bean.nano.req.CmdVideoStart;
import com.pelrovan.ifootagemoco.bean.nano.resp.BasicInfo;
import com.pelrovan.ifootagemoco.bean.nano.resp.DeviceInfo;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoBaseCMD;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDataResp;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoDevice;
import com.pelrovan.ifootagemoco.bean.nano.resp.NanoRespType;
import com.pelrovan.ifootagemoco.bean.nano.resp.Update;
import com.pelrovan.ifootagemoco.bean.nano.resp.Update1;
import com.pelrovan.ifootagemoco.bean.resp.Firmware;
import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;
import com.pelrovan.ifootagemoco.bean.type.FirmwareType;
import com.pelrovan.ifootagemoco.bluetooth.ble.NanoBleManager$responseData$map$1;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import kotlin.text.StringsKt;

/**
 * Builds on DeviceSession's request queue (writeCharacteristic, requestMtu, enableNotifications)
 * and fills in its hooks: service discovery, initialization, invalidation and device-info
 * creation.
 */
public final class NanoDeviceManager extends DeviceSession {
    /**
     * Firmware files are cut into pieces of this many bytes. A 2500-byte file gives two 1024-byte
     * chunks and one 452-byte chunk.
     */
    public final int chunkSize = 1024;
    /**
     * Added to chunkSize to give the 1040-byte packet size announced to the device. It equals the
     * 16-byte MD5 digest that sendChunk puts in front of each chunk.
     */
    public final int headerSize = 16;

    /**
     * Chunks of the firmware being sent, in file order. sendChunk indexes into this list, and the
     * list is emptied on completion and on abort.
     */
    public ArrayList firmwareChunks;

    /**
     * Which of the three firmware kinds is being flashed right now. It is null outside an update,
     * and reply handling compares it with the axis the device reports.
     */
    public FirmwareType updatingType;

    /**
     * Together with lastChunkTime, it lets sendChunk drop a request for the same chunk that
     * repeats within two seconds. The first send of chunk 0 still goes out, because the time
     * difference from 0 is far above 2000.
     */
    public int lastChunkIndex;
    /**
     * Firmwares still waiting to be flashed, keyed by FirmwareType. Entries are removed one at a
     * time as each upload completes, and the map is cleared on done or abort.
     */
    public LinkedHashMap pendingFirmwares;

    /**
     * Last progress percentage posted. Another event is posted only when the rounded value
     * changes.
     */
    public float lastProgress;

    public long lastChunkTime;

    /**
     * Cached description of the connected device. createDeviceInfo builds it lazily,
     * handleResponse updates it, and it is reset to null when services are invalidated.
     */
    public NanoDevice device;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Only cleared at the start of handleResponse.
     */
    public String pendingResponse;
    /**
     * Counts download attempts for missing firmware files. At 0, handleNewFirmwares downloads once
     * and retries; at 1, it aborts. startFirmwareUpload and abortUpdate reset it.
     */
    public int retryCount;
    /**
     * Write target for every command and firmware packet. It is found in
     * isRequiredServiceSupported and stays null until then, so writes need a completed discovery.
     */
    public BluetoothGattCharacteristic commandCharacteristic;
    /**
     * Runs the delayed firmware tasks on the main thread. removeCallbacksAndMessages(null) cancels
     * every pending task at once: the axis announcements and the five-second retry.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the first progress event of an update until it is done or aborted. sendChunk posts
     * progress only while it is set.
     */
    public boolean updating;

    public NanoDeviceManager(MyApplication myApplication) {
        super(myApplication);
    }

    /**
     * The origin command value is fixed at 1; only the direction varies.
     */
    public final void sendBackOrigin(RunDirection runDirection) {
        CmdBackOrigin cmdBackOrigin = new CmdBackOrigin();
        cmdBackOrigin.setOriginCmd(1);
        cmdBackOrigin.setDirection(runDirection.getValue());
        sendCommand(cmdBackOrigin);
    }

    /**
     * The four slider and pan values are sent as given, with no range checks.
     */
    public final void sendExchangeDirection(int sliderA, int sliderB, int panA, int panB, RunDirection runDirection) {
        CmdExchangeDirection cmdExchangeDirection = new CmdExchangeDirection();
        cmdExchangeDirection.setSliderA(sliderA);
        cmdExchangeDirection.setSliderB(sliderB);
        cmdExchangeDirection.setPanA(panA);
        cmdExchangeDirection.setPanB(panB);
        cmdExchangeDirection.setDirection(runDirection.getValue());
        sendCommand(cmdExchangeDirection);
    }

    public final void sendSetPoint(SetPointIntent setPointIntent, SetPointIntent setPointIntent2) {
        CmdSetPoint cmdSetPoint = new CmdSetPoint();
        cmdSetPoint.setSetA(setPointIntent.getValue());
        cmdSetPoint.setSetB(setPointIntent2.getValue());
        sendCommand(cmdSetPoint);
    }

    public final void sendLcdControl(LcdMode lcdMode) {
        CmdCtrlLcd cmdCtrlLcd = new CmdCtrlLcd();
        cmdCtrlLcd.setLcdOnOff(lcdMode.getValue());
        sendCommand(cmdCtrlLcd);
    }

    /**
     * The run mode uses getPhoneVal() rather than getValue(), unlike the other enums sent here.
     */
    public final void sendMode(ControlPlatform controlPlatform, RunMode runMode) {
        CmdMode cmdMode = new CmdMode();
        cmdMode.setPlatform(controlPlatform.getValue());
        cmdMode.setRunMode(runMode.getPhoneVal());
        sendCommand(cmdMode);
    }

    public final void sendStopMotionParam(int delay, int frame, int fps, int outputTime) {
        CmdStopMotionParam cmdStopMotionParam = new CmdStopMotionParam();
        cmdStopMotionParam.setDelay(delay);
        cmdStopMotionParam.setFrame(frame);
        cmdStopMotionParam.setFPS(fps);
        cmdStopMotionParam.setOutputTime(outputTime);
        sendCommand(cmdStopMotionParam);
    }

    public final void sendStopMotionStart(RunDirection runDirection, StopMotionRunIntent stopMotionRunIntent, ShootRepType shootRepType) {
        CmdStopMotionStart cmdStopMotionStart = new CmdStopMotionStart();
        cmdStopMotionStart.setDirection(runDirection.getValue());
        cmdStopMotionStart.setStopMotionStart(stopMotionRunIntent.getValue());
        cmdStopMotionStart.setRepType(shootRepType.getValue());
        sendCommand(cmdStopMotionStart);
    }

    /**
     * All numeric timing values pass through unchanged, and the loop flag is sent as the
     * LoopStatus value.
     */
    public final void sendTimeLapseParam(int expose, int buffer, int outputTime, int delay, LoopStatus loopStatus, int fps) {
        CmdTimeLapseParam cmdTimeLapseParam = new CmdTimeLapseParam();
        cmdTimeLapseParam.setExpose(expose);
        cmdTimeLapseParam.setBuffer(buffer);
        cmdTimeLapseParam.setOutputTime(outputTime);
        cmdTimeLapseParam.setDelay(delay);
        cmdTimeLapseParam.setLoopCmd(loopStatus.getValue());
        cmdTimeLapseParam.setFps(fps);
        sendCommand(cmdTimeLapseParam);
    }

    /**
     * timeNow is forwarded as given; this method does not read the clock itself.
     */
    public final void sendTimeLapseStart(RunDirection runDirection, TimeLapseRunIntent timeLapseRunIntent, int timeNow, ShootRepType shootRepType) {
        CmdTimeLapseStart cmdTimeLapseStart = new CmdTimeLapseStart();
        cmdTimeLapseStart.setDirection(runDirection.getValue());
        cmdTimeLapseStart.setTimelapseRun(timeLapseRunIntent.getValue());
        cmdTimeLapseStart.setTimeNow(timeNow);
        cmdTimeLapseStart.setRepType(shootRepType.getValue());
        sendCommand(cmdTimeLapseStart);
    }

    public final void sendTorqueControl(TorqueOperate torqueOperate) {
        CmdTorqueCtrl cmdTorqueCtrl = new CmdTorqueCtrl();
        cmdTorqueCtrl.setCtrlCmd(torqueOperate.getValue());
        sendCommand(cmdTorqueCtrl);
    }

    /**
     * The shutter is sent as a float. The device receives speed scaled by 1000.
     */
    public final void sendVideoParam(float shutter, int speed, int delay, LoopStatus loopStatus, int time) {
        CmdVideoParam cmdVideoParam = new CmdVideoParam();
        cmdVideoParam.setShutter(shutter);
        // A speed of 3 is sent as 3000.
        cmdVideoParam.setSpeed(speed * 1000);
        cmdVideoParam.setDelay(delay);
        cmdVideoParam.setLoopCmd(loopStatus.getValue());
        cmdVideoParam.setTime(time);
        sendCommand(cmdVideoParam);
    }

    public final void sendVideoStart(RunDirection runDirection, VideoRunAction videoRunAction, ShootRepType shootRepType) {
        CmdVideoStart cmdVideoStart = new CmdVideoStart();
        cmdVideoStart.setDirection(runDirection.getValue());
        cmdVideoStart.setVideoRun(videoRunAction.getValue());
        cmdVideoStart.setRepType(shootRepType.getValue());
        sendCommand(cmdVideoStart);
    }

    /**
     * Starts, or moves to the next, firmware in pendingFirmwares. It is called once the files are
     * ready and again after each Update1 completion, so each call flashes at most one kind. When
     * none are left, it ends the whole update.
     */
    public final void startFirmwareUpload() {
        this.retryCount = 0;
        LinkedHashMap linkedHashMap = this.pendingFirmwares;
        if (linkedHashMap == null) {
            return;
        }
        // pick the next pending firmware: slider first, then pan, then motor
        FirmwareType firmwareType = FirmwareType.NANO_SLIDER;
        // On the first call updatingType is still null. The first type with an entry, in the fixed
        // order slider, pan, motor, becomes the current one.
        Firmware firmware = (Firmware) linkedHashMap.get(firmwareType);
        if (firmware != null) {
            this.updatingType = firmwareType;
        }
        if (firmware == null) {
            firmware = (Firmware) this.pendingFirmwares.get(FirmwareType.NANO_PAN);
            if (firmware != null) {
                this.updatingType = FirmwareType.NANO_PAN;
            }
        }
        if (firmware == null) {
            firmware = (Firmware) this.pendingFirmwares.get(FirmwareType.NANO_MOTOR);
            if (firmware != null) {
                this.updatingType = FirmwareType.NANO_MOTOR;
            }
        }
        // Nothing left to flash. This path posts ON_DONE instead of ON_ERROR and calls
        // markFirmwareUpdated(true); otherwise it resets the same state as abortUpdate. The event
        // carries the last type flashed, or NANO_SLIDER when no type was ever set.
        if (firmware == null) {
            this.retryCount = 0;
            this.handler.removeCallbacksAndMessages(null);
            FirmwareType doneType = this.updatingType;
            if (doneType == null) {
                doneType = firmwareType;
            }
            markFirmwareUpdated(true);
            EventBus.getDefault().post(new FirmwareUpdateEvent(btAddress, FirmwareUpdateEvent.EventType.ON_DONE, doneType));
            this.updating = false;
            ArrayList arrayList = this.firmwareChunks;
            if (arrayList != null) {
                arrayList.clear();
            }
            LinkedHashMap pending = this.pendingFirmwares;
            if (pending != null) {
                pending.clear();
            }
            this.updatingType = null;
            return;
        }
        // The firmware file is looked up in the app's firmware directory by the name in the
        // Firmware record. handleNewFirmwares already checked that it exists.
        File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
        String fileName = firmware.getFileName();
        File file = new File(firmwareDir, fileName);
        if (file.exists()) {
            if (this.firmwareChunks == null) {
                this.firmwareChunks = new ArrayList();
            }
            ArrayList arrayList2 = this.firmwareChunks;
            arrayList2.clear();
            byte[] fileBytes = FileUtils2.readBytes(file);
            // The chunk count comes from the declared size, not from the byte array. The file must
            // hold at least that many bytes, or System.arraycopy throws. A size of 0 gives no
            // chunks, and a later sendChunk(0) then aborts.
            int size = firmware.getSize();
            int chunkLength = this.chunkSize;
            // For size 2500: 2500/1024 is 2, the remainder is 452, so the count rises to 3.
            int chunkCount = size / chunkLength;
            int remainder = firmware.getSize() % chunkLength;
            if (remainder > 0) {
                chunkCount++;
            }
            for (int chunkIndex = 0; chunkIndex < chunkCount; chunkIndex++) {
                // Every chunk is full-size except the last, which takes the remainder when there
                // is one. For 2500 bytes the chunks are 1024, 1024 and 452; for exactly 2048 bytes
                // they are two chunks of 1024.
                int length = (chunkIndex != chunkCount - 1 || remainder <= 0) ? chunkLength : remainder;
                byte[] chunk = new byte[length];
                System.arraycopy(fileBytes, chunkIndex * chunkLength, chunk, 0, length);
                ArrayList arrayList3 = this.firmwareChunks;
                arrayList3.add(chunk);
            }
            // The packet size is 1024 + 16 = 1040, the largest packet sendChunk can build.
            int packetSize = this.chunkSize + this.headerSize;
            FirmwareType currentType = this.updatingType;
            // The firmware type is mapped to the device axis. Anything other than slider or pan is
            // treated as the motor.
            UpdateAxis updateAxis = UpdateAxis.Motor;
            if (currentType == FirmwareType.NANO_SLIDER) {
                updateAxis = UpdateAxis.Slider;
            } else if (currentType == FirmwareType.NANO_PAN) {
                updateAxis = UpdateAxis.Pan;
            }
            // The same axis announcement is posted seven times, at 0, 500, … 3000 ms. A matching
            // Update reply in handleResponse cancels the runs that are still waiting, and then the
            // first chunk is sent.
            for (int attempt = 0; attempt < 7; attempt++) {
                this.handler.postDelayed(new UpdateAxisTask(updateAxis, packetSize, this, firmware.getSize(), firmware.getFileName(), firmware.getMd5()), attempt * 500L);
            }
        } else {
            // A missing file at this point ends the whole update with an error, not just this
            // firmware.
            abortUpdate();
        }
    }

    /**
     * Queues every new firmware whose file is already on disk, then starts the upload. It needs a
     * live connection; otherwise it aborts at once.
     */
    public final void handleNewFirmwares(NanoNewFirmwares nanoNewFirmwares) {
        boolean allFilesPresent;
        FirmwareType firmwareType;
        if (isConnected()) {
            if (this.pendingFirmwares == null) {
                this.pendingFirmwares = new LinkedHashMap();
            }
            LinkedHashMap linkedHashMap = this.pendingFirmwares;
            // Clearing the map makes each call rebuild the queue from its argument, so the delayed
            // retry cannot leave stale entries behind.
            linkedHashMap.clear();
            File firmwareDir = MediaFileUtils.getFirmwareDir(MyApplication.instance);
            if (nanoNewFirmwares.getSlider() != null) {
                // firmwareType records the first kind present in the argument, in the order
                // slider, pan, motor. It is only used for the first progress event, even when that
                // kind's file is missing.
                firmwareType = FirmwareType.NANO_SLIDER;
                Firmware slider = nanoNewFirmwares.getSlider();
                File file = new File(firmwareDir, slider.getFileName());
                if (!file.exists()) {
                    allFilesPresent = false;
                } else {
                    LinkedHashMap linkedHashMap2 = this.pendingFirmwares;
                    Firmware slider2 = nanoNewFirmwares.getSlider();
                    linkedHashMap2.put(firmwareType, slider2);
                    allFilesPresent = true;
                }
            } else {
                // With no slider, allFilesPresent starts true. The pan and motor branches can only
                // turn it false.
                allFilesPresent = true;
                firmwareType = null;
            }
            if (nanoNewFirmwares.getPan() != null) {
                if (firmwareType == null) {
                    firmwareType = FirmwareType.NANO_PAN;
                }
                Firmware pan = nanoNewFirmwares.getPan();
                File file2 = new File(firmwareDir, pan.getFileName());
                if (!file2.exists()) {
                    allFilesPresent = false;
                } else {
                    LinkedHashMap linkedHashMap3 = this.pendingFirmwares;
                    FirmwareType firmwareType2 = FirmwareType.NANO_PAN;
                    Firmware pan2 = nanoNewFirmwares.getPan();
                    linkedHashMap3.put(firmwareType2, pan2);
                }
            }
            if (nanoNewFirmwares.getMotor() != null) {
                if (firmwareType == null) {
                    firmwareType = FirmwareType.NANO_MOTOR;
                }
                Firmware motor = nanoNewFirmwares.getMotor();
                File file3 = new File(firmwareDir, motor.getFileName());
                if (!file3.exists()) {
                    allFilesPresent = false;
                } else {
                    LinkedHashMap linkedHashMap4 = this.pendingFirmwares;
                    FirmwareType firmwareType3 = FirmwareType.NANO_MOTOR;
                    Firmware motor2 = nanoNewFirmwares.getMotor();
                    linkedHashMap4.put(firmwareType3, motor2);
                }
            }
            // The argument offered no firmware of any kind, so there is nothing to do and an error
            // event is posted.
            if (firmwareType == null) {
                abortUpdate();
                return;
            }
            // Both branches below follow the 0% progress event, so listeners see the update start
            // even if it then aborts for missing files.
            this.updating = true;
            EventBus.getDefault().post(new FirmwareUpdateEvent(btAddress, FirmwareUpdateEvent.EventType.ON_PROGRESS, 0.0f, firmwareType));
            if (allFilesPresent) {
                startFirmwareUpload();
                return;
            }
            // some firmware files are missing: fetch them once and try again later
            if (this.retryCount == 0) {
                // Set before the retry is posted, so the second call goes to abortUpdate if files
                // are still missing. If they are all present, startFirmwareUpload resets the
                // counter.
                this.retryCount++;
                FirmwareRepositoryHolder.get().downloadNanoFirmwares(nanoNewFirmwares);
                // The retry calls this method again after 5000 ms with the same argument. Any
                // abortUpdate or matching Update reply in the meantime cancels it through
                // removeCallbacksAndMessages.
                this.handler.postDelayed(() -> handleNewFirmwares(nanoNewFirmwares), 5000L);
                return;
            }
            abortUpdate();
            return;
        }
        abortUpdate();
    }

    /**
     * Shared path for JSON commands and firmware packets. When not connected, the data is dropped
     * without any callback or error event.
     */
    public final void writeCommand(final byte[] data) {
        if (isConnected()) {
            // Writes without response, so the queue does not wait for a device acknowledgement.
            // Replies come back only as notifications on the other characteristic and are handled
            // by handleResponse.
            writeCharacteristic(this.commandCharacteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                    .split()
                    .done(new BleActionCallback(24))
                    .enqueue();
        }
    }

    /**
     * Runs after isRequiredServiceSupported has found both characteristics. The MTU request is
     * queued first. The notification callback is registered before notifications are enabled, so
     * no early notification is missed.
     */
    @Override
    public final void initialize() {
        requestMtu(517).enqueue();
        setNotificationCallback(this.notifyCharacteristic).with(new NanoScanListener(this));
        enableNotifications(this.notifyCharacteristic)
                .fail(new NanoScanListener(this))
                .done(new BleActionCallback(23))
                .enqueue();
    }

    /**
     * Returns true only when the service exists and both the write and the notify characteristic
     * were found on it. Both fields are used by initialize and writeCommand.
     */
    @Override
    public final boolean isRequiredServiceSupported(BluetoothGatt bluetoothGatt) {
        UUID uuid = (UUID) BleUuids.serviceUuid.getValue();
        BluetoothGattService service = bluetoothGatt.getService(uuid);
        if (service != null) {
            UUID uuid2 = (UUID) BleUuids.writeUuid.getValue();
            this.commandCharacteristic = service.getCharacteristic(uuid2);
            UUID uuid3 = (UUID) BleUuids.notifyUuid.getValue();
            this.notifyCharacteristic = service.getCharacteristic(uuid3);
        }
        return (this.commandCharacteristic == null || this.notifyCharacteristic == null) ? false : true;
    }

    /**
     * Undoes initialize: it removes the callback and queues the disable before the characteristic
     * reference is dropped. Clearing device makes the next createDeviceInfo or reply build a fresh
     * NanoDevice.
     */
    @Override
    public final void onServicesInvalidated() {
        super.onServicesInvalidated();
        removeNotificationCallback(this.notifyCharacteristic);
        disableNotifications(this.notifyCharacteristic).enqueue();
        this.commandCharacteristic = null;
        this.notifyCharacteristic = null;
        this.device = null;
    }

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.NANO;
    }

    /**
     * Builds the NanoDevice only once per connection and chooses its name. Without
     * BLUETOOTH_CONNECT on API 31+ it uses a name built from the address. Otherwise it uses the
     * adapter name, then the name saved for this address, then the address-based name.
     */
    @Override
    public final void createDeviceInfo() {
        if (this.device == null) {
            BluetoothDevice device = getBluetoothDevice();
            if (device != null) {
                String address = device.getAddress();
                this.device = new NanoDevice(address);
                // A result other than 0 (PERMISSION_GRANTED) means the name cannot be read.
                // Address aa:bb:cc:dd:ee:ff then gives the name "Nano-AABBCCDDEEFF".
                if (Build.VERSION.SDK_INT >= 31 && this.context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0) {
                    NanoDevice nanoDevice = this.device;
                    String address2 = device.getAddress();
                    String upperCase = address2.toUpperCase(Locale.ROOT);
                    Pattern compile = Pattern.compile(":");
                    String replaceAll = compile.matcher(upperCase).replaceAll("");
                    nanoDevice.setName("Nano-".concat(replaceAll));
                    return;
                }
                // No name from the system. A name stored under "bt-name-<address>" from an earlier
                // connection is preferred over the address-based one.
                if (device.getName() == null) {
                    PreferenceWrapper preferences = PreferenceWrapper.getInstance();
                    String savedName = preferences.getStringSetting("bt-name-" + device.getAddress(), "");
                    if (TextUtils.isEmpty(savedName)) {
                        NanoDevice nanoDevice2 = this.device;
                        String address3 = device.getAddress();
                        String upperCase2 = address3.toUpperCase(Locale.ROOT);
                        Pattern compile2 = Pattern.compile(":");
                        String replaceAll2 = compile2.matcher(upperCase2).replaceAll("");
                        nanoDevice2.setName("Nano-".concat(replaceAll2));
                        return;
                    }
                    NanoDevice nanoDevice3 = this.device;
                    nanoDevice3.setName(savedName);
                    return;
                }
                // A real name is used and also saved under "bt-name-<address>", for later
                // connections where getName() returns null.
                NanoDevice nanoDevice4 = this.device;
                nanoDevice4.setName(device.getName());
                PreferenceWrapper preferences2 = PreferenceWrapper.getInstance();
                String nameKey = "bt-name-" + device.getAddress();
                preferences2.putString(nameKey, device.getName());
            }
        }
    }

    /**
     * Compares each reported version with the catalogue and returns only the kinds with a higher
     * version code. It returns null when there is no device, when all three versions are at most
     * 0, when the catalogue is empty, or when nothing is newer.
     */
    public final NanoNewFirmwares getNewerFirmwares() {
        NanoDevice nanoDevice = this.device;
        if (nanoDevice == null) {
            return null;
        }
        if (nanoDevice.getSliderVersion() <= 0) {
            NanoDevice nanoDevice2 = this.device;
            if (nanoDevice2.getPanVersion() <= 0) {
                NanoDevice nanoDevice3 = this.device;
                if (nanoDevice3.getMotorVersion() <= 0) {
                    return null;
                }
            }
        }
        ArrayList versions = FirmwareRepositoryHolder.get().getFirmwareVersions(DeviceType.NANO);
        if (versions.size() <= 0) {
            return null;
        }
        NanoNewFirmwares newerFirmwares = null;
        // Catalogue entries are matched by platform string. Within an entry only the first
        // firmware whose name fits the chip flag ("local" or "imported") is compared, because of
        // the break. Later duplicates are never looked at.
        for (FirmwareVersionEntity firmwareVersionEntity : (ArrayList<FirmwareVersionEntity>) versions) {
            List<Firmware> firmwares = firmwareVersionEntity.getFirmwares();
            if (firmwares.size() > 0) {
                if (java.util.Objects.equals(firmwareVersionEntity.getPlatform(), "NANO_SLIDER")) {
                    NanoDevice nanoDevice4 = this.device;
                    String str = nanoDevice4.isLocalChipSlider() ? "local" : "imported";
                    for (Firmware firmware : firmwares) {
                        if (java.util.Objects.equals(firmware.getFirmwareName(), str)) {
                            int versionCode = firmware.getVersionCode();
                            NanoDevice nanoDevice5 = this.device;
                            // It must be strictly greater. With a slider at version 12, a "local"
                            // catalogue entry at 13 is chosen, but one at 12 is not.
                            if (versionCode > nanoDevice5.getSliderVersion()) {
                                if (newerFirmwares == null) {
                                    newerFirmwares = new NanoNewFirmwares();
                                }
                                newerFirmwares.setSlider(firmware);
                            }
                            break;
                        }
                    }
                } else if (java.util.Objects.equals(firmwareVersionEntity.getPlatform(), "NANO_PAN")) {
                    NanoDevice nanoDevice6 = this.device;
                    String str2 = nanoDevice6.isLocalChipPan() ? "local" : "imported";
                    for (Firmware firmware2 : firmwares) {
                        if (java.util.Objects.equals(firmware2.getFirmwareName(), str2)) {
                            int versionCode2 = firmware2.getVersionCode();
                            NanoDevice nanoDevice7 = this.device;
                            if (versionCode2 > nanoDevice7.getPanVersion()) {
                                if (newerFirmwares == null) {
                                    newerFirmwares = new NanoNewFirmwares();
                                }
                                newerFirmwares.setPan(firmware2);
                            }
                            break;
                        }
                    }
                } else if (java.util.Objects.equals(firmwareVersionEntity.getPlatform(), "NANO_MOTOR")) {
                    NanoDevice nanoDevice8 = this.device;
                    String str3 = nanoDevice8.isLocalChipMotor() ? "local" : "imported";
                    for (Firmware firmware3 : firmwares) {
                        if (java.util.Objects.equals(firmware3.getFirmwareName(), str3)) {
                            int versionCode3 = firmware3.getVersionCode();
                            NanoDevice nanoDevice9 = this.device;
                            if (versionCode3 > nanoDevice9.getMotorVersion()) {
                                if (newerFirmwares == null) {
                                    newerFirmwares = new NanoNewFirmwares();
                                }
                                newerFirmwares.setMotor(firmware3);
                            }
                            break;
                        }
                    }
                }
            }
        }
        return newerFirmwares;
    }

    /**
     * Ends the update with an ON_ERROR event and resets all shared upload state. It also cancels
     * every handler task, including pending axis announcements and the download retry. When no
     * type was set yet, the event reports NANO_SLIDER.
     */
    public final void abortUpdate() {
        this.retryCount = 0;
        this.handler.removeCallbacksAndMessages(null);
        FirmwareType firmwareType = this.updatingType;
        if (firmwareType == null) {
            firmwareType = FirmwareType.NANO_SLIDER;
        }
        EventBus.getDefault().post(new FirmwareUpdateEvent(btAddress, FirmwareUpdateEvent.EventType.ON_ERROR, firmwareType));
        this.updating = false;
        ArrayList arrayList = this.firmwareChunks;
        if (arrayList != null) {
            arrayList.clear();
        }
        LinkedHashMap linkedHashMap = this.pendingFirmwares;
        if (linkedHashMap != null) {
            linkedHashMap.clear();
        }
        this.updatingType = null;
    }

    /**
     * Sends one chunk on the device's request. Index 0 follows the axis confirmation; later
     * indexes come from the Update1 package count. An index at or past the end of the list, or an
     * empty list, aborts the whole update.
     */
    public final void sendChunk(final int index) {
        ArrayList arrayList = this.firmwareChunks;
        if (arrayList == null || arrayList.size() <= 0 || index >= this.firmwareChunks.size()) {
            abortUpdate();
            return;
        }
        byte[] chunk = (byte[]) this.firmwareChunks.get(index);
        MessageDigest messageDigest;
        try {
            // MD5 is a required JDK algorithm. The exception is wrapped only because getInstance
            // declares it.
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] digest = messageDigest.digest(chunk);
        // packet layout: MD5 of the chunk followed by the chunk itself
        byte[] packet = new byte[chunk.length + digest.length];
        System.arraycopy(digest, 0, packet, 0, digest.length);
        System.arraycopy(chunk, 0, packet, digest.length, chunk.length);
        long currentTimeMillis = System.currentTimeMillis();
        // the same chunk is not resent within 2 seconds
        if (index != this.lastChunkIndex || currentTimeMillis - this.lastChunkTime >= 2000L) {
            this.lastChunkIndex = index;
            this.lastChunkTime = currentTimeMillis;
            writeCommand(packet);
            if (this.updating) {
                ArrayList arrayList2 = this.firmwareChunks;
                if (arrayList2 != null && arrayList2.size() > 0) {
                    // Progress is the share of chunks sent, rounded to one decimal. Chunk index 0
                    // of 3 gives 33.333…, posted as 33.3, and the last index gives 100.0.
                    float progress = DecimalFormatter.roundFloatToFloat((index + 1) * 100.0f / this.firmwareChunks.size(), 1);
                    if (progress != this.lastProgress) {
                        this.lastProgress = progress;
                        EventBus.getDefault().post(new FirmwareUpdateEvent(btAddress, FirmwareUpdateEvent.EventType.ON_PROGRESS, progress, this.updatingType));
                    }
                }
            }
        }
    }

    /**
     * Handles one notification payload that may hold several JSON objects. It splits them, parses
     * each into a map, and acts on each top-level key. Parse failures skip that object without
     * error.
     */
    public final void handleResponse(String str) {
        NanoDevice nanoDevice;
        this.pendingResponse = null;
        ArrayList arrayList = new ArrayList();
        // several JSON objects may arrive glued together as "}{"
        if (StringsKt.contains(str, "}{", false)) {
            // "{\"A\":1}{\"B\":2}" splits into "{\"A\":1" and "\"B\":2}". The branches below
            // restore the lost braces: the first piece gets "}", the last gets "{", and a middle
            // piece gets both.
            List<String> parts = StringsKt.split(str, new String[]{"}{"}, false, 0);
            int index = 0;
            for (String part : parts) {
                int nextIndex = index + 1;
                if (index == 0) {
                    arrayList.add(F0_2.concat(part, "}"));
                } else if (index == parts.size() - 1) {
                    arrayList.add("{" + part);
                } else {
                    arrayList.add("{" + part + "}");
                }
                index = nextIndex;
            }
        } else {
            arrayList.add(str);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String json = (String) it.next();
            // The token's getType() gives Gson the target map type, so each object becomes a map
            // from key to raw value.
            Type mapType = new NanoBleManager$responseData$map$1().getType();
            com.google.gson.Gson gson = JsonUtils.deserializer;
            Object parsed;
            // A null deserializer or a throwing parse gives null, and that object is skipped.
            if (gson != null) {
                try {
                    parsed = gson.fromJson(json, mapType);
                } catch (Exception e) {
                    parsed = null;
                }
            } else {
                parsed = null;
            }
            if (parsed == null) {
                continue;
            }
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) parsed).entrySet()) {
                // The device record is created on demand, so replies that arrive before
                // createDeviceInfo has run still have a NanoDevice to update.
                if (this.device == null) {
                    createDeviceInfo();
                }
                // A key is acted on only if it matches a NanoRespType constant name exactly. Other
                // keys are ignored. Nothing is published while btAddress is null.
                for (NanoRespType nanoRespType : NanoRespType.values()) {
                    if (java.util.Objects.equals(nanoRespType.name(), entry.getKey())) {
                        String str3 = btAddress;
                        if (str3 != null) {
                            // Every recognised key is posted raw as a NanoDataResp, before the
                            // typed handling below and whether or not the device record exists.
                            NanoDataResp nanoDataResp = new NanoDataResp(str3);
                            nanoDataResp.setRespType(nanoRespType);
                            nanoDataResp.setData(entry.getValue());
                            EventBus.getDefault().post(nanoDataResp);
                            if (this.device != null) {
                                boolean deviceChanged = false;
                                if (nanoRespType == NanoRespType.DeviceInfo) {
                                    // The raw value is converted into DeviceInfo. Each field that
                                    // differs from the cached device overwrites it and marks
                                    // deviceChanged, so a reply with no changes posts no device
                                    // event.
                                    DeviceInfo deviceInfo = (DeviceInfo) JsonUtils.cloneObject(DeviceInfo.class, entry.getValue());
                                    if (deviceInfo != null && (nanoDevice = this.device) != null) {
                                        if (!java.util.Objects.equals(nanoDevice.getName(), deviceInfo.getBleName1())) {
                                            nanoDevice.setName(deviceInfo.getBleName1());
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice.getBattery() != deviceInfo.getBat1()) {
                                            nanoDevice.setBattery(deviceInfo.getBat1());
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice.getSliderVersion() != deviceInfo.getSVer1()) {
                                            nanoDevice.setSliderVersion(deviceInfo.getSVer1());
                                            FirmwareDownloader downloader = FirmwareRepositoryHolder.get();
                                            int sVer1 = deviceInfo.getSVer1();
                                            // The numeric version is stored together with a
                                            // display name from formatLegacyVersion, and both are
                                            // updated only when the number changes.
                                            nanoDevice.setSliderVersionName(downloader.formatLegacyVersion(sVer1));
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice.getPanVersion() != deviceInfo.getPVer1()) {
                                            nanoDevice.setPanVersion(deviceInfo.getPVer1());
                                            FirmwareDownloader downloader2 = FirmwareRepositoryHolder.get();
                                            int pVer1 = deviceInfo.getPVer1();
                                            nanoDevice.setPanVersionName(downloader2.formatLegacyVersion(pVer1));
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice.getMotorVersion() != deviceInfo.getMotorVer1()) {
                                            nanoDevice.setMotorVersion(deviceInfo.getMotorVer1());
                                            FirmwareDownloader downloader3 = FirmwareRepositoryHolder.get();
                                            int motorVer1 = deviceInfo.getMotorVer1();
                                            nanoDevice.setMotorVersionName(downloader3.formatLegacyVersion(motorVer1));
                                            deviceChanged = true;
                                        }
                                        // A flag value of 1 means a local chip. When the stored
                                        // flag differs, it is flipped, which makes it match.
                                        if (nanoDevice.isLocalChipSlider() != (deviceInfo.getIsLocalS1() == 1)) {
                                            nanoDevice.setLocalChipSlider(!nanoDevice.isLocalChipSlider());
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice.isLocalChipPan() != (deviceInfo.getIsLocalP1() == 1)) {
                                            nanoDevice.setLocalChipPan(!nanoDevice.isLocalChipPan());
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice.isLocalChipMotor() != (deviceInfo.getIsLocalM1() == 1)) {
                                            nanoDevice.setLocalChipMotor(!nanoDevice.isLocalChipMotor());
                                            deviceChanged = true;
                                        }
                                        // report the chip types and versions once per session
                                        if (!versionReported) {
                                            versionReported = true;
                                            // The summary has the form
                                            // slider(label)=version,pan(label)=version,motor(label)=version.
                                            // Each label is one of two fixed strings picked by the
                                            // local-chip flag.
                                            String versionSummary = "slider(" + (nanoDevice.isLocalChipSlider() ? "国产" : "进口") + ")=" + nanoDevice.getSliderVersion() + "," + ("pan(" + (nanoDevice.isLocalChipPan() ? "国产" : "进口") + ")=" + nanoDevice.getPanVersion()) + "," + ("motor(" + (nanoDevice.isLocalChipMotor() ? "国产" : "进口") + ")=" + nanoDevice.getMotorVersion());
                                            DeviceReporter bluetoothClient = DeviceReporterHolder.get();
                                            String str5 = btAddress;
                                            bluetoothClient.reportFirmwareVersions(str5, DeviceType.NANO, versionSummary, new LevelLogger(3));
                                        }
                                    }
                                } else if (nanoRespType == NanoRespType.BasicInfo) {
                                    // BasicInfo refreshes battery, charging and LCD state. For the
                                    // two flags, a value of 1 means on.
                                    BasicInfo basicInfo = (BasicInfo) JsonUtils.cloneObject(BasicInfo.class, entry.getValue());
                                    NanoDevice nanoDevice2;
                                    if (basicInfo != null && (nanoDevice2 = this.device) != null) {
                                        if (nanoDevice2.getBattery() != basicInfo.getBattery()) {
                                            nanoDevice2.setBattery(basicInfo.getBattery());
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice2.isCharging() != (basicInfo.getChargeStatus() == 1)) {
                                            nanoDevice2.setCharging(!nanoDevice2.isCharging());
                                            deviceChanged = true;
                                        }
                                        if (nanoDevice2.isLcdScreenOn() != (basicInfo.getLcdStatus() == 1)) {
                                            nanoDevice2.setLcdScreenOn(!nanoDevice2.isLcdScreenOn());
                                            deviceChanged = true;
                                        }
                                    }
                                } else if (nanoRespType == NanoRespType.Update) {
                                    // The device's confirmation of an axis announcement. Only a
                                    // NormalResp code for the axis being flashed cancels the
                                    // repeated announcements and sends chunk 0. Any other code or
                                    // axis is ignored.
                                    Update update = (Update) JsonUtils.cloneObject(Update.class, entry.getValue());
                                    if (update != null) {
                                        Integer code = update.getCode();
                                        int value = StatusCode.NormalResp.getValue();
                                        if (code != null && code.intValue() == value) {
                                            Integer axisRsp = update.getAxisRsp();
                                            int value2 = UpdateAxis.Slider.getValue();
                                            if (axisRsp != null && axisRsp.intValue() == value2 && this.updatingType == FirmwareType.NANO_SLIDER) {
                                                this.handler.removeCallbacksAndMessages(null);
                                                sendChunk(0);
                                            } else {
                                                Integer axisRsp2 = update.getAxisRsp();
                                                int value3 = UpdateAxis.Pan.getValue();
                                                if (axisRsp2 == null || axisRsp2.intValue() != value3 || this.updatingType != FirmwareType.NANO_PAN) {
                                                    Integer axisRsp3 = update.getAxisRsp();
                                                    int value4 = UpdateAxis.Motor.getValue();
                                                    if (axisRsp3 != null && axisRsp3.intValue() == value4 && this.updatingType == FirmwareType.NANO_MOTOR) {
                                                        this.handler.removeCallbacksAndMessages(null);
                                                        sendChunk(0);
                                                    }
                                                } else {
                                                    this.handler.removeCallbacksAndMessages(null);
                                                    sendChunk(0);
                                                }
                                            }
                                        }
                                    }
                                } else if (nanoRespType == NanoRespType.Update1) {
                                    // Progress report during flashing. A reply for an axis other
                                    // than the current one goes to the next enum constant through
                                    // continue, and nothing happens for it.
                                    Update1 update1 = (Update1) JsonUtils.cloneObject(Update1.class, entry.getValue());
                                    if (update1 != null) {
                                        Integer code2 = update1.getCode();
                                        int value5 = StatusCode.NormalResp.getValue();
                                        if (code2 != null && code2.intValue() == value5) {
                                            if ((update1.getAxisRsp() != UpdateAxis.Slider.getValue() || this.updatingType != FirmwareType.NANO_SLIDER) && ((update1.getAxisRsp() != UpdateAxis.Pan.getValue() || this.updatingType != FirmwareType.NANO_PAN) && (update1.getAxisRsp() != UpdateAxis.Motor.getValue() || this.updatingType != FirmwareType.NANO_MOTOR))) {
                                                continue;
                                            }
                                            int progress = update1.getProgress();
                                            if (progress == UpdateProgressStatus.Updating.getValue()) {
                                                // The device names the next chunk it wants by its
                                                // package count, and that number is used as the list
                                                // index directly.
                                                sendChunk(update1.getPackageCount());
                                            } else if (progress == UpdateProgressStatus.UpdateCompleted.getValue()) {
                                                // The finished kind is removed so that
                                                // startFirmwareUpload moves to the next kind, or
                                                // posts ON_DONE when this was the last.
                                                this.pendingFirmwares.remove(this.updatingType);
                                                startFirmwareUpload();
                                            } else if (progress == UpdateProgressStatus.UpdateFailed.getValue()) {
                                                abortUpdate();
                                            }
                                        }
                                    }
                                }
                                // The NanoDevice itself is posted, once per key, and only when
                                // some field really changed.
                                if (deviceChanged) {
                                    EventBus.getDefault().post(this.device);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Key and body come from the bean. CmdSetPoint becomes {"SetPoint":{…}}, with the body fields
     * as JsonUtils serialises them. A class name without the "Cmd" prefix is used unchanged.
     */
    public final void sendCommand(NanoBaseCMD nanoBaseCMD) {
        LinkedHashMap map = new LinkedHashMap();
        String simpleName = nanoBaseCMD.getClass().getSimpleName();
        // the JSON key is the command class name without its "Cmd" prefix
        if (StringsKt.startsWith(simpleName, "Cmd", false)) {
            String strSubstring = simpleName.substring(3);
            simpleName = strSubstring;
        }
        map.put(simpleName, nanoBaseCMD);
        String jsonString = JsonUtils.toJsonString(map);
        // The command is encoded as UTF-8 and written without response, so a send gives no result
        // or error to the caller.
        byte[] bytes = jsonString.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeCommand(bytes);
    }

    public final void sendPreview(RunDirection runDirection, PreviewIntent previewIntent) {
        CmdABPreview cmdABPreview = new CmdABPreview();
        cmdABPreview.setDirection(runDirection.getValue());
        cmdABPreview.setPreview(previewIntent.getValue());
        sendCommand(cmdABPreview);
    }

    /**
     * Values are clamped, not rejected. A slider value of 35 becomes 20, a pan value of -50
     * becomes -20, and 7 passes through.
     */
    public final void sendAdjustPosition(int sliderVelocity, int panVelocity) {
        // both velocities are clamped to [-20, 20]
        int panClamped = -20;
        if (sliderVelocity < -20) {
            sliderVelocity = -20;
        } else if (sliderVelocity > 20) {
            sliderVelocity = 20;
        }
        // panClamped starts at -20, so any pan value below -20 keeps that floor without a separate
        // branch.
        if (panVelocity >= -20) {
            panClamped = panVelocity > 20 ? 20 : panVelocity;
        }
        CmdAdjPosition cmdAdjPosition = new CmdAdjPosition();
        cmdAdjPosition.setS_Velocity(sliderVelocity);
        cmdAdjPosition.setP_Velocity(panClamped);
        sendCommand(cmdAdjPosition);
    }
}
