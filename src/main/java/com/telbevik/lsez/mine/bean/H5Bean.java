/*
 * Groups five H5ItemBean entries, named groupTakeout, dishtuan, coupon, appDownload and
 * authWaimai, each with a getter and setter. No field carries a SerializedName, so any JSON
 * mapping uses the field names as keys. An entry stays null when it is never set.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

public class H5Bean extends BaseBean {

    private H5ItemBean groupTakeout;
    private H5ItemBean dishtuan;
    private H5ItemBean coupon;
    private H5ItemBean appDownload;
    private H5ItemBean authWaimai;



    public H5ItemBean getDishtuan() {
        return dishtuan;
    }

    public H5ItemBean getGroupTakeout() {
        return groupTakeout;
    }

    public void setGroupTakeout(H5ItemBean groupTakeout) {
        this.groupTakeout = groupTakeout;
    }

    public void setDishtuan(H5ItemBean dishtuan) {
        this.dishtuan = dishtuan;
    }

    public H5ItemBean getCoupon() {
        return coupon;
    }

    public void setCoupon(H5ItemBean coupon) {
        this.coupon = coupon;
    }

    public H5ItemBean getAppDownload() {
        return appDownload;
    }

    public void setAppDownload(H5ItemBean appDownload) {
        this.appDownload = appDownload;
    }

    public H5ItemBean getAuthWaimai() {
        return authWaimai;
    }

    public void setAuthWaimai(H5ItemBean authWaimai) {
        this.authWaimai = authWaimai;
    }
}
