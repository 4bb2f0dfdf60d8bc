/*
 * Wraps an ArticleCommentBean as the result payload of an API response.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class ArticleComment(var result: ArticleCommentBean) : BaseApiBean(),
    Serializable {

}
