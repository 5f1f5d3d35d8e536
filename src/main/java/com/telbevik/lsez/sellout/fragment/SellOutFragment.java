/*
 * Shows dishes grouped by category so the user can pick several and either mark them sold out or
 * restore them, depending on the soldOut flag. loadData fetches the groups, builds one selection
 * object per product id, fills the category list and shows the first category's dishes; tapping a
 * category swaps the dish list through updateDishListView. A search bar filters all dishes by name
 * or pinyin into an overlay list that reuses those same objects, so a selection made in either
 * list is seen in the other. Confirming collects the selected ids, asks for confirmation, calls
 * the API, reloads, and posts a SellOutEvent so a fragment in the other mode reloads too, either
 * at once or when it next becomes visible.
 */
package com.telbevik.lsez.sellout.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.UIUtils;
import com.telbevik.lsez.common.utils.eventbus.EventUtils;
import com.telbevik.lsez.common.utils.eventbus.SellOutEvent;
import com.telbevik.lsez.common.widget.DialogConfirmWidget;
import com.telbevik.lsez.common.widget.base.IBaseAdapter;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.databinding.FragmentSellOutBinding;
import com.telbevik.lsez.order.tool.HanziToPinyin;
import com.telbevik.lsez.sellout.bean.SellOutDishGroupData;
import com.telbevik.lsez.sellout.bean.SellOutDishParam;
import com.telbevik.lsez.sellout.widget.SellOutDishGroupItemView;
import com.telbevik.lsez.sellout.widget.SellOutDishItemView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellOutFragment extends BaseFragment<IPage.IPageParams,FragmentSellOutBinding> {


    /**
     * Mode flag: true means this page lists sold-out dishes and the button restores them, false
     * means it lists dishes on sale and the button marks them sold out. It must be set through
     * setSoldOut before onLazyInitView runs, because the button text, the request parameter and
     * the event filter all read it.
     */
    boolean soldOut;

    CateAdapter cateAdapter;
    private DishAdapter dishAdapter;

    /**
     * Stays null until the first non-empty query; sellOutDish treats null as nothing selected when
     * the search overlay is showing.
     */
    private List<SellOutDishItemView.Data> searchResultItems;
    private DishAdapter searchDishAdapter;

    APIService apiService= NetProvider.getInstance().creatApiService();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void requestData() {

    }

    /**
     * The highlighted category; the category click handler clears its flag before selecting
     * another, so at most one entry is flagged.
     */
    SellOutDishGroupItemView.Data selectedCateData=null;


    private List<SellOutDishGroupItemView.Data> cateItems =new ArrayList<>();
    /**
     * Maps a category class_id to the dish objects shown for it; the same object can appear under
     * several categories.
     */
    private Map<String,List<SellOutDishItemView.Data>> cateDishItemsMap =new HashMap<>();
    /**
     * Keyed by product id, so a product listed in several categories gets one shared object and
     * one selection state; insertion order keeps search results in first-seen order without
     * duplicates.
     */
    private Map<String,SellOutDishItemView.Data> dishItemsMap=new LinkedHashMap<>();

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        EventUtils.register(this);

        dataBinding.searchResult.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 25dp below every search result row.
        dataBinding.searchResult.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom=UIUtils.dip2px(25);
            }
        });
        // Click handlers are attached when a row appears and removed when it leaves, so recycled
        // rows never keep a handler from earlier use.
        dataBinding.searchResult.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                //点击事件设置
                view.setOnClickListener(v -> {
                    SellOutDishItemView sellOutDishItemView= (SellOutDishItemView) view;
                    SellOutDishItemView.Data data= sellOutDishItemView.getData();
                    // Toggles the shared object, so the same dish also shows as selected in the
                    // category list once that list is refreshed.
                    data.setSelected(!data.isSelected());
                    sellOutDishItemView.setData(data);
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //离开点击事件清除
                view.setOnClickListener(null);

            }
        });
        searchDishAdapter=new DishAdapter(this);
        dataBinding.searchResult.setAdapter(searchDishAdapter);
        dataBinding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //1.变化查询结果
                if(TextUtils.isEmpty(s.toString())){
                    dataBinding.searchResult.setVisibility(View.GONE);
                    //数据重刷
                    dishAdapter.notifyDataSetChanged();
                }else{
                    searchResultItems = getSearchResult(s.toString());
                    searchDishAdapter.setData(searchResultItems);
                    dataBinding.searchResult.setVisibility(View.VISIBLE);
                }

            }
        });
        cateAdapter=new CateAdapter(this);
        dataBinding.category.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.category.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    SellOutDishGroupItemView itemView= (SellOutDishGroupItemView) view;
                    SellOutDishGroupItemView.Data data= itemView.getData();
                    // Tapping the category that is already selected does nothing, which avoids a
                    // needless refresh and a scroll back to the top.
                    if(selectedCateData ==data){
                        return;
                    }
                    if(selectedCateData !=null){
                        selectedCateData.setSelected(false);
                    }
                    // setSelected returns the data object itself, which allows the assignment in
                    // one step.
                    selectedCateData =itemView.getData().setSelected(true);
                    // Refreshes all category rows so the old highlight disappears and the new one
                    // shows.
                    cateAdapter.notifyDataSetChanged();
                    updateDishListView();
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
        dataBinding.category.setAdapter(cateAdapter);


        dataBinding.dishes.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.dishes.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom=UIUtils.dip2px(25);
            }
        });

        dataBinding.dishes.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                //点击事件设置
                view.setOnClickListener(v -> {
                    SellOutDishItemView sellOutDishItemView= (SellOutDishItemView) view;
                    SellOutDishItemView.Data data= sellOutDishItemView.getData();
                    data.setSelected(!data.isSelected());
                    sellOutDishItemView.setData(data);
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //离开点击事件清除
                view.setOnClickListener(null);

            }
        });
        dishAdapter=new DishAdapter(this);
        dataBinding.dishes.setAdapter(dishAdapter);

        dataBinding.confirm.setText(soldOut?"恢复售卖":"沽清");
        dataBinding.confirm.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        // This second listener replaces the first one, so a tap runs sellOutDish and then records
        // the click for analytics.
        dataBinding.confirm.setOnClickListener(v -> {
            sellOutDish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        loadData();
    }

    /**
     * Two-pass match: names that contain the query as typed come first, then names whose
     * upper-cased pinyin contains the query's upper-cased pinyin. For a dish whose name contains
     * the query directly, only the first pass adds it, so no dish is listed twice.
     */
    private List<SellOutDishItemView.Data> getSearchResult(String str) {
        List<SellOutDishItemView.Data> result = new ArrayList<>();
        List<SellOutDishItemView.Data> result2=new ArrayList<>();
        for (SellOutDishItemView.Data data : dishItemsMap.values()) {
            if (data.getRawData().getName().contains(str)) {
                result.add(data);
            } else {
                String name = data.getRawData().getName();
                String targetName = getPinyin(name);
                String targetStr = getPinyin(str);
                if (targetName.contains(targetStr)) {
                    result2.add(data);
                }
            }

        }
        result.addAll(result2);
        return result;
    }

    /**
     * Concatenates each token's pinyin when the token is marked as pinyin and its source text
     * otherwise, then upper-cases the result so matching ignores case; an empty or null token list
     * gives an empty string.
     */
    private String getPinyin(String str) {
        ArrayList<HanziToPinyin.Token> list = HanziToPinyin.getInstance().get(str);
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (HanziToPinyin.Token token : list) {
                if (HanziToPinyin.Token.PINYIN == token.type) {
                    result.append(token.target);
                } else {
                    result.append(token.source);
                }
            }
        }
        return result.toString().toUpperCase();
    }

    /**
     * Reads the selection from the search results while that overlay is on screen and from every
     * category otherwise, so hidden selections are not sent while searching. A set removes
     * duplicate ids; an empty set stops with a message before any dialog.
     */
    private void sellOutDish() {
        Set<String> ids= new HashSet<>();
        if(dataBinding.searchResult.isShown()){
            if(searchResultItems ==null){
                showToast("您还未选择任何菜品！");
                return;
            }
            for (SellOutDishItemView.Data data: searchResultItems) {
                if(data.isSelected()){
                    ids.add(data.getRawData().getId());
                }
            }
        }else{
            for (SellOutDishItemView.Data data: dishItemsMap.values()) {
                if(data.isSelected()){
                    ids.add(data.getRawData().getId());
                }
            }
        }
        if(ids.size()==0){
            showToast("您还未选择任何菜品！");
            return;
        }
        UIUtils.showConfirmDialog(this,soldOut?"确定将选中的菜品恢复售卖吗？":"确定将选中的菜品沽清吗？", soldOut ?"确定后，所有分类下选中菜品默认为可售卖，状态会同步到菜单中" :"确定后，所有分类下选中菜品默认为沽清，状态会同步到菜单中", "取消", "确认", new DialogConfirmWidget.OnDialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The mode picks the endpoint: restore selected dishes when the page lists
                // sold-out ones, mark them sold out when it lists dishes on sale.
                if(soldOut ==true){

                    NetworkObserver.on(apiService.cancelSellOutDishes(new SellOutDishParam(ids)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getRet()==1){
                                    showToast("取消沽清成功！");
                                    // The event carries this page's mode, which this page ignores
                                    // and the page in the other mode reacts to; loadData then
                                    // refetches so the changed dishes drop out of this list.
                                    EventUtils.post(new SellOutEvent(soldOut));
                                    loadData();
                                }
                                else{
                                    LogUtils.e("取消沽清失败！！");
                                }
                            });
                }else{
                    NetworkObserver.on(apiService.setSellOutDishes(new SellOutDishParam(ids)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if (response.getRet()==1){
                                    showToast("沽清成功！");
                                    EventUtils.post(new SellOutEvent(soldOut));
                                    loadData();
                                }
                                else{
                                    LogUtils.e("沽清失败！！");
                                }
                            });
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

    }

    /**
     * Holds at most one reload deferred while the page is hidden; a later event overwrites it,
     * which is harmless because every task does the same reload.
     */
    private Runnable pendingTask;

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onSellOutEvent(SellOutEvent event) {
        // Events carrying this page's own mode come from this page's confirm, which already
        // reloads, so they are skipped.
        if (event.getData() ==soldOut){
            return;
        }
        Runnable task= () -> {
            loadData();
        };

        if(isSupportVisible()){
            task.run();
        }else{
            pendingTask =task;
        }
    }

    /**
     * Runs the deferred reload once the page becomes visible and clears it so it does not run
     * again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(pendingTask !=null){
            pendingTask.run();
            pendingTask =null;
        }
    }

    /**
     * Requests dishes with parameter 1 in sold-out mode and 0 otherwise. A failed call, an error
     * code or an empty list only shows the empty view and leaves the old collections in place. On
     * success the three collections are cleared and rebuilt, the picture URL is built as img_host,
     * a slash and pic the first time a product id appears, and the first category is selected and
     * shown.
     */
    final void loadData() {
        NetworkObserver.on(apiService.getSellOutDishes(new SellOutDishParam(soldOut ?1:0)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> dataBinding.contentEmptyView.setVisibility(View.VISIBLE))
                .subscribe(response -> {
            if(response.getRet()!=1||response.getData()==null||response.getData().size()<=0){
                dataBinding.contentEmptyView.setVisibility(View.VISIBLE);
                return;
            }
                    cateItems.clear();
                    cateDishItemsMap.clear();
                    dishItemsMap.clear();
            for(SellOutDishGroupData allGroupData: response.getData()){//先获取到所有的菜品
                // 1.只需要菜品分组信息展示
                SellOutDishGroupItemView.Data groupData=new SellOutDishGroupItemView.Data(allGroupData);
                cateItems.add(groupData);// 分类数据
                // 2. 存储对应分类下的菜品
                List<SellOutDishItemView.Data> dishAllItems=new ArrayList<>();
                cateDishItemsMap.put(allGroupData.getClass_id(),dishAllItems);
                for(SellOutDishGroupData.Product product: allGroupData.getProducts()){
                    SellOutDishItemView.Data data=dishItemsMap.get(product.getId());
                    if(data==null){
                        product.setPicUrl(allGroupData.getImg_host()+"/"+product.getPic());
                        data=new SellOutDishItemView.Data(product,soldOut);
                        dishItemsMap.put(product.getId(),data);
                    }
                    dishAllItems.add(data);
                }
            }

            // Rebuilds the search results from the new objects while a query is entered.
            String query=dataBinding.searchBar.getText().toString();
            // The old result list holds objects from the previous load, so it is rebuilt to point
            // at the new shared objects.
            if(!TextUtils.isEmpty(query)){
                searchResultItems = getSearchResult(query);
                searchDishAdapter.setData(searchResultItems);
            }

            // 3.默认展示第一个分类的菜品信息
            if(cateItems.size()>0){
                dataBinding.contentEmptyView.setVisibility(View.GONE);
                selectedCateData=cateItems.get(0);

                if(selectedCateData!=null) {
                    selectedCateData.setSelected(true);
                    cateAdapter.setData(cateItems);//分类数据展示
                    updateDishListView();// 菜品信息展示
                }
            }else{
                dataBinding.contentEmptyView.setVisibility(View.VISIBLE);
            }
        },throwable -> {
                    LogUtils.e(throwable);
                    dataBinding.contentEmptyView.setVisibility(View.VISIBLE);
            });
    }

    /**
     * Needs selectedCateData to be non-null; it looks up that category's dishes by class_id, shows
     * the empty view when there are none, and otherwise loads them and scrolls back to the top.
     */
    final void updateDishListView() {
        List<SellOutDishItemView.Data> dishItems= cateDishItemsMap.get(selectedCateData.getRawData().getClass_id());
        if(dishItems==null||dishItems.size()==0){
            dataBinding.dishEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        dataBinding.dishEmptyView.setVisibility(View.GONE);
        dishAdapter.setData(dishItems);
        dataBinding.dishes.scrollToPosition(0);
    }

    /**
     * Only records the click for analytics; the page's own actions are wired through the listeners
     * set in onLazyInitView.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
    /**
     * Returns this so a caller can chain the call when creating the fragment.
     */
    public SellOutFragment setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
        return this;
    }
    /**
     * Pairs with the registration in onLazyInitView so the event bus stops delivering to this
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    /**
     * Builds rows for the dish list and the search overlay; it returns a view only for the
     * sellOutDish item type and null for any other.
     */
    class DishAdapter extends IBaseAdapter {


        public DishAdapter(IPage parentPage) {
            super(parentPage);
        }

        @Override
        protected ListItemBaseView getTypedView(ListItemType type) {
            switch (type){
                case sellOutDish:
                    return new SellOutDishItemView(page.getPageActivity());
                default:
                    return null;

            }

        }
    }
    /**
     * Builds rows for the category list; it returns a view only for the sellOutDishGroup item type
     * and null for any other.
     */
    class CateAdapter extends IBaseAdapter {


        public CateAdapter(IPage parentPage) {
            super(parentPage);
        }

        @Override
        protected ListItemBaseView getTypedView(ListItemType type) {
            switch (type){
                case sellOutDishGroup:
                    return new SellOutDishGroupItemView(page.getPageActivity());
                default:
                    return null;

            }

        }
    }
}
