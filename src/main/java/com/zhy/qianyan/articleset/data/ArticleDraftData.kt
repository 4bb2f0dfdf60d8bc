/*
 * Wraps a list of collection drafts in a serializable API response bean.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class ArticleDraftData(var collDrafts: List<ArticleDraft>) : BaseApiBean(), Serializable {

}
