/*
 * Static wrapper around ViewCompat.setOnApplyWindowInsetsListener, so insets reach the listener
 * through the AndroidX compat path.
 */
package app.view;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class ZoomFocusUpdater {

    // Installs the listener that receives the window insets of the view (BaseActivity's root padding).
    public static void setWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
