/*
 * Declares the measurement operations callers use: logging events, generating event IDs, reading
 * app and instance IDs and screen info, reading and setting user and conditional properties,
 * ending sessions and setting default event parameters.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    void endSession(String name);

    long generateEventId();

    String getAppId();

    String getAppInstanceId();

    List getConditionalUserProperties(String origin, String name);

    String getCurrentScreenClass();

    String getCurrentScreenName();

    int getMaxUserProperties(String name);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void logEvent(String origin, String name, Bundle params);

    void setConditionalUserProperty(String origin, String name, Bundle params);

    void setDefaultEventParameters(Bundle params);

    void setUserId(String id);
}
