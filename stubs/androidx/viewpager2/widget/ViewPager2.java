// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the pages of a RecyclerView.Adapter one at a time in a horizontal snapping list.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    /** Told when another page becomes the current one. */
    public abstract static class OnPageChangeCallback {
        /**
         * Only page selection is reported in this stub; the library's callback also has
         * onPageScrolled and onPageScrollStateChanged.
         */
        public void onPageSelected(int position) {
        }
    }

    private final List<OnPageChangeCallback> pageChangeCallbacks = new ArrayList<>();
    private final RecyclerView pages;
    /**
     * Always horizontal in this stub; the library can also page vertically through setOrientation.
     */
    private final LinearLayoutManager layout = new LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {
        @Override
        protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
            // The pages within the offscreen limit stay laid out on both sides.
            int pixels = Math.max(0, offscreenPageLimit) * (pages.getWidth() - pages.getPaddingLeft() - pages.getPaddingRight());
            extraLayoutSpace[0] = pixels;
            extraLayoutSpace[1] = pixels;
        }
    };
    private int currentItem;
    private int offscreenPageLimit = -1;
    private boolean userInputEnabled = true;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pages = new RecyclerView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return userInputEnabled && super.onInterceptTouchEvent(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return userInputEnabled && super.onTouchEvent(event);
            }
        };
        pages.setLayoutManager(layout);
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A swipe has settled: the page now filling the pager is the current one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layout.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION && position != currentItem) {
                        currentItem = position;
                        dispatchPageSelected();
                    }
                }
            }
        });
        addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        pages.setAdapter(adapter);
        int count = adapter == null ? 0 : adapter.getItemCount();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        layout.scrollToPosition(currentItem);
    }

    public RecyclerView.Adapter getAdapter() {
        return pages.getAdapter();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = pages.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        currentItem = item;
        dispatchPageSelected();
        if (smoothScroll) {
            // Scrolls smoothly across every page in between; for a jump of more than three pages
            // the library first jumps close and then smooth scrolls the rest.
            pages.smoothScrollToPosition(item);
        } else {
            pages.scrollToPosition(item);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        pageChangeCallbacks.add(callback);
    }

    private void dispatchPageSelected() {
        for (OnPageChangeCallback callback : new ArrayList<>(pageChangeCallbacks)) {
            callback.onPageSelected(currentItem);
        }
    }

    /** How many pages on each side of the current one are kept laid out; -1 leaves only what is seen. */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != -1) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        offscreenPageLimit = limit;
        pages.requestLayout();
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int horizontal = getPaddingLeft() + getPaddingRight(), vertical = getPaddingTop() + getPaddingBottom();
        measureChild(pages, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(pages.getMeasuredWidth() + horizontal, widthSpec),
                resolveSize(pages.getMeasuredHeight() + vertical, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight(), height = b - t - getPaddingTop() - getPaddingBottom();
        pages.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        pages.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
    }
}
