/*
 * Shows the dishes of one template class in a sticky-header list with a letter slide bar, and
 * passes dish clicks to a listener given at creation. create puts the class bean into the
 * arguments bundle and stores the listener in a static field. onViewCreated then calls initView,
 * which reads the bean back, builds the adapter, and wires the slide bar and scroll listener so
 * the list position and the highlighted letter follow each other. The host calls updateItemData
 * and getProductData, which only act once initView has built the adapter.
 */
package com.telbevik.lsez.rnmodule.mcrn.ReactView.ReactTemplateMenuView;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.mine.activity.ManageDishEditActivity;
import com.telbevik.lsez.mine.adapter.TemplateAdapter;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.TemplateChildrenBean;
import com.telbevik.lsez.mine.bean.TemplateProductBean;
import com.telbevik.lsez.mine.widget.SlideBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 文件介绍: 模板类目对应的菜品列表
 */
public class TemplateDishFragment extends Fragment {

    private StickyListHeadersListView mListView;
    private SlideBar mSlideBar;
    private TextView mCurrentLetter;

    private TemplateAdapter productAdapter;
    private View mRootView;
    private final String TAG = TemplateDishFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance: each create call replaces it, and each fragment
     * whose view is built afterwards attaches the most recently supplied listener.
     */
    private static TemplateAdapter.OnDishItemClickListener dishItemClickListener;

    /**
     * Builds a fragment whose arguments carry the class bean under the key "templateProductBean",
     * which initView reads back. A null bean leaves the list empty.
     */
    public static Fragment create(TemplateChildrenBean templateProductBean, TemplateAdapter.OnDishItemClickListener listener) {
        TemplateDishFragment fragment = new TemplateDishFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("templateProductBean", templateProductBean);
        fragment.setArguments(bundle);

        // 关联listener
        dishItemClickListener=listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; initView finds its children through mRootView,
        // so this must run before it.
        mRootView = inflater.inflate(R.layout.fragment_template_dish, container, false);
        return mRootView;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up and the adapter is built only here, so updateItemData and
        // getProductData see a null adapter until this has run.
        initView(savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 更新条目选中状态
     * @param position 列表类目position
     */
    public void updateItemData(int position) {
        // Null before initView has run, in which case the call is dropped.
        if (productAdapter != null) {
            productAdapter.setItemAlreadyAdd(position, mListView);
        }
    }

    protected void initView(Bundle savedInstanceState){
        mListView = (StickyListHeadersListView) mRootView.findViewById(R.id.list);
        mSlideBar = (SlideBar) mRootView.findViewById(R.id.my_bar);
        mCurrentLetter = (TextView) mRootView.findViewById(R.id.current_letter);

        // Starts empty so the adapter still gets a list when the arguments or the bean are
        // missing.
        List<TemplateProductBean.ProductBean> beanList = new ArrayList<>();
        if (getArguments() != null) {
            TemplateChildrenBean templateProductBean = (TemplateChildrenBean) getArguments().getSerializable("templateProductBean");
            if (templateProductBean != null) {
                beanList = templateProductBean.getProduct_list();
            }
        }

        productAdapter = new TemplateAdapter(getActivity(), beanList);
        // With no listener the adapter gets no click listener at all, and the only sign is the
        // error log.
        if (dishItemClickListener != null) {
            productAdapter.setOnDishItemClickListener(dishItemClickListener);
        } else {
            Log.e(TAG,"initView: 请检查构造参数中回调函数是否正确");
        }
        mListView.setAdapter(productAdapter);

        mSlideBar.setOnTouchingLetterChangedListener(new SlideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // The adapter's lookup returns -1 when no row has that letter; the list then stays
                // where it is, but the letter overlay is still shown.
                int position = productAdapter.getFirstPositionByChar(s);
                if(position!=-1){
                    mListView.setSelection(position);
                }

                //显示当前首字母
                mCurrentLetter.setText(s);
                mCurrentLetter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoChooseLetter() {
                //隐藏当前首字母
                mCurrentLetter.setVisibility(View.GONE);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reads the list's first visible row on every scroll so the slide bar follows it.
                int firstVisibleItemPosition = mListView.getFirstVisiblePosition(); //当前item的位置
                // Runs on every scroll frame and layout; an empty class has no item to read.
                if (productAdapter.getCount() == 0) {
                    return;
                }
                // The top row's initials become the selected letter, e.g. with row 12 at the top,
                // row 12's initials are highlighted.
                final String initials = productAdapter.getItem(firstVisibleItemPosition).getInitials();
                mSlideBar.setSelect(initials);
            }
        });
    }

    /**
     * 获取当前类目下菜品列表
     */
    public List<TemplateProductBean.ProductBean> getProductData() {
        // Returns a new empty list before initView, otherwise whatever the adapter's getData
        // returns.
        List<TemplateProductBean.ProductBean> list = new ArrayList<>();
        if (productAdapter != null) {
            list = productAdapter.getData();
        }
        return list;
    }

    /**
     * Opens the dish editor in add-from-template mode with a DishBean filled from the product's
     * picture, name and id; a null product sends an empty bean.
     */
    private void goAddDish(TemplateProductBean.ProductBean product) {
        Intent intent = new Intent(getActivity(), ManageDishEditActivity.class);
        DishBean dishBean = new DishBean();
        if (product != null) {
            dishBean.setPic(product.getPic());
            dishBean.setName(product.getName());
            dishBean.setTemplate_dish_id(product.getId());
        }
        intent.putExtra("DISH_BEAN", dishBean);
        intent.putExtra(ManageDishEditActivity.FROM_ADD_TEMPLATE,true);

        startActivity(intent);
    }

    /**
     * This and the two lifecycle overrides below call the framework first, then report the change
     * to the SensorsData auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
