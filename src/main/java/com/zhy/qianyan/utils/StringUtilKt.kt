@file:JvmName("StringUtilKt")

package com.zhy.qianyan.utils

/**
 * The receiver is in hundredths. 5 gives "0.05", 12 gives "0.12", and 1234 gives "12.34".
 */
fun Long.toRMB(): String{
    val str = this.toString()
    return when (str.length) {
        1 -> "0.0$str"
        2 -> "0.$str"
        else -> "${str.substring(0, str.length - 2)}.${str.substring(str.length - 2)}"
    }
}

fun String.toRMB(): Long{
    if (this.isEmpty()) return 0L
    val indexOf = this.indexOf(".")
    if (indexOf == -1) return this.toInt() * 100L
    val beforeP = this.substring(0, indexOf)
    if (indexOf == this.length - 1) return beforeP.toInt() * 100L
    val afterP = this.substring(indexOf + 1)

    // A single decimal digit means tenths, so "1.5" gives 150 and "1.05" gives 105.
    return if (afterP.length == 1) {//直接*10
        beforeP.toInt() * 100L + afterP.toInt() * 10L
    }else beforeP.toInt() * 100L + afterP.toInt()
}

/** The same for an amount held as an Int, as the red packet screens hold it. */
fun Int.toRMB(): String = toLong().toRMB()
