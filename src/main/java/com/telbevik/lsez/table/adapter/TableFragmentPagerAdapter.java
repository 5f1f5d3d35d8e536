/*
 * Backs a ViewPager with one TableItemFragment page per region: setData supplies a region list for
 * titles and count and a fragment list for pages, both held without copying. The two lists are
 * read by the same index, so they must match in length and order.
 */
package com.telbevik.lsez.table.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telbevik.lsez.table.bean.TableInfoBean;
import com.telbevik.lsez.table.fragment.TableItemFragment;

import java.util.ArrayList;
import java.util.List;

public class TableFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final static String TAG = "TableItemFragment";
    private List<TableItemFragment> fragmentList = new ArrayList<>();
    private List<TableInfoBean.RegionsBean> titleList = new ArrayList<>();

    private FragmentManager fragmentManager;

    public TableFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;

    }

    public void setData(List<TableInfoBean.RegionsBean> tablesBeans, List<TableItemFragment> fragmentList) {
        this.titleList = tablesBeans;
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList == null ? null : fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // Page count follows the region list, so getItem is asked for every index below it and the
        // fragment list must have each one.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList == null ? "" : titleList.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged remove and rebuild all pages, so a new
        // setData shows fresh fragments.
        return POSITION_NONE;
    }

}
