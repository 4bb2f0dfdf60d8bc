package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TopicTotal(val num: Int, val totalNum: Int, val ref: String)
