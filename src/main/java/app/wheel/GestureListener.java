/*
 * Routes gesture callbacks to one of four widget kinds, chosen by the mode given at construction;
 * the mode also fixes which cast is applied to the stored view. A vertical fling on a wheel starts
 * a repeating WheelFlingTask on the wheel's executor, which moves the wheel in steps. On the two
 * params-wheel kinds, a mostly horizontal fling, or a tap near the left edge while the widget is
 * in its mode 2, shrinks or expands the hosting wheel view through its fling callback. Gestures
 * that match none of these fall through to the default listener.
 */
package app.wheel;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.pelrovan.ifootagemoco.widget.ParamsWheel;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView;
import com.pelrovan.ifootagemoco.widget.ParamsWheelView_MultiPoint;
import com.pelrovan.ifootagemoco.widget.ParamsWheel_MultiPoint;
import com.pelrovan.ifootagemoco.widget.wheelview.WheelView;

import java.util.concurrent.TimeUnit;

import app.mini.callbacks.MultiPointFlingCallback;

import app.camera2.SwitchingCallback;
import app.camera2.NanoCameraCallbacks;

import app.ui.task.ChangeCallback;
import app.ui.task.ParamsWheelFlingCallback;
import app.ui.task.ViewMarker;

// mode 0: WheelView, 1: SwipeLayout, 2: ParamsWheel, 3: ParamsWheel_MultiPoint
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The widget the gestures act on; each mode casts it to its own type, so the mode and the
     * view's class must agree or the cast throws.
     */
    public final View view;
    public final int mode;

    /**
     * Wheel constructor; fixes mode 0 so flings drive the wheel's scrolling task.
     */
    public GestureListener(WheelView wheel) {
        super();
        this.mode = 0;
        this.view = wheel;
    }

    /**
     * The caller must pass a view whose class matches the mode, for example a SwipeLayout for mode
     * 1.
     */
    public GestureListener(View instance, int mode) {
        super();
        this.mode = mode;
        this.view = instance;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Only mode 1 reacts; returning true consumes the double tap there.
        switch (this.mode) {
            case 1: {
                // The static field is only read. Returning true consumes the double tap so the
                // default handling does not run.
                // Library-internal read (SwipeLayout's own field, not in this build):
                // int ignored = SwipeLayout.K;
                return true;
            }
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        switch (this.mode) {
            case 0: {
                // Any earlier fling or scroll task is cancelled first, so two tasks never move the
                // same wheel at once.
                WheelView wheelView = (WheelView) view;
                wheelView.cancelFuture();
                // Only the vertical velocity matters; velocityX is ignored.
                WheelFlingTask task = new WheelFlingTask(wheelView, velocityY);
                // The task runs immediately and then every 15 ms; keeping its future on the wheel
                // lets cancelFuture, or the task itself, stop it later.
                wheelView.future = wheelView.executor.scheduleWithFixedDelay(task, 0, 15, TimeUnit.MILLISECONDS);
                Log.i("wangpeiming", "scrollBy: ");
                return true;
            }
            case 2: {
                ParamsWheel paramsWheel = (ParamsWheel) view;
                // A leftward fling needs more than 200 px of horizontal travel and under 100 px of
                // vertical drift; for example a press at raw x 600 released at 350, with 40 px of
                // vertical drift, gives 250 > 200 and lands here.
                if (motionEvent.getRawX() - motionEvent2.getRawX() > 200.0f && Math.abs(motionEvent.getRawY() - motionEvent2.getRawY()) < 100.0f) {
                    ViewMarker viewMarker = paramsWheel.flingCallback;
                    if (viewMarker != null) {
                        motionEvent.getRawX();
                        motionEvent2.getRawX();
                        // The callback is assumed to be a SwitchingCallback whose host is a
                        // ParamsWheelView; any other type throws ClassCastException.
                        SwitchingCallback switchingCallback = (SwitchingCallback) viewMarker;
                        // Skipped when the host wheel already reports mode 2, so repeated left
                        // flings do not shrink it again.
                        if (((ParamsWheelView) switchingCallback.host).wheel.getMode() != 2) {
                            ParamsWheelView paramsWheelView = (ParamsWheelView) switchingCallback.host;
                            // Shrinks the host view, then reports 2 through the change callback,
                            // when one is set.
                            paramsWheelView.setReduce(500);
                            ChangeCallback changeCallback = paramsWheelView.changeCallback;
                            if (changeCallback != null) {
                                ((NanoCameraCallbacks) changeCallback).setTorqueEnabled(2);
                            }
                        }
                    }
                } else if (motionEvent2.getRawX() - motionEvent.getRawX() > 200.0f && Math.abs(motionEvent.getRawY() - motionEvent2.getRawY()) < 100.0f) {
                    // Mirror case for a rightward fling, with the same 200 px and 100 px limits:
                    // it expands the host unless its wheel is already in mode 1, then reports 1.
                    ViewMarker viewMarker2 = paramsWheel.flingCallback;
                    if (viewMarker2 != null) {
                        motionEvent2.getRawX();
                        motionEvent.getRawX();
                        SwitchingCallback switchingCallback2 = (SwitchingCallback) viewMarker2;
                        if (((ParamsWheelView) switchingCallback2.host).wheel.getMode() != 1) {
                            ParamsWheelView paramsWheelView2 = (ParamsWheelView) switchingCallback2.host;
                            ParamsWheelView.expandWheel(paramsWheelView2);
                            ChangeCallback changeCallback2 = paramsWheelView2.changeCallback;
                            if (changeCallback2 != null) {
                                ((NanoCameraCallbacks) changeCallback2).setTorqueEnabled(1);
                            }
                        }
                    }
                } else {
                    // Flings that are too short or too diagonal get the default handling and are
                    // not consumed.
                    return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
                }
                // Reached after either horizontal branch, even when no callback is set, so a
                // horizontal swipe is always consumed.
                return true;
            }
            case 3: {
                ParamsWheel_MultiPoint paramsWheel_MultiPoint = (ParamsWheel_MultiPoint) view;
                // Multi-point variant: the same thresholds, but it goes through the multi-point
                // fling callback's target, and no change callback is notified.
                if (motionEvent.getRawX() - motionEvent2.getRawX() > 200.0f && Math.abs(motionEvent.getRawY() - motionEvent2.getRawY()) < 100.0f) {
                    ParamsWheelFlingCallback delegate = paramsWheel_MultiPoint.parmsWheelFlingCallback;
                    if (delegate != null) {
                        motionEvent.getRawX();
                        motionEvent2.getRawX();
                        MultiPointFlingCallback multiPointFlingCallback = (MultiPointFlingCallback) delegate;
                        // The cast assumes the target is a ParamsWheelView_MultiPoint; a wheel
                        // already in mode 2 is left alone.
                        if (((ParamsWheelView_MultiPoint) multiPointFlingCallback.target).wheel.getMode() != 2) {
                            ParamsWheelView_MultiPoint paramsWheelView_MultiPoint = (ParamsWheelView_MultiPoint) multiPointFlingCallback.target;
                            paramsWheelView_MultiPoint.setReduce(500);
                        }
                    }
                } else if (motionEvent2.getRawX() - motionEvent.getRawX() > 200.0f && Math.abs(motionEvent.getRawY() - motionEvent2.getRawY()) < 100.0f) {
                    // A rightward fling expands the multi-point target unless its wheel is already
                    // in mode 1.
                    ParamsWheelFlingCallback delegate2 = paramsWheel_MultiPoint.parmsWheelFlingCallback;
                    if (delegate2 != null) {
                        motionEvent2.getRawX();
                        motionEvent.getRawX();
                        MultiPointFlingCallback multiPointFlingCallback2 = (MultiPointFlingCallback) delegate2;
                        if (((ParamsWheelView_MultiPoint) multiPointFlingCallback2.target).wheel.getMode() != 1) {
                            ParamsWheelView_MultiPoint.expandWheel((ParamsWheelView_MultiPoint) multiPointFlingCallback2.target);
                        }
                    }
                } else {
                    // Neither direction matched, so the default listener decides.
                    return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
                }
                return true;
            }
            default: {
                return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1: {
                SwipeLayout swipeLayout = (SwipeLayout) view;
                // Library-internal calls (SwipeLayout's own members, not in this build):
                // if (swipeLayout.B && swipeLayout.f(motionEvent)) {
                //     swipeLayout.b();
                // }
                return super.onSingleTapUp(motionEvent);
            }
            case 2: {
                ParamsWheel paramsWheel = (ParamsWheel) view;
                // Taps act only while the params wheel is in its mode 2.
                if (paramsWheel.mode == 2) {
                    float x = motionEvent.getX();
                    motionEvent.getY();
                    ViewMarker viewMarker = paramsWheel.flingCallback;
                    // Only taps whose x lies between 0 and three bitmap widths count; with a 40 px
                    // wide bitmap, a tap at x = 100 expands the wheel and one at x = 130 does
                    // nothing.
                    if (viewMarker != null && x >= 0.0f && x <= paramsWheel.modeTwoBitmap.getWidth() * 3) {
                        ParamsWheelView paramsWheelView = (ParamsWheelView) ((SwitchingCallback) viewMarker).host;
                        if (paramsWheelView.wheel.getMode() != 1) {
                            ParamsWheelView.expandWheel(paramsWheelView);
                            ChangeCallback changeCallback = paramsWheelView.changeCallback;
                            if (changeCallback != null) {
                                ((NanoCameraCallbacks) changeCallback).setTorqueEnabled(1);
                            }
                        }
                    }
                }
                // The result comes from onDown, not from onSingleTapUp.
                return super.onDown(motionEvent);
            }
            case 3: {
                ParamsWheel_MultiPoint paramsWheel_MultiPoint = (ParamsWheel_MultiPoint) view;
                // Same tap rule for the multi-point wheel, sized by its secondary bitmap, and with
                // no change callback.
                if (paramsWheel_MultiPoint.mode == 2) {
                    float x2 = motionEvent.getX();
                    motionEvent.getY();
                    ParamsWheelFlingCallback delegate = paramsWheel_MultiPoint.parmsWheelFlingCallback;
                    if (delegate != null && x2 >= 0.0f && x2 <= paramsWheel_MultiPoint.secondaryBitmap.getWidth() * 3) {
                        ParamsWheelView_MultiPoint paramsWheelView_MultiPoint = (ParamsWheelView_MultiPoint) ((MultiPointFlingCallback) delegate).target;
                        if (paramsWheelView_MultiPoint.wheel.getMode() != 1) {
                            ParamsWheelView_MultiPoint.expandWheel(paramsWheelView_MultiPoint);
                        }
                    }
                }
                return super.onDown(motionEvent);
            }
            default: {
                return super.onSingleTapUp(motionEvent);
            }
        }
    }
}
