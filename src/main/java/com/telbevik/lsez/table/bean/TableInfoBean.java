package com.telbevik.lsez.table.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All tables of the store and the regions (areas) they stand in.
 * The table and region pages build one TableInfoBean per region from this, so both lists start
 * empty rather than null.
 */
public class TableInfoBean extends BaseBean {

    private List<TablesBean> tables = new ArrayList<>(); // 桌台列表
    private List<RegionsBean> regions = new ArrayList<>(); // 区域列表

    public List<TablesBean> getTables() {
        return tables;
    }

    public void setTables(List<TablesBean> tables) {
        this.tables = tables;
    }

    public List<RegionsBean> getRegions() {
        return regions;
    }

    /**
     * The tables standing in the given region, in list order; a new list each call, so callers
     * may add to it. Empty when there is no such table.
     */
    public List<TablesBean> getRegionTables(long areaId) {
        List<TablesBean> result = new ArrayList<>();
        if (tables != null) {
            for (TablesBean table : tables) {
                if (table != null && table.getArea_id() == areaId) {
                    result.add(table);
                }
            }
        }
        return result;
    }

    /**
     * One table. status: 2 空桌, 3 已开台, 4 已下单, 6 待清台, 7 已结账 (see TableAdapter).
     */
    public static class TablesBean extends BaseBean {

        private long id; // 桌台id
        private String table_name; // 桌名
        private long area_id; // 所在区域id
        private String area_name; // 所在区域名
        private int capacity; // 座位数
        private int num; // 就餐人数
        private int status; // 桌台状态
        private String status_name; // 状态文字
        private String order_no; // 当前订单号
        private String qr_code; // 绑定的桌码
        private String code_url; // 桌码链接
        private String orderDesc; // 订单备注, set locally on opening a table or adding dishes to it

        public long getId() {
            return id;
        }

        public String getTable_name() {
            return table_name;
        }

        public long getArea_id() {
            return area_id;
        }

        public void setArea_id(long area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public int getCapacity() {
            return capacity;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getQr_code() {
            return qr_code;
        }

        public String getCode_url() {
            return code_url;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }
    }

    /**
     * One region (area) of tables.
     */
    public static class RegionsBean extends BaseBean {

        private long id; // 区域id
        private String name; // 区域名

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
