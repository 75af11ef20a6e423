/*
 * Declares what a slider bar reports to its screen: a tap on the A or B marker with that marker's
 * value, and the new value after the camera position or a marker is moved.
 */
package callback;

import com.pelrovan.ifootagemoco.widget.nano.TargetProgress;

/**
 * Listener of the Nano slider bar (widget.nano.TargetProgress): a tap on the A or B marker with its
 * value, the camera position dragged to a new value, and A or B moved to a new value.
 */
public interface TargetProgressInterface {

    void clickA(TargetProgress targetProgress, int value);

    void clickB(TargetProgress targetProgress, int value);

    void onPregress(int pregress);

    void onProgressA(int a);

    void onProgressB(int b);
}
