/*
 * Wraps a mutable newsList of DynamicInfo and extends BaseApiBean.
 */
package com.zhy.qianyan.personal.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class DynamicData(
    var newsList: MutableList<DynamicInfo>
) : BaseApiBean(), Serializable
