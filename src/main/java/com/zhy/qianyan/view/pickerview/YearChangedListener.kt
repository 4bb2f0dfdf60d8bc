/*
 * Reacts to a year-wheel selection: it notifies changeListener, stores the chosen year, rebuilds
 * the month range allowed in that year, keeps the month item inside it, and resets the day range
 * for the resulting month through updateDayRange.
 */
package com.zhy.qianyan.view.pickerview

import com.contrarywind.listener.OnItemSelectedListener
import com.bigkoo.pickerview.adapter.NumericWheelAdapter

class YearChangedListener(private val picker: DatePickerController) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        picker.changeListener?.onDatePicked()
        // e.g. index 124 with startYear 1900 gives 2024.
        picker.selectedYear = index + picker.startYear
        picker.wheels.apply {
            //判断每年不同的天数
            val currentYear = picker.selectedYear
            // Read before the month adapter is replaced so the old position can be checked against
            // the new range.
            var mItem = monthWheel.currentItem
            if (picker.startYear == picker.endYear) {  //开始年等于终止年
                monthWheel.adapter = NumericWheelAdapter(picker.startMonth, picker.endMonth)
                // Clamp to the last month, e.g. item 11 under a 1 to 6 range of 6 items becomes 5.
                if (mItem > monthWheel.adapter!!.itemsCount - 1) {
                    mItem = monthWheel.adapter!!.itemsCount - 1
                    monthWheel.currentItem = mItem
                }
                // The range starts at startMonth, so the item is an offset from it.
                val month = picker.startMonth + mItem
                if (picker.startMonth == picker.endMonth) { //开始月等于终止月
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, picker.startDay, picker.endDay)
                } else if (month == picker.startMonth) { //当前月等于开始月，最小日期取开始日
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, picker.startDay, 31)
                } else if (month == picker.endMonth) {
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, picker.endDay)
                } else { //否则最大日期取31，最小日期取1
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, 31)
                }
            } else if (currentYear == picker.startYear) { //等于开始年
                monthWheel.adapter = NumericWheelAdapter(picker.startMonth, 12)
                if (mItem > monthWheel.adapter!!.itemsCount - 1) {
                    mItem = monthWheel.adapter!!.itemsCount - 1
                    monthWheel.currentItem = mItem
                }
                val month = picker.startMonth + mItem
                if (month == picker.startMonth) {
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, picker.startDay, 31)
                } else {
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, 31)
                }
            } else if (currentYear == picker.endYear) { //等于终止年
                monthWheel.adapter = NumericWheelAdapter(1, picker.endMonth)
                if (mItem > monthWheel.adapter!!.itemsCount - 1) {
                    mItem = monthWheel.adapter!!.itemsCount - 1
                    monthWheel.currentItem = mItem
                }
                // This range starts at 1, so the month is the item plus one.
                val month = mItem + 1
                if (month == picker.endMonth) {
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, picker.endDay)
                } else {
                    DatePickerController.updateDayRange(picker, picker.selectedYear, month, 1, 31)
                }
            } else {
                // All twelve months are allowed, so no clamp is needed; the day range is still
                // rebuilt because February's length depends on the year, e.g. February 29 in 2024
                // moved to 2023 clamps to 28.
                monthWheel.adapter = NumericWheelAdapter(1, 12)
                DatePickerController.updateDayRange(picker, picker.selectedYear, monthWheel.currentItem + 1, 1, 31)
            }
        }
    }
}
