// Stand-in for Google Play services Tasks' CancellationToken: reports whether its source was cancelled.
package com.google.android.gms.tasks;

public final class CancellationToken {
    volatile boolean cancelled;

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
