/*
 * Turns a change on one KeyPointDialog control into a change of the dialog's state, with the
 * behavior picked by the kind fixed at construction. The lock and direction switches only store an
 * int in the dialog. Every other kind looks up the selected key point through the dialog's adapter
 * and passes it to applyKeyPoint. For a Video point with kind 7, the time or speed mode is first
 * written into the project's video parameters.
 */
package dialog;

import android.widget.CompoundButton;

import app.dialog.KeyPointDialog;
import app.media.ui.KeyPointAdapter;
import app.ui.task.CheckChangeListener;

import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.VideoParam;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;

import callback.NanoCameraCallback;
import listeners.SS60Listener;
import listeners.SS999Listener;
import listeners.SpeedListener;

/**
 * Listener of KeyPointDialog's controls; kind is the control. Kinds 0-3 are its timing wheels
 * (interval, buffer, duration, speed): the wheel reads dialog and writes the selected key point
 * itself. Kinds 4-7 are its switches: 4 manual focus, 5 the lock switch (checked when switchState
 * is 0), 6 the direction (checked when direction is 1), 7 the wheel choice of the point (speed or
 * duration for Video, buffer or interval for Timelapse).
 */
public final class CheckListener implements SS60Listener, SS999Listener, SpeedListener, NanoCameraCallback, CheckChangeListener {
    public final KeyPointDialog dialog;
    public final int kind;

    public CheckListener(KeyPointDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onCheckChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
        KeyPointDialog dialog = this.dialog;
        // Kinds 5 and 6 return right after writing their field. All other kinds, including 0-4 and
        // 7, fall to default and re-apply the selected point.
        switch (this.kind) {
            case 5:
                dialog.switchState = isChecked ? 0 : 1;
                return;
            case 6:
                dialog.direction = isChecked ? 1 : 0;
                return;
            default:
                // Manual focus and the wheel choice show the selected point's panels again
                // (applyKeyPoint reads both switches); a Video point keeps its choice first.
                KeyPointAdapter adapter = dialog.adapter;
                // With no adapter or no selected point, the change is dropped; nothing here
                // records the switch state in that case.
                KeyPoint point = adapter != null ? adapter.selectedPoint : null;
                if (point == null) {
                    return;
                }
                // Only kind 7 in Video mode writes a value: the point's parameters are fetched by
                // its point index, and checked gives mode 1, unchecked 0. A missing entry is
                // skipped, but applyKeyPoint still runs.
                if (this.kind == 7 && dialog.runMode == Nano2RunMode.Video) {
                    VideoParam.Params params = dialog.projectData.getVideoParam().getPointParam(point.getPointIndex());
                    if (params != null) {
                        params.setTimeSpeedMode(isChecked ? 1 : 0);
                    }
                }
                dialog.applyKeyPoint(point);
                return;
        }
    }
}
