// Stand-in for wheelview's IPickerViewData: an item that gives the text a picker wheel shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
