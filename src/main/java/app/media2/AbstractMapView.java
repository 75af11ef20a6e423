/*
 * Gives a MapViewImpl a map view and an entry-set view over its delegate, building each on first
 * request and caching it in a transient field. Equality, hash code and text all go through map(),
 * so they follow the delegate's current contents rather than any copy.
 */
package app.media2;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView implements ResponseCallback {
    public transient EntrySetView entrySetView;
    public transient MapView mapView;

    public AbstractMapView() {
    }

    /**
     * The first call builds the view and later calls return that same instance. The cast means the
     * object must be a MapViewImpl, or the call throws ClassCastException.
     */
    public final Map map() {
        MapView it = this.mapView;
        if (it != null) {
            return it;
        }
        MapViewImpl mapViewImpl = (MapViewImpl) this;
        MapView mapView2 = new MapView(mapViewImpl, mapViewImpl.delegate);
        this.mapView = mapView2;
        return mapView2;
    }

    public final Set entrySet() {
        EntrySetView it = this.entrySetView;
        if (it != null) {
            return it;
        }
        MapViewImpl mapViewImpl = (MapViewImpl) this;
        EntrySetView entrySetView2 = new EntrySetView(mapViewImpl, mapViewImpl.delegate);
        this.entrySetView = entrySetView2;
        return entrySetView2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResponseCallback)) {
            return false;
        }
        ResponseCallback other = (ResponseCallback) obj;
        return map().equals(((AbstractMapView) other).map());
    }

    @Override
    public final int hashCode() {
        return ((MapView) map()).delegate.hashCode();
    }

    @Override
    public final String toString() {
        return ((MapView) map()).delegate.toString();
    }

    public AbstractMapView(int i) {
    }
}
