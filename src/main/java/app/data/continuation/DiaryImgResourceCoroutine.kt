package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

/**
 * 获取写日记图片资源
 */
suspend fun ServiceLocator.getDiaryImgResource(
    page: Int,
    pageSize: Int
) = (this.qianyanService as QianyanService).getDiaryImgResource(hashMapOf("p" to page, "rn" to pageSize))
