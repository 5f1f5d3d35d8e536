/*
 * Renders one row of picture-upload hints in a list: a numbered label, a picture type, a tip text
 * and a sample picture. updateView fills these in from a Data value. Its url may hold either an
 * integer drawable resource id or an address, which is then loaded as a rounded picture.
 */
package com.telbevik.lsez.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.widget.base.ListBaseData;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.common.widget.base.ListItemType;
import com.telbevik.lsez.databinding.WidgetPicUploadTipBinding;

public class PicUploadTipWidget extends
        ListItemBaseView<PicUploadTipWidget.Data, WidgetPicUploadTipBinding> {


    public PicUploadTipWidget(Context context) {
        super(context);
    }

    public PicUploadTipWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicUploadTipWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        binding.pic.setOnClickListener(v -> {

        });
    }

    @Override
    protected void updateView(Data data) {
        // The row number comes from the base view's position, so position 2 shows "2.".
        binding.num.setText(getPosition() + ".");
        binding.picType.setText(data.getPicType());
        binding.picTips.setText(data.getTips());
        try {
            // A url that parses as an integer is used as a resource id. Anything else, such as
            // null or a web address, throws here, is logged and is then loaded with loadRoundPic.
            int resId = Integer.parseInt(data.getUrl());
            binding.pic.setImageResource(resId);
        } catch (Exception e) {
            LogUtils.e(e);
            loadRoundPic(binding.pic, data.getUrl());
        }

    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_pic_upload_tip;
    }

    public static class Data extends ListBaseData {
        private String picType;
        private String tips;
        private String url;

        /**
         * Arguments come in display order: the picture type, then the tips, then the url.
         */
        public Data(String picType, String tips, String url) {
            this.picType = picType;
            this.tips = tips;
            this.url = url;
        }


        public String getPicType() {
            return picType;
        }

        /**
         * Each setter returns this so that calls can be chained.
         */
        public Data setPicType(String picType) {
            this.picType = picType;
            return this;
        }

        public String getTips() {
            return tips;
        }

        public Data setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Data setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public ListItemType getType() {
            return null;
        }
    }

}
