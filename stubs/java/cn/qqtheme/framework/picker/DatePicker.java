package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for AndroidPicker's year-month-day wheel picker (not served on Maven Central), shown as
 * Android's own DatePickerDialog. Months are 1-based as in the callers. The dialog opens on the
 * selected date (the last one picked), limited to the range start and end; a pick is handed to the
 * listener as a 4-digit year and 2-digit month and day. Weights and wheel resetting belong to the
 * wheels the platform dialog replaces, so they are taken and not used.
 */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private int mTopPadding;
    private long mRangeStart = Long.MIN_VALUE;
    private long mRangeEnd = Long.MAX_VALUE;
    private int mYear, mMonth, mDay;
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity) {
        mActivity = activity;
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setUseWeight(boolean useWeight) {
    }

    public void setResetWhileWheel(boolean reset) {
    }

    /** Space above the date wheels, in pixels. */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        mRangeStart = millis(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        mRangeEnd = millis(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                setSelectedItem(year, month + 1, dayOfMonth);
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", dayOfMonth));
                }
            }
        }, mYear, mMonth - 1, mDay);
        android.widget.DatePicker wheels = dialog.getDatePicker();
        if (mRangeStart != Long.MIN_VALUE) {
            wheels.setMinDate(mRangeStart);
        }
        if (mRangeEnd != Long.MAX_VALUE) {
            wheels.setMaxDate(mRangeEnd);
        }
        wheels.setPadding(wheels.getPaddingLeft(), wheels.getPaddingTop() + mTopPadding,
                wheels.getPaddingRight(), wheels.getPaddingBottom());
        dialog.show();
    }

    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }
}
