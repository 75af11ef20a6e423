/*
 * All position logic runs off the single integer scrollOffset. Drags change it directly, flings
 * and animated selections run through a Scroller whose end is rounded to a whole item, and
 * computeScroll copies the Scroller's position back each frame. onDraw places item i at the centre
 * plus i*itemHeight minus scrollOffset and highlights the index getCurrentItemPosition rounds to.
 * The listener fires only from computeScroll when a Scroller run finishes, so a
 * setSelectedItemPosition without animation never reports.
 */
package com.pelrovan.ifootagemoco.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical picker of list items, the digits 0 to 9 until setData gives others. The item on the centre
 * line is the current one; the listener is told once a drag or fling has settled on an item.
 */
public class WheelPicker extends View {

    public interface ItemSelectedListener {
        void onItemSelected(WheelPicker picker, int position);
    }

    /** A wheel that no one fills holds the digits 0 to 9: its picker reads the position as the digit. */
    private List data = new ArrayList(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
    private ItemSelectedListener listener;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private final int itemHeight;
    /**
     * The number of rows onMeasure asks height for: itemHeight * 5.
     */
    private final int visibleCount = 5;
    /** Scroll in pixels; item i is centred at scrollOffset == i * itemHeight. */
    private int scrollOffset;
    /**
     * The Y of the previous touch event, so each move adds only its own delta.
     */
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextSize(15 * density);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (34 * density);
        scroller = new Scroller(context);
    }

    public void setData(List list) {
        data = list == null ? new ArrayList() : list;
        // Keeps the offset inside the new list: an empty or one-item list clamps it to 0, and a
        // shorter list moves the wheel to its last item.
        scrollOffset = Math.min(scrollOffset, Math.max(0, data.size() - 1) * itemHeight);
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    /** Moves to the item; animated scrolls there and then tells the listener. */
    public void setSelectedItemPosition(int position, boolean animated) {
        // Stops any running scroll so computeScroll does not overwrite the new offset.
        scroller.forceFinished(true);
        // The position is clamped to the list: position 12 on ten items with itemHeight 68 gives
        // target 9*68 = 612. On an empty list min gives -1, which max lifts to 0.
        int target = Math.max(0, Math.min(position, data.size() - 1)) * itemHeight;
        if (animated) {
            // Animates from the current offset; computeScroll applies each step and calls the
            // listener when the scroll ends.
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
            postInvalidateOnAnimation();
        } else {
            scrollOffset = target;
            invalidate();
        }
    }

    public int getCurrentItemPosition() {
        if (data.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest item: with itemHeight 68, offset 100 (1.47) gives 1 and offset 110
        // (1.62) gives 2.
        int position = Math.round(scrollOffset / (float) itemHeight);
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the layout; the height asks for five rows, but resolveSize lets an
        // exact spec or a smaller at-most spec win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        int current = getCurrentItemPosition();
        for (int i = 0; i < data.size(); i++) {
            // The item at scrollOffset lands on centerY: offset 136 with itemHeight 68 puts item 2
            // at the centre and item 3 one row below.
            float y = centerY + i * itemHeight - scrollOffset;
            // Items more than one row outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            Paint paint = i == current ? selectedPaint : itemPaint;
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) {
            // One tracker per gesture, created on the first event and recycled when the gesture
            // ends.
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        // The offset of the last item, and 0 for an empty or one-item list.
        int max = Math.max(0, data.size() - 1) * itemHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps parent views from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (falling y) raises the offset, clamped to 0..max so a drag
                // never overscrolls; the int cast drops fractions of each move.
                scrollOffset = Math.max(0, Math.min(max, scrollOffset + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                break;
            // Any action other than down and move, such as up or cancel, ends the drag with a
            // fling.
            default:
                tracker.computeCurrentVelocity(1000);
                // Negated because the offset grows as the finger moves up, and an upward finger
                // has negative Y velocity.
                int velocity = (int) -tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, max);
                // The fling end is rounded to the nearest item and then clamped, so the wheel
                // always stops centred: an end of 250 with itemHeight 68 rounds from 3.68 to 4,
                // giving 272.
                int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.setFinalY(Math.max(0, Math.min(max, end)));
                postInvalidateOnAnimation();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns at once when idle, so the listener is not called on every frame.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
        // Reports the settled item once, on the call where the Scroller finishes; later calls
        // return early at the isFinished check.
        if (scroller.isFinished() && listener != null) {
            listener.onItemSelected(this, getCurrentItemPosition());
        }
    }
}
