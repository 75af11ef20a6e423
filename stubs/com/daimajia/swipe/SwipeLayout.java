// Stand-in for daimajia's SwipeLayout (not served on Maven Central): the last child is the surface, which a leftward
// drag slides aside to show the first child (the bottom view) at the right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle,
        Open,
        Close
    }

    private final int touchSlop;
    private float downX;
    private float downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        // The open offset comes from the surface's translationX; daimajia's layout moves the
        // surface by changing its position, so reading getLeft() of the surface gives the closed
        // position here even when it is open.
        float offset = -surface.getTranslationX();
        if (offset <= 0) {
            return Status.Close;
        }
        return offset >= getDragDistance() ? Status.Open : Status.Middle;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.animate().translationX(0).start();
        }
    }

    private void open() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.animate().translationX(-getDragDistance()).start();
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bottom view sits against the right edge, under the surface.
        if (getChildCount() >= 2) {
            View bottomView = getChildAt(0);
            int width = bottomView.getMeasuredWidth();
            bottomView.layout(right - left - getPaddingRight() - width, bottomView.getTop(),
                    right - left - getPaddingRight(), bottomView.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                View surface = getSurfaceView();
                downOffset = surface == null ? 0 : surface.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop && getDragDistance() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        if (surface == null || getDragDistance() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = downOffset + event.getX() - downX;
                surface.setTranslationX(Math.max(-getDragDistance(), Math.min(0, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past half of the bottom view it opens, otherwise it falls back closed.
                if (-surface.getTranslationX() > getDragDistance() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
