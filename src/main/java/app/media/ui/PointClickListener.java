/*
 * Handles clicks on key point rows of a KeyPointAdapter, with the branch picked by mode. Both
 * branches read the row's current adapter position and ignore the click when it falls outside
 * keyPoints. Mode 0 selects the first key point already set at or after the clicked row and shows
 * a message in the adapter's KeyPointDialog. Any other mode toggles selection of a set point,
 * which starts a repeating blink task, or asks the dialog to confirm an unset point. Every change
 * to selectedPoint is followed by updateIfIdle so the rows redraw.
 */
package app.media.ui;

import android.view.View;

import app.dialog.KeyPointDialog;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;

import java.util.ArrayList;
import java.util.Timer;

public final class PointClickListener implements View.OnClickListener {

    public final int mode;

    public final KeyPointHolder pointHolder;
    public final KeyPointAdapter adapter;

    public PointClickListener(KeyPointHolder holder, KeyPointAdapter adapter, int mode) {
        this.mode = mode;
        this.pointHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        KeyPoint itemPoint;
        switch (mode) {
            case 0:
                // getAdapterPosition gives -1 for a holder no longer bound, which the range check
                // rejects.
                int clickPosition = pointHolder.getAdapterPosition();
                if (clickPosition >= 0 && clickPosition < adapter.keyPoints.size()) {
                    ArrayList<KeyPoint> arrayList = new ArrayList<>();
                    ArrayList<KeyPoint> keyPoints = adapter.keyPoints;

                    // Scans from the clicked row to the end and keeps only set points; e.g.
                    // clicking row 2 of 5 with rows 3 and 4 set collects [row 3, row 4] and
                    // selects row 3.
                    int i = clickPosition;
                    int size = keyPoints.size();
                    while (i < size) {
                        itemPoint = keyPoints.get(i);
                        if (itemPoint.isHaveSet()) {
                            arrayList.add(itemPoint);
                        }
                        ++i;

                    }
                    // If no point from here on is set, nothing changes.
                    if (arrayList.size() > 0) {
                        adapter.selectedPoint = arrayList.get(0);
                        adapter.updateIfIdle();
                        KeyPointDialog keyPointDialog = adapter.callback;
                        String hiMessage = keyPointDialog.getContext().getString(2131886236, arrayList.get(0).getName());
                        Intrinsics.checkNotNullExpressionValue(hiMessage, "getString(...)");
                        // A second string is added only when more than one set point was
                        // collected; both strings are formatted with the first point's name.
                        if (arrayList.size() > 1) {
                            hiMessage = F0_2.concat(hiMessage, "\n", keyPointDialog.getContext().getString(2131886235, arrayList.get(0).getName()));
                        }
                        if (!arrayList.isEmpty()) {
                            // The dialog keeps the whole collected list, moves to the first point,
                            // then hides the hint and shows the tip with the message.
                            keyPointDialog.items = arrayList;
                            KeyPoint keyPoint = arrayList.get(0);
                            keyPoint.getPointIndex();
                            keyPointDialog.moveToPoint(keyPoint);
                            keyPointDialog.getBinding().hint.setVisibility(8);
                            keyPointDialog.getBinding().tip.setVisibility(0);
                            keyPointDialog.getBinding().message.setText(hiMessage);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                int adapterPosition = pointHolder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < adapter.keyPoints.size()) {
                    final ArrayList<KeyPoint> keyPoints = adapter.keyPoints;
                    itemPoint = keyPoints.get(adapterPosition);

                    KeyPoint point = itemPoint;
                    // Clicking a set point toggles selection: the selected point is cleared, and
                    // any other set point becomes selected, with sameness decided by equals.
                    if (itemPoint.isHaveSet()) {
                        final KeyPoint selectedPoint = adapter.selectedPoint;
                        adapter.selectedPoint = selectedPoint != null && selectedPoint.equals(point) ? null : point;
                        adapter.updateIfIdle();
                        final KeyPointDialog callback = adapter.callback;
                        if (adapter.selectedPoint != null) {
                            // stopBlink runs before blinkTimer is replaced, so the old timer is
                            // not dropped while still running; the new task runs at once and then
                            // every 200 ms.
                            adapter.stopBlink();
                            adapter.blinkTimer = new Timer();
                            adapter.blinkTimer.schedule(new DelayedUiTask(0, adapter), 0L, 200L);
                            KeyPoint kpoint = adapter.selectedPoint;
                            Intrinsics.checkNotNull(kpoint);
                            callback.moveToPoint(kpoint);
                            return;
                        }
                        // When the selection is cleared, the bottom hint and tip are hidden.
                        callback.getBinding().bottomHint.setVisibility(8);
                        callback.getBinding().bottomTip.setVisibility(8);
                        return;
                    } else if (adapterPosition == 0) {
                        adapter.callback.confirmKeyPoint(true, point, adapterPosition);
                        return;
                    } else if (keyPoints.get(adapterPosition - 1).isHaveSet()) {
                        adapter.callback.confirmKeyPoint(true, point, adapterPosition);
                        return;
                    } else {
                        adapter.callback.confirmKeyPoint(false, point, adapterPosition);
                        return;
                    }
                }
        }
    }
}
