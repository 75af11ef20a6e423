/*
 * Defines the default callbacks that a child view's behavior receives from a CoordinatorLayout for
 * dependencies, touch, nested scrolling, measuring, layout, anchoring, visible rectangles and
 * saved state. Subclasses override only the hooks they need. In this base class each boolean hook
 * returns false, and each void hook does nothing, except the consume step, which claims all
 * leftover scroll, and saveState, which returns the shared empty state.
 */
package coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
                                   View dependency) {
        return false;
    }

    public void onChildDetached(CoordinatorLayout coordinatorLayout, View child) {

    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) { return false; }

    public boolean layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View directTargetChild,
            View target,
            int nestedScrollAxes,
            int type) {
        return false;
    }

    public void onStopNestedScroll(
            CoordinatorLayout coordinatorLayout, View child, View target,
            int type
    ) {}


    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            View child,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type) {
    }

    /**
     * Adds the leftover distances into consumed so the whole remainder counts as used. For
     * example, consumed {2, 0} with unconsumed 5 and -3 becomes {7, -3}. The array must hold at
     * least two entries, or the second write throws.
     */
    public void onNestedScrollConsume(
            CoordinatorLayout coordinatorLayout, View child, int type,
            int unconsumedX, int unconsumedY, int[] consumed) {
        consumed[0] += unconsumedX;
        consumed[1] += unconsumedY;
    }

    public boolean requestRectOnScreen(
            CoordinatorLayout coordinatorLayout,
            View child,
            Rect rectangle,
            boolean immediate) {
        return false;
    }

    public void onAttachedToLayoutParams(BleReportCallback params) { }

    public void onDetachedFromLayoutParams() {
    }

    public boolean isAnchorView(View view) {
        return false;
    }


    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child,
                                MotionEvent ev) {
        return false;
    }

    public boolean shouldDependOn(View child, View dependency) { return false; }

    public boolean shouldAcceptRect(Rect ctrlRect, View animatedView) { return false; }

    /**
     * Returns the platform's shared empty state, so nothing of the child is saved unless a
     * subclass overrides this method and restoreState together.
     */
    public Parcelable saveState(View context) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void restoreState(View child, Parcelable parcel) {
    }
}
