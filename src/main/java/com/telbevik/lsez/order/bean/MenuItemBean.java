/*
 * Models one menu group with its id, name and products, where each ProductBean lists its format
 * options, add-ons and tag groups. getMenuGroup reduces the group to a MenuGroupBean, and isInMenu
 * searches every product's formats for a sku id. ProductBean.clone copies a product and gives the
 * copy new lists of cloned elements, so changes to the copy's lists do not reach the original.
 * getShowPrice picks the price to display from the formats, and isShowFormatPopup tells whether a
 * product offers choices beyond a single format.
 */
package com.telbevik.lsez.order.bean;

import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.utils.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单组实体
 */
public class MenuItemBean extends BaseBean {

    private String id;
    private String name;
    /**
     * Products of this group; isInMenu walks this list and each product's format_list.
     */
    private List<ProductBean> product_list;

    /**
     * Builds a new MenuGroupBean from only this group's id and name; the product list is not
     * carried over.
     */
    public MenuGroupBean getMenuGroup() {
        MenuGroupBean menuGroupBean = new MenuGroupBean();
        menuGroupBean.setId(id);
        menuGroupBean.setName(name);
        return menuGroupBean;
    }

    /**
     * 判断该商品是否在菜单里
     * @param sku_id 商品id
     */
    public boolean isInMenu(String sku_id) {
        // Checks every product in order and returns on the first format whose sku_id equals the
        // argument. sku_id must not be null because equals is called on it, and a product with an
        // empty format list is passed over.
        for (ProductBean productBean : product_list) {
            for (FormatBean formatBean : productBean.getFormat_list()) {
                if (sku_id.equals(formatBean.getSku_id())) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductBean> product_list) {
        this.product_list = product_list;
    }

    /**
     * One product of the group. Prices are stored on its FormatBean entries, not on the product,
     * which is why getShowPrice reads format_list.
     */
    public static class ProductBean extends BaseBean {
        private String pinyin;
        private String pinyin_first;
        private String id;
        private String name;
        private String sale_unit_id;
        private String sale_unit_name;
        private String pic;
        private String detail_pic;
        private String description;
        private String sale_time;
        private int status;
        private int channel_id;
        private String pic_url;
        private String status_tips;
        private List<FormatBean> format_list;
        private List<AdditionalItemBean> additional_list; // 加料列表
        private List<TagGroupBean> tag_group_list; // 标签列表
        private MenuGroupBean goupInfo;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getPinyin_first() {
            return pinyin_first;
        }

        public void setPinyin_first(String pinyin_first) {
            this.pinyin_first = pinyin_first;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        /**
         * 复制一份商品的详细信息
         */
        @Override
        public ProductBean clone() {
            // Scalar fields are copied directly; the string fields are immutable, so sharing them
            // cannot carry edits between the copy and the original.
            ProductBean productBean = new ProductBean();
            productBean.setId(id);
            productBean.setName(name);
            productBean.setSale_unit_id(sale_unit_id);
            productBean.setSale_unit_name(sale_unit_name);
            productBean.setPic(pic);
            productBean.setDetail_pic(detail_pic);
            productBean.setDescription(description);
            productBean.setSale_time(sale_time);
            productBean.setStatus(status);
            productBean.setPic_url(pic_url);
            productBean.setChannel_id(channel_id);
            productBean.setPinyin(pinyin);
            productBean.setPinyin_first(pinyin_first);
            // A null list stays null in the copy. Otherwise the copy gets a new ArrayList of
            // per-element clones, so adding, removing or editing its formats leaves this product's
            // formats unchanged.
            if (format_list != null) {
                List<FormatBean> formatList = new ArrayList<FormatBean>();
                for(FormatBean formatBean : format_list) {
                    formatList.add(formatBean.clone());
                }
                productBean.setFormat_list(formatList);
            }

            // Same pattern for add-ons, with AdditionalItemBean.clone copying each entry.
            if (additional_list != null) {
                List<AdditionalItemBean> additionalList = new ArrayList<>();
                for (AdditionalItemBean addtionalBean : additional_list) {
                    additionalList.add(addtionalBean.clone());
                }
                productBean.setAdditional_list(additionalList);
            }

            // Same pattern for tag groups, with TagGroupBean.clone copying each entry.
            if (tag_group_list != null) {
                List<TagGroupBean> tagGroupBeans = new ArrayList<>();
                for (TagGroupBean tagGroupBean : tag_group_list) {
                    tagGroupBeans.add(tagGroupBean.clone());
                }
                productBean.setTag_group_list(tagGroupBeans);
            }

            productBean.setStatus_tips(status_tips);
            // Group info is cloned as well, so the copy holds its own MenuGroupBean instead of
            // sharing this one.
            productBean.setGoupInfo(goupInfo.clone());
            return productBean;
        }

        /**
         * Starts from the first format's price and switches to any format price for which
         * compare2Str returns a negative result against the current choice. If compare2Str orders
         * like compareTo, prices "12.00", "9.50" and "15.00" give "9.50". A null or empty format
         * list gives "0.00".
         */
        public String getShowPrice() {
            if (format_list != null && format_list.size() > 0) {
                String toStr = format_list.get(0).getPrice();
                for (FormatBean formatBean : format_list) {
                    int pointError = BigDecimalUtil.compare2Str(formatBean.getPrice(), toStr);
                    if (pointError < 0) {
                        toStr = formatBean.getPrice();
                    }
                }
                return toStr;
            }
            return "0.00";
        }

        /**
         * True when there is more than one format, any tag group, or any add-on. For example, a
         * single format with empty tag and add-on lists gives false, while two formats give true.
         */
        public boolean isShowFormatPopup() {

            return format_list.size() > 1 || tag_group_list.size() > 0 || additional_list.size() > 0;
        }

        public List<TagGroupBean> getTag_group_list() {
            return tag_group_list;
        }

        public void setTag_group_list(List<TagGroupBean> tag_group_list) {
            this.tag_group_list = tag_group_list;
        }

        public MenuGroupBean getGoupInfo() {
            return goupInfo;
        }

        public void setGoupInfo(MenuGroupBean goupInfo) {
            this.goupInfo = goupInfo;
        }

        public String getStatus_tips() {
            return status_tips;
        }

        public void setStatus_tips(String status_tips) {
            this.status_tips = status_tips;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSale_unit_id() {
            return sale_unit_id;
        }

        public void setSale_unit_id(String sale_unit_id) {
            this.sale_unit_id = sale_unit_id;
        }

        public String getSale_unit_name() {
            return sale_unit_name;
        }

        public void setSale_unit_name(String sale_unit_name) {
            this.sale_unit_name = sale_unit_name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDetail_pic() {
            return detail_pic;
        }

        public void setDetail_pic(String detail_pic) {
            this.detail_pic = detail_pic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSale_time() {
            return sale_time;
        }

        public void setSale_time(String sale_time) {
            this.sale_time = sale_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public List<FormatBean> getFormat_list() {
            return format_list;
        }

        public void setFormat_list(List<FormatBean> format_list) {
            this.format_list = format_list;
        }

        public List<AdditionalItemBean> getAdditional_list() {
            return additional_list;
        }

        public void setAdditional_list(List<AdditionalItemBean> additional_list) {
            this.additional_list = additional_list;
        }

        /**
         * Plain holder of sku id, format name and price strings. It has the same fields as
         * FormatBean but does not extend BaseBean and has no clone.
         */
        public static class FormatListBean {
            private String sku_id;
            private String format_name;
            private String price;

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getFormat_name() {
                return format_name;
            }

            public void setFormat_name(String format_name) {
                this.format_name = format_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

    }
}
