/*
 * Holds one article collection as a Kotlin data class, with its owner, tags, payment settings,
 * counters and pages. Being Serializable, UserBean and ArticlePageData must also be Serializable,
 * or Java serialization throws NotSerializableException.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.UserBean

import java.io.Serializable

/**
 * Every parameter except pages must be given; pages defaults to a new empty ArrayList.
 */
data class ArticleData(
    var coll_id: Int,
    var user_id: Int,
    var name: String,
    var icon_url: String,
    var cover_url: String,
    var descn: String,
    var bg_url: String,
    var kh: String,
    var create_time: String,
    var modify_time: String,
    var status: Int,
    var is_advert: Int,
    var tag_id: Int,
    var link: String,
    var share: String,
    var page_count: Int,
    var pay_type: Int,
    var pay_num: Int,
    var likeNum: Int,
    var is_pay: Int,
    var is_renew: Int,
    var userinfo: UserBean,
    var gift_num: Int,
    var candy_num: Int,
    var the_end: Int,
    var tag_name: String,
    var pages: List<ArticlePageData> = ArrayList()
) : Serializable
