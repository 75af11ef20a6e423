/*
 * Turns each OkHttp outcome into an Android Message for ApiClient.dispatcher, carrying a map with
 * the caller's callback, the request URL and its i-time header. Replies from the server-time
 * endpoint update ApiClient.hostDelays and may switch HostConfig's host type. Other replies are
 * checked for a token error that logs the user out. Failures and non-200 replies send what 0 with
 * a repCode and message; HTTP 200 replies send what 1 with the raw body.
 */
package app.network;

import android.os.Handler;
import android.os.Message;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.bean.event.LoginEvent;
import com.pelrovan.ifootagemoco.bean.resp.RespData;
import com.pelrovan.ifootagemoco.bean.resp.ServerTimeHost;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import app.hostconfig.HostConfig;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.StringsKt;

public final class ApiResponseHandler implements Callback {

    public final ApiClient client;

    public final ResultCallback callback;

    /**
     * URL passed to post; its host type keys the delay recorded from a server-time reply.
     */
    public final String url;

    public ApiResponseHandler(ResultCallback callback, ApiClient client, String url) {
        this.callback = callback;
        this.client = client;
        this.url = url;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException exception) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(exception, "e");
        Message msg = new Message();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("callback", callback);
        dataMap.put("repCode", "-200");
        String text = client.app.getString(R.string.toast_network_error);
        dataMap.put("message", text);

        Request request = call.request();
        dataMap.put("timestamp", request.header("i-time"));
        dataMap.put("url", request.url().toString());
        msg.obj = dataMap;
        msg.what = 0;
        Handler mHandler = client.dispatcher;
        Intrinsics.checkNotNull(mHandler);
        mHandler.sendMessage(msg);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The body can be read only once, so it is kept as a string for every later branch.
        String result = response.body().string();
        Message message = new Message();
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("callback", callback);
        if (response.code() == 200) {
            dataMap.put("result", result);
            message.what = 1;
            // A case-sensitive substring match on the request URL selects the server-time
            // handling.
            if (StringsKt.contains(call.request().url().toString(), "/common/server-time", false)) {
                RespData respData = (RespData) client.gson.fromJson(result, RespData.class);
                Intrinsics.checkNotNullExpressionValue(respData, "fromJson(...)");
                if (respData.getSuccess()) {
                    HostType hostType = HostConfig.hostType;
                    HostType hostType2 = HostConfig.hostTypeOfUrl(url);
                    ServerTimeHost timeHost = (ServerTimeHost) respData.getRepData(ServerTimeHost.class);
                    if (timeHost != null) {
                        Number serverTime = timeHost.getServerTime();
                        if (serverTime != null) {
                            long time = serverTime.longValue();
                            Intrinsics.checkNotNullParameter(hostType2, "hostType");
                            // Example: a local clock of 5000 and a server time of 4200 store 800,
                            // which ApiClient.post later subtracts from its local time.
                            client.hostDelays.put(hostType2.toString(), System.currentTimeMillis() - time);
                        }
                        HostType host = timeHost.getHost();
                        Boolean isUnknown = host != null ? host.equals(HostType.unknown) : Boolean.TRUE;
                        // A missing host in the reply is treated as unknown.
                        Intrinsics.checkNotNull(isUnknown);
                        if (!isUnknown.booleanValue()) {
                            HostType host2 = timeHost.getHost();
                            // The host type is switched only when it differs and no token is
                            // cached or stored; loadTokenInfo may load the token from preferences
                            // as a side effect.
                            if (HostConfig.hostType != timeHost.getHost() && client.loadTokenInfo() == null) {
                                HostType host3 = timeHost.getHost();
                                Intrinsics.checkNotNull(host3);
                                HostConfig.setHostType(host3);
                            }
                        }
                    }
                }
            } else {
                Object obj = JsonUtils.json2Bean(RespData.class, result);
                Intrinsics.checkNotNullExpressionValue(obj, "json2Bean(...)");
                RespData respData2 = (RespData) obj;
                // Logout runs only when the reply reports failure, its repCode is exactly 0034 and
                // a token is loaded.
                if (respData2.getSuccess() || !StringsKt.equals(respData2.getRepCode(), "0034", false) || client.loadTokenInfo() == null) {
                } else {
                    // User info, the cached token and the TOKEN_INFO preference are cleared, and
                    // subscribers are told through a TOKEN_ERROR LoginEvent.
                    PreferenceWrapper.getInstance().putString("USER_INFO", null);
                    LoginEvent loginEvent = new LoginEvent(LoginEvent.Status.TOKEN_ERROR, respData2.getRepMsg());
                    EventBus.getDefault().post(loginEvent);
                    client.tokenInfo = null;
                    PreferenceWrapper.getInstance().putString("TOKEN_INFO", null);
                }
            }
        } else {
            // The HTTP status is prefixed with 0, so 404 becomes 0404.
            dataMap.put("repCode", "0" + response.code());
            dataMap.put("message", response.message());
            message.what = 0;
        }
        // Every path adds timestamp and url before sending, and the dispatcher must be non-null
        // here.
        Request request = call.request();
        dataMap.put("timestamp", request.header("i-time"));
        dataMap.put("url", request.url().toString());
        message.obj = dataMap;
        Handler mHandler = client.dispatcher;
        Intrinsics.checkNotNull(mHandler);
        mHandler.sendMessage(message);
    }
}
