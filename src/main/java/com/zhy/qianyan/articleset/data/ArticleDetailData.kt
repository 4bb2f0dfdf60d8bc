/*
 * Extends BaseApiBean to carry one collection's detail response alongside like and favorite
 * counts.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

/**
 * Collection is nullable, so readers must handle its absence.
 */
data class ArticleDetailData(
    var likeNum: Int,
    var my_like: Int,
    var collection: ArticleData?,
    var my_favorite: Int,
    var comment:Comment,
) : BaseApiBean(), Serializable
