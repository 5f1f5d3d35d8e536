/*
 * Shows a dialog anchored to the bottom of the screen where the user picks the format, tags and
 * extras of one menu product for one table, and sets how many of that combination are in the cart.
 * The product and table arrive as Serializable arguments and are restored from saved state on
 * recreation. They feed FoodSpecificationsAdapter, which reports each selection change back with a
 * new price. Each price change asks ShoppingCatManager how many of the current combination are in
 * the cart, and each plus or minus tap adds or removes one and then tells the host Activity
 * through OnSpecificationPopupClick. ButterKnife binding must happen before setupLayout touches
 * any view.
 */
package com.telbevik.lsez.order.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telbevik.lsez.R;
import com.telbevik.lsez.order.adapter.FoodSpecificationsAdapter;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.bean.TagGroupBean;
import com.telbevik.lsez.order.manager.ShoppingCatManager;
import com.telbevik.lsez.table.bean.TableInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SpecificationDialog extends DialogFragment {

    /**
     * 商品信息
     */
    private static final String FOOD_BEAN_KEY = "food_bean_key";
    /**
     * Both keys are used for the creation arguments and for onSaveInstanceState, so onCreate reads
     * either Bundle in the same way.
     */
    private static final String TABLE_BEAN_KEY = "table_bean_key";

    @BindView(R.id.food_price)
    TextView foodPrice;
    @BindView(R.id.add_to_cart)
    Button addToCart;
    @BindView(R.id.close)
    View close;
    @BindView(R.id.decrease)
    Button decrease;
    @BindView(R.id.food_num)
    TextView foodNum;
    @BindView(R.id.increase)
    Button increase;
    @BindView(R.id.choose_num)
    ConstraintLayout chooseNum;
    @BindView(R.id.recyclerView_specification)
    RecyclerView mRecyclerView;

    /**
     * Product whose options are shown; onCreate sets it from clone() of the passed bean, and
     * onSaveInstanceState saves this field rather than the argument.
     */
    private MenuItemBean.ProductBean foodBean;
    private OnSpecificationPopupClick onSpecificationPopupClick;
    /**
     * Format, tag and extra combination that the cart is queried and updated with; it starts as
     * the default built in setSelectFoodView and is replaced by the adapter's version on each
     * price change or cart tap.
     */
    private ShoppingCartBean.DishesItemBean dishesItemBean;
    private TableInfoBean.TablesBean tablesBean;
    private Context context;
    private FoodSpecificationsAdapter mAdapter;

    /**
     * Callbacks to the host Activity, which onAttach requires it to implement.
     */
    public interface OnSpecificationPopupClick {
        void onAddClick();

        void onReduceClick();

        void onPopupClose();
    }

    /**
     * The empty public constructor lets the fragment framework recreate the dialog; callers use
     * create so the arguments are set.
     */
    public SpecificationDialog() {
    }

    /**
     * Puts both beans into the arguments Bundle so they survive recreation, which plain
     * constructor fields would not.
     */
    public static SpecificationDialog create(MenuItemBean.ProductBean bean, TableInfoBean.TablesBean tablesBean) {
        SpecificationDialog specificationDialog = new SpecificationDialog();
        Bundle data = new Bundle();
        data.putSerializable(FOOD_BEAN_KEY, bean);
        data.putSerializable(TABLE_BEAN_KEY, tablesBean);
        specificationDialog.setArguments(data);
        return specificationDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuItemBean.ProductBean bean;
        // On recreation the saved state holds the beans written by onSaveInstanceState; otherwise
        // they come from the arguments set by create.
        if (null != savedInstanceState) {
            bean = (MenuItemBean.ProductBean) savedInstanceState.getSerializable(FOOD_BEAN_KEY);
            tablesBean = (TableInfoBean.TablesBean) savedInstanceState.getSerializable(TABLE_BEAN_KEY);
        } else {
            bean = (MenuItemBean.ProductBean) getArguments().getSerializable(FOOD_BEAN_KEY);
            tablesBean = (TableInfoBean.TablesBean) getArguments().getSerializable(TABLE_BEAN_KEY);
        }
        foodBean = bean.clone();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(FOOD_BEAN_KEY, foodBean);
        outState.putSerializable(TABLE_BEAN_KEY, tablesBean);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Fails fast with a RuntimeException if the hosting context does not implement the
        // callback interface.
        if (context instanceof OnSpecificationPopupClick) {
            this.onSpecificationPopupClick = (OnSpecificationPopupClick) context;
        } else {
            throw new RuntimeException("Activity 必须实现OnSpecificationPopupClick 接口");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        /**设置对话框大小*/
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the bottom; -1 is MATCH_PARENT, so it spans the full width, and
        // the transparent drawable replaces the default window background.
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_food_specifications, null, false);
        builder.setView(view);

        // Binding must come before setupLayout, which reads the bound views.
        ButterKnife.bind(this, view);

        setupLayout();

        return builder.create();
    }

    /***
     * 处理UI
     */
    private void setupLayout() {
        // Without a product the list stays empty and the buttons keep their layout defaults.
        if (null == foodBean) return;
        mAdapter = new FoodSpecificationsAdapter(context, foodBean);
        // The adapter calls back when a selection changes the price, which refreshes the price
        // text and the cart count for the new combination.
        mAdapter.setOnPriceChangeListener(new FoodSpecificationsAdapter.OnPriceChangeListener() {
            @Override
            public void changePriceAndNum(String price) {
                updatePriceAndNum(price);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(null);//去除动画
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //处理数据
        mAdapter.setFormatData(foodBean.getFormat_list());
        mAdapter.setTagData(foodBean.getTag_group_list());
        mAdapter.setAdditionalData(foodBean.getAdditional_list());
        mAdapter.notifyDataSetChanged();
        //设置初始化价格
        setSelectFoodView();
    }

    /***
     * 设置初始化价格和底部按钮显示、初始化价格
     */
    private void setSelectFoodView() {

        try {
            // Builds a default selection: the first format, the first tag of every tag group, no
            // additional items and a clone of the product's group info. For example, with formats
            // [small, large] and one tag group [mild, hot] the default is small plus mild, and the
            // price of small is shown. An empty format or tag list throws inside the try, and the
            // exception is only printed, leaving the views unchanged.
            if (null != foodBean.getFormat_list()) {
                //设置初始化价格
                String price = foodBean.getFormat_list().get(0).getPrice();
                dishesItemBean = new ShoppingCartBean.DishesItemBean();
                dishesItemBean.setFormatBean(foodBean.getFormat_list().get(0));
                dishesItemBean.setAdditionalLists(new ArrayList<>());
                //设置初始化规格
                List tagLists = new ArrayList<>();
                for (TagGroupBean tagGroupBean : foodBean.getTag_group_list()) {
                    tagLists.add(tagGroupBean.getTag_list().get(0));
                }
                dishesItemBean.setTagLists(tagLists);
                dishesItemBean.getGroupList().add(foodBean.getGoupInfo().clone());
                // Count of this exact combination already in the cart for the table. Zero or less
                // shows the add button; otherwise the plus/minus stepper shows with the count.
                int num = ShoppingCatManager.getInstance().getProductSizeNum(dishesItemBean, tablesBean);
                foodPrice.setText(price);
                if (num <= 0) {
                    addToCart.setVisibility(View.VISIBLE);
                    chooseNum.setVisibility(View.GONE);
                } else {
                    addToCart.setVisibility(View.GONE);
                    chooseNum.setVisibility(View.VISIBLE);
                    foodNum.setText(String.valueOf(num));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePriceAndNum(String price) {
        foodPrice.setText(price);
        // Takes the adapter's current combination, so later plus and minus taps act on what the
        // user selected rather than on the default.
        dishesItemBean = mAdapter.getDishesItemBean();
        int num = ShoppingCatManager.getInstance().getProductSizeNum(dishesItemBean, tablesBean);
        if (num <= 0) {
            addToCart.setVisibility(View.VISIBLE);
            chooseNum.setVisibility(View.GONE);
        } else {
            addToCart.setVisibility(View.GONE);
            chooseNum.setVisibility(View.VISIBLE);
            foodNum.setText(String.valueOf(num));
        }
    }

    @OnClick({R.id.close, R.id.add_to_cart, R.id.decrease, R.id.increase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_to_cart:
                // add_to_cart has no break. It shows the stepper at 0 and falls into the increase
                // case, so dealCart(1) raises the count to 1 and adds the item.
                addToCart.setVisibility(View.GONE);
                chooseNum.setVisibility(View.VISIBLE);
                foodNum.setText(String.valueOf(0));
            case R.id.increase:
                dealCart(1);
                //+1
                break;
            case R.id.decrease:
                dealCart(2);
                //-1
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Type 1 adds one and type 2 removes one. The new count comes from the number shown in
     * foodNum, not from the cart. Text that is not a number throws NumberFormatException, which is
     * caught and printed like any other failure here.
     */
    private void dealCart(int type) {
        try {
            if (null != mAdapter) {
                dishesItemBean = mAdapter.getDishesItemBean();
            }
            if (null != foodBean.getFormat_list()) {
                int num = Integer.valueOf(foodNum.getText().toString());

                // Example: foodNum shows 2, so a plus tap sets 3, records 3 against the product's
                // group id, adds to the cart and calls onAddClick.
                if (type == 1) {
                    num++;
                    foodNum.setText(String.valueOf(num));
                    dishesItemBean.setDishGroupNum(num, foodBean.getGoupInfo().getId());
                    ShoppingCatManager.getInstance().addShoppingCart(dishesItemBean, tablesBean);
                    if (null != onSpecificationPopupClick) {
                        onSpecificationPopupClick.onAddClick();
                    }
                } else if (type == 2) {
                    // Example: from 1 a minus tap gives 0, which swaps the stepper back to the add
                    // button before the cart is reduced.
                    num--;
                    if (num == 0) {
                        addToCart.setVisibility(View.VISIBLE);
                        chooseNum.setVisibility(View.GONE);
                    }
                    foodNum.setText(String.valueOf(num));
                    dishesItemBean.setDishGroupNum(num, foodBean.getGoupInfo().getId());
                    ShoppingCatManager.getInstance().reduceShoppingCart(dishesItemBean, tablesBean);
                    if (null != onSpecificationPopupClick) {
                        onSpecificationPopupClick.onReduceClick();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onSpecificationPopupClick)
            onSpecificationPopupClick.onPopupClose();
    }

    /**
     * These lifecycle overrides call super and then forward the event to the Sensors Data
     * auto-track helper.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
