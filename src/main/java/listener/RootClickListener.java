/*
 * Closes the camera settings window when its root is clicked, unless an option popup closed
 * moments earlier.
 */
package listener;

import android.view.View;

import com.pelrovan.ifootagemoco.widget.UI2CamSettingsWindow;

/**
 * Click on a panel's root. Kind 19: the camera settings panel closes, unless an option popup was closed within the
 * last 200 ms (that touch belongs to the popup).
 */
public final class RootClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RootClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // kind is never checked, so target must be a UI2CamSettingsWindow. Example: a popup closed
        // at lastTouchTime 1000 ms and a click at 1150 gives 150, not over 200, so the window
        // stays; a click at 1201 closes it.
        UI2CamSettingsWindow window = (UI2CamSettingsWindow) target;
        if (System.currentTimeMillis() - window.lastTouchTime > 200) {
            window.close();
        }
    }
}
