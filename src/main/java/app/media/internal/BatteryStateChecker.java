/*
 * Reports whether the device is charging or full by reading the sticky battery broadcast.
 */
package app.media.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.pelrovan.ifootagemoco.MyApplication;

public abstract class BatteryStateChecker {

  public static boolean isCharging(MyApplication context) {
    IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    Intent batteryStatus;
    // Registering a null receiver only returns the current sticky Intent; API 33 and later use the
    // overload that takes an export flag.
    if (Build.VERSION.SDK_INT >= 33) {
      batteryStatus = context.registerReceiver(null, filter, Context.RECEIVER_EXPORTED);
    } else {
      batteryStatus = context.registerReceiver(null, filter);
    }
    int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    // A missing status defaults to -1 and yields false.
    return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
  }
}
