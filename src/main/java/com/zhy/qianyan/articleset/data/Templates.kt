/*
 * Serializable API bean wrapping a mutable ArticleModelData list that starts empty.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class Templates(
    var templates: MutableList<ArticleModelData> = mutableListOf()
) :
    BaseApiBean(), Serializable
