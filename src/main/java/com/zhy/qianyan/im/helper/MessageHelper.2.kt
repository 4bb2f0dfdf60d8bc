package com.zhy.qianyan.im.helper

/** 引号+字体颜色#BB8EF9 */
internal fun String.toHtml(): String = "“<font color=\"#BB8EF9\">${this}</font>”"

/** 字体颜色#BB8EF9 */
internal fun String.toHtml2(): String = "<font color=\"#BB8EF9\">${this}</font>"

internal fun String.formatAit(html: Boolean = false): String {
    var content = this
    val index = content.indexOf("{at id=")
    if (index == -1) return content
    val optionIndex = content.indexOf(",", index)
    if (optionIndex == -1) return content
    val id = content.substring(index + 7, optionIndex)
    val flag = "{at id=${id},name="
    val nameIndex = content.indexOf(flag)
    if (nameIndex == -1) return content
    val endIndex = content.indexOf("}", nameIndex)
    // If the first tag is malformed, the text is returned as is and any later tags stay
    // unexpanded.
    if (endIndex == -1) return content
    val name = content.substring(nameIndex + flag.length, endIndex)
    content =
        content.replace(flag + name + "}", if (html) "@$name".toHtml2() else "@$name")
    // Each pass removes every copy of one tag, so the recursion ends once no tag is left.
    return content.formatAit(html)
}
