/*
 * Serializable API bean carrying one integer result that defaults to zero.
 */
package com.zhy.qianyan.articleset.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class LikeResponse(
    var result: Int = 0
) :
    BaseApiBean(), Serializable
