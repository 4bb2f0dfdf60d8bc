/*
 * Holds CommentV2 items and a count; Gson skips the transient local flag.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class CommentListData(
    var list: List<CommentV2>,
    var count: Int,
    @Transient// 是否为本地生成的数据
    var local: Boolean = false

)
