// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list that creates, binds, recycles and lays out adapter items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    SnapHelper snap;
    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    final ArrayList<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    /** The item touch listener that took the current gesture, if any. */
    private OnItemTouchListener activeItemTouch;
    /** Holders whose views are children, in adapter order once a pass ends. */
    final ArrayList<ViewHolder> shown = new ArrayList<>();
    /** During a pass: holders of the previous pass that were not reused yet. */
    private ArrayList<ViewHolder> scrap;
    private final SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<>();
    final State state = new State();
    private boolean computingLayout;
    private int scrollState = SCROLL_STATE_IDLE;
    private int firstShown = NO_POSITION, lastShown = NO_POSITION;

    private final int touchSlop, minFling, maxFling;
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private boolean dragging;
    private float lastX, lastY, downX, downY;
    private int settledX, settledY;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX(), y = scroller.getCurrY();
                int dx = x - settledX, dy = y - settledY;
                settledX = x;
                settledY = y;
                int[] used = scrollInternal(dx, dy);
                boolean blocked = (dx != 0 && used[0] == 0) || (dy != 0 && used[1] == 0);
                if (!scroller.isFinished() && !blocked) {
                    postOnAnimation(this);
                    return;
                }
                scroller.abortAnimation();
            }
            setScrollState(SCROLL_STATE_IDLE);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // The old adapter is not told it was detached, whereas the library calls its
            // onDetachedFromRecyclerView here.
            this.adapter.views.remove(this);
        }
        clearHolders();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.view = null;
        }
        clearHolders();
        layout = layoutManager;
        if (layoutManager != null) {
            // A layout manager already attached to another list is simply taken over here; the
            // library throws IllegalArgumentException in that case.
            layoutManager.view = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public int getScrollState() {
        return scrollState;
    }

    /** True while the items are being measured or laid out. */
    public boolean isComputingLayout() {
        return computingLayout;
    }

    public ViewHolder getChildViewHolder(View child) {
        // A view whose parent is another ViewGroup just gives null here; the library throws
        // IllegalArgumentException for it.
        for (ViewHolder holder : shown) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public void scrollToPosition(int position) {
        if (layout != null) {
            stopScroll();
            layout.scrollToPosition(position);
        }
    }

    /** Scrolls the least distance that shows the item whole, animated when it is already laid out. */
    public void smoothScrollToPosition(int position) {
        if (layout == null) {
            return;
        }
        int[] distance = layout.distanceToShow(position);
        if (distance == null) {
            // Jumps without animation when the item is not laid out; the library's layout managers
            // animate the scroll to such an item too.
            scrollToPosition(position);
        } else {
            smoothScrollBy(distance[0], distance[1]);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollInternal(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Items are positioned by the layout manager; an absolute scroll position has no meaning.
    }

    public void smoothScrollBy(int dx, int dy) {
        if (layout == null || (dx == 0 && dy == 0)) {
            return;
        }
        stopScroll();
        settledX = settledY = 0;
        // Uses OverScroller's default duration, whereas the library works the duration out from
        // the distance.
        scroller.startScroll(0, 0, dx, dy);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settle);
    }

    private void stopScroll() {
        if (scrollState == SCROLL_STATE_SETTLING) {
            scroller.abortAnimation();
            removeCallbacks(settle);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return layout != null && layout.canScrollHorizontally() ? layout.scrollOffset() : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return layout != null && layout.canScrollHorizontally() ? layout.scrollRange() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return layout != null && layout.canScrollHorizontally() ? layout.scrollExtent() : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return layout != null && layout.canScrollVertically() ? layout.scrollOffset() : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return layout != null && layout.canScrollVertically() ? layout.scrollRange() : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return layout != null && layout.canScrollVertically() ? layout.scrollExtent() : 0;
    }

    // ---- measuring and laying out

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null || adapter == null) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightSpec));
            return;
        }
        layout.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout != null) {
            layout.layoutChildren();
            int first = shown.isEmpty() ? NO_POSITION : shown.get(0).position;
            int last = shown.isEmpty() ? NO_POSITION : shown.get(shown.size() - 1).position;
            if (first != firstShown || last != lastShown) {
                firstShown = first;
                lastShown = last;
                dispatchScrolled(0, 0);
            }
        }
    }

    /** Starts a pass: the attached holders become scrap that obtain() may reuse. */
    void beginPass() {
        computingLayout = true;
        scrap = new ArrayList<>(shown);
        shown.clear();
        for (ViewHolder holder : scrap) {
            holder.laidOut = false;
        }
    }

    /** Returns the bound holder for a position, reusing the same item, then a pooled or stale one, else creating it. */
    ViewHolder obtain(int position) {
        for (ViewHolder holder : shown) {
            if (holder.position == position) {
                return holder;
            }
        }
        int type = adapter.getItemViewType(position);
        ViewHolder holder = null;
        for (int i = 0; i < scrap.size(); i++) {
            ViewHolder old = scrap.get(i);
            if (old.itemViewType == type && old.position == position && !old.stale) {
                holder = scrap.remove(i);
                break;
            }
        }
        if (holder == null) {
            ArrayList<ViewHolder> free = pool.get(type);
            if (free != null && !free.isEmpty()) {
                holder = free.remove(free.size() - 1);
            }
            for (int i = 0; holder == null && i < scrap.size(); i++) {
                ViewHolder old = scrap.get(i);
                if (old.itemViewType == type && old.stale) {
                    holder = scrap.remove(i);
                }
            }
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
            }
            holder.position = position;
            holder.stale = false;
            adapter.onBindViewHolder(holder, position);
        }
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            params = params == null ? layout.defaultLayoutParams() : new LayoutParams(params);
            view.setLayoutParams(params);
        }
        if (view.getParent() == null) {
            addViewInLayout(view, -1, params, true);
        }
        shown.add(holder);
        return holder;
    }

    /** Sums the decorations' offsets for an item into its decorInsets, which count as extra margins. */
    Rect decorate(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
        insets.setEmpty();
        Rect offsets = new Rect();
        state.itemCount = adapter == null ? 0 : adapter.getItemCount();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this, state);
            insets.left += offsets.left;
            insets.top += offsets.top;
            insets.right += offsets.right;
            insets.bottom += offsets.bottom;
        }
        return insets;
    }

    void setMeasured(int width, int height) {
        setMeasuredDimension(width, height);
    }

    /** Ends a pass: unused scrap, and unplaced items when asked, go back to the pool; children follow adapter order. */
    void endPass(boolean dropUnplaced) {
        for (ViewHolder holder : scrap) {
            recycle(holder);
        }
        scrap = null;
        if (dropUnplaced) {
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (!shown.get(i).laidOut) {
                    recycle(shown.remove(i));
                }
            }
        }
        java.util.Collections.sort(shown, (a, b) -> Integer.compare(a.position, b.position));
        detachAllViewsFromParent();
        for (ViewHolder holder : shown) {
            attachViewToParent(holder.itemView, -1, holder.itemView.getLayoutParams());
        }
        computingLayout = false;
        invalidate();
    }

    /** Gives back the holder obtained for a position in this pass, for reuse by the next position. */
    void release(int position) {
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).position == position) {
                recycle(shown.remove(i));
                return;
            }
        }
    }

    private void recycle(ViewHolder holder) {
        removeViewInLayout(holder.itemView);
        ArrayList<ViewHolder> free = pool.get(holder.itemViewType);
        if (free == null) {
            free = new ArrayList<>();
            pool.put(holder.itemViewType, free);
        }
        if (free.size() < 5) {
            free.add(holder);
        }
    }

    private void clearHolders() {
        stopScroll();
        removeAllViews();
        shown.clear();
        pool.clear();
        firstShown = lastShown = NO_POSITION;
    }

    /** Called by the adapter: items in [from, from + count) need binding again (count < 0: every item). */
    void itemsChanged(int from, int count) {
        for (ViewHolder holder : shown) {
            if (count < 0 || (holder.position >= from && holder.position < from + count)) {
                holder.stale = true;
            }
        }
        requestLayout();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layout != null ? layout.defaultLayoutParams() : new LayoutParams(-2, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    // ---- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    // ---- scrolling

    int[] scrollInternal(int dx, int dy) {
        int[] used = new int[2];
        if (layout == null || adapter == null) {
            return used;
        }
        if (dx != 0 && layout.canScrollHorizontally()) {
            used[0] = layout.scrollBy(dx);
        }
        if (dy != 0 && layout.canScrollVertically()) {
            used[1] = layout.scrollBy(dy);
        }
        if (used[0] != 0 || used[1] != 0) {
            awakenScrollBars();
            dispatchScrolled(used[0], used[1]);
        }
        return used;
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    private boolean canScroll() {
        return layout != null && (layout.canScrollHorizontally() || layout.canScrollVertically());
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.remove(listener);
        if (activeItemTouch == listener) {
            activeItemTouch = null;
        }
    }

    /** Item touch listeners see each event first; one that intercepts gets the rest of the gesture. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (activeItemTouch == null) {
            for (OnItemTouchListener listener : itemTouchListeners) {
                if (listener.onInterceptTouchEvent(this, event)) {
                    activeItemTouch = listener;
                    break;
                }
            }
        } else {
            activeItemTouch.onTouchEvent(this, event);
        }
        if (activeItemTouch != null) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeItemTouch = null;
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = scrollState == SCROLL_STATE_SETTLING;
                if (dragging) {
                    scroller.abortAnimation();
                    removeCallbacks(settle);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                trackVelocity(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                startDragIfMoved(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    releaseVelocity();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfMoved(MotionEvent event) {
        if (dragging) {
            return;
        }
        float moved = layout.canScrollHorizontally() ? event.getX() - downX : event.getY() - downY;
        if (Math.abs(moved) > touchSlop) {
            dragging = true;
            lastX = event.getX();
            lastY = event.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll()) {
            return false;
        }
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event);
                if (dragging) {
                    int dx = Math.round(lastX - event.getX());
                    int dy = Math.round(lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    scrollInternal(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    velocity.computeCurrentVelocity(1000, maxFling);
                    int vx = layout.canScrollHorizontally() ? (int) -velocity.getXVelocity() : 0;
                    int vy = layout.canScrollVertically() ? (int) -velocity.getYVelocity() : 0;
                    releaseVelocity();
                    fling(vx, vy);
                    if (scrollState == SCROLL_STATE_DRAGGING) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                releaseVelocity();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                releaseVelocity();
                break;
            default:
                break;
        }
        return true;
    }

    /** The snap helper that takes this list's flings, or null. */
    public SnapHelper getOnFlingListener() {
        return snap;
    }

    /** Flings with the given velocity in pixels per second; false when it is too slow to move. */
    private boolean fling(int velocityX, int velocityY) {
        if (Math.abs(velocityX) < minFling) {
            velocityX = 0;
        }
        if (Math.abs(velocityY) < minFling) {
            velocityY = 0;
        }
        if (layout == null || (velocityX == 0 && velocityY == 0)) {
            return false;
        }
        if (snap != null && snap.onFling(velocityX, velocityY)) {
            return true;
        }
        settledX = settledY = 0;
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settle);
        return true;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
    }

    private void releaseVelocity() {
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    // ---- nested types

    /** Supplies and binds the item views; notify* calls refresh the lists that show it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            changed(0, -1);
        }

        public final void notifyItemChanged(int position) {
            changed(position, 1);
        }

        private void changed(int from, int count) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemsChanged(from, count);
            }
        }
    }

    /** One item view and the position it is bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        boolean stale;
        boolean laidOut;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // Returns the last bound position even after notifyDataSetChanged marks the holder
            // stale; the library gives NO_POSITION until the next layout.
            return position;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{position=" + position + "}";
        }
    }

    /** Places the items; LinearLayoutManager and GridLayoutManager do the work. */
    public abstract static class LayoutManager {
        RecyclerView view;

        abstract LayoutParams defaultLayoutParams();

        abstract void measure(int widthSpec, int heightSpec);

        abstract void layoutChildren();

        /** Scrolls the items by delta along the scrolling axis and returns the distance moved. */
        abstract int scrollBy(int delta);

        abstract int scrollOffset();

        abstract int scrollRange();

        abstract int scrollExtent();

        /** The {dx, dy} that would show the item whole, or null when it is not laid out. */
        abstract int[] distanceToShow(int position);

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void scrollToPosition(int position) {
        }

        public void requestLayout() {
            if (view != null) {
                view.requestLayout();
            }
        }

        public int getChildCount() {
            return view == null ? 0 : view.shown.size();
        }

        public View getChildAt(int index) {
            return view == null || index < 0 || index >= view.shown.size() ? null : view.shown.get(index).itemView;
        }

        public int getItemCount() {
            return view == null || view.adapter == null ? 0 : view.adapter.getItemCount();
        }

        public int getPosition(View child) {
            ViewHolder holder = view == null ? null : view.getChildViewHolder(child);
            return holder == null ? NO_POSITION : holder.position;
        }

        public View findViewByPosition(int position) {
            if (view != null) {
                for (ViewHolder holder : view.shown) {
                    if (holder.position == position) {
                        return holder.itemView;
                    }
                }
            }
            return null;
        }
    }

    /** Item layout params; decorInsets holds the offsets of the item decorations. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        final Rect decorInsets = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
        }
    }

    /** Offsets and draws decorations around the items. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Sees the list's touch events before its children; may take a gesture for itself. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        /**
         * Never called here; the library forwards requestDisallowInterceptTouchEvent to each item
         * touch listener.
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Told of scroll state changes and of the distance scrolled. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** What the decorations may ask about the list. */
    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
