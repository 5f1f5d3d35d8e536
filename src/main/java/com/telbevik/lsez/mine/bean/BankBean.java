/*
 * Picker entry that shows text as its label and carries value alongside it.
 */
package com.telbevik.lsez.mine.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class BankBean implements IPickerViewData {

    public String value;
    public String text;

    @Override
    public String getPickerViewText() {
        return text;
    }
}
