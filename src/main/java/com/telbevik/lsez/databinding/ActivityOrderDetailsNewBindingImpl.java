/*
 * Binds one order-detail bean to the order-details screen. The constructor finds every view of the
 * inflated layout once. The bean's fields are then copied into text views, and visibility and text
 * colours are switched by payment status, order status, order mode and type id. setOrderdetail or
 * invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object's lock, and if bit 0x1 or 0x2 was set it rewrites every bound
 * view from the current bean. No observable fields are watched, so an edit inside the same bean
 * object shows only after setOrderdetail or invalidateAll is called again.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;

/**
 * The base class receives most views through its constructor, while this class keeps the two bound
 * views that the base constructor takes no parameter for and holds all the bean-to-view logic.
 */
public class ActivityOrderDetailsNewBindingImpl extends ActivityOrderDetailsNewBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots of the 64-slot bindings array; slots 25 to 63 are views
     * found by id, while slots 0 to 24 are the views whose tags the constructor resets and that
     * executeBindings writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.scroll_layout, 26);
        sViewsWithIds.put(R.id.title_layout, 27);
        sViewsWithIds.put(R.id.close_reason_layout, 28);
        sViewsWithIds.put(R.id.close_reason_text, 29);
        sViewsWithIds.put(R.id.close_reason, 30);
        sViewsWithIds.put(R.id.operator_layout, 31);
        sViewsWithIds.put(R.id.operator_text, 32);
        sViewsWithIds.put(R.id.close_time_text, 33);
        sViewsWithIds.put(R.id.order_text, 34);
        sViewsWithIds.put(R.id.order_layout, 35);
        sViewsWithIds.put(R.id.area_layout, 36);
        sViewsWithIds.put(R.id.area_label, 37);
        sViewsWithIds.put(R.id.table_layout, 38);
        sViewsWithIds.put(R.id.table_label, 39);
        sViewsWithIds.put(R.id.people_num_label, 40);
        sViewsWithIds.put(R.id.order_num_label, 41);
        sViewsWithIds.put(R.id.waiter_label, 42);
        sViewsWithIds.put(R.id.order_time_label, 43);
        sViewsWithIds.put(R.id.dish_text, 44);
        sViewsWithIds.put(R.id.dish_info_layout, 45);
        sViewsWithIds.put(R.id.dish_layout, 46);
        sViewsWithIds.put(R.id.divider1, 47);
        sViewsWithIds.put(R.id.pay_text, 48);
        sViewsWithIds.put(R.id.pay_info_layout, 49);
        sViewsWithIds.put(R.id.total_price_label, 50);
        sViewsWithIds.put(R.id.discount_label, 51);
        sViewsWithIds.put(R.id.receive_price_label, 52);
        sViewsWithIds.put(R.id.divider2, 53);
        sViewsWithIds.put(R.id.pay_method_layout, 54);
        sViewsWithIds.put(R.id.pay_detail_layout, 55);
        sViewsWithIds.put(R.id.pay_status, 56);
        sViewsWithIds.put(R.id.already_pay_layout, 57);
        sViewsWithIds.put(R.id.tip_text, 58);
        sViewsWithIds.put(R.id.all_button_layout, 59);
        sViewsWithIds.put(R.id.button_layout, 60);
        sViewsWithIds.put(R.id.close_order_btn, 61);
        sViewsWithIds.put(R.id.confim_order_btn, 62);
        sViewsWithIds.put(R.id.formal_btn, 63);
    }
    /**
     * Bit 0x1 marks a newly set bean and bit 0x2 a full invalidation, and executeBindings acts
     * when either is set; starting at -1 sets every bit, and the constructor then replaces that
     * with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Slot 17, a view that receives the product count text in executeBindings.
     */
    @NonNull
    private final TextView productNumView;
    public ActivityOrderDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 64 slots, whose numbers match those in
        // sViewsWithIds and the indices cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields and the views in the order the base constructor
        // declares; each cast must match the view type found at that slot, otherwise it throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[51]
            , (android.support.constraint.ConstraintLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.support.constraint.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[55]
            , (android.support.constraint.ConstraintLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ScrollView) bindings[26]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[58]
            , (android.support.constraint.ConstraintLayout) bindings[27]
            , (com.telbevik.lsez.common.widget.CommonTitleView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[50]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[42]
            );
        // Resets the tag of every view in slots 0 to 24 once mapBindings has placed them in the
        // array; these are the views executeBindings writes to.
        this.alreadyPayPrice.setTag(null);
        this.areaName.setTag(null);
        this.closeOrderLayout.setTag(null);
        this.closeTime.setTag(null);
        this.discount.setTag(null);
        this.finalPriceText.setTag(null);
        // rootLayout and productNumView are assigned here rather than passed to super because the
        // base constructor has no parameter for them.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNumView = (android.widget.TextView) bindings[17];
        this.productNumView.setTag(null);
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
        this.priceLabel.setTag(null);
        this.receivePrice.setTag(null);
        this.tableName.setTag(null);
        this.tip.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPriceLayout.setTag(null);
        this.waiter.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then sets flag 0x2 so the
        // first executeBindings pass fills every view even before any bean is set, using the null
        // and zero defaults described below.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setOrderdetail or invalidateAll call until the next executeBindings clears
        // the bits; the lock is the same one the setters and executeBindings take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setOrderdetail((com.telbevik.lsez.ordermanager.bean.OrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderdetail(@Nullable com.telbevik.lsez.ordermanager.bean.OrderDetailBean Orderdetail) {
        this.mOrderdetail = Orderdetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs while the views are
        // being written marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderdetailStoreTableName = null;
        java.lang.String orderdetailLastUpdateTime = null;
        java.lang.String orderdetailWaiterName = null;
        java.lang.String orderdetailTotalDiscount = null;
        java.lang.String orderdetailAreaName = null;
        java.lang.String orderdetailOrderNo = null;
        java.lang.String orderdetailOrderTime = null;
        java.lang.String orderdetailPayTime = null;
        java.lang.String orderdetailOrderDesc = null;
        java.lang.String orderdetailOrderStatusName = null;
        java.lang.String orderdetailTotalPrice = null;
        java.lang.String orderdetailRealAmount = null;
        java.lang.String orderdetailPickupNum = null;
        int orderdetailOrderMode = 0;
        int orderdetailDetailNum = 0;
        int orderdetailPayStatus = 0;
        int orderdetailPeopleNum = 0;
        int orderdetailTypeId = 0;
        int orderdetailOrderStatus = 0;
        java.lang.String productNumText = null;
        java.lang.String discountText = null;
        java.lang.String peopleNumText = null;
        java.lang.String pickDishNumText = null;
        java.lang.String finalPriceTextValue = null;
        int pickDishNumVisibility = 0;
        int priceLabelColor = 0;
        int payTimeVisibility = 0;
        int priceColor = 0;
        int closeOrderLayoutVisibility = 0;
        int totalPriceLayoutVisibility = 0;
        int peopleLayoutVisibility = 0;
        // The bean is read once into a local, so a bean set during this pass is picked up by the
        // next pass rather than half-applied.
        com.telbevik.lsez.ordermanager.bean.OrderDetailBean orderdetail = mOrderdetail;
        // Nonzero when bit 0x1, bit 0x2 or both were taken, and in each case every value is read
        // and derived again.
        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if (dirtyFlags_0 != 0) {
                // With a null bean every string stays null and every int stays 0, so the choices
                // below take their zero branches: pick-up number visible, unpaid colours and
                // captions with pay time shown, close-order layout hidden and people layout
                // visible.
                if (orderdetail != null) {
                    // read orderdetail.storeTableName
                    orderdetailStoreTableName = orderdetail.getStore_table_name();
                    // read orderdetail.lastUpdateTime
                    orderdetailLastUpdateTime = orderdetail.getLast_update_time();
                    // read orderdetail.waiterName
                    orderdetailWaiterName = orderdetail.getWaiter_name();
                    // read orderdetail.orderMode
                    orderdetailOrderMode = orderdetail.getOrder_mode();
                    // read orderdetail.detailNum
                    orderdetailDetailNum = orderdetail.getDetail_num();
                    // read orderdetail.totalDiscount
                    orderdetailTotalDiscount = orderdetail.getTotal_discount();
                    // read orderdetail.areaName
                    orderdetailAreaName = orderdetail.getArea_name();
                    // read orderdetail.orderNo
                    orderdetailOrderNo = orderdetail.getOrder_no();
                    // read orderdetail.c_t
                    orderdetailOrderTime = orderdetail.getC_t();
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
                // Each comparison is evaluated once and then reused for both the flag bits and the
                // value choices further down.
                boolean orderModeEq2 = orderdetailOrderMode == 2;
                // Texts are built by string concatenation of a label resource and a value, so a
                // detail count of 3 gives the product_num_text string followed by 3; a null string
                // field is appended as the four letters null, for example the subtraction sign
                // followed by null when the discount is missing.
                productNumText = productNumView.getResources().getString(R.string.product_num_text) + orderdetailDetailNum;
                discountText = discount.getResources().getString(R.string.subtraction_sign) + orderdetailTotalDiscount;
                boolean payStatusEq1 = orderdetailPayStatus == 1;
                // Here the count comes first, so 4 people gives 4 followed by the person_text
                // string.
                peopleNumText = orderdetailPeopleNum + peopleNum.getResources().getString(R.string.person_text);
                boolean typeIdEq2 = orderdetailTypeId == 2;
                pickDishNumText = pickDishNum.getResources().getString(R.string.pick_num_text) + orderdetailPickupNum;
                boolean orderStatusEq5 = orderdetailOrderStatus == 5;
            if (dirtyFlags_0 != 0) {
                if(orderModeEq2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(payStatusEq1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(typeIdEq2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(orderStatusEq5) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // The visibility ints are View constants, where 8 is GONE and 0 is VISIBLE, so an
            // order mode of 2 removes the pick-up number from the layout.
            pickDishNumVisibility = orderModeEq2 ? 8 : 0;
            // A payment status of 1 colours price and priceLabel with color_FFFD552D, hides
            // payTime and payTimeLabel and captions finalPriceText with receive_price_text; any
            // other status uses text_color_222222, shows the pay time and uses final_price_text,
            // so status 1 gives a price coloured color_FFFD552D and payTime GONE.
            priceLabelColor = payStatusEq1 ? getColorFromResource(priceLabel, R.color.color_FFFD552D)
                    : getColorFromResource(priceLabel, R.color.text_color_222222);
            payTimeVisibility = payStatusEq1 ? 8 : 0;
            finalPriceTextValue = payStatusEq1 ? finalPriceText.getResources().getString(R.string.receive_price_text)
                    : finalPriceText.getResources().getString(R.string.final_price_text);
            priceColor = payStatusEq1 ? getColorFromResource(price, R.color.color_FFFD552D)
                    : getColorFromResource(price, R.color.text_color_222222);
            // These two layouts are mutually exclusive: order status 5 shows closeOrderLayout and
            // hides totalPriceLayout, and any other status does the reverse.
            closeOrderLayoutVisibility = orderStatusEq5 ? 0 : 8;
            totalPriceLayoutVisibility = orderStatusEq5 ? 8 : 0;
            // A type id of 2 hides the whole people layout, count text included.
            peopleLayoutVisibility = typeIdEq2 ? 8 : 0;
        }

        // Applies every value in one block whenever bit 0x1 or 0x2 was taken; the higher bits ORed
        // in above do not affect this test.
        if ((dirtyFlags & 0x3L) != 0) {
            // The real amount fills alreadyPayPrice, price and receivePrice, and the waiter name
            // fills both operator and waiter, so one getter's value appears in several views at
            // once.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.alreadyPayPrice, orderdetailRealAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaName, orderdetailAreaName);
            this.closeOrderLayout.setVisibility(closeOrderLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.closeTime, orderdetailLastUpdateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discount, discountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.finalPriceText, finalPriceTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.productNumView, productNumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.operator, orderdetailWaiterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNum, orderdetailOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, orderdetailOrderStatusName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTime, orderdetailOrderTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payTime, orderdetailPayTime);
            this.payTime.setVisibility(payTimeVisibility);
            this.payTimeLabel.setVisibility(payTimeVisibility);
            this.peopleLayout.setVisibility(peopleLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peopleNum, peopleNumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pickDishNum, pickDishNumText);
            this.pickDishNum.setVisibility(pickDishNumVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, orderdetailRealAmount);
            this.price.setTextColor(priceColor);
            this.priceLabel.setTextColor(priceLabelColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receivePrice, orderdetailRealAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tableName, orderdetailStoreTableName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tip, orderdetailOrderDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, orderdetailTotalPrice);
            this.totalPriceLayout.setVisibility(totalPriceLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waiter, orderdetailWaiterName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registers zero observable fields, so there is never
        // a field change to react to.
        return false;
    }

}
