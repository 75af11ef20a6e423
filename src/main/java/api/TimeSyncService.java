/*
 * Holds a single eagerly created instance and no state of its own.
 */
package api;

/**
 * Shared instance that MyApplication's request helpers run on.
 */
public final class TimeSyncService {
    public static final TimeSyncService instance = new TimeSyncService();
}
