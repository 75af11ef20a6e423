/*
 * Registers itself as the pager's page-change listener in the constructor. On every onPageScrolled
 * it interpolates elevation, and scale when scaling is on, between the card being left and the
 * card being approached. Cards come from CardAdapter.getCardViewAt, and null cards are skipped.
 * transformPage, onPageSelected and onPageScrollStateChanged do nothing; enableScaling only
 * animates the current card when the setting flips.
 */
package com.pelrovan.ifootagemoco.widget;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.pelrovan.ifootagemoco.adapter.CardAdapter;

/**
 * Raises and, with scaling on, enlarges the card in the middle of the old shooting-mode pager
 * (ui/PlatformActivity) while its neighbours sink back, following the scroll offset.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    /**
     * The previous positionOffset, compared with the new one to tell which way the pager is
     * moving.
     */
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        // Turning scaling off animates the current card back to 1, and turning it on animates it
        // to 1.1, the size onPageScrolled gives a settled card. Passing the unchanged value only
        // stores it.
        if (mScalingEnabled && !enable) {
            CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1).scaleX(1);
            }
        } else if (!mScalingEnabled && enable) {
            CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1.1f).scaleX(1.1f);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float baseElevation = mAdapter.getBaseElevation();
        float realOffset;
        // A falling offset means a drag back toward position, so the card at position+1 is the one
        // being left. For example, going from 0.7 to 0.6 gives realCurrentPosition position+1 and
        // realOffset 0.4.
        boolean goingLeft = mLastOffset > positionOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }
        // At the last page position+1 is past the end, so nothing changes.
        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }
        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (mScalingEnabled) {
                // Scale falls from 1.1 at realOffset 0 to 1.0 at 1; at 0.25 it is 1.075.
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }
            // Elevation runs from base*MAX_ELEVATION_FACTOR at realOffset 0 down to base at 1, and
            // the next card gets the mirror image of it.
            currentCard.setElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }
        CardView nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX((float) (1 + 0.1 * realOffset));
                nextCard.setScaleY((float) (1 + 0.1 * realOffset));
            }
            nextCard.setElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }
        // Kept so the next call can detect the direction.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
