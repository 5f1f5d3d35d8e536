package com.telbevik.lsez.sellout.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments with a title each; titles and fragments are parallel lists matched by index.
 */
public class PageAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> mFragments;
    private List<String> mTitles;

    public PageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        // Null lists become empty ones, so getCount is 0 and getPageTitle gives "" instead of
        // throwing.
        mFragments = fragments != null ? fragments : new ArrayList<>();
        mTitles = titles != null ? titles : new ArrayList<>();
    }

    /**
     * Keeps both lists by reference (callers refill the lists they passed in) and rebuilds the
     * pages.
     */
    public void setData(List<? extends Fragment> fragments, List<String> titles) {
        mFragments = fragments != null ? fragments : new ArrayList<>();
        mTitles = titles != null ? titles : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so the index stays within mFragments.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments, so a page without a title shows "" and never throws.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on notifyDataSetChanged(), so new fragments from setData are shown.
        return POSITION_NONE;
    }
}
