// Stand-in for androidx.core.view.WindowInsetsCompat: wraps the platform WindowInsets.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        // The view is ignored here, whereas androidx uses an attached view to record the root
        // insets and bounds.
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** The insets of the given Type mask; the masks are the platform's. */
    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    /** Masks of the kinds of insets. */
    public static final class Type {
        private Type() {
        }

        /** Status bars, navigation bars and caption bar. */
        public static int systemBars() {
            return WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars() | WindowInsets.Type.captionBar();
        }
    }
}
