/*
 * Supplies an array of fragments to a pager by position. setFragments replaces the whole array and
 * notifies the pager. A null array becomes an empty one, so getCount returns 0 instead of failing.
 */
package com.pelrovan.ifootagemoco.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of fragments for a ViewPager (ui/LoginActivity: login and register pages), set once with
 * setFragments.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments = new Fragment[0];

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments == null ? new Fragment[0] : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
