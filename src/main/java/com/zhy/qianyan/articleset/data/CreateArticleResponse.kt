/*
 * Response that adds coll_id, defaulting to 0, to BaseApiBean's fields.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class CreateArticleResponse (
  var coll_id: Int = 0
) : BaseApiBean(), Serializable
