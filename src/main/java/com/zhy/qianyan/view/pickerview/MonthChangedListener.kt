/*
 * Reacts to a month-wheel selection: it notifies the picker's changeListener, then works out the
 * one-based month and resets the day range through updateDayRange, limiting the first or last day
 * when the year and month sit on a start or end bound.
 */
package com.zhy.qianyan.view.pickerview

import com.contrarywind.listener.OnItemSelectedListener

class MonthChangedListener(private val picker: DatePickerController) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        // One-based position of the item, e.g. index 2 gives 3.
        val mItem = index + 1
        // Notified before the day range changes.
        picker.changeListener?.onDatePicked()
        //判断大小月及是否闰年,用来确定"日"的数据
        if (picker.startYear == picker.endYear) {
            // Offset from startMonth because the month range begins there, e.g. startMonth 1 and
            // index 2 give March.
            val month = picker.startMonth + mItem - 1
            if (picker.startMonth == picker.endMonth) {
                DatePickerController.updateDayRange(picker, picker.selectedYear, month, picker.startDay, picker.endDay)
            } else if (picker.startMonth == month) {
                DatePickerController.updateDayRange(picker, picker.selectedYear, month, picker.startDay, 31)
            } else if (picker.endMonth == month) {
                DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, picker.endDay)
            } else {
                DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, 31)
            }
        } else if (picker.selectedYear == picker.startYear) {
            val month = picker.startMonth + mItem - 1
            if (month == picker.startMonth) {
                DatePickerController.updateDayRange(picker, picker.selectedYear, month, picker.startDay, 31)
            } else {
                DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, 31)
            }
        } else if (picker.selectedYear == picker.endYear) {
            if (mItem == picker.endMonth) {
                // Reads the month wheel's current item instead of index to get the month.
                DatePickerController.updateDayRange(picker, picker.selectedYear, picker.wheels.monthWheel.currentItem + 1, 1, picker.endDay)
            } else {
                DatePickerController.updateDayRange(picker, picker.selectedYear, picker.wheels.monthWheel.currentItem + 1, 1, 31)
            }
        } else {
            DatePickerController.updateDayRange(picker, picker.selectedYear, mItem, 1, 31)

        }
    }
}
