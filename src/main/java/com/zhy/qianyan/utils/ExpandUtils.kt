/*
 * Extension helpers for display text: formatAit turns mention tokens into clickable "@name "
 * spans, and formatLikeCount shortens like counts.
 */
package com.zhy.qianyan.utils

import android.text.SpannableString
import android.text.Spanned

fun String.formatAit(): SpannableString {
    var tipsStr = this
    var tipsPairList = ArrayList<Pair<Int, Int>>()
    var ids = ArrayList<String>()
    var index = 0
    // Each pass finds the first token still in the string, because earlier ones are already
    // replaced. For example, "hi {at id=7,name=Ann}!" becomes "hi @Ann !" with a span from 3 to 8
    // for id 7. Parsing stops at the first token whose id is not an integer or that lacks "," or
    // "}".
    while (tipsStr.indexOf("{at id=", index) != -1) {
        val start = tipsStr.indexOf("{at id=")
        if (start == -1) break
        val endIdIndex = tipsStr.indexOf(",", start)
        if (endIdIndex == -1) break
        val uid = tipsStr.substring(start + "{at id=".length, endIdIndex)
        if (uid.toIntOrNull() == null) break
        ids.add(uid)
        val nameStartStr = "{at id=$uid,name="
        val idIndex = tipsStr.indexOf(nameStartStr)
        if (idIndex == -1) {
            break
        }
        val endNameIndex = tipsStr.indexOf("}", idIndex)
        if (endNameIndex == -1) {
            break
        }
        val name = '@' + tipsStr.substring(idIndex + nameStartStr.length, endNameIndex) + ' '
        tipsStr = tipsStr.replaceRange(start, endNameIndex + 1, name)
        // tipsPairList and ids grow together, so the span at each index uses the id at the same
        // index.
        tipsPairList.add(Pair(start, start + name.length))
        index = start + name.length
    }
    val spanStr = SpannableString(tipsStr)
    spanStr.apply {
        tipsPairList.forEachIndexed { index, pair ->
            setSpan(
                MyClickableSpan(ids[index].toInt()),
                pair.first,
                pair.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spanStr
}

fun Int.formatLikeCount(): String {
    return when {
        this <= 0 -> "赞"
        // Shows whole ten-thousands capped at 99, so 123456 gives "12万+".
        this > 9999 -> ((this / 10000).let {
            if (it > 99) {
                99
            } else {
                it
            }
        }).toString() + "万+"
        else -> this.toString()
    }
}
