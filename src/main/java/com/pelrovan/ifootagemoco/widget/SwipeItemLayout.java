/*
 * The main content is the last child; a negative translationX slides it left to uncover the
 * earlier children. OnSwipeItemTouchListener finds the row under ACTION_DOWN and takes the gesture
 * once the finger moves sideways past the touch slop. It then drives setOpenOffset on each move
 * and snaps the row open or closed on release. Only the pressed row is tracked, and other open
 * rows stay as they are.
 */
package com.pelrovan.ifootagemoco.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose last child (the main content) slides left to show the children under it (the
 * menu, e.g. a delete button placed at the end). Rows slide through an OnSwipeItemTouchListener
 * added to their RecyclerView; a row left more than half open snaps open, otherwise closed.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The main content: the last child, drawn over the menu. */
    View mainView() {
        // Null when there are no children; the callers check for this or turn it into offset 0.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The widest menu child, which is how far the main content can slide. */
    int menuWidth() {
        int width = 0;
        // Loops over all children but the last, so with one child or none the width is 0 and the
        // row cannot open.
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    /** Slides the main content to the given offset (0 closed, menuWidth open). */
    void setOpenOffset(float offset) {
        View main = mainView();
        if (main != null) {
            // Clamped to 0..menuWidth, then negated because opening moves the content left: a 120
            // px menu and offset 150 give translationX -120.
            main.setTranslationX(-Math.max(0, Math.min(menuWidth(), offset)));
        }
    }

    float openOffset() {
        View main = mainView();
        // Reads back the positive offset, so openOffset and setOpenOffset round-trip.
        return main == null ? 0 : -main.getTranslationX();
    }

    public void open() {
        setOpenOffset(menuWidth());
    }

    public void close() {
        setOpenOffset(0);
    }

    /** Lets a RecyclerView's SwipeItemLayout rows slide open and shut with a horizontal drag. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * The row pressed at ACTION_DOWN, or null when the press is not on a SwipeItemLayout; it
         * is cleared on up or cancel.
         */
        private SwipeItemLayout touched;
        private float downX;
        private float downY;
        /**
         * The row's offset at the press, so a drag on a row that is already open continues from
         * where it is.
         */
        private float startOffset;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touched = rowUnder(recyclerView, event.getX(), event.getY());
                    downX = event.getX();
                    downY = event.getY();
                    // Returns false so the RecyclerView and its children still get the press.
                    startOffset = touched == null ? 0 : touched.openOffset();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // Intercepts only when a row was pressed and the drag is past the slop and
                    // more sideways than vertical, so vertical scrolling stays with the
                    // RecyclerView. With slop 8, dx -20 and dy 5 it intercepts.
                    return touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (touched == null) {
                return;
            }
            // A leftward move (negative dx) grows the offset: startOffset 0, downX 300 and x 240
            // give 60.
            float offset = startOffset - (event.getX() - downX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.setOpenOffset(offset);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The snap threshold is half the menu: 70 of a 120 px menu opens fully, and 50
                    // closes.
                    if (touched.openOffset() > touched.menuWidth() / 2f) {
                        touched.open();
                    } else {
                        touched.close();
                    }
                    touched = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private static SwipeItemLayout rowUnder(RecyclerView recyclerView, float x, float y) {
            // Walks the children from last to first so the topmost child under the point wins; a
            // hit on a child that is not a swipe row returns null without looking further.
            for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                View child = recyclerView.getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    return child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                }
            }
            return null;
        }
    }
}
