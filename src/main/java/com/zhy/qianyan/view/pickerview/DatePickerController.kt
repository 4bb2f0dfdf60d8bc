/*
 * Controls six wheel pickers for year, month, day, hour, minute and second held in a
 * DatePickerBinding. setTime fills each wheel's numeric range and current item from a moment,
 * attaches YearChangedListener and MonthChangedListener, and shows only the wheels the type needs.
 * Those listeners then narrow the month and day ranges through updateDayRange, using selectedYear
 * and the start and end bounds. The style setters reach all six wheels, and getFormattedTime reads
 * the wheels back into text; startYear and endYear must be set before setTime builds the year
 * range from them.
 */
package com.zhy.qianyan.view.pickerview

import app.scrap5.DatePickListener
import databinding.DatePickerBinding
import android.view.View
import com.bigkoo.pickerview.adapter.NumericWheelAdapter

 class DatePickerController(val wheels: DatePickerBinding,
                            private val type: TimePickerView.Type) {
    /**
     * selectedYear is kept in step by YearChangedListener; the hour, minute and second fields are
     * only set by setTime and are not read by getFormattedTime.
     */
    var selectedYear = 0
    var selectedHour = 0
    var selectedMinute = 0
    var selectedSecond = 0
    var changeListener: DatePickListener? = null
    /**
     * Month numbers as text, matched against month.toString(); a month in neither list is handled
     * as February.
     */
    private val longMonths = listOf("1", "3", "5", "7", "8", "10", "12")
    private val shortMonths = listOf("4", "6", "9", "11")

    var startYear = DEFAULT_START_YEAR
    var endYear = DEFAULT_END_YEAR
    /**
     * Only endDay and the year bounds can change; the month bounds and startDay stay at 1, 12 and
     * 1.
     */
    val startMonth = DEFAULT_START_MONTH
    val endMonth = DEFAULT_END_MONTH
    val startDay = DEFAULT_START_DAY
    var endDay = DEFAULT_END_DAY


    /**
     * Hold the last values passed to the setters below; assigning them directly does not reach the
     * wheels.
     */
    var lineSpacing = 1.6f
    var visibleItemCount = 7

    /**
     * Created once and attached to the year and month wheels in setTime.
     */
    val yearListener = YearChangedListener(this)
    val monthListener = MonthChangedListener(this)

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    fun setCyclic(cyclic: Boolean) {
        wheels.apply {
            yearWheel.setCyclic(cyclic)
            monthWheel.setCyclic(cyclic)
            dayWheel.setCyclic(cyclic)
            hourWheel.setCyclic(cyclic)
            minuteWheel.setCyclic(cyclic)
            secondWheel.setCyclic(cyclic)
        }
    }

    /**
     * 设置可见数量
     *
     * @param visibleItemCount 可见项目的个数
     */
    fun setItemsVisibleCount(visibleItemCount: Int) {
        this.visibleItemCount = visibleItemCount
        wheels.apply {
            yearWheel.setItemsVisibleCount(this@DatePickerController.visibleItemCount)
            monthWheel.setItemsVisibleCount(this@DatePickerController.visibleItemCount)
            dayWheel.setItemsVisibleCount(this@DatePickerController.visibleItemCount)
            hourWheel.setItemsVisibleCount(this@DatePickerController.visibleItemCount)
            minuteWheel.setItemsVisibleCount(this@DatePickerController.visibleItemCount)
            secondWheel.setItemsVisibleCount(this@DatePickerController.visibleItemCount)
        }
    }

    /**
     * Shows the given moment (month zero-based, as Calendar gives it) on the wheels that the type
     * uses, the year bounds applied, and hides the others.
     */
    fun setTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        selectedYear = year
        selectedHour = hour
        selectedMinute = minute
        selectedSecond = second
        wheels.apply {
            // The item is the offset from startYear, e.g. 2024 with startYear 1900 gives item 124.
            yearWheel.adapter = NumericWheelAdapter(startYear, endYear)
            yearWheel.currentItem = year - startYear
            yearWheel.setOnItemSelectedListener(yearListener)
            monthWheel.adapter = NumericWheelAdapter(1, 12)
            // The zero-based month maps straight to an item because the range starts at 1, e.g. 0
            // shows 1.
            monthWheel.currentItem = month
            monthWheel.setOnItemSelectedListener(monthListener)
            // The day range is set before the day item so day - 1 indexes the new range, e.g.
            // February 2023 gives 1 to 28.
            updateDayRange(this@DatePickerController, year, month + 1, 1, 31)
            dayWheel.currentItem = day - 1
            hourWheel.adapter = NumericWheelAdapter(0, 23)
            hourWheel.currentItem = hour
            minuteWheel.adapter = NumericWheelAdapter(0, 59)
            minuteWheel.currentItem = minute
            secondWheel.adapter = NumericWheelAdapter(0, 59)
            secondWheel.currentItem = second
            // One letter per wheel to show; minute uses 'n' because 'm' stands for month.
            val shown = when (type) {
                TimePickerView.Type.ALL -> "ymdhns"
                TimePickerView.Type.YEAR_MONTH_DAY -> "ymd"
                TimePickerView.Type.HOURS_MINUTE -> "hn"
                TimePickerView.Type.MONTH_DAY_HOUR_MINUTE -> "mdhn"
                TimePickerView.Type.YEAR_MONTH -> "ym"
                TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MINUTE -> "ymdhn"
                TimePickerView.Type.MONTH_DAY -> "md"
            }
            listOf(yearWheel to 'y', monthWheel to 'm', dayWheel to 'd', hourWheel to 'h', minuteWheel to 'n', secondWheel to 's')
                .forEach { (wheel, key) -> wheel.visibility = if (key in shown) View.VISIBLE else View.GONE }
        }
    }

    fun setDividerColor(color: Int) = allWheels().forEach { it.setDividerColor(color) }

    fun setLineSpacingMultiplier(multiplier: Float) {
        lineSpacing = multiplier
        allWheels().forEach { it.setLineSpacingMultiplier(multiplier) }
    }

    fun setTextColorOut(color: Int) = allWheels().forEach { it.setTextColorOut(color) }

    fun setTextColorCenter(color: Int) = allWheels().forEach { it.setTextColorCenter(color) }

    private fun allWheels() = wheels.run { listOf(yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel) }

    /**
     * Builds year-month-day hour:minute:second without zero padding, e.g. items 124, 2, 4, 9, 5, 0
     * with startYear 1900 give "2024-3-5 9:5:0". Because startMonth and startDay are fixed at 1,
     * the three branches produce the same text.
     */
    fun getFormattedTime(): String {
        val buffer = StringBuffer()
        val year = selectedYear
        val startYear = this.startYear
        val second = wheels.secondWheel
        val minute = wheels.minuteWheel
        val hour = wheels.hourWheel
        val day = wheels.dayWheel
        val month = wheels.monthWheel
        val yearWheel = wheels.yearWheel
        if (year == startYear) {
            if (month.currentItem + startMonth == startMonth) {
                buffer.append(yearWheel.currentItem + this.startYear).append("-")
                        .append(month.currentItem + startMonth).append("-")
                        .append(day.currentItem + startDay).append(" ")
                        .append(hour.currentItem).append(":")
                        .append(minute.currentItem).append(":")
                        .append(second.currentItem)
            } else {
                buffer.append(yearWheel.currentItem + this.startYear).append("-")
                        .append(month.currentItem + startMonth).append("-")
                        .append(day.currentItem + 1).append(" ")
                        .append(hour.currentItem).append(":")
                        .append(minute.currentItem).append(":")
                        .append(second.currentItem)
            }
        } else {
            buffer.append(yearWheel.currentItem + this.startYear).append("-")
                    .append(month.currentItem + 1).append("-")
                    .append(day.currentItem + 1).append(" ")
                    .append(hour.currentItem).append(":")
                    .append(minute.currentItem).append(":")
                    .append(second.currentItem)
        }
        return buffer.toString()
    }

    companion object {

        private const val DEFAULT_START_YEAR = 1900
        private const val DEFAULT_END_YEAR = 2100
        private const val DEFAULT_START_MONTH = 1
        private const val DEFAULT_END_MONTH = 12
        private const val DEFAULT_START_DAY = 1
        private const val DEFAULT_END_DAY = 31

        @JvmStatic
        fun updateDayRange(picker: DatePickerController, year: Int, month: Int, startD: Int, endD: Int) {
            picker.wheels.dayWheel.apply {
                // Read before the adapter is swapped so it can be checked against the new item
                // count.
                val mItem = currentItem
                if (picker.longMonths.contains(month.toString())) {
                    adapter = NumericWheelAdapter(startD, if (endD > 31) 31 else endD)
                } else if (picker.shortMonths.contains(month.toString())) {
                    adapter = NumericWheelAdapter(startD, if (endD > 30) 30 else endD)
                } else {
                    if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                        adapter = NumericWheelAdapter(startD, if (endD > 29) 29 else endD)
                    else
                        adapter = NumericWheelAdapter(startD, if (endD > 28) 28 else endD)
                }
                // e.g. item 30 (day 31) under April's 30 items becomes item 29.
                if (mItem > adapter!!.itemsCount - 1) { //防止data越界
                    this.currentItem = adapter!!.itemsCount - 1
                }
            }
        }
    }
}
