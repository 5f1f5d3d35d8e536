package com.telbevik.lsez.order.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.order.OrderTest;
import com.telbevik.lsez.order.bean.MenuItemBean;
import com.telbevik.lsez.order.bean.ShoppingCartBean.DishesItemBean;
import com.telbevik.lsez.table.bean.TableInfoBean.TablesBean;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The cart store: one cart per table id plus the counter's, counts, totals, gifts, order parameters. */
public class ShoppingCatManagerTest extends OrderTest {

    @Test
    public void cartsPerTableWithCountsTotalsGiftsAndOrderParameters() throws Exception {
        login();
        Map<String, MenuItemBean.ProductBean> menu = menu();
        TablesBean a1 = table("A1"), a2 = table("A2");
        // One shared instance, so carts persist between these calls.
        ShoppingCatManager m = ShoppingCatManager.getInstance();
        m.addShoppingCart(new DishesItemBean(menu.get("米饭")), a1);
        m.addShoppingCart(new DishesItemBean(menu.get("米饭")), a1);
        m.addShoppingCart(new DishesItemBean(menu.get("可乐")), a1);
        // A null table means the counter's cart.
        m.addShoppingCart(new DishesItemBean(menu.get("牛肉面")), null);
        // Another object for the same table (as a page receives it) finds the same cart.
        TablesBean a1Again = table("A1");
        // 2 × 米饭 at 2.00 + 可乐 at 5.00 = 9.00 over 3 items. The counter's single 牛肉面 is 18.00.
        assertEquals(3, m.getTotalNum(a1Again));
        assertEquals(9.0, m.getTotalPrice(a1Again), 0);
        // Repeated adds of one dish merge into a line: 米饭 × 2 and 可乐 × 1.
        assertEquals(2, m.getShoppingList(a1).size());
        assertEquals(2, m.getProductNum(menu.get("米饭"), a1));
        assertEquals(2, m.getGroupNum(menu.get("米饭").getGoupInfo().getId(), a1));
        assertEquals(18.0, m.getTotalPrice(null), 0);
        assertFalse(m.isHaveMenu(a2));

        // One dish in two flavours makes two lines; the add-on goes with its line.
        MenuItemBean.ProductBean chicken = menu.get("宫保鸡丁");
        // Format index 1 for both; tag index 2 ("hot") versus 0 ("mild").
        DishesItemBean hot = spec(chicken, 1, 2), mild = spec(chicken, 1, 0);
        hot.getAdditionalLists().add(chicken.getAdditional_list().get(0).clone());
        hot.getAdditionalLists().get(0).setNum(1);
        m.addShoppingCart(hot, a1);
        // Adding the same line twice merges it to a count of 2; the mild line stays separate,
        // giving 4 lines.
        m.addShoppingCart(hot, a1);
        m.addShoppingCart(mild, a1);
        assertEquals(4, m.getShoppingList(a1).size());
        assertEquals(3, m.getProductNum(chicken, a1));
        assertEquals(2, m.getProductSizeNum(hot, a1));
        // Three portions at 26 each add 78; the add-on on the hot line adds nothing to this total.
        assertEquals(9.0 + 26 * 3, m.getTotalPrice(a1), 0);

        // A gift is not charged.
        m.giveDish(menu.get("可乐").getGoupInfo().getId(), menu.get("可乐").getFormat_list().get(0).getSku_id(), a1);
        // The gifted 可乐 drops 5.00: 87 becomes 82.
        assertEquals(4.0 + 26 * 3, m.getTotalPrice(a1), 0);
        // Lines keep insertion order, so index 1 is the 可乐 line.
        assertEquals("(赠)可乐", m.getShoppingList(a1).get(1).getGiftName());
        // The same dish added after it is a paid line of its own, and taking one off takes it from there.
        m.addShoppingCart(new DishesItemBean(menu.get("可乐")), a1);
        assertEquals(4.0 + 5 + 26 * 3, m.getTotalPrice(a1), 0);
        // Reducing takes the paid 可乐 line away and leaves the gift line at index 1.
        m.reduceShoppingCart(new DishesItemBean(menu.get("可乐")), a1);
        assertEquals(4, m.getShoppingList(a1).size());
        assertEquals("(赠)可乐", m.getShoppingList(a1).get(1).getGiftName());

        // Table orders get type 1; counter orders get type 2 and carry the pick-up number instead
        // of a table id.
        CreateOrder.Param p = m.createOrderPara(0, "少辣", a1);
        assertEquals(1, p.getOrder_type());
        assertEquals(a1.getId() + "", p.getTable_id());
        assertEquals("少辣", p.getDesc());
        assertEquals(4, p.getProduct_list().size());
        // Product lines follow cart order; index 2 is the hot line with count 2.
        CreateOrder.ProductInfo hotLine = p.getProduct_list().get(2);
        assertEquals(2, hotLine.getAmount());
        assertEquals(chicken.getFormat_list().get(1).getSku_id(), hotLine.getSku_id());
        assertEquals(Collections.singleton(chicken.getTag_group_list().get(0).getTag_list().get(2).getTag_id()), hotLine.getTag_ids());
        // Add-on amounts are strings.
        assertEquals("1", hotLine.getAdditional_list().iterator().next().getAmount());
        // A line without tags sends null, not an empty set.
        assertNull(p.getProduct_list().get(0).getTag_ids());
        CreateOrder.Param counter = m.createOrderPara(7, "", null);
        assertEquals(2, counter.getOrder_type());
        assertEquals(7, counter.getPick_up_number());
        assertNull(counter.getTable_id());

        // Reducing to nothing drops the line; clearing one table keeps the others.
        m.reduceShoppingCart(new DishesItemBean(menu.get("米饭")), a1);
        m.reduceShoppingCart(new DishesItemBean(menu.get("米饭")), a1);
        m.removeShoppingCart(mild, a1);
        assertEquals(2, m.getShoppingList(a1).size());
        assertEquals(0, m.getProductNum(menu.get("米饭"), a1));
        // Starting a table that already has a cart keeps its contents, as the count of 1 shows.
        m.startTable(a2);
        m.addShoppingCart(new DishesItemBean(menu.get("可乐")), a2);
        m.startTable(a2);
        assertEquals(1, m.getTotalNum(a2));
        m.clearShoppingCart(a1);
        assertEquals(0, m.getTotalNum(a1));
        // Clearing A1 leaves the counter's cart alone.
        assertEquals(1, m.getTotalNum(null));
        m.cleanAllShoppingCart();
        assertEquals(0, m.getTotalNum(a2) + m.getTotalNum(null));
    }

    /** The ordering menu by dish name, each dish knowing its group (as the ordering page sets it). */
    private Map<String, MenuItemBean.ProductBean> menu() {
        Map<String, MenuItemBean.ProductBean> map = new HashMap<>();
        for (MenuItemBean group : api().getAllMenuList().blockingFirst().getData()) {
            for (MenuItemBean.ProductBean p : group.getProduct_list()) {
                // giveDish and getGroupNum work by group id, so each product needs its group set.
                p.setGoupInfo(group.getMenuGroup());
                map.put(p.getName(), p);
            }
        }
        return map;
    }

    private TablesBean table(String name) {
        return api().getTableInfo(new APIService.GetTablepara(server.tableId(name) + "")).blockingFirst().getData();
    }

    /** A line of the dish in one format and one tag of its first flavour group. */
    private static DishesItemBean spec(MenuItemBean.ProductBean p, int format, int tag) {
        DishesItemBean d = new DishesItemBean(p);
        d.setFormatBean(p.getFormat_list().get(format));
        d.setPrice(p.getFormat_list().get(format).getPrice());
        d.getTagLists().add(p.getTag_group_list().get(0).getTag_list().get(tag));
        return d;
    }
}
