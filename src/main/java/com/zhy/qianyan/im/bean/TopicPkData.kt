/*
 * API response bean wrapping a single TopicPkResult as its serializable result.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class TopicPkData(
    var result:TopicPkResult
) : BaseApiBean(), Serializable
