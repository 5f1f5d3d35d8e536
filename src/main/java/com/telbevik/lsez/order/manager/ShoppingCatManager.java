/*
 * Keeps one shopping cart per table, keyed by the table's id, plus one separate cart used whenever
 * the table argument is null, and forwards each cart operation to the matching ShoppingCartBean.
 * Nearly every public method goes through getCartBean, which creates a table's cart on first use,
 * so callers get a cart back for any table. All of this state lives in the one instance returned
 * by getInstance.
 */
package com.telbevik.lsez.order.manager;

import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.order.bean.MenuItemBean.ProductBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean.DishesItemBean;
import com.telbevik.lsez.table.bean.TableInfoBean.TablesBean;

import java.util.HashMap;
import java.util.List;

public class ShoppingCatManager {
    /**
     * Declared volatile so that a thread seeing a non-null value in the unsynchronized first check
     * of getInstance also sees a fully built manager.
     */
    private static volatile ShoppingCatManager mInstance ;//单例

    /**
     * Key is TablesBean.getId(); value is that table's cart.
     */
    private HashMap<Long, ShoppingCartBean> shoppingMap = new HashMap<>(); //桌子id和购物车
    /**
     * Cart returned for a null table; clearing empties it in place rather than removing it.
     */
    private ShoppingCartBean fastShoppingBean;

    private ShoppingCatManager() {
        if (fastShoppingBean == null){
            fastShoppingBean = new ShoppingCartBean();
        }

        if (shoppingMap != null) {
            shoppingMap = new HashMap<>();
        }
    }

    public static ShoppingCatManager getInstance() {

        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check inside it stops two threads from each creating one.
        if (mInstance == null) {
            synchronized (ShoppingCatManager.class) {
                if (mInstance == null) {
                    mInstance = new ShoppingCatManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * A non-null table is looked up by id, and on a miss a new cart built from the table is stored
     * and returned. For example, the first call for id 7 stores a cart, and later calls for id 7
     * return that same object. A null table gets the shared no-table cart, recreated if it is
     * null.
     */
    private ShoppingCartBean getCartBean(TablesBean bean){

        if (bean != null) {
            ShoppingCartBean catBean =  shoppingMap.get(bean.getId());
            if ( catBean == null) {
                catBean = new ShoppingCartBean(bean);
                shoppingMap.put(bean.getId(), catBean);
            }
            return catBean;
        } else {
            if (fastShoppingBean == null) {
                fastShoppingBean = new ShoppingCartBean();
            }
            return fastShoppingBean;
        }
    }

    public List<DishesItemBean> getShoppingList(TablesBean bean ) {
        return getCartBean(bean).getMenuList();
    }


    /**
     * A table's cart is removed entirely, so the next access builds a fresh one from the table
     * bean; a null table only empties the no-table cart.
     */
    public void clearShoppingCart(TablesBean bean) {
        if (bean != null) {
            shoppingMap.remove(bean.getId());
        }else {
            if (fastShoppingBean != null) {
                fastShoppingBean.clearShoppingCart();
            }
        }
    }


    /**
     * Empties the no-table cart and drops every table cart at once.
     */
    public void cleanAllShoppingCart() {
        fastShoppingBean.clearShoppingCart();
        shoppingMap.clear();
        shoppingMap = new HashMap<>();
    }

    public int getGroupNum(String groupId , TablesBean bean){
        return getCartBean(bean).getGroupNum(groupId);
    }

    public int getProductNum(ProductBean product, TablesBean bean) {
        return getCartBean(bean).getProductNum(product);
    }

    public int getProductSizeNum(DishesItemBean product, TablesBean bean) {
        return getCartBean(bean).getProductSizeNum(product);
    }


    public void addShoppingCart(DishesItemBean menu, TablesBean bean) {
        getCartBean(bean).addToShoppingCart(menu);
    }

    public  void reduceShoppingCart(DishesItemBean menu, TablesBean bean){

        getCartBean(bean).reduceFromShoppingCart(menu);
    }


    public void removeShoppingCart(DishesItemBean menu, TablesBean bean) {
        getCartBean(bean).removeFromShoppingCart(menu);
    }

    public double getTotalPrice(TablesBean bean) {
        return getCartBean(bean).getTotalPrice();
    }

    public int getTotalNum(TablesBean bean) {
        return getCartBean(bean).getTotalNum();
    }


    /**
     * The order parameters are built by the chosen cart from its own contents.
     */
    public CreateOrder.Param createOrderPara(long payMethod, String remarks, TablesBean bean) {
        return getCartBean(bean).createOrderPara(payMethod,remarks);
    }

    public boolean isHaveMenu(TablesBean bean){
        return  getCartBean(bean).isHaveMenu();
    }

    public void giveDish(String fromId , String  toId, TablesBean bean){
        getCartBean(bean).giveDish(fromId,toId);

    }
    /**
     * Registers a cart only when the table has none, so items already added are kept; bean must be
     * non-null because getId is called on it.
     */
    public void startTable(TablesBean bean){
        if (shoppingMap != null) {
            long id = bean.getId();
            if (! shoppingMap.containsKey(id)){
                ShoppingCartBean catBean = new ShoppingCartBean(bean);
                shoppingMap.put(id, catBean);
            }
        }
    }

}
