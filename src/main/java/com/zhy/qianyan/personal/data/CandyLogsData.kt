/*
 * Wraps a mutable list of BeanRecordInfo entries in a serializable BaseApiBean response.
 */
package com.zhy.qianyan.personal.data

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class CandyLogsData(
    var candy_logs: MutableList<BeanRecordInfo>
) : BaseApiBean(), Serializable
