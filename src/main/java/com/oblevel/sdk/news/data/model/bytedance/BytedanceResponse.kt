package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.bean.BytedanceNewsBean
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * 字节跳动 Feed 接口响应体
 *
 * @property ret 返回码，0 表示成功
 * @property msg 提示信息
 * @property req_id 请求 id
 * @property has_more 是否有更多数据
 * @property data 新闻列表数据
 */
@Keep
data class BytedanceResponse(
    val ret: Int,
    val msg: String,
    val req_id: String,
    val has_more: Boolean,
    val data: List<BytedanceItem>
) {
    companion object {
        /** 将接口返回的数据转换为内部统一数据类列表 */
        fun toNewsBean(
            items: List<BytedanceItem>,
            category: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            partner: String
        ): List<BytedanceNewsBean> {
            // One bean per item in the same order; an empty list gives an empty list. Every bean
            // gets the same category, channel type, tab and partner.
            return items.map { item ->
                item.toNewsBean(
                    category,
                    channelType,
                    newsTab,
                    partner
                )
            }
        }
    }
}
