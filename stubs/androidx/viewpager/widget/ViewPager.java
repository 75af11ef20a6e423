// Stand-in for androidx.viewpager.widget.ViewPager: pages from a PagerAdapter side by side, swiped or set one at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter adapter;
    /** The pages made by the adapter: {position, object}. */
    private final ArrayList<Object[]> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private PageTransformer transformer;
    private int current;
    private int offscreenPageLimit = 1;
    private int pageMargin;
    private int scrollState = SCROLL_STATE_IDLE;

    private final OverScroller scroller;
    private final int touchSlop, minFling, maxFling;
    private VelocityTracker velocity;
    private boolean dragging;
    private float downX, downY, lastX;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            setScrollState(SCROLL_STATE_IDLE);
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledPagingTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.pagers.remove(this);
            this.adapter.startUpdate(this);
            for (Object[] item : items) {
                this.adapter.destroyItem(this, (Integer) item[0], item[1]);
            }
            this.adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pagers.add(this);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        int x = item * stride();
        if (smoothScroll && getWidth() > 0) {
            smoothScrollTo(x);
        } else {
            scroller.abortAnimation();
            removeCallbacks(settle);
            scrollTo(x, 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // reverseDrawingOrder is ignored in this stub; the library uses it to draw the pages in
        // reverse or forward child order.
        this.transformer = transformer;
        transformPages();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // ---- pages

    private int pageWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int stride() {
        return pageWidth() + pageMargin;
    }

    void dataSetChanged() {
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            Object[] item = items.get(i);
            int position = adapter.getItemPosition(item[1]);
            if (position == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, (Integer) item[0], item[1]);
                items.remove(i);
            } else if (position >= 0) {
                item[0] = position;
            }
        }
        adapter.finishUpdate(this);
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
    }

    /** Makes the pages within the offscreen limit of the current one and drops the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int from = Math.max(0, current - offscreenPageLimit), to = Math.min(count - 1, current + offscreenPageLimit);
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = (Integer) items.get(i)[0];
            if (position < from || position > to) {
                adapter.destroyItem(this, position, items.get(i)[1]);
                items.remove(i);
            }
        }
        Object primary = null;
        for (int position = from; position <= to; position++) {
            Object object = null;
            for (Object[] item : items) {
                if ((Integer) item[0] == position) {
                    object = item[1];
                }
            }
            if (object == null) {
                object = adapter.instantiateItem(this, position);
                items.add(new Object[] {position, object});
            }
            if (position == current) {
                primary = object;
            }
        }
        if (primary != null) {
            adapter.setPrimaryItem(this, current, primary);
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    private int positionOf(View child) {
        for (Object[] item : items) {
            if (adapter.isViewFromObject(child, item[1])) {
                return (Integer) item[0];
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            // Children the adapter does not claim are skipped and never placed; the library lays
            // out decor views such as a PagerTitleStrip along its edges.
            if (position < 0 || child.getVisibility() == GONE) {
                continue;
            }
            // Every page is one full page width in this stub; the library lets an adapter give
            // narrower pages through getPageWidth.
            int left = getPaddingLeft() + position * stride();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollTo(current * stride(), 0);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int stride = stride();
        if (stride > 0) {
            int position = l / stride;
            int offsetPixels = l - position * stride;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrolled(position, offsetPixels / (float) stride, offsetPixels);
            }
        }
        transformPages();
    }

    private void transformPages() {
        int width = pageWidth();
        if (transformer == null || width == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (child.getLeft() - getPaddingLeft() - getScrollX()) / (float) width);
        }
    }

    // ---- swiping

    private void setScrollState(int newState) {
        if (scrollState != newState) {
            scrollState = newState;
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(newState);
            }
        }
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        removeCallbacks(settle);
        int dx = x - getScrollX();
        if (dx == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        // A fixed 400 ms settle in this stub; the library works the duration out from the distance
        // and the fling speed, up to a maximum.
        scroller.startScroll(getScrollX(), 0, dx, 0, 400);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settle);
    }

    private boolean startDragIfMoved(MotionEvent event) {
        float dx = event.getX() - downX, dy = event.getY() - downY;
        // Any sideways move past the slop starts a page drag here, unlike the library, which first
        // lets a child that can scroll horizontally take the move.
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = event.getX();
            scroller.abortAnimation();
            removeCallbacks(settle);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && velocity != null) {
                    velocity.recycle();
                    velocity = null;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfMoved(event)) {
                    int max = (adapter.getCount() - 1) * stride();
                    int x = Math.round(getScrollX() + lastX - event.getX());
                    lastX = event.getX();
                    // Drags stop hard at the first and last page with no edge glow, where the
                    // library draws an EdgeEffect.
                    scrollTo(Math.max(0, Math.min(x, max)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    velocity.computeCurrentVelocity(1000, maxFling);
                    float speed = velocity.getXVelocity();
                    float pageOffset = stride() == 0 ? current : getScrollX() / (float) stride();
                    int page = (int) pageOffset;
                    // In this stub a fling needs only speed, and a slow release rounds to the
                    // nearest page; the library also needs a minimum fling distance and rounds
                    // with a bias toward the page the drag began on.
                    int target = event.getActionMasked() == MotionEvent.ACTION_CANCEL ? current
                            : Math.abs(speed) > minFling ? (speed < 0 ? page + 1 : page)
                            : Math.round(pageOffset);
                    setCurrentItem(target, true);
                }
                if (velocity != null) {
                    velocity.recycle();
                    velocity = null;
                }
                break;
            // Secondary pointer events are ignored, so only the first finger drives the drag; the
            // library switches to a remaining pointer when one lifts.
            default:
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
    }

    /** Told when the pages scroll, a page is selected, and the scroll state changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Changes each page's look from its position relative to the current scroll (0 = centred). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
