/*
 * Handles taps on a multi-point wheel panel, where the index picks the action. Index 0 flips the
 * panel's direction between 0 and 1. Indexes 1 to 7, and any other value through the default
 * branch, store the wheel's current zoom, and in wheel mode 1 also its angle, into point slots A
 * to H in turn. Each store is skipped when the point button one letter further on (B to I) is
 * selected, so index 1 checks pointButtonB but writes slot A. Every store recomputes label
 * positions before invalidating, so the redraw uses the updated layout.
 */
package app.ui.task;

import android.view.View;

import com.pelrovan.ifootagemoco.widget.ParamsWheelView_MultiPoint;
import com.pelrovan.ifootagemoco.widget.ParamsWheel_MultiPoint;

public final class MultiPointWheelClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 toggles direction, and the rest map to slots A through H.
     */
    public final int index;
    public final ParamsWheelView_MultiPoint multiPointView;


    public MultiPointWheelClickListener(ParamsWheelView_MultiPoint multiPointView, int index) {
        this.index = index;
        this.multiPointView = multiPointView;
    }

    @Override
    public final void onClick(View it) {
        switch (this.index) {
            // Direction 1 becomes 0, and any other value, including 0, becomes 1.
            case 0:
                ParamsWheelView_MultiPoint multiPointView = this.multiPointView;
                // Every direction change returns once the new direction is set.
                if (multiPointView.direction == 1) {
                    multiPointView.setCurrentDirection(0);
                    return;
                }
                this.multiPointView.setCurrentDirection(1);
                return;

            case 1:
                ParamsWheelView_MultiPoint multiPointView2 = this.multiPointView;
                if (multiPointView2.pointButtonB.isSelected()) {
                    // A selected point button returns before anything is written.
                    return;
                }
                // Only wheel mode 1 records an angle. In other modes the existing angle is kept
                // and only the zoom is overwritten.
                if (multiPointView2.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelA = this.multiPointView.wheel;
                    // The stored angle is the distance of offsetAngle from 360. For example,
                    // offsetAngle 90 gives 270, 0 gives 360, and 400 gives 40.
                    wheelA.angleA = Math.abs(wheelA.offsetAngle - 360.0f);
                    wheelA.updateLabelPositions();
                    wheelA.invalidate();
                }
                // The zoom is captured in every mode once the selected-button check has passed.
                this.multiPointView.wheel.zoomValueA = this.multiPointView.wheel.getZoomValue();
                // Positions are recomputed before invalidate so the redrawn labels reflect the new
                // slot values.
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            case 2:
                ParamsWheelView_MultiPoint multiPointView3 = this.multiPointView;
                // Same pattern as index 1, shifted by one letter: it checks button C and writes
                // slot B.
                if (multiPointView3.pointButtonC.isSelected()) {
                    return;
                }
                if (multiPointView3.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelB = this.multiPointView.wheel;
                    wheelB.angleB = Math.abs(wheelB.offsetAngle - 360.0f);
                    wheelB.updateLabelPositions();
                    wheelB.invalidate();
                }
                this.multiPointView.wheel.zoomValueB = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            case 3:
                ParamsWheelView_MultiPoint multiPointView4 = this.multiPointView;
                // Checks button D and writes slot C.
                if (multiPointView4.pointButtonD.isSelected()) {
                    return;
                }
                if (multiPointView4.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelC = this.multiPointView.wheel;
                    wheelC.angleC = Math.abs(wheelC.offsetAngle - 360.0f);
                    wheelC.updateLabelPositions();
                    wheelC.invalidate();
                }
                this.multiPointView.wheel.zoomValueC = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            case 4:
                ParamsWheelView_MultiPoint multiPointView5 = this.multiPointView;
                // Checks button E and writes slot D.
                if (multiPointView5.pointButtonE.isSelected()) {
                    return;
                }
                if (multiPointView5.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelD = this.multiPointView.wheel;
                    wheelD.angleD = Math.abs(wheelD.offsetAngle - 360.0f);
                    wheelD.updateLabelPositions();
                    wheelD.invalidate();
                }
                this.multiPointView.wheel.zoomValueD = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            case 5:
                ParamsWheelView_MultiPoint multiPointView6 = this.multiPointView;
                // Checks button F and writes slot E.
                if (multiPointView6.pointButtonF.isSelected()) {
                    return;
                }
                if (multiPointView6.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelE = this.multiPointView.wheel;
                    wheelE.angleE = Math.abs(wheelE.offsetAngle - 360.0f);
                    wheelE.updateLabelPositions();
                    wheelE.invalidate();
                }
                this.multiPointView.wheel.zoomValueE = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            case 6:
                ParamsWheelView_MultiPoint multiPointView7 = this.multiPointView;
                // Checks button G and writes slot F.
                if (multiPointView7.pointButtonG.isSelected()) {
                    return;
                }
                if (multiPointView7.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelF = this.multiPointView.wheel;
                    wheelF.angleF = Math.abs(wheelF.offsetAngle - 360.0f);
                    wheelF.updateLabelPositions();
                    wheelF.invalidate();
                }
                this.multiPointView.wheel.zoomValueF = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            case 7:
                ParamsWheelView_MultiPoint multiPointView8 = this.multiPointView;
                // Checks button H and writes slot G.
                if (multiPointView8.pointButtonH.isSelected()) {
                    return;
                }
                if (multiPointView8.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelG = this.multiPointView.wheel;
                    wheelG.angleG = Math.abs(wheelG.offsetAngle - 360.0f);
                    wheelG.updateLabelPositions();
                    wheelG.invalidate();
                }
                this.multiPointView.wheel.zoomValueG = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;

            default:
                ParamsWheelView_MultiPoint multiPointView9 = this.multiPointView;
                if (multiPointView9.pointButtonI.isSelected()) {
                    return;
                }
                if (multiPointView9.wheel.mode == 1) {
                    ParamsWheel_MultiPoint wheelH = this.multiPointView.wheel;
                    wheelH.angleH = Math.abs(wheelH.offsetAngle - 360.0f);
                    wheelH.updateLabelPositions();
                    wheelH.invalidate();
                }
                this.multiPointView.wheel.zoomValueH = this.multiPointView.wheel.getZoomValue();
                this.multiPointView.wheel.updateLabelPositions();
                this.multiPointView.wheel.invalidate();
                return;
        }
    }
}
