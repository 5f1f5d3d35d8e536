/*
 * Holds app update data: an update type, a description text, an APK download address and a version
 * code. Each field has a plain getter and setter. toString lists all four fields, quoting the two
 * strings, for logging or debugging. The class only carries these values; it makes no decision
 * from them.
 */
package com.telbevik.lsez.mine.bean;

public class AppUpdateInfo {

    /**
     * Numeric update type, stored as received with no range check here.
     */
    private int update_type;
    private String version_description;//版本文档
    private String downloadUrl;//APK下载地址
    /**
     * Integer version code as received; nothing here compares it with the installed version.
     */
    private int version_code;


    public int getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(int update_type) {
        this.update_type = update_type;
    }

    public String getVersion_description() {
        return version_description;
    }

    public void setVersion_description(String version_description) {
        this.version_description = version_description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{" +
                "update_type=" + update_type +
                ", version_description='" + version_description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", version_code=" + version_code +
                '}';
    }
}
