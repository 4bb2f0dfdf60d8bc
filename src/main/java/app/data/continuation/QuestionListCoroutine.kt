package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

/**
 * 获取问答列表
 */
suspend fun ServiceLocator.questionList(
    pageIndex: Int,
    pageSize: Int,
) = (this.qianyanService as QianyanService).questionList(
    hashMapOf(
        "p" to pageIndex, "rn" to pageSize
    )
)
