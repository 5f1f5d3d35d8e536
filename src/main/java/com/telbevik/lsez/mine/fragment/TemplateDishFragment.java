/*
 * Lists the template products of one TemplateChildrenBean, with a SlideBar letter index kept in
 * step with the list in both directions. Choosing a letter jumps to the first product with that
 * initial and shows the letter in an overlay. Scrolling highlights the initial of the top visible
 * product. Tapping a product opens ManageDishEditActivity with a DishBean prefilled from it.
 * updateItemData and getProductData depend on the adapter built in initView; before that point
 * they do nothing or return an empty list.
 */
package com.telbevik.lsez.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.FragmentTemplateDishBinding;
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

public class TemplateDishFragment extends BaseFragment<IPage.IPageParams, FragmentTemplateDishBinding> {
    private TemplateAdapter productAdapter;

    /**
     * The bundle key here must match the one read back in initView.
     */
    public static TemplateDishFragment create(TemplateChildrenBean bean) {
        TemplateDishFragment dishFragment = new TemplateDishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("templateProductBean", bean);
        dishFragment.setArguments(bundle);
        return dishFragment;
    }

    /**
     * Does nothing until initView has created the adapter. The list view is passed so the adapter
     * can act on that row.
     */
    public void updateItemData(int position) {
        if (null != productAdapter) {
            productAdapter.setItemAlreadyAdd(position, dataBinding.list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_dish;
    }


    @Override
    protected boolean useDataBinding() {
        // Returning true makes the base class supply dataBinding, which initView and the listeners
        // use.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts empty, so missing arguments or a null bean still give the adapter a list to show.
        List<TemplateProductBean.ProductBean> productList = new ArrayList<>();
        if (getArguments() != null) {
            TemplateChildrenBean templateProduct = (TemplateChildrenBean) getArguments().getSerializable("templateProductBean");
            if (templateProduct != null) {
                productList = templateProduct.getProduct_list();
            }
        }

        productAdapter = new TemplateAdapter(getContext(), productList);
        productAdapter.setOnDishItemClickListener(new TemplateAdapter.OnDishItemClickListener() {
            @Override
            public void onItemClick(View v, TemplateProductBean.ProductBean data, int position) {
                goAddDish(data);
            }
        });
        dataBinding.list.setAdapter(productAdapter);
        dataBinding.myBar.setOnTouchingLetterChangedListener(new SlideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // A result of -1 means no product has that initial. The list stays where it is,
                // but the overlay still shows the letter.
                int position = productAdapter.getFirstPositionByChar(s);
                if (position != -1) {
                    dataBinding.list.setSelection(position);
                }
                dataBinding.currentLetter.setText(s);
                dataBinding.currentLetter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoChooseLetter() {
                // Called when no letter is being chosen, so the overlay hides.
                dataBinding.currentLetter.setVisibility(View.GONE);
            }
        });
        dataBinding.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int topItemPosition = dataBinding.list.getFirstVisiblePosition();
                // Keeps the index bar in step with the top visible item; an empty class has none
                // (the list reports a scroll on every layout, empty or not).
                if (productAdapter.getCount() == 0) {
                    return;
                }
                // The initials of the topmost visible product pick the highlighted letter on the
                // index bar.
                String sortKey = productAdapter.getItem(topItemPosition).getInitials();
                dataBinding.myBar.setSelect(sortKey);
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Before initView this returns a new empty list; afterwards it returns whatever the adapter
     * reports.
     */
    public List<TemplateProductBean.ProductBean> getProductData() {
        List<TemplateProductBean.ProductBean> productList = new ArrayList<>();
        if (productAdapter != null) {
            return productAdapter.getData();
        }
        return productList;
    }

    private void goAddDish(TemplateProductBean.ProductBean data) {
        Intent addDish = new Intent(getActivity(), ManageDishEditActivity.class);
        DishBean bean = new DishBean();
        // A null item still opens the editor, with an empty DishBean.
        if (data != null) {
            bean.setPic(data.getPic());
            bean.setName(data.getName());
            bean.setTemplate_dish_id(data.getId());

        }
        addDish.putExtra("DISH_BEAN", bean);
        // The flag tells the editor that the dish comes from a template, together with the
        // template_dish_id set above.
        addDish.putExtra(ManageDishEditActivity.FROM_ADD_TEMPLATE, true);
        startActivity(addDish);
    }
}
