/*
 * A compound view that inflates a picker layout, reads a mode attribute to choose which date and
 * time wheels appear, and passes all wheel work to a DatePickerController. The constructor
 * resolves the mode, builds the controller, loads the starting time and then applies styling.
 * Later setters forward to the controller, and setDate stores a Calendar and reloads the wheels.
 * getDate and getMonth read the controller's formatted string back and fall back to the current
 * time when it cannot be parsed.
 */
package com.zhy.qianyan.view.pickerview;

import app.ui.binding.PickerLayoutBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.flags.DateUtilsKtKt;
import app.scrap5.DatePickListener;
import databinding.DatePickerBinding;

public final class TimePickerView extends RelativeLayout {
    public int itemsVisibleCount;
    /**
     * Null means each refresh shows the current clock time. setDate stores the caller's Calendar
     * itself, so later edits to that object only appear after another refresh.
     */
    public Calendar selectedDate;
    /**
     * Passed to the controller as its line spacing multiplier during construction.
     */
    public final float lineSpacing = 1.6f;
    public final PickerLayoutBinding binding;
    public final int gravity = 17;
    public final int textSize = 20;

    /**
     * Kept alongside the registration made with the controller in setOnTimeSelectListener.
     */
    public DatePickListener listener;

    public DatePickerController controller;
    public Type type;

    public enum Type {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINUTE,
        MONTH_DAY_HOUR_MINUTE,
        YEAR_MONTH,
        YEAR_MONTH_DAY_HOUR_MINUTE,
        MONTH_DAY,
    }

    // Shows the selected date, or the current time when none is set
    public final void refreshTime() {
        Calendar calendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        int hours;
        int minute;
        int second;
        if (selectedDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        } else {
            year = selectedDate.get(Calendar.YEAR);
            month = selectedDate.get(Calendar.MONTH);
            day = selectedDate.get(Calendar.DAY_OF_MONTH);
            hours = selectedDate.get(Calendar.HOUR_OF_DAY);
            minute = selectedDate.get(Calendar.MINUTE);
            second = selectedDate.get(Calendar.SECOND);
        }
        // Month comes from Calendar.MONTH, which is zero-based (January is 0), and is passed on
        // unchanged.
        controller.setTime(year, month, day, hours, minute, second);
    }

    /**
     * Constructor used for XML inflation; a defStyleAttr of 0 means no default style attribute is
     * applied.
     */
    public TimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default mode, which is kept when the attribute value matches none of the switch cases.
        type = Type.YEAR_MONTH_DAY;
        itemsVisibleCount = 7;

        binding = PickerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimePickerView);
        // Reads attribute index 0 with a default of 2, so a missing attribute gives
        // YEAR_MONTH_DAY. A value of 3, for example, selects HOURS_MINUTE, and an unlisted value
        // such as 9 leaves YEAR_MONTH_DAY.
        switch (typedArray.getInt(0, 2)) {
            case 1:
                type = Type.ALL;
                break;
            case 2:
                type = Type.YEAR_MONTH_DAY;
                break;
            case 3:
                type = Type.HOURS_MINUTE;
                break;
            case 4:
                type = Type.MONTH_DAY_HOUR_MINUTE;
                break;
            case 5:
                type = Type.YEAR_MONTH;
                break;
            case 6:
                type = Type.YEAR_MONTH_DAY_HOUR_MINUTE;
                break;
            case 7:
                type = Type.MONTH_DAY;
                break;
        }
        // Returns the TypedArray to the system, so it must not be read after this line.
        typedArray.recycle();
        // The type is fixed here at construction, so it must be resolved before this line.
        // refreshTime below reads controller and must run only after it exists.
        controller = new DatePickerController(DatePickerBinding.bind(binding.root), type);
        refreshTime();
        // Wheels wrap around by default; setCyclic can turn this off later.
        controller.setCyclic(true);
        controller.setDividerColor(Color.parseColor("#D9D9D9"));
        controller.setLineSpacingMultiplier(lineSpacing);
        controller.setTextColorOut(Color.parseColor("#AEAEAE"));
        controller.setTextColorCenter(Color.parseColor("#292929"));
        controller.setItemsVisibleCount(itemsVisibleCount);

    }

    /**
     * Registers the listener with the controller, which is the part that reports wheel changes.
     */
    public final void setOnTimeSelectListener(DatePickListener onTimeSelectListener) {
        this.listener = onTimeSelectListener;
        controller.setChangeListener(onTimeSelectListener);
    }

    public final Date getDate() {
        Date date;
        try {
            // Expects the controller's string in the form yyyy-MM-dd HH:mm:ss. Any string that
            // fails to parse yields the current time instead of an exception.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(controller.getFormattedTime());
            if (date == null) {
                date = Calendar.getInstance().getTime();
            }
        } catch (ParseException e) {
            date = Calendar.getInstance().getTime();
        }
        return date;
    }

    public final String getMonth() {
        SimpleDateFormat format1;
        String time;
        try {
            SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            format1 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            // Parses the same full timestamp and reformats only its year and month with the
            // Chinese 年/月 suffixes. For example, month field 05 ends in "05月".
            time = format1.format(format0.parse(controller.getFormattedTime()));
            if (time == null) {
                time = format1.format(Calendar.getInstance().getTime());
            }
        } catch (ParseException e) {
            // On a parse failure, the current time is formatted with the same year-month pattern
            // through a helper.
            return DateUtilsKtKt.formatDateWithPattern(System.currentTimeMillis(), "yyyy年MM月");
        }
        return time;
    }

    // The wheels carry no unit labels, so there is no label to centre.
    public final void setCenterLabel(boolean z) {
    }

    public final void setCyclic(boolean z) {
        controller.setCyclic(z);
    }

    /**
     * Stores the Calendar and pushes its fields onto the wheels at once.
     */
    public final void setDate(Calendar calendar) {
        selectedDate = calendar;
        refreshTime();
    }

    public final void setEndYear(int i) {
        controller.setEndYear(i);
    }

    public final void setItemsVisibleCount(int i) {
        // The field is updated as well, so it matches the count the controller is using.
        itemsVisibleCount = i;
        controller.setItemsVisibleCount(i);
    }

    /**
     * Only forwards the year bound; refreshTime is not called here.
     */
    public final void setStarYear(int i) {
        controller.setStartYear(i);
    }
}
