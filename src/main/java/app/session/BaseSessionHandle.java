/*
 * Abstract base for AppMeasurementProxy implementations that adds no members of its own.
 */
package app.session;

import app.measurement.AppMeasurementProxy;

public abstract class BaseSessionHandle implements AppMeasurementProxy {
}
