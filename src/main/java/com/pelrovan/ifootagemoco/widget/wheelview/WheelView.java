/*
 * The wheel's state is initPosition plus totalScrollY, which getSelectedPosition turns into an
 * index, wrapping when isLoop is set and clamping otherwise. Touches go first to a
 * GestureDetector; events it does not handle scroll totalScrollY directly. Lifting the finger
 * calls smoothScroll(1), which cancels the running task and schedules a WheelScrollTask every 10
 * ms on a single-thread executor. The fields are public so helpers such as WheelRunnable can read
 * and change them.
 */
package com.pelrovan.ifootagemoco.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.GestureListener;
import app.wheel.WheelPlayerHandler;
import app.wheel.WheelScrollTask;

/**
 * Vertical text wheel. The item at the centre line is the selection; totalScrollY is the scroll in
 * pixels from initPosition. Flings run as WheelFlingTask and settling as WheelScrollTask on the
 * executor, each tick redrawn through handler.
 */
public class WheelView extends View {

    /**
     * Told about the settled item, and again through onFilingSelected when a fling brought it
     * there; the older screens' onItemClick is never called by this wheel.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);

        default void onItemScrolled(String item) {
        }

        default void onItemCentered(String item) {
        }

        default void onFilingSelected(int position, String item) {
        }

        default boolean onItemClick(int position, String item) {
            return false;
        }
    }

    public final WheelPlayerHandler handler = new WheelPlayerHandler(this);
    /**
     * One thread per wheel runs the settle ticks one after another, and cancelFuture stops the
     * current task before a new one is scheduled.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public OnItemSelectedListener onItemSelectedListener;
    public List<String> items = new ArrayList<>();
    /**
     * Pixels scrolled past initPosition, positive toward later items; setItems resets it to 0.
     */
    public int totalScrollY;
    public int initPosition;
    public boolean isLoop;
    public float itemHeight;
    public int visibleCount = 5;
    /** smoothScroll's action for the settle under way: 1 after a drag, 2 after a fling. */
    public int settleAction;

    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        centerPaint.setColor(Color.WHITE);
        centerPaint.setTextSize(18 * density);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextSize(14 * density);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 36 * density;
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    public void setItems(int position, List<String> list) {
        items = list == null ? new ArrayList<>() : list;
        // Clamped to the list: on an empty list min gives -1, which max lifts to 0.
        initPosition = Math.max(0, Math.min(position, items.size() - 1));
        // Resets the scroll so the wheel shows initPosition exactly.
        totalScrollY = 0;
        invalidate();
    }

    /** The older screens' order of arguments. */
    public void setItems(List<String> list, int position) {
        setItems(position, list);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** The text of the selected row (empty when there are no rows), as the older screens read it. */
    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(getSelectedPosition());
    }

    public int getSelectedPosition() {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        // For example, itemHeight 72, initPosition 3 and totalScrollY -150 give 3 + round(-2.08) =
        // 1.
        int position = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            // Java's % keeps the sign, so adding size and taking % again maps negatives into
            // range: size 10 and position -3 give 7.
            return ((position % size) + size) % size;
        }
        return Math.max(0, Math.min(position, size - 1));
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // Passing true interrupts the task if it is mid-run, and the future is dropped after
            // cancelling.
            future.cancel(true);
            future = null;
        }
    }

    /** Scrolls so that the nearest item sits on the centre line. */
    public void smoothScroll(int action) {
        cancelFuture();
        settleAction = action;
        // The scroll's remainder within one item, made non-negative: itemHeight 72 and
        // totalScrollY -100 give ((-100 % 72) + 72) % 72 = 44.
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        // More than half an item moves on to the next item, otherwise back: 44 of 72 becomes +28,
        // and 20 would become -20.
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        // Starts at once and runs again 10 ms after each run ends, until the future is cancelled.
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall unless the parent's spec limits it.
        int height = (int) (itemHeight * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // floor keeps steps right for negative scrolls: itemHeight 72 and totalScrollY -100 give
        // steps -2 and shift 44, so the row at i=0 (initPosition-2) sits 44 px above centre.
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - steps * itemHeight;
        // One extra row on each side (7 rows for visibleCount 5), so rows sliding in at the edges
        // are drawn.
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = initPosition + steps + i;
            if (isLoop) {
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // Only the row within half an item of the centre line gets the large white paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            canvas.drawText(items.get(position), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports an event as handled, the drag code below is skipped for that
        // event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // Raw screen Y keeps the deltas independent of where the view itself sits on
                // screen.
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // The int cast drops the fractional pixels of each move.
                totalScrollY += (int) dy;
                if (!isLoop) {
                    // Without looping, the scroll is held between the first item (-initPosition
                    // rows) and the last: 10 items, initPosition 3 and itemHeight 72 give -216 to
                    // 432.
                    int min = (int) (-initPosition * itemHeight);
                    int max = (int) ((items.size() - 1 - initPosition) * itemHeight);
                    totalScrollY = Math.max(min, Math.min(totalScrollY, max));
                }
                invalidate();
                break;
            default:
                // Up, cancel or any other action settles onto the nearest item with action 1, the
                // drag kind.
                smoothScroll(1);
                break;
        }
        return true;
    }
}
