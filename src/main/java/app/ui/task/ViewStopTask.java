/*
 * Runnable for ending work on a view. Mode 0 saves a ManualView's left and right points as JSON in
 * preferences. Any other mode cancels a HandleView's repeat timer and then its move listener.
 */
package app.ui.task;

import android.view.View;

import com.pelrovan.ifootagemoco.utils.JsonUtils;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.widget.HandleView;
import com.pelrovan.ifootagemoco.widget.ManualView;

import java.util.Timer;

public final class ViewStopTask implements Runnable {
    public final int mode;
    public final View view;

    public ViewStopTask(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                HandleView handleView = (HandleView) this.view;
                // Nothing happens unless both a timer and a listener are set; with only a listener
                // present, it is not cancelled.
                if (handleView.repeatTimer != null && handleView.moveListener != null) {
                    Timer timer = handleView.repeatTimer;
                    if (timer != null) {
                        timer.cancel();
                        handleView.repeatTimer = null;
                    }
                    handleView.moveListener.cancel();
                    return;
                }
                return;

            case 0:
                ManualView manualView = (ManualView) this.view;
                // Both points must be non-null, otherwise neither is written, so this task never
                // stores only half of a pair.
                if (manualView.leftPoint != null && manualView.rightPoint != null) {
                    PreferenceWrapper preferenceWrapper = PreferenceWrapper.getInstance();
                    // Each key is the view's type followed by _leftPoint or _rightPoint, so every
                    // type keeps its own stored pair.
                    preferenceWrapper.putString(manualView.type + "_leftPoint",
                            JsonUtils.toJson(manualView.leftPoint));
                    PreferenceWrapper preferenceWrapper2 = PreferenceWrapper.getInstance();
                    preferenceWrapper2.putString(manualView.type + "_rightPoint",
                            JsonUtils.toJson(manualView.rightPoint));
                    return;
                }
                return;
        }
    }
}
