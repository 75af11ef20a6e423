/*
 * Turns incoming events from Bluetooth, UI widgets, permission requests, activity results, window
 * insets, the camera and the network and JSON libraries into calls on one stored target object.
 * Most of the code parses 20-byte notifications from mini devices into device-state updates or
 * typed response objects posted on the default EventBus. Kind 5 uses the slider byte layout and
 * any other kind uses the X2 layout. The other callbacks forward to activity, dialog or popup
 * targets, or adapt OkHttp's Dns and EventListener.Factory and Gson's ObjectConstructor. Instances
 * share no state with each other; everything they change lives on the target.
 */
package app.dispatch;

import app.media.internal.AppContainer;
import app.media.internal.ByteUtils;
import kotlin.collections.CollectionsKt;
import app.media.internal.DeviceReporterHolder;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.nano.ble.BleManager;
import app.nano.ble.LevelLogger;
import app.nano.ble.NanoDeviceManager;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

import app.report.DeviceReporter;

import listeners.MinuteSecondListener;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import org.greenrobot.eventbus.EventBus;

import app.adapter.DeviceListAdapter2;

import device.DeviceType;

import app.camera2.NanoBaseActivity;
import app.camera2.OutputTimeListener;
import app.camera2.SwitchingCallback;

import app.camera.settings.CameraSetting;
import app.camera.settings.CameraSettingsDialog;
import app.camera.settings.ConfirmDialog;
import app.camera.settings.ManualWarningDialog;

import app.nano.popup.IntervalPopup;
import app.nano.popup.VideoControlPopup;

import app.nano2.ui.AbstractCameraActivity;
import app.nano2.ui.TrackingBaseActivity;

import app.base.BaseActivity;

import app.ui.task.CheckChangeListener;
import app.ui.task.UpdateLocationCallback;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.hjq.permissions.OnPermissionCallback;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniBaseResp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniDevice;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniRespType;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderControl;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderControlStatus;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderLocation;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderResp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniSliderVideoSet;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniStopMotionSet;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Control;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2ControlStatus;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Grid;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Location;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Panoramic;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2Resp;
import com.pelrovan.ifootagemoco.bean.mini.resp.MiniX2VideoSet;
import com.pelrovan.ifootagemoco.bean.nano.ControlSaveParams;
import com.pelrovan.ifootagemoco.bean.nano.enmus.RunState;
import com.pelrovan.ifootagemoco.bean.nano.enmus.TorqueOperate;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.utils.MediaFileUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.SharkMiniUtils;
import com.pelrovan.ifootagemoco.utils.CountdownListener;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCamera2View;
import com.pelrovan.ifootagemoco.utils.cv.IfootageCameraBridgeViewBase;
import com.pelrovan.ifootagemoco.widget.IFootageSwitch;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.EventListener;

/**
 * One callback object shared by many listener types: {@code kind} selects the behaviour and
 * {@code target} is the object the callback acts on.
 */
public final class EventDispatcher implements DataReceivedCallback, SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener, ActivityResultCallback, CountdownListener, UpdateLocationCallback, CheckChangeListener, OnPermissionCallback, MinuteSecondListener, Dns, EventListener.Factory, ObjectConstructor {
    /**
     * Compared with fixed case values only in the methods that switch on it (data, refresh, check
     * change, permission, construct and service creation); a value matching no case falls to that
     * method's default branch, so an unknown kind is handled as the default target type, not
     * rejected. Methods such as onCountdown, lookup, create, onActivityResult,
     * onCameraStateChanged, onApplyWindowInsets and onDragHandleTouch ignore it entirely.
     */
    public final int kind;
    /**
     * Each branch casts this to its own concrete type: a BleManager, an activity, a dialog or
     * popup, a Dns array, a Constructor or a Class. The creator must pair it with a kind whose
     * branch expects that type, because a mismatch shows up only as a ClassCastException when the
     * callback later fires.
     */
    public final Object target;

    /**
     * Stores both values as given, with no checks; a null target is accepted here and fails only
     * when a branch dereferences it.
     */
    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Drops any packet that is null, not exactly 20 bytes long, or arrives while the manager is
     * disconnected or has no btAddress. It then routes on byte 0 for a firmware reply, or on bytes
     * 0 and 1 plus the command number in byte 2. Command numbers that are not listed are ignored
     * with no event posted. Kind 5 reports as MINI_SLIDER with the slider layouts; every other
     * kind goes to the default branch further down.
     */
    @Override
    public void onDataReceived(BluetoothDevice bluetoothDevice, Data blePacket) {
        int i7 = this.kind;
        Object obj = this.target;
        switch (i7) {
            case 5:
                byte[] bArr = blePacket.getValue();
                // The length test is exact, so a 19- or 21-byte packet is dropped and every fixed
                // index up to 18 used below is always in range.
                if (bArr != null && ((BleManager) obj).isConnected() && bArr.length == 20) {
                    BleManager bleManager = (BleManager) obj;
                    // btAddress tags each posted response and keys the custom-id lookup, so
                    // packets are ignored until the manager has one.
                    if (bleManager.btAddress != null) {
                        // The device object is created on the first accepted packet. The unguarded
                        // setVersion, setLane, setBattery and getLane calls in the status branch
                        // depend on this having left miniDevice non-null.
                        if (bleManager.miniDevice == null) {
                            bleManager.createDeviceInfo();
                        }
                        byte b = bArr[0];
                        // -85 in byte 0 hands the whole packet to onFirmwareResponse. Byte 2 is
                        // read as a command number only when bytes 0 and 1 are both -86.
                        if (b == -85) {
                            bleManager.onFirmwareResponse(bArr);
                        } else if (b == -86 && bArr[1] == -86) {
                            byte b2 = bArr[2];
                            // Command 0 is the status report. It copies the address built from
                            // bytes 6–10 and the byte-17 and byte-18 values onto the device. It
                            // then compares version, lane and battery with the stored values so
                            // that change events are posted only when one of them moved.
                            if (b2 == 0) {
                                MiniDevice miniDevice = bleManager.miniDevice;
                                if (miniDevice != null) {
                                    miniDevice.setAddress24G(ByteUtils.toAddress(new byte[]{bArr[6], bArr[7], bArr[8], bArr[9], bArr[10]}));
                                }
                                MiniDevice miniDevice2 = bleManager.miniDevice;
                                if (miniDevice2 != null) {
                                    miniDevice2.setConnect24G(bArr[17] & 255);
                                }
                                MiniDevice miniDevice3 = bleManager.miniDevice;
                                if (miniDevice3 != null) {
                                    miniDevice3.setChargeBy5V(bArr[18] & 255);
                                }
                                // The & 255 reads the byte as unsigned, so a raw byte of -1
                                // becomes version 255, not -1.
                                int i8 = bArr[11] & 255;
                                MiniDevice miniDevice4 = bleManager.miniDevice;
                                // With no device object the stored version counts as -1, which
                                // lies outside the unsigned 0–255 range, so that case always
                                // registers as a change.
                                boolean z = (miniDevice4 != null ? miniDevice4.getVersion() : -1) != i8;
                                if (z) {
                                    MiniDevice miniDevice5 = bleManager.miniDevice;
                                    miniDevice5.setVersion(i8);
                                }
                                int i9 = bArr[12] & 255;
                                // The transfer mode from byte 12 is applied on every status
                                // report, changed or not; the same value decides the AppContainer
                                // initialisation at the end of this branch.
                                bleManager.setTransferMode(i9);
                                int i10 = bArr[13] & 255;
                                MiniDevice miniDevice6 = bleManager.miniDevice;
                                Integer lane;
                                int i4;
                                // A missing device or a null lane counts as -1. The first report
                                // therefore always flags a lane change, since byte 13 read
                                // unsigned is 0–255.
                                if (miniDevice6 != null && (lane = miniDevice6.getLane()) != null) {
                                    i4 = lane;
                                } else {
                                    i4 = -1;
                                }
                                boolean z2 = i4 != i10;
                                if (z2) {
                                    MiniDevice miniDevice7 = bleManager.miniDevice;
                                    miniDevice7.setLane(i10);
                                }
                                MiniDevice miniDevice8 = bleManager.miniDevice;
                                Integer lane2 = miniDevice8.getLane();
                                int miniLane = PreferenceWrapper.getInstance().getMiniLane();
                                // Push the stored lane to the device when it reports a different one
                                if (lane2 == null || lane2.intValue() != miniLane) {
                                    // The lane sent comes from the preferences again, not from the
                                    // device, together with the current time and the fixed 22, 0,
                                    // 0L and 1 arguments. The command goes out through the
                                    // throttled path on every status report until the device
                                    // reports the stored lane back.
                                    bleManager.sendThrottledCommand(SharkMiniUtils.send0x00(System.currentTimeMillis(), 22, 0, 0L, PreferenceWrapper.getInstance().getMiniLane(), 1));
                                }
                                int i11 = bArr[14] & 255;
                                MiniDevice miniDevice9 = bleManager.miniDevice;
                                Integer battery;
                                int i5;
                                // Battery follows the same pattern as lane: null or a missing
                                // device counts as -1, so the first report with any battery byte
                                // counts as changed.
                                if (miniDevice9 != null && (battery = miniDevice9.getBattery()) != null) {
                                    i5 = battery;
                                } else {
                                    i5 = -1;
                                }
                                boolean z3 = i5 != i11;
                                if (z3) {
                                    MiniDevice miniDevice10 = bleManager.miniDevice;
                                    miniDevice10.setBattery(i11);
                                }
                                MiniDevice miniDevice11 = bleManager.miniDevice;
                                MiniDevice miniDevice12 = bleManager.miniDevice;
                                // Recomputed on every status report from the stored version, not
                                // only on change. A device reporting version 21 gets true, while
                                // 22 or higher gets false.
                                miniDevice11.setHasNewVersion(22 > miniDevice12.getVersion());
                                // The device is posted on EventBus only when version, lane or
                                // battery changed, so repeated identical status packets produce no
                                // events. versionReported is set before the connection report, so
                                // that report goes out at most once while the flag stays true,
                                // even if later reports change again.
                                if (z || z2 || z3) {
                                    EventBus.getDefault().post(bleManager.miniDevice);
                                    if (!bleManager.versionReported) {
                                        bleManager.versionReported = true;
                                        MiniDevice miniDevice13 = bleManager.miniDevice;
                                        if (miniDevice13 != null) {
                                            DeviceReporter client = DeviceReporterHolder.get();
                                            String miniCustomId = PreferenceWrapper.getInstance().getMiniCustomId(bleManager.btAddress);
                                            DeviceType deviceType13 = DeviceType.MINI_SLIDER;
                                            Integer version2 = miniDevice13.getVersion();
                                            LevelLogger connectCallback = new LevelLogger(0);
                                            DeviceReporter.connect(miniCustomId, deviceType13, version2, connectCallback);
                                        }
                                    }
                                }
                                // Transfer mode 0 calls AppContainer initialize on every such
                                // status report, not only the first one.
                                if (i9 == 0) {
                                    AppContainer.getInstance().initialize();
                                }
                            } else if (b2 == 1) {
                                DeviceType deviceType15 = DeviceType.MINI_SLIDER;
                                String str3 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp = new MiniSliderResp(deviceType15, str3);
                                miniSliderResp.setRespType(MiniRespType.MANUAL_LOCATION_01);
                                MiniSliderLocation miniSliderLocation = new MiniSliderLocation();
                                miniSliderResp.setData(miniSliderLocation);
                                miniSliderLocation.setLocation(ByteUtils.bytesToInt(bArr[3], bArr[4]));
                                EventBus.getDefault().post(miniSliderResp);
                            } else if (b2 == 2) {
                                DeviceType deviceType16 = DeviceType.MINI_SLIDER;
                                String str4 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp2 = new MiniSliderResp(deviceType16, str4);
                                miniSliderResp2.setRespType(MiniRespType.CONTROL_STATUS_02);
                                MiniSliderControlStatus miniSliderControlStatus = new MiniSliderControlStatus();
                                miniSliderResp2.setData(miniSliderControlStatus);
                                miniSliderControlStatus.setControl(bArr[3] & 255);
                                miniSliderControlStatus.setTime(ByteUtils.bytesToInt(bArr[4], bArr[5], bArr[6], bArr[7]));
                                miniSliderControlStatus.setSetting(bArr[8] & 255);
                                miniSliderControlStatus.setSlider(bArr[9]);
                                miniSliderControlStatus.setSliderTime(bArr[10]);
                                miniSliderControlStatus.setFrames(ByteUtils.bytesToInt(bArr[11], bArr[12], bArr[13], bArr[14]));
                                miniSliderControlStatus.setVideo(bArr[17] & 255);
                                miniSliderControlStatus.setLoops(bArr[18] & 255);
                                EventBus.getDefault().post(miniSliderResp2);
                            } else if (b2 == 3) {
                                DeviceType deviceType17 = DeviceType.MINI_SLIDER;
                                String str5 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp3 = new MiniSliderResp(deviceType17, str5);
                                miniSliderResp3.setRespType(MiniRespType.TIMELAPSE_SET_03);
                                EventBus.getDefault().post(miniSliderResp3);
                            } else if (b2 == 4) {
                                DeviceType deviceType18 = DeviceType.MINI_SLIDER;
                                String str6 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp4 = new MiniSliderResp(deviceType18, str6);
                                miniSliderResp4.setRespType(MiniRespType.VIDEO_SET_04);
                                MiniSliderVideoSet miniSliderVideoSet = new MiniSliderVideoSet();
                                miniSliderResp4.setData(miniSliderVideoSet);
                                miniSliderVideoSet.setTime(ByteUtils.bytesToInt(bArr[3], bArr[4], bArr[5], bArr[6]));
                                miniSliderVideoSet.setSliderNumber(ByteUtils.bytesToInt(bArr[12], bArr[13]));
                                EventBus.getDefault().post(miniSliderResp4);
                            } else if (b2 == 5) {
                                DeviceType deviceType19 = DeviceType.MINI_SLIDER;
                                String str7 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp5 = new MiniSliderResp(deviceType19, str7);
                                miniSliderResp5.setRespType(MiniRespType.STOP_MOTION_SET_05);
                                MiniStopMotionSet miniStopMotionSet = new MiniStopMotionSet();
                                miniSliderResp5.setData(miniStopMotionSet);
                                miniStopMotionSet.setControl(bArr[3] & 255);
                                miniStopMotionSet.setFrame(ByteUtils.bytesToInt(bArr[11], bArr[12], bArr[13], bArr[14]));
                                EventBus.getDefault().post(miniSliderResp5);
                            } else if (b2 == 9) {
                                DeviceType deviceType21 = DeviceType.MINI_SLIDER;
                                String str9 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp7 = new MiniSliderResp(deviceType21, str9);
                                miniSliderResp7.setRespType(MiniRespType.TARGET_LOCATION_09);
                                MiniSliderLocation miniSliderLocation2 = new MiniSliderLocation();
                                miniSliderResp7.setData(miniSliderLocation2);
                                miniSliderLocation2.setMark(bArr[3] & 3);
                                miniSliderLocation2.setControl((bArr[3] >> 4) & 255);
                                miniSliderLocation2.setSpeed(ByteUtils.bytesToInt(bArr[4], bArr[5]));
                                miniSliderLocation2.setLocation(ByteUtils.bytesToInt(bArr[6], bArr[7], bArr[8], bArr[9]));
                                miniSliderLocation2.setTime(ByteUtils.bytesToInt(bArr[17], bArr[18]));
                                if (miniSliderLocation2.getControl() == 5) {
                                    miniSliderLocation2.setLocationA(ByteUtils.bytesToInt(bArr[12], bArr[13], bArr[14], bArr[15]));
                                } else if (miniSliderLocation2.getControl() == 6) {
                                    miniSliderLocation2.setLocationB(ByteUtils.bytesToInt(bArr[12], bArr[13], bArr[14], bArr[15]));
                                }
                                EventBus.getDefault().post(miniSliderResp7);
                            } else if (b2 == 10 || b2 == 13) {
                                DeviceType deviceType20 = DeviceType.MINI_SLIDER;
                                String str8 = bleManager.btAddress;
                                MiniBaseResp miniSliderResp6 = new MiniSliderResp(deviceType20, str8);
                                miniSliderResp6.setRespType(MiniRespType.TARGET_CONTROL_0A);
                                MiniSliderControl miniSliderControl = new MiniSliderControl();
                                miniSliderResp6.setData(miniSliderControl);
                                miniSliderControl.setControl(bArr[3] & 255);
                                miniSliderControl.setStartTime(ByteUtils.bytesToInt(bArr[4], bArr[5], bArr[6], bArr[7]));
                                miniSliderControl.setRunTime(ByteUtils.bytesToInt(bArr[8], bArr[9]));
                                miniSliderControl.setLoop(bArr[10] & 255);
                                miniSliderControl.setOrientation(bArr[11] & 255);
                                miniSliderControl.setLocation(ByteUtils.bytesToInt(bArr[12], bArr[13], bArr[14], bArr[15]));
                                miniSliderControl.setProgress(bArr[17] & 255);
                                miniSliderControl.setLevel(bArr[18] & 255);
                                EventBus.getDefault().post(miniSliderResp6);
                            }
                        }
                    }
                }
                break;
            // Same flow as kind 5, with 86 in byte 0 for a firmware reply, 85 in bytes 0 and 1 for
            // a command, X2 byte layouts and MINI_X2 tagging. The status report here reads no lane
            // and sends no lane command, so only version and battery decide whether the device is
            // posted and reported.
            default:
                byte[] bArr2 = blePacket.getValue();
                if (bArr2 != null && ((BleManager) obj).isConnected() && bArr2.length == 20) {
                    BleManager bleManager2 = (BleManager) obj;
                    if (bleManager2.btAddress != null) {
                        if (bleManager2.miniDevice == null) {
                            bleManager2.createDeviceInfo();
                        }
                        byte b3 = bArr2[0];
                        if (b3 == 86) {
                            bleManager2.onFirmwareResponse(bArr2);
                        } else if (b3 == 85 && bArr2[1] == 85) {
                            byte b4 = bArr2[2];
                            if (b4 == 0) {
                                MiniDevice miniDevice14 = bleManager2.miniDevice;
                                if (miniDevice14 != null) {
                                    miniDevice14.setAddress24G(ByteUtils.toAddress(new byte[]{bArr2[6], bArr2[7], bArr2[8], bArr2[9], bArr2[10]}));
                                }
                                MiniDevice miniDevice15 = bleManager2.miniDevice;
                                if (miniDevice15 != null) {
                                    miniDevice15.setConnect24G(bArr2[17] & 255);
                                }
                                MiniDevice miniDevice16 = bleManager2.miniDevice;
                                if (miniDevice16 != null) {
                                    miniDevice16.setChargeBy5V(bArr2[18] & 255);
                                }
                                int i12 = bArr2[11] & 255;
                                MiniDevice miniDevice17 = bleManager2.miniDevice;
                                boolean z4 = (miniDevice17 != null ? miniDevice17.getVersion() : -1) != i12;
                                if (z4) {
                                    MiniDevice miniDevice18 = bleManager2.miniDevice;
                                    miniDevice18.setVersion(i12);
                                }
                                int i13 = bArr2[12] & 255;
                                bleManager2.setTransferMode(i13);
                                // Byte 13 is skipped in this layout. Battery still comes from byte
                                // 14 and uses the same -1 default for a missing device or value.
                                int i14 = bArr2[14] & 255;
                                MiniDevice miniDevice19 = bleManager2.miniDevice;
                                Integer battery2;
                                int i15;
                                if (miniDevice19 != null && (battery2 = miniDevice19.getBattery()) != null) {
                                    i15 = battery2;
                                } else {
                                    i15 = -1;
                                }
                                boolean z5 = i15 != i14;
                                if (z5) {
                                    MiniDevice miniDevice20 = bleManager2.miniDevice;
                                    miniDevice20.setBattery(i14);
                                }
                                MiniDevice miniDevice21 = bleManager2.miniDevice;
                                MiniDevice miniDevice22 = bleManager2.miniDevice;
                                miniDevice21.setHasNewVersion(22 > miniDevice22.getVersion());
                                if (z4 || z5) {
                                    EventBus.getDefault().post(bleManager2.miniDevice);
                                    if (!bleManager2.versionReported) {
                                        bleManager2.versionReported = true;
                                        MiniDevice miniDevice23 = bleManager2.miniDevice;
                                        if (miniDevice23 != null) {
                                            DeviceReporter client2 = DeviceReporterHolder.get();
                                            String miniCustomId2 = PreferenceWrapper.getInstance().getMiniCustomId(bleManager2.btAddress);
                                            DeviceType deviceType11 = DeviceType.MINI_X2;
                                            Integer version3 = miniDevice23.getVersion();
                                            LevelLogger connectCallback3 = new LevelLogger(1);
                                            DeviceReporter.connect(miniCustomId2, deviceType11, version3, connectCallback3);
                                        }
                                    }
                                }
                                if (i13 == 0) {
                                    AppContainer.getInstance().initialize();
                                }
                            } else if (b4 == 1) {
                                DeviceType deviceType22 = DeviceType.MINI_X2;
                                String str11 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp = new MiniX2Resp(deviceType22, str11);
                                miniX2Resp.setRespType(MiniRespType.MANUAL_LOCATION_01);
                                MiniX2Location miniX2Location = new MiniX2Location();
                                miniX2Resp.setData(miniX2Location);
                                miniX2Location.setPanAngle(ByteUtils.bytesToInt(bArr2[3], bArr2[4]));
                                miniX2Location.setTiltAngle(ByteUtils.bytesToInt(bArr2[5], bArr2[6]));
                                EventBus.getDefault().post(miniX2Resp);
                            } else if (b4 == 2) {
                                DeviceType deviceType23 = DeviceType.MINI_X2;
                                String str12 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp2 = new MiniX2Resp(deviceType23, str12);
                                miniX2Resp2.setRespType(MiniRespType.CONTROL_STATUS_02);
                                MiniX2ControlStatus miniX2ControlStatus = new MiniX2ControlStatus();
                                miniX2Resp2.setData(miniX2ControlStatus);
                                miniX2ControlStatus.setControl(bArr2[3] & 255);
                                miniX2ControlStatus.setTime(ByteUtils.bytesToInt(bArr2[4], bArr2[5], bArr2[6], bArr2[7]));
                                miniX2ControlStatus.setSetting(bArr2[8] & 255);
                                miniX2ControlStatus.setPan(bArr2[9]);
                                miniX2ControlStatus.setPanTime(bArr2[10]);
                                miniX2ControlStatus.setTilt(bArr2[11]);
                                miniX2ControlStatus.setTiltTime(bArr2[12]);
                                miniX2ControlStatus.setFrames(ByteUtils.bytesToInt(bArr2[13], bArr2[14], bArr2[15], bArr2[16]));
                                miniX2ControlStatus.setVideo(bArr2[17] & 255);
                                miniX2ControlStatus.setLoops(bArr2[18] & 255);
                                EventBus.getDefault().post(miniX2Resp2);
                            } else if (b4 == 3) {
                                DeviceType deviceType24 = DeviceType.MINI_X2;
                                String str13 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp3 = new MiniX2Resp(deviceType24, str13);
                                miniX2Resp3.setRespType(MiniRespType.TIMELAPSE_SET_03);
                                EventBus.getDefault().post(miniX2Resp3);
                            } else if (b4 == 4) {
                                DeviceType deviceType25 = DeviceType.MINI_X2;
                                String str14 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp4 = new MiniX2Resp(deviceType25, str14);
                                miniX2Resp4.setRespType(MiniRespType.VIDEO_SET_04);
                                MiniX2VideoSet miniX2VideoSet = new MiniX2VideoSet();
                                miniX2Resp4.setData(miniX2VideoSet);
                                miniX2VideoSet.setTime(ByteUtils.bytesToInt(bArr2[3], bArr2[4], bArr2[5], bArr2[6]));
                                miniX2VideoSet.setPanNumber(bArr2[12] & 255);
                                miniX2VideoSet.setTiltNumber(bArr2[13] & 255);
                                EventBus.getDefault().post(miniX2Resp4);
                            } else if (b4 == 5) {
                                DeviceType deviceType26 = DeviceType.MINI_X2;
                                String str15 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp5 = new MiniX2Resp(deviceType26, str15);
                                miniX2Resp5.setRespType(MiniRespType.STOP_MOTION_SET_05);
                                MiniStopMotionSet miniStopMotionSet2 = new MiniStopMotionSet();
                                miniX2Resp5.setData(miniStopMotionSet2);
                                miniStopMotionSet2.setControl(bArr2[3] & 255);
                                miniStopMotionSet2.setFrame(ByteUtils.bytesToInt(bArr2[11], bArr2[12], bArr2[13], bArr2[14]));
                                EventBus.getDefault().post(miniX2Resp5);
                            } else if (b4 == 7) {
                                DeviceType deviceType30 = DeviceType.MINI_X2;
                                String str19 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp9 = new MiniX2Resp(deviceType30, str19);
                                miniX2Resp9.setRespType(MiniRespType.PANORAMA_07);
                                MiniX2Panoramic miniX2Panoramic = new MiniX2Panoramic();
                                miniX2Resp9.setData(miniX2Panoramic);
                                miniX2Panoramic.setControl(bArr2[3] & 255);
                                miniX2Panoramic.setPicAngle(ByteUtils.bytesToInt(bArr2[4], bArr2[5]));
                                miniX2Panoramic.setStartAngle(ByteUtils.bytesToInt(bArr2[6], bArr2[7]));
                                miniX2Panoramic.setEndAngle(ByteUtils.bytesToInt(bArr2[8], bArr2[9]));
                                miniX2Panoramic.setFrameNow(ByteUtils.bytesToInt(bArr2[10], bArr2[11]));
                                miniX2Panoramic.setTiltValue(ByteUtils.bytesToInt(bArr2[12], bArr2[13]));
                                miniX2Panoramic.setInterval(bArr2[18] & 255);
                                EventBus.getDefault().post(miniX2Resp9);
                            } else if (b4 == 8) {
                                DeviceType deviceType27 = DeviceType.MINI_X2;
                                String str16 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp6 = new MiniX2Resp(deviceType27, str16);
                                miniX2Resp6.setRespType(MiniRespType.GRID_08);
                                MiniX2Grid miniX2Grid = new MiniX2Grid();
                                miniX2Resp6.setData(miniX2Grid);
                                miniX2Grid.setControl(bArr2[3] & 255);
                                miniX2Grid.setPanAngle(ByteUtils.bytesToInt(bArr2[4], bArr2[5]));
                                miniX2Grid.setTiltAngle(ByteUtils.bytesToInt(bArr2[6], bArr2[7]));
                                miniX2Grid.setPanStartAngle(ByteUtils.bytesToInt(bArr2[8], bArr2[9]));
                                miniX2Grid.setTiltStartAngle(ByteUtils.bytesToInt(bArr2[10], bArr2[11]));
                                miniX2Grid.setPanEndAngle(ByteUtils.bytesToInt(bArr2[12], bArr2[13]));
                                miniX2Grid.setTiltEndAngle(ByteUtils.bytesToInt(bArr2[14], bArr2[15]));
                                miniX2Grid.setFrameNow(ByteUtils.bytesToInt(bArr2[16], bArr2[17]));
                                miniX2Grid.setInterval(bArr2[18] & 255);
                                EventBus.getDefault().post(miniX2Resp6);
                            } else if (b4 == 9) {
                                DeviceType deviceType29 = DeviceType.MINI_X2;
                                String str18 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp8 = new MiniX2Resp(deviceType29, str18);
                                miniX2Resp8.setRespType(MiniRespType.TARGET_LOCATION_09);
                                MiniX2Location miniX2Location2 = new MiniX2Location();
                                miniX2Resp8.setData(miniX2Location2);
                                miniX2Location2.setMark(bArr2[3] & 3);
                                miniX2Location2.setControl((bArr2[3] >> 4) & 255);
                                miniX2Location2.setPanSpeed(ByteUtils.bytesToInt(bArr2[4], bArr2[5]));
                                miniX2Location2.setTiltSpeed(ByteUtils.bytesToInt(bArr2[6], bArr2[7]));
                                miniX2Location2.setPanAngle(ByteUtils.bytesToInt(bArr2[8], bArr2[9]));
                                miniX2Location2.setTiltAngle(ByteUtils.bytesToInt(bArr2[10], bArr2[11]));
                                miniX2Location2.setRunTime(ByteUtils.bytesToInt(bArr2[17], bArr2[18]));
                                if (miniX2Location2.getControl() == 5) {
                                    miniX2Location2.setPanAngleA(ByteUtils.bytesToInt(bArr2[12], bArr2[13]));
                                    miniX2Location2.setTiltAngleA(ByteUtils.bytesToInt(bArr2[14], bArr2[15]));
                                } else if (miniX2Location2.getControl() == 6) {
                                    miniX2Location2.setPanAngleB(ByteUtils.bytesToInt(bArr2[12], bArr2[13]));
                                    miniX2Location2.setTiltAngleB(ByteUtils.bytesToInt(bArr2[14], bArr2[15]));
                                }
                                EventBus.getDefault().post(miniX2Resp8);
                            } else if (b4 == 10 || b4 == 13) {
                                DeviceType deviceType28 = DeviceType.MINI_X2;
                                String str17 = bleManager2.btAddress;
                                MiniBaseResp miniX2Resp7 = new MiniX2Resp(deviceType28, str17);
                                miniX2Resp7.setRespType(MiniRespType.TARGET_CONTROL_0A);
                                MiniX2Control miniX2Control = new MiniX2Control();
                                miniX2Resp7.setData(miniX2Control);
                                miniX2Control.setControl(bArr2[3] & 255);
                                miniX2Control.setStartTime(ByteUtils.bytesToInt(bArr2[4], bArr2[5], bArr2[6], bArr2[7]));
                                miniX2Control.setRunTime(ByteUtils.bytesToInt(bArr2[8], bArr2[9]));
                                miniX2Control.setLoop(bArr2[10] & 255);
                                miniX2Control.setOrientation(bArr2[11] & 255);
                                miniX2Control.setPanAngle(ByteUtils.bytesToInt(bArr2[12], bArr2[13]));
                                miniX2Control.setTiltAngle(ByteUtils.bytesToInt(bArr2[14], bArr2[15]));
                                miniX2Control.setProgress(bArr2[17] & 255);
                                miniX2Control.setLevel(bArr2[18] & 255);
                                EventBus.getDefault().post(miniX2Resp7);
                            }
                        }
                    }
                }
                break;
        }
        return;
    }

    /**
     * Ignores kind and the boolean. Whenever it is called it sends the grid command built from the
     * target's current panFov, tiltFov and interval through the target's X2 manager. The int cast
     * truncates, so a value of 12.345 becomes 1234, not 1235.
     */
    @Override
    public void onCountdown(boolean z) {
        StitchingGridActivity stitchingGridActivity = (StitchingGridActivity) this.target;
        // The FOV fields are multiplied by 100 before the cast, so a panFov of 12.7 is sent as
        // 1270. The 1 and the two 3000 values are sent unchanged on every call.
        stitchingGridActivity.getX2BleManager().sendCommand08X2(1, (int) (stitchingGridActivity.panFov * 100), (int) (stitchingGridActivity.tiltFov * 100), 3000, 3000, stitchingGridActivity.interval);
    }

    /**
     * Kind 9 treats the target as the mini Bluetooth screen; any other kind treats it as the nano
     * Bluetooth screen. Both branches clear the shown list before scanning again.
     */
    @Override
    public void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 9:
                BluetoothMiniActivity bluetoothMiniActivity = (BluetoothMiniActivity) obj;
                DeviceListAdapter2 deviceAdapter = (DeviceListAdapter2) bluetoothMiniActivity.adapter;
                // A null adapter skips only the list refresh; startScan still runs.
                if (deviceAdapter != null) {
                    deviceAdapter.refreshItems();
                }
                bluetoothMiniActivity.startScan();
                return;
            default:
                BluetoothNanoActivity bluetoothNanoActivity = (BluetoothNanoActivity) obj;
                DeviceListAdapter2 deviceAdapter2 = (DeviceListAdapter2) bluetoothNanoActivity.deviceAdapter;
                if (deviceAdapter2 != null) {
                    // items is the adapter's own list, so clearing it in place and then calling
                    // notifyDataSetChanged makes the view show the trimmed list at once.
                    ArrayList list = deviceAdapter2.items;
                    list.clear();
                    // Keep the currently connected device in the list
                    NanoDeviceManager bleConnection = (NanoDeviceManager) deviceAdapter2.deviceState;
                    // A connected manager whose getBluetoothDevice returns null is treated like a
                    // disconnected one, and the list stays empty.
                    if (bleConnection.isConnected()) {
                        BluetoothDevice bluetoothDevice = bleConnection.getBluetoothDevice();
                        if (bluetoothDevice != null) {
                            list.add(bluetoothDevice);
                        }
                    }
                    deviceAdapter2.notifyDataSetChanged();
                }
                // Runs even when the adapter is null, so a refresh always restarts device
                // discovery.
                bluetoothNanoActivity.refreshDevices();
                return;
        }
    }

    /**
     * Results are concatenated in array order with duplicates kept. A resolver that throws
     * UnknownHostException is skipped and the next one is tried, so the method returns an empty
     * list, not an exception, when every resolver fails. Any other exception type stops the loop
     * and propagates.
     */
    @Override
    public List lookup(String str) {
        // target must be a Dns array. Lookup is delegated across all of its entries.
        ArrayList addresses = new ArrayList();
        for (Dns dns : (Dns[]) this.target) {
            try {
                addresses.addAll(dns.lookup(str));
            } catch (java.net.UnknownHostException ignored) {
            }
        }
        return addresses;
    }

    /**
     * The Call argument is not read. The same listener instance is returned for every call the
     * factory is asked about, so that one object receives the events of all of them.
     */
    @Override
    public EventListener create(Call call) {
        return (EventListener) this.target;
    }

    /**
     * Kind 16 and the default branch act only when the third argument is true, kind 22 acts on
     * every change, and kind 14 checks it only when the switch turns on.
     */
    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean z, boolean z2) {
        switch (this.kind) {
            case 14:
                NanoControllerActivity nanoControllerActivity = (NanoControllerActivity) this.target;
                // While the target is running, or once any point is set, the torque switch is
                // forced back off and no torque command is sent.
                if (nanoControllerActivity.runState != RunState.Running) {
                    if (nanoControllerActivity.isAnyPointSet()) {
                        ((IFootageSwitch) nanoControllerActivity.getBinding().torqueSwitch).setChecked(false);
                    } else if (z) {
                        if (z2) {
                            // With the never-show preference true, torque is cancelled at once.
                            // Otherwise only the cancelable warning dialog is shown, with an
                            // OutputTimeListener for this activity as its controller, and no
                            // command is sent from here.
                            if (PreferenceWrapper.getInstance().getBooleanSetting("isNeverShowManualWarning", false)) {
                                nanoControllerActivity.getBleManager().sendTorqueControl(TorqueOperate.Cancel);
                                nanoControllerActivity.updateTorqueState(true);
                                break;
                            } else {
                                OutputTimeListener outputTimeListener = new OutputTimeListener(nanoControllerActivity);
                                ManualWarningDialog manualWarningDialog = new ManualWarningDialog(nanoControllerActivity);
                                manualWarningDialog.controller = outputTimeListener;
                                manualWarningDialog.setCancelable(true);
                                manualWarningDialog.show();
                                break;
                            }
                        }
                    } else {
                        nanoControllerActivity.getBleManager().sendTorqueControl(TorqueOperate.Recovery);
                        nanoControllerActivity.updateTorqueState(false);
                    }
                } else {
                    ((IFootageSwitch) nanoControllerActivity.getBinding().torqueSwitch).setChecked(false);
                }
                return;
            case 16:
                // The checked value is stored only for the Screen and SaveOriginal settings. For
                // any other current setting nothing is saved, but applyCameraSetting is still
                // called with it.
                if (z2) {
                    CameraSettingsDialog cameraSettingsDialog = (CameraSettingsDialog) this.target;
                    CameraSetting cameraSettingType = cameraSettingsDialog.currentSetting;
                    CameraSetting cameraSettingType2 = CameraSetting.Screen;
                    ControlSaveParams controlSaveParams = cameraSettingsDialog.saveParams;
                    if (cameraSettingType == cameraSettingType2) {
                        controlSaveParams.setDarkScreen(z);
                    } else if (cameraSettingType == CameraSetting.SaveOriginal) {
                        controlSaveParams.setSaveOriginalImages(z);
                    }
                    CameraSetting cameraSettingType3 = cameraSettingsDialog.currentSetting;
                    cameraSettingsDialog.host.applyCameraSetting(cameraSettingType3);
                    return;
                }
                return;
            case 22:
                // The stored flag drives the input field directly: checked enables it, unchecked
                // disables it, and updateUnitLabel runs after the flag is set.
                IntervalPopup intervalPopup = (IntervalPopup) this.target;
                intervalPopup.switchChecked = z;
                ((EditText) intervalPopup.getBinding().intervalInput).setEnabled(intervalPopup.switchChecked);
                intervalPopup.updateUnitLabel();
                return;
            default:
                // The unlocked flag is recorded on the popup before the command is sent. Unlocked
                // sends Cancel and locked sends Recovery, both through the owning activity's BLE
                // manager.
                if (z2) {
                    VideoControlPopup videoControlPopup = (VideoControlPopup) this.target;
                    videoControlPopup.setTorqueUnlocked(z);
                    NanoBaseActivity nanoBaseActivity = videoControlPopup.owner.activity;
                    if (z) {
                        nanoBaseActivity.getBleManager().sendTorqueControl(TorqueOperate.Cancel);
                        return;
                    } else {
                        nanoBaseActivity.getBleManager().sendTorqueControl(TorqueOperate.Recovery);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Ignores kind. The target is cast to ManualActivity only after the result-code check, so any
     * other result code leaves the activity and its three views untouched.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = ManualActivity.INITIAL_STATE;
        // -1 is Activity.RESULT_OK. Only a successful result reloads the three curves.
        if (activityResult.getResultCode() == -1) {
            ManualActivity manualActivity = (ManualActivity) this.target;
            manualActivity.getBinding().firstManualView.loadSavedPoints();
            manualActivity.getBinding().secondManualView.loadSavedPoints();
            manualActivity.getBinding().thirdManualView.loadSavedPoints();
        }
    }

    /**
     * Ignores kind. State 2 applies focus metering and state 1 exposure metering to the current
     * builder, each followed by updateRepeatingRequest; any other state does nothing. A null
     * builder skips the metering step, but the repeating request is still updated.
     */
    @Override
    public void onCameraStateChanged(int i) {
        NanoCameraActivity nanoCameraActivity = (NanoCameraActivity) this.target;
        if (i == 2) {
            CaptureRequest.Builder builder = nanoCameraActivity.captureRequestBuilder;
            if (builder != null) {
                nanoCameraActivity.applyFocusMetering(builder);
            }
            nanoCameraActivity.updateRepeatingRequest();
        }
        if (i == 1) {
            CaptureRequest.Builder builder2 = nanoCameraActivity.captureRequestBuilder;
            if (builder2 != null) {
                nanoCameraActivity.applyExposureMetering(builder2);
            }
            nanoCameraActivity.updateRepeatingRequest();
            return;
        }
        int i2 = NanoCameraActivity.FLAG_NONE;
    }

    /**
     * The container argument is not read by either branch.
     */
    public Object createService(Object container) {
        // Kind 3 returns target as a prebuilt singleton. Otherwise target must be the ServiceKey
        // of the Executor handed to the new service: that one is Firebase's heartbeat controller,
        // whose component classes are not in the build.
        switch (this.kind) {
            case 3:
                return this.target;
            default:
                throw new UnsupportedOperationException("Firebase heartbeat components are not in the build");
        }
    }

    /**
     * Each call yields a new instance. Kind 20 invokes the stored no-argument Constructor. Every
     * other kind allocates the stored Class through UnsafeAllocator, which runs no constructor, so
     * field initialisers and constructor code are skipped and fields keep their default values.
     */
    @Override
    public Object construct() {
        Constructor constructor;
        Class cls;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 20:
                constructor = (Constructor) obj;
                try {
                    return constructor.newInstance();
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    // The constructor's own exception is unwrapped with getCause so the thrown
                    // error carries the real failure, not the reflection wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e3.getCause());
                }
            default:
                cls = (Class) obj;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e4) {
                    // Any exception from the allocator is wrapped with the class name and the
                    // suggested remedies, so callers see a single RuntimeException type from both
                    // branches.
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    /**
     * Ignores kind. The insets read with mask 7 are stored on the activity, and all four padding
     * values come from that same object, since progressView is read back right after being
     * written. For insets of left 0, top 63, right 0 and bottom 42 the padding becomes (0, 63, 0,
     * 42), or (0, 63, 0, 0) on UI2MainActivity. onTimeout runs afterwards, and the incoming insets
     * are returned as they were.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(7);
        Object obj = this.target;
        ((BaseActivity) obj).progressView = insets;
        Insets actionBarInsets = ((BaseActivity) obj).progressView;
        Insets actionBarInsets2 = ((BaseActivity) obj).progressView;
        BaseActivity baseActivity = (BaseActivity) obj;
        int i;
        // The main screen keeps no bottom padding
        if (baseActivity instanceof UI2MainActivity) {
            i = 0;
        } else {
            Insets actionBarInsets3 = ((BaseActivity) obj).progressView;
            i = actionBarInsets3.bottom;
        }
        view.setPadding(insets.left, actionBarInsets.top, actionBarInsets2.right, i);
        ((BaseActivity) obj).onTimeout();
        return windowInsets;
    }

    /**
     * The view argument is not used; the result is whatever c() on the target handle returns.
     */
    public boolean onDragHandleTouch(View view) {
        return ((BottomSheetDragHandleView) this.target).c();
    }

    /**
     * Every branch acts only when the boolean is true, and the permission list is never read. Kind
     * 15 opens the camera activity, 24 and 26 start the target's camera view, 28 shows a
     * confirmation dialog, and any other kind exports the target's video.
     */
    @Override
    public void onGranted(List list, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 15:
                if (z) {
                    ((NanoHomeActivity) obj).startActivityWithExtra(NanoCameraActivity.class, null);
                    return;
                }
                return;
            case 24:
                if (z) {
                    // listOf wraps the single camera view in a one-element list. If the binding's
                    // cameraView is null the loop body is skipped and no camera starts.
                    for (IfootageCameraBridgeViewBase ifootageCameraBridgeViewBase : (List<IfootageCameraBridgeViewBase>) CollectionsKt.listOf((IfootageCameraBridgeViewBase) (IfootageCamera2View) ((AbstractCameraActivity) obj).getBinding().cameraView)) {
                        if (ifootageCameraBridgeViewBase != null) {
                            ifootageCameraBridgeViewBase.startCamera();
                        }
                    }
                    return;
                }
                return;
            case 26:
                if (z) {
                    for (IfootageCameraBridgeViewBase ifootageCameraBridgeViewBase2 : (List<IfootageCameraBridgeViewBase>) CollectionsKt.listOf((IfootageCameraBridgeViewBase) (IfootageCamera2View) ((TrackingBaseActivity) obj).getBinding().cameraView)) {
                        if (ifootageCameraBridgeViewBase2 != null) {
                            ifootageCameraBridgeViewBase2.startCamera();
                        }
                    }
                    return;
                }
                return;
            case 28:
                int i2 = MediaPicturePreviewActivity.defaultState;
                if (z) {
                    MediaPicturePreviewActivity mediaPicturePreviewActivity = (MediaPicturePreviewActivity) obj;
                    String string = mediaPicturePreviewActivity.getString(R.string.picture_delete_warning);
                    // The confirmation is handled by a SwitchingCallback built with kind 11 and
                    // this activity. The dialog gets the picture_delete_warning text and an empty
                    // second text.
                    SwitchingCallback switchingCallback = new SwitchingCallback(11, mediaPicturePreviewActivity);
                    new ConfirmDialog(mediaPicturePreviewActivity, string, "", switchingCallback).show();
                    return;
                }
                return;
            default:
                if (z) {
                    MediaVideoPreviewActivity mediaVideoPreviewActivity = (MediaVideoPreviewActivity) obj;
                    // The success toast uses the application context and is shown right after
                    // exportVideo returns; no result from the export is checked here.
                    MediaFileUtils.exportVideo(mediaVideoPreviewActivity, mediaVideoPreviewActivity.video);
                    ToastUtils.showToast(mediaVideoPreviewActivity.getMyApplication(), R.string.export_success);
                    return;
                }
                return;
        }
    }
}
