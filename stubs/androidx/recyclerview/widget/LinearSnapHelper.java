// Stand-in for androidx.recyclerview.widget.LinearSnapHelper: flings freely, then centres the nearest item.
package androidx.recyclerview.widget;

/**
 * Adds nothing to SnapHelper, unlike the library class, which picks and centres the nearest item
 * after a fling.
 */
public class LinearSnapHelper extends SnapHelper {
}
