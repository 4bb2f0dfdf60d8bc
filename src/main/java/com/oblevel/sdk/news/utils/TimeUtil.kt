/*
 * Formats times and counts as Chinese display text: a timestamp as a relative phrase or a date, a
 * duration in seconds as a clock string, and a numeric string abbreviated with 万 or 亿. The
 * functions keep no state. The relative formatter reads the current time from a fresh Calendar on
 * each call.
 */
package com.oblevel.sdk.news.utils

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {

    fun format(timeMillis: Long): String {
        return format(Date(timeMillis))
    }

    private fun format(date: Date): String {
        // The current fields are copied out first because the same Calendar is then reused for
        // date, which overwrites them.
        val now = Calendar.getInstance()
        val nowYear = now.get(Calendar.YEAR)
        val nowDayOfYear = now[Calendar.DAY_OF_YEAR]
        val nowHour = now[Calendar.HOUR_OF_DAY]
        val nowMinute = now[Calendar.MINUTE]
        val nowSecond = now[Calendar.SECOND]
        now.time = date
        // Any difference in year shows the full date, even between New Year's Eve and the next
        // day.
        if (nowYear != now.get(Calendar.YEAR)) {
            return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
        }
        val dayInterval = nowDayOfYear - now[Calendar.DAY_OF_YEAR]
        // Within the same year, more than 7 days shows month and day, 1 day gives 昨天, and 2 to 7
        // days give N天前.
        if (dayInterval > 7) {
            return SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)
        }
        if (dayInterval > 0) {
            return if (dayInterval == 1) "昨天" else "${dayInterval}天前"
        }
        val hour = now[Calendar.HOUR_OF_DAY]
        val minute = now[Calendar.MINUTE]
        // Minutes are compared too, so a partial hour is not counted as a full one. With now at
        // 15:10, a date of 13:30 gives 1小时前, and a date of 14:50 gives 60 - 50 + 10 = 20分钟前.
        val hourInterval = nowHour - hour
        if (hourInterval > 0) {
            return if (nowMinute < minute) {
                if (hourInterval == 1) "${60 - minute + nowMinute}分钟前" else "${hourInterval - 1}小时前"
            } else "${hourInterval}小时前"
        }
        val second = now[Calendar.SECOND]
        // Seconds refine minutes the same way: now 12:05:10 against 12:04:30 gives minuteInterval
        // 1 with 10 < 30, so the result is 刚刚.
        val minuteInterval = nowMinute - minute
        return if (minuteInterval > 0) {
            if (nowSecond < second) {
                if (minuteInterval == 1) "刚刚" else "${minuteInterval - 1}分钟前"
            } else "${minuteInterval}分钟前"
        } else "刚刚"
    }

    /**
     * 将秒转化为 00:00:00的形式
     */
    fun formatTimeS(seconds: Long): String {
        // Hours appear only from 3600 seconds up and are not capped, while minutes and seconds are
        // always zero-padded. So 125 gives 02:05, 3725 gives 01:02:05 and 360000 gives 100:00:00.
        val buffer = StringBuffer()

        if (seconds >= 3600) {
            val temp = seconds / 3600
            buffer.append(if (temp < 10) "0$temp:" else "$temp:")
            val min = seconds % 3600 / 60
            changeSeconds(seconds, min.toInt(), buffer)

        } else {

            val min = seconds % 3600 / 60
            changeSeconds(seconds, min.toInt(), buffer)
        }
        return buffer.toString()

    }

    private fun changeSeconds(seconds: Long, temp: Int, sb: StringBuffer) {
        sb.append(if (temp < 10) "0$temp:" else "$temp:")
        val second = (seconds % 3600 % 60).toInt()
        sb.append(if (second < 10) "0$second" else "" + second)

    }

    fun formatNum(num: String): String {
        val buffer = StringBuffer()
        //用来确认转化的单位
        var c = ""
        var end = ""
        val kk = BigDecimal("1000")
        val mm = BigDecimal("10000")
        // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        // Values below 10000 are returned as text, values below 100000000 are divided by 10000
        // with 万, and larger values are divided by 100000000 with 亿.
        val bigDecimal1 = BigDecimal(num)
        val bigDecimal = BigDecimal("100000000")

        if (bigDecimal1.compareTo(mm) == -1) {
            //bigDecimal1比mm小
            buffer.append(bigDecimal1.toString())
        } else if (bigDecimal1.compareTo(mm) == 0 && bigDecimal1.compareTo(mm) == 1 || bigDecimal1.compareTo(bigDecimal) == -1) {
            //这时候bigDecimal1不小于mm, 且比bigDecimal小
            c = bigDecimal1.divide(mm).toString()
            end = "万"
        } else if (bigDecimal1.compareTo(bigDecimal) == 0 || bigDecimal1.compareTo(bigDecimal) == 1) {
            //这时候bigDecimal1和bigDecimal相等,或者bigDecimal1比bigDecimal大
            c = bigDecimal1.divide(bigDecimal).toString()
            end = "亿"
        }
        if (end != "") {
            //判断是否是无需转化的可直接展示
            //为了判断转化的小数后面是否含有0
            //indexOf(".")找不到返回-1
            //如果没有小数点则直接标示单位
            val indexPoint = c.indexOf(".")
            if (indexPoint == -1) {
                buffer.append(c)
                buffer.append(end)
            } else {
                // Keeps at most one decimal, truncating it. For example 12345 becomes 1.2345 and
                // then 1.2万, 10500 becomes 1.05 and then 1万 because its first decimal is 0, and
                // 20000 divides exactly to 2万.
                val s = c.substring(indexPoint + 1, indexPoint + 2)
                if (s != "0") {
                    buffer.append(c.substring(0, indexPoint + 2))
                    buffer.append(end)
                } else {
                    buffer.append(c.substring(0, indexPoint))
                    buffer.append(end)
                }
            }
        }
        return if (buffer.isNotEmpty()) buffer.toString() else "0"
    }
}
