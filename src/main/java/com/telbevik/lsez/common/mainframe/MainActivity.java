package com.telbevik.lsez.common.mainframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;

import com.telbevik.lsez.R;
import com.telbevik.lsez.app.AppUpdateController;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.annotation.IwUi;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.event.LogonExpires;
import com.telbevik.lsez.common.receiver.JPushReceiver;
import com.telbevik.lsez.common.utils.OrderUtils;
import com.telbevik.lsez.common.utils.eventbus.NotificationEvent;
import com.telbevik.lsez.common.utils.eventbus.PrinterChangeEvent;
import com.telbevik.lsez.common.utils.eventbus.ReceiveOrderJumpEvent;
import com.telbevik.lsez.common.widget.BottomBarTab;
import com.telbevik.lsez.login.activity.LoginActivity;
import com.telbevik.lsez.mine.vm.PrinterViewModel;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;
import com.telbevik.mcrn_printer.manager.BlueToothPrinterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main screen: tabs home / order / mine (HomeFragment, OrderManagerFragment, PersonalFragment)
 * over a bottom bar. It takes the pushes nobody else handles: a new order shows the home tip, the
 * order tab's red spot and plays the alert; a tapped notification opens the order tab; the MJT
 * React Native side is told through the "MJTPushOrder" broadcast (MJTOrder module).
 */
public class MainActivity extends BaseActivity<IPage.IPageParams, ViewDataBinding> {

    private static final String TAG = "MainActivity";
    private static final String KEY_INDEX = "index";

    /**
     * These indices are also the positions in mTabs and the values of the KEY_INDEX extra. showTab
     * maps anything outside 0..2 to home.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_MINE = 2;

    /**
     * Order list page (OrderManagerFragment) of orders waiting to be taken; its red spot marks a
     * new order.
     */
    private static final int ORDER_PAGE_WAITING = 1;

    /**
     * Broadcast read by the MJTOrder React Native module, with int extra "type" and the
     * ReceiveOrderBean as "value".
     */
    private static final String ACTION_PUSH_ORDER = "MJTPushOrder";
    /**
     * Values of the broadcast's int "type" extra. The MJTOrder module reads them, so they must
     * keep their numbers.
     */
    private static final int PUSH_ORDER_UPDATE = 0;
    private static final int PUSH_ORDER_CLEAR_RED_SPOT = 1;
    private static final int PUSH_ORDER_MODULE_UPDATE = 2;
    private static final int PUSH_ORDER_ELEME = 3;
    private static final int PUSH_ORDER_TAB_ACTIVE = 4;
    private static final int PUSH_ORDER_GROUP_MENU = 5;
    /**
     * Local broadcasts of the MJT React Native side: printers changed (MCRNPrinter.refresh), and
     * logged out (MJTAccount.clear).
     */
    private static final String ACTION_RELOAD_ALL_PRINT = "MJTReloadAllPrint";
    private static final String ACTION_PUSH_LOGOUT = "MJTPushLogout";

    /**
     * A static copy of mCurrentIndex, so other code can ask for the tab without an instance. It
     * outlives the activity and keeps the last value after the activity is destroyed.
     */
    private static int sCurrentIndex = TAB_HOME;

    @IwUi(R.id.bottom_bar)
    LinearLayout bottomBar;

    private HomeFragment mHomeFragment;
    private OrderManagerFragment mOrderFragment;
    private PersonalFragment mPersonalFragment;
    private final BottomBarTab[] mTabs = new BottomBarTab[3];
    private int mCurrentIndex = TAB_HOME;

    private PrinterViewModel mPrinterViewModel;
    private AppUpdateController mAppUpdateController;

    /**
     * Registered with LocalBroadcastManager, so only in-process broadcasts reach it. It is
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_RELOAD_ALL_PRINT.equals(intent.getAction())) {
                reloadPrinters();
            } else if (ACTION_PUSH_LOGOUT.equals(intent.getAction())) {
                // Login is started before finish(), so it takes this screen's place.
                LoginActivity.launchActivity(MainActivity.this);
                finish();
            }
        }
    };

    /**
     * Opens the main screen on the given tab as the only page of a new task, so login, store
     * selection and finished order flows below it are closed.
     */
    public static void lauuchActivity(Context context, int index) {
        // The application context works here only because FLAG_ACTIVITY_NEW_TASK is set below; a
        // non-activity context needs that flag.
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_INDEX, index);
        // CLEAR_TASK needs NEW_TASK. Together they close every activity of the task before this
        // one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The tab shown last: 0 home, 1 order, 2 mine.
     */
    public static int getCurrentIndex() {
        return sCurrentIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        // Looked up by tag so that fragments restored after a recreation are reused, not added
        // twice.
        mHomeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getName());
        mOrderFragment = (OrderManagerFragment) fm.findFragmentByTag(OrderManagerFragment.class.getName());
        mPersonalFragment = (PersonalFragment) fm.findFragmentByTag(PersonalFragment.class.getName());
        // After a recreation the fragment manager brings the tabs back itself.
        if (mHomeFragment == null || mOrderFragment == null || mPersonalFragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            // If only some of the tabs exist, they are thrown away and all three are rebuilt, so
            // the three fields always point at added fragments.
            for (Fragment fragment : fm.getFragments()) {
                ft.remove(fragment);
            }
            mHomeFragment = HomeFragment.newInstance(new IPage.IPageParams());
            mOrderFragment = OrderManagerFragment.newInstance(new IPage.IPageParams());
            mPersonalFragment = PersonalFragment.newInstance(new IPage.IPageParams());
            ft.add(R.id.fl_container, mHomeFragment, HomeFragment.class.getName());
            ft.add(R.id.fl_container, mOrderFragment, OrderManagerFragment.class.getName());
            ft.add(R.id.fl_container, mPersonalFragment, PersonalFragment.class.getName());
            // All three start hidden; showTab below decides which one appears.
            ft.hide(mHomeFragment).hide(mOrderFragment).hide(mPersonalFragment);
            ft.commit();
        }

        mTabs[TAB_HOME] = new BottomBarTab(this, R.drawable.sm_ic_tab_home_on, R.drawable.sm_ic_tab_home_off, "首页");
        mTabs[TAB_ORDER] = new BottomBarTab(this, R.drawable.sm_ic_tab_order_on, R.drawable.sm_ic_tab_order_off, "订单");
        mTabs[TAB_MINE] = new BottomBarTab(this, R.drawable.sm_ic_tab_mine_on, R.drawable.sm_ic_tab_mine_off, "我的");
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setTabPosition(position);
            mTabs[i].setOnClickListener(v -> showTab(position));
            // Zero width with weight 1, so the three tabs share the bar equally.
            bottomBar.addView(mTabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        // The saved tab wins over the intent's, so a recreation returns to the tab the user was
        // on, not the one the screen was opened with.
        int index = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_INDEX, TAB_HOME)
                : getIntent().getIntExtra(KEY_INDEX, TAB_HOME);
        showTab(index);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RELOAD_ALL_PRINT);
        filter.addAction(ACTION_PUSH_LOGOUT);
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, filter);

        // The store's printers and print templates, used when pushed orders are printed.
        mPrinterViewModel = obtainViewModel(this, PrinterViewModel.class);
        // Each reloaded list reconnects the Bluetooth printers that are not connected.
        mPrinterViewModel.reloadAllPrintList.observe(this, this::connectBluetoothPrinters);
        reloadPrinters();

        mAppUpdateController = new AppUpdateController(this);
        // Released in onDestroy.
        mAppUpdateController.checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A notification tapped while the app was not running is handled once the tabs exist.
        JPushReceiver.NotificationHandler.execPendingTask();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras. A new intent without
        // KEY_INDEX keeps the current tab.
        setIntent(intent);
        if (intent.hasExtra(KEY_INDEX)) {
            showTab(intent.getIntExtra(KEY_INDEX, TAB_HOME));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initViews, ahead of the intent's index.
        outState.putInt(KEY_INDEX, mCurrentIndex);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no broadcast reaches the activity while it is being destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        if (mAppUpdateController != null) {
            mAppUpdateController.release();
        }
        super.onDestroy();
    }

    /**
     * Results of pages a tab started through this activity (PersonalFragment opens the account
     * page with ActivityIntentUtil.readyGoForResult) go to the tab shown; results of a fragment's
     * own startActivityForResult are dispatched by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library puts a fragment's index in the upper 16 bits of the request codes it
        // starts. Upper bits of 0 mean the request came from the activity, and the result goes to
        // the tab shown now, which need not be the one that asked. For example, 0x00010005 came
        // from a fragment, while 5 came from the activity.
        if ((requestCode >> 16) == 0) {
            Fragment current = getTabFragment(mCurrentIndex);
            if (current != null && current.isAdded()) {
                current.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private Fragment getTabFragment(int index) {
        switch (index) {
            case TAB_HOME:
                return mHomeFragment;
            case TAB_ORDER:
                return mOrderFragment;
            case TAB_MINE:
                return mPersonalFragment;
            default:
                return null;
        }
    }

    private void showTab(int index) {
        // An out-of-range index falls back to home, so a bad extra or saved value cannot leave
        // every tab hidden.
        if (index < TAB_HOME || index > TAB_MINE) {
            index = TAB_HOME;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = TAB_HOME; i <= TAB_MINE; i++) {
            Fragment fragment = getTabFragment(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            mTabs[i].setSelected(i == index);
        }
        // showTab can run from onNewIntent or EventBus events after the state was saved, where
        // commit() would throw.
        ft.commitAllowingStateLoss();
        mCurrentIndex = index;
        sCurrentIndex = index;
        if (index == TAB_ORDER) {
            // The RN order module is told each time the order tab is shown, including at start and
            // when the tab is tapped again.
            sendPushOrder(PUSH_ORDER_TAB_ACTIVE, null);
        }
    }

    public void jumpToTargetTab(int index) {
        showTab(index);
    }

    /**
     * Eleme tile on home: the orders waiting to be taken, and the RN order module's Eleme list.
     */
    public void jumpToOrderEleme() {
        // Only switches the page inside the order fragment; the shown tab is not changed here.
        selectOrderPage(ORDER_PAGE_WAITING);
        sendPushOrder(PUSH_ORDER_ELEME, null);
    }

    /**
     * New-order tip on home or a tapped order notification: the order tab on the orders waiting
     * to be taken.
     */
    public void jumpToOrderManager(ReceiveOrderBean bean) {
        // The tab is shown before the page is picked. selectOrderPage does nothing while the order
        // fragment has no view.
        showTab(TAB_ORDER);
        selectOrderPage(ORDER_PAGE_WAITING);
    }

    /**
     * The new orders were seen: red spots off, on the bottom bar, the order list and the RN side.
     */
    public void clearRedSpot() {
        mTabs[TAB_ORDER].setShowRedSpot(false);
        // Without a view, only the bottom bar and the RN side are cleared.
        if (mOrderFragment != null && mOrderFragment.getView() != null) {
            mOrderFragment.showRedSpot(ORDER_PAGE_WAITING, false);
        }
        sendPushOrder(PUSH_ORDER_CLEAR_RED_SPOT, null);
    }

    private void selectOrderPage(int page) {
        // Without a view, the page choice is dropped, not kept for later.
        if (mOrderFragment != null && mOrderFragment.getView() != null) {
            mOrderFragment.setSelectTab(page);
        }
    }

    /**
     * An order push arrived (JPushReceiver, channels app_notice / app_ele_notice).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent event) {
        ReceiveOrderBean bean = event.getData();
        if (bean == null) {
            return;
        }
        // The tip needs home's view. The red spot, the sound and the broadcast happen regardless.
        if (mHomeFragment != null && mHomeFragment.getView() != null) {
            mHomeFragment.setOrderBean(bean);
            mHomeFragment.showNewOrderTip(true);
        }
        mTabs[TAB_ORDER].setShowRedSpot(true);
        if (mOrderFragment != null && mOrderFragment.getView() != null) {
            mOrderFragment.showRedSpot(ORDER_PAGE_WAITING, true);
        }
        OrderUtils.getInstance().playMusic(bean);
        sendPushOrder(getPushOrderType(bean), bean);
    }

    /**
     * An order notification was tapped: this screen comes to the front on the order tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderJumpEvent(ReceiveOrderJumpEvent event) {
        // Brought to the front only when not resumed. REORDER_TO_FRONT reuses this instance, and
        // the intent has no KEY_INDEX, so onNewIntent leaves the tab switch to jumpToOrderManager.
        if (getPageState() != PageStatus.resume) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        jumpToOrderManager(event.getData());
    }

    /**
     * The printers' links were switched on the server (push SWITCH_PRINTER_LINK).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterChangeEvent(PrinterChangeEvent event) {
        reloadPrinters();
    }

    /**
     * The session ended; the login page has been opened by the sender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogonExpires(LogonExpires event) {
        finish();
    }

    /**
     * Which MJTOrder event a push becomes: group-menu orders light the group red point, Eleme
     * pushes (type ELM_...) update the Eleme module, every other order is an order update.
     */
    private static int getPushOrderType(ReceiveOrderBean bean) {
        // A null type counts as empty and falls through to an ordinary update.
        String type = bean.getType() == null ? "" : bean.getType();
        if ("OrderPushGroupCreateOrder".equals(type)) {
            return PUSH_ORDER_GROUP_MENU;
        }
        // For example, "ELM_x" gives a module update, "OrderPushGroupCreateOrder" the group menu,
        // and null an order update.
        if (type.startsWith("ELM_")) {
            return PUSH_ORDER_MODULE_UPDATE;
        }
        return PUSH_ORDER_UPDATE;
    }

    private void sendPushOrder(int type, @Nullable ReceiveOrderBean bean) {
        Intent intent = new Intent(ACTION_PUSH_ORDER);
        // setPackage limits this global broadcast to this app's own receivers, so the order bean
        // in the extras is not delivered elsewhere.
        intent.setPackage(getPackageName());
        intent.putExtra("type", type);
        if (bean != null) {
            intent.putExtra("value", bean);
        }
        sendBroadcast(intent);
    }

    /**
     * Loads the store's printers (Bluetooth ones are connected again) and print templates.
     */
    private void reloadPrinters() {
        // Skipped before initData creates the view model, and while no store is set, since the
        // printers and templates belong to a store.
        if (mPrinterViewModel == null || UserModelManager.getInstance().getStoreInfo() == null) {
            return;
        }
        // The Bluetooth reconnects follow through the reloadAllPrintList observer.
        mPrinterViewModel.reloadAllPrinters();
        mPrinterViewModel.getTemplateList();
    }

    private void connectBluetoothPrinters(List<Printer> printers) {
        if (printers == null) {
            return;
        }
        for (Printer printer : printers) {
            // link_type 1 is Bluetooth; PrinterViewModel has read its link state.
            if (printer.link_type == 1 && !printer.isConnected()) {
                // Called for every unconnected Bluetooth printer on each reload.
                BlueToothPrinterManager.getInstance(this).connect(printer.getSign());
            }
        }
    }
}
