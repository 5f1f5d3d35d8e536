package com.telbevik.lsez.common.utils.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.utils.timepicker.view.PickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog that picks a time range of the day in two steps: first the start time under the
 * title set by setTitle, then, after confirming, the end time under the end title. The end must
 * be later than the start, and both lie within the range given to the constructor (which may end
 * at "24:00"). Confirming the end passes both times as "HH:mm" to the handler.
 */
public class TimeSelector {
    /**
     * 1440; a range end may equal it, and it is shown as "24:00".
     */
    private static final int MINUTES_PER_DAY = 24 * 60;

    public enum MODE {
        /**
         * Hour and minute.
         */
        HM
    }

    public interface ResultHandler {
        void handle(PickedTime picked);
    }

    /**
     * A start and end time of day, each "HH:mm".
     */
    public static class PickedTime {
        private final String time;
        private final String endTime;

        public PickedTime(String time, String endTime) {
            this.time = time;
            this.endTime = endTime;
        }

        public String getTime() {
            return time;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    private final Context mContext;
    private final ResultHandler mHandler;
    private final String mEndTitle;
    private final int mRangeStart;
    private final int mRangeEnd;
    private String mTitle = "";

    private Dialog mDialog;
    private TextView mTvTitle;
    private PickerView mPvHour;
    private PickerView mPvMinute;
    /**
     * Bounds of the step shown now, in minutes of the day.
     */
    private int mLow;
    /**
     * Both bounds are inclusive; mHigh reaches 1440 only in the end step.
     */
    private int mHigh;
    /**
     * mHour and mMinute track the current selection, through showStep, updateMinutes and the
     * picker listeners.
     */
    private int mHour;
    private int mMinute;
    /**
     * The picked start in minutes, or -1 while the start is being picked.
     */
    private int mStart = -1;

    public TimeSelector(Context context, ResultHandler handler, PickedTime range, String endTitle) {
        mContext = context;
        mHandler = handler;
        mEndTitle = endTitle;
        int start = range == null ? -1 : parse(range.getTime());
        int end = range == null ? -1 : parse(range.getEndTime());
        // An unreadable or empty range falls back to the whole day.
        if (start < 0 || end < 0 || end <= start) {
            start = 0;
            end = MINUTES_PER_DAY;
        }
        // From here on, 0 <= mRangeStart < mRangeEnd <= 1440.
        mRangeStart = start;
        mRangeEnd = end;
    }

    /**
     * Hours and minutes is the only mode.
     */
    public void setMode(MODE mode) {
    }

    /**
     * Title of the first step (the start time).
     */
    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
        // During the end step the end title stays; a new title shows on the next show().
        if (mTvTitle != null && mStart < 0) {
            mTvTitle.setText(mTitle);
        }
    }

    public void show() {
        if (mDialog == null) {
            initDialog();
        }
        // Every show() starts again at the start step, even if the dialog was closed during the
        // end step.
        mStart = -1;
        mTvTitle.setText(mTitle);
        // The last minute of the range is left for the end time.
        showStep(mRangeStart, mRangeEnd - 1, mRangeStart);
        mDialog.show();
    }

    private void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_time_selector, null);
        mTvTitle = view.findViewById(R.id.tv_time_selector_title);
        mPvHour = view.findViewById(R.id.pv_time_selector_hour);
        mPvMinute = view.findViewById(R.id.pv_time_selector_minute);
        mPvHour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Entries come from twoDigits, so they are always ASCII digits that parseInt
                // accepts.
                mHour = Integer.parseInt(text);
                // A new hour can change which minutes are allowed, so the minute list is rebuilt
                // and the minute clamped.
                updateMinutes();
            }
        });
        mPvMinute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                mMinute = Integer.parseInt(text);
            }
        });
        view.findViewById(R.id.tv_time_selector_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling in the end step discards the picked start.
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_time_selector_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        mDialog = new Dialog(mContext, R.style.common_dialog_style);
        mDialog.setContentView(view);
        // Touching outside closes the dialog the same way as cancel, with no call to the handler.
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void onConfirm() {
        // For example, 17:45 gives 1065.
        int picked = mHour * 60 + mMinute;
        if (mStart < 0) {
            mStart = picked;
            mTvTitle.setText(mEndTitle);
            // The end step starts one minute after the start, so the end is always strictly later,
            // e.g. start 17:59 offers 18:00 and on.
            showStep(picked + 1, mRangeEnd, picked + 1);
        } else {
            mDialog.dismiss();
            if (mHandler != null) {
                // A null handler just closes the dialog; with a range end of 1440, the end formats
                // as "24:00".
                mHandler.handle(new PickedTime(format(mStart), format(picked)));
            }
        }
    }

    /**
     * Offers the times from low to high, with initial chosen.
     */
    private void showStep(int low, int high, int initial) {
        mLow = low;
        mHigh = high;
        List<String> hours = new ArrayList<>();
        // Both ends count, e.g. low 545 (09:05) and high 1080 list hours 09 to 18; high 1440 adds
        // hour 24.
        for (int hour = low / 60; hour <= high / 60; hour++) {
            hours.add(twoDigits(hour));
        }
        mPvHour.setData(hours);
        // initial has to lie within [low, high], or the hour chosen is not in the list.
        mHour = initial / 60;
        mMinute = initial % 60;
        mPvHour.setSelected(twoDigits(mHour));
        updateMinutes();
    }

    /**
     * Minutes of the chosen hour that lie within the bounds; the chosen minute is kept when it
     * still fits, otherwise the nearest end is taken.
     */
    private void updateMinutes() {
        // Only the first and last hour are partial, e.g. mLow 545 starts hour 09 at minute 05, and
        // hour 24 offers only 00.
        int first = mHour == mLow / 60 ? mLow % 60 : 0;
        int last = mHour == mHigh / 60 ? mHigh % 60 : 59;
        List<String> minutes = new ArrayList<>();
        for (int minute = first; minute <= last; minute++) {
            minutes.add(twoDigits(minute));
        }
        mPvMinute.setData(minutes);
        // For example, minute 30 becomes 00 when switching to hour 18 with mHigh 1080.
        mMinute = Math.max(first, Math.min(last, mMinute));
        mPvMinute.setSelected(twoDigits(mMinute));
    }

    /**
     * Minutes of the day for "HH:mm" ("24:00" allowed), or -1.
     */
    private static int parse(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            // An empty part such as in ":30" throws and gives -1; single digits like "9:5" read as
            // 09:05.
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            int total = hour * 60 + minute;
            // The total limit lets hour 24 through only with minute 00, e.g. "24:30" gives -1.
            if (hour < 0 || minute < 0 || minute > 59 || total > MINUTES_PER_DAY) {
                return -1;
            }
            return total;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String format(int minutes) {
        return twoDigits(minutes / 60) + ":" + twoDigits(minutes % 60);
    }

    private static String twoDigits(int value) {
        // Locale.US keeps the digits ASCII in every device locale, which the parseInt calls in the
        // listeners depend on.
        return String.format(Locale.US, "%02d", value);
    }
}
