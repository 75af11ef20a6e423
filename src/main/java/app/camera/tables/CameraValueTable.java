/*
 * Builds the shared list of white balance Kelvin steps once, when the class loads, for the manual
 * wheel to offer.
 */
package app.camera.tables;

import java.util.ArrayList;

/**
 * Kelvin values offered by the camera settings dialog's manual white balance wheel, from 2000 K to
 * 10000 K in steps of 100 K, so the preset values (3000, 4000, 5500, 6000, 7500) are all on it.
 */
public final class CameraValueTable {
    public static final ArrayList<Integer> awbManualValues = new ArrayList<>();

    static {
        // The bound is inclusive, so the list has (10000 - 2000) / 100 + 1 = 81 entries.
        for (int kelvin = 2000; kelvin <= 10000; kelvin += 100) {
            awbManualValues.add(kelvin);
        }
    }

    private CameraValueTable() {
    }
}
