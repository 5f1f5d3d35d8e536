package com.telbevik.lsez.bean;

import com.telbevik.lsez.common.base.BaseBean;

/**
 * Options of MCRNMedia.getPhoto, read from the RN JSON.
 */
public class CropBean extends BaseBean {

    /**
     * Field names are the keys of the RN JSON; renaming them breaks reading.
     */
    private boolean cropping; // 是否裁剪
    private int maxWidth; // 裁剪宽度(px), 0 取默认

    public boolean isCropping() {
        return cropping;
    }

    public int getMaxWidth() {
        return maxWidth;
    }
}
