/*
 * Wraps an AppMeasurementProxy and passes each call straight to it, returning its result
 * unchanged. It adds no state, checks or conversions, so return values, nulls and exceptions are
 * exactly those of the delegate, and callers see the wrapper as a BaseSessionHandle.
 */
package app.session;

import app.measurement.AppMeasurementProxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Forwards every {@link AppMeasurementProxy} call to the wrapped delegate.
 */
public final class DelegatingSessionHandle extends BaseSessionHandle {
    /**
     * Set once in the constructor and never null-checked, so a null delegate fails with
     * NullPointerException on the first forwarded call.
     */
    public final AppMeasurementProxy delegate;

    public DelegatingSessionHandle(AppMeasurementProxy delegate) {
        this.delegate = delegate;
    }

    @Override public String getAppId() { return delegate.getAppId(); }
    @Override public int getMaxUserProperties(String name) { return delegate.getMaxUserProperties(name); }
    @Override public void endSession(String reason) { delegate.endSession(reason); }
    @Override public String getCurrentScreenName() { return delegate.getCurrentScreenName(); }
    @Override public void setDefaultEventParameters(Bundle params) { delegate.setDefaultEventParameters(params); }
    @Override public long generateEventId() { return delegate.generateEventId(); }
    /**
     * The raw List comes back as the delegate returned it, with no copying or filtering.
     */
    @Override public List getConditionalUserProperties(String origin, String name) { return delegate.getConditionalUserProperties(origin, name); }
    @Override public void setUserId(String id) { delegate.setUserId(id); }
    @Override public Map getUserProperties(String origin, String name, boolean fetch) { return delegate.getUserProperties(origin, name, fetch); }
    @Override public String getCurrentScreenClass() { return delegate.getCurrentScreenClass(); }
    @Override public void logEvent(String origin, String name, Bundle params) { delegate.logEvent(origin, name, params); }
    @Override public String getAppInstanceId() { return delegate.getAppInstanceId(); }
    @Override public void setConditionalUserProperty(String origin, String name, Bundle params) { delegate.setConditionalUserProperty(origin, name, params); }
}
