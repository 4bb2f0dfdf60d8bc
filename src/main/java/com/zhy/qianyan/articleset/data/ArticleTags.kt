/*
 * Wraps a list of ArticleTag in a BaseApiBean subclass that is also Serializable.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class ArticleTags(
    val tags: List<ArticleTag>
) : BaseApiBean(), Serializable
