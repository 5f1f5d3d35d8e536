/*
 * Holds the menu rules for three modules, index, order and personal, and answers feature checks by
 * looking for fixed keys in a module's sub_node. Each check returns false when the module or its
 * sub_node is null, so an absent module reads as every feature off.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class MenuConfigBean extends BaseBean {

    private MenuModuleBean index;
    private MenuModuleBean order;
    private MenuModuleBean personal;

    /**
     * Parameters arrive in the order personal, index, order, which differs from the field order,
     * so positional calls must follow this signature.
     */
    public MenuConfigBean(MenuModuleBean personal, MenuModuleBean index, MenuModuleBean order) {
        this.personal = personal;
        this.index = index;
        this.order = order;
    }

    public MenuModuleBean getIndex() {
        return index;
    }

    public void setIndex(MenuModuleBean index) {
        this.index = index;
    }

    public MenuModuleBean getOrder() {
        return order;
    }

    public void setOrder(MenuModuleBean order) {
        this.order = order;
    }

    public MenuModuleBean getPersonal() {
        return personal;
    }

    public void setPersonal(MenuModuleBean personal) {
        this.personal = personal;
    }

    /**
     * True only when the index module's sub_node contains index_income_income-details-all.
     * isAllRevenue does the same with index_income_income-today-all, and GlobalConfig.isAllRevenue
     * delegates to it.
     */
    public boolean isAllIncomeDetail() {
        if (getIndex() != null && getIndex().getSub_node() != null) {
            if (getIndex().getSub_node().containsKey("index_income_income-details-all")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isAllRevenue() {
        if(getIndex() != null && getIndex().getSub_node() != null) {
            if (getIndex().getSub_node().containsKey("index_income_income-today-all")) {
                return true;
            } else {
                return false;
            }
        }else{
            return false;
        }
    }
    /**
     * Works the same way, on the personal module, with the key personal_product_elm-auth.
     */
    public boolean isShowEleme(){
        if (getPersonal() != null && getPersonal().getSub_node() != null
                && getPersonal().getSub_node().containsKey("personal_product_elm-auth")) {
            return true;
        } else {
            return false;
        }
    }
}
