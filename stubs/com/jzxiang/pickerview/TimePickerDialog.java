// Stand-in for jzxiang pickerview's TimePickerDialog: a bottom DialogFragment of date wheels that reports the chosen millis.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour and minute (NumberPickers); the time is kept between the
 * minimum and maximum after every turn.
 */
public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private OnDateSetListener mCallBack;
    private String mCancelText = "取消";
    private String mSureText = "确定";
    private String mTitleText = "";
    private final String[] mLabels = {"年", "月", "日", "时", "分"};
    private boolean mCyclic = true;
    private long mMinMillis;
    private long mMaxMillis;
    private long mCurrentMillis = System.currentTimeMillis();
    private int mThemeColor = Color.parseColor("#e60012");
    private int mSelectorColor = Color.parseColor("#404040");
    private int mTextSize = 12;

    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();

    public TimePickerDialog() {
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mMin.setTimeInMillis(mMinMillis);
        mMax.setTimeInMillis(mMaxMillis > mMinMillis ? mMaxMillis : mMinMillis + 100L * 365 * 24 * 3600 * 1000);
        mSelected.setTimeInMillis(mCurrentMillis);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(mThemeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(mCancelText);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(mTitleText);
        TextView sure = barText(mSureText);
        sure.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onDateSet(this, mSelected.getTimeInMillis());
            }
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1f));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        // Type.ALL, the only type there is, shows every wheel.
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(getActivity());
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker has text colour and size setters only from API 29, so below that the
            // selector colour and text size are ignored here, unlike the real dialog, which draws
            // its own wheels with them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(mSelectorColor);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                        getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mWheels[i] = wheel;
        }
        root.addView(wheels);
        refreshWheels();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int firstValue(int index) {
        return index == 0 ? mMin.get(Calendar.YEAR) : index == 2 ? 1 : 0;
    }

    private void onWheelChanged(int index, int position) {
        int value = firstValue(index) + position;
        if (index <= 1) {
            // A new year or month keeps the day within that month.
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
        if (mSelected.before(mMin)) {
            mSelected.setTimeInMillis(mMin.getTimeInMillis());
        } else if (mSelected.after(mMax)) {
            mSelected.setTimeInMillis(mMax.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int first = firstValue(i);
            int last = i == 0 ? mMax.get(Calendar.YEAR) : i == 1 ? 11
                    : i == 2 ? mSelected.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            String[] items = new String[last - first + 1];
            for (int v = first; v <= last; v++) {
                // Months are 0-based in Calendar and shown from 1.
                items[v - first] = (i == 1 ? v + 1 : v) + mLabels[i];
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(items.length - 1);
            wheel.setDisplayedValues(items);
            wheel.setValue(mSelected.get(FIELDS[i]) - first);
            wheel.setWrapSelectorWheel(mCyclic);
        }
    }

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mDialog.mCancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mDialog.mSureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mDialog.mTitleText = text;
            return this;
        }

        public Builder setYearText(String text) {
            mDialog.mLabels[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mDialog.mLabels[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            mDialog.mLabels[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            mDialog.mLabels[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            mDialog.mLabels[4] = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            mDialog.mMinMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            mDialog.mMaxMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            mDialog.mCurrentMillis = millis;
            return this;
        }

        /** Color of the title bar. */
        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        /** Type.ALL is the only type: every wheel is shown. */
        public Builder setType(Type type) {
            // The argument is ignored; in the real dialog a type such as YEAR_MONTH_DAY or
            // HOURS_MINS shows only those wheels.
            return this;
        }

        /** No effect: a NumberPicker draws all its items in the one (selected) text color. */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mDialog.mSelectorColor = color;
            return this;
        }

        /** Text size of the wheel items, in sp. */
        public Builder setWheelItemTextSize(int size) {
            mDialog.mTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
