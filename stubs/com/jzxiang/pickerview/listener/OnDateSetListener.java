// Stand-in for jzxiang pickerview's OnDateSetListener: the confirmed time in milliseconds.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
