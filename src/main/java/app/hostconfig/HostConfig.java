/*
 * Holds process-wide static settings and builds the server URLs. Each URL getter checks in the
 * same order: a non-null serverUrl wins, then FeatureFlags.enabledFlag selects the dev server, and
 * otherwise hostType selects the China or world host. Because hostType and language are read at
 * each call, changing them alters every URL built afterwards.
 */
package app.hostconfig;

import app.media.internal.FeatureFlags;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.type.HostType;
import com.pelrovan.ifootagemoco.bean.type.Language;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class HostConfig {

    /**
     * Starts as world and is changed through setHostType.
     */
    public static HostType hostType = HostType.world;
    /**
     * Passed as the language query value of the policy and agreement URLs.
     */
    public static String language = Language.INSTANCE.getEN();

    /**
     * The server setting: the system property "moco.server.url" (e.g. http://127.0.0.1:8080)
     * points every API and web request at that host instead of the region hosts below.
     */
    public static String serverUrl = System.getProperty("moco.server.url");

    /* ─── Permission arrays ─── */

    public static final String[] mediaPermissions = {
        "android.permission.CAMERA",
        "android.permission.RECORD_AUDIO"
    };

    public static final String[] blePermissions = {
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT"
    };

    public static final String[] storagePermissions = {
        "android.permission.READ_MEDIA_IMAGES",
        "android.permission.READ_MEDIA_AUDIO",
        "android.permission.READ_MEDIA_VIDEO"
    };

    /**
     * Twenty ascending values spaced 377 apart, from 210 up to 210 + 19 × 377 = 7373.
     */
    public static final int[] sliderSteps = {
            210, 587, 964, 1341, 1718, 2095, 2472, 2849,
            3226, 3603, 3980, 4357, 4734, 5111, 5488,
            5865, 6242, 6619, 6996, 7373
    };

    /* ─── Host/URL generators ─── */

    public static String getPrivacyPolicyUrl() {
        if (serverUrl != null) {
            // With the override set, the URL is built from serverUrl, the privacy-policy path and
            // language, with no region or flag check.
            return F0_2.concat(serverUrl, "/app/privacy-policy?app=moco&language=", language);
        }
        // Web pages use the dev server's port 9396, while getApiUrl uses port 9395 on the same dev
        // host.
        String str = (hostType == HostType.china)
                ? (FeatureFlags.enabledFlag
                    ? "http://dev-server.example:9396"
                    : "https://cn-web.vendor.example")
                : (FeatureFlags.enabledFlag
                    ? "http://dev-server.example:9396"
                    : "https://web.vendor.example");

        return F0_2.concat(str, "/app/privacy-policy?app=moco&language=", language);
    }

    public static String getApiUrl() {
        if (serverUrl != null) {
            return serverUrl;
        }
        // With the flag on, both regions share the dev API host; only with it off does hostType
        // choose between the two production hosts.
        String url = (hostType == HostType.china)
                ? (FeatureFlags.enabledFlag
                    ? "http://dev-server.example:9395"
                    : "https://cn-api.vendor.example")
                : (FeatureFlags.enabledFlag
                    ? "http://dev-server.example:9395"
                    : "https://api.vendor.example");
        return url;
    }

    public static String getUserAgreementUrl() {
        if (serverUrl != null) {
            return F0_2.concat(serverUrl, "/app/user-agreement?app=moco&language=", language);
        }
        String str = (hostType == HostType.china)
                ? (FeatureFlags.enabledFlag
                    ? "http://dev-server.example:9396"
                    : "https://cn-web.vendor.example")
                : (FeatureFlags.enabledFlag
                    ? "http://dev-server.example:9396"
                    : "https://web.vendor.example");

        return F0_2.concat(str, "/app/user-agreement?app=moco&language=", language);
    }

    /**
     * Maps a base URL back to a region by case-sensitive substring match. Null gives world; with
     * the flag on, only a URL containing the dev API host gives china, with it off only one
     * containing the China API host does, and every other input gives world.
     */
    public static HostType hostTypeOfUrl(String baseUrl) {
        if (baseUrl == null) {
            return HostType.world;
        }
        if (FeatureFlags.enabledFlag) {
            if (StringsKt.contains(baseUrl, "http://dev-server.example:9395", false)) {
                return HostType.china;
            }
            if (StringsKt.contains(baseUrl, "http://dev-server.example:9395", false)) {
                return HostType.world;
            }
            return HostType.world;
        }
        if (StringsKt.contains(baseUrl, "https://cn-api.vendor.example", false)) {
            return HostType.china;
        }
        return StringsKt.contains(baseUrl, "https://api.vendor.example", false)
                ? HostType.world
                : HostType.world;
    }

    /**
     * Any value other than china is stored as world; a null argument throws from the Kotlin null
     * check.
     */
    public static void setHostType(HostType hostType) {
        Intrinsics.checkNotNullParameter(hostType, "type");
        if (hostType == HostType.china) {
            if (HostConfig.hostType != HostType.china) {
                HostConfig.hostType = HostType.china;
            }
        } else if (HostConfig.hostType != HostType.world) {
            HostConfig.hostType = HostType.world;
        }
    }
}
