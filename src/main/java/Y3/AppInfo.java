/*
 * Static accessors that forward to HostConfig on every call and cache nothing, so a changed host
 * configuration shows up at once.
 */
package Y3;

import app.hostconfig.HostConfig;

/**
 * The app's policy and user agreement addresses, as the configured host gives them (HostConfig).
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getAgreementUrl() {
        return HostConfig.getUserAgreementUrl();
    }

    public static String getPolicyUrl() {
        return HostConfig.getPrivacyPolicyUrl();
    }
}
