/*
 * Inflates a DatePicker, starts it on today's date and passes every date change to each added
 * WheelChangedListener. setDate moves the wheels to a Calendar's day, and getDate reads them back
 * as a Date at the start of that day.
 */
package com.zhy.qianyan.scrap.view.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A year, month and day picker on the platform's date wheels; its listeners hear every change.
 */
public class TimePickerView extends FrameLayout {

    private final DatePicker datePicker;
    private final List<WheelTime.WheelChangedListener> listeners = new ArrayList<>();

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no root the inflater returns the layout's root view, so this cast needs that root
        // to be a DatePicker.
        datePicker = (DatePicker) inflate(context, com.zhy.qianyan.R.layout.scrap_date_wheels, null);
        addView(datePicker);
        Calendar now = Calendar.getInstance();
        // Calendar and DatePicker both count months from 0 (January is 0), so the month passes
        // through unchanged here and in setDate and getDate.
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    for (WheelTime.WheelChangedListener listener : listeners) {
                        // Listeners get no date; they read it back through getDate.
                        listener.changeDate();
                    }
                });
    }

    public void addChangingListener(WheelTime.WheelChangedListener listener) {
        listeners.add(listener);
    }

    public void setDate(Calendar calendar) {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields, so the Date is midnight in the default time zone of the
        // chosen day and does not keep the current time.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }
}
