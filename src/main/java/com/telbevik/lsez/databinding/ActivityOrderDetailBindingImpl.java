/*
 * Binds an OrderDetailBean to the order-detail screen: it copies fields of the bean into text
 * views and shows or hides sections by comparing status codes. The constructor locates the views
 * with mapBindings, hands them to ActivityOrderDetailBinding, and schedules a first bind. Later,
 * setOrderdetail or invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object's lock, reads the bean once, and writes all
 * bound views in one pass. The flags are the state shared between the setters and the binding
 * pass, which is why every read and write of them is synchronized.
 */
package com.telbevik.lsez.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telbevik.lsez.R;

/**
 * Binding for a single variable, orderdetail, with no observed fields, so the views are updated
 * only through setOrderdetail or invalidateAll.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    /**
     * Describes layouts pulled in with include; this layout has none, so the value stays null and
     * is passed as such to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 22 to 67 hold views that
     * are found by id only and get no value in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes start at 22 because slot 0 is the root and slots 1 to 21 are the views that
        // executeBindings writes. The highest index, 67, is why the constructor asks mapBindings
        // for 68 slots.
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.scroll_layout, 23);
        sViewsWithIds.put(R.id.title_layout, 24);
        sViewsWithIds.put(R.id.status_layout, 25);
        sViewsWithIds.put(R.id.total_price_layout, 26);
        sViewsWithIds.put(R.id.final_price_text, 27);
        sViewsWithIds.put(R.id.price_label, 28);
        sViewsWithIds.put(R.id.close_reason_layout, 29);
        sViewsWithIds.put(R.id.close_reason_text, 30);
        sViewsWithIds.put(R.id.close_reason, 31);
        sViewsWithIds.put(R.id.operator_layout, 32);
        sViewsWithIds.put(R.id.operator_text, 33);
        sViewsWithIds.put(R.id.close_time_text, 34);
        sViewsWithIds.put(R.id.dish_info_layout, 35);
        sViewsWithIds.put(R.id.product_num_text, 36);
        sViewsWithIds.put(R.id.divider1, 37);
        sViewsWithIds.put(R.id.dish_layout, 38);
        sViewsWithIds.put(R.id.pay_info_layout, 39);
        sViewsWithIds.put(R.id.pay_text, 40);
        sViewsWithIds.put(R.id.divider3, 41);
        sViewsWithIds.put(R.id.total_price_label, 42);
        sViewsWithIds.put(R.id.discount_label, 43);
        sViewsWithIds.put(R.id.receive_price_label, 44);
        sViewsWithIds.put(R.id.divider2, 45);
        sViewsWithIds.put(R.id.pay_method_layout, 46);
        sViewsWithIds.put(R.id.pay_detail_layout, 47);
        sViewsWithIds.put(R.id.pay_status, 48);
        sViewsWithIds.put(R.id.already_pay_layout, 49);
        sViewsWithIds.put(R.id.refund_btn, 50);
        sViewsWithIds.put(R.id.tip_layout, 51);
        sViewsWithIds.put(R.id.order_layout, 52);
        sViewsWithIds.put(R.id.order_label, 53);
        sViewsWithIds.put(R.id.divider4, 54);
        sViewsWithIds.put(R.id.area_layout, 55);
        sViewsWithIds.put(R.id.area_label, 56);
        sViewsWithIds.put(R.id.table_layout, 57);
        sViewsWithIds.put(R.id.table_label, 58);
        sViewsWithIds.put(R.id.people_num_label, 59);
        sViewsWithIds.put(R.id.order_num_label, 60);
        sViewsWithIds.put(R.id.waiter_label, 61);
        sViewsWithIds.put(R.id.order_time_label, 62);
        sViewsWithIds.put(R.id.all_button_layout, 63);
        sViewsWithIds.put(R.id.button_layout, 64);
        sViewsWithIds.put(R.id.close_order_btn, 65);
        sViewsWithIds.put(R.id.confim_order_btn, 66);
        sViewsWithIds.put(R.id.formal_btn, 67);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Used when the layout is inflated. mapBindings walks the view tree under root once and
     * returns an array of 68 views indexed as above, which the private constructor then unpacks.
     */
    public ActivityOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which matches onFieldChange never
        // reacting. Each cast must match the view type at that slot, and the argument order must
        // match ActivityOrderDetailBinding's constructor; otherwise a ClassCastException or a
        // mis-wired field follows.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[56]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[54]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[53]
            , (android.support.constraint.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[62]
            , (android.widget.LinearLayout) bindings[47]
            , (android.support.constraint.ConstraintLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[51]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.support.constraint.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[61]
            );
        // Clears the tags that the bound views carried from inflation, once the views have been
        // located. Only views from slots 0 to 21 are cleared here.
        this.alreadyPayPrice.setTag(null);
        this.areaName.setTag(null);
        this.closeOrderLayout.setTag(null);
        this.closeTime.setTag(null);
        this.discount.setTag(null);
        // The root RelativeLayout in slot 0 is kept only in this class; it is not one of the views
        // handed to the superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.operator.setTag(null);
        this.orderNum.setTag(null);
        this.orderStatus.setTag(null);
        this.orderTime.setTag(null);
        this.payTime.setTag(null);
        this.payTimeLabel.setTag(null);
        this.peopleLayout.setTag(null);
        this.peopleNum.setTag(null);
        this.pickDishNum.setTag(null);
        this.price.setTag(null);
        this.receivePrice.setTag(null);
        this.refundTip.setTag(null);
        this.tableName.setTag(null);
        this.tip.setTag(null);
        this.totalPrice.setTag(null);
        this.waiter.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // Flags a full bind so the views get their first values even before setOrderdetail is
        // called. With no bean they show the null-bean defaults described in executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing into them; the field starts with every bit
     * set. Since 0x2 alone still passes the 0x3 test in executeBindings, a pending 0x1 is covered
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several calls before the next
        // pass collapse into one.
        requestRebind();
    }

    /**
     * Reports whether any set or invalidate has happened since the last executeBindings cleared
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id. Only id 9 is known here; any other id leaves the
     * binding unchanged and returns false so the caller can tell.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            // An object of another type fails this cast with ClassCastException, while null is
            // accepted and clears the bean.
            setOrderdetail((com.telbevik.lsez.ordermanager.bean.OrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean, sets bit 0x1 under the lock, notifies listeners of property 9 and requests
     * a rebind. The views change only when the scheduled executeBindings runs.
     */
    @Override
    public void setOrderdetail(@Nullable com.telbevik.lsez.ordermanager.bean.OrderDetailBean Orderdetail) {
        this.mOrderdetail = Orderdetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Returns false because no fields are observed, so a change made inside the bean shows only
     * after setOrderdetail or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. A setOrderdetail that arrives during this
     * pass then sets a fresh bit and requests its own rebind rather than being wiped by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on one bean even if setOrderdetail runs
        // meanwhile.
        com.telbevik.lsez.ordermanager.bean.OrderDetailBean orderdetail = mOrderdetail;
        java.lang.String orderdetailStoreTableName = null;
        java.lang.String orderdetailLastUpdateTime = null;
        java.lang.String orderdetailWaiterName = null;
        // These defaults stay in force when the bean is null: strings stay null and numbers stay
        // 0, so every status test below comes out false.
        int orderdetailOrderMode = 0;
        java.lang.String orderdetailTotalDiscount = null;
        java.lang.String orderdetailAreaName = null;
        java.lang.String orderdetailOrderNo = null;
        java.lang.String orderdetailCT = null;
        int orderdetailPayStatus = 0;
        int orderdetailPeopleNum = 0;
        java.lang.String orderdetailPayTime = null;
        int orderdetailTypeId = 0;
        java.lang.String orderdetailOrderDesc = null;
        java.lang.String orderdetailOrderStatusName = null;
        java.lang.String orderdetailTotalPrice = null;
        java.lang.String orderdetailRealAmount = null;
        java.lang.String orderdetailPickupNum = null;
        int orderdetailOrderStatus = 0;
        boolean orderModeIs2 = false;
        boolean payStatusIs1 = false;
        boolean payStatusIs11 = false;
        boolean typeIdIs2 = false;
        boolean orderStatusIs5 = false;
        java.lang.String discountText = null;
        java.lang.String peopleNumText = null;
        java.lang.String pickDishNumText = null;
        int pickDishNumVisibility = 0;
        int payTimeVisibility = 0;
        int refundTipVisibility = 0;
        int peopleLayoutVisibility = 0;
        int closeOrderLayoutVisibility = 0;

        // Bit 0x1 (new bean) and bit 0x2 (full invalidate) both lead to recomputing every value;
        // there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean none of the getters run and the defaults above remain.
                if (orderdetail != null) {
                    // read orderdetail.storeTableName
                    orderdetailStoreTableName = orderdetail.getStore_table_name();
                    // read orderdetail.lastUpdateTime
                    orderdetailLastUpdateTime = orderdetail.getLast_update_time();
                    // read orderdetail.waiterName
                    orderdetailWaiterName = orderdetail.getWaiter_name();
                    // read orderdetail.orderMode
                    orderdetailOrderMode = orderdetail.getOrder_mode();
                    // read orderdetail.totalDiscount
                    orderdetailTotalDiscount = orderdetail.getTotal_discount();
                    // read orderdetail.areaName
                    orderdetailAreaName = orderdetail.getArea_name();
                    // read orderdetail.orderNo
                    orderdetailOrderNo = orderdetail.getOrder_no();
                    // read orderdetail.cT
                    orderdetailCT = orderdetail.getC_t();
                    // read orderdetail.payStatus
                    orderdetailPayStatus = orderdetail.getPay_status();
                    // read orderdetail.peopleNum
                    orderdetailPeopleNum = orderdetail.getPeople_num();
                    // read orderdetail.payTime
                    orderdetailPayTime = orderdetail.getPay_time();
                    // read orderdetail.typeId
                    orderdetailTypeId = orderdetail.getType_id();
                    // read orderdetail.orderDesc
                    orderdetailOrderDesc = orderdetail.getOrder_desc();
                    // read orderdetail.orderStatusName
                    orderdetailOrderStatusName = orderdetail.getOrder_status_name();
                    // read orderdetail.totalPrice
                    orderdetailTotalPrice = orderdetail.getTotal_price();
                    // read orderdetail.realAmount
                    orderdetailRealAmount = orderdetail.getReal_amount();
                    // read orderdetail.pickupNum
                    orderdetailPickupNum = orderdetail.getPickup_num();
                    // read orderdetail.orderStatus
                    orderdetailOrderStatus = orderdetail.getOrder_status();
                }

                // read orderdetail.orderMode == 2
                orderModeIs2 = ((orderdetailOrderMode) == (2));
                // read discount.getResources().getString(R.string.subtraction_sign) + orderdetail.totalDiscount
                discountText = (discount.getResources().getString(R.string.subtraction_sign)) + (orderdetailTotalDiscount);
                // read orderdetail.payStatus == 1
                payStatusIs1 = ((orderdetailPayStatus) == (1));
                // read orderdetail.payStatus == 11
                payStatusIs11 = ((orderdetailPayStatus) == (11));
                // read orderdetail.peopleNum + peopleNum.getResources().getString(R.string.person_text)
                peopleNumText = (orderdetailPeopleNum) + (peopleNum.getResources().getString(R.string.person_text));
                // read orderdetail.typeId == 2
                typeIdIs2 = ((orderdetailTypeId) == (2));
                // read pickDishNum.getResources().getString(R.string.pick_num_text) + orderdetail.pickupNum
                pickDishNumText = (pickDishNum.getResources().getString(R.string.pick_num_text)) + (orderdetailPickupNum);
                // read orderdetail.orderStatus == 5
                orderStatusIs5 = ((orderdetailOrderStatus) == (5));

                // Records in the local flag copy which side of each test was taken: 0x80 or 0x40
                // for orderMode, 0x20 or 0x10 for payStatus 1, 0x8 or 0x4 for payStatus 11, 0x200
                // or 0x100 for typeId, and 0x800 or 0x400 for orderStatus. mDirtyFlags is not
                // touched, and the visibilities below come straight from the booleans.
                if((dirtyFlags & 0x3L) != 0) {
                    if(orderModeIs2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(payStatusIs1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(payStatusIs11) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(typeIdIs2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The visibility rules that follow: orderMode 2 hides pickDishNum, payStatus 1
                // hides payTime and its label, payStatus 11 shows refundTip, typeId 2 hides
                // peopleLayout, and orderStatus 5 shows closeOrderLayout. For example, payStatus
                // 11 leaves payTime visible and shows refundTip. A null bean makes each of these
                // views visible except refundTip and closeOrderLayout.
                if((dirtyFlags & 0x3L) != 0) {
                    if(orderStatusIs5) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read orderdetail.orderMode == 2 ? View.GONE : View.VISIBLE
                    pickDishNumVisibility = ((orderModeIs2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read orderdetail.payStatus == 1 ? View.GONE : View.VISIBLE
                    payTimeVisibility = ((payStatusIs1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read orderdetail.payStatus == 11 ? View.VISIBLE : View.GONE
                    refundTipVisibility = ((payStatusIs11) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read orderdetail.typeId == 2 ? View.GONE : View.VISIBLE
                    peopleLayoutVisibility = ((typeIdIs2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read orderdetail.orderStatus == 5 ? View.VISIBLE : View.GONE
                    closeOrderLayoutVisibility = ((orderStatusIs5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes the computed values. One realAmount feeds alreadyPayPrice, price and
        // receivePrice, and waiterName feeds both operator and waiter. Because the texts are built
        // by string concatenation, a null bean shows discount as the subtraction_sign string
        // followed by null, peopleNum as 0 followed by person_text, and pickDishNum as
        // pick_num_text followed by null. A bean with peopleNum 4 gives 4 followed by person_text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.alreadyPayPrice, orderdetailRealAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaName, orderdetailAreaName);
            // closeOrderLayout, payTime, payTimeLabel, peopleLayout, pickDishNum and refundTip get
            // their visibility in this block, and payTime and payTimeLabel always share one value.
            this.closeOrderLayout.setVisibility(closeOrderLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.closeTime, orderdetailLastUpdateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discount, discountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.operator, orderdetailWaiterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNum, orderdetailOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, orderdetailOrderStatusName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTime, orderdetailCT);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payTime, orderdetailPayTime);
            this.payTime.setVisibility(payTimeVisibility);
            this.payTimeLabel.setVisibility(payTimeVisibility);
            this.peopleLayout.setVisibility(peopleLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peopleNum, peopleNumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pickDishNum, pickDishNumText);
            this.pickDishNum.setVisibility(pickDishNumVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, orderdetailRealAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivePrice, orderdetailRealAmount);
            this.refundTip.setVisibility(refundTipVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableName, orderdetailStoreTableName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tip, orderdetailOrderDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, orderdetailTotalPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waiter, orderdetailWaiterName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
