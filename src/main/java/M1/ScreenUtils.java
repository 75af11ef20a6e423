/*
 * Static helper that asks the input method service to hide the keyboard for a view's window; the
 * private constructor keeps it from being instantiated.
 */
package M1;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen helpers of the overlay dialogs (ui/dialog/EditDialog): only what they call.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Hides the soft keyboard shown for view.
     */
    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null, and the keyboard call is then skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
