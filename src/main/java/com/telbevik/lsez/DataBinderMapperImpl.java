/*
 * Maps layout resource ids and view tags to the concrete binding classes for 79 layouts, and maps
 * small integer binding ids to property names. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to become a local number from 1 to 79, and the single-view
 * getDataBinder switches on that number. The view's tag must then equal the exact string for that
 * layout before the matching BindingImpl is built around the view. getLayoutId goes the other way,
 * from tag string back to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * names from InnerBrLookup. All tables are filled in static initializers and only read by the
 * methods shown, so a layout added here needs matching entries in the constants, the lookup table,
 * the switch and the tag map.
 */
package com.telbevik.lsez;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.telbevik.lsez.databinding.ActivityAboutBindingImpl;
import com.telbevik.lsez.databinding.ActivityAccountExampleBindingImpl;
import com.telbevik.lsez.databinding.ActivityAccountInfoBindingImpl;
import com.telbevik.lsez.databinding.ActivityAccountInformationBindingImpl;
import com.telbevik.lsez.databinding.ActivityAccountModBindingImpl;
import com.telbevik.lsez.databinding.ActivityAddEmployeeBindingImpl;
import com.telbevik.lsez.databinding.ActivityAddTemplateDishBindingImpl;
import com.telbevik.lsez.databinding.ActivityApplyForMoneyBindingImpl;
import com.telbevik.lsez.databinding.ActivityBusinessLicenseBindingImpl;
import com.telbevik.lsez.databinding.ActivityCashPayBindingImpl;
import com.telbevik.lsez.databinding.ActivityCategoryManagerBindingImpl;
import com.telbevik.lsez.databinding.ActivityCategoryModifyBindingImpl;
import com.telbevik.lsez.databinding.ActivityChangeTableBindingImpl;
import com.telbevik.lsez.databinding.ActivityCheckMessageBindingImpl;
import com.telbevik.lsez.databinding.ActivityCheckOutBindingImpl;
import com.telbevik.lsez.databinding.ActivityCloseOrderBindingImpl;
import com.telbevik.lsez.databinding.ActivityConfigSettingBindingImpl;
import com.telbevik.lsez.databinding.ActivityConfirmOrderBindingImpl;
import com.telbevik.lsez.databinding.ActivityCookBookDetailsBindingImpl;
import com.telbevik.lsez.databinding.ActivityCookBookManagerBindingImpl;
import com.telbevik.lsez.databinding.ActivityFlavorModifyBindingImpl;
import com.telbevik.lsez.databinding.ActivityIdVerifyBindingImpl;
import com.telbevik.lsez.databinding.ActivityIncomeDetailBindingImpl;
import com.telbevik.lsez.databinding.ActivityLicenseAndBankInfoBindingImpl;
import com.telbevik.lsez.databinding.ActivityManageDishAddBindingImpl;
import com.telbevik.lsez.databinding.ActivityManageDishBindingImpl;
import com.telbevik.lsez.databinding.ActivityManageDishFormatBindingImpl;
import com.telbevik.lsez.databinding.ActivityMineIncomeBindingImpl;
import com.telbevik.lsez.databinding.ActivityMineIncomeNoBindingImpl;
import com.telbevik.lsez.databinding.ActivityMuneManageBindingImpl;
import com.telbevik.lsez.databinding.ActivityOpenStoreGuideBindingImpl;
import com.telbevik.lsez.databinding.ActivityOrderDetailBindingImpl;
import com.telbevik.lsez.databinding.ActivityOrderDetailsNewBindingImpl;
import com.telbevik.lsez.databinding.ActivityOrderDishesBindingImpl;
import com.telbevik.lsez.databinding.ActivityPersonalAccountBindingImpl;
import com.telbevik.lsez.databinding.ActivityPhotoPreviewBindingImpl;
import com.telbevik.lsez.databinding.ActivityPrinterHelpBindingImpl;
import com.telbevik.lsez.databinding.ActivityPrinterManagerBindingImpl;
import com.telbevik.lsez.databinding.ActivityPublicAccountBindingImpl;
import com.telbevik.lsez.databinding.ActivitySelectDishBindingImpl;
import com.telbevik.lsez.databinding.ActivitySelectStoreBindingImpl;
import com.telbevik.lsez.databinding.ActivitySellOutBindingImpl;
import com.telbevik.lsez.databinding.ActivityShopMessageBindingImpl;
import com.telbevik.lsez.databinding.ActivityTableOrderReviewBindingImpl;
import com.telbevik.lsez.databinding.ActivityVerificationMessageBindingImpl;
import com.telbevik.lsez.databinding.ActivityWithdrawDepositBindingImpl;
import com.telbevik.lsez.databinding.DialogCommonBindingImpl;
import com.telbevik.lsez.databinding.DialogConfirmSolidWhiteRadius14dpBindingImpl;
import com.telbevik.lsez.databinding.FragmentChooseCategoryBindingImpl;
import com.telbevik.lsez.databinding.FragmentChooseUnitBindingImpl;
import com.telbevik.lsez.databinding.FragmentHomeBindingImpl;
import com.telbevik.lsez.databinding.FragmentOrderManagerBindingImpl;
import com.telbevik.lsez.databinding.FragmentSellOutBindingImpl;
import com.telbevik.lsez.databinding.FragmentTemplateDishBindingImpl;
import com.telbevik.lsez.databinding.ItemCategoryBindingImpl;
import com.telbevik.lsez.databinding.ItemChooseCategoryBindingImpl;
import com.telbevik.lsez.databinding.ItemChooseUnitBindingImpl;
import com.telbevik.lsez.databinding.ItemCookBookListBindingImpl;
import com.telbevik.lsez.databinding.ItemDeviceListBindingImpl;
import com.telbevik.lsez.databinding.ItemDishViewBindingImpl;
import com.telbevik.lsez.databinding.ItemDishesBindingImpl;
import com.telbevik.lsez.databinding.ItemFlavorBindingImpl;
import com.telbevik.lsez.databinding.ItemOrderDishViewBindingImpl;
import com.telbevik.lsez.databinding.ItemPrinterBindingImpl;
import com.telbevik.lsez.databinding.ItemSellOutDishGroupViewBindingImpl;
import com.telbevik.lsez.databinding.ItemSellOutDishViewBindingImpl;
import com.telbevik.lsez.databinding.ItemTagBindingImpl;
import com.telbevik.lsez.databinding.LayoutDetailListBindingImpl;
import com.telbevik.lsez.databinding.LayoutItemOrderListBindingImpl;
import com.telbevik.lsez.databinding.LayoutOrderDishTimeBindingImpl;
import com.telbevik.lsez.databinding.PopupWindowFlavorListBindingImpl;
import com.telbevik.lsez.databinding.WidgetBonusEntryBindingImpl;
import com.telbevik.lsez.databinding.WidgetCartNumOperateBindingImpl;
import com.telbevik.lsez.databinding.WidgetContentEmptyBindingImpl;
import com.telbevik.lsez.databinding.WidgetDialogConfirmBindingImpl;
import com.telbevik.lsez.databinding.WidgetPicUploadTipBindingImpl;
import com.telbevik.lsez.databinding.WidgetRevokeDishBindingImpl;
import com.telbevik.lsez.databinding.WidgetRevokeOrderBindingImpl;
import com.telbevik.lsez.databinding.WidgetWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, and every method works only from the static tables, so any
 * instance gives the same answers. collectDependencies adds one more mapper that can serve layouts
 * this table does not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers are unique and start at 1, never 0. SparseIntArray.get returns 0 for a missing
   * key, so getDataBinder reads 0 as "layout not handled here". A new layout takes the next free
   * number, here 80, and also needs a put in the static block, a case in the switch and a key in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTEXAMPLE = 2;

  /**
   * ACCOUNTINFO (3) and ACCOUNTINFORMATION (4) are separate layouts whose names share a prefix.
   * Each gets its own number and case because the tag test in the switch compares whole strings.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTINFORMATION = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTMOD = 5;

  private static final int LAYOUT_ACTIVITYADDEMPLOYEE = 6;

  private static final int LAYOUT_ACTIVITYADDTEMPLATEDISH = 7;

  private static final int LAYOUT_ACTIVITYAPPLYFORMONEY = 8;

  private static final int LAYOUT_ACTIVITYBUSINESSLICENSE = 9;

  private static final int LAYOUT_ACTIVITYCASHPAY = 10;

  private static final int LAYOUT_ACTIVITYCATEGORYMANAGER = 11;

  private static final int LAYOUT_ACTIVITYCATEGORYMODIFY = 12;

  private static final int LAYOUT_ACTIVITYCHANGETABLE = 13;

  private static final int LAYOUT_ACTIVITYCHECKMESSAGE = 14;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 15;

  private static final int LAYOUT_ACTIVITYCLOSEORDER = 16;

  private static final int LAYOUT_ACTIVITYCONFIGSETTING = 17;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 18;

  private static final int LAYOUT_ACTIVITYCOOKBOOKDETAILS = 19;

  private static final int LAYOUT_ACTIVITYCOOKBOOKMANAGER = 20;

  private static final int LAYOUT_ACTIVITYFLAVORMODIFY = 21;

  private static final int LAYOUT_ACTIVITYIDVERIFY = 22;

  private static final int LAYOUT_ACTIVITYINCOMEDETAIL = 23;

  private static final int LAYOUT_ACTIVITYLICENSEANDBANKINFO = 24;

  /**
   * MANAGEDISH (25), MANAGEDISHADD (26) and MANAGEDISHFORMAT (27) are three layouts with three
   * binding classes. A view built from one of them is rejected if it is looked up under another's
   * id.
   */
  private static final int LAYOUT_ACTIVITYMANAGEDISH = 25;

  private static final int LAYOUT_ACTIVITYMANAGEDISHADD = 26;

  private static final int LAYOUT_ACTIVITYMANAGEDISHFORMAT = 27;

  private static final int LAYOUT_ACTIVITYMINEINCOME = 28;

  /**
   * activity_mine_income_no has its own number, 29, distinct from activity_mine_income at 28, so
   * its tag and binding class are checked and built separately.
   */
  private static final int LAYOUT_ACTIVITYMINEINCOMENO = 29;

  private static final int LAYOUT_ACTIVITYMUNEMANAGE = 30;

  private static final int LAYOUT_ACTIVITYOPENSTOREGUIDE = 31;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 32;

  /**
   * ORDERDETAIL (32) and ORDERDETAILSNEW (33) are different layouts. Their tags differ in more
   * than a suffix, and neither tag passes the other's case.
   */
  private static final int LAYOUT_ACTIVITYORDERDETAILSNEW = 33;

  private static final int LAYOUT_ACTIVITYORDERDISHES = 34;

  private static final int LAYOUT_ACTIVITYPERSONALACCOUNT = 35;

  private static final int LAYOUT_ACTIVITYPHOTOPREVIEW = 36;

  private static final int LAYOUT_ACTIVITYPRINTERHELP = 37;

  private static final int LAYOUT_ACTIVITYPRINTERMANAGER = 38;

  private static final int LAYOUT_ACTIVITYPUBLICACCOUNT = 39;

  private static final int LAYOUT_ACTIVITYSELECTDISH = 40;

  private static final int LAYOUT_ACTIVITYSELECTSTORE = 41;

  private static final int LAYOUT_ACTIVITYSELLOUT = 42;

  private static final int LAYOUT_ACTIVITYSHOPMESSAGE = 43;

  private static final int LAYOUT_ACTIVITYTABLEORDERREVIEW = 44;

  private static final int LAYOUT_ACTIVITYVERIFICATIONMESSAGE = 45;

  private static final int LAYOUT_ACTIVITYWITHDRAWDEPOSIT = 46;

  /**
   * From 47 on, the numbers cover dialog, fragment, item, layout, popup and widget layouts. The
   * switch treats each of them exactly as it treats the activity layouts: a tag check, then a
   * constructor call.
   */
  private static final int LAYOUT_DIALOGCOMMON = 47;

  private static final int LAYOUT_DIALOGCONFIRMSOLIDWHITERADIUS14DP = 48;

  /**
   * Fragment layouts take 49 to 54. The number says nothing about how the layout is used; it only
   * selects a case.
   */
  private static final int LAYOUT_FRAGMENTCHOOSECATEGORY = 49;

  private static final int LAYOUT_FRAGMENTCHOOSEUNIT = 50;

  private static final int LAYOUT_FRAGMENTHOME = 51;

  private static final int LAYOUT_FRAGMENTORDERMANAGER = 52;

  private static final int LAYOUT_FRAGMENTSELLOUT = 53;

  private static final int LAYOUT_FRAGMENTTEMPLATEDISH = 54;

  /**
   * Item layouts take 55 to 67. As with every other number, a value is only valid if
   * INTERNAL_LAYOUT_ID_LOOKUP maps some resource id to it.
   */
  private static final int LAYOUT_ITEMCATEGORY = 55;

  private static final int LAYOUT_ITEMCHOOSECATEGORY = 56;

  private static final int LAYOUT_ITEMCHOOSEUNIT = 57;

  private static final int LAYOUT_ITEMCOOKBOOKLIST = 58;

  private static final int LAYOUT_ITEMDEVICELIST = 59;

  private static final int LAYOUT_ITEMDISHVIEW = 60;

  /**
   * ITEMDISHVIEW (60) and ITEMDISHES (61) are distinct layouts with distinct binding classes and
   * tags.
   */
  private static final int LAYOUT_ITEMDISHES = 61;

  private static final int LAYOUT_ITEMFLAVOR = 62;

  private static final int LAYOUT_ITEMORDERDISHVIEW = 63;

  private static final int LAYOUT_ITEMPRINTER = 64;

  private static final int LAYOUT_ITEMSELLOUTDISHGROUPVIEW = 65;

  private static final int LAYOUT_ITEMSELLOUTDISHVIEW = 66;

  private static final int LAYOUT_ITEMTAG = 67;

  private static final int LAYOUT_LAYOUTDETAILLIST = 68;

  private static final int LAYOUT_LAYOUTITEMORDERLIST = 69;

  private static final int LAYOUT_LAYOUTORDERDISHTIME = 70;

  private static final int LAYOUT_POPUPWINDOWFLAVORLIST = 71;

  /**
   * Widget layouts take 72 to 79, the last block of numbers.
   */
  private static final int LAYOUT_WIDGETBONUSENTRY = 72;

  private static final int LAYOUT_WIDGETCARTNUMOPERATE = 73;

  private static final int LAYOUT_WIDGETCONTENTEMPTY = 74;

  private static final int LAYOUT_WIDGETDIALOGCONFIRM = 75;

  private static final int LAYOUT_WIDGETPICUPLOADTIP = 76;

  private static final int LAYOUT_WIDGETREVOKEDISH = 77;

  private static final int LAYOUT_WIDGETREVOKEORDER = 78;

  /**
   * 79 is the highest local number and equals the count of layouts, which is also the initial
   * capacity given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Capacity is only a
   * starting size, and both containers grow when more entries are put.
   */
  private static final int LAYOUT_WIDGETWEBVIEW = 79;

  /**
   * Turns an R.layout resource id, which can be any int, into the small local number used as the
   * switch key. For example, R.layout.item_tag reads back as 67, while an id that was never put
   * reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // The JVM runs this block once, during class initialisation, which finishes before any
    // instance exists. getDataBinder therefore always sees all 79 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_example, LAYOUT_ACTIVITYACCOUNTEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_information, LAYOUT_ACTIVITYACCOUNTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_mod, LAYOUT_ACTIVITYACCOUNTMOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_employee, LAYOUT_ACTIVITYADDEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_template_dish, LAYOUT_ACTIVITYADDTEMPLATEDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_for_money, LAYOUT_ACTIVITYAPPLYFORMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_license, LAYOUT_ACTIVITYBUSINESSLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_pay, LAYOUT_ACTIVITYCASHPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_manager, LAYOUT_ACTIVITYCATEGORYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_modify, LAYOUT_ACTIVITYCATEGORYMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_table, LAYOUT_ACTIVITYCHANGETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_message, LAYOUT_ACTIVITYCHECKMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_out, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_order, LAYOUT_ACTIVITYCLOSEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_setting, LAYOUT_ACTIVITYCONFIGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cook_book_details, LAYOUT_ACTIVITYCOOKBOOKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cook_book_manager, LAYOUT_ACTIVITYCOOKBOOKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flavor_modify, LAYOUT_ACTIVITYFLAVORMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_id_verify, LAYOUT_ACTIVITYIDVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_detail, LAYOUT_ACTIVITYINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license_and_bank_info, LAYOUT_ACTIVITYLICENSEANDBANKINFO);
    // Keys are resource ids, so the order of these put calls does not matter. SparseIntArray keeps
    // its keys sorted and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_dish, LAYOUT_ACTIVITYMANAGEDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_dish_add, LAYOUT_ACTIVITYMANAGEDISHADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_dish_format, LAYOUT_ACTIVITYMANAGEDISHFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_income, LAYOUT_ACTIVITYMINEINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_income_no, LAYOUT_ACTIVITYMINEINCOMENO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mune_manage, LAYOUT_ACTIVITYMUNEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_store_guide, LAYOUT_ACTIVITYOPENSTOREGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details_new, LAYOUT_ACTIVITYORDERDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_dishes, LAYOUT_ACTIVITYORDERDISHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_account, LAYOUT_ACTIVITYPERSONALACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_preview, LAYOUT_ACTIVITYPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_help, LAYOUT_ACTIVITYPRINTERHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_printer_manager, LAYOUT_ACTIVITYPRINTERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_account, LAYOUT_ACTIVITYPUBLICACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_dish, LAYOUT_ACTIVITYSELECTDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_store, LAYOUT_ACTIVITYSELECTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sell_out, LAYOUT_ACTIVITYSELLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_message, LAYOUT_ACTIVITYSHOPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_table_order_review, LAYOUT_ACTIVITYTABLEORDERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_message, LAYOUT_ACTIVITYVERIFICATIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_deposit, LAYOUT_ACTIVITYWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_solid_white_radius_14dp, LAYOUT_DIALOGCONFIRMSOLIDWHITERADIUS14DP);
    // Each put pairs one R.layout field with one local number. That number must match the case in
    // the switch that builds the binding for the same layout, or the wrong tag check would run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_category, LAYOUT_FRAGMENTCHOOSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_unit, LAYOUT_FRAGMENTCHOOSEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_manager, LAYOUT_FRAGMENTORDERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sell_out, LAYOUT_FRAGMENTSELLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_dish, LAYOUT_FRAGMENTTEMPLATEDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_category, LAYOUT_ITEMCHOOSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_unit, LAYOUT_ITEMCHOOSEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cook_book_list, LAYOUT_ITEMCOOKBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dish_view, LAYOUT_ITEMDISHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dishes, LAYOUT_ITEMDISHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flavor, LAYOUT_ITEMFLAVOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_dish_view, LAYOUT_ITEMORDERDISHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_printer, LAYOUT_ITEMPRINTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sell_out_dish_group_view, LAYOUT_ITEMSELLOUTDISHGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sell_out_dish_view, LAYOUT_ITEMSELLOUTDISHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_list, LAYOUT_LAYOUTDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_order_list, LAYOUT_LAYOUTITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_dish_time, LAYOUT_LAYOUTORDERDISHTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_flavor_list, LAYOUT_POPUPWINDOWFLAVORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bonus_entry, LAYOUT_WIDGETBONUSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_cart_num_operate, LAYOUT_WIDGETCARTNUMOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_content_empty, LAYOUT_WIDGETCONTENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dialog_confirm, LAYOUT_WIDGETDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_pic_upload_tip, LAYOUT_WIDGETPICUPLOADTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_revoke_dish, LAYOUT_WIDGETREVOKEDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_revoke_order, LAYOUT_WIDGETREVOKEORDER);
    // Every call in this block names a different R.layout field and a different local number. A
    // repeated key would make the later put overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_web_view, LAYOUT_WIDGETWEBVIEW);
  }

  /**
   * Builds the binding for a view inflated from layoutId. An id missing from the table returns
   * null. For a known id, the view must carry a tag equal to that layout's fixed string. A match
   * constructs the layout's BindingImpl with the given component and view. A missing tag throws
   * RuntimeException, and any other tag throws IllegalArgumentException, so a known layout never
   * yields null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing id gives 0, the default SparseIntArray.get returns. Every stored value lies
    // between 1 and 79.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the whole block and reaches the final return null, without reading the
    // view at all.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of other
      // layouts are not required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected for every known layout before the switch. The message does not name
      // the layout, unlike the per-case IllegalArgumentException messages.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every branch ends in return or throw, so no case falls into the next. Duplicate local
      // numbers would be duplicate case labels, which Java rejects at compile time.
      switch(localizedLayoutId) {
        // Trace: for R.layout.activity_about the lookup gives 1, so this case runs. A tag of
        // "layout/activity_about_0" builds ActivityAboutBindingImpl. Any other tag, such as
        // "layout/activity_about_1", reaches the throw.
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // compares unequal and ends in the IllegalArgumentException instead of a
          // ClassCastException.
          if ("layout/activity_about_0".equals(tag)) {
            // A new binding object is constructed on every call. Nothing in this mapper caches or
            // reuses a binding for a view.
            return new ActivityAboutBindingImpl(component, view);
          }
          // The received tag is joined into the message through string concatenation, which uses
          // its toString.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTEXAMPLE: {
          if ("layout/activity_account_example_0".equals(tag)) {
            return new ActivityAccountExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_example is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        // The tag for activity_account_info does not satisfy this case even though the names share
        // a prefix. A view inflated from one of these layouts but passed with the other's id
        // throws here.
        case  LAYOUT_ACTIVITYACCOUNTINFORMATION: {
          if ("layout/activity_account_information_0".equals(tag)) {
            return new ActivityAccountInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTMOD: {
          if ("layout/activity_account_mod_0".equals(tag)) {
            return new ActivityAccountModBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_mod is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDEMPLOYEE: {
          if ("layout/activity_add_employee_0".equals(tag)) {
            return new ActivityAddEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTEMPLATEDISH: {
          if ("layout/activity_add_template_dish_0".equals(tag)) {
            return new ActivityAddTemplateDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_template_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYFORMONEY: {
          if ("layout/activity_apply_for_money_0".equals(tag)) {
            return new ActivityApplyForMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_for_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSLICENSE: {
          if ("layout/activity_business_license_0".equals(tag)) {
            return new ActivityBusinessLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHPAY: {
          if ("layout/activity_cash_pay_0".equals(tag)) {
            return new ActivityCashPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYMANAGER: {
          if ("layout/activity_category_manager_0".equals(tag)) {
            return new ActivityCategoryManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYMODIFY: {
          if ("layout/activity_category_modify_0".equals(tag)) {
            return new ActivityCategoryModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGETABLE: {
          if ("layout/activity_change_table_0".equals(tag)) {
            return new ActivityChangeTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMESSAGE: {
          if ("layout/activity_check_message_0".equals(tag)) {
            return new ActivityCheckMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_check_out_0".equals(tag)) {
            return new ActivityCheckOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOSEORDER: {
          if ("layout/activity_close_order_0".equals(tag)) {
            return new ActivityCloseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_close_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGSETTING: {
          if ("layout/activity_config_setting_0".equals(tag)) {
            return new ActivityConfigSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMORDER: {
          if ("layout/activity_confirm_order_0".equals(tag)) {
            return new ActivityConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOKBOOKDETAILS: {
          if ("layout/activity_cook_book_details_0".equals(tag)) {
            return new ActivityCookBookDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cook_book_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOKBOOKMANAGER: {
          if ("layout/activity_cook_book_manager_0".equals(tag)) {
            return new ActivityCookBookManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cook_book_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLAVORMODIFY: {
          if ("layout/activity_flavor_modify_0".equals(tag)) {
            return new ActivityFlavorModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flavor_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDVERIFY: {
          if ("layout/activity_id_verify_0".equals(tag)) {
            return new ActivityIdVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_id_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMEDETAIL: {
          if ("layout/activity_income_detail_0".equals(tag)) {
            return new ActivityIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSEANDBANKINFO: {
          if ("layout/activity_license_and_bank_info_0".equals(tag)) {
            return new ActivityLicenseAndBankInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license_and_bank_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEDISH: {
          if ("layout/activity_manage_dish_0".equals(tag)) {
            return new ActivityManageDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_dish is invalid. Received: " + tag);
        }
        // Only the exact tag of activity_manage_dish_add passes. The tags of activity_manage_dish
        // and activity_manage_dish_format are rejected, even though all three names begin the same
        // way.
        case  LAYOUT_ACTIVITYMANAGEDISHADD: {
          if ("layout/activity_manage_dish_add_0".equals(tag)) {
            return new ActivityManageDishAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_dish_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEDISHFORMAT: {
          if ("layout/activity_manage_dish_format_0".equals(tag)) {
            return new ActivityManageDishFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_dish_format is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEINCOME: {
          if ("layout/activity_mine_income_0".equals(tag)) {
            return new ActivityMineIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_income is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEINCOMENO: {
          if ("layout/activity_mine_income_no_0".equals(tag)) {
            return new ActivityMineIncomeNoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_income_no is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUNEMANAGE: {
          if ("layout/activity_mune_manage_0".equals(tag)) {
            return new ActivityMuneManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mune_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENSTOREGUIDE: {
          if ("layout/activity_open_store_guide_0".equals(tag)) {
            return new ActivityOpenStoreGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_store_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        // Two order-detail layouts exist, 32 and 33, and each builds its own binding class.
        // Passing the wrong layout id for a view therefore throws rather than binding the wrong
        // class.
        case  LAYOUT_ACTIVITYORDERDETAILSNEW: {
          if ("layout/activity_order_details_new_0".equals(tag)) {
            return new ActivityOrderDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDISHES: {
          if ("layout/activity_order_dishes_0".equals(tag)) {
            return new ActivityOrderDishesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_dishes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALACCOUNT: {
          if ("layout/activity_personal_account_0".equals(tag)) {
            return new ActivityPersonalAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPREVIEW: {
          if ("layout/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTERHELP: {
          if ("layout/activity_printer_help_0".equals(tag)) {
            return new ActivityPrinterHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_printer_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTERMANAGER: {
          if ("layout/activity_printer_manager_0".equals(tag)) {
            return new ActivityPrinterManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_printer_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICACCOUNT: {
          if ("layout/activity_public_account_0".equals(tag)) {
            return new ActivityPublicAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTDISH: {
          if ("layout/activity_select_dish_0".equals(tag)) {
            return new ActivitySelectDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSTORE: {
          if ("layout/activity_select_store_0".equals(tag)) {
            return new ActivitySelectStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELLOUT: {
          if ("layout/activity_sell_out_0".equals(tag)) {
            return new ActivitySellOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sell_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPMESSAGE: {
          if ("layout/activity_shop_message_0".equals(tag)) {
            return new ActivityShopMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLEORDERREVIEW: {
          if ("layout/activity_table_order_review_0".equals(tag)) {
            return new ActivityTableOrderReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_order_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONMESSAGE: {
          if ("layout/activity_verification_message_0".equals(tag)) {
            return new ActivityVerificationMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWDEPOSIT: {
          if ("layout/activity_withdraw_deposit_0".equals(tag)) {
            return new ActivityWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_deposit is invalid. Received: " + tag);
        }
        // Dialog layouts pass through the same tag test. The binding is built on whatever view is
        // given, with no check of where that view is attached.
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        // The expected string repeats the layout file name in full, including its 14dp part, so
        // renaming that layout means changing this literal, the message, the put and the
        // InnerLayoutIdLookup key together.
        case  LAYOUT_DIALOGCONFIRMSOLIDWHITERADIUS14DP: {
          if ("layout/dialog_confirm_solid_white_radius_14dp_0".equals(tag)) {
            return new DialogConfirmSolidWhiteRadius14dpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_solid_white_radius_14dp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSECATEGORY: {
          if ("layout/fragment_choose_category_0".equals(tag)) {
            return new FragmentChooseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEUNIT: {
          if ("layout/fragment_choose_unit_0".equals(tag)) {
            return new FragmentChooseUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERMANAGER: {
          if ("layout/fragment_order_manager_0".equals(tag)) {
            return new FragmentOrderManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLOUT: {
          if ("layout/fragment_sell_out_0".equals(tag)) {
            return new FragmentSellOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sell_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEDISH: {
          if ("layout/fragment_template_dish_0".equals(tag)) {
            return new FragmentTemplateDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSECATEGORY: {
          if ("layout/item_choose_category_0".equals(tag)) {
            return new ItemChooseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEUNIT: {
          if ("layout/item_choose_unit_0".equals(tag)) {
            return new ItemChooseUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOKBOOKLIST: {
          if ("layout/item_cook_book_list_0".equals(tag)) {
            return new ItemCookBookListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cook_book_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if ("layout/item_device_list_0".equals(tag)) {
            return new ItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISHVIEW: {
          if ("layout/item_dish_view_0".equals(tag)) {
            return new ItemDishViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dish_view is invalid. Received: " + tag);
        }
        // Trace: R.layout.item_dishes gives 61, so this case runs, and only "layout/item_dishes_0"
        // builds ItemDishesBindingImpl. The tag of item_dish_view, number 60, is rejected here.
        case  LAYOUT_ITEMDISHES: {
          if ("layout/item_dishes_0".equals(tag)) {
            return new ItemDishesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dishes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLAVOR: {
          if ("layout/item_flavor_0".equals(tag)) {
            return new ItemFlavorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flavor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDISHVIEW: {
          if ("layout/item_order_dish_view_0".equals(tag)) {
            return new ItemOrderDishViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_dish_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTER: {
          if ("layout/item_printer_0".equals(tag)) {
            return new ItemPrinterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_printer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLOUTDISHGROUPVIEW: {
          if ("layout/item_sell_out_dish_group_view_0".equals(tag)) {
            return new ItemSellOutDishGroupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sell_out_dish_group_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLOUTDISHVIEW: {
          if ("layout/item_sell_out_dish_view_0".equals(tag)) {
            return new ItemSellOutDishViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sell_out_dish_view is invalid. Received: " + tag);
        }
        // Trace: R.layout.item_tag maps to 67, this case compares the tag with
        // "layout/item_tag_0", and a match returns a new ItemTagBindingImpl built from the given
        // component and view.
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILLIST: {
          if ("layout/layout_detail_list_0".equals(tag)) {
            return new LayoutDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMORDERLIST: {
          if ("layout/layout_item_order_list_0".equals(tag)) {
            return new LayoutItemOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERDISHTIME: {
          if ("layout/layout_order_dish_time_0".equals(tag)) {
            return new LayoutOrderDishTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_dish_time is invalid. Received: " + tag);
        }
        // The popup layout is handled like every other layout. Only the tag string and the class
        // constructed differ.
        case  LAYOUT_POPUPWINDOWFLAVORLIST: {
          if ("layout/popup_window_flavor_list_0".equals(tag)) {
            return new PopupWindowFlavorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_window_flavor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETBONUSENTRY: {
          if ("layout/widget_bonus_entry_0".equals(tag)) {
            return new WidgetBonusEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_bonus_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCARTNUMOPERATE: {
          if ("layout/widget_cart_num_operate_0".equals(tag)) {
            return new WidgetCartNumOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_cart_num_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCONTENTEMPTY: {
          if ("layout/widget_content_empty_0".equals(tag)) {
            return new WidgetContentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_content_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDIALOGCONFIRM: {
          if ("layout/widget_dialog_confirm_0".equals(tag)) {
            return new WidgetDialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPICUPLOADTIP: {
          if ("layout/widget_pic_upload_tip_0".equals(tag)) {
            return new WidgetPicUploadTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_pic_upload_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETREVOKEDISH: {
          if ("layout/widget_revoke_dish_0".equals(tag)) {
            return new WidgetRevokeDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_revoke_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETREVOKEORDER: {
          if ("layout/widget_revoke_order_0".equals(tag)) {
            return new WidgetRevokeOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_revoke_order is invalid. Received: " + tag);
        }
        // Last case, for local number 79. A layout added later needs its own case here with its
        // own number, tag string and binding class.
        case  LAYOUT_WIDGETWEBVIEW: {
          if ("layout/widget_web_view_0".equals(tag)) {
            return new WidgetWebViewBindingImpl(component, view);
          }
          // As in every case, a bad tag ends here, so control never leaves the switch normally for
          // a known layout.
          throw new IllegalArgumentException("The tag for widget_web_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. A null result tells the
    // caller this mapper has no binding for that layout.
    return null;
  }

  /**
   * Same lookup, for a layout whose root is given as an array of views. A null or empty array
   * gives null before any lookup. Otherwise only views[0] supplies the tag, which must be non-null
   * for a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking first keeps the views[0] read below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view form, so the same 79 layouts count as known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. Tags on the other views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch lists no cases, so for any known layout with a non-null tag, control leaves it
      // and reaches return null, the same result an unknown layout gets.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: a tag such as "layout/item_tag_0" gives
   * R.layout.item_tag. A null tag, or any string not spelled exactly like one of the 79 keys,
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null gives the same 0 that a map miss would give, without loading
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the 79-entry map is built
    // only when the first non-null tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional protects the unboxing: returning a null Integer as int would throw
    // NullPointerException. A miss gives 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name, for example 1 into "item" and 9 into "orderdetail".
   * Ids outside 0 to 9 have no entry, SparseArray.get returns null for them, and that null goes
   * straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its table. Later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on each call, holding a new mapper from the data-binding base
   * adapters library. Nothing is cached, so repeated calls create new objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: the JVM initialises it on first access to sKeys, not when the outer class
   * loads, so the name table is built only once convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    /**
     * Keys are small consecutive ints, which SparseArray keeps in sorted arrays and finds by
     * binary search, with no boxing of the key.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is "_all", the name data binding uses for "every property". Ids 1 to 9 each name one
      // binding variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "isEditable");
      sKeys.put(3, "printer");
      sKeys.put(4, "accountnum");
      sKeys.put(5, "listener");
      sKeys.put(6, "accountholder");
      sKeys.put(7, "phonenum");
      sKeys.put(8, "persontype");
      // Last entry. A lookup for 10 or any higher id, or for a negative id, finds nothing and
      // yields null.
      sKeys.put(9, "orderdetail");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialised on first access like
   * InnerBrLookup. Its 79 keys are the same strings the cases in getDataBinder accept, each paired
   * with the R.layout field that INTERNAL_LAYOUT_ID_LOOKUP maps to that case, so the two
   * directions agree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are matched with String.equals and hashCode, so lookups are exact and case-sensitive. A
     * tag with a different suffix or letter case misses.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Round trip: getLayoutId("layout/activity_about_0") gives R.layout.activity_about. Passing
      // that id to getDataBinder gives local number 1, where the same tag passes and
      // ActivityAboutBindingImpl is built.
      sKeys.put("layout/activity_about_0", com.telbevik.lsez.R.layout.activity_about);
      // com.telbevik.lsez.R is the same R class used unqualified in the static block above,
      // because this file is in that package.
      sKeys.put("layout/activity_account_example_0", com.telbevik.lsez.R.layout.activity_account_example);
      sKeys.put("layout/activity_account_info_0", com.telbevik.lsez.R.layout.activity_account_info);
      sKeys.put("layout/activity_account_information_0", com.telbevik.lsez.R.layout.activity_account_information);
      sKeys.put("layout/activity_account_mod_0", com.telbevik.lsez.R.layout.activity_account_mod);
      sKeys.put("layout/activity_add_employee_0", com.telbevik.lsez.R.layout.activity_add_employee);
      sKeys.put("layout/activity_add_template_dish_0", com.telbevik.lsez.R.layout.activity_add_template_dish);
      sKeys.put("layout/activity_apply_for_money_0", com.telbevik.lsez.R.layout.activity_apply_for_money);
      sKeys.put("layout/activity_business_license_0", com.telbevik.lsez.R.layout.activity_business_license);
      sKeys.put("layout/activity_cash_pay_0", com.telbevik.lsez.R.layout.activity_cash_pay);
      sKeys.put("layout/activity_category_manager_0", com.telbevik.lsez.R.layout.activity_category_manager);
      sKeys.put("layout/activity_category_modify_0", com.telbevik.lsez.R.layout.activity_category_modify);
      sKeys.put("layout/activity_change_table_0", com.telbevik.lsez.R.layout.activity_change_table);
      sKeys.put("layout/activity_check_message_0", com.telbevik.lsez.R.layout.activity_check_message);
      sKeys.put("layout/activity_check_out_0", com.telbevik.lsez.R.layout.activity_check_out);
      sKeys.put("layout/activity_close_order_0", com.telbevik.lsez.R.layout.activity_close_order);
      sKeys.put("layout/activity_config_setting_0", com.telbevik.lsez.R.layout.activity_config_setting);
      sKeys.put("layout/activity_confirm_order_0", com.telbevik.lsez.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_cook_book_details_0", com.telbevik.lsez.R.layout.activity_cook_book_details);
      sKeys.put("layout/activity_cook_book_manager_0", com.telbevik.lsez.R.layout.activity_cook_book_manager);
      sKeys.put("layout/activity_flavor_modify_0", com.telbevik.lsez.R.layout.activity_flavor_modify);
      sKeys.put("layout/activity_id_verify_0", com.telbevik.lsez.R.layout.activity_id_verify);
      sKeys.put("layout/activity_income_detail_0", com.telbevik.lsez.R.layout.activity_income_detail);
      sKeys.put("layout/activity_license_and_bank_info_0", com.telbevik.lsez.R.layout.activity_license_and_bank_info);
      sKeys.put("layout/activity_manage_dish_0", com.telbevik.lsez.R.layout.activity_manage_dish);
      sKeys.put("layout/activity_manage_dish_add_0", com.telbevik.lsez.R.layout.activity_manage_dish_add);
      sKeys.put("layout/activity_manage_dish_format_0", com.telbevik.lsez.R.layout.activity_manage_dish_format);
      sKeys.put("layout/activity_mine_income_0", com.telbevik.lsez.R.layout.activity_mine_income);
      sKeys.put("layout/activity_mine_income_no_0", com.telbevik.lsez.R.layout.activity_mine_income_no);
      sKeys.put("layout/activity_mune_manage_0", com.telbevik.lsez.R.layout.activity_mune_manage);
      sKeys.put("layout/activity_open_store_guide_0", com.telbevik.lsez.R.layout.activity_open_store_guide);
      sKeys.put("layout/activity_order_detail_0", com.telbevik.lsez.R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_details_new_0", com.telbevik.lsez.R.layout.activity_order_details_new);
      sKeys.put("layout/activity_order_dishes_0", com.telbevik.lsez.R.layout.activity_order_dishes);
      sKeys.put("layout/activity_personal_account_0", com.telbevik.lsez.R.layout.activity_personal_account);
      sKeys.put("layout/activity_photo_preview_0", com.telbevik.lsez.R.layout.activity_photo_preview);
      sKeys.put("layout/activity_printer_help_0", com.telbevik.lsez.R.layout.activity_printer_help);
      sKeys.put("layout/activity_printer_manager_0", com.telbevik.lsez.R.layout.activity_printer_manager);
      sKeys.put("layout/activity_public_account_0", com.telbevik.lsez.R.layout.activity_public_account);
      sKeys.put("layout/activity_select_dish_0", com.telbevik.lsez.R.layout.activity_select_dish);
      sKeys.put("layout/activity_select_store_0", com.telbevik.lsez.R.layout.activity_select_store);
      sKeys.put("layout/activity_sell_out_0", com.telbevik.lsez.R.layout.activity_sell_out);
      sKeys.put("layout/activity_shop_message_0", com.telbevik.lsez.R.layout.activity_shop_message);
      sKeys.put("layout/activity_table_order_review_0", com.telbevik.lsez.R.layout.activity_table_order_review);
      sKeys.put("layout/activity_verification_message_0", com.telbevik.lsez.R.layout.activity_verification_message);
      sKeys.put("layout/activity_withdraw_deposit_0", com.telbevik.lsez.R.layout.activity_withdraw_deposit);
      sKeys.put("layout/dialog_common_0", com.telbevik.lsez.R.layout.dialog_common);
      sKeys.put("layout/dialog_confirm_solid_white_radius_14dp_0", com.telbevik.lsez.R.layout.dialog_confirm_solid_white_radius_14dp);
      sKeys.put("layout/fragment_choose_category_0", com.telbevik.lsez.R.layout.fragment_choose_category);
      sKeys.put("layout/fragment_choose_unit_0", com.telbevik.lsez.R.layout.fragment_choose_unit);
      sKeys.put("layout/fragment_home_0", com.telbevik.lsez.R.layout.fragment_home);
      sKeys.put("layout/fragment_order_manager_0", com.telbevik.lsez.R.layout.fragment_order_manager);
      sKeys.put("layout/fragment_sell_out_0", com.telbevik.lsez.R.layout.fragment_sell_out);
      sKeys.put("layout/fragment_template_dish_0", com.telbevik.lsez.R.layout.fragment_template_dish);
      sKeys.put("layout/item_category_0", com.telbevik.lsez.R.layout.item_category);
      sKeys.put("layout/item_choose_category_0", com.telbevik.lsez.R.layout.item_choose_category);
      sKeys.put("layout/item_choose_unit_0", com.telbevik.lsez.R.layout.item_choose_unit);
      sKeys.put("layout/item_cook_book_list_0", com.telbevik.lsez.R.layout.item_cook_book_list);
      sKeys.put("layout/item_device_list_0", com.telbevik.lsez.R.layout.item_device_list);
      sKeys.put("layout/item_dish_view_0", com.telbevik.lsez.R.layout.item_dish_view);
      // Keys differ only where layout names differ, so "layout/item_dishes_0" and
      // "layout/item_dish_view_0" resolve to their own resource ids.
      sKeys.put("layout/item_dishes_0", com.telbevik.lsez.R.layout.item_dishes);
      sKeys.put("layout/item_flavor_0", com.telbevik.lsez.R.layout.item_flavor);
      sKeys.put("layout/item_order_dish_view_0", com.telbevik.lsez.R.layout.item_order_dish_view);
      sKeys.put("layout/item_printer_0", com.telbevik.lsez.R.layout.item_printer);
      sKeys.put("layout/item_sell_out_dish_group_view_0", com.telbevik.lsez.R.layout.item_sell_out_dish_group_view);
      sKeys.put("layout/item_sell_out_dish_view_0", com.telbevik.lsez.R.layout.item_sell_out_dish_view);
      sKeys.put("layout/item_tag_0", com.telbevik.lsez.R.layout.item_tag);
      sKeys.put("layout/layout_detail_list_0", com.telbevik.lsez.R.layout.layout_detail_list);
      sKeys.put("layout/layout_item_order_list_0", com.telbevik.lsez.R.layout.layout_item_order_list);
      sKeys.put("layout/layout_order_dish_time_0", com.telbevik.lsez.R.layout.layout_order_dish_time);
      sKeys.put("layout/popup_window_flavor_list_0", com.telbevik.lsez.R.layout.popup_window_flavor_list);
      sKeys.put("layout/widget_bonus_entry_0", com.telbevik.lsez.R.layout.widget_bonus_entry);
      sKeys.put("layout/widget_cart_num_operate_0", com.telbevik.lsez.R.layout.widget_cart_num_operate);
      sKeys.put("layout/widget_content_empty_0", com.telbevik.lsez.R.layout.widget_content_empty);
      sKeys.put("layout/widget_dialog_confirm_0", com.telbevik.lsez.R.layout.widget_dialog_confirm);
      sKeys.put("layout/widget_pic_upload_tip_0", com.telbevik.lsez.R.layout.widget_pic_upload_tip);
      sKeys.put("layout/widget_revoke_dish_0", com.telbevik.lsez.R.layout.widget_revoke_dish);
      sKeys.put("layout/widget_revoke_order_0", com.telbevik.lsez.R.layout.widget_revoke_order);
      // Last of the 79 entries. A tag accepted by a new case in the switch must also be put here,
      // or getLayoutId returns 0 for it.
      sKeys.put("layout/widget_web_view_0", com.telbevik.lsez.R.layout.widget_web_view);
    }
  }
}
