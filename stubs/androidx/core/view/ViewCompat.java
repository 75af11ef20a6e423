// Stand-in for androidx.core.view.ViewCompat: the view helpers the app calls, on the platform API.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v));
            return result == null ? null : result.toWindowInsets();
        });
    }
}
