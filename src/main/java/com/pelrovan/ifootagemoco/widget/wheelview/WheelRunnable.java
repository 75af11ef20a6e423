/*
 * Reads the wheel's selected position and its text, with an empty list giving "" at position 0,
 * and passes them to onItemSelected. When the settle that just finished was the fling kind
 * (settleAction 2), it also calls onFilingSelected.
 */
package com.pelrovan.ifootagemoco.widget.wheelview;

/** Posted by the wheel's handler once a scroll has settled (kind 2): reports the selected item, and that a fling chose it. */
public final class WheelRunnable implements Runnable {
    public final WheelView wheel;
    public final int kind;

    public WheelRunnable(WheelView wheel, int kind) {
        this.wheel = wheel;
        this.kind = kind;
    }

    @Override
    public void run() {
        int position = wheel.getSelectedPosition();
        String item = wheel.items.isEmpty() ? "" : wheel.items.get(position);
        wheel.onItemSelectedListener.onItemSelected(position, item);
        if (wheel.settleAction == 2) {
            wheel.onItemSelectedListener.onFilingSelected(position, item);
        }
    }
}
