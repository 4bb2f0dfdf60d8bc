/*
 * Holds one serializable article-collection draft record; its isSelect flag defaults to false and
 * marks whether that draft is chosen.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

data class ArticleDraft(
    var coll_id: Int, var name: String,
    var icon_url: String, var cover_url: String, var pay_num: Int,
    var pay_type: Int,var chapter_num:Int,var tag_id:Int,var tag_name:String,var descn:String,
    var isSelect:Boolean = false
) : Serializable {
}
