/*
 * Lets the user pick a reference dish to add, either by browsing tabs of dish classes or by
 * searching by name or pinyin. The reference catalog comes from UserModelManager's cache or from
 * the network. A second request then returns the ids already added, which are used to build one
 * TemplateDishFragment per class (or per child class) with those products flagged. The class whose
 * id is "0" also fills allProducts, the pool the search bar filters. Picking a result opens
 * ManageDishEditActivity, and a returning AddTemplateDishEvent refreshes the matching item in the
 * tabs. titles, titleIds and fragments are index-aligned lists shared by the pager, the class
 * picker and getSelectedPostion.
 */
package com.telbevik.lsez.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.databinding.ActivityAddTemplateDishBinding;
import com.telbevik.lsez.mine.adapter.ClassAdapter;
import com.telbevik.lsez.mine.adapter.TemplateProductAdapter;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.GetAllReferenceProductRes;
import com.telbevik.lsez.mine.bean.TemplateChildrenBean;
import com.telbevik.lsez.mine.bean.TemplateProductBean;
import com.telbevik.lsez.mine.event.AddTemplateDishEvent;
import com.telbevik.lsez.mine.fragment.TemplateDishFragment;
import com.telbevik.lsez.order.tool.HanziToPinyin;
import com.telbevik.lsez.sellout.adapter.PageAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTemplateDishActivity extends BaseActivity<IPage.IPageParams, ActivityAddTemplateDishBinding> {
    /**
     * IMG_HOST and OSS_STR are public static, and updateView overwrites them with the server's
     * picture host (plus a trailing "/") and its image-processing suffix.
     */
    public static String IMG_HOST = System.getProperty("lsez.img.url", "https://img.example/");
    public static String OSS_STR = "?x-oss-process=image/resize,m_lfit,l_234";

    private TemplateProductAdapter searchAdapter;
    /**
     * Products of the class with id "0". This is the only pool getSearchResult looks through.
     */
    private List<TemplateProductBean.ProductBean> allProducts = new ArrayList<>();

    private ClassAdapter classAdapter;
    /**
     * Top-level classes from the catalog, given to the class picker each time it opens.
     */
    private List<TemplateProductBean> productBeanList = new ArrayList<>();

    private PageAdapter pageAdapter;
    /**
     * Entry i of titles, titleIds and fragments all describe the same tab, so they must be filled
     * and cleared together.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> titleIds = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_template_dish;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.title.setOnLeftClick(v -> {
            if (KeyboardUtils.isSoftInputVisible(AddTemplateDishActivity.this)) {
                KeyboardUtils.hideSoftInput(AddTemplateDishActivity.this);
            }
            finish();
        });
        // The adapter receives the same list objects that updateView later clears and refills
        // before calling setData.
        pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments, titles);
        dataBinding.viewPager.setAdapter(pageAdapter);
        dataBinding.viewPager.setCurrentItem(0, true);
        // Keeps up to two pages on each side of the current one alive while swiping.
        dataBinding.viewPager.setOffscreenPageLimit(2);
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager);

        searchAdapter = new TemplateProductAdapter(this, new ArrayList<>());
        dataBinding.searchResult.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.searchResult.setAdapter(searchAdapter);

        searchAdapter.setOnDishItemClickListener((v, bean, position) -> {
            goAddDish(bean);
        });
        dataBinding.searchResult.setVisibility(View.GONE);
        dataBinding.layoutNoDish.setVisibility(View.GONE);
        dataBinding.classLayout.setVisibility(View.GONE);

        dataBinding.searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search hides both the result list and the no-dish view, which shows
                // the tabs again.
                if (TextUtils.isEmpty(s.toString())) {
                    dataBinding.searchResult.setVisibility(View.GONE);
                    dataBinding.layoutNoDish.setVisibility(View.GONE);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    // This local list of matches hides the class-list field of the same name
                    // inside this method.
                    List<TemplateProductBean.ProductBean> productBeanList = getSearchResult(s.toString());
                    if (productBeanList != null && productBeanList.size() > 0) {
                        searchAdapter.setData(productBeanList);
                        dataBinding.layoutNoDish.setVisibility(View.GONE);
                        dataBinding.searchResult.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.layoutNoDish.setVisibility(View.VISIBLE);
                        dataBinding.searchResult.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts a new dish from the typed text alone, with no template id or picture.
        dataBinding.addDish.setOnClickListener(v -> {
            TemplateProductBean.ProductBean bean = new TemplateProductBean.ProductBean();
            bean.setName(dataBinding.searchBar.getText().toString());
            goAddDish(bean);
        });

        dataBinding.downBtn.setOnClickListener(v -> showClassLayout());

        // Closing the picker jumps to whichever class was last selected in it, if there is one.
        dataBinding.upBtn.setOnClickListener(v -> {
            dataBinding.classLayout.setVisibility(View.GONE);
            String currentId = classAdapter.getCurrentSelect();
            if (!TextUtils.isEmpty(currentId)) {
                dataBinding.viewPager.setCurrentItem(getSelectedPostion(currentId), true);
            }
        });

        classAdapter = new ClassAdapter(this, new ArrayList<>());
        dataBinding.classList.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.classList.setAdapter(classAdapter);
        // A tap selects the class, closes the picker and jumps to that tab. An id with no matching
        // tab falls back to the first tab.
        classAdapter.setOnItemClickListener((position, classId) -> {
            if (classAdapter != null) {
                classAdapter.setCurrentSelect(classId);
            }
            dataBinding.classLayout.setVisibility(View.GONE);
            String currentId = classAdapter.getCurrentSelect();
            if (!TextUtils.isEmpty(currentId)) {
                dataBinding.viewPager.setCurrentItem(getSelectedPostion(currentId), true);
            }
        });

        // A cached catalog skips the first request. getAllReferenceProduct fills the cache only
        // after a successful load.
        GetAllReferenceProductRes res = UserModelManager.getInstance().getReferenceProduct();
        if (res != null) {
            updateView(res);
        } else {
            getAllReferenceProduct();
        }
    }


    /**
     * Linear lookup of a class id in titleIds. For example, with ids ["0","12","15"], id "15"
     * gives 2, and an unknown id gives 0.
     */
    private int getSelectedPostion(String id) {
        for (int i = 0; i < titleIds.size(); i++) {
            if (TextUtils.equals(titleIds.get(i), id)) {
                return i;
            }
        }
        return 0;
    }

    private void showClassLayout() {
        if (titles != null) {
            classAdapter.setData(productBeanList);
            int selectedPostion = dataBinding.tabLayout.getSelectedTabPosition();

            // The all-classes label is highlighted only while the first tab is selected.
            if (selectedPostion == 0) {
                dataBinding.allClassText.setTextColor(getResources().getColor(R.color.text_color_1CA7F7));
            } else {
                dataBinding.allClassText.setTextColor(getResources().getColor(R.color.text_color_333333));
            }
            // The current selection is set only when titleIds holds an entry for the selected
            // tab. Before data loads, titleIds is empty.
            if (selectedPostion >= 0 && selectedPostion < titleIds.size()) {
                classAdapter.setCurrentSelect(titleIds.get(selectedPostion));
            }
            // The all-classes label always jumps back to the first tab.
            dataBinding.allClassText.setOnClickListener(v -> {
                dataBinding.classLayout.setVisibility(View.GONE);
                dataBinding.viewPager.setCurrentItem(0, true);
            });

            dataBinding.classLayout.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(this);
        }
    }


    /**
     * Ranks results in two groups, each in catalog order. Names containing the text come first,
     * then names whose uppercased pinyin contains the text's pinyin. Typing "yu" matches few names
     * directly, so most hits come from names whose pinyin contains "YU".
     */
    private List<TemplateProductBean.ProductBean> getSearchResult(String condition) {
        List<TemplateProductBean.ProductBean> result = new ArrayList<>();
        List<TemplateProductBean.ProductBean> sortBeans = new ArrayList<>();
        for (TemplateProductBean.ProductBean bean : allProducts) {
            String name = bean.getName();
            if (name.contains(condition)) {
                result.add(bean);
            } else {
                String pinyinName = getPinyin(name);
                String pinyinCondition = getPinyin(condition);
                if (pinyinName.contains(pinyinCondition)) {
                    sortBeans.add(bean);
                }
            }
        }
        result.addAll(sortBeans);
        return result;
    }

    /**
     * Concatenates pinyin for converted characters and the raw text for everything else, then
     * uppercases the whole string, so Latin input matches regardless of case. A null or empty
     * token list gives "".
     */
    private String getPinyin(String name) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // type 2 tokens carry their pinyin in target
                if (HanziToPinyin.Token.PINYIN == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString().toUpperCase();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the text on return fires onTextChanged, which hides any previous search
        // results.
        dataBinding.searchBar.setText("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }


    public void getAllReferenceProduct() {
        showProgress("加载中");
        // hideProgress is tied to completion. Only ret 1 with data rebuilds the view and updates
        // the cache.
        addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getAllReferenceProduct(new APIService.GetAllReferenceProductPara("0")))
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::hideProgress)
                .subscribe(res -> {
                    if (res.getRet() == 1 && res.getData() != null) {
                        updateView(res.getData());
                        UserModelManager.getInstance().setReferenceProduct(res.getData());
                    }
                }));
    }

    /**
     * Stores the classes and image settings, then asks which reference dishes are already added.
     * The tabs are rebuilt only when that second call succeeds.
     */
    private void updateView(GetAllReferenceProductRes productRes) {
        if (productRes != null) {
            productBeanList = productRes.getProduct_list();
            if (!TextUtils.isEmpty(productRes.getPic_host())) {
                IMG_HOST = productRes.getPic_host() + "/";
            }
            if (!TextUtils.isEmpty(productRes.getX_oss_process())) {
                OSS_STR = productRes.getX_oss_process();
            }

            showProgress("加载中");
            addDisposable(NetworkObserver.on(NetProvider.getInstance().creatApiService().getAddedReferenceProduct())
                    .observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::hideProgress)
                    .subscribe(res -> {
                        if (res.getRet() == 1 && res.getData() != null) {
                            List<String> addedIds = res.getData();
                            // Clearing first means a repeated call replaces the tabs rather than
                            // adding duplicates.
                            fragments.clear();
                            titles.clear();
                            titleIds.clear();
                            for (TemplateProductBean bean : productRes.getProduct_list()) {
                                // The "0" class feeds search and is still handled below, so it can
                                // also get a tab of its own.
                                if ("0".equals(bean.getClass_id())) {
                                    allProducts.clear();
                                    allProducts.addAll(bean.getProduct_list());
                                }
                                // A class with children gives one tab per child and no tab for
                                // itself.
                                if (bean.isHasChildren()) {
                                    List<TemplateChildrenBean> children = bean.getChildren();
                                    if (children != null) {
                                        for (TemplateChildrenBean child : children) {
                                            titles.add(child.getClass_name());
                                            titleIds.add(child.getClass_id());
                                            TemplateChildrenBean bean1 = getTemplateDish(child, addedIds);
                                            fragments.add(TemplateDishFragment.create(bean1));
                                        }
                                    }
                                } else {
                                    titles.add(bean.getClass_name());
                                    titleIds.add(bean.getClass_id());
                                    TemplateChildrenBean bean1 = getTemplateDish(bean, addedIds);
                                    fragments.add(TemplateDishFragment.create(bean1));
                                }
                            }
                            pageAdapter.setData(fragments, titles);
                        }
                    }));
        }
    }

    /**
     * A top-level class is copied into a new TemplateChildrenBean with its id, name and products,
     * while a child class is used as it is. Any other type yields null. Each product's add flag is
     * then set by whether its id is among addedIds.
     */
    private TemplateChildrenBean getTemplateDish(BaseBean bean, List<String> addedIds) {
        TemplateChildrenBean templateChildrenBean = null;
        List<TemplateProductBean.ProductBean> productBeanList = null;
        if (bean instanceof TemplateProductBean) {
            TemplateProductBean productBean = (TemplateProductBean) bean;
            productBeanList = productBean.getProduct_list();
            templateChildrenBean = new TemplateChildrenBean();
            templateChildrenBean.setClass_id(productBean.getClass_id());
            templateChildrenBean.setClass_name(productBean.getClass_name());
            templateChildrenBean.setProduct_list(productBeanList);
        } else if (bean instanceof TemplateChildrenBean) {
            TemplateChildrenBean childrenBean = (TemplateChildrenBean) bean;
            templateChildrenBean = childrenBean;
            productBeanList = childrenBean.getProduct_list();
        }

        if (productBeanList != null) {
            for (TemplateProductBean.ProductBean product : productBeanList) {
                if (addedIds.contains(product.getId())) {
                    product.setAdd(true);
                } else {
                    product.setAdd(false);
                }
            }
        }
        return templateChildrenBean;
    }

    /**
     * For each fragment, marks the first product whose id matches, using its position in that
     * fragment's data. An empty id changes nothing.
     */
    private void updateAddDishView(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (fragments != null) {
            int pos = 0;
            for (Fragment fragment : fragments) {
                if (productBeanList != null) {
                    int position = 0;
                    for (TemplateProductBean.ProductBean bean : ((TemplateDishFragment) fragment).getProductData()) {
                        if (id.equals(bean.getId())) {
                            ((TemplateDishFragment) fragments.get(pos)).updateItemData(position);
                            break;
                        }
                        position++;
                    }

                    pos++;
                }
            }
        }
    }

    /**
     * A null bean opens the editor with an empty DishBean. The FROM_ADD_TEMPLATE flag tells the
     * editor the dish comes from this screen.
     */
    private void goAddDish(TemplateProductBean.ProductBean bean) {
        Intent intent = new Intent(this, ManageDishEditActivity.class);
        DishBean dishBean = new DishBean();
        if (bean != null) {
            dishBean.setPic(bean.getPic());
            dishBean.setName(bean.getName());
            dishBean.setTemplate_dish_id(bean.getId());
        }
        intent.putExtra("DISH_BEAN", dishBean);
        intent.putExtra(ManageDishEditActivity.FROM_ADD_TEMPLATE, true);
        startActivity(intent);
    }

    /**
     * Runs on the main thread because it updates fragment views. It is keyed by the template dish
     * id carried in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addTemplateDishEvent(AddTemplateDishEvent addTemplateDishEvent) {
        updateAddDishView(addTemplateDishEvent.getDishBean().getTemplate_dish_id());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard when the screen stops, in case the search bar still has it open.
        if (KeyboardUtils.isSoftInputVisible(AddTemplateDishActivity.this)) {
            KeyboardUtils.hideSoftInput(AddTemplateDishActivity.this);
        }
    }
}
