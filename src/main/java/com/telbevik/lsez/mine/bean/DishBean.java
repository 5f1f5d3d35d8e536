/*
 * Holds one dish as received in JSON and carried between Android components as a Parcelable,
 * together with its formats, categories, tag groups and additional items. Gson fills the fields,
 * with the key is_estimate mapped onto sold_out and format_list onto dishFormatList. writeToParcel
 * and the Parcel constructor must walk the fields in the same order, and each nested list is
 * rebuilt through its element type's CREATOR. getShowPrice and getCategoryString build display
 * strings from the nested lists, and toString turns the parcel form into Base64 text.
 */
package com.telbevik.lsez.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telbevik.lsez.common.utils.BigDecimalUtil;

import java.util.List;

/**
 * is_estimate 估清
 */
public class DishBean implements Parcelable {
    private String store_id;
    /**
     * 商品id
     */
    private String id;
    /**
     * 商品名
     */
    private String name;
    /**
     * 销售单位id
     */
    private String sale_unit_id;
    /**
     * 图片url
     */
    private String pic;
    /**
     * 图片url
     */
    private String pic_url;
    /**
     * 描述
     */
    private String description;
    /**
     * 营业时间
     */
    private String sale_time;
    /**
     * 销售单位
     */
    private String sale_unit_name;

    /**
     * 售价
     */
    private String price;
    /**
     * 估清开关
     */
    @Expose
    @SerializedName(value = "is_estimate")
    private int sold_out;

    /**
     * 营业时间开关
     */
    private String sale_time_switch;
    private int channel_id;
    /**
     * Starts false for a new bean and travels through the parcel as a single byte, 1 for true and
     * 0 for false.
     */
    private boolean ischecked = false;


    private String template_dish_id;
    /**
     * The JSON key format_list fills this list; it stays null when the key is absent, and
     * hasFormat and getShowPrice both treat null the same as an empty list.
     */
    @Expose
    @SerializedName(value = "format_list")
    private List<DishFormatBean> dishFormatList;


    private List<DishCategoryBean> class_list;
    private List<TagGroupBean> tag_group_list;
    private List<AdditionalBean> additional_list;


    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public void setDishFormatList(List<DishFormatBean> dishFormatList) {
        this.dishFormatList = dishFormatList;
    }

    public List<DishFormatBean> getDishFormatList() {
        return dishFormatList;
    }

    /**
     * Returns the lowest format price. It starts from the first format's price and replaces it
     * whenever compare2Str returns a negative result for a later format, so on a tie the earlier
     * price is kept. If compare2Str orders the strings as numbers, formats priced 12, 9.5 and 10
     * move the pick from 12 to 9.5, where it stays. With a null or empty list it falls back to the
     * dish's own price field.
     */
    public String getShowPrice(){
        if(dishFormatList != null && dishFormatList.size()>0){
            String price = dishFormatList.get(0).getPrice();
            for (DishFormatBean dishFormatBean : dishFormatList) {
                if(BigDecimalUtil.compare2Str(dishFormatBean.getPrice(),price)<0){
                    price = dishFormatBean.getPrice();
                }
            }
            return price;
        }else{
            return price;
        }

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSale_unit_id() {
        return sale_unit_id;
    }

    public void setSale_unit_id(String sale_unit_id) {
        this.sale_unit_id = sale_unit_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSale_time() {
        return sale_time;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }

    public String getSale_unit_name() {
        return sale_unit_name;
    }

    public void setSale_unit_name(String sale_unit_name) {
        this.sale_unit_name = sale_unit_name;
    }

    public String getPrice() {
        return price;
    }

    public String getTemplate_dish_id() {
        return template_dish_id;
    }

    public void setTemplate_dish_id(String template_dish_id) {
        this.template_dish_id = template_dish_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_time_switch() {
        return sale_time_switch;
    }

    public void setSale_time_switch(String sale_time_switch) {
        this.sale_time_switch = sale_time_switch;
    }

    public List<DishCategoryBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<DishCategoryBean> class_list) {
        this.class_list = class_list;
    }

    public List<TagGroupBean> getTag_group_list() {
        return tag_group_list;
    }

    public void setTag_group_list(List<TagGroupBean> tag_group_list) {
        this.tag_group_list = tag_group_list;
    }

    public List<AdditionalBean> getAdditional_list() {
        return additional_list;
    }

    public void setAdditional_list(List<AdditionalBean> additional_list) {
        this.additional_list = additional_list;
    }

    public int getSold_out() {
        return sold_out;
    }

    public void setSold_out(int sold_out) {
        this.sold_out = sold_out;
    }

    /**
     * 序列化为Parcel字节后再Base64编码
     */
    @Override
    public String toString() {
        // The text is built from writeToParcel, so any change to the written fields or their order
        // changes this string. Turning it back into a DishBean means decoding, unmarshalling the
        // bytes and reading them with the Parcel constructor. Base64.DEFAULT also inserts line
        // breaks into the output.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        // The bytes are taken before recycle, because the Parcel returns to the pool and must not
        // be touched after that call.
        parcel.recycle();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public DishBean() {
    }

    /**
     * True only when the format list is non-null and holds at least one entry.
     */
    public boolean hasFormat() {
        return dishFormatList != null && dishFormatList.size() > 0;
    }

    public boolean hasCategory() {
        return class_list != null && class_list.size() > 0;
    }

    /**
     * Joins every category's class_name with slashes. Names Hot and Cold build Hot/ and then
     * Hot/Cold/, and cutting the last character leaves Hot/Cold. Without categories it returns an
     * empty string, and a null name appears as the text null.
     */
    public String getCategoryString() {
        String result = "";
        if (hasCategory()) {
            for (DishCategoryBean classBean : class_list) {
                result = result + classBean.getClass_name() + "/";
            }
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including channel_id as the
     * fourth value and the checked flag as a byte; any mismatch would shift every later read. A
     * list written as null comes back null rather than empty.
     */
    protected DishBean(Parcel in) {
        store_id = in.readString();
        id = in.readString();
        name = in.readString();
        channel_id = in.readInt();
        sale_unit_id = in.readString();
        pic = in.readString();
        pic_url = in.readString();
        description = in.readString();
        sale_time = in.readString();
        sale_unit_name = in.readString();
        price = in.readString();
        sale_time_switch = in.readString();
        template_dish_id = in.readString();
        sold_out = in.readInt();
        ischecked = in.readByte() != 0;

        dishFormatList = in.createTypedArrayList(DishFormatBean.CREATOR);
        class_list = in.createTypedArrayList(DishCategoryBean.CREATOR);
        tag_group_list = in.createTypedArrayList(TagGroupBean.CREATOR);
        additional_list = in.createTypedArrayList(AdditionalBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_id);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(channel_id);
        dest.writeString(sale_unit_id);
        dest.writeString(pic);
        dest.writeString(pic_url);
        dest.writeString(description);
        dest.writeString(sale_time);
        dest.writeString(sale_unit_name);
        dest.writeString(price);
        dest.writeString(sale_time_switch);
        dest.writeString(template_dish_id);
        dest.writeInt(sold_out);

        dest.writeByte((byte) (ischecked ? 1 : 0));
        dest.writeTypedList(dishFormatList);
        dest.writeTypedList(class_list);
        dest.writeTypedList(tag_group_list);
        dest.writeTypedList(additional_list);
    }

    /**
     * Rebuilds a DishBean from a parcel through the protected constructor, and makes arrays of the
     * requested size for typed-array reads.
     */
    public static final Creator<DishBean> CREATOR = new Creator<DishBean>() {
        @Override
        public DishBean createFromParcel(Parcel in) {
            return new DishBean(in);
        }

        @Override
        public DishBean[] newArray(int size) {
            return new DishBean[size];
        }
    };
}
