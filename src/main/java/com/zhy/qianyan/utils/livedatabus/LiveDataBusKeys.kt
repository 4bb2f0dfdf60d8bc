/*
 * Collects the constant key strings for the bus's message channels; every value is distinct, so
 * callers share a channel only when they use the same constant, and a new key needs only a new
 * unique string because channels are created on first use.
 */
package com.zhy.qianyan.utils.livedatabus

/**
 * 消息传递字段
 */
object LiveDataBusKeys {
    const val WECHAT_PAY_RESULT = "wechat_pay_result"
    const val GIVE_GIFT_SUCCESS = "give_gift_success"
    const val CREATE_ARTICLE_SUCCESS = "create_article_success"
    const val COMMENT_ARTICLE_SUCCESS = "comment_article_success"
    const val UPDATE_ARTICLE_SET_DRAFT_PAGE_NUM = "update_article_set_draft_page_num"
    const val EDIT_ARTICLE_SET_RESULT = "edit_article_set_result"
    const val REFRESH_ARTICLE_LIST = "refresh_article_list"
    const val DEFENDER_SEND_SUCCESS = "defender_send_success"
}
