/*
 * Concrete map view whose transient delegate backs the views its superclass builds.
 */
package app.media2;

import java.io.Serializable;

public final class MapViewImpl extends AbstractMapView implements Serializable, ResponseCallback {
    public transient DelegateMap delegate;

    public MapViewImpl() {
        super(0);
    }
}
