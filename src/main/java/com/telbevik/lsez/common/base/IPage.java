package com.telbevik.lsez.common.base;

import android.app.Activity;

import java.io.Serializable;

/**
 * A screen (activity or fragment) that widgets and helpers can reach: its activity, its state,
 * toasts and navigation by {@link PageName}.
 */
public interface IPage {

    Activity getPageActivity();

    /**
     * Lets helpers skip UI work on a page that is no longer in front; MainActivity compares it
     * with resume.
     */
    PageStatus getPageState();

    void showToast(String msg);

    /**
     * Starts the activity named by pageName.className and hands over pageName.pageParam.
     */
    void appStartPage(PageName pageName);

    /**
     * Parameters a page is started with; set on {@link PageName#pageParam} just before
     * appStartPage, which hands them to the new page.
     */
    class IPageParams implements Serializable {
    }

    /**
     * Lifecycle states in the order the Android callbacks of the same names run.
     */
    enum PageStatus {
        create, start, resume, pause, stop, destroy
    }

    /**
     * Routes: each name opens one activity, given by class name.
     */
    enum PageName {
        /**
         * Enum constants are single instances, so each route's pageParam slot is shared by every
         * caller. Set it right before appStartPage, or another start may take or overwrite it.
         */
        login("com.telbevik.lsez.login.activity.LoginActivity"),
        openStoreGuide("com.telbevik.lsez.login.activity.OpenStoreGuideActivity"),
        tableOrder("com.telbevik.lsez.table.activity.TableOrderActivity"),
        sellOutList("com.telbevik.lsez.sellout.activity.SellOutListActivity"),
        orderDish("com.telbevik.lsez.order.activity.OrderDishesActivity"),
        orderConfirm("com.telbevik.lsez.order.activity.ConfirmOrderActivity"),
        orderReview("com.telbevik.lsez.order.activity.TableOrderReviewActivity"),
        changeTable("com.telbevik.lsez.order.activity.ChangeTableActivity"),
        checkOutActivity("com.telbevik.lsez.order.activity.CheckOutActivity"),
        payQRCode("com.telbevik.lsez.order.activity.PayQRCodeActivity"),
        cashPay("com.telbevik.lsez.order.popup.CashPayActivity"),
        checkoutResult("com.telbevik.lsez.order.activity.CheckoutResultActivity"),
        orderDetail("com.telbevik.lsez.ordermanager.activity.OrderDetailsNewActivity"),
        closeOrder("com.telbevik.lsez.ordermanager.activity.CloseOrderActivity"),
        webView("com.telbevik.lsez.html.WebViewActivity"),
        accountResult("com.telbevik.lsez.mine.activity.AccountResultActivity"),
        identityVerification("com.telbevik.lsez.mine.activity.IdentityVerificationActivity"),
        accountPersonal("com.telbevik.lsez.mine.activity.AccountPersonalActivity"),
        accountPublic("com.telbevik.lsez.mine.activity.AccountPublicActivity"),
        businessLicense("com.telbevik.lsez.mine.activity.BusinessLicenseActivity"),
        shopMessage("com.telbevik.lsez.mine.activity.ShopMessageActivity"),
        accountExample("com.telbevik.lsez.mine.activity.AccountExampleActivity"),
        photoPreview("com.telbevik.lsez.mine.activity.PhotoPreviewActivity"),
        categoryModify("com.telbevik.lsez.mine.activity.CategoryModifyActivity"),
        selectDish("com.telbevik.lsez.mine.activity.SelectDishActivity");

        /**
         * A plain string, so nothing checks it at compile time. A moved or renamed activity must
         * be updated here by hand.
         */
        public final String className;
        /**
         * The slot for the next start of this page; appStartPage takes it and clears it.
         */
        public IPageParams pageParam;

        PageName(String className) {
            this.className = className;
        }
    }
}
