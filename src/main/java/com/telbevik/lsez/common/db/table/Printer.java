/*
 * Holds one printer's settings and connection state: store, print location category, name, sign,
 * connection type, rules and rule counts, paper width, character count, timestamps and link info.
 * Plain getters and setters expose most fields. A nested builder fills only the id, sign, port and
 * link type and passes itself to a constructor that copies them. Connection status is kept twice,
 * as a text state and as a boolean, and each has its own setter.
 */
package com.telbevik.lsez.common.db.table;

import com.telbevik.lsez.common.base.BaseBean;
import com.telbevik.lsez.common.config.Constants;
import com.telbevik.lsez.order.bean.LinkInfoBean;

import java.util.List;
import java.util.Map;

/**
 * Description: 打印机
 */
public class Printer extends BaseBean {
    private String id;//打印机编号
    private String store_id;//门店id
    private @Constants.PRINTER_LOCATION
    int cate;//打印位置分类
    private String name;//打印机名称
    private String sign;//打印机特征码
    private @Constants.PRINTER_TYPE
    int type;//打印机类型，例如：蓝牙，网口
    private List<Integer> rules;//规则
    private Map<String,Integer> rules_num;
    private int paper_width;//纸张尺寸
    private int char_num;//半角显示字符数
    private long c_t;//创建时间
    private long u_t;//更新时间
    public LinkInfoBean link_info;  //详见LinkInfoBean
    public int link_type;
    private String connState;
    /**
     * Evaluated once during construction, before any constructor body or setter runs, while
     * connState is still null, so this always starts false; setConnState later does not update it,
     * only setConnected does.
     */
    private boolean isConnected = "已连接".equals(connState);
    private String sign_port;


    public String getSign_port() {
        return sign_port;
    }

    public void setSign_port(String sign_port) {
        this.sign_port = sign_port;
    }

    public Printer() {
    }

    /**
     * Copies only the id, sign, port and link type from the builder; every other field keeps its
     * Java default of null, 0 or false.
     */
    public Printer(Builder builder) {
        id = builder.id;
        sign = builder.sign;
        sign_port = builder.port;
        link_type = builder.linkType;
    }

    public Map<String, Integer> getRules_num() {
        return rules_num;
    }

    public void setRules_num(Map<String, Integer> rules_num) {
        this.rules_num = rules_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getRules() {
        return rules;
    }

    public void setRules(List<Integer> rules) {
        this.rules = rules;
    }

    public int getPaper_width() {
        return paper_width;
    }

    public void setPaper_width(int paper_width) {
        this.paper_width = paper_width;
    }

    public int getChar_num() {
        return char_num;
    }

    public void setChar_num(int char_num) {
        this.char_num = char_num;
    }

    public long getC_t() {
        return c_t;
    }

    public void setC_t(long c_t) {
        this.c_t = c_t;
    }

    public long getU_t() {
        return u_t;
    }

    public void setU_t(long u_t) {
        this.u_t = u_t;
    }

    public String getConnState() {
        return connState;
    }

    public void setConnState(String connState) {
        this.connState = connState;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Collects the four values that the builder constructor reads; each setter returns the builder
     * so the calls can be chained before build().
     */
    public static class Builder {
        private String id;
        private String sign;
        private String port;
        private int linkType;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * Fills the value that the constructor copies into sign_port.
         */
        public Builder setport(String port) {
            this.port = port;
            return this;
        }

        public Builder setLinkType(int lVal) {
            linkType = lVal;
            return this;
        }

        public Printer build() {
            return new Printer(this);
        }
    }
}
