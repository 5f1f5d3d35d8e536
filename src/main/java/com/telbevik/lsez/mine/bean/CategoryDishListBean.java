/*
 * Holds a category's dish list together with the image host string sent with it. Each ListBean
 * entry carries an id, a picture, a price, a unit name, an is_more integer and a name.
 * ListBean.build makes an entry from a DishBean, so dishes from elsewhere can be shown in the same
 * list as server entries. ListBean is Serializable, so entries can be passed in a Bundle.
 */
package com.telbevik.lsez.mine.bean;

import android.support.annotation.NonNull;

import com.telbevik.lsez.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CategoryDishListBean extends BaseBean {

    private String img_host;
    private List<ListBean> list;

    public String getImg_host() {
        return img_host;
    }

    public void setImg_host(String img_host) {
        this.img_host = img_host;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One dish in the list; the outer bean is a BaseBean, while entries use plain Serializable.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String pic;
        private String mix_price;
        private String unit_name;
        private int is_more;
        private String name;

        /**
         * Public and false by default; build also sets it to false explicitly.
         */
        public boolean remoteFlag = false;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMix_price() {
            return mix_price;
        }

        public void setMix_price(String mix_price) {
            this.mix_price = mix_price;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Maps price to mix_price and sale_unit_name to unit_name; is_more is left at 0 because
         * DishBean supplies no value for it.
         */
        public static ListBean build(@NonNull DishBean dish){
            ListBean listBean = new ListBean();
            listBean.remoteFlag = false;
            listBean.setName(dish.getName());
            listBean.setId(dish.getId());
            listBean.setMix_price(dish.getPrice());
            listBean.setUnit_name(dish.getSale_unit_name());
            listBean.setPic(dish.getPic());
            return listBean;
        }
    }
}
