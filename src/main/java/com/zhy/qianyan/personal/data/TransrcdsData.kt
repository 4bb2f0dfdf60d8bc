/*
 * API response inheriting BaseApiBean's fields and carrying a list of RecordInfo transactions.
 */
package com.zhy.qianyan.personal.data

import com.zhy.qianyan.bean.BaseApiBean
import java.io.Serializable

data class TransrcdsData(
        var transrcds :List<RecordInfo>
):BaseApiBean(),Serializable
