/*
 * Routes each JSON network result to one of four handlers chosen by kind, and every branch first
 * parses the body into RespData. The target is cast to the type its branch needs: a File for kind
 * 0, a DeviceSession for 1, a FeedbackActivity for 2 and a GuideListActivity for any other value,
 * so a mismatched pair throws ClassCastException when the result arrives. Kind 0 deletes a file
 * after success, 1 decides whether a pending Bluetooth reconnect proceeds, 2 closes the feedback
 * screen and the rest fill and cache the guide list.
 */
package app.hostconfig;

import com.pelrovan.ifootagemoco.utils.ToastUtils;
import app.adapter.DeviceListAdapter;
import app.nano.ble.DeviceSession;
import app.network.ResultCallback;
import org.apache.commons.io.FileUtils;

import android.bluetooth.BluetoothDevice;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.resp.BluetoothReconnectPermission;
import com.pelrovan.ifootagemoco.bean.resp.RespData;
import com.pelrovan.ifootagemoco.bean.resp.UserGuide;
import com.pelrovan.ifootagemoco.ui2.activity.FeedbackActivity;
import com.pelrovan.ifootagemoco.ui2.activity.GuideListActivity;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackHandler implements ResultCallback {
    /**
     * Selects the branch in onResult; every value other than 0, 1 and 2 takes the guide-list
     * branch.
     */
    public final int kind;
    public final Object target;

    public CallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(String tag, String json) {
        Object bean;
        switch (this.kind) {
            case 0:
                // The file is removed only when the server reports success, so a failed response
                // leaves it on disk; deleteQuietly swallows deletion errors.
                if (((RespData) JsonUtils.json2Bean(RespData.class, json)).getSuccess()) {
                    File file = (File) this.target;
                    if (file.exists()) {
                        FileUtils.deleteQuietly(file);
                    }
                }
                break;
            case 1:
                DeviceSession session = (DeviceSession) this.target;
                // Nothing happens when no reconnect is pending. Each connect call returns early so
                // the pending state is kept; every other outcome falls through to the reset below.
                if (session.reconnectDevice != null) {
                    Object bean2 = JsonUtils.json2Bean(RespData.class, json);
                    Intrinsics.checkNotNullExpressionValue(bean2, "json2Bean(...)");
                    RespData respData = (RespData) bean2;
                    BluetoothDevice btDevice = null;
                    if (respData.getSuccess()) {
                        BluetoothReconnectPermission repData = respData.getRepData(BluetoothReconnectPermission.class);
                        if (repData != null) {
                            String address = repData.getAddress();
                            BluetoothDevice bluetoothDevice = session.reconnectDevice;
                            Intrinsics.checkNotNull(bluetoothDevice);
                            // The permission applies only when its address matches the pending
                            // device; a mismatch or a null repData leads straight to the reset.
                            if (Intrinsics.areEqual(address, bluetoothDevice.getAddress())) {
                                if (repData.isAllowReconnect()) {
                                    btDevice = session.reconnectDevice;
                                    Intrinsics.checkNotNull(btDevice);
                                    session.connectDevice(btDevice);
                                    return;
                                }
                                // When reconnect is refused for this device, the stored last
                                // address for its device type is blanked before the reset.
                                PreferenceWrapper.getInstance().putLastAddress(session.getDeviceType().name(), "");
                            }
                        }
                    } else if (Intrinsics.areEqual(respData.getRepCode(), "-200")) {
                        btDevice = session.reconnectDevice;
                        Intrinsics.checkNotNull(btDevice);
                        session.connectDevice(btDevice);
                        return;
                    }
                    // Clearing both fields and then notifying the session ends the reconnect
                    // attempt.
                    session.reconnectDevice = null;
                    session.reconnecting = false;
                    session.onReconnectRejected();
                    break;
                }
                break;
            case 2:
                FeedbackActivity host = (FeedbackActivity) this.target;
                // Success is shown only when the server reports it; otherwise the screen stays open.
                if (((RespData) JsonUtils.json2Bean(RespData.class, json)).getSuccess()) {
                    ToastUtils.showToast(host.getMyApplication(), host.getString(R.string.feedback_submit_success));
                    host.finish();
                }
                break;
            default:
                bean = JsonUtils.json2Bean(RespData.class, json);
                Intrinsics.checkNotNullExpressionValue(bean, "json2Bean(...)");
                RespData respData2 = (RespData) bean;
                if (respData2.getSuccess()) {
                    List repDataList = respData2.getRepDataList(UserGuide.class);
                    // A null or empty list leaves the adapter and cache untouched, so the guides
                    // already shown remain.
                    if (repDataList != null && repDataList.size() > 0) {
                        GuideListActivity host2 = (GuideListActivity) this.target;
                        DeviceListAdapter adapter = host2.mAdapter;
                        // An unset mAdapter throws the Kotlin uninitialized-property exception
                        // instead of skipping the update.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        adapter.items = repDataList;
                        adapter.notifyDataSetChanged();
                        // The list is saved as JSON under "guide_list_cache" after the adapter is
                        // updated.
                        PreferenceWrapper.getInstance().putString("guide_list_cache", JsonUtils.toJson(repDataList));
                        break;
                    }
                }
                break;
        }
    }
}
