/*
 * Handles clicks on the four controls that OutputTimePopup wires up, and acts directly on that
 * popup's shared state. A mode click writes the TS mode into the popup's saveParams and refreshes
 * its panels. A step click moves speedPercent by one and sets the seek bar to match. Any click
 * that changes something ends with notifySpeedChanged, so the listener receives a newly computed
 * time.
 */
package app.nano.popup;

import android.view.View;
import android.widget.SeekBar;

/** @noinspection ALL*/
public final class ControlClickListener3 implements View.OnClickListener {
    /**
     * 0 and 1 pick a TS mode, 2 lowers the speed, and any other value raises it.
     */
    public final int action;
    public final OutputTimePopup panel;

    public ControlClickListener3(OutputTimePopup panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click that would change nothing returns without notifying. That covers picking the
        // current mode again, or stepping below 1 or above 100.
        switch (this.action) {
            case 0:
                if (this.panel.saveParams.getTSMode() != 0) {
                    this.panel.saveParams.setTSMode(0);
                    this.panel.updateModeViews();
                    this.panel.notifySpeedChanged();
                    return;
                }
                return;
            case 1:
                if (this.panel.saveParams.getTSMode() != 1) {
                    this.panel.saveParams.setTSMode(1);
                    this.panel.updateModeViews();
                    this.panel.notifySpeedChanged();
                    return;
                }
                return;
            case 2:
                int i4 = this.panel.speedPercent;
                if (i4 > 1) {
                    this.panel.speedPercent = i4 - 1;
                    ((SeekBar) this.panel.getBinding().speedSeekBar).setProgress(this.panel.speedPercent);
                    this.panel.notifySpeedChanged();
                    return;
                }
                return;
            default:
                int i6 = this.panel.speedPercent;
                if (i6 < 100) {
                    this.panel.speedPercent = i6 + 1;
                    ((SeekBar) this.panel.getBinding().speedSeekBar).setProgress(this.panel.speedPercent);
                    this.panel.notifySpeedChanged();
                    return;
                }
                return;
        }
    }
}
