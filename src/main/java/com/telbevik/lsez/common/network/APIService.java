/*
 * Declares the Retrofit interface the app uses to call the merchant backend, grouped by area:
 * store login, configuration and push, tables and regions, orders, payment, reports, wallet,
 * menus, dishes, categories, cook books, employees, printers and print jobs. Each method binds a
 * path to a call whose reply envelope is parsed into the typed data it names. The returned RxJava
 * Observable sends the request only when something subscribes, so calling the method alone sends
 * nothing. A request body is one of three things: a parameter class nested at the end of the
 * interface, a bean from another package, or a plain map whose keys the method's note lists. The
 * nested classes hold only fields and constructors, and their field names are the JSON keys, so
 * renaming a field changes what the server receives.
 */
package com.telbevik.lsez.common.network;

import com.google.gson.JsonElement;
import com.telbevik.lsez.chart.bean.BusinessReportBean;
import com.telbevik.lsez.chart.bean.ChartBean;
import com.telbevik.lsez.chart.bean.ChartDetailBean;
import com.telbevik.lsez.common.base.BaseResponse;
import com.telbevik.lsez.common.db.table.Printer;
import com.telbevik.lsez.common.network.bean.BonusInfo;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.common.network.bean.TableOrderInfo;
import com.telbevik.lsez.login.Bean.LoginSuccessBean;
import com.telbevik.lsez.mine.bean.AccountCodePara;
import com.telbevik.lsez.mine.bean.AppUpdateInfo;
import com.telbevik.lsez.mine.bean.BalanceDetailBean;
import com.telbevik.lsez.mine.bean.BalanceDetailPara;
import com.telbevik.lsez.mine.bean.CategoryBean;
import com.telbevik.lsez.mine.bean.CategoryDishListBean;
import com.telbevik.lsez.mine.bean.CommissionBean;
import com.telbevik.lsez.mine.bean.CommoditySortPara;
import com.telbevik.lsez.mine.bean.Config;
import com.telbevik.lsez.mine.bean.ConfigBean;
import com.telbevik.lsez.mine.bean.CookBookBean;
import com.telbevik.lsez.mine.bean.DishBean;
import com.telbevik.lsez.mine.bean.DishFormatBean;
import com.telbevik.lsez.mine.bean.DishListBean;
import com.telbevik.lsez.mine.bean.EmployeeBean;
import com.telbevik.lsez.mine.bean.GetAllReferenceProductRes;
import com.telbevik.lsez.mine.bean.GlobalConfig;
import com.telbevik.lsez.mine.bean.IntoDetailBean;
import com.telbevik.lsez.mine.bean.MenuGroupListBean;
import com.telbevik.lsez.mine.bean.MenucuisineBean;
import com.telbevik.lsez.mine.bean.MenucuisinePara;
import com.telbevik.lsez.mine.bean.PrimaryPrinterBean;
import com.telbevik.lsez.mine.bean.PrintTemplateBean;
import com.telbevik.lsez.mine.bean.QueryRegisterResultBean;
import com.telbevik.lsez.mine.bean.RecommendImgBean;
import com.telbevik.lsez.mine.bean.RecommendImgPara;
import com.telbevik.lsez.mine.bean.RestProductStatusBean;
import com.telbevik.lsez.mine.bean.RestProductStatusPara;
import com.telbevik.lsez.mine.bean.RoleBean;
import com.telbevik.lsez.mine.bean.SaveDishPara;
import com.telbevik.lsez.mine.bean.SaveMenuItemsPara;
import com.telbevik.lsez.mine.bean.SaveOrUpdateCategoryResultBean;
import com.telbevik.lsez.mine.bean.TagGroupBean;
import com.telbevik.lsez.mine.bean.UploadFileResultBean;
import com.telbevik.lsez.mine.bean.UploadSecureFileResultBean;
import com.telbevik.lsez.mine.bean.WalletUrlBean;
import com.telbevik.lsez.mine.bean.certification.GetBalabceBean;
import com.telbevik.lsez.mine.bean.certification.MerchantCertificationInfo;
import com.telbevik.lsez.order.bean.CompleteOrderBean;
import com.telbevik.lsez.order.bean.GenerateNumResBean;
import com.telbevik.lsez.order.bean.LinkInfoBean;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.bean.PayResBean;
import com.telbevik.lsez.order.bean.PrintStateBean;
import com.telbevik.lsez.order.bean.PushPrintBean;
import com.telbevik.lsez.ordermanager.bean.OrderDetailBean;
import com.telbevik.lsez.ordermanager.bean.OrderListBean;
import com.telbevik.lsez.sellout.bean.SellOutDishGroupData;
import com.telbevik.lsez.sellout.bean.SellOutDishParam;
import com.telbevik.lsez.table.bean.QrStrPara;
import com.telbevik.lsez.table.bean.TableInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The merchant API. Every answer is a BaseResponse envelope; every call is a POST (a call without
 * parameters sends an empty body), so each one carries the signature and token headers.
 */
public interface APIService {

    // ---- login / store ----

    @POST("api/store/registerMcStore")
    Observable<BaseResponse<LoginSuccessBean.DataBean>> registerMcStore(@Body ReqisterMcStorePara para);

    /**
     * Takes the same ReqisterMcStorePara as registerMcStore and answers in the same
     * LoginSuccessBean.DataBean shape, so one handler can read the reply of either call.
     */
    @POST("api/store/changeMcStore")
    Observable<BaseResponse<LoginSuccessBean.DataBean>> changeMcStore(@Body ReqisterMcStorePara para);

    /** Answers ret 1 while the token is valid; the data is not read. */
    @POST("api/login/getRoleModule")
    Observable<BaseResponse<Object>> getRoleModule();

    // ---- config / app / push ----

    @POST("api/config/getGlobalConfig")
    Observable<BaseResponse<GlobalConfig>> getGlobalConfig();

    /**
     * Has no body and answers a ConfigBean, while saveConfig writes the same switches back through
     * a separate Config class; a switch added to one class has to be added to the other for it to
     * round-trip.
     */
    @POST("api/config/getConfig")
    Observable<BaseResponse<ConfigBean>> getConfig();

    /** Stores the order switches of the current store (the fields getConfig answers). */
    @POST("api/config/saveConfig")
    Observable<BaseResponse<Object>> saveConfig(@Body Config config);

    /**
     * build_code goes out as a JSON number and the other four values as strings; see
     * AppUpdateParam for the argument order.
     */
    @POST("api/app/appUpgrade")
    Observable<BaseResponse<AppUpdateInfo>> appUpgrade(@Body AppUpdateParam param);

    /**
     * Sends the register id and channel name held by JPushBindParam; the reply data is not typed.
     */
    @POST("api/push/bindJPush")
    Observable<BaseResponse<Object>> bindJPush(@Body JPushBindParam param);

    /** Dish pictures; multipart part "file". */
    @Multipart
    @POST("api/app/uploadFile")
    Observable<BaseResponse<UploadFileResultBean>> uploadFile(@Part MultipartBody.Part file);

    /** Certification photos; parts "file" and "type" (the photo type). */
    @Multipart
    @POST("api/account/uploadSecureFile")
    Observable<BaseResponse<UploadSecureFileResultBean>> uploadSecureFile(@Part MultipartBody.Part file, @Part("type") RequestBody type);

    // ---- tables and regions ----

    @POST("api/table/getAllTables")
    Observable<BaseResponse<TableInfoBean>> getAllTables();

    /**
     * Answers the same TableInfoBean as getAllTables, while getAllRegions below answers only the
     * RegionsBean list inside that type.
     */
    @POST("api/table/getTableAndRegionList")
    Observable<BaseResponse<TableInfoBean>> getTableAndRegionList();

    @POST("api/table/getAllRegions")
    Observable<BaseResponse<List<TableInfoBean.RegionsBean>>> getAllRegions();

    /**
     * Answers a single TablesBean, the element type of TableInfoBean's table list, for the
     * table_id in the body.
     */
    @POST("api/table/getTableInfo")
    Observable<BaseResponse<TableInfoBean.TablesBean>> getTableInfo(@Body GetTablepara para);

    /**
     * OpenTablePara and ClearTablePara send table_id as a JSON string, while changeTable and
     * revokeTable send it as a number, so a caller holding a long id must convert it for these two
     * calls.
     */
    @POST("api/table/openTable")
    Observable<BaseResponse<Object>> openTable(@Body OpenTablePara para);

    @POST("api/table/clearTable")
    Observable<BaseResponse<Object>> clearTable(@Body ClearTablePara para);

    /**
     * Both ids in ChangeTablePara are longs; the first is the table that currently holds the order
     * and the second is the destination, and swapping them still compiles.
     */
    @POST("api/table/changeTable")
    Observable<BaseResponse<Object>> changeTable(@Body ChangeTablePara para);

    @POST("api/table/revokeTable")
    Observable<BaseResponse<Object>> revokeTable(@Body RevokeTablePara para);

    /**
     * One endpoint serves both create and edit, and SaveTablePara's table_id decides which.
     */
    @POST("api/table/saveTable")
    Observable<BaseResponse<Object>> saveTable(@Body SaveTablePara para);

    @POST("api/table/delTable")
    Observable<BaseResponse<Object>> delTable(@Body DelTablePara para);

    /**
     * bindCode and unBindCode send the same qr_code and table_id pair; only the path differs.
     */
    @POST("api/table/bindCode")
    Observable<BaseResponse<Object>> bindCode(@Body BindCodePara para);

    @POST("api/table/unBindCode")
    Observable<BaseResponse<Object>> unBindCode(@Body UnBindPara para);

    /** The table's ordering QR content. */
    @POST("api/table/getQrStr")
    Observable<BaseResponse<String>> getQrStr(@Body QrStrPara para);

    /**
     * Like saveTable, one endpoint creates or edits, and the mode comes from whether area_id is
     * set.
     */
    @POST("api/table/saveRegion")
    Observable<BaseResponse<Object>> saveRegion(@Body SaveRegionPara para);

    @POST("api/table/delRegion")
    Observable<BaseResponse<Object>> delRegion(@Body DelRegionPara para);

    // ---- orders ----

    @POST("api/order/getTableOrderDishes")
    Observable<BaseResponse<TableOrderInfo.DishesData>> getTableOrderDishes(@Body TableOrderInfo.DishesParam param);

    /**
     * Request and reply types are nested in TableOrderInfo, next to the DishesParam and DishesData
     * pair used by getTableOrderDishes.
     */
    @POST("api/order/getTableOrderInfo")
    Observable<BaseResponse<TableOrderInfo.OrderData>> getTableOrderInfo(@Body TableOrderInfo.OrderParam param);

    /**
     * GenerateNumPara's type string selects which counter the server draws the next number from.
     */
    @POST("api/order/getSerialNumber")
    Observable<BaseResponse<GenerateNumResBean>> getSerialNumber(@Body GenerateNumPara para);

    /**
     * Request and reply are nested classes of CreateOrder, unlike the other order calls, which use
     * the parameter classes below.
     */
    @POST("api/order/createOrder")
    Observable<BaseResponse<CreateOrder.Result>> createOrder(@Body CreateOrder.Param param);

    /** Body keys: table_id, num. */
    @POST("api/order/modifyUserNum")
    Observable<BaseResponse<Object>> modifyUserNum(@Body Map<String, String> params);

    @POST("api/order/revokeDishes")
    Observable<BaseResponse<Object>> revokeDishes(@Body RevokeDishParam param);

    /**
     * Unlike the other order actions, which answer Object, the data here is a Boolean, so callers
     * can read the result from the data as well as from ret.
     */
    @POST("api/order/retreatOrder")
    Observable<BaseResponse<Boolean>> retreatOrder(@Body RetreatOrderPara para);

    /**
     * Pages by page number and page_size, with status as a filter; getChartForm pages by record-id
     * cursor instead.
     */
    @POST("api/order/getOrderList")
    Observable<BaseResponse<OrderListBean>> getOrderList(@Body GetOrderListPara para);

    @POST("api/order/getOrderDetail")
    Observable<BaseResponse<OrderDetailBean>> getOrderDetail(@Body GetOrderDetailPara para);

    /**
     * order_mode is sent as a number beside the order_no string.
     */
    @POST("api/order/doConfirmOrder")
    Observable<BaseResponse<Object>> doConfirmOrder(@Body ConfirmOrderPara para);

    @POST("api/order/doCloseOrder")
    Observable<BaseResponse<Object>> doCloseOrder(@Body CloseOrderPara para);

    /**
     * With close_order "1" the refund also closes the order, so the caller does not need a
     * separate doCloseOrder call.
     */
    @POST("api/order/refundOrder")
    Observable<BaseResponse<Object>> refundOrder(@Body RefundOrderPara para);

    /** The data is the message shown to the user. */
    @POST("api/order/setClaimInfo")
    Observable<BaseResponse<String>> setClaimInfo(@Body SetClaimInfoPara para);

    /** Body keys: order_no, reduce_amount. */
    @POST("api/order/updateOrderDiscount")
    Observable<BaseResponse<Object>> updateOrderDiscount(@Body Map<String, Object> params);

    // ---- payment ----

    /** ret 1 when the store can take QR payments. */
    @POST("api/pay/getPayChannelStatus")
    Observable<BaseResponse<Object>> getPayChannelStatus();

    /**
     * The body is the CompleteOrderBean from the order bean package, not a nested parameter class.
     */
    @POST("api/pay/completeOrder")
    Observable<BaseResponse<Object>> completeOrder(@Body CompleteOrderBean bean);

    /**
     * startWxPay and startAliPay take the same PayPara and answer the same PayResBean, so the
     * channel is chosen only by which method is called; queryPayResulr then takes a pay_order_no
     * instead of the order_no sent here.
     */
    @POST("api/pay/startWxPay")
    Observable<BaseResponse<PayResBean>> startWxPay(@Body PayPara para);

    @POST("api/pay/startAliPay")
    Observable<BaseResponse<PayResBean>> startAliPay(@Body PayPara para);

    /** ret 1 once the payment is made. */
    @POST("api/pay/queryPayResulr")
    Observable<BaseResponse<Object>> queryPayResulr(@Body QureyResultPara para);

    /**
     * Records a payment taken without an order; the money values travel as strings, so the caller
     * formats them before sending.
     */
    @POST("api/pay/noOrderReceipt")
    Observable<BaseResponse<String>> noOrderReceipt(@Body NoOrderReceiptPara para);

    // ---- reports ----

    @POST("api/report/getBusinessReport")
    Observable<BaseResponse<BusinessReportBean>> getBusinessReport();

    /**
     * Same reply type as getBusinessReport and also sent without a body; the caller chooses the
     * report only by which method it calls.
     */
    @POST("api/report/getWorkerBusinessReport")
    Observable<BaseResponse<BusinessReportBean>> getWorkerBusinessReport();

    /**
     * Paged by the record-id cursor in ChartPara; each next request sends the id of the last
     * record it already holds.
     */
    @POST("api/report/getChartForm")
    Observable<BaseResponse<ChartBean>> getChartForm(@Body ChartPara para);

    /**
     * ChartDetailPara wants seconds, so a value from System.currentTimeMillis() must be divided by
     * 1000 first; for example, 1700000000000 ms becomes 1700000000, and a one-day window ends
     * 86400 later.
     */
    @POST("api/report/getChartDetail")
    Observable<BaseResponse<ChartDetailBean>> getChartDetail(@Body ChartDetailPara para);

    // ---- merchant account, wallet, bonus ----

    @POST("api/account/getBonusInfo")
    Observable<BaseResponse<BonusInfo>> getBonusInfo();

    /**
     * The wallet calls here send no body and so name no store; their answers can depend only on
     * what the headers identify.
     */
    @POST("api/account/getCommission")
    Observable<BaseResponse<CommissionBean>> getCommission();

    @POST("api/account/queryRegisterResult")
    Observable<BaseResponse<QueryRegisterResultBean>> queryRegisterResult();

    @POST("api/account/walletUrl")
    Observable<BaseResponse<WalletUrlBean>> walletUrl();

    @POST("api/account/getBalance")
    Observable<BaseResponse<GetBalabceBean>> getBalance();

    /**
     * getBalanceTransList and getShareList take the same BalanceDetailPara; the first answers a
     * List and the second an ArrayList of a different bean.
     */
    @POST("api/account/getBalanceTransList")
    Observable<BaseResponse<List<BalanceDetailBean>>> getBalanceTransList(@Body BalanceDetailPara para);

    @POST("api/account/getShareList")
    Observable<BaseResponse<ArrayList<IntoDetailBean>>> getShareList(@Body BalanceDetailPara para);

    /** The administrator's phone number. */
    @POST("api/account/getAdminPhone")
    Observable<BaseResponse<String>> getAdminPhone();

    /** Sends the income account verification code to mobile; biz_type 3 opens the account. */
    @POST("api/account/sendAccountCode")
    Observable<BaseResponse<Object>> sendAccountCode(@Body AccountCodePara para);

    /** Submits the certification the income account form built; the account is then under review. */
    @POST("api/account/registerAccount")
    Observable<BaseResponse<Object>> registerAccount(@Body RegisterAccountPara para);

    /** Body key: bankCardNo. */
    @POST("api/account/updateAccount")
    Observable<BaseResponse<Object>> updateAccount(@Body Map<String, String> params);

    // ---- menus (ordering menu, menu groups and items) ----

    @POST("api/menu/getAllMenuList")
    Observable<BaseResponse<List<MenuItemBean>>> getAllMenuList();

    /**
     * Answers the menu groups as a list; getMenuItemList then fetches a group's dishes with a
     * MenucuisinePara.
     */
    @POST("api/menu/getMenuGroupList")
    Observable<BaseResponse<List<MenuGroupListBean>>> getMenuGroupList();

    @POST("api/menu/getMenuItemList")
    Observable<BaseResponse<MenucuisineBean>> getMenuItemList(@Body MenucuisinePara para);

    /** Saves the order of a group's dishes. */
    @POST("api/menu/getCommoditySort")
    Observable<BaseResponse<Object>> getCommoditySort(@Body CommoditySortPara para);

    /**
     * Takes a RestProductStatusPara and answers one status bean per item in a list.
     */
    @POST("api/menu/getRestProductStatus")
    Observable<BaseResponse<List<RestProductStatusBean>>> getRestProductStatus(@Body RestProductStatusPara para);

    /**
     * Writes menu items from a SaveMenuItemsPara; the reply data is not typed.
     */
    @POST("api/menu/saveMenuItems")
    Observable<BaseResponse<Object>> saveMenuItems(@Body SaveMenuItemsPara para);

    // ---- dishes, templates, sell-out ----

    @POST("api/dish/getDishList")
    Observable<BaseResponse<DishListBean>> getDishList(@Body GetDishListPara para);

    /**
     * The lookup sends a SaveDishPara, the same class the save, update and delete calls use, so
     * every field the caller has set goes into the request.
     */
    @POST("api/dish/getDish")
    Observable<BaseResponse<DishBean>> getDish(@Body SaveDishPara para);

    /** The data is the dish id. */
    @POST("api/dish/saveDish")
    Observable<BaseResponse<String>> saveDish(@Body SaveDishPara para);

    /**
     * Answers a String like saveDish; deleteDish below also uses the same body and reply types.
     */
    @POST("api/dish/updateDish")
    Observable<BaseResponse<String>> updateDish(@Body SaveDishPara para);

    @POST("api/dish/deleteDish")
    Observable<BaseResponse<String>> deleteDish(@Body SaveDishPara para);

    /**
     * No body; the reply is the list of format beans offered when a dish is edited.
     */
    @POST("api/dish/getDishFormat")
    Observable<BaseResponse<List<DishFormatBean>>> getDishFormat();

    /** Sale units, in the same id/name shape as categories. */
    @POST("api/dish/getUnitList")
    Observable<BaseResponse<List<CategoryBean>>> getUnitList();

    @POST("api/dish/getFlavorList")
    Observable<BaseResponse<List<TagGroupBean>>> getFlavorList();

    /**
     * Takes a RecommendImgPara and answers a RecommendImgBean.
     */
    @POST("api/dish/getRecommendImg")
    Observable<BaseResponse<RecommendImgBean>> getRecommendImg(@Body RecommendImgPara para);

    /**
     * Its template ids can be checked against the list from getAddedReferenceProduct to tell which
     * templates the store already has.
     */
    @POST("api/dish/getAllReferenceProduct")
    Observable<BaseResponse<GetAllReferenceProductRes>> getAllReferenceProduct(@Body GetAllReferenceProductPara para);

    /** Ids of the template dishes already added to the store. */
    @POST("api/dish/getAddedReferenceProduct")
    Observable<BaseResponse<List<String>>> getAddedReferenceProduct();

    /**
     * Reading, setting and cancelling sell-out all send the same SellOutDishParam; only the path
     * differs.
     */
    @POST("api/dish/getSellOutDishes")
    Observable<BaseResponse<List<SellOutDishGroupData>>> getSellOutDishes(@Body SellOutDishParam param);

    @POST("api/dish/setSellOutDishes")
    Observable<BaseResponse<Object>> setSellOutDishes(@Body SellOutDishParam param);

    @POST("api/dish/cancelSellOutDishes")
    Observable<BaseResponse<Object>> cancelSellOutDishes(@Body SellOutDishParam param);

    // ---- categories ----

    @POST("api/category/getCategoryList")
    Observable<BaseResponse<List<CategoryBean>>> getCategoryList();

    /** Body key: id (the category id). */
    @POST("api/category/getCategoryDishList")
    Observable<BaseResponse<CategoryDishListBean>> getCategoryDishList(@Body Map<String, Object> params);

    /** Body key: id. */
    @POST("api/category/deleteCategory")
    Observable<BaseResponse<Object>> deleteCategory(@Body Map<String, Object> params);

    /**
     * Creates or edits a category and, in the same call, adds and removes the ids in add_list and
     * del_list.
     */
    @POST("api/category/saveOrUpdateCategory")
    Observable<BaseResponse<SaveOrUpdateCategoryResultBean>> saveOrUpdateCategory(@Body SaveOrUpdateCategoryParam param);

    /**
     * Sends the whole list of class ids in a single body.
     */
    @POST("api/category/categorySort")
    Observable<BaseResponse<Object>> categorySort(@Body CategorySortParam param);

    // ---- cook books ----

    @POST("api/cookbook/getCookBookList")
    Observable<BaseResponse<List<CookBookBean>>> getCookBookList(@Body GetCookListParam param);

    /** Body key: id; the data is the changed cook book. */
    @POST("api/cookbook/enableCookBook")
    Observable<BaseResponse<CookBookBean>> enableCookBook(@Body Map<String, Object> params);

    /**
     * Takes the same map body with key id as enableCookBook and also answers the changed cook
     * book.
     */
    @POST("api/cookbook/disableCookBook")
    Observable<BaseResponse<CookBookBean>> disableCookBook(@Body Map<String, Object> params);

    /** Body keys: status, name, begin_time, end_time, rest_id, id (update only). */
    @POST("api/cookbook/saveOrUpdate")
    Observable<BaseResponse<Object>> saveOrUpdate(@Body Map<String, Object> params);

    // ---- employees ----

    @POST("api/employee/getRoleList")
    Observable<BaseResponse<List<RoleBean>>> getRoleList();

    /** The store's employees. */
    @POST("api/employee/getEmployeeList")
    Observable<BaseResponse<List<EmployeeBean>>> getEmployeeList();

    /**
     * AddEmployeeParam carries both code and verify_code; sendCode is the call that sends a code
     * to a phone.
     */
    @POST("api/employee/addEmployee")
    Observable<BaseResponse<Object>> addEmployee(@Body AddEmployeeParam param);

    /**
     * UpdateEmployeeParam has no verify_code field, so an update sends only the id, name, phone,
     * role_id and code.
     */
    @POST("api/employee/updateEmployee")
    Observable<BaseResponse<Object>> updateEmployee(@Body UpdateEmployeeParam param);

    /**
     * Removes the employee whose id is in the body.
     */
    @POST("api/employee/deleteEmployee")
    Observable<BaseResponse<Object>> deleteEmployee(@Body DeleteEmployeeParam param);

    /** The data is the message shown to the user. */
    @POST("api/employee/sendCode")
    Observable<BaseResponse<String>> sendCode(@Body SendCodeParam param);

    // ---- printers ----

    @POST("api/printer/getPrintDeviceList")
    Observable<BaseResponse<List<Printer>>> getPrintDeviceList();

    /**
     * The body is normally built from a local Printer row by SavePrinterParam.build.
     */
    @POST("api/printer/saveOrUpdatePrinterData")
    Observable<BaseResponse<Object>> saveOrUpdatePrinterData(@Body SavePrinterParam param);

    /** Body key: id. */
    @POST("api/printer/deletePrinter")
    Observable<BaseResponse<Object>> deletePrinter(@Body Map<String, Object> params);

    /**
     * SetPrimaryParam.is_del chooses between making this device the primary printer host and
     * removing it.
     */
    @POST("api/printer/setPrimaryPrinter")
    Observable<BaseResponse<Object>> setPrimaryPrinter(@Body SetPrimaryParam param);

    /** Body key: store_id. */
    @POST("api/printer/getPrimaryPrinter")
    Observable<BaseResponse<PrimaryPrinterBean>> getPrimaryPrinter(@Body Map<String, Object> params);

    /**
     * Sends the store id and the app's version string; the reply is the template bean.
     */
    @POST("api/printer/getPrintTemplate")
    Observable<BaseResponse<PrintTemplateBean>> getPrintTemplate(@Body TemplateParam param);

    // ---- printing ----

    /** Asks the server to send the order's ticket to the chosen printers. */
    @POST("api/print/getPrintInfo")
    Observable<BaseResponse<Object>> getPrintInfo(@Body PrintInfoPara para);

    /** Keys data, rules, rules_info; read as Gson trees. */
    @POST("api/print/pullPrintInfo")
    Observable<BaseResponse<Map<String, JsonElement>>> pullPrintInfo(@Body PullParam param);

    /**
     * Takes the same PullParam as pullPrintInfo but answers a typed PushPrintBean, where
     * pullPrintInfo answers untyped Gson trees.
     */
    @POST("api/print/pullPrintInstruction")
    Observable<BaseResponse<PushPrintBean>> pullPrintInstruction(@Body PullParam param);

    /**
     * Sends a PrintStateBean back to the server after a print job; the reply data is not read as a
     * type.
     */
    @POST("api/print/callbackPrintStatus")
    Observable<BaseResponse<Object>> callbackPrintStatus(@Body PrintStateBean bean);

    // ======== request bodies ========

    class RegisterAccountPara implements Serializable {
        /**
         * Goes out as a nested JSON object under the key info.
         */
        private MerchantCertificationInfo info;
        /**
         * Uses a camelCase key, unlike the snake_case keys of the other bodies.
         */
        private String authCode;

        public RegisterAccountPara(MerchantCertificationInfo info, String authCode) {
            this.info = info;
            this.authCode = authCode;
        }
    }

    /**
     * Used by both registerMcStore and changeMcStore; only store_id is sent.
     */
    class ReqisterMcStorePara implements Serializable {
        private String store_id;

        public ReqisterMcStorePara(String store_id) {
            this.store_id = store_id;
        }
    }

    /**
     * All five values are set only through the constructor, and build_code is the single number
     * among them.
     */
    class AppUpdateParam implements Serializable {
        private String phone;
        private String platform_info;
        private int build_code;
        private String env;
        private String device_id;

        public AppUpdateParam(String phone, String platform_info, int build_code, String env, String device_id) {
            this.phone = phone;
            this.platform_info = platform_info;
            this.build_code = build_code;
            this.env = env;
            this.device_id = device_id;
        }
    }

    class JPushBindParam implements Serializable {
        private String register_id;
        /** Push channel, "jpush". */
        private String channel;

        /**
         * The arguments are register id first, then channel; both are strings, so swapping them
         * still compiles.
         */
        public JPushBindParam(String register_id, String channel) {
            this.register_id = register_id;
            this.channel = channel;
        }
    }

    /**
     * GetTablepara, OpenTablePara, ClearTablePara and DelTablePara each carry only a string
     * table_id.
     */
    class GetTablepara implements Serializable {
        private String table_id;

        public GetTablepara(String table_id) {
            this.table_id = table_id;
        }
    }

    class OpenTablePara implements Serializable {
        private String table_id;

        public OpenTablePara(String table_id) {
            this.table_id = table_id;
        }
    }

    class ClearTablePara implements Serializable {
        private String table_id;

        public ClearTablePara(String table_id) {
            this.table_id = table_id;
        }
    }

    /**
     * A long pair; see changeTable for which id is the source and which the destination.
     */
    class ChangeTablePara implements Serializable {
        private long table_id;
        private long target_table_id;

        public ChangeTablePara(long table_id, long target_table_id) {
            this.table_id = table_id;
            this.target_table_id = target_table_id;
        }
    }

    class RevokeTablePara implements Serializable {
        private long table_id;

        public RevokeTablePara(long table_id) {
            this.table_id = table_id;
        }
    }

    /** An empty table_id creates a table. */
    class SaveTablePara implements Serializable {
        private String table_id;
        private String area_id;
        private String table_name;
        private int capacity;

        /**
         * The constructor takes table_id first and capacity last; capacity is the one number in
         * the body.
         */
        public SaveTablePara(String table_id, String area_id, String table_name, int capacity) {
            this.table_id = table_id;
            this.area_id = area_id;
            this.table_name = table_name;
            this.capacity = capacity;
        }
    }

    class DelTablePara implements Serializable {
        private String table_id;

        public DelTablePara(String table_id) {
            this.table_id = table_id;
        }
    }

    /**
     * BindCodePara and UnBindPara have the same two fields in the same order.
     */
    class BindCodePara implements Serializable {
        private String qr_code;
        private String table_id;

        public BindCodePara(String qr_code, String table_id) {
            this.qr_code = qr_code;
            this.table_id = table_id;
        }
    }

    class UnBindPara implements Serializable {
        private String qr_code;
        private String table_id;

        public UnBindPara(String qr_code, String table_id) {
            this.qr_code = qr_code;
            this.table_id = table_id;
        }
    }

    /** A null area_id creates a region. */
    class SaveRegionPara implements Serializable {
        private String area_name;
        private String area_id;

        /**
         * The name comes first and the id second, the reverse of SaveTablePara's id-first order;
         * both are strings, so a swap compiles.
         */
        public SaveRegionPara(String area_name, String area_id) {
            this.area_name = area_name;
            this.area_id = area_id;
        }
    }

    class DelRegionPara implements Serializable {
        private String area_id;

        public DelRegionPara(String area_id) {
            this.area_id = area_id;
        }
    }

    /**
     * One string field selects the counter; see getSerialNumber.
     */
    class GenerateNumPara implements Serializable {
        /** Which number to generate, e.g. "pick_up_number". */
        private String type;

        public GenerateNumPara(String type) {
            this.type = type;
        }
    }

    class RevokeDishParam implements Serializable {
        private String order_no;
        /** Each item: order_item_no, num. */
        private Set<Map<String, String>> items;

        /**
         * Each item map names a line and how many to revoke; because the items form a Set and maps
         * compare by content, two maps with the same order_item_no and num count as one, so that
         * revoke is sent only once.
         */
        public RevokeDishParam(String order_no, Set<Map<String, String>> items) {
            this.order_no = order_no;
            this.items = items;
        }
    }

    class RetreatOrderPara implements Serializable {
        private String order_no;

        public RetreatOrderPara(String order_no) {
            this.order_no = order_no;
        }
    }

    class GetOrderListPara implements Serializable {
        private int page;
        private int page_size;
        private int status;

        /**
         * All three arguments are ints in the order page, page_size, status, so a swapped call
         * compiles and sends the wrong filter.
         */
        public GetOrderListPara(int page, int page_size, int status) {
            this.page = page;
            this.page_size = page_size;
            this.status = status;
        }
    }

    class GetOrderDetailPara implements Serializable {
        private String order_no;

        public GetOrderDetailPara(String order_no) {
            this.order_no = order_no;
        }
    }

    class ConfirmOrderPara implements Serializable {
        private String order_no;
        private int order_mode;

        /**
         * order_no is a string and order_mode an int.
         */
        public ConfirmOrderPara(String order_no, int order_mode) {
            this.order_no = order_no;
            this.order_mode = order_mode;
        }
    }

    class CloseOrderPara implements Serializable {
        private String order_no;
        private String reason;
        private String reason_detail;

        /**
         * Takes order_no first; RefundOrderPara takes it third, and all of these arguments are
         * strings.
         */
        public CloseOrderPara(String order_no, String reason, String reason_detail) {
            this.order_no = order_no;
            this.reason = reason;
            this.reason_detail = reason_detail;
        }
    }

    class RefundOrderPara implements Serializable {
        private String reason;
        private String reason_detail;
        private String order_no;
        private String cashier_type;
        /** "1": close the order together with the refund. */
        private String close_order;

        /**
         * The argument order is reason, reason_detail, order_no, cashier_type, close_order; since
         * all five are strings, a wrong order compiles and sends the values under the wrong keys.
         */
        public RefundOrderPara(String reason, String reason_detail, String order_no, String cashier_type, String close_order) {
            this.reason = reason;
            this.reason_detail = reason_detail;
            this.order_no = order_no;
            this.cashier_type = cashier_type;
            this.close_order = close_order;
        }
    }

    class SetClaimInfoPara implements Serializable {
        private String order_no;

        public SetClaimInfoPara(String order_no) {
            this.order_no = order_no;
        }
    }

    /**
     * Used by both payment starters; it names the order, not a payment.
     */
    class PayPara implements Serializable {
        private String order_no;

        public PayPara(String order_no) {
            this.order_no = order_no;
        }
    }

    /**
     * Takes the pay_order_no of a started payment, not the order_no that PayPara sends.
     */
    class QureyResultPara implements Serializable {
        private String pay_order_no;

        public QureyResultPara(String pay_order_no) {
            this.pay_order_no = pay_order_no;
        }
    }

    /** pay_type 1 cash, 2 WeChat, 3 Alipay bookkeeping. */
    class NoOrderReceiptPara implements Serializable {
        private String store_id;
        private String pay_type;
        private String receivable_money;
        private String change_money;

        /**
         * Four strings, with store_id first; the two money values are sent as preformatted text,
         * not as numbers.
         */
        public NoOrderReceiptPara(String store_id, String pay_type, String receivable_money, String change_money) {
            this.store_id = store_id;
            this.pay_type = pay_type;
            this.receivable_money = receivable_money;
            this.change_money = change_money;
        }
    }

    class ChartPara implements Serializable {
        private int show_all;
        /** Id of the last loaded record, 0 for the first page. */
        private int last_id;
        private int page_count;

        /**
         * Three ints in the order show_all, last_id, page_count; a swap compiles.
         */
        public ChartPara(int show_all, int last_id, int page_count) {
            this.show_all = show_all;
            this.last_id = last_id;
            this.page_count = page_count;
        }
    }

    /** Times in seconds. */
    class ChartDetailPara implements Serializable {
        private String store_id;
        private long start_time;
        private long end_time;

        /**
         * The store id is a string and the two times are long seconds; see getChartDetail for
         * converting from milliseconds.
         */
        public ChartDetailPara(String store_id, long start_time, long end_time) {
            this.store_id = store_id;
            this.start_time = start_time;
            this.end_time = end_time;
        }
    }

    class GetDishListPara implements Serializable {
        private String store_id;
        private int page;
        private int page_size;

        /**
         * Pages the dish list by number for one store.
         */
        public GetDishListPara(String store_id, int page, int page_size) {
            this.store_id = store_id;
            this.page = page;
            this.page_size = page_size;
        }
    }

    class GetAllReferenceProductPara implements Serializable {
        /** "0" = all classes. */
        private String class_id;

        public GetAllReferenceProductPara(String class_id) {
            this.class_id = class_id;
        }
    }

    /**
     * Has no constructor, so the caller sets the public fields directly; an unset status is sent
     * as 0, and an unset list is left null.
     */
    class SaveOrUpdateCategoryParam implements Serializable {
        /** Empty for a new category. */
        public String class_id;
        public String name;
        public int status;
        public List<String> add_list;
        public List<String> del_list;
    }

    class CategorySortParam implements Serializable {
        private List<String> class_ids;

        /**
         * The whole list of ids is sent in a single field.
         */
        public CategorySortParam(List<String> class_ids) {
            this.class_ids = class_ids;
        }
    }

    /**
     * Selects the cook books by rest_id.
     */
    class GetCookListParam implements Serializable {
        private String rest_id;

        public GetCookListParam(String rest_id) {
            this.rest_id = rest_id;
        }
    }

    class AddEmployeeParam implements Serializable {
        private String name;
        private String phone;
        private String role_id;
        private String code;
        private String verify_code;

        /**
         * Five string arguments, with code and verify_code last; the order of the two is easy to
         * confuse.
         */
        public AddEmployeeParam(String name, String phone, String role_id, String code, String verify_code) {
            this.name = name;
            this.phone = phone;
            this.role_id = role_id;
            this.code = code;
            this.verify_code = verify_code;
        }
    }

    class UpdateEmployeeParam implements Serializable {
        private String id;
        private String name;
        private String phone;
        private String role_id;
        private String code;

        /**
         * Takes the employee id first, then the same fields as AddEmployeeParam except
         * verify_code.
         */
        public UpdateEmployeeParam(String id, String name, String phone, String role_id, String code) {
            this.id = id;
            this.name = name;
            this.phone = phone;
            this.role_id = role_id;
            this.code = code;
        }
    }

    class DeleteEmployeeParam implements Serializable {
        private String id;

        public DeleteEmployeeParam(String id) {
            this.id = id;
        }
    }

    /**
     * Only the phone number is sent; the reply message is read by sendCode's caller.
     */
    class SendCodeParam implements Serializable {
        private String phone;

        public SendCodeParam(String phone) {
            this.phone = phone;
        }
    }

    /** The printer's server-side fields; an empty id creates a printer. */
    class SavePrinterParam implements Serializable {
        private String id;
        private String store_id;
        private int cate;
        private String name;
        private String sign;
        private String sign_port;
        private int type;
        private int link_type;
        private LinkInfoBean link_info;
        private List<Integer> rules;
        private Map<String, Integer> rules_num;
        private int paper_width;
        private int char_num;

        /**
         * Copies the thirteen server-side values of a Printer into a new body; link_type and
         * link_info are read as fields, the rest through getters, and a null printer throws a
         * NullPointerException on the first access.
         */
        public static SavePrinterParam build(Printer printer) {
            SavePrinterParam param = new SavePrinterParam();
            param.id = printer.getId();
            param.store_id = printer.getStore_id();
            param.cate = printer.getCate();
            param.name = printer.getName();
            param.sign = printer.getSign();
            param.sign_port = printer.getSign_port();
            param.type = printer.getType();
            param.link_type = printer.link_type;
            param.link_info = printer.link_info;
            param.rules = printer.getRules();
            param.rules_num = printer.getRules_num();
            param.paper_width = printer.getPaper_width();
            param.char_num = printer.getChar_num();
            return param;
        }
    }

    /**
     * Has public fields and no constructor, so is_del is 0 unless set, and a body sent without
     * setting it makes this device the primary host.
     */
    class SetPrimaryParam implements Serializable {
        public String device_id;
        /** JPush registration id of this device. */
        public String register_id;
        public String store_id;
        /** 0 makes this device the primary printer host, 1 removes it. */
        public int is_del;
    }

    class TemplateParam implements Serializable {
        private String store_id;
        private String app_version;

        /**
         * The store id comes first and the app version second; both are strings.
         */
        public TemplateParam(String store_id, String app_version) {
            this.store_id = store_id;
            this.app_version = app_version;
        }
    }

    class PrintInfoPara implements Serializable {
        private String order_no;
        private List<Integer> printer_ids;

        /**
         * printer_ids holds Integer ids, so the list sends numbers beside the order_no string.
         */
        public PrintInfoPara(String order_no, List<Integer> printer_ids) {
            this.order_no = order_no;
            this.printer_ids = printer_ids;
        }
    }

    /**
     * Wraps the params string of a print push so it can be sent to the pull endpoints unchanged.
     */
    class PullParam implements Serializable {
        /** The params string of the print push. */
        private String params;

        public PullParam(String params) {
            this.params = params;
        }
    }
}
