/*
 * Builds the personal page of the store app: it shows the signed-in employee and store, the
 * commission and balance figures, and a set of entries that open other screens. Each time the page
 * becomes visible, onSupportVisible fills the profile from UserModelManager and starts the
 * register and commission requests. The register response goes to updateRegisterResult, which
 * stores a status code in registerResult; dealApplyClick then picks which menu rows to show and,
 * for a registered store, fetches the balance. onClick reads the stored status, registration bean
 * and pending amount, so what a tap does depends on the last responses. Closing the account screen
 * with the exit-login result sends the user back to login.
 */
package com.telbevik.lsez.common.mainframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.activity.MjyxEntranceActivity;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.BaseFragment;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.ActivityIntentUtil;
import com.telbevik.lsez.common.utils.GlideUtils;
import com.telbevik.lsez.common.utils.HideDataUtil;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.SizeUtil;
import com.telbevik.lsez.common.widget.BonusEntryWidget;
import com.telbevik.lsez.html.MJTWebviewActivity;
import com.telbevik.lsez.html.WebViewActivity;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.mine.activity.AboutActivity;
import com.telbevik.lsez.mine.activity.AccountInformationActivity;
import com.telbevik.lsez.mine.activity.AccountResultActivity;
import com.telbevik.lsez.mine.activity.ApplyForMoneyActivity;
import com.telbevik.lsez.mine.activity.ConfigSettingActivity;
import com.telbevik.lsez.mine.activity.IncomeDetailActivity;
import com.telbevik.lsez.mine.activity.MenuManageActivity;
import com.telbevik.lsez.mine.activity.MineIncomeActivity;
import com.telbevik.lsez.mine.activity.MineIncomeNoActivity;
import com.telbevik.lsez.mine.activity.PersonnelManagementActivity;
import com.telbevik.lsez.mine.activity.PrinterListActivity;
import com.telbevik.lsez.mine.activity.TotalCommisionActivity;
import com.telbevik.lsez.mine.bean.CommissionBean;
import com.telbevik.lsez.mine.bean.MenuModuleBean;
import com.telbevik.lsez.mine.bean.QueryRegisterResultBean;
import com.telbevik.lsez.mine.bean.RewardConfig;
import com.telbevik.lsez.mine.bean.WalletUrlBean;
import com.telbevik.lsez.table.activity.TableManagerActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click listener: initView registers this fragment on each entry, and onClick
 * dispatches on the view id.
 */
public class PersonalFragment extends BaseFragment {

    private static final String TAG = "PersonalFragment";

    @IwUi(R.id.rlyMessage)
    RelativeLayout rlyMessage;
    @IwUi(R.id.re_restaurant_normal)
    RelativeLayout reRestaurantNormal;
    @IwUi(R.id.re_restaurant_money)
    RelativeLayout rlyRestaurantMoney;
    @IwUi(R.id.rlyShopAssistant)
    RelativeLayout rlyShopAssistant;
    @IwUi(R.id.rlyTable)
    RelativeLayout rlyTable;
    @IwUi(R.id.rlyMenuManage)
    RelativeLayout rlyMenuManage;
    @IwUi(R.id.rlyPrinter)
    RelativeLayout rlyPrinter;
    @IwUi(R.id.group_takeout)
    RelativeLayout rlyTakeOut;
    @IwUi(R.id.tv_add_card)
    TextView tvAddCard;
    @IwUi(R.id.tvShopName)
    TextView tvShopName;
    @IwUi(R.id.tv_userName)
    TextView tvUserName;
    @IwUi(R.id.tv_userPhone)
    TextView tvUserPhone;
    @IwUi(R.id.rlyConfig)
    View rlyConfig;
    @IwUi(R.id.rlyWith)
    RelativeLayout rlyWith;
    @IwUi(R.id.tv_withdraw_money)
    TextView tvIncomBalance;
    @IwUi(R.id.tv_commission_money)
    TextView tvTotalIncome;
    @IwUi(R.id.group_buy_income)
    View groupBuyIncome;
    /**
     * Shows the role name; onSupportVisible styles it by role id.
     */
    @IwUi(R.id.tvBoss)
    TextView tvBoss;

    /**
     * Set only when the register query returns ret 1 with data, and cleared at the start of every
     * update; the income row opens only while it is non-null.
     */
    private QueryRegisterResultBean queryRegisterResultBean;
    @IwUi(R.id.tv_deal_with_money)
    TextView tvDealWithMoney;
    @IwUi(R.id.bonus_entry)
    BonusEntryWidget bonusEntry;

    /**
     * Request code for the account screen; onActivityResult checks it to detect a logout.
     */
    private final int REQUEST_CODE_EXIT_LOGIN = 0;
    /**
     * Extra key and value the account screen returns; an exitType equal to EXIT_LOGIN means the
     * user logged out.
     */
    public static final String EXIT_TYPE = "exitType";
    public static final int EXIT_LOGIN = 1;
    @IwUi(R.id.re_total_commision)
    RelativeLayout reTotalCommision;
    @IwUi(R.id.re_withdraw_profit)
    RelativeLayout reWithDrawProfit;
    /**
     * Starts at -2, which onClick treats as a failed query, until a register response sets it;
     * onClick and dealApplyClick both branch on it.
     */
    private int registerResult = -2;

    @IwUi(R.id.tv_restaurant_balance)
    TextView tvRestaurantBalance;

    /**
     * Error message from a failed register query, passed to the result page for codes 0 and 2;
     * replaced only when a response carries an error object.
     */
    private String registerReason = "";
    /**
     * Pending amount in yuan from the last getBalance, shown by ApplyForMoneyActivity.
     */
    private String balFreeze = "0.00";
    /**
     * Limits the loading dialog to the first register query, so later refreshes on visibility run
     * without it.
     */
    private boolean isFirst = true;
    @IwUi(R.id.iv)
    ImageView iv;

    /**
     * Puts the page params into the arguments bundle, and onCreate reads them back under the same
     * key. The fragment must be created here, or getArguments() in onCreate returns null.
     */
    public static PersonalFragment newInstance(IPage.IPageParams pageParams) {
        Bundle args = new Bundle();
        args.putSerializable("pageParams", pageParams);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getAnalysisParam() {

        // Falls back to role 1 when no employee is loaded; a role id of 2 gives the string
        // {role:2}.
        if (UserModelManager.getInstance().getEmployeeInfo() != null) {
            return "{role:" + UserModelManager.getInstance().getEmployeeInfo().getRole_id() + "}";

        }
        return "{role:" + 1 + "}";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPage.IPageParams pageParams = (IPage.IPageParams) getArguments().getSerializable("pageParams");
        setPageParams(pageParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every entry uses this fragment as its listener, so a view added to onClick's switch also
        // needs a registration here.
        rlyMessage.setOnClickListener(this);
        reRestaurantNormal.setOnClickListener(this);
        rlyRestaurantMoney.setOnClickListener(this);
        rlyShopAssistant.setOnClickListener(this);
        rlyTable.setOnClickListener(this);
        rlyMenuManage.setOnClickListener(this);
        rlyPrinter.setOnClickListener(this);
        rlyTakeOut.setOnClickListener(this);
        rlyWith.setOnClickListener(this);
        rlyConfig.setOnClickListener(this);
        groupBuyIncome.setOnClickListener(this);
        reTotalCommision.setOnClickListener(this);
        reWithDrawProfit.setOnClickListener(this);
        // The balance opens its transactions, the pending amount its explanation.
        tvRestaurantBalance.setOnClickListener(this);
        tvDealWithMoney.setOnClickListener(this);
        // Hands this page to the bonus widget, whose data is reloaded on each onSupportVisible.
        bonusEntry.setPage(this);
    }

    private void getCommission() {
        // Updates the two totals on the main thread; a ret other than 1 only logs, which leaves
        // the previous figures on screen.
        NetworkObserver.onNoToast(NetProvider.getInstance().creatApiService().getCommission())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commissionBeanBaseResponse -> {
                    if (commissionBeanBaseResponse.getRet() == 1) {
                        CommissionBean bean = commissionBeanBaseResponse.getData();
                        // Both totals go through SizeUtil.changeF2Y and get a ¥ prefix.
                        tvTotalIncome.setText("¥" + SizeUtil.changeF2Y(bean.getTotal_income()));
                        tvIncomBalance.setText("¥" + SizeUtil.changeF2Y(bean.getTotal_balance()));
                    } else {
                        LogUtils.e(TAG, "getCommission: ==========>error");
                    }
                });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs on every return to the page, so profile, register status and commission are
        // refreshed each time. Without both store and employee info, only the bonus widget
        // reloads.
        if (UserModelManager.getInstance().getStoreInfo() != null && UserModelManager.getInstance().getEmployeeInfo() != null) {
            tvShopName.setText(UserModelManager.getInstance().getStoreInfo().getName());
            tvBoss.setText(UserModelManager.getInstance().getEmployeeInfo().getRole_name());
            // Role ids 1, 2 and 3 get their own badge colours; any other id keeps whatever
            // background and text colour the badge had before.
            switch (UserModelManager.getInstance().getEmployeeInfo().getRole_id()) {
                case "1":
                    tvBoss.setBackgroundResource(R.drawable.bg_orange);
                    tvBoss.setTextColor(getResources().getColor(R.color.color_333333));
                    break;
                case "2":
                    tvBoss.setBackgroundResource(R.drawable.bg_dark_green);
                    tvBoss.setTextColor(getResources().getColor(R.color.white));
                    break;
                case "3":
                    tvBoss.setBackgroundResource(R.drawable.bg_dark_blue);
                    tvBoss.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
            // A null or empty name shows --.
            if (TextUtils.isEmpty(UserModelManager.getInstance().getEmployeeInfo().getName())) {
                tvUserName.setText("--");
            } else {
                tvUserName.setText(UserModelManager.getInstance().getEmployeeInfo().getName());
            }
            // The phone number is passed through HideDataUtil.hidePhoneNo before it is displayed.
            tvUserPhone.setText(HideDataUtil.hidePhoneNo(UserModelManager.getInstance().getEmployeeInfo().getPhone()));
            final String imgUrl = UserModelManager.getInstance().getEmployeeInfo().getPhoto_url();
            GlideUtils.getInstance().showPhoto(getContext(), iv, imgUrl);
            // Both requests start together; the menu rows and balance depend only on the register
            // query.
            queryRegisterResult();
            getCommission();
        }
        bonusEntry.loadData();
    }

    @Override
    protected void requestData() {

    }


    @Override
    public String getAnalysisUrl() {
        return "http://online.shop.example/mjt/mine_pageId=419";
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyMessage:
                ActivityIntentUtil.readyGoForResult(getActivity(), AccountInformationActivity.class, REQUEST_CODE_EXIT_LOGIN);
                break;
            case R.id.re_restaurant_normal:
                // Branches on the last register status. -2 shows a toast, -1 opens the no-income
                // screen, and 0 and 2 open the result page with registerReason. Code 3 or any
                // other code does nothing here, since for 3 showMenu hides this row and shows
                // re_restaurant_money.
                switch (registerResult) {
                    case -2:
                        showToast("查询失败");
                        break;
                    case -1:
                        if (getActivity() != null) {
                            ActivityIntentUtil.readyGo(getActivity(), MineIncomeNoActivity.class);
                        }
                        break;
                    case 0:
                        if (getActivity() != null) {
                            // The page param is a static slot on the enum and must be set before
                            // appStartPage reads it; true marks code 0.
                            IPage.PageName.accountResult.pageParam = new AccountResultActivity.PageParams(true, registerReason);
                            appStartPage(IPage.PageName.accountResult);
                        }
                        break;
                    case 2:
                        if (getActivity() != null) {
                            // Same page as code 0, with false marking code 2.
                            IPage.PageName.accountResult.pageParam = new AccountResultActivity.PageParams(false, registerReason);
                            appStartPage(IPage.PageName.accountResult);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.re_restaurant_money:
                // Opens only after a successful register query has stored the bean.
                if (getActivity() != null && queryRegisterResultBean != null) {
                    ActivityIntentUtil.readyGo(getActivity(), MineIncomeActivity.class);
                }
                break;
            case R.id.rlyShopAssistant:
                startActivity(new Intent(getActivity(), PersonnelManagementActivity.class));
                break;
            case R.id.rlyTable:
                if (getActivity() != null)
                    TableManagerActivity.launchActivity(getActivity());
                break;
            case R.id.rlyMenuManage:
                ActivityIntentUtil.readyGo(getActivity(), MenuManageActivity.class);
                break;
            case R.id.rlyPrinter:
                uploadClick("n.419.1579.0", "");
                startActivity(new Intent(getActivity(), PrinterListActivity.class));
                break;
            case R.id.group_takeout:
                String takeOutUrl = UserModelManager.getInstance().getGlobalConfig().getCommonConfig().getH5_url_path().getGroupTakeout().getUrl();
                // With no take-out URL configured, the tap does nothing.
                if (TextUtils.isEmpty(takeOutUrl)) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra(MJTWebviewActivity.URL, takeOutUrl);
                intent.setClass(getActivity(), MJTWebviewActivity.class);
                startActivity(intent);
                break;
            case R.id.rlyWith:
                uploadClick("n.419.1580.0", "");
                ActivityIntentUtil.readyGo(getActivity(), AboutActivity.class);
                break;
            case R.id.rlyConfig:
                ActivityIntentUtil.readyGo(getActivity(), ConfigSettingActivity.class);
                break;
            case R.id.group_buy_income:
                // Stores that are not in the group-buy version get the configured web page; the
                // others go to the entrance activity, called with true.
                if (!UserModelManager.getInstance().getGlobalConfig().getCommonConfig().getMenu().isGroupBuyVersion()) {
                    IPage.PageName.webView.pageParam = new WebViewActivity.PageParams(UserModelManager.getInstance().getGlobalConfig().getCommonConfig().getH5_url_path().getDishtuan().getUrl());
                    appStartPage(IPage.PageName.webView);
                } else {
                    MjyxEntranceActivity.startActivity(getContext(), true);
                }
                break;
            case R.id.re_total_commision:
                ActivityIntentUtil.readyGo(getActivity(), TotalCommisionActivity.class);
                break;
            case R.id.re_withdraw_profit:
                // The wallet page URL is fetched on each tap rather than kept.
                queryWalletUrl();
                break;
            case R.id.tv_restaurant_balance:
                ActivityIntentUtil.readyGo(getActivity(), IncomeDetailActivity.class);
                break;
            case R.id.tv_deal_with_money:
                if (getActivity() != null) {
                    Intent applyIntent = new Intent(getActivity(), ApplyForMoneyActivity.class);
                    // Passes balFreeze, which stays 0.00 until a getBalance call succeeds.
                    applyIntent.putExtra(BaseActivity.KEY_PAGE_PARAMS, new ApplyForMoneyActivity.Param(balFreeze));
                    startActivity(applyIntent);
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including taps that opened nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Hides both income rows first, then maps one of them to the income key: isShow true picks
     * re_restaurant_money, false picks re_restaurant_normal. The LinkedHashMap keeps the order of
     * the puts. Each row is shown when the personal menu config's sub_node contains its key. If
     * sub_node is null or empty, the loop stops at the first entry, so both income rows stay
     * hidden and the other rows keep their state.
     */
    private void showMenu(boolean isShow) {

        rlyRestaurantMoney.setVisibility(View.GONE);
        reRestaurantNormal.setVisibility(View.GONE);
        LinkedHashMap<String, View> menuItem = new LinkedHashMap<>();
        if (!isShow) {
            menuItem.put("personal_storeinfo_income", reRestaurantNormal);
        } else {
            menuItem.put("personal_storeinfo_income", rlyRestaurantMoney);
        }
        menuItem.put("personal_auth_worker", rlyShopAssistant);
        menuItem.put("personal_table_table", rlyTable);
        menuItem.put("personal_product_product", rlyMenuManage);
        menuItem.put("personal_business-set", rlyConfig);
        menuItem.put("personal_printer_printer", rlyPrinter);
        menuItem.put("personal_group-takeout", rlyTakeOut);
        menuItem.put("personal_captain-income", groupBuyIncome);
        menuItem.put("personal_product-reward", linCommissionGreens);
        MenuModuleBean menuModuleBean = UserModelManager.getInstance().getGlobalConfig().getGlobalStoreConfig().getMenuConfigBean().getPersonal();
        RewardConfig rewardConfig = UserModelManager.getInstance().getGlobalConfig().getRewardConfig();
        Set<Map.Entry<String, View>> entries = menuItem.entrySet();
        for (Map.Entry<String, View> entry : entries) {
            if (menuModuleBean.getSub_node() != null && menuModuleBean.getSub_node().size() != 0) {
                LogUtils.e(TAG, "showMenu: rewardConfig" + rewardConfig.toString());
                if ("personal_product-reward".equals(entry.getKey())) {
                    // The reward row also needs the reward config's withdraw switch to be on. For
                    // example, a sub_node with personal_product-reward and a withdraw_switch of
                    // off still hides it.
                    if (menuModuleBean.getSub_node().containsKey(entry.getKey()) && "on".equals(rewardConfig.getWithdraw_switch())) {
                        entry.getValue().setVisibility(View.VISIBLE);
                    } else {
                        entry.getValue().setVisibility(View.GONE);
                    }
                } else if (menuModuleBean.getSub_node().containsKey(entry.getKey())) {
                    entry.getValue().setVisibility(View.VISIBLE);
                } else {
                    entry.getValue().setVisibility(View.GONE);
                }
            } else {
                LogUtils.e(TAG, "PersonalFragment showMenu: ===========>menuModuleBean.getSub_node()==null");
                break;
            }
        }
    }

    private void queryRegisterResult() {
        // The flag is cleared before the request, so even a failed first query turns the dialog
        // off for later calls.
        if (isFirst) {
            showProgress("加载中");
        }
        isFirst = false;
        // hideProgress runs on completion, and the response reaches updateRegisterResult on the
        // main thread.
        NetworkObserver.onNoToast(NetProvider.getInstance().creatApiService().queryRegisterResult())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(this::updateRegisterResult);
    }

    private void queryWalletUrl() {
        // Unlike the register query, this shows the progress dialog on every tap.
        showProgress("加载中");
        NetworkObserver.on(NetProvider.getInstance().creatApiService().walletUrl())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress).subscribe(response -> {
            // A null response or a ret other than 1 leaves the page as it is.
            if (response != null) {
                if (response.getRet() == 1) {
                    WalletUrlBean data = response.getData();
                    Intent intent = new Intent();
                    intent.putExtra(MJTWebviewActivity.URL, data.getUrl());
                    intent.setClass(getActivity(), MJTWebviewActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void dealApplyClick() {
        // The add-card text is shown for every status except -2, which hides it again. A code
        // outside the listed cases leaves the menu rows as they were.
        tvAddCard.setVisibility(View.VISIBLE);
        switch (registerResult) {
            case -2:
                tvAddCard.setVisibility(View.GONE);
                showMenu(false);
                break;
            case -1:
                showMenu(false);
                break;
            case 0:
                showMenu(false);
                break;
            case 2:
                showMenu(false);
                break;
            case 3:
                // Only a registered store shows the money row and fetches the balance figures.
                showMenu(true);
                getBalance();
                break;
            default:
                break;
        }
    }

    // 3 marks a registered account, -2 a failed query; other values come from the server's error code
    private void updateRegisterResult(BaseResponse<QueryRegisterResultBean> baseResponse) {
        // Cleared first so the bean only survives a ret of 1 with data. A ret of 1 without data,
        // or of 0 without an error object, keeps the previous registerResult; any other ret, or a
        // null response, sets -2. For example, ret 0 with error code 2 makes the next tap open the
        // result page with false.
        queryRegisterResultBean = null;
        if (baseResponse != null) {
            if (baseResponse.getRet() == 1) {
                if (baseResponse.getData() != null) {
                    registerResult = 3;
                    queryRegisterResultBean = baseResponse.getData();
                }

            } else if (baseResponse.getRet() == 0) {
                if (baseResponse.getError() != null) {
                    registerResult = baseResponse.getError().getCode();
                    registerReason = baseResponse.getError().getMsg();
                }

            } else {
                registerResult = -2;
            }
        } else {
            registerResult = -2;
        }
        dealApplyClick();
    }

    private void getBalance() {
        // Updates the balance and pending labels only when the response, a ret of 1 and the data
        // are all present; otherwise the old text stays.
        NetworkObserver.on(NetProvider.getInstance().creatApiService().getBalance())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(getBalabceBaseResponse -> {
            if (getBalabceBaseResponse != null && getBalabceBaseResponse.getRet() == 1 && getBalabceBaseResponse.getData() != null) {
                LogUtils.d(TAG, "getBalance: =========>" + getBalabceBaseResponse.getData().getBalance());
                tvRestaurantBalance.setText(String.valueOf(SizeUtil.changeF2Y(getBalabceBaseResponse.getData().getBalance())));

                // Kept in the field so a later tap on the pending label passes the same value that
                // is displayed.
                balFreeze = SizeUtil.changeF2Y(getBalabceBaseResponse.getData().getBal_freeze());
                tvDealWithMoney.setText("待入账¥" + balFreeze);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with an exitType equal to EXIT_LOGIN opens login and finishes the host
        // activity. Any other result, or a missing extra (read as 0), leaves the page open. data
        // must be non-null whenever the result is OK.
        if (requestCode == REQUEST_CODE_EXIT_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                int exitType = data.getIntExtra(EXIT_TYPE, 0);
                if (exitType == EXIT_LOGIN) {
                    ActivityIntentUtil.readyGo(getActivity(), LoginActivity.class);
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Reward entry row, keyed personal_product-reward in showMenu.
     */
    @IwUi(R.id.lin_commission_greens)
    LinearLayout linCommissionGreens;
}
