/*
 * Supplies a fragment pager with order list pages and their tab titles, held as two parallel lists
 * that setData swaps in together. The page count follows the fragment list, and titles are read at
 * the same position, so the title list must be at least as long. getItemPosition answers
 * POSITION_NONE, so after setData every existing page counts as removed and is rebuilt rather than
 * reused. getTabView builds a custom tab view that shows the title for one position.
 */
package com.telbevik.lsez.ordermanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.ordermanager.fragment.OrderItemFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed in step with titleList: fragment i belongs under title i.
     */
    private List<OrderItemFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private FragmentManager fragmentManager;
    private Context mContext;

    public OrderFragmentPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.mContext = context;
    }


    /**
     * Stores the given lists by reference; passing null fragments makes the pager empty, and null
     * titles give empty page titles.
     */
    public void setData(List<String> titles, List<OrderItemFragment> fragments) {
        this.titleList = titles;
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList == null ? null : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList == null ? "" : titleList.get(position);
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the caller must attach the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(titleList.get(position));
        View viewSpot = view.findViewById(R.id.red_spot);
        return view;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;// 防止notifyDataSetChanged()不起作用
    }



}
