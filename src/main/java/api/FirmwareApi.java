package api;

/**
 * Shared instance that MyApplication's request helpers run on.
 */
public final class FirmwareApi {
    public static final FirmwareApi instance = new FirmwareApi();
}
