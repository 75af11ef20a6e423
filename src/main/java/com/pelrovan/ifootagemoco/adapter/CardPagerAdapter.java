/*
 * Pages a ViewPager through card items. addCardItem appends data, instantiateItem inflates and
 * fills a card for a position, and destroyItem removes it. mViews keeps the live CardView per
 * position so that CardAdapter users can reach the cards, for example to change their elevation. A
 * tap on a card passes its position to the callback.
 */
package com.pelrovan.ifootagemoco.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.model.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the old shooting-mode screen (ui/PlatformActivity): one card per CardItem (title, picture,
 * description). A tap on a card reports its position to the callback.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    public interface CardPagerCallback {
        void onClick(int position);
    }

    /**
     * This list runs parallel to mData. A slot is null until its page is instantiated and again
     * after the page is destroyed.
     */
    private final List<CardView> mViews = new ArrayList<>();
    private final List<CardItem> mData = new ArrayList<>();
    private final CardPagerCallback mCallback;
    private float mBaseElevation;

    public CardPagerAdapter(CardPagerCallback callback) {
        mCallback = callback;
    }

    public void addCardItem(CardItem item) {
        // A null placeholder keeps both lists the same length, so set(position) in instantiateItem
        // and destroyItem stays in range.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // May return null for a position that is not currently instantiated.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so plain identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated unattached and then added explicitly, so it joins the container
        // only once.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_platform_card, container, false);
        container.addView(view);
        CardItem item = mData.get(position);
        ((TextView) view.findViewById(R.id.tvCardTitle)).setText(item.getString_title());
        ((ImageView) view.findViewById(R.id.ivCardImage)).setImageResource(item.getMipmap_title());
        ((TextView) view.findViewById(R.id.tvCardDesc)).setText(item.getString_desc());
        CardView cardView = view.findViewById(R.id.cardView);
        // The first card's elevation from the layout becomes the base. While that value is 0, the
        // next card tries again.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getElevation();
        }
        // New cards start raised by the CardAdapter factor above the base.
        cardView.setElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        // The lambda captures this page's position, which is what a tap reports.
        cardView.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClick(position);
            }
        });
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardViewAt does not return a removed card.
        mViews.set(position, null);
    }
}
