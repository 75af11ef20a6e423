/*
 * Builds and sends signed, partly encrypted JSON POST requests through one shared instance and
 * hands each reply to ApiResponseHandler. post derives a random 32-character hex string and splits
 * it into two halves. It RSA-encrypts the halves as the sign field and passes them to
 * CryptoUtils.encrypt for the time and params fields, then adds time, platform and token headers
 * before enqueueing on httpClient. hostDelays is shared with ApiResponseHandler, which fills it
 * from server-time replies so later requests carry a server-adjusted time. The constructor does
 * not set httpClient, platform, app or dispatcher, so they must be assigned before post runs or a
 * reply arrives.
 */
package app.network;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.Platform;
import com.pelrovan.ifootagemoco.bean.resp.TokenInfo;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

import crypto.Base64Utils;
import crypto.CryptoUtils;
import app.hostconfig.HostConfig;
import kotlin.jvm.internal.Intrinsics;
import app.media.internal.FeatureFlags;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import messaging.CallbackHandler;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ApiClient {
    /**
     * Created eagerly in the static initializer; getInstance always returns this same object.
     */
    public static final ApiClient instance;

    public MyApplication app;

    /**
     * Receives one Message per finished request from ApiResponseHandler; what is 1 for an HTTP 200
     * reply and 0 otherwise.
     */
    public CallbackHandler dispatcher;

    public int retries;

    public OkHttpClient httpClient;

    public String baseUrl;

    public Platform platform;

    /**
     * Cached login token; null until loadTokenInfo reads it from preferences, and reset to null by
     * ApiResponseHandler on a 0034 reply.
     */
    public TokenInfo tokenInfo;

    public String versionName;

    public int versionCode;

    /**
     * HTML escaping is off, so characters such as < and = stay literal in the JSON built for
     * bodies and headers.
     */
    public final Gson gson;

    /**
     * Per-host clock offset in milliseconds (local time minus server time), keyed by
     * HostType.toString().
     */
    public final HashMap<String, Long> hostDelays;

    static {
        instance = new ApiClient();
    }

    public ApiClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.gson = gsonBuilder.create();
        this.hostDelays = new HashMap<>();
    }

    /**
     * Reads the TOKEN_INFO preference only while the cache is null; a missing or empty preference
     * leaves the result null, and the read is tried again on the next call.
     */
    public final TokenInfo loadTokenInfo() {
        TokenInfo tokenInfo = this.tokenInfo;
        if (tokenInfo == null) {
            String string = PreferenceWrapper.getInstance().getStringSetting("TOKEN_INFO", null);
            if (!TextUtils.isEmpty(string)) {
                this.tokenInfo = (TokenInfo) this.gson.fromJson(string, TokenInfo.class);
            }
        }
        return this.tokenInfo;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * The callback is not invoked here; it travels inside the map that ApiResponseHandler sends to
     * the dispatcher.
     */
    public final void post(String event, Object messageObject, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(event, "url");
        long timestamp = System.currentTimeMillis();
        HostType host = HostConfig.hostTypeOfUrl(event);
        Intrinsics.checkNotNullParameter(host, "hostType");
        Long delay = this.hostDelays.get(host.toString());
        // Example: a local time of 1000000 with a stored delay of 250 gives 999750; a host with no
        // recorded delay uses the local clock unchanged.
        long time = timestamp - (delay != null ? delay : 0L);
        // A fresh random double rendered as text is hashed with MD5, giving 16 bytes and therefore
        // 32 hex characters of per-request material.
        String hash6 = Double.toString(new SecureRandom().nextDouble());
        byte[] data = hash6.getBytes();
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] digestedByteArray = digest.digest();
            int digestLength = digestedByteArray.length;
            // hex-encode the digest
            char[] str = new char[digestLength * 2];
            int i = 0;
            for (int i2 = 0; i2 < digestLength; i2++) {
                byte byte1 = digestedByteArray[i2];
                int i3 = i + 1;
                char[] cArr = CryptoUtils.HEX_DIGITS;
                // The >>> runs on the sign-extended int, but the & 15 mask keeps only the nibble:
                // byte -93 (0xA3) gives indexes 10 and 3.
                str[i] = cArr[(byte1 >>> 4) & 15];
                i += 2;
                str[i3] = cArr[byte1 & 15];
            }
            md5 = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNullExpressionValue(md5, "md5(...)");
        // The first 16 and the last 16 hex characters become the two halves used for signing and
        // encryption.
        String substring = md5.substring(0, 16);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        String substring2 = md5.substring(16);
        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
        HashMap<String, Object> args = new HashMap<>();
        // The halves are joined in reverse order, second half first, separated by a comma.
        String salt = F0_2.concat(substring2, ",", substring);
        HostType currentHost2 = HostConfig.hostType;
        // FeatureFlags.enabledFlag selects which of two embedded RSA public keys encrypts the
        // halves.
        String publicKeyText = FeatureFlags.enabledFlag
                ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtp5ULq17niqBgnVIjcz/TNoA8RSTH1IhSBDdHituoTiO4P1xtsZg+Iw9DEji5nUv3+dhXejs70pmkdRFo7rsLgswaGiDhL6PCcLkpbSmuoxzpWDUViwyXoiNskVJDxNqf7ELp2AM+/nG5dpZxxHhGi4vefFe3np9fD8ukFFdkhQIDAQAB"
                : "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNaHYOjt8I+RP3pr45pzYb6mrg137XkVYa5Ste8aYbK+TgEngG0x6TygTgusjO7pUdhTrxS+TyZwO+BYTSFRM5UPQdCFCsCp+Gyp6WJV8lKnsJ41KZ4RO9cYiVVlPrcclg0JYgyKZ4KZ6V+EXElzJF7PAt3EMxmOIzp74IOTUjvQIDAQAB";
        // the random key halves are RSA-encrypted and sent as the signature
        String sign;
        try {
            PublicKey key = CryptoUtils.loadPublicKey(publicKeyText);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key);
            byte[] encrypted = cipher.doFinal(salt.getBytes());
            sign = new String(Base64Utils.encode(encrypted), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            sign = "";
        }
        args.put("sign", sign);
        args.put("language", HostConfig.language);
        String timeString = Long.toString(time);
        // time and params use the same two halves, second then first, that the sign field carries.
        String timeField = CryptoUtils.encrypt(timeString, substring2, substring);
        args.put("time", timeField);
        // With no message object, the params field is left out of the body entirely.
        if (messageObject != null) {
            String params = gson.toJson(messageObject);
            String paramStr = CryptoUtils.encrypt(params, substring2, substring);
            args.put("params", paramStr);
        }
        RequestBody.Companion companion = RequestBody.Companion;
        String body = gson.toJson(args);
        RequestBody body2 = companion.create(body, MediaType.Companion.get("application/json; charset=utf-8"));
        Request.Builder builder = new Request.Builder();
        // The plain time goes in this header; ApiResponseHandler copies it back into its result
        // map as timestamp.
        builder.addHeader("i-time", Long.toString(time));
        // Gson renders a null platform as the text null.
        String platform = gson.toJson(this.platform);
        builder.addHeader("i-platform", platform);
        TokenInfo tokenInfo = this.tokenInfo;
        // The token header is added only when both its name and its value are non-empty; the
        // header name comes from the token itself.
        if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getTokenName())) {
            TokenInfo tokenInfo2 = this.tokenInfo;
            Intrinsics.checkNotNull(tokenInfo2);
            if (!TextUtils.isEmpty(tokenInfo2.getTokenValue())) {
                TokenInfo tokenInfo3 = this.tokenInfo;
                Intrinsics.checkNotNull(tokenInfo3);
                String tokenName = tokenInfo3.getTokenName();
                if (tokenName != null) {
                    TokenInfo tokenInfo4 = this.tokenInfo;
                    Intrinsics.checkNotNull(tokenInfo4);
                    String tokenValue = tokenInfo4.getTokenValue();
                    if (tokenValue != null) {
                        builder.addHeader(tokenName, tokenValue);
                    }
                }
            }
        }
        builder.post(body2);
        builder.url(event);
        Request request = builder.build();
        OkHttpClient okHttpClient = this.httpClient;
        Intrinsics.checkNotNull(okHttpClient);
        // Runs asynchronously; the handler keeps event so it can look up the host type for
        // server-time replies.
        okHttpClient.newCall(request).enqueue(new ApiResponseHandler(callback, this, event));
    }
}
