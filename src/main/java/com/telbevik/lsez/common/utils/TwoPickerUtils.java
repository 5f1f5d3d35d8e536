/*
 * Two-level province and city picker built on the pickerview options builder. The caller passes
 * provinces together with a parallel list of city name lists, and the picker's two wheels are
 * indexed the same way. On confirm, the selected indices are mapped back to province and city
 * names and codes, which go to the listener. A private helper looks up a province or city code by
 * name.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telbevik.lsez.R;
import com.telbevik.lsez.common.ifc.OnProvinceAndCitySelectedListener;
import com.telbevik.lsez.mine.bean.ProvinceBeanAll;

import java.util.ArrayList;

public class TwoPickerUtils {


    /**
     * 选择地址弹窗
     */
    public static void show(Context context, final ArrayList<ProvinceBeanAll> options1Items,
                            final ArrayList<ArrayList<String>> options2Items, final OnProvinceAndCitySelectedListener listener) {
        // The picker reports the wheel indices it selected. options3 has no third wheel and is not
        // read.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2);

                // Names and codes come from the province bean's own city list, not from
                // options2Items. For each province index, the city list at that index must match
                // the city names list at the same index; otherwise get(options2) can pick the
                // wrong city or go out of range.
                listener.onSelected(options1Items.get(options1).getName(), options1Items.get(options1).getCityList().get(options2).getName()
                        , options1Items.get(options1).getCode(), options1Items.get(options1).getCityList().get(options2).getCode());
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(context.getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .setDividerColor(context.getResources().getColor(R.color.color_999999))
                .setTextColorCenter(context.getResources().getColor(R.color.text_color_333333))
                .build();

        // Setting both lists links the wheels, so options2Items.get(i) supplies the second wheel
        // when province i is selected.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * power 1 returns the code of the first province with a matching name. power 2 returns the
     * code of the first matching city under a matching province. Any other power, or no match,
     * returns the empty string.
     */
    private String getProvinceCode(String proviceName, String cityName, int power,
                                   ArrayList<ProvinceBeanAll> options1Items) {
        String provinceCode = "";
        switch (power) {
            case 1:
                for (ProvinceBeanAll area : options1Items
                ) {
                    if (area.getName().equals(proviceName)) {
                        provinceCode = area.getCode();
                        // This break leaves only the for loop; the break after it is what leaves
                        // the switch.
                        break;
                    }
                }
                break;
            case 2:
                for (ProvinceBeanAll area : options1Items
                ) {
                    if (area.getName().equals(proviceName)) {
                        // If the city is not found, the outer loop goes on to any later province
                        // with the same name.
                        for (ProvinceBeanAll.CityBean city : area.getCityList()
                        ) {
                            if (city.getName().equals(cityName)) {
                                return city.getCode();
                            }

                        }

                    }
                }
                break;
        }
        return provinceCode;
    }
}
