/*
 * Manages the dishes of one cook book, whose id arrives in the launching intent: a left list shows
 * menu groups and a recycler view shows the dishes of the selected group. Each onResume reloads
 * the groups, and refreshGroup then marks the group at pos as selected, stores its id in
 * menu_group and loads that group's dishes through getMenuItemList. The sort button toggles
 * sortFlag, which refreshSort copies into every dish bean, and the save button sends the adapter's
 * current order of dish ids to the server. Deletes go through a confirm dialog whose index chooses
 * the action, and a drag begins only when the adapter calls onStartDrag.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ActivityIntentUtil;
import com.telbevik.lsez.common.widget.CommonListView;
import com.telbevik.lsez.common.widget.CommonRecyclerView;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.ConfirmDialog;
import com.telbevik.lsez.common.widget.drag.OnStartDragListener;
import com.telbevik.lsez.common.widget.drag.SimpleItemTouchHelperCallback;
import com.telbevik.lsez.mine.adapter.MenuAdapter;
import com.telbevik.lsez.mine.adapter.MenuOneAdapter;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.CommoditySortPara;
import com.telbevik.lsez.mine.bean.MenuGroupListBean;
import com.telbevik.lsez.mine.bean.MenucuisineBean;
import com.telbevik.lsez.mine.bean.MenucuisinePara;
import com.telbevik.lsez.mine.bean.SaveDishPara;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *菜单管理
 */
public class MenuCuisineActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> implements OnStartDragListener {

    @IwUi(R.id.toolbar)
    private CommonTitleView toolbar;
    @IwUi(R.id.tvSort)
    TextView tvSort;
    @IwUi(R.id.tvSave)
    TextView tvSave;
    @IwUi(R.id.tvName)
    TextView tvName;
    @IwUi(R.id.tvNum)
    TextView tvNum;
    @IwUi(R.id.rlyNum)
    RelativeLayout rlyNum;
    @IwUi(R.id.tvAddCuisine)
    TextView tvAddCuisine;
    @IwUi(R.id.tvAddMenu)
    TextView tvAddMenu;
    @IwUi(R.id.tvClassifyManage)
    TextView tvClassifyManage;
    @IwUi(R.id.lvOne)
    CommonListView lvOne;
    @IwUi(R.id.llyAdd)
    LinearLayout llyAdd;
    @IwUi(R.id.lvTwo)
    CommonRecyclerView rvTwo;

    /**
     * Index of the selected group in the group list; it survives the reload in onResume, so
     * returning to the page keeps the same group, and refreshGroup clamps a local copy of it when
     * the list has become shorter.
     */
    int pos = 0;//选中菜单组
    /**
     * True while sort mode is on; refreshSort writes it into every dish bean's flag, and
     * getMenuItemList uses it to decide whether the save button shows.
     */
    boolean sortFlag;

    MenuAdapter menuAdapter;
    MenuOneAdapter menuOneAdapter;

    private ItemTouchHelper mItemTouchHelper;
    /**
     * Id of the selected group, set by refreshGroup and reset to null when the group list comes
     * back empty; the add-dish toolbar action refuses to open while it is empty, and
     * getCommoditySort sends it as the class id.
     */
    String menu_group;
    /**
     * Cook book id read from the intent in initData and passed on to AddCuisineActivity.
     */
    String menu_id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu_cuisine;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setOnLeftClick(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // 添加菜品: a store dish goes into this cook book under the selected group, priced per size.
        toolbar.setOnRightClick(view -> {
            // Without a selected group there is nowhere to put the dish, so the user is asked to
            // create a category first.
            if (TextUtils.isEmpty(menu_group)) {
                showToast("请先新建分类");
            } else {
                Intent intent = new Intent(this, AddCuisineActivity.class);
                intent.putExtra("menu_id", menu_id);
                intent.putExtra("menu_group", menu_group);
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        tvSort.setOnClickListener(this::onClick);
        tvSave.setOnClickListener(this::onClick);
        tvAddMenu.setOnClickListener(this::onClick);
        tvClassifyManage.setOnClickListener(this::onClick);
        tvAddCuisine.setOnClickListener(this::onClick);
        // Both adapters are created here so that initData, which runs later, can attach its
        // listeners to them.
        menuOneAdapter = new MenuOneAdapter(this);
        lvOne.setAdapter(menuOneAdapter);
        menuAdapter = new MenuAdapter(this);
        menuAdapter.setOnStartDragListener(this);
        rvTwo.setItemAnimator(new DefaultItemAnimator());
        rvTwo.setLayoutManager(new LinearLayoutManager(this));
        rvTwo.setAdapter(menuAdapter);
        // Long-press drag and swipe are both switched off, so a drag begins only when MenuAdapter
        // calls onStartDrag, which hands the holder to mItemTouchHelper.
        SimpleItemTouchHelperCallback.DragSwipeSwitch mDragSwipeSwitch = new SimpleItemTouchHelperCallback.DragSwipeSwitch() {
            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        // The callback is given menuAdapter; the order that getCommoditySort later saves is read
        // back from that adapter's list.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(menuAdapter, mDragSwipeSwitch);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvTwo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This id is only used later, when the add-dish action starts AddCuisineActivity.
        menu_id = getIntent().getStringExtra(CookBookManagerActivity.KEY_BOOK_ID);
        menuOneAdapter.setOnDeleteClickListener(new MenuOneAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showConfirm(1,"确认删除此分类？","取消","删除",position);
            }
        });
        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the tapped position keeps the choice across the reload that onResume
                // triggers.
                pos = position;
                // Reuses the adapter's current list, so flags are reset and the new group's dishes
                // fetched without reloading the groups.
                refreshGroup(position,menuOneAdapter.getmList());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        menuAdapter.setOnDeleteClickListener(new MenuAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                showConfirm(2,"确认删除此菜品？","取消","删除",position);
            }
        });
        menuAdapter.setListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the id is taken from the row; getDishDetail fetches the full dish before
                // the edit page opens.
                String id = menuAdapter.getmList().get(position).getId();
                getDishDetail(id);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSort:
                // The button text doubles as state: "排序" means sort mode is off, so this tap turns
                // it on.
                if (tvSort.getText().equals("排序")){
                    sortFlag = true;
                    tvSort.setText("取消排序");
                    // With no dishes the save button stays hidden, though sortFlag still flips and
                    // the text still changes.
                    if (menuAdapter.getmList() != null && menuAdapter.getmList().size() > 0){
                        tvSave.setVisibility(View.VISIBLE);
                        refreshSort(menuAdapter.getmList(),menuAdapter.getImg_host());
                    }else {
                        tvSave.setVisibility(View.GONE);
                    }
                }else {
                    sortFlag = false;
                    tvSort.setText("排序");
                    if (menuAdapter.getmList() != null && menuAdapter.getmList().size() > 0){
                        // Leaving sort mode rewrites every dish flag to false without restoring
                        // the old order, so a reordering stays on screen until the next reload but
                        // is not saved.
                        refreshSort(menuAdapter.getmList(),menuAdapter.getImg_host());
                    }
                    tvSave.setVisibility(View.GONE);
                }
                break;
            case R.id.tvSave:
                getCommoditySort();
                break;
            case R.id.tvAddMenu:
                // Type 1 with an empty CategoryBean is handed over through the static page param
                // of IPage.PageName.categoryModify, which has to be set before appStartPage.
                CategoryModifyActivity.Param param = new CategoryModifyActivity.Param();
                param.modifyType = 1;
                param.categoryBean = new CategoryBean();
                IPage.PageName.categoryModify.pageParam = param;
                appStartPage(IPage.PageName.categoryModify);
                break;
            case R.id.tvClassifyManage:
                ActivityIntentUtil.readyGo(this, CategoryManagerActivity.class);
                break;
            case R.id.tvAddCuisine:
                // Ids of the dishes already in the group are collected for the selection page;
                // with no dish list this stays an empty list.
                List<String> list = new ArrayList<>();
                if (menuAdapter.getmList()!=null){
                    for (MenucuisineBean.ListBean bean:menuAdapter.getmList()){
                        list.add(bean.getId());
                    }
                }
                // The value 3, the present ids and the group at pos are passed; this reads
                // menuOneAdapter's list at pos, so it expects a loaded group list with an entry
                // there.
                IPage.PageName.selectDish.pageParam = new SelectDishActivity.PageParams(3,list,menuOneAdapter.getmList().get(pos));
                appStartPage(IPage.PageName.selectDish);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up groups and dishes changed on the pages started from this one.
        getMenuGroupList();
    }

    /**
     * 点击菜品查看
     * @param dishId dishId
     */
    private void getDishDetail(String dishId){
        APIService apiService = NetProvider.getInstance().creatApiService();
        SaveDishPara para = new SaveDishPara();
        para.setId(dishId);
        showProgress("加载中");
        // Kept so the subscriber can start ManageDishEditActivity from this activity.
        final MenuCuisineActivity activity = this;
        addDisposable(NetworkObserver.on(apiService.getDish(para))
                .observeOn(AndroidSchedulers.mainThread())  //转换执行线程到主线程
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    // Only ret 1 opens the edit page, with the returned dish in the "DISH_BEAN"
                    // extra.
                    if (response.getRet() == 1) {
                        Intent intent = new Intent(activity, ManageDishEditActivity.class);
                        intent.putExtra("DISH_BEAN", response.getData());
                        activity.startActivity(intent);
                    }
                }));
    }

    /**
     * 获取菜单组列表
     */
    private void getMenuGroupList(){
        showProgress("加载中");
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getMenuGroupList())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    if (response.getRet() == 1){
                        // Posting to lvOne defers the list update to a later pass of the main
                        // thread.
                        lvOne.post(new Runnable() {
                            @Override
                            public void run() {
                                // A non-empty list goes through refreshGroup, which also loads
                                // dishes; an empty one clears both adapters, forgets the group,
                                // hides the count, add and save views and shows tvName.
                                if (response.getData() != null && response.getData().size() != 0){
                                    refreshGroup(pos,response.getData());
                                    tvName.setVisibility(View.GONE);
                                }else {
                                    menu_group = null;
                                    menuOneAdapter.setmList(null);
                                    menuOneAdapter.notifyDataSetChanged();
                                    menuAdapter.setmList(null,"");
                                    menuAdapter.notifyDataSetChanged();
                                    tvName.setVisibility(View.VISIBLE);
                                    rlyNum.setVisibility(View.GONE);
                                    llyAdd.setVisibility(View.GONE);
                                    tvSave.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 菜单组刷新
     * @param listener 位置
     * @param beanList 列表
     */
    final void refreshGroup(int listener,List<MenuGroupListBean> beanList){
        // Clamping matters after a delete: with pos 3 and a reloaded list of 3 groups, listener
        // becomes 2. An empty list would give -1, which is why the caller handles that case before
        // calling.
        if (listener >= beanList.size()){//超出范围时选中最后一项
            listener = beanList.size()-1;
        }
        // Exactly one bean gets flag true, and its id becomes menu_group.
        for (int i= 0;i<beanList.size();i++){
            if (i == listener){
                beanList.get(i).setFlag(true);
                menu_group = beanList.get(i).getId();
            }else {
                beanList.get(i).setFlag(false);
            }
        }
        menuOneAdapter.setmList(beanList);
        menuOneAdapter.notifyDataSetChanged();
        // Each time a group is chosen, its dish list is requested here.
        getMenuItemList(beanList.get(listener).getId());
    }

    /**
     * 菜品刷新
     * @param listener 列表
     */
    final void refreshSort(List<MenucuisineBean.ListBean> listener,String host){
        // Each dish takes the current sortFlag, so calling this after flipping the flag switches
        // the whole list in or out of sort mode.
        for (int i= 0;i<listener.size();i++){
            listener.get(i).setFlag(sortFlag);
        }
        // The host string goes in with the list; later refreshSort calls take it back through
        // getImg_host.
        menuAdapter.setmList(listener,host);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 菜品列表接口
     * @param group_id 组id
     */
    private void getMenuItemList(String group_id){
        showProgress("加载中");
        APIService apiService = NetProvider.getInstance().creatApiService();
        MenucuisinePara para = new MenucuisinePara();
        para.setId(group_id);
        NetworkObserver.on(apiService.getMenuItemList(para))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    if (response.getRet() == 1){
                        lvOne.post(new Runnable() {
                            @Override
                            public void run() {
                                // Data, a list and a non-empty list are all required; otherwise
                                // the dishes are cleared and the count shows zero, while the count
                                // and add views stay visible because a group exists.
                                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0){
                                    if (sortFlag){
                                        tvSave.setVisibility(View.VISIBLE);
                                    }else {
                                        tvSave.setVisibility(View.GONE);
                                    }
                                    refreshSort(response.getData().getList(),response.getData().getImg_host());
                                    // The number shown comes from the server's count field, not
                                    // from the list size.
                                    tvNum.setText("菜品（"+response.getData().getCount()+"个）");
                                    rlyNum.setVisibility(View.VISIBLE);
                                    llyAdd.setVisibility(View.VISIBLE);
                                }else {
                                    menuAdapter.setmList(null,"");
                                    menuAdapter.notifyDataSetChanged();
                                    rlyNum.setVisibility(View.VISIBLE);
                                    tvNum.setText("菜品（0个）");
                                    llyAdd.setVisibility(View.VISIBLE);
                                    tvSave.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 保存菜品间排序
     */
    private void getCommoditySort(){
        List<String> list = new ArrayList<>();
        showProgress("加载中");
        APIService apiService = NetProvider.getInstance().creatApiService();
        CommoditySortPara para = new CommoditySortPara();
        // The order sent is the adapter's list order at the time of the tap, after any drags; the
        // list must not be null here, which holds while the save button shows only for a non-empty
        // list.
        for (MenucuisineBean.ListBean bean:menuAdapter.getmList()){
            list.add(bean.getId());
        }
        para.setClass_id(menu_group);
        para.setProduct_ids(list);
        NetworkObserver.on(apiService.getCommoditySort(para))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    if (response.getRet() == 1){
                        showToast("菜品排序保存成功");
                        // On success sort mode ends just as a tap on the cancel text would,
                        // keeping the saved order on screen.
                        sortFlag = false;
                        tvSort.setText("排序");
                        if (menuAdapter.getmList() != null && menuAdapter.getmList().size() > 0){
                            refreshSort(menuAdapter.getmList(),menuAdapter.getImg_host());
                        }
                        tvSave.setVisibility(View.GONE);
                    }
                });
    }
    private void delMenu(MenuGroupListBean bean){
        // A menu group is a category (its id is the class id of the dish sort), so the category
        // is deleted; the reload then selects a neighbouring group.
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        showProgress("加载中");
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().deleteCategory(params))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(response -> {
                    if (response.getRet() == 1) {
                        showToast("删除成功");
                        // Reloading reselects pos, and refreshGroup clamps it if the deleted group
                        // was the last one.
                        getMenuGroupList();
                    }
                }));
    }
    private void delMenuItem(MenucuisineBean.ListBean bean){

    }

    private void addmenu(String name){
    }

    /**
     * 确认对话框弹出
     * @param s 标题
     * @param left 左侧文字
     * @param right 右侧文字
     * @param index 0 新增，1 删除分类，其他 删除菜品
     *
     */
    private void showConfirm(int index,String s,String left, String right, int listener) {
        // The right button runs the chosen action and then dismisses the dialog, also when an
        // empty name was rejected.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.layout.dialog_confirm_solid_white_radius_14dp);
        // Only index 0 passes true to setShowEditBox; both delete actions pass false.
        if (index == 0){
            confirmDialog.setShowEditBox(true);
        }else {
            confirmDialog.setShowEditBox(false);
        }
        confirmDialog.setTitle(s);
        confirmDialog.setLeftText(left);
        confirmDialog.setRightText(right);
        confirmDialog.setOnRightClickListener(new ConfirmDialog.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Index 0 uses the typed name, 1 takes the group at listener and any other value
                // the dish at listener.
                if (index == 0){
                    if (!TextUtils.isEmpty(confirmDialog.getEditText().getText().toString())){
                        addmenu(confirmDialog.getEditText().getText().toString());
                    }else {
                        showToast("菜品名称不能为空");
                    }
                }else if(index == 1){
                    delMenu(menuOneAdapter.getmList().get(listener));
                }else {
                    delMenuItem(menuAdapter.getmList().get(listener));
                }
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // MenuAdapter calls this through OnStartDragListener; it is the only way a drag begins on
        // this list.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
