/*
 * Shows orders in a tab bar linked to a ViewPager, with one child order-list fragment per tab,
 * each built for one order status. newInstance puts the page params in the arguments bundle, and
 * onCreate reads them back. initView creates the adapter, links the tabs to the pager, fills the
 * pages through initViewPager, and then gives each tab its custom view. Selecting or reselecting
 * the second tab, or showing the fragment while that tab is selected, asks the hosting
 * MainActivity to clear its red spot. Each time the fragment becomes visible, the current page's
 * fragment is asked to request its data.
 */
package com.telbevik.lsez.common.mainframe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.databinding.FragmentOrderManagerBinding;
import com.telbevik.lsez.ordermanager.adapter.OrderFragmentPageAdapter;
import com.telbevik.lsez.ordermanager.fragment.OrderItemFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderManagerFragment extends BaseFragment<IPage.IPageParams,FragmentOrderManagerBinding> {
    private static final String TAG = "OrderManagerFragment";

    private List<String> titleLists;
    private OrderFragmentPageAdapter orderAdapter;

    /**
     * The params go under the key "pageParams", which is the same key onCreate reads, so the
     * params object must be Serializable.
     */
    public static OrderManagerFragment newInstance(IPage.IPageParams pageParams) {
        Bundle args = new Bundle();
        args.putSerializable("pageParams", pageParams);
        OrderManagerFragment fragment = new OrderManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getAnalysisParam() {
        // When employee info exists, this builds a string such as {role:3} from its role id;
        // otherwise it falls back to {role:1}.
        if (UserModelManager.getInstance().getEmployeeInfo() != null) {
            return "{"+ "role:" + UserModelManager.getInstance().getEmployeeInfo().getRole_id()+"}";
        }
        return "{role:1}";
    }

    @Override
    public String getAnalysisUrl() {
        return "http://online.shop.example/mjt/order_pageId=418";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle that newInstance sets.
        setPageParams((IPage.IPageParams) getArguments().getSerializable("pageParams"));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        orderAdapter = new OrderFragmentPageAdapter(getChildFragmentManager(), getActivity());

        dataBinding.orderPager.setAdapter(orderAdapter);

        dataBinding.orderPager.setCurrentItem(0, true);
        // A limit of 5 keeps up to five pages on each side of the current one alive, so with six
        // tabs or fewer no order page is destroyed while swiping.
        dataBinding.orderPager.setOffscreenPageLimit(5);

        dataBinding.tabLayout.setupWithViewPager(dataBinding.orderPager);
        // This runs before the custom-view loop below, so getTabCount reflects the titles that
        // initViewPager puts into the adapter.
        initViewPager();
        //set view
        for (int i = 0; i < dataBinding.tabLayout.getTabCount(); i++) {
            dataBinding.tabLayout.getTabAt(i).setCustomView(orderAdapter.getTabView(i));
        }

        dataBinding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second tab; the red spot is cleared whenever that tab gets
                // selected.
                if (dataBinding.tabLayout.getSelectedTabPosition() == 1){
                    ((MainActivity)getActivity()).clearRedSpot();
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (dataBinding.tabLayout.getSelectedTabPosition() == 1){
                    ((MainActivity)getActivity()).clearRedSpot();
                }
            }
        });
    }


    private void initViewPager() {
        try {
            titleLists = Arrays.asList(getResources().getStringArray(R.array.order_titles));
            int orderStatuses[] = getResources().getIntArray(R.array.order_status);
            // If either resource array is empty, the tab bar is hidden and no pages are added.
            if (titleLists == null || titleLists.size() <= 0 || orderStatuses == null || orderStatuses.length <= 0) {
                dataBinding.tabLayout.setVisibility(View.GONE);
                return;
            }
            dataBinding.tabLayout.setVisibility(View.VISIBLE);
            List<OrderItemFragment> orderFragments = new ArrayList<>();
            int index = 0;
            // Each title is paired with the status at the same index, so order_status needs at
            // least as many entries as order_titles.
            for (String str : titleLists) {
                orderFragments.add(OrderItemFragment.create(orderStatuses[index]));
                index++;
            }
            orderAdapter.setData(titleLists, orderFragments);
            // Setting the adapter again after setData makes the pager and the linked tabs pick up
            // the new titles and pages.
            dataBinding.orderPager.setAdapter(orderAdapter);

            int id = dataBinding.tabLayout.getSelectedTabPosition();
            dataBinding.orderPager.setCurrentItem(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectTab(int tab){
        dataBinding.orderPager.setCurrentItem(tab,true);
    }

    /**
     * tabId indexes the tabs, and the tab's custom view, set in initView, must contain a red_spot
     * view.
     */
    public void showRedSpot(int tabId,boolean isShow){
        if (dataBinding.tabLayout == null){
            return;
        }
        View v = dataBinding.tabLayout.getTabAt(tabId).getCustomView();
        if (isShow){
            v.findViewById(R.id.red_spot).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.red_spot).setVisibility(View.GONE);
        }
    }
    /**
     * Left empty; data is requested per page in onSupportVisible instead.
     */
    @Override
    protected void requestData() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.i(TAG, "onSupportVisible");
        // orderAdapter stays null until initView runs. The page at the pager's current position is
        // cast to OrderItemFragment and asked to reload.
        if (orderAdapter != null) {
            int tabId = dataBinding.orderPager.getCurrentItem();
            OrderItemFragment fragment = (OrderItemFragment) orderAdapter.getItem(tabId);
            fragment.requestData();
        }

        if (dataBinding.tabLayout != null){
            if (dataBinding.tabLayout.getSelectedTabPosition() == 1){
                ((MainActivity)getActivity()).clearRedSpot();
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.i(TAG, "onSupportInvisible");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
