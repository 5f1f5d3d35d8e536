/*
 * Serves fragments and their titles to a ViewPager, keeping its own copies so the caller can clear
 * and refill its lists before handing the new contents over through setData. getItemPosition
 * always returns POSITION_NONE, so every notifyDataSetChanged makes the pager drop all current
 * pages and ask getItem for fresh ones.
 */
package com.telbevik.lsez.rnmodule.mcrn.ReactView.ReactTemplateMenuView;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件介绍: 原生点培模板
 */
public class TemplateMenuViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TemplateMenuViewPagerAdapter(FragmentManager fm, List<Fragment> fragments1, List<String> list) {
        super(fm);
        // A null list here leaves that side of the adapter empty.
        if (fragments1 != null) {
            fragments.addAll(fragments1);
        }
        if (list != null) {
            titles.addAll(list);
        }
    }

    /**
     * A null list leaves that side unchanged. titles must be at least as long as fragments, since
     * getPageTitle indexes titles by page position.
     */
    public void setData(List<Fragment> fragmentList, List<String> titleList) {
        if (fragmentList != null) {
            fragments.clear();
            fragments.addAll(fragmentList);
        }
        if (titleList != null) {
            titles.clear();
            titles.addAll(titleList);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
