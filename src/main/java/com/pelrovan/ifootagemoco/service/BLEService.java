/*
 * Runs as a bound Android service that keeps one BluetoothClient and up to three BLE peripherals
 * in the fields smallMiniDevice, sliderDevice and x2Device. Commands for the slider and the X2 are
 * built by SliderPost or X2Post and written straight to one characteristic. Small-mini commands
 * are serialized to JSON and passed through a single queued sender thread that spaces messages 90
 * ms apart, splits them into 20-byte writes and re-sends some of them until the matching reply
 * arrives. Incoming notifications are handled by BleDataResponse, which either reassembles JSON
 * for the small mini or decodes fixed 20-byte frames for the slider and X2, then posts BusMessage
 * events on EventBus. Connection listeners fill and clear the device fields, and a background
 * thread rescans for the last small-mini address after the link is lost.
 */
package com.pelrovan.ifootagemoco.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.bean.BleDevice;
import com.pelrovan.ifootagemoco.bean.BusMessage;
import com.pelrovan.ifootagemoco.bean.GridData;
import com.pelrovan.ifootagemoco.bean.Slider0x02;
import com.pelrovan.ifootagemoco.bean.Slider0x04;
import com.pelrovan.ifootagemoco.bean.StopMotion;
import com.pelrovan.ifootagemoco.bean.TargetControlSlider;
import com.pelrovan.ifootagemoco.bean.TargetControlX2;
import com.pelrovan.ifootagemoco.bean.TargetSlider;
import com.pelrovan.ifootagemoco.bean.TargetX2;
import com.pelrovan.ifootagemoco.bean.X20x02;
import com.pelrovan.ifootagemoco.bean.X20x04;
import com.pelrovan.ifootagemoco.ble.AppToSmallMiniData;
import com.pelrovan.ifootagemoco.ble.SliderPost;
import com.pelrovan.ifootagemoco.ble.SmallMiniCmd;
import com.pelrovan.ifootagemoco.ble.SmallMiniToAppData;
import com.pelrovan.ifootagemoco.ble.X2Post;
import com.pelrovan.ifootagemoco.control.ControlConfig;
import com.pelrovan.ifootagemoco.model.Panoramic;
import com.pelrovan.ifootagemoco.model.RetryEvent;
import com.pelrovan.ifootagemoco.utils.DataUtils;
import com.pelrovan.ifootagemoco.utils.DeviceUpdataManager;
import com.pelrovan.ifootagemoco.utils.SPUtils;
import com.pelrovan.ifootagemoco.utils.StringUtils;
import com.pelrovan.ifootagemoco.utils.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * Clients bind and call the public methods directly. onCreate must run before any of them, because
 * it creates the client, the Gson instances, the cache-reset timer and the reconnect thread.
 */
public class BLEService extends Service {

    /**
     * Hands a bound client the service instance itself, so the activity calls methods on this
     * object rather than over IPC.
     */
    public class ServiceBinder extends Binder { public BLEService getServiec() { return BLEService.this; } }
    /**
     * One binder instance is shared by every onBind call, so all bound clients reach the same
     * service state.
     */
    private ServiceBinder binder = new ServiceBinder();
    /**
     * Set by BleConnectListener when a type-5 device reports connected, and cleared on disconnect.
     * Every SM_ method, the sender thread, the cache timer and the reconnect thread check it for
     * null to decide whether a small mini is present.
     */
    public BleDevice smallMiniDevice;
    /**
     * Holds the device of type 1 or 3 once its link reports connected. sliderData silently drops
     * frames while it is null.
     */
    public BleDevice sliderDevice;
    /**
     * Holds the device of type 2 or 4 once connected. x2Data drops frames while it is null, and
     * verify24G pairs it with sliderDevice.
     */
    public BleDevice x2Device;
    public BleDevice tryConnectDevice;
    private BluetoothClient bleClient;
    /**
     * Keyed by MAC address, so repeated connect attempts register at most one status listener per
     * address. That listener keeps the BleDevice object from the first call, and on later
     * connections it is that object that goes into the device fields.
     */
    private Map<String, BleConnectListener> connectListenerHashMap = new HashMap<>();//连接设备监听
    /**
     * Daemon timer that discards half-received small-mini JSON after a pause in notifications;
     * onDestroy cancels it.
     */
    private Timer clearCacheTimer;
    private Gson gson;
    private JsonParser jsonParser;

    /**
     * The slider and the X2 share these UUIDs. Writes go to the writer service/characteristic
     * pair, frames arrive on the notify pair, and the password pair is used for the handshake in
     * PasswordResponse.
     */
    private static final UUID SERVICE_WRITER_UUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITER_UUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_NOTIFY_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    private static final UUID SERVICE_PASSWORD_UUID = UUID.fromString("0000ffc0-0000-1000-8000-00805f9b34fb");
    private static final UUID PASSWORD_WRITER_UUID = UUID.fromString("0000ffc1-0000-1000-8000-00805f9b34fb");
    private static final UUID PASSWORD_NOTIFY_UUID = UUID.fromString("0000ffc2-0000-1000-8000-00805f9b34fb");

    /**
     * The small mini uses its own service: commands are written to SMALL_MINI_WRITER_UUID and JSON
     * replies arrive on SMALL_MINI_NOTIFY_UUID, under the same service UUID.
     */
    private static final UUID SMALL_MINI_SERVICE_WRITER_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID SMALL_MINI_WRITER_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID SMALL_MINI_NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /**
     * Created by startUpdata to keep asking the slider or X2 about an update. isNeedUpdata cancels
     * it once the device reports it is ready.
     */
    private com.pelrovan.ifootagemoco.utils.Timer upDataTimer;
    /**
     * True from startUpdata until the update finishes, fails or is cancelled. While it is false,
     * isNeedUpdata only posts version notices and never creates a DeviceUpdataManager.
     */
    private boolean isStartUpdata = false;
    /**
     * Marks that a DeviceUpdataManager has already been started. Info frames keep arriving during
     * an update, and without this flag each one would start another manager.
     */
    private boolean updataStart = false;

    /**
     * Created when the device accepts the update. Update-response frames from BleDataResponse are
     * forwarded to it, and it is nulled by cancelUpdata.
     */
    private DeviceUpdataManager mDeviceUpdataManager;

    @Override
    public IBinder onBind(Intent intent) { return binder; }

    @Override
    public void onCreate() {
        super.onCreate();
        bleClient = new BluetoothClient(getApplicationContext());
        // Lenient parsing lets Gson accept loosely formed JSON from the small mini instead of
        // throwing while it maps replies into model classes.
        gson = new GsonBuilder().setLenient().create();
        jsonParser = new JsonParser();
        clearCacheTimer = new Timer(true);
        // Every 500 ms, if a small mini is connected and no non-empty notification has arrived for
        // more than 500 ms, the reassembly state is reset. A truncated message then cannot merge
        // with the start of the next one.
        clearCacheTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isNanoConnect()) return;
                if (System.currentTimeMillis() - receiveTimestamp > 500) {
                    resetNanoJsonParams();
                }
            }
        }, 0, 500);

        // The reconnect loop starts here and keeps polling once per second for the rest of the
        // process, whether or not a device was ever connected.
        autoReconnectThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCacheTimer.cancel();
    }

    /**
     * Starts an asynchronous connection. The result is reported twice: BleConnect posts 1002 or
     * -1002 when the attempt ends, and BleConnectListener later stores the device in its field and
     * sets up notifications when the link status changes.
     */
    public void connectDevice(BleDevice mBleDevice) {
        Log.e("ble", "ble connect mac===>>>>>" + mBleDevice.getAddress());
        mBleDevice.setAddress(mBleDevice.getAddress());
        // Up to 3 connection retries with a 3000 ms timeout each, and up to 3 service-discovery
        // retries with a 5000 ms timeout each.
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(3000).setServiceDiscoverRetry(3).setServiceDiscoverTimeout(5000).build();
        // Only the first connect to an address registers a listener. Registering again would
        // deliver every status change twice and run the handshake twice.
        if (connectListenerHashMap.get(mBleDevice.getAddress()) == null) {
            BleConnectListener mBleConnectListener = new BleConnectListener(mBleDevice);
            connectListenerHashMap.put(mBleDevice.getAddress(), mBleConnectListener);
            bleClient.registerConnectStatusListener(mBleDevice.getAddress(), mBleConnectListener);
        }

        bleClient.connect(mBleDevice.getAddress(), options, new BleConnect(mBleDevice));
        // Clearing the flag lets the next successful verify24G post code 6 again for the new
        // pairing.
        isConnect24G = false;
    }

    /**
     * Encodes which of the two devices are present: 0 neither, 1 slider only, 2 X2 only, 3 both.
     * The small mini is not counted.
     */
    public int getConnectStatus() {
        if (sliderDevice != null && x2Device != null){
            return 3;
        }else if (sliderDevice != null){
            return 1;
        }else if (x2Device != null){
            return 2;
        }else {
            return 0;
        }
    }

    public BluetoothClient getBleClient() {
        return bleClient;
    }

    /**
     * Requests a firmware update for device type 1 (slider) or 2 (X2). The timer callback re-sends
     * a device-setting frame that carries the size of the bundled firmware asset. The device's
     * next info frame goes to isNeedUpdata, which cancels this timer and starts
     * DeviceUpdataManager once the device's update flag is 1.
     */
    public void startUpdata(int deviceType) {
        isStartUpdata = true;
        upDataTimer = new com.pelrovan.ifootagemoco.utils.Timer(10 * 1000, 500, (time, isFinish, object) -> {
            try {
                if (deviceType == 1) {
                    InputStream inputStream = getAssets().open("Secret_Slider_V_2.1.bin");
                    // available() on an asset stream is used as the whole file size, and that
                    // number is placed in the setting frame.
                    int size = inputStream.available();
                    sliderData(SliderPost.postDeviceSetting(System.currentTimeMillis(), 0x15, 1, size, 0));
                } else if (deviceType == 2) {
                    InputStream inputStream = getAssets().open("Secret_X2_V_2.1.bin");
                    int size = inputStream.available();
                    x2Data(X2Post.postDeviceSetting(System.currentTimeMillis(), 0x15, 1, size));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        upDataTimer.start();
    }

    /**
     * Resets both update flags so a later startUpdata can create a new manager; the running
     * manager is cancelled and dropped.
     */
    public void cancelUpdata() {
        isStartUpdata = false;
        updataStart = false;
        if (mDeviceUpdataManager != null) {
            mDeviceUpdataManager.cancel();
            mDeviceUpdataManager = null;
        }
    }

    /**
     * Called from each slider or X2 info frame. It first posts a version notice whose code depends
     * on the device type, then may start the firmware update that startUpdata requested.
     * deviceType values 1 to 4 choose the code and the device attached to the event.
     */
    private void isNeedUpdata(int isUpdata, int version, int deviceType) {
        // Integer division gives the leading digit, for example version 21 gives primaryVersion 2.
        int primaryVersion = version / 10;
        int secondVersion = version - primaryVersion;
        int lowLimitPrimaryVersion = 2;
        int lowLimitSecondVersion = 19;
        //X兼容判断
        if (IFootageMocoApplication.DEVICE_TYPE == 1){
            lowLimitPrimaryVersion = 0;
            lowLimitSecondVersion = 05;
        }
        // A primary version below the limit posts the lower code of each pair. Failing only the
        // second check posts the code one higher for the same device type, and passing both posts
        // nothing.
        if (primaryVersion < lowLimitPrimaryVersion) {
            //判断版本号
            BusMessage busMessage = new BusMessage();
            if (deviceType == 1)   {
                busMessage.code = 65792;
                busMessage.mObject = sliderDevice;
            } else if (deviceType == 2){
                busMessage.code = 131328;
                busMessage.mObject = x2Device;
            }else if (deviceType == 3){
                busMessage.code = 196864;
                busMessage.mObject = sliderDevice;
            }else if (deviceType == 4){
                busMessage.code = 262400;
                busMessage.mObject = x2Device;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
        } else if (secondVersion < lowLimitSecondVersion){
            BusMessage busMessage = new BusMessage();
            if (deviceType == 1){
                busMessage.code = 65793;
                busMessage.mObject = sliderDevice;
            }else if (deviceType == 2){
                busMessage.code = 131329;
                busMessage.mObject = x2Device;
            }else if (deviceType == 3){
                busMessage.code = 196865;
                busMessage.mObject = sliderDevice;
            }else if (deviceType == 4){
                busMessage.code = 262401;
                busMessage.mObject = x2Device;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
        }

        // Version notices go out on every info frame; only an update begun with startUpdata goes
        // past this point.
        if (!isStartUpdata) {
            return;
        }

        // An update flag of 1 in the info frame means the device is ready. The size-query timer is
        // stopped so it no longer interleaves setting frames with update data.
        if (isUpdata == 1) {
            if (upDataTimer != null) {
                upDataTimer.cancel();
                upDataTimer = null;
            }
            if (!updataStart) {
                mDeviceUpdataManager = new DeviceUpdataManager(getApplicationContext(), this);
                mDeviceUpdataManager.startUpdata(deviceType);
                // The listener turns manager callbacks into events: progress as code 3, completion
                // as 2 and failure as -1. Completion and failure both clear the flags so another
                // startUpdata can run.
                mDeviceUpdataManager.setOnProgressListener(new DeviceUpdataManager.OnProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 3;
                        busMessage.mObject = progress;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                    }

                    @Override
                    public void onDone() {
                        isStartUpdata = false;
                        updataStart = false;
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 2;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                    }

                    @Override
                    public void error(int code) {
                        isStartUpdata = false;
                        updataStart = false;
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = -1;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                    }
                });
                updataStart = true;
            }
        }
    }

    /**
     * Runs after each slider or X2 info frame to decide whether the two devices are linked over
     * 2.4G. Both must be present, report the same non-empty address24G, and each report a
     * connect24G count of at least 4.
     */
    private void verify24G() {
        // With only one device connected no pairing is possible, so any stale isConnect24G mark on
        // the remaining device is cleared.
        if (x2Device == null || sliderDevice == null) {
            if (x2Device != null)
                x2Device.isConnect24G = false;
            if (sliderDevice != null)
                sliderDevice.isConnect24G = false;
            return;
        }

        if (!TextUtils.isEmpty(x2Device.address24G) && !TextUtils.isEmpty(sliderDevice.address24G) && sliderDevice.address24G.equals(x2Device.address24G) && sliderDevice.connect24G >= 4 && x2Device.connect24G >= 4) {
            sliderDevice.isConnect24G = true;
            x2Device.isConnect24G = true;
            // isConnect24G keeps code 6 to one event per pairing, although info frames keep
            // calling this method.
            if (!isConnect24G) {
                BusMessage busMessage = new BusMessage();
                busMessage.code = 6;
                org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                isConnect24G = true;
            }
        } else {
            // Not paired yet. A single background CountDownTimer is started, and it keeps pushing
            // the address frames until the pairing condition holds.
            isConnect24G = false;
            if (address24GTimer == null) {
                // A Long.MAX_VALUE duration means the timer runs until cancel() is called, so
                // onFinish is not reached in practice. Ticks come every 3000 ms.
                address24GTimer = new CountDownTimer(Long.MAX_VALUE, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // If either device disconnected while syncing, the timer stops itself and
                        // clears the field, so a later verify24G can start a new one.
                        if (x2Device == null || sliderDevice == null) {
                            address24GTimer.cancel();
                            address24GTimer = null;
                            return;
                        }

                        // Nothing is sent while either device has not reported an address yet; the
                        // next tick checks again.
                        if (!StringUtils.isEmpty(x2Device.address24G) && !StringUtils.isEmpty(sliderDevice.address24G)) {
                            // Different addresses mean the devices are not linked, so both are
                            // sent the same address frame through send24G.
                            if (!sliderDevice.address24G.equals(x2Device.address24G)) {
                                send24G();
                            } else if (sliderDevice.connect24G >= 4 && x2Device.connect24G >= 4) {

                                if (x2Device != null) {
                                    x2Device.isConnect24G = true;
                                }

                                if (sliderDevice != null) {
                                    sliderDevice.isConnect24G = true;
                                }

                                address24GTimer.cancel();
                                address24GTimer = null;
                                BusMessage busMessage = new BusMessage();
                                busMessage.code = 6;
                                org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);

                            } else {
                                send24G();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                address24GTimer.start();
            }
        }
    }

    /**
     * Fire-and-forget write. The result code only goes to the debug log, with 0 as success and any
     * other value as failure, and the caller is not told or retried.
     */
    public void sendData(String mac, UUID serviceID, UUID writerID, byte[] bytes) {
        bleClient.write(mac, serviceID, writerID, bytes, code -> {
            if (code == 0) {
                Log.d("write", "============数据发送成功=========");
            } else {
                Log.d("write", "============数据发送失败=========");
            }
        });

    }

    /**
     * Frames built for the slider are dropped silently when no slider is connected, so callers
     * such as clearSlider can skip their own null checks.
     */
    public void sliderData(byte[] bytes) {
        if (sliderDevice == null)
            return;
        sendData(sliderDevice.getAddress(), SERVICE_WRITER_UUID, WRITER_UUID, bytes);
    }

    /**
     * Same guard for the X2: with x2Device null the frame is discarded.
     */
    public void x2Data(byte[] bytes) {
        if (x2Device == null)
            return;
        sendData(x2Device.getAddress(), SERVICE_WRITER_UUID, WRITER_UUID, bytes);
    }

    /**
     * Only the small-mini field is checked, so a connected slider or X2 does not count here.
     */
    public boolean isNanoConnect() {
        return smallMiniDevice != null;
    }

    /**
     * Capacity 50. put blocks the calling thread once 50 messages are waiting. A new queue
     * replaces the old one whenever the sender thread is restarted, so messages left in a finished
     * thread's queue are not sent.
     */
    LinkedBlockingQueue<AppToSmallMiniData.Model> appToSmallMiniDataModels;
    Thread smallMiniPostThread;

    /**
     * Queues one small-mini command. The first call while connected, or the first after the sender
     * thread has ended, starts a new sender thread with a fresh queue. That thread loops while
     * smallMiniDevice is non-null and ends on its own after a disconnect.
     */
    public void smallMiniData(AppToSmallMiniData.Model model) {
        if (smallMiniDevice == null) return;

        if (smallMiniPostThread == null || !smallMiniPostThread.isAlive()) {
            appToSmallMiniDataModels = new LinkedBlockingQueue<>(50);
            smallMiniPostThread = new Thread(() -> {
                while (smallMiniDevice != null) {

                    // Messages are spaced at least 90 ms apart, counted from the previous send.
                    // Until then the thread sleeps in 10 ms steps instead of polling.
                    if (System.currentTimeMillis() - sendTimeStamp < 90) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // poll does not block. An empty queue, or a device that disconnected
                    // meanwhile, just restarts the loop.
                    AppToSmallMiniData.Model model1 = appToSmallMiniDataModels.poll();

                    if (model1 == null || smallMiniDevice == null) continue;

                    Map<String, Object> jsonMap = new HashMap<>();
                    // Each message is wrapped in a one-key object whose key is the command name
                    // SmallMiniCmd.Map gives for the model's serial number, so the device sees
                    // {"<name>":{...fields...}}.
                    jsonMap.put(SmallMiniCmd.Map.get(model1.getSeril()), model1);
                    byte[] bytes;
                    // Update1 carries raw firmware bytes that go out unchanged; every other model
                    // is sent as UTF-8 JSON.
                    if (model1 instanceof AppToSmallMiniData.Update1) {
                        bytes = ((AppToSmallMiniData.Update1) model1).getData();
                    } else {
                        String json = gson.toJson(jsonMap);
                        bytes = json.getBytes(StandardCharsets.UTF_8);
                    }
                    int len = bytes.length;

                    // Payloads over 20 bytes are cut into consecutive 20-byte writes, and the last
                    // one holds the rest: 45 bytes go out as 20, 20 and 5. Each write is issued
                    // without waiting for the previous one to finish.
                    if (len > 20) {
                        for (int i = 0; i < len; ) {
                            int l = len - i;

                            if (l > 20) l = 20;
                            byte[] bytes1 = Arrays.copyOfRange(bytes, i, i + l);
                            if (smallMiniDevice != null)
                                sendData(smallMiniDevice.getAddress(), SMALL_MINI_SERVICE_WRITER_UUID, SMALL_MINI_WRITER_UUID, bytes1);
                            i += 20;
                        }
                    } else {
                        if (smallMiniDevice != null)
                            sendData(smallMiniDevice.getAddress(), SMALL_MINI_SERVICE_WRITER_UUID, SMALL_MINI_WRITER_UUID, bytes);
                    }

                    Log.e("bleSend", new String(bytes, StandardCharsets.UTF_8));

                    // The pacing timestamp is taken after the whole message, every chunk included,
                    // has been handed to the client.
                    sendTimeStamp = System.currentTimeMillis();
                    //需要响应的数据
                    String classSimpleName = model1.getClass().getSimpleName();
                    if (classSimpleName.equals("PlatformType")
                            ||
                            classSimpleName.equals("DeviceInfo") && ((AppToSmallMiniData.DeviceInfo) model1).getReqInfo() != 2//第二次设备信息请求无需响应
                            ||
                            classSimpleName.equals("Mode")
                            ||
                            classSimpleName.equals("Loop")
                            ||
                            classSimpleName.equals("TimeLapseStart") && ((AppToSmallMiniData.TimeLapseStart) model1).getRepType() != 1
                            ||
                            classSimpleName.equals("VideoStart") && ((AppToSmallMiniData.VideoStart) model1).getRepType() != 1
                            ||
                            classSimpleName.equals("StopMotionStart") && ((AppToSmallMiniData.StopMotionStart) model1).getRepType() != 1
                            ||
                            classSimpleName.equals("Update")
                    ) {
                        // Only the first send of a message registers a RetryEvent. Retries pass
                        // through this same code with a non-zero count and skip it, so each
                        // original message has at most one event.
                        if (model1.getRetryCount() != 0) continue;
                        // The RetryEvent is created and added to retryEvents on the main looper
                        // rather than on the sender thread.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // Each time the retry fires the count goes up before the check. Counts 1,
                        // 2 and 3 re-queue the message and restart the timer, and count 4 destroys
                        // the event, so a message is sent at most four times in all.
                        mainHandler.post(() -> retryEvents.add(new RetryEvent(model1, event -> {
                            model1.setRetryCount(model1.getRetryCount() + 1);
                            if (event.getObject().getRetryCount() <= 3) {
                                smallMiniData(event.getObject());
                                event.restartTimer();
                            } else {
                                event.destory();
                                retryEvents.remove(event);
                            }
                        })));
                    }
                }
            });
            smallMiniPostThread.start();
        }

        try {
            // May block while the queue is full. An interrupt drops the message with only a log
            // entry.
            appToSmallMiniDataModels.put(model);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e("BLE", "put data queue error.");
        }
    }

    /**
     * * 固件升级 指令：1
     * * @param axis         0：未选中轴，1：两个轴，2：云台轴，3：滑轴
     * * @param fSize        文件大小
     * * @param packageSize  升级包大小
     * * @param md5          MD5
     * * @param pName        升级包名称
     */
    public void SM_Update(int axis, int fSize, int packageSize, byte[] md5, String pName) {
        // Fields go into one Update model. Because the sender thread treats Update as needing a
        // reply, it is retried until the device answers with an Update message.
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.Update update = new AppToSmallMiniData.Update();
        update.setAxis(axis);
        update.setFSize(fSize);
        update.setI_md5(md5);
        update.setPackageSize(packageSize);
        update.setPName(pName);
        smallMiniData(update);
    }

    /**
     * Queues a raw firmware block; its bytes are written unchanged, in 20-byte pieces, rather than
     * as JSON.
     */
    public void SM_Update1(byte[] date) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.Update1 update1 = new AppToSmallMiniData.Update1();
        update1.setData(date);
        smallMiniData(update1);
    }

    /**
     * 重连  指令：3
     */
    public void SM_ReConnect() {
        if (smallMiniDevice == null) return;
        smallMiniData(new AppToSmallMiniData.ReConnect());
    }

    /**
     * 回调（连接成功时调用）  指令：5
     */
    public void SM_CallBack() {
        if (smallMiniDevice == null) return;
        smallMiniData(new AppToSmallMiniData.CallBack());
    }

    /**
     * LCD Ctrl  指令：7
     */
    public void SM_CtrlLCD(boolean on) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.CtrlLcd ctrlLcd = new AppToSmallMiniData.CtrlLcd();
        // The flag is sent as 1 for on and 0 for off.
        ctrlLcd.setLcdOnOff(on == true ? 1 : 0);
        smallMiniData(ctrlLcd);
    }

    /**
     * 切换模式  指令：9
     *
     * @param runMode 切换模式
     */
    public void SM_Mode(int runMode, int platform) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.Mode mode = new AppToSmallMiniData.Mode();
        // The app's mode numbers are remapped before sending: 3 becomes 0, 1 stays 1, 5 becomes 2,
        // 2 becomes 3 and 4 stays 4. Any other value leaves the model's runMode at its default.
        switch (runMode) {
            case 3:
                mode.setRunMode(0);
                break;
            case 1:
                mode.setRunMode(1);
                break;
            case 5:
                mode.setRunMode(2);
                break;
            case 2:
                mode.setRunMode(3);
                break;
            case 4:
                mode.setRunMode(4);
                break;
        }
        mode.setPlatform(platform);
        smallMiniData(mode);
    }

    /**
     * 参数调整  指令：11
     *
     * @param sVel 滑轴速度
     * @param pVel 云台速度
     */
    public void SM_AdjPosition(int sVel, int pVel, int trackDirection) {
        // Only the two speeds reach the model; trackDirection is not used in building the message.
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.AdjPosition adjPosition = new AppToSmallMiniData.AdjPosition();
        adjPosition.setP_Velocity(pVel);
        adjPosition.setS_Velocity(sVel);
        smallMiniData(adjPosition);
    }

    /**
     * 手动设置点去位置  指令：13
     *
     * @param pPSet    云台A位置
     * @param pPSetEnd 云台B位置
     * @param sPSet    滑轨A位置
     * @param sPSetEnd 滑轨B位置
     * @param panDir
     */
    public void SM_SetPointPos(int pPSet, int pPSetEnd, int sPSet, int sPSetEnd, int panDir) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.SetPointPos setPointPos = new AppToSmallMiniData.SetPointPos();
        // A negative position is sent as 65535. The pan A, slider A and slider B positions are
        // mapped this way.
        setPointPos.setPanAPos(pPSet < 0 ? 65535 : pPSet);
        setPointPos.setPanBPos(pPSetEnd);
        setPointPos.setSliderAPos(sPSet < 0 ? 65535 : sPSet);
        setPointPos.setSliderBPos(sPSetEnd < 0 ? 65535 : sPSetEnd);
        setPointPos.setPanDir(panDir);
        smallMiniData(setPointPos);
    }

    /**
     * 开启或关闭自由舵机  指令：15
     *
     * @param isUnenable false 关闭自由舵机
     */
    public void SM_TorqueCtrl(boolean isUnenable) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.TorqueCtrl torqueCtrl = new AppToSmallMiniData.TorqueCtrl();
        // The mapping is inverted: true is sent as 0 and false as 1.
        torqueCtrl.setCtrlCmd(isUnenable == true ? 0 : 1);
        smallMiniData(torqueCtrl);
    }

    /**
     * 手动设置点  指令：17
     *
     * @param setA     0点设置，1回A点
     * @param setStepA 总步数统计
     */
    public void SM_SetPoint(int setA, int setStepA) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.SetPoint setPoint = new AppToSmallMiniData.SetPoint();
        // The setStepA argument travels in the model's SetB field.
        setPoint.setSetA(setA);
        setPoint.setSetB(setStepA);
        smallMiniData(setPoint);
    }

    /**
     * 方向切换  指令：19
     *
     * @param panDir    云台反向：-1
     * @param sliderDir 滑轴方向：-1
     * @param runDir    0切换电机运行方向，1电机运行正方向
     */
    public void SM_Diretion(int panDir, int sliderDir, int runDir) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.Direction direction = new AppToSmallMiniData.Direction();
        // Negative mirror values are sent as 255, and any other value is passed through.
        direction.setPanMirror(panDir < 0 ? 255 : panDir);
        direction.setSliderMirror(sliderDir < 0 ? 255 : sliderDir);
        direction.setRunDir(runDir);
        smallMiniData(direction);
    }

    /**
     * 编程模式循环控制模式  指令：23
     *
     * @param loop
     */
    public void SM_Loop(boolean loop) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.Loop loopModel = new AppToSmallMiniData.Loop();
        // true is sent as 1 and false as 0.
        loopModel.setLoopCmd(loop == true ? 1 : 0);
        smallMiniData(loopModel);
    }

    /**
     * AB预览模式  指令：25
     *
     * @param on                false停止预览
     * @param previewTypeButton 0：停止，1：A点，2：B点，3，AB循环
     */
    public void SM_ABPreview(boolean on, int previewTypeButton) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.ABPreview abPreview = new AppToSmallMiniData.ABPreview();
        // The preview target number goes into the model's direction field, and the on/off flag
        // becomes 1 or 0.
        abPreview.setDirection(previewTypeButton);
        abPreview.setPreview(on == true ? 1 : 0);
        smallMiniData(abPreview);
    }

    /**
     * 获取场景列表指令  指令：27
     */
    public void SM_GetScenesList() {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.GetScenesList getScenesList = new AppToSmallMiniData.GetScenesList();
        // The request carries a fixed getList of 1.
        getScenesList.setGetList(1);
        smallMiniData(getScenesList);
    }

    /**
     * 获取场景参数  指令：29
     *
     * @param index 0：滑轨A，1：云台A，2：滑轨B，3：云台B
     */
    public void SM_GetScenesParam(int index) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.GetSceneParam getSceneParam = new AppToSmallMiniData.GetSceneParam();
        getSceneParam.setSceneNum(index);
        smallMiniData(getSceneParam);

    }

    /**
     * 调整坐标位置  指令：31
     *
     * @param sA 滑轨A参数 -1不调节位置
     * @param pA 云台A参数
     * @param sB 滑轨B参数
     * @param pB 云台B参数
     */
    public void SM_AdjScenePos(int sA, int pA, int sB, int pB) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.AdjScenePos adjScenePos = new AppToSmallMiniData.AdjScenePos();
        // Each negative coordinate becomes 65535, which matches the "-1 means no change" rule in
        // the method's own doc comment.
        adjScenePos.setSlider1Pos(sA < 0 ? 65535 : sA);
        adjScenePos.setPan1Pos(pA < 0 ? 65535 : pA);
        adjScenePos.setSlider2Pos(sB < 0 ? 65535 : sB);
        adjScenePos.setPan2Pos(pB < 0 ? 65535 : pB);
        smallMiniData(adjScenePos);

    }

    /**
     * 设置场景坐标反向参数 指令：33
     *
     * @param slideMir1 反向 -1不反向
     * @param panMir1   反向
     * @param slideMir2 反向
     * @param panMir2   反向
     */
    public void SM_SaveSceneParam(int slideMir1, int panMir1, int slideMir2, int panMir2) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.SaveSceneParam saveSceneParam = new AppToSmallMiniData.SaveSceneParam();
        // Each negative mirror flag is sent as 255, the same mapping SM_Diretion uses.
        saveSceneParam.setPan1Mirror(panMir1 < 0 ? 255 : panMir1);
        saveSceneParam.setPan2Mirror(panMir2 < 0 ? 255 : panMir2);
        saveSceneParam.setSlider1Mirror(slideMir1 < 0 ? 255 : slideMir1);
        saveSceneParam.setSlider2Mirror(slideMir2 < 0 ? 255 : slideMir2);
        smallMiniData(saveSceneParam);

    }

    /**
     * 场景循环控制  指令：35
     *
     * @param loop      false关闭循环
     * @param direction 0：结束点，1：起始点
     */
    public void SM_SceneLoop(boolean loop, int direction) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.SceneLoop sceneLoop = new AppToSmallMiniData.SceneLoop();
        sceneLoop.setDirection(direction);
        sceneLoop.setLoopCmd(loop == true ? 1 : 0);
        smallMiniData(sceneLoop);
    }

    /**
     * 场景预览模式  指令：37
     *
     * @param on                false停止
     * @param previewTypeButton
     */
    public void SM_ScenePreview(boolean on, int previewTypeButton) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.ScenePreview scenePreview = new AppToSmallMiniData.ScenePreview();
        scenePreview.setDirection(previewTypeButton);
        scenePreview.setScenePreView(on == true ? 1 : 0);
        smallMiniData(scenePreview);
    }

    /**
     * 延时摄影参数  指令：39
     *
     * @param expTime 拍摄曝光时间
     * @param videoSec 运行时间（视频时长)
     * @param runParType 0：按run输出，1：按时间输出
     * @param run 运行时间(Sec)
     * @param delay 等待唤醒时间(Sec)
     * @param loop false:不循环
     */
    public void SM_TimeLapseParam(int expTime, int videoSec, int runParType, int run, int delay, boolean loop) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.TimeLapseParam timeLapseParam = new AppToSmallMiniData.TimeLapseParam();
        // videoSec is sent as the model's outputTime, runParType as its buffer field and run as
        // its fps field.
        timeLapseParam.setDelay(delay);
        timeLapseParam.setExpose(expTime);
        timeLapseParam.setOutputTime(videoSec);
        timeLapseParam.setBuffer(runParType);
        timeLapseParam.setFps(run);
        timeLapseParam.setLoopCmd(loop == true ? 1 : 0);
        smallMiniData(timeLapseParam);

    }

    /**
     * 延时摄影开始或重复  指令：41
     *
     * @param runBtn          false停止运行动作
     * @param repeatDirection 预览方向0：A点，1：B点 ，2：AB循环
     */
    public void SM_TimeLapseStart(int runBtn, int repeatDirection, long wakeTime) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.TimeLapseStart timeLapseStart = new AppToSmallMiniData.TimeLapseStart();
        timeLapseStart.setTimelapseRun(runBtn);
        timeLapseStart.setDirection(repeatDirection);
        // Milliseconds are turned into whole seconds by integer division before the int cast, so
        // 5999 ms is sent as 5.
        timeLapseStart.setTimeNow((int) (wakeTime / 1000l));//单位:Sec
        smallMiniData(timeLapseStart);

    }

    /**
     * 视频参数  指令：43
     *
     * @param shutter 快门
     * @param speed 速度
     * @param time 运行时间（视频时长)
     * @param delay 等待唤醒时间
     * @param loop 是否循环
     */
    public void SM_VideoParam(int shutter, int speed, int time, int delay, boolean loop) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.VideoParam videoParam = new AppToSmallMiniData.VideoParam();
        videoParam.setDelay(delay);
        videoParam.setShutter(shutter);
        videoParam.setSpeed(speed);
        videoParam.setTime(time);
        // The loop flag becomes 1 or 0 like the other loop commands; the rest of the values are
        // copied unchanged.
        videoParam.setLoopCmd(loop == true ? 1 : 0);
        smallMiniData(videoParam);

    }

    /**
     * 视频开始或重复  指令：45
     *
     * @param runBtn    false停止运行动作
     * @param direction 播放方向选择
     */
    public void SM_VideoStart(int runBtn, int direction) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.VideoStart videoStart = new AppToSmallMiniData.VideoStart();
        // Because VideoStart needs a reply and repType stays at its default here, the sender
        // thread schedules retries for this message.
        videoStart.setVideoRun(runBtn);
        videoStart.setDirection(direction);
        smallMiniData(videoStart);

    }

    /**
     * 定格动画参数  指令：47
     *
     * @param shutter    快门，不大于0时不设置
     * @param frame
     * @param fps
     * @param outputTime
     * @param sliderDir  滑轨方向，不大于0时不设置
     * @param panDir     云台方向，不大于0时不设置
     * @param delay
     */
    public void SM_StopMotionParam(int shutter, int frame, int fps, int outputTime, int sliderDir, int panDir, int delay) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.StopMotionParam stopMotionParam = new AppToSmallMiniData.StopMotionParam();
        // shutter, sliderDir and panDir are only set when positive; otherwise the model's own
        // defaults are sent. The other four values are always copied.
        if (shutter > 0)
            stopMotionParam.setShutter(shutter);
        if (sliderDir > 0)
            stopMotionParam.setSliderDir(sliderDir);
        if (panDir > 0)
            stopMotionParam.setPanDir(panDir);
        stopMotionParam.setFrame(frame);
        stopMotionParam.setFPS(fps);
        stopMotionParam.setOutputTime(outputTime);
        stopMotionParam.setDelay(delay);
        smallMiniData(stopMotionParam);

    }

    /**
     * 定格动画开始或重复  指令：49
     *
     * @param run
     * @param direction
     */
    public void SM_StopMotionStart(int run, int direction) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.StopMotionStart stopMotionStart = new AppToSmallMiniData.StopMotionStart();
        // StopMotionStart also expects a reply, so it is retried up to three times unless the
        // device answers.
        stopMotionStart.setStopMotionStart(run);
        stopMotionStart.setDirection(direction);
        smallMiniData(stopMotionStart);

    }

    /**
     * 回原点  指令：51
     *
     * @param direction
     */
    public void SM_BackOrigin(int direction) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.BackOrigin backOrigin = new AppToSmallMiniData.BackOrigin();
        backOrigin.setDirection(direction);
        // originCmd is always 1; only the direction changes between calls.
        backOrigin.setOriginCmd(1);
        smallMiniData(backOrigin);
    }

    /**
     * 拍照  指令：53
     *
     */
    public void SM_TakePhoto() {
        if (smallMiniDevice == null) return;
        // Sends a TakePhoto message with no fields of its own set here.
        smallMiniData(new AppToSmallMiniData.TakePhoto());

    }

    /**
     * 轨道方向设置 指令：55
     *
     * @param s1
     * @param s2
     * @param p1
     * @param p2
     * @param direction
     */
    public void SM_ExchangeDirection(int s1, int s2, int p1, int p2, int direction) {
        if (smallMiniDevice == null) return;
        AppToSmallMiniData.ExchangeDirection exchangeDirection = new AppToSmallMiniData.ExchangeDirection();
        // The five values are copied unchanged into the model.
        exchangeDirection.setSliderA(s1);
        exchangeDirection.setSliderB(s2);
        exchangeDirection.setPanA(p1);
        exchangeDirection.setPanB(p2);
        exchangeDirection.setDirection(direction);
        smallMiniData(exchangeDirection);

    }

    /**
     * 手动模式回零点  指令：65
     */
    public void SM_ManualCallBack() {
        if (smallMiniDevice == null) return;
        smallMiniData(new AppToSmallMiniData.ManualCallBack());
    }

    /**
     * 手动模式循环 指令：67
     */
    public void SM_ManualLoop() {
        if (smallMiniDevice == null) return;
        smallMiniData(new AppToSmallMiniData.ManualLoop());

    }

    /**
     * 滑轨手动控制
     * @param direction
     * @param speed
     */
    public void moveSlider(int direction, int speed) {
        // The frame is only built when a slider is connected; sliderData checks again before
        // writing.
        if (sliderDevice != null)
            sliderData(SliderPost.postManMode(direction, speed));
    }

    /**
     * Manual pan and tilt move for the X2, packed by X2Post into one frame.
     */
    public void moveX2(int panDirection, int panSpeed, int tiltDirection, int tiltSpeed, int over) {
        if (x2Device != null)
            x2Data(X2Post.postManMode(panDirection, panSpeed, tiltDirection, tiltSpeed, over));
    }

    /**
     * 滑轨触控移动
     * @param mark
     * @param speed
     * @param locationA
     * @param locationB
     * @param time
     */
    public void targetMoveSlider(int mark, int speed, int locationA, int locationB, int time) {
        // Sends a focus-mode move frame to the slider and logs the requested speed.
        if (sliderDevice != null) {
            Log.d("move slide===>", String.format("speed = %d", speed));
            sliderData(SliderPost.postFocusMode(mark, speed, locationA, locationB, time));
        }
    }

    /**
     * Same idea as targetMoveSlider, with separate pan and tilt speeds plus start and end angles
     * for both axes.
     */
    public void targetMoveX2(int mark, int panSpeed, int tiltSpeed, int panStartAngle, int tiltStartAngle, int panEndAngle, int tiltEndAngle, int time) {
        if (x2Device != null) {
            Log.d("move pt===>", String.format("Panspeed = %d, Tiltspeed = %d", panSpeed, tiltSpeed));
            x2Data(X2Post.postFocusMode(mark, panSpeed, tiltSpeed, panStartAngle, tiltStartAngle, panEndAngle, tiltEndAngle, time));
        }
    }

    /**
     * GigaPlex
     * @param over 回中
     * @param panAngle
     * @param tiltAngle
     * @param length
     * @param interval
     */
    public void gridMoveX2(int over, int panAngle, int tiltAngle, int length, int interval,int panLength) {
        // Builds a GigaPlex frame from the grid parameters, panLength included, and sends it to
        // the X2.
        if (x2Device != null) {
            x2Data(X2Post.postGigaplexl(over, panAngle, tiltAngle, length, interval,panLength));
        }
    }

    /**
     * Panoramic
     * @param over
     * @param panAngle
     * @param tiltAngle
     * @param length
     * @param interval
     */
    public void panoramicMoveX2(int over, int panAngle, int tiltAngle, int length, int interval,int panLength) {
        // Uses the same arguments as gridMoveX2 but sends a panorama frame instead.
        if (x2Device != null) {
            x2Data(X2Post.postPanorama(over, panAngle, tiltAngle, length, interval,panLength));
        }
    }


    /**
     * 滑轨触控状态控制 摇杆
     * @param control
     * @param speed
     * @param locationA
     * @param locationB
     * @param time
     * @param value
     */
    public void targetControlSlider(int control, int speed, int locationA, int locationB, int time, long value) {
        // This overload of postFocusMode adds a long value to the slider focus frame.
        if (sliderDevice != null) {
            sliderData(SliderPost.postFocusMode(control, speed, locationA, locationB, time, value));
        }
    }

    /**
     * x2触控状态控制
     * @param control
     * @param panSpeed
     * @param tiltSpeed
     * @param panAngle
     * @param tiltAngle
     * @param time
     * @param value
     */
    public void targetControlX2(int control, int panSpeed, int tiltSpeed, int panAngle, int tiltAngle, int time, long value) {
        // Only the second postFocusMode result is written to the device.
        if (x2Device != null) {
            X2Post.postFocusMode(control, panSpeed, tiltSpeed, panAngle, tiltAngle, time, value);
            x2Data(X2Post.postFocusMode(control, panSpeed, tiltSpeed, panAngle, tiltAngle, time, value));
        }
    }

    public void sliderBezierPreview(float a) {
        // The preview always uses index 1; only the position a changes.
        sliderData(SliderPost.postBezierPreview(1, a));
    }


    /**
     * Sends a Bezier preview frame for one keyframe index with its pan and tilt angles.
     */
    public void x2BezierPreview(int index, float panAngle, float tiltAngle) {
        x2Data(X2Post.postBezierPreview(index, panAngle, tiltAngle));
    }

    /**
     * 滑轨清空轨道
     * @param value
     */
    public void clearSlider(long value) {
        // Clearing is sent as run status 4 with loop 0, with the caller's value as the time field.
        sliderData(SliderPost.postRunStatus(4, value, 0));
    }

    /**
     * X2 version of clearSlider, using the same run status 4 and loop 0.
     */
    public void clearX2(long value) {
        x2Data(X2Post.postRunStatus(4, value, 0));
    }


    /**
     * 滑轨动画
     * @param animationIndex
     * @param animationTime
     * @param loop
     */
    public void setSliderRunStatus(int animationIndex, long animationTime, int loop) {
        // Sends the animation index, duration and loop flag as a run-status frame; frames are
        // dropped while no slider is connected.
        sliderData(SliderPost.postRunStatus(animationIndex, animationTime, loop));
    }

    /**
     * x2动画
     * @param animationIndex
     * @param animationTime
     * @param loop
     */
    public void setX2RunStatus(int animationIndex, long animationTime, int loop) {
        // X2 version of setSliderRunStatus.
        x2Data(X2Post.postRunStatus(animationIndex, animationTime, loop));
    }


    /**
     * 发送滑轨贝塞尔曲线
     * @param index
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public void postSliderBezier(byte index, float x1, float y1, float x2, float y2) {
        // Sends one Bezier segment for the slider: its index and two control points.
        sliderData(SliderPost.postBezier(index, x1, y1, x2, y2));
    }

    /**
     * 发送x2贝塞尔曲线
     * @param index
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public void postX2Bezier(byte index, float x1, float y1, float x2, float y2) {
        // Sends one Bezier segment for the X2 in the same form as postSliderBezier.
        x2Data(X2Post.postBezier(index, x1, y1, x2, y2));
    }


    /**
     * 滑轨延时摄影设置
     * @param interval 间隔
     * @param expose 曝光
     * @param length 时长
     * @param secne 选择场景
     * @param way 延时方式
     * @param loop 循环模式
     */
    public void setSliderTimelapseSet(int interval, int expose, int length, int secne, int way, int loop) {
        // Sends the timelapse setup to the slider, with the argument meanings listed above.
        sliderData(SliderPost.postTimelapseSet(interval, expose, length, secne, way, loop));
    }

    /**
     * Same as the slider timelapse setup, with an extra pantiltVersion value passed to X2Post.
     */
    public void setX2TimelapseSet(int interval, int expose, int length, int secne, int way, int loop, int pantiltVersion) {
        x2Data(X2Post.postTimelapseSet(interval, expose, length, secne, way, loop, pantiltVersion));
    }

    /**
     * 滑轨定格动画设置
     * @param interval
     * @param expose
     * @param length
     * @param secne
     */
    public void setSliderStopMotion(int interval, long expose, int length, int secne) {
        // Sends the stop-motion setup to the slider; expose is a long here.
        sliderData(SliderPost.postStopMotionSet(interval, expose, length, secne));
    }

    /**
     * Sends the stop-motion setup to the X2 with the same four values.
     */
    public void setX2StopMotion(int interval, long expose, int length, int secne) {
        x2Data(X2Post.postStopMotionSet(interval, expose, length, secne));
    }


    /**
     * 滑轨视频模式
     * @param length
     * @param speed
     */
    public void setSliderVoideTime(int length, int speed) {
        // Sends the video length and speed to the slider.
        sliderData(SliderPost.postVideoSet(length, speed));
    }

    /**
     * X2 video setup, with the same pantiltVersion value the timelapse setup takes.
     */
    public void setX2VoideTime(int length, int speed, int pantiltVersion) {
        x2Data(X2Post.postVideoSet(length, speed, pantiltVersion));
    }

    /**
     * Both devices get an address frame built from the same millisecond timestamp. Nothing is sent
     * unless both are connected.
     */
    private void send24G() {
        if (x2Device == null || sliderDevice == null) return;
        long time = System.currentTimeMillis();
        sliderData(SliderPost.post24GAddress(time));
        x2Data(X2Post.post24GAddress(time));
    }

    /**
     * Only asks the client to drop the link. Clearing fields and posting events is left to the
     * callers or to the status listener.
     */
    public void disconnect(BleDevice mBleDevice) {
        bleClient.disconnect(mBleDevice.getAddress());
    }

    /**
     * Clears the field right away and posts no event. When the status listener later sees the link
     * drop, sliderDevice is already null, so sliderDisconnect does not run for it.
     */
    public void disconnectSlide() {
        if (sliderDevice != null) {
            disconnect(sliderDevice);
            sliderDevice = null;
        }
    }

    /**
     * Same pattern for the X2: the field is cleared before the disconnect callback arrives.
     */
    public void disconnectX2() {
        if (x2Device != null) {
            disconnect(x2Device);
            x2Device = null;
        }
    }

    /**
     * User-requested small-mini disconnect. Clearing will_reconnect_address stops the reconnect
     * thread from rescanning for this device. The -1001 event carries the address read before the
     * field is cleared.
     */
    public void disconnectSmallMini() {
        if (smallMiniDevice != null) {
            BusMessage busMessage = new BusMessage();
            busMessage.code = -1001;
            busMessage.mObject = smallMiniDevice.getAddress();
            disconnect(smallMiniDevice);
            will_reconnect_address = null;
            smallMiniDevice = null;
            org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
            // Pending retries and queued commands belong to the old link and are dropped, and the
            // JSON reassembly state is reset so no half message remains.
            if (retryEvents != null) {
                retryEvents.clear();
            }
            if (appToSmallMiniDataModels != null)
                appToSmallMiniDataModels.clear();
            resetNanoJsonParams();
        }
    }

    /**
     * Runs the full teardown for each connected device, events included, then nulls all three
     * fields even if a helper left one set.
     */
    public void disconnectAll() {
        if (sliderDevice != null) {
            sliderDisconnect();
        }

        if (x2Device != null) {
            x2Disconnect();
        }

        if (smallMiniDevice != null) {
            disconnectSmallMini();
        }

        smallMiniDevice = null;
        sliderDevice = null;
        x2Device = null;
    }

    /**
     * Handles a lost or closed X2 link: posts -1001 with its address, then tells the slider to
     * publish its 2.4G address again, because the pairing is gone.
     */
    private void x2Disconnect() {
        x2Device.isConnect24G = false;
        disconnect(x2Device);
        BusMessage busMessage = new BusMessage();
        busMessage.code = -1001;
        busMessage.mObject = x2Device.getAddress();
        x2Device = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);

        if (sliderDevice != null) {
            sliderDevice.isConnect24G = false;
            // A short utility Timer built with 150 and 50 re-sends the slider's address frame from
            // its callback. The frame is dropped if the slider has disconnected meanwhile.
            com.pelrovan.ifootagemoco.utils.Timer timer = new com.pelrovan.ifootagemoco.utils.Timer(150, 50, new com.pelrovan.ifootagemoco.utils.Timer.OnTimerListener() {
                @Override
                public void onCountDown(long time, boolean isFinish, Object object) {
                    sliderData(SliderPost.post24GAddress(System.currentTimeMillis()));
                }
            });
            timer.startTime();
        }

        // An update running through a manager for device type 2 is cancelled, since its target has
        // gone.
        if (mDeviceUpdataManager != null && isStartUpdata && (mDeviceUpdataManager.getDeviceType() == 2)) {
            cancelUpdata();
        }
    }

    /**
     * Mirror of x2Disconnect: posts -1001, makes the X2 re-send its address, and cancels an update
     * whose manager type is 1.
     */
    private void sliderDisconnect() {
        sliderDevice.isConnect24G = false;
        disconnect(sliderDevice);
        BusMessage busMessage = new BusMessage();
        busMessage.code = -1001;
        busMessage.mObject = sliderDevice.getAddress();
        sliderDevice = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);

        if (x2Device != null) {
            x2Device.isConnect24G = false;
            com.pelrovan.ifootagemoco.utils.Timer timer = new com.pelrovan.ifootagemoco.utils.Timer(150, 50, new com.pelrovan.ifootagemoco.utils.Timer.OnTimerListener() {
                @Override
                public void onCountDown(long time, boolean isFinish, Object object) {
                    x2Data(X2Post.post24GAddress(System.currentTimeMillis()));
                }
            });
            timer.startTime();
        }

        if (mDeviceUpdataManager != null && isStartUpdata && (mDeviceUpdataManager.getDeviceType() == 1)) {
            cancelUpdata();
        }
    }

    /**
     * Called when the small-mini link drops. It expects smallMiniDevice to be non-null. Unlike
     * disconnectSmallMini it keeps will_reconnect_address, so the reconnect thread starts scanning
     * for the same device.
     */
    public void smallMiniDisconnect() {
        smallMiniDevice.isConnect24G = false;
        disconnect(smallMiniDevice);
        BusMessage busMessage = new BusMessage();
        busMessage.code = -1001;
        busMessage.mObject = smallMiniDevice.getAddress();
        smallMiniDevice = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);

        if (retryEvents != null) {
            retryEvents.clear();
        }
        if (appToSmallMiniDataModels != null)
            appToSmallMiniDataModels.clear();
        resetNanoJsonParams();

        // Cancels an update only when the manager's device type is 5, the small-mini type.
        if (mDeviceUpdataManager != null && isStartUpdata && (mDeviceUpdataManager.getDeviceType() == 5)) {
            cancelUpdata();
        }

    }

    /**
     * One per address. On connect it fills the matching device field and starts notifications; on
     * a break it runs the matching teardown.
     */
    private class BleConnectListener extends BleConnectStatusListener {
        private BleDevice mBleDevice;

        BleConnectListener(BleDevice bleDevice) {
            this.mBleDevice = bleDevice;
        }

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Status 16 is handled as connected and status 32 as a break, matching the log
            // messages in each branch.
            if (status == 16) {
                Log.e("ble", "设备连接成功======" + mBleDevice.toString());
                //注册
                if (mBleDevice.type == 5) {
                    // The small mini needs no password: its notify characteristic is subscribed
                    // right away with BleDataResponse.
                    smallMiniDevice = mBleDevice;
                    smallMiniDevice.isConnect = true;
                    bleClient.notify(smallMiniDevice.getAddress(), SMALL_MINI_SERVICE_WRITER_UUID, SMALL_MINI_NOTIFY_UUID, new BleDataResponse());
                } else {
                    // Slider and X2 types go to their fields; a device of any other type still
                    // gets the handshake but no field.
                    if (mBleDevice.type == 1 || mBleDevice.type == 3)
                        sliderDevice = mBleDevice;
                    else if (mBleDevice.type == 2 || mBleDevice.type == 4)
                        x2Device = mBleDevice;
                    // The password notify characteristic is subscribed twice, 500 ms apart, and
                    // the callback thread is blocked during the sleep. Each subscription that
                    // succeeds writes the password again in PasswordResponse.
                    bleClient.notify(mac, SERVICE_PASSWORD_UUID, PASSWORD_NOTIFY_UUID, new PasswordResponse(mBleDevice));
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    bleClient.notify(mac, SERVICE_PASSWORD_UUID, PASSWORD_NOTIFY_UUID, new PasswordResponse(mBleDevice));
                }
            } else if (status == 32) {
                // Any link loss ends the 2.4G pairing, so the flag is cleared and a later pairing
                // can post code 6 again.
                isConnect24G = false;
                Log.e("ble", "设备连接中断======" + mBleDevice.toString());
                // The address is compared with each field in turn. If the field was already
                // cleared by disconnectSlide or disconnectX2, nothing matches and no -1001 event
                // is posted.
                if (sliderDevice != null && sliderDevice.getAddress().equals(mac)) {
                    sliderDisconnect();
                } else if (x2Device != null && x2Device.getAddress().equals(mac)) {
                    x2Disconnect();
                } else if (smallMiniDevice != null && smallMiniDevice.getAddress().equals(mac)) {
                    smallMiniDisconnect();
                }
            }
        }
    }

    /**
     * Runs the slider/X2 handshake. Once the password notification is enabled, onResponse writes a
     * fixed ASCII password. When the device replies on that characteristic, onNotify subscribes
     * the data notifications, so no data frames arrive before the reply.
     */
    private class PasswordResponse implements BleNotifyResponse {
        /**
         * Despite its name, this field holds the whole BleDevice; only its address is used.
         */
        private BleDevice mac;

        PasswordResponse(BleDevice bleDevice) {
            mac = bleDevice;
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(SERVICE_PASSWORD_UUID) && character.equals(PASSWORD_NOTIFY_UUID)) {
                // The reply's content is not checked; any notification on the password
                // characteristic enables the data channel.
                bleClient.notify(mac.getAddress(), SERVICE_NOTIFY_UUID, NOTIFY_UUID, new BleDataResponse());
            }
        }

        @Override
        public void onResponse(int code) {
            // Code 0 means the notify subscription succeeded, so the device can now answer the
            // password write.
            if (code == 0) {
                try {
                    byte[] password = "920416920416".getBytes("ASCII");
                    sendData(mac.getAddress(), SERVICE_PASSWORD_UUID, PASSWORD_WRITER_UUID, password);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles every data notification. While a small mini is connected, each notification is
     * treated as small-mini JSON whatever its service. Slider and X2 frames are only decoded while
     * smallMiniDevice is null.
     */
    private class BleDataResponse implements BleNotifyResponse {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            System.out.println("service======================" + service);
            if (smallMiniDevice != null) {
                String json = new String(value, StandardCharsets.UTF_8);
                // Splitting on runs of tabs and newlines and joining the pieces removes those
                // characters, so the brace counting works only on compact JSON.
                json = org.apache.commons.lang3.StringUtils.join(json.split("[\\t\\n]+"), "");
                byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                int len = bytes.length;

                // A chunk that is empty after stripping is ignored and does not refresh
                // receiveTimestamp.
                if (len <= 0) return;

                // Refreshing the timestamp keeps the 500 ms cache timer from resetting a message
                // that is still arriving.
                receiveTimestamp = System.currentTimeMillis();

                int i;
                // Starting a new message: the counters are zeroed, a new buffer is created, and
                // any leftover text from the previous chunk is copied in first, with its braces
                // counted.
                if (!combining) {
                    combining = true;
                    right = 0;
                    left = 0;
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    if (resByte != null) {
                        try {
                            byteArrayOutputStream.write(resByte);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        for (int t = 0; t < resByte.length; t++) {
                            if (resByte[t] == '{') {
                                left++;
                            }
                            if (resByte[t] == '}') {
                                right++;
                            }
                        }
                    }
                }

                if (combining) {
                    // Counts braces through the chunk. When a closing brace balances the count and
                    // bytes remain after it, the rest is saved in resByte and the scan stops with
                    // i on that brace. Example: a 17-byte chunk whose first 13 bytes are one
                    // complete object balances at i = 12, so bytes 13 to 16 start the next
                    // message.
                    for ( i = 0; i < len; i++) {
                        if (bytes[i] == '{') {
                            left++;
                        }
                        if (bytes[i] == '}') {
                            right++;
                            if (right == left && len - i > 1) {
                                resByte = Arrays.copyOfRange(bytes, i + 1, len);
                                break;
                            } else {
                                // An unbalanced closing brace clears any leftover, so only a tail
                                // found after a balancing brace survives.
                                resByte = null;
                            }
                        }
                    }

                    try {
                        // If the loop ran to the end, the whole chunk is added; otherwise only the
                        // bytes up to and including the balancing brace are added.
                        byteArrayOutputStream.write(Arrays.copyOfRange(bytes, 0, i == len ? len : i + 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Balanced counts mean the message is complete. Unbalanced counts keep
                    // combining true, so the next chunk is added to the same buffer.
                    if (left == right) {
                        combining = false;
                    }
                }

                // Parses only a complete message with at least one brace pair; the counters are
                // zeroed for the next one.
                if (!combining && left > 0 && right > 0 && left == right) {
                    right = 0;
                    left = 0;
                    byte[] jsonByte = byteArrayOutputStream.toByteArray();
                    json = new String(jsonByte, StandardCharsets.UTF_8);
                    JsonElement jsonElement = null;
                    try {
                        jsonElement = jsonParser.parse(json);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Log.e("bleCombine", " rece: "
                                + " error:" + org.apache.commons.lang3.StringUtils.join(json.split("[\\t\\n]+"), ""));
                        // On a syntax error the buffer and leftover are discarded, and the null
                        // element below ends the handling of this chunk.
                        resetNanoJsonParams();
                    }
                    if (jsonElement == null) return;

                    JsonElement finalJsonElement = jsonElement;
                    String type = "";
                    JsonObject jsonObject = finalJsonElement.getAsJsonObject();
                    // The message is expected to be a one-key object such as {"DeviceInfo":{...}}.
                    // If there are several keys, the last one iterated is taken as the type.
                    for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                        type = entry.getKey();
                    }
                    if (!type.equals("BasicInfo")) {
                        Log.e("bleCombine", " rece: "
                                + org.apache.commons.lang3.StringUtils.join(json.split("[\\t\\n]+"), ""));
                    }
                    try {
                        // The key names a nested class of SmallMiniToAppData that is loaded by
                        // reflection. An unknown key throws ClassNotFoundException, which is
                        // caught, so the message is dropped without an event.
                        Class cls = Class.forName("com.pelrovan.ifootagemoco.ble.SmallMiniToAppData" + '$' + type);
                        SmallMiniToAppData.Model m = (SmallMiniToAppData.Model) gson.fromJson(jsonObject.getAsJsonObject(type), cls);
                        if (m == null) return;
                        // A reply cancels every pending retry whose request class has the same
                        // simple name as the reply type. Iterating backwards with the ListIterator
                        // lets matching events be removed during the loop.
                        if (retryEvents != null && retryEvents.size() > 0) {
                            for (ListIterator<RetryEvent> iterator = retryEvents.listIterator(retryEvents.size()); iterator.hasPrevious(); ) {
                                RetryEvent event = iterator.previous();
                                if (event.getObject().getClass().getSimpleName().equals(type)) {
                                    event.destory();
                                    iterator.remove();
                                }
                            }
                        }
                        BusMessage busMessage = new BusMessage();
                        // The event code is the model's serial number, so subscribers tell replies
                        // apart by it.
                        busMessage.code = m.getSeril();
                        busMessage.mObject = m;
                        switch (m.getSeril()) {
                            case 0x1:
                                SmallMiniToAppData.DeviceInfo deviceInfo = (SmallMiniToAppData.DeviceInfo) m;

                                // A single-device combination takes battery and all three version
                                // pairs from the first unit. Otherwise only the names and
                                // batteries of both units are stored.
                                if (deviceInfo.getCombinationType() == ControlConfig.COMBINATION_TYPE_SINGLE) {
                                    smallMiniDevice.battery = deviceInfo.getBat1();
                                    smallMiniDevice.versionName = deviceInfo.getName1();
                                    smallMiniDevice.version = deviceInfo.getSVer1();
                                    //兼容
                                    smallMiniDevice.versionName2 = UpdateManager.getVesionNameFromCode(deviceInfo.getPVer1());
                                    smallMiniDevice.version2 = deviceInfo.getPVer1();
                                    smallMiniDevice.versionName3 = UpdateManager.getVesionNameFromCode(deviceInfo.getMotorVer1());
                                    smallMiniDevice.version3 = deviceInfo.getMotorVer1();
                                } else {
                                    smallMiniDevice.versionName = deviceInfo.getName1();
                                    smallMiniDevice.versionName2 = deviceInfo.getName2();
                                    smallMiniDevice.battery = deviceInfo.getBat1();
                                    smallMiniDevice.battery2 = deviceInfo.getBat2();
                                }
                                // Track lengths are written to static ControlConfig fields, so
                                // code that reads them sees the last connected device's values.
                                ControlConfig.SliderMax = deviceInfo.getTrackLen1();
                                ControlConfig.Slider2Max = deviceInfo.getTrackLen2();
                                ControlConfig.FocusLength = deviceInfo.getTrackLen3();

                                smallMiniDevice.deviceInfo = deviceInfo;
                                // Auto-reconnect is armed only after the device has answered with
                                // its info, not merely on connection.
                                will_reconnect_address = smallMiniDevice.getAddress();
                                //二次请求
                                AppToSmallMiniData.DeviceInfo deviceInfo1 = new AppToSmallMiniData.DeviceInfo();
                                deviceInfo1.setReqInfo(2);
                                smallMiniData(deviceInfo1);
                                break;
                            case 0x11:
                                SmallMiniToAppData.TimeLapseStart timeLapseStart = (SmallMiniToAppData.TimeLapseStart) m;
                                // For these start modes the app answers with repType 1. That
                                // answer is not retried, and it does not clear its own retry,
                                // since no retry exists for it.
                                if (timeLapseStart.getStartMode() == 3 || timeLapseStart.getStartMode() == 0 || (timeLapseStart.getStartMode() == 2 && timeLapseStart.getRunTime() == 0)) {
                                    AppToSmallMiniData.TimeLapseStart timeLapseStart1 = new AppToSmallMiniData.TimeLapseStart();
                                    timeLapseStart1.setRepType(1);
                                    smallMiniData(timeLapseStart1);
                                }
                                break;
                            case 0x13:
                                SmallMiniToAppData.VideoStart videoStart = (SmallMiniToAppData.VideoStart) m;
                                if (videoStart.getStartMode() == 3 || videoStart.getStartMode() == 0 || (videoStart.getStartMode() == 2 && videoStart.getRunTime() == 0)) {
                                    AppToSmallMiniData.VideoStart videoStart1 = new AppToSmallMiniData.VideoStart();
                                    videoStart1.setRepType(1);
                                    smallMiniData(videoStart1);
                                }

                                break;
                            case 0x15:
                                SmallMiniToAppData.StopMotionStart stopMotionStart = (SmallMiniToAppData.StopMotionStart) m;
                                if (stopMotionStart.getStartMode() == 3 || stopMotionStart.getStartMode() == 0 || (stopMotionStart.getStartMode() == 2 && stopMotionStart.getRunTime() == 0)) {
                                    AppToSmallMiniData.StopMotionStart stopMotionStart1 = new AppToSmallMiniData.StopMotionStart();
                                    stopMotionStart1.setRepType(1);
                                    smallMiniData(stopMotionStart1);
                                }
                                break;
                        }
                        // Every parsed model is posted, including those the cases above already
                        // handled.
                        EventBus.getDefault().post(busMessage);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }


            //滑轨设备
            else if (service.equals(SERVICE_NOTIFY_UUID) && character.equals(NOTIFY_UUID)) {

                Log.d("mini", Arrays.toString(value));

                // Slider and X2 frames are always exactly 20 bytes, so a notification of any other
                // length is ignored.
                if (value.length != 20)
                    return;
                // The first two bytes tell the source apart: this header pair marks slider frames,
                // the other pair marks X2 frames, and single-byte headers mark update responses.
                // Byte 2 selects the message type.
                if (value[0] == -86 && value[1] == -86) {
                    //设备信息
                    if (value[2] == 0x00) {
                        // An info frame is ignored if the slider field was cleared before the
                        // notification arrived.
                        if (sliderDevice == null)
                            return;
                        // Bytes 3-5 become the serial string and bytes 6-10 the 2.4G address as
                        // hex. Bytes 11 and 14 are read unsigned, so a raw value of -1 becomes
                        // 255.
                        sliderDevice.sn = DataUtils.bytesToHexString2(new byte[]{value[3], value[4], value[5]});
                        sliderDevice.address24G = DataUtils.bytesToHexString(new byte[]{value[6], value[7], value[8], value[9], value[10]});
                        sliderDevice.version = value[11] & 0xff;
                        SPUtils.putInt("SLIDER_VERSION", sliderDevice.version);
                        sliderDevice.isUpdata = value[12];
                        isNeedUpdata(sliderDevice.isUpdata, sliderDevice.version, sliderDevice.type);
                        sliderDevice.lane = value[13];
                        // The device's lane value is compared with the stored SILDER_LANE plus
                        // one. If they differ, the stored value plus one is written back: with the
                        // default 1 the app expects 2, and a device reporting 3 is sent 2.
                        if (sliderDevice.lane != SPUtils.getInt("SILDER_LANE", 1) + 1) {
                            sliderData(SliderPost.postDeviceSetting(System.currentTimeMillis(), 0x15, 0, 0, SPUtils.getInt("SILDER_LANE", 1) + 1));
                        }
                        sliderDevice.battery = value[14] & 0xff;
                        // The two DEVICE_TYPE settings put the 2.4G status in different bytes;
                        // only type 0 frames also carry a 5V status, in byte 18.
                        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                            sliderDevice.connect24G = value[17];
                            sliderDevice.connect5V = value[18];
                        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                            sliderDevice.connect24G = value[18];
                        }

                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65536;
                        busMessage.mObject = sliderDevice;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        Log.w("device", "slider=>" + sliderDevice.toString());
                        // The 2.4G pairing is re-checked after every slider info frame, using the
                        // address and count just read.
                        verify24G();
                        return;
                    }

                    //电机警告
                    if (value[2] == 0x01) {
                        // Bytes 3 and 4 are padded with two zero bytes to form the motor error
                        // code, which is posted as 10001.
                        int errorCode = DataUtils.byteArrayToInt(new byte[]{0, 0, value[3], value[4]});
                        BusMessage busMessage1 = new BusMessage();
                        busMessage1.code = 10001;
                        busMessage1.mObject = errorCode;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage1);
                        return;
                    }

                    if (value[2] == 0x02) {
                        // A status frame: single bytes are copied unchanged, while time and frame
                        // counts are four-byte values, from bytes 4-7 and 11-14.
                        Slider0x02 slider0x02 = new Slider0x02();
                        slider0x02.control = value[3];
                        slider0x02.time = DataUtils.byteArrayToInt(value[4], value[5], value[6], value[7]);
                        slider0x02.setting = value[8];
                        slider0x02.slider = value[9];
                        slider0x02.sliderTime = value[10];
                        slider0x02.frames = DataUtils.byteArrayToInt(value[11], value[12], value[13], value[14]);
                        slider0x02.video = value[17];
                        slider0x02.isLoops = value[18];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65538;
                        busMessage.mObject = slider0x02;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    // This message type carries no payload; only the event code 65539 is posted.
                    if (value[2] == 0x03) {
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65539;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x04) {
                        Slider0x04 slider0x04 = new Slider0x04();
                        // The time comes from bytes 3-6 and the slider number from byte 12; the
                        // bytes in between are not read.
                        slider0x04.time = DataUtils.byteArrayToInt(value[3], value[4], value[5], value[6]);
                        slider0x04.sliderNumber = value[12];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65540;
                        busMessage.mObject = slider0x04;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x05) {
                        StopMotion stopMotion = new StopMotion();
                        // Stop-motion progress: the control byte and a four-byte frame count from
                        // bytes 11-14.
                        stopMotion.control = value[3];
                        stopMotion.frame = DataUtils.byteArrayToInt(value[11], value[12], value[13], value[14]);
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65541;
                        busMessage.mObject = stopMotion;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    //触控
                    if (value[2] == 0x09) {
                        TargetSlider targetSlider = new TargetSlider();
                        // In DEVICE_TYPE 0 frames byte 3 packs two fields: the low two bits are
                        // the mark and the upper bits the control. Byte 82 gives mark 2 and
                        // control 5. Control 5 fills locationA from bytes 12-15 and control 6
                        // fills locationB.
                        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                            targetSlider.mark = value[3] & 3;
                            targetSlider.control = value[3] >> 4 & 0xff;
                            if (targetSlider.control == 0x05) {
                                targetSlider.locationA = DataUtils.byteArrayToInt(value[12], value[13], value[14], value[15]);
                            } else if (targetSlider.control == 0x06) {
                                targetSlider.locationB = DataUtils.byteArrayToInt(value[12], value[13], value[14], value[15]);
                            }
                        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                            targetSlider.mark = value[3] & 3;
                            if (targetSlider.mark == 0x02) {
                                targetSlider.locationA = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[12], value[13]);
                            } else if (targetSlider.mark == 0x01) {
                                targetSlider.locationB = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[14], value[15]);
                            } else if (targetSlider.mark == 0x03) {
                                targetSlider.locationA = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[12], value[13]);
                                targetSlider.locationB = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[14], value[15]);
                            }
                        }
                        // Speed and time are two-byte values; the current location is a four-byte
                        // value from bytes 6-9.
                        targetSlider.speed = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[4], value[5]);
                        targetSlider.location = DataUtils.byteArrayToInt(value[6], value[7], value[8], value[9]);
                        targetSlider.time = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[17], value[18]);
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 10009;
                        busMessage.mObject = targetSlider;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    // Types 0x0A and 0x0D are decoded the same way and posted under the same code,
                    // so subscribers cannot tell them apart by code.
                    if (value[2] == 0x0A) {
                        TargetControlSlider targetControl = new TargetControlSlider();
                        targetControl.control = value[3];
                        targetControl.startTime = DataUtils.byteArrayToInt(new byte[]{value[4], value[5], value[6], value[7]});
                        targetControl.runTime = DataUtils.byteArrayToInt(new byte[]{0, 0, value[8], value[9]});
                        targetControl.isLoop = value[10];
                        targetControl.orientation = value[11];
                        targetControl.location = DataUtils.byteArrayToInt(new byte[]{value[12], value[13], value[14], value[15]});
                        targetControl.progress = DataUtils.byteToInt(value[17]);
                        targetControl.level = value[18];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65546;
                        busMessage.mObject = targetControl;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x0D) {
                        TargetControlSlider targetControl = new TargetControlSlider();
                        targetControl.control = value[3];
                        targetControl.startTime = DataUtils.byteArrayToInt(new byte[]{value[4], value[5], value[6], value[7]});
                        targetControl.runTime = DataUtils.byteArrayToInt(new byte[]{0, 0, value[8], value[9]});
                        targetControl.isLoop = value[10];
                        targetControl.orientation = value[11];
                        targetControl.location = DataUtils.byteArrayToInt(new byte[]{value[12], value[13], value[14], value[15]});
                        targetControl.progress = DataUtils.byteToInt(value[17]);
                        targetControl.level = value[18];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 65546;
                        busMessage.mObject = targetControl;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                }

                //x2设备
                else if (value[0] == 85 && value[1] == 85) {
                    // The X2 info frame uses the same byte layout as the slider's for serial,
                    // address, version, battery and 2.4G status, with a reset flag in byte 13
                    // instead of a lane.
                    if (value[2] == 0x00) {
                        if (x2Device == null)
                            return;

                        x2Device.sn = DataUtils.bytesToHexString2(new byte[]{value[3], value[4], value[5]});
                        x2Device.address24G = DataUtils.bytesToHexString(new byte[]{value[6], value[7], value[8], value[9], value[10]});
                        x2Device.version = value[11] & 0xff;
                        SPUtils.putInt("X2_VERSION", x2Device.version);
                        x2Device.isReset = value[13];
                        x2Device.battery = value[14] & 0xff;
                        if (IFootageMocoApplication.DEVICE_TYPE == 0) {
                            x2Device.connect24G = value[17];
                            x2Device.connect5V = value[18];
                        } else if (IFootageMocoApplication.DEVICE_TYPE == 1) {
                            x2Device.connect24G = value[18];
                        }
                        x2Device.version = value[11] & 0xff;
                        x2Device.isUpdata = value[12];
                        // Unlike the slider path, the event is posted before isNeedUpdata runs, so
                        // subscribers see the device before any version notice.
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131072;
                        busMessage.mObject = x2Device;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        isNeedUpdata(x2Device.isUpdata, x2Device.version, x2Device.type);
                        verify24G();
                        return;
                    }

                    // One frame carries both axis error codes, from bytes 3-4 and 5-6, and they
                    // are posted as two events: 20001 for pan and 20011 for tilt.
                    if (value[2] == 0x01) {
                        int panErrorCode = DataUtils.byteArrayToInt(new byte[]{0, 0, value[3], value[4]});
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 20001;
                        busMessage.mObject = panErrorCode;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);

                        int tiltErrorCode = DataUtils.byteArrayToInt(new byte[]{0, 0, value[5], value[6]});
                        BusMessage busMessage1 = new BusMessage();
                        busMessage1.code = 20011;
                        busMessage1.mObject = tiltErrorCode;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage1);
                        return;
                    }

                    if (value[2] == 0x02) {
                        // The X2 status frame adds tilt fields and moves the four-byte frame count
                        // to bytes 13-16.
                        X20x02 x20x02 = new X20x02();
                        x20x02.control = value[3];
                        x20x02.time = DataUtils.byteArrayToInt(value[4], value[5], value[6], value[7]);
                        x20x02.setting = value[8];
                        x20x02.pan = value[9];
                        x20x02.panTime = value[10];
                        x20x02.tilt = value[11];
                        x20x02.tiltTime = value[12];
                        x20x02.frames = DataUtils.byteArrayToInt(value[13], value[14], value[15], value[16]);
                        x20x02.video = value[17];
                        x20x02.isLoops = value[18];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131074;
                        busMessage.mObject = x20x02;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x03) {
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131075;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x04) {
                        X20x04 x20x04 = new X20x04();
                        // The time comes from bytes 3-6, and the pan and tilt numbers from bytes
                        // 12 and 13.
                        x20x04.time = DataUtils.byteArrayToInt(value[3], value[4], value[5], value[6]);
                        x20x04.panNumber = value[12];
                        x20x04.tiltNumber = value[13];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131076;
                        busMessage.mObject = x20x04;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x05) {
                        StopMotion stopMotion = new StopMotion();
                        stopMotion.control = value[3];
                        stopMotion.frame = DataUtils.byteArrayToInt(value[11], value[12], value[13], value[14]);
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131077;
                        busMessage.mObject = stopMotion;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x07) {
                        // Panorama progress is sent as two-byte values from bytes 4 to 13, and the
                        // interval as an unsigned byte from byte 18.
                        Panoramic panoramic = new Panoramic();
                        panoramic.setControl(value[3]);
                        panoramic.setPicAngle(DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[4], value[5]));
                        panoramic.setStartAngle(DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[6], value[7]));
                        panoramic.setEndAngle(DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[8], value[9]));
                        panoramic.setFrameNow(DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[10], value[11]));
                        panoramic.setTiltValue(DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[12], value[13]));
                        panoramic.setInterval(value[18] & 0xff);
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131079;
                        busMessage.mObject = panoramic;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x08) {
                        // Grid progress is made of seven two-byte values from bytes 4 to 17, plus
                        // the interval from byte 18 read unsigned.
                        GridData gridData = new GridData();
                        gridData.control = value[3];
                        gridData.panAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[4], value[5]});
                        gridData.tiltAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[6], value[7]});
                        gridData.panStartAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[8], value[9]});
                        gridData.tiltStartAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[10], value[11]});
                        gridData.panEndAngle = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[12], value[13]);
                        gridData.tiltEndAngle = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[14], value[15]);
                        gridData.frameNow = DataUtils.byteArrayToInt((byte) 0, (byte) 0, value[16], value[17]);
                        gridData.interva = value[18] & 0xff;
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131080;
                        busMessage.mObject = gridData;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x09) {
                        TargetX2 targetX2 = new TargetX2();
                        // Byte 3 is split as in the slider frame. Control 5 reads the A mark
                        // angles from bytes 12-15 and control 6 the B mark angles; other controls
                        // leave both unset.
                        targetX2.mark = value[3] & 3;
                        targetX2.control = value[3] >> 4 & 0xff;
                        targetX2.panSpeed = DataUtils.byteArrayToInt(new byte[]{0, 0, value[4], value[5]});
                        targetX2.tiltSpeed = DataUtils.byteArrayToInt(new byte[]{0, 0, value[6], value[7]});
                        targetX2.panAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[8], value[9]});
                        targetX2.tiltAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[10], value[11]});
                        targetX2.runTime = DataUtils.byteArrayToInt(new byte[]{0, 0, value[17], value[18]});
                        if (targetX2.control == 0x05) {
                            targetX2.panMarkAngleA = DataUtils.byteArrayToInt(new byte[]{0, 0, value[12], value[13]});
                            targetX2.tiltMarkAngleA = DataUtils.byteArrayToInt(new byte[]{0, 0, value[14], value[15]});
                        } else if (targetX2.control == 0x06) {
                            targetX2.panMarkAngleB = DataUtils.byteArrayToInt(new byte[]{0, 0, value[12], value[13]});
                            targetX2.tiltMarkAngleB = DataUtils.byteArrayToInt(new byte[]{0, 0, value[14], value[15]});
                        }
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 20009;
                        busMessage.mObject = targetX2;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    // As on the slider, types 0x0A and 0x0D share one decoder and one event code.
                    if (value[2] == 0x0A) {
                        TargetControlX2 x2TargetControl = new TargetControlX2();
                        x2TargetControl.control = value[3];
                        x2TargetControl.startTime = DataUtils.byteArrayToInt(new byte[]{value[4], value[5], value[6], value[7]});
                        x2TargetControl.runTime = DataUtils.byteArrayToInt(new byte[]{0, 0, value[8], value[9]});
                        x2TargetControl.isLoop = value[10];
                        x2TargetControl.orientation = value[11];
                        x2TargetControl.panAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[12], value[13]});
                        x2TargetControl.tiltAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[14], value[15]});
                        x2TargetControl.progress = DataUtils.byteToInt(value[17]);
                        x2TargetControl.level = value[18];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131082;
                        busMessage.mObject = x2TargetControl;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                    if (value[2] == 0x0D) {
                        TargetControlX2 x2TargetControl = new TargetControlX2();
                        x2TargetControl.control = value[3];
                        x2TargetControl.startTime = DataUtils.byteArrayToInt(new byte[]{value[4], value[5], value[6], value[7]});
                        x2TargetControl.runTime = DataUtils.byteArrayToInt(new byte[]{0, 0, value[8], value[9]});
                        x2TargetControl.isLoop = value[10];
                        x2TargetControl.orientation = value[11];
                        x2TargetControl.panAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[12], value[13]});
                        x2TargetControl.tiltAngle = DataUtils.byteArrayToInt(new byte[]{0, 0, value[14], value[15]});
                        x2TargetControl.progress = DataUtils.byteToInt(value[17]);
                        x2TargetControl.level = value[18];
                        BusMessage busMessage = new BusMessage();
                        busMessage.code = 131082;
                        busMessage.mObject = x2TargetControl;
                        org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
                        return;
                    }

                }

                //固件升级响应
                else if (value[0] == -85) {
                    if (mDeviceUpdataManager != null) {
                        mDeviceUpdataManager.onPostSucces(value);
                    }
                } else if (value[0] == 86) {
                    if (mDeviceUpdataManager != null) {
                        mDeviceUpdataManager.onPostSucces(value);
                    }
                }
            }
        }

        @Override
        public void onResponse(int i) {

        }
    }

    /**
     * Reports how a connect call ended. Success only marks the device as connected; the device
     * field is filled by BleConnectListener.
     */
    private class BleConnect implements BleConnectResponse {

        private BleDevice mSearchResult;

        BleConnect(BleDevice searchResult) {
            this.mSearchResult = searchResult;
        }

        @Override
        public void onResponse(int code, BleGattProfile data) {
            BusMessage busMessage = new BusMessage();
            // Code 0 posts 1002 and anything else posts -1002; both events carry the device that
            // was attempted.
            if (code == 0) {
                //连接成功
                mSearchResult.isConnect = true;
                busMessage.code = 1002;
                busMessage.mObject = mSearchResult;
            } else {//连接失败
                busMessage.code = -1002;
                busMessage.mObject = mSearchResult;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(busMessage);
        }
    }


    /**
     * 2.4G 地址同步定时器
     */
    private CountDownTimer address24GTimer;

    /**
     * Reassembly state for small-mini JSON. It is shared by BleDataResponse, the cache timer and
     * the disconnect paths, and resetNanoJsonParams returns it to empty.
     */
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    boolean combining = false;
    /**
     * Running counts of opening and closing braces in the current message; equal non-zero counts
     * mean the message is complete.
     */
    int left = 0, right = 0;
    /**
     * Text that followed a complete object in the same chunk, which starts the next message.
     */
    byte[] resByte = null;
    /**
     * Time of the last non-empty small-mini notification, read by the 500 ms cache timer.
     */
    long receiveTimestamp = 0;

    /**
     * True after code 6 has been posted for the current pairing; cleared on connect, on link loss
     * and when pairing fails.
     */
    private boolean isConnect24G = false;
    /**
     * Address the reconnect thread scans for. It stays empty until a DeviceInfo reply arrives and
     * is set to null by disconnectSmallMini; both empty and null disable scanning.
     */
    String will_reconnect_address = "";
    /**
     * True while an LE scan started by the reconnect loop is running, so the loop neither starts
     * it twice nor stops a scan it did not start.
     */
    boolean is_try_reconnect_ing = false;
    /**
     * Limits each scan to one connect attempt, even though the callback fires for every
     * advertisement from the device.
     */
    boolean is_try_connect = false;

    /**
     * Once per second: if the small mini is gone and an address is known, an LE scan is started.
     * Once it has reconnected, or the address has been cleared, the scan is stopped.
     */
    Thread autoReconnectThread = new Thread(() -> {

        // On the first advertisement from the saved address, a new BleDevice of type 5 is built
        // and connectDevice is called; is_try_connect then blocks further attempts until the scan
        // restarts.
        BluetoothAdapter.LeScanCallback callback = (device, rssi, scanRecord) -> {
            Log.d("RECONNECT-SCAN", device.getAddress());
            if (device.getAddress().equals(will_reconnect_address))
                if (!is_try_connect) {
                    BleDevice bleDevice = new BleDevice(device, rssi, scanRecord);
                    bleDevice.type = 5;
                    connectDevice(bleDevice);
                    is_try_connect = true;
                }
        };
        // The adapter is fetched once, when the thread starts, and reused for every start and
        // stop.
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        while (true) {
            if (!isNanoConnect()
                    &&
                    !TextUtils.isEmpty(will_reconnect_address)
                    &&
                    !is_try_reconnect_ing
            ) {
                bluetoothAdapter.startLeScan(callback);
                is_try_reconnect_ing = true;
                is_try_connect = false;
            }

            // Checked after the start branch, so in the same pass a scan can be started and, if
            // conditions changed, stopped at once.
            if ((isNanoConnect()
                    ||
                    TextUtils.isEmpty(will_reconnect_address))
                    &&
                    is_try_reconnect_ing) {
                bluetoothAdapter.stopLeScan(callback);
                is_try_reconnect_ing = false;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });

    //上次发送时间戳
    long sendTimeStamp = 0;
    /**
     * Pending re-sends for small-mini requests. Entries are added from the main looper, removed
     * when a reply of the same type arrives or after the last retry, and cleared on small-mini
     * disconnect.
     */
    ArrayList<RetryEvent> retryEvents = new ArrayList<>();


    /**
     * Drops any partial message and leftover text. It is called when the 500 ms quiet period ends,
     * on a JSON syntax error and on small-mini disconnect.
     */
    private void resetNanoJsonParams() {
        combining = false;
        byteArrayOutputStream = new ByteArrayOutputStream();
        resByte = null;
        left = 0;
        right = 0;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate the service after the process is
        // killed, unless new start intents are pending.
        return START_NOT_STICKY;
    }
}
