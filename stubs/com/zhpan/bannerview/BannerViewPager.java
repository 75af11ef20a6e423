// Stand-in for zhpan's BannerViewPager (not served on Maven Central): a ViewPager2 over the app's banner adapter
// (app.ui.adapter.LoopingAdapter, the app's copy of the library's BaseBannerAdapter). With looping on (layout
// attribute bvp_can_loop, true by default) the adapter repeats its items and positions are folded back onto the data.
// Not generic here: the app's Kotlin callers name the type without a type argument.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.LoopingAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(android.view.View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final boolean canLoop;
    private final List<ViewPager2.OnPageChangeCallback> pageChangeCallbacks = new ArrayList<>();
    private final GestureDetector tapDetector;
    private LoopingAdapter adapter;
    private OnPageClickListener pageClickListener;
    private int lastRealPosition = -1;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean loop = true;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bvp_can_loop".equals(attrs.getAttributeName(i))) {
                    loop = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        canLoop = loop;
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dispatchPageSelected(position);
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (pageClickListener != null && adapter != null && !adapter.items.isEmpty()) {
                    // The library passes the clicked page's own view to onPageClick; this stub
                    // passes the banner itself and reports a tap on whichever page is current.
                    pageClickListener.onPageClick(BannerViewPager.this, realPosition(viewPager.getCurrentItem()));
                }
                return false;
            }
        });
    }

    public BannerViewPager setAdapter(LoopingAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageChangeCallbacks.add(callback);
        return this;
    }

    public BannerViewPager setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows the data from its first item; calling it again replaces the data. */
    public void create(List<?> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.items.clear();
        adapter.items.addAll(data);
        adapter.looping = canLoop;
        lastRealPosition = -1;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(firstPosition(), false);
        dispatchPageSelected(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.items.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // With looping, the move is made from the current lap of the repeated items.
        int target = adapter.getItemCount() > adapter.items.size() ? current + item - realPosition(current) : item;
        viewPager.setCurrentItem(target, smoothScroll);
        dispatchPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private int firstPosition() {
        int size = adapter.items.size();
        int count = adapter.getItemCount();
        if (count <= size) {
            return 0;
        }
        // The middle lap that starts with the first item, so the pager can turn both ways.
        int middle = count / 2;
        return middle - middle % size;
    }

    private int realPosition(int position) {
        int size = adapter.items.size();
        return size == 0 ? 0 : position % size;
    }

    private void dispatchPageSelected(int position) {
        if (adapter == null || adapter.items.isEmpty()) {
            return;
        }
        int realPosition = realPosition(position);
        if (realPosition == lastRealPosition) {
            return;
        }
        lastRealPosition = realPosition;
        // The library also forwards onPageScrolled and onPageScrollStateChanged to these
        // callbacks; this stub calls only onPageSelected.
        for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(pageChangeCallbacks)) {
            callback.onPageSelected(realPosition);
        }
    }
}
