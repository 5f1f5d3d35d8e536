/*
 * Carries a list of TemplateProductBean entries together with a picture host string, an integer
 * operate value, a version_code string and an x_oss_process string. Each field is set and read
 * through a plain getter and setter pair, with no checks or conversion.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

public class GetAllReferenceProductRes extends BaseBean {

    private static final long serialVersionUID = 2L;

    /**
     * Null until set, so callers check for null before iterating.
     */
    private List<TemplateProductBean> product_list;

    private String pic_host;

    private int operate;

    private String version_code;

    private String x_oss_process;

    public String getX_oss_process() {
        return x_oss_process;
    }

    public void setX_oss_process(String x_oss_process) {
        this.x_oss_process = x_oss_process;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }


    public String getPic_host() {
        return pic_host;
    }

    public void setPic_host(String pic_host) {
        this.pic_host = pic_host;
    }

    public List<TemplateProductBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<TemplateProductBean> product_list) {
        this.product_list = product_list;
    }
}
