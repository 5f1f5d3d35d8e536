package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * The dishes of one menu group (getMenuItemList); pictures are img_host + pic.
 */
public class MenucuisineBean extends BaseBean {

    /**
     * Number given by the server, read apart from the size of list.
     */
    private int count; // 菜品数
    /**
     * Joined to pic with no separator: address = img_host + pic.
     */
    private String img_host; // 图片域名
    private List<ListBean> list; // 菜品列表

    public int getCount() {
        return count;
    }

    public String getImg_host() {
        return img_host;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One dish; flag shows its delete icon while sorting.
     */
    public static class ListBean extends BaseBean {

        private String id; // 菜品id
        private String name; // 菜品名
        private String pic; // 图片
        private String mix_price; // 最低价
        private String unit_name; // 单位
        /**
         * Only 1 means sold out; other values are treated as on sale.
         */
        private int is_estimate; // 1 已沽清
        private int channel_id; // 来源渠道
        /**
         * Page state, not sent by the server; set with setFlag while sorting.
         */
        private boolean flag; // 排序中

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getMix_price() {
            return mix_price;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public int getIs_estimate() {
            return is_estimate;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
