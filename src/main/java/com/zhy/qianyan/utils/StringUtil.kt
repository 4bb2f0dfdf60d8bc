/*
 * Text helpers for counting characters, removing whitespace, formatting percentages and large
 * numbers, and picking random PK promo lines; each method stands alone and keeps no state.
 */
package com.zhy.qianyan.utils

import android.text.TextUtils

import java.util.Locale

object StringUtil {

    /**
     * 计算字符串长度，一个 双字节字符记为2， 单字节字符记为1。
     */
    fun counterChars(str: String): Int {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        var repeat = 0
        for (i in str.indices) {
            val ch = str[i]
            // Codes 1 to 126 count as 1, and every other char, including code 0, counts as 2; for
            // example, "a中" gives 3.
            repeat += if (ch.code in 1..126) 1 else 2
        }
        return repeat
    }

    /**
     * 移除字符串中空白字符
     *
     * @param content 字符串
     * @return 移除空白字符后字符串
     */
    fun removeBlanks(content: String): String {
        val builder = StringBuilder()
        builder.append(content)
        // Walks backward so that deleting a char never shifts the indices still to be visited.
        for (i in builder.indices.reversed()) {
            if (' ' == builder[i] || '\n' == builder[i] || '\t' == builder[i] || '\r' == builder[i]) {
                builder.deleteCharAt(i)
            }
        }
        return builder.toString()
    }

    /**
     * 转成百分号
     */
    fun getPercentString(percent: Float): String? {
        // Turns a fraction into a whole percent by truncating; for example, 0.456 gives "45%".
        return String.format(Locale.US, "%d%%", (percent * 100).toInt())
    }

    /**
     * 数值转换 例 1020->1020 12345 -> 1.23万
     */
    @JvmStatic
    fun getNumFormat(value: Int?): String {
        // Null gives "0", and negatives fall into the plain branch. 12345 gives "1.23万", 123456
        // gives "12.3万", 1234567 gives "123万" by integer division, and 10000000 or more gives
        // "999+万". The two decimal branches format with the default locale.
        return when {
            value == null -> {
                "0"
            }
            value < 10000 -> {
                value.toString()
            }
            value < 100000 -> {
                String.format("%.2f", (value.toFloat() / 10000)) + "万"
            }
            value < 1000000 -> {
                String.format("%.1f", value.toFloat() / 10000) + "万"
            }
            value < 10000000 -> {
                (value / 10000).toString() + "万"
            }
            else -> {
                "999+万"
            }
        }
    }

    /**
     * 获取随机的pk标题
     */
    fun getRandomPkTitle(): String{
        // Returns one line picked at random on each call.
        return listOf(
            "百万奖池等你来瓜分，戳☞",
            "小可爱邀请你参与话题PK",
            "嗨，投票站队，不要错过赚钱的机会！！",
            "给我的队伍投一票，一起瓜分十万奖金"
        ).random()
    }

    /**
     * 获取随机的pk描述
     */
    fun getRandomPkDesc(): String{
        return listOf(
            "红蓝战队大PK，站好队，赢奖金",
            "Pk白热化阶段，就差你那一票了",
            "奖金池噗出来了，还不来领奖金？",
            "每天多档PK赛，奖金赚到翻！"
        ).random()
    }
}
