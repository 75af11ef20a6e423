/*
 * Captures a DragView's laid-out size: the first global layout callback copies getWidth and
 * getHeight into the view's fields. target is cast to DragView whatever the kind.
 */
package app.widget;

import android.view.ViewTreeObserver;

import com.pelrovan.ifootagemoco.widget.DragView;

/**
 * Global layout listener; kind 6 (the only kind in use) takes a DragView's laid-out size once and
 * then removes itself.
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public ViewLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        DragView dragView = (DragView) this.target;
        // Removing itself first makes this a one-shot read; later layouts, such as after a resize,
        // leave viewWidth and viewHeight unchanged.
        dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dragView.viewWidth = dragView.getWidth();
        dragView.viewHeight = dragView.getHeight();
    }
}
