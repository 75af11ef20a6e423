// Stand-in for androidx.recyclerview.widget.GridLayoutManager: lays the items out in lines of spanCount spans.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup = new SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSizeOf(int position) {
        return spanSizeLookup.getSpanSize(position);
    }

    /** Says how many spans each item takes. */
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
