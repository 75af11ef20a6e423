/*
 * Maps a battery percentage to a drawable id by testing thresholds from the top down, so the first
 * bound the level reaches wins.
 */
package M1;

import com.pelrovan.ifootagemoco.R;

/**
 * The device battery icon for a level in percent, in steps of ten (47 gives the 40 icon).
 */
public final class BatteryIcons {

    /**
     * Levels above 100 still get the full icon, and anything under 10, including negative values,
     * falls through to the empty icon; 9 gives device_battery_0.
     */
    public static int forLevel(int level) {
        if (level >= 100) {
            return R.drawable.device_battery_100;
        } else if (level >= 90) {
            return R.drawable.device_battery_90;
        } else if (level >= 80) {
            return R.drawable.device_battery_80;
        } else if (level >= 70) {
            return R.drawable.device_battery_70;
        } else if (level >= 60) {
            return R.drawable.device_battery_60;
        } else if (level >= 50) {
            return R.drawable.device_battery_50;
        } else if (level >= 40) {
            return R.drawable.device_battery_40;
        } else if (level >= 30) {
            return R.drawable.device_battery_30;
        } else if (level >= 20) {
            return R.drawable.device_battery_20;
        } else if (level >= 10) {
            return R.drawable.device_battery_10;
        }
        return R.drawable.device_battery_0;
    }
}
