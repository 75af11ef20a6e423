/*
 * Static access to the downloader stored behind FirmwareDownloader.token, cast from the result of
 * its getValue.
 */
package app.media.internal;

import app.firmware.FirmwareDownloader;

/**
 * The one FirmwareDownloader (firmware lists and downloads).
 */
public final class FirmwareRepositoryHolder {
    public static FirmwareDownloader get() {
        return (FirmwareDownloader) FirmwareDownloader.token.getValue();
    }
}
