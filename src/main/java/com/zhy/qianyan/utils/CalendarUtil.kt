/*
 * Converts between the app's yyyyMMdd integer date keys, Date objects and display strings, and
 * turns server timestamps in "yyyy-MM-dd HH:mm:ss" form into relative or formatted labels. Each
 * call builds its own SimpleDateFormat in the default locale and reads the clock afresh, so no
 * state is shared between calls. Key-based methods go through getDate(Int), directly or via
 * getCalendar, so a key that does not parse falls back to the current date. The relative-time
 * methods use calendarDaysBetween for whole-day counts. Each timestamp-string method catches parse
 * failures and returns a fallback instead of throwing.
 */
package com.zhy.qianyan.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

object CalendarUtil {
    /** 获取年 */
    fun getYear() : Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }


    /** 获取月 */
    fun getMonth() : Int {
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    /** 获取日 */
    fun getDay() : Int {
        return Calendar.getInstance().get(Calendar.DATE)
    }

    /**
     * 获取现在的时间键值
     */
    fun getNowDate() : Int {
        // Produces today's yyyyMMdd digits as one Int, so keys compare numerically in date order.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val data = format.format(Date())
        return Integer.parseInt(data)
    }

    /**
     * 获取现在的时间
     */
    fun getNowDateTime() : String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(Date())
    }

    /**
     * 获取Calendar
     * @param date 数据键值
     */
    fun getCalendar(date: Int) : Calendar {
        val data = getDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = data
        return calendar
    }

    /**
     * 将时间键值转化为date
     * @param date 数据键值
     */
    fun getDate(date: Int) : Date? {
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        var data : Date?
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // into the next period instead of failing.
            data = format.parse(date.toString() + "")
        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparsable key falls back to the current time, so getCalendar, getDate3 and
            // getWeek then describe today.
            data = Date()
        }
        return data
    }

    /**
     * 将date转化为时间键值
     * @param date 时间
     */
    fun getDate(date: Date) : Int {
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return Integer.parseInt(format.format(date))
    }

    /**
     * 将date转化为时间 2
     * @param date 时间
     */
    fun getDate2(date: Date) : String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return format.format(date)
    }

    /**
     * 将时间键值转化为 年月日 文字
     * @param date 数据键值
     */
    fun getDate3(date : Int) : String {
        val data = getDate(date)
        val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return format.format(data)
    }

    /**
     * 获取星期几
     * @param date 数据键值
     */
    fun getWeek(date : Int) : String {
        val calendar = getCalendar(date)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // below, which starts at 星期日.
        var index = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (index < 0) {
            index = 0
        }
        return arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")[index]
    }

    /**
     * 获取距现在的时间间隔描述
     * @param time 时间
     */
    fun getTimeSpan(time : String) : String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            // Formatting and reparsing the current time drops its milliseconds, so both times have
            // second precision.
            val now = format.parse(format.format(Date()))
            val oldTime = format.parse(time)
            val times = now.time - oldTime.time
            // All three counts are truncated totals of the same difference; for example, 3 h 20
            // min gives day 0, hour 3 and min 200.
            val day = times / (24 * 60 * 60 * 1000)
            val hour = times / (60 * 60 * 1000)
            val min = times / (60 * 1000)
            val stringBuffer = StringBuffer()
            // A difference of a full day or more shows the old date. Otherwise the largest nonzero
            // unit wins: 3 h 20 min gives "3小时前", 45 min gives "45分钟前", and under a minute gives
            // "刚刚".
            if (day > 0) {
                stringBuffer.append(SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(oldTime))
            } else if (hour - day * 24 > 0) {
                stringBuffer.append(hour - day * 24).append("小时前")
            } else if (min - day * 24 * 60 - (hour - day * 24) * 60 > 0) {
                stringBuffer.append(min - day * 24 * 60 - (hour - day * 24) * 60).append("分钟前")
            } else {
                stringBuffer.append("刚刚")
            }
            return stringBuffer.toString()
        } catch (e : Exception) {
            e.printStackTrace()
            return time
        }
    }

    /**
     * 获取简短的相对时间描述
     */
    fun getTimeSpan2(time : String) : String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val now = format.parse(format.format(Date()))
            val oldTime = format.parse(time)
            val times = now.time - oldTime.time
            val day = calendarDaysBetween(oldTime, now)
            val hour = times / (60 * 60 * 1000)
            val min = times / (60 * 1000)
            val stringBuffer = StringBuffer()
            // Labels by calendar-day distance: today shows HH:mm, one day back shows 昨天, more than
            // seven days shows MM-dd, and any other count, including 2 to 7, shows the weekday
            // name from getWeek.
            when {
                // day counts calendar dates, so yesterday 23:00 seen at 08:00 gives "昨天".
                day == 0L -> stringBuffer.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(oldTime))
                day == 1L -> stringBuffer.append("昨天")
                day > 7 -> stringBuffer.append(SimpleDateFormat("MM-dd", Locale.getDefault()).format(oldTime))
                else -> stringBuffer.append(getWeek(getDate(oldTime)))
            }
            return stringBuffer.toString()
        } catch (e : Exception) {
            e.printStackTrace()
            return time
        }
    }

    /**
     * 获取礼物接收时间
     */
    fun getGiftReceiverTime(time : String) : String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val now = format.parse(format.format(Date()))
            val oldTime = format.parse(time)
            val times = now.time - oldTime.time
            val day = calendarDaysBetween(oldTime, now)
            val hour = times / (60 * 60 * 1000)
            val min = times / (60 * 1000)
            val stringBuffer = StringBuffer()
            when {
                // On the same calendar day only the time is shown; otherwise the year check below
                // decides whether the year is included.
                day == 0L -> stringBuffer.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(oldTime))
                // Date.year is the year minus 1900 for both values, so comparing them still tests
                // for the same calendar year.
                oldTime.year == now.year -> stringBuffer.append(SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(oldTime))
                else -> stringBuffer.append(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(oldTime))
            }
            return stringBuffer.toString()
        } catch (e : Exception) {
            e.printStackTrace()
            return time
        }
    }

    /**
     * 获取用户活跃时间描述
     */
    fun getUserActiveTime(time : String) : String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val now = format.parse(format.format(Date()))
            val oldTime = format.parse(time)
            val times = now.time - oldTime.time
            // Thresholds are in milliseconds: 1800000 is 30 minutes, 3600000 is one hour and
            // 86400000 is one day. Exactly one hour still counts as 1小时内活跃.
            if (times < 1800000) {
                return "刚刚活跃"
            } else if (1800000 <= times && 3600000 >= times) {
                return "1小时内活跃"
            } else if (3600001 <= times && 86400000 > times) {
                // Rounds up to whole hours, e.g. 5.5 h gives "6小时内活跃".
                val hour = ceil((times / (3600000 * 1.0))).toInt()
                return "${hour}小时内活跃"
            } else if (times >= 86400000 && times < 86400000L * 30) {
                // Here the rounded-up value counts days, so 36 h gives "2天内活跃". From 30 days on,
                // the label stays 30天内活跃.
                val hour = ceil((times / (86400000 * 1.0))).toInt()
                return "${hour}天内活跃"
            } else {
                return "30天内活跃"
            }
        } catch (e : Exception) {
            e.printStackTrace()
            // A timestamp that does not parse gets the oldest label.
            return "30天内活跃"
        }
    }

    /**
     * 日记中显示的时间
     */
    fun getDiaryTime(time : String?) : String {
        // Null yields an empty string, and a timestamp that fails to parse is returned as given.
        if (time == null) {
            return ""
        }
        var newTime: String = time
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val oldTime = format.parse(time)
            val stringBuffer = StringBuffer()
            // Shows the year, month and time but leaves out the day of month.
            stringBuffer.append(SimpleDateFormat("yyyy年MM月 HH:mm", Locale.getDefault()).format(oldTime))
            newTime = stringBuffer.toString()
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return newTime
    }

    /**
     * 日记中显示的天
     */
    fun getDiaryDay(time : String?) : String {
        if (time == null) {
            return ""
        }
        var newTime: String = time
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val oldTime = format.parse(time)
            val stringBuffer = StringBuffer()
            // Two-digit day of month, such as "05".
            stringBuffer.append(SimpleDateFormat("dd", Locale.getDefault()).format(oldTime))
            newTime = stringBuffer.toString()
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return newTime
    }

    /**
     * 日记中显示的星期
     */
    fun getDiaryWeek(time : String?) : String {
        if (time == null) {
            return ""
        }
        var newTime: String = time
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val oldTime = format.parse(time)
            // Converting to a yyyyMMdd key lets getWeek produce the weekday name.
            val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(oldTime).toInt()
            newTime = getWeek(date)
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return newTime
    }

    /**
     * 距今是否已满一天
     */
    fun getIntervalTime(time: String): Boolean {
        // Both sides are cut to the date. The result is true when the time is at least one day's
        // milliseconds before today's midnight, false for today, and false when the string does
        // not parse.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val now = format.parse(format.format(Date()))
            val oldTime = format.parse(time)
            val times = now.time - oldTime.time
            return times >= 86400000
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return false
    }

    /** 两个时间之间相差的日历天数 */
    private fun calendarDaysBetween(from: Date, to: Date): Long {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Formatting and reparsing both dates through a date-only pattern moves each to midnight,
        // so the time of day does not affect the count.
        val diff = format.parse(format.format(to)).time - format.parse(format.format(from)).time
        // Rounding instead of truncating keeps a day made 23 or 25 hours long by a daylight-saving
        // shift from being miscounted.
        return Math.round(diff / (24 * 60 * 60 * 1000 * 1.0))
    }
}
