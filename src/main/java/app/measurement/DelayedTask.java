/*
 * Runnable that applies a ConsentState to its EventManager and then notifies it of the change,
 * passing the stored timestamp and force flag. Applying always comes before notifying. Mode 0
 * passes false as the fourth notify argument and any other mode passes true; the two paths are
 * otherwise identical.
 */
package app.measurement;

public final class DelayedTask implements Runnable {
    public final int mode;
    public final ConsentState payload;
    public final long timestamp;
    public final boolean forceFlag;
    public final EventManager owner;

    public DelayedTask(EventManager eventManager, ConsentState consentState, long timestamp, boolean forceFlag, int mode) {
        this.mode = mode;
        this.payload = consentState;
        this.timestamp = timestamp;
        this.forceFlag = forceFlag;
        this.owner = eventManager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                EventManager eventManager = this.owner;
                eventManager.applyConsentState(this.payload);
                EventManager.notifyConsentChanged(eventManager, this.payload, this.timestamp, false, this.forceFlag);
                return;
            default:
                EventManager eventManager2 = this.owner;
                eventManager2.applyConsentState(this.payload);
                EventManager.notifyConsentChanged(eventManager2, this.payload, this.timestamp, true, this.forceFlag);
                return;
        }
    }
}
