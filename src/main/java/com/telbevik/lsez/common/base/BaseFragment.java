/*
 * Fragment base that builds its root from getLayoutId, plainly or through data binding, then in
 * onViewCreated passes itself to AnnoUtils.assemble, registers with EventBus when a @Subscribe
 * method exists, and calls initView then requestData. Subscriptions added with addDisposable and
 * the EventBus registration end in onDestroyView, so they last as long as the view rather than the
 * fragment. Navigation, progress dialogs and analytics go through the static helpers of
 * BaseActivity and its shared referrer.
 */
package com.telbevik.lsez.common.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevik.lsez.common.annotation.AnnoUtils;
import com.telbevik.lsez.common.controller.AnalysisTool;
import com.telbevik.lsez.common.utils.ToastUtils;
import com.telbevik.lsez.common.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments (tabs and pages inside screens): layout, @IwUi views, params,
 * navigation through the host activity, Rx subscriptions and page analytics.
 */
public abstract class BaseFragment<P extends IPage.IPageParams, B extends ViewDataBinding> extends SupportFragment
        implements IPage, View.OnClickListener {

    /**
     * Set only through setPageParams; nothing here reads it from the fragment arguments, so it
     * stays null if the creator never sets it.
     */
    protected P pageParams;
    protected B dataBinding;
    protected View mBaseRootView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private PageStatus mPageStatus = PageStatus.create;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void requestData();

    protected boolean useDataBinding() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (useDataBinding()) {
            // Not attached to container; the fragment manager adds the returned root itself.
            dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            mBaseRootView = dataBinding.getRoot();
        } else {
            mBaseRootView = inflater.inflate(getLayoutId(), container, false);
        }
        return mBaseRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the root view exists and before initView, so initView can use whatever it sets
        // up.
        AnnoUtils.assemble(this);
        if (BaseActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        // Runs each time the view is created again, not only on the first creation.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resume, pause and destroy are recorded here; start and stop are not, unlike in
        // BaseActivity.
        mPageStatus = PageStatus.resume;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPageStatus = PageStatus.pause;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getContext() != null) {
            // Tracked when the fragment becomes visible rather than in onResume; the context check
            // skips it once the fragment is detached.
            BaseActivity.tracePage(getContext(), getAnalysisUrl(), getAnalysisParam());
        }
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a recreated view can add
        // subscriptions again.
        mDisposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mPageStatus = PageStatus.destroy;
        super.onDestroy();
    }

    public void setPageParams(P pageParams) {
        this.pageParams = pageParams;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getPageActivity() {
        return getActivity();
    }

    @Override
    public PageStatus getPageState() {
        return mPageStatus;
    }

    @Override
    public void appStartPage(PageName pageName) {
        // The host activity is the context, so pageIntent adds no NEW_TASK flag.
        startActivity(BaseActivity.pageIntent(getActivity(), pageName));
    }

    public void appStartPageForResult(PageName pageName, int requestCode) {
        startActivityForResult(BaseActivity.pageIntent(getActivity(), pageName), requestCode);
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    public void showProgress(String msg) {
        // Only a BaseActivity host has the dialog; any other host, or no host, shows nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(msg);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    public void showLoading(String msg) {
        showProgress(msg);
    }

    public void hideLoading() {
        hideProgress();
    }

    public int dip2px(int dp) {
        return UIUtils.dip2px(dp);
    }

    public String getAnalysisUrl() {
        return "";
    }

    public String getAnalysisParam() {
        return "";
    }

    public void uploadClick(String spm, String params) {
        if (getContext() != null) {
            // The application context is passed to the analytics singleton rather than the
            // activity.
            AnalysisTool.getInstance(getContext().getApplicationContext()).uploadClick(getAnalysisUrl(),
                    BaseActivity.sReferrer, spm, params);
        }
    }
}
