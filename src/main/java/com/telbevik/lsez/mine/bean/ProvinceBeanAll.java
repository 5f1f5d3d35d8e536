package com.telbevik.lsez.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.telbevik.lsez.common.base.BaseBean;

import java.util.List;

/**
 * A province with its cities, read from the asset result.json for the province/city picker:
 * [{"name": "...", "code": "...", "cityList": [{"name": "...", "code": "..."}]}].
 */
public class ProvinceBeanAll extends BaseBean implements IPickerViewData {

    /**
     * Field names must match the keys of result.json, name, code and cityList, or the picker gets
     * empty entries.
     */
    private String name;              // 省份名
    private String code;              // 省份编码
    /**
     * Null when a province in result.json has no cityList key.
     */
    private List<CityBean> cityList;  // 城市列表

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * The picker shows the province name.
     */
    @Override
    public String getPickerViewText() {
        // The picker shows the province name; CityBean does not implement IPickerViewData, so city
        // names must be taken with getName.
        return name;
    }

    /**
     * One city of the province.
     */
    public static class CityBean extends BaseBean {

        private String name; // 城市名
        private String code; // 城市编码

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
