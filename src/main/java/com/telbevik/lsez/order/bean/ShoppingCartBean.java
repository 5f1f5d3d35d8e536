/*
 * Keeps a shopping cart as a list of dish lines, each a DishesItemBean whose quantity is the sum
 * of its MenuGroupBean counts, plus an optional table and an order type set by the constructor
 * used. addToShoppingCart copies the incoming dish and either merges it into a matching line
 * through addDish or appends it, while reduceFromShoppingCart and removeFromShoppingCart both go
 * through delDish. Two lines match when sku id, gift flag, tag list and addition list agree. Count
 * and price queries sum over the lines, and createOrderPara turns the lines into a
 * CreateOrder.Param request.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.network.bean.CreateOrder;
import com.telbevik.lsez.common.utils.BigDecimalUtil;
import com.telbevik.lsez.common.utils.timepicker.utils.TextUtil;
import com.telbevik.lsez.table.bean.TableInfoBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoppingCartBean extends BaseBean {

    /**
     * Set only by the table constructor or the setter; when non-null its id becomes the request's
     * table id in createOrderPara.
     */
    private TableInfoBean.TablesBean tableInfoBean;
    /**
     * setMenuList can make this null, so the public methods check for null, and addToShoppingCart
     * and clearShoppingCart create a new list in that case.
     */
    private List<DishesItemBean> menuList = new ArrayList<>();
    /**
     * The no-arg constructor sets 2 and the table constructor sets 1; the value is passed
     * unchanged into the order parameters.
     */
    private int orderType;


    public ShoppingCartBean() {
        orderType = 2;
    }

    public ShoppingCartBean(TableInfoBean.TablesBean info) {
        orderType = 1;
        this.tableInfoBean = info;
    }

    public TableInfoBean.TablesBean getTableInfoBean() {
        return tableInfoBean;
    }

    public void setTableInfoBean(TableInfoBean.TablesBean tableInfoBean) {
        this.tableInfoBean = tableInfoBean;
    }

    public List<DishesItemBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<DishesItemBean> menuList) {
        this.menuList = menuList;
    }

    /**
     * Equal when the sizes match and tagLists contains every element of srcLists, using
     * TagItemBean.equals, which compares tag_id only; e.g. [a, b] against [b, a] matches, while
     * [a] against [a, b] fails on size. Both lists must be non-null.
     */
    private boolean isTagEquals(List<TagGroupBean.TagItemBean> tagLists, List<TagGroupBean.TagItemBean>
            srcLists) {

        if (tagLists.size() != srcLists.size()) {
            return false;
        }
        if (tagLists.containsAll(srcLists)) {
            return true;
        }
        return false;
    }

    /**
     * Same size-then-containsAll test as isTagEquals, relying on AdditionalItemBean.equals.
     */
    private boolean isAdditionalEquals(List<AdditionalItemBean> tagLists, List<AdditionalItemBean> srcLists) {

        if (tagLists.size() != srcLists.size()) {
            return false;
        }
        if (tagLists.containsAll(srcLists)) {
            return true;
        }
        return false;
    }

    public boolean isHaveMenu() {
        if (menuList == null || menuList.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Sums getDishTotalNum over every line, that is, the counts across all groups of each line; if
     * an exception is thrown it is printed and the sum reached so far is returned.
     */
    public int getTotalNum() {
        int total = 0;
        try {
            if (menuList == null || menuList.size() <= 0) {
                return 0;
            }

            for (DishesItemBean dish : menuList) {
                total += dish.getDishTotalNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Marks only the first line whose sku id equals skuid, and getTotalPrice then skips that line.
     */
    public void giveDish(String channel, String skuid) {
        if (menuList == null || menuList.size() <= 0) {
            return;
        }

        if (skuid == null) {
            return;
        }
        for (DishesItemBean dish : menuList) {
            if (skuid.equals(dish.getSkuId())) {
                dish.setIs_gift(1);
                break;
            }
        }

    }

    /**
     * Adds price times total count for each non-gift line, then rounds to two decimals; e.g. a
     * line at "12.5" with count 2 and a line at "3" with count 1 give 28.0. If a price cannot be
     * parsed, the exception is printed and the total up to that line is still rounded and
     * returned.
     */
    public double getTotalPrice() {
        double total = 0;
        try {
            if (menuList == null || menuList.size() <= 0) {
                return BigDecimalUtil.round2Double(total);
            }

            for (DishesItemBean dish : menuList) {
                //赠送的菜不计价
                if (dish.getIs_gift() != 0) {
                    continue;
                }
                total += Double.valueOf(dish.getPrice()) * dish.getDishTotalNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BigDecimalUtil.round2Double(total);
    }

    /**
     * Merges dish into an existing line with the same sku, tags, additions and gift state by adding
     * 1 to a group count. Returns false when no line matches, so the caller appends dish as a new line.
     */
    private boolean addDish(DishesItemBean dish) {

        if (dish == null) {
            return false;
        }

        boolean isAdd = false;

        for (DishesItemBean saveDish : menuList) {
            if (saveDish.getSkuId().equals(dish.getSkuId())
                    && saveDish.getIs_gift() == dish.getIs_gift()
                    && isTagEquals(saveDish.getTagLists(), dish.getTagLists())
                    && isAdditionalEquals(saveDish.getAdditionalLists(), dish.getAdditionalLists())) {
                // With more than one group in the incoming dish, the extra unit always goes to the
                // saved line's first group.
                if (dish.isMoreGroup()) {
                    if (saveDish.getGroupList() != null && saveDish.getGroupList().size() > 0) {
                        int num = saveDish.getGroupList().get(0).getNum();
                        saveDish.getGroupList().get(0).setNum(num + 1);
                        isAdd = true;
                        break;
                    }
                } else {

                    // Single-group dish: its group id picks which group of the saved line to raise
                    // by 1; dish must hold at least one group or get(0) throws.
                    String groupId = dish.getGroupList().get(0).getId();
                    if (saveDish.getGroupList() != null && saveDish.getGroupList().size() > 0) {
                        for (MenuGroupBean group : saveDish.getGroupList()) {
                            if (groupId.equals(group.getId())) {
                                int num = group.getNum();
                                group.setNum(num + 1);
                                isAdd = true;
                                break;
                            }
                        }
                    }

                    if (!isAdd) {
                        // No saved group has this id, so a clone of the dish's group with count 1
                        // is added, giving the saved line a new group while the dish object stays
                        // unchanged.
                        MenuGroupBean group = dish.getGroupList().get(0).clone();
                        group.setNum(1);
                        saveDish.getGroupList().add(group);
                        isAdd = true;
                    }
                }
            }
        }

        return isAdd;
    }

    /**
     * Finds the line with the same sku, gift state, tags and additions and either removes it
     * (isall) or takes 1 off a group count. A line whose total drops to 0 is removed; a group that
     * drops to 0 is removed from its line.
     */
    private boolean delDish(DishesItemBean dish, boolean isall) {
        if (dish == null) {
            return false;
        }

        boolean isDel = false;

        for (DishesItemBean saveDish : menuList) {
            if (saveDish.getSkuId().equals(dish.getSkuId())
                    && saveDish.getIs_gift() == dish.getIs_gift()
                    && isTagEquals(saveDish.getTagLists(), dish.getTagLists())
                    && isAdditionalEquals(saveDish.getAdditionalLists(), dish.getAdditionalLists())) {
                // isall drops the whole line, whatever its group counts.
                if (isall) {
                    // The break right after the removal ends the for-each, so its iterator is not
                    // advanced over the changed list.
                    menuList.remove(saveDish);
                    isDel = true;
                    break;
                }

                if (dish.isMoreGroup()) {
                    if (saveDish.getGroupList() != null && saveDish.getGroupList().size() > 0) {
                        // Takes 1 from the first group; e.g. groups [2, 1] become [1, 1] and the
                        // line stays, while a line whose counts sum to 0 after the decrement is
                        // removed whole.
                        int num = saveDish.getGroupList().get(0).getNum() - 1;
                        saveDish.getGroupList().get(0).setNum(num);
                        if (saveDish.getDishTotalNum() <= 0) {
                            menuList.remove(saveDish);
                        } else {
                            if (num <= 0) {
                                saveDish.getGroupList().remove(0);
                            }
                        }
                        return false;
                    }
                } else {
                    // Single-group dish: only the saved group with the same id is lowered; when
                    // none matches, the counts stay the same and isDel is still set below.
                    String groupId = dish.getGroupList().get(0).getId();
                    if (saveDish.getGroupList() != null && saveDish.getGroupList().size() > 0) {
                        for (MenuGroupBean group : saveDish.getGroupList()) {
                            if (groupId.equals(group.getId())) {
                                int num = group.getNum() - 1;
                                group.setNum(num);
                                if (saveDish.getDishTotalNum() <= 0) {
                                    menuList.remove(saveDish);
                                } else {
                                    if (num <= 0) {
                                        // The break that follows ends the loop over groupList at
                                        // once, so its iterator is not used after the removal.
                                        saveDish.getGroupList().remove(group);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                isDel = true;
                break;
            }
        }

        return isDel;
    }

    /**
     * Works on a copy, so later count changes in the cart do not reach the caller's object. An
     * empty cart takes the copy directly; otherwise addDish first tries to merge it, and only on
     * false is it appended as a new line.
     */
    public void addToShoppingCart(DishesItemBean dish) {
        if (dish == null) {
            return;
        }

        DishesItemBean cart = new DishesItemBean(dish);

        if (menuList == null) {
            menuList = new ArrayList<>();
        }

        if (menuList.size() == 0) {
            menuList.add(cart);
        } else {
            if (!addDish(cart)) {
                menuList.add(cart);
            }
        }
    }

    /**
     * Takes one unit off the matching line through delDish; a null dish or an empty cart leaves
     * the cart as it is.
     */
    public void reduceFromShoppingCart(DishesItemBean dish) {
        if (dish == null) {
            return;
        }

        if (menuList == null || menuList.size() <= 0) {
            return;
        }

        delDish(dish, false);
    }

    /**
     * Drops the whole matching line; dish is not checked here, but delDish returns false on null.
     */
    public void removeFromShoppingCart(DishesItemBean dish) {


        if (menuList == null || menuList.size() <= 0) {
            return;
        }

        delDish(dish, true);
    }

    /**
     * Counts a product across every line with the same product id, only in the product's own
     * group, so different skus, tags or gift states of that product add up; e.g. lines holding 2
     * and 1 in that group give 3. dish.getGoupInfo() must be non-null.
     */
    public int getProductNum(MenuItemBean.ProductBean dish) {
        int num = 0;
        if (menuList == null || menuList.size() <= 0) {
            return 0;
        }

        if (dish == null) {
            return 0;
        }

        String skuId = dish.getId();
        String groupId = dish.getGoupInfo().getId();

        for (DishesItemBean item : menuList) {
            if (skuId.equals(item.getProduct_id())) {
                num += item.getDishGroupNum(groupId);
            }
        }

        return num;
    }

    /**
     * Sums, across every line, the count held under groupId; lines without that group add 0.
     */
    public int getGroupNum(String groupId) {
        int num = 0;
        if (menuList == null || menuList.size() <= 0) {
            return 0;
        }

        for (DishesItemBean item : menuList) {
            num += item.getDishGroupNum(groupId);
        }
        return num;
    }

    /**
     * Count for the first line that matches sku, gift state, tags and additions, restricted to
     * dish's first group; dish must have at least one group.
     */
    public int getProductSizeNum(DishesItemBean dish) {
        int num = 0;
        if (menuList == null || menuList.size() <= 0) {
            return 0;
        }

        if (dish == null) {
            return 0;
        }

        String groupid = dish.getGroupList().get(0).getId();

        for (DishesItemBean item : menuList) {
            if (item.getSkuId().equals(dish.getSkuId())
                    && item.getIs_gift() == dish.getIs_gift()
                    && isTagEquals(item.getTagLists(), dish.getTagLists())
                    && isAdditionalEquals(item.getAdditionalLists(), dish.getAdditionalLists())) {
                // The break keeps the count of the first matching line only, unlike getProductNum,
                // which sums over all lines.
                num += item.getDishGroupNum(groupid);
                break;
            }
        }
        return num;
    }


    /**
     * Builds one ProductInfo per line with its total count, the value 1, its sku id and a set of
     * tag ids, then attaches the line's additions as sku id and count pairs. menuList must be
     * non-null here. tagSet stays null for a line without tags, the addition set is only set when
     * additions exist, and null tags or additions are skipped.
     */
    public CreateOrder.Param createOrderPara(long uid, String remark) {

        List<CreateOrder.ProductInfo> product_list = new ArrayList<>();
        for (DishesItemBean item : menuList) {
            Set<String> tagSet = null;
            if (item.getTagLists() != null && item.getTagLists().size() > 0) {
                tagSet = new HashSet<>();
                for (TagGroupBean.TagItemBean tag : item.getTagLists()) {
                    if (tag == null) {
                        continue;
                    }
                    tagSet.add(tag.getTag_id());
                }
            }
            // The count is the sum over all groups, so the request does not carry the split
            // between groups.
            CreateOrder.ProductInfo info = new CreateOrder.ProductInfo(item.getDishTotalNum(),
                    1, item.getSkuId(), tagSet);

            product_list.add(info);


            if (item.getAdditionalLists() != null && item.getAdditionalLists().size() > 0) {
                Set<CreateOrder.ProductAdditionalInfo> additional_list = new HashSet<>();
                info.setAdditional_list(additional_list);

                for (AdditionalItemBean addItem : item.getAdditionalLists()) {
                    if (addItem == null) {
                        continue;
                    }
                    CreateOrder.ProductAdditionalInfo add = new
                            CreateOrder.ProductAdditionalInfo("" + addItem.getNum(),
                            addItem.getSku_id());
                    additional_list.add(add);
                }
            }

        }

        CreateOrder.Param para = new CreateOrder.Param("app", uid, orderType, remark,
                product_list);
        // The table id is added only when a table is set, converted to text.
        if (tableInfoBean != null) {
            para.setTable_id(tableInfoBean.getId() + "");
        }
        return para;
    }

    /**
     * Empties the existing list in place, so a reference taken earlier from getMenuList also sees
     * an empty cart; a null list is replaced with a new one.
     */
    public void clearShoppingCart() {
        if (menuList != null) {
            menuList.clear();
        } else {
            menuList = new ArrayList<>();
        }
    }

    /**
     * One cart line: a product sku held in formatBean, its price as a string, a gift flag, chosen
     * tags and additions, and per-group counts in groupList whose sum is the line quantity.
     */
    public static class DishesItemBean extends BaseBean {
        /**
         * Marked transient, so Java serialization of the bean leaves the picture url out.
         */
        private transient String picUrl;           //照片url
        private FormatBean formatBean;             //sku 规格
        private String product_id;                 //商品标识
        private String name;                       //sku名字
        private String price;

        private int channel_id;

        /**
         * 0 for a paid line; giveDish sets 1, getGiftName marks only the value 1, and
         * getTotalPrice skips any non-zero value.
         */
        private int is_gift = 0;
        private String unitName;                    //单位
        private ArrayList<AdditionalItemBean> additionalLists = new ArrayList<>();
        private ArrayList<TagGroupBean.TagItemBean> tagLists = new ArrayList<>();
        private ArrayList<MenuGroupBean> groupList = new ArrayList<>();

        public DishesItemBean() {

        }

        /**
         * Copy constructor: formatBean, additions, tags and groups are cloned so counts can change
         * independently. A null formatBean in the source stays null.
         */
        public DishesItemBean(DishesItemBean dish) {
            this.picUrl = dish.getPicUrl();
            this.name = dish.getName();
            this.product_id = dish.getProduct_id();
            this.unitName = dish.getUnitName();
            this.is_gift = dish.getIs_gift();
            this.price = dish.getPrice();

            this.channel_id = dish.channel_id;

            this.formatBean = dish.getFormatBean() == null ? null : dish.getFormatBean().clone();

            // The source lists are iterated without a null check, so the source must hold non-null
            // lists.
            for (AdditionalItemBean additem : dish.getAdditionalLists()) {
                additionalLists.add(additem.clone());
            }

            for (TagGroupBean.TagItemBean tagitem : dish.getTagLists()) {
                tagLists.add(tagitem.clone());
            }

            for (MenuGroupBean item : dish.getGroupList()) {
                groupList.add(item.clone());
            }
        }

        /**
         * Starts the line with a single group, the product's group id at count 1, and takes the
         * first format as sku and price; with no formats, formatBean and price stay null and
         * getSkuId returns "".
         */
        public DishesItemBean(MenuItemBean.ProductBean item) {
            this.picUrl = item.getPic_url();
            this.name = item.getName();
            this.product_id = item.getId();
            this.unitName = item.getSale_unit_name();
            this.channel_id=item.getChannel_id();

            String groupid = item.getGoupInfo().getId();
            if (groupList == null) {
                groupList = new ArrayList<>();
            }
            groupList.clear();
            groupList.add(new MenuGroupBean(groupid, 1));

            if (item.getFormat_list() != null && item.getFormat_list().size() > 0) {
                // The first format object is kept by reference here, whereas the copy constructor
                // clones it.
                formatBean = item.getFormat_list().get(0);
                price = formatBean.getPrice();
            }
        }

        /**
         * Overwrites the count of the first group with this id; an unknown or empty id, or a line
         * with no groups, leaves all counts unchanged.
         */
        public void setDishGroupNum(int num, String groupId) {
            if (getGroupList() == null || getGroupList().size() <= 0) {
                return;
            }
            if (TextUtil.isEmpty(groupId)) {
                return;
            }
            for (MenuGroupBean group : getGroupList()) {
                if (groupId.equals(group.getId())) {
                    group.setNum(num);
                    break;
                }
            }
        }

        /**
         * True only with two or more groups; addDish and delDish then change the first group
         * instead of looking one up by id.
         */
        public boolean isMoreGroup() {
            if (getGroupList() == null || getGroupList().size() <= 1) {
                return false;
            }
            return true;
        }

        public ArrayList<MenuGroupBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(ArrayList<MenuGroupBean> groupList) {
            this.groupList = groupList;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public FormatBean getFormatBean() {
            return formatBean;
        }

        public void setFormatBean(FormatBean formatBean) {
            this.formatBean = formatBean;
        }

        public ArrayList<AdditionalItemBean> getAdditionalLists() {
            return additionalLists;
        }

        /**
         * The cast needs an ArrayList argument; any other List implementation throws
         * ClassCastException.
         */
        public void setAdditionalLists(List<AdditionalItemBean> additionalLists) {
            this.additionalLists = (ArrayList<AdditionalItemBean>) additionalLists;
        }

        public ArrayList<TagGroupBean.TagItemBean> getTagLists() {
            return tagLists;
        }

        public void setTagLists(List<TagGroupBean.TagItemBean> tagLists) {
            this.tagLists = (ArrayList<TagGroupBean.TagItemBean>) tagLists;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Returns this so calls can be chained.
         */
        public DishesItemBean setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            return this;
        }

        public int getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(int is_gift) {
            this.is_gift = is_gift;
        }

        /**
         * Line quantity: the sum of all group counts, or 0 when there are no groups; e.g. groups
         * holding 2 and 3 give 5.
         */
        public int getDishTotalNum() {
            int num = 0;
            if (getGroupList() == null || getGroupList().size() <= 0) {
                return 0;
            }

            for (MenuGroupBean group : getGroupList()) {
                num += group.getNum();
            }

            return num;
        }

        /**
         * Count of the first group with groupId, or 0 when the id is empty, no group matches or
         * the line has no groups.
         */
        public int getDishGroupNum(String groupId) {
            int num = 0;
            if (getGroupList() == null || getGroupList().size() <= 0) {
                return 0;
            }
            if (TextUtil.isEmpty(groupId)) {
                return 0;
            }
            for (MenuGroupBean group : getGroupList()) {
                if (groupId.equals(group.getId())) {
                    num = group.getNum();
                    break;
                }
            }

            return num;
        }

        /**
         * Adds a gift prefix to the name only when is_gift is exactly 1.
         */
        public String getGiftName() {

            String aName = name;
            if (is_gift == 1) {
                aName = "(赠)" + name;
            }

            return aName;
        }

        public String getFormatName() {
            return formatBean == null ? "" : formatBean.getFormat_name();
        }


        /**
         * Returns "" rather than null when no format is set, so the matching code in the cart can
         * call equals on the result directly.
         */
        public String getSkuId() {
            return formatBean == null ? "" : formatBean.getSku_id();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannelId() {
            return channel_id;
        }

        public void setChannelId(int channel_id) {
            this.channel_id = channel_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

    }


}
