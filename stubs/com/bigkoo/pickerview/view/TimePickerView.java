// Stand-in for Android-PickerView's TimePickerView: year/month/day/hour/minute/second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Shows a wheel for each field switched on in the type; after every turn the date is kept inside
 * the start and end dates.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2100);
        if (options.date != null) {
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = i;
                mWheels[i] = addWheel();
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            }
        }
        refreshWheels();
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private int firstValue(int index) {
        return index == 0 ? mStart.get(Calendar.YEAR) : index == 2 ? 1 : 0;
    }

    private void onWheelChanged(int index, int position) {
        int value = firstValue(index) + position;
        if (index == 0 || index == 1) {
            // Changing the year or month keeps the day within the new month.
            int day = mSelected.get(Calendar.DAY_OF_MONTH);
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
            mSelected.set(FIELDS[index], value);
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mSelected.set(FIELDS[index], value);
        }
        refreshWheels();
    }

    private void refreshWheels() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int first = firstValue(i);
            int last;
            switch (i) {
                case 0:
                    last = mEnd.get(Calendar.YEAR);
                    break;
                case 1:
                    last = 11;
                    break;
                case 2:
                    last = mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    last = 23;
                    break;
                default:
                    last = 59;
                    break;
            }
            String[] items = new String[last - first + 1];
            for (int v = first; v <= last; v++) {
                // Months are 0-based in Calendar and shown from 1.
                items[v - first] = (i == 1 ? v + 1 : v) + LABELS[i];
            }
            setWheelItems(mWheels[i], items, mSelected.get(FIELDS[i]) - first, mOptions.cyclic);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), v);
        }
    }
}
