/*
 * Formats and parses dates and durations with a new SimpleDateFormat on each call; the relative
 * formatters measure against the device clock at call time.
 */
package app.flags

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun formatDuration(millis: Long): String {
    // Hours, minutes and seconds are each taken modulo the next larger unit, so whole days are
    // dropped: 90061000 ms gives 1, 1 and 1.
    val h = millis % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
    val m = millis % (1000 * 60 * 60) / (1000 * 60)
    val s = millis % (1000 * 60) / 1000
    return String.format("", h) + ":" + String.format("", m) + ":" + String.format("", s)
}

@SuppressLint("SimpleDateFormat")
fun formatRelativeDate(millis: Long): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    //今天的日期
    val today = dateFormat.parse(dateFormat.format(Date()))!!
    val currentDay = dateFormat.parse(dateFormat.format(Date(millis)))!!
    //相差多少天
    val offDay = today.time - currentDay.time
    // Only gaps of exactly zero, one or seven days get their own branch; future dates give a
    // negative gap and fall to else.
    return when (offDay) {
        //今天
        0L -> {
            SimpleDateFormat("", Locale.getDefault()).format(millis)
        }
        //昨天
        86400000L -> {
            ""
        }
        //七天前
        7 * 86400000L -> {
            val str = SimpleDateFormat("", Locale.CHINA).format(Date(millis))
            str.replace("", "")
        }
        //其他
        else -> {
            SimpleDateFormat("", Locale.getDefault()).format(millis)
        }
    }
}


fun formatTimeAgo(date: Date): String {
    //与当前时间差
    val diff = System.currentTimeMillis() - date.time
    //转为 Duration
    val sec = diff.toDuration(DurationUnit.MILLISECONDS)

    // The branches are tested from the largest unit down; 90 minutes fails the day test, passes
    // the hour test and truncates to 1.
    return when {
        sec.toDouble(DurationUnit.HOURS) >= 24.0 -> {
            //大于一天
            val format = SimpleDateFormat("", Locale.getDefault())
            format.format(date)
        }
        sec.toDouble(DurationUnit.MINUTES) >= 60.0 -> {
            //大于一小时
            sec.toDouble(DurationUnit.HOURS).toInt().toString() + ""
        }
        sec.toDouble(DurationUnit.SECONDS) >= 60.0 -> {
            //大于一分钟
            sec.toDouble(DurationUnit.MINUTES).toInt().toString() + ""
        }
        else -> {
            "刚刚"
        }
    }
}

fun formatDateWithPattern(millis: Long, pattern: String): String {
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    return sdf.format(Date(millis))
}

@Suppress("SimpleDateFormat")
fun parseDateTime(date: String): Date {
    // Unparseable text makes parse throw rather than return null, so the Date() fallback does not
    // cover it.
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        .parse(date) ?: Date()
}

fun parseTimestamp(time: String, pattern: String): Long {
    val format = SimpleDateFormat(pattern, Locale.CHINA)
    try {
        return format.parse(time).time
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return -1
}
