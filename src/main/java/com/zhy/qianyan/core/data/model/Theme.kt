/*
 * Theme carries one theme as parsed from JSON by Gson: its ids and name, background images, a
 * plain and a chosen image for each of five tabs, and tab font colors in both states. Each
 * multi-word field takes either its snake_case or its camelCase key through alternate names, so
 * both JSON forms fill the same object.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * If one JSON object holds several of a field's names, Gson keeps the last one it reads. Gson also
 * fills fields without calling the constructor, so a missing key leaves a non-null String property
 * holding null.
 */
@Keep
data class Theme(
    @SerializedName(value = "theme_id", alternate = ["themeId"])
    val themeId: Int,
    @SerializedName(value = "goods_id", alternate = ["goodsId"])
    val goodsId: Int,
    @SerializedName(value = "theme_name", alternate = ["themeName"])
    val themeName: String,
    @SerializedName("bg")
    val background: String,
    // 标题栏背景
    @SerializedName(value = "title_bg", alternate = ["titleBg"])
    val titleBackground: String,
    @SerializedName(value = "tab_bg", alternate = ["tabBg"])
    val tabBackground: String,
    val qianji: String,
    @SerializedName(value = "qianji_choose", alternate = ["qianjiChoose"])
    val qianjiChoose: String,
    val circle: String,
    @SerializedName(value = "circle_choose", alternate = ["circleChoose"])
    val circleChoose: String,
    val find: String,
    @SerializedName(value = "find_choose", alternate = ["findChoose"])
    val findChoose: String,
    val chat: String,
    @SerializedName(value = "chat_choose", alternate = ["chatChoose"])
    val chatChoose: String,
    val mine: String,
    @SerializedName(value = "mine_choose", alternate = ["mineChoose"])
    val mineChoose: String,
    @SerializedName(value = "tab_font_color", alternate = ["tabFontColor"])
    // tab字体颜色
    val tabFontColor: String,
    // 选中的tab字体颜色
    @SerializedName(value = "tab_font_color_choose", alternate = ["tabFontColorChoose"])
    val tabFontColorChoose: String,
)
