/*
 * Relays a fine-adjust window's delete and move callbacks to the fragment's bezier, acting on the
 * point at the index given at construction.
 */
package com.pelrovan.ifootagemoco.ui.fragmentSliderMini;

import com.pelrovan.ifootagemoco.ui.dialog.FineWindow;
import com.pelrovan.ifootagemoco.widget.timeline.Point;

class FinePointListener implements FineWindow.OnClickListener {
    final TimelineFragment fragment;

    private final int position;

    FinePointListener(TimelineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDelete() {
        this.fragment.bezier.removePoint(this.position);
        this.fragment.mFineWindow.dismiss();
    }

    @Override
    public void onMove(int progress) {
        // Passes the point stored at this index at the time of the call, together with the index
        // itself.
        this.fragment.bezier.movePoint(progress, (Point) this.fragment.bezier.getPoints().get(this.position), this.position);
    }
}
