package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class Theme(
    @b_2(value = "theme_id", alternate = ["themeId"])
    val themeId: Int,
    @b_2(value = "goods_id", alternate = ["goodsId"])
    val goodsId: Int,
    @b_2(value = "theme_name", alternate = ["themeName"])
    val themeName: String,
    @b_2("bg")
    val background: String,
    // 标题栏背景
    @b_2(value = "title_bg", alternate = ["titleBg"])
    val titleBackground: String,
    @b_2(value = "tab_bg", alternate = ["tabBg"])
    val tabBackground: String,
    val qianji: String,
    @b_2(value = "qianji_choose", alternate = ["qianjiChoose"])
    val qianjiChoose: String,
    val circle: String,
    @b_2(value = "circle_choose", alternate = ["circleChoose"])
    val circleChoose: String,
    val find: String,
    @b_2(value = "find_choose", alternate = ["findChoose"])
    val findChoose: String,
    val chat: String,
    @b_2(value = "chat_choose", alternate = ["chatChoose"])
    val chatChoose: String,
    val mine: String,
    @b_2(value = "mine_choose", alternate = ["mineChoose"])
    val mineChoose: String,
    @b_2(value = "tab_font_color", alternate = ["tabFontColor"])
    // tab字体颜色
    val tabFontColor: String,
    // 选中的tab字体颜色
    @b_2(value = "tab_font_color_choose", alternate = ["tabFontColorChoose"])
    val tabFontColorChoose: String,
)
