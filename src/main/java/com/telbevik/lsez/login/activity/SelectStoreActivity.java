/*
 * Lets the user pick one store from a list passed in through the page parameters, then registers
 * that store on the server or switches to it, and moves on. initViews connects a
 * SelectStoreAdapter whose selection controls the confirm button. Confirming calls regiterStore,
 * which on success caches the returned user model, records whether the store was newly registered,
 * clears the shopping cart, binds push again and calls jumpToNextPage. jumpToNextPage fetches the
 * global config and opens either the open-store guide or the home tab of the main page, finishing
 * this page. The progress shown by regiterStore stays up until one of these replies ends it.
 */
package com.telbevik.lsez.login.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.telbevik.lsez.R;
import com.telbevik.lsez.app.LsezApplication;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.mainframe.MainActivity;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.receiver.JPushReceiver;
import com.telbevik.lsez.common.utils.ScheduleTranformer;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;
import com.telbevik.lsez.databinding.ActivitySelectStoreBinding;
import com.telbevik.lsez.login.Bean.StoreItemBean;
import com.telbevik.lsez.login.adapter.SelectStoreAdapter;
import com.telbevik.lsez.order.manager.ShoppingCatManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectStoreActivity extends BaseActivity<SelectStoreActivity.PageParams, ActivitySelectStoreBinding> {

    /**
     * Time in milliseconds of the last back press that only showed the exit hint. It is zero until
     * then, so the first press never exits.
     */
    private long lastPressTime;
    private SelectStoreAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts from an empty list so the adapter is never given null when the caller passed no
        // stores.
        List<StoreItemBean> storeList = new ArrayList<>();
        if (pageParams.getStoreList() != null) {
            storeList = pageParams.getStoreList();
        }
        adapter = new SelectStoreAdapter(this, storeList);
        // The title's left button goes through the same double-press exit check as the system back
        // key.
        dataBinding.title.setOnLeftClick(v -> {
            onBackPressedSupport();
        });
        // A row tap may change the selection, so the button state is worked out again after the
        // adapter has updated selectPos.
        adapter.setOnItemClickListener(position -> {
            setConfirmBtnState();
        });
        dataBinding.storeList.setAdapter(adapter);
        dataBinding.storeList.setLayoutManager(new LinearLayoutManager(this));
        // Sets the starting state. With exactly one store the adapter has already selected row 0,
        // so the button starts enabled; otherwise it starts disabled.
        setConfirmBtnState();
        dataBinding.confirmBtn.setOnClickListener(v -> {
            // With no row selected, a toast is shown and nothing is sent.
            if (adapter.getSelectPos() != -1) {
                dealConfirm();
            } else {
                showToast("请选择门店");
            }
        });
    }

    /**
     * Confirm is enabled only while a row is selected, that is, while selectPos is not -1.
     */
    private void setConfirmBtnState() {
        if (adapter.getSelectPos() != -1) {
            dataBinding.confirmBtn.setEnabled(true);
        } else {
            dataBinding.confirmBtn.setEnabled(false);
        }
    }

    private void dealConfirm() {
        regiterStore();
    }

    private void regiterStore() {
        // getSelectStoreBean returns null when nothing is selected, so no request is sent and no
        // progress is shown.
        if (adapter == null) {
            return;
        }
        StoreItemBean storeItem = adapter.getSelectStoreBean();
        if (storeItem == null) {
            return;
        }
        showProgress("加载中");
        // The store id is sent as a string, and the same parameter object serves both calls below.
        APIService.ReqisterMcStorePara reqisterMcStorePara = new APIService.ReqisterMcStorePara(String.valueOf(storeItem.getStore_id()));
        APIService apiService = NetProvider.getInstance().creatApiService();
        // a store not yet registered is registered, otherwise the current store is switched
        addDisposable(NetworkObserver.on(storeItem.getIs_registered_mjt() == 0
                        ? apiService.registerMcStore(reqisterMcStorePara)
                        : apiService.changeMcStore(reqisterMcStorePara))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a reply with code 1 and a user model counts as success. Any other reply
                    // hides the progress and leaves the user on this page to try again.
                    if (response.getRet() == 1 && response.getData() != null) {
                        UserModelManager.getInstance().setCacheUserModel(response.getData());
                        // a store just registered is not open for business yet: the guide comes first
                        SharedPreferencesUtil.setIsNewUser(this, storeItem.getIs_registered_mjt() == 0);
                        // After the store changes, the cart is emptied and push is bound again
                        // with this device's registration id.
                        ShoppingCatManager.getInstance().cleanAllShoppingCart();
                        JPushReceiver.NotificationHandler.bindJPush(JPushInterface.getRegistrationID(this));
                        // The progress is not hidden here; jumpToNextPage hides it once the config
                        // reply arrives.
                        jumpToNextPage();
                    } else {
                        hideProgress();
                    }
                }));
    }

    /**
     * Loads the global config and then leaves for the new-store guide or the main page. If the
     * reply is null or its code is not 1, the progress is hidden and the page stays open.
     */
    private void jumpToNextPage() {
        addDisposable(NetworkObserver
                .on(NetProvider.getInstance().creatApiService().getGlobalConfig())
                .compose(new ScheduleTranformer<>())
                .subscribe(response -> {
                    if (response != null) {
                        if (response.getRet() == 1) {
                            UserModelManager.getInstance().setGlobalConfig(response.getData());
                            // Reads back the flag regiterStore has just written, so true means the
                            // chosen store was newly registered.
                            if (SharedPreferencesUtil.getIsNewUser(LsezApplication.getInstance())) {
                                appStartPage(IPage.PageName.openStoreGuide);
                                // This page is finished, so going back from the guide does not
                                // return to store selection.
                                finish();
                                hideProgress();
                            } else {
                                goMain();
                                hideProgress();
                            }
                        } else {
                            hideProgress();
                        }
                    } else {
                        hideProgress();
                    }
                }));
    }

    private void goMain() {
        // Opens the home tab of the main page and closes this one.
        MainActivity.lauuchActivity(this, MainActivity.TAB_HOME);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // Exits only when two presses fall within 2000 ms. A press at 10000 ms records the time;
        // one at 11500 ms (1500 ms later) exits, while one at 12500 ms shows the hint again and
        // restarts the window.
        if (System.currentTimeMillis() - lastPressTime < 2000) {
            super.onBackPressedSupport();
        } else {
            showToast("再按一次退出应用");
            lastPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_store;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }


    /**
     * Carries the store list into the page. A null list is allowed and is shown as empty. The
     * getter is private, but the enclosing activity can still read it.
     */
    public static class PageParams extends IPage.IPageParams {
        private List<StoreItemBean> storeList;

        public PageParams(List<StoreItemBean> storeList) {
            this.storeList = storeList;
        }

        private List<StoreItemBean> getStoreList() {
            return storeList;
        }
    }

}
