/*
 * Response that adds chapter_id to BaseApiBean's fields.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class CreateArticlePageResponse(
  var chapter_id: String
) : BaseApiBean(), Serializable
