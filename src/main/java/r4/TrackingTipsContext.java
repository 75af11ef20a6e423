package r4;

import l4.HostContext;

/**
 * The tracking screen that shows TrackingTipsDialog over itself: a host of the overlay dialogs.
 */
public abstract class TrackingTipsContext extends HostContext {
}
