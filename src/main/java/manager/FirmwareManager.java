/*
 * Keeps one eager, stateless instance that only writes firmware entries into the shared
 * firmwareEntities map of FirmwareRepositoryHolder, where readers find them by platform.
 */
package manager;

import app.media.internal.FirmwareRepositoryHolder;

import com.pelrovan.ifootagemoco.bean.resp.FirmwareVersionEntity;

import java.util.Locale;

/**
 * Firmware cache of the oldest firmware dialogs (ui/dialog/FirmwareListDialog): a chosen firmware
 * goes into the app's one FirmwareDownloader, keyed by its upper-cased platform, where
 * getFirmwareEntity (and the Nano firmware update that reads it) finds it.
 */
public final class FirmwareManager {
    private static final FirmwareManager INSTANCE = new FirmwareManager();

    private FirmwareManager() {
    }

    public static FirmwareManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void cacheFirmware(FirmwareVersionEntity entity) {
        // An entry without a platform is dropped, since the platform is the key.
        if (entity == null || entity.getPlatform() == null) {
            return;
        }
        // Upper-casing with Locale.ROOT gives the same key on every locale, so nano and NANO land
        // on one entry.
        FirmwareRepositoryHolder.get().firmwareEntities.put(entity.getPlatform().toUpperCase(Locale.ROOT), entity);
    }
}
