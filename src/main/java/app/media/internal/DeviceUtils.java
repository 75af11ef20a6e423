/*
 * Static helpers built around the application held in appInstance: real screen size, the installed
 * version name, soft keyboard detection and hiding, and conversion between hex text and bytes.
 * appInstance must be assigned before the screen-size methods run, since they use it without a
 * null check, while getAppVersionName tolerates null.
 */
package app.media.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelrovan.ifootagemoco.MyApplication;

public abstract class DeviceUtils {

  public static MyApplication appInstance;

  public static int getScreenHeight() {
    WindowManager windowManager = (WindowManager) appInstance.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // getRealMetrics reports the full display, including areas covered by system bars.
    display.getRealMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    return height;
  }

  public static int getScreenWidth() {
    WindowManager windowManager = (WindowManager) appInstance.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getRealMetrics(displayMetrics);
    int width = displayMetrics.widthPixels;
    return width;
  }

  public static String getAppVersionName() {
    // Stays empty when no application is set or the package lookup fails.
    String versionName = "";

    if (appInstance != null) {
      try {
        PackageManager pm = appInstance.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(appInstance.getPackageName(), 0);
        versionName = pi.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    return versionName;
  }

  public static byte[] hexToBytes(String string) {
    byte[] ret;
    // Spaces are removed and letters uppercased before counting; any other non-hex character is
    // skipped in both passes.
    String username = string.toUpperCase().replaceAll(" ", "");
    int size = username.length();
    int total = 0;
    for (int i = 0; i < size; i++) {
      char c = username.charAt(i);
      if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')) {
        total++;
      }
    }
    // Two digits per byte, rounded up: "A1B" has three digits and gives two bytes, 0xA1 and 0xB0,
    // the last low nibble left at zero.
    ret = new byte[(total + 1) / 2];
    int unAppend = 1;
    int ind = 0;
    for (int i = 0; i < size; i++) {
      int k = (int) username.charAt(i);
      if (k >= '0' && k <= '9') {
        k = k - '0';
      } else if (k >= 'A' && k <= 'F') {
        k = k - 'A' + 10;
      } else if (k >= 'a' && k <= 'f') {
        k = k - 'a' + 10;
      } else
        k = -1;
      if (k >= 0) {
        // unAppend alternates between a high nibble, which starts a new byte, and a low nibble,
        // which completes it and advances ind.
        if (unAppend == 1) {
          ret[ind] = (byte) (k << 4);
        } else {
          ret[ind] = (byte) (ret[ind] | (byte) k);
          ind++;
        }
        unAppend = unAppend ^ 1;
      }
    }
    return ret;
  }

  public static void hideKeyboard(Activity activity, EditText input) {
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides only when the height check reports the keyboard as shown.
    if (isKeyboardShown(activity)) {
      imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
  }

  public static boolean isKeyboardShown(Activity activity) {
    View rootView = activity.getWindow().getDecorView();
    // The decor height minus the bottom of the visible frame is the area hidden below it; a gap
    // larger than the dimension read from resources counts as an open keyboard.
    int heightDiff = rootView.getHeight();
    Rect r = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
    heightDiff -= r.bottom;

    Resources resources = activity.getResources();

    return heightDiff > resources.getDimension(2131165359);
  }

  public static String bytesToHex(byte[] bytes) {
    String ret = "";
    String hexString;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bytes.length; i++) {
      // Masking with 0xFF avoids sign extension, and single digits get a leading zero: {0x0A,
      // (byte) 0xFF} gives "0AFF".
      hexString = Integer.toHexString(bytes[i] & 0xFF);
      if (hexString.length() == 1) {
        hexString = '0' + hexString;
      }
      sb.append(hexString);
    }
    ret = sb.toString();
    return ret.toUpperCase();
  }
}
