/*
 * Carries a comment count and mutable comment list, defaulting to zero and empty.
 */
package com.zhy.qianyan.articleset.data

import java.io.Serializable

data class ArticleCommentBean(
    var count: Int = 0,
    var list: MutableList<CommentBean> = arrayListOf()
) : Serializable {

}
