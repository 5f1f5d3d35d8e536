package com.telbevik.lsez.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.common.annotation.AnnoUtils;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens: layout (plain or data binding), @IwUi views, page params handed over
 * by {@link IPage.PageName}, navigation, progress dialogs, Rx subscriptions and page analytics.
 */
public abstract class BaseActivity<P extends IPage.IPageParams, B extends ViewDataBinding> extends SupportActivity
        implements IPage, View.OnClickListener {

    public static final String KEY_PAGE_PARAMS = "pageParams";
    /**
     * Analytics url of the page shown last, the referrer of the next one.
     */
    static String sReferrer = "";

    protected P pageParams;
    protected B dataBinding;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mProgressDialog;
    private PageStatus mPageStatus = PageStatus.create;
    /**
     * Views made by getTypedView with their type, and the ones recycleView took back, by type.
     */
    private final Map<View, Integer> mTypedViews = new WeakHashMap<>();
    private final SparseArray<List<View>> mRecycledViews = new SparseArray<>();

    protected abstract int getLayoutId();

    /**
     * Optional hooks run at the end of onCreate; screens that set up in their own onCreate skip them.
     */
    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected boolean useDataBinding() {
        return false;
    }

    /**
     * A view built in code instead of a layout; used when getLayoutId() is 0.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * Runs in onCreate just before the content view is set (window flags and the like).
     */
    protected void beforeContentView() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageStatus = PageStatus.create;
        // Null when the intent carries no params; subclasses must allow for that.
        pageParams = (P) getIntent().getSerializableExtra(KEY_PAGE_PARAMS);
        // Runs before any content is set, because window features must be requested before
        // setContentView.
        beforeContentView();
        if (useDataBinding()) {
            // With data binding, getLayoutId must return a real layout; getContentView is not
            // consulted.
            dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            View content = getContentView();
            if (content != null) {
                setContentView(content);
            }
        }
        AnnoUtils.assemble(this);
        // isRegistered prevents a second registration, which EventBus rejects with an exception.
        if (hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPageStatus = PageStatus.start;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageStatus = PageStatus.resume;
        // Runs on every resume, so going back to a page traces it again and makes it the referrer
        // again.
        tracePage(this, getAnalysisUrl(), getAnalysisParam());
    }

    /**
     * Records that a tracked page (non-empty url) is shown; it becomes the next page's referrer.
     */
    static void tracePage(Context context, String url, String param) {
        // An untracked page neither uploads nor changes the referrer.
        if (!TextUtils.isEmpty(url)) {
            AnalysisTool.getInstance(context.getApplicationContext()).upload(AnalysisTool.ANALYSIS_TYPE_TRACE, url,
                    sReferrer, null, param, null);
            // The upload uses the old referrer first; only then does this page become the
            // referrer.
            sReferrer = url;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPageStatus = PageStatus.pause;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPageStatus = PageStatus.stop;
    }

    @Override
    protected void onDestroy() {
        mPageStatus = PageStatus.destroy;
        // clear, unlike dispose, still accepts later adds.
        mDisposables.clear();
        // A dialog still showing when the activity is destroyed leaks its window.
        hideProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getPageActivity() {
        return this;
    }

    @Override
    public PageStatus getPageState() {
        return mPageStatus;
    }

    @Override
    public void appStartPage(PageName pageName) {
        startActivity(pageIntent(this, pageName));
    }

    public void appStartPageForResult(PageName pageName, int requestCode) {
        startActivityForResult(pageIntent(this, pageName), requestCode);
    }

    /**
     * The intent that opens a page, carrying the params put in its slot; the slot is emptied so a
     * later start without params does not reuse them.
     */
    public static Intent pageIntent(Context context, PageName pageName) {
        Intent intent = new Intent();
        intent.setClassName(context, pageName.className);
        if (pageName.pageParam != null) {
            intent.putExtra(KEY_PAGE_PARAMS, pageName.pageParam);
            pageName.pageParam = null;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showToast(@StringRes int msgRes) {
        ToastUtils.showToast(this, getString(msgRes));
    }

    public void showProgress(String msg) {
        // A dialog shown on a finishing activity would outlive its window.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancelable, so only hideProgress dismisses it.
            mProgressDialog.setCancelable(false);
        }
        // One dialog is reused and its message replaced on each call; a null or empty msg gets the
        // default text.
        mProgressDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        mProgressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showLoading(String msg) {
        showProgress(msg);
    }

    public void hideLoading() {
        hideProgress();
    }

    /**
     * A view of this type for a list built by hand: one taken back by recycleView if there is one,
     * else a new one from genTypedView.
     */
    protected View getTypedView(int type) {
        List<View> views = mRecycledViews.get(type);
        // Takes from the end, so no elements shift. Null if genTypedView is not overridden, and a
        // null view is not recorded.
        View view = views == null || views.isEmpty() ? genTypedView(type) : views.remove(views.size() - 1);
        if (view != null) {
            mTypedViews.put(view, type);
        }
        return view;
    }

    /**
     * Builds a new view of this type; screens that use getTypedView override it.
     */
    protected View genTypedView(int type) {
        return null;
    }

    /**
     * Takes the children of parent that getTypedView made for this type out of it, for reuse;
     * other children stay.
     */
    protected void recycleView(ViewGroup parent, int type) {
        List<View> views = mRecycledViews.get(type);
        if (views == null) {
            views = new ArrayList<>();
            mRecycledViews.put(type, views);
        }
        // Walks backwards so that removing a child does not shift the indexes still to visit.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            Integer childType = mTypedViews.get(child);
            // The null check comes before the unboxing comparison, which would otherwise throw on
            // views not made here.
            if (childType != null && childType == type) {
                parent.removeViewAt(i);
                // Recycled views are held strongly in the list until getTypedView hands them out
                // again.
                views.add(child);
            }
        }
    }

    public int dip2px(int dp) {
        return UIUtils.dip2px(dp);
    }

    /**
     * Shows the picture at url (a local path or a web address); an empty url clears the view.
     */
    protected void loadPic(android.widget.ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        // Glide.with(this) ties the load to this activity's lifecycle.
        com.bumptech.glide.Glide.with(this).load(url).into(imageView);
    }

    public static <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> viewModelClass) {
        return ViewModelProviders.of(activity).get(viewModelClass);
    }

    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Activity.isDestroyed needs API 17 or later.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other context counts as valid when it is non-null.
        return context != null;
    }

    /**
     * Analytics url of this page; pages that are tracked override it.
     */
    public String getAnalysisUrl() {
        return "";
    }

    public String getAnalysisParam() {
        return "";
    }

    public void uploadClick(String spm, String params) {
        AnalysisTool.getInstance(getApplicationContext()).uploadClick(getAnalysisUrl(), sReferrer, spm, params);
    }

    /**
     * EventBus refuses classes without @Subscribe methods, so only those are registered.
     */
    static boolean hasSubscriber(Class<?> clazz) {
        // Stops at framework classes, which declare no @Subscribe methods.
        for (Class<?> c = clazz; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
