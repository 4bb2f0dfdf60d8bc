/*
 * Defines the ordered text segments for each OverlayDialog type. In the three-part tips, the
 * middle entry is bold, coloured and size 16, set against grey size 14 text.
 */
package com.zhy.qianyan.view.dialog

object TipConstant {
    val confirmCancelFollow = listOf(
            Message(false, "#333333", 14, "取消后成长值会减少，\n确定"),
            Message(true, "#966dff", 16, "取消"),
            Message(false, "#333333", 14, "关注吗?")
    )
    val getPrivilegeTip = listOf(
            Message(false, "#333333", 14, "恭喜你获得"),
            Message(true, "#eeb034", 16, "浅言守卫者"),
            Message(false, "#333333", 14, "权益")
    )
    val getClubFailTip = listOf(
            Message(false, "#333333", 14, "当前等级加入社团数量达到上限～")
    )
}
