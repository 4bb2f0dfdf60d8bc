/*
 * Serializable API bean pairing an integer count with a list of ArticleData entries.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class MineArticle( //文章集
    var count: Int,
    var collections: List<ArticleData>
) :
    BaseApiBean(), Serializable
