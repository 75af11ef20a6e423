/*
 * Two independent notifications; neither returns a value, so the wheel learns nothing back from
 * its owner.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.bean.nano.enmus.RunDirection;

/**
 * Told by a ParamsWheelView about a new run direction and about the wheel being expanded (1) or
 * reduced (any other value).
 */
public interface ChangeCallback {
    void setRunDirection(RunDirection direction);

    void setTorqueEnabled(int enabled);
}
