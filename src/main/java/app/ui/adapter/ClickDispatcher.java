/*
 * One click listener class serves many different list rows. The constructor records a kind code, a
 * target and a payload, and onClick switches on the kind to cast those two objects to the adapter
 * and holder types that branch expects. Most branches read the holder's adapter position, reject
 * out-of-range positions, store a new selected index on the adapter and then call a listener or
 * start an activity. Kind 1 loads a firmware asset into 20-byte packets and starts a timer-driven
 * transfer, kind 9 builds a user-guide URL, and any kind without its own case is handled as a
 * media-grid click.
 */
package app.ui.adapter;

import app.dispatch.EventDispatcher;
import app.nano.ble.Camera2Renderer;
import app.nano.ble.BleManager;
import app.nano.ble.NanoDeviceManager;
import app.nano2.ui.AbstractCameraActivity;
import app.camera.settings.CameraSettingsDialog;
import app.camera.settings.MultiCallbackListener;
import app.camera.settings.CameraSetting;
import app.hostconfig.HostConfig;
import org.greenrobot.eventbus.EventBus;
import app.camera2.SwitchingCallback;
import app.adapter.ActionViewHolder;
import app.adapter.DeviceListAdapter2;
import app.adapter.DeviceListAdapter;
import app.adapter.ItemBinder;
import app.adapter.MiniDeviceViewHolder;
import app.adapter.MixedListAdapter;
import app.adapter.RowHolder;
import app.adapter.SelectorAdapter;
import app.adapter.SelectorTextHolder;
import app.adapter.SettingViewHolder;
import app.adapter.TextListAdapter;
import listeners.MediaSelectListener;
import app.media.ui.AlbumHolder;
import app.media.ui.AppMenuHolder;
import app.media.ui.EmptyViewHolder;
import app.media.ui.FilterHolder;
import app.media.ui.IconHolder;
import app.media.ui.MediaAdapter;
import library.HandleMoveListener;
import app.listener.ModeSelectedListener;
import kotlin.text.StringsKt;
import app.media.internal.FeatureFlags;
import util.IndexWrap;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

import android.bluetooth.BluetoothDevice;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.bean.SelectorItemEntity;
import com.pelrovan.ifootagemoco.bean.WebViewData;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;
import com.pelrovan.ifootagemoco.bean.mini.FirmwareData;
import com.pelrovan.ifootagemoco.bean.mini.MiniBleConnection;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.DelayModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.ResolutionModel;
import com.pelrovan.ifootagemoco.bean.nano.settings.SettingsModel;
import com.pelrovan.ifootagemoco.bean.resp.UserGuide;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.bean.type.Language;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoControllerActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoHomeActivity;
import com.pelrovan.ifootagemoco.ui2.activity.GuideListActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaPicturePreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;
import com.pelrovan.ifootagemoco.ui2.activity.WebViewActivity;
import com.pelrovan.ifootagemoco.ui2.page.BasePage;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * kind picks the onClick branch; target and payload swap roles between kinds (for kinds 0 and
     * 4 the holder is target, for most others the holder is payload), so each caller must pair the
     * kind with matching object types or the casts fail.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Always kind 4, the looping home-menu row, whose binder supplies both the item list and the
     * listener holding the home activity.
     */
    public ClickDispatcher(ItemViewHolder target, ItemBinder payload) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Parameter order differs from the field order: payload comes first, then kind, then target.
     * LoopingAdapter passes itself as payload and the new holder as target with kind 0.
     */
    public ClickDispatcher(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        Object payload = this.payload;
        switch (this.kind) {
            case 0: {
                ((ItemViewHolder) target).getAdapterPosition();
                return;
            }
            case 1: {
                // Kind 1 starts a firmware update for the tapped row in a device list that keeps
                // two BLE managers, deviceState and pendingState.
                int clickPosition = ((MiniDeviceViewHolder) payload).getAdapterPosition();
                DeviceListAdapter2 binding = (DeviceListAdapter2) target;
                BleManager mBleManager = null;
                if (clickPosition >= 0 && clickPosition < binding.items.size()) {
                    MiniBleConnection miniBleConnection = (MiniBleConnection) binding.items.get(clickPosition);
                    BluetoothDevice bluetoothDevice = miniBleConnection.getBluetoothDevice();
                    // The row's device is compared with the primary manager first and the
                    // secondary one second; a matching manager that already has runSendingStream
                    // set is left alone, so a repeated tap cannot restart a running transfer. If
                    // no manager matches, mBleManager stays null and the click ends.
                    BleManager primaryManager = (BleManager) binding.deviceState;

                    if (Intrinsics.areEqual(bluetoothDevice, primaryManager.getBluetoothDevice())) {
                        mBleManager = primaryManager.runSendingStream ? null : primaryManager;
                    } else {
                        BluetoothDevice d = miniBleConnection.getBluetoothDevice();
                        BleManager secondaryManager = (BleManager) binding.pendingState;
                        if (Intrinsics.areEqual(d, secondaryManager.getBluetoothDevice())) {
                            mBleManager = secondaryManager.runSendingStream ? null : secondaryManager;
                        }
                    }

                    if (mBleManager != null) {
                        BleManager connection = mBleManager;
                        // Old packets are dropped before loading, so a failed load leaves
                        // firmwareData null rather than the previous image.
                        mBleManager.firmwareData = null;

                        try {
                            String firmwarePath = mBleManager.getFirmwareFileName();
                            AssetManager assets = mBleManager.context.getAssets();
                            InputStream ins = assets.open(firmwarePath);
                            Intrinsics.checkNotNullExpressionValue(ins, "open(...)");
                            // The buffer is sized from available() on the opened asset and filled
                            // by a single read() call.
                            int length = ins.available();

                            byte[] byteArray = new byte[length];
                            ins.read(byteArray);

                            // Split the firmware into 16-byte chunks, each placed at offset 3 of a 20-byte packet.
                            ArrayList arrayList = new ArrayList();
                            // Packet count is the length divided by 16, rounded up: a 50-byte
                            // image gives ceil(3.125) = 4 packets, the last carrying only 2
                            // firmware bytes.
                            int count = (int) Math.ceil((float) length / (16 * 1.0F));
                            for (int i = 0; i < count; i++) {
                                // Firmware bytes go to slots 3 to 18 of each packet; slots 0 to 2
                                // and 19 are left zero here.
                                byte[] bytes = new byte[20];
                                for (int j = 0; j < 16; j++) {
                                    int index = i * 16 + j;
                                    // Once the image runs out, the rest of the final packet stays
                                    // zero; for the 50-byte example only slots 3 and 4 of packet 4
                                    // are filled.
                                    if (index > length - 1)
                                        break;

                                    bytes[j + 3] = byteArray[index];
                                }
                                arrayList.add(bytes);
                            }

                            // A zero-length asset gives count 0 and no packets, so it is reported
                            // as ON_ERROR instead of starting a transfer.
                            if (arrayList.size() > 0) {
                                mBleManager.firmwareData = new FirmwareData(arrayList, length);
                                mBleManager.runSendingStream = true;
                            } else {
                                mBleManager.resetTransfer();
                                EventBus mEventBus = EventBus.getDefault();
                                BluetoothDevice device1 = connection.getBluetoothDevice();
                                FirmwareUpdateEvent firmwareUpdateEvent = null;
                                // The event is built only when the manager still has a device,
                                // since its address tells subscribers which device the error
                                // belongs to.
                                if (device1 != null) {
                                    String address = device1.getAddress();
                                    FirmwareUpdateEvent.EventType eventType = FirmwareUpdateEvent.EventType.ON_ERROR;
                                    firmwareUpdateEvent = new FirmwareUpdateEvent(address, eventType);
                                }
                                mEventBus.post(firmwareUpdateEvent);
                            }
                        } catch (Exception e) {
                            // A failure while opening or reading the asset takes the same path as
                            // an empty image: the transfer is reset and an ON_ERROR event is
                            // posted.
                            mBleManager.resetTransfer();
                            EventBus mEventBus = EventBus.getDefault();
                            BluetoothDevice device2 = connection.getBluetoothDevice();

                            String address = null;
                            FirmwareUpdateEvent proto = null;
                            if (device2 != null) {
                                address = device2.getAddress();
                                FirmwareUpdateEvent.EventType eventType = FirmwareUpdateEvent.EventType.ON_ERROR;
                                proto = new FirmwareUpdateEvent(address, eventType);
                            }
                            mEventBus.post(proto);
                        }

                        // The manager was chosen only while runSendingStream was false, so the
                        // flag is true here only after packets were built above; that keeps the
                        // timer from starting after an error.
                        if (mBleManager.runSendingStream) {
                            // An earlier timer is cancelled and cleared first so it does not keep
                            // running beside the new one.
                            Timer oldTimer = mBleManager.startTimeout;
                            if (oldTimer != null) {
                                oldTimer.cancel();
                                mBleManager.startTimeout = null;
                            }
                            // Progress and tick count restart at zero, and an ON_PROGRESS event
                            // carrying 0 is posted before any packet is sent.
                            mBleManager.firmwareProgressPct = 0.0F;
                            mBleManager.tickCount = 0;
                            EventBus mEventBus = EventBus.getDefault();
                            BluetoothDevice device = connection.getBluetoothDevice();
                            String address = null;
                            FirmwareUpdateEvent proto = null;
                            if (device != null) {
                                address = device.getAddress();
                                FirmwareUpdateEvent.EventType eventType = FirmwareUpdateEvent.EventType.ON_PROGRESS;
                                proto = new FirmwareUpdateEvent(address, eventType, mBleManager.firmwareProgressPct);
                            }
                            mEventBus.post(proto);

                            // The new timer runs the Camera2Renderer task built with argument 3
                            // immediately and then every 200 ms; storing it in startTimeout lets
                            // the next start cancel it.
                            Timer timer = new Timer();
                            TimerTask sendTask = new Camera2Renderer(mBleManager, 3);
                            timer.scheduleAtFixedRate(sendTask, 0L, 200L);
                            mBleManager.startTimeout = timer;
                        }
                    }
                }

                return;
            }
            case 2: {
                // Kind 2 leaves the device-picker screen for the home screen, but only while the
                // Nano device manager reports a connection and has a device set.
                int position = ((ActionViewHolder) payload).getAdapterPosition();
                BluetoothDevice device3 = null;
                DeviceListAdapter2 bindingH = (DeviceListAdapter2) target;

                if (position >= 0 && position < bindingH.items.size()) {
                    device3 = (BluetoothDevice) bindingH.items.get(position);
                    NanoDeviceManager mNanoDeviceManager = (NanoDeviceManager) bindingH.deviceState;

                    if (mNanoDeviceManager.isConnected() && mNanoDeviceManager.device != null) {
                        HandleMoveListener callback = (HandleMoveListener) bindingH.listener;
                        BluetoothDevice mBluetoothDevice = device3;
                        Intrinsics.checkNotNullParameter(mBluetoothDevice, "item");

                        // The listener's target is the picker activity, which opens
                        // NanoHomeActivity with no extra and then finishes itself.
                        BluetoothNanoActivity mActivity = (BluetoothNanoActivity) callback.target;
                        mActivity.startActivityWithExtra(NanoHomeActivity.class, null);
                        mActivity.finish();
                    }
                }

                return;
            }
            case 3: {
                // Kind 3 chooses a value in a camera-settings list and saves it into the dialog's
                // parameters.
                int pos = ((SettingViewHolder) payload).getAdapterPosition();
                MixedListAdapter mMixedListAdapter = (MixedListAdapter) target;
                Intrinsics.checkNotNull((List) mMixedListAdapter.settings);

                int needInvoke = 0;
                if (pos >= 0 && pos < ((List) mMixedListAdapter.settings).size()) {
                    Intrinsics.checkNotNull((List) mMixedListAdapter.settings);
                    SettingsModel mSettingsModel = (SettingsModel) ((List) mMixedListAdapter.settings).get(pos);

                    // Tapping the row that is already selected does nothing: nothing is saved,
                    // refreshed or applied.
                    if (mMixedListAdapter.selectedIndex != pos) {
                        mMixedListAdapter.selectedIndex = pos;
                        mMixedListAdapter.updateIfIdle();

                        // type2 holds which setting this list edits; it picks the setter below and
                        // is what the host applies.
                        CameraSetting type = (CameraSetting) mMixedListAdapter.type2;
                        Intrinsics.checkNotNull(type);

                        // In this list the adapter's imageUrls field holds a MultiCallbackListener
                        // whose target is the settings dialog.
                        MultiCallbackListener listener = (MultiCallbackListener) mMixedListAdapter.imageUrls;
                        CameraSettingsDialog mCameraSettingsDialog = (CameraSettingsDialog) listener.target;
                        if (type == CameraSetting.Lamp) {
                            mCameraSettingsDialog.saveParams.setFlashModel((LampModel) mSettingsModel);
                            needInvoke = 1;
                        } else if (type == CameraSetting.Delay) {
                            mCameraSettingsDialog.saveParams.setCameraDelay((DelayModel) mSettingsModel);
                            needInvoke = 1;
                        } else if (type == CameraSetting.Resolution) {
                            mCameraSettingsDialog.saveParams.setResolutionModel((ResolutionModel) mSettingsModel);
                            needInvoke = 1;
                        } else if (type == CameraSetting.AWB) {
                            // For AWB the manual controls follow the chosen mode, and a MANUAL
                            // choice is saved but not sent to the host here.
                            mCameraSettingsDialog.saveParams.setAwbModel((AWBModel) mSettingsModel);
                            mCameraSettingsDialog.updateAwbManual(((AWBModel) mSettingsModel).getMode());
                            if (((AWBModel) mSettingsModel).getMode() != AWBMode.MANUAL) {
                                needInvoke = 1;
                            }
                        }

                        // The dialog refreshes for every changed selection; a setting type other
                        // than the four handled leaves needInvoke at 0, so nothing is applied.
                        mCameraSettingsDialog.refreshUi();
                        if (needInvoke != 0) {
                            mCameraSettingsDialog.host.applyCameraSetting(type);
                        }
                    }
                }

                return;
            }
            case 4: {
                ViewHolder holder = (ItemViewHolder) target;
                // Kind 4 is the home-menu grid, whose raw position goes through IndexWrap.wrap
                // with the binder's item count, the same mapping LoopingAdapter uses when binding,
                // so the index matches the item shown.
                int adapterPosition = holder.getAdapterPosition();
                ItemBinder binder = (ItemBinder) this.payload;
                int index = IndexWrap.wrap(adapterPosition, binder.items.size());
                NanoHomeActivity activity = (NanoHomeActivity) binder.listener.host;
                // Without a BLE connection a toast is shown and no screen opens.
                if (activity.getBleManager().isConnected()) {
                    // Index 0 opens the camera screen, requesting permissions first if they are
                    // missing; index 1 opens the controller; any other index does nothing.
                    if (index != 0) {
                        if (index == 1) {
                            activity.startActivityWithExtra(NanoControllerActivity.class, null);
                        }
                    } else if (activity.isPermissionGranted()) {
                        activity.startActivityWithExtra(NanoCameraActivity.class, null);
                    } else {
                        // The permission request receives an EventDispatcher built with 15 and the
                        // activity as its callback.
                        activity.requestBasicPermissions(new EventDispatcher(15, activity));
                    }
                } else {
                    ToastUtils.showToast(activity.getMyApplication(), 2131886594);
                }
                return;
            }
            case 5: {
                // Kind 5 selects a mode row; disabled entries are ignored, while re-tapping the
                // current row still notifies the listener.
                int position = ((SelectorTextHolder) payload).getAdapterPosition();
                SelectorAdapter selectorAdapter = (SelectorAdapter) target;

                if (position >= 0 && position < selectorAdapter.items.size()) {
                    SelectorItemEntity entity = (SelectorItemEntity) selectorAdapter.items.get(position);
                    if (entity.isEnabled()) {
                        // The index is stored before the listener is called, and the listener
                        // receives the position together with the entity's item object.
                        selectorAdapter.selectedIndex = position;
                        selectorAdapter.updateIfIdle();
                        ((ModeSelectedListener) selectorAdapter.listener).onValueChanged(position, entity.getItemObj());
                    }
                }

                return;
            }
            case 6: {
                // Kind 6 is a plain text list: any in-range row becomes selected and is reported,
                // with no enabled check and no comparison with the current selection.
                int position = ((RowHolder) payload).getAdapterPosition();
                TextListAdapter textListAdapter = (TextListAdapter) this.target;
                if (position >= 0 && position < textListAdapter.entities.size()) {
                    textListAdapter.selectedIndex = position;
                    textListAdapter.updateIfIdle();
                    textListAdapter.listener.onValueChanged(position,
                            ((SelectorItemEntity) textListAdapter.entities.get(position)).getItemObj());
                }
                return;
            }
            case 7: {
                // Kind 7 selects a frame thumbnail; in this list type2 holds the listener and
                // imageUrls holds the list of image strings.
                int position = ((AlbumHolder) payload).getAdapterPosition();
                MixedListAdapter mMixedListAdapter = (MixedListAdapter) target;
                int item = mMixedListAdapter.selectedIndex;
                MultiCallbackListener listener = (MultiCallbackListener) mMixedListAdapter.type2;
                // A detached holder reports -1, which ends the click here.
                if (position < 0) {
                    return;
                }

                // A different entry becomes selected and its string from imageUrls is passed to
                // onImageSelected.
                if (position != item) {
                    mMixedListAdapter.selectedIndex = position;
                    mMixedListAdapter.updateIfIdle();
                    listener.onImageSelected((String) ((ArrayList) mMixedListAdapter.imageUrls).get(position));
                } else {
                    // Tapping the selected entry again clears the selection and hides the preview.
                    mMixedListAdapter.selectedIndex = -1;
                    mMixedListAdapter.updateIfIdle();
                    AbstractCameraActivity mCameraActivity = (AbstractCameraActivity) listener.target;
                    ((ImageView) mCameraActivity.getBinding().lastFrameImage).setImageDrawable(null);
                    ((ImageView) mCameraActivity.getBinding().lastFrameImage).setVisibility(View.GONE);
                }

                return;
            }
            case 8: {
                // Kind 8 is a filter selector: unlike kind 5 it ignores a tap on the filter
                // already selected and has no enabled check.
                int position = ((FilterHolder) payload).getAdapterPosition();
                if (position >= 0) {
                    SelectorAdapter selectorAdapter = (SelectorAdapter) target;
                    if (position < selectorAdapter.items.size() && position != selectorAdapter.selectedIndex) {
                        selectorAdapter.selectedIndex = position;
                        selectorAdapter.updateIfIdle();
                        ((ModeSelectedListener) selectorAdapter.listener).onValueChanged(position,
                                ((SelectorItemEntity) selectorAdapter.items.get(position)).getItemObj());
                    }
                }

                return;
            }
            case 9: {
                // Kind 9 opens a user guide in a web view; a null guide list makes the click do
                // nothing.
                DeviceListAdapter guideAdapter = (DeviceListAdapter) payload;
                List guides = guideAdapter.items;

                if (guides != null) {
                    ViewHolder holder = (IconHolder) target;
                    int guidePosition = holder.getAdapterPosition();

                    // A detached holder gives -1, which this bound check rejects.
                    if (guidePosition >= 0 && guidePosition < guides.size()) {
                        UserGuide guide = (UserGuide) guides.get(guidePosition);
                        SwitchingCallback guideListener = (SwitchingCallback) guideAdapter.presenter;
                        Intrinsics.checkNotNullParameter(guide, "item");
                        HostType currentHost = HostConfig.hostType;
                        String urlParam = guide.getUrlParam();
                        Intrinsics.checkNotNullParameter(urlParam, "guideType");
                        // The test server is used while the flag is set, otherwise the regional web host.
                        String baseUrl;
                        // Without the flag, the china host type uses the China portal and every
                        // other host type the global portal; with the flag both use the test
                        // server.
                        if (HostConfig.hostType == HostType.china) {
                            if (FeatureFlags.enabledFlag) {
                                baseUrl = "http://staging-host.example:9396";
                            } else {
                                baseUrl = "https://china-portal.example";
                            }
                        } else if (FeatureFlags.enabledFlag) {
                            baseUrl = "http://staging-host.example:9396";
                        } else {
                            baseUrl = "https://global-portal.example";
                        }
                        // The server setting (HostConfig.serverUrl) serves the guide pages too.
                        if (HostConfig.serverUrl != null) {
                            // A non-null serverUrl replaces whichever base was chosen above,
                            // including the test server.
                            baseUrl = HostConfig.serverUrl;
                        }

                        String url = baseUrl + "/app/user-guide?app=" + urlParam + "&language=" + HostConfig.language;
                        WebViewData data;
                        String title;
                        // The Chinese title is chosen when the language equals Language's ZH value
                        // with a case-sensitive comparison (ignoreCase false); any other language
                        // gets the English title.
                        if (StringsKt.equals(HostConfig.language, Language.INSTANCE.getZH(), false)) {
                            title = guide.getZhTitle();
                        } else {
                            title = guide.getEnTitle();
                        }

                        // The URL and title are bundled for WebViewActivity, which is started from
                        // the listener's host cast to GuideListActivity.
                        data = new WebViewData(url, title);
                        ((GuideListActivity) guideListener.host).startActivityWithExtra(WebViewActivity.class, data);
                    }
                }

                return;
            }
            case 10: {
                int position = ((EmptyViewHolder) payload).getAdapterPosition();
                // Kind 10 works like kind 5 without the enabled check, and reports through
                // onItemClick of a MultiCallbackListener.
                SelectorAdapter selectorAdapter = (SelectorAdapter) target;
                if (position >= 0 && position < selectorAdapter.items.size()) {
                    selectorAdapter.selectedIndex = position;
                    selectorAdapter.updateIfIdle();
                    ((MultiCallbackListener) selectorAdapter.listener).onItemClick(position,
                            ((SelectorItemEntity) selectorAdapter.items.get(position)).getItemObj());
                }
                return;
            }
            default: {
                // A stale holder position of -1 is ignored.
                int itemPosition = ((AppMenuHolder) payload).getAdapterPosition();
                if (itemPosition < 0) {
                    return;
                }
                MediaAdapter mediaAdapter = (MediaAdapter) target;
                MediaItem mediaItem = (MediaItem) mediaAdapter.items.get(itemPosition);
                // In selection mode a tap toggles the row's video in selectedVideos, which is
                // keyed by video id; outside selection mode it opens a preview.
                if (mediaAdapter.selectionMode) {
                    // Toggle the video in the selection and notify the page.
                    Map selectedVideos = mediaAdapter.selectedVideos;
                    Video video = mediaItem.getVideo();
                    Intrinsics.checkNotNull(video);
                    // Looking up by id means a video already present is removed, so two taps on
                    // the same row leave the map as it was.
                    Video existing = (Video) selectedVideos.get(video.getId());
                    if (existing != null) {
                        selectedVideos.remove(existing.getId());
                        MediaSelectListener mediaListener = mediaAdapter.listener;
                        if (mediaListener != null) {
                            mediaListener.page.updateActionBar();
                        }
                    } else {
                        Long videoId = mediaItem.getVideo().getId();
                        Video videoToAdd = mediaItem.getVideo();
                        Intrinsics.checkNotNull(videoToAdd);
                        selectedVideos.put(videoId, videoToAdd);
                        MediaSelectListener mediaListener = mediaAdapter.listener;
                        if (mediaListener != null) {
                            mediaListener.page.updateActionBar();
                        }
                    }

                    // updateIfIdle runs after both an add and a remove, once the action bar has
                    // been told.
                    mediaAdapter.updateIfIdle();
                } else {
                    // Without a listener a tap outside selection mode does nothing.
                    MediaSelectListener mediaListener = mediaAdapter.listener;
                    if (mediaListener != null) {
                        Intrinsics.checkNotNullParameter(mediaItem, "item");
                        BasePage mBasePage = mediaListener.page;

                        // A video opens its preview only once isDone() is true; a photo opens the
                        // picture preview, also with getVideo() as the extra; other types do
                        // nothing.
                        if (mediaItem.getType() == MediaItem.Type.VIDEO) {
                            Video video = mediaItem.getVideo();
                            Intrinsics.checkNotNull(video);
                            if (video.isDone()) {
                                mBasePage.getMActivity().startActivityWithExtra(MediaVideoPreviewActivity.class, mediaItem.getVideo());
                            }
                        } else if (mediaItem.getType() == MediaItem.Type.PHOTO) {
                            mBasePage.getMActivity().startActivityWithExtra(MediaPicturePreviewActivity.class, mediaItem.getVideo());
                        }
                    }
                }
                return;
            }
        }
    }
}
