/*
 * Models analytics events as plain beans: a wrapper around the event list, and an event class
 * whose fields are filled one by one through setters. Only the event time has a getter, so code
 * can read back no other event value. The other values leave the object only through whatever
 * serializes its fields.
 */
package com.telbevik.lsez.common.controller;

import java.util.List;

/**
 * Batch of analytics events as AnalysisTool keeps it in preferences; each event is posted as one
 * element of the JSON array sent to the log server.
 */
public class AnalysisParams {

    private List<AnalysisParam> logs;

    /**
     * The list is stored as passed, not copied, so the caller's later changes to it show in the
     * batch; a null list is kept as null.
     */
    public AnalysisParams(List<AnalysisParam> logs) {
        this.logs = logs;
    }

    /**
     * Returns the stored list itself, so adding events to it grows this batch in place.
     */
    public List<AnalysisParam> getLogs() {
        return logs;
    }

    /**
     * One event. Field names are the log server's JSON keys.
     */
    public static class AnalysisParam {
        /**
         * Nothing checks the value, so a number outside 1 to 3 is stored as given.
         */
        private int type;           // 1 页面访问 2 点击 3 滑动
        private String page_id;
        private String url;
        private String referrer;
        private String spm;
        private String params;
        private String extra;
        private String device_id;
        private String uid;         // 门店id
        private String city_id;
        private String area_id;
        private String passport_id;
        private String av;          // app版本
        private long c_t;           // 事件时间 ms
        /**
         * For an event at c_t 1,000,000 ms uploaded at 1,005,500 ms, ts_offset is 5500 and this
         * field holds the same gap in seconds, about 5.
         */
        private long c_t_offset;    // 上传时距事件的秒数
        private long ts;
        private long ts_offset;     // 上传时距事件的毫秒数
        private String os;
        private String os_ver;
        private String imei;
        private String sn;
        private String mac;
        private String net;
        private String mno;
        /**
         * sc_h and sc_w are ints, so unset ones stay 0, while unset string fields stay null.
         */
        private int sc_h;
        private int sc_w;

        /**
         * Each setter stores its value unchecked, so nulls, empty strings and any numbers pass
         * into the event as given.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setPage_id(String page_id) {
            this.page_id = page_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setReferrer(String referrer) {
            this.referrer = referrer;
        }

        public void setSpm(String spm) {
            this.spm = spm;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setPassport_id(String passport_id) {
            this.passport_id = passport_id;
        }

        public void setAv(String av) {
            this.av = av;
        }

        /**
         * This is the event's only getter, so the event time is the one value code can read back
         * to work out the upload offsets.
         */
        public long getC_t() {
            return c_t;
        }

        public void setC_t(long c_t) {
            this.c_t = c_t;
        }

        public void setC_t_offset(long c_t_offset) {
            this.c_t_offset = c_t_offset;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public void setTs_offset(long ts_offset) {
            this.ts_offset = ts_offset;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOs_ver(String os_ver) {
            this.os_ver = os_ver;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setNet(String net) {
            this.net = net;
        }

        public void setMno(String mno) {
            this.mno = mno;
        }

        public void setSc_h(int sc_h) {
            this.sc_h = sc_h;
        }

        public void setSc_w(int sc_w) {
            this.sc_w = sc_w;
        }
    }
}
