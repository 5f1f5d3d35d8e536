package com.telbevik.lsez.mine.bean;

import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * Recommended pictures for a dish name; the address of a picture is pic_host + "/" + pic.
 */
public class RecommendImgBean extends BaseBean {

    private String pic_host; // 图片域名
    private List<ImgListBean> img_list; // 推荐图片

    public String getPic_host() {
        return pic_host;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    /**
     * One recommended picture.
     */
    public static class ImgListBean extends BaseBean {

        /**
         * Joined as pic_host + "/" + pic, unlike MenucuisineBean, which adds no slash.
         */
        private String pic; // 图片key

        public String getPic() {
            return pic;
        }
    }
}
