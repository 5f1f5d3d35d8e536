// Stand-in for Android-PickerView's PickerOptions: the settings a builder hands to its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textSizeSubmitCancel = 17;
    public int textColorConfirm = Color.parseColor("#057dff");
    public int textColorCancel = Color.parseColor("#057dff");
    public int bgColorTitle = Color.parseColor("#f5f5f5");
    public int textSizeContent = 18;
    public int textColorCenter = Color.parseColor("#2a2a2a");
    /** Kept; the NumberPicker wheels draw their own divider. */
    public int dividerColor = Color.parseColor("#d5d5d5");
    public boolean cancelable = true;

    // options picker
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean restoreItem;

    // time picker: year, month, day, hour, minute, second
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;
    public boolean centerLabel = true;
}
