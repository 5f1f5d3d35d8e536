/*
 * Shows one certification photo full screen. The photo arrives through PageParams and is put into
 * PhotoPreviewVM in initData. The observer set up in initViews then draws whatever the view model
 * holds. The toolbar title is the photo type's name from getPhotoName.
 */
package com.telbevik.lsez.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.BaseActivity;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.databinding.ActivityPhotoPreviewBinding;
import com.telbevik.lsez.mine.bean.PhotoConfigBean;
import com.telbevik.lsez.mine.vm.PhotoPreviewVM;

/**
 * Full screen view of an uploaded certification photo (zoomable), opened by tapping the picture on
 * the account and licence forms.
 */
public class PhotoPreviewActivity extends BaseActivity<PhotoPreviewActivity.PageParams, ActivityPhotoPreviewBinding> {

    private PhotoPreviewVM mVm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dataBinding.toolbar.setOnLeftClick(v -> finish());
        mVm = obtainViewModel(this, PhotoPreviewVM.class);
        mVm.photoDetailBean.observe(this, this::showPhoto);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without params or a photo config nothing is set, and the screen shows only the toolbar.
        if (pageParams != null && pageParams.getPhotoConfig() != null) {
            mVm.setPhotoDetailBean(pageParams.getPhotoConfig());
        }
    }

    private void showPhoto(PhotoConfigBean bean) {
        if (bean == null) {
            return;
        }
        String title = getPhotoName(bean.getPhotoType());
        // A type without a name keeps the layout's own title.
        if (!TextUtils.isEmpty(title)) {
            dataBinding.toolbar.setTitle(title);
        }
        // An empty path leaves the image view as it was. Glide loads a non-empty path
        // asynchronously into the zoomable view.
        if (!TextUtils.isEmpty(bean.getFile_path())) {
            Glide.with(this).load(bean.getFile_path()).into(dataBinding.photoPreview);
        }
    }

    /**
     * Name of a certification photo by its type; "" for a type without one.
     */
    static String getPhotoName(String photoType) {
        // Example: "03" gives 营业执照, while "07" or null give "", which showPhoto treats as having
        // no title.
        if (photoType == null) {
            return "";
        }
        switch (photoType) {
            case "01":
                return "身份证人像面";
            case "02":
                return "身份证国徽面";
            case "03":
                return "营业执照";
            case "04":
                return "门头照";
            case "05":
                return "开户许可证";
            case "06":
                return "店内环境照";
            default:
                return "";
        }
    }

    public static class PageParams extends IPage.IPageParams {
        private PhotoConfigBean photoConfig;

        public PageParams(PhotoConfigBean photoConfig) {
            this.photoConfig = photoConfig;
        }

        public PhotoConfigBean getPhotoConfig() {
            return photoConfig;
        }
    }
}
