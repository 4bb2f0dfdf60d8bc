/*
 * Holds one page record as mutable properties and implements Serializable, so instances can pass
 * through Java object serialization.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

/**
 * The constructor needs every field except isDrag, which defaults to false.
 */
data class ArticlePageData(
    var chapter_id: String,
    var user_id: Int,
    var content: String,
    var img_url: String,
    var img_preview: String,
    var nickname : String,
    var template: Int,
    var create_time: String,
    var modify_time: String,
    var status: Int,
    var p: String,
    var bg_url: String,
    var isDrag: Boolean = false
) :Serializable
