// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays the items out in a scrolling column or row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int orientation;
    /** First position of the first laid-out line, and the leading edge of that line from the start padding. */
    int anchor;
    int anchorOffset;
    /** Pixels laid out before and after the viewport, from calculateExtraLayoutSpace. */
    private final int[] extra = new int[2];

    // Set before each pass: viewport length, cross space and the modes children are measured against.
    private int space;
    private int cross;
    private int crossMode = MeasureSpec.EXACTLY;
    private int mainMode = MeasureSpec.EXACTLY;
    private int lineCross;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, so items always run from the start edge, unlike the library,
        // which lays them out from the end edge when it is true.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Any int is accepted, and a value other than HORIZONTAL or VERTICAL scrolls neither way,
     * unlike the library, which throws IllegalArgumentException for such a value.
     */
    public void setOrientation(int orientation) {
        if (orientation != this.orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    /** Lays the item at position out with its leading edge offset pixels from the start padding. */
    public void scrollToPositionWithOffset(int position, int offset) {
        anchor = position;
        anchorOffset = offset;
        requestLayout();
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    private int findVisible(boolean first, boolean completely) {
        int count = getChildCount();
        int length = viewport();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(first ? i : count - 1 - i);
            int start = startOf(child), end = start + extentOf(child);
            boolean visible = completely ? start >= 0 && end <= length : end > 0 && start < length;
            if (visible) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    // ---- spans; GridLayoutManager puts several items on a line

    int spans() {
        return 1;
    }

    int spanSizeOf(int position) {
        return 1;
    }

    /** End (exclusive) of the line that starts at position start. */
    int lineEnd(int start, int count) {
        int used = 0, end = start;
        while (end < count) {
            // A span size larger than the span count is cut down to the count here, unlike the
            // library's GridLayoutManager, which throws IllegalArgumentException for such an item.
            int size = Math.min(spanSizeOf(end), spans());
            if (used + size > spans() && end > start) {
                break;
            }
            used += size;
            end++;
        }
        return end;
    }

    /** Start of the line that holds position. */
    int lineStart(int position) {
        if (spans() == 1) {
            return position;
        }
        int count = getItemCount(), start = 0;
        while (true) {
            int end = lineEnd(start, count);
            if (position < end || end >= count) {
                return start;
            }
            start = end;
        }
    }

    private int lineCount(int count) {
        if (spans() == 1) {
            return count;
        }
        int lines = 0;
        for (int start = 0; start < count; start = lineEnd(start, count)) {
            lines++;
        }
        return lines;
    }

    // ---- geometry along the scrolling (main) axis and across it

    private boolean vertical() {
        return orientation == VERTICAL;
    }

    private int viewport() {
        RecyclerView rv = view;
        return vertical() ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
    }

    /** Leading edge of an item, its margins and decorations included, from the start padding. */
    private int startOf(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = params.decorInsets;
        return vertical() ? child.getTop() - params.topMargin - insets.top - view.getPaddingTop()
                : child.getLeft() - params.leftMargin - insets.left - view.getPaddingLeft();
    }

    /** Length of an item along the main axis, its margins and decorations included. */
    private int extentOf(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = params.decorInsets;
        return vertical()
                ? child.getMeasuredHeight() + params.topMargin + params.bottomMargin + insets.top + insets.bottom
                : child.getMeasuredWidth() + params.leftMargin + params.rightMargin + insets.left + insets.right;
    }

    private int crossExtentOf(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = params.decorInsets;
        return vertical()
                ? child.getMeasuredWidth() + params.leftMargin + params.rightMargin + insets.left + insets.right
                : child.getMeasuredHeight() + params.topMargin + params.bottomMargin + insets.top + insets.bottom;
    }

    private void measureChild(View child, int crossSpace) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = view.decorate(child);
        int horizontal = params.leftMargin + params.rightMargin + insets.left + insets.right;
        int verticalPad = params.topMargin + params.bottomMargin + insets.top + insets.bottom;
        int crossSpec = MeasureSpec.makeMeasureSpec(crossSpace, crossMode);
        int widthSpec, heightSpec;
        if (vertical()) {
            widthSpec = ViewGroup.getChildMeasureSpec(crossSpec, horizontal, params.width);
            heightSpec = mainSpec(verticalPad, params.height);
        } else {
            widthSpec = mainSpec(horizontal, params.width);
            heightSpec = ViewGroup.getChildMeasureSpec(crossSpec, verticalPad, params.height);
        }
        child.measure(widthSpec, heightSpec);
    }

    /** Items are unbounded along the scrolling axis, except that match_parent fills the viewport. */
    private int mainSpec(int padding, int size) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, space - padding), mainMode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** Obtains and measures the items of the line [start, end); returns its length along the main axis. */
    private int measureLine(int start, int end) {
        int length = 0, spanIndex = 0;
        lineCross = 0;
        for (int position = start; position < end; position++) {
            int size = Math.min(spanSizeOf(position), spans());
            int from = spanIndex * cross / spans(), to = (spanIndex + size) * cross / spans();
            View child = view.obtain(position).itemView;
            measureChild(child, to - from);
            length = Math.max(length, extentOf(child));
            lineCross = Math.max(lineCross, crossExtentOf(child) * spans() / size);
            spanIndex += size;
        }
        return length;
    }

    /** Measures the line and places it with its leading edge at the given offset from the start padding. */
    private int placeLine(int start, int end, int at) {
        int length = measureLine(start, end);
        int spanIndex = 0;
        RecyclerView rv = view;
        for (int position = start; position < end; position++) {
            int size = Math.min(spanSizeOf(position), spans());
            int from = spanIndex * cross / spans();
            RecyclerView.ViewHolder holder = rv.obtain(position);
            View child = holder.itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = params.decorInsets;
            int left, top;
            if (vertical()) {
                left = rv.getPaddingLeft() + from + params.leftMargin + insets.left;
                top = rv.getPaddingTop() + at + params.topMargin + insets.top;
            } else {
                left = rv.getPaddingLeft() + at + params.leftMargin + insets.left;
                top = rv.getPaddingTop() + from + params.topMargin + insets.top;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            holder.laidOut = true;
            spanIndex += size;
        }
        return length;
    }

    // ---- passes

    @Override
    RecyclerView.LayoutParams defaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void useViewport() {
        RecyclerView rv = view;
        space = viewport();
        cross = Math.max(0, vertical() ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom());
        crossMode = MeasureSpec.EXACTLY;
        mainMode = MeasureSpec.EXACTLY;
        extra[0] = extra[1] = 0;
        // The default calculateExtraLayoutSpace leaves both values at zero, unlike the library's
        // default, which adds up to a viewport's length in the scroll direction while the state
        // has a target scroll position.
        calculateExtraLayoutSpace(rv.state, extra);
    }

    /** Fills {before, after}: pixels to lay out beyond the viewport (ViewPager2 keeps its neighbour pages so). */
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
    }

    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView rv = view;
        int mainSpec = vertical() ? heightSpec : widthSpec;
        int crossSpec = vertical() ? widthSpec : heightSpec;
        int mainPad = vertical() ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossPad = vertical() ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int mainSize = MeasureSpec.getSize(mainSpec), crossSize = MeasureSpec.getSize(crossSpec);
        if (MeasureSpec.getMode(mainSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            // Wrapping the content: lay the lines out from the first one to find their extent.
            mainMode = MeasureSpec.getMode(mainSpec);
            space = mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : Math.max(0, mainSize - mainPad);
            crossMode = MeasureSpec.getMode(crossSpec);
            cross = crossMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, crossSize - crossPad);
            int count = getItemCount(), used = 0, widest = 0;
            rv.beginPass();
            for (int position = 0; position < count && used < space; ) {
                int next = lineEnd(position, count);
                used += measureLine(position, next);
                widest = Math.max(widest, lineCross);
                position = next;
            }
            rv.endPass(false);
            mainSize = View.resolveSize(used + mainPad, mainSpec);
            crossSize = View.resolveSize(widest + crossPad, crossSpec);
        }
        if (vertical()) {
            rv.setMeasured(crossSize, mainSize);
        } else {
            rv.setMeasured(mainSize, crossSize);
        }
    }

    @Override
    void layoutChildren() {
        useViewport();
        fill(0);
    }

    @Override
    int scrollBy(int delta) {
        if (getChildCount() == 0) {
            return 0;
        }
        useViewport();
        return fill(delta);
    }

    /** Moves the items by -delta, then lays the lines out from the anchor; returns the distance really scrolled. */
    private int fill(int delta) {
        RecyclerView rv = view;
        int count = getItemCount();
        int moved = 0;
        rv.beginPass();
        if (count > 0 && space > 0 && cross >= 0) {
            anchor = lineStart(Math.max(0, Math.min(anchor, count - 1)));
            anchorOffset -= delta;
            moved = -delta;
            // Lines that went wholly past the start edge are skipped.
            while (true) {
                int next = lineEnd(anchor, count);
                int length = measureLine(anchor, next);
                if (next >= count || anchorOffset + length > 0) {
                    break;
                }
                releaseLine(anchor, next);
                anchorOffset += length;
                anchor = next;
            }
            moved -= settleAtStart();
            int end = placeForward(count);
            if (end < space && (anchor > 0 || anchorOffset < 0)) {
                // The last item left a gap at the end: the items come back as far as there is content.
                int gap = space - end;
                anchorOffset += gap;
                moved += gap;
                moved -= settleAtStart();
                placeForward(count);
            }
            placeBackward();
        }
        rv.endPass(true);
        return -moved;
    }

    private void releaseLine(int start, int end) {
        for (int position = start; position < end; position++) {
            view.release(position);
        }
    }

    /** Walks the anchor back while its line starts inside the viewport; returns the overshoot removed at the first line. */
    private int settleAtStart() {
        while (anchorOffset > 0 && anchor > 0) {
            int previous = lineStart(anchor - 1);
            anchorOffset -= measureLine(previous, anchor);
            if (anchorOffset > space + extra[1]) {
                releaseLine(anchor, lineEnd(anchor, getItemCount()));
            }
            anchor = previous;
        }
        int over = Math.max(0, anchorOffset);
        anchorOffset -= over;
        return over;
    }

    /** Places lines from the anchor until the viewport is full; returns the end of the content, or MAX_VALUE if it goes on. */
    private int placeForward(int count) {
        int at = anchorOffset, position = anchor;
        while (position < count && at < space + extra[1]) {
            int next = lineEnd(position, count);
            at += placeLine(position, next, at);
            position = next;
        }
        return position >= count ? at : Integer.MAX_VALUE;
    }

    private void placeBackward() {
        int at = anchorOffset, position = anchor;
        while (position > 0 && at > -extra[0]) {
            int previous = lineStart(position - 1);
            at -= measureLine(previous, position);
            placeLine(previous, position, at);
            position = previous;
        }
    }

    // ---- scroll bars and smooth scrolling

    private int averageLine() {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        View first = getChildAt(0), last = getChildAt(count - 1);
        int lines = lineCount(getPosition(last) + 1) - lineCount(lineStart(getPosition(first)));
        return (startOf(last) + extentOf(last) - startOf(first)) / Math.max(1, lines);
    }

    @Override
    int scrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        return lineCount(anchor) * averageLine() - anchorOffset;
    }

    @Override
    int scrollRange() {
        return lineCount(getItemCount()) * averageLine();
    }

    @Override
    int scrollExtent() {
        return getChildCount() == 0 ? 0 : viewport();
    }

    @Override
    int[] distanceToShow(int position) {
        View child = findViewByPosition(position);
        if (child == null) {
            return null;
        }
        int start = startOf(child), end = start + extentOf(child), length = viewport();
        int distance = start < 0 ? start : end > length ? Math.min(end - length, start) : 0;
        return vertical() ? new int[] {0, distance} : new int[] {distance, 0};
    }

    /** Distance from the item's centre to the viewport's centre, for snapping. */
    int centreDistance(View child) {
        return startOf(child) + extentOf(child) / 2 - viewport() / 2;
    }
}
