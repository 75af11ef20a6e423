/*
 * Updates the popup's slider point and direction buttons in one of two modes, chosen by the index
 * given at construction. Index 0 shows each point's real set state and is posted to the UI thread
 * by stopBlink; any other value draws one blink frame.
 */
package app.nano.popup;

import android.widget.ImageButton;

public final class ControlRefreshTask implements Runnable {

    public final int switchingField;
    public final VideoControlPopup popup;

    public ControlRefreshTask(VideoControlPopup task, int i) {
        this.switchingField = i;
        this.popup = task;
    }

    @Override
    public final void run() {
        switch (this.switchingField) {
            // A point counts as set when its saved value is above -1, so -1 shows as unselected.
            case 0:
                ((ImageButton) popup.getBinding().sliderAButton).setSelected(popup.saveParams.getVideoSliderA() > -1);
                ((ImageButton) popup.getBinding().sliderBButton).setSelected(popup.saveParams.getVideoSliderB() > -1);

                return;
            // With blinkTick 4 an unset point's button is selected, and with 5 it is cleared;
            // buttons of set points keep their selection.
            default:
                // Unset points alternate their selection with the tick parity.
                if (popup.saveParams.getVideoSliderA() < 0)
                    ((ImageButton) popup.getBinding().sliderAButton).setSelected(popup.blinkTick % 2 == 0);

                if (popup.saveParams.getVideoSliderB() < 0)
                    ((ImageButton) popup.getBinding().sliderBButton).setSelected(popup.blinkTick % 2 == 0);

                ((ImageButton) popup.getBinding().directionButton).setEnabled(popup.isRunReady());
                return;
        }
    }
}
