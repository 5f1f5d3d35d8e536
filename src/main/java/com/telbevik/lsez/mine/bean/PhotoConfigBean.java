/*
 * A plain mutable holder for one photo's settings and upload result. width, height, crop and
 * loading describe how the photo is picked and shown. type, saved_file_id, photo_id and file_path
 * record the upload state and the local file, each read and written through its own getter and
 * setter.
 */
package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Settings and result of one photo pick/upload (TakePhotoPopupWindow, preview page).
 * type: 0 上传成功, 1 上传失败, 2 上传中. photoType tells which certificate photo it is ("01", "02" ...).
 */
public class PhotoConfigBean extends BaseBean {

    private int width; // 裁剪/显示宽度(px)
    private int height; // 裁剪/显示高度(px)
    private boolean crop; // 是否裁剪
    private boolean loading; // 上传时显示加载
    /**
     * A string such as "01", not a number, so compare it with equals.
     */
    private String photoType; // 照片类型
    /**
     * Per the class note: 0 succeeded, 1 failed, 2 in progress. An int defaults to 0, so a new
     * bean reads as uploaded until setType is called.
     */
    private int type; // 上传状态
    private String saved_file_id; // 上传后的文件id
    private String photo_id; // 上传后的照片id
    private String file_path; // 本地路径

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSaved_file_id() {
        return saved_file_id;
    }

    public void setSaved_file_id(String saved_file_id) {
        this.saved_file_id = saved_file_id;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
