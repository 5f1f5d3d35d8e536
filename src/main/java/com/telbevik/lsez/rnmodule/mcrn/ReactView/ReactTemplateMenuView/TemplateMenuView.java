/*
 * A React Native native view that shows reference template dishes as ViewPager tabs, one
 * TemplateDishFragment per leaf class, plus a drop-down class picker that jumps to a tab. On
 * construction it inflates its layout and wires the tabs, picker and click listener. It then
 * renders reference data cached in UserModelManager, or fetches it. updateView fetches the ids of
 * dishes already added, flags each product, rebuilds titles, titleIds and fragments in matching
 * order, hands them to the pager adapter and reselects mCurrentTabIdx. Dish clicks reach
 * JavaScript as onItemClick events, and a per-frame callback lays out the children by hand.
 */
package com.telbevik.lsez.rnmodule.mcrn.ReactView.ReactTemplateMenuView;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.KeyboardUtils;
import com.telbevik.lsez.mine.adapter.ClassAdapter;
import com.telbevik.lsez.mine.adapter.TemplateAdapter;
import com.telbevik.lsez.mine.bean.GetAllReferenceProductRes;
import com.telbevik.lsez.mine.bean.TemplateChildrenBean;
import com.telbevik.lsez.mine.bean.TemplateProductBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 文件介绍: 原生点培模板
 */
public class TemplateMenuView  extends RelativeLayout {
    private FragmentManager mFragmentManager;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Refilled from the products of the class whose id is "0" on each rebuild.
     */
    private List<TemplateProductBean.ProductBean> allProducts = new ArrayList<>();
    private TemplateMenuViewPagerAdapter pageAdapter;
    private LinearLayout mDownButton;
    private RelativeLayout mClassLayout;
    private ImageView mUpButton;
    private TextView mAllClassText;
    private RecyclerView mClassList;
    private TemplateAdapter.OnDishItemClickListener listener; // 菜品列表条目点击事件
    /**
     * Collects both network subscriptions; only addDisposable adds to it.
     */
    private CompositeDisposable compositeDisposable;

    // 图片域名及图片处理参数
    public static String IMG_HOST = System.getProperty("lsez.img.url", "https://img.example/");
    /**
     * Query string appended to every picture URL; replaced whole by the server's x_oss_process
     * when that is non-empty.
     */
    public static String OSS_STR = "?x-oss-process=image/resize,m_lfit,l_234";

    // 模板菜品分类列表，注意有可能是一个二级列表
    private List<TemplateProductBean> productBeanList = new ArrayList<>();
    // 页签名称
    private List<String> titles = new ArrayList<>();
    // 页签id
    private List<String> titleIds = new ArrayList<>();
    // 列表对应的页面列表
    private List<Fragment> fragments = new ArrayList<>();

    private ClassAdapter classAdapter;
    // 当前选中的tab位置
    private int mCurrentTabIdx = 0;

    /**
     * Set only from the cache at construction. The no-argument updateView renders it again,
     * fetching only the added-dish ids.
     */
    private GetAllReferenceProductRes mReferenceProductRes;

    private static final String TAG = TemplateMenuView.class.getSimpleName();
    /**
     * The layout must be inflated into this view before initViews, which finds its children by id.
     */
    public TemplateMenuView(ThemedReactContext context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_template_menu_view, this, true);

        initViews(context);
    }

    private void initViews(ThemedReactContext context) {

        // The fragment manager comes from this activity, so requireNonNull below throws if the
        // React context has no current activity.
        final Activity activity = context.getCurrentActivity();

        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mDownButton = findViewById(R.id.down_btn);
        mClassLayout = findViewById(R.id.class_layout);
        mUpButton = findViewById(R.id.up_btn);
        mAllClassText = findViewById(R.id.all_class_text);
        mClassList = findViewById(R.id.class_list);

        compositeDisposable = new CompositeDisposable();
        mFragmentManager = Objects.requireNonNull(activity).getFragmentManager();

        // Given to every fragment; it forwards the clicked product to JavaScript, addressed by
        // this view's id.
        listener = (view, productBean, position) -> {
            notifyRNClickEvent(context, this.getId(), productBean);
        };

        // The adapter copies the still-empty lists here; new contents reach it only through
        // setData.
        pageAdapter = new TemplateMenuViewPagerAdapter(mFragmentManager, fragments, titles);
        mViewPager.setAdapter(pageAdapter);

        mViewPager.setCurrentItem(0,true);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded so a data rebuild can select the same tab again.
                mCurrentTabIdx = tab.getPosition();
                mViewPager.setCurrentItem(mCurrentTabIdx,true);
                Log.e(TAG, "onTabSelected: " + mCurrentTabIdx);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mClassLayout.setVisibility(View.GONE);
        mDownButton.setOnClickListener(v -> {
            showClassLayout();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mUpButton.setOnClickListener(v -> {
            // 点击关闭按钮
            mClassLayout.setVisibility(View.GONE);
            // The picker's selection is a class id, which getSelectedPostion turns into a tab
            // index; an empty selection leaves the page unchanged.
            String classId = classAdapter.getCurrentSelect();
            // 选中对应的页签
            if (!TextUtils.isEmpty(classId)) {
                mViewPager.setCurrentItem(getSelectedPostion(classId),true);
                // Reads the index back from the pager so mCurrentTabIdx matches the page actually
                // shown.
                updateCurrentTabIdx();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        classAdapter = new ClassAdapter(activity, new ArrayList<>());
        mClassList.setLayoutManager(new LinearLayoutManager(activity));
        mClassList.setAdapter(classAdapter);

        // Choosing a class marks it in the picker, closes the picker and jumps to that class's
        // tab, the same way the up button does.
        classAdapter.setOnItemClickListener((position, classId) -> {
            // 选中当前类目
            if (classAdapter != null) {
                classAdapter.setCurrentSelect(classId);
            }
            // 点击关闭按钮
            mClassLayout.setVisibility(View.GONE);
            String select = classAdapter.getCurrentSelect();
            // 选中对应的页签
            if (!TextUtils.isEmpty(select)) {
                mViewPager.setCurrentItem(getSelectedPostion(select),true);
                updateCurrentTabIdx();
            }
        });

        // 判断是否已经拉取网络数据
        mReferenceProductRes = UserModelManager.getInstance().getReferenceProduct();

        if (mReferenceProductRes != null) {
            updateView();
        } else {
            // 获取数据
            getAllReferenceProduct();
        }
    }

    /**
     * Linear search of titleIds; an unknown id returns 0, the first tab. E.g. titleIds [a, b, c]
     * with id c gives 2.
     */
    private int getSelectedPostion(String addedId){
        for (int i = 0; i < titleIds.size(); i++) {
            if (TextUtils.equals(titleIds.get(i), addedId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Points the picker at the current tab by using the tab position as an index into titleIds, so
     * titleIds must stay in step with the tabs. With no tabs, the -1 position skips that
     * lookup.
     */
    private void showClassLayout() {
        if (titles != null) {
            classAdapter.setData(productBeanList);
            int position = mTabLayout.getSelectedTabPosition();
            // The header text is highlighted only while the first tab is selected, and clicking it
            // returns to that first tab.
            if (position == 0) {
                mAllClassText.setTextColor(getResources().getColor(R.color.text_color_1CA7F7));
            } else {
                mAllClassText.setTextColor(getResources().getColor(R.color.text_color_333333));
            }

            if (position >= 0 && position < titleIds.size()) {
                classAdapter.setCurrentSelect(titleIds.get(position));
            }

            // Bound again on every open; it closes the picker and moves to the first tab.
            mAllClassText.setOnClickListener(v -> {
                // 点击关闭按钮
                mClassLayout.setVisibility(View.GONE);
                // 选中对应的页签
                mViewPager.setCurrentItem(0,true);
                updateCurrentTabIdx();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            mClassLayout.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(this);
        }
    }

    public void updateView() {
        updateView(mReferenceProductRes);
    }

    /**
     * IMG_HOST and OSS_STR change at once, but tabs are rebuilt only when the added-dish ids
     * arrive on the main thread. A response with ret other than 1, or with no data, leaves the
     * current tabs as they were.
     */
    private void updateView(GetAllReferenceProductRes data) {
        if (data != null) {
            // Replaced at once, so the class picker shows the new classes even before the added-id
            // response comes back.
            productBeanList = data.getProduct_list();

            // 处理数据并更新View
            if (!TextUtils.isEmpty(data.getPic_host())) {
                IMG_HOST = data.getPic_host() + "/";
            }
            if (!TextUtils.isEmpty(data.getX_oss_process())) {
                OSS_STR = data.getX_oss_process();
            }

            // 已添加菜品id列表
            final Disposable disposable = NetworkObserver.on(NetProvider.getInstance().creatApiService().getAddedReferenceProduct())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        if (res.getRet() == 1 && res.getData() != null) {
                            List<String> dishIdList = res.getData();

                            // The three lists are cleared and refilled together, so index i in
                            // titles, titleIds and fragments always names the same class, which
                            // getSelectedPostion and showClassLayout rely on.
                            fragments.clear();
                            titles.clear();
                            titleIds.clear();

                            for (TemplateProductBean bean : data.getProduct_list()) {
                                // The class with id "0" still becomes a tab as usual; its products
                                // are also copied into allProducts.
                                if ("0".equals(bean.getClass_id())) {
                                    // 先处理全部菜品
                                    allProducts.clear();
                                    allProducts.addAll(bean.getProduct_list());
                                }
                                // A class with children gives one tab per child and none for
                                // itself, e.g. class A without children and class B with children
                                // B1 and B2 give tabs A, B1, B2; a null children list gives none.
                                if (bean.isHasChildren()) { // 有多级菜单
                                    List<TemplateChildrenBean> childrenList = bean.getChildren();
                                    if (childrenList != null) {
                                        for (TemplateChildrenBean categoryBean : childrenList) {
                                            titles.add(categoryBean.getClass_name());
                                            titleIds.add(categoryBean.getClass_id());
                                            TemplateChildrenBean beanTemp = getTemplateDish(categoryBean, dishIdList);
                                            fragments.add(TemplateDishFragment.create(beanTemp, listener));
                                        }
                                    }
                                } else {
                                    titles.add(bean.getClass_name());
                                    titleIds.add(bean.getClass_id());
                                    TemplateChildrenBean beanTemp = getTemplateDish(bean, dishIdList);
                                    fragments.add(TemplateDishFragment.create(beanTemp, listener));
                                }
                            }

                            // setData copies the lists and notifies; because the adapter returns
                            // POSITION_NONE, the pager drops every old page and takes the new
                            // fragments.
                            pageAdapter.setData(fragments, titles);
                            // Delayed so the TabLayout has rebuilt its tabs from the adapter
                            // before the old index is selected again. An index past the new tab
                            // count is skipped.
                            mTabLayout.postDelayed(() -> {
                                TabLayout.Tab tab = mTabLayout.getTabAt(mCurrentTabIdx);
                                if (tab != null) {
                                    tab.select();
                                }
                            },100);
                            pageAdapter.notifyDataSetChanged();
                            // Each data load restarts the single self-renewing frame callback.
                            setupLayoutHack();
                        }
                    });
            addDisposable(disposable);
        }
    }

    /**
     * Turns a top-level class or a child class into a TemplateChildrenBean and sets each product's
     * added flag from dishIdList. A top-level class is copied into a new bean, while a child bean
     * is returned as it is. The flags are set on the products returned by the source bean's
     * getProduct_list. Any other bean type returns null, which gives a fragment with an empty
     * list.
     */
    private TemplateChildrenBean getTemplateDish(BaseBean bean, List<String> dishIdList) {

        TemplateChildrenBean beanTemp = null;
        List<TemplateProductBean.ProductBean> productList = null;
        if (bean instanceof TemplateProductBean) {
            TemplateProductBean templateProductBean = (TemplateProductBean) bean;
            productList = templateProductBean.getProduct_list();

            beanTemp = new TemplateChildrenBean();
            beanTemp.setClass_id(templateProductBean.getClass_id());
            beanTemp.setClass_name(templateProductBean.getClass_name());
            beanTemp.setProduct_list(productList);
        } else if (bean instanceof TemplateChildrenBean) {
            beanTemp = (TemplateChildrenBean) bean;
            productList = beanTemp.getProduct_list();
        }

        if (productList != null) {
            for (TemplateProductBean.ProductBean product : productList) {
                // contains compares with equals, so ids must match as exact strings, e.g.
                // dishIdList ["12"] flags the product with id "12" as added and clears the flag on
                // every other product.
                if (dishIdList.contains(product.getId())) {
                    // 已经添加
                    product.setAdd(true);
                } else {
                    product.setAdd(false);
                }
            }
        }

        return beanTemp;
    }

    /**
     * On success it renders the data, then caches it so views built later take the cached path in
     * initViews. A response with ret other than 1, or with no data, is neither rendered nor
     * cached.
     */
    public void getAllReferenceProduct() {
        // 获取数据
        final Disposable disposable = NetworkObserver.on(NetProvider.getInstance().creatApiService().getAllReferenceProduct(new APIService.GetAllReferenceProductPara("0")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.getRet() == 1 && res.getData() != null) {
                        updateView(res.getData());

                        // 数据返回并刷新成功，缓存数据
                        UserModelManager.getInstance().setReferenceProduct(res.getData());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends onItemClick with the product under "data"; the name must match the manager's exported
     * direct event constants for the JavaScript callback to fire.
     */
    public void notifyRNClickEvent(ReactContext reactContext, int viewId, TemplateProductBean.ProductBean productBean) {
        WritableMap event = Arguments.createMap();
        WritableMap writableMap = convertItem(productBean);
        event.putMap("data", writableMap);
        reactContext
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(
                        viewId,
                        "onItemClick",
                        event);
    }

    private WritableMap convertItem(TemplateProductBean.ProductBean bean) {
        // 将数据传到RN
        WritableMap w = Arguments.createMap();

        w.putString("id", bean.getId());
        w.putString("name", bean.getName());
        w.putString("pinyin", bean.getPinyin());
        // Uses the static host and suffix current at click time, so after a later updateView the
        // events sent carry URLs built from the new values.
        w.putString("pic", IMG_HOST + bean.getPic() + OSS_STR);
        w.putString("initials", bean.getInitials());
        w.putBoolean("isAdd", bean.isAdd());
        return w;
    }

    protected void addDisposable(Disposable... disposables) {
        compositeDisposable.addAll(disposables);
    }

    /**
     * Created once and reused, so the remove calls always refer to the same object as the post
     * calls, and no more than one copy of the callback is ever queued.
     */
    private Choreographer.FrameCallback mLayoutHackCallback;

    public void setupLayoutHack() {
        // The callback posts itself again each frame, so once started it lays out the children on
        // every frame while this view is attached.
        if (mLayoutHackCallback == null) {
            mLayoutHackCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    manuallyLayoutChildren();
                    getViewTreeObserver().dispatchOnGlobalLayout();
                    Choreographer.getInstance().postFrameCallback(this);
                }
            };
        }
        // Removing before posting stops repeated data loads from queueing a second copy of the
        // callback.
        Choreographer.getInstance().removeFrameCallback(mLayoutHackCallback);
        // When not yet attached, onAttachedToWindow starts the callback later.
        if (ViewCompat.isAttachedToWindow(this)) {
            Choreographer.getInstance().postFrameCallback(mLayoutHackCallback);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop only if setupLayoutHack has created the callback.
        if (mLayoutHackCallback != null) {
            Choreographer.getInstance().removeFrameCallback(mLayoutHackCallback);
            Choreographer.getInstance().postFrameCallback(mLayoutHackCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop so it does not keep running for a detached view.
        if (mLayoutHackCallback != null) {
            Choreographer.getInstance().removeFrameCallback(mLayoutHackCallback);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Forces each child to exactly this view's measured size at the top-left, e.g. a 1080x1600
     * view makes every child 1080x1600 at (0,0). The manager's needsCustomLayoutForChildren
     * returning true leaves child layout to this view.
     */
    private void manuallyLayoutChildren() {
        // workaround,布局会错乱，因此手动测量并布局子View
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * Called after page changes made in code, so a later rebuild selects the tab that is actually
     * shown.
     */
    private void updateCurrentTabIdx() {
        mCurrentTabIdx = mViewPager.getCurrentItem();
        Log.e(TAG, "updateCurrentTabIdx: " + mCurrentTabIdx);
    }
}
